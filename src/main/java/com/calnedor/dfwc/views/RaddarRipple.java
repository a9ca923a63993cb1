package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Radar ripples: three rings that grow from the centre and fade out, redrawn while shown. */
public class RaddarRipple extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RaddarRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each ring takes 3 s from the centre to the edge; the rings are 1 s apart.
            float f = ((now + i * 1000L) % 3000L) / 3000f;
            paint.setColor(Color.argb((int) (255 * (1 - f)), 255, 255, 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
