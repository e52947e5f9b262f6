/*
 * Abstract binding base that keeps only the toggle button view a subclass hands in, after passing
 * the root and the local field count to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import utilV2.CustomToggleButtonV2;

public abstract class CustomToggleButtonBinding extends ViewDataBinding {
    public final CustomToggleButtonV2 toggleButton;

    protected CustomToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToggleButtonV2 toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButton = toggleButton;
    }
}
