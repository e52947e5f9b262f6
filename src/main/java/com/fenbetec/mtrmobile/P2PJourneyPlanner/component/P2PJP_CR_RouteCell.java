/*
 * Abstract ConstraintLayout base for a route result row; subclasses add walking-case padding to
 * their upper and lower dash lines and report the heights that result.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;

public abstract class P2PJP_CR_RouteCell extends ConstraintLayout {

    public P2PJP_CR_RouteCell(Context context) {
        super(context);
    }

    public P2PJP_CR_RouteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setUpLineWalkingCasePadding (int heightPixel);

    public abstract int getUpLineWalkingCaseHeight ();

    public abstract void setDownLineWalkingCasePadding (int heightPixel);

    public abstract int getDownLineWalkingCaseHeight ();

}
