/*
 * Decides once, just before drawing, whether the content text ends in an ellipsis, and then
 * toggles the expand control and bottom padding to match.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calnedor.dfwc.util.DensityUtil;

class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;
    final Context context;

    EllipsisPreDrawListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public boolean onPreDraw() {
        // No layout yet means no line information, so the views keep their state; the listener is
        // removed either way.
        Layout l = holder.contentText.getLayout();
        if (l != null) {
            int lineshowing = l.getLineCount();
            if (lineshowing > 0) {
                int left = holder.contentText.getPaddingLeft();
                int right = holder.contentText.getPaddingRight();
                // An ellipsis on the last line shows the expand control with no bottom padding;
                // otherwise 10dp of padding replaces it.
                if ((l.getEllipsisCount(lineshowing - 1) > 0)) {
                    holder.expandText.setVisibility(View.VISIBLE);
                    holder.contentText.setPadding(left, 0, right, 0);
                } else {
                    holder.contentText.setPadding(left, 0, right, DensityUtil.dpToPx(context, 10));
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        }
        // Unregistering makes this a one-shot check; false cancels the current draw so the changed
        // views are drawn next frame.
        holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
