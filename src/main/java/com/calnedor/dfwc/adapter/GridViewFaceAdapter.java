package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.ExpressionUtil;

/**
 * The face grid of the older pages: one picture per face. getItemId gives the face's drawable, and
 * each cell's tag holds the face's name (R.array.e), the text that stands for it.
 */
public class GridViewFaceAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;

    public GridViewFaceAdapter(Context context) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.e);
    }

    @Override
    public int getCount() {
        return Math.min(names.length, ExpressionUtil.emojiResIds.length);
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return ExpressionUtil.emojiResIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageResource(ExpressionUtil.emojiResIds[position]);
        view.setTag(names[position]);
        return view;
    }
}
