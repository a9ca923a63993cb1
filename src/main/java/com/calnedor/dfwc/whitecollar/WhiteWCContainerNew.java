package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.event.ShowMainTabEvent;
import com.calnedor.dfwc.event.SizeHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gathers tab (tab layout ce): the pager GatherPagerAdapter builds, its tab strip, and the bell
 * that opens DynamicMsgActivity with a badge of unread comments plus praises.
 */
public class WhiteWCContainerNew extends LinearLayout {
    ViewPager viewPager;
    private TextView badgeView;

    public WhiteWCContainerNew(Context context) {
        super(context);
    }

    public WhiteWCContainerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.wc_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.wc_tab_layout);
        badgeView = (TextView) findViewById(R.id.wc_msg_badge);
        findViewById(R.id.wc_msg_bell).setOnClickListener(new OpenDynamicMsgClick(this));

        GatherPagerAdapter adapter = new GatherPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), getContext(), getResources().getStringArray(R.array.gather_tabs));
        viewPager.setAdapter(adapter);
        // Each page loads once and keeps its adapter, so all three keep their views.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(adapter.createTabView(i)));
        }
        // The first tab is selected when added, before the listener is set.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.u5).setSelected(true);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMainTabEvent event) {
        viewPager.setCurrentItem(0);
    }

    /**
     * Sticky: width and height carry the unread comment and praise counts; the bell shows their sum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SizeHolder event) {
        int sum = event.width + event.height;
        badgeView.setText(String.valueOf(sum));
        badgeView.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
    }
}
