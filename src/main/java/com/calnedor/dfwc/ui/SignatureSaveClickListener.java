/*
 * On click, validates the trimmed signature by its GBK byte length. Accepted text is either sent
 * as a logEvent body for DFWCApplication.userNo with loading shown, or stored in
 * activity.signature before the activity finishes, depending on activity.upload.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.TextByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

class SignatureSaveClickListener implements View.OnClickListener{

    final SignatureEditActivity activity;

    SignatureSaveClickListener(SignatureEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String signature = activity.etSignature.getText().toString().trim();
        int len = 0;
        try {
            len = TextByteUtils.getGbkLength(signature);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If GBK is unsupported, len stays 0, so the text fails the minimum check below.
            len =0;
        }
        // The limits count GBK bytes, where a Chinese character takes two bytes and ASCII takes
        // one. So 200 bytes is 100 Chinese characters and 40 bytes is 20; for example, 30 Chinese
        // characters give 60 bytes and pass.
        if (len > 200) {
            activity.showTip("超Nice宣言不能超过100个字");
        }else  if (len < 20*2) {
            activity.showTip("超Nice宣言不能少于20个字");
        } else if (activity.upload){
            // 提交到服务器
            activity.showLoading();
            HashMap body = new HashMap<>();
            body.put("signature", signature);
            activity.logEvent(DFWCApplication.userNo, body);
        } else {
            activity.signature = signature;
            activity.finish();
        }
    }
}
