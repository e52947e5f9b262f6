/*
 * Abstract binding that exposes one LinearLayout, supplied by the subclass constructor, as the
 * public rootLayout field on top of ViewDataBinding.
 */
package app.binding10;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected BaseLinearLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
