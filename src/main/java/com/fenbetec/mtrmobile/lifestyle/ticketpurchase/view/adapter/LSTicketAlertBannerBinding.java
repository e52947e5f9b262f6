/*
 * Binding for the cell_ticket_alert_banner layout that exposes its message text, details button
 * and detail text views as final fields. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, and those call
 * ViewDataBinding.inflateInternal with the layout id. bind wraps a view that is already inflated
 * in the same way. The views reach the fields through the protected constructor, which the
 * concrete implementation calls.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class LSTicketAlertBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailTv;

  @NonNull
  public final ShadowLayout detailsBtn;

  @NonNull
  public final TextView msgTv;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the views are
   * stored as given.
   */
  protected LSTicketAlertBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailTv, ShadowLayout detailsBtn, TextView msgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTv = detailTv;
    this.detailsBtn = detailsBtn;
    this.msgTv = msgTv;
  }

  @NonNull
  public static LSTicketAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSTicketAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSTicketAlertBannerBinding>inflateInternal(inflater, R.layout.cell_ticket_alert_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LSTicketAlertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSTicketAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<LSTicketAlertBannerBinding>inflateInternal(inflater, R.layout.cell_ticket_alert_banner, null, false, component);
  }

  public static LSTicketAlertBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSTicketAlertBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Lets the base class bind the view against the banner layout id and casts the result; a view
    // from another layout does not yield this type.
    return (LSTicketAlertBannerBinding)bind(component, view, R.layout.cell_ticket_alert_banner);
  }
}
