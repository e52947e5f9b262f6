/*
 * Declares the data-binding base for the code-verification screen. It holds final references to
 * its four digit fields, footer button, resend views and container, plus a bindable
 * SmsVerificationViewModel that VerifyCodeBindingImpl sets and binds.
 */
package app.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import verification.SmsVerificationViewModel;

public abstract class VerifyCodeBinding extends ViewDataBinding {
  @Bindable
  protected SmsVerificationViewModel mViewModel;

  /**
   * Parameters map by position: code0 to code3 become codeDigit1 to codeDigit4, llResend
   * resendLayout, mainContainer containerLayout, tvResendCountDown expireMessageText and
   * tvResendStatus resendButtonText. VerifyCodeBindingImpl relies on this order when it passes
   * slots of its bindings array.
   */
  protected VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bottomSection, LSFooterActionButton footerButton, EditText code0,
      EditText code1, EditText code2, EditText code3, LinearLayout llResend,
      FrameLayout mainContainer, TextView tvResendCountDown, TextView tvResendStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.footerButton = footerButton;
    this.codeDigit1 = code0;
    this.codeDigit2 = code1;
    this.codeDigit3 = code2;
    this.codeDigit4 = code3;
    this.resendLayout = llResend;
    this.containerLayout = mainContainer;
    this.expireMessageText = tvResendCountDown;
    this.resendButtonText = tvResendStatus;
  }

  /**
   * In VerifyCodeBindingImpl this also sets the model's dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SmsVerificationViewModel viewModel);

  public final ShadowLayout bottomSection;

  public final LSFooterActionButton footerButton;

  public final EditText codeDigit1;

  public final EditText codeDigit2;

  public final EditText codeDigit3;

  public final EditText codeDigit4;

  public final LinearLayout resendLayout;

  public final FrameLayout containerLayout;

  public final TextView expireMessageText;

  public final TextView resendButtonText;
}
