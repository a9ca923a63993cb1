/*
 * One-shot pre-draw check on the holder's content text, run after the text has been laid out. If
 * the last line was cut off with an ellipsis, it shows the expand control and drops the bottom
 * padding. If not, it hides the control and adds 10dp of bottom padding. It then unregisters
 * itself.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class ContentEllipsisListener implements ViewTreeObserver.OnPreDrawListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final Context context;

    ContentEllipsisListener(UserHomeDynamicAdapter.DynamicViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public boolean onPreDraw() {
        // getLayout is null until the text view has been measured; nothing changes then, but the
        // listener is still removed below.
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
        holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels the current drawing pass, so the next pass draws with the new
        // padding and visibility.
        return false;
    }
}
