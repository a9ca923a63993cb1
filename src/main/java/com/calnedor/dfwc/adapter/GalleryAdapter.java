/*
 * Feeds a grid of round user avatars from a list of users with counts, showing at most maxCount of
 * them. getView builds or reuses a rounded image view and hides any avatar that would not fit
 * fully in the row's width. It then loads the user's middle-size picture through Glide and sets a
 * click that opens that user's profile. setMaxCount changes the cap that getCount reads.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    /**
     * Cap on the avatars shown: getCount returns the smaller of this and the list size, so by
     * default 10 of 15 users appear.
     */
    int maxCount = 10;
    private LayoutInflater inflater;
    private List<UserWithCount> items;
    private Context context;
    private int imageSize;
    private int spacing;
    private RequestManager glideManager;

    public GalleryAdapter(Context context, RequestManager glideManager, List<UserWithCount> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.glideManager = glideManager;
        // Avatars are 30dp square and spaced 6dp apart; both are converted to pixels once, here.
        imageSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 30);
        spacing = DensityUtil.dpToPx(context, 6);
    }

    @Override
    public int getCount() {
        return Math.min(maxCount, items.size());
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
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarImageHolder holder;
        if (convertView == null) {
            RoundedImageView view = new RoundedImageView(parent.getContext());
            holder = new AvatarImageHolder();
            holder.image = view;
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setOval(true);
            view.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (AvatarImageHolder) convertView.getTag();
        }

        // hide avatars that would not fit entirely into the row
        if (imageSize * (1 + position) + position * spacing > parent.getWidth()) {
            // With 90px avatars and 18px spacing, position 3 needs 4*90 + 3*18 = 414px, so a 400px
            // row hides it. INVISIBLE keeps its slot in the grid.
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        UserBaseInfo user = items.get(position).user;
        // The avatar and its middle picture are read without checks, so each user needs both.
        Uri uri = Uri.parse(user.avatar.middlePic.url);
        // The same drawable serves as placeholder and error image. SOURCE caches the original
        // download, and override decodes the image at the avatar's pixel size.
        glideManager
                .load(uri)
                .placeholder(R.drawable.avm)
                .error(R.drawable.avm)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .override(imageSize, imageSize)
                .crossFade()
                .into(holder.image);

        // A new listener is set on each bind, so a recycled view opens the profile of the user it
        // now shows.
        holder.image.setOnClickListener(new ProfileClickListener(convertView.getContext(), user));
        return convertView;
    }

    private static class AvatarImageHolder {
        RoundedImageView image;
    }

    /**
     * Negative values are clamped to 0, which makes getCount return 0.
     */
    public void setMaxCount(int maxCount) {

        this.maxCount = maxCount;
        if (this.maxCount < 0) {
            this.maxCount = 0;
        }

    }
}
