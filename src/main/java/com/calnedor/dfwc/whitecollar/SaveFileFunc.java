/*
 * Wraps activity.saveImage in a Func0 so the copy runs each time call() is invoked, for example at
 * subscription through Observable.defer.
 */
package com.calnedor.dfwc.whitecollar;

import rx.Observable;
import rx.functions.Func0;

class SaveFileFunc implements Func0<Observable<Boolean>> {
    final PictureViewPagerAcitivity activity;
    final String path;
    final String name;

    SaveFileFunc(PictureViewPagerAcitivity activity, String path, String name) {
        this.activity = activity;
        this.path = path;
        this.name = name;
    }


    @Override
    public Observable<Boolean> call() {
        return createSaveObservable();
    }

    public Observable<Boolean> createSaveObservable() {
        boolean result = activity.saveImage(path, name);
        // saveImage has already finished by this point, and its Boolean is emitted as the single
        // item.
        return Observable.just(result);
    }
}
