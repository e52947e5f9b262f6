/*
 * Holds typed references to the views of one tool row: the icon, label and state-change button,
 * the up and down buttons with their layout, a drag layout, two wrappers and a divider. No
 * bindable variables are declared; the constructor stores the ten views given by
 * ToolItemBindingImpl.
 */
package app.binding.tools;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolItemBinding extends ViewDataBinding {
  public final LinearLayout changeOrderingButtonLayout;

  public final View divider;

  public final ImageButton downButton;

  public final RelativeLayout dragButtonLayout;

  public final TextView label;

  public final RelativeLayout separatorWrapper;

  public final ImageButton stateChangeButton;

  public final ImageView toolIcon;

  public final RelativeLayout uiWrapper;

  public final ImageButton upButton;

  /**
   * The row's outer RelativeLayout is not among these parameters; ToolItemBindingImpl keeps it in
   * a private field.
   */
  protected ToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout changeOrderingButtonLayout, View divider, ImageButton downButton,
      RelativeLayout dragButtonLayout, TextView label, RelativeLayout separatorWrapper,
      ImageButton stateChangeButton, ImageView toolIcon, RelativeLayout uiWrapper,
      ImageButton upButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeOrderingButtonLayout = changeOrderingButtonLayout;
    this.divider = divider;
    this.downButton = downButton;
    this.dragButtonLayout = dragButtonLayout;
    this.label = label;
    this.separatorWrapper = separatorWrapper;
    this.stateChangeButton = stateChangeButton;
    this.toolIcon = toolIcon;
    this.uiWrapper = uiWrapper;
    this.upButton = upButton;
  }
}
