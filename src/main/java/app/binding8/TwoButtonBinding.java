/*
 * Base binding for a layout with two Buttons, stored as positiveButton and negativeButton; the
 * subclass constructor passes them in that order.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final Button negativeButton;

    protected TwoButtonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Button positiveButton, final Button negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
