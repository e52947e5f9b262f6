/*
 * Copies the frames and durations of another AnimationDrawable and reports start and end to an
 * Animation.AnimationListener. start() posts the start callback on a new Handler and schedules the
 * end callback after the summed frame durations. stop() cancels both pending callbacks.
 */
package app.format;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.animation.Animation;

public class FrameAnimationDrawable extends AnimationDrawable {

    Animation.AnimationListener listener;

    public FrameAnimationDrawable(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++)
            addFrame(source.getFrame(i), source.getDuration(i));
    }

    public int totalDuration() {
        int totalDuration = 0;
        for (int i = 0; i < getNumberOfFrames(); i++)
            totalDuration += getDuration(i);
        return totalDuration;
    }

    private void dispatchStart() {
        if (listener != null)
            listener.onAnimationStart(null);
    }

    private void dispatchEnd() {
        if (listener != null)
            listener.onAnimationEnd(null);
    }

    Handler handler;

    /**
     * Fixed instances let removeCallbacks cancel exactly the callbacks that were posted.
     */
    Runnable startRunnable = () -> dispatchStart();
    Runnable endRunnable = () -> dispatchEnd();

    @Override
    public void start() {
        super.start();
        if (handler != null) {
            handler.removeCallbacks(startRunnable);
            handler.removeCallbacks(endRunnable);
        }
        handler = new Handler();
        handler.post(startRunnable);
        // Three 100 ms frames give a 300 ms delay. One-shot versus looping is not checked, and the
        // listener receives null as the Animation.
        handler.postDelayed(endRunnable, totalDuration());
    }

    @Override
    public void stop() {
        super.stop();
        if (handler != null) {
            handler.removeCallbacks(startRunnable);
            handler.removeCallbacks(endRunnable);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }
}
