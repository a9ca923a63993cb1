/*
 * Turns each tab position coming from DynamicMsgActivity's subject into a ValueHolder posted on
 * the default EventBus.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;

import com.calnedor.dfwc.event.ValueHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class DynamicMsgTabSubscriber extends Subscriber {

    final DynamicMsgActivity activity;

    DynamicMsgTabSubscriber(DynamicMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        // The item must be an Integer; any other type fails the cast.
        postTabEvent((Integer) object);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void postTabEvent(Integer position) {
        Log.d("tab click", " " + position);
        // 1 for the comment page, 2 for the praise page
        int type = position == 0 ? 1 : 2;
        // Example: position 0 posts type 1, while position 1 or any other value posts type 2.
        EventBus.getDefault().post(new ValueHolder(type));
    }
}
