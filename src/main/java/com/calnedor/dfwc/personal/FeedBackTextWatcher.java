/*
 * Updates the FeedBack screen's remaining-length counter whenever the content text changes,
 * measuring the text with TextByteUtils.getGbkLength.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;

class FeedBackTextWatcher implements TextWatcher {

    final FeedBack activity;

    FeedBackTextWatcher(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Measures etContent's full current text, not just the changed span.
        String input = activity.etContent.getText().toString();
        try {
            // show the remaining count only once the length nears the 5000 limit
            int size = TextByteUtils.getGbkLength(input);
            // Up to 4980 the counter stays blank; above that it shows (5000 - size) / 2. E.g. size
            // 4990 shows 5; 5001 shows 0 in 0xffaeaeae, since Java integer division truncates -1/2
            // to 0; 5002 shows -1 in 0xffff7c7c.
            if (size > 4980) {
                activity.contentTip.setText("" + (5000 - size) / 2);
                if (size > 5001) {
                    activity.contentTip.setTextColor(0xffff7c7c);
                } else {
                    activity.contentTip.setTextColor(0xffaeaeae);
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
