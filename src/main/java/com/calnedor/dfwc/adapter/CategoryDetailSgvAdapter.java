/*
 * Fills a grid with one square, center-cropped cell for each image URL of a post. Each URL is
 * loaded through ImageLoaderUtils with a no-content fallback drawable, and cells are reused
 * through convertView.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.SquareImageView;

import java.util.List;

/**
 * Square, center-cropped picture cells of a post's image URLs for its grid.
 */
public class CategoryDetailSgvAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> urls;
    private final ImageLoaderUtils ilu;

    public CategoryDetailSgvAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.urls = urls;
        this.ilu = new ImageLoaderUtils(context);
    }

    @Override
    public int getCount() {
        // A null URL list reports zero cells. getItem and getView index the list without checking
        // it for null.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The URL at this position is loaded on every bind, whether the view is new or reused.
        ilu.displayImage(urls.get(position), imageView, R.drawable.no_content_img);
        return imageView;
    }
}
