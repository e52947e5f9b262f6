/*
 * Declares the typed view handles a data-bound SMS verification screen exposes: a submit button,
 * an onboarding card, four code inputs, a resend button, a container and two text views, plus the
 * view model they are bound to. A concrete subclass finds these views in the inflated layout,
 * passes them to the constructor and pushes view model values into them.
 */
package verification.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.uicomponent.LSMobileResendButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard;

import verification.SmsVerificationViewModel;

public abstract class MobileVerificationBinding extends ViewDataBinding {
    public final Button submitButton;

    public final LSOnboardCard onboardCard;

    public final EditText codeDigit1Input;

    public final EditText codeDigit2Input;

    public final EditText codeDigit3Input;

    public final EditText codeDigit4Input;

    public final LSMobileResendButton resendButton;

    public final FrameLayout containerLayout;

    public final TextView expireMessage;

    public final TextView statusText;

    /**
     * Set through the subclass's setter and protected so the subclass's binding pass and text
     * listeners can read it directly; null until a view model is supplied.
     */
    protected SmsVerificationViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the view arguments
     * are stored as given in the public final fields.
     */
    protected MobileVerificationBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final Button submitButton,
            final LSOnboardCard onboardCard,
            final EditText codeDigit1Input,
            final EditText codeDigit2Input,
            final EditText codeDigit3Input,
            final EditText codeDigit4Input,
            final LSMobileResendButton resendButton,
            final FrameLayout containerLayout,
            final TextView expireMessage,
            final TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.onboardCard = onboardCard;
        this.codeDigit1Input = codeDigit1Input;
        this.codeDigit2Input = codeDigit2Input;
        this.codeDigit3Input = codeDigit3Input;
        this.codeDigit4Input = codeDigit4Input;
        this.resendButton = resendButton;
        this.containerLayout = containerLayout;
        this.expireMessage = expireMessage;
        this.statusText = statusText;
    }
}
