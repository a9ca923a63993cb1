/*
 * Runs once, before the next draw of a content text view, to find out whether the text was cut
 * off. It then shows or hides the expand control and sets the bottom padding to match.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class CollapsedTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;
    final Context context;

    CollapsedTextPreDrawListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public boolean onPreDraw() {
        // The layout is null until the text has been laid out; then nothing changes, but the
        // listener is still removed below.
        Layout l = holder.contentText.getLayout();
        if (l != null) {
            int lineshowing = l.getLineCount();
            if (lineshowing > 0) {
                int left = holder.contentText.getPaddingLeft();
                int right = holder.contentText.getPaddingRight();
                // Only the last visible line is checked: an ellipsis there means more text
                // follows.
                if ((l.getEllipsisCount(lineshowing - 1) > 0)) {

                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.contentText.setPadding(left, 0, right, 0);
                } else {
                    holder.contentText.setPadding(left, 0, right, DensityUtil.dpToPx(context, 10));
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        }
        // Removing itself makes it fire once per registration; returning false skips this frame so
        // the new visibility and padding are drawn in the next one.
        holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
