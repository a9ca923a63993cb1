/*
 * Hosts two tabs of friend lists in a ViewPager, the "follows" and "follows me" pages, with custom
 * tab views. It opens on the page given by the "tab" intent extra. A FriendEvent is turned into a
 * FriendAddEvent that switches to the second page, re-posts on the EventBus, and shows a system
 * notification while the activity is stopped. A FriendsCloseEvent finishes the activity and posts
 * a tab event chosen by the event's type.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserSlotInfo;
import com.calnedor.dfwc.event.FriendAddEvent;
import com.calnedor.dfwc.event.FriendEvent;
import com.calnedor.dfwc.event.FriendsCloseEvent;
import com.calnedor.dfwc.event.FriendsTabOneEvent;
import com.calnedor.dfwc.event.FriendsTabTwoEvent;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NotificationHelper;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class Friends extends BaseActivity {
    @BindView(R.id.de)
    ImageView ivPostBack;
    Context context;
    private FriendsPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * True from onStart to onStop; it decides whether a new follower also raises a notification.
     */
    private boolean isVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg);
        ButterKnife.bind(this);
        context = this;
        setupViewPager();
        bindListeners();
        // EventBus's priority form of register: subscribers with higher priority get an event
        // first, and this handler marks FriendEvent as handled.
        EventBus.getDefault().register(this, 3);
    }

    private void bindListeners(){
        ivPostBack.setOnClickListener(new BackClickListener(this));
    }

    /**创建ViewPager*/
    private void setupViewPager(){
        // Two titles give two pages: index 0 is "我关注的" and index 1 is "关注我的".
        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), context, new String[]{"我关注的", "关注我的"});
        viewPager = (ViewPager) findViewById(R.id.qg);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.od);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager has already created one tab per adapter page, so each can now take
        // its custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
        // Marks the first tab's view as selected at start, since the custom views replace the
        // default tab look.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.qt).setSelected(true);
        tabLayout.setOnTabSelectedListener(new TabSelectListener(this));
        // A limit of 2 keeps both pages alive, so the second page's fragment stays registered for
        // FriendAddEvent while the first page is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(12);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Defaults to the first page when the extra is absent; ViewPager clamps an index outside
        // 0-1.
        Integer tab = this.getIntent().getIntExtra("tab", 0);
        viewPager.setCurrentItem(tab);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("好友");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("好友");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**更新通知*/
    public void onEventMainThread(FriendEvent friendEvent){
        if(friendEvent != null){
            // The new follower's user summary is read from this JSON's "message_v2" object below.
            JSONObject jsonObject = JSON.parseObject(friendEvent.json);
            //更新通知时，切换到关注我的
            viewPager.setCurrentItem(1);
            FriendAddEvent addEvent = new FriendAddEvent();
            addEvent.friendInfo = new UserSlotInfo();
            // Slot and count are set to 0 for this entry built from the event JSON.
            addEvent.friendInfo.setSlot(0);
            addEvent.friendInfo.setCount(0);
            addEvent.friendInfo.setOwner(JsonModelParser.parseUserSummary(jsonObject.getJSONObject("message_v2")));
            // AttentMeFragment receives this on the main thread and puts the user at the top of
            // its list.
            EventBus.getDefault().post(addEvent);
            if(!isVisible){
                // The notification is raised only while the activity is stopped.
                NotificationHelper.showCustomNotification(this, addEvent.friendInfo.getOwner().nickName+"加你为好友", 4);
            }
            // Flags the event for subscribers that receive it after this one.
            friendEvent.handled = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println(("好友 onDestroy"));
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FriendsCloseEvent closeEvent){
        // Finishes first, then posts a follow-up event: type 2 gives FriendsTabOneEvent, type 1
        // gives FriendsTabTwoEvent, and any other type posts nothing.
        this.finish();
        if(closeEvent.type == 2){
            EventBus.getDefault().post(new FriendsTabOneEvent());
        } else if(closeEvent.type == 1){
            EventBus.getDefault().post(new FriendsTabTwoEvent());
        }
    }
}
