/*
 * Feedback screen where the user types text in etContent and sends it with the upload button.
 * submitFeedback checks that the text is non-empty and within the length limit. A valid text shows
 * the loading state, then posts the user number, the text, the app version name and type 2 through
 * HttpMethods. The response passes through FeedBackCodeMapper on an io thread and reaches
 * FeedBackSubscriber on the main thread. showTip, showKeyboard and hideKeyboard are open to the
 * listener classes wired in initListeners.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.calnedor.dfwc.util.TextByteUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class FeedBack extends BaseActivity {

    @BindView(R.id.e6)
    ImageView ivPostBack;
    @BindView(R.id.r5)
    RelativeLayout rlTitle;
    @BindView(R.id.r4)
    LinearLayout llFeedbackBg;
    @BindView(R.id.ea)
    EditText etContent;
    @BindView(R.id.eb)
    TextView contentTip;
    @BindView(R.id.e_)
    FrameLayout contentLayout;
    @BindView(R.id.r_)
    Button btUploadFeedback;
    @BindView(R.id.r6)
    TextView tvTitle;
    @BindView(R.id.r7)
    View vFeedbackLine;
    @BindView(R.id.r8)
    View vFeedbackLine1;
    @BindView(R.id.r9)
    View vFeedbackLine2;

    /**
     * Shared by onResume and onPause so the Umeng start and end events carry the same page name
     * and pair up.
     */
    private String pageName = "意见反馈";
    TopTipPopup tipView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cb);
        ButterKnife.bind(this);
        context = this;
        initViews();
        initListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    private void initViews() {
    }

    private void initListeners() {
        ivPostBack.setOnClickListener(new FeedBackCloseClickListener(this));

        contentLayout.setOnClickListener(new FeedBackSubmitClickListener(this));

        etContent.addTextChangedListener(new FeedBackTextWatcher(this));

        btUploadFeedback.setOnClickListener(new FeedBackSendClickListener(this));
    }

    /**
     * Focus must move to etContent first, because showSoftInput opens the keyboard only for the
     * focused view.
     */
    public void showKeyboard() {
        etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, 0);
    }

    /**
     * Uses etContent's window token, so it does not need etContent to hold focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    void showTip(String tip) {
        if (!this.isFinishing()) {
            tipView = new TopTipPopup(getBaseContext());
            tipView.createPopup(tip);
            tipView.showBelow(rlTitle);
        }
    }

    /**
     * Empty text shows a prompt tip, and text whose getGbkLength exceeds 5000 shows a too-long
     * tip; only other text is posted. If getGbkLength counts GBK bytes, 2500 Chinese characters at
     * two bytes each give exactly 5000 and pass, while 2501 give 5002 and are rejected. The
     * Exception from getAppVersion propagates to the caller.
     */
    final void submitFeedback() throws Exception {
        String content = etContent.getText().toString();
        if (content.length() == 0) {
            showTip("请输入您的意见和建议");
        } else if (TextByteUtils.getGbkLength(content) > 5000) {
            showTip("动态内容不能超过2500字");
        } else {
            showLoading();
            postFeedback(DFWCApplication.userNo, content, getAppVersion(), 2);
        }
    }

    /**
     * getPackageInfo declares NameNotFoundException, which the throws clause passes on to
     * submitFeedback.
     */
    private String getAppVersion() throws Exception {
        return this.getPackageManager().
                getPackageInfo(getPackageName(), 0).versionName;
    }

    /**
     * observeOn(io) placed before map makes FeedBackCodeMapper run on an io thread. The second
     * observeOn moves delivery to the main thread, so FeedBackSubscriber can update views. With no
     * subscribeOn, the upstream is subscribed on the thread that calls this method.
     */
    private void postFeedback(long userno, String feedback, String version, int type) {
        FeedBackSubscriber subscriber = new FeedBackSubscriber(FeedBack.this);
        HttpMethods.getInstance()
                .addFeedBack(userno, feedback, version, type)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new FeedBackCodeMapper(FeedBack.this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())     //切回主线程执行
                .subscribe(subscriber);
    }

}
