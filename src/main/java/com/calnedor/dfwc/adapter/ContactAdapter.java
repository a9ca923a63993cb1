/*
 * Shows one contact row per MessageItem, each with up to two contact lines in a panel that opens
 * and closes with an animation when the row is tapped. Open rows are tracked by user id in
 * expandedIds, oldest first, and expandedViews maps each open id to the row view that currently
 * shows it. bind restores each row's open or closed look from expandedIds as rows are recycled.
 * ExpandClickListener updates both collections on every tap and closes the oldest open row first
 * once maxExpanded rows are open. AnimationUtil measures and animates the panel, and it shares the
 * open height with bind through the R.id.r tag.
 */
package com.calnedor.dfwc.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cap on open panels: with 1, opening a row closes the one already open. At 0 or below, no row
     * is closed to make room and expandedViews is not filled.
     */
    private int maxExpanded = 1;
    /**
     * Open user ids in the order they were opened; index 0 is the one closed first.
     */
    private List<Long> expandedIds;
    /**
     * Maps a user id to the row view showing that open user; the row's R.id.m tag leads to its
     * panel.
     */
    private LongSparseArray<View> expandedViews;
    Context context;
    List<MessageItem> items;
    RequestManager imageManager;
    OnItemClickListener recommendListener;

    public ContactAdapter(Context context, List<MessageItem> items, RequestManager imageManager) {
        this.context = context;
        this.items = items;
        this.imageManager = imageManager;
        expandedIds = new ArrayList<>();
        expandedViews = new LongSparseArray<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        contactViewHolder.bind(items.get(position), imageManager);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).user.userId;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent passed, the layout params on the row layout's root are applied.
        View parentView = LayoutInflater.from(context).inflate(R.layout.bl, parent, false);
        // The listener is captured when the holder is built, so setRecommendListener must run
        // before rows are created for it to reach them.
        return new ContactViewHolder(parentView, recommendListener);
    }

    public void setRecommendListener(OnItemClickListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        @BindView(R.id.mz)
        RoundedImageView ivHeadImg;
        @BindView(R.id.n0)
        TextView tvFriendListName;
        @BindView(R.id.n1)
        ImageView ivFriendSex;
        @BindView(R.id.n2)
        TextView tvFriendListLocationAgeJob;
        @BindView(R.id.i1)
        TextView tvRecommenduseTel;
        @BindView(R.id.i4)
        TextView tvRecommenduseWechat;
        @BindView(R.id.i0)
        FrameLayout lvRecommenduseTel;
        @BindView(R.id.i3)
        FrameLayout lvRecommenduseWechat;
        @BindView(R.id.p2)
        View lvItem;
        @BindView(R.id.p4)
        View lvExpandItem;
        @BindView(R.id.p3)
        ImageView ivEnterindicator;
        @BindView(R.id.p5)
        View divider;

        ContactViewHolder(View v, OnItemClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            this.listener = listener;
            ivHeadImg.setOnClickListener(new ContactClickListener(this, ContactAdapter.this, listener));
            // Lets a stored row view lead back to its panel when another row's tap needs to close
            // it.
            itemView.setTag(R.id.m, lvExpandItem);
        }

        void bind(final MessageItem messageItem, RequestManager imageManager) {
            UserBaseInfo userBaseInfo = messageItem.user;
            // Joins city, age with its suffix, and jobDesc with bullets, so city A, age 25 and job
            // B read "A • 25岁 • B"; a null field prints as null.
            tvFriendListLocationAgeJob.setText(userBaseInfo.city + " • " + userBaseInfo.age + "岁 • " + userBaseInfo.jobDesc);
            // The same avatar URL is requested both as a thumbnail and as the full image, both
            // center-cropped and cached from source, with a placeholder shown meanwhile; avatar
            // and thumbnailPic must not be null.
            imageManager.load(userBaseInfo.avatar.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.avm)
                    .thumbnail(imageManager.load(userBaseInfo.avatar.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()).centerCrop().into(ivHeadImg);
            tvFriendListName.setText(userBaseInfo.nickName);
            // accountType 1 and any other value each pick from their own pair of name-end icons,
            // and sexText picks within that pair; sexText must not be null because equals is
            // called on it.
            if (userBaseInfo.accountType == 1) {
                if (userBaseInfo.sexText.equals("男")) {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axo, 0);
                } else {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.b56, 0);
                }
            } else {
                if (userBaseInfo.sexText.equals("男")) {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
            }
            // The divider appears only when both contact lines are shown.
            if (!TextUtils.isEmpty(messageItem.url) && !TextUtils.isEmpty(messageItem.thumb)) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(messageItem.url)) {
                lvRecommenduseTel.setVisibility(View.GONE);
            } else {
                tvRecommenduseTel.setText(messageItem.url);
                lvRecommenduseTel.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(messageItem.thumb)) {
                lvRecommenduseWechat.setVisibility(View.GONE);
            } else {
                tvRecommenduseWechat.setText(messageItem.thumb);
                lvRecommenduseWechat.setVisibility(View.VISIBLE);
            }
            ivEnterindicator.setVisibility(View.VISIBLE);
            // Keeps expandedViews pointing at the views now on screen. An open user's id is mapped
            // to this row, and a mapping left over from the user this recycled row showed before
            // is dropped, so closing that user later does not shrink this row.
            if (maxExpanded > 0) {
                if (expandedIds.contains(userBaseInfo.userId)) {
                    expandedViews.put(userBaseInfo.userId, itemView);
                } else if (expandedViews.indexOfValue(itemView) > -1) {
                    if (!expandedIds.contains(userBaseInfo.userId)) {
                        expandedViews.removeAt(expandedViews.indexOfValue(itemView));
                    }
                }
            }
            // The panel carries the user id, boxed as a Long, for ExpandClickListener to read.
            lvExpandItem.setTag(userBaseInfo.userId);
            // The panel is measured afresh for this user's lines, not opened to a height kept for
            // the user the row showed before.
            lvExpandItem.setTag(R.id.r, null);
            // A negative WRAP_CONTENT height makes expand measure the panel with an unspecified
            // height spec instead of a fixed one.
            lvExpandItem.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lvItem.setOnClickListener(new ExpandClickListener(lvExpandItem, ivEnterindicator));
            // Open state comes from expandedIds alone, so a recycled row shows its new user's
            // state rather than the state its last animation left.
            lvExpandItem.setVisibility(!expandedIds.contains(userBaseInfo.userId) ? View.GONE : View.VISIBLE);
            if (expandedIds.contains(userBaseInfo.userId)) {
                ivEnterindicator.setBackgroundResource(R.drawable.aid);
            } else {
                ivEnterindicator.setBackgroundResource(R.drawable.aie);
            }
        }
    }

    private static class AnimationUtil {

        /**
         * Returns an unstarted ValueAnimator counting from start to end, with each update handed
         * to a HeightAnimatorUpdater for v.
         */
        public static ValueAnimator createHeightAnimator(View v, int start, int end) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.addUpdateListener(new HeightAnimatorUpdater(v));
            return animator;
        }

        /**
         * Measures before animating: a fixed width or height of 0 or more becomes an EXACTLY spec,
         * while the negative MATCH_PARENT and WRAP_CONTENT measure unspecified. For example, a
         * panel 300 px wide with WRAP_CONTENT height is measured at exactly 300 wide and at its
         * natural height. The animation runs from 0 to the height recorded in R.id.r, or to the
         * measured height when none is recorded.
         */
        public static void expand(View view) {
            view.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (layoutParams.width >= 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            }
            if (layoutParams.height >= 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            }
            view.measure(widthSpec, heightSpec);
            Integer immutableHeight = (Integer) view.getTag(R.id.r);
            if (immutableHeight != null) {
                createHeightAnimator(view, 0, immutableHeight).start();
            } else {
                createHeightAnimator(view, 0, view.getMeasuredHeight()).start();
            }
        }

        /**
         * Animates from the view's current laid-out height down to 0, with a HideAfterAnimator
         * attached to the animator.
         */
        public static void collapse(View view) {
            int height = view.getHeight();
            view.getWidth();
            Integer immutableHeight = (Integer) view.getTag(R.id.r);
            if (immutableHeight == null) {
                // The full height is recorded on the first collapse after a bind. Later expands
                // of the same row reuse it.
                view.setTag(R.id.r, height);
            }
            ValueAnimator animator = createHeightAnimator(view, height, 0);
            animator.addListener(new HideAfterAnimator(view));
            animator.start();
        }
    }

    class ExpandClickListener implements View.OnClickListener {
        private View expandView;
        ImageView indicator;

        private ExpandClickListener(View expandView, ImageView indicator) {
            this.expandView = expandView;
            this.indicator = indicator;
        }

        @Override
        public void onClick(View v) {
            // Whether the row is open is read from the panel's visibility, not from expandedIds.
            boolean isExpanded = expandView.getVisibility() == View.VISIBLE;
            if (!isExpanded && maxExpanded > 0) {
                Long expandedId;
                View expanded;
                // With maxExpanded 1 and user A open, tapping B finds expandedIds holding only A.
                // It closes A's panel if A's row is still mapped and drops A before B opens; if
                // A's row was recycled, only the id is dropped.
                if (expandedIds.size() >= maxExpanded) {
                    expandedId = expandedIds.get(0);
                    expanded = expandedViews.get(expandedId);
                    if (expanded != null) {
                        View expandedExpandView = (View) expanded.getTag(R.id.m);
                        indicator.animate().setListener(
                                new CollapseSiblingListener(this));
                        AnimationUtil.collapse(expandedExpandView);
                        expandedViews.remove(expandedIds.get(0));
                    }
                    // Passing a Long object removes by value, not by index; the same holds for the
                    // Object tag passed on the close path.
                    expandedIds.remove(expandedIds.get(0));
                }
            }
            if (isExpanded) {
                ViewPropertyAnimator animator = indicator.animate();
                animator.setListener(new CollapseEndListener(this));
                animator.start();
                AnimationUtil.collapse(expandView);
                expandedIds.remove(expandView.getTag());
                expandedViews.delete((Long) expandView.getTag());
            } else {
                ViewPropertyAnimator animator = indicator.animate();
                animator.setListener(new ExpandEndListener(this));
                animator.start();
                AnimationUtil.expand(expandView);
                expandedIds.add((Long) expandView.getTag());
                if (maxExpanded > 0) {
                    // The panel's parent is stored as the row view, so the panel must be a direct
                    // child of the row root for the later R.id.m lookup to find it.
                    View expanded = (View) expandView.getParent();
                    expandedViews.put((Long) expandView.getTag(), expanded);
                }
            }
        }
    }
}
