/*
 * Provides the screen for composing and publishing a post, either free-standing or tied to a topic
 * whose id and title arrive in the launching intent. onCreate binds the views, reads the topic,
 * sets up the photo grid, attaches the listener objects and applies fixed colours. Images come
 * back from a multi-image selector in onActivityResult, land in selectedImages and are shown
 * through the grid adapter. submitDynamic validates the text, then sendDynamic builds an RxJava
 * chain that uploads any photos before posting. The emoji panel and the soft keyboard are swapped
 * through the emotionShown and keyboardShown flags, which the toggle methods keep in step.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.debug.log.LogUtil;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.PhotoGridAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.TimedItem;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.TextByteUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 添加动态页面
 */

public class AddDynamicActivity extends BaseActivity {

    // 标题栏
    @BindView(R.id.e5)
    RelativeLayout rlDynamicTitle;
    @BindView(R.id.e6)
    ImageView ivPostBack;
    @BindView(R.id.e7)
    TextView tvPostTitle;
    @BindView(R.id.e8)
    TextView tvPostSubmit;
    @BindView(R.id.e9)
    View vAddDynamicTopLine;
    // 动态内容部分
    @BindView(R.id.e_)
    FrameLayout contentLayout;
    @BindView(R.id.ea)
    EditText etContent;
    @BindView(R.id.eb)
    TextView contentTip;
    // 添加图片部分
    @BindView(R.id.ec)
    FrameLayout flAddDynamicSelBg;
    @BindView(R.id.ed)
    LinearLayout defaultArea;
    @BindView(R.id.ee)
    Button addPhoto;
    @BindView(R.id.ef)
    TextView tvAddDynamicSel1;
    @BindView(R.id.eg)
    TextView tvAddDynamicSel2;
    @BindView(R.id.eh)
    GridView mGridView;
    // 话题栏内容
    @BindView(R.id.ei)
    LinearLayout gatherTitleLayout;
    @BindView(R.id.ej)
    ImageView ivGatherLabelIcon;
    @BindView(R.id.ek)
    TextView gatherTitleTv;

    // 动态栏部分
    @BindView(R.id.e4)
    FrameLayout flAddDynamicBg;
    @BindView(R.id.el)
    LinearLayout toolLayout;
    @BindView(R.id.em)
    View vAddDynamicToolLine1;
    @BindView(R.id.en)
    LinearLayout llAddDynamicToolBg;
    @BindView(R.id.eo)
    ImageView ivEmoji;
    @BindView(R.id.ep)
    LinearLayout emotionLayout;
    @BindView(R.id.eq)
    View vAddDynamicEmotionLine1;
    @BindView(R.id.er)
    FaceContainer lvFaceContainer;
    @BindView(R.id.es)
    View vAddDynamicEmotionLine2;
    @BindView(R.id.et)
    LinearLayout llAddDynamicToolBottomBg;
    @BindView(R.id.eu)
    FrameLayout flAddDynamicToolSelBg;
    @BindView(R.id.ev)
    ImageView ivAddDynamicToolSelFace;
    @BindView(R.id.ew)
    View vAddDynamicToolSelLine;

    // 添加图片选择区
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Receives the same selectedImages list on each refresh, so the grid always shows what the
     * next submit will send.
     */
    PhotoGridAdapter gridAdapter;

    // 软键盘相关高度
    int keyboardHeight = 0;
    int pendingToolHeight = 0;
    // emotionShown(表情面板是否显示) keyboardShown(键盘是否显示)
    boolean emotionShown = false;
    boolean keyboardShown = false;

    /**
     * Is -1 when the intent carries no "groupId", which means the post has no topic.
     */
    private long groupId;
    private String groupTitle;
    // 页面标题
    private final String pageTitle = "添加动态";

    // 提示信息
    TopTipPopup tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        // 控件初始化
        ButterKnife.bind(this);

        // 得到了话题id与title，点击话题进入此页面时携带话题id与title
        Intent intent = getIntent();
        // The topic must be read before initGridView, because that method decides from groupId
        // whether the topic bar is shown.
        groupId = intent.getLongExtra("groupId", -1);
        groupTitle = intent.getStringExtra("title");

        initGridView();
        bindListeners();
        applyTheme();
    }


    /**
     * Page tracking is paired: onPageStart and onResume here are matched by onPageEnd and onPause,
     * all keyed by the same pageTitle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    /**
     * The grid starts INVISIBLE and stays so until refreshPhotoGrid finds at least one image;
     * INVISIBLE, unlike GONE, keeps its layout space.
     */
    private void initGridView() {
        gridAdapter = new PhotoGridAdapter(this);
        // The adapter reports deletions back through a callback that holds this activity.
        gridAdapter.setPhotoSelectListener(new DeleteItemCallback(this));
        mGridView.setNumColumns(3);
        mGridView.setAdapter(gridAdapter);
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        mGridView.setVisibility(View.INVISIBLE);

        // 话题为空(groupId=-1)表示不带话题发送，需要隐藏话题栏
        if (-1 == groupId) {
            gatherTitleLayout.setVisibility(View.GONE);
        } else {
            gatherTitleLayout.setVisibility(View.VISIBLE);
            gatherTitleTv.setText(groupTitle);
        }
    }

    /**
     * Each listener is a separate class given this activity, which is why the methods they call
     * are package-private or public rather than private.
     */
    private void bindListeners() {
        // 返回上级页面
        ivPostBack.setOnClickListener(new DynamicCloseClickListener(this));
        etContent.addTextChangedListener(new ContentTextWatcher(this));
        // 展开图片选择页面
        addPhoto.setOnClickListener(new AddDynamicCloseClick(this));
        etContent.setOnFocusChangeListener(new AddDynamicFocusListener(this));
        etContent.getViewTreeObserver().addOnGlobalLayoutListener(new AddDynamicLayoutListener(this));
        mGridView.setOnItemClickListener(new AddDynamicItemClickListener(this));
        // 添加表情
        lvFaceContainer.setOnFaceiconClickedListener(new AddDynamicFaceListener(this));
        // 删除表情
        lvFaceContainer.setOnFaceiconBackspaceClickedListener(new FaceInputListener(this));
        // 发布动态
        tvPostSubmit.setOnClickListener(new AddDynamicClickListener(this));
    }

    // 设置主题背景
    private void applyTheme() {
        // All colours and drawables are fixed here and applied once, after binding.
        flAddDynamicBg.setBackgroundColor(0xFFF3F0F0);
        rlDynamicTitle.setBackgroundColor(0xFFFFFFFF);
        tvPostTitle.setTextColor(0xFF2E2E2E);
        vAddDynamicTopLine.setBackgroundColor(0xFFC3C3C3);
        contentLayout.setBackgroundResource(R.drawable.av8);
        etContent.setHintTextColor(0xFFBABABA);
        etContent.setTextColor(0xFF464646);
        contentTip.setTextColor(0xFFFF7C7C);
        flAddDynamicSelBg.setBackgroundResource(R.drawable.av8);
        addPhoto.setBackgroundResource(R.drawable.aha);
        tvAddDynamicSel1.setTextColor(0xFF9A9A9A);
        tvAddDynamicSel2.setTextColor(0xFF9A9A9A);
        gatherTitleLayout.setBackgroundResource(R.drawable.au2);
        ivGatherLabelIcon.setImageResource(R.drawable.au3);
        gatherTitleTv.setTextColor(0xFFFDFDFD);
        vAddDynamicToolLine1.setBackgroundColor(0xFFDBDBDB);
        llAddDynamicToolBg.setBackgroundColor(0xFFFDFDFD);
        ivEmoji.setImageResource(R.drawable.ahf);
        emotionLayout.setBackgroundColor(0xFFFDFDFD);
        vAddDynamicEmotionLine1.setBackgroundColor(0xFFE6E6E6);
        lvFaceContainer.setFaceBackgroundColor(0xFFFDFDFD);
        lvFaceContainer.setIndicatorColors(0xFFB7B7B7, 0xFF808080);
        vAddDynamicEmotionLine2.setBackgroundColor(0xFFD6D6D6);
        llAddDynamicToolBottomBg.setBackgroundColor(0xFFFDFDFD);
        flAddDynamicToolSelBg.setBackgroundColor(0xFFF3F0F0);
        ivAddDynamicToolSelFace.setImageResource(R.drawable.ash);
        vAddDynamicToolSelLine.setBackgroundColor(0xFFD6D6D6);
    }

    // 弹出提示信息
    void showTip(String tipStr) {
        // Nothing is shown while the activity is finishing; otherwise each call builds a new popup
        // anchored below the title bar.
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(tipStr);
            tipPopup.showBelow(rlDynamicTitle);
        }
    }

    // 发布动态
    final void submitDynamic() {

        // Exceptions here are only logged, so a failure after showLoading does not reach the user
        // through this method.
        try {

            String content = etContent.getText().toString().trim();

            // 内容与图片都为空
            if (TextUtils.isEmpty(content) && selectedImages.size() == 0) {
                showTip("动态内容不能为空");
                return;
            }

            // The limit is checked with TextByteUtils.getGbkLength rather than the character
            // count; if that counts GBK bytes, each CJK character takes two, so 10000 matches the
            // 5000-character tip.
            if (TextByteUtils.getGbkLength(content) > 10000) {
                showTip("动态内容不能超过5000字");
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
                showTip("当前网络不可用,请检查网络配置");
                return;
            }

            // Loading is shown only after all three checks pass, so a rejected post never shows
            // it.
            showLoading();
            int lbsType = 2;
            // 不带话题时为0
            long topicId = 0;
            // Example: groupId 42 gives lbsType 1 and topicId 42; the default -1 keeps lbsType 2
            // and topicId 0.
            if (groupId != -1) {
                lbsType = 1;
                topicId = groupId;
            }

            hideKeyboard();
            // nextInt(8) returns 0 to 7, so the string array must hold at least eight entries.
            String tags = getResources().getStringArray(R.array.c)[new Random().nextInt(8)];
            sendDynamic(DFWCApplication.userNo, lbsType, topicId, content, tags, selectedImages);
        } catch (Exception e) {
            LogUtil.e("添加动态", e.toString());
        }

    }

    // 添加页面具体点击事件
    public void clickListeners(View v) {
        switch (v.getId()) {
            // 收起选择表情面板,弹出键盘
            case R.id.e_:
                // Reached by tapping the content area (R.id.e_).
                etContent.requestFocus();
                // Once the keyboard height is known, the emoji panel is sized to it, so swapping
                // between the two keeps the tool bar in the same place.
                if (keyboardHeight != 0) {
                    ((LinearLayout.LayoutParams) emotionLayout.getLayoutParams()).height = keyboardHeight;
                    toolLayout.setVisibility(View.VISIBLE);
                }
                hideEmotionPanel();
                showKeyboard();
                break;
            // 表情显示/隐藏
            case R.id.eo:
                // The emoji button (R.id.eo) swaps one input for the other; when neither the panel
                // nor the keyboard is shown, nothing happens.
                if (emotionShown) {
                    hideEmotionPanel();
                    showKeyboard();
                } else if (keyboardShown) {
                    showEmotionPanel();
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed by openImageSelector.
        if (requestCode == 100) {
            if (RESULT_OK == resultCode) {
                List<String> editImgs = data.getStringArrayListExtra(MultiImageSelectorActivity
                        .EXTRA_RESULT);
                // The selector gets the current list as its default selection and returns the full
                // choice, so the list is replaced rather than appended to; an empty or missing
                // result leaves it empty.
                selectedImages.clear();
                if (editImgs != null && editImgs.size() > 0) {
                    selectedImages.addAll(editImgs);
                }
                refreshPhotoGrid();
            }
        }
    }

    // 刷新图片选择区
    final void refreshPhotoGrid() {
        gridAdapter.setPhotos(selectedImages);
        if (selectedImages.size() > 0) {
            defaultArea.setVisibility(View.INVISIBLE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            defaultArea.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.INVISIBLE);
        }
    }

    // 展开图片选择界面
    final void openImageSelector() {
        // At most 9 images, camera offered, multi-select mode, with the current selection
        // pre-checked; the result returns to onActivityResult under code 100.
        Intent intent = new Intent(AddDynamicActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照  
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量  
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选
        // /MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity
                .MODE_MULTI);
        // 上次已经选择过的图片
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
                selectedImages);
        //设置默认选择界面
        intent.putExtra("ui_state", 0);
        startActivityForResult(intent,
                100);
    }

    /**
     * Measures the gap between the bottom of the visible window frame and the root view height.
     * Example: root 1920, visible bottom 1100 gives 820; on API 20 and above the navigation bar
     * height is subtracted, so a 126-pixel bar leaves 694.
     */
    final int getKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int height = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

        if (Build.VERSION.SDK_INT >= 20) {
            // 减去底部导航栏高度
            return height - getNavigationBarHeight();
        } else {
            return height;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics
                (metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay()
                .getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Compares full display height with usable height; example: 1920 real against 1794 usable
        // gives 126. If the usable height is not smaller, no bar is assumed and 0 is returned.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public void hideEmotionPanel() {
        // INVISIBLE keeps the panel's space, so the layout does not collapse while the keyboard
        // takes over.
        lvFaceContainer.setVisibility(View.INVISIBLE);
        ivEmoji.setImageResource(R.drawable.ahf);
        emotionShown = false;
    }

    public void showEmotionPanel() {
        lvFaceContainer.setVisibility(View.VISIBLE);
        ivEmoji.setImageResource(R.drawable.ahq);
        emotionShown = true;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        keyboardShown = false;
    }

    public void showKeyboard() {
        // Focus is requested first because showSoftInput acts on the focused view.
        etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, 0);
        keyboardShown = true;
    }

    // 发布动态(异步上传)
    private void sendDynamic(int userid, int lbsType, long gatherId, String content, String
            tags, List<String> selectedPhotos) {
        PublishSubscriber p = new PublishSubscriber(this);
        Subscription subscription;

        // 如果有图片,先上传
        if (selectedPhotos.size() > 0) {
            // The photos are copied into a new list before being handed to the request.
            List<String> localImageList = new ArrayList<>();

            for (String photoItem : selectedPhotos) {
                localImageList.add(photoItem);
            }

            // With photos, the first request gets them, the flatMap posts the text with the
            // result, and the mapper turns the response into the value handed to the subscriber.
            // All work runs on io threads; only the subscriber runs on the main thread.
            subscription = HttpMethods.getInstance()
                    .queryByIdsPage(3, localImageList).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new FileNamesUploadFunc(this, userid, gatherId, content, tags)).
                            observeOn(Schedulers.io())
                    .map(new AddDynamicResponseMapper(this)).
                            observeOn(AndroidSchedulers.mainThread())
                    .subscribe(p);
        } else {
            // Without photos, a single request posts the text with an empty string in the last
            // argument.
            subscription = HttpMethods.getInstance()
                    .addDynamic(userid, gatherId, content, tags, "").subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new AddDynamicResponseMapper2(this)).
                            observeOn(AndroidSchedulers.mainThread())
                    .subscribe(p);
        }


        // The subscription is handed to BaseActivity.addSubscription.
        addSubscription(subscription);

    }

    void postDynamicEvent(JSONObject result) {
        // Expects the response to hold a "dynamic" object, which is parsed into the posted item.
        JSONObject dynamic = result.getJSONObject("dynamic");

        TimedItem timedItem = new TimedItem();
        timedItem.item = JsonModelParser.parseDynamic(dynamic);
        // The timestamp field carries groupId, which is -1 for a post without a topic.
        timedItem.timestamp = groupId;

        EventBus.getDefault().post(timedItem);
    }
}
