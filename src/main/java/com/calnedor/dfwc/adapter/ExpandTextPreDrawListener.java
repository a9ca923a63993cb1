/*
 * One-shot pre-draw hook that checks whether tvContent's last laid-out line was ellipsized, then
 * either shows tvExpand or hides it and adds a bottom gap. Register it on tvContent's
 * ViewTreeObserver after setting the text; it removes itself on its first run.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class ExpandTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    final Context context;
    ExpandTextPreDrawListener(UserHomePageAdapter.DynamicViewHolder holder, Context context){
        this.holder = holder;
        this.context = context;
    }
    @Override
    public boolean onPreDraw() {
        Layout layout = this.holder.tvContent.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int padL = this.holder.tvContent.getPaddingLeft();
                int padR = this.holder.tvContent.getPaddingRight();
                // An ellipsis count above zero on the last line means text was cut, so the expand
                // control is shown directly below it with zero bottom padding.
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    this.holder.tvExpand.setVisibility(View.VISIBLE);
                    this.holder.tvContent.setPadding(padL, 0, padR, 0);
                } else {
                    // All the text fits, so a 10dp bottom gap takes the place of the hidden expand
                    // control.
                    this.holder.tvContent.setPadding(padL, 0, padR, DensityUtil.dip2px(this.context, 10.0F));
                    this.holder.tvExpand.setVisibility(View.GONE);
                }
            }
        }
        // Removed whether or not a layout existed, so a missing layout is never checked again for
        // this registration.
        this.holder.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
        // False cancels the current draw so the next pass shows the new padding and visibility.
        return false;
    }
}
