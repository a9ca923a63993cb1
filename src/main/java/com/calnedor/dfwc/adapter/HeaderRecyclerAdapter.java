package com.calnedor.dfwc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Puts an optional header at position 0 and an optional footer after the last basic row. The
 * header type is Integer.MIN_VALUE and the footer type is Integer.MIN_VALUE + 1; basic types are
 * shifted up by 2.
 */
public abstract class HeaderRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * If you have extended header functionality, then go ahead and create this
     */
    public abstract boolean hasHeader();

    public abstract RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int type);

    public abstract void bindHeaderHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * If you have extended footer functionality, then go ahead and create this
     */
    public abstract boolean hasFooter();

    public abstract RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int type);

    public abstract void bindFooterHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * This is exactly the same as RecyclerViews Adapter,
     * But it keeps the same type structure intact between different extensions of this.
     */
    public abstract int getBasicItemType(int position);

    public abstract RecyclerView.ViewHolder createBasicHolder(ViewGroup parent, int type);

    public abstract void bindBasicHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getBasicItemCount();

    /* end adapter methods */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A basic type arrives shifted by 2 and is shifted back, so adapter type 5 reaches
        // createBasicHolder as 3.
        if (type == Integer.MIN_VALUE) { // header
            return createHeaderHolder(parent, type);
        } else if (type == -2147483647) { // footer
            return createFooterHolder(parent, type);
        }
        //Integer.MIN_VALUE is header, -2147483647 is footer so offset basicTypes by 2
        return createBasicHolder(parent, type - 2); // offset type by 2
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && holder.getItemViewType() == Integer.MIN_VALUE) { // header
            bindHeaderHolder(holder, position);
        } else if (holder.getItemViewType() == -2147483647) { // footer
            bindFooterHolder(holder, position);
        } else {
            // Basic rows are counted from 0, so with a header, adapter position 1 becomes basic
            // position 0.
            bindBasicHolder(holder, position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 basic rows with a header and a footer give 7 rows, and the footer sits at
        // position 6.
        int count = getBasicItemCount();
        if (hasHeader()) {
            count += 1;
        }
        if (hasFooter()) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader()) {
            return Integer.MIN_VALUE;  // return header static int
        }
        int count = getBasicItemCount();
        if (hasFooter()) {
            if (hasHeader()) {
                count++;
            }
            // The footer directly follows the last basic row, with the header counted when
            // present.
            if (position == count) {
                return -2147483647; // return footer static int
            }
        }

        if (hasHeader()) {
            position--;
        }

        //Integer.MIN_VALUE is header, -2147483647 is footer so offset basic types by 2
        if (getBasicItemType(position) >= 2147483645) {
            new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
        }
        // A basic type of 3 is reported as 5, so it never collides with the header or footer
        // values.
        return getBasicItemType(position) + 2;
    }

}
