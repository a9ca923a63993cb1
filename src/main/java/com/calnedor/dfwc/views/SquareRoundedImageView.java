/*
 * RoundedImageView that measures itself as a square whose side equals the width its parent offers.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;

public class SquareRoundedImageView extends RoundedImageView {
    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and style 0.
     */
    public SquareRoundedImageView(Context context) {
        this(context, null);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec's size, or 0 when the spec is unspecified; only
        // the width from this pass is used.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        // Both specs become exactly that width; a 200 px width gives a 200 x 200 image.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
