/*
 * A text view that formats a reference time in milliseconds relative to now, wraps it in a prefix
 * and a suffix, and keeps the text current. A ReferenceTimeUpdater posted on the view's Handler
 * refreshes the text and reposts itself, with a delay that grows with the elapsed time. Updates
 * start and stop with the window and visibility callbacks. Any change of reference time replaces
 * the updater, since each updater keeps its own copy of the time. The saved state adds only the
 * reference time.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RelativeTimeTextView extends AppCompatTextView {

    private static class ReferenceTimeUpdater implements Runnable {
        /**
         * The view is held weakly so that a pending post on the handler does not keep a detached
         * view alive. Clearing the reference also marks this updater as spent, which makes
         * startUpdates build a new one.
         */
        private final WeakReference<RelativeTimeTextView> viewRef;
        /**
         * A copy of the view's time taken at creation; it only drives the choice of delay, while
         * the text uses the view's own field.
         */
        private long referenceTime;

        ReferenceTimeUpdater(RelativeTimeTextView view, long t) {
            referenceTime = t;
            viewRef = new WeakReference<>(view);
        }

        boolean isViewGone() {
            return viewRef.get() == null;
        }

        void clearView() {
            viewRef.clear();
        }

        @Override
        public void run() {
            final RelativeTimeTextView view = viewRef.get();
            // Once the view is collected or cleared, returning without a repost ends the cycle.
            if (view == null) return;

            // The absolute value makes a future reference time choose delays the same way as a
            // past one.
            long elapsed = Math.abs(System.currentTimeMillis() - referenceTime);

            final long oneMin = 1000 * 60;
            final long oneHour = oneMin * 60;
            final long oneDay = oneHour * 24;
            final long oneWeek = oneDay * 7;

            // The text refreshes every minute up to an hour of difference, then hourly, daily and
            // weekly. For example, 3 hours elapsed gives a one-hour delay and 10 days gives one
            // week.
            long delay = oneMin;
            if (elapsed > oneWeek) delay = oneWeek;
            else if (elapsed > oneDay) delay = oneDay;
            else if (elapsed > oneHour) delay = oneHour;
            else if (elapsed > oneMin) delay = oneMin;

            refreshText(view); // refresh
            handlerOf(view).postDelayed(this, delay); // setup next refresh
        }
    }

    private Handler handler;
    private ReferenceTimeUpdater updater;
    private long referenceTime;

    private String prefix;
    private String suffix;
    private boolean running;

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        running = false;
        // The handler is created before readAttributes, because that ends in setReferenceTime,
        // which already posts the updater from the constructor.
        handler = new Handler();
        readAttributes(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        running = false;
        handler = new Handler();
        readAttributes(context, attrs);
    }

    static Handler handlerOf(RelativeTimeTextView view) {
        return view.handler;
    }

    static void refreshText(RelativeTimeTextView view) {
        view.updateText();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String referenceTimeString;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RelativeTimeTextView, 0, 0);
        try {
            referenceTimeString = a.getString(R.styleable.RelativeTimeTextView_reference_time);
            prefix = a.getString(R.styleable.RelativeTimeTextView_relative_time_prefix);
            suffix = a.getString(R.styleable.RelativeTimeTextView_relative_time_suffix);

            // null check
            prefix = (prefix == null) ? "" : prefix;
            suffix = (suffix == null) ? "" : suffix;
        } finally {
            a.recycle();
        }

        try {
            // A missing attribute gives null and a bad one gives non-numeric text. Long.valueOf
            // throws NumberFormatException for both, so either falls back to 0, which shows empty
            // text.
            referenceTime = Long.valueOf(referenceTimeString);
        } catch (NumberFormatException e) {
            referenceTime = 0l;
        }

        setReferenceTime(referenceTime);
    }

    private void createUpdater() {
        updater = new ReferenceTimeUpdater(this, referenceTime);
    }

    /**
     * Long-click handler; returning true consumes the click even when a zero time shows no toast.
     */
    private boolean showReferenceTime(View v) {
        if (referenceTime != 0) {
            Date date = new Date(referenceTime);
            Toast.makeText(getContext(), "Reference Time: " + DateFormatUtils.slashDateTimeFormat.format(date), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private void startUpdates() {
        // After stopUpdates the updater's view is cleared, so a fresh updater is needed before
        // posting again.
        if (updater.isViewGone()) {
            createUpdater();
        }

        handler.post(updater);
        running = true;
    }

    private void stopUpdates() {
        if (running) {
            // Guarded by running, so a second call or a call before any start does nothing.
            // Clearing the reference makes the next startUpdates build a new updater.
            updater.clearView();
            handler.removeCallbacks(updater);
            running = false;
        }
    }

    private void updateText() {
        if (referenceTime <= 0) {
            setText("");
        } else {
            long now = System.currentTimeMillis();
            setText(prefix + formatRelative(referenceTime, now) + suffix);
        }
    }

    @Deprecated
    public String getPrefix() {
        return prefix;
    }

    @Deprecated
    public String getSuffix() {
        return suffix;
    }

    protected CharSequence formatRelative(long referenceTime, long now) {
        return DateFormatUtils.formatElapsed(referenceTime,now);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startUpdates();

        // The debug long-click is installed only if logging is on at attach time.
        if (NetworkLogViewModel.getInstance().isLoggingEnabled.get()) {
            setOnLongClickListener(this::showReferenceTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopUpdates();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // The field and the updater's copy are restored here. A running schedule is restarted
        // with the new updater.
        referenceTime = ss.getReferenceTime(ss);
        // Read before stopUpdates, because stopUpdates resets the flag.
        boolean wasRunning = running;
        stopUpdates();
        createUpdater();
        if (wasRunning) startUpdates();
        updateText();
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.setReferenceTime2(ss, referenceTime);
        return ss;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                stopUpdates();
                break;
            default:
                startUpdates();
                break;
        }
    }

    @Deprecated
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        updateText();
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    /**
     * The old updater is stopped before it is replaced, the new one copies this value, and the
     * text is refreshed at once rather than waiting for the first run.
     */
    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        stopUpdates(); // stop the existing updater
        createUpdater();
        startUpdates(); // start the new updater
        updateText(); // refresh text now
    }

    @Deprecated
    public void setSuffix(String suffix) {
        this.suffix = suffix;
        updateText();
    }

    public static class SavedState extends BaseSavedState {
        private long savedReferenceTime;

        static long getReferenceTime(SavedState state) {
            return state.savedReferenceTime;
        }

        static void setReferenceTime2(SavedState state, long referenceTime) {
            state.savedReferenceTime = referenceTime;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            savedReferenceTime = source.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long is written after the parent state, matching the read order in the Parcel
            // constructor.
            super.writeToParcel(dest, flags);
            dest.writeLong(savedReferenceTime);
        }
    }
}
