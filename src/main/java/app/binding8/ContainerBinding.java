/*
 * Base data-binding class for a layout whose generated subclass exposes one LinearLayout, passed
 * in by the subclass constructor and fixed for the binding's life.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected ContainerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
