/*
 * Holds the icon and title views of a list header with an icon, plus the Integer title and icon
 * values bound to them. Both values may be null and are set through the abstract setters.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderWithIconCellBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  protected Integer mTitle;

  protected Integer mIcon;

  protected ListHeaderWithIconCellBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView iconView, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setTitle(Integer title);

  public abstract void setIcon(Integer icon);
}
