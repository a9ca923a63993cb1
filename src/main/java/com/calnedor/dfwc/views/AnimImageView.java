/*
 * An ImageView that checks, at construction, whether its background is an AnimationDrawable and if
 * so keeps it and registers a pre-draw listener built around this view with the view tree
 * observer. Each constructor runs the same check on the background set by then.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class AnimImageView extends ImageView {
	/**
	 * Built for every instance, but attached only when the background check passes.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener = new AnimationStarter(
			this);
	AnimationDrawable animationDrawable;

	public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// instanceof is false for a null background, so a view without one registers nothing.
		if (getBackground() instanceof AnimationDrawable) {
			animationDrawable = (AnimationDrawable) getBackground();

			if (animationDrawable != null) {
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		}
	}

	public AnimImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (getBackground() instanceof AnimationDrawable) {
			animationDrawable = (AnimationDrawable) getBackground();

			if (animationDrawable != null) {
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		}
	}

	public AnimImageView(Context context) {
		super(context);
		if (getBackground() instanceof AnimationDrawable) {
			animationDrawable = (AnimationDrawable) getBackground();

			if (animationDrawable != null) {
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		}
	}
}
