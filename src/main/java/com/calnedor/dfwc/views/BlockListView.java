/*
 * setAdapter creates one child per shown item, tags each with its index and routes its clicks
 * through BlockItemClickListener. onMeasure and onLayout share columns() and cellWidth, so every
 * child is exactly one cell wide. Cells are placed left to right, then top to bottom, with the
 * adapter's item padding on all four sides.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a BlockListAdapter's item views as a grid: the adapter's columns share the width left by
 * its padding and spacing, each row as high as its tallest item; rows, when above 0, caps the
 * rows shown. A tap on an item reports its index to onItemClickListener.
 */
public class BlockListView extends ViewGroup {
    /**
     * Package-private, so BlockItemClickListener in this package can read it from the view it is
     * given.
     */
    OnItemClickListener onItemClickListener;
    private BlockListAdapter<?> adapter;

    public BlockListView(Context context) {
        super(context);
    }

    public BlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAdapter(BlockListAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter gets its back reference to this view before any child is built.
        adapter.setBlockListView(this);
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = adapter.getCount();
        if (adapter.getRows() > 0) {
            // Example: 10 items, 2 rows and 3 columns give min(10, 6) = 6 children.
            count = Math.min(count, adapter.getRows() * columns());
        }
        for (int i = 0; i < count; i++) {
            View item = adapter.createView(inflater, i);
            // The index is stored under tag key 67108864 so the click listener can tell which item
            // was tapped.
            item.setTag(67108864, i);
            item.setOnClickListener(new BlockItemClickListener(this));
            addView(item);
        }
    }

    private int columns() {
        // A column count of 0 or less is treated as 1, which avoids division by zero in the cell
        // width and in the row checks.
        return Math.max(1, adapter.getColumns());
    }

    private int cellWidth(int width) {
        int columns = columns();
        // Example: width 1000, padding 20, spacing 10 and 3 columns give (1000 - 40 - 20) / 3 =
        // 313 pixels, and the 1 pixel left over goes unused.
        return (width - 2 * adapter.getItemPadding() - (columns - 1) * adapter.getHorizontalSpacing()) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (adapter != null && getChildCount() > 0) {
            int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth(width)), MeasureSpec.EXACTLY);
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The height is unconstrained, so each child reports its natural height for the
                // fixed cell width.
                child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if ((i + 1) % columns() == 0 || i == getChildCount() - 1) {
                    // A row closes after each full set of columns or at the last child, and every
                    // row after the first adds the vertical spacing above it.
                    height += rowHeight + (i >= columns() ? adapter.getVerticalSpacing() : 0);
                    rowHeight = 0;
                }
            }
            height += 2 * adapter.getItemPadding();
        }
        // resolveSize applies the parent's exact or at-most height; with no adapter or no
        // children, the wanted height is 0.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        int columns = columns();
        int cell = cellWidth(r - l);
        int top = adapter.getItemPadding();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = adapter.getItemPadding() + (i % columns) * (cell + adapter.getHorizontalSpacing());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // The next row starts below the tallest child of this row plus the vertical spacing,
            // matching the height added up in onMeasure.
            if ((i + 1) % columns == 0) {
                top += rowHeight + adapter.getVerticalSpacing();
                rowHeight = 0;
            }
        }
    }
}
