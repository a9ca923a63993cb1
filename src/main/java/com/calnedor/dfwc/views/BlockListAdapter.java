/*
 * Base for the adapter of a BlockListView: holds the items and the grid settings that the getters
 * expose, while subclasses build each item's view in createView.
 */
package com.calnedor.dfwc.views;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BlockListAdapter<T> {
    /**
     * Back reference set through setBlockListView.
     */
    private BlockListView blockListView;

    private List<T> items;

    private int columns;
    private int rows;

    private int horizontalSpacing;
    private int verticalSpacing;

    private int itemPadding;

    public void setBlockListView(BlockListView blockListView) {
        this.blockListView = blockListView;
    }

    /**
     * Returns 0 while items is not set; otherwise the count is read from the list each time.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public int getItemPadding() {
        return itemPadding;
    }

    /**
     * Returns the view for the item at index, built with the given inflater.
     */
    public abstract View createView(LayoutInflater inflater, int index);
}
