/*
 * Base binding for the registration form, exposing its inputs, gender radios, wrapper, containers
 * and text views as final fields for the generated subclass to fill. It also holds the view model,
 * an error message and a maximum length; the subclass supplies setViewModel and setErrorMessage,
 * and getErrorMessage reads back whatever text is stored in errorText.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class RegisterFormBinding extends ViewDataBinding {

    public final ImageView logoView;
    public final TextView headerText;
    public final V3EditTextWithDelayedErrorState nameInput;

    public final V3EditTextWithDelayedErrorState emailInput;
    public final V3EditTextWithDelayedErrorState phoneInput;

    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;

    public final RoundWrapperView formWrapper;
    public final RadioGroup genderGroup;
    public final FrameLayout submitContainer;
    public final LinearLayout formLayout;

    public final TextView hintText;
    public final TextView labelText;
    public final TextView footerText;
    public final TextView actionText;

    protected RegisterViewModel viewModel;

    /**
     * Nothing in this class writes it, so getErrorMessage returns null until something, such as an
     * implementation of setErrorMessage, stores text here.
     */
    protected String errorText;

    /**
     * Has no setter or getter in this class.
     */
    protected Integer maxLength;

    /**
     * Each view parameter is assigned to the field of the same name; several share a type, so a
     * subclass that passes views out of this order would bind the wrong view with no cast error.
     */
    protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView logoView, TextView headerText, V3EditTextWithDelayedErrorState nameInput
            , V3EditTextWithDelayedErrorState emailInput, V3EditTextWithDelayedErrorState phoneInput
            , RadioButton maleRadio, RadioButton femaleRadio
            , RoundWrapperView formWrapper, RadioGroup genderGroup, FrameLayout submitContainer, LinearLayout formLayout
            , TextView hintText, TextView labelText, TextView footerText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.headerText = headerText;
        this.nameInput = nameInput;

        this.emailInput = emailInput;
        this.phoneInput = phoneInput;

        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;

        this.formWrapper = formWrapper;
        this.genderGroup = genderGroup;
        this.submitContainer = submitContainer;
        this.formLayout = formLayout;

        this.hintText = hintText;
        this.labelText = labelText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(RegisterViewModel vm);
    public abstract void setErrorMessage(String message);

    /**
     * Returns the stored text as is, null included.
     */
    public String getErrorMessage() {
        return errorText;
    }
}
