package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose front (last) child slides left to reveal the child behind it (the first child, laid
 * out at the right edge). Drag states: 0 closed, 1 closing, 2 open, 3 opening, 4 dragging; the
 * managers keep these per row key so a recycled row gets its state back.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    private static final int MIN_FLING_VELOCITY = 300; // dp per second

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    public interface DragStateListener extends DragStateChangeListener {
    }

    private View mainView;
    private View secondaryView;
    private final Rect rectMainClose = new Rect();
    private final Rect rectMainOpen = new Rect();

    private int state = STATE_CLOSE;
    private boolean lockDrag = false;
    private boolean openBeforeInit = false;
    private int layoutCount = 0;
    private final ViewDragHelper dragHelper;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(child.getMeasuredWidth(), width);
            height = Math.max(child.getMeasuredHeight(), height);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mainView == null) {
            onFinishInflate();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (mainView != null) {
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        if (secondaryView != null) {
            secondaryView.layout(right - secondaryView.getMeasuredWidth(), top, right, top + secondaryView.getMeasuredHeight());
        }
        if (mainView != null) {
            rectMainClose.set(mainView.getLeft(), mainView.getTop(), mainView.getRight(), mainView.getBottom());
            int secondaryWidth = secondaryView != null ? secondaryView.getWidth() : 0;
            rectMainOpen.set(rectMainClose.left - secondaryWidth, rectMainClose.top,
                    rectMainClose.right - secondaryWidth, rectMainClose.bottom);
            Rect target = openBeforeInit ? rectMainOpen : rectMainClose;
            mainView.layout(target.left, target.top, target.right, target.bottom);
        }
        layoutCount++;
    }

    /** True until the row has been laid out twice, so its open/closed positions are known. */
    public boolean shouldRequestLayout() {
        return layoutCount < 2;
    }

    /** Stops any slide in progress before the row is bound to another key. */
    public void prepare() {
        dragHelper.abort();
    }

    public void reset() {
        prepare();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    public void open(boolean animation) {
        openBeforeInit = true;
        slideTo(rectMainOpen, animation, STATE_OPENING, STATE_OPEN);
    }

    public void close(boolean animation) {
        openBeforeInit = false;
        slideTo(rectMainClose, animation, STATE_CLOSING, STATE_CLOSE);
    }

    private void slideTo(Rect target, boolean animation, int movingState, int endState) {
        if (mainView == null) {
            return;
        }
        if (animation) {
            setState(movingState);
            dragHelper.smoothSlideViewTo(mainView, target.left, target.top);
        } else {
            dragHelper.abort();
            mainView.layout(target.left, target.top, target.right, target.bottom);
            setState(endState);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(Math.min(left, rectMainClose.left), rectMainOpen.left);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return rectMainClose.left - rectMainOpen.left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float minVelocity = MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density;
            int middle = (rectMainClose.left + rectMainOpen.left) / 2;
            boolean open;
            if (xvel <= -minVelocity) {
                open = true;
            } else if (xvel >= minVelocity) {
                open = false;
            } else {
                open = mainView.getLeft() < middle;
            }
            Rect target = open ? rectMainOpen : rectMainClose;
            openBeforeInit = open;
            setState(open ? STATE_OPENING : STATE_CLOSING);
            dragHelper.settleCapturedViewAt(target.left, target.top);
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setState(STATE_DRAGGING);
            } else if (dragState == ViewDragHelper.STATE_IDLE && mainView != null) {
                setState(mainView.getLeft() == rectMainClose.left ? STATE_CLOSE : STATE_OPEN);
            }
        }
    }
}
