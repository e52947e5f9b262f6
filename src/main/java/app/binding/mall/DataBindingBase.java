package app.binding.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout activity_ls_mall_about_us that MallInfoBinding binds; MallInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;

    @NonNull
    public final android.widget.ImageView photoImage;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView addressText;

    @NonNull
    public final android.widget.TextView addressLabel;

    @NonNull
    public final android.widget.TextView customerServiceText;

    @NonNull
    public final android.widget.TextView customerServiceLabel;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView descriptionLabel;

    @NonNull
    public final android.widget.TextView leasingText;

    @NonNull
    public final android.widget.TextView leasingLabel;

    @NonNull
    public final android.widget.TextView serviceText;

    @NonNull
    public final android.widget.TextView serviceLabel;

    @NonNull
    public final android.widget.TextView headerTitleText;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Nullable
    protected app.mall2.MallViewModel viewModel;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar
        , android.widget.ImageView photoImage
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView addressText
        , android.widget.TextView addressLabel
        , android.widget.TextView customerServiceText
        , android.widget.TextView customerServiceLabel
        , android.widget.TextView descriptionText
        , android.widget.TextView descriptionLabel
        , android.widget.TextView leasingText
        , android.widget.TextView leasingLabel
        , android.widget.TextView serviceText
        , android.widget.TextView serviceLabel
        , android.widget.TextView headerTitleText
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.photoImage = photoImage;
        this.rootLayout = rootLayout;
        this.addressText = addressText;
        this.addressLabel = addressLabel;
        this.customerServiceText = customerServiceText;
        this.customerServiceLabel = customerServiceLabel;
        this.descriptionText = descriptionText;
        this.descriptionLabel = descriptionLabel;
        this.leasingText = leasingText;
        this.leasingLabel = leasingLabel;
        this.serviceText = serviceText;
        this.serviceLabel = serviceLabel;
        this.headerTitleText = headerTitleText;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable app.mall2.MallViewModel viewModel);

    @Nullable
    public app.mall2.MallViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DataBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_about_us, root, attachToRoot, component);
    }

    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DataBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_about_us, null, false, component);
    }

    public static DataBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DataBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (DataBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_about_us);
    }

}
