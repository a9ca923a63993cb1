/*
 * Inserts a clicked face icon into the MessageDetail message box as its text value, drawn as a
 * 20dp square image.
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

class EmojiInsertListener implements FaceContainer.OnFaceiconClickedListener {
    final MessageDetail owner;

    EmojiInsertListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onFaceiconClicked(FaceIcon key) {
        // The span covers the whole text value, so the image replaces it on screen while the plain
        // text stays in the editor's content.
        SpannableString content = new SpannableString(key.getValue());
        Drawable d = ContextCompat.getDrawable(owner, key.getIcon());
        int size = DensityUtil.dp2px(owner, 20.0F);
        // ImageSpan draws using the drawable's bounds, so they must be set before the span is
        // built.
        d.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        content.setSpan(span, 0, key.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The icon goes in at the selection start, where the cursor is, rather than being appended
        // at the end.
        owner.etMessageDetailContent.getText().insert(owner.etMessageDetailContent.getSelectionStart(), content);
    }
}
