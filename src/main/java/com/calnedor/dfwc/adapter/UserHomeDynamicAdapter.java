/*
 * RecyclerView adapter for a user's home page: a profile header at position 0, followed by either
 * one status row (loading, retry or empty) or the list of posts with an optional footer. A set of
 * boolean flags drives getItemCount and getItemViewType, and getItem and getItemId derive from
 * them in turn, so positions and types stay consistent only while the flags and the list are
 * unchanged between notifications. onCreateViewHolder maps each type code to a layout and holder,
 * and onBindViewHolder chooses the bind method for it. Content rows use DynamicViewHolder, which
 * has two bind paths: a single scaled picture, or a grid of several pictures. Self mode hides the
 * author row and action bar on every content row.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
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
import com.calnedor.dfwc.views.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class UserHomeDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	UserBaseInfo userInfo;
	boolean selfMode;
	ItemFilter interactionListener;
	ImageClickListener itemClickListener;
	DynamicViewClickListener viewClickListener;
	DynamicSelectListener dynamicSelectListener;
	DynamicClickListener dynamicClickListener;
	LoadMoreListener loadMoreListener;
	RetryListener retryListener;

	/**
	 * Private and set only here, so every content bind receives true as its showActions flag.
	 */
	private boolean showActions = true;
	protected Context context;
	protected RequestManager glideManager;
	/**
	 * While true, getItemCount reports only the header plus the loading row, whatever the list
	 * holds.
	 */
	private boolean dataReady = true;
	/**
	 * Adds one row after the posts. setHasFooter and setShowEmptyFooter keep it and
	 * showEmptyFooter from both being true.
	 */
	private boolean hasFooter;
	/**
	 * Passed to FooterViewHolder.bindEnd, where true shows the end text instead of the loading
	 * text.
	 */
	private boolean showEmptyFooter;
	private boolean loadFailed;
	private boolean networkError;
	/**
	 * With the other state flags false, position 1 becomes the empty row (type 6) instead of the
	 * posts.
	 */
	private boolean showOwnerEmpty;
	/**
	 * Selects the wording of the empty-state text in NoDataHolder.bindEmptyState.
	 */
	private boolean emptyHintForOthers;
	/**
	 * Stored by reference, so changes the caller makes to this list show up here after a notify.
	 * Index i maps to adapter position i + 1 because of the header.
	 */
	private List<StatusBean> dynamicList;
	private ExtraViewProvider extraViewProvider;
	private UserClickListener userClickListener;

	public interface DynamicViewClickListener {
		void onDynamicViewClick(View view, StatusBean bean);
	}

	public interface ImageClickListener {
		void onImageClick(StatusBean bean, int position);
	}

	/**
	 * bindHeader adds the returned view to the header's info container. Returning the same
	 * instance on each call leaves it attached rather than re-adding it.
	 */
	public interface ExtraViewProvider {
		View provideExtraView(UserBaseInfo info);
	}

	public interface DynamicClickListener {
		void onDynamicClick(StatusBean bean);
	}

	public interface UserClickListener {
		void onUserItemClick(UserBaseInfo info, int position);
	}

	public interface LoadMoreListener {
		void onLoadMore();
	}

	public interface RetryListener {
		void onRetry();
	}

	public interface DynamicSelectListener {
		void onDynamicSelect(StatusBean bean);
	}

	/**
	 * Stable IDs are turned on, so getItemId has to return the same value for a row across
	 * rebinds. It does this with the status id for posts and a negative type code for every other
	 * row.
	 */
	public UserHomeDynamicAdapter(Context context, RequestManager rm,
			List<StatusBean> data, UserBaseInfo userInfo) {
		this.context = context;
		this.glideManager = rm;
		this.dynamicList = data;
		this.userInfo = userInfo;
		setHasStableIds(true);
	}

	/**
	 * Only replaces the reference. The header shows the new info after it is rebound, for example
	 * after a notify.
	 */
	public void setUserInfo(UserBaseInfo info) {
		this.userInfo = info;
	}

	/**
	 * Type codes: 1 header, 2 and 3 content rows sharing one layout, 4 loading or retry row, 5
	 * footer. Any other code, which in practice is 6, gets the empty-state row.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == 1) {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.g3, parent, false);
			holder = new HeadViewHolder(view, context);
		} else if (viewType == 2) {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fz, parent, false);
			holder = new DynamicViewHolder(view, context);
		} else if (viewType == 3) {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fz, parent, false);
			holder = new DynamicViewHolder(view, context);
		} else if (viewType == 4) {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.g0, parent, false);
			holder = new LoadingHolder(view);
		} else if (viewType == 5) {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.dr, parent, false);
			holder = new FooterViewHolder(view);
		} else {
			View view;
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.g8, parent, false);
			holder = new NoDataHolder(view);
		}
		return holder;
	}

	/**
	 * Recomputes the type from the current flags, so the flags must not change between the layout
	 * pass and this call without a notify.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == 1) {
			((HeadViewHolder)holder).bindHeader();
		} else if (itemViewType == 4) {
			LoadingHolder vh = (LoadingHolder) holder;
			// A network error takes priority over a load failure. If neither is set, the row shows
			// the spinner.
			if (networkError) {
				vh.showLoadingState(LoadingHolder.STATE_NETWORKOFF);
			} else if (loadFailed) {
				vh.showLoadingState(LoadingHolder.STATE_LOAD_FAILED);
			} else {
				vh.showLoadingState(LoadingHolder.STATE_LOADING);
			}
		} else if (itemViewType == 2) {
			((DynamicViewHolder)holder).bindDynamicWithPhoto(getItem(position), context, showActions);
		} else if (itemViewType == 3) {
			((DynamicViewHolder)holder).bindDynamic(getItem(position), context, showActions);
		} else if (itemViewType == 5) {
			((FooterViewHolder)holder).bindEnd(showEmptyFooter);
		} else {
			NoDataHolder nh = (NoDataHolder) holder;
			// Type 0 selects the posts message and 1 the photos message. getItemViewType returns 6
			// only while showOwnerEmpty is set, so this row is normally bound with 0.
			if (showOwnerEmpty) {
				nh.bindEmptyState(0, emptyHintForOthers);
			} else {
				nh.bindEmptyState(1, emptyHintForOthers);
			}
		}
	}

	/**
	 * Converts an adapter position to a list index by subtracting one for the header. Position 0,
	 * an empty list or the footer position returns null.
	 */
	public StatusBean getItem(int position) {
		StatusBean itemModel = null;
		if (dynamicList.size() > 0 && position > 0) {
			if (hasFooter) {
				// With a footer and 5 posts the count is 7, so position 6 is the footer and gets
				// null.
				if (position < getItemCount() - 1) {
					itemModel = dynamicList.get(position - 1);
				}
			} else {
				itemModel = dynamicList.get(position - 1);
			}
		}
		return itemModel;
	}

	/**
	 * More than one picture with tabType below 5 gives type 3, the grid bound by bindDynamic.
	 * Everything else gives type 2, the single-picture path. That includes posts with no pictures,
	 * and multi-picture posts with tabType 5 or more, which show only their first picture.
	 */
	private int getPhotoItemType(int position) {
		StatusBean itemModel = getItem(position);
		if (itemModel.picInfos != null && itemModel.picInfos.size() > 0) {
			if (itemModel.picInfos.size() > 1 && itemModel.tabType < 5) {
				return 3;
			} else {
				return 2;
			}
		} else {
			return 2;
		}
	}

	/**
	 * Position 0 is always the header. The other types depend on the flags, in the order tested
	 * below.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 1;
		}
		// Posts, footer or empty row only when no loading, failed or error state is active. In
		// those states the count is 2, so only position 1 reaches the final return 4.
		if (!dataReady && !loadFailed && !networkError) {
			if (showOwnerEmpty) {
				return 6;
			} else {
				if (hasFooter) {
					if (position < getItemCount() - 1) {
						return getPhotoItemType(position);
					} else {
						return 5;
					}
				} else {
					return getPhotoItemType(position);
				}
			}
		}
		// 返回LoadingHolder标识
		return 4;
	}

	/**
	 * For example, 10 posts with a footer give 12 rows: header 0, posts 1 to 10, footer 11.
	 * Without a footer there are 11 rows.
	 */
	@Override
	public int getItemCount() {
		if (dataReady || networkError || loadFailed || showOwnerEmpty) {
			return 2;// header plus the loading or empty row
		}
		if (hasFooter) {
			return dynamicList.size() + 2;
		}
		return dynamicList.size() + 1;
	}

	/**
	 * Content rows use the post's statusId. Other rows return the negated type code, for example
	 * -1 for the header, -4 for loading, -5 for the footer and -6 for empty.
	 */
	@Override
	public long getItemId(int position) {
		int viewType = getItemViewType(position);
		StatusBean item = (viewType == 2 || viewType == 3) ? getItem(position) : null;
		if (item != null) {
			return item.statusId;
		} else {
			return -viewType;
		}
	}

	/**
	 * Clears both error flags so the result depends on visible and the empty flag alone. None of
	 * these setters notify the RecyclerView, so the caller has to notify for the change to show.
	 */
	public void setDataVisible(boolean visible) {
		this.dataReady = visible;
		this.loadFailed = false;
		this.networkError = false;
	}

	public void setOwnerEmpty(boolean ownerEmpty) {
		this.showOwnerEmpty = ownerEmpty;
	}

	public void setEmptyHintForOthers(boolean emptyHintForOthers) {
		this.emptyHintForOthers = emptyHintForOthers;
	}

	public void setSelfMode(boolean selfMode) {
		this.selfMode = selfMode;
	}

	/**
	 * Turning the footer on clears the end-of-list flag, so the two footer modes are never both
	 * on.
	 */
	public void setHasFooter(boolean hasFooter) {
		this.hasFooter = hasFooter;
		if (hasFooter) {
			showEmptyFooter = false;
		}
	}

	/**
	 * The mirror rule: showing the end text turns off the extra footer row, so the count drops by
	 * one.
	 */
	public void setShowEmptyFooter(boolean showEmptyFooter) {
		this.showEmptyFooter = showEmptyFooter;
		if (showEmptyFooter) {
			hasFooter = false;
		}
	}

	/**
	 * This and showNetworkError each leave exactly one error flag set and clear dataReady and
	 * showOwnerEmpty, so position 1 becomes the retry row.
	 */
	public void showLoadFailed() {
		loadFailed = true;
		networkError = false;
		dataReady = false;
		showOwnerEmpty = false;
	}

	public void showNetworkError() {
		loadFailed = false;
		networkError = true;
		dataReady = false;
		showOwnerEmpty = false;
	}

	public void setInteractionListener(ItemFilter listener) {
		this.interactionListener = listener;
	}

	public void setItemClickListener(ImageClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setViewClickListener(DynamicViewClickListener viewClickListener) {
		this.viewClickListener = viewClickListener;
	}

	public void setExtraViewProvider(ExtraViewProvider provider) {
		this.extraViewProvider = provider;
	}

	public void setDynamicSelectListener(DynamicSelectListener listener) {
		this.dynamicSelectListener = listener;
	}

	public void setDynamicClickListener(DynamicClickListener listener) {
		this.dynamicClickListener = listener;
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/**
	 * Row shown at position 1 while loading or after a failure. Its retry area is wired once, in
	 * the constructor.
	 */
	public class LoadingHolder extends RecyclerView.ViewHolder {

		public static final int STATE_LOADING = 4;
		public static final int STATE_NETWORKOFF = 7;
		public static final int STATE_LOAD_FAILED = 8;

		@BindView(R.id.ft)
		View lvLoading;
		@BindView(R.id.za)
		ImageView ivWifi;
		@BindView(R.id.zb)
		TextView networktip;
		@BindView(R.id.zc)
		TextView tvNetworktip2;
		@BindView(R.id.zd)
		ImageView btnRtryRequest;

		View retryView;

		public LoadingHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The retry area is looked up by hand rather than bound, and gets a click listener
			// that holds both this holder and the adapter.
			retryView = itemView.findViewById(R.id.io);
			retryView.setOnClickListener(
					new LoadingMoreClickListener(this, UserHomeDynamicAdapter.this));
		}

		/**
		 * Both error states look the same. INVISIBLE keeps the spinner's space so the row does not
		 * resize. Other values change nothing.
		 */
		void showLoadingState(int state) {
			if (state == STATE_LOADING) {
				lvLoading.setVisibility(View.VISIBLE);
				retryView.setVisibility(View.GONE);
			} else if (state == STATE_NETWORKOFF) {
				lvLoading.setVisibility(View.INVISIBLE);
				retryView.setVisibility(View.VISIBLE);
			} else if (state == STATE_LOAD_FAILED) {
				lvLoading.setVisibility(View.INVISIBLE);
				retryView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Holder for one post. Each bind sets every view it uses, because a recycled holder still
	 * shows the previous post's state.
	 */
	public class DynamicViewHolder extends RecyclerView.ViewHolder {
		final UserHomeDynamicAdapter owner = UserHomeDynamicAdapter.this;

		TextView titleView;
		RoundedImageView avatarView;
		TextView nickNameView;
		ImageView genderView;
		ImageView categoryDot;
		ImageView badgeView;
		TextView categoryLabel;
		TextView timeView;
		// only in self mode
		TextView selfTimeView;
		ImageView moreButton;

		TextView contentView;
		TextView tagView;
		TextView expandView;

		// image grid
		ScrollGridView imageGrid;
		UrlPhotoGridAdapter photoAdapter;
		/**
		 * Reused across binds: cleared and refilled in bindDynamic, then shared with a new grid
		 * adapter on each bind.
		 */
		ArrayList<String> photoUrls = new ArrayList<>();

		// single image
		ImageView singleImage;

		// actions
		ImageView likeIcon;
		TextView likeCountView;

		TextView replyCountView;

		ImageView moreIcon;

		// like avatar grid
		ScrollGridView avatarGrid;
		GalleryAdapter avatarAdapter;
		/**
		 * Reused the same way for the avatars of recent likers.
		 */
		ArrayList<UserWithCount> avatarUsers = new ArrayList<>();
		// anim view
		AnimImageView animView;

		View dividerView;
		View footerView;
		View spacerView;
		View bottomView;
		View actionBar;
		// extra view
		View extraView;

		// listeners
		ProfileClickListener profileListener;
		View.OnClickListener linkClickListener;

		Context viewContext;

		View infoRow;

		/**
		 * Updated at the start of each bind, so holder state always belongs to the post currently
		 * shown.
		 */
		StatusBean boundStatus;
		boolean boundShowActions;

		/**
		 * Runs at the end of each bind. Self mode hides the author row, divider, action bar and
		 * more button, and shows the time in its own field. Other mode reverses each of these.
		 */
		private void bindMode(final StatusBean bean) {
			if (selfMode) {
				infoRow.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				actionBar.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				selfTimeView.setVisibility(View.VISIBLE);
				// Replaces the "T" separator with a space before the timestamp is formatted as
				// relative time.
				selfTimeView.setText(
						RelativeTimeUtils.formatTimeAgo(bean.time.replace("T", " ")));
			} else {
				infoRow.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				actionBar.setVisibility(View.VISIBLE);
				moreButton.setVisibility(View.VISIBLE);
				selfTimeView.setVisibility(View.GONE);
				timeView.setText(
						RelativeTimeUtils.formatTimeAgo(bean.time.replace("T", " ")));
			}
		}

		/**
		 * Views are looked up and listeners attached once per holder. Binds only change content,
		 * not wiring.
		 */
		public DynamicViewHolder(View v, Context context) {
			super(v);
			avatarView = (RoundedImageView) v.findViewById(R.id.pr);
			infoRow = v.findViewById(R.id.q6);
			nickNameView = (TextView) v.findViewById(R.id.ps);
			genderView = (ImageView) v.findViewById(R.id.pt);
			categoryDot = (ImageView) v.findViewById(R.id.q2);
			badgeView = (ImageView) v.findViewById(R.id.pu);
			categoryLabel = (TextView) v.findViewById(R.id.pv);
			timeView = (TextView) v.findViewById(R.id.q4);
			selfTimeView = (TextView) v.findViewById(R.id.a60);
			titleView = (TextView) v.findViewById(R.id.q3);
			imageGrid = (ScrollGridView) v.findViewById(R.id.q0);
			avatarGrid = (ScrollGridView) v.findViewById(R.id.q8);
			contentView = (TextView) v.findViewById(R.id.px);
			expandView = (TextView) v.findViewById(R.id.py);
			likeCountView = (TextView) v.findViewById(R.id.q_);
			replyCountView = (TextView) v.findViewById(R.id.qc);
			tagView = (TextView) v.findViewById(R.id.q1);
			likeIcon = (ImageView) v.findViewById(R.id.qa);
			moreIcon = (ImageView) v.findViewById(R.id.qd);
			animView = (AnimImageView) v.findViewById(R.id.qb);
			singleImage = (ImageView) v.findViewById(R.id.pz);
			dividerView = v.findViewById(R.id.dv);
			footerView = v.findViewById(R.id.q9);
			spacerView = v.findViewById(R.id.q7);
			bottomView = v.findViewById(R.id.qe);
			actionBar = v.findViewById(R.id.q5);
			extraView = v.findViewById(R.id.a61);
			moreButton = (ImageView) v.findViewById(R.id.pw);
			// Each listener gets this holder and the adapter rather than a fixed post, so one
			// instance serves every post the holder is recycled for.
			contentView.setOnClickListener(
					new UserHomeDynamicContentClickListener(this, UserHomeDynamicAdapter.this));
			profileListener = new ProfileClickListener(context, null);
			linkClickListener = new DebouncedClickListener(
					this, UserHomeDynamicAdapter.this);
			imageGrid.setOnTouchInvalidPositionListener(
					new ScrollBlockListener(this, UserHomeDynamicAdapter.this));
			avatarGrid.setOnTouchInvalidPositionListener(
					new ScrollLockListener(this, UserHomeDynamicAdapter.this));
			v.setOnClickListener(
					new UserHomeDynamicItemClickListener(this, UserHomeDynamicAdapter.this));
			titleView.setOnClickListener(
					new UserHomeDynamicTitleClickListener(this, UserHomeDynamicAdapter.this));
			singleImage.setOnClickListener(
					new DynamicItemClickListener(this, UserHomeDynamicAdapter.this));
			likeIcon.setOnClickListener(
					new DynamicPraiseClickListener(this, UserHomeDynamicAdapter.this, context));
			// Fixed 30dp columns for the liker avatars. The column count is set per bind in
			// setupAvatarGrid.
			avatarGrid.setColumnWidth(DensityUtil.dpToPx(context, 30.0f));
			viewContext = context;
		}

		/**
		 * Binding for type 2: author row, tags, title, text, at most one picture, like and reply
		 * counts and liker avatars, then the mode.
		 */
		public void bindDynamicWithPhoto(
				StatusBean model, Context context, boolean showActions) {
			boundStatus = model;
			boundShowActions = showActions;
			// The tinted category dot appears only for tabType 1 or 3. INVISIBLE keeps the layout
			// from shifting.
			if (showActions && (model.tabType == 1 || model.tabType == 3)) {
				categoryDot.setBackgroundColor(
						CategoryResources.getCategoryTint(model.gatherType));
				categoryDot.setVisibility(View.VISIBLE);
			} else {
				categoryDot.setVisibility(View.INVISIBLE);
			}
			// The more button opens the post only outside self mode and when a click listener is
			// registered. Otherwise the previous listener is cleared.
			if (!selfMode && dynamicClickListener != null) {
				moreButton.setOnClickListener(
						new OpenItemClickListener(this, model));
			} else {
				moreButton.setOnClickListener(null);
			}
			// Placeholder first, so a recycled row does not show the previous author while Glide
			// loads. Glide also uses it if the load fails.
			avatarView.setImageResource(R.drawable.avm);
			// The avatar is decoded at 45dp square, for example 135 px at 3x density.
			int maxWidth = DensityUtil.dpToPx(
					DFWCApplication.getInstance().getApplicationContext(), 45.0f);
			glideManager.load(model.userBaseInfo.avatar.thumbnailPic.url)
					.error(R.drawable.avm)
					.priority(Priority.IMMEDIATE)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.override(maxWidth, maxWidth)
					.listener(new ThumbImageListener(this))
					.into(avatarView);
			// Account type 1 shows the badge. Other types hide it and free its space.
			if (model.userBaseInfo.accountType == 1) {
				badgeView.setImageResource(R.drawable.ayu);
				badgeView.setVisibility(View.VISIBLE);
			} else {
				badgeView.setVisibility(View.GONE);
			}
			nickNameView.setText(model.userBaseInfo.nickName);
			// Compares the gender text with one fixed value to choose between two icons. Any other
			// value, including an unknown one, gets the second icon.
			if (model.userBaseInfo.sexText.equals("男")) {
				genderView.setImageResource(R.drawable.axf);
			} else {
				genderView.setImageResource(R.drawable.aul);
			}
			bindTags(model);
			// The title is shown unless actions are off or tabType is 2 or 4.
			if (showActions && model.tabType != 2 && model.tabType != 4) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(ExpressionUtil.buildExpression(context, model.title));
			} else {
				titleView.setVisibility(View.INVISIBLE);
			}
			// Text appears only for tabType up to 4 when it has content. The expand link is hidden
			// first and shown again only for long text.
			if (model.tabType <= 4 && !TextUtils.isEmpty(model.content)) {
				contentView.setVisibility(View.VISIBLE);
				expandView.setVisibility(View.GONE);
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				// Prefixes the recommender's nickname as an orange clickable span covering exactly
				// its characters. The post text with expressions follows it.
				if (model.recommend != null) {
					String text = model.recommend.nickName;
					ssb.append(new SpannableString(text));
					LinkSpan linkSpan = new LinkSpan(text);
					linkSpan.setColor(0xFFFA9F00);
					ssb.setSpan(linkSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					linkSpan.setClickListener(linkClickListener);
				}
				ssb.append(ExpressionUtil.buildExpression(context, model.content));
				// Without this movement method, clicks on the span would not reach the link
				// listener.
				contentView.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
				contentView.setText(ssb);
				// Text longer than 300 characters shows the expand link and drops the vertical
				// padding. The length includes the nickname prefix.
				if (ssb.length() > 300) {
					int paddingLeft = contentView.getPaddingLeft();
					int paddingRight = contentView.getPaddingRight();
					expandView.setVisibility(View.VISIBLE);
					contentView.setPadding(paddingLeft, 0, paddingRight, 0);
				} else {
					// Shorter text registers a pre-draw listener, which runs once the text has
					// been laid out and before it is drawn.
					contentView.getViewTreeObserver().addOnPreDrawListener(
							new SummaryEllipsisListener(this, context));
				}
			} else {
				contentView.setVisibility(View.GONE);
				expandView.setVisibility(View.GONE);
			}
			// No pictures hides both the grid and the single image. This path never uses the grid.
			if (model.picInfos == null || model.picInfos.size() <= 0) {
				imageGrid.setVisibility(View.GONE);
				singleImage.setVisibility(View.GONE);
			} else {
				// Only the first picture's middle size is used, whatever the number of pictures.
				singleImage.setVisibility(View.VISIBLE);
				imageGrid.setVisibility(View.GONE);
				String url = model.picInfos.get(0).middlePic.url;
				int w = model.picInfos.get(0).middlePic.width;
				int h = model.picInfos.get(0).middlePic.height;
				int padding = ScreenSizes.pictureSpacing;
				// Wide case: a 900×400 picture passes because 900 > 800. The box is pictureHeight
				// wide and pictureWidth tall plus padding, and the picture is cropped to that
				// size.
				if (w > h * 2f) {
					int shortSide = ScreenSizes.pictureWidth;
					int longSide = ScreenSizes.pictureHeight;
					singleImage.setLayoutParams(new LinearLayout.LayoutParams(
							padding * 2 + longSide, padding + shortSide));
					glideManager.load(url)
							.bitmapTransform(new Transformation[]{new CropTransformation(
									context, longSide, shortSide)})
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.aw1)
							.listener(new PhotoImageListener(this))
							.into(singleImage);
				} else if (h > w * 2f) {
					// Tall case, the same with the sides swapped: a 400×900 picture gets a box
					// pictureWidth wide and pictureHeight tall.
					int shortSide = ScreenSizes.pictureWidth;
					int longSide = ScreenSizes.pictureHeight;
					singleImage.setLayoutParams(new LinearLayout.LayoutParams(
							padding * 2 + shortSide, padding + longSide));
					glideManager.load(url)
							.bitmapTransform(new Transformation[]{new CropTransformation(
									context, shortSide, longSide)})
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.aw1)
							.listener(new BannerImageListener(this))
							.into(singleImage);
				} else {
					// Neither side exceeds twice the other. Height is capped at pictureWidth but never
					// above h, and width keeps the aspect ratio with integer division. For
					// example, with a cap of 400, a 600×800 image gets 300×400 and a 300×200 image
					// stays 300×200. A height of 0 keeps the cap and gets a square box.
					int longSide = ScreenSizes.pictureWidth;
					if (h > 0 && longSide > h) {
						longSide = h;
					}
					int scaledWidth = h > 0 ? w * longSide / h : longSide;
					singleImage.setLayoutParams(new LinearLayout.LayoutParams(
							padding * 2 + scaledWidth, padding + longSide));
					glideManager.load(url).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.aw1).override(scaledWidth, longSide)
							.centerCrop()
							.listener(new AlbumImageListener(this))
							.into(singleImage);
				}
			}
			// The liked state switches both the icon and the count color, so both have to be set
			// on every bind.
			if (model.isPraise) {
				likeIcon.setImageResource(R.drawable.azx);
				likeCountView.setTextColor(Color.parseColor("#f75555"));
			} else {
				likeIcon.setImageResource(R.drawable.azy);
				likeCountView.setTextColor(Color.parseColor("#a0a0a0"));
			}
			likeCountView.setText(String.valueOf(model.loveCount));
			replyCountView.setText(String.valueOf(model.replys));
			// Copies all recent likers into the reused list after clearing it, then rebuilds the
			// grid with one column per liker.
			if (model.lastPraise != null && model.lastPraise.size() > 0) {
				int max = model.lastPraise.size();
				avatarUsers.clear();
				for (int i = 0; i < max; i++) {
					avatarUsers.add(model.lastPraise.get(i));
				}
				setupAvatarGrid();
			} else {
				// INVISIBLE rather than GONE keeps the row height the same with or without likers.
				avatarGrid.setVisibility(View.INVISIBLE);
			}
			// Mode is applied last so that it overrides the visibility set above.
			bindMode(model);
		}

		/*
		 * 加载相册
		 */
		public void bindDynamic(
				StatusBean model, Context context, boolean showActions) {
			// Binding for type 3, the multi-picture grid. Apart from the picture handling and the
			// more-button rule it matches bindDynamicWithPhoto.
			this.boundStatus = model;
			this.boundShowActions = showActions;
			if (showActions && (model.tabType == 1 || model.tabType == 3)) {
				categoryDot.setBackgroundColor(CategoryResources.getCategoryTint(model.gatherType));
				categoryDot.setVisibility(View.VISIBLE);
			} else {
				categoryDot.setVisibility(View.INVISIBLE);
			}
			// Unlike the single-picture path, the more button is wired whenever a click listener
			// exists, even in self mode, where bindMode hides it anyway.
			if (dynamicClickListener == null) {
				moreButton.setOnClickListener(null);
			} else {
				moreButton.setOnClickListener(
						new DynamicDetailClickListener(this, model));
			}
			avatarView.setImageResource(R.drawable.avm);
			int maxWidth = DensityUtil.dpToPx(
					DFWCApplication.getInstance().getApplicationContext(), 45.0f);
			glideManager.load(model.userBaseInfo.avatar.thumbnailPic.url)
					.error(R.drawable.avm)
					.priority(Priority.IMMEDIATE)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.override(maxWidth, maxWidth)
					.listener(new CoverImageListener(this))
					.into(avatarView);
			if (model.userBaseInfo.accountType == 1) {
				badgeView.setImageResource(R.drawable.ayu);
				badgeView.setVisibility(View.VISIBLE);
			} else {
				badgeView.setVisibility(View.GONE);
			}
			nickNameView.setText(model.userBaseInfo.nickName);
			if (model.userBaseInfo.sexText.equals("男")) {
				genderView.setImageResource(R.drawable.axf);
			} else {
				genderView.setImageResource(R.drawable.aul);
			}
			bindTags(model);
			if (showActions && model.tabType != 2 && model.tabType != 4) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(ExpressionUtil.buildExpression(context, model.title));
			} else {
				titleView.setVisibility(View.INVISIBLE);
			}
			if (model.tabType <= 4 && !TextUtils.isEmpty(model.content)) {
				contentView.setVisibility(View.VISIBLE);
				expandView.setVisibility(View.GONE);
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				if (model.recommend != null) {
					String text = model.recommend.nickName;
					ssb.append(new SpannableString(text));
					LinkSpan linkSpan = new LinkSpan(text);
					linkSpan.setColor(0xFFFA9F00);
					ssb.setSpan(linkSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					linkSpan.setClickListener(linkClickListener);
				}
				ssb.append(ExpressionUtil.buildExpression(context, model.content));
				contentView.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
				contentView.setText(ssb);
				if (ssb.length() > 300) {
					int paddingLeft = contentView.getPaddingLeft();
					int paddingRight = contentView.getPaddingRight();
					expandView.setVisibility(View.VISIBLE);
					contentView.setPadding(paddingLeft, 0, paddingRight, 0);
				} else {
					contentView.getViewTreeObserver().addOnPreDrawListener(
							new ContentEllipsisListener(this, context));
				}
			} else {
				contentView.setVisibility(View.GONE);
				expandView.setVisibility(View.GONE);
			}
			if (model.picInfos == null || model.picInfos.size() <= 0) {
				singleImage.setVisibility(View.GONE);
				imageGrid.setVisibility(View.GONE);
			} else {
				singleImage.setVisibility(View.GONE);
				// One third of shortSide minus 26dp of margins. For example, 1080 px with 78 px of
				// margin gives 334 px.
				int columnWidth = (ScreenSizes.shortSide - DensityUtil.dpToPx(context, 26.0f)) / 3;
				int max = model.picInfos.size();
				photoUrls.clear();
				for (int i = 0; i < max; i++) {
					photoUrls.add(model.picInfos.get(i).middlePic.url);
				}
				// Four pictures use 2 columns, which gives a 2×2 block. Any other count uses 3
				// columns.
				if (max == 4) {
					imageGrid.setNumColumns(2);
				} else {
					imageGrid.setNumColumns(3);
				}
				imageGrid.setColumnWidth(columnWidth);
				// setupImageGrid creates a new grid adapter, so the item click listener has to be
				// attached after it. Attached earlier, it would go to the old adapter.
				setupImageGrid();
				photoAdapter.setItemClickListener(
						new ItemClickForwarder(this, model));
			}
			likeCountView.setText(String.valueOf(model.loveCount));
			replyCountView.setText(String.valueOf(model.replys));
			if (model.isPraise) {
				likeIcon.setImageResource(R.drawable.azx);
				likeCountView.setTextColor(Color.parseColor("#f75555"));
			} else {
				likeIcon.setImageResource(R.drawable.azy);
				likeCountView.setTextColor(Color.parseColor("#a0a0a0"));
			}
			if (model.lastPraise != null && model.lastPraise.size() > 0) {
				int max = model.lastPraise.size();
				avatarUsers.clear();
				for (int i = 0; i < max; i++) {
					avatarUsers.add(model.lastPraise.get(i));
				}
				setupAvatarGrid();
			} else {
				avatarGrid.setVisibility(View.INVISIBLE);
			}
			bindMode(model);
		}

		/**
		 * Builds a new adapter on each call over the shared photoUrls list, so the list must be
		 * filled before this runs.
		 */
		private void setupImageGrid() {
			imageGrid.setVisibility(View.VISIBLE);
			photoAdapter = new UrlPhotoGridAdapter(
					viewContext, glideManager, photoUrls, 1);
			imageGrid.setAdapter(photoAdapter);
		}

		/**
		 * One column per liker. For example, 4 likers give 4 columns of 30dp each.
		 */
		final void setupAvatarGrid() {
			avatarGrid.setNumColumns(avatarUsers.size());
			avatarGrid.setVisibility(View.VISIBLE);
			avatarAdapter = new GalleryAdapter(
					viewContext, glideManager, avatarUsers);
			avatarGrid.setAdapter(avatarAdapter);
		}

		/**
		 * Category label: a pill drawn in the category color, 5dp horizontal padding, 1dp top, 2dp
		 * bottom and 9dp rounded corners.
		 */
		private void bindTags(StatusBean bean) {
			int categoryId = bean.gatherType;
			PaintDrawable bg = new PaintDrawable(CategoryResources.getCategoryColor(categoryId));
			String catName = bean.tagDesc;
			// The post's own tag text wins. An empty or null tag falls back to the category name.
			if (TextUtils.isEmpty(catName)) {
				catName = CategoryResources.getCategoryName(categoryId);
			}
			categoryLabel.setText(catName);
			int padding = DensityUtil.dpToPx(viewContext, 5.0f);
			categoryLabel.setPadding(padding,
					DensityUtil.dpToPx(viewContext, 1.0f),
					padding, DensityUtil.dpToPx(viewContext, 2.0f));
			bg.setCornerRadius(DensityUtil.dpToPx(viewContext, 9f));
			categoryLabel.setBackground(bg);
		}
	}

	/**
	 * Header row: the user's photo banner, name with gender icon, age, zodiac, city, job,
	 * signature and an optional extra view. It also forwards banner clicks.
	 */
	public class HeadViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
		final UserHomeDynamicAdapter adapter = UserHomeDynamicAdapter.this;
		@BindView(R.id.a6b)
		TextView manifestoTv;
		@BindView(R.id.a6_)
		TextView tvInfoExpand;
		@BindView(R.id.a66)
		public ViewFlow viewFlow;
		@BindView(R.id.a68)
		TextView tvName;
		@BindView(R.id.a69)
		TextView tvInfo;
		@BindView(R.id.a67)
		ViewGroup infoLay;

		View infoView;

		/**
		 * Banner adapter created with this holder. bindHeader notifies it so the banner redraws
		 * for the current user.
		 */
		private BaseAdapter bannerAdapter = new HeadPhotoAdapter(this);

		Context context;

		public HeadViewHolder(View view, Context context) {
			super(view);
			ButterKnife.bind(this, view);
			this.context = context;
			viewFlow.setAdapter(bannerAdapter);
			viewFlow.setOnItemClickListener(this);
		}

		/**
		 * 个人信息绑定
		 */
		public void bindHeader() {
			// Notified first so the banner reflects userInfo even when the header fields below are
			// cleared.
			bannerAdapter.notifyDataSetChanged();

			if (userInfo != null) {
				tvName.setText(userInfo.nickName);
				// Sex 1 gets the first icon. Any other value gets the second.
				if (userInfo.sex == 1) {
					tvName.setCompoundDrawablesWithIntrinsicBounds(
							null, null, ContextCompat.getDrawable(context, R.drawable.axf), null);
				} else {
					tvName.setCompoundDrawablesWithIntrinsicBounds(
							null, null, ContextCompat.getDrawable(context, R.drawable.aul), null);
				}

				tvInfo.setText(userInfo.age + " · " + userInfo.zodiacName);
				tvInfoExpand.setText(userInfo.city + " · " + userInfo.jobDesc);

				// 个性签名
				manifestoTv.setText(userInfo.signature);

				// With no provider, any extra view that was added earlier is removed. With a
				// provider, an old view is removed only when a different instance replaces it.
				if (extraViewProvider == null) {
					if (infoView != null) {
						infoLay.removeAllViews();
						infoView = null;
					}
				} else {
					View viewProvider = extraViewProvider.provideExtraView(userInfo);
					if (infoView != viewProvider) {
						if (infoView != null) {
							infoLay.removeAllViews();
						}
					}
					infoView = viewProvider;
					ViewGroup parent = (ViewGroup) infoView.getParent();
					// Added only when it has no parent, because Android will not add a view that
					// already has one. The same instance returned again therefore stays where it
					// is.
					if (parent == null) {
						infoLay.addView(
								infoView,
								new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
					}
				}
			} else {
				// Without user info every field, the gender icon and the extra view are cleared,
				// so a recycled header shows nothing stale.
				tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				tvName.setText("");
				tvInfo.setText("");
				tvInfoExpand.setText("");
				manifestoTv.setText("");
				infoLay.removeAllViews();
				infoView = null;
			}
		}

		/**
		 * Returns 0 when the user or the photo list is missing, so onItemClick ignores clicks in
		 * that case.
		 */
		final int getPhotoCount() {
			if (userInfo == null || userInfo.photos == null) {
				return 0;
			}
			return userInfo.photos.size();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Banner clicks go to the listener only outside self mode, with at least one photo and
			// a listener set.
			if (!selfMode && getPhotoCount() > 0 && userClickListener != null) {
				userClickListener.onUserItemClick(userInfo, position);
			}
		}
	}

	/**
	 * Row shown when the owner has no content, type 6.
	 */
	public class NoDataHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.oz)
		ImageView ivNoIcon;
		@BindView(R.id.a6s)
		TextView tvNoDtataTip;

		public NoDataHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * The type chooses between the posts message and the photos message. The flag chooses the
		 * wording within each.
		 */
		public void bindEmptyState(int type, boolean emptyHintForOthers) {
			if (type == 0) {
				if (emptyHintForOthers) {
					tvNoDtataTip.setText("您还未发布过动态哦～");
				} else {
					tvNoDtataTip.setText("Ta暂无动态哦～");
				}
			} else {
				if (emptyHintForOthers) {
					tvNoDtataTip.setText("您还未添加过照片哦～");
				} else {
					tvNoDtataTip.setText("Ta暂无照片哦～");
				}
			}
		}
	}

	/**
	 * Last row after the posts, which shows either a loading text or an end text. Its width is
	 * forced to fill the list.
	 */
	public class FooterViewHolder extends RecyclerView.ViewHolder {

		TextView loadingText;
		TextView endText;

		public FooterViewHolder(View view) {
			super(view);
			// The inflated view may come without layout params, so they are created or overwritten
			// to fill the width and wrap the height.
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			view.setLayoutParams(lp);
			loadingText = (TextView) view.findViewById(R.id.om);
			endText = (TextView) view.findViewById(R.id.xn);
			view.setOnClickListener(
					new UserHomeDynamicFooterClickListener(this, UserHomeDynamicAdapter.this));
			// #FFF3F0F0
			view.setBackgroundColor(0xFFF3F0F0);
		}

		/**
		 * true shows the end text and hides the loading text. false does the reverse.
		 */
		public void bindEnd(boolean b) {
			if (b) {
				endText.setVisibility(View.VISIBLE);
				loadingText.setVisibility(View.GONE);
			} else {
				endText.setVisibility(View.GONE);
				loadingText.setVisibility(View.VISIBLE);
				// The loading state also removes the click listener set in the constructor.
				itemView.setOnClickListener(null);
			}
		}
	}
}
