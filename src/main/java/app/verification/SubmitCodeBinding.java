/*
 * Declares the data-binding base for a code-entry screen. It holds final references to the
 * screen's views and a bindable SmsVerificationViewModel, and leaves setViewModel to subclasses.
 * The constructor hands the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view.
 */
package app.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import verification.SmsVerificationViewModel;

public abstract class SubmitCodeBinding extends ViewDataBinding {
  /**
   * Marked bindable, so a change to it can be announced through notifyPropertyChanged.
   */
  @Bindable
  protected SmsVerificationViewModel mViewModel;

  /**
   * Views are matched by position, not by name: code0 to code3 become codeDigit1 to codeDigit4,
   * imMobileNo logoImage, tvPhoneNotCorrect subtitleText, buttonLayout keypadLayout, inputLayout
   * actionsLayout, tvInvitationMessage hintText and tvPhoneNo errorText. A subclass must therefore
   * pass its views in exactly this order.
   */
  protected SubmitCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bottomSection, LSFooterActionButton footerButton, EditText code0, EditText code1,
      EditText code2, EditText code3, ImageView imMobileNo, TextView tvPhoneNotCorrect,
      LinearLayout buttonLayout, LinearLayout inputLayout, TextView tvInvitationMessage,
      TextView tvPhoneNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.footerButton = footerButton;
    this.codeDigit1 = code0;
    this.codeDigit2 = code1;
    this.codeDigit3 = code2;
    this.codeDigit4 = code3;
    this.logoImage = imMobileNo;
    this.subtitleText = tvPhoneNotCorrect;
    this.keypadLayout = buttonLayout;
    this.actionsLayout = inputLayout;
    this.hintText = tvInvitationMessage;
    this.errorText = tvPhoneNo;
  }

  public abstract void setViewModel(@Nullable SmsVerificationViewModel viewModel);

  public final ShadowLayout bottomSection;

  public final LSFooterActionButton footerButton;

  public final EditText codeDigit1;

  public final EditText codeDigit2;

  public final EditText codeDigit3;

  public final EditText codeDigit4;

  public final ImageView logoImage;

  public final TextView subtitleText;

  public final LinearLayout keypadLayout;

  public final LinearLayout actionsLayout;

  public final TextView hintText;

  public final TextView errorText;
}
