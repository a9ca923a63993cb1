/*
 * dp2px, dip2px and dipToPx all delegate to dpToPx.
 */
package com.calnedor.dfwc.util;

import android.content.Context;

/** Converts dp values to pixels with the screen density. */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5f before the cast rounds positive values: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
