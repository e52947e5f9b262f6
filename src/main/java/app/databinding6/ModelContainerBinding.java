package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.mall.MallDetailViewModel;

/**
 * The binding of the included layout view_ls_mall_menu_header: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class ModelContainerBinding extends ViewDataBinding {

    @Nullable
    protected MallDetailViewModel mModel;

    protected ModelContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable MallDetailViewModel model);

    @Nullable
    public MallDetailViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ModelContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ModelContainerBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_mall_menu_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModelContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ModelContainerBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_mall_menu_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ModelContainerBinding bind(@NonNull View view) {
        return (ModelContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.view_ls_mall_menu_header);
    }

}
