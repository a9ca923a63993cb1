/*
 * Scrolls the follow list's recycler view back to its first item when run.
 */
package com.calnedor.dfwc.whitecollar;

class FollowDelayRunnable implements Runnable {
    final WhiteWcFollow follow;

    FollowDelayRunnable(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void run() {
        follow.recyclerView.scrollToPosition(0);
    }
}
