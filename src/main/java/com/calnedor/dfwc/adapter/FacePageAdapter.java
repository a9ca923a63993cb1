/*
 * Supplies the cells of one emoji page: 21 square image views. The first 20 show emoji taken from
 * ExpressionUtil.emojiResIds and the string array at index page*20+position, and the last is a
 * backspace button. Clicks reach faceListener or deleteListener through FaceItemClickListener and
 * FaceDeleteClickListener, which read these package-private fields at click time. Both arrays must
 * hold at least page*20+20 entries.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.face.FaceIcon;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;

public class FacePageAdapter extends BaseAdapter {
    private Context context;
    FaceContainer.OnFaceiconClickedListener faceListener;
    FaceContainer.OnFaceiconBackspaceClickedListener deleteListener;
    private int iconSize;
    private String[] faceNames;
    private int page;

    public FacePageAdapter(Context context, int page, FaceContainer.OnFaceiconClickedListener faceListener,
                           FaceContainer.OnFaceiconBackspaceClickedListener deleteListener) {
        this.context = context;
        // 40 dp is converted to pixels for the device's density and used as both the width and the
        // height of each cell.
        iconSize = DensityUtil.dpToPx(context, 40.0F);
        faceNames = this.context.getResources().getStringArray(R.array.e);
        this.faceListener = faceListener;
        this.deleteListener = deleteListener;
        this.page = page;
    }

    @Override
    public int getCount() {
        // 20 emoji cells plus one backspace cell, whatever the page.
        return 21;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // For page 1, position 3, the id is emojiResIds[23]; position 20 returns a fixed value
        // instead.
        return position < 20 ? ExpressionUtil.emojiResIds[(page * 20) + position] : 2130839476L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView icon;
        if (convertView == null) {
            //generate the view
            icon = new ImageView(context);
            icon.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
            icon.setScaleType(ImageView.ScaleType.CENTER);

        } else {
            // A recycled view gets a new image and click listener below, so it never shows or acts
            // on its previous position.
            icon = (ImageView) convertView;
        }

        if (position < 20) {
            icon.setImageResource(ExpressionUtil.emojiResIds[(page * 20) + position]);
            icon.setTag(new FaceIcon(ExpressionUtil.emojiResIds[(page * 20) + position], faceNames[(page * 20) + position]));
            icon.setOnClickListener(new FaceItemClickListener(this, icon));
        } else {
            icon.setImageResource(R.drawable.auk);
            icon.setOnClickListener(new FaceDeleteClickListener(this));
        }
        return icon;
    }
}
