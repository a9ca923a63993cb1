/*
 * Fills a grid with one square, center-cropped avatar cell for each praising user. Each user's
 * picfile is loaded through ImageLoaderUtils, with the default head drawable as the fallback
 * image. Cells are reused through convertView.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.PraiseUserBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.SquareImageView;

import java.util.List;

/**
 * Square avatar cells of the users who praised a post.
 */
public class CategoryDetailLoveSgvAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<PraiseUserBean> users;
    private final ImageLoaderUtils ilu;

    public CategoryDetailLoveSgvAdapter(Context context, List<PraiseUserBean> users) {
        this.mContext = context;
        this.users = users;
        this.ilu = new ImageLoaderUtils(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero cells. getItem and getView index the list without checking it
        // for null.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast works only because every recycled view is one created below. The view is built
        // once, and on reuse only its image is reloaded.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ilu.displayImage(users.get(position).getPicfile(), imageView, R.drawable.no_img_head);
        return imageView;
    }
}
