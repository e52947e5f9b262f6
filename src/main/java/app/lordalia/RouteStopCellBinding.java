/*
 * Declares the data-binding contract for the route-stop cell layout. It holds the arrow, icon and
 * label views taken from the inflated layout, plus the StopLabel variable that a concrete binding
 * writes into labelView.
 */
package app.lordalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RouteStopCellBinding extends ViewDataBinding {
  public final ImageView arrowView;

  public final ImageView iconView;

  public final TextView labelView;

  protected RouteStopCell.StopLabel label;

  protected RouteStopCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setLabel(RouteStopCell.StopLabel label);
}
