/*
 * Holds a title text, an icon and their root LinearLayout for a layout with no bound variables;
 * the constructor only stores them.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView labelIcon;
  @NonNull
  public final android.widget.LinearLayout rootLayout8;
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * A subclass passes the views as title, icon, root; their types all differ, so a wrong order
   * fails to compile.
   */
  protected IconTextBinding3(Object bindingComponent, View root_, int localFieldCount
    , android.widget.TextView titleText
    , android.widget.ImageView labelIcon
    , android.widget.LinearLayout rootLayout8
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.labelIcon = labelIcon;
    this.rootLayout8 = rootLayout8;
    this.titleText = titleText;
  }

}
