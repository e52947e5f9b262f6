package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ContainerBindingImpl binds; ContainerBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ContainerBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerLayout;
    /** The station list adapter reads the same layout as container. */
    public final android.widget.LinearLayout container;

    protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.container = containerLayout;
    }

}
