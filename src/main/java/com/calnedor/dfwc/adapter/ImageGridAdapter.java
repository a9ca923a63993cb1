/*
 * Supplies image views for a grid from a list of PicData, sizing each view from its middle
 * picture. getView reuses a recycled view's holder through the view's tag. It then computes a
 * display size that keeps the picture's aspect ratio, and asks Glide to load the picture into the
 * view.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ScreenSizes;

import java.util.List;

/**
 * Grid of images, each fitted to a fixed width and capped in height at longSide.
 */
public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private RequestManager glide;
    private List<PicData> items;
    private Context context;


    public ImageGridAdapter(Context context, RequestManager glide, List<PicData> items) {
        this.context = context;
        this.glide = glide;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getGridItem(i);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A new view is a bare ImageView with no inflated layout. Its holder is stored as the tag
        // so a recycled view can be reused without another setup.
        if (convertView == null) {
            convertView = new ImageView(parent.getContext());
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        final PicData picData = getGridItem(position);
        // Width is shortSide minus 70dp in pixels, e.g. 1080 - 210 at 3x density = 870.
        int fixWidth = ScreenSizes.shortSide - DensityUtil.dpToPx(context.getApplicationContext(), 70.0F);
        ImageInfo pic = picData.middlePic;
        // Height follows the picture's aspect ratio: for fixWidth 870 and a 1000x1500 picture,
        // 870*1500/1000 = 1305.
        int fixHeight = (int) (fixWidth * 1.0 * pic.height / pic.width);
        // If the height passes longSide, the height is capped and the width is recomputed from the
        // same ratio. For example, longSide 1920 with a 1000x3000 picture gives width
        // 1920*1000/3000 = 640.
        if(fixHeight > ScreenSizes.longSide ){
            fixHeight = ScreenSizes.longSide;
            fixWidth = (int)(fixHeight * 1.0 * pic.width / pic.height);
        }
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(fixWidth,fixHeight));
        // override requests the picture's own pixel size rather than the view size, and centerCrop
        // then fits it into the view.
        glide.load(pic)
                .placeholder(R.drawable.aw1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(pic.width,pic.height).centerCrop().into(holder.imageView);
        return convertView;
    }

    public PicData getGridItem(int position) {
        return items.get(position);
    }

    public static class ImageViewHolder{
        ImageView imageView;
        public ImageViewHolder(View view){
            imageView = (ImageView)view;
        }
    }
}
