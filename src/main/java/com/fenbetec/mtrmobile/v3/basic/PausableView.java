package com.fenbetec.mtrmobile.v3.basic;

/**
 * Views told when they are paused and when their size changes.
 */
public interface PausableView {
    void onPause();
    void onSizeChanged(int i2, int i3);
}
