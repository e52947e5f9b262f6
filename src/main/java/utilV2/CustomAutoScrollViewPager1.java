package utilV2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that advances its pages on a timer, pauses while touched, and sizes itself to its
 * tallest child; auto-scroll starts only after startAutoScroll is called.
 */
public class CustomAutoScrollViewPager1 extends ViewPager {

    /**
     * Delay in milliseconds between automatic page changes; each tick adds the scroller's duration
     * on top of it.
     */
    private long interval = 3000L;

    // 0 scrolls to the previous page, anything else to the next one
    private int direction = 1;

    /**
     * Only 1 and 2 have an effect, in dispatchTouchEvent: 1 jumps to the mirrored page when the
     * user drags past the first or last page, and 2 lets the parent take the gesture instead.
     */
    private int slideBorderMode = 0;

    /**
     * When true, moving past either end wraps to the other end; when false, the pager stays at the
     * end.
     */
    private boolean cycle = true;

    private boolean stopScrollWhenTouch = true;

    /**
     * Animation flag used only for wrap-around and mirror jumps; ordinary steps always animate.
     */
    private boolean borderAnimation = true;

    private double autoScrollDurationFactor = 1;

    private double swipeScrollDurationFactor = 1;

    /**
     * Set by startAutoScroll and cleared by stopAutoScroll, so a touch only pauses scrolling that
     * was actually running.
     */
    private boolean autoScrolling = false;

    /**
     * Marks a pause caused by a touch, so that a later up or cancel event resumes scrolling only
     * if this view paused it.
     */
    private boolean scrollPausedByTouch = false;

    private float touchX = 0, touchStartY = 0, touchDownX = 0;

    private ScaledScroller scroller = null;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();

    /**
     * The same Runnable instance is kept so that removeCallbacks can find and remove pending
     * posts.
     */
    private Runnable autoScrollRunnable = () -> autoScrollTick();
    private AutoScrollListener listener;

    public CustomAutoScrollViewPager1(Context context)
    {
        super(context);
        initScroller();
    }

    public CustomAutoScrollViewPager1(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initScroller();
    }

    /**
     * Scales the page animation by the auto factor only for this step, then restores the swipe
     * factor so user swipes use their own speed.
     */
    private void autoScrollTick() {
        scroller.setScaleFactor(autoScrollDurationFactor);
        scrollToNextPage();
        scroller.setScaleFactor(swipeScrollDurationFactor);

        // Waits for the running animation to finish before the interval starts counting; for
        // example, a 3000 ms interval and a 600 ms scroll post the next tick after 3600 ms.
        postAutoScroll(interval + scroller.getDuration());
    }

    private void initScroller()
    {
        replaceScroller();
    }

    private void postAutoScroll(long delayTimeInMills)
    {
        // Removing any pending tick first keeps at most one tick queued, even when startAutoScroll
        // is called repeatedly.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, delayTimeInMills);
    }

    // Swaps the ViewPager's internal scroller for one whose duration can be scaled
    private void replaceScroller()
    {
        try
        {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // The new scroller reuses ViewPager's own interpolator, so only the duration changes
            // and the easing stays the same.
            scroller = new ScaledScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        }
        catch (Exception e)
        {
            // If reflection fails, the pager keeps its default scroller and scroller stays null.
            LogUtil2.logException("Error", "Msg: ", e);
        }
    }

    public void scrollToNextPage()
    {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int pageCount = adapter == null ? 0 : adapter.getCount();

        // With no adapter or only one page there is nowhere to move.
        if (pageCount <= 1)
        {
            return;
        }

        if (direction == 0)
        {
            currentItem--;
        }
        else
        {
            currentItem++;
        }

        // Example with 5 pages going forward from page 4: currentItem becomes 5, which equals
        // pageCount, so the pager wraps to page 0 when cycle is on and does nothing otherwise.
        if (currentItem < 0)
        {
            if (cycle)
            {
                setCurrentItem(pageCount - 1, borderAnimation);
            }

        }
        else if (currentItem == pageCount)
        {
            if (cycle)
            {
                setCurrentItem(0, borderAnimation);
            }
        }
        else
        {
            setCurrentItem(currentItem, true);
        }
    }

    public int getDirection()
    {
        // Any nonzero value set through setDirection is reported as 1.
        return (direction == 0 ? 0 : 1);
    }

    public long getInterval()
    {
        return interval;
    }

    public int getSlideBorderMode()
    {
        return slideBorderMode;
    }

    public void setAutoScrollDurationFactor(double scrollFactor)
    {
        this.autoScrollDurationFactor = scrollFactor;
    }

    public void setBorderAnimation(boolean borderAnimation)
    {
        this.borderAnimation = borderAnimation;
    }

    /**
     * enable cycle
     */
    public void setCycle(boolean cycle)
    {
        this.cycle = cycle;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    public void setListener(AutoScrollListener listener) {
        this.listener = listener;
    }

    public void setSlideBorderMode(int slideBorderMode)
    {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch)
    {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSwipeScrollDurationFactor(double scrollFactor)
    {
        this.swipeScrollDurationFactor = scrollFactor;
    }

    public void startAutoScroll()
    {
        autoScrolling = true;
        postAutoScroll(interval);
    }

    public void stopAutoScroll()
    {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getActionMasked();
        Log.e("TouchEvent", "Action: " + action + "--" + (ev.getAction() == MotionEvent.ACTION_UP) + "---"+ scrollPausedByTouch);

        if(stopScrollWhenTouch)
        {
            // A finger down stops the timer, and the pause is remembered for the matching release.
            if (action == MotionEvent.ACTION_DOWN && autoScrolling)
            {
                scrollPausedByTouch = true;
                stopAutoScroll();
            }
            else if (ev.getAction() == MotionEvent.ACTION_CANCEL && this.scrollPausedByTouch)
            {
                scrollPausedByTouch = false;
                // When a listener is set, it decides whether to resume, and the pager does not
                // restart on its own.
                if (listener != null) {
                    listener.onTouchReleased();
                } else {
                    startAutoScroll();
                }
            }
            else if (ev.getAction() == MotionEvent.ACTION_UP && this.scrollPausedByTouch)
            {
                scrollPausedByTouch = false;
                if (listener != null) {
                    listener.onTouchReleased();
                } else {
                    startAutoScroll();
                }
            }
        }

        if (slideBorderMode == 2 || slideBorderMode == 1) {
            touchX = ev.getX();

            // The down position is the reference point, so the drag direction is measured from the
            // start of the gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            // Matches a rightward drag on the first page or a leftward drag on the last page,
            // which both pull past an edge.
            if ((currentItem == 0 && touchDownX < touchX) || (currentItem == pageCount - 1 && touchDownX > touchX)) {
                if (slideBorderMode == 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        // Mirrors the position: with 5 pages, page 0 maps to 4 and page 4 maps to
                        // 0.
                        setCurrentItem(pageCount - currentItem - 1,
                            borderAnimation);
                    }
                }
                // Returning here skips the vertical-intercept handling below for edge drags.
                return super.dispatchTouchEvent(ev);
            }
        }



        boolean disallowIntercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Any vertical difference between down and up, even one pixel, asks the parent not
                // to intercept; every other event clears that request.
                if (Math.abs(touchStartY - ev.getY()) > 0) {
                    disallowIntercept = true;
                }
                break;

            default:
                break;
        }

        if (disallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }


        return super.dispatchTouchEvent(ev);
    }

    public interface AutoScrollListener {
        void onTouchReleased();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.EXACTLY;
        int height = 0;
        // A floor of 64 dp converted to pixels; at density 2 this is 128 px.
        int minimumHeight = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with an unspecified height so that each one reports its
            // natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        if (height < minimumHeight) height = minimumHeight;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Every child is given the shared height, so all pages render at the same size.
            layoutParams.height = height;
            child.setLayoutParams(layoutParams);
        }

        // The pager's own height is then fixed exactly to the tallest child, ignoring the height
        // its parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }



}
