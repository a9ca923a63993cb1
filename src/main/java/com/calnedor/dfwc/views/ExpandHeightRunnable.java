/*
 * Stores in verticalPadding how much taller the owner is than its content view; for example, 300
 * px against 260 px gives 40.
 */
package com.calnedor.dfwc.views;

class ExpandHeightRunnable implements Runnable {

    final CustomExpandableTextView owner;

    ExpandHeightRunnable(CustomExpandableTextView owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.verticalPadding = owner.getHeight() - owner.contentView.getHeight();
    }
}
