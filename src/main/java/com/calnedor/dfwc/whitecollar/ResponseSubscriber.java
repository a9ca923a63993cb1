/*
 * Receives the integer result codes that the response-mapping functions emit. Each onNext value
 * goes to handleResultCode, which branches on 200, 1, 10036 and all other codes.
 */
package com.calnedor.dfwc.whitecollar;

import rx.Subscriber;

class ResponseSubscriber extends Subscriber<Integer> {

    final CategoryDetail detail;

    ResponseSubscriber(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onCompleted() {

    }
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Integer resultCode) {
        handleResultCode(resultCode);
    }

    public void handleResultCode(Integer resultCode) {
        switch (resultCode) {
            case 200:

                break;
            // 1 is the value CategoryDetailResultFunc returns for a successful response that
            // parsed no items.
            case 1:
                break;
            case 10036:
                break;
            default:

                break;
        }
    }

}
