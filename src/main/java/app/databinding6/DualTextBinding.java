/*
 * Abstract binding base holding a primary and a secondary TextView, both supplied by a subclass
 * constructor; it adds no variables or binding steps beyond those in ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
