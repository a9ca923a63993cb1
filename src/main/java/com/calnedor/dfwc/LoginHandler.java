/*
 * Handler that forwards every message it receives to a ToastHandlerCallback bound to the given
 * LoginNew.
 */
package com.calnedor.dfwc;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginNew loginActivity;
    final LoginNew.ToastHandlerCallback handler;

    LoginHandler(LoginNew activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this must
        // be constructed on a thread that has one.
        super();
        loginActivity = activity;
        handler = loginActivity.new ToastHandlerCallback();
    }

    @Override
    public void handleMessage(Message msg) {
        handler.handleMessage(msg);
    }
}
