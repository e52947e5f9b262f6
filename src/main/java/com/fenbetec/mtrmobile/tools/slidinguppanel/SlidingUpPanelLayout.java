package com.fenbetec.mtrmobile.tools.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's sliding-up panel container. The tree uses only its panel states (the ticket purchase
 * view model keeps the panel's last state), so only the states stand here.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    /** Where the panel rests, or DRAGGING while the user moves it. */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
