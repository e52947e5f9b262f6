package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the header of the free ticket page: ticket icon, name, class and route, availability, status with its dot, valid-until text and the extra info.
 */
public abstract class FreeTicketPageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout extraInfoView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivTicketIcon;

  @NonNull
  public final TextView subTitle3;

  @NonNull
  public final TextView ticketClassView;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvStatusMsg;

  @NonNull
  public final TextView tvTicketName;

  protected FreeTicketPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout extraInfoView,
      ImageView ivDot,
      ImageView ivTicketIcon,
      TextView subTitle3,
      TextView ticketClassView,
      TextView tvAvailability,
      TextView tvRoute,
      TextView tvStatusMsg,
      TextView tvTicketName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInfoView = extraInfoView;
    this.ivDot = ivDot;
    this.ivTicketIcon = ivTicketIcon;
    this.subTitle3 = subTitle3;
    this.ticketClassView = ticketClassView;
    this.tvAvailability = tvAvailability;
    this.tvRoute = tvRoute;
    this.tvStatusMsg = tvStatusMsg;
    this.tvTicketName = tvTicketName;
  }

  @NonNull
  public static FreeTicketPageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTicketPageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FreeTicketPageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_free_ticket_page_header, root, attachToRoot, component);
  }

  @NonNull
  public static FreeTicketPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreeTicketPageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FreeTicketPageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreeTicketPageHeaderBinding) bind(component, view, R.layout.v3_layout_free_ticket_page_header);
  }
}
