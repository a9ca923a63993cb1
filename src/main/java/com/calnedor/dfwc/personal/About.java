/*
 * Shows the about screen: inflates R.layout.about, binds the view fields through Butter Knife,
 * writes the app's version name into tvVersion and gives the back image a click listener that
 * holds this activity.
 */
package com.calnedor.dfwc.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.AppVersionHelper;
import com.calnedor.dfwc.whitecollar.BaseActivity;

/**
 * About page: the app version and the official Weibo, WeChat and QQ accounts.
 */
public class About extends BaseActivity {

    /**
     * None of these fields is assigned in this class. onCreate reads tvVersion and ivAboutBack
     * right after ButterKnife.bind(this), so both must hold views by then.
     */
    LinearLayout lvAboutLogoBg;
    RelativeLayout lvVersion;
    RelativeLayout lvWeibo;
    RelativeLayout lvWechat;
    RelativeLayout lvQQ;
    TextView tvVersionLabel;
    TextView tvWeiboLabel;
    TextView tvOfficalWeibo;
    TextView tvWechatLabel;
    TextView tvWeChatAccount;
    TextView tvQQLabel;
    TextView tvOfficalQQ;
    View lvAboutDividerLine1;
    LinearLayout lvAboutDivider1;
    View lvAboutDividerLine2;
    LinearLayout lvAboutDivider2;
    View lvAboutDividerLine3;
    ImageView ivAboutBack;
    RelativeLayout rlAboutTitle;
    TextView tvVersion;
    TextView tvAboutTitle;
    View vAboutTitleLine;
    ImageView ivAboutLogo;
    LinearLayout llAboutBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Must come after setContentView, because binding looks the views up in the content just
        // set. It must also come before the next two lines, which would otherwise dereference null
        // fields.
        ButterKnife.bind(this);
        tvVersion.setText(AppVersionHelper.getVersionName(this));
        ivAboutBack.setOnClickListener(new AboutBackClickListener(this));
    }
}
