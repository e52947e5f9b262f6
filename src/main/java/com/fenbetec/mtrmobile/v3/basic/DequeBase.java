/*
 * Static bodies behind PausableView's default methods; onPause routes through doPause, and both
 * doPause and onSizeChanged do nothing.
 */
package com.fenbetec.mtrmobile.v3.basic;

/**
 * Default implementations for {@link PausableView}.
 */
public abstract class DequeBase {
    public static void doPause(PausableView pausableView) {
    }

    public static void onSizeChanged(PausableView pausableView, int dx, int dy) {
    }

    public static void onPause(PausableView pausableView) {
        doPause(pausableView);
    }
}
