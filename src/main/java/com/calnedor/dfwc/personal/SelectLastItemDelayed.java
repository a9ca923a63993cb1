/*
 * Moves the MessageDetail list to its end at once by calling setSelection with its item count;
 * there is no smooth scroll.
 */
package com.calnedor.dfwc.personal;

class SelectLastItemDelayed implements Runnable {
    final MessageDetail owner;

    SelectLastItemDelayed(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lvContent.setSelection(owner.lvContent.getCount());
    }
}
