/*
 * Rx side-effect action that logs the current thread name when a list of conversation rows passes;
 * it uses neither the list nor the SessionList.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;

import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.functions.Action1;

class SessionListMessageLogAction implements Action1 {
    final SessionList sessionList;

    SessionListMessageLogAction(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void call(Object o) {
        // The cast to List throws ClassCastException for any other emission type.
        logMessages((List<ConversationRow>) o);
    }

    public void logMessages(List<ConversationRow> list) {
        Log.i("RxThread", "doOnNext:"+ ", run In :" + Thread.currentThread().getName());
    }
}
