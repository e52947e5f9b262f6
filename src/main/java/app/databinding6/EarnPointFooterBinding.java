/*
 * Exposes the footer layout's views as final fields and keeps the onboarding introduction view
 * model for a concrete subclass to bind. The constructor only stores the views it is given.
 * setViewModel is abstract, so storing the model and requesting a rebind are left to the
 * implementation.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel;

public abstract class EarnPointFooterBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final LSFooterActionButton actionButton;

  public final LinearLayout buttonLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Protected so the implementing subclass can write it in setViewModel and read it when binding.
   */
  protected V3EarnPointOnboardIntroductionViewModel viewModel;

  protected EarnPointFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LSFooterActionButton actionButton, LinearLayout buttonLayout,
      TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(
      @Nullable V3EarnPointOnboardIntroductionViewModel viewModel);
}
