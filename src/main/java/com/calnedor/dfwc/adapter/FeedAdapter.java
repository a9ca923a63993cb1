/*
 * Binds a list of MatchDynamicPair items into rows of one layout. Each row shows the match's userA
 * with avatar, name and sex icon; the subtitle text, optionally led by a clickable reply-to name
 * taken from userB; a relative time; and a preview of the post from getDynamic, either its first
 * picture or its text. onBindViewHolder hands each holder the adapter's activity, image
 * RequestManager and current item listener, plus a new FeedReplyTargetClickListener for that item.
 * That listener reads the package-visible context to open userB's page. Row and preview taps go
 * through RootClickListener and ReplyClickListener to the item listener with the holder's
 * position.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.LinkSpan;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import java.util.List;
import java.util.Random;

/**
 * Lists comments, each shown with the commented post's picture or text.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    private List<MatchDynamicPair> items;
    private RequestManager requestManager;
    private BaseActivity activity;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Not private, because FeedReplyTargetClickListener reads it to open the user page.
     */
    Context context;

    /**
     * The context must be a BaseActivity because it is cast to one here, so any other Context
     * throws ClassCastException.
     */
    public FeedAdapter(final Context context, List<MatchDynamicPair> items, RequestManager requestManager) {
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
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f9, parent, false);
        FeedViewHolder holder = new FeedViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        MatchDynamicPair item = items.get(position);
        // A new reply-target listener is built on each bind so the name span opens the page for
        // the item now shown in this row, not one bound to it earlier.
        holder.bind(item, activity, requestManager, listener, new FeedReplyTargetClickListener(this, item));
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
    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView nameText, replyText, contentText;
        TextView timeText;
        View rootView, divider;
        ImageView picture;

        public FeedViewHolder(View view) {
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

        public void bind(MatchDynamicPair item, FragmentActivity activity, RequestManager requestManager,
                         OnItemClickListener listener, View.OnClickListener avatarClickListener) {
            // With a listener, taps on the row and on the text preview both report the holder's
            // position; without one, only the row's click listener is cleared.
            if (listener != null) {
                rootView.setOnClickListener(new RootClickListener(this, listener));
                replyText.setOnClickListener(new ReplyClickListener(this, listener));
            } else {
                rootView.setOnClickListener(null);
            }
            avatarView.setOnClickListener(new ProfileClickListener(activity, item.getMatch().getUserA()));

            // The post shows its first picture, or else its text on a coloured background
            if (item.getDynamic().getPics().size() > 0) {
                replyText.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                // Only the small version of the first picture is loaded, and the list element is
                // cast to PicData.
                requestManager
                        .load(((PicData) item.getDynamic().getPics().get(0)).smallPic.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.aw1)
                        .centerCrop()
                        .into(picture);
            } else {
                replyText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getDynamic().getBgColor())) {
                    // Color.parseColor throws IllegalArgumentException if the stored colour string
                    // cannot be parsed.
                    replyText.setBackgroundColor(Color.parseColor(item.getDynamic().getBgColor()));
                } else {
                    String[] colors = activity.getResources().getStringArray(R.array.c);
                    // nextInt(8) gives an index from 0 to 7, so the array needs at least eight
                    // entries. A new colour is picked on each bind, so the same post can change
                    // colour when its row is rebound.
                    String bgColor = colors[new Random().nextInt(8)];
                    replyText.setBackgroundColor(Color.parseColor(bgColor));
                }
                picture.setVisibility(View.GONE);
                replyText.setText(ExpressionUtil.buildExpression(activity, item.getDynamic().getContent()));
            }
            rootView.setBackgroundColor(Color.WHITE);
            nameText.setText(item.getMatch().getUserA().nickName);
            // The thumbnail request loads the same URL with centre crop while the main request
            // completes.
            requestManager
                    .load(item.getMatch().getUserA().avatar.thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(requestManager.load(item.getMatch().getUserA().avatar.thumbnailPic.url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop())
                    .centerCrop()
                    .into(avatarView);
            // Any sex other than 1 (male) gets the second icon.
            if (item.getMatch().getUserA().sex == 1) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
            } else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            //添加回复对象
            if (item.getMatch().getUserB() != null && item.getMatch().getUserB().userId != -1) {
                // Reached only when userB exists and its userId is not -1. When userB is the
                // signed-in user in DFWCApplication.userNo, 我 is shown instead of the nickname.
                String name = item.getMatch().getUserB().userId == DFWCApplication.userNo ? "我" : item.getMatch().getUserB().nickName;
                String prefix = "回复" + name + ":";
                SpannableString replyTo = new SpannableString(prefix);
                spanBuilder.append(replyTo);
                LinkSpan issuerSpan = new LinkSpan(name);
                issuerSpan.setColor(0xffe04b2b);
                // The span runs from index 2, after the two characters of 回复, to length - 1,
                // before the colon, so it covers only the name. For example, with name 我 the
                // prefix 回复我: has length 4 and the span covers index 2 to 3.
                spanBuilder.setSpan(issuerSpan, 2, prefix.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                issuerSpan.setClickListener(avatarClickListener);
            }

            // LinkMovementMethod lets clickable spans in this text receive taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());

            // The reply prefix, if any, comes first, followed by the subtitle with expressions
            // built by ExpressionUtil.
            contentText.setText(spanBuilder.append(ExpressionUtil.buildExpression(activity, item.getMatch().getSubtitle())));
            divider.setBackgroundColor(0xffe6e6e6);
            // The match title is what formatTimeAgo reads as the timestamp.
            timeText.setText(RelativeTimeUtils.formatTimeAgo(item.getMatch().getTitle()));
        }

    }

}
