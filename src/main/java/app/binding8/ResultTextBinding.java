/*
 * Holds a label, a value with its unit, a description and a secondary text inside a root
 * FrameLayout, and declares no variables.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ResultTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView descriptionText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.FrameLayout rootFrame8;
  @NonNull
  public final android.widget.TextView secondaryText;
  @NonNull
  public final android.widget.TextView valueText;
  @NonNull
  public final android.widget.TextView valueTextUnit;

  /**
   * Five of the six parameters are TextViews, so a subclass must keep the exact order
   * (descriptionText, labelText, valueText, valueTextUnit, rootFrame8, secondaryText) to fill the
   * right fields.
   */
  protected ResultTextBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.TextView descriptionText
    , android.widget.TextView labelText
    , android.widget.TextView valueText
    , android.widget.TextView valueTextUnit
    , android.widget.FrameLayout rootFrame8
    , android.widget.TextView secondaryText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.valueTextUnit = valueTextUnit;
    this.rootFrame8 = rootFrame8;
    this.secondaryText = secondaryText;
  }

}
