/*
 * Declares the abstract binding for a layout driven by a single bindable label string, which
 * concrete subclasses store and render through setLabel.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    @Bindable
    protected String label;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);

}
