package station.landmarks.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A LinearSmoothScroller whose only change is snapping the target item to the top.
 */
public class FixedLayoutManager extends LinearSmoothScroller {
    public FixedLayoutManager(Context context) {
        super(context);
    }

    /**
     * Always returns SNAP_TO_START (-1), whatever the scroll.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
