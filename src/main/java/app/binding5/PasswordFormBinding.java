/*
 * Holds the typed views of a password change screen, plus the bindable ChangePasswordViewModel.
 * The views are two app bars, a footer action button, password and confirm fields with their input
 * layouts, a strength label, a title and several containers. The constructor stores each view it
 * is handed, while PasswordFormBindingImpl decides which mapped view fills which field and does
 * all the binding.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.viewmodel2.ChangePasswordViewModel;

public abstract class PasswordFormBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar1;

    @NonNull
    public final LSAppBar appBar2;

    @NonNull
    public final LSFooterActionButton footerButton;

    /**
     * The subclass shows this layout only while the confirm-password text is non-empty.
     */
    @NonNull
    public final LinearLayout emptyStateLayout;

    /**
     * The subclass makes this visible while viewModel.success is false, and gives rootFrame the
     * opposite visibility.
     */
    @NonNull
    public final LinearLayout strengthContainer;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Its text is two-way bound to viewModel.password, and confirmField's text is bound to
     * viewModel.confirmPassword.
     */
    @NonNull
    public final EditTextWithDelayedErrorState passwordField;

    @NonNull
    public final EditTextWithDelayedErrorState confirmField;

    @NonNull
    public final TextInputLayout confirmLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView passwordStrength;

    @NonNull
    public final TextView titleText;

    /**
     * PasswordFormBindingImpl.setViewModel assigns this field, and each binding pass and both
     * inverse text listeners read it.
     */
    @androidx.databinding.Bindable
    protected ChangePasswordViewModel mViewModel;

    protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LSAppBar appBar1, LSAppBar appBar2, LSFooterActionButton footerButton,
                                  LinearLayout emptyStateLayout, LinearLayout strengthContainer,
                                  FrameLayout rootFrame, EditTextWithDelayedErrorState passwordField,
                                  EditTextWithDelayedErrorState confirmField,
                                  TextInputLayout confirmLayout, TextInputLayout passwordLayout,
                                  TextView passwordStrength, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar1 = appBar1;
        this.appBar2 = appBar2;
        this.footerButton = footerButton;
        this.emptyStateLayout = emptyStateLayout;
        this.strengthContainer = strengthContainer;
        this.rootFrame = rootFrame;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.confirmLayout = confirmLayout;
        this.passwordLayout = passwordLayout;
        this.passwordStrength = passwordStrength;
        this.titleText = titleText;
    }

}
