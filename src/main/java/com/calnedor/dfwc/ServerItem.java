/*
 * onCreate sets the layout, binds the views with ButterKnife and fills the text view from a string
 * resource. A click on the back icon finishes the screen.
 */
package com.calnedor.dfwc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnedor.dfwc.whitecollar.BaseActivity;

/**
 * 用户服务协议: the terms the register screen links to; back closes it.
 */
public class ServerItem extends BaseActivity {
	@BindView(R.id.a3w)
	ImageView ivServerItemBack;
	@BindView(R.id.a3x)
	TextView tvLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_item);
		// Must follow setContentView, since binding finds the views in the layout set just before.
		ButterKnife.bind(this);
		tvLicense.setText(R.string.server_item_license);
	}

	/**
	 * Uses the same id as ivServerItemBack.
	 */
	@OnClick(R.id.a3w)
	public void clickListeners(View v) {
		finish();
	}
}
