package com.calnedor.dfwc;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards every message to one MessageCallback created per handler. The no-argument Handler
 * constructor binds to the creating thread's Looper.
 */
class RegisterOneHandler extends Handler {
    RegisterOne.MessageCallback messageHandler;
    final RegisterOne registerOne;

    RegisterOneHandler(RegisterOne registerOne) {
        this.registerOne = registerOne;
        messageHandler = registerOne.new MessageCallback();
    }

    @Override
    public void handleMessage(Message msg) {
        messageHandler.handleMessage(msg);
    }
}
