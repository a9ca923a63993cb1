/*
 * After the grid's layout pass, sizes its images for three columns split by two gaps of R.dimen.o.
 * It then unregisters itself so it runs only once.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.R;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddDynamicActivity activity;

    GridLayoutListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        int gridWidth = activity.mGridView.getWidth();
        int gridHeight = activity.mGridView.getHeight();
        // For a 1080px grid and a 30px gap: (1080 - 60) / 3 = 340px. Integer division drops any
        // remainder.
        int imgWidth = (gridWidth - activity.getResources().getDimensionPixelOffset(R.dimen.o) * 2) / 3;
        activity.gridAdapter.setImageSize(imgWidth);
        activity.mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
