/*
 * Base binding type holding the app bar, footer button and content frame of a layout with an app
 * bar and a footer, plus a LoadingViewModel field for subclasses. AppBarCloseBindingImpl fills
 * these fields from its mapped view array. They are final, so they never change after
 * construction.
 */
package app.passwordform;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import password.LoadingViewModel;

public abstract class AppBarFooterBinding extends ViewDataBinding {
  protected LoadingViewModel viewModel;

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final FrameLayout contentFrame;

  protected AppBarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerButton, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerButton = footerButton;
    this.contentFrame = contentFrame;
  }
}
