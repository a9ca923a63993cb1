/*
 * Jumps the MessageDetail list straight to its end without animation by selecting the position
 * equal to the item count.
 */
package com.calnedor.dfwc.personal;

class SelectLastItem implements Runnable {
    final MessageDetail owner;

    SelectLastItem(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lvContent.setSelection(owner.lvContent.getCount());
    }
}
