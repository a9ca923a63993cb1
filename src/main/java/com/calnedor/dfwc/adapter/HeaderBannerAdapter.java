package com.calnedor.dfwc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.R;

/**
 * The home page header's photo banner: one full-size image per photo of the shown user.
 */
class HeaderBannerAdapter extends BaseAdapter {
    final UserHomeDynamicAdapter.HeadViewHolder holder;

    HeaderBannerAdapter(UserHomeDynamicAdapter.HeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getCount() {
        return holder.getPhotoCount();
    }

    @Override
    public Object getItem(int position) {
        return holder.getPhotoUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new Gallery.LayoutParams(parent.getWidth(), parent.getHeight()));
        }
        Glide.with(parent.getContext()).load(holder.getPhotoUrl(position)).placeholder(R.drawable.aw1).into(view);
        return view;
    }
}
