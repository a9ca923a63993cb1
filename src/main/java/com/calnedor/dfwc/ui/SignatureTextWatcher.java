/*
 * Live counter for SignatureEditActivity's signature field. On each text change it measures the
 * trimmed text in GBK bytes, the same way the save listener does, and shows the
 * remaining-character tip only near the 100-character limit.
 */
package com.calnedor.dfwc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;

class SignatureTextWatcher implements TextWatcher{

    final SignatureEditActivity activity;

    SignatureTextWatcher(SignatureEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = 0;
        // 接近上限时显示剩余字数
        String text = activity.etSignature.getText().toString().trim();
        try {
            len = TextByteUtils.getGbkLength(text);
        } catch (UnsupportedEncodingException e) {
            // On failure, len stays 0, so the tip is hidden.
            e.printStackTrace();
        }
        int countLimit = 100;

        // The tip appears above 180 bytes, that is, within 10 two-byte characters of the 200-byte
        // limit.
        if (len > countLimit * 2 - 20) {
            activity.tvSignatureCountTip.setVisibility(View.VISIBLE);
            // Bytes are turned back into characters. For example, 190 bytes gives (200-190)/2 = 5;
            // 205 bytes gives -5/2, which truncates to -2.
            int left = (2*countLimit - len)/2;
            activity.tvSignatureCountTip.setText(left+"");
            // Above 201 bytes the count switches to the 0xFFFF7C7C color; otherwise it uses
            // 0xFFAEAEAE.
            if (len > countLimit * 2 + 1) {
                activity.tvSignatureCountTip.setTextColor(0xFFFF7C7C);
            } else {
                activity.tvSignatureCountTip.setTextColor(0xFFAEAEAE);
            }
        } else {
            activity.tvSignatureCountTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
