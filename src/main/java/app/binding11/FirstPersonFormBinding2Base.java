package app.binding11;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.form.validation.MultiCheckLiveData;
import app.exitinfo.viewmodel.RegisterViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout view_ls_registration_form_language that FirstPersonFormBinding2 binds; FirstPersonFormBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class FirstPersonFormBinding2Base extends ViewDataBinding {

    @NonNull
    public final EditTextWithDelayedErrorState usernameField;

    @NonNull
    public final EditTextWithSelect prefixSelect;

    @NonNull
    public final EditTextWithDelayedErrorState passwordField;

    @NonNull
    public final EditTextWithDelayedErrorState confirmPasswordField;

    @NonNull
    public final EditText emailEditText;

    @NonNull
    public final EditTextWithDelayedErrorState phoneField;

    @NonNull
    public final LinearLayout llCheckDigit;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadioButton yesRadioButton;

    @NonNull
    public final RadioButton noRadioButton;

    @NonNull
    public final RadioGroup rgLanguage;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilFirstPersonBirthdayMonth;

    @NonNull
    public final TextInputLayout tilFirstPersonOctopus;

    @NonNull
    public final TextInputLayout tilFirstPersonReferralCode;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvOctopusTip;

    @NonNull
    public final TextView tvPwStrength;

    @Nullable
    protected RegisterViewModel viewModel;

    protected FirstPersonFormBinding2Base(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithDelayedErrorState usernameField
        , EditTextWithSelect prefixSelect
        , EditTextWithDelayedErrorState passwordField
        , EditTextWithDelayedErrorState confirmPasswordField
        , EditText emailEditText
        , EditTextWithDelayedErrorState phoneField
        , LinearLayout llCheckDigit
        , LinearLayout rootLayout
        , RadioButton yesRadioButton
        , RadioButton noRadioButton
        , RadioGroup rgLanguage
        , TextInputLayout tilConfirmPassword
        , TextInputLayout tilFirstPersonBirthdayMonth
        , TextInputLayout tilFirstPersonOctopus
        , TextInputLayout tilFirstPersonReferralCode
        , TextInputLayout tilPassword
        , TextView titleText
        , TextView tvOctopusTip
        , TextView tvPwStrength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.usernameField = usernameField;
        this.prefixSelect = prefixSelect;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.emailEditText = emailEditText;
        this.phoneField = phoneField;
        this.llCheckDigit = llCheckDigit;
        this.rootLayout = rootLayout;
        this.yesRadioButton = yesRadioButton;
        this.noRadioButton = noRadioButton;
        this.rgLanguage = rgLanguage;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilFirstPersonBirthdayMonth = tilFirstPersonBirthdayMonth;
        this.tilFirstPersonOctopus = tilFirstPersonOctopus;
        this.tilFirstPersonReferralCode = tilFirstPersonReferralCode;
        this.tilPassword = tilPassword;
        this.titleText = titleText;
        this.tvOctopusTip = tvOctopusTip;
        this.tvPwStrength = tvPwStrength;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FirstPersonFormBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FirstPersonFormBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FirstPersonFormBinding2Base>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_language, root, attachToRoot, component);
    }

    @NonNull
    public static FirstPersonFormBinding2Base inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FirstPersonFormBinding2Base inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FirstPersonFormBinding2Base>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_language, null, false, component);
    }

    public static FirstPersonFormBinding2Base bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FirstPersonFormBinding2Base bind(@NonNull View view, @Nullable Object component) {
        return (FirstPersonFormBinding2Base) bind(component, view, com.fenbetec.mtrmobile.R.layout.view_ls_registration_form_language);
    }

}
