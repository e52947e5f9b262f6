package station.landmarks.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A LinearSmoothScroller whose only change is overriding B().
 */
public class FixedLayoutManager extends LinearSmoothScroller {
    public FixedLayoutManager(Context context) {
        super(context);
    }

    /**
     * Always returns -1, whatever the scroll.
     */
    @Override
    protected int B() {
        return -1;
    }
}
