package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import ticket.viewmodel.TicketPurchaseViewModel;

/**
 * Holds the views of the ticket detail screen: banner, back button, price, points, sales period and Octopus sections, detail text and web view, purchase button; viewModel is the purchase view model.
 */
public abstract class LSTicketDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bannerArrow;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final WebView detailWebView;

  @NonNull
  public final TextView earnPoints;

  @NonNull
  public final LinearLayout octopusSectionToggle;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout points;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final LinearLayout salesPeriodToggle;

  @Nullable
  protected TicketPurchaseViewModel mViewModel;

  protected LSTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      ImageView bannerArrow,
      LinearLayout bannerLayout,
      TextView bannerMessage,
      TextView detailText,
      WebView detailWebView,
      TextView earnPoints,
      LinearLayout octopusSectionToggle,
      TextView originalPrice,
      LinearLayout points,
      LinearLayout priceLayout,
      TextView purchaseButton,
      LinearLayout salesPeriodToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bannerArrow = bannerArrow;
    this.bannerLayout = bannerLayout;
    this.bannerMessage = bannerMessage;
    this.detailText = detailText;
    this.detailWebView = detailWebView;
    this.earnPoints = earnPoints;
    this.octopusSectionToggle = octopusSectionToggle;
    this.originalPrice = originalPrice;
    this.points = points;
    this.priceLayout = priceLayout;
    this.purchaseButton = purchaseButton;
    this.salesPeriodToggle = salesPeriodToggle;
  }

  public abstract void setViewModel(@Nullable TicketPurchaseViewModel viewModel);

  @Nullable
  public TicketPurchaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LSTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (LSTicketDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_ticket_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LSTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LSTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LSTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LSTicketDetailBinding) bind(component, view, R.layout.v3_activity_ticket_detail);
  }
}
