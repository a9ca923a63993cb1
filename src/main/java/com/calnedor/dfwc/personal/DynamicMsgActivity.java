package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.event.SizeHolder;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two tabs, comments and praise, each with a badge. The counts arrive through a sticky SizeHolder
 * event, and push intents can pick the tab.
 */
public class DynamicMsgActivity extends BaseActivity {

    @BindView(R.id.gp)
    ImageView ivBack;

    @BindView(R.id.go)
    RelativeLayout lvTitleBar;

    @BindView(R.id.gq)
    TabLayout slidingTabs;

    @BindView(R.id.gr)
    ViewPager viewpager;

    DynamicMsgPagerAdapter pagerAdapter;

    /**
     * Receives the tab index chosen by a push intent in onNewIntent.
     */
    rx.subjects.PublishSubject<Integer> tabSelectSubject = rx.subjects.PublishSubject.create();

    private BGABadgeTextView commentBadge;
    private BGABadgeTextView praiseBadge;
    int commentCount;
    int praiseCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        ButterKnife.bind(this);
        initTabs();
        initBackButton();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void initBackButton() {
        ivBack.setOnClickListener(new DynamicMsgBackClickListener(this));
    }

    private void initTabs() {
        pagerAdapter = new DynamicMsgPagerAdapter(getSupportFragmentManager(), this,
                new String[]{"评论", "赞"});
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);

        TabLayout.Tab tab;
        View tabView;
        // Tab 0 holds the comment badge and tab 1 the praise badge; both tab views use the same
        // id. With fewer tabs a badge stays null, and the blocks below skip it.
        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            tab = slidingTabs.getTabAt(i);
            tabView = pagerAdapter.createTabView(i);
            if (i == 0) {
                commentBadge = (BGABadgeTextView) tabView.findViewById(R.id.qf);
            } else if (i == 1) {
                praiseBadge = (BGABadgeTextView) tabView.findViewById(R.id.qf);
            }
            tab.setCustomView(tabView);
        }

        // Above 100 shows "..."; 1 to 100 shows the number, so 100 gives "100" and 101 gives
        // "...". Zero or less takes the no-argument call.
        if (commentBadge != null) {
            if (commentCount > 0) {
                if (commentCount > 100) {
                    commentBadge.showTextBadge("...");
                } else {
                    commentBadge.showTextBadge("" + commentCount);
                }
            } else {
                commentBadge.hiddenBadge();
            }
        }

        if (praiseBadge != null) {
            if (praiseCount > 0) {
                if (praiseCount > 100) {
                    praiseBadge.showTextBadge("...");
                } else {
                    praiseBadge.showTextBadge("" + praiseCount);
                }
            } else {
                praiseBadge.hiddenBadge();
            }
        }

        // Marks the first tab as selected before the selection listener is installed.
        slidingTabs.getTabAt(0).getCustomView().findViewById(R.id.qf).setSelected(true);
        slidingTabs.setOnTabSelectedListener(new DynamicMsgTabListener(this));

        tabSelectSubject.subscribe(new DynamicMsgTabSubscriber(this));

        // A limit of 2 keeps both pages alive when switching tabs.
        viewpager.setOffscreenPageLimit(2);

        viewpager.setClipToPadding(false);
        viewpager.setPageMargin(12);
        viewpager.addOnPageChangeListener(new DynamicMsgPageChangeListener(this));


        // pushType 12 opens the praise tab (index 1) and 13 the comment tab (index 0); both reset
        // MessageManager. Any other value, including the default 0, leaves the first page.
        Integer type = getIntent().getIntExtra("pushType", 0);
        if (type == 12) {
            viewpager.setCurrentItem(1);
            MessageManager.getInstance().reset();
        } else if (type == 13) {
            viewpager.setCurrentItem(0);
            MessageManager.getInstance().reset();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getInt returns 0 for a missing key, so intents without a pushType return here.
        if (intent.getExtras() == null || intent.getExtras().getInt("pushType") == 0)
            return;

        Integer type = intent.getIntExtra("pushType", 0);
        if (type == 12) {
            viewpager.setCurrentItem(1);
            MessageManager.getInstance().reset();
            // Unlike onCreate, a new intent also emits the chosen index to tabSelectSubject.
            tabSelectSubject.onNext(1);
        } else if (type == 13) {
            viewpager.setCurrentItem(0);
            MessageManager.getInstance().reset();
            tabSelectSubject.onNext(0);
        } else {
            // Other push types jump to the tab with pending counts, with comments taking
            // precedence.
            if (commentCount > 0) {
                viewpager.setCurrentItem(0);
            } else if (praiseCount > 0) {
                viewpager.setCurrentItem(1);
            }
        }

    }

    /**
     * sticky = true means the last SizeHolder posted is also delivered on registration.
     * Main-thread delivery lets it touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SizeHolder event) {
        // width carries the comment count and height the praise count.
        commentCount = event.width;
        praiseCount = event.height;

        Log.d("DynamicCountEvent", "commentCount " + commentCount + " praiseCount " + praiseCount);
        if (commentBadge != null) {
            if (commentCount > 0) {
                if (commentCount > 100) {
                    commentBadge.showTextBadge("...");
                } else {
                    commentBadge.showTextBadge("" + commentCount);
                }
            } else {
                commentBadge.hiddenBadge();
            }
        }

        if (praiseBadge != null) {
            if (praiseCount > 0) {
                if (praiseCount > 100) {
                    praiseBadge.showTextBadge("...");
                } else {
                    praiseBadge.showTextBadge("" + praiseCount);
                }
            } else {
                praiseBadge.hiddenBadge();
            }
        }

        if (commentCount > 0) {
            viewpager.setCurrentItem(0);
        } else if (praiseCount > 0) {
            viewpager.setCurrentItem(1);
        }
    }


}
