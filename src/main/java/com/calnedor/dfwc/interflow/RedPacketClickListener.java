/*
 * Click handler inside the red packet popup: it loads the current chat user on the IO scheduler
 * and delivers it on the main thread to RedPacketUserSubscriber, which opens the chat.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.RedPacketPoupDlg;
import com.calnedor.dfwc.sync.ChatManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class RedPacketClickListener implements RedPacketPoupDlg.ClickListener {
    final RedPacketFloatClickListener parent;

    RedPacketClickListener(RedPacketFloatClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClicked() {
        ChatManager.getInstance().getCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RedPacketUserSubscriber(this));
    }
}
