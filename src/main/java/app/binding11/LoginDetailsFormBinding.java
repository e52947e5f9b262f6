/*
 * Declares the abstract binding for the login-details form: username, password, confirm-password
 * and an additional field as EditTextWithDelayedErrorState, a plain EditText for email, a prefix
 * picker, a radio group with two buttons, wrapping layouts and three text views. The constructor
 * stores every view reference once in a final field. A subclass supplies both the views and the
 * behaviour of setViewModel.
 */
package app.binding11;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class LoginDetailsFormBinding extends ViewDataBinding {
    @Nullable
    protected RegisterViewModel viewModel;
    @NonNull
    public final EditTextWithDelayedErrorState confirmPasswordField;
    @NonNull
    public final EditTextWithSelect prefixSelect;
    @NonNull
    public final EditTextWithDelayedErrorState passwordField;
    @NonNull
    public final EditTextWithDelayedErrorState usernameField;
    /**
     * The only text field here typed as a plain EditText rather than
     * EditTextWithDelayedErrorState.
     */
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final EditTextWithDelayedErrorState additionalField;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextInputLayout confirmPasswordLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout usernameLayout;
    @NonNull
    public final TextInputLayout additionalLayout;
    @NonNull
    public final TextView fmLsFormTitle;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and it is passed
     * straight to ViewDataBinding. The view arguments must arrive in the listed order, because
     * each is assigned to the field of the same name.
     */
    protected LoginDetailsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditTextWithDelayedErrorState confirmPasswordField, EditTextWithSelect prefixSelect, EditTextWithDelayedErrorState passwordField, EditTextWithDelayedErrorState usernameField, EditText emailEditText, EditTextWithDelayedErrorState additionalField, LinearLayout firstLayout, LinearLayout secondLayout, RadioButton firstRadioButton, RadioButton secondRadioButton, RadioGroup radioGroup, TextInputLayout confirmPasswordLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout usernameLayout, TextInputLayout additionalLayout, TextView fmLsFormTitle, TextView secondTextView, TextView thirdTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordField = confirmPasswordField;
        this.prefixSelect = prefixSelect;
        this.passwordField = passwordField;
        this.usernameField = usernameField;
        this.emailEditText = emailEditText;
        this.additionalField = additionalField;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.usernameLayout = usernameLayout;
        this.additionalLayout = additionalLayout;
        this.fmLsFormTitle = fmLsFormTitle;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * RegistrationFormBinding calls this with its own view model whenever that model changes or
     * the parent is fully invalidated.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);

}
