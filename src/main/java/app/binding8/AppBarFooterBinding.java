package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_octopus_success that SuccessMessageBinding binds; SuccessMessageBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AppBarFooterBinding extends ViewDataBinding {
    /** The footer button is read under this name too. */
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton btnFooter;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton submitBtn;

    @NonNull
    public final TextView successDetail;

    @NonNull
    public final TextView successMsg;

    protected AppBarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton submitBtn
        , TextView successDetail
        , TextView successMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFooter = submitBtn;
        this.appBar = appBar;
        this.submitBtn = submitBtn;
        this.successDetail = successDetail;
        this.successMsg = successMsg;
    }

    @NonNull
    public static AppBarFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppBarFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppBarFooterBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_octopus_success, root, attachToRoot, component);
    }

    @NonNull
    public static AppBarFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppBarFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AppBarFooterBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_octopus_success, null, false, component);
    }

    public static AppBarFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppBarFooterBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_octopus_success);
    }

}
