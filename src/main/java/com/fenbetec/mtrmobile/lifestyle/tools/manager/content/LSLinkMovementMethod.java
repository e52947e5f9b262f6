/*
 * Handles touches on text holding LSTouchableSpan links: a press marks the span under the finger
 * as pressed and selects its text, and moving off it cancels the press. Any other action while a
 * span is still pressed unpresses it and hands the event to LinkMovementMethod, which runs the
 * click on release. One shared instance serves every TextView, so the pressed span is kept in a
 * single field between events.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * This is the class overriding LinkMovementMethod for the LS module.
 * The whole thing is exactly the same as LinkMovementMethod.
 *
 * The only change is the LS's version need to use new defined MTR Touchable Span to process onTouchEvent().
 */
public class LSLinkMovementMethod extends LinkMovementMethod {

    private static LSLinkMovementMethod sInstance;

    public static LSLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new LSLinkMovementMethod();

        return sInstance;
    }

    private LSTouchableSpan mPressedSpan;

    /**
     * Maps the touch point into text layout coordinates by removing padding and adding scroll,
     * then finds the character offset under it. For a touch at x = 40 with 16 px left padding and
     * no scroll, the offset is looked up at x = 24.
     */
    private LSTouchableSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        LSTouchableSpan[] link = spannable.getSpans(off, off, LSTouchableSpan.class);
        LSTouchableSpan touchedSpan = null;
        // Only the first span covering the offset is used; the bounds check includes both span
        // ends.
        if (link.length > 0 && positionWithinTag(off, spannable, link[0])) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

    private boolean positionWithinTag(int position, Spannable spannable, Object tag) {
        return position >= spannable.getSpanStart(tag) && position <= spannable.getSpanEnd(tag);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LSTouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Returning true consumes every event, even ones that touch no link.
        return true;
    }
}
