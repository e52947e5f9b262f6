/*
 * Declares the public view handles and the ChangePasswordViewModel slot for a form with two
 * password fields, their input layouts, rule, hint and strength texts, a title, an app bar and a
 * footer button. PasswordFormBindingImpl locates these views, passes them in the declared order
 * and implements setViewModel to mark the binding dirty and request a rebind.
 */
package app.binding.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.viewmodel2.ChangePasswordViewModel;

public abstract class PasswordFormBindingBase extends ViewDataBinding {



    // variables
    protected ChangePasswordViewModel viewModel;


    // views
    public final LSAppBar appBar;
    /**
     * Every view reference is final, assigned once in the constructor and read directly by
     * callers.
     */
    public final LSFooterActionButton footerButton;
    public final LinearLayout passwordRuleLayout;
    public final LinearLayout rootLayout;
    /**
     * The subclass gives passwordField and confirmPasswordField their own filters, text watcher
     * and validation message; nothing here ties them together.
     */
    public final V3EditTextWithDelayedErrorState passwordField;
    public final V3EditTextWithDelayedErrorState confirmPasswordField;
    public final TextInputLayout passwordInputLayout;
    public final TextInputLayout confirmPasswordInputLayout;
    public final TextView confirmPasswordNotSameText;
    public final TextView passwordStrengthText;
    public final TextView passwordHintText;
    public final TextView passwordRuleText;
    public final TextView titleText;



    /**
     * The thirteen views are stored exactly as passed, with no null checks, so argument order is
     * the only link between a parameter and the layout view it names. _localFieldCount goes
     * unchanged to ViewDataBinding; PasswordFormBindingImpl passes 7, one per observed LiveData.
     */
    protected PasswordFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerButton
        , LinearLayout passwordRuleLayout
        , LinearLayout rootLayout
        , V3EditTextWithDelayedErrorState passwordField
        , V3EditTextWithDelayedErrorState confirmPasswordField
        , TextInputLayout passwordInputLayout
        , TextInputLayout confirmPasswordInputLayout
        , TextView confirmPasswordNotSameText
        , TextView passwordStrengthText
        , TextView passwordHintText
        , TextView passwordRuleText
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        // set data
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.passwordRuleLayout = passwordRuleLayout;
        this.rootLayout = rootLayout;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.passwordInputLayout = passwordInputLayout;
        this.confirmPasswordInputLayout = confirmPasswordInputLayout;
        this.confirmPasswordNotSameText = confirmPasswordNotSameText;
        this.passwordStrengthText = passwordStrengthText;
        this.passwordHintText = passwordHintText;
        this.passwordRuleText = passwordRuleText;
        this.titleText = titleText;
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                              Setter                            |
    // |                                                                |
    // +----------------------------------------------------------------+
    public abstract void setViewModel(ChangePasswordViewModel value);

}
