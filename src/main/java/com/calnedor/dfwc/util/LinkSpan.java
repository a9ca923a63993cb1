/*
 * Clickable text span drawn in a settable color without underline. It forwards clicks to an
 * optional listener.
 */
package com.calnedor.dfwc.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

	/**
	 * Stays 0 until setColor is called, which draws the link fully transparent.
	 */
	private int textColor;
	
	String text;
	View.OnClickListener clickListener;
	
	public LinkSpan(String text) 
	{
		this.text = text;	
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(textColor);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		if (clickListener != null)
			clickListener.onClick(widget);
	}
	
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	
	public void setColor(int color) {
		this.textColor = color;
	}

}
