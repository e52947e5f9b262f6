/*
 * Shows a loading view only after a delay, so loads shorter than that delay never display it.
 * toggle(true) schedules the show after abc_config_activityDefaultDur milliseconds; toggle(false)
 * cancels any pending show and hides at once.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.R;

public class LoadingOverlay extends FrameLayout {
    private Runnable showRunnable = () -> LoadingOverlay.this.show();
    /**
     * Handler() binds to the looper of the thread that builds the view, so the delayed show runs
     * on that thread.
     */
    private Handler handler = new Handler();

    public LoadingOverlay(Context context) {
        super(context);
        inflateView();
    }

    public LoadingOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.p2pjp_view_loading_overlay, this);
        // In the layout editor the overlay stays visible so it can be previewed.
        if (!isInEditMode()) {
            this.setVisibility(GONE);
        }
    }

    private void hide() {
        this.setVisibility(GONE);
    }

    private void show() {
        this.setVisibility(VISIBLE);
    }

    public void toggle(boolean shouldShow) {
        if (shouldShow) {
            // Each toggle(true) adds another post of the same runnable; removeCallbacks in
            // toggle(false) drops all of them at once.
            handler.postDelayed(showRunnable, getResources().getInteger(R.integer.abc_config_activityDefaultDur));
        } else {
            handler.removeCallbacks(showRunnable);
            hide();
        }
    }
}
