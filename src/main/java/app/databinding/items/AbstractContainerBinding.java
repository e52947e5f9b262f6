/*
 * Base binding that exposes a container FrameLayout and a name TextView as final public fields,
 * which subclasses fill from their own view lookup.
 */
package app.databinding.items;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractContainerBinding extends ViewDataBinding {
    //region Fields
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameView;
    //endregion Fields

    //region Constructor
    protected AbstractContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout container, TextView nameView) {
        // The views are assigned after the ViewDataBinding constructor has taken the root and the
        // local field count, and none of them is null-checked here.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameView = nameView;
    }
    //endregion Constructor
}
