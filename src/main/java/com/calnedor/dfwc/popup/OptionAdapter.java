/*
 * Lists options, each an icon with a check mark image, for a popup chooser. Each OptionViewHolder
 * takes the adapter's SelectCallback when it is created. Taps on a holder's icon are throttled and
 * routed through OptionClickAction to onSelect, which receives the row's adapter position.
 * bindItem draws the item's icon and a selected or unselected mark.
 */
package com.calnedor.dfwc.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnedor.dfwc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    List<OptionItem> items = new ArrayList<>();
    Context context;
    private SelectCallback callback;

    public OptionAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg, parent, false);
        // Each holder captures the callback when it is created, so setCallback has to come before
        // the RecyclerView creates holders. SelectPopup meets this by calling it in bindEvents,
        // before initRecycler attaches the adapter.
        return new OptionViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OptionItem> items) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show through.
        this.items = items;
    }

    /**
     * Plain data for one row: iconRes is the icon drawn, and selected decides which mark bindItem
     * uses.
     */
    public static class OptionItem {
        public boolean selected;
        public int iconRes;
        public String label;

        public OptionItem(int iconRes, boolean selected, String label) {
            this.iconRes = iconRes;
            this.selected = selected;
            this.label = label;
        }
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSelected;
        public ImageView ivOption;
        SelectCallback callback;

        public OptionViewHolder(View itemView, SelectCallback callback) {
            super(itemView);
            ivSelected = itemView.findViewById(R.id.oe);
            ivOption = itemView.findViewById(R.id.od);
            this.callback = callback;
            // Only clicks on the icon view count, not clicks elsewhere in the row. throttleFirst
            // passes the first click in each 1000 ms window, so taps at 0, 400 and 1200 ms deliver
            // only the ones at 0 and 1200.
            com.jakewharton.rxbinding.view.RxView.clicks(ivOption).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new OptionClickAction(this));
        }

        public void bindItem(OptionItem optionItem) {
            ivOption.setImageResource(optionItem.iconRes);
            // Both branches set the mark, so a reused holder never keeps another row's image.
            if (optionItem.selected) {
                ivSelected.setImageResource(R.drawable.b5a);
            } else {
                ivSelected.setImageResource(R.drawable.b5b);
            }
        }


    }
}
