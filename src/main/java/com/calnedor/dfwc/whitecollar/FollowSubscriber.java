/*
 * Receives integer codes from a follow request stream and passes each one to handleCode.
 * onCompleted and onError have empty bodies.
 */
package com.calnedor.dfwc.whitecollar;

import rx.Subscriber;

class FollowSubscriber extends Subscriber<Integer> {

    final WhiteWcFollow follow;

    FollowSubscriber(WhiteWcFollow follow) {
        this.follow = follow;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Integer integer) {
        handleCode(integer);
    }

    /**
     * The switch holds only a default branch, so no code leads to any action.
     */
    public void handleCode(Integer code) {
        if (code.intValue() != 200) {
            switch (code) {
                default:
                    break;
            }
        }
    }
}
