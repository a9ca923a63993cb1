/*
 * Screen for editing a short signature text. onCreate binds the views, attaches a text watcher,
 * pre-fills the field from the launching intent, wires the save and close buttons and applies
 * fixed colors. The handler classes receive this activity, so they can reach signature, upload and
 * showTip. finish() turns the signature field into the result: RESULT_OK with a "signature" extra,
 * or RESULT_CANCELED while it is still null. onResume and onPause bracket page-view analytics.
 */
package com.calnedor.dfwc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

public class SignatureEditActivity extends BaseActivity {
    @BindView(R.id.gp)
    TextView ivBack;
    @BindView(R.id.j5)
    LinearLayout llSignatureEditBg;
    @BindView(R.id.hk)
    RelativeLayout lvtitle;
    @BindView(R.id.j6)
    TextView tvSignatureTitle;
    @BindView(R.id.hm)
    TextView tvOK;
    @BindView(R.id.j7)
    View vSignatureTitleLine;
    @BindView(R.id.j8)
    View vSignatureTopLine;
    @BindView(R.id.j9)
    RelativeLayout rlSignature;
    @BindView(R.id.j_)
    EditText etSignature;
    @BindView(R.id.ja)
    TextView tvSignatureCountTip;
    @BindView(R.id.jb)
    View vSignatureBottomLine;
    /**
     * Stays null until something else assigns it. finish() treats null as a cancel.
     */
    String signature;
    private TopTipPopup tipPopup;
    /**
     * Defaults to true. It is overwritten from the "upload" extra whenever an intent is present.
     */
    boolean upload=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        ButterKnife.bind(this);
        etSignature.addTextChangedListener(new SignatureTextWatcher(this));

        Intent intent = getIntent();
        if (intent != null) {
            // When the intent exists, its extras and the "signature" extra must be non-null, or
            // this line or the length() call throws.
            String Signature = intent.getExtras().getString("signature");
            upload = intent.getExtras().getBoolean("upload",true);
            // The watcher is already attached, so setting the text here fires it for the
            // pre-filled value.
            etSignature.setText(Signature);
            // Puts the caret after the last character; for "hi" that is index 2.
            etSignature.setSelection(Signature.length());
        }

        tvOK.setOnClickListener(new SignatureSaveClickListener(this));
        ivBack.setOnClickListener(new SignatureCloseClickListener(this));

        applyTheme();
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish() so that it reaches the launching
        // activity.
        if (signature != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("signature", signature);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    private void applyTheme() {
        llSignatureEditBg.setBackgroundColor(0xfff3f0f0);
        lvtitle.setBackgroundColor(0xffffffff);
        tvSignatureTitle.setTextColor(0xff2e2e2e);
        vSignatureTitleLine.setBackgroundColor(0xffc3c3c3);
        vSignatureTopLine.setBackgroundColor(0xffdfdfdf);
        vSignatureBottomLine.setBackgroundColor(0xffdfdfdf);
        rlSignature.setBackgroundColor(0xffffffff);
        etSignature.setHintTextColor(0xffbababa);
        etSignature.setTextColor(0xff464646);
        // The count tip gets a distinct accent color, unlike the gray tones used elsewhere.
        tvSignatureCountTip.setTextColor(0xffff7c7c);
    }

    void logEvent(long contestId, HashMap<String, String> hashMap) {
        // The subscriber is created but never subscribed
        new SignatureEditSubscriber(this);
    }

    void showTip(String tip) {
        // No popup is built once finishing has begun. Otherwise each call builds a new one below
        // the title bar.
        if (!this.isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(tip);
            tipPopup.showBelow(lvtitle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("编辑简介");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑简介");
        MobclickAgent.onPause(this);
    }
}
