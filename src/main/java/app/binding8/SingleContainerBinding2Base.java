package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout cell_ls_transit_eta_no_route that SingleContainerBinding2 binds; SingleContainerBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SingleContainerBinding2Base extends ViewDataBinding {

    protected SingleContainerBinding2Base(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SingleContainerBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleContainerBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SingleContainerBinding2Base>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_transit_eta_no_route, root, attachToRoot, component);
    }

    @NonNull
    public static SingleContainerBinding2Base inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleContainerBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SingleContainerBinding2Base>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_transit_eta_no_route, null, false, component);
    }

    public static SingleContainerBinding2Base bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleContainerBinding2Base bind(@NonNull View view, @Nullable Object component) {
        return (SingleContainerBinding2Base) bind(component, view, com.fenbetec.mtrmobile.R.layout.cell_ls_transit_eta_no_route);
    }

}
