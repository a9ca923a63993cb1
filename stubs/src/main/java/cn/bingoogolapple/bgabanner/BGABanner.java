// Stand-in for BGABanner (cn.bingoogolapple:bga-banner, older setViews API): a ViewPager showing the given views as pages.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * setTransitionEffect ignores the chosen effect in this stub and only clears the page transformer,
 * unlike BGABanner, which applies a transformer for each effect.
 */
public class BGABanner extends ViewPager {
    public enum TransitionEffect { Default }

    private final List<View> views = new ArrayList<View>();
    private int pageChangeDuration;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(false, null);
    }

    /** Page changes scroll over this many milliseconds. */
    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, pageChangeDuration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setViews(List<? extends View> pages) {
        views.clear();
        views.addAll(pages);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
