/*
 * When a face icon is picked, this inserts the icon's text value into the comment box at the
 * cursor, drawn as a 25 dp image span that covers the whole value.
 */
package com.calnedor.dfwc.whitecollar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.face.FaceIcon;
import com.calnedor.dfwc.util.DensityUtil;

class FaceSelectListener implements FaceContainer.OnFaceiconClickedListener {
    final PersonalDetail detail;

    FaceSelectListener(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public void onFaceiconClicked(FaceIcon paramFaceIcon) {
        SpannableString t;
        t = new SpannableString(paramFaceIcon.getValue());
        Drawable localDrawable;
        ImageSpan localImageSpan;
        // ImageSpan draws the drawable at its bounds, so the setBounds call below fixes its
        // on-screen size to the same pixel width and height.
        localDrawable = ContextCompat.getDrawable(this.detail, paramFaceIcon.getIcon());
        localImageSpan = new ImageSpan(localDrawable, ImageSpan.ALIGN_BOTTOM);
        int size = DensityUtil.dipToPx(this.detail, 25.0F);
        localDrawable.setBounds(0, 0, size, size);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the value outside the image
        // span.
        t.setSpan(localImageSpan, 0, paramFaceIcon.getValue().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underlying value text is what ends up in the Editable; the span only changes how it
        // is drawn.
        detail.etComment.getText().insert(detail.etComment.getSelectionStart(), t);
    }
}
