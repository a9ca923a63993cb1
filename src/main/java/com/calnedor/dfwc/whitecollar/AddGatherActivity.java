/*
 * Screen for creating a new circle: it collects a title, text content and up to nine picked
 * images, checks them, and sends them through ApiFacade.addGather. onCreate binds the views with
 * ButterKnife, then sets up the photo grid, the listener objects (each is given this activity) and
 * fixed colours. The emoji panel and the soft keyboard are switched by four show/hide methods that
 * keep the emotionShown and keyboardShown flags, and clickListeners reads those flags to decide
 * what to toggle. selectedImages is shared by the picker intent, the grid adapter and the request.
 * handleGatherResult turns a response JSON into an ItemListHolder and posts it on the default
 * EventBus.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.TargetApi;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.PhotoGridAdapter;
import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.event.ItemListHolder;
import com.calnedor.dfwc.face.FaceContainer;
import com.calnedor.dfwc.model.StatusBean;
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

public class AddGatherActivity extends BaseActivity{
	@BindView(R.id.e6) ImageView ivPostBack;
	@BindView(R.id.e7) TextView tvPostTitle;
	@BindView(R.id.e8) TextView tvPostSubmit;
	@BindView(R.id.ey) RelativeLayout rlPostTitle;
	@BindView(R.id.ff) View vAddGatherToolSelLine;
	@BindView(R.id.fe) ImageView ivAddGatherToolSelFace;
	@BindView(R.id.ex) FrameLayout flAddGatherBg;
	@BindView(R.id.fd) FrameLayout flAddGatherToolSelBg;
	@BindView(R.id.fc) LinearLayout vAddGatherToolBottomBg;
	@BindView(R.id.fb) View vAddGatherEmotionLine2;
	@BindView(R.id.fa) View vAddGatherEmotionLine1;
	@BindView(R.id.f9) View vAddGatherToolLine1;
	@BindView(R.id.f8) TextView tvAddGatherSel2;
	@BindView(R.id.f7) TextView tvAddGatherSel1;
	@BindView(R.id.f6) FrameLayout flAddGatherSelBg;
	@BindView(R.id.f5) View vAddGatherLine2;
	@BindView(R.id.f4) TextView tvAddGatherContentTitle;
	@BindView(R.id.f3) View vAddGatherLine1;
	@BindView(R.id.f2) ImageView ivTitleDelete;
	@BindView(R.id.f1) LinearLayout titleDelete;
	@BindView(R.id.f0) EditText etGatherTitle;
	@BindView(R.id.ez) View vAddGatherTopLine;
	@BindView(R.id.ep) LinearLayout emotionLayout;
	@BindView(R.id.eo) ImageView ivEmoji;
	@BindView(R.id.el) LinearLayout toolLayout;
	@BindView(R.id.ee) Button addPhoto;
	@BindView(R.id.ed) LinearLayout defaultArea;
	@BindView(R.id.eh) GridView mGridView;
	@BindView(R.id.ei) LinearLayout gatherTitleLayout;
	@BindView(R.id.eb) TextView contentTip;
	@BindView(R.id.ea) EditText etContent;
	@BindView(R.id.e_) FrameLayout contentLayout;
	@BindView(R.id.er) FaceContainer lvFaceContainer;
	@BindView(R.id.f_) LinearLayout llAddGatherToolBg;
	TopTipPopup tipHelper;
	int keyboardHeight;//保存键盘高度
	int emotionHeight;//保存表情布局高度
	/**
	 * Paths of the chosen images. A picker result replaces the whole list. The same list object is
	 * handed to the grid adapter, to the picker as its preselection and to the request, so it must
	 * stay non-null.
	 */
	ArrayList<String> selectedImages = new ArrayList<>();
	PhotoGridAdapter gridAdapter;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a4);
		// Binding has to come right after setContentView; every @BindView field is null until
		// then, and the three setup calls below use them.
		ButterKnife.bind(this);
		initGridView();
		bindListeners();
		applyThemeColors();
	}

	private final String pageName ="添加圈子";  //统计用的页面名称
	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * The grid shows three columns and starts INVISIBLE; refreshSelectedImages makes it visible
	 * once at least one image is chosen. INVISIBLE rather than GONE keeps its layout space.
	 */
	private void initGridView() {
		gridAdapter = new PhotoGridAdapter(this);
		gridAdapter.setPhotoSelectListener(new AddGatherImageRemoveListener(this));
		mGridView.setNumColumns(3);
		mGridView.setAdapter(gridAdapter);
		mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new AddGatherLayoutListener(this));
		mGridView.setVisibility(View.INVISIBLE);
	}

	private void bindListeners() {
		ivPostBack.setOnClickListener(new AddGatherCloseListener(this));
		etGatherTitle.addTextChangedListener(new TitleTextWatcher(this));
		etContent.addTextChangedListener(new ContentCountWatcher(this));
		addPhoto.setOnClickListener(new ToolHideClickListener(this));
		etGatherTitle.setOnFocusChangeListener(new TitleFocusListener(this));
		etContent.setOnFocusChangeListener(new ContentFocusListener(this));
		etContent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		mGridView.setOnItemClickListener(new AddGatherItemClickListener(this));
		lvFaceContainer.setOnFaceiconClickedListener(new AddGatherFaceListener(this));
		lvFaceContainer.setOnFaceiconBackspaceClickedListener(new AddGatherEmojiListener(this));
		tvPostSubmit.setOnClickListener(new AddGatherSubmitListener(this));
	}

	private void applyThemeColors() {
		flAddGatherBg.setBackgroundColor(0xfff3f0f0);
		rlPostTitle.setBackgroundColor(0xffffffff);
		tvPostTitle.setTextColor(0xff2e2e2e);
		vAddGatherTopLine.setBackgroundColor(0xffc3c3c3);
		gatherTitleLayout.setBackgroundResource(R.drawable.av8);
		etGatherTitle.setHintTextColor(0xffbababa);
		etGatherTitle.setTextColor(0xff464646);
		ivTitleDelete.setBackgroundResource(R.drawable.aj6);
		vAddGatherLine1.setBackgroundColor(0xffd3d3d3);
		vAddGatherLine2.setBackgroundColor(0xffd3d3d3);
		tvAddGatherContentTitle.setTextColor(0xff9a9a9a);
		contentLayout.setBackgroundResource(R.drawable.av8);
		etContent.setHintTextColor(0xffbababa);
		etContent.setTextColor(0xff464646);
		contentTip.setTextColor(0xffff7c7c);
		flAddGatherSelBg.setBackgroundResource(R.drawable.av8);
		addPhoto.setBackgroundResource(R.drawable.aha);
		tvAddGatherSel1.setTextColor(0xff9a9a9a);
		tvAddGatherSel2.setTextColor(0xff9a9a9a);
		vAddGatherToolLine1.setBackgroundColor(0xffdbdbdb);
		llAddGatherToolBg.setBackgroundColor(0xfffdfdfd);
		ivEmoji.setImageResource(R.drawable.ahf);
		emotionLayout.setBackgroundColor(0xfffdfdfd);
		vAddGatherEmotionLine1.setBackgroundColor(0xffe6e6e6);
		lvFaceContainer.setFaceBackgroundColor(0xfffdfdfd);
		lvFaceContainer.setIndicatorColors(0xffb7b7b7, 0xff808080);
		vAddGatherEmotionLine2.setBackgroundColor(0xffd6d6d6);
		vAddGatherToolBottomBg.setBackgroundColor(0xfffdfdfd);
		flAddGatherToolSelBg.setBackgroundColor(0xfff3f0f0);
		ivAddGatherToolSelFace.setImageResource(R.drawable.ash);
		vAddGatherToolSelLine.setBackgroundColor(0xffd6d6d6);
	}

	/**
	 * A new popup is built on every call and replaces the previous reference; it is anchored below
	 * the title bar.
	 */
	void showTip(String tip) {
		tipHelper = new TopTipPopup(getBaseContext());
		tipHelper.createPopup(tip);
		tipHelper.showBelow(rlPostTitle);
	}

	//发送数据
	final void submitGather() {
		// Checks run in this order and the first failure shows one tip and stops: empty title,
		// then no text and no images, then the length limit, then no network. Only when all pass
		// is the request sent. Any exception is logged under the page tag and swallowed, so no tip
		// appears in that case.
		try{
			String title = etGatherTitle.getText().toString();
			String content = etContent.getText().toString();
			final String tempTitle = title.trim();
			final String tempContent = content.trim();
			if (TextUtils.isEmpty(tempTitle)) {
				showTip("请输入圈子名称");
			} else if (TextUtils.isEmpty(tempContent) && selectedImages.size() == 0) {
				showTip("动态内容不能为空");
			}else{
				// The limit is 10000 as measured by getGbkLength, while the message to the user
				// says 5000 characters.
				if(TextByteUtils.getGbkLength(tempContent)>10000){ //5000字
					showTip("动态内容长度不能超过5000字");
				}else{
					if(NetworkUtils.isNetworkAvailable(getBaseContext())== false){
						showTip("当前网络不可用,请检查网络配置");
					}else{
						// The loading dialog is shown before the request is built.
						// BaseActivity.showLoading ignores a second call while a dialog is up, so
						// repeated submits do not stack dialogs.
						showLoading();
						hideKeyboard();
						int nUserNo = DFWCApplication.userNo;
						String[] colors = getResources().getStringArray(R.array.c);
						// A colour is picked at random from indices 0 to 7 of the string array.
						// The gather number passed below is 0.
						String color = colors[new Random().nextInt(8)];
						sendGatherRequest(nUserNo, 0, tempTitle, tempContent, color, selectedImages);
					}
				}
			}
		}catch(Exception e){
			com.orhanobut.logger.Logger.e("添加圈子",e.toString());
		}
	}

	public void clickListeners(View v) {
		// The cases match the bound views: f0 is the title field, f1 the title delete area, ei the
		// title layout, e_ the content layout and eo the emoji icon. Any other id does nothing.
		switch(v.getId()){
			case R.id.f0:
				etGatherTitle.requestFocus();
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etGatherTitle, 0);
				break;
			case R.id.f1:
				// Clearing the text and moving the cursor to 0 empties the title.
				String oldContent = etGatherTitle.getText().toString();
				etGatherTitle.setText("");
				etGatherTitle.setSelection(0);
				break;
			case R.id.ei:
				etGatherTitle.requestFocus();
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etGatherTitle, 0);
				break;
			case R.id.e_:
				etContent.requestFocus();
				//用已保存的高度重设定表情布局的高度
				if (emotionHeight != 0) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionLayout.getLayoutParams();
					params.height = emotionHeight;
					toolLayout.setVisibility(View.VISIBLE);
				}
				hideEmotionPanel();
				showKeyboard();
				break;
			case R.id.eo:
				// Toggle between the two input panels. If the emoji panel is up, switch to the
				// keyboard. If only the keyboard is up, switch to the emoji panel. If neither is
				// marked shown, nothing happens.
				if (emotionShown) {
					//切换成显示键盘
					hideEmotionPanel();
					showKeyboard();
				} else {
					if (keyboardShown) {
						//切换成显示表情
						showEmotionPanel();
						hideKeyboard();
					}
				}
				break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used by openImageSelector. Results that are cancelled or come
		// from other requests are ignored.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			List<String> appendImage = data.getStringArrayListExtra("select_result");
			// The list is cleared before adding because the picker was given the current selection
			// as default_list and returns the full selection. Adding without clearing would
			// duplicate paths.
			selectedImages.clear();
			if (appendImage != null && appendImage.size() > 0) {
				selectedImages.addAll(appendImage);
			}
			refreshSelectedImages();
		}
	}

	/**
	 * The grid and the default add-photo area are shown in turn: with no images the default area
	 * is visible, otherwise the grid.
	 */
	final void refreshSelectedImages() {
		gridAdapter.setPhotos(selectedImages);
		if (selectedImages.size() > 0) {
			defaultArea.setVisibility(View.INVISIBLE);
			mGridView.setVisibility(View.VISIBLE);
		} else {
			defaultArea.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The extras set multi-select mode with at most 9 images, a camera entry, the current
	 * selection as the preselection and ui_state 0. The result arrives in onActivityResult with
	 * code 100.
	 */
	final void openImageSelector() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// multi select mode
		intent.putExtra("select_count_mode", 1);
		// max select image amount
		intent.putExtra("max_select_count", 9);
		// show camera
		intent.putExtra("show_camera", true);
		// default select images (support array list)
		intent.putStringArrayListExtra("default_list", selectedImages);
		// ui state
		intent.putExtra("ui_state", 0);
		startActivityForResult(intent, 100);
	}

	/**
	 * The keyboard height is found as the root view height minus the bottom of the visible frame,
	 * minus the navigation bar. For example, root 1920, visible bottom 1100 and a 0 bar give 820.
	 * While no keyboard is up the visible bottom is near the root height, so the result is near 0.
	 */
	final int getKeyboardHeight() {
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = getWindow().getDecorView().getRootView().getHeight();
		int navigationBarHeight = 0;
		// getNavigationBarHeight relies on getRealMetrics, which needs API 17. It is only called
		// from API 20 (KITKAT_WATCH) upward, and below that the bar counts as 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
			navigationBarHeight = getNavigationBarHeight();
		}
		int keyboardHeight = screenHeight - r.bottom - navigationBarHeight;
		return keyboardHeight;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getNavigationBarHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The bar height is the real display height minus the usable height. For example, 1920
		// real and 1794 usable give 126. When the two are equal the result is 0.
		int usableHeight = metrics.heightPixels;
		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else return 0;
	}

	/**
	 * Both flags change only through the four methods below, so they record the last request made
	 * here, not the keyboard's real state as the system sees it.
	 */
	boolean emotionShown; //表情布局的可见性
	boolean keyboardShown;//小键盘的可见性
	public void hideEmotionPanel() {
		lvFaceContainer.setVisibility(View.INVISIBLE);
		ivEmoji.setImageResource(R.drawable.ahf);
		// The emoji icon image is swapped along with the flag; showEmotionPanel sets the other
		// image.
		emotionShown = false;
	}

	public void showEmotionPanel() {
		lvFaceContainer.setVisibility(View.VISIBLE);
		ivEmoji.setImageResource(R.drawable.ahq);
		emotionShown = true;
	}

	public void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etContent.getWindowToken(), 0);
		keyboardShown = false;
	}

	public void showKeyboard() {
		// Focus goes to etContent first so that showSoftInput targets a focused view.
		etContent.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etContent, 0);
		keyboardShown = true;
	}

	//增加圈子接口调用
	private void sendGatherRequest(int nUserNo, int nGatherNo, String strTitle, String strContent, String strColor, List<String> imgList) {
		// The source is subscribed on the io scheduler. Under RxJava 1, doOnSubscribe runs on the
		// scheduler of the subscribeOn that follows it, the main thread here. The map runs on io
		// and the subscriber receives results on the main thread. Adding the subscription to
		// BaseActivity's composite means onDestroy cancels it.
		AddGatherSubscriber subscriber = new AddGatherSubscriber(this);
		this.addSubscription(ApiFacade.addGather(nUserNo, nGatherNo, strTitle, strContent, strColor, imgList)
			.subscribeOn(rx.schedulers.Schedulers.io())
			.doOnSubscribe(new AddGatherEmptyAction(this))
			.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
			.observeOn(rx.schedulers.Schedulers.io())
			.map(new AddGatherResponseMapper(this))
			.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(subscriber));
	}

	//解析返回结果并通过事件发出
	void handleGatherResult(JSONObject respJson) {
		ItemListHolder holder = new ItemListHolder();
		// The response must hold a "gather" object, which becomes the holder header. A "dynamic"
		// array is optional.
		JSONObject topic = respJson.getJSONObject("gather");
		holder.header = JsonModelParser.parseTopicGroup(topic); //Header放到这里
		JSONArray dynList = respJson.getJSONArray("dynamic");
		// When "dynamic" is missing or empty, holder.items is not assigned here.
		if (dynList != null && dynList.size() > 0) {
			int nCount = dynList.size();
			holder.items = new ArrayList<>();
			for (int i = 0; i < nCount; i++) {
				JSONObject dynJSON = dynList.getJSONObject(i);
				StatusBean statusBean = JsonModelParser.parseDynamic(dynJSON);
				holder.items.add(statusBean);
			}
		}
		// The holder goes to the default EventBus, so any registered subscriber for ItemListHolder
		// receives it.
		EventBus.getDefault().post(holder);
	}
}
