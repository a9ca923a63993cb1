/*
 * Feeds a ListView for a user's home page. Row 0 is a tab bar. The rows after it are one of these:
 * status posts with an optional footer, rows of up to three photo thumbnails, or a single loading,
 * network-failure or empty-tip row. The host sets state flags and the view mode through the
 * setters. getCount, getItemViewType and getView all read those same flags, so they agree on how
 * many rows exist and what each row is. getView reuses the holder kept in a recycled view's tag,
 * casts it by view type and binds it with the row's data and the listeners stored on the adapter.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserPhotoBean;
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

import java.util.ArrayList;
import java.util.List;

public class UserHomePageAdapter extends BaseAdapter {
    /**
     * Listeners kept here are handed to holders on every getView call. Replacing one reaches a row
     * only when that row is next bound, because each holder keeps its own copy of the reference.
     */
    ItemFilter                   itemListener;
    PostItem.PostActionListener  itemCallback;
    private WhiteWcRecyclerAdapterNew.OnEntryViewClickListener   clickListener;
    WhiteWcRecyclerAdapterNew.OnEntryPositionListener    moreListener;
    WhiteWcRecyclerAdapterNew.OnEntryClickListener       shareListener;
    PhotoListener                photoListener;
    TabListener                  tabListener;
    FooterListener               footerListener;
    RetryListener                retryListener;

    /**
     * Starts true, so once dataReady is set, row 1 shows the loading holder in state 5. This lasts
     * until setShowLoading(false), or until a network flag is set.
     */
    private boolean              showLoading = true;
    /**
     * Until this is true the list has exactly one row, the loading holder, and no tab row. In that
     * state the network flags only choose which state the holder shows.
     */
    private boolean              dataReady;
    /**
     * hideList and emptyList each collapse the list to the tab plus one tip row. They only take
     * effect when no loading or network flag is set, because getItemViewType tests those flags
     * first.
     */
    private boolean              hideList;
    private boolean              emptyList;
    /**
     * hasFooter and footerLoading are never both true: each setter clears the other flag when it
     * switches its own flag on.
     */
    private boolean              hasFooter;
    private boolean              footerLoading;
    private boolean              isSelf; // selects the empty tip text for the own profile or another user's

    /**
     * showNetworkError and showNetworkUnavailable each set one of these flags, clear the other one
     * and also clear loading, hide and empty. setShowLoading clears both flags.
     */
    public boolean               networkUnavailable = false;
    public boolean               networkError = false;

    int                          viewMode = 1; // 1 - status; otherwise photos
    /**
     * In status mode, row i (counted from 1) maps to dynamics.get(i - 1). The list reference is
     * stored as given, so later changes the caller makes to the list show up in the count.
     */
    private List<StatusBean>     dynamics;
    /**
     * In photo mode, row r (counted from 1) shows the entries from index 3(r - 1) up to three
     * entries later, so 7 photos fill rows of 3, 3 and 1.
     */
    private List<UserPhotoBean>  photos;

    /**
     * Every value getItemViewType returns must lie in 0..7 to match getViewTypeCount. ListView
     * keeps one recycled-view pool per type, and getView casts the reused holder according to the
     * type.
     */
    private int       typeUnknown = -1;
    private int       typeTabSwitch = 0;
    private int       typePhoto = 1;
    private int       typeDynamicSingle = 2;
    private int       typeSpare = 3;
    private int       typeLaunch = 4;
    private int       typeNoData = 5;
    private int       typeFooter = 6;
    private int       typeEmpty   = 7;
    /**
     * Assigned typeSpare in the constructor, so posts with several photos use type 3 and the total
     * stays at eight types.
     */
    private int       typeDynamicMulti;


    /**
     * Passed into every post bind, where it decides whether the highlight and the title row are
     * shown.
     */
    private boolean   showAction = true;

    /**
     * Passed to the holders for dp conversion, expression text and the profile click listeners.
     * Inflation uses the parent's context instead.
     */
    protected Context       context;
    protected RequestManager requestManager;

    /**
     * Pixel height applied to the loading panel of each LoadingHolder when the holder is created.
     */
    private int     loadingHeight;

    /**
     * requestManager is the Glide manager used for every image load in the holders. height becomes
     * the loading panel height.
     */
    public UserHomePageAdapter(Context context, RequestManager requestManager,
                               List<StatusBean> dynamics, List<UserPhotoBean> photos, int height) {
        this.context = context;
        this.requestManager = requestManager;
        this.dynamics = dynamics;
        this.photos   = photos;
        this.loadingHeight = height;
        // Multi-photo posts reuse the spare type value 3 rather than a value of their own.
        this.typeDynamicMulti = typeSpare;
    }

    public void setHideList(boolean hide) {
        this.hideList = hide;
    }

    public void setEmptyList(boolean empty) {
        this.emptyList = empty;
    }

    public void setSelf(boolean self) {
        this.isSelf = self;
    }

    /**
     * Switching the loading state either way drops any network failure, so a retry that calls
     * setShowLoading(true) shows the loading panel again instead of the old error.
     */
    public void setShowLoading(boolean loading) {
        this.showLoading = loading;
        networkError = networkUnavailable = false;
    }

    /**
     * Setting this true adds the tab row and lets the loading, network, hide and empty flags
     * decide the row after it.
     */
    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    /**
     * Turning the footer on cancels footer loading. Turning it off leaves footerLoading as it was.
     */
    public void setHasFooter(boolean footer) {
        this.hasFooter = footer;
        if (footer) {
            footerLoading = false;
        }
    }

    /**
     * Turning footer loading on clears hasFooter, which removes the footer row from getCount.
     */
    public void setFooterLoading(boolean loading) {
        this.footerLoading = loading;
        if (loading) {
            hasFooter =  false;
        }
    }

    /**
     * With dataReady set, this makes row 1 the loading holder in state 9, since no loading, hide
     * or empty flag is left to take priority.
     */
    public void showNetworkError() {
        networkError = true;
        networkUnavailable = false;
        showLoading = hideList = emptyList = false;
    }

    /**
     * Same as showNetworkError, except that getView then picks state 8 for the loading holder.
     */
    public void showNetworkUnavailable() {
        networkError = false;
        networkUnavailable = true;
        showLoading = hideList = emptyList = false;
    }

    @Override
    public int getItemViewType(int position) {

        // typePhoto stays the result for every row after the tab when viewMode is not 1 and no
        // state flag applies.
        int viewType = typePhoto;

        if (!dataReady) {
            viewType = typeNoData;
        } else {
            // Checked before the state flags, so once data is ready the tab stays at position 0
            // even while loading or after a failure.
            if (position == 0) {
                viewType = typeTabSwitch;
            } else if (showLoading || networkError || networkUnavailable){
                viewType = typeNoData;
            } else if (hideList || emptyList) {
                viewType = typeEmpty;
            } else {
                if (viewMode == 1) {
                    if (hasFooter) {
                        // With a footer the last row is the footer. For example, 4 posts give
                        // getCount 6: rows 1 to 4 map to posts 0 to 3 and row 5 is the footer.
                        viewType = (position < getCount() -1) ? getDynamicViewType(position) : typeFooter;
                    } else {
                        viewType = getDynamicViewType(position);
                    } // end if hasFooter;
                }
            }
        }

        return viewType;
    }

    /**
     * Expects position >= 1. Type 5 and up is a launch card, whatever pictures it has. Otherwise
     * more than one picture picks the multi layout, and zero pictures, one picture or a null list
     * pick the single layout.
     */
    private int getDynamicViewType(int position) {
        StatusBean dynamic = dynamics.get(position - 1);
        if (dynamic.type >= 5) {
            return typeLaunch;
        } else {
            if (dynamic.picInfos != null && dynamic.picInfos.size() > 0) {
                if (dynamic.picInfos.size() > 1)
                    return typeDynamicMulti;
                else // only one photo
                    return typeDynamicSingle;
            } else {
                return typeDynamicSingle;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Covers the type values 0 through 7.
        return 8;
    }

    @Override
    public int getCount() {
        if (dataReady) {
            // Any of these flags replaces the content with two rows: the tab and one loading,
            // failure or tip row.
            if (showLoading || networkUnavailable || networkError || emptyList || hideList) {
                return 2;
            } else if (viewMode == 1) {
                if (hasFooter) {
                    return dynamics.size() + 2;
                } else {
                    return dynamics.size() + 1;
                }
            } else {
                // One tab row plus the photo count divided by three, rounded up. For example, 7
                // photos give 1 + 2 + 1 = 4 rows, and 0 photos give just the tab.
                return (1 + (photos.size()/3) + (photos.size() % 3 > 0 ? 1:0));
            }
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the tab row and has no item.
        if (position < 1) {
            return null;
        }
        if (viewMode == 1) {
            if (hasFooter) {
                // The footer row, the last one, has no item.
                return (position < getCount() - 1) ? dynamics.get(position - 1) : null;
            } else {
                return dynamics.get(position - 1);
            }
        } else {
            return photos.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move whenever rows are added or removed above
        // them.
        return position;
    }

    /**
     * Inflates the layout for a type without attaching it, because ListView attaches the returned
     * view itself. Single and multi posts share one layout and one holder class. typeEmpty, and
     * any type not listed here, gets NoDataHolder.
     */
    private BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        if (viewType == typeDynamicSingle) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g2, parent, false);
            viewHolder = new DynamicViewHolder(v, context, requestManager);
        } else if (viewType == typeDynamicMulti) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g2, parent, false);
            viewHolder = new DynamicViewHolder(v, context, requestManager);
        } else if (viewType == typeLaunch) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g6, parent, false);
            viewHolder = new LaunchViewHolder(v, context, requestManager);
        } else if (viewType == typeTabSwitch) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g7, parent, false);
            viewHolder = new TabViewHolder(v, context);
        } else if (viewType == typeNoData) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g_, parent, false);
            viewHolder = new LoadingHolder(v, loadingHeight);
        } else if (viewType == typePhoto) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g9, parent, false);
            viewHolder = new PhotoViewHolder(v);
        } else if (viewType == typeFooter) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dr, parent, false);
            viewHolder = new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.g8, parent, false);
            viewHolder = new NoDataHolder(v);
        }
        return viewHolder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder = null;
        int viewType = getItemViewType(position);
        // ListView hands back only views created for the same type, so the holder in the tag
        // matches viewType. A new view stores its holder as the tag for later reuse.
        if (convertView == null) {
            viewHolder = createViewHolder(parent, viewType);
            viewHolder.itemView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder)convertView.getTag();
        }
        View view = viewHolder.itemView;
        // After this shift, position indexes dynamics in status mode or is the photo row index in
        // photo mode. The tab and status branches ignore it.
        position -= 1; // dynamics or photos, exclude the tab

        // Unavailable takes priority over error. With neither set, the holder shows the loading
        // state 5.
        if (viewType == typeNoData) {
            LoadingHolder lHolder = (LoadingHolder) viewHolder;
            if (networkUnavailable) {
                lHolder.setState(8, retryListener);
            } else if (networkError) {
                lHolder.setState(9, retryListener);
            } else {
                lHolder.setState(5, retryListener);
            }
        } else if (viewType == typeTabSwitch) {
            TabViewHolder thisHolder = (TabViewHolder) viewHolder;
            // Reassigned on every bind, so a tab listener set after the row was created still
            // reaches it.
            thisHolder.setTabListener(tabListener);
        } else if (viewType == typePhoto) {
            PhotoViewHolder itemHolder = (PhotoViewHolder) viewHolder;
            // Takes this row's slice of up to three photos. For example, with 7 photos row 2 gets
            // start 6 and end min(9, 7) = 7, which is one photo.
            int start = position * 3;
            int len = photos.size();
            int lines = (len/3) + ((len % 3) > 0 ? 1 : 0);
            int end = start + 3;
            end = (end > len) ? len : end;
            // Chooses the padding style bindPhotos applies: 257 for a single row, 1 for the first
            // row, 16 for middle rows, 256 for the last. With 3 rows, row 1 gets 16 because 1 < 2,
            // and row 2 gets 256.
            int border = 0;
            if (lines == 1) {
                border = 257;
            } else if (position == 0) {
                border = 1;
            } else {
                lines -= 1;
                border = position < lines ? 16 : 256;
            }
            itemHolder.bindPhotos(photos.subList(start, end), requestManager, photoListener,
                    border, position);
        } else if (viewType == typeDynamicSingle) {
            DynamicViewHolder itemHolder = (DynamicViewHolder)viewHolder;
            // Single posts lay out at most one photo in ivSinglePhoto. Multi posts below fill the
            // photo grid instead.
            itemHolder.bindDynamicSingle(dynamics.get(position), context, requestManager,
                    clickListener, itemListener, showAction, moreListener, shareListener, itemCallback);
        } else if (viewType == typeDynamicMulti) {
            DynamicViewHolder itemHolder = (DynamicViewHolder)viewHolder;
            itemHolder.bindDynamic(dynamics.get(position), context, requestManager,
                    clickListener, itemListener, showAction, moreListener, shareListener, itemCallback);
        } else if (viewType == typeLaunch) {
            LaunchViewHolder lHolder = (LaunchViewHolder)viewHolder;
            // Launch rows only need the click and share listeners, not the filter, action flag or
            // more listener.
            lHolder.bindLaunch(dynamics.get(position), context, requestManager, clickListener, shareListener);
        } else if (viewType == typeFooter) {
            FooterViewHolder fHolder = (FooterViewHolder)viewHolder;
            fHolder.bindFooter(hasFooter, footerLoading, footerListener);
        } else {
            NoDataHolder nHolder = (NoDataHolder) viewHolder;
            // emptyList selects tip 0. Otherwise this row exists because of hideList and gets tip
            // 1.
            if (emptyList) {
                nHolder.setEmptyTip(0, isSelf);
            } else {
                nHolder.setEmptyTip(1, isSelf);
            }
        }
        return view;
    }

    /**
     * Only 1 shows posts. Any other value makes getCount and getItemViewType produce photo rows.
     */
    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    public void setClickListener(WhiteWcRecyclerAdapterNew.OnEntryViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemListener(ItemFilter listener) {
        this.itemListener = listener;
    }

    public void setMoreListener(WhiteWcRecyclerAdapterNew.OnEntryPositionListener listener) {
        this.moreListener = listener;
    }

    public void setShareListener(WhiteWcRecyclerAdapterNew.OnEntryClickListener listener) {
        this.shareListener = listener;
    }

    public void setPhotoListener(PhotoListener listener) {
        this.photoListener = listener;
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }
    public void setRetryListener(RetryListener listener) {
    this.retryListener = listener;
     }

    public void setItemCallback(PostItem.PostActionListener listener) {
        this.itemCallback = listener;
    }

    /**
     * Holds the row view. getView stores the holder in that view's tag and reads it back when the
     * view is reused.
     */
    public static class BaseViewHolder {
        View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Binds a status post row. Views are looked up once in the constructor, and every bind
     * overwrites their contents and the per-row fields, because ListView reuses the holder for
     * other posts.
     */
    public static class DynamicViewHolder extends BaseViewHolder {
        RoundedImageView  avatar;
        TextView          tvNick;

        ImageView         ivSex;
        ImageView         ivVerified;
        TextView          tvInfo;
        TextView          tvTime;
        TextView          tvDistance;

        ScrollGridView    gridPhotos;
        /**
         * Reused across binds: cleared and refilled from picInfos in bindDynamic before a new grid
         * adapter is built over it.
         */
        ArrayList<String> imageUrls = new ArrayList<>();

        /**
         * Likers shown in the tag grid, cleared and refilled on every bind whose post has any.
         */
        ArrayList<UserWithCount> tagList = new ArrayList<>();
        ScrollGridView    gridTags;
        ImageView         ivSinglePhoto;

        TextView          tvContent;
        TextView          tvExpand;

        TextView          tvLikeCount;
        TextView          tvCommentCount;
        TextView          tvShareCount;
        ImageView         ivLike;
        ImageView         ivComment;
        AnimImageView     animLike;

        View              lvMedia;
        View              lvTags;
        View              lvActions;
        View              lvFooter;
        View              lvComment;
        View              lvItemSpace;
        ImageView         ivMore;

        ImageView         ivHighlight;

        /**
         * The post bound most recently. Each bind replaces it, along with the listener fields
         * below.
         */
        StatusBean        dynamic;
        Context           appContext;

        WhiteWcRecyclerAdapterNew.OnEntryViewClickListener  clickListener;
        ItemFilter       itemListener;
        WhiteWcRecyclerAdapterNew.OnEntryPositionListener   moreListener;
        WhiteWcRecyclerAdapterNew.OnEntryClickListener      shareListener;

        ProfileClickListener        headerInfoView;
        ProfileClickListener        contentInfoView;
        View.OnClickListener        spanClickListener;
        boolean                     showAction;

        UrlPhotoGridAdapter photoAdapter;
        GalleryAdapter tagAdapter;

        public DynamicViewHolder(View v, Context context, RequestManager requestManager) {
            super(v);

            avatar = v.findViewById(R.id.pr);
            tvNick = v.findViewById(R.id.ps);
            ivSex = v.findViewById(R.id.pt);
            ivHighlight = v.findViewById(R.id.q2);
            ivVerified = v.findViewById(R.id.pu);
            tvInfo = v.findViewById(R.id.pv);
            tvTime = v.findViewById(R.id.q4);
            tvDistance = v.findViewById(R.id.q3);

            gridPhotos = v.findViewById(R.id.q0);
            gridTags = v.findViewById(R.id.q8);
            tvContent = v.findViewById(R.id.px);
            tvExpand = v.findViewById(R.id.py);

            tvLikeCount = v.findViewById(R.id.q_);
            tvCommentCount = v.findViewById(R.id.qc);
            tvShareCount = v.findViewById(R.id.q1);
            ivLike = v.findViewById(R.id.qa);
            ivComment = v.findViewById(R.id.qd);
            animLike = v.findViewById(R.id.qb);

            ivSinglePhoto = v.findViewById(R.id.pz);
            lvMedia = v.findViewById(R.id.dv);
            lvTags = v.findViewById(R.id.q9);
            lvActions = v.findViewById(R.id.q7);
            lvFooter = v.findViewById(R.id.qe);
            lvComment = v.findViewById(R.id.q5);
            lvItemSpace = v.findViewById(R.id.a61);
            ivMore = v.findViewById(R.id.pw);

            // These listener objects are made once per inflated row and each gets this holder. The
            // holder's fields are overwritten with the current row's data on every bind.
            tvContent.setOnClickListener(new DynamicPageClickListener(this));
            contentInfoView = new ProfileClickListener(context, null);
            spanClickListener = new DynamicClickPreventListener(this);
            gridPhotos.setOnTouchInvalidPositionListener(new PhotoItemSelectionFilter(this));
            gridTags.setOnTouchInvalidPositionListener(new TagItemSelectionFilter(this));
            v.setOnClickListener(new ItemActionClickListener(this));
            headerInfoView = new ProfileClickListener(context, null);
            avatar.setOnClickListener(new DynamicHeaderClickListener(this));
            tvDistance.setOnClickListener(new DynamicCardClickListener(this));
            ivSinglePhoto.setOnClickListener(new UserHomeItemClickListener(this));
            ivLike.setOnClickListener(new FollowToggleClickListener(this, context, requestManager));

            // Each liker column is fixed at 30 dp, converted to pixels for the screen density.
            gridTags.setColumnWidth(DensityUtil.dpToPx(context, 30));

            appContext = context;
        }

        /**
         * Called by getView for posts with two or more photos. Besides the photo grid it binds the
         * header, the text, the counts and the likers, in the same way bindDynamicSingle does.
         */
        public void bindDynamic(StatusBean dynamic, Context context, RequestManager requestManager,
                                WhiteWcRecyclerAdapterNew.OnEntryViewClickListener clickListener,
                                ItemFilter listener, boolean showAction,
                                WhiteWcRecyclerAdapterNew.OnEntryPositionListener moreListener,
                                WhiteWcRecyclerAdapterNew.OnEntryClickListener shareListener, PostItem.PostActionListener callback) {
            this.dynamic = dynamic;
            headerInfoView.setUser(dynamic.userBaseInfo);
            this.showAction = showAction;
            this.clickListener = clickListener;
            this.shareListener = shareListener;
            this.moreListener  = moreListener;
            this.itemListener = listener;

            // Types 1 and 3 get ivHighlight coloured by gatherType. Other types keep its space but
            // hide it.
            if (showAction && (dynamic.type == 1 || dynamic.type == 3)) {
                ivHighlight.setBackgroundColor(CategoryResources.getCategoryColor(dynamic.gatherType));
                ivHighlight.setVisibility(View.VISIBLE);
            } else {
                ivHighlight.setVisibility(View.INVISIBLE);
            }

            // A null callback removes the listener left by the previous row, because this holder's
            // views are recycled.
            if (callback != null) {
                ivMore.setOnClickListener(new DynamicActionClickListener(this, callback, dynamic));
            } else {
                ivMore.setOnClickListener((View.OnClickListener) null);
            }

            // Resets to the default avatar before the load so a reused row does not keep the
            // previous user's picture. 45 dp is converted to pixels and used for both sides of the
            // request.
            avatar.setImageResource(R.drawable.avm);
            int modifiedSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45);
            requestManager.load(dynamic.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(modifiedSize, modifiedSize)
                    .listener(new AvatarRequestListener(this))
                    .into(avatar);

            if (dynamic.userBaseInfo.accountType == 1) {
                ivVerified.setImageResource(R.drawable.ayu);
                ivVerified.setVisibility(View.VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }

            tvNick.setText(dynamic.userBaseInfo.nickName);
            if (dynamic.userBaseInfo.sex == 1) {
                ivSex.setImageResource(R.drawable.axf);
            } else {
                ivSex.setImageResource(R.drawable.aul);
            }

            tvTime.setText(RelativeTimeUtils.formatTimeAgo(dynamic.time.replace("T", " ")));
            // Joins city, age with its suffix, and job with bullets. Java string concatenation
            // prints any null field as the text null.
            tvInfo.setText(dynamic.userBaseInfo.city + " • " + dynamic.userBaseInfo.age + "岁 • " + dynamic.userBaseInfo.jobDesc);

            // The title row shows only when showAction is set and the type is neither 2 nor 4.
            // INVISIBLE keeps its space in the header.
            if (showAction && dynamic.type != 2 && dynamic.type != 4) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(ExpressionUtil.buildExpression(context, dynamic.title));
            } else {
                tvDistance.setVisibility(View.INVISIBLE);
            }

            // Text shows only for types up to 4 with non-empty content. Otherwise both the text
            // and the expand label are hidden.
            if (dynamic.type <= 4 && !TextUtils.isEmpty(dynamic.content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The recommended user's name leads as an orange clickable span over [0, name length).
                if (dynamic.recommend != null) {
                    String text = dynamic.recommend.nickName;
                    builder.append(new SpannableString(text));
                    LinkSpan link = new LinkSpan(text);
                    link.setColor(0xFFFA9F00);
                    builder.setSpan(link, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    link.setClickListener(spanClickListener);
                }

                builder.append(ExpressionUtil.buildExpression(context, dynamic.content));
                tvContent.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
                tvContent.setText(builder);

                // 关于Content的条件收起与展开
                if (builder.length() > 300) {
                    int leftPadding = tvContent.getPaddingLeft();
                    int rightPadding = tvContent.getPaddingRight();
                    tvExpand.setVisibility(View.VISIBLE);
                    tvContent.setPadding(leftPadding, 0, rightPadding, 0);
                } else {
                    tvContent.getViewTreeObserver().addOnPreDrawListener(new ContentEllipsizeListener(this, context));
                }
            } else {
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.GONE);
            }

            if (dynamic.picInfos != null && dynamic.picInfos.size() > 0) {
                ivSinglePhoto.setVisibility(View.GONE);

                // 计算Grid子项宽
                int gridLeftMargin = DensityUtil.dpToPx(context, 26);
                // For example, a short side of 1080 px at density 3 gives 26 dp = 78 px and (1080
                // - 78) / 3 = 334 px per column.
                int itemWidth = (ScreenSizes.shortSide - gridLeftMargin) / 3;

                // 设置内容
                int len = dynamic.picInfos.size();
                imageUrls.clear();
                for (int i= 0; i< len; i++) {
                    imageUrls.add(dynamic.picInfos.get(i).middlePic.url);
                }

                // Four photos go in a 2 by 2 grid. Any other count uses three columns.
                if (len == 4) {
                    gridPhotos.setNumColumns(2);
                } else {
                    gridPhotos.setNumColumns(3);
                }

                gridPhotos.setColumnWidth(itemWidth);
                gridPhotos.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, over the shared imageUrls list that
                // was just refilled.
                photoAdapter = new UrlPhotoGridAdapter(context, requestManager, imageUrls, 1);
                photoAdapter.setItemClickListener(new DynamicEntryItemClickListener(this, moreListener, dynamic));
                gridPhotos.setAdapter(photoAdapter);
            } else {
                ivSinglePhoto.setVisibility(View.GONE);
                gridPhotos.setVisibility(View.GONE);
            }

            tvLikeCount.setText(String.valueOf(dynamic.loveCount));
            tvCommentCount.setText(String.valueOf(dynamic.replys));
            // Both branches set the icon and the colour, so a reused row never keeps the previous
            // post's like state.
            if (dynamic.isPraise) {
                ivLike.setImageResource(R.drawable.azx);
                tvLikeCount.setTextColor(Color.parseColor("#f75555"));
            } else {
                ivLike.setImageResource(R.drawable.azy);
                tvLikeCount.setTextColor(Color.parseColor("#a0a0a0"));
            }

            // Every entry of lastPraise goes into tagList, which the new GalleryAdapter then shows
            // as one row.
            if (dynamic.lastPraise != null && dynamic.lastPraise.size() > 0) {
                int len = dynamic.lastPraise.size();
                int validCount = 0;
                tagList.clear();

                for (int i = 0; i < len; i++) {
                    tagList.add(dynamic.lastPraise.get(i));
                    validCount += 1;
                }

                // One column per liker keeps all liker avatars on a single row.
                gridTags.setNumColumns(tagList.size());
                gridTags.setVisibility(View.VISIBLE);
                tagAdapter = new GalleryAdapter(context, requestManager, tagList);
                gridTags.setAdapter(tagAdapter);
            } else {
                // INVISIBLE rather than GONE keeps row height stable when there are no likers.
                gridTags.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Called by getView for posts with zero or one photo. Apart from the photo block and the
         * listener classes it attaches, it matches bindDynamic.
         */
        public void bindDynamicSingle(StatusBean dynamic, Context context, RequestManager requestManager,
                                      WhiteWcRecyclerAdapterNew.OnEntryViewClickListener clickListener,
                                      ItemFilter listener, boolean showAction,
                                      WhiteWcRecyclerAdapterNew.OnEntryPositionListener moreListener,
                                      WhiteWcRecyclerAdapterNew.OnEntryClickListener shareListener,
                                      PostItem.PostActionListener callback) {
            this.dynamic = dynamic;
            headerInfoView.setUser(dynamic.userBaseInfo);
            this.showAction = showAction;
            this.clickListener = clickListener;
            this.shareListener = shareListener;
            this.moreListener = moreListener;
            this.itemListener = listener;

            if (showAction && (dynamic.type == 1 || dynamic.type == 3)) {
                ivHighlight.setBackgroundColor(CategoryResources.getCategoryColor(dynamic.gatherType));
                ivHighlight.setVisibility(View.VISIBLE);
            } else {
                ivHighlight.setVisibility(View.INVISIBLE);
            }
            if (callback != null) {
                ivMore.setOnClickListener(new DynamicPostClickListener(this, callback, dynamic));
            } else {
                ivMore.setOnClickListener((View.OnClickListener) null);
            }

            avatar.setImageResource(R.drawable.avm);
            int modifiedSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45);
            requestManager.load(dynamic.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(modifiedSize, modifiedSize)
                    .listener(new DynamicImageRequestListener(this))
                    .into(avatar);

            if (dynamic.userBaseInfo.accountType == 1) {
                ivVerified.setImageResource(R.drawable.ayu);
                ivVerified.setVisibility(View.VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }

            tvNick.setText(dynamic.userBaseInfo.nickName);
            if (dynamic.userBaseInfo.sex == 1) {
                ivSex.setImageResource(R.drawable.axf);
            } else {
                ivSex.setImageResource(R.drawable.aul);
            }

            tvTime.setText(RelativeTimeUtils.formatTimeAgo(dynamic.time.replace("T", " ")));
            tvInfo.setText(dynamic.userBaseInfo.city + " • " + dynamic.userBaseInfo.age + "岁 • " + dynamic.userBaseInfo.jobDesc);

            if (showAction && dynamic.type != 2 && dynamic.type != 4) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(ExpressionUtil.buildExpression(context, dynamic.title));
            } else {
                tvDistance.setVisibility(View.INVISIBLE);
            }

            if (dynamic.type <= 4 && !TextUtils.isEmpty(dynamic.content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.GONE);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (dynamic.recommend != null) {
                    String text = dynamic.recommend.nickName;
                    builder.append(new SpannableString(text));
                    LinkSpan link = new LinkSpan(text);
                    link.setColor(0xFFFA9F00);
                    builder.setSpan(link, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    link.setClickListener(spanClickListener);
                }

                builder.append(ExpressionUtil.buildExpression(context, dynamic.content));
                tvContent.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
                tvContent.setText(builder);

                // 关于Content的条件收起与展开
                if (builder.length() > 300) {
                    int leftPadding = tvContent.getPaddingLeft();
                    int rightPadding = tvContent.getPaddingRight();
                    tvExpand.setVisibility(View.VISIBLE);
                    tvContent.setPadding(leftPadding, 0, rightPadding, 0);
                } else {
                    tvContent.getViewTreeObserver().addOnPreDrawListener(new ExpandTextPreDrawListener(this, context));
                }
            } else {
                tvContent.setVisibility(View.GONE);
                tvExpand.setVisibility(View.GONE);
            }

            // Only the first photo is used, because getView sends posts with more photos to
            // bindDynamic.
            if (dynamic.picInfos != null && dynamic.picInfos.size() > 0) {
                // 设置内容
                ivSinglePhoto.setVisibility(View.VISIBLE);
                gridPhotos.setVisibility(View.GONE);

                String url = dynamic.picInfos.get(0).middlePic.url;
                int width = dynamic.picInfos.get(0).middlePic.width;
                int height = dynamic.picInfos.get(0).middlePic.height;
                int space = ScreenSizes.pictureSpacing;

                // Wide means more than twice as wide as tall. For example, 900 by 300 is wide
                // because 900 > 600, while 500 by 300 falls through to the last branch.
                if (width > height * 2.0f) {          // wide image
                    int targetWidth = ScreenSizes.pictureWidth;
                    int targetHeight = ScreenSizes.pictureHeight;
                    // Here pictureHeight sets the box width and crop width, and pictureWidth sets
                    // the heights, the reverse of the tall branch. The spacing is added twice to
                    // the width and once to the height.
                    ivSinglePhoto.setLayoutParams(new LinearLayout.LayoutParams(targetHeight + space * 2, targetWidth + space));
                    CropTransformation cropTransformation = new CropTransformation(context, targetHeight, targetWidth);
                    requestManager.load(url)
                            .bitmapTransform(cropTransformation)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .listener(new MediaRequestListener(this))
                            .into(ivSinglePhoto);
                } else if (height > width * 2.0f) { // tall image
                    int targetWidth = ScreenSizes.pictureWidth;
                    int targetHeight = ScreenSizes.pictureHeight;
                    // The box is pictureWidth plus two spacings wide and pictureHeight plus one
                    // spacing tall. The crop matches the box without the spacing.
                    ivSinglePhoto.setLayoutParams(new LinearLayout.LayoutParams(targetWidth + space * 2, targetHeight + space));
                    CropTransformation cropTransformation = new CropTransformation(context, targetWidth, targetHeight);

                    requestManager.load(url)
                            .bitmapTransform(cropTransformation)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .listener(new PostImageRequestListener(this))
                            .into(ivSinglePhoto);
                } else {
                    int targetHeight = ScreenSizes.pictureHeight;
                    // Height is capped at the long side and never upscaled. Width keeps the aspect
                    // ratio; for example, a 600×800 image with long side 400 becomes 300×400. A
                    // height of 0 keeps the cap and gets a square box.
                    targetHeight = (height > 0 && targetHeight > height) ? height : targetHeight;
                    int targetWidth = height > 0 ? width * targetHeight / height : targetHeight;

                    // The box adds the same spacing as the other branches. override with
                    // centerCrop then loads the image at exactly the computed size.
                    ivSinglePhoto.setLayoutParams(new LinearLayout.LayoutParams(targetWidth + space * 2, targetHeight + space));
                    requestManager.load(url)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .override(targetWidth, targetHeight)
                            .centerCrop()
                            .listener(new TagImageRequestListener(this))
                            .into(ivSinglePhoto);
                }
            } else {
                gridPhotos.setVisibility(View.GONE);
                ivSinglePhoto.setVisibility(View.GONE);
            }

            if (dynamic.isPraise) {
                ivLike.setImageResource(R.drawable.azx);
                tvLikeCount.setTextColor(Color.parseColor("#f75555"));
            } else {
                ivLike.setImageResource(R.drawable.azy);
                tvLikeCount.setTextColor(Color.parseColor("#a0a0a0"));
            }

            tvLikeCount.setText(String.valueOf(dynamic.loveCount));
            tvCommentCount.setText(String.valueOf(dynamic.replys));

            // Same liker handling as in bindDynamic: one grid column per liker. INVISIBLE is used
            // when there are none.
            if (dynamic.lastPraise != null && dynamic.lastPraise.size() > 0) {
                int len = dynamic.lastPraise.size();
                int validCount = 0;
                tagList.clear();

                for (int i = 0; i < len; i++) {
                    tagList.add(dynamic.lastPraise.get(i));
                    validCount += 1;
                }

                gridTags.setNumColumns(tagList.size());
                gridTags.setVisibility(View.VISIBLE);
                tagAdapter = new GalleryAdapter(context, requestManager, tagList);
                gridTags.setAdapter(tagAdapter);
            } else {
                gridTags.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inner rather than static, so its click listeners can be given the enclosing adapter. It
     * binds posts of type 5 and up: header, time and title only.
     */
    class LaunchViewHolder extends BaseViewHolder {
        @BindView(R.id.a6k)
        ImageView  ivTriangle;
        @BindView(R.id.t1)
        ImageView  ivGatherIcon;
        @BindView(R.id.a6n)
        TextView   tvLaunchLabel;
        @BindView(R.id.ps)
        TextView    tvNick;
        @BindView(R.id.pv)
        TextView    tvLocationAgeJob;
        @BindView(R.id.pt)
        ImageView   ivSex;
        @BindView(R.id.q4)
        TextView    tvTime;


        @BindView(R.id.a6j)
        View        lvLeftDivider;
        @BindView(R.id.a6l)
        View        lvRightDivider;
        @BindView(R.id.e2)
        TextView    tvTitle;
        @BindView(R.id.a6h)
        LinearLayout  lvItemTop;
        @BindView(R.id.a61)
        View lvItemSpace;
        @BindView(R.id.a6m)
        LinearLayout  lvItemBottom;
        @BindView(R.id.pr)
        RoundedImageView  ivHeadImg;
        @BindView(R.id.t4)
        ImageView ivEnterIndicator;
        @BindView(R.id.a6i)
        LinearLayout    lvItemMiddle;

        StatusBean  dynamic;

        WhiteWcRecyclerAdapterNew.OnEntryViewClickListener clickListener;
        WhiteWcRecyclerAdapterNew.OnEntryClickListener     shareListener;

        ProfileClickListener userInfoView;

        LaunchViewHolder(View view, Context context, RequestManager requestManager) {
            super(view);
            // ButterKnife.bind fills the @BindView fields, which are null until then, so it must
            // run before the listener setup below.
            ButterKnife.bind(this, view);
            userInfoView = new ProfileClickListener(context, null);
            // Each listener gets this holder and the adapter. bindLaunch refreshes the holder's
            // dynamic and listener fields for the current row.
            ivHeadImg.setOnClickListener(new LaunchViewHolderClickListener(this, UserHomePageAdapter.this));
            view.setOnClickListener(new LaunchItemClickListener(this, UserHomePageAdapter.this));
            tvTitle.setOnClickListener(new LaunchDeleteClickListener(this, UserHomePageAdapter.this));
        }

        public void bindLaunch(StatusBean dynamic, Context context, RequestManager requestManager,
                               WhiteWcRecyclerAdapterNew.OnEntryViewClickListener clickListener,
                               WhiteWcRecyclerAdapterNew.OnEntryClickListener listener) {
            this.dynamic = dynamic;
            userInfoView.setUser(dynamic.userBaseInfo);

            this.shareListener = listener;
            this.clickListener = clickListener;

            // Reset to the default avatar before the 45 dp load, as in the post holders, but no
            // request listener is attached here.
            ivHeadImg.setImageResource(R.drawable.avm);
            int modifiedSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45);
            requestManager.load(dynamic.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(modifiedSize, modifiedSize)
                    .into(ivHeadImg);

            tvNick.setText(dynamic.userBaseInfo.nickName);
            if (dynamic.userBaseInfo.sex == 1) {
                ivSex.setImageResource(R.drawable.axf);
            } else {
                ivSex.setImageResource(R.drawable.aul);
            }
            tvTime.setText(RelativeTimeUtils.formatTimeAgo(dynamic.time.replace("T", " ")));

            tvLocationAgeJob.setText(dynamic.userBaseInfo.city + " • " + dynamic.userBaseInfo.age + "岁 • " + dynamic.userBaseInfo.jobDesc);
            tvTitle.setText(ExpressionUtil.buildExpression(context, dynamic.title));
        }
    }

    /**
     * Tab row at position 0. getView refreshes tabListener on every bind, so the constructor only
     * needs to wire the two click listeners.
     */
    static class TabViewHolder extends BaseViewHolder {
        @BindView(R.id.np)
        View lvTopDivider;
        @BindView(R.id.a6o)
        TextView  tvTabDynamic;
        @BindView(R.id.a6p)
        View      dynamicIndicator;
        @BindView(R.id.ns)
        View      lvTabDivider;
        @BindView(R.id.a6q)
        TextView  tvTabPhoto;
        @BindView(R.id.a6r)
        View      photoIndicator;
        @BindView(R.id.a61)
        View      lvItemSpace;

        TabListener tabListener;

        TabViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            // The post tab starts selected on every newly inflated tab row.
            tvTabDynamic.setSelected(true);
            tvTabPhoto.setSelected(false);

            tvTabDynamic.setOnClickListener(new DynamicTabClickListener(this));
            tvTabPhoto.setOnClickListener(new PhotoTabClickListener(this));
        }

        public void setTabListener(TabListener listener) {
            this.tabListener = listener;
        }
    }

    /**
     * One row of up to three thumbnails. Each bind stores the sliced list, the listener and
     * rowIndex, where the three slot click listeners built in the constructor can reach them.
     */
    static class PhotoViewHolder extends BaseViewHolder {
        @BindView(R.id.a6t)
        View      lvPhoto;
        @BindView(R.id.a6u)
        ImageView ivPhoto1;
        @BindView(R.id.a6v)
        ImageView ivPhoto2;
        @BindView(R.id.a6w)
        ImageView ivPhoto3;

        List<UserPhotoBean> photos;
        PhotoListener photoListener;

        int paddingLarge;
        int paddingSmall;
        int rowIndex;

        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ivPhoto1.setOnClickListener(new PhotoClickListener(this));
            ivPhoto2.setOnClickListener(new PhotoSecondClickListener(this));
            ivPhoto3.setOnClickListener(new PhotoThirdClickListener(this));

            // 8 dp and 3 dp converted to pixels once, then used by bindPhotos for the row padding.
            paddingLarge = DensityUtil.dpToPx(view.getContext(), 8);
            paddingSmall = DensityUtil.dpToPx(view.getContext(), 3);
        }

        public void bindPhotos(List<UserPhotoBean> photos, RequestManager requestManager,
                               PhotoListener listener, int border, int rowIndex) {
            this.photos = photos;
            this.photoListener = listener;
            this.rowIndex = rowIndex;

            // INVISIBLE rather than GONE keeps the empty slots' space, so the filled slots stay in
            // place. A count of zero hides all three.
            int count = photos.size();
            if (count == 2) {
                ivPhoto1.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.VISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            } else if (count == 3) {
                ivPhoto1.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.VISIBLE);
                ivPhoto3.setVisibility(View.VISIBLE);
            } else if (count == 1) {
                ivPhoto1.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            } else {
                ivPhoto1.setVisibility(View.INVISIBLE);
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            }

            // Only slots that have a photo get a load. A hidden slot keeps whatever image an
            // earlier bind gave it.
            if (count >= 1) {
                requestManager.load(photos.get(0).photoInfos.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.aw1).into(ivPhoto1);
            }
            if (count >= 2) {
                requestManager.load(photos.get(1).photoInfos.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.aw1).into(ivPhoto2);
            }
            if (count >= 3) {
                requestManager.load(photos.get(2).photoInfos.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.aw1).into(ivPhoto3);
            }

            if (border == 257) { // only one row
                lvPhoto.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge);
            } else if (border == 16) { // middle row
                lvPhoto.setPadding(paddingLarge, paddingSmall, paddingLarge, 0);
            } else if (border == 256) { // last row
                lvPhoto.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingLarge);
            } else { // first row
                lvPhoto.setPadding(paddingLarge, paddingLarge, paddingLarge, 0);
            }
        }
    }

    /**
     * Footer row after the last post. The row click listener is set in the constructor and again
     * on every bind that is not loading.
     */
    static class FooterViewHolder extends BaseViewHolder {
        TextView            tvFooterHint;
        TextView            tvFooterProgress;
        FooterListener      footerListener;

        public FooterViewHolder(View view) {
            super(view);
            tvFooterHint = (TextView)view.findViewById(R.id.om);
            tvFooterProgress = (TextView)view.findViewById(R.id.xn);
            view.setOnClickListener(new NoDataClickListener(this));
            view.setBackgroundColor(0xFFF3F0F0);
        }

        public void bindFooter(boolean hasFooter, boolean isLoading, FooterListener listener) {
            this.footerListener = listener;
            // Loading shows the progress text. Otherwise the hint shows and the row's click
            // listener is set.
            if (isLoading) {
                tvFooterProgress.setVisibility(View.VISIBLE);
                tvFooterHint.setVisibility(View.GONE);
            } else {
                tvFooterProgress.setVisibility(View.GONE);
                tvFooterHint.setVisibility(View.VISIBLE);
                // Replaces the listener the constructor set, with a new one built for this holder.
                itemView.setOnClickListener(new NoDataClickListener(this));
            }
        }
    }

    /**
     * Loading or network-failure row. Its panel height comes from the adapter, so every instance
     * gets the same height.
     */
    static class LoadingHolder extends BaseViewHolder {
        @BindView(R.id.zd)
        ImageView   btnRtryRequest;
        @BindView(R.id.zb)
        TextView    networktip;
        @BindView(R.id.zc)
        TextView    tvNetworktip2;
        @BindView(R.id.za)
        ImageView   ivWifi;
        @BindView(R.id.ft)
        RelativeLayout  lvLoading;

        View        statusView;
        RetryListener retryListener;

        public LoadingHolder(View v, int height) {
            super(v);
            ButterKnife.bind(this, v);
            // statusView is looked up directly rather than through @BindView. setState shows it in
            // place of the loading panel on failures.
            statusView = v.findViewById(R.id.io);

            // The passed height overrides the panel's layout height. For example, 600 gives a 600
            // px panel whatever the layout file says.
            ViewGroup.LayoutParams params = lvLoading.getLayoutParams();
            params.height = height;
            lvLoading.setLayoutParams(params);
            btnRtryRequest.setOnClickListener(new UserHomePageRetryClickListener(this));
        }

        /**
         * State 5 shows the loading panel. States 8 and 9 show the status view and set the tip
         * text. Any other value only stores the listener.
         */
        void setState(int state, RetryListener listener) {
            this.retryListener = listener;
            if (state == 5) {
                lvLoading.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else if (state == 8) { // network unavailable;
                lvLoading.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                networktip.setText("网络不可用");
            } else if (state == 9) { // network error;
                lvLoading.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                networktip.setText("网络错误");
            }
        }
    }

    /**
     * Tip row shown for an empty or hidden list. Only its text changes between binds.
     */
    static class NoDataHolder extends BaseViewHolder {
        @BindView(R.id.oz)
        ImageView ivNoIcon;
        @BindView(R.id.a6s)
        TextView  tvNoDtataTip;

        public NoDataHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * isEmpty 0 selects the first pair of texts and any other value the second. isSelf then
         * picks within the pair.
         */
        public void setEmptyTip(int isEmpty, boolean isSelf) {
            if (isEmpty == 0) {
                // 无动态
                if (isSelf) {
                    tvNoDtataTip.setText("您还未发布过动态哦～");
                } else {
                    tvNoDtataTip.setText("Ta暂无动态哦～");
                }
            } else {
                if (isSelf) {
                    tvNoDtataTip.setText("您还未添加过照片哦～");
                } else {
                    tvNoDtataTip.setText("Ta暂无照片哦～");
                }
            }
        }
    };

    /**
     * Stored on the adapter and passed to the tab row on every getView.
     */
    public interface TabListener {
        void onTabSelected(int position);
    }

    /**
     * Stored on the adapter and passed in with every photo row bind.
     */
    public interface PhotoListener {
        void onPhotoClick(int position);
    }

    /**
     * Stored on the adapter and passed to the footer holder on each bind.
     */
    public interface FooterListener {
        void onFooterClick();
    }

    /**
     * Stored on the adapter and given to the loading holder with every setState call.
     */
    public interface RetryListener {
        void onRetry();
    }
}
