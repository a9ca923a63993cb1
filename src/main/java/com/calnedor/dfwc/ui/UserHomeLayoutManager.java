package com.calnedor.dfwc.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.calnedor.dfwc.views.OverScrollerLinearLayoutManager;

/**
 * A layout manager that scrolls the user home list back to the top after each call to onLayoutChildren.
 */
class UserHomeLayoutManager extends OverScrollerLinearLayoutManager {
    final UserHomeActivity activity;

    UserHomeLayoutManager(UserHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent's onLayoutChildren runs first, so its work is done before scrollToTop is applied.
        super.onLayoutChildren(recycler, state);
        activity.scrollToTop();
    }
}
