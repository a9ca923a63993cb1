/*
 * A grid cell is a SquareImageView built once and then recycled. On each bind Glide loads the
 * cell's path into it, with a placeholder shown until the picture arrives.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.SquareImageView;

import java.util.List;

/**
 * Square, center-cropped cells of the local image files attached to a post.
 */
public class PostImgsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> paths;

    public PostImgsAdapter(Context context, List<String> paths) {
        this.mContext = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled view being one this method built.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(mContext);
            // The scale type is set only when the view is built, and recycled views keep it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Glide replaces any earlier request on the same view, so a recycled cell does not end up
        // with the previous path's picture.
        Glide.with(mContext).load(paths.get(position)).placeholder(R.drawable.no_content_img).centerCrop().into(imageView);
        return imageView;
    }
}
