/*
 * Decides after layout whether origin, arrow and destination fit on one row of the route header.
 * It reads the measured pixel widths of the views held by the RouteLayoutListener and adds a 25 dp
 * margin. If the row doesn't fit, or the destination has zero width, it hides the inline
 * destination and shows the separate one. It then narrows the origin if origin plus arrow still
 * crowd the row.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.util.Log;
import android.view.View;

import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

class WidthFitRunnable implements Runnable {
    /**
     * Widths are read from these views when run() executes, not when the runnable is built.
     */
    final RouteLayoutListener listener;

    // Falls back to the separate destination line when origin, arrow and destination don't fit in one row.
    @Override
    public void run() {
        int contentWidth = listener.contentLayout.getWidth();
        int originWidth = listener.originView.getWidth();
        int crowWidth = listener.crowView.getWidth();
        int destinationWidth = listener.destinationView.getWidth();
        Log.e("nnnnnnn", "nnnnnnnnn3---" + DisplayExtensionsKt.dpToPx(listener.activity.appContext, 25)+"---"+ crowWidth + "----" + originWidth + "---" + destinationWidth + "---" + contentWidth);
        // At 3x density, 25 dp is 75 px; with content 1000, origin 400, arrow 50 and destination
        // 500, the sum is 1025 > 1000, so the row switches.
        if ((originWidth + destinationWidth + crowWidth + DisplayExtensionsKt.dpToPx(listener.activity.appContext, 25) > contentWidth) || destinationWidth == 0) {
            listener.destinationView.setVisibility(View.GONE);
            listener.otherDestinationView.setVisibility(View.VISIBLE);

            // At 3x density, 15 dp is 45 px; with content 1000 and arrow 50, an origin wider than
            // 905 px is cut back to exactly 905.
            if (listener.originView.getWidth() + crowWidth > contentWidth - DisplayExtensionsKt.dpToPx(listener.activity.appContext, 15)) {
                listener.originView.setWidth(listener.contentLayout.getWidth() - listener.crowView.getWidth() - DisplayExtensionsKt.dpToPx(listener.activity.appContext, 15));
            }
        }
    }

    WidthFitRunnable(RouteLayoutListener listener) {
        this.listener = listener;
    }
}
