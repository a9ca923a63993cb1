/*
 * A pull-to-refresh header for PtrFrameLayout that inflates its own layout and shows either an
 * arrow or a progress view, never both. The layout callbacks switch between them, with
 * resetPending tracking whether a reset or completion came before the current refresh.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnedor.dfwc.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

	private View arrowView;
	private View progressView;

	public CustomPtrHeader(Context context) {
		super(context);
		initViews();
	}

	public CustomPtrHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Set by reset and completion, cleared when a refresh begins; progress is shown at the start
	 * of a refresh only when it is set.
	 */
	private boolean resetPending = true;

	protected void initViews() {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.ez,
				this);
		arrowView = header.findViewById(R.id.a1f);
		progressView = header.findViewById(R.id.a1e);

		// Starts with the arrow visible and the progress hidden.
		setViewState(false);
	}

	private void setViewState(boolean showProgress) {
		if (!showProgress) {
			arrowView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden view's space, so swapping does not
			// change the header size.
			progressView.setVisibility(View.INVISIBLE);
		} else {
			arrowView.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onUIReset(PtrFrameLayout ptrFrameLayout) {
		setViewState(false);
		resetPending = true;
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
		if (resetPending) {
			setViewState(false);
		}
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		if (resetPending) {
			setViewState(true);
		}
		resetPending = false;
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
		setViewState(false);
		resetPending = true;
	}

	@Override
	public void onUIPositionChange(final PtrFrameLayout ptrFrameLayout,
			final boolean isUnderTouch,
			final byte status,
			final PtrIndicator ptrIndicator) {

	}
}
