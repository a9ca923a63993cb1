/*
 * Runs the change-password screen: three input rows (current, new and confirmation) are checked
 * locally and, if they pass, sent to the server. onCreate inflates the layout, binds the views and
 * then attaches a separate listener object per row for click, text change, focus and clearing,
 * each given this activity. submit() applies its checks in a fixed order and stops at the first
 * failure with a popup under the title bar. Only when every check passes and the network is up
 * does it show loading and start modifyPassword. onResume and onPause report page start and end to
 * analytics under the same title.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPassword extends BaseActivity {
	@BindView(R.id.yp)  LinearLayout llModifypasswordBg;
	@BindView(R.id.ys)  TextView tvModifyPasswordTitle;
	@BindView(R.id.yr)  ImageView ivModifypasswordBack;
	@BindView(R.id.yq)	RelativeLayout rlModifypasswordTitle;
	@BindView(R.id.yt)  View vModifyPasswordTitleLine;
	@BindView(R.id.yu)  View vModifyPasswordTopLine;
	@BindView(R.id.yv)  RelativeLayout rlSettingOldPassword;
	@BindView(R.id.yw)  EditText etOldPassword;
	@BindView(R.id.yx)  LinearLayout oldPasswordDelete;
	@BindView(R.id.yy)  ImageView ivOldPasswrodDelete;
	@BindView(R.id.yz)  View vModifyPasswordMidLine1;
	@BindView(R.id.z0)  RelativeLayout rlSettingNewPassword;
	@BindView(R.id.z1)  EditText etNewPassword;
	@BindView(R.id.z2)  LinearLayout newPasswordDelete;
	@BindView(R.id.z3)  ImageView ivNewPasswrodDelete;
	@BindView(R.id.z4)  View vModifyPasswordMidLine2;
	@BindView(R.id.z5)  RelativeLayout rlSettingNewPassword2;
	@BindView(R.id.z6)  EditText etNewPassword2;
	@BindView(R.id.z7)  LinearLayout newPassword2Delete;
	@BindView(R.id.z8)  ImageView ivNewPasswrod2Delete;
	@BindView(R.id.z9)  View vModifyPasswordBottomLine;
	@BindView(R.id.z_)  Button btModify;
	/**
	 * Replaced on every showTip call, so it only refers to the most recent popup.
	 */
	TopTipPopup tipPopup;



	/**
	 * Page name passed to both onPageStart and onPageEnd, so the two analytics calls stay paired.
	 */
	private String title="修改密码";
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7);
		// Binding must come before setListeners, which attaches listeners to these bound fields.
		ButterKnife.bind(this);
		context = this;
		initViews();
		setListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(title);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(title);
		MobclickAgent.onPause(this);
	}

	private void initViews() {

	}

	void focusAndShowKeyboard(EditText editText) {
		editText.requestFocus();
		// Posting defers the runnable to a later pass of the UI thread, after the focus request
		// has been handled.
		editText.post(new ShowKeyboardRunnable(this, editText));
	}


	private void setListeners() {
		ivModifypasswordBack.setOnClickListener(new CloseClickListener(this));
		/**
		 * 原密码设置监听器
		 */
		rlSettingOldPassword.setOnClickListener(new ToggleOldPasswordClickListener(this));
		etOldPassword.addTextChangedListener(new OldPasswordTextWatcher(this));
		etOldPassword.setOnFocusChangeListener(new OldPasswordFocusListener(this));
		// 清除输入
		oldPasswordDelete.setOnClickListener(new ClearOldPasswordListener(this));
		/**
		 * 新密码设置监听器
		 */
		rlSettingNewPassword.setOnClickListener(new ToggleNewPasswordListener(this));
		etNewPassword.addTextChangedListener(new NewPasswordTextWatcher(this));
		etNewPassword.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		// 清除输入
		newPasswordDelete.setOnClickListener(new ClearNewPasswordClickListener(this));

		/**
		 * 确认新密码密码设置监听器
		 */
		rlSettingNewPassword2.setOnClickListener(new ToggleConfirmPasswordClickListener(this));
		etNewPassword2.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		etNewPassword2.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
		// 清除输入
		newPassword2Delete.setOnClickListener(new ClearConfirmPasswordClickListener(this));

		btModify.setOnClickListener(new SubmitPasswordClickListener(this));
	}

	void showTip(String tip) {
		tipPopup = new TopTipPopup(context);
		tipPopup.createPopup(tip);
		tipPopup.showBelow(rlModifypasswordTitle);
	}

	final void submit() {
		String oldPwd = etOldPassword.getText().toString();
		String newPwd = etNewPassword.getText().toString();
		String newPwd2 = etNewPassword2.getText().toString();
		// Empty checks come first, in field order, so an empty current password is reported before
		// anything about the new ones.
		if(oldPwd.length()==0){
			showTip("请输入旧密码");
			return;
		}
		if(newPwd.length()==0){
			showTip("请输入新密码");
			return;
		}

		if(newPwd2.length()==0){
			showTip("请输入确认密码");
			return;
		}
		// The current password is cut to 50 characters without a message, and the cut value is
		// both compared and sent.
		if(oldPwd.length()>50) oldPwd = oldPwd.substring(0, 50);
		// Accepts 6 to 16 characters inclusive: a length of 5 or 17 is rejected, while 6 and 16
		// pass.
		if(newPwd.length()>16| newPwd.length()<6){
			showTip("密码长度应为6-16位");
			return;
		}
		if(newPwd2.length()>16| newPwd2.length()<6){
			showTip("密码长度应为6-16位");
			return;
		}

		// compareTo is zero only for identical strings, so this is an exact, case-sensitive match.
		if(newPwd.compareTo(newPwd2)!=0){
			showTip("两次输入的密码不一致");
			return;
		}

		// Compared against the current password after any truncation above.
		if(newPwd.compareTo(oldPwd)==0){
			showTip("新旧密码相同，请重新修改");
			return;
		}

		// With no network only a tip is shown, and loading is never started.
		if(!NetworkUtils.isNetworkAvailable()) {
			showTip("当前网络不可用，请检查网络配置");
		} else {
			showLoading();
			modifyPassword(DFWCApplication.userNo,oldPwd,newPwd,newPwd2);
		}
	}

	private void modifyPassword(long userId,String oldPwd,String newPwd,String newPwd2) {
		ChangePasswordSubscriber  subscriber = new  ChangePasswordSubscriber(this);
		// The response is mapped off the main thread by ChangePasswordCodeFunc, then delivered to
		// the subscriber on the main thread; the subscription is handed to addSubscription.
		addSubscription(HttpMethods.getInstance().queryUserTexts(userId, oldPwd, newPwd,newPwd2)
				.observeOn(Schedulers.io())
				.map(new  ChangePasswordCodeFunc(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber));
	}

}
