/*
 * Opens the picture viewer for a tapped chat message's picture, passing three one-item URL lists
 * so the viewer starts at that single image.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MessageAdapter;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.ArrayList;

class ChatItemClickListener implements MessageAdapter.OnMessageClickListener {
    final ChatActivity chatActivity;

    ChatItemClickListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onMessageClick(ChatMessage message) {
        ArrayList<String>  urls_ori=new ArrayList<>();
        ArrayList<String>  urls_large=new ArrayList<>();
        ArrayList<String>  urls_thumb =new ArrayList<>();
        // getPic() must be non-null. A localPic url fills all three lists; otherwise originPic
        // and thumbnailPic must be present.
        if (message.getPic().localPic != null) {
            urls_ori.add(message.getPic().localPic.url);
            urls_large.add(message.getPic().localPic.url);
            urls_thumb.add(message.getPic().localPic.url);
        } else {
            urls_ori.add(message.getPic().originPic.url);
            urls_large.add(message.getPic().originPic.url);
            urls_thumb.add(message.getPic().thumbnailPic.url);
        }
        // The argument order is thumbnails, then large, then originals, which differs from the
        // declaration order above; index 0 is the only valid entry because each list holds one
        // URL.
        chatActivity.openPictureViewer(urls_thumb,urls_large,urls_ori,0);
    }
}
