/*
 * Holds typed references to the views of the four-digit code verification screen and to the view
 * model they display, so callers reach each view without looking it up by id. A subclass resolves
 * the views from the root and passes them to the protected constructor, together with the binding
 * component, root view and observed-field count the ViewDataBinding superclass needs. It also
 * supplies setViewModel, so everything about when and how values reach these views lives in the
 * subclass.
 */
package app.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import verification.VerificationCodeViewModel;

public abstract class CodeVerifyBaseBinding extends ViewDataBinding {
  public final LinearLayout actionBarContainer;

  public final ShadowLayout bottomSection;

  public final EditText firstInput;

  public final LSFooterActionButton footerButton;

  public final FrameLayout contentFrame;

  public final TextView expireLabel;

  public final LinearLayout resendContainer;

  public final TextView resendLabel;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  /**
   * Null until setViewModel assigns it; CodeVerifyBinding reads it on every binding pass and
   * inside its four input listeners.
   */
  protected VerificationCodeViewModel viewModel;

  protected CodeVerifyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarContainer, ShadowLayout bottomSection, LSFooterActionButton footerButton,
      EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput,
      LinearLayout resendContainer, FrameLayout contentFrame, TextView expireLabel, TextView resendLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.bottomSection = bottomSection;
    this.footerButton = footerButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.resendContainer = resendContainer;
    this.contentFrame = contentFrame;
    this.expireLabel = expireLabel;
    this.resendLabel = resendLabel;
  }

  public abstract void setViewModel(VerificationCodeViewModel viewModel);
}
