package app.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.binding.checkbox.DrawableUtils;
import app.exitinfo.viewmodel.RegisterViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout v3_fragment_registration_step_3 that PasswordSetupBindingImpl binds; PasswordSetupBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class PasswordSetupBinding extends PersonInfoFormBindingBase {

    @NonNull
    public final android.widget.ImageView backButton;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.LinearLayout llPasswordRule;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView progressV;

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    @NonNull
    public final android.widget.LinearLayout stepTitle;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState firstInput;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState secondInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilConfirmPassword;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPassword;

    @NonNull
    public final android.widget.TextView tvConfirmPasswordNotSame;

    @NonNull
    public final android.widget.TextView tvPwStrength;

    @NonNull
    public final android.widget.TextView label1;

    @NonNull
    public final android.widget.TextView label2;

    @Nullable
    protected RegisterViewModel viewModel;

    @Nullable
    protected Integer stepIndex;

    protected PasswordSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView titleView
        , android.widget.LinearLayout llPasswordRule
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView progressV
        , android.widget.FrameLayout rootFrame
        , android.widget.LinearLayout stepTitle
        , com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState firstInput
        , com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState secondInput
        , com.google.android.material.textfield.TextInputLayout tilConfirmPassword
        , com.google.android.material.textfield.TextInputLayout tilPassword
        , android.widget.TextView tvConfirmPasswordNotSame
        , android.widget.TextView tvPwStrength
        , android.widget.TextView label1
        , android.widget.TextView label2) {
        // The registration's password step reads it as the two-input form it is.
        super(_bindingComponent, _root, _localFieldCount, backButton, titleView, llPasswordRule, progressV, rootFrame,
                stepTitle, firstInput, secondInput, tilPassword, tilConfirmPassword, tvConfirmPasswordNotSame,
                tvPwStrength, label1, label2);
        this.backButton = backButton;
        this.titleView = titleView;
        this.llPasswordRule = llPasswordRule;
        this.progressV = progressV;
        this.rootFrame = rootFrame;
        this.stepTitle = stepTitle;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilPassword = tilPassword;
        this.tvConfirmPasswordNotSame = tvConfirmPasswordNotSame;
        this.tvPwStrength = tvPwStrength;
        this.label1 = label1;
        this.label2 = label2;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setTitleRes(@Nullable Integer titleRes);

    @Nullable
    public Integer getTitleRes() {
        return stepIndex;
    }

    @NonNull
    public static PasswordSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PasswordSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PasswordSetupBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_3, root, attachToRoot, component);
    }

    @NonNull
    public static PasswordSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PasswordSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PasswordSetupBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_3, null, false, component);
    }

    public static PasswordSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PasswordSetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (PasswordSetupBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_fragment_registration_step_3);
    }

}
