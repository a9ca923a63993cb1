/*
 * Ends a cache-clearing run. Both success and failure hide the loading indicator first; then
 * success shows a custom toast and failure shows a tip. The integer value is not read.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.popup.ToastUtil;

import rx.Subscriber;

class SettingClearCacheSubscriber extends Subscriber<Integer> {
    final Setting setting;

    SettingClearCacheSubscriber( Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onNext(Integer data) {
        handleResult(data);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError( Throwable e) {
        setting.hideLoading();
        setting.showTip("\u6e05\u9664\u5931\u8d25");
    }
    public void handleResult( Integer data){
        setting.hideLoading();
        ToastUtil.showCustomToast(setting, "\u6e05\u9664\u5b8c\u6210");
    }

}
