/*
 * Sizes the gather photo grid's cells once the grid has been laid out and its width is known.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.R;

class AddGatherLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddGatherActivity activity;

    AddGatherLayoutListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        int width = activity.mGridView.getWidth();
        int height = activity.mGridView.getHeight();
        int columnitems = 3;
        // Three columns share the width left after two offsets; for example, width 960 with an
        // offset of 30 gives (960 - 60) / 3 = 300.
        int imageSize = (width - activity.getResources().getDimensionPixelOffset(R.dimen.o) * 2) / columnitems;
        activity.gridAdapter.setImageSize(imageSize);
        // Removing itself after the first pass means the size is computed only once, not on every
        // later layout.
        activity.mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
