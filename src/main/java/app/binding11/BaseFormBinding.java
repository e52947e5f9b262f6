/*
 * Declares the abstract base of a data-binding class for a registration form. A subclass
 * constructor passes the views in once, and they are kept in final public fields: a month picker,
 * three delayed-error text inputs, four text input layouts and a label. The viewModel field is
 * held for subclasses, which assign it through the abstract setViewModel.
 */
package app.binding11;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

public abstract class BaseFormBinding extends ViewDataBinding  {

    public final EditTextWithSelect birthdayMonthSelect;
    public final EditTextWithDelayedErrorState languageSelect;
    public final EditTextWithDelayedErrorState referralCodeInput;
    public final EditTextWithDelayedErrorState octopusInput;
    public final TextInputLayout passwordLayout;

    public final TextInputLayout confirmPasswordLayout;

    public final TextInputLayout octopusLayout;

    public final TextInputLayout checkDigitLayout;

    public final TextView firstPersonLabel;
    /**
     * Subclasses assign this in setViewModel, and their bindings read it.
     */
    protected RegisterViewModel viewModel;
    protected String labelText;

    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding, then
     * stores each view. The referralEidtText and octopusEditText arguments land in
     * referralCodeInput and octopusInput.
     */
    protected BaseFormBinding(Object bindingComponent, View root, int localFieldCount
            , EditTextWithSelect birthdayMonthSelect, EditTextWithDelayedErrorState languageSelect, EditTextWithDelayedErrorState referralEidtText
            , EditTextWithDelayedErrorState octopusEditText, TextInputLayout passwordLayout, TextInputLayout confirmPasswordLayout, TextInputLayout octopusLayout, TextInputLayout checkDigitLayout
            , TextView firstPersonLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.birthdayMonthSelect = birthdayMonthSelect;
        this.languageSelect = languageSelect;
        this.referralCodeInput = referralEidtText;
        this.octopusInput = octopusEditText;
        this.passwordLayout = passwordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.octopusLayout = octopusLayout;
        this.checkDigitLayout = checkDigitLayout;
        this.firstPersonLabel = firstPersonLabel;
    }
    /**
     * Implementations store the model and schedule a rebind so the bound views pick up its values.
     */
    public abstract void setViewModel(RegisterViewModel viewModel);
}
