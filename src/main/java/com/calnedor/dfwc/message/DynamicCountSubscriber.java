/*
 * Terminal subscriber for fetchDynamicCount that only logs; the count updates themselves happen
 * earlier, in DynamicCountMapper.
 */
package com.calnedor.dfwc.message;

import android.util.Log;

import rx.Subscriber;

class DynamicCountSubscriber extends Subscriber {
    final MessageManager manager;

    DynamicCountSubscriber(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(Object result) {
        handleCount((Integer) result);
    }

    @Override
    public void onCompleted() {
        Log.d("queryDynamicCount", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void handleCount(Integer num) {
        Log.d("queryDynamicCount", "onNext");
    }
}
