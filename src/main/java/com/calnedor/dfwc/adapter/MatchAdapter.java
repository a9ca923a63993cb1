package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.util.DateUtil;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 配对列表Adapter
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

    private List<ConversationRow> items;
    private RequestManager requestManager;
    private BaseActivity activity;
    private OnItemClickListener listener;
    private DeleteListener deleteListener;
    private UnpairListener unpairListener;
    private LayoutInflater inflater;
    private Context context;
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);

    public MatchAdapter(BaseActivity context, List<ConversationRow> items, RequestManager requestManager) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.activity = context;
        this.requestManager = requestManager;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fk, parent, false);
        MatchViewHolder holder = new MatchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        ConversationRow item = items.get(position);
        holder.bind(item, activity, requestManager, listener, unpairListener, deleteListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so a single constant view type is enough.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setUnpairListener(UnpairListener unpairListener) {
        this.unpairListener = unpairListener;
    }

    /**
     * Also builds the row's long-press context menu.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        RoundedImageView avatarView;
        TextView nameText, contentText;
        TextView timeText;
        View divider;
        ImageView statusIcon;
        BGABadgeLinearLayout badgeView;
        FragmentActivity activity;
        DeleteListener deleteListener;
        UnpairListener unpairListener;
        /**
         * Set by bind. The avatar listener and the context menu read these when the event happens,
         * so they act on the last row bound. All are null until the first bind.
         */
        ConversationRow item;

        public MatchViewHolder(View view) {
            super(view);
            avatarView = (RoundedImageView) view.findViewById(R.id.yd);
            nameText = (TextView) view.findViewById(R.id.ye);
            timeText = (TextView) view.findViewById(R.id.yh);
            contentText = (TextView) view.findViewById(R.id.a1s);
            divider = view.findViewById(R.id.yi);
            badgeView = (BGABadgeLinearLayout) view.findViewById(R.id.a3y);
            statusIcon = (ImageView) view.findViewById(R.id.a3z);

            // Created once per holder rather than per bind, which is why the listener reads
            // holder.item at click time.
            avatarView.setOnClickListener(new MatchAvatarClickListener(this));
        }

        public void bind(ConversationRow item, final FragmentActivity activity, RequestManager requestManager,
                         OnItemClickListener listener, UnpairListener unpairListener, DeleteListener deleteListener) {
            this.item = item;
            this.activity = activity;
            this.deleteListener = deleteListener;
            this.unpairListener = unpairListener;
            if (listener != null) {
                itemView.setOnClickListener(new MatchItemClickListener(this, listener));
            } else {
                itemView.setOnClickListener(null);
            }
            // A long press builds its menu from whatever item is bound at that moment.
            itemView.setOnCreateContextMenuListener(MatchViewHolder.this);
            requestManager
                    .load(item.getFriend().getAvatar().thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(requestManager.load(item.getFriend().getAvatar().thumbnailPic.url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop())
                    .centerCrop()
                    .into(avatarView);

            itemView.setBackgroundColor(Color.WHITE);
            nameText.setText(item.getFriend().getNickName());
            // Account type 1 and gender 1 each pick their own name icon
            if (item.getFriend().getAccountType() == 1) {
                // Each of the four account type and gender pairs has its own icon, set on every
                // bind.
                if (item.getFriend().getSex() == 1) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axo, 0);
                } else {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.b56, 0);
                }
            } else {
                if (item.getFriend().getSex() == 1) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
            }
            nameText.setTextColor(0xff2e2e2e);
            if (item.getMessage().getContentType() == 1) {//如果是提示消息
                // Account type 1 shows the friend's intro in grey. Other accounts show the pairing
                // date in the accent colour.
                if (item.getFriend().getAccountType() == 1) {
                    contentText.setTextColor(0xffaeaeae);
                    contentText.setText(item.getFriend().getSignature());
                } else {
                    contentText.setTextColor(0xffe04b2b);
                    contentText.setText("配对于" + DateUtil.monthDayFormat.format(item.getMessage().getTime()));
                }
            } else {
                contentText.setTextColor(0xffaeaeae);
                StringBuilder builder = new StringBuilder();
                // Send status 1 and 2 and red packets (content type 10) each show an icon
                if (item.getMessage().getSendStatus() == 1) {
                    // Send status is checked before content type, so a type 10 message with send
                    // status 1 or 2 shows the status icon.
                    statusIcon.setImageResource(R.drawable.ay3);
                    statusIcon.setVisibility(View.VISIBLE);
                } else if (item.getMessage().getSendStatus() == 2) {
                    statusIcon.setImageResource(R.drawable.ay2);
                    statusIcon.setVisibility(View.VISIBLE);
                } else if (item.getMessage().getContentType() == 10) {
                    statusIcon.setImageResource(R.drawable.b12);
                    statusIcon.setVisibility(View.VISIBLE);
                } else {
                    statusIcon.setVisibility(View.GONE);
                }
                // An image takes precedence over content type 10. Type 10 content must parse as a
                // JSON object.
                if (item.getMessage().getImage() != null) {
                    builder.append("[图片]");
                } else if (item.getMessage().getContentType() == 10) {
                    builder.append(JSON.parseObject(item.getMessage().getContent()).getString("redpacketdesc"));
                } else {
                    builder.append(item.getMessage().getContent());
                }
                contentText.setText(builder);
            }
            divider.setBackgroundColor(0xffe6e6e6);
            timeText.setText(DateUtil.formatRelativeTime(item.getMessage().getDisplayTime()));
            // Counts above 99 show an image badge instead of a number. For example, 150 shows the
            // image and 7 shows "7". Zero or less takes the else branch.
            if (item.getSession().getUnreadMsgCount() > 0) {//未读消息
                if (item.getSession().getUnreadMsgCount() > 99) {
                    // The bitmap is decoded again on every bind of such a row.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ayr);
                    badgeView.showDrawableBadge(bitmap);
                } else {
                    badgeView.showTextBadge(item.getSession().getUnreadMsgCount() + "");
                }
            } else {
                badgeView.hiddenBadge();
            }
        }

        /**
         * There is one listener per holder. It reads holder.item when a menu entry is tapped.
         */
        private final MenuItem.OnMenuItemClickListener menuItemListener = new MatchMenuItemClickListener(this);

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            // No menu is offered before the first bind.
            if (item != null) {
                if (item.getFriend().getAccountType() != 1) {
                    // Ids 1 and 2 must match the cases in MatchMenuItemClickListener. Account type
                    // 1 rows get no unpair entry.
                    menu.add(R.id.u, 1, 0, "解除配对")
                            .setOnMenuItemClickListener(menuItemListener);
                }
                menu.add(R.id.f, 2, 0, "删除")
                        .setOnMenuItemClickListener(menuItemListener);
            }
        }

    }

    /**
     * Called with the row whose context menu chose delete.
     */
    public interface DeleteListener {
        void onDelete(ConversationRow row);
    }

    /**
     * Called with the row whose context menu chose unpair.
     */
    public interface UnpairListener {
        void onUnpair(ConversationRow row);
    }
}
