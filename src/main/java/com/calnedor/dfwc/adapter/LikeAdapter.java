/*
 * Binds a list of MessagePair items into rows of the same layout FeedAdapter inflates. Each row
 * shows getMessage().user with avatar, name and sex icon; the fixed text 赞了你的动态; the message's
 * relative createTime; and a preview of the post returned by getUser(), either its first picture
 * or its text. onBindViewHolder passes each holder the adapter's activity, image RequestManager
 * and current item listener. Row and preview taps go through LikeRootClickListener and
 * LikeReplyClickListener to that listener with the holder's position, while the avatar opens the
 * user's profile.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.MessagePair;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import java.util.List;
import java.util.Random;

/**
 * Lists likes on the user's posts, each shown with the liked post's picture or text.
 */
public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.LikeViewHolder> {

    private List<MessagePair> items;
    private RequestManager requestManager;
    private BaseActivity activity;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context must be a BaseActivity because it is cast to one here, so any other Context
     * throws ClassCastException.
     */
    public LikeAdapter(final Context context, List<MessagePair> items, RequestManager requestManager) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.activity = (BaseActivity) context;
        this.requestManager = requestManager;
    }

    /**
     * Ids equal positions, so an item's id shifts when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f9, parent, false);
        LikeViewHolder holder = new LikeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        holder.bind(items.get(position), activity, requestManager, listener);
    }

    /**
     * Every row uses the same view type, so any holder can be reused for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Read only when a row is bound, so rows already on screen keep their previous listener until
     * they are bound again.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up its child views once in the constructor; bind then refills them for one item each
     * time the row is reused.
     */
    public static class LikeViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView nameText, replyText, contentText;
        TextView timeText;
        View rootView, divider;
        ImageView picture;

        public LikeViewHolder(View view) {
            super(view);
            this.rootView = view;
            avatarView = (RoundedImageView) view.findViewById(R.id.a2i);
            nameText = (TextView) view.findViewById(R.id.a2j);
            picture = (ImageView) view.findViewById(R.id.a2r);
            replyText = (TextView) view.findViewById(R.id.px);
            contentText = (TextView) view.findViewById(R.id.pq);
            divider = view.findViewById(R.id.a2p);
            timeText = (TextView) view.findViewById(R.id.a2q);
        }

        public void bind(MessagePair item, FragmentActivity activity, RequestManager requestManager,
                         OnItemClickListener listener) {
            // With a listener, taps on the row and on the text preview both report the holder's
            // position; without one, only the row's click listener is cleared.
            if (listener != null) {
                rootView.setOnClickListener(new LikeRootClickListener(this, listener));
                replyText.setOnClickListener(new LikeReplyClickListener(this, listener));
            } else {
                rootView.setOnClickListener(null);
            }
            // The avatar opens the profile of the message's user, independent of the item
            // listener.
            avatarView.setOnClickListener(new ProfileClickListener(activity, item.getMessage().user));

            // The post shows its first picture, or else its text on a coloured background
            if (item.getUser().getPics().size() > 0) {
                replyText.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                // Only the small version of the first picture is loaded, and the list element is
                // cast to PicData.
                requestManager
                        .load(((PicData) item.getUser().getPics().get(0)).smallPic.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.aw1)
                        .centerCrop()
                        .into(picture);
            } else {
                replyText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getUser().getBgColor())) {
                    // Color.parseColor throws IllegalArgumentException if the stored colour string
                    // cannot be parsed.
                    replyText.setBackgroundColor(Color.parseColor(item.getUser().getBgColor()));
                } else {
                    String[] colors = activity.getResources().getStringArray(R.array.c);
                    // nextInt(8) gives an index from 0 to 7, so the array needs at least eight
                    // entries. A new colour is picked on each bind, so the same post can change
                    // colour when its row is rebound.
                    String bgColor = colors[new Random().nextInt(8)];
                    replyText.setBackgroundColor(Color.parseColor(bgColor));
                }
                picture.setVisibility(View.GONE);
                replyText.setText(ExpressionUtil.buildExpression(activity, item.getUser().getContent()));
            }
            rootView.setBackgroundColor(Color.WHITE);
            nameText.setText(item.getMessage().user.nickName);
            requestManager
                    .load(item.getMessage().user.avatar.thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(requestManager.load(item.getMessage().user.avatar.thumbnailPic.url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop())
                    .centerCrop()
                    .into(avatarView);
            // Only the exact text 男 selects the first icon; a null sexText or any other value gets
            // the second.
            if (item.getMessage().user.sexText != null && item.getMessage().user.sexText.equals("男")) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
            } else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

            contentText.setMovementMethod(LinkMovementMethod.getInstance());

            // The body is the same fixed text for every like.
            contentText.setText("赞了你的动态");
            divider.setBackgroundColor(0xffe6e6e6);
            // The message's createTime is what formatTimeAgo turns into relative time.
            timeText.setText(RelativeTimeUtils.formatTimeAgo(item.getMessage().createTime));
        }

    }
}
