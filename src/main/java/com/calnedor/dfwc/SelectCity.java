/*
 * Shows a city picker: the loading layout stays visible and the list hidden until
 * LoadCityDataAction runs on the io scheduler and SelectCityLoadSubscriber receives the result on
 * the main thread. Item taps and the back view get listeners built around this activity, and fixed
 * colors are applied to the background, title bar, title text and divider.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevio.citylist.widget.ContactListViewImpl;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class SelectCity extends BaseActivity {
	ListView cityListView;
	LinearLayout loadingLayout;
	List<com.fenrevio.citylist.widget.CityEntry> cities;
	private Context context;

	@BindView(R.id.a3q)
	View vCityTitleLine;
	@BindView(R.id.a3n)
	RelativeLayout rlCityTitle;
	@BindView(R.id.a3p)
	TextView tvCityTitle;
	@BindView(R.id.a3m)
	LinearLayout llCityBg;

	private List<String> cityNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fd);

		ButterKnife.bind(this);

		context = this;

		// bindViews must run before bindListeners, which sets the item listener on cityListView.
		bindViews();
		bindListeners();
		loadCities();
		applyColors();
	}

	private void applyColors() {
		// Opaque ARGB colors: light grey background, white title bar, dark grey title text, grey
		// divider line.
		llCityBg.setBackgroundColor(0xfff3f0f0);
		rlCityTitle.setBackgroundColor(0xffffffff);
		tvCityTitle.setTextColor(0xff2e2e2e);
		vCityTitleLine.setBackgroundColor(0xffc3c3c3);
	}

	private void bindViews() {
		// The view is a ContactListViewImpl, held through the ListView type.
		cityListView = (ContactListViewImpl)findViewById(R.id.a3r);
		loadingLayout = (LinearLayout)findViewById(R.id.ft);

		loadingLayout.setVisibility(View.VISIBLE);
		cityListView.setVisibility(View.INVISIBLE);
	}

	private void bindListeners() {
		cityListView.setOnItemClickListener(new SelectCityItemClickListener(this));
		findViewById(R.id.a3o).setOnClickListener(new SelectCityBackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择城市");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择城市");
		MobclickAgent.onPause(this);
	}

	private void loadCities() {
		SelectCityLoadSubscriber subscriber = new SelectCityLoadSubscriber(this);
		// subscribeOn(io) runs the create action off the main thread, and observeOn hands results
		// back to the main thread for the views.
		rx.Observable.create(new LoadCityDataAction(this))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
}
