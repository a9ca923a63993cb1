/*
 * Hosts the emoji picker as a vertical layout, with a ViewPager of icon pages on top and a circle
 * page indicator below. Both children are built fresh in onAttachedToWindow and removed in
 * onDetachedFromWindow. For that reason, the click and backspace listeners and the indicator
 * colors only take effect if they are set before the view is attached. Pages come from
 * FacePagerAdapter, which receives the listeners. sendBackspace lets a backspace handler delete
 * text in an EditText.
 */
package com.calnedor.dfwc.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnedor.dfwc.util.DensityUtil;
import com.viewpagerindicator.CirclePageIndicator;

public class FaceContainer extends LinearLayout {
    ViewPager viewPager;
    CirclePageIndicator indicator;

    /**
     * The listeners are read only when the pager adapter is built at attach time. Setting them
     * later does not reach pages that already exist.
     */
    OnFaceiconClickedListener iconClickListener;
    OnFaceiconBackspaceClickedListener backspaceListener;


    /**
     * These are ARGB colors. The background is applied in each constructor and to the indicator at
     * attach time.
     */
    int backgroundColor = 0xfffdfdfd;
    int pageColor = 0xffb7b7b7;
    int fillColor = 0xff808080;


    public void setOnFaceiconClickedListener(OnFaceiconClickedListener listener) {
        this.iconClickListener = listener;
    }

    public void setOnFaceiconBackspaceClickedListener(OnFaceiconBackspaceClickedListener listener) {
        this.backspaceListener = listener;
    }

    public  interface OnFaceiconClickedListener {
        void onFaceiconClicked(FaceIcon faceIcon);
    }

    public interface OnFaceiconBackspaceClickedListener {
        void onBackspaceClicked(View backspace);
    }

    public FaceContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(backgroundColor);
    }

    public FaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(backgroundColor);
    }

    public FaceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(backgroundColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewPager = new ViewPager(getContext());
        // A height of 0 with weight 1 lets the pager take all the space left over after the
        // indicator.
        LinearLayout.LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(viewPager, lp1);

        indicator = new CirclePageIndicator(getContext());
        // The indicator strip has a fixed height of 10 dp, converted to pixels.
        LinearLayout.LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 10.0F));
        addView(indicator, lp2);

        viewPager.setAdapter(new FacePagerAdapter(getContext(), iconClickListener, backspaceListener));
        final float density = getResources().getDisplayMetrics().density;
        indicator.setBackgroundColor(backgroundColor);
        // The radius is 4 dp in pixels, so a screen with density 2 gets an 8 px radius.
        indicator.setRadius(4 * density);
        indicator.setPageColor(pageColor);
        indicator.setFillColor(fillColor);
        indicator.setStrokeColor(0xFF000000);
        indicator.setStrokeWidth(0);
        // The indicator is bound after the adapter is set, so it can read the pager's page count.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onAttachedToWindow builds a new pager and indicator at each attach.
        removeView(viewPager);
        removeView(indicator);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public static void sendBackspace(EditText editText) {
        // Sends a single key-down of the delete key, flagged as coming from the soft keyboard,
        // with no matching key-up.
        editText.dispatchKeyEvent(new KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0,
                0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    /**
     * This also stores the color, but the indicator only picks it up the next time the view is
     * attached.
     */
    public void setFaceBackgroundColor(int color) {
        this.setBackgroundColor(color);
        backgroundColor = color;
    }

    /**
     * The new colors apply only when the indicator is next built in onAttachedToWindow. An
     * indicator that is already attached keeps its old colors.
     */
    public void setIndicatorColors(int pageColor, int fillColor) {
        this.pageColor = pageColor;
        this.fillColor = fillColor;
    }

}
