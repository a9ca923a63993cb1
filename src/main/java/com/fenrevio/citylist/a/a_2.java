package com.fenrevio.citylist.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.citylist.widget.b_2;

import java.util.List;

/**
 * The city list's rows, from the layout given: the group's name (android:id/title) above the
 * group's first city, and the city (android:id/text1).
 */
public class a_2 extends ArrayAdapter<b_2> {
    private int resource;

    public a_2(Context context, int resource, List<b_2> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        b_2 item = getItem(position);
        TextView group = (TextView) view.findViewById(android.R.id.title);
        group.setText(item.a());
        group.setVisibility(position == 0 || !getItem(position - 1).a().equals(item.a())
                ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.b());
        return view;
    }
}
