/*
 * Keeps the remaining-length tip under the content box current. Each text change recomputes the
 * tip from the whole etContent text rather than from the changed span. The other two callbacks do
 * nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;

class ContentCountWatcher implements TextWatcher {
    final AddGatherActivity activity;

    ContentCountWatcher(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //计算当前字符数量
        String input = activity.etContent.getText().toString();
        try {
            int byteCount = TextByteUtils.getGbkLength(input);
            // The tip appears only above 9980 and shows (10000 - byteCount) / 2 with integer
            // division, so 9990 gives 5 and 10004 gives -2. Past 10001 the tip takes the first
            // color. A failed length call leaves the tip unchanged.
            if (byteCount > 9980) {
                //剩余多少个字
                activity.contentTip.setText((10000 - byteCount) / 2 + "");
                if (byteCount > 10001) {
                    activity.contentTip.setTextColor(0xFFFF7C7C);
                } else {
                    activity.contentTip.setTextColor(0xFFAEAEAE);
                }
            } else {
                activity.contentTip.setText("");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
