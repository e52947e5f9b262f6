package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import binding.TextBindingAdapter;
import app.priredor.WelraRiaListViewModel;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout view_ls_shop_menu_header that ChooseStationBinding binds; ChooseStationBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ModelLinearTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnChooseStation;

    @NonNull
    public final android.widget.TextView label;

    @Nullable
    protected WelraRiaListViewModel mViewModel;

    protected ModelLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnChooseStation
        , android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChooseStation = btnChooseStation;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable WelraRiaListViewModel viewModel);

    @Nullable
    public WelraRiaListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ModelLinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModelLinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModelLinearTextBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_shop_menu_header, root, attachToRoot, component);
    }

    @NonNull
    public static ModelLinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModelLinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ModelLinearTextBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_shop_menu_header, null, false, component);
    }

    public static ModelLinearTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModelLinearTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ModelLinearTextBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.view_ls_shop_menu_header);
    }

}
