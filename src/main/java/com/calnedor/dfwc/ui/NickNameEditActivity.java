/*
 * Screen for editing a nickname. onCreate binds the views, attaches handlers to the text field,
 * clear icon, save button and back button, pre-fills the field from the launching intent and
 * applies fixed colors. The handler classes receive this activity, so they can reach nickname,
 * upload and showTip. finish() turns the nickname field into the result: RESULT_OK with a
 * "nickname" extra, or RESULT_CANCELED while it is still null. onResume and onPause bracket
 * page-view analytics under one page name.
 */
package com.calnedor.dfwc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NickNameEditActivity extends BaseActivity {

    @BindView(R.id.gp)
    TextView ivBack;
    @BindView(R.id.hj)
    LinearLayout llNickNameEditBg;
    @BindView(R.id.hk)
    RelativeLayout lvtitle;
    @BindView(R.id.hl)
    TextView tvNickNameEditTitle;
    @BindView(R.id.hm)
    TextView tvOK;
    @BindView(R.id.hn)
    View vNickNameEditTitleLine;
    @BindView(R.id.ho)
    View vNickNameEditTopLine;
    @BindView(R.id.hp)
    LinearLayout llNickName;
    @BindView(R.id.hq)
    EditText etNickname;
    @BindView(R.id.hr)
    ImageView  ivInputDel;
    @BindView(R.id.hs)
    View vNickNameEditBottomLine;
    /**
     * Stays null until something else assigns it. finish() treats null as a cancel.
     */
    String nickname;
    private TopTipPopup tipPopup;
    /**
     * Defaults to true. It is overwritten from the "upload" extra whenever an intent is present.
     */
    boolean upload=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        ButterKnife.bind(this);

        etNickname.addTextChangedListener(new NickNameTextWatcher(this));
        ivInputDel.setOnClickListener(new ClearNicknameClickListener(this));
        tvOK.setOnClickListener(new NickNameSaveClickListener(this));
        ivBack.setOnClickListener(new NickNameBackClickListener(this));

        // When the intent exists, its extras and the "nickname" extra must be non-null. Otherwise
        // getBoolean or nickName.length() throws a NullPointerException.
        Intent intent = getIntent();
        if (intent != null) {
            upload = intent.getExtras().getBoolean("upload",true);
            String nickName = intent.getStringExtra("nickname");
            // The watcher added above is already attached, so this setText fires it for the
            // pre-filled text.
            etNickname.setText(nickName);
            // Puts the caret at the end of the text; for "abc" that is index 3.
            etNickname.setSelection(nickName.length());
        }

        // Runs after bind, because every view it colors must already be bound.
        applyTheme();
    }

    private void applyTheme() {
        llNickNameEditBg.setBackgroundColor(0xfff3f0f0);
        lvtitle.setBackgroundColor(0xffffffff);
        tvNickNameEditTitle.setTextColor(0xff2e2e2e);
        vNickNameEditTitleLine.setBackgroundColor(0xffc3c3c3);
        vNickNameEditTopLine.setBackgroundColor(0xffdfdfdf);
        vNickNameEditBottomLine.setBackgroundColor(0xffdfdfdf);
        llNickName.setBackgroundColor(0xffffffff);
        etNickname.setHintTextColor(0xffbababa);
        etNickname.setTextColor(0xff464646);
        ivInputDel.setImageResource(R.drawable.aj6);
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish() so that it reaches the launching
        // activity.
        if (nickname != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("nickname", nickname);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
        super.finish();
    }

    void logEvent(long contestId, HashMap<String, String> hashMap) {
        // The subscriber is created but never subscribed
        new NickNameSaveSubscriber(this);
    }

    /**
     * Every shown tip builds a new popup, replaces tipPopup and is anchored below the title bar.
     */
    void showTip(String tip) {
        if (!this.isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(tip);
            tipPopup.showBelow(lvtitle);
        }
    }

    public static boolean isValidNickname(String nick) {
        // The whole string must be one or more characters from ASCII letters, digits, '-', '_' or
        // CJK ideographs U+4E00 to U+9FA5. "ab_1" passes, "a b" fails, an empty string fails, and
        // null throws.
        return nick.matches("^[-_a-z0-9A-Z\u4e00-\u9fa5]+$");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("编辑昵称");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑昵称");
        MobclickAgent.onPause(this);
    }
}
