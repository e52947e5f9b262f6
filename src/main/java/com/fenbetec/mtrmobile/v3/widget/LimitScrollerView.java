/*
 * Vertical auto-scroller that cycles adapter items through two reused child views, sliding the
 * current one up while the next comes in from below. start binds both views and posts message 1001
 * after periodTime. WeakHandler turns that message into startAnimation, which animates for
 * durationTime and then advances the index and calls updateViews. updateViews posts the next
 * message, so the cycle repeats until stop removes pending messages and sets paused. The parity of
 * scrollCount decides which child is current, and with one item nothing scrolls.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class LimitScrollerView extends FrameLayout {

    /**
     * createView builds a child that the scroller adds to itself; bindView fills a child for an
     * item position before it is shown.
     */
    public interface Adapter2 {

        int getCount();

        View createView(ViewGroup parent);

        void bindView(View view, int pos);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int pos);
    }

    /**
     * One instance is stored as a tag on each child; position and listener are mutable so
     * rebinding updates them without creating a new click listener.
     */
    private static class ItemClickListener implements View.OnClickListener {

        int position = 0;

        LimitScrollerView.OnItemClickListener listener;

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onItemClick(v, position);
            }
            // The click is reported to SensorsData analytics whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Holds the view through a WeakReference, so a delayed message does not keep the view
     * reachable; if the view has been collected, the message does nothing.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference viewRef;

        private WeakHandler(WeakReference viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1001 is the only message used; it triggers one scroll step.
                case 1001:
                    if (viewRef.get() != null) {
                        ((LimitScrollerView) viewRef.get()).startAnimation();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Adapter2 adapter;

    private OnItemClickListener onItemClickListener;

    private boolean paused;

    /**
     * Adapter position shown by the current child, kept within 0 to count-1 by incrementIndex.
     */
    private int currentIndex;

    /**
     * Number of finished scrolls; even values make child 0 current and odd values make child 1
     * current.
     */
    private int scrollCount;

    private Handler handler;

    /**
     * Set when the first child is created, so the next onLayout stacks the children by the
     * translation offset.
     */
    private boolean needLayout;

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private View createItemView() {
        View item = adapter.createView(this);
        addView(item);
        return item;
    }

    private void updateViews() {
        if(adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // An existing current view is not rebound here, because it was bound while it was the next
        // view in the previous cycle.
        View currentView = getCurrentView();
        if(currentView == null) {
            needLayout = true;
            currentView = createItemView();

            // bind
            adapter.bindView(currentView, currentIndex);
        }
        // Always refreshes the click position and listener, even when the data binding above was
        // skipped.
        bindItem(currentView, currentIndex);

        // With a single item no second child is created and no message is posted, so the view
        // stays still.
        if(adapter.getCount() == 1) {
            return;
        }

        int nextIndex = getNextIndex();
        View nextView = getNextView();
        if(nextView == null) {
            nextView = createItemView();
        }
        bindItem(nextView, nextIndex);
        adapter.bindView(nextView, nextIndex);

        // Dropping any pending step first keeps repeated start calls from queuing parallel cycles.
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, periodTime);
    }

    private int limit;

    private int durationTime;

    private int periodTime;

    private float betweenGap;

    private float getTranslationOffset() {
        // Distance between the two children, for example height 100 px plus a 10 px gap gives 110
        // px.
        return getHeight() + betweenGap;
    }

    /**
     * With attrs null (the one- and two-argument constructors pass null when no attributes are
     * given), nothing is read and durationTime, periodTime and betweenGap stay 0.
     */
    private void initAttributes(Context context, AttributeSet attr) {
        if(attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.LimitScroller);
            limit = a.getInt(R.styleable.LimitScroller_limit, 1);
            durationTime = a.getInt(R.styleable.LimitScroller_durationTime, 300);
            periodTime = a.getInt(R.styleable.LimitScroller_periodTime, 2000);
            betweenGap = a.getDimension(R.styleable.LimitScroller_betweenGap, 0f);
            a.recycle();
        }
        // Created whether or not attrs exist, because stop and updateViews use it unconditionally.
        handler = new WeakHandler(new WeakReference(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Placement here runs only once after the first child appears; later positions are set by
        // startAnimation.
        if(!needLayout) {
            return;
        }
        needLayout = false;
        int childCount = getChildCount();

        float offset = getTranslationOffset();
        for(int i = 0; i < childCount; i++) {
            // Child 0 sits at 0 and child 1 one offset lower, for example 110 px below.
            getChildAt(i).setTranslationY(offset * i);
        }
    }

    /**
     * Does not reset indexes or existing children; start must be called to show anything.
     */
    public void setAdapter(Adapter2 adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(LimitScrollerView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * An empty or missing adapter leaves the scroller idle.
     */
    public void start() {
        if(adapter == null || adapter.getCount() <= 0) {
            return;
        }
        paused = false;
        updateViews();
    }

    /**
     * paused also makes a message that is already queued or handled return early in
     * startAnimation, so the cycle ends even if an animation is running.
     */
    public void stop() {
        handler.removeMessages(1001);
        paused = true;
    }

    private View getCurrentView() {
        // For example, scrollCount 3 makes child 1 current and child 0 next.
        return getChildAt(scrollCount % 2);
    }

    private int getNextIndex() {
        // Wraps around: with 3 items, index 2 is followed by 0.
        return (currentIndex + 1) % adapter.getCount();
    }

    private View getNextView() {
        return getChildAt((scrollCount + 1) % 2);
    }

    private void incrementIndex() {
        currentIndex = (currentIndex + 1) % adapter.getCount();
        scrollCount++;
    }

    private void bindItem(View v, int position) {
        Object data = v.getTag(R.id.LimitScrollerViewItemClickListenerKey);
        ItemClickListener l;
        if(data != null) {
            l = (ItemClickListener) data;
        } else {
            l = new ItemClickListener();
            v.setOnClickListener(l);
            v.setTag(R.id.LimitScrollerViewItemClickListenerKey, l);
        }
        l.position = position;
        l.listener = onItemClickListener;
    }

    /**
     * Both views move up by the same animated value, so they stay exactly one offset apart.
     */
    private static void applyTranslation(View outView, float outPosition, View inView, float inPosition,
                                         ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        outView.setTranslationY(outPosition - value);
        inView.setTranslationY(inPosition - value);
    }

    private void startAnimation() {
        if(paused) {
            return;
        }
        float offset = getTranslationOffset();
        View currentView = getCurrentView();
        View nextView = getNextView();

        // Resets positions first, because the previous cycle left the outgoing child at minus
        // offset.
        currentView.setTranslationY(0);
        nextView.setTranslationY(offset);

        // Runs from 0 to offset, for example 0 to 110 px over durationTime milliseconds.
        ValueAnimator va = ValueAnimator.ofFloat(0, offset);
        va.setDuration(durationTime);
        va.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Final positions: the outgoing view ends one offset above and the incoming view
                // at 0; incrementIndex then swaps their roles, and updateViews rebinds the old
                // view as the next one.
                currentView.setTranslationY(0 - offset);
                nextView.setTranslationY(offset - offset);

                incrementIndex();
                updateViews();
            }
        });
        va.addUpdateListener(animation -> applyTranslation(currentView, 0, nextView, offset, animation));
        va.start();
    }
}
