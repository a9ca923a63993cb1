/*
 * Pre-draw hook on the holder's content text that runs once. After layout, an ellipsis on the last
 * line shows the expand control with no bottom padding. Otherwise the control is hidden and 10dp
 * of bottom padding is added. The hook then removes itself.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class SummaryEllipsisListener implements ViewTreeObserver.OnPreDrawListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final Context context;

    SummaryEllipsisListener(UserHomeDynamicAdapter.DynamicViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public boolean onPreDraw() {
        // Before the view is measured there is no layout, so visibility and padding stay as they
        // were.
        Layout layout = holder.contentView.getLayout();
        if (layout != null) {
            final int lines = layout.getLineCount();
            if (lines > 0) {
                final int padding_left = holder.contentView.getPaddingLeft();
                final int padding_right = holder.contentView.getPaddingRight();
                final int last_line_no = lines - 1;
                final int ellipsis_count = layout.getEllipsisCount(last_line_no);
                if (ellipsis_count > 0) {
                    holder.expandView.setVisibility(View.VISIBLE);
                    holder.contentView.setPadding(padding_left, 0,
                            padding_right, 0);
                } else {
                    holder.contentView.setPadding(padding_left, 0,
                            padding_right, DensityUtil.dpToPx(context, 10.0F));
                    holder.expandView.setVisibility(View.GONE);
                }
            }
        }
        // Removed on every path, including a missing layout, so the check runs at most once per
        // registration.
        holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false; // cancel draw
    }
}
