/*
 * Runs the header width check once, after layout, when widths are known. The constructor keeps the
 * activity and the header views. onGlobalLayout unregisters itself so later layouts do not repeat
 * the check, then posts a WidthAdjustRunnable 300 ms later on the main thread.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.v3.utils.MainThread;

class TextWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TextWidthLayoutListener(final P2PJP_SuggestionPageActivity activity, final TextView tvDestination, final LinearLayout contentTv2, final TextView tvOrigin, final ImageView crow, final TextView tvDestination1) {
        this.activity = activity;
        this.tvDestination = tvDestination;
        this.contentTv2 = contentTv2;
        this.tvOrigin = tvOrigin;
        this.crow = crow;
        this.tvDestination1 = tvDestination1;
    }

    /**
     * Package-private so WidthAdjustRunnable can read the views and the activity's appContext
     * through this listener.
     */
    final P2PJP_SuggestionPageActivity activity;
    final TextView tvDestination;
    final LinearLayout contentTv2;
    final TextView tvOrigin;
    final ImageView crow;
    final TextView tvDestination1;

    @Override
    public void onGlobalLayout() {
        tvDestination.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        MainThread.Companion.postDelayed(new WidthAdjustRunnable(this), 300);
    }
}
