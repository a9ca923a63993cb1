/*
 * Runnable that lets a ClickPreventableTextView take clicks again by calling allowClick.
 * DebouncedCommentClickListener posts it 100 ms after a click; for any other kind of view it does
 * nothing.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class ClickPreventReset implements Runnable {
    final DebouncedCommentClickListener parent;
    final View view;

    ClickPreventReset(DebouncedCommentClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof ClickPreventableTextView) {
            ClickPreventableTextView ctv = (ClickPreventableTextView) view;
            ctv.allowClick();
        }
    }
}
