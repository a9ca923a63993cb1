/*
 * Smooth scroller that takes its scroll direction from MyCustomLayoutManager and scrolls at a
 * fixed time per pixel that depends on screen density.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class CustomSmoothScroller extends LinearSmoothScroller {

    final MyCustomLayoutManager layoutManager;

    CustomSmoothScroller(MyCustomLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    // 返回滚动方向的向量
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    /**
     * @return 返回滚动速度
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 480 dpi this is 50 / 480 ≈ 0.104, so 1000 px take about 104
        // ms.
        return 50f / displayMetrics.densityDpi;
    }
}
