/*
 * Base binding type for a password change screen. It holds two app bars, a footer button, two
 * inputs with their TextInputLayouts and containers, a frame and two text views, plus a
 * ChangePasswordViewModel field. PasswordChangeBindingImpl supplies the views from its mapped
 * array and drives their content from the view model. The constructor only stores the views; they
 * are final and marked non-null, so a subclass must pass every one.
 */
package app.passwordform;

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

import password.ChangePasswordViewModel;

public abstract class PasswordChangeBinding extends ViewDataBinding {
  /**
   * Set and read by the subclass; until then it is null, and bindings treat every model value as
   * absent.
   */
  protected ChangePasswordViewModel viewModel;

  @NonNull
  public final LSAppBar appBar1;

  @NonNull
  public final LSAppBar appBar2;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final LinearLayout passwordLayoutContainer;

  @NonNull
  public final LinearLayout confirmLayoutContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final EditTextWithDelayedErrorState passwordInput;

  @NonNull
  public final EditTextWithDelayedErrorState confirmInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout confirmInputLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView strengthView;

  /**
   * Views are passed by position, so this parameter order has to match the order of the casts in
   * the subclass constructor.
   */
  protected PasswordChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar1, LSAppBar appBar2, LSFooterActionButton footerButton,
      LinearLayout passwordLayoutContainer, LinearLayout confirmLayoutContainer, FrameLayout frame,
      EditTextWithDelayedErrorState passwordInput, EditTextWithDelayedErrorState confirmInput,
      TextInputLayout passwordInputLayout, TextInputLayout confirmInputLayout, TextView titleView,
      TextView strengthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar1 = appBar1;
    this.appBar2 = appBar2;
    this.footerButton = footerButton;
    this.passwordLayoutContainer = passwordLayoutContainer;
    this.confirmLayoutContainer = confirmLayoutContainer;
    this.frame = frame;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.passwordInputLayout = passwordInputLayout;
    this.confirmInputLayout = confirmInputLayout;
    this.titleView = titleView;
    this.strengthView = strengthView;
  }
}
