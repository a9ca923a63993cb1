/*
 * Reacts to a count value by rebuilding the follow user list from the recommended users and
 * refreshing the adapter. Errors are dropped without any feedback.
 */
package com.calnedor.dfwc.whitecollar;

import rx.Subscriber;

class FollowListSubscriber extends Subscriber {
    final WhiteWcFollow follow;
    FollowListSubscriber(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void onNext(Object o) {
        handleCount((Integer)o);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable throwable) {}

    public void handleCount(Integer count) {
        // Any non-negative value clears followUsers and refills it from recommendUsers. A negative
        // value changes nothing.
        if (count >= 0) {
            follow.followUsers.clear();
            follow.followUsers.addAll(follow.recommendUsers);
            // The empty flag becomes true only when the rebuilt list holds more than one user.
            follow.adapter.setShowEmpty(follow.followUsers.size() > 1);
            follow.adapter.notifyDataSetChanged();
        }
        if (count == 1) {
        }
    }
}
