/*
 * Fills each row from the layout passed in. A group header is shown only where the group changes
 * from the previous row, so each group gets a single header only when its entries sit next to each
 * other.
 */
package com.fenrevio.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.citylist.widget.CityEntry;

import java.util.List;

/**
 * The city list's rows, from the layout given: the group's name (android:id/title) above the
 * group's first city, and the city (android:id/text1).
 */
public class CityListAdapter extends ArrayAdapter<CityEntry> {
    /**
     * The layout must contain TextViews with the ids android:id/title and android:id/text1,
     * because getView looks up both.
     */
    private int resource;

    public CityListAdapter(Context context, int resource, List<CityEntry> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A new row is inflated without being attached, since the
        // ListView adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        CityEntry item = getItem(position);
        TextView group = (TextView) view.findViewById(android.R.id.title);
        group.setText(item.getGroup());
        // Visibility is set on every call, so a recycled row never keeps its old header state.
        // Groups A, A, B give visible, gone, visible.
        group.setVisibility(position == 0 || !getItem(position - 1).getGroup().equals(item.getGroup())
                ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        return view;
    }
}
