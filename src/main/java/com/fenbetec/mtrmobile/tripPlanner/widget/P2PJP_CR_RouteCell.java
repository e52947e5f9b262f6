/*
 * Abstract ConstraintLayout base for route cells that only forwards the two view constructors and
 * makes subclasses set and report an up-line height and a down-line height for the walking case.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class P2PJP_CR_RouteCell extends ConstraintLayout {
  public P2PJP_CR_RouteCell(Context context) {
    super(context);
  }

  public P2PJP_CR_RouteCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public abstract void setUpLineWalkingCasePadding(int height);
  public abstract void setDownLineWalkingCasePadding(int height);
  public abstract int getUpLineWalkingCaseHeight();
  public abstract int getDownLineWalkingCaseHeight();
}
