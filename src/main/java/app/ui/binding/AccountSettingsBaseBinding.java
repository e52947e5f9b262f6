/*
 * Holds typed references to the views of the account settings screen, so callers can reach each
 * row container, label, the app bar and the toggle without looking views up by id. A concrete
 * subclass finds the views in the inflated layout and passes them up through the single
 * constructor. The fields are final, so each one is fixed for the life of the binding. No binding
 * variable is declared, so the screen's behaviour is wired by code that uses these fields rather
 * than by layout expressions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import utilV2.CustomToggleButtonV2;

public abstract class AccountSettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout accountCancellationContainer;
    @NonNull
    public final LinearLayout changePasswordContainer;
    @NonNull
    public final LinearLayout touchIdContainer;
    @NonNull
    public final LinearLayout editMobileContainer;
    @NonNull
    public final LinearLayout editOctopusContainer;
    @NonNull
    public final LinearLayout editProfileContainer;
    @NonNull
    public final LinearLayout savedPaymentTokenContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomToggleButtonV2 touchIdSwitch;
    @NonNull
    public final TextView accountCancellationLabel;
    @NonNull
    public final TextView changePasswordLabel;
    @NonNull
    public final TextView editMobileLabel;
    @NonNull
    public final TextView editOctopusLabel;
    @NonNull
    public final TextView editProfileLabel;
    @NonNull
    public final TextView savedPaymentTokenLabel;


    /**
     * Forwards the binding component, root view and count of observed fields to ViewDataBinding,
     * then only assigns fields. Several parameters share the LinearLayout or TextView type, so a
     * subclass must pass each view in exactly this order; a swapped argument still compiles but
     * leaves a field pointing at the wrong view.
     */
    protected AccountSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, LinearLayout accountCancellationContainer, LinearLayout changePasswordContainer, LinearLayout touchIdContainer, LinearLayout editMobileContainer, LinearLayout editOctopusContainer, LinearLayout editProfileContainer, LinearLayout savedPaymentTokenContainer, LinearLayout rootLayout, CustomToggleButtonV2 touchIdSwitch, TextView accountCancellationLabel, TextView changePasswordLabel, TextView editMobileLabel, TextView editOctopusLabel, TextView editProfileLabel, TextView savedPaymentTokenLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.accountCancellationContainer = accountCancellationContainer;
        this.changePasswordContainer = changePasswordContainer;
        this.touchIdContainer = touchIdContainer;
        this.editMobileContainer = editMobileContainer;
        this.editOctopusContainer = editOctopusContainer;
        this.editProfileContainer = editProfileContainer;
        this.savedPaymentTokenContainer = savedPaymentTokenContainer;
        this.rootLayout = rootLayout;
        this.touchIdSwitch = touchIdSwitch;
        this.accountCancellationLabel = accountCancellationLabel;
        this.changePasswordLabel = changePasswordLabel;
        this.editMobileLabel = editMobileLabel;
        this.editOctopusLabel = editOctopusLabel;
        this.editProfileLabel = editProfileLabel;
        this.savedPaymentTokenLabel = savedPaymentTokenLabel;

    }

}
