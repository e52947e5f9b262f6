/*
 * Callbacks for a drag: start and end receive the dragged ExposureItem, and onDragOver receives a
 * view and a position.
 */
package com.fenbetec.mtrmobile.v3.basic;

import android.view.View;

public interface DragListener {
    boolean onDragOver(View view, int position);

    void onDragEnd(ExposureItem exposureItem);

    void onDragStart(ExposureItem exposureItem);
}
