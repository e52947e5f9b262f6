package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_point_earning_latest_promotion_header_n_description that DescriptionBinding binds; DescriptionBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ControlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView tvDescription;

    @NonNull
    public final android.widget.TextView tvHeader;

    protected ControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView tvDescription
        , android.widget.TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static ControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControlBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_header_n_description, root, attachToRoot, component);
    }

    @NonNull
    public static ControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControlBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_header_n_description, null, false, component);
    }

    public static ControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControlBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_header_n_description);
    }

}
