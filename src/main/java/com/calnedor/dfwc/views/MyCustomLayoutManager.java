package com.calnedor.dfwc.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bb;

public class MyCustomLayoutManager extends LinearLayoutManager {
    private Context context;
    public MyCustomLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new TopSnappedSmoothScroller for this manager, gives it the position and
     * passes it to a().
     */
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.s state,
                  int position) {

        bb smoothScroller = new TopSnappedSmoothScroller(this, context);
        smoothScroller.d(position);
        a(smoothScroller);
    }
}
