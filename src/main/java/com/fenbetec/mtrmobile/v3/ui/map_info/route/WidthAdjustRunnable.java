/*
 * Decides whether the destination label fits beside the origin in the header. It compares the
 * measured widths of the origin, the crow image and the inline destination, plus 25 dp, against
 * the content layout. If they exceed it, or the inline destination measures zero, the inline view
 * is hidden and the separate destination line is shown, and the origin is narrowed when needed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.util.Log;
import android.view.View;

import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

class WidthAdjustRunnable implements Runnable {

    final TextWidthLayoutListener listener;

    WidthAdjustRunnable(TextWidthLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        int contentWidth = listener.contentTv2.getWidth();
        int originTextWidth = listener.tvOrigin.getWidth();
        int CrowWidth = listener.crow.getWidth();
        int textWidth = listener.tvDestination.getWidth();

        Log.e("nnnnnnn", "nnnnnnnnn3---" + ScreenUtils.dpToPx(listener.activity.appContext, 25) + "---" + CrowWidth + "----" + originTextWidth + "---" + textWidth + "---" + contentWidth);
        // When the destination does not fit beside the origin, show it on its own line instead
        if (originTextWidth + textWidth + CrowWidth + ScreenUtils.dpToPx(listener.activity.appContext, 25) > contentWidth) {
            // At a density of 3, 25 dp is 75 px. With content 1000, origin 500, crow 40 and
            // destination 400, the sum is 1015 > 1000, so the destination moves to its own line.
            listener.tvDestination.setVisibility(View.GONE);
            listener.tvDestination1.setVisibility(View.VISIBLE);
            // The origin is capped only when origin plus crow leave less than 15 dp. With origin
            // 950 and crow 40, 990 > 1000 − 45, so the origin becomes 1000 − 40 − 45 = 915.
            if (listener.tvOrigin.getWidth() + CrowWidth > contentWidth - ScreenUtils.dpToPx(listener.activity.appContext, 15)) {
                listener.tvOrigin.setWidth(listener.contentTv2.getWidth() - listener.crow.getWidth() - ScreenUtils.dpToPx(listener.activity.appContext, 15));

            }
        } else if (textWidth == 0) {
            // A zero-width inline destination also falls back to the separate line, with the same
            // origin cap.
            listener.tvDestination.setVisibility(View.GONE);
            listener.tvDestination1.setVisibility(View.VISIBLE);
            if (listener.tvOrigin.getWidth() + CrowWidth > contentWidth - ScreenUtils.dpToPx(listener.activity.appContext, 15)) {
                listener.tvOrigin.setWidth(listener.contentTv2.getWidth() - listener.crow.getWidth() - ScreenUtils.dpToPx(listener.activity.appContext, 15));

            }
        }
    }
}
