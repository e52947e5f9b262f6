package app.binding8;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout fragment_ls_point_earning_latest_promotion_offer_cell that ImageTitleItemBinding binds; ImageTitleItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class IconTextBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivImage
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_point_earning_latest_promotion_offer_cell, root, attachToRoot, component);
    }

    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_point_earning_latest_promotion_offer_cell, null, false, component);
    }

    public static IconTextBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconTextBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (IconTextBinding2) bind(component, view, com.fenbetec.mtrmobile.R.layout.fragment_ls_point_earning_latest_promotion_offer_cell);
    }

}
