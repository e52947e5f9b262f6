package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the app bar of the free ticket page: its title.
 */
public abstract class FreeTicketAppBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected FreeTicketAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static FreeTicketAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTicketAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FreeTicketAppBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_free_ticket_app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FreeTicketAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreeTicketAppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FreeTicketAppBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreeTicketAppBarBinding) bind(component, view, R.layout.v3_layout_free_ticket_app_bar);
  }
}
