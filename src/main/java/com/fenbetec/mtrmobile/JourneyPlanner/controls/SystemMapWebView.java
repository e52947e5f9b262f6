package com.fenbetec.mtrmobile.JourneyPlanner.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The system map page of the first journey planner screens. It tells its screen when the map is
 * scrolled or touched, and keeps the scale limits and the current scale the screen works out for
 * the page.
 */
public class SystemMapWebView extends WebView {

    public interface SystemMapActionEvent {
        void onScroll();

        void onTouchUp(MotionEvent event);

        void onTouchDown(MotionEvent event);
    }

    private SystemMapActionEvent actionEvents;
    private float intentedMinScale;
    private float intentedMaxScale;
    private float curScale;
    private boolean touchGestureEnabled = true;
    private boolean hasMoveToCenter;

    public SystemMapWebView(Context context) {
        super(context);
    }

    public SystemMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionEvents(SystemMapActionEvent actionEvents) {
        this.actionEvents = actionEvents;
    }

    public float getIntentedMinScale() {
        return intentedMinScale;
    }

    public void setIntentedMinScale(float intentedMinScale) {
        this.intentedMinScale = intentedMinScale;
    }

    public float getIntentedMaxScale() {
        return intentedMaxScale;
    }

    public void setIntentedMaxScale(float intentedMaxScale) {
        this.intentedMaxScale = intentedMaxScale;
    }

    public float getCurScale() {
        return curScale;
    }

    public void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    /** Whether the screen has already centred this map once. */
    public boolean hasMoveToCenter() {
        return hasMoveToCenter;
    }

    public void setHasMoveToCenter(boolean hasMoveToCenter) {
        this.hasMoveToCenter = hasMoveToCenter;
    }

    /**
     * The screens pass false while a screen reader runs: the map then takes no touch gestures.
     */
    public void disableTouchGestoryByVI(boolean touchGestureEnabled) {
        this.touchGestureEnabled = touchGestureEnabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (actionEvents != null) {
            actionEvents.onScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without touch gestures every touch is consumed here, so the map neither pans nor zooms.
        if (!touchGestureEnabled) return true;
        if (actionEvents != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    actionEvents.onTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    actionEvents.onTouchUp(event);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
