/*
 * A vertical layout that shows a text child clipped to a line limit, plus an image button that
 * toggles it between clipped and full height. setText marks a measure as pending; the next
 * onMeasure measures the text unclipped, and if it is too long records its full height, clips it,
 * shows the button and records the clipped height. A click flips the state and animates the layout
 * height between those recorded heights, intercepting touches meanwhile.
 */
package com.calnedor.dfwc.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class CustomExpandableTextView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * The tag string is the simple name of the library class ExpandableTextView, not of this
	 * class.
	 */
	private static final String TAG = ExpandableTextView.class
			.getSimpleName();

	public interface OnExpandStateChangeListener {
		/**
		 * Listener for changes of the expand state.
		 * 
		 * @param textView
		 *            - TextView being expanded/collapsed.
		 * @param isExpanded
		 *            - The new expand state.
		 */
		void onExpandStateChanged(TextView textView
				, boolean isExpanded);
	}

	protected TextView contentView;
	protected ImageButton toggleButton;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;

	/**
	 * True is the clipped state: onMeasure clips the text to maxCollapsedLines while it is true,
	 * and a click that sets it true animates to collapsedHeight.
	 */
	boolean expanded = true;
	boolean animating;

	private int textHeight;
	private int collapsedHeight;

	private int maxCollapsedLines;
	private int animationDuration;
	float collapsedAlpha;
	int verticalPadding;

	private boolean measurePending;

	OnExpandStateChangeListener expandStateListener;
	private SparseBooleanArray expandStates;
	private int position;

	public CustomExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CustomExpandableTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	public CustomExpandableTextView(Context context) {
		this(context, null);
	}

	@Override
	public void setOrientation(int orientation) {
		if (LinearLayout.HORIZONTAL == orientation)
			throw new IllegalArgumentException(
					"ExpandableTextView only supports Vertical Orientation.");
		super.setOrientation(orientation);
	}

	View.OnClickListener preClickListener;

	public void setOnPreClickListener(View.OnClickListener l) {
		preClickListener = l;
	}

	@Override
	public void onClick(View view) {
		// Called before the visibility check, so the pre-click listener also sees clicks when the
		// text is short enough that the button is hidden.
		preClickListener.onClick(view);

		if (toggleButton.getVisibility() != View.VISIBLE) {
			return;
		}

		expanded = !expanded;
		toggleButton.setImageDrawable(expanded ? expandDrawable
				: collapseDrawable);

		if (expandStates != null) {
			expandStates.put(position, expanded);
		}

		animating = true;

		Animation animation;
		if (expanded) {
			animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
		} else {
			animation = new ExpandAnimation(this, getHeight(), getHeight()
					+ textHeight - contentView.getHeight());
		}
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));

		clearAnimation();
		startAnimation(animation);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While animating is true every touch stops at this layout instead of reaching the
		// children.
		return animating;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure normally unless new text is waiting to be laid out
		if (!measurePending || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		measurePending = false;

		// Reset state for measuring
		toggleButton.setVisibility(View.GONE);
		// Unlimited lines and a hidden button make the first pass report the full line count.
		contentView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// no need to continue measuring if the text fits in
		// maxCollapsedLines lines.
		if (contentView.getLineCount() <= maxCollapsedLines)
			return;

		// Full unclipped text height, used as the growth target in onClick.
		textHeight = getTextHeight(contentView);

		if (expanded) {
			contentView.setMaxLines(maxCollapsedLines);
		}

		toggleButton.setVisibility(View.VISIBLE);

		// re-measure with new setting
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (expanded) {
			contentView.post(new ExpandHeightRunnable(this));
			// Measured after clipping, so this is the layout height in the clipped state, the
			// target when animating back.
			collapsedHeight = getMeasuredHeight();
		}
	}

	/**
	 * Set a listening to listen for expand state being updated. Set to null to
	 * remove any listening set.
	 * 
	 * @param listener
	 *            - OnExpandStateChangeListener instance.
	 */
	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		expandStateListener = listener;
	}

	/**
	 * Set text in the expandable TextView.
	 *
	 * @param text
	 *            - Text string to be set.
	 */
	public void setText(CharSequence text) {
		measurePending = true;
		contentView.setText(text);
		// Empty or null text hides the whole layout; since initAttributes starts it GONE, the
		// layout stays hidden until non-empty text is set.
		setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Get text to be displayed in the expandable TextView.
	 * 
	 * @return CharSequence of text string.
	 */
	public CharSequence getText() {
		// Before onFinishInflate the child has not been looked up, so an empty string is returned.
		if (contentView == null) {
			return "";
		}
		return contentView.getText();
	}

	private void initAttributes(AttributeSet attrs) {
		final TypedArray typedArray = getContext().obtainStyledAttributes(
				attrs, com.calnedor.dfwc.R.styleable.ExpandableTextView
		);
		// Styleable entries are read by index 0 to 4, with defaults of 8 lines, 300 ms, 0.7 alpha
		// and no drawables.
		maxCollapsedLines = typedArray.getInt(
				0, 8
		);
		animationDuration = typedArray.getInt(
				1, 300
		);
		collapsedAlpha = typedArray.getFloat(
				2, 0.7f
		);
		expandDrawable = typedArray
				.getDrawable(3
		);
		collapseDrawable = typedArray
				.getDrawable(4
		);
		typedArray.recycle();

		setOrientation(LinearLayout.VERTICAL);
		setVisibility(View.GONE);
	}

	private void initViews() {
		contentView = (TextView) findViewById(R.id.i);
		contentView.setOnClickListener(this);

		toggleButton = (ImageButton) findViewById(R.id.h);
		toggleButton
				.setImageDrawable(expanded ? expandDrawable : collapseDrawable
		);
		toggleButton.setOnClickListener(this);
	}

	class ExpandAnimation extends Animation {
		private final int startHeight;
		private final int endHeight;
		private final View targetView;

		public ExpandAnimation(View targetView, int startHeight, int endHeight) {
			this.targetView = targetView;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animationDuration);
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Linear step between the two heights, e.g. 200 to 450 at time 0.5 gives 325.
			final int newHeight = (int) (startHeight + (endHeight - startHeight)
					* interpolatedTime);

			contentView.setMaxHeight(newHeight - verticalPadding);
			// Alpha rises from collapsedAlpha at the start to 1 at the end, e.g. 0.7 becomes 0.85
			// halfway; a value of exactly 1 skips the change.
			if (Float.compare(collapsedAlpha, 1f) != 0) {
				setViewAlpha(
						contentView,
						collapsedAlpha + (interpolatedTime * (1 - collapsedAlpha))
				);
			}

			targetView.getLayoutParams().height = newHeight;
			// Layout is requested on the grandparent when one exists, otherwise the parent,
			// otherwise this view.
			ViewParent parent = targetView.getParent();
			if (parent == null) {
				targetView.requestLayout();
			} else if (parent.getParent() == null) {
				parent.requestLayout();
			} else {
				parent.getParent().requestLayout();
			}
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	private static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	static void setViewAlpha(View view, float alpha) {
		if (isHoneycombOrLater()) {
			view.setAlpha(alpha);
		} else {
			// Without View.setAlpha, a zero-length alpha animation held by fillAfter gives the
			// view a fixed alpha.
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			// make it instant
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
	}

	/**
	 * Height of all text lines plus the compound paddings.
	 */
	private static int getTextHeight(TextView textView) {
		// The layout is only present after the text view is measured; the top of the line after
		// the last one is the bottom of the text.
		final Layout layout = textView.getLayout();
		return layout.getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
	}
}
