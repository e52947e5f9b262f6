package app.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import callback.CheckedChangeListener;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import app.exitinfo.viewmodel.RegisterViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout fragment_ls_registration_form that RegistrationFormBinding binds; RegistrationFormBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RegistrationBindingBase extends ViewDataBinding {

    @NonNull
    public final FirstPersonFormBinding firstPersonForm;

    @NonNull
    public final LoginDetailsFormBinding loginDetailsForm;

    @NonNull
    public final BaseFormBinding baseForm;

    @NonNull
    public final Button icSubmit;

    @NonNull
    public final ImageView ivRegBack;

    @NonNull
    public final TextView ivRegTitle;

    @NonNull
    public final FrameLayout octopusLayout;

    @NonNull
    public final TextView tvReTc;

    @NonNull
    public final TextView tvOptInMallTransitOptin;

    @Nullable
    protected RegisterViewModel viewModel;

    protected RegistrationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FirstPersonFormBinding firstPersonForm
        , LoginDetailsFormBinding loginDetailsForm
        , BaseFormBinding baseForm
        , Button icSubmit
        , ImageView ivRegBack
        , TextView ivRegTitle
        , FrameLayout octopusLayout
        , TextView tvReTc
        , TextView tvOptInMallTransitOptin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPersonForm = firstPersonForm;
        this.loginDetailsForm = loginDetailsForm;
        this.baseForm = baseForm;
        this.icSubmit = icSubmit;
        this.ivRegBack = ivRegBack;
        this.ivRegTitle = ivRegTitle;
        this.octopusLayout = octopusLayout;
        this.tvReTc = tvReTc;
        this.tvOptInMallTransitOptin = tvOptInMallTransitOptin;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RegistrationBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegistrationBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RegistrationBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_registration_form, root, attachToRoot, component);
    }

    @NonNull
    public static RegistrationBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegistrationBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RegistrationBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_registration_form, null, false, component);
    }

    public static RegistrationBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (RegistrationBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.fragment_ls_registration_form);
    }

}
