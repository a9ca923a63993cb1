/*
 * Shows a list of members as pager pages, one card per page. instantiateItem builds every page
 * through createItemView, which inflates a fresh layout, sizes the inner card with fitCard, and
 * fills in the name, a city/age/job line and a Glide-loaded avatar. It then wires two click
 * listeners and adds the page to the container. destroyItem removes the page view, and
 * getItemPosition forces every page to be rebuilt on a data change. ThrottledMemberClickListener
 * reads the listener and lastClickTime fields, and MemberItemClickListener reads context.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;

import java.util.List;

public class JobCategoryMemberPagerAdapter extends PagerAdapter {

    public interface ItemClickListener {
        void onMemberClick(UserBaseInfo member);
    }

    private final String tag = "JobCategoryMemberAdapter";
    private List<UserBaseInfo> members;
    Context context;
    private FragmentActivity activity;
    private LayoutInflater inflater;

    public JobCategoryMemberPagerAdapter(Context context, List<UserBaseInfo> members) {
        this.context = context;
        this.members = members;
        // The cast means the context passed in must be a FragmentActivity, or construction throws
        // ClassCastException.
        activity = (FragmentActivity) context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return members.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    /**
     * Holds one page's views and the member it shows. It is stored as the page view's tag, and
     * MemberItemClickListener reads it back from there to find the member.
     */
    class ViewHolder {
        UserBaseInfo member;
        ImageView avatarView;
        TextView nameView;
        TextView infoView;
        ImageView actionView;
        FrameLayout container;

        private ViewHolder() {}
    }

    public View createItemView(ViewGroup container, int position) {
        View convertView = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are dropped;
            // addView below supplies MATCH_PARENT for both sides.
            convertView = inflater.inflate(R.layout.di, null);
            holder.container = (FrameLayout) convertView.findViewById(R.id.x7);
            holder.nameView = (TextView) convertView.findViewById(R.id.x5);
            holder.infoView = (TextView) convertView.findViewById(R.id.x6);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.x8);
            holder.actionView = (ImageView) convertView.findViewById(R.id.x9);
            // The card is a square of the container's shorter side minus 250 px. For example, a
            // 1080×1600 container gives an 830×830 card. Before the container is laid out both
            // sides are 0, so the card is sized once the container has been laid out.
            int cHeight = container.getHeight();
            int cWidth = container.getWidth();

            if (cHeight > 0 && cWidth > 0) {
                fitCard(holder.container, cWidth, cHeight);
            } else {
                final View card = holder.container;
                container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Skips layout passes that still report a zero-size container, and removes
                        // itself after the first non-empty one so the card is sized only once.
                        if (right - left > 0 && bottom - top > 0) {
                            v.removeOnLayoutChangeListener(this);
                            fitCard(card, right - left, bottom - top);
                            // fitCard only edits the existing LayoutParams object, so a new layout
                            // pass is requested for the new size to take effect.
                            card.requestLayout();
                        }
                    }
                });
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBaseInfo item = members.get(position);
        holder.member = item;
        holder.nameView.setText(item.nickName);
        // Joins city, age with the 岁 suffix, and job with bullets, for example city • 25岁 • job.
        holder.infoView.setText(item.city + " • " + item.age + "岁 • " + item.jobDesc);
        Glide.with(context).load(item.avatar.originPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.awd).into(holder.avatarView);
        // The action icon goes through the throttled listener that calls the adapter's
        // ItemClickListener. A tap anywhere else on the page opens the profile or login screen
        // through MemberItemClickListener.
        holder.actionView.setOnClickListener(new ThrottledMemberClickListener(this, item));
        convertView.setOnClickListener(new MemberItemClickListener(this));
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    /**
     * Mutates the card's params in place and does not request layout itself; a shorter side of
     * exactly 250 px gives a 0×0 card.
     */
    private static void fitCard(View card, int cWidth, int cHeight) {
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (cHeight < cWidth) {
            params.width = cHeight - 250;
            params.height = cHeight - 250;
        } else {
            params.width = cWidth - 250;
            params.height = cWidth - 250;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so no page keeps data from before the change.
        return POSITION_NONE;
    }

    ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Time of the last accepted action-icon tap, from SystemClock.elapsedRealtime. All pages share
     * it, and it stays 0 until the first tap.
     */
    long lastClickTime = 0;

}
