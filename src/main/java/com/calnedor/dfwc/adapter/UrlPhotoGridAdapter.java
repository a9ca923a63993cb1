/*
 * Shows a list of photo URLs as square image tiles. getView creates or reuses a square image view
 * whose holder carries the URL and position, then loads the URL through Glide, with failures
 * reported by GlidePhotoRequestListener. Taps reach the item click listener through
 * UrlPhotoClickListener. Each holder keeps the listener it got when it was created, so the
 * listener must be set before views are built.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.SquareImageView;

import java.util.List;

public class UrlPhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    private Context context;
    private int viewType;
    private int columnWidth = -1;
    private RequestManager glideManager;
    OnItemClickListener itemClickListener;

    public UrlPhotoGridAdapter(Context context, RequestManager glideManager, List<String> items, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        // Reads the context assigned just above, so that assignment has to come first.
        columnWidth = computeColumnWidth();
        this.viewType = viewType;
        this.glideManager = glideManager;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the view type given to the constructor.
        return viewType;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoImageHolder holder;
        if (convertView == null) {
            View view = new SquareImageView(parent.getContext());
            holder = new PhotoImageHolder(view, itemClickListener);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (PhotoImageHolder) convertView.getTag();
        }
        com.h.a.a_2.b("", items.get(position));
        holder.url = items.get(position);
        // Clears the picture a recycled view still holds so the previous photo does not show while
        // the new one loads. A null URL leaves the tile empty.
        holder.image.setImageDrawable(null);
        if (items.get(position) != null) {
            glideManager
                    .load(holder.url)
                    .placeholder(R.drawable.aw1)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .centerCrop()
                    .listener(new GlidePhotoRequestListener(this))
                    .into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        // Updated on every bind so a tap reports the position this view now shows.
        holder.position = position;
        return convertView;
    }

    static class PhotoImageHolder {
        String url;
        ImageView image;
        int position;

        OnItemClickListener listener;

        /**
         * The listener is captured here, so a later setItemClickListener does not reach holders
         * that already exist.
         */
        public PhotoImageHolder(View view, OnItemClickListener listener) {
            image = (ImageView) view;
            this.listener = listener;
            image.setOnClickListener(new UrlPhotoClickListener(this, listener));
        }
    }

    // width of one of three columns, after the 36dp horizontal padding of the grid
    private int computeColumnWidth() {
        // Example: a 1080px screen at density 3 gives (1080 - 108) / 3 = 324px.
        return (DFWCApplication.screenWidth - dpToPx(context, 36)) / 3;
    }

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reaches only holders created after this call; see PhotoImageHolder.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
