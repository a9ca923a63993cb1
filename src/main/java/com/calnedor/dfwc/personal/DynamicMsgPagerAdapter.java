/*
 * Supplies the two fragments of the dynamic-message pager and the custom views for its tabs.
 * getItem creates a RelatedCommentFragment for page 0 and a RelatedPraiseFragment for page 1,
 * while getCount fixes the page count at two. The lifecycle overrides only defer to
 * FragmentPagerAdapter. Tab labels come from the titles array through createTabView rather than
 * getPageTitle, so whoever builds the tab layout installs those views as custom tab views.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnedor.dfwc.R;

public class DynamicMsgPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem builds fragments only for positions 0 and 1, so this count matches the pages it can
     * create.
     */
    final int pageCount = 2;
    private Context context;
    private String[] titles;

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public DynamicMsgPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so each page's fragment is normally built once.
        if (position == 0) {
            return new RelatedCommentFragment();
        } else if (position == 1) {
            return new RelatedPraiseFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Inflates a fresh, parentless tab view on each call and labels it from titles[position], so
     * titles needs an entry for every page or the index throws.
     */
    public View createTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.c5, null);
        TextView textView = (TextView) view.findViewById(R.id.qf);
        textView.setText(titles[position]);
        return view;
    }
}
