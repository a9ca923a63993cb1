package com.calnedor.dfwc.interflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the meeting-people tab: 0 EncounterFragment, 1 RecommendFragment, 2 JobCategoryNew,
 * 3 InterviewNew.
 */
class InterflowPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    InterflowPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new EncounterFragment();
        } else if (position == 1) {
            return new RecommendFragment();
        } else if (position == 3) {
            return new InterviewNew();
        }
        return new JobCategoryNew();
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
