/*
 * Movement method that lets a TextView's ClickableSpans react to touch: a down on a span selects
 * the span's text, an up on it calls its onClick, moves are swallowed, and other events go to
 * LinkMovementMethod. The touch point is mapped from view coordinates into the text layout and
 * then to a character offset, and the spans at that offset are looked up. sharedInstance hands out
 * one shared object.
 */
package com.calnedor.dfwc.views;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

//  实现ClickableSpan点击
public class ClickSpanMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first sharedInstance call and returned by every later call.
     */
    private static LinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
            MotionEvent event) {
        int action = event.getAction();
        boolean result;
        // Moves are consumed without reaching LinkMovementMethod, so dragging over the text does
        // not reach the base class's scrolling.
        if (action == MotionEvent.ACTION_MOVE) {
            result = true;
        } else {
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch into layout coordinates by subtracting padding and adding
                // scroll; for example, x 120 with padding 20 and scrollX 0 gives layout x 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // Finds the line at that height, then the character offset nearest to x on that
                // line.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off,
                        ClickableSpan.class);
                if (link.length != 0) {
                    ClickableSpan linkSpan = link[0];
                    int start = buffer.getSpanStart(linkSpan);
                    int end = buffer.getSpanEnd(linkSpan);

                    // The offset must lie in the span's range from start up to but not including
                    // end, and it must also come before the end offset of the touched line.
                    if (off >= start && off < end && off < layout.getLineEnd(line)) {
                        if (action == MotionEvent.ACTION_UP) {
                            //点击事件
                            link[0].onClick(widget);
                        } else {
                            //选中此Span
                            Selection.setSelection(buffer,
                                    buffer.getSpanStart(link[0]),
                                    buffer.getSpanEnd(link[0]));
                        }
                    }
                    // Once any span is found the event is consumed, even if the range check above
                    // failed.
                    return true;
                }
                // No span is under the touch, so any selection is cleared before
                // LinkMovementMethod sees the event.
                Selection.removeSelection(buffer);
            }
            //其他事件交给父类处理
            result = super.onTouchEvent(widget, buffer, event);
        }
        return result;
    }

    public static MovementMethod sharedInstance() {
        if (instance == null) {
            instance = new ClickSpanMovementMethod();
        }
        return instance;
    }
}
