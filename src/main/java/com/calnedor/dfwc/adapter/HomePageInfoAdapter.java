/*
 * Builds its views in code rather than from a layout, reusing any TextView it is handed back for
 * recycling. It keeps the caller's nested list by reference, so edits to those lists show once the
 * list view refreshes. Counts and items are read straight from it, with no copy and no checks.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Profile details in groups: each group is a list of rows, each row a map with "key" (the label)
 * and "value". A group shows as a blank gap; a row as "label  value".
 */
public class HomePageInfoAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<List<Map<String, Object>>> groups;

    public HomePageInfoAdapter(Context context, List<List<Map<String, Object>>> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must be a non-null list, or counting its rows throws.
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds is false, so an id names no row once the data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // TextView.setHeight takes pixels, so the gap's size varies with screen density.
        view.setHeight(20);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Map<String, Object> row = groups.get(groupPosition).get(childPosition);
        view.setPadding(30, 20, 30, 20);
        // A missing "key" prints as "null" through string joining, but a missing value prints as
        // nothing: {key "City", value null} gives "City  ".
        view.setText(row.get("key") + "  " + (row.get("value") == null ? "" : row.get("value")));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row reports itself selectable, although these views do nothing on a tap.
        return true;
    }
}
