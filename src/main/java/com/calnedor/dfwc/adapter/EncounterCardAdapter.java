/*
 * Adapter for user cards. Each card shows a name with an icon chosen by sex, age and city, and a
 * job line with a rounded distance. It also shows a masked cover from the avatar, and one of three
 * things: the first picture of the first dynamicBeans entry, that entry's text on its own colour,
 * or the signature on a random colour from a resource array. Items are only appended.
 * updateSwipeProgress on the holder fades in the like or share button.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class EncounterCardAdapter extends BaseAdapter {
    private Context context;
    List<UserBaseInfo> items;
    /**
     * Loaded once in the constructor and shared by every card.
     */
    private final Drawable verifiedIcon;
    private final Drawable defaultIcon;
    /**
     * Colour strings parsed with Color.parseColor for cards without dynamic entries; the bind
     * draws only from the first eight.
     */
    private final String[] colors;

    public EncounterCardAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        verifiedIcon = ContextCompat.getDrawable(this.context, R.drawable.axf);
        defaultIcon = ContextCompat.getDrawable(this.context, R.drawable.aul);
        colors = this.context.getResources().getStringArray(R.array.c);
    }

    /**
     * Only a load into an empty list notifies; later appends add items without a refresh, so views
     * see them only after a later notifyDataSetChanged.
     */
    public void addItems(final Collection<UserBaseInfo> items) {
        if (isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            this.items.addAll(items);
        }
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Returns null when the list is empty, whatever the position; otherwise an out-of-range
     * position throws.
     */
    public UserBaseInfo getItemAt(int position) {
        return (items == null || items.size() == 0) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        UserBaseInfo item = getItemAt(position);
        // The user id serves as the row id, or -1 when there are no items.
        return item != null ? item.userId : -1L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fq, parent, false);
            holder = new FeedViewHolder();
            convertView.setTag(holder);
            holder.root = convertView.findViewById(R.id.x4);
            holder.titleView = (TextView) convertView.findViewById(R.id.x5);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.x6);
            holder.distanceView = (TextView) convertView.findViewById(R.id.a5o);
            holder.coverView = (ImageView) convertView.findViewById(R.id.hx);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.a5k);
            holder.contentView = (EmojiconTextView) convertView.findViewById(R.id.a5l);
            holder.footerView = (TextView) convertView.findViewById(R.id.a5j);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.x6);
            holder.likeButton = (ImageButton) convertView.findViewById(R.id.a5m);
            holder.shareButton = (ImageButton) convertView.findViewById(R.id.a5n);
        } else {
            holder = (FeedViewHolder) (convertView.getTag());
        }
        // Both swipe buttons start hidden on every bind; updateSwipeProgress shows one of them.
        holder.likeButton.setVisibility(View.INVISIBLE);
        holder.shareButton.setVisibility(View.INVISIBLE);
        final UserBaseInfo _item = getItemAt(position);
        holder.item = _item;
        holder.titleView.setText(_item.nickName);
        // The title's tag caches the sex whose icon is set, so the compound drawable is replaced
        // only when a recycled view changes sex. Sex 1 gets one icon, every other value the other.
        Integer _sex = (Integer) holder.titleView.getTag();
        if (_sex == null || _sex.intValue() != _item.sex) {
            if (_item.sex == 1) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, verifiedIcon, null);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultIcon, null);
            }
        }
        holder.titleView.setTag(_item.sex);
        holder.subtitleView.setText(_item.age + " · " + _item.city);
        StringBuilder sb = new StringBuilder();
        sb.append(_item.jobDesc + " · ");
        // Distance is raised to at least 100 on the item itself. It is then shown in metres
        // rounded down to hundreds below 1000, else in kilometres with one decimal. With an
        // integer distance, 40 shows 100m, 789 shows 700m, and 2345 gives 23, then 2.3km.
        if (_item.distance < 100) {
            _item.distance = 100;
        }

        if (_item.distance < 1000) {
            sb.append((_item.distance / 100 * 100));
            sb.append("m");
        } else {
            sb.append(_item.distance / 100 / 10.0F);
            sb.append("km");
        }
        holder.distanceView.setText(sb);

        // The cover is centre-cropped, then masked with a drawable shape; FeedImageListener
        // reports failed loads to Crashlytics.
        Glide.with(context).
                load(_item.avatar.middlePic).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                bitmapTransform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new jp.wasabeef.glide.transformations.MaskTransformation(context, R.drawable.b39)}).
                listener(new FeedImageListener(this)).
                into(holder.coverView);
        // Only the first dynamicBeans entry is shown: its first picture if it has one, else its
        // text on its own background colour. Its title becomes the footer.
        if (_item.dynamicBeans != null && _item.dynamicBeans.size() > 0) {
            List<PicData> pics = _item.dynamicBeans.get(0).getPics();
            if (pics != null && pics.size() > 0) {
                Glide.with(context).
                        load(pics.get(0).middlePic).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        placeholder(R.drawable.awd).
                        into(holder.avatarView);
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.INVISIBLE);
            } else {
                holder.contentView.setText(ExpressionUtil.buildExpression(context, _item.dynamicBeans.get(0).getContent()));
                holder.contentView.setBackgroundColor(Color.parseColor(_item.dynamicBeans.get(0).getBgColor()));
                holder.avatarView.setVisibility(View.INVISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
            }
            holder.footerView.setText(_item.dynamicBeans.get(0).getTitle());
        } else {
            holder.contentView.setText(_item.signature);
            // A new Random on each bind picks one of the first eight colours, so a card's colour
            // can change when it is rebound; the array needs at least eight entries.
            holder.contentView.setBackgroundColor(Color.parseColor(colors[new Random().nextInt(8)]));
            holder.footerView.setText("超Nice宣言");
            holder.avatarView.setVisibility(View.INVISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class FeedViewHolder {
        View root;
        ImageView coverView;
        TextView titleView;
        TextView subtitleView;
        TextView distanceView;
        UserBaseInfo item;
        ImageView avatarView;
        EmojiconTextView contentView;
        TextView footerView;
        ImageButton likeButton;
        ImageButton shareButton;

        /**
         * The sign of progress picks the button: negative shows share, positive shows like, zero
         * hides both. Its magnitude sets the background alpha, e.g. -0.4 gives share at alpha 102
         * of 255; magnitudes above 1 are not capped.
         */
        public void updateSwipeProgress(float progress) {
            final float p = Math.abs(progress);
            final int alpha = (int) (255 * p);
            if (progress < 0.0f) {
                likeButton.setVisibility(View.INVISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                shareButton.getBackground().setAlpha(alpha);
            } else if (progress > 0.0f) {
                shareButton.setVisibility(View.INVISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                likeButton.getBackground().setAlpha(alpha);
            } else {
                likeButton.setVisibility(View.INVISIBLE);
                shareButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
