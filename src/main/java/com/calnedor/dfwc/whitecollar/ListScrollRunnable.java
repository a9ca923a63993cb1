/*
 * Delayed task from CommentPostSubscriber that moves the comment list's selection to position 1
 * after a comment is posted.
 */
package com.calnedor.dfwc.whitecollar;

class ListScrollRunnable implements Runnable {
    final CommentPostSubscriber subscriber;

    ListScrollRunnable(CommentPostSubscriber paramCommentPostSubscriber) {
        this.subscriber = paramCommentPostSubscriber;
    }

    @Override
    public void run() {
        this.subscriber.detail.lvComments.setSelection(1);
    }
}
