/*
 * Deferred factory for NotifyService.loadLogoIcon: call() runs the download only at subscription,
 * so it happens on the subscribing scheduler.
 */
package com.calnedor.dfwc.Service;

import rx.Observable;
import rx.functions.Func0;

class IconDownloadFunc implements Func0 {
    final NotifyService service;
    IconDownloadFunc(NotifyService service) {
        this.service = service;
    }
    @Override
    public Object call() {
        return createLogoObservable();
    }

    public Observable<Boolean> createLogoObservable(){
        return Observable.just(service.downloadLogo());
    }
}
