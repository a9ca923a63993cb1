package com.calnedor.dfwc.interflow;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.event.CodeHolder;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.event.MessageListUnreadEvent;
import com.calnedor.dfwc.event.NameHolder;
import com.calnedor.dfwc.event.UnreadCountChangedEvent;
import com.calnedor.dfwc.sync.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Meeting-people tab (tab layout cc): the pager of EncounterFragment, RecommendFragment,
 * JobCategoryNew and InterviewNew, and the entry to SessionList with the unread badge. Every change to the
 * conversations reloads the unread count, which goes out as a CodeHolder to this badge and the
 * main tab's.
 */
public class InterflowContainerNew extends LinearLayout {
    private TextView badgeView;
    private TextView cityView;
    private Subscription unreadSubscription;

    public InterflowContainerNew(Context context) {
        super(context);
    }

    public InterflowContainerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        badgeView = (TextView) findViewById(R.id.if_msg_badge);
        cityView = (TextView) findViewById(R.id.if_city);
        findViewById(R.id.if_msg_entry).setOnClickListener(new OpenSessionListClick(this));
        ViewPager viewPager = (ViewPager) findViewById(R.id.if_view_pager);
        viewPager.setAdapter(new InterflowPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), getResources().getStringArray(R.array.interflow_tabs)));
        ((TabLayout) findViewById(R.id.dv)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        loadUnreadCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
    }

    void loadUnreadCount() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        unreadSubscription = ChatManager.getInstance().getUnreadCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InterflowUnreadSubscriber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdSetHolder holder) {
        loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagHolder holder) {
        loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCountChangedEvent event) {
        loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListUnreadEvent event) {
        loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder code) {
        badgeView.setText(String.valueOf(code.code));
        badgeView.setVisibility(code.code > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        loadUnreadCount();
    }

    /** The city the recommendations were loaded for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder holder) {
        cityView.setText(holder.name);
    }
}
