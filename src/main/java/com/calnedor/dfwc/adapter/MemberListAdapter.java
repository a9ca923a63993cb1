/*
 * Feeds a list of UserProfile rows, with an optional leading header, using three view types. Type
 * 0 is drawn by getOtherItemView, type 1 by getSelfItemView and type 2 is the header; a row is
 * type 1 when the item's getAge() equals DFWCApplication.userNo. Each row view is inflated once
 * and reused through a holder kept in its tag. Binding resets colors and the avatar, loads images
 * with the shared RequestManager, and chooses image or text content by whether getCity() is empty.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserProfile;
import com.calnedor.dfwc.util.DateUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.UserSessionManager;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    ItemActionListener itemActionListener;

    public interface ItemActionListener {
        void onItemAction(UserProfile item);
    }

    private View.OnClickListener itemClickListener;
    private LayoutInflater inflater;
    Context context;
    private RequestManager requestManager;
    List<UserProfile> items;
    private UserBaseInfo currentUser;

    public MemberListAdapter(Context context, RequestManager rm,
                             List<UserProfile> items, UserBaseInfo user, View.OnClickListener listener, ItemActionListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.requestManager = rm;
        this.itemClickListener = listener;
        this.itemActionListener = actionListener;
        this.context = context;
        currentUser = user;
    }

    /**
     * When true, position 0 is the header and item i sits at position i+1. setHasHeader does not
     * notify, so a refresh is needed after changing it.
     */
    private boolean hasHeader = false;


    public void setHasHeader(boolean b) {
        hasHeader = b;
    }

    @Override
    public int getCount() {
        // For example, 4 items with a header give a count of 5.
        return hasHeader ? items.size() + 1 : items.size();
    }

    public UserProfile getItemAt(final int position) {
        // Returns null for the header row; otherwise maps position to list index, so position 3
        // with a header reads items.get(2).
        return hasHeader ? (position == 0 ? null : items.get(position - 1)) : items.get(position);
    }

    @Override
    public Object getItem(final int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every type getItemViewType returns (0, 1, 2), so the list keeps a separate
        // reuse pool per type and never hands one type's convertView to another.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first at position 0; with a header, position 1 is type 1 only if
        // items.get(0).getAge() equals userNo.
        return hasHeader ? (position == 0 ? 2 : (items.get(position - 1).getAge() == DFWCApplication.userNo ? 1 : 0))
                : (items.get(position).getAge() == DFWCApplication.userNo ? 1 : 0);
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        UserProfile item = null;
        if (hasHeader) {
            // item stays null for the header row, which getHeaderView does not read.
            if (position > 0) item = items.get(position - 1);
        } else {
            item = items.get(position);
        }
        int type = getItemViewType(position);
        return type == 0 ? getOtherItemView(item, convertView, position) : type == 1 ? getSelfItemView(item, convertView, position) : getHeaderView(item, convertView, position);
    }

    private View getHeaderView(UserProfile item, View convertView, int position) {
        View itemView = convertView;

        if (itemView == null) {
            // The header has no data to bind, so a recycled header view is returned as it is.
            itemView = inflater.inflate(R.layout.e2, null);
        }

        return itemView;
    }

    private View getSelfItemView(UserProfile item, View convertView, int position) {
        View itemView = convertView;

        SelfItemHolder viewHolder;
        if (itemView == null) {
            viewHolder = new SelfItemHolder();
            itemView = inflater.inflate(R.layout.e0, null);
            viewHolder.container = (FrameLayout) itemView
                    .findViewById(R.id.y5);
            viewHolder.nameText = (TextView) itemView.findViewById(R.id.y2);
            viewHolder.textContent = (TextView) itemView.findViewById(R.id.y6);
            viewHolder.imageContent = (ImageView) itemView.findViewById(R.id.y7);
            viewHolder.avatar = (ImageView) itemView.findViewById(R.id.y8);
            viewHolder.statusIcon = (ImageView) itemView.findViewById(R.id.y3);
            viewHolder.actionIcon = (ImageView) itemView.findViewById(R.id.y4);
            viewHolder.tipText = (TextView) itemView.findViewById(R.id.y9);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (SelfItemHolder) itemView.getTag();
        }

        // Listener, colors and avatar are reset on every bind because the view may have been
        // recycled from another row.
        itemView.setOnClickListener(itemClickListener);
        viewHolder.avatar.setImageResource(R.drawable.avm);
        viewHolder.container.setBackgroundResource(R.drawable.asw);
        viewHolder.textContent.setTextColor(0xfff5f5f5);
        viewHolder.nameText.setTextColor(0xff8d8d8d);

        // This avatar comes from UserSessionManager.getUserInfo, while getOtherItemView uses the
        // currentUser passed to the constructor.
        requestManager.load(UserSessionManager.getUserInfo(context).avatar.thumbnailPic.url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.avm).centerCrop().into(viewHolder.avatar);

        // A non-empty getCity() puts the row in image mode and loads the value of getSignature()
        // at 200×200. An empty one shows getNickName() as text built by ExpressionUtil.
        if (!TextUtils.isEmpty(item.getCity())) {
            viewHolder.imageContent.setVisibility(View.VISIBLE);
            viewHolder.textContent.setVisibility(View.GONE);
            requestManager.load(item.getSignature())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.aw1).override(200, 200)
                    .centerCrop().into(viewHolder.imageContent);
        } else {
            viewHolder.imageContent.setVisibility(View.GONE);
            viewHolder.textContent.setVisibility(View.VISIBLE);

            viewHolder.textContent.setText(ExpressionUtil.buildExpression(context, item.getNickName()));
        }

        viewHolder.nameText.setText(DateUtil.formatDateTime(item.getLastLogin()));
        // nameText holds the formatted getLastLogin() time but is shown only when isVip() is true.
        if (item.isVip()) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
        }
        // getVisitCount picks the status widgets: 0 hides all three, 1 shows statusIcon, 2 shows
        // actionIcon with ResendPrimaryClickListener, and 3 also shows the fixed tip text with
        // ResendSecondaryClickListener. Any other value leaves these widgets as the recycled view
        // had them.
        if (item.getVisitCount() == 0) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.actionIcon.setVisibility(View.GONE);
            viewHolder.tipText.setVisibility(View.GONE);
        } else if (item.getVisitCount() == 1) {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setVisibility(View.GONE);
            viewHolder.tipText.setVisibility(View.GONE);

        } else if (item.getVisitCount() == 2) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            // A new listener tied to this position is set on every bind so a recycled icon never
            // acts on its previous row.
            viewHolder.actionIcon.setOnClickListener(new ResendPrimaryClickListener(this, position));
            viewHolder.tipText.setVisibility(View.GONE);
        } else if (item.getVisitCount() == 3) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setOnClickListener(new ResendSecondaryClickListener(this, position));
            // tipText is filled only in this case; cases 0 to 2 hide it, so stale text is never
            // visible.
            viewHolder.tipText.setText("由于对方的设置，你不能对Ta发送消息");
            viewHolder.tipText.setVisibility(View.VISIBLE);
        }

        viewHolder.imageContent.setOnClickListener(new ItemClickListener(this, item));
        if (TextUtils.isEmpty(item.getCity())) {
            // Long-press is offered only for text rows; image rows clear it so a recycled view
            // keeps no old handler.
            itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
        } else {
            itemView.setOnLongClickListener(null);
        }

        return itemView;
    }

    private View getOtherItemView(UserProfile item, View convertView, int position) {
        View itemView = convertView;

        OtherItemHolder viewHolder;
        if (itemView == null) {
            viewHolder = new OtherItemHolder();
            itemView = inflater.inflate(R.layout.e1, null);
            viewHolder.avatar = (ImageView) itemView.findViewById(R.id.ya);
            viewHolder.container = (FrameLayout) itemView
                    .findViewById(R.id.y5);
            viewHolder.nameText = (TextView) itemView.findViewById(R.id.y_);
            viewHolder.textContent = (TextView) itemView.findViewById(R.id.yb);
            viewHolder.imageContent = (ImageView) itemView.findViewById(R.id.yc);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (OtherItemHolder) itemView.getTag();
        }

        itemView.setOnClickListener(itemClickListener);

        viewHolder.avatar.setImageResource(R.drawable.avm);
        viewHolder.container.setBackgroundResource(R.drawable.asx);
        viewHolder.textContent.setTextColor(0xff616161);
        viewHolder.nameText.setTextColor(0xff8d8d8d);

        // Uses the constructor's currentUser, which must be non-null and have a thumbnail.
        requestManager.load(currentUser.avatar.thumbnailPic.url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.avm).centerCrop().into(viewHolder.avatar);

        viewHolder.imageContent.setOnClickListener(new PlaceholderClickListener(this));

        if (!TextUtils.isEmpty(item.getCity())) {
            viewHolder.imageContent.setVisibility(View.VISIBLE);
            viewHolder.textContent.setVisibility(View.GONE);
            requestManager.load(item.getSignature())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.aw1).override(200, 200)
                    .centerCrop().into(viewHolder.imageContent);
        } else {
            viewHolder.imageContent.setVisibility(View.GONE);
            viewHolder.textContent.setVisibility(View.VISIBLE);
            viewHolder.textContent.setText(ExpressionUtil.buildExpression(context, item.getNickName()));
        }
        viewHolder.nameText.setText(DateUtil.formatDateTime(item.getLastLogin()));

        if (item.isVip()) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
        }
        viewHolder.imageContent.setOnClickListener(new ItemTapListener(this, item));

        if (TextUtils.isEmpty(item.getCity())) {
            // Type-0 text rows use ItemCopyLongClickListener, where type-1 rows use
            // ItemLongClickListener.
            itemView.setOnLongClickListener(new ItemCopyLongClickListener(this, item));
        } else {
            itemView.setOnLongClickListener(null);
        }
        return itemView;
    }

    /**
     * Holder for type-1 rows. Besides the shared fields, it keeps the status icon, action icon and
     * tip text that getVisitCount toggles.
     */
    private static class SelfItemHolder {
        FrameLayout container;
        TextView nameText, textContent;
        ImageView statusIcon, actionIcon, imageContent, avatar;
        TextView tipText;
    }

    /**
     * Holder for type-0 rows, with no status widgets.
     */
    private static class OtherItemHolder {
        FrameLayout container;
        TextView nameText, textContent;
        ImageView imageContent, avatar;
    }
}
