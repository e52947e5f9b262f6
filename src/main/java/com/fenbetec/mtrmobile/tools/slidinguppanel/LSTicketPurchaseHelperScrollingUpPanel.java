/*
 * Decides, for each touch on a sliding-up panel, whether a vertical move drags the panel or
 * scrolls the content inside it. dispatchTouchEvent tracks the step since the last event and uses
 * contentView's scroll position and slideOffset to choose: it either feeds the move to
 * onTouchEvent to drag the panel or lets it reach the children. The superclass's dispatch calls
 * onInterceptTouchEvent, which records downX/downY on ACTION_DOWN, gives up on horizontal gestures
 * and turns a small tap outside scrollerView into a click. The two methods share touchConsumed,
 * ignoreTouches and the down point, so the move handling relies on the interceptor having already
 * seen the down event.
 */
package com.fenbetec.mtrmobile.tools.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class LSTicketPurchaseHelperScrollingUpPanel extends SlidingUpPanelLayout {
    public LSTicketPurchaseHelperScrollingUpPanel(Context context) {
        super(context);
    }

    public LSTicketPurchaseHelperScrollingUpPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LSTicketPurchaseHelperScrollingUpPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        // Touches pass through unchanged while the view is disabled, while hasDisableDragView() is
        // false, or once a gesture is marked ignored. ACTION_DOWN is still let in because only
        // onInterceptTouchEvent's down handling clears ignoreTouches.
        if (!isEnabled() || !hasDisableDragView() || (ignoreTouches && action != MotionEvent.ACTION_DOWN)) {
            dragHelper.abort();
            return super.dispatchTouchEvent(ev);
        }

        float x = ev.getX();
        float y = ev.getY();
        float adx;
        float ady;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture starts unowned by the children. lastTouchX/Y hold the previous
                // point, so each move measures its step from the last event rather than from the
                // down point.
                touchConsumed = false;
                lastTouchX = x;
                lastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;
                lastTouchX = x;
                lastTouchY = y;
                adx = Math.abs(dx);
                ady = Math.abs(dy);

                // For example, dx=12 and dy=-5 gives adx>ady, so the move goes to the children
                // untouched.
                if (adx > ady) {
                    // it is the horizontal motion
                    return super.dispatchTouchEvent(ev);
                }

                // downX/downY come from onInterceptTouchEvent; a gesture that began outside
                // contentView is not arbitrated here.
                if (! isViewUnder(contentView, (int) downX, (int) downY)) {
                    return super.dispatchTouchEvent(ev);
                }

                // Multiplying by ±1 makes a positive product always mean toward collapsed: with
                // isSlideUp true, dy=+8 gives 8>0, and with isSlideUp false the same dy gives -8.
                if (dy*(isSlideUp ? 1 : -1) > 0) {
                    // motion towards the collapsed state
                    if (scrollableViewHelper.getScrollableViewScrollPosition(contentView, isSlideUp) > 0) {
                        // While the content is still scrolled (position above 0), the move stays
                        // with the children, which scroll back first, and the gesture is marked as
                        // theirs.
                        touchConsumed = true;
                    }
                    else {
                        // When the content reaches its start after owning the gesture, the
                        // children get a synthetic CANCEL so they drop it, and the event is
                        // rewritten as DOWN so the panel begins a fresh drag from this point.
                        if (touchConsumed) {
                            // A copy is sent because ev itself is handed to onTouchEvent
                            // afterwards; the copy is recycled once used.
                            MotionEvent cancelEvent = MotionEvent.obtain(ev);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancelEvent);
                            cancelEvent.recycle();

                            ev.setAction(MotionEvent.ACTION_DOWN);
                        }

                        touchConsumed = false;
                        return onTouchEvent(ev);
                    }
                }
                else if (dy*(isSlideUp ? 1 : -1) < 0) {
                    // motion towards the expanded state

                    if (slideOffset < 1.f) {
                        // While the panel is not fully open (slideOffset below 1), a move toward
                        // expanded drags the panel.
                        touchConsumed = false;
                        return onTouchEvent(ev);
                    }
                    else {
                        if (! touchConsumed && dragHelper.isDragging()) {
                            // hand the gesture to the scrollable view as a fresh down event
                            dragHelper.cancel();
                            ev.setAction(MotionEvent.ACTION_DOWN);
                        }
                        // Once fully open, every further move toward expanded belongs to the
                        // content.
                        touchConsumed = true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (touchConsumed) {
                    // When the children owned the gesture, the drag state is set back to 0 on lift
                    // so the helper is not left mid-drag.
                    dragHelper.setDragState(0);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    void onChildViewRemoved(View child) {
        synchronized (lock) {
            throw null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while the children own the gesture or there is no drag view.
        if (touchConsumed || !hasDisableDragView()) {
            dragHelper.abort();
            return false;
        }

        int action = MotionEventCompat.getActionMasked(ev);
        float adx, ady;
        float x = ev.getX();
        float y = ev.getY();

        int touchSlop = dragHelper.getTouchSlop();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                ignoreTouches = false;
                downX = x;
                downY = y;
                // A down outside dragView marks the rest of the gesture ignored, so
                // dispatchTouchEvent passes it through until the next down.
                if (! isViewUnder(dragView, (int) x, (int) y)) {
                    dragHelper.cancel();
                    ignoreTouches = true;
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                adx = Math.abs(x - downX);
                ady = Math.abs(y - downY);

                // With touchSlop 8, a move of dx=20, dy=10 passes 10>8 and 20>10, so the panel
                // gives up the gesture to the children.
                if (ady > touchSlop && adx > ady) {
                    dragHelper.cancel();
                    ignoreTouches = true;
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                adx = Math.abs(x - downX);
                ady = Math.abs(y - downY);

                // An active drag gets the up or cancel event itself so the helper can finish it.
                if (dragHelper.isDragging()) {
                    dragHelper.processTouchEvent(ev);
                    return true;
                }

                // A tap counts only when both moves are within slop, the panel is at least partly
                // open, the press did not start on scrollerView and a listener is set; for
                // example, 3 px and 2 px of movement with slop 8 clicks.
                if (ady <= touchSlop
                        && adx <= touchSlop
                        && slideOffset > 0
                        && ! isViewUnder(scrollerView, (int) downX, (int) downY)
                        && clickListener != null) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    clickListener.onClick(this);
                    return true;
                }
                break;
            }
        }
        // Any other event is left to the drag helper's own interception check.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    public ScrollListener getmScrollListener() {
        return null;
    }

    @Override
    protected void onPanelReset() {}

    public void setOnScrollListener(ScrollListener aScrollListener) {
    }

    public View getScrollerView() {
        return scrollerView;
    }

    public float getPanelDefaultHeight() {
        return defaultPanelHeight;
    }

    public interface ScrollListener {}
}
