/*
 * Abstract binding base holding one FrameLayout container, passed in by a subclass constructor
 * together with the component, root view and observed-field count that it forwards to
 * ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
