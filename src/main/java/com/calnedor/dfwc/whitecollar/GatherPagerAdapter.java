/*
 * Supplies a three-page fragment pager and the custom views for its tabs. getItem maps positions
 * 0, 1 and 2 to a new fragment of a fixed class each, and getCount reports the fixed count of
 * three. getPageTitle returns null, so tab text comes from createTabView, which reads the titles
 * array given to the constructor. The startUpdate, instantiateItem, destroyItem, setPrimaryItem
 * and getItemId overrides only call the base class.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnedor.dfwc.R;

public class GatherPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private String[] titles;
    /**
     * Page count returned by getCount; getItem only handles positions below it.
     */
    final int tabCount=3;

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        return super.instantiateItem(viewGroup, i);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        super.destroyItem(viewGroup, i, o);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object o) {
        super.setPrimaryItem(viewGroup, i, o);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public GatherPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int tabId) {
        Fragment fragment = null;
        if (tabId == 0) {
            fragment= new MingmingGatherFragment();
        } else if (tabId == 1) {
            fragment = new PianpianGatherFragment();
        } else if (tabId == 2) {
            fragment = new PKFragment();
        }
        // Any position outside 0 to 2 leaves the fragment null.
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    // builds the custom view for the tab at the given position
    public View createTabView(int position) {
        View retView = LayoutInflater.from(context).inflate(R.layout.gl, null);
        TextView tx_title = (TextView) retView.findViewById(R.id.u5);
        // position indexes titles directly, so the array needs at least tabCount entries or this
        // throws ArrayIndexOutOfBoundsException.
        tx_title.setText(titles[position]);
        ColorStateList stateList = ContextCompat.getColorStateList(context,R.color.dn);
        tx_title.setTextColor(stateList);

        return retView;
    }
}
