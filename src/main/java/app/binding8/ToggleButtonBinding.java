/*
 * Holds one CustomToggleButtonV2 view, stored once by the constructor, for a layout with no bound
 * variables.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import utilV2.CustomToggleButtonV2;

public abstract class ToggleButtonBinding extends ViewDataBinding {
    public final CustomToggleButtonV2 toggleButton;

  protected ToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomToggleButtonV2 toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
  }
}
