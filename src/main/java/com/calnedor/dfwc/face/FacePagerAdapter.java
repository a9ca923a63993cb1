/*
 * Supplies a fixed set of five emoji pages to a ViewPager. Each page is a freshly inflated grid
 * whose FacePageAdapter receives the page index and the icon-click and backspace listeners, so
 * those listeners must already be set when this adapter is built. destroyItem removes each page
 * view again. getItemPosition reports every page as changed, so a data-set change rebuilds all of
 * them.
 */
package com.calnedor.dfwc.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.FacePageAdapter;

public class FacePagerAdapter extends PagerAdapter {

    private String[] emojiNames;

    Context context;

    FaceContainer.OnFaceiconClickedListener iconClickListener;
    FaceContainer.OnFaceiconBackspaceClickedListener backspaceListener;

    public FacePagerAdapter(Context context, FaceContainer.OnFaceiconClickedListener iconClickListener, FaceContainer.OnFaceiconBackspaceClickedListener backspaceListener) {
        super();
        this.context = context;
        this.iconClickListener = iconClickListener;
        this.backspaceListener = backspaceListener;
        emojiNames = context.getResources().getStringArray(R.array.e);
    }

    @Override
    public int getCount() {
        // The page count is fixed at five, whatever the grids contain.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so comparing by identity
        // matches a view to its key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public View instantiatePage(ViewGroup pager, int page) {
        LayoutInflater inflater= LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ca, null);
        GridView grid = (GridView) view.findViewById(R.id.r3);
        FacePageAdapter adapter = new FacePageAdapter(context, page, iconClickListener, backspaceListener);
        grid.setAdapter(adapter);
        // The page is attached to the pager here, and destroyItem undoes this with removeView.
        pager.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object view = instantiatePage(container, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
