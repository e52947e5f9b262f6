/*
 * Default onPause and onSizeChanged delegate to DequeBase, so implementers override only the
 * methods they need.
 */
package com.fenbetec.mtrmobile.v3.basic;

public interface PausableView {
    default void onPause() {
        DequeBase.onPause(this);
    }

    default void onSizeChanged(int dx, int dy) {
        DequeBase.onSizeChanged(this, dx, dy);
    }
}
