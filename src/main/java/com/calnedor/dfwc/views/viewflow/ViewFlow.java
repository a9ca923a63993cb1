package com.calnedor.dfwc.views.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal, swipeable row of the adapter's views (the home page's photo banner); taps go to the
 * AdapterView item click listener.
 */
public class ViewFlow extends Gallery {
    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
