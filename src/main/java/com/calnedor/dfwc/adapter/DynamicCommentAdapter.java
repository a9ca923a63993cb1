/*
 * Feeds a ListView with the comment rows of one post, plus either a single status row or a
 * trailing footer row. Five status flags (loading, noComment, error, networkError, dynamicDeleted)
 * and two footer flags decide the row count and the row types. Any status flag collapses the list
 * to one status row. A footer flag appends one footer row after the comments. With no flag set,
 * only comments are shown. getView inflates one of three holders by type, keeps it in the view tag
 * for reuse, and binds it from the flags or the comment list.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.LinkSpan;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

/**
 * 动态评论列表Adapter
 */
public class DynamicCommentAdapter extends BaseAdapter {
    //Data
    Context context;
    /**
     * Image loader for avatars; it is handed to each CommentViewHolder.bind call.
     */
    RequestManager glide;
    /**
     * Held by reference, not copied. getCount, getItemViewType and getView read it on every call,
     * so changes to it show up at the next redraw.
     */
    List<MatchInfo> comments;
    /**
     * While any of loading, noComment, error, networkError or dynamicDeleted is true, the list
     * shows one status row and no comments. The setters below keep at most one of them true, but
     * the fields are public and can also be written directly.
     */
    public boolean loading = false; // 加载中的状态
    public boolean noComment = false; //无评论的状态
    public boolean error = false;
    public boolean networkError = false; //网络错误的状态
    /**
     * Either footer flag adds one footer row after the comments when no status flag is set.
     * setFooterEnd and setFooterLoading keep the two from both being true.
     */
    public boolean footerEnd = false;
    public boolean footerLoading = false;
    public boolean dynamicDeleted = false;
    private CommentClickListener commentClickListener;

    /**
     * Set via setFooterListener and handed to FooterViewHolder.bind on every getView for the
     * footer row.
     */
    FooterListener footerListener;
    /**
     * Set via setRetryListener and handed to LoadingViewHolder.showState on every getView for the
     * status row.
     */
    RetryListener retryListener;


    public interface CommentClickListener {
        void onCommentClick(MatchInfo comment);
    }

    public DynamicCommentAdapter(Context context, RequestManager glide, List<MatchInfo> comments) {
        this.context = context;
        this.glide = glide;
        this.comments = comments;
    }

    /**
     * Turning loading on clears the other four status flags, so the loading state wins. Turning it
     * off leaves them as they are; with none set, the list goes back to showing comments.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            noComment = false;
            networkError = false;
            error = false;
            dynamicDeleted = false;
        }
    }

    /**
     * Setting footerEnd clears footerLoading; clearing footerEnd leaves footerLoading alone.
     * setFooterLoading mirrors this.
     */
    public void setFooterEnd(boolean footerEnd) {
        this.footerEnd = footerEnd;
        if (footerEnd) {
            footerLoading = false;
        }
    }

    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
        if (footerLoading) {
            footerEnd = false;
        }
    }

    /**
     * Clears all five status flags but not the footer flags, so the comments and any footer become
     * visible again.
     */
    public void reset() {
        noComment = false;
        networkError = false;
        error = false;
        loading = false;
        dynamicDeleted = false;
    }

    /**
     * Each of these state setters raises one status flag and clears the other four, so getView
     * shows exactly that state.
     */
    public void setNoComment() {
        noComment = true;
        networkError = false;
        error = false;
        loading = false;
        dynamicDeleted = false;
    }

    public void setError() {
        noComment = false;
        networkError = false;
        error = true;
        loading = false;
        dynamicDeleted = false;
    }

    public void setNetworkError() {
        noComment = false;
        networkError = true;
        error = false;
        loading = false;
        dynamicDeleted = false;
    }

    /**
     * dynamicDeleted has no branch of its own in getView. With the other flags cleared, it reaches
     * the final else and shows state 6, the deleted tip.
     */
    public void setDynamicDeleted() {
        dynamicDeleted = true;
        noComment = false;
        networkError = false;
        error = false;
        loading = false;
    }

    /**
     * Status flags give one row; a footer flag gives the comments plus one footer row; otherwise
     * only the comments count. Example: 4 comments with footerLoading give 5 rows, the last being
     * the footer. The flag order must match getItemViewType.
     */
    @Override
    public int getCount() {
        int count = 1;
        if (loading || networkError || error || noComment || dynamicDeleted) {
            count = 1;
        } else if (footerEnd || footerLoading) {
            count = comments.size() + 1;
        } else {
            count = comments.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    /**
     * Reads straight from the list with no offset, because comment rows always come first.
     */
    public MatchInfo getComment(int position) {
        return comments.get(position);
    }

    /**
     * The id is just the position, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Types follow getItemViewType: 0 inflates a comment row, 2 a footer row, and any other value
     * (1) the status row. Views are inflated against the parent for layout params but not
     * attached, since ListView attaches them itself.
     */
    private BaseViewHolder createViewHolder(ViewGroup parent, int type) {
        BaseViewHolder holder = null;
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c3, parent, false);
            holder = new CommentViewHolder(view, context);
        } else if (type == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dr, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bi, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        int viewType = getItemViewType(position);
        // A holder is created only when ListView has no view to recycle; a recycled view already
        // carries its holder in the tag. ListView recycles per view type, so the cast holder
        // matches viewType.
        if (convertView == null) {
            holder = createViewHolder(parent, viewType);
            holder.itemView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        View itemView = holder.itemView;

        if (viewType == 0) {
            // Type 0 is only returned for positions below comments.size(), so this index is in
            // range.
            MatchInfo comment = comments.get(position);
            ((CommentViewHolder) holder).bind(comment, context, glide, commentClickListener);
        } else if (viewType == 2) {
            ((FooterViewHolder) holder).bind(footerEnd, footerLoading, footerListener);
        } else {
            // Status priority is noComment, then error, then networkError, then loading. With none
            // of these set (dynamicDeleted), state 6 shows the deleted tip. The local named
            // loading shadows the field, hence this.loading below.
            LoadingViewHolder loading = (LoadingViewHolder) holder;
            if (noComment) {
                loading.showState(3, retryListener);
            } else if (error) {
                loading.showState(4, retryListener);
            } else if (networkError) {
                loading.showState(5, retryListener);
            } else if (this.loading) {
                loading.showState(1, retryListener);
            } else {
                loading.showState(6, retryListener);
            }
        }
        return itemView;
    }

    /**
     * Three types, 0 to 2; ListView needs every value from getItemViewType to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Uses the same flag order as getCount. With a footer flag set, the position just past the
     * last comment is the footer. Example: with 4 comments, position 4 gives 2 and positions 0 to
     * 3 give 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if (loading || networkError || error || noComment || dynamicDeleted) {
            type = 1;
        } else if (footerEnd || footerLoading) {
            type = position >= comments.size() ? 2 : 0;
        } else {
            type = 0;
        }
        return type;
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.commentClickListener = listener;
    }

    public void setFooterListener(FooterListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Common base so getView can keep any holder in the view tag and reach its root view.
     */
    private static class BaseViewHolder {
        View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Binds one comment row: avatar, nickname with a trailing icon, relative time, profile line,
     * and content with an optional reply prefix. Listeners on the row and the content view are
     * attached once in the constructor, with this holder passed to each.
     */
    static class CommentViewHolder extends BaseViewHolder {
        /**
         * Comment from the latest bind; it is replaced each time the row is reused.
         */
        MatchInfo comment;

        @BindView(R.id.js)
        RoundedImageView ivHeadImg;
        @BindView(R.id.hy)
        TextView tvNickname;
        @BindView(R.id.pp)
        TextView tvCommentime;
        @BindView(R.id.po)
        TextView tvLocationAgeJob;
        @BindView(R.id.pn)
        ImageView ivSex;
        @BindView(R.id.pq)
        TextView tvCommentContent;
        @BindView(R.id.ik)
        View lvBottomDivider;

        CommentClickListener clickListener;
        Context context;
        ProfileClickListener userLinkListener;
        /**
         * One instance shared by every reply-name span built in bind.
         */
        View.OnClickListener replyClickListener;

        CommentViewHolder(View itemView, Context context) {
            super(itemView);
            // The fields must be bound before tvCommentContent gets its listener below; before
            // binding it is null.
            ButterKnife.bind(this, itemView);
            this.context = context;
            itemView.setOnClickListener(new CommentItemClickListener(this));
            tvCommentContent.setOnClickListener(new CommentOptionClickListener(this));
            userLinkListener = new ProfileClickListener(context, null);
            replyClickListener = new DebouncedCommentClickListener(this);

        }

        public void bind(MatchInfo comment, Context context, RequestManager glide, CommentClickListener clickListener) {
            this.comment = comment;
            this.clickListener = clickListener;
            // Reset to the default avatar first, so a reused row does not keep the previous user's
            // picture while the new one loads.
            ivHeadImg.setImageResource(R.drawable.avm);
            // 45dp converted to pixels for the current density; it is used as both the override
            // width and the override height.
            int roundingRadius = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45.0F);
            glide.load(comment.getUserA().avatar.thumbnailPic.url).error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(roundingRadius, roundingRadius)
                    .into(ivHeadImg);
            // A new profile listener on every bind, tied to this comment's author.
            ivHeadImg.setOnClickListener(new ProfileClickListener(context, comment.getUserA()));
            tvNickname.setText(comment.getUserA().nickName);
            tvNickname.setText(comment.getUserA().nickName);
            // accountType 1 and sexText together pick one of four trailing icons. sexText must be
            // non-null, because equals is called on it.
            if (comment.getUserA().accountType == 1) {
                if (comment.getUserA().sexText.equals("男")) {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axo, 0);
                } else {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.b56, 0);
                }
            } else {
                if (comment.getUserA().sexText.equals("男")) {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
            }
            tvCommentime.setText(RelativeTimeUtils.formatTimeAgo(comment.getTitle()));
            // The parts are joined as they are, so a null city or jobDesc prints as the text null.
            tvLocationAgeJob.setText(comment.getUserA().city + " • " + comment.getUserA().jobDesc + " • " + comment.getUserA().age + "岁");
            // Starts empty, so a comment without userB shows only its content.
            SpannableStringBuilder userBuilder = new SpannableStringBuilder();
            if (comment.getUserB() != null) {
                String linkName = comment.getUserB().nickName;
                // For a nickname "Ann", the text is "回复Ann:", which has 6 characters. The span
                // below runs from 2 to 5 and covers only the name, leaving the two-character
                // prefix and the trailing colon unstyled.
                String linkText = "回复" + linkName + ":";
                SpannableString linkNameSpan = new SpannableString(linkText);
                userBuilder.append(linkNameSpan);
                LinkSpan linkSpan = new LinkSpan(linkName);
                // Opaque ARGB colour for the name span.
                linkSpan.setColor(0xffff7c7c);
                userBuilder.setSpan(linkSpan, 2, linkText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                linkSpan.setClickListener(this.replyClickListener);
            }
            // Lets the TextView dispatch touches to clickable spans in its text.
            tvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The expression-built content is appended after the optional reply prefix, so the
            // prefix always comes first.
            tvCommentContent.setText(userBuilder.append(ExpressionUtil.buildExpression(context, comment.getSubtitle())));
        }
    }

    /**
     * Footer row holder. Its views are looked up with findViewById rather than Butter Knife, and
     * its background colour is set in code.
     */
    static class FooterViewHolder extends BaseViewHolder {
        TextView tvFooterLoading;
        TextView tvFooterEnd;

        FooterListener footerListener;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvFooterLoading = (TextView) itemView.findViewById(R.id.om);
            tvFooterEnd = (TextView) itemView.findViewById(R.id.xn);
            itemView.setOnClickListener(new FooterClickListener(this));
            itemView.setBackgroundColor(0xfff3f0f0);
        }

        /**
         * isFooterEnd is not read; only isFooterLoading decides which text is visible. The else
         * branch sets the click listener again, as the constructor does.
         */
        public void bind(boolean isFooterEnd, boolean isFooterLoading, FooterListener footerListener) {
            this.footerListener = footerListener;
            if (isFooterLoading) {
                tvFooterEnd.setVisibility(View.VISIBLE);
                tvFooterLoading.setVisibility(View.GONE);
            } else {
                tvFooterEnd.setVisibility(View.GONE);
                tvFooterLoading.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new FooterClickListener(this));
            }
        }
    }

    /**
     * Status row holder. One layout holds the loading, error, no-comment and deleted panels, and
     * showState makes one of them visible.
     */
    static class LoadingViewHolder extends BaseViewHolder {
        @BindView(R.id.ft)
        View lvLoading;
        @BindView(R.id.om)
        TextView tvLoading;
        @BindView(R.id.on)
        LinearLayout lvError;
        @BindView(R.id.oo)
        TextView tvErrorTip;
        @BindView(R.id.op)
        TextView tvErrorTip2;
        @BindView(R.id.or)
        LinearLayout lvNoComment;
        @BindView(R.id.os)
        ImageView ivNoComment;
        @BindView(R.id.ot)
        TextView tvNoCommentTip1;
        @BindView(R.id.ou)
        TextView tvNoCommentTip2;
        @BindView(R.id.ov)
        View lvDynamicDelTip;
        @BindView(R.id.ow)
        ImageView ivErrorPrompt;
        @BindView(R.id.ox)
        TextView tvDynamicDelTip;
        @BindView(R.id.oq)
        ImageView ivRetry;
        @BindView(R.id.ik)
        View lvBottomDivider;

        RetryListener retryListener;

        LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The retry tap is wired once here; showState replaces retryListener on every bind.
            ivRetry.setOnClickListener(new LoadingRetryClickListener(this));
        }

        /**
         * State codes: 1 is loading, 3 is no comment, 4 and 5 both show the error panel with the
         * same tip texts, and any other value shows the deleted tip. Every branch sets all four
         * panels, so a reused row never shows two at once.
         */
        void showState(int state, RetryListener listener) {
            this.retryListener = listener;
            if (state == 1) {
                lvLoading.setVisibility(View.VISIBLE);
                lvError.setVisibility(View.GONE);
                lvNoComment.setVisibility(View.GONE);
                lvDynamicDelTip.setVisibility(View.GONE);
            } else if (state == 4) {
                lvLoading.setVisibility(View.GONE);
                lvError.setVisibility(View.VISIBLE);
                lvNoComment.setVisibility(View.GONE);
                tvErrorTip.setText("网络出错啦");
                tvErrorTip2.setText("请检查您的手机是否联网");
                lvDynamicDelTip.setVisibility(View.GONE);
            } else if (state == 5) {
                lvLoading.setVisibility(View.GONE);
                lvError.setVisibility(View.VISIBLE);
                lvNoComment.setVisibility(View.GONE);
                tvErrorTip.setText("网络出错啦");
                tvErrorTip2.setText("请检查您的手机是否联网");
                lvDynamicDelTip.setVisibility(View.GONE);
            } else if (state == 3) {
                lvLoading.setVisibility(View.GONE);
                lvError.setVisibility(View.GONE);
                lvNoComment.setVisibility(View.VISIBLE);
                lvDynamicDelTip.setVisibility(View.GONE);
            } else {
                lvLoading.setVisibility(View.GONE);
                lvError.setVisibility(View.GONE);
                lvNoComment.setVisibility(View.GONE);
                lvDynamicDelTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback for the retry icon in the status row.
     */
    public interface RetryListener {
        void onRetry();
    }

    /**
     * Callback handed to the footer row holder.
     */
    public interface FooterListener {
        void onLoadMore();
    }

}
