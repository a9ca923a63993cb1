/*
 * A text view that first passes each touch to its movement method, then runs the normal touch
 * handling, and filters click callbacks through a one-shot suppression flag. setOnClickListener
 * keeps the caller's listener and registers the view itself instead, so every click reaches
 * onClick here. onClick either uses up a pending preventClick() or forwards to the stored
 * listener. touchInProgress is true only while super.onTouchEvent runs, so code reached from
 * inside that call can check isTouchInProgress().
 */
package com.calnedor.dfwc.ui;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;

public class ClickPreventableTextView extends EmojiconTextView implements View.OnClickListener {

    private boolean touchInProgress;
    private boolean clickPrevented;
    private OnClickListener userClickListener;

    public ClickPreventableTextView(Context context) {
        super(context);
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The movement method sees the event before the view does. The cast needs getText() to
        // return a Spannable, or it throws ClassCastException.
        if (getMovementMethod() != null)
            getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
        touchInProgress = true;
        // The flag is set only around this call, so it reads true only for code run synchronously
        // inside the normal touch handling.
        final boolean retval = super.onTouchEvent(event);
        touchInProgress = false;
        return retval;
    }

    /**
     * Returns {@code false} if a touch event is not in progress
     */
    public boolean isTouchInProgress() {
        return touchInProgress;
    }

    /**
     * Suppresses the next {@link #onClick(View)} callback.
     */
    public void preventClick() {
        clickPrevented = true;
    }

    /**
     * Lets the next {@link #onClick(View)} callback through again.
     */
    public void allowClick() {
        clickPrevented = false;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        userClickListener = onClickListener;
        // Passing this view rather than the caller's listener lets onClick intercept each click. A
        // null argument is stored as null, while the view stays registered and therefore
        // clickable.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is one-shot: the prevented click clears it. Calling preventClick() twice still
        // swallows only one click.
        if (clickPrevented) {
            clickPrevented = false;
        } else if (userClickListener != null) {
            userClickListener.onClick(v);
        }
    }
}
