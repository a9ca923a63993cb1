/*
 * Renders one feed post (a StatusBean) into a list row: the author header with avatar, badges,
 * time and info line, an optional tag strip and title, rich text content, a picture area that is
 * either a grid or one sized image, like and comment counts, and a strip of recent likers'
 * avatars. The host calls a() for the layout, then a(View) to look up the child views, then b() to
 * attach listeners and create the two ProfileClickListener binders, and only then a(StatusBean,
 * int) for each bind, because binding uses userBinder and the views. The listeners are created
 * once and each holds this item, so fields such as post that they can read always hold the most
 * recently bound post. Setters must run before a bind to affect it.
 */
package com.calnedor.dfwc.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GalleryAdapter;
import com.calnedor.dfwc.adapter.DynamicItemAdapter;
import com.calnedor.dfwc.adapter.UrlPhotoGridAdapter;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.CategoryResources;
import com.calnedor.dfwc.util.CropTransformation;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.LinkSpan;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.util.ScreenSizes;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.ClickSpanMovementMethod;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;

import d.a.a.a_2;

import java.util.ArrayList;

/**
 * One instance is rebound to many posts, so every bind must reset any view state an earlier post
 * may have changed.
 */
public class PostItem implements a_2<StatusBean> {
    /**
     * Grid picture URLs; the same list is cleared and refilled on each bind with several pictures
     * and handed to a fresh grid adapter.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Recent likers for the avatar strip, cleared and refilled on each bind that has any.
     */
    ArrayList<UserWithCount> topicItems = new ArrayList<>();

    protected Context context;

    protected View itemView;

    protected RequestManager imageLoader;

    GalleryAdapter topicAdapter;

    UrlPhotoGridAdapter imageAdapter;

    ProfileClickListener userBinder;

    /**
     * The post from the latest bind; replaced at the start of each a(StatusBean, int).
     */
    StatusBean post;

    /**
     * Created in b() and attached to the recommender-name span on every bind.
     */
    View.OnClickListener mentionClickListener;

    ProfileClickListener textBinder;

    ItemFilter tagListener;

    DynamicItemAdapter.PositionClickListener shareListener;

    DynamicItemAdapter.ChildClickListener praiseListener;

    DynamicItemAdapter.ItemClickListener moreListener;

    /**
     * When false the tag strip and title line stay hidden for every post type; set through
     * setShowFollow before binding.
     */
    boolean showFollow;

    RoundedImageView avatarView;

    TextView nameView;

    ImageView genderView;

    ImageView vipView;

    TextView infoView;

    TextView timeView;

    TextView followView;

    ScrollGridView imageGrid;

    ScrollGridView topicGrid;

    TextView contentView;

    TextView likeCountView;

    TextView commentCountView;

    ImageView likeIconView;

    /**
     * Optional; whether it is non-null at bind time decides if the overflow icon gets a click
     * handler.
     */
    PostActionListener postClickListener;

    ImageView singleImageView;
    TextView shareCountView;
    View topDivider;
    View bottomDivider;
    View footerDivider;
    View interactBar;
    TextView expandView;

    View bottomSpace;
    ImageView moreView;

    ImageView tagBgView;
    AnimImageView animView;
    ImageView verifiedView;

    /**
     * Keeps the context and Glide request manager; no views exist until a(View) runs.
     */
    public PostItem(Context context, RequestManager imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override public int a() {
        return R.layout.c4;
    }

    /**
     * Looks up every child view once from the inflated root; all later methods assume these fields
     * are set.
     */
    @Override public void a(View root) {
        this.itemView = root;
        this.avatarView = (RoundedImageView) itemView.findViewById(R.id.pr);
        this.nameView = (TextView) itemView.findViewById(R.id.ps);
        genderView = (ImageView) itemView.findViewById(R.id.pt);
        tagBgView = (ImageView) itemView.findViewById(R.id.q2);
        vipView = (ImageView) itemView.findViewById(R.id.pu);
        infoView = (TextView) itemView.findViewById(R.id.pv);
        timeView = (TextView) itemView.findViewById(R.id.q4);
        followView = (TextView) itemView.findViewById(R.id.q3);
        imageGrid = (ScrollGridView) itemView.findViewById(R.id.q0);
        topicGrid = (ScrollGridView) itemView.findViewById(R.id.q8);
        contentView = (TextView) itemView.findViewById(R.id.px);
        expandView = (TextView) itemView.findViewById(R.id.py);
        likeCountView = (TextView) itemView.findViewById(R.id.q_);
        commentCountView = (TextView) itemView.findViewById(R.id.qc);
        shareCountView = (TextView) itemView.findViewById(R.id.q1);
        likeIconView = (ImageView) itemView.findViewById(R.id.qa);
        verifiedView = (ImageView) itemView.findViewById(R.id.qd);
        animView = (AnimImageView) itemView.findViewById(R.id.qb);
        singleImageView = (ImageView) itemView.findViewById(R.id.pz);

        interactBar = itemView.findViewById(R.id.dv);
        bottomSpace = itemView.findViewById(R.id.q9);
        topDivider = itemView.findViewById(R.id.q7);
        bottomDivider = itemView.findViewById(R.id.qe);
        footerDivider = itemView.findViewById(R.id.q5);
        moreView = (ImageView) itemView.findViewById(R.id.pw);
    }

    /**
     * One-time setup after a(View): the handlers registered here hold this item and are not
     * recreated on rebind.
     */
    @Override public void b() {
        contentView.setOnClickListener(new ItemClickDelegate(this));

        textBinder = new ProfileClickListener(context, null);
        mentionClickListener = new LikeClickListener(this);

        imageGrid.setOnTouchInvalidPositionListener(new GridSelectionDisabler(this));
        topicGrid.setOnTouchInvalidPositionListener(new UnselectableGridFilter(this));
        itemView.setOnClickListener(new ItemViewClickListener(this));
        this.userBinder = new ProfileClickListener(context, null);
        avatarView.setOnClickListener(new UserClickDelegate(this));
        followView.setOnClickListener(new ItemTypeClickDelegate(this));
        singleImageView.setOnClickListener(new ItemPositionZeroClickDelegate(this));
        likeIconView.setOnClickListener(new FavoriteClickListener(this));

        // Liker avatar cells are a fixed 30dp wide, converted to pixels for the screen density.
        int x = DensityUtil.dpToPx(context, 30);
        topicGrid.setColumnWidth(x);
        context = context;
    }

    @Override public void a(StatusBean item, int position) {
        post = item;
        // userBinder is created in b(), so binding before b() throws here.
        userBinder.bind(post.userBaseInfo);

        // The tag strip shows only for types 1 and 3, tinted by category; INVISIBLE keeps its
        // space so the header does not shift between rows.
        if (showFollow && (post.type == 1 || post.type == 3)) {
            tagBgView.setBackgroundColor(CategoryResources.getCategoryTint(item.gatherType));
            tagBgView.setVisibility(View.VISIBLE);
        } else {
            tagBgView.setVisibility(View.INVISIBLE);
        }

        // Reassigned on every bind so a recycled row does not keep a handler from a bind where the
        // callback was set.
        if (postClickListener != null) {
            moreView.setOnClickListener(new ItemCallbackDelegate(this));
        } else {
            moreView.setOnClickListener(null);
        }
        // Shows the default avatar until the request below completes; the same drawable is used
        // when loading fails.
        avatarView.setImageResource(R.drawable.avm);
        // The avatar is decoded at 45dp square, e.g. 135x135 pixels at density 3.
        int px =
                DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45.0F);

        // IMMEDIATE priority puts the avatar ahead of other image requests, SOURCE keeps the
        // original download in the disk cache, and override caps the decoded size.
        imageLoader.load(post.userBaseInfo.avatar.thumbnailPic.url)
                          .error(R.drawable.avm)
                          .priority(Priority.IMMEDIATE)
                          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                          .override(px, px)
                          .listener(new ImageLoadCrashListener(this))
                          .into(avatarView);

        // Only accountType 1 gets the badge; GONE removes its space for everyone else.
        if (item.userBaseInfo.accountType == 1) {
            vipView.setImageResource(R.drawable.ayu);
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        nameView.setText(post.userBaseInfo.nickName);

        // An exact match on this one sexText value picks the first icon; any other value picks the
        // second.
        if (post.userBaseInfo.sexText.equals("男")) {
            genderView.setImageResource(com.calnedor.dfwc.R.drawable.axf);
        } else {
            genderView.setImageResource(com.calnedor.dfwc.R.drawable.aul);
        }

        // The 'T' date-time separator is replaced with a space before the time becomes relative
        // text.
        timeView.setText(RelativeTimeUtils.formatTimeAgo(post.time.replace("T", " ")));
        infoView.setText(
                post.userBaseInfo.city + " • " + post.userBaseInfo.age + "岁 • " +
                        post.userBaseInfo.zodiacName);

        // Hidden for types 2 and 4 or when showFollow is false; every other type, including 0 and
        // those above 4, shows the title when showFollow is true.
        if (!showFollow || post.type == 2 || post.type == 4) {
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
            followView.setText(ExpressionUtil.buildExpression(context, post.title));
        }

        // Content is dropped for any type above 4 and for null or empty text, since
        // TextUtils.isEmpty covers both.
        if (post.type > 4 || TextUtils.isEmpty(post.content)) {
            contentView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // The expand label is hidden first and only reshown for long text below, so recycled
            // rows start collapsed.
            expandView.setVisibility(View.GONE);
            SpannableStringBuilder span = new SpannableStringBuilder();
            // A recommended post begins with the recommender's nickname as a coloured link over
            // exactly its length; SPAN_INCLUSIVE_EXCLUSIVE leaves text appended after it outside
            // the span, so the content is not coloured.
            if (item.recommend != null) {
                String specialText = item.recommend.nickName;
                SpannableString ss2 = new SpannableString(specialText);
                span.append(ss2);
                LinkSpan linkSpan = new LinkSpan(specialText);
                linkSpan.setColor(0xfffa9f00);
                span.setSpan(linkSpan, 0, specialText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                linkSpan.setClickListener(mentionClickListener);
            }

            // The content goes through ExpressionUtil and is appended after any name prefix.
            SpannableString ss = ExpressionUtil.buildExpression(context, item.content);
            span.append(ss);

            contentView.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
            contentView.setText(span);
            // The length includes the name prefix, e.g. a 10-character name plus 295 characters of
            // content gives 305 and shows the expand label; shorter text instead registers a
            // listener that runs just before the next draw, when line layout exists.
            if (span.length() > 300) {
                // keep contentView left and right padding
                int paddingLeft = contentView.getPaddingLeft();
                int paddingRight = contentView.getPaddingRight();
                expandView.setVisibility(View.VISIBLE);
                contentView.setPadding(paddingLeft, 0, paddingRight, 0);
            } else {
                contentView.getViewTreeObserver()
                           .addOnPreDrawListener(new TitleEllipsisPreDrawListener(this));
            }
        }
        // Null and empty picture lists both hide the picture area; one picture uses the sized
        // single view, two or more use the grid.
        if (post.picInfos != null && post.picInfos.size() > 0) {
            int n = post.picInfos.size();
            // The single view is hidden first and only the one-picture branch shows it again.
            singleImageView.setVisibility(View.GONE);
            if (n > 1) {
                // 26dp is subtracted from the screen's short side before it is split into three
                // columns.
                int itemWidth = DensityUtil.dpToPx(context, 26);
                // This is integer division: with shortSide 1000 and itemWidth 78, each column is 307
                // pixels.
                int width = (ScreenSizes.shortSide - itemWidth) / 3;
                imageUrls.clear();
                for (int i = 0; i < n; i++) {
                    imageUrls.add(post.picInfos.get(i).middlePic.url);
                }
                // Four pictures form two rows of two, and any other count above one uses three
                // columns; the column width stays the three-column width either way.
                if (n == 4) {
                    imageGrid.setNumColumns(2);
                } else {
                    imageGrid.setNumColumns(3);
                }
                imageGrid.setColumnWidth(width);
                imageGrid.setVisibility(View.VISIBLE);
                // A new adapter is built on each bind over the shared imageUrls list, with a click
                // delegate holding this item.
                imageAdapter = new UrlPhotoGridAdapter(context, imageLoader, imageUrls, 1);
                imageAdapter.setItemClickListener(new ItemPositionClickDelegate(this));
                imageGrid.setAdapter(imageAdapter);
            } else {
                singleImageView.setVisibility(View.VISIBLE);
                imageGrid.setVisibility(View.GONE);
                // Only the first picture's middle size is used, and its recorded width and height
                // set the box size.
                String url = post.picInfos.get(0).middlePic.url;
                int realWidth = post.picInfos.get(0).middlePic.width;
                int realHeight = post.picInfos.get(0).middlePic.height;

                // The layout adds pad on both sides of the width but once to the height, e.g. a
                // 450x300 box with pad 10 becomes 470x310.
                int pad = ScreenSizes.pictureSpacing;

                // very wide and very tall images are cropped, others are scaled to fit the height limit
                if (realWidth > realHeight * 2.0F) {
                    // The box uses the tall branch's dimensions swapped, pictureHeight as width
                    // and pictureWidth as height, and the crop target matches it.
                    int dH = ScreenSizes.pictureWidth;
                    int dW = ScreenSizes.pictureHeight;
                    LinearLayout.LayoutParams rlp =
                            new LinearLayout.LayoutParams(dW + pad * 2, dH + pad);

                    singleImageView.setLayoutParams(rlp);
                    imageLoader.load(url)
                                      .bitmapTransform(new Transformation[]{new CropTransformation(context, dW, dH)})
                                      .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                      .placeholder(R.drawable.aw1)
                                      .centerCrop()
                                      .listener(new ImageLoadFailureLogger(this))
                                      .into(singleImageView);
                } else if (realHeight > realWidth * 2.0F) {
                    // The box is pictureWidth by pictureHeight, and CropTransformation crops to
                    // the same size.
                    int dW = ScreenSizes.pictureWidth;
                    int dH = ScreenSizes.pictureHeight;
                    LinearLayout.LayoutParams rlp =
                            new LinearLayout.LayoutParams(dW + pad * 2, dH + pad);

                    singleImageView.setLayoutParams(rlp);
                    imageLoader.load(url)
                                      .bitmapTransform(new Transformation[]{new CropTransformation(context, dW, dH)})
                                      .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                      .placeholder(R.drawable.aw1)
                                      .centerCrop()
                                      .listener(new ImageLoadExceptionLogger(this))
                                      .into(singleImageView);
                } else {
                    // Otherwise the height is capped at pictureHeight and never enlarged past the real
                    // height, and the width follows the aspect ratio. For example, a 600x400
                    // picture with pictureHeight 300 gives a 450x300 box.
                    int dH = ScreenSizes.pictureHeight;
                    // A zero or negative real height skips the cap and, below, the division, so
                    // nothing is divided by zero.
                    if (realHeight > 0 && dH > realHeight) {
                        dH = realHeight;
                    }
                    // Multiplying before dividing keeps precision in integer math. Without a known
                    // size, the box is a pictureHeight square.
                    int dW = realHeight > 0 ? realWidth * dH / realHeight : dH;
                    LinearLayout.LayoutParams rlp =
                            new LinearLayout.LayoutParams(dW + pad * 2, dH + pad);

                    singleImageView.setLayoutParams(rlp);

                    // override decodes to exactly the computed box, and crossFade fades from the
                    // placeholder to the picture.
                    imageLoader.load(url)
                                      .crossFade()
                                      .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                      .placeholder(R.drawable.aw1)
                                      .override(dW, dH)
                                      .centerCrop()
                                      .listener(new ImageLoadErrorReporter(this))
                                      .into(singleImageView);
                }
            }
        } else {
            // With no pictures both picture views are hidden so a recycled row shows none.
            singleImageView.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
        }

        likeCountView.setText(String.valueOf(post.loveCount));

        commentCountView.setText(String.valueOf(post.replys));
        // Both branches set the icon and the count colour, so a recycled row never keeps the
        // previous post's liked look.
        if (post.isPraise) {
            likeIconView.setImageResource(R.drawable.azx);
            likeCountView.setTextColor(Color.parseColor("#f75555"));
        } else {
            likeIconView.setImageResource(R.drawable.azy);
            likeCountView.setTextColor(Color.parseColor("#a0a0a0"));
        }

        // Every liker is copied and the column count equals their number, so all avatars sit in
        // one row, e.g. 5 likers give 5 columns of 30dp.
        if (post.lastPraise != null && post.lastPraise.size() > 0) {
            int n = post.lastPraise.size();
            topicItems.clear();
            int topicCount = 0;
            for (int i = 0; i < n; i++) {
                topicItems.add(post.lastPraise.get(i));
                topicCount++;
            }
            topicGrid.setNumColumns(topicItems.size());
            topicGrid.setVisibility(View.VISIBLE);
            // The adapter is recreated on each bind over the shared topicItems list.
            topicAdapter = new GalleryAdapter(context, imageLoader, topicItems);
            topicGrid.setAdapter(topicAdapter);
        } else {
            // INVISIBLE keeps the strip's height, so rows with and without likers take the same
            // space.
            topicGrid.setVisibility(View.INVISIBLE);
        }
    }

    public void setPraiseListener(DynamicItemAdapter.ChildClickListener listener) {
        this.praiseListener = listener;
    }

    public void setTagListener(ItemFilter listener) {
        this.tagListener = listener;
    }

    public void setShareListener(DynamicItemAdapter.PositionClickListener listener) {
        this.shareListener = listener;
    }

    public void setMoreListener(DynamicItemAdapter.ItemClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * Takes effect on the next bind, since showFollow is read only in a(StatusBean, int).
     */
    public void setShowFollow(boolean x) {
        this.showFollow = x;
    }

    /**
     * Read at bind time, so a callback set after a row is bound reaches the overflow icon only on
     * its next bind.
     */
    public void setPostClickListener(PostActionListener callback) {
        postClickListener = callback;
    }

    /**
     * Its presence at bind time decides if the overflow icon is clickable.
     */
    public interface PostActionListener {
        public void onPostClick(StatusBean post);
    }
}
