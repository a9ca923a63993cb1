/*
 * Pull-to-refresh handler for SessionList. A pull is allowed only while no refresh is in progress,
 * and starting one sets needRefresh and needReload and then calls markAllRead.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SessionListRefreshHandler implements PtrHandler {
    final SessionList sessionList;

    SessionListRefreshHandler(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Guards against a second begin while a refresh is still running; the subscribers clear
        // the flags on completion or failure.
        if (!sessionList.needRefresh) {
            sessionList.needRefresh = true;
            sessionList.needReload = true;
            sessionList.markAllRead();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // While needRefresh is set, no pull is allowed; otherwise the library's default test
        // decides from whether the content can still be pulled down.
        return !sessionList.needRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }
}
