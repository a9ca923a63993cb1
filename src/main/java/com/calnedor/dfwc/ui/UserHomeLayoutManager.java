package com.calnedor.dfwc.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.calnedor.dfwc.views.OverScrollerLinearLayoutManager;

/**
 * A layout manager that scrolls the user home list back to the top after each call to c.
 */
class UserHomeLayoutManager extends OverScrollerLinearLayoutManager {
    final UserHomeActivity activity;

    UserHomeLayoutManager(UserHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void c(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent's c runs first, so its work is done before scrollToTop is applied.
        super.c(recycler, state);
        activity.scrollToTop();
    }
}
