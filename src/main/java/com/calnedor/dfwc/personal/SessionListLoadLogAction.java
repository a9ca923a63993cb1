/*
 * Rx side-effect action that logs which thread a loaded list of conversation rows passes through;
 * it reads neither the list nor the SessionList reference.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;

import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.functions.Action1;

class SessionListLoadLogAction implements Action1 {
    final SessionList sessionList;

    SessionListLoadLogAction(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void call(Object o) {
        // Unchecked cast: an emission that is not a List throws ClassCastException here.
        logList((List<ConversationRow>) o);
    }

    public void logList(List<ConversationRow> list) {
        Log.i("RxThread", "doOnNext:"+ ", run In :" + Thread.currentThread().getName());
    }

}
