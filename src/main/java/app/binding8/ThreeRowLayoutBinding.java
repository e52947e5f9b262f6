/*
 * Holds references to a three-section layout: a first row container, three dividers, three
 * relative row containers and three labels. The class declares no variables, so it only gives
 * typed access to views fixed when the protected constructor runs.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeRowLayoutBinding extends ViewDataBinding {
  public final LinearLayout firstRow;

  public final View dividerTop;

  public final View dividerMiddle;

  public final View dividerBottom;

  public final RelativeLayout rowLeft;

  public final RelativeLayout rowCenter;

  public final RelativeLayout rowRight;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  protected ThreeRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, View dividerTop, View dividerMiddle, View dividerBottom,
      RelativeLayout rowLeft, RelativeLayout rowCenter, RelativeLayout rowRight, TextView labelOne,
      TextView labelTwo, TextView labelThree) {
    // The base is initialised before any field is set; each of the ten views is stored once and
    // cannot be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.rowLeft = rowLeft;
    this.rowCenter = rowCenter;
    this.rowRight = rowRight;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

}
