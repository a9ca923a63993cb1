/*
 * Receives the outcome of the image save started by SaveImageListener.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.popup.ToastUtil;

import rx.Subscriber;

class SaveSubscriber extends Subscriber {
    final PictureViewPagerAcitivity activity;

    SaveSubscriber(PictureViewPagerAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        // The emitted value must be a Boolean, or the cast throws.
        handleSaveResult((Boolean)result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Both onError and onNext hide the loading indicator that SaveImageListener showed.
        activity.hideLoading();
        activity.showTip("保存失败");
    }

    public void handleSaveResult(Boolean result) {
        activity.hideLoading();
        ToastUtil.showCustomToast(activity, "保存成功");
    }
}
