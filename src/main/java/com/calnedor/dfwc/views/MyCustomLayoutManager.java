package com.calnedor.dfwc.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;

public class MyCustomLayoutManager extends LinearLayoutManager {
    private Context context;
    public MyCustomLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new CustomSmoothScroller for this manager, gives it the position and
     * passes it to startSmoothScroll().
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                  int position) {

        LinearSmoothScroller smoothScroller = new CustomSmoothScroller(this, context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
