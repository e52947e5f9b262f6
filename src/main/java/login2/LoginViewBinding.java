/*
 * Holds the login screen's views (face-ID container, login and register buttons, root frame) as
 * final fields, plus a view model slot that subclasses fill through setViewModel.
 */
package login2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import viewmodel.SessionViewModel;

public abstract class LoginViewBinding extends ViewDataBinding {
  public final LinearLayout faceIdLoginContainer;

  public final Button loginButton;

  public final Button registerButton;

  public final FrameLayout rootFrame;

  protected SessionViewModel mViewModel;

  /**
   * Subclasses pass in the views they located, in this argument order; each is stored once here
   * and never reassigned.
   */
  protected LoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout faceIdLoginContainer, Button loginButton, Button registerButton,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceIdLoginContainer = faceIdLoginContainer;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.rootFrame = rootFrame;
  }

  public abstract void setViewModel(SessionViewModel viewModel);
}
