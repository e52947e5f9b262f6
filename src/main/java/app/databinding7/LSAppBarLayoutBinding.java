/*
 * Holds a layout's app bar and linear container as public final fields; subclasses pass these
 * views in, along with the binding component, root view and observed-field count for
 * ViewDataBinding.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSAppBarLayoutBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LinearLayout container;
    protected LSAppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
    }
}
