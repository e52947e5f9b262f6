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
 * The view references and variables of the layout cell_station_list_header1 that SortItemBinding binds; SortItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseSortItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnSort;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final android.view.View line;

    protected BaseSortItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnSort
        , android.widget.ImageView image
        , android.widget.TextView label
        , android.view.View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSort = btnSort;
        this.image = image;
        this.label = label;
        this.line = line;
    }

    @NonNull
    public static BaseSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseSortItemBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_station_list_header1, root, attachToRoot, component);
    }

    @NonNull
    public static BaseSortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseSortItemBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_station_list_header1, null, false, component);
    }

    public static BaseSortItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseSortItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseSortItemBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.cell_station_list_header1);
    }

}
