/*
 * A vertical LinearLayout that clips its children to its outline, with the same setup as
 * LSOnboardCard but normal measuring.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LSOnboardCard2 extends LinearLayout {

    public LSOnboardCard2(Context context) {
        super(context);
        init();
    }

    public LSOnboardCard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSOnboardCard2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor runs this, so the orientation and clipping hold no matter how the view is
     * created.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setClipToOutline(true);
    }
}
