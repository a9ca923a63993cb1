/*
 * Supplies a one-item Observable holding the result of setting.clearCacheFiles().
 */
package com.calnedor.dfwc.personal;

import rx.Observable;
import rx.functions.Func0;

class SettingCacheSizeFunc implements Func0<Observable<Integer>> {
    final Setting setting;

    SettingCacheSizeFunc(Setting setting) {
        this.setting = setting;
    }

    @Override
    public Observable<Integer> call() {

        return getCacheSize();
    }

    public Observable<Integer> getCacheSize(){
        // Observable.just takes a ready value, so clearCacheFiles runs when call() runs, not when
        // the Observable is subscribed to.
        return Observable.just(setting.clearCacheFiles());
    }
}
