/*
 * Shows a remaining-length counter under the content field once its GBK length from TextByteUtils
 * passes 9980, and hides it below that. On every change it re-reads the whole text from
 * activity.etContent rather than using the CharSequence it is passed. The counter is half the
 * distance to 10000, and its color changes once the length passes 10001.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;

class ContentTextWatcher implements TextWatcher {
    final AddDynamicActivity activity;

    ContentTextWatcher(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = activity.etContent.getText().toString();
        try {
            int gbkLength = TextByteUtils.getGbkLength(content);
            // Example: length 9990 shows (10000 - 9990) / 2 = 5, and length 10010 shows -10 / 2 =
            // -5 in the second color. Integer division truncates toward zero, so 10001 gives -1 /
            // 2 = 0 and keeps the first color.
            if (gbkLength > 9980) {
                activity.contentTip.setText(String.valueOf((10000 - gbkLength) / 2));
                if (gbkLength > 10001) {
                    activity.contentTip.setTextColor(0xFFFF7C7C);
                } else {
                    activity.contentTip.setTextColor(0xFFAEAEAE);
                }
            } else{
                activity.contentTip.setText("");
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported encoding only prints the trace and leaves the counter unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
