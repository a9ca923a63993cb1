/*
 * Pager adapter for a fixed three-page guide. getItem builds a GuideFragment with its own drawable
 * for each of positions 0 to 2, and getCount reports 3, so the pager asks for no other position.
 * The other overrides only call through to FragmentPagerAdapter, and the pages have no titles.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.calnedor.dfwc.R;

public class GuidePagerAdapter extends FragmentPagerAdapter
{
    final int pageCount;

    @Override public void startUpdate(ViewGroup container)
    {
        super.startUpdate(container);
    }

    @Override public Object instantiateItem(ViewGroup container, int position)
    {
        return super.instantiateItem(container,position);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container,position,object);
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container,position,object);
    }

    /**
     * The default id is the position, which FragmentPagerAdapter uses to find a fragment it has
     * already made, so getItem runs only for pages it has not yet created.
     */
    @Override public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    public GuidePagerAdapter(FragmentManager fm)
    {
        super(fm);
        pageCount = 3;
    }


    @Override
    public Fragment getItem(int position)
    {
        // only the last guide page shows the button
        return position == 0 ? GuideFragment.newInstance(R.drawable.b3h, false) : position == 1 ?
                GuideFragment.newInstance(R.drawable.b3i, false) : position == 2 ? GuideFragment.newInstance(R.drawable.b3j, true):null;
    }

    @Override
    public int getCount()
    {
        //return the total number of pages.
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return null;
    }
}
