/*
 * Carries the views of a footer area, together with a bindable view model slot that the subclass
 * fills through setViewModel. The footer views are content and button layouts, a footer action
 * button, and title and subtitle texts. The views are fixed at construction, while the model can
 * be replaced later.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel;

public abstract class FooterActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected EarnPointViewModel viewModel;

  protected FooterActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LSFooterActionButton footerButton, LinearLayout buttonLayout,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerButton = footerButton;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Each concrete subclass decides how the model maps onto the views.
   */
  public abstract void setViewModel(@Nullable EarnPointViewModel viewModel);
}
