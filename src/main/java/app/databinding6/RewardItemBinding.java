/*
 * Holds the views of a reward item (an icon, a container and two TextViews) and keeps the
 * ViewState shown by the item in a protected field.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.ViewState;

public abstract class RewardItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ViewState item;

  protected RewardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Left abstract so the concrete subclass decides how a new ViewState reaches the views.
   */
  public abstract void setItem(ViewState item);
}
