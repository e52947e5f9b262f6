/*
 * Holds the views of the login layout that are reached by id (back arrow, root layout and web
 * view) along with the bound login view model, which the subclass turns into view visibility.
 */
package app.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import login.LoginViewModel;

public abstract class BaseLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WebView wvLogin;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The three views come in already looked up by the subclass from its mapped bindings array.
   */
  protected BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout rootLayout, WebView wvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.wvLogin = wvLogin;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
