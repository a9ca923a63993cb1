/*
 * Supplies the friends pager's fragments and tab views. getCount follows the titles array, so the
 * array passed in sets the number of pages, and getItem builds a new fragment for each index it is
 * asked for.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calnedor.dfwc.R;

/**
 * The friends screen's two pages: 0 "我关注的" (MeAttentFragment), 1 "关注我的" (AttentMeFragment).
 */
class FriendsPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final String[] titles;

    FriendsPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 yields AttentMeFragment. FragmentPagerAdapter calls getItem
        // only when it holds no fragment for that position yet.
        return position == 0 ? new MeAttentFragment() : new AttentMeFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** The tab's title, whose colour follows its selected state. */
    View getTabView(int position) {
        // A plain TextView built in code. R.id.qt lets the tab's view be found again later, and
        // the colour state list switches the colour with no listener code here.
        TextView title = new TextView(context);
        title.setId(R.id.qt);
        title.setGravity(Gravity.CENTER);
        title.setText(titles[position]);
        title.setTextColor(ContextCompat.getColorStateList(context, R.color.dn));
        return title;
    }
}
