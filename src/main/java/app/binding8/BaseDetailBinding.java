package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lihang.ShadowLayout;
import adapters.BindingAdapters;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout cell_next_bus_transit_eta_fare that DetailRowBinding2 binds; DetailRowBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueView;

    @Nullable
    protected String title;

    @Nullable
    protected String value;

    @Nullable
    protected boolean expanded;

    @Nullable
    protected boolean selected;

    @Nullable
    protected String subtitle;

    protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ShadowLayout shadowLayout
        , TextView subtitleView
        , View dividerView
        , TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.shadowLayout = shadowLayout;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.valueView = valueView;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setValue(@Nullable String value);

    @Nullable
    public String getValue() {
        return value;
    }

    public abstract void setExpanded(@Nullable boolean expanded);

    @Nullable
    public boolean getExpanded() {
        return expanded;
    }

    public abstract void setSelected(@Nullable boolean selected);

    @Nullable
    public boolean getSelected() {
        return selected;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_next_bus_transit_eta_fare, root, attachToRoot, component);
    }

    @NonNull
    public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_next_bus_transit_eta_fare, null, false, component);
    }

    public static BaseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseDetailBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.cell_next_bus_transit_eta_fare);
    }

}
