/*
 * Holds the views of a four-field code entry screen and the nullable VerificationCodeViewModel
 * behind them. The views are a submit button, a card, four EditText inputs, a resend button, a
 * container, expiry text and error text. OnboardVerificationBinding passes the views in from its
 * view mapping and writes viewModel in setViewModel. Its bind pass reads the view model's LiveData
 * and ObservableBoolean fields to drive these views.
 */
package app.ui.onboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import verification.VerificationCodeViewModel;

import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.uicomponent.LSMobileResendButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard;

public abstract class OnboardVerificationBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LSOnboardCard cardLayout;
    @NonNull
    public final EditText inputField1;
    @NonNull
    public final EditText inputField2;
    @NonNull
    public final EditText inputField3;
    @NonNull
    public final EditText inputField4;
    @NonNull
    public final LSMobileResendButton resendButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView errorText;
    /**
     * The inverse text listeners read this field on every change; while it is null, typed text is
     * not stored anywhere.
     */
    @Nullable
    protected VerificationCodeViewModel viewModel;

    /**
     * Parameter order differs from slot order: OnboardVerificationBinding passes slots 8, 9, 3, 4,
     * 5, 6, 7, 0, 1, 2.
     */
    protected OnboardVerificationBaseBinding(Object bindingComponent, View root, int localFieldCount
          , Button submitButton
          , LSOnboardCard cardLayout
          , EditText inputField1
          , EditText inputField2
          , EditText inputField3
          , EditText inputField4
          , LSMobileResendButton resendButton
          , FrameLayout container
          , TextView expireText
          , TextView errorText
) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.cardLayout = cardLayout;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.resendButton = resendButton;
        this.container = container;
        this.expireText = expireText;
        this.errorText = errorText;
    }

}
