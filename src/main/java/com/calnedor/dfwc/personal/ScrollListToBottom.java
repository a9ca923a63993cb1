/*
 * Smoothly scrolls the MessageDetail list toward its end, using the item count as the target
 * position.
 */
package com.calnedor.dfwc.personal;

class ScrollListToBottom implements Runnable {
    final MessageDetail owner;

    ScrollListToBottom(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lvContent.smoothScrollToPosition(owner.lvContent.getCount());
    }
}
