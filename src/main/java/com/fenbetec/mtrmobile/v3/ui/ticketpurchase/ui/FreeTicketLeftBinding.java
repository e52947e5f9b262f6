package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.search3.TicketSelectionViewModel;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the left panel of the free ticket page; pageModel is the ticket selection view model.
 */
public abstract class FreeTicketLeftBinding extends ViewDataBinding {
  @Nullable
  protected TicketSelectionViewModel mPageModel;

  protected FreeTicketLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPageModel(@Nullable TicketSelectionViewModel pageModel);

  @Nullable
  public TicketSelectionViewModel getPageModel() {
    return mPageModel;
  }

  @NonNull
  public static FreeTicketLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTicketLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FreeTicketLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_free_ticket_left, root, attachToRoot, component);
  }

  @NonNull
  public static FreeTicketLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreeTicketLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FreeTicketLeftBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreeTicketLeftBinding) bind(component, view, R.layout.v3_free_ticket_left);
  }
}
