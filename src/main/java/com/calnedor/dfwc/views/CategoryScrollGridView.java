/*
 * A GridView that always measures to the full height of its rows and does not handle touch events.
 * This lets it sit inside another scrolling container without scrolling itself.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.telribex.utils.LogUtils;

public class CategoryScrollGridView extends GridView {
	private static final String TAG = CategoryScrollGridView.class.getSimpleName();

	public CategoryScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CategoryScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryScrollGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can carry; with AT_MOST the grid takes the height of all its rows instead of a
		// scrollable window.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogUtils.v(TAG, "category scroll view dispatch touch event");
		// Returning false without calling super means neither the grid nor its children receive
		// the gesture, and the event stays with the parent.
		return false;
	}
}
