package com.fenbetec.mtrmobile.tools.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout of two children: the main content (first) and a panel (second) over it that slides up
 * from the bottom edge (down from the top when isSlideUp is false) between its collapsed height,
 * defaultPanelHeight, and its full height. The panel is dragged from dragView (the whole panel
 * unless set); contentView is the scrollable view inside it. slideOffset runs from 0 (collapsed)
 * to 1 (expanded).
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private static final int DEFAULT_PANEL_HEIGHT = 68; // dp
    private static final int DEFAULT_MIN_FLING_VELOCITY = 400; // dp per second

    final Object lock = new Object();
    final PanelDragHelper dragHelper;
    final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    int defaultPanelHeight;
    boolean isSlideUp = true;
    View mainView;
    View scrollerView;
    View dragView;
    View contentView;
    View.OnClickListener clickListener;

    float slideOffset;
    int slideRange;
    boolean ignoreTouches;
    boolean touchConsumed;
    float downX;
    float downY;
    float lastTouchX;
    float lastTouchY;

    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        defaultPanelHeight = (int) (DEFAULT_PANEL_HEIGHT * density + 0.5f);
        dragHelper = new PanelDragHelper(this, 0.5f, new DragHelperCallback());
        dragHelper.setMinVelocity(DEFAULT_MIN_FLING_VELOCITY * density);
    }

    /**
     * True while touches may move the panel: a panel stands and is not hidden.
     */
    boolean hasDisableDragView() {
        return scrollerView != null && panelState != PanelState.HIDDEN;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || scrollerView == null) {
            return;
        }
        panelState = state;
        slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
        requestLayout();
    }

    /**
     * Called when a child view is removed from the panel.
     */
    void onChildViewRemoved(View child) {
    }

    /**
     * Called when the panel has settled back to its collapsed height.
     */
    protected void onPanelReset() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            mainView = getChildAt(0);
            scrollerView = getChildAt(1);
            if (dragView == null) {
                dragView = scrollerView;
            }
            if (contentView == null) {
                contentView = scrollerView;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeight = innerHeight;
            if (child == scrollerView && lp.height >= 0) {
                childHeight = Math.min(lp.height, innerHeight);
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            if (child == scrollerView) {
                slideRange = Math.max(0, childHeight - defaultPanelHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = child == scrollerView ? computePanelTop(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int computePanelTop(float offset) {
        int panelHeight = scrollerView != null ? scrollerView.getMeasuredHeight() : 0;
        int slidePixels = (int) (offset * slideRange);
        if (isSlideUp) {
            return getMeasuredHeight() - getPaddingBottom() - defaultPanelHeight - slidePixels;
        }
        return getPaddingTop() - panelHeight + defaultPanelHeight + slidePixels;
    }

    private float computeSlideOffset(int top) {
        if (slideRange == 0) {
            return 0f;
        }
        int collapsedTop = computePanelTop(0);
        return (isSlideUp ? (float) (collapsedTop - top) : (float) (top - collapsedTop)) / slideRange;
    }

    boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!isEnabled() || !hasDisableDragView() || (ignoreTouches && action != MotionEvent.ACTION_DOWN)) {
            dragHelper.abort();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            ignoreTouches = !isViewUnder(dragView, (int) downX, (int) downY);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !hasDisableDragView()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == scrollerView) {
            scrollerView = null;
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !ignoreTouches && child == scrollerView;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                panelState = PanelState.DRAGGING;
            } else if (state == ViewDragHelper.STATE_IDLE && scrollerView != null) {
                slideOffset = computeSlideOffset(scrollerView.getTop());
                if (slideOffset >= 1f) {
                    panelState = PanelState.EXPANDED;
                } else if (slideOffset <= 0f) {
                    panelState = PanelState.COLLAPSED;
                    onPanelReset();
                } else {
                    panelState = PanelState.ANCHORED;
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = computeSlideOffset(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float towardsExpanded = isSlideUp ? -yvel : yvel;
            float target;
            if (towardsExpanded > 0) {
                target = 1f;
            } else if (towardsExpanded < 0) {
                target = 0f;
            } else {
                target = slideOffset >= 0.5f ? 1f : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTop(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int collapsedTop = computePanelTop(0f);
            int expandedTop = computePanelTop(1f);
            return isSlideUp
                    ? Math.min(Math.max(top, expandedTop), collapsedTop)
                    : Math.min(Math.max(top, collapsedTop), expandedTop);
        }
    }
}
