/*
 * Draws a drawable resource inline in text as a span. When size is positive, the span measures as
 * a square of that many pixels and the drawable is bounded to the same square. Otherwise both
 * measurement and bounds come from the drawable's intrinsic size. If the resource fails to load, a
 * transparent drawable takes its place.
 */
package com.calnedor.dfwc.face;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan {
	
	private Context context;
	private int resId;
	private int size;

	public EmojiSpan(Context context, int resId, int size, int verticalAlignment) {
		super(verticalAlignment);
		this.context = context;
		this.resId = resId;
		this.size = size;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		int rc;
		if (size > 0) {
			if (fm != null) {
				// A positive size puts the span wholly above the baseline, with ascent -size and
				// descent 0. For size 48, the line therefore reserves 48 px above the baseline.
				fm.ascent = -size;
				fm.descent = 0;

				fm.top = fm.ascent;
				fm.bottom = 0;
			}

			rc = size;
		} else {
			// When size is zero or negative, the base class measures the span from the drawable's
			// own bounds.
			rc = super.getSize(paint, text, start, end, fm);
		}

		return rc;
	}

	@Override
	public Drawable getDrawable() {
		Drawable drawable;

		try {
			drawable = ContextCompat.getDrawable(context, resId);
		} catch (Exception e) {
			drawable = null;
			e.printStackTrace();
		}
        if (drawable == null) {
            // Color 0 is fully transparent, so a failed load leaves a blank gap and setBounds
            // below still has an object to work on.
            drawable = new ColorDrawable(0);
        }

		if (this.size > 0) {
			drawable.setBounds(0, 0, this.size, this.size);
		} else {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}

		return drawable;
	}
}
