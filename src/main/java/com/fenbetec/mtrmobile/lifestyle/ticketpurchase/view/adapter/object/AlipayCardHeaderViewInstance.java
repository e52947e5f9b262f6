/*
 * Keeps a single FrameLayout in a static field: setAlipayHeaderLayout stores it,
 * getAlipayHeaderLayout returns it or null, and clearInstance resets it to null.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

import android.widget.FrameLayout;

public class AlipayCardHeaderViewInstance {

    private static FrameLayout mInstance = null;

    public static void clearInstance() {
        mInstance = null;
    }

    public static FrameLayout getAlipayHeaderLayout() {
        return mInstance;
    }

    public static void setAlipayHeaderLayout(FrameLayout layout) {
        mInstance = layout;
    }
}
