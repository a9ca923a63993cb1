/*
 * Runs a profile-completion screen that collects an avatar, nickname, birthday, gender, city, job
 * and, for mobile sign-ups, a password, then submits them over HTTP. Picking an avatar starts its
 * upload right away when the network is up. submitRegister validates the fields in order and looks
 * up imagePath in uploadedImageUrls: a missing entry or "uploaderror" starts a new upload,
 * "uploading" sends nothing, and any other value is sent as the avatar URL through bindRegister
 * (extras carry "UserId") or registerUser. Each request kind keeps one Subscriber field, cancelled
 * before reuse and in onDestroy. saveLoginInfo stores a login response's tokens in UserInfoModel
 * and ApiConfig, and the permission callbacks post RegisterFinishEvent before openPushTarget
 * navigates.
 */
package com.calnedor.dfwc;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.dialog.DatePickerDialogFragment;
import com.calnedor.dfwc.event.RegisterFinishEvent;
import com.calnedor.dfwc.event.UserLoginEvent;
import com.calnedor.dfwc.model.TitledText;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DateUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import rx.Subscriber;

/**
 * Implements RuntimePermissionListener so Let can report rationale requests and denials back
 * through the callbacks at the end of the class.
 */
public class RegisterInfoNew extends BaseActivity implements RuntimePermissionListener{

	/**
	 * These views are assigned by findViewById in initViews, so they stay null until initViews has
	 * run.
	 */
	private ImageView ivAvatar;
	TextView tvBirthday;
	EditText etNickname ;
	@BindView(R.id.a2a)
	EditText etRegisterPassword;
	@BindView(R.id.a25)
	ImageView ivNicknameDel;
	@BindView(R.id.a2b)
	ImageView ivPasswordDelete;
	@BindView(R.id.a1u)
	ImageView ivRegisterInfoBack;
	@BindView(R.id.a2_)
	LinearLayout llRegisterPassword;
	@BindView(R.id.a29)
	View vRegisterPasswordLine;
	@BindView(R.id.dv)
	RelativeLayout lvTitle;
	@BindView(R.id.a1v)
	TextView tvMale;
	@BindView(R.id.a1w)
	TextView tvFemale;
	@BindView(R.id.a20)
	TextView tvRegisterDate;
	@BindView(R.id.a21)
	TextView tvRegisterCity;
	@BindView(R.id.a27)
	LinearLayout llRegisterCity;
	@BindView(R.id.xc)
	TextView tvJob;
	@BindView(R.id.a28)
	LinearLayout llJob;
	@BindView(R.id.iq)
	TextView tvRegister;
	private Context context;
	/**
	 * The launching intent's extras; submitRegister reads "type", "UserId" and "mobile" from it.
	 */
	Bundle registerBundle;

	/**
	 * Each request kind has one in-flight subscriber, replaced only through its cancel helper so
	 * an earlier request's callbacks stop before a new request starts.
	 */
	private Subscriber<JSONObject> uploadSubscription;
	private Subscriber<JSONObject> registerSubscription;
	private Subscriber<JSONObject> checkSubscription;
	private Subscriber<JSONObject> bindSubscription;
	private Subscriber<JSONObject> loginSubscription;
	
	private TitledText userModel;


    private TopTipPopup tipView;
	private Bundle pushBundle;


	private int pendingGender = -1;
	private int pendingCity = -1;
	private int pendingJob = -1;
	/**
	 * A value of -1 means not chosen yet, and submitRegister rejects the form while either value
	 * is -1. startSelectJob passes jobLabel to the picker as the current selection.
	 */
	int jobLabel = -1;
	int gender = -1;
	String imagePath;
	int uploadState;
	/**
	 * Maps a local image path to its upload status or its uploaded URL. submitRegister treats a
	 * missing entry, "uploading" and "uploaderror" specially and any other value as the avatar
	 * URL.
	 */
	HashMap<String, String> uploadedImageUrls = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// The push bundle is kept so openPushTarget can open the notification's target screen
			// after registration.
			if(null != intent.getBundleExtra("pushIntent")) {
				pushBundle = intent.getBundleExtra("pushIntent");

			}
		}
		setContentView(R.layout.f6);
		ButterKnife.bind(this);
		this.context = this;
		registerBundle = getIntent().getExtras();


		// initViews must run before bindListeners, because etNickname is assigned only there and
		// bindListeners attaches watchers to it.
		initViews();
		bindListeners();
	}

		private void bindListeners(){

			etNickname.addTextChangedListener(new RegisterNicknameWatcher(this));

			etNickname.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardHeightListener(this));
			ivNicknameDel.setOnClickListener(new NicknameClearListener(this));
			etRegisterPassword.addTextChangedListener(new RegisterPasswordTextWatcher(this));
			etRegisterPassword.getViewTreeObserver().addOnGlobalLayoutListener(
					new KeyboardHeightSaveListener(this));
			ivPasswordDelete.setOnClickListener(new PasswordClearListener(this));
			tvMale.setOnClickListener(new MaleSelectListener(this));
			tvFemale.setOnClickListener(new FemaleSelectListener(this));

			tvJob.setOnClickListener(new RegisterClickListener(this));
			llJob.setOnClickListener(new RegisterSubmitClick(this));
			ivRegisterInfoBack.setOnClickListener(new RegisterFinishClick(this));
		}


		/**
		 * Estimates the soft-keyboard height as the root view height minus the bottom of the
		 * visible frame. For example, a root of 1920 with a visible bottom of 1100 gives 820,
		 * minus any navigation bar height on API 20 and later.
		 */
		final int getKeyboardHeight() {
			Rect r = new Rect();

			getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			int screenHeight = getWindow().getDecorView().getRootView().getHeight();
			int diff = screenHeight - r.bottom;

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
				// From API 20 on, the navigation bar height is excluded.
				return diff - this.getNavigationBarHeight();
			} else {
				return diff;
			}
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
		private int getNavigationBarHeight() {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// only return a value > 0 if the navigation bar is visible
			int usableHeight = metrics.heightPixels;
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

			int realHeight = metrics.heightPixels;

			if (realHeight > usableHeight) {
				return realHeight - usableHeight;
			} else {
				return 0;
			}
		}


	private void initViews(){

		ivAvatar = (ImageView)findViewById(R.id.a23);
		etNickname = (EditText)findViewById(R.id.a1z);
		tvBirthday = (TextView)findViewById(R.id.a20);
		tvJob = (TextView)findViewById(R.id.xc);

    	tvMale.setSelected(false);
    	tvFemale.setSelected(false);

		// throttleFirst lets only the first tap in each 600 ms window reach RegisterResetAction,
		// so a rapid double tap yields one action.
		addSubscription(
				com.jakewharton.rxbinding.view.RxView.clicks(tvRegister)
						.throttleFirst(600L, TimeUnit.MILLISECONDS)
						.subscribe(new RegisterResetAction(this))
		);

    	// getExtras() must be non-null here or this line throws. Only extras with "mobile" show
    	// the password row, and submitRegister requires a password under the same condition.
    	if(getIntent().getExtras().containsKey("mobile")){ //空表示第三方登录
    		llRegisterPassword.setVisibility(View.VISIBLE);
    	}else{//不需要设置密码
    		llRegisterPassword.setVisibility(View.GONE);

    	}
	}

	/**
	 * Dispatches on the view id. Each pair of ids shares one action, so a row and its label open
	 * the same picker.
	 */
	public void clickListeners(View v){
		switch(v.getId()){

		case R.id.a23://头像
		case R.id.a24:
			//选择图片
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大可选择图片数量
			intent.putExtra("max_select_count", 1);
			// 选择模式
			intent.putExtra("select_count_mode", 2);
			intent.putExtra("crop_image_w", 640);
			intent.putExtra("crop_image_h", 640);
			intent.putExtra("crop_image_path", Environment.getExternalStoragePublicDirectory("chaonice")+"/crop/");
			intent.putExtra("ui_state", 0);
			// Request code 1 is handled by case 1 in onActivityResult.
			startActivityForResult(intent, 1);
			break;

		case R.id.a20://生日
		case R.id.a26:
			//选择生日
			DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
			datePicker.show(getSupportFragmentManager(), "date");
    		Bundle dateBundle = new Bundle();
    		// Pre-fills the picker with the current birthday text, or else today minus 25 years in
    		// yyyy-MM-dd format.
    		if(tvBirthday.getText().toString()!=null && tvBirthday.getText().toString().length()>0){
    			dateBundle.putString("date", tvBirthday.getText().toString());

    		}else{
    			Calendar calDefault = Calendar.getInstance(Locale.CHINA); 
    			calDefault.add(Calendar.YEAR, -25);
    			dateBundle.putString("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calDefault.getTimeInMillis()));
    		}

    		datePicker.setArguments(dateBundle);
    		datePicker.setDateSelectedListener(new RegisterTextSetter(this));
			break;
		case R.id.a21: //地区
		case R.id.a27:

			startSelectCity();
			break;
			case R.id.a1u:
				finish();
			break;
		}

	}

	private void startSelectCity(){
		Intent cityIntent = new Intent();
		Bundle cityBundle = new Bundle();
		cityIntent.putExtras(cityBundle);
		cityIntent.setClass(this, SelectCity.class);
		// Request code 2 returns the chosen city to case 2 in onActivityResult.
		startActivityForResult(cityIntent, 2);
	}

	final void startSelectJob(){ 
		Intent jobIntent = new Intent();
		Bundle jobBundle = new Bundle();
		jobBundle.putInt("currlabel", jobLabel);
		jobIntent.putExtras(jobBundle);
		jobIntent.setClass(this, SelectJob.class);
		// The result comes back under request code 3 and replaces jobLabel and the job text.
		startActivityForResult(jobIntent, 3);
	}
	
	static boolean isValidEmail(String email) {
		Pattern p = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
		Matcher m = p.matcher(email);
		return m.matches();
	}
	
	/**
	 * Accepts one or more ASCII letters, digits, '-', '_' or CJK ideographs in U+4E00 to U+9FA5.
	 * An empty string fails because of the +.
	 */
	public static boolean isValidNickname(String target) {
		return target.matches("^[-_a-z0-9A-Z\u4E00-\u9FA5]+$");
	}
	
	/**
	 * The checks run in a fixed order and stop at the first failure, showing one tip each.
	 * Presence checks come first, then the leading character, GBK length, allowed characters, age
	 * range and password length.
	 */
	final void submitRegister(){

		if(TextUtils.isEmpty(imagePath)){
			showTip("请上传头像照片");
			return;
		}

		String nickname = etNickname.getText().toString();
		if(TextUtils.isEmpty(nickname)){
			showTip("请输入昵称");
			return;
		}
		String date = tvBirthday.getText().toString();
		if(TextUtils.isEmpty(date)){
			showTip("请选择生日");
			return;
		}
		if(gender == -1){
			showTip("请选择性别");
			return;
		}
		String city = tvRegisterCity.getText().toString();
		if(TextUtils.isEmpty(city)){
			showTip("请选择城市");
			return;
		}

		if(jobLabel==-1){
			showTip("请选择职业");
			return;
		}
		// A password is required only when the extras carry "mobile".
		if(getIntent().getExtras().containsKey("mobile") && TextUtils.isEmpty(etRegisterPassword.getText().toString())){
			showTip("请设置登录密码");
			return;
		}

		if(nickname.startsWith("-") || nickname.startsWith("_")) {

			showTip(" 昵称第一个字不能为- 或_");
			return;

		}
		// GBK counts an ASCII character as 1 byte and a Chinese character as 2. For example, two
		// Chinese characters plus "ab" give 6. If the encoding is unsupported, length stays 0 and
		// the 3 to 30 check rejects the nickname.
		int length = 0;
		try {
			length = TextByteUtils.getGbkLength(nickname);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(length > 30 || length < 3) {
			showTip("昵称长度需在 3~30 个字节之间,1 汉字=2字节");
			return;
		}

		if(!isValidNickname(nickname)) {
			showTip("昵称只支持汉字、字母、数字、-和_");
			return;
		}

		if(!DateUtil.isInAgeRange(date)){
			showTip("您的生日超出年龄范围");
			return;
		}

		// Password length 6 to 16 is enforced whenever there is no UserId, that is, for direct
		// registration.
		if(!getIntent().getExtras().containsKey("UserId")) {
			int length2 = etRegisterPassword.getText().toString().length();
			if (length2 > 16 || length2 < 6) {
				showTip("登录密码长度应为6-16位");
				return;
			}
		}
		// Offline, only a tip is shown, with no loading indicator and no request.
		if(!NetworkUtils.isNetworkAvailable()){
			showTip("当前网络不可用,请检查网络配置");
		}else{
			String uploadedAvatarUrl = uploadedImageUrls.get(imagePath);

			uploadState = 1;
			if(uploadedAvatarUrl==null || uploadedAvatarUrl.equals("uploaderror")){
				uploadAvatar();
			}else if(uploadedAvatarUrl.equals("uploading")){
				// 头像上传中
			}else{
				// gender 0 maps to genderid "1" and any other value to "0".
				String genderid = "0";
				if(gender==0){
					genderid = "1";
				}
				String jobdesc = String.valueOf(jobLabel);
				String avatarUrl = uploadedImageUrls.get(imagePath); //avatar

				// A UserId in the extras selects bindRegister with the login type; otherwise
				// registerUser sends the mobile number and password. The channel is "2" in both
				// cases.
				if(getIntent().getExtras().containsKey("UserId")) {
					bindRegister(genderid, nickname, date, city, jobdesc,
							avatarUrl, "2", registerBundle.getString("type"),
							registerBundle.getString("UserId"));
				}else{
					registerUser(genderid, nickname, date, city, jobdesc,
							avatarUrl, "2", registerBundle.getString("mobile"),
							etRegisterPassword.getText().toString());
				}
			}

			showLoading();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
		case 1:
			// -1 is Activity.RESULT_OK. Only the first selected path is used, and it becomes
			// imagePath.
			if (resultCode == -1) {//选择头像
				ArrayList<String> resultList=data.getStringArrayListExtra("select_result");
				String filepath = resultList.get(0);
				new StringBuilder();
				imagePath = filepath;
				Glide.with(this)
						.load("file://" + imagePath)
						.into(ivAvatar);
				if(NetworkUtils.isNetworkAvailable()) {
					uploadAvatar();
				}
			}
			break;
		case 2://选择城市
			if (resultCode == -1) {
				tvRegisterCity.setText(data.getExtras().getString("city"));
			}
			break;
		case 3://选择职业
			if (resultCode == -1) {
				// jobLabel is stored so submitRegister can send it and the next startSelectJob can
				// pass it as the current label.
				jobLabel = data.getExtras().getInt("label");
				tvJob.setText(data.getExtras().getString("labeldesc"));
			}
			break;

		}
	
	}

	/**
	 * The Umeng page start and end calls pair with the onResume and onPause session calls.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册");
		MobclickAgent.onResume(this); // 统计时长
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册");
		MobclickAgent.onPause(this);
	}

	/**
	 * Accepts null and skips subscribers that are already unsubscribed, so the cancel helpers can
	 * be called at any time.
	 */
	void unsubscribe(Subscriber subscriber){		
		if(subscriber!=null && !subscriber.isUnsubscribed()){
			subscriber.unsubscribe();
		}
	}
	protected void cancelUploadSubscription(){
		unsubscribe(uploadSubscription);
		uploadSubscription = null;
	}
	
	protected void cancelRegisterSubscription(){
		unsubscribe(registerSubscription);
		registerSubscription = null;
	}
	
	protected void cancelCheckSubscription(){
		unsubscribe(checkSubscription);
		checkSubscription = null;
	}
	
	protected void cancelBindSubscription(){
		unsubscribe(bindSubscription);
		bindSubscription = null;
	}
	
	protected void cancelLoginSubscription(){
		unsubscribe(loginSubscription);
		loginSubscription = null;
	}

	/**
	 * Sends the single imagePath as page 1. The later subscribeOn makes RegisterUploadStartAction
	 * run on the main thread while the request subscribes on the io scheduler, and results arrive
	 * on the main thread.
	 */
	public void uploadAvatar(){

		cancelUploadSubscription();
		uploadSubscription = new RegisterUploadSubscriber(this);
		List<String> imagePaths = new ArrayList<>();
		imagePaths.add(imagePath);
		HttpMethods.getInstance().queryByIdsPage(1, imagePaths).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new RegisterUploadStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(uploadSubscription);
	}

	/**
	 * The device id is best-effort: any exception, such as a SecurityException without phone-state
	 * permission, leaves it as an empty string.
	 */
	public void registerUser(String gender, String nickname, String birthdate, String residentCity, String jobs, String avatarUrl, String channel, String mobile, String password) {
		cancelRegisterSubscription();
		registerSubscription = new RegisterResultSubscriber(this);

		String deviceid = "";
		try {
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			deviceid = tm.getDeviceId();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Responses pass through PassThroughFunc on the main thread before reaching
		// registerSubscription.
		HttpMethods.getInstance().submitProfile(gender, nickname, birthdate, residentCity, jobs, avatarUrl, channel, mobile, password, deviceid)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.map(new PassThroughFunc(this))
				.subscribe(registerSubscription);
	}

	/**
	 * The SaveUserInfoFunc map runs on the io scheduler, and only the subscriber is moved back to
	 * the main thread.
	 */
	void checkRegisterInfo(String mobile, String password, String loginType){ 
	
		cancelCheckSubscription();
		checkSubscription = new LoginResultSubscriber(this, loginType);
		HttpMethods.getInstance().queryByTriple(mobile, password, loginType).observeOn(rx.schedulers.Schedulers.io()).map(new SaveUserInfoFunc(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(checkSubscription);
	}

	/**
	 * Uses the same device-id fallback as registerUser. uniqueToken goes both into the request and
	 * into RegisterTypeSubscriber.
	 */
	final void bindRegister(String gender, String nickname, String birthdate, String residentCity, String jobs, String avatarUrl, String channel, String loginType, String uniqueToken) {

		cancelBindSubscription();
		bindSubscription = new RegisterTypeSubscriber(this, uniqueToken);

		String deviceid = "";
		try {
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tm.getDeviceId();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		HttpMethods.getInstance().updateProfile(gender, nickname, birthdate, residentCity, jobs, avatarUrl, channel, loginType, uniqueToken, deviceid)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(bindSubscription);
	}
	
	/**
	 * Unlike checkRegisterInfo, the SaveThirdPartyInfoFunc map here runs on the main thread.
	 */
	void loginWithToken(String loginType, String token){ 
		
		cancelLoginSubscription();
		loginSubscription = new ThirdPartyLoginSubscriber(this, loginType);
		HttpMethods.getInstance().queryByPair(loginType, token).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(new SaveThirdPartyInfoFunc(this, loginType)).subscribe(loginSubscription);
	}



	@Override
	protected void onDestroy(){
		super.onDestroy();


		cancelCheckSubscription();
		cancelRegisterSubscription();
		cancelBindSubscription();
		cancelLoginSubscription();
		cancelUploadSubscription();
	}




	/**
	 * A null result is ignored. Otherwise the code expects "user" with "avatar.thumbnail" and
	 * "avatar.480p" objects that each carry a "url".
	 */
	void saveLoginInfo(JSONObject result){
		
		if(result!=null){

			userModel = new TitledText();
			JSONObject user = result.getJSONObject("user");
			
			DFWCApplication.userNo = user.getIntValue("userId");

			JSONObject avatarobj = user.getJSONObject("avatar");
			JSONObject thumbail = avatarobj.getJSONObject("thumbnail");
			JSONObject p480 = avatarobj.getJSONObject("480p");

			userModel.setTitle(p480.getString("url"));

			userModel.setContent(thumbail.getString("url"));

			UserSessionManager.saveUserInfo(user);
			
			
			long currTimeMillis = System.currentTimeMillis();
			
			// This local UserInfoModel shadows the userModel field from here to the end of the
			// method.
			UserInfoModel userModel = new UserInfoModel();
			userModel.setUserId(DFWCApplication.userNo);
			userModel.setAccessToken(result.getString("accesstoken"));
			userModel.setRefreshToken(result.getString("refreshtoken"));
			userModel.setKey(result.getString("hmackey"));
			// Converts expiry seconds to absolute milliseconds, so 7200 becomes now plus
			// 7,200,000. Multiplying by 1000L makes the product a long and avoids int overflow.
			userModel.setAccessTokenExpireTime(currTimeMillis + result.getIntValue("expires_in") * 1000L);
			userModel.setRefreshTokenExpireTime(currTimeMillis + result.getIntValue("refresh_expires_in") * 1000L);


			userModel.save();

			// ApiConfig is filled from the saved model so later requests carry the new tokens;
			// UserLoginEvent is posted only after this.
			ApiConfig.accessToken = userModel.getAccessToken();
			ApiConfig.refreshToken = userModel.getRefreshToken();
			ApiConfig.hmacKey =  userModel.getKey();
			ApiConfig.expiresAt =  userModel.getAccessTokenExpireTime();
			DFWCApplication.isLogin = true;
			EventBus.getDefault().post(new UserLoginEvent());
		}
	}
	/**
	 * pushType 10 or 11 starts MainActivity with the detail screen on top of it in one
	 * startActivities call. Any other type, or no push bundle, goes through openMain.
	 */
	private void openPushTarget() {

		if(pushBundle!=null) {

			int pushType = pushBundle.getInt("pushType", -1);

			Intent notificationIntent = new Intent(this, MainActivity.class);

			Intent notificationIntent2 = null;

			if (pushType == 10) {//种类详情页
				notificationIntent2 = new Intent(this, CategoryDetail.class);

			} else if (pushType == 11) {//动态详情页

				notificationIntent2 = new Intent(this, PersonalDetail.class);
			}
			if (notificationIntent2 == null) {
				openMain();
				return;
			}
			notificationIntent2.putExtras(pushBundle);
			startActivities(new Intent[]{notificationIntent, notificationIntent2});
			DFWCApplication.isReady = false;
			finish();
		}else {

			openMain();
		}
	}
	
	/**
	 * Starts MainActivity only when the intent had extras, and finishes this screen either way.
	 */
	private void openMain() {
		if(getIntent().getExtras()!=null){
			DFWCApplication.isReady = false;
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}
		finish();
	}
	
	
	/**
	 * Skipped while the activity is finishing. Each call creates a new popup anchored below the
	 * title bar.
	 */
	final void showTip(String text){
        if(!isFinishing()){
            tipView = new TopTipPopup(this.getBaseContext());
            tipView.createPopup(text);
            tipView.showBelow(lvTitle);
        }
    }


	@AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
	final void requestLocationPermission() {
		// Granting and denial both post RegisterFinishEvent (the register screens close) and then
		// navigate, so the flow continues either way.
		EventBus.getDefault().post(new RegisterFinishEvent());
		openPushTarget();
	}

	/** The body of requestLocationPermission as the permission advice runs it (RegisterInfoNewClosure). */
	static final void postLoginEventAndNavigate(RegisterInfoNew activity, org.aspectj.lang.JoinPoint joinPoint) {
		EventBus.getDefault().post(new RegisterFinishEvent());
		activity.openPushTarget();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		// Hands the result to Let, which matches it to the pending request and calls back into
		// this listener.
		Let.handle(this, requestCode, permissions, grantResults);
	}
	@Override
	public void onShowPermissionRationale(List<String> list, RuntimePermissionRequest runtimePermissionRequest) {

		// Retries at once, with no rationale UI shown.
		runtimePermissionRequest.retry();
	}

	@Override
	public void onPermissionDenied(List<DeniedPermission> list) {
		// Denial takes the same route as a grant, so registration still closes and navigates.
		EventBus.getDefault().post(new RegisterFinishEvent());
		openPushTarget();
	}
}
