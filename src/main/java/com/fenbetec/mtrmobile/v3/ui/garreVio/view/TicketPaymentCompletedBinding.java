package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.pass.PassViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.PaymentCompletedAppBarBinding;

/**
 * Holds the views of the ticket payment result: app bar, back-to-home and close buttons; viewModel is the pass view model.
 */
public abstract class TicketPaymentCompletedBinding extends ViewDataBinding {
  @NonNull
  public final PaymentCompletedAppBarBinding appBar;

  @NonNull
  public final TextView backToHomeButton;

  @NonNull
  public final TextView closeButton;

  @Nullable
  protected PassViewModel mViewModel;

  protected TicketPaymentCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PaymentCompletedAppBarBinding appBar,
      TextView backToHomeButton,
      TextView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backToHomeButton = backToHomeButton;
    this.closeButton = closeButton;
  }

  public abstract void setViewModel(@Nullable PassViewModel viewModel);

  @Nullable
  public PassViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TicketPaymentCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TicketPaymentCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (TicketPaymentCompletedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_ls_ticket_payment_completed, root, attachToRoot, component);
  }

  @NonNull
  public static TicketPaymentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketPaymentCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TicketPaymentCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    return (TicketPaymentCompletedBinding) bind(component, view, R.layout.v3_activity_ls_ticket_payment_completed);
  }
}
