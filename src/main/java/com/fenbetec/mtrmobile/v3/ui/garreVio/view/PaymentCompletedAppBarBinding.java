package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the app bar of the ticket payment result: its close button.
 */
public abstract class PaymentCompletedAppBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  protected PaymentCompletedAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @NonNull
  public static PaymentCompletedAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentCompletedAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PaymentCompletedAppBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_ls_ticket_payment_completed_app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentCompletedAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentCompletedAppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentCompletedAppBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentCompletedAppBarBinding) bind(component, view, R.layout.v3_layout_ls_ticket_payment_completed_app_bar);
  }
}
