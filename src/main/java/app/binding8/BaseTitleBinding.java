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
 * The view references and variables of the layout v3_cell_homepage_search_section_title that TitleBinding binds; TitleBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleV;
    /** The same view, read under this name too. */
    public final android.widget.TextView titleText;

    protected BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleV = titleV;
        this.titleText = this.titleV;
    }

    @NonNull
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseTitleBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_cell_homepage_search_section_title, root, attachToRoot, component);
    }

    @NonNull
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseTitleBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_cell_homepage_search_section_title, null, false, component);
    }

    public static BaseTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseTitleBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_cell_homepage_search_section_title);
    }

}
