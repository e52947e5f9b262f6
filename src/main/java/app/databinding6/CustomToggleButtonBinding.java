package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import utilV2.CustomToggleButtonV2;

/**
 * Base binding whose only view reference is the toggle button; no variables.
 */
public abstract class CustomToggleButtonBinding extends ViewDataBinding {
    public final CustomToggleButtonV2 toggleButton;

    protected CustomToggleButtonBinding(Object object, View view, int n, CustomToggleButtonV2 customToggleButtonV2) {
        super(object, view, n);
        this.toggleButton = customToggleButtonV2;
    }
}
