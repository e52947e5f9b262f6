/*
 * Checks once, after the route header is first laid out, whether its one-row route line fits. On
 * its first global-layout callback the listener unregisters itself and posts a WidthFitRunnable to
 * the main handler with a 300 ms delay. That runnable reads the views stored here as
 * package-visible final fields.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.v3.utils.MainHandler;

class RouteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The activity is only used by WidthFitRunnable to reach appContext for dp-to-pixel
     * conversion.
     */
    final P2PJP_SuggestionPageActivity activity;
    final TextView destinationView;
    final LinearLayout contentLayout;
    final TextView originView;
    final ImageView crowView;
    final TextView otherDestinationView;

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every relayout, and the runnable's visibility and width changes
        // cause new passes, so unregistering first keeps the check to a single run.
        destinationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Measure once the header has been laid out.
        MainHandler.Companion.postDelayed(new WidthFitRunnable(this), 300L);
    }

    /**
     * Removal goes through destinationView's observer, so registration should go through that
     * view's tree.
     */
    RouteLayoutListener(P2PJP_SuggestionPageActivity activity, TextView destinationView, LinearLayout contentLayout, TextView originView, ImageView crowView, TextView otherDestinationView) {
        this.activity = activity;
        this.destinationView = destinationView;
        this.contentLayout = contentLayout;
        this.originView = originView;
        this.crowView = crowView;
        this.otherDestinationView = otherDestinationView;
    }
}
