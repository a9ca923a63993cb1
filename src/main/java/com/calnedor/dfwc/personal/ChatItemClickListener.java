package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MessageAdapter;
import com.calnedor.dfwc.database.Message2;

import java.util.ArrayList;

/**
 * Opens the picture viewer at index 0 with exactly one URL in each size list.
 */
class ChatItemClickListener implements MessageAdapter.OnMessageClickListener {
    final ChatActivity chatActivity;

    ChatItemClickListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onMessageClick(Message2 message) {
        ArrayList<String>  urls_ori=new ArrayList<>();
        ArrayList<String>  urls_large=new ArrayList<>();
        ArrayList<String>  urls_thumb =new ArrayList<>();
        // getPic() must be non-null. A singleImage url fills all three lists; otherwise original,
        // large and thumbnail must all be present.
        if (message.getPic().singleImage != null) {
            urls_ori.add(message.getPic().singleImage.url);
            urls_large.add(message.getPic().singleImage.url);
            urls_thumb.add(message.getPic().singleImage.url);
        } else {
            urls_ori.add(message.getPic().original.url);
            urls_large.add(message.getPic().large.url);
            urls_thumb.add(message.getPic().thumbnail.url);
        }
        chatActivity.openPictureViewer(urls_ori,urls_large,urls_thumb,0);
    }
}
