/*
 * Stretches this layout down to the parent's bottom when it is the parent's last child and ends
 * above that bottom. It remeasures itself to the remaining height, then calls layout again with
 * the new bottom. The layoutSuppressed flag makes that nested onLayout fall through to normal
 * FrameLayout placement.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 当本布局是父容器的最后一个子View时，将其高度拉伸到父容器底部
 */
public class FullVParentFrameLayout extends FrameLayout {
    /**
     * True only during the nested layout call.
     */
    private boolean layoutSuppressed;

    public FullVParentFrameLayout(Context context) {
        super(context);
    }

    public FullVParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVParentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!this.layoutSuppressed) {
            ViewGroup parentView = (ViewGroup) getParent();

            if (parentView != null && parentView.getChildCount() > 0) {
                View child = parentView.getChildAt(parentView.getChildCount() - 1);
                int parentHeight = parentView.getBottom() - parentView.getTop();

                // A parent 800 px tall with this layout from 500 to 600: it is remeasured to 300
                // px and placed from 500 to 800.
                if (child.equals(this) && parentHeight > bottom) {
                    int restHeight = parentHeight - top;
                    measure(
                        MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(restHeight, MeasureSpec.EXACTLY)
                    );

                    this.layoutSuppressed = true;
                    layout(left, top, right, parentHeight);
                    this.layoutSuppressed = false;
                    return;
                }
            }
        }

        super.onLayout(changed, left, top, right, bottom);
    }
}
