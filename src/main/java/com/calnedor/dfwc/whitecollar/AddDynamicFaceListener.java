/*
 * Inserts a tapped emoji into the dynamic-post text box at the cursor. It inserts the icon's text
 * value with a 16 dp drawable drawn over that text.
 */
package com.calnedor.dfwc.whitecollar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.face.FaceIcon;
import com.calnedor.dfwc.util.DensityUtil;

class AddDynamicFaceListener implements FaceContainer.OnFaceiconClickedListener {
    final AddDynamicActivity activity;

    AddDynamicFaceListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceiconClicked(FaceIcon faceIcon) {
        // The span covers the whole value string, so the stored text stays the value while the
        // image is drawn in its place.
        SpannableString spannablestring = new SpannableString(faceIcon.getValue());
        Drawable myemoji = ContextCompat.getDrawable(activity, faceIcon.getIcon());
        int size = DensityUtil.dipToPx(activity.getBaseContext(), 16.0F);
        // Drawables have empty bounds by default and would draw nothing, so a square the size of
        // the 16 dp pixel value is set first.
        myemoji.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(myemoji, ImageSpan.ALIGN_BOTTOM);
        spannablestring.setSpan(span, 0, faceIcon.getValue().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.etContent.getText().insert(activity.etContent.getSelectionStart(),
                spannablestring);
    }
}
