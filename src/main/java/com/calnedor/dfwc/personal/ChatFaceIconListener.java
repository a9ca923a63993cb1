/*
 * Inserts the clicked face icon into the chat input at the cursor, as its text value drawn as a
 * 20dp image.
 */
package com.calnedor.dfwc.personal;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.face.FaceIcon;
import com.calnedor.dfwc.util.DensityUtil;

class ChatFaceIconListener implements FaceContainer.OnFaceiconClickedListener {
    final ChatActivity chatActivity;

    ChatFaceIconListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFaceiconClicked(FaceIcon faceIcon) {
        SpannableString spannableString = new SpannableString(faceIcon.getValue());
        Drawable drawable = ContextCompat.getDrawable(chatActivity, faceIcon.getIcon());
        int size = DensityUtil.dp2px(chatActivity, 20F);
        // ImageSpan sizes itself from the drawable's bounds, so without this call the icon would
        // take up no space.
        drawable.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The span covers the whole value, so the text keeps the value while the image stands in
        // for all of it.
        spannableString.setSpan(span, 0, faceIcon.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting at the selection start shifts any text after the cursor to the right.
        chatActivity.etMessageDetailContent.getText().insert(chatActivity.etMessageDetailContent.getSelectionStart(), spannableString);
    }
}
