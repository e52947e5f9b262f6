/*
 * Holds the button of a bound layout together with label and count variable slots, and passes the
 * binding component, root view and observed-field count on to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    protected String mLabel;

    protected Integer mCount;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
