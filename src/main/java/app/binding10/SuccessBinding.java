/*
 * Declares the view references for a result screen: an app bar, a footer action button, a title
 * text and a status text, plus the update view model whose result it shows. SuccessBindingImpl
 * fills the fields from its layout and implements setViewModel to drive the status icon from that
 * model.
 */
package app.binding10;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.profile.viewmodel.OctopusUpdateViewModel;

public abstract class SuccessBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  protected OctopusUpdateViewModel viewModel;

  protected SuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton submitButton, TextView titleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable OctopusUpdateViewModel viewModel);
}
