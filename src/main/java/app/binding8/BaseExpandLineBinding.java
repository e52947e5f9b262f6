package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout cell_ls_rail_line_list_item that ExpandLineBinding binds; ExpandLineBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseExpandLineBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivExpand;

    @NonNull
    public final android.widget.TextView tvLine;

    protected BaseExpandLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivExpand
        , android.widget.TextView tvLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExpand = ivExpand;
        this.tvLine = tvLine;
    }

    @NonNull
    public static BaseExpandLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseExpandLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseExpandLineBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_rail_line_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static BaseExpandLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseExpandLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseExpandLineBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_rail_line_list_item, null, false, component);
    }

    public static BaseExpandLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseExpandLineBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseExpandLineBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.cell_ls_rail_line_list_item);
    }

}
