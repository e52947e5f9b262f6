/*
 * Declares the data-binding contract for the version-3 route-stop cell. It holds the content,
 * label and icon views taken from the inflated layout, plus the RouteCellModel variable whose
 * visible flag and route a concrete binding applies to those views.
 */
package app.lordalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RouteStopCellV3Binding extends ViewDataBinding {
  public final View contentView;

  public final TextView labelView;

  protected RouteStopCellV3.RouteCellModel label;

  public final ImageView iconView;

  protected RouteStopCellV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TextView labelView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.labelView = labelView;
    this.iconView = iconView;
  }

  public abstract void setLabel(RouteStopCellV3.RouteCellModel label);
}
