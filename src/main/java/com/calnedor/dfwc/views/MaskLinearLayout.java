/*
 * When masking is on and the background is a bitmap or nine-patch, children are drawn into an
 * offscreen layer. The background is then drawn over them with DST_IN, so only child pixels under
 * opaque background pixels remain. The background paint's transfer mode is swapped just for that
 * draw and then restored, so normal background drawing is unaffected.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaskLinearLayout extends LinearLayout {
    /**
     * One DST_IN mode shared by all instances: destination pixels are kept, scaled by the source's
     * alpha.
     */
    private static Xfermode maskXfermode;
    private boolean maskEnabled;

    public MaskLinearLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public MaskLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaskEnabled(boolean isMask) {
        this.maskEnabled = isMask;
        // Redraws so the change takes effect.
        this.invalidate();
    }

    protected void dispatchDraw(Canvas canvas) {
        Paint maskPaint = this.getMaskPaint(this.getBackground());
        if (maskPaint != null) {
            Xfermode originXfermode = maskPaint.getXfermode();
            canvas.save();
            int layer = canvas.saveLayer(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), (Paint)null, 4);
            super.dispatchDraw(canvas);
            maskPaint.setXfermode(maskXfermode);
            this.getBackground().draw(canvas);
            // Restoring the layer composites the masked children onto the canvas.
            canvas.restoreToCount(layer);
            maskPaint.setXfermode(originXfermode);
        } else {
            super.dispatchDraw(canvas);
        }

    }

    /**
     * Returns null when masking is off or the background is any other drawable type, which makes
     * dispatchDraw draw normally.
     */
    private Paint getMaskPaint(Drawable background) {
        Object maskPaint = null;
        if (this.maskEnabled) {
            if (background instanceof BitmapDrawable) {
                maskPaint = ((BitmapDrawable)background).getPaint();
            } else if (background instanceof NinePatchDrawable) {
                maskPaint = ((NinePatchDrawable)background).getPaint();
            }
        }

        return (Paint)maskPaint;
    }

    static {
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }
}
