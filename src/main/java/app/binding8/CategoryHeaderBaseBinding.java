package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_point_earning_latest_promotion_category that CategoryHeaderBinding binds; CategoryHeaderBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CategoryHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llTitle;

    @NonNull
    public final android.widget.TextView tvBtnSeeAll;

    @NonNull
    public final android.widget.TextView tvCategoryName;

    protected CategoryHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTitle
        , android.widget.TextView tvBtnSeeAll
        , android.widget.TextView tvCategoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTitle = llTitle;
        this.tvBtnSeeAll = tvBtnSeeAll;
        this.tvCategoryName = tvCategoryName;
    }

    @NonNull
    public static CategoryHeaderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryHeaderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryHeaderBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_category, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryHeaderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CategoryHeaderBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_category, null, false, component);
    }

    public static CategoryHeaderBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryHeaderBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (CategoryHeaderBaseBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_point_earning_latest_promotion_category);
    }

}
