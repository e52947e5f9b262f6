/*
 * Holds typed references to the views of a form with phone, email, password and nickname inputs, a
 * submit button, title, subtitle and footer labels, a help icon and two side panels, along with
 * the VerificationCodeViewModel they are bound to. A subclass resolves these views from the root
 * and hands them to the protected constructor. setViewModel is abstract, so how the model reaches
 * the views is decided entirely by a subclass.
 */
package app.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import verification.VerificationCodeViewModel;

public abstract class PhoneVerifyBaseBinding extends ViewDataBinding {
  public final ShadowLayout cardShadow;

  public final LSFooterActionButton submitButton;

  public final EditText phoneInput;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final EditText nicknameInput;

  public final ImageView helpIcon;

  public final TextView titleLabel;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView subtitleLabel;

  public final TextView footerLabel;

  /**
   * Protected so a subclass can assign it in setViewModel and read it while binding; null until
   * assigned.
   */
  protected VerificationCodeViewModel viewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name, and the first three go
   * straight to ViewDataBinding.
   */
  protected PhoneVerifyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardShadow, LSFooterActionButton submitButton, EditText phoneInput,
      EditText emailInput, EditText passwordInput, EditText nicknameInput, ImageView helpIcon,
      TextView titleLabel, LinearLayout leftPanel, LinearLayout rightPanel,
      TextView subtitleLabel, TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardShadow = cardShadow;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.nicknameInput = nicknameInput;
    this.helpIcon = helpIcon;
    this.titleLabel = titleLabel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.subtitleLabel = subtitleLabel;
    this.footerLabel = footerLabel;
  }

  public abstract void setViewModel(VerificationCodeViewModel viewModel);
}
