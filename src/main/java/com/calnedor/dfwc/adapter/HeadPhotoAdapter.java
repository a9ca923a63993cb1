/*
 * BaseAdapter that feeds the profile header's photo strip from the user's photo list. It creates
 * square, center-cropped image views and loads each photo string through the adapter's Glide
 * manager with a placeholder. When the user has no photos it still reports one item, so the strip
 * keeps a single placeholder slot.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.SquareImageView;

class HeadPhotoAdapter extends BaseAdapter {
    final UserHomeDynamicAdapter.HeadViewHolder holder;
    HeadPhotoAdapter(UserHomeDynamicAdapter.HeadViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public int getCount() {
        int count = this.holder.getPhotoCount();
        // Zero photos gives 1, a single slot that loads a null photo over the placeholder; 3
        // photos gives 3.
        return count == 0 ? 1 : count;
    }

    public String getPhoto(int position) {
        //avoid array out of bounds
        if(this.holder.getPhotoCount() > 0){
            return this.holder.adapter.userInfo.photos.get(position);
        }
        // Reached only in the empty case, for the single slot.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView != null) {
            // Recycled views here come from this method, which creates SquareImageView instances,
            // so the cast holds for views it made.
            imageView = (ImageView) convertView;
        } else {
            imageView = new SquareImageView(this.holder.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = imageView;
        }
        //load
        this.holder.adapter.glideManager.load(getPhoto(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.aw1)
                .listener(new HeadPhotoLoadListener(this))
                .into(imageView);
        // The view is returned at once; Glide fills it asynchronously and shows the placeholder
        // until the image arrives.
        return convertView;
    }
}
