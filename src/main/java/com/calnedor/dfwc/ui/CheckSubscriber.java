/*
 * Rx subscriber for an integer status code: on 200 the activity redraws, and other codes,
 * completion and errors change nothing.
 */
package com.calnedor.dfwc.ui;

import rx.Subscriber;

class CheckSubscriber extends Subscriber {
  final UserMatchCheckActivity activity;

  CheckSubscriber(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object o) {
    // The cast fails if the stream emits anything other than an Integer.
    handleCheckResult((Integer) o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {

  }

  public void handleCheckResult(Integer code) {
    if (code == 200) { //显示用户信息
      activity.refreshView();
    }
  }
}
