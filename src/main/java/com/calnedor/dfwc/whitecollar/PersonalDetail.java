/*
 * Shows one post (a dynamic) with its author header, photos, likers and paged comments, and lets
 * the user comment, reply, like, share and delete. onCreate reads either a parcelled StatusBean or
 * a push id from the intent extras, builds the header views in initViews, wires listeners in
 * bindListeners and then requests data through HttpMethods. Each request maps its response on the
 * io scheduler, delivers to a subscriber on the main thread and is registered with
 * addSubscription. dynamicData is the state most methods read, so the comment, share and like
 * paths expect it to be set. The header is re-bound from dynamicData whenever the window gains
 * focus, after gridWidth is measured, and a static instance field exposes the open screen until it
 * is destroyed.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GalleryAdapter;
import com.calnedor.dfwc.adapter.DynamicCommentAdapter;
import com.calnedor.dfwc.adapter.UrlPhotoGridAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.cachekey.SignedKey;
import com.calnedor.dfwc.emotion.EmotionInputDetector;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.event.CountHolder;
import com.calnedor.dfwc.event.SingleItemHolder;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.face.KeyboardHeightObserver;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.SessionManager;
import com.calnedor.dfwc.util.CategoryResources;
import com.calnedor.dfwc.util.CropTransformation;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.LinkSpan;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.util.ScreenSizes;
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.ClickSpanMovementMethod;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both a(...) callbacks of com.b.a.a_2.b_2 and both keyboard state callbacks have empty bodies;
 * keyboard and emotion panel switching is handled by keyboardHelper instead.
 */
public class PersonalDetail extends BaseActivity implements com.b.a.a_2.b_2, KeyboardHeightObserver.OnKeyboardStateListener {

    @BindView(R.id.gp)
    ImageView ivBack;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.a0h)
    View lvHide;
    @BindView(R.id.ht)
    LinearLayout lvRoot;
    @BindView(R.id.go)
    RelativeLayout lvTitleBar;
    @BindView(R.id.hv)
    View lvTitleBarDivider;
    @BindView(R.id.hu)
    View ivShareAction;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.a0f)
    TextView tvPersonalDetailTitle;
    @BindView(R.id.a0i)
    View vPersonalDetail;
    @BindView(R.id.a0j)
    LinearLayout llPersonalDetailComment;
    @BindView(R.id.a0n)
    View vPersonalDetailEmotionLine1;
    @BindView(R.id.a0o)
    View vPersonalDetailEmotionLine2;
    @BindView(R.id.a0p)
    LinearLayout vPersonalDetailToolBottomBg;
    @BindView(R.id.a0q)
    FrameLayout flPersonalDetailToolSelBg;
    @BindView(R.id.a0k)
    ImageView ivFaceSwitch;
    @BindView(R.id.a0r)
    ImageView ivPersonalDetailToolSelFace;
    @BindView(R.id.a0s)
    View vPersonalDetailToolSelLine;

    /**
     * 数据加载相关
     */
    SessionManager sessionManager;
    /**
     * Set to true in onCreate whenever the network is available, in both the passed-post and
     * push-id cases, just before loadDetail runs.
     */
    boolean detailPending;
    ProfileClickListener userProfileOpener;
    TopTipPopup toastDialog;
    View.OnClickListener spanClickListener;
    /**
     * Network availability sampled once in onCreate; it chooses between loading data, showing the
     * adapter's error row, or showing the retry layout.
     */
    boolean loading;
    /**
     * Width in pixels available for the liker avatar grid; 0 until onWindowFocusChanged measures
     * gvAvatars or bindDynamicData estimates it, and bindImageGrid divides it by 38 dp to get how
     * many avatars fit.
     */
    int gridWidth;
    private RequestManager glideManager;
    boolean commentsLoaded;
    /**
     * Both this and fragmentActivity hold this activity; activityContext is used for inflating the
     * header and for profile listeners, fragmentActivity for Glide transformations, grid adapters
     * and dp conversion.
     */
    Context activityContext;
    private FragmentActivity fragmentActivity;
    /**
     * Set to true only when a post was passed in the extras, because only then does loadDetail
     * also request comments.
     */
    boolean commentsPending;

    /**
     * 动态内容视图相关
     */
    PtrClassicFrameLayout ptrLayout;
    private ListView lvCommentList;
    private View headerView;
    /**
     * The post being shown; it comes from the intent extras, or is replaced by parseDynamic from
     * the detail response when only a push id was given.
     */
    StatusBean dynamicData;
    RoundedImageView ivAvatar;
    TextView tvUserName;
    ImageView ivUserBadge;
    ImageView ivVerified;
    View vFollowLine;
    ImageView ivCoverIcon;
    TextView tvFollow;
    TextView tvUserInfo;       // 个人信息
    TextView tvCreateTime;     // 创建时间
    TextView tvLocation;
    ScrollGridView gvImages;   // 多张照片
    ScrollGridView gvAvatars;  // 头像组
    TextView tvContent;        // 内容
    ImageView ivSingleImage;   // 单张照片
    TextView tvCommentCount;   // 评论次数
    TextView tvLikeCount;
    ImageView ivLike;          // 点赞
    AnimImageView aivHeartAnim;
    GalleryAdapter photoAdapter;
    TextView tvTopicTag;
    View vTagBar;
    View vStatBar;
    View vFollowBtn;
    View vShareBtn;
    View vCollectBtn;
    View vHeaderBottom;
    View vRetryLayout;
    View vContent;

    /**
     * 评论视图相关
     */
    boolean isFirstLoad;
    boolean isCommentLoaded;
    /**
     * Handed to DynamicCommentAdapter in setupCommentAdapter as its data list.
     */
    List<MatchInfo> commentList = new ArrayList<>();
    DynamicCommentAdapter commentAdapter;
    ListView lvComments;
    /**
     * Scratch list refilled by parseComments with one page of parsed rows.
     */
    List<MatchInfo> rowList = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    private int pageIndex = 1;
    /**
     * Passed as the last argument of every comment request made through loadComments, so each page
     * asks for 10 comments.
     */
    private int pageSize = 10;

    /**
     * 评论内容相关
     */
    EditText etComment;
    private EmotionInputDetector keyboardHelper;
    private FaceContainer faceContainer;
    TextView tvSend;
    View vCommentBg;
    View vEmojiBar;
    /**
     * Read by goBack to decide whether to post a CountHolder; it starts false.
     */
    private boolean isCountChanged = false;
    /**
     * User id sent by postComment as the reply target; 0 until onReplyClicked sets it to the
     * author of a tapped comment.
     */
    long replyToUserId = 0;
    private Bundle commentExtras = new Bundle();

    /**
     * Liker summaries copied from dynamicData.lastPraise by bindImageGrid; it is cleared and
     * refilled in place and is the list photoAdapter was built with.
     */
    ArrayList<UserWithCount> photoList = new ArrayList<>();
    /**
     * Stays -1 unless the extras carry no parcelled post, in which case it takes the pushDynamicId
     * extra, itself defaulting to -1.
     */
    int pushDynamicId = -1;

    private Bundle intentExtras;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older screen does not clear a newer one opened later.
     */
    private static PersonalDetail instance;

    int maxUploadBytes = 2000 * 1024 * 1024;
    /**
     * 回复评论
     */
    String hintPrefix = "";
    HashMap<Long, String> replyNameMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq);
        // With no window background drawable, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        // Binds the @BindView fields; it must run before initViews and applyThemeColors, which use
        // bound views such as vPersonalDetail and llPersonalDetailComment.
        ButterKnife.bind(this);
        DFWCApplication.getInstance().getAppComponent().initialize(this);
        sessionManager = SessionManager.getInstance();
        activityContext = this;
        instance = this;
        fragmentActivity = this;
        glideManager = Glide.with(this);

        // getExtras can be null when the activity is started without extras; then neither
        // dynamicData nor pushDynamicId is set and pushDynamicId stays -1.
        intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            // A post passed by the caller can be shown at once; the push id is read only when none
            // was passed.
            dynamicData = intentExtras.getParcelable("dynamicData");
            if (dynamicData == null) {
                pushDynamicId = intentExtras.getInt("pushDynamicId", -1);
            }
        }

        // The extras are parsed first because initViews reads dynamicData to decide whether to
        // attach the comment adapter; initViews must also precede bindListeners and the helper
        // setup, which use the views it looks up.
        initViews();
        bindListeners();

        // Configures the emotion and keyboard helper with the panel background, toggle icon,
        // content layout and input field; onBackPressed asks it to handle back before leaving.
        keyboardHelper = EmotionInputDetector.create(this)
                .setEmotionView(vCommentBg)
                .bindToggleIcon(ivFaceSwitch)
                .setContentLayout(vEmojiBar)
                .setEditText(etComment)
                .bindEmotionButton(lvHide, new PersonalDetailRemarkListener(this))
                .setupWindow();

        // Three outcomes: online, data is loaded; offline with a passed post, the adapter shows
        // its error state while the header is still bound on focus; offline with only a push id,
        // the retry layout is shown and the content hidden.
        loading = NetworkUtils.isNetworkAvailable();
        if (loading) {
            if (dynamicData != null) {
                commentsPending = true;
                detailPending = true;
            } else {
                detailPending = true;
            }
            loadDetail();
        } else if (dynamicData != null) {
            commentAdapter.setError();
            commentAdapter.notifyDataSetChanged();
        } else {
            vRetryLayout.setVisibility(View.VISIBLE);
            vContent.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
        // ShareSDK is initialised here and stopped in onDestroy.
        ShareSDK.initSDK(this);

        // Runs last because it colours faceContainer, etComment and tvSend, which initViews looks
        // up.
        applyThemeColors();
    }

    /**
     * With only a push id, just the post is requested. Comments, which read dynamicData.statusId and
     * dynamicData.type, are requested only in the else branch.
     */
    final void loadDetail() {
        if (dynamicData == null) {
            loadDynamic();
        } else {
            loadDynamic();
            // Both requests start together; the comment request does not wait for the detail
            // response.
            loadComments(0, 0);
        }
    }

    /**
     * Applies fixed ARGB colours and drawables to the detail area, the comment bar and the emotion
     * panel; it is called once at the end of onCreate.
     */
    private void applyThemeColors() {
        vPersonalDetail.setBackgroundColor(0xFFDBDBDB);
        llPersonalDetailComment.setBackgroundColor(0xFFFDFDFD);
        ivFaceSwitch.setImageResource(R.drawable.ahf);
        etComment.setBackgroundResource(R.drawable.ajr);
        etComment.setHintTextColor(0xFFBABABA);
        etComment.setTextColor(0xFF464646);
        tvSend.setTextColor(ContextCompat.getColorStateList(this, R.color.de));
        vCommentBg.setBackgroundColor(0xFFFDFDFD);
        vPersonalDetailEmotionLine1.setBackgroundColor(0xFFE6E6E6);
        faceContainer.setFaceBackgroundColor(0xFFFDFDFD);
        faceContainer.setIndicatorColors(0xFFB7B7B7, 0xFF808080);
        vPersonalDetailEmotionLine2.setBackgroundColor(0xFFD6D6D6);
        vPersonalDetailToolBottomBg.setBackgroundColor(0xFFFDFDFD);
        flPersonalDetailToolSelBg.setBackgroundColor(0xFFF3F0F0);
        ivPersonalDetailToolSelFace.setImageResource(R.drawable.ash);
        vPersonalDetailToolSelLine.setBackgroundColor(0xFFD6D6D6);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the header is re-bound each time the window returns to the
        // front, for example after a dialog closes; bindDynamicData returns at once while
        // dynamicData is null.
        if (hasFocus) {
            /**
             * gridWidth必须在bindDynamicData使用前进行赋值
             */
            gridWidth = gvAvatars.getWidth();
            bindDynamicData();
        }
    }

    /**
     * 加载动态
     */
    private void loadDynamic() {
        // Logged-out users are sent as user id 0; with only a push id, pushDynamicId and a type of
        // 1 are passed, otherwise the post's own statusId and type.
        if (dynamicData == null) {
            if (DFWCApplication.isLogin) {
                loadDetailWithPage(DFWCApplication.userNo, pushDynamicId, 1);
            } else {
                loadDetailWithPage(0, pushDynamicId, 1);
            }
        } else {
            if (DFWCApplication.isLogin) {
                loadDetailWithPage(DFWCApplication.userNo, dynamicData.statusId, dynamicData.type);
            } else {
                loadDetailWithPage(0, dynamicData.statusId, dynamicData.type);
            }
        }
    }

    /**
     * 加载评论
     */
    void loadComments(int pageIndex, int pageSize) {

        // The two arguments fill the anotherId and pageIndex slots of loadCommentPage, loadType is
        // fixed at 1 and the page size comes from the field; a logged-out user is sent as id 0.
        // dynamicData must be set here.
        if (DFWCApplication.isLogin) {
            loadCommentPage(dynamicData.statusId, dynamicData.type, DFWCApplication.userNo, pageIndex, pageSize, 1, this.pageSize);
        } else {
            loadCommentPage(dynamicData.statusId, dynamicData.type, 0, pageIndex, pageSize, 1, this.pageSize);
        }
    }

    /**
     * Every target view comes from ButterKnife.bind or initViews, so this runs after both; each
     * listener receives this activity.
     */
    private void bindListeners() {
        vRetryLayout.setOnClickListener(new PersonalDetailRetryClickListener(this));
        userProfileOpener = new ProfileClickListener(this, null);
        // Kept in a field because bindDynamicData attaches it to the recommending user's name span
        // each time it binds.
        spanClickListener = new ToolClickListener(this);

        tvCommentCount.setOnClickListener(new CommentCountClickListener(this));

        ivBack.setOnClickListener(new ReloadClickListener(this));

        /**
         * FaceContainer监听器相关
         */
        faceContainer.setOnFaceiconClickedListener(new FaceSelectListener(this));
        faceContainer.setOnFaceiconBackspaceClickedListener(new FaceSwitchListener(this));
        etComment.addTextChangedListener(new CommentTextWatcher(this));
        ivSingleImage.setOnClickListener(new ShareClickListener(this));

        gvImages.setOnItemClickListener(new PersonalDetailItemClickListener(this));
        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Pulling the list down calls PersonalDetailRefreshHandler, which refreshInfo also
        // triggers through autoRefresh.
        ptrLayout.setPtrHandler(new PersonalDetailRefreshHandler(this));
        tvSend.setOnClickListener(new PersonalDetailLoginClickListener(this));
        ivShareAction.setOnClickListener(new PersonalDetailMoreClickListener(this));
        // Scrolling the comment list can trigger paging through CommentScrollLoadMoreListener.
        lvComments.setOnScrollListener(new CommentScrollLoadMoreListener(this));
    }

    /**
     * 填充内容显示数据
     */
    @SuppressLint("NewApi")
    final void bindDynamicData() {
        // Does nothing until dynamicData is set; when it is set, every header view is rewritten,
        // so calling it again is how the header is refreshed.
        if (dynamicData != null) {
            // 用户头像和名称
            ivAvatar.setImageResource(R.drawable.avm);
            int avatarSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(),45);
            glideManager.load(dynamicData.userBaseInfo.avatar.thumbnailPic.url).
                    error(R.drawable.avm).
                    priority(Priority.IMMEDIATE).
                    diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).
                    override(avatarSize,avatarSize).
                    into(ivAvatar);
            // A new profile listener is built per bind from the current author, so it follows a
            // replaced dynamicData.
            ivAvatar.setOnClickListener(new ProfileClickListener(activityContext, dynamicData.userBaseInfo));
            tvUserName.setText(dynamicData.userBaseInfo.nickName);
            // accountType 1 and the sex text together pick one of four badge drawables; any sex
            // text other than the one compared falls to the second drawable of each pair.
            if (dynamicData.userBaseInfo.accountType == 1) {
                if (dynamicData.userBaseInfo.sexText.equals("男")) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axo, 0);
                } else {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.b56, 0);
                }
            } else {
                if (dynamicData.userBaseInfo.sexText.equals("男")) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
            }

            // The T separator of the time string is replaced by a space before formatting, so a
            // value written as date T time is passed as date space time.
            tvCreateTime.setText(RelativeTimeUtils.formatTimeAgo(dynamicData.time.replace("T", " ")));

            tvUserInfo.setText(dynamicData.userBaseInfo.city + " • " + dynamicData.userBaseInfo.age + "岁 • " + dynamicData.userBaseInfo.jobDesc);

            // Types 2 and 4 hide the tinted category marker and the follow line; every other type
            // shows the marker tinted by gatherType and makes tvLocation show the title and open
            // the gather detail when tapped.
            if (dynamicData.type == 2 || dynamicData.type == 4) {
                vFollowLine.setVisibility(View.GONE);
                ivVerified.setVisibility(View.INVISIBLE);
            } else {
                ivVerified.setBackgroundColor(CategoryResources.getCategoryTint(dynamicData.gatherType));
                ivVerified.setVisibility(View.VISIBLE);
                vFollowLine.setVisibility(View.VISIBLE);
                tvLocation.setText(ExpressionUtil.buildExpression(this, dynamicData.title));
                tvLocation.setOnClickListener(new GatherDetailClickListener(this));
            }

            // Content is hidden for types above 4 and for empty content; otherwise it is built as
            // one spannable.
            if (dynamicData.type > 4 || TextUtils.isEmpty(dynamicData.content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                // When a recommending user is present, the nickname is appended first and a
                // coloured clickable span covers characters 0 to name.length(), so the content
                // text follows straight after it.
                if (dynamicData.recommend != null) {
                    final String name = dynamicData.recommend.nickName;
                    SpannableString userNameSpan = new SpannableString(name);
                    spanBuilder.append(userNameSpan);

                    // 设置跳转业务颜色
                    LinkSpan turnOverToTicket = new LinkSpan(name);
                    turnOverToTicket.setColor(0xFFFA9F00);
                    spanBuilder.setSpan(turnOverToTicket, 0, name.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    turnOverToTicket.setClickListener(spanClickListener);
                }

                // 动态内容
                spanBuilder.append(ExpressionUtil.buildExpression(this, dynamicData.content));

                // The custom movement method lets taps on the name span reach spanClickListener.
                tvContent.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
                tvContent.setText(spanBuilder);
            }

            // Builds the middle-size URL list for all photos; one photo is shown in ivSingleImage
            // sized to the photo, two or more in the grid.
            if (dynamicData.picInfos != null && dynamicData.picInfos.size() > 0) {
                int length = dynamicData.picInfos.size();
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < length; ++i) {
                    photos.add(dynamicData.picInfos.get(i).middlePic.url);
                }
                if (dynamicData.picInfos.size() == 1) {
                    gvImages.setVisibility(View.GONE);
                    ivSingleImage.setVisibility(View.VISIBLE);

                    String photoUrl = dynamicData.picInfos.get(0).middlePic.url;
                    int oldWidth = dynamicData.picInfos.get(0).middlePic.width;
                    int oldHeight = dynamicData.picInfos.get(0).middlePic.height;
                    float maxWidthFloat = ScreenSizes.shortSide;
                    int margin = ScreenSizes.pictureSpacing;
                    int maxWidth = ScreenSizes.shortSide;
                    // newWidth is the smaller of ScreenSizes.shortSide and the photo width.
                    int newWidth = maxWidth > oldWidth ? oldWidth : maxWidth;
                    // Photos more than twice as tall as wide are cropped to newWidth x 2*newWidth.
                    // For example, 400x1000 with shortSide >= 400 shows as 400x800. The view adds
                    // margin twice to the width and once to the height.
                    if (oldHeight > oldWidth * 2.0F) {
                        // Continuing the 400x1000 example with a margin of 10 px, the view is 420
                        // x 810 and the bitmap is cropped to 400 x 800.
                        ivSingleImage.setLayoutParams(new LinearLayout.LayoutParams(newWidth + margin * 2, newWidth * 2 + margin));
                        glideManager.load(photoUrl).
                                bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropTransformation(fragmentActivity, newWidth, newWidth * 2)}).
                                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).
                                placeholder(R.drawable.aw1).
                                centerCrop().
                                into(ivSingleImage);
                    } else {
                        // Keeps the aspect ratio with integer division. For example, 1200x900 with
                        // shortSide 1000 gives 1000 * 900 / 1200 = 750.
                        int newHeight = newWidth * oldHeight / oldWidth;
                        // Continuing the 1200x900 example with a margin of 10 px, the view is 1020
                        // x 760 and Glide loads the image at 1000 x 750.
                        ivSingleImage.setLayoutParams(new LinearLayout.LayoutParams(newWidth + margin * 2, newHeight + margin));
                        glideManager.load(photoUrl).
                                crossFade().
                                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).
                                placeholder(R.drawable.aw1).
                                override(newWidth, newHeight).
                                centerCrop().
                                into(ivSingleImage);
                        glideManager.load(photoUrl).
                                crossFade().
                                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).
                                placeholder(R.drawable.aw1).
                                override(newWidth, newHeight).
                                centerCrop().
                                into(ivSingleImage);
                    }
                } else {
                    gvImages.setVisibility(View.VISIBLE);
                    ivSingleImage.setVisibility(View.GONE);
                    int columnWidth;
                    // Two or four photos use two columns; any other count uses three. For three
                    // columns, shortSide 1080 with dpToPx(26) at 78 gives (1080 - 78) / 3 = 334 px.
                    if (length == 4 || length == 2) {
                        // For two columns, shortSide 1080 with dpToPx(23) at 69 gives (1080 - 69)
                        // / 2 = 505 px.
                        columnWidth = (ScreenSizes.shortSide - DensityUtil.dpToPx(fragmentActivity, 23)) / 2;
                        gvImages.setNumColumns(2);
                    } else {
                        gvImages.setNumColumns(3);
                        columnWidth = (ScreenSizes.shortSide - DensityUtil.dpToPx(fragmentActivity, 26)) / 3;
                    }
                    gvImages.setColumnWidth(columnWidth);

                    // The grid adapter gets the URL list built above and its own item click
                    // listener.
                    UrlPhotoGridAdapter adapter = new UrlPhotoGridAdapter(fragmentActivity, glideManager, photos, 1);
                    adapter.setItemClickListener(new ImageClickListener(this));
                    gvImages.setAdapter(adapter);
                }
            } else {
                // With no photos both the grid and the single image are hidden.
                gvImages.setVisibility(View.GONE);
                ivSingleImage.setVisibility(View.GONE);
            }

            // 点赞人数及展示状态
            gvAvatars.setVisibility(View.GONE);
            // The like icon reflects isPraise; the like count and its click handler are set at the
            // end of the bind.
            if (dynamicData.isPraise) {
                ivLike.setImageResource(R.drawable.azx);
            } else {
                ivLike.setImageResource(R.drawable.azy);
            }

            // When focus has not yet supplied a measured width, gridWidth is estimated from the
            // number of digits in the like count. For example, 25 likes has two digits, so 2 * 12
            // + 66 = 90 dp is subtracted from shortSide.
            if (dynamicData.lastPraise != null && dynamicData.lastPraise.size() > 0 && gridWidth == 0) {
                String likeCount = dynamicData.lastPraise.size() + "";
                gridWidth = ScreenSizes.shortSide - DensityUtil.dpToPx(this, likeCount.length() * 12 + 66);
            }

            // If the width is still 0 or negative, or there are no likers, the avatar grid stays
            // hidden.
            if (dynamicData.lastPraise != null && dynamicData.lastPraise.size() > 0 && gridWidth > 0) {
                bindImageGrid();
            } else {
                gvAvatars.setVisibility(View.GONE);
            }

            // 评论次数
            tvCommentCount.setText(String.valueOf(dynamicData.replys));

            // 点赞操作
            ivLike.setOnClickListener(new LikeClickListener(this));
            tvLikeCount.setText(String.valueOf(dynamicData.loveCount));
        }
    }

    /**
     * 点赞或取消点赞
     *
     */
    void toggleLike(int userId, int dynamicId, int likeType, boolean isLike) {
        // isLike picks the praise or cancel request; both send userId and likeType, map the result
        // code with ResultCodeMapper on the io thread and deliver to the same ResultSubscriber on
        // the main thread, which is registered after subscribing.
        ResultSubscriber s = new ResultSubscriber(this);
        if (isLike) {
            HttpMethods.getInstance().dynamicPraise(userId, likeType).
                    observeOn(rx.schedulers.Schedulers.io()).
                    map(new ResultCodeMapper(this)).
                    observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(s);
        } else {
            HttpMethods.getInstance().dynamicCancelPraise(userId, likeType).
                    observeOn(rx.schedulers.Schedulers.io()).
                    map(new ResultCodeMapper(this)).
                    observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(s);
        }
        addSubscription(s);
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // The pull-to-refresh layout gets a custom header that is both drawn and told about pull
        // state changes.
        ptrLayout = (PtrClassicFrameLayout) ButterKnife.findById(this, R.id.fq);
        final CustomPtrHeader header = new CustomPtrHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        lvCommentList = (ListView) ButterKnife.findById(this, R.id.a0g);
        // Inflated with a null parent; the header views below live in it, and it appears only once
        // setupCommentAdapter adds it to the comment list.
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.et, null);
        ivAvatar = (RoundedImageView) ButterKnife.findById(headerView, R.id.pr);
        tvUserName = (TextView) ButterKnife.findById(headerView, R.id.ps);
        ivUserBadge = (ImageView) ButterKnife.findById(headerView, R.id.pt);
        ivVerified = (ImageView) ButterKnife.findById(headerView, R.id.q2);
        tvUserInfo = (TextView) ButterKnife.findById(headerView, R.id.pv);
        tvCreateTime = (TextView) ButterKnife.findById(headerView, R.id.q4);
        tvLocation = (TextView) ButterKnife.findById(headerView, R.id.q3);
        gvImages = (ScrollGridView) ButterKnife.findById(headerView, R.id.q0);
        gvAvatars = (ScrollGridView) ButterKnife.findById(headerView, R.id.q8);
        tvContent = (TextView) ButterKnife.findById(headerView, R.id.px);
        tvCommentCount = (TextView) ButterKnife.findById(headerView, R.id.q_);
        tvLikeCount = (TextView) ButterKnife.findById(headerView, R.id.a16);
        ivLike = (ImageView) ButterKnife.findById(headerView, R.id.qa);
        aivHeartAnim = (AnimImageView) ButterKnife.findById(headerView, R.id.qb);
        ivSingleImage = (ImageView) ButterKnife.findById(headerView, R.id.pz);

        vFollowLine = ButterKnife.findById(headerView, R.id.dv);
        ivCoverIcon = (ImageView) ButterKnife.findById(headerView, R.id.t4);
        tvFollow = (TextView) ButterKnife.findById(headerView, R.id.q1);

        vTagBar = ButterKnife.findById(headerView, R.id.a11);
        vStatBar = ButterKnife.findById(headerView, R.id.q5);
        vFollowBtn = ButterKnife.findById(headerView, R.id.a12);
        vShareBtn = ButterKnife.findById(headerView, R.id.a13);
        tvTopicTag = (TextView) ButterKnife.findById(headerView, R.id.a15);
        vHeaderBottom = ButterKnife.findById(headerView,R.id.a17);
        vCollectBtn = ButterKnife.findById(headerView, R.id.a14);
        vContent = ButterKnife.findById(this, R.id.ft);
        vRetryLayout = ButterKnife.findById(this, R.id.io);

        // lvComments is an alias of lvCommentList used by the rest of the class.
        lvComments = lvCommentList;
        // Without a passed post, the list, the pull layout, the comment bar and the detail area
        // are hidden and no adapter is created, so commentAdapter stays null.
        if (dynamicData != null) {
            setupCommentAdapter();
        } else {
            ptrLayout.setVisibility(View.GONE);
            lvComments.setVisibility(View.GONE);
            llPersonalDetailComment.setVisibility(View.GONE);
            vPersonalDetail.setVisibility(View.GONE);
            vContent.setVisibility(View.VISIBLE);
        }

        tvSend = (TextView) ButterKnife.findById(this, R.id.a0m);
        etComment = (EditText) ButterKnife.findById(this, R.id.a0l);
        // The keyboard's action key is shown as Send.
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        faceContainer = (FaceContainer) findViewById(R.id.er);
        vCommentBg = ButterKnife.findById(this, R.id.ep);
        vEmojiBar = ButterKnife.findById(this, R.id.hw);

        // Each liker avatar column is 30 dp wide; bindImageGrid counts how many fit with a 38 dp
        // step.
        gvAvatars.setColumnWidth(DensityUtil.dpToPx(this, 30));
    }

    /**
     * The header is added before setAdapter because older ListView versions reject addHeaderView
     * once an adapter is set; the adapter starts in its loading state until the first comment page
     * arrives.
     */
    final void setupCommentAdapter() {
        lvComments.addHeaderView(headerView);
        commentAdapter = new DynamicCommentAdapter(this, glideManager, commentList);
        commentAdapter.setCommentClickListener(new CommentMenuClickListener(this));
        commentAdapter.setFooterListener(new CommentLoadMoreListener(this));
        commentAdapter.setRetryListener(new CommentRefreshListener(this));
        commentAdapter.setLoading(true);
        lvComments.setAdapter(commentAdapter);
    }

    /**
     * 动态评论
     *
     */
    @SuppressLint("NewApi")
    final void sendComment() {
        // Whitespace-only input shows a tip and sends nothing; otherwise showLoading runs and the
        // trimmed text is posted for this post with the current replyToUserId, which is 0 unless a
        // reply was chosen.
        String comment = etComment.getText().toString();
        if (TextUtils.isEmpty(comment.trim())) {
            showTipDialog("请输入评论");
        } else {
            showLoading();
            postComment(dynamicData.statusId,
                    DFWCApplication.userNo,
                    replyToUserId,
                    comment.trim());
        }
    }

    /**
     * Sets the title, title link, text and image used by every share mode; types 2 and 4 get a
     * fixed title, others use dynamicData.title.
     */
    private void setShareCommonFields(OnekeyShare oks) {
        if (dynamicData.type == 2 || dynamicData.type == 4) {
            oks.setTitle("分享来自超Nice的动态");
        } else {
            oks.setTitle(dynamicData.title);
        }
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc");
        // Empty content falls back to the author's nickname with a fixed suffix.
        if (TextUtils.isEmpty(dynamicData.content)) {
            oks.setText(dynamicData.userBaseInfo.nickName + "的精彩照片");
        } else {
            oks.setText(dynamicData.content + "");
        }
        File dir;
        // With no photos, a saveicon path under the external cache directory is shared as the
        // image.
        if (dynamicData.picInfos == null || dynamicData.picInfos.size() <= 0) {
            dir = new File(getExternalCacheDir(), "saveicon");
            oks.setImagePath(dir.getAbsolutePath());
        } else {
            // Looks up the first photo in a Glide internal disk cache named imagecache with a size
            // limit of 0x20000000 bytes, keyed by the URL's cache key and an empty signature; a
            // hit shares the cached file, a miss shares the URL.
            com.bumptech.glide.load.engine.cache.DiskCache diskCache = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(getApplicationContext(), "imagecache", 0x20000000).build();
            com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(dynamicData.picInfos.get(0).middlePic.url);
            SignedKey signedKey = new SignedKey(glideUrl.getCacheKey(), com.bumptech.glide.signature.EmptySignature.obtain());
            dir = diskCache.get(signedKey);
            if (dir != null) {
                oks.setImagePath(dir.getAbsolutePath());
            } else {
                oks.setImageUrl(dynamicData.picInfos.get(0).middlePic.url);
            }
        }
    }

    /**
     * Overrides the title set by setShareCommonFields and clears the text, so for types 2 and 4
     * the content moves into the title after a fixed prefix.
     */
    private void setShareTitleForRepost(OnekeyShare oks) {
        if (dynamicData.type == 2 || dynamicData.type == 4) {
            if (TextUtils.isEmpty(dynamicData.content)) {
                oks.setTitle("分享来自超Nice的动态:");
            } else {
                oks.setTitle("分享来自超Nice的动态:" + dynamicData.content);
            }
        } else {
            oks.setTitle(dynamicData.title);
        }
        oks.setText("");
    }

    /**
     * Puts everything into the text with an empty title: a #title# tag for types other than 2 and
     * 4, then the content or the nickname fallback.
     */
    private void setShareTextContent(OnekeyShare oks) {
        oks.setTitle("");
        StringBuilder shareContent = new StringBuilder();
        final String shareLinkUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc";
        // The link's byte length is taken off a 280-byte budget; if the link measured 60 bytes,
        // the text limit would be 220.
        int newMaxSize = 280 - TextByteUtils.getByteLength(shareLinkUrl);
        if (dynamicData.type == 2 || dynamicData.type == 4) {
            shareContent.append("");
        } else {
            shareContent.append("#" + dynamicData.title + "#");
        }
        if (TextUtils.isEmpty(dynamicData.content)) {
            shareContent.append(dynamicData.userBaseInfo.nickName + "的精彩照片");
        } else {
            shareContent.append(dynamicData.content + "");
        }
        String newShareContent = shareContent.toString();
        // Only text over the limit is cut, by bytes in GBK; if GBK is unsupported the exception is
        // printed and the uncut text is shared.
        if (TextByteUtils.getByteLength(newShareContent) > newMaxSize) {
            try {
                newShareContent = TextByteUtils.truncateToBytes(newShareContent, newMaxSize, "gbk");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        oks.setText(newShareContent);
    }

    /**
     * clickIndex selects how fields are filled: 1 adds the link, 2 adds the repost title and link,
     * 3 uses only the common fields, 4 uses the text-only form, 51 adds a site name and site link;
     * any other value fills nothing.
     */
    void shareToPlatform(String platform, int clickIndex) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        switch (clickIndex) {
            case 1: {
                setShareCommonFields(oks);
                oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc");
                break;
            }
            case 2: {
                setShareCommonFields(oks);
                setShareTitleForRepost(oks);
                oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc");
                break;
            }
            case 3: {
                setShareCommonFields(oks);
                break;
            }
            case 4:
                setShareCommonFields(oks);
                setShareTextContent(oks);
                break;
            case 51: {
                setShareCommonFields(oks);
                oks.setSite(getString(R.string.aj));
                oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc");
                break;
            }
            default:break;
        }
        // The platform and the per-platform customize callback are set after the fields, just
        // before the share UI opens.
        oks.setPlatform(platform);
        oks.setShareContentCustomizeCallback(new ShareCustomizeCallback(this));
        oks.show(this);
    }

    /**
     * Posts the current post to EventBus in a SingleItemHolder for subscribers, logs the flag, and
     * when isCountChanged is set may post a CountHolder, then runs the superclass back handling.
     */
    final void goBack() {
        EventBus.getDefault().post(new SingleItemHolder(dynamicData));
        com.h.a.a_2.a("PersonalDetail", "goBack CountChangeFlag = " + isCountChanged);
        if (isCountChanged) {
            String activityName = intentExtras.getString("previous");
            intentExtras.getInt("position");
            int count = dynamicData.replys;

            // When the third check holds the first two hold as well, so only a previous screen of
            // PersonalHomePage posts a CountHolder with count 3.
            if (!"WhiteWCDynamic".equals(activityName) && !"CategoryDetailBlack".equals(activityName)
                    && "PersonalHomePage".equals(activityName)) {
                CountHolder countHolder = new CountHolder();
                countHolder.count = 3;
                EventBus.getDefault().post(countHolder);
            }
        }
        // Calls the superclass directly, so this class's onBackPressed and its keyboard check are
        // not run again.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the keyboard or emotion panel when keyboardHelper consumes it; only
        // otherwise does the screen leave through goBack.
        if (!keyboardHelper.handleBackPress()) {
            goBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking are paired: started here and ended in onPause under the
        // same page name.
        MobclickAgent.onPageStart("动态详情");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("动态详情");
        MobclickAgent.onPause(this);
    }

    public void onReplyClicked(MatchInfo info) {
        String hint = replyNameMap.get(info.getUserA().userId);
        // Targets the tapped comment's author: the hint names them and replyToUserId takes their
        // id, so the next sendComment posts a reply to that user.
        etComment.setHint("回复" + info.getUserA().nickName + ":");
        if (replyToUserId == 0 || replyToUserId != info.getUserA().userId) {
            replyToUserId = info.getUserA().userId;
        }
        // Focus is requested after a 100 ms delay through FocusRunnable.
        etComment.postDelayed(new FocusRunnable(this),100);
    }

    private void loadDetailWithPage(int loginUserId, int dynamicId, int piType) {
        // DetailSubscriber keeps the requested id and DetailResponseFunc maps the detail response
        // on the io thread; loginUserId and dynamicId are what the query sends.
        DetailSubscriber s = new DetailSubscriber(this, dynamicId);
        addSubscription(HttpMethods.getInstance().querySingleDynamic(loginUserId, dynamicId).
                observeOn(rx.schedulers.Schedulers.io()).
                map(new DetailResponseFunc(this)).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(s));
    }

    void parseDynamic(JSONObject dataObj) {
        // Replaces dynamicData as a whole; header views change only when bindDynamicData next
        // runs.
        dynamicData = JsonModelParser.parseDynamic(dataObj.getJSONObject("dynamic"));
    }

    // 加载评论
    private void loadCommentPage(long dynamicId, int dynamicType, long userId, int anotherId, int pageIndex, int loadType, int pageSize) {
        // The subscriber gets the page size and post id; DetailFetchMapper runs on the io thread
        // and results reach the subscriber on the main thread.
        ListSubscriber s = new ListSubscriber(this, pageSize, dynamicId);
        addSubscription(HttpMethods.getInstance().queryDynamicComment(dynamicId, userId, anotherId, pageIndex, loadType, pageSize).
                observeOn(rx.schedulers.Schedulers.io()).
                map(new DetailFetchMapper(this)).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(s));
    }

    void parseComments(JSONObject result) {
        // A missing rows array leaves rowList as it was, including rows from an earlier page;
        // otherwise rowList is cleared and refilled in response order.
        JSONArray dataArray = result.getJSONArray("rows");
        if (dataArray != null) {
            rowList.clear();
            int length = dataArray.size();
            for (int i = 0; i < length; ++i) {
                JSONObject obj = dataArray.getJSONObject(i);
                rowList.add(parseComment(obj));
            }
        }
    }

    MatchInfo parseComment(JSONObject item) {
        // Packs a comment into MatchInfo: commentId into count, type into rank, creation time into
        // title and content into subtitle, with a missing commentId or type read as 0.
        MatchInfo info = new MatchInfo();
        info.setCount(item.getIntValue("commentId"));
        info.setRank(item.getIntValue("type"));
        info.setTitle(item.getString("createTime")); //时间
        info.setSubtitle(item.getString("content")); //内容

        // The replied-to user becomes userB only when reply_info is present; the author always
        // becomes userA.
        if (item.containsKey("reply_info")) {
            info.setUserB(JsonModelParser.parseUserSummary(item.getJSONObject("reply_info")));
        }
        info.setUserA(JsonModelParser.parseUserSummary(item.getJSONObject("user_info")));
        return info;
    }

    // 评论和回复操作
    private void postComment(int id, int userId, long anotherId, String content) {
        // Sends the post id, the commenter, the reply target id and the text; CommentAddMapper
        // handles the response on the io thread.
        CommentPostSubscriber s = new CommentPostSubscriber(this, id);
        addSubscription(HttpMethods.getInstance().dynamicComment(id, userId, anotherId, content).
                observeOn(rx.schedulers.Schedulers.io()).
                map(new CommentAddMapper(this)).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(s));
    }

    /**
     * Both action-sheet callbacks have empty bodies.
     */
    @Override
    public void a(com.b.a.a_2 actionSheet, boolean isClickButtom) {

    }

    @Override
    public void a(com.b.a.a_2 actionSheet, int clickIndex) {

    }

    // 删除评论
    final void likeComment(int commentId, int actionType) {
        // Sends delComment for commentId, and CommentRemoveMapper receives the same id; the
        // subscriber is registered before the request is subscribed.
        CommentDeleteSubscriber s = new CommentDeleteSubscriber(this);
        addSubscription(s);
        HttpMethods.getInstance().delComment(commentId).
                observeOn(rx.schedulers.Schedulers.io()).
                map(new CommentRemoveMapper(this, commentId)).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(s);
    }

    /**
     * 删除动态
     */
    final void deleteDynamic(int dynamicId, int position) {
        // Sends delDynamic for dynamicId and maps the result code with ResultCodeMapper; the
        // subscriber keeps the id and is registered first.
        DynamicDeleteSubscriber s = new DynamicDeleteSubscriber(this, dynamicId);
        addSubscription(s);
        HttpMethods.getInstance().delDynamic(dynamicId).
                observeOn(rx.schedulers.Schedulers.io()).
                map(new ResultCodeMapper(PersonalDetail.this)).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(s);
    }

    public void showKeyboard() {
        // Focus is requested before showSoftInput, which acts on the focused view.
        etComment.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etComment, 0);
    }

    /**
     * The keyboard show and hide callbacks have empty bodies; panel switching is done by
     * keyboardHelper.
     */
    @Override
    public void onKeyboardShown(int height) {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final void bindImageGrid() {
        // Copies every liker from dynamicData.lastPraise into photoList, sets one column per liker
        // and caps the adapter at gridWidth divided by 38 dp; a gridWidth of 900 px with 38 dp at
        // 114 px allows 900 / 114 = 7 avatars.
        boolean isNewAdapter = false;
        gvAvatars.setVisibility(View.VISIBLE);
        int size = dynamicData.lastPraise.size();
        if (photoList == null) {
            photoList = new ArrayList<>();
        } else {
            photoList.clear();
        }
        int addedCount = 0;
        for (int i = 0; i < size; ++i) {
            photoList.add(dynamicData.lastPraise.get(i));
            addedCount++;
        }
        gvAvatars.setNumColumns(photoList.size());
        // The adapter is created and set on the grid only on the first bind; later binds reuse it
        // and just notify, since photoList is refilled in place.
        if (photoAdapter == null) {
            photoAdapter = new GalleryAdapter(this, glideManager, photoList);
        } else {
            isNewAdapter = true;
        }
        int maxCount = gridWidth / (DensityUtil.dpToPx(this, 38));
        photoAdapter.setMaxCount(maxCount);
        if (isNewAdapter) {
            photoAdapter.notifyDataSetChanged();
        } else {
            gvAvatars.setAdapter(photoAdapter);
        }
    }

    void showTipDialog(String content) {
        // Skipped while the activity is finishing, since the popup is anchored below lvTitleBar;
        // each call creates a new popup.
        if (!isFinishing()) {
            toastDialog = new TopTipPopup(getBaseContext());
            toastDialog.createPopup(content);
            toastDialog.showBelow(lvTitleBar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ShareSDK started in onCreate.
        ShareSDK.stopSDK(this);
        if (instance == this) {
            instance = null;
        }
    }

    /** The open post screen, else null. */
    public static PersonalDetail getInstance() {
        return instance;
    }

    /** Reloads the post and its comments, as a pull down does (after a login, for example). */
    public void refreshInfo() {
        // autoRefresh starts the pull-to-refresh as if the user had pulled.
        ptrLayout.autoRefresh();
    }

    public void refreshComment() {
        refreshInfo();
    }

    /** The id of the post, to which the comments belong. */
    public String getParentNo() {
        // dynamicData must be set when this is called.
        return String.valueOf(dynamicData.statusId);
    }
}
