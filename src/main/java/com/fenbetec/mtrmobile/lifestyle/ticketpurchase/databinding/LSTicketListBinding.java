/*
 * Declares the data-binding base for the activity_ls_ticket_list layout. Each public final field
 * is a view from that layout, set once in the constructor, and mViewModel is the single bindable
 * variable. Every static inflate and bind method goes through ViewDataBinding, which builds the
 * concrete subclass and fills these fields. The shorter overloads only add DataBindingUtil's
 * default component. Callers read views through the fields and supply data with setViewModel.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.cardstack.CardStackView;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketListViewModel;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

/**
 * Abstract because setViewModel and the binding logic live in the subclass that inflateInternal
 * and bind return.
 */
public abstract class LSTicketListBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final ViewPager2 alertBanner;

  @NonNull
  public final CardView alertContainer;

  @NonNull
  public final FrameLayout arrowContainer;

  @NonNull
  public final ImageView arrowUp1;

  @NonNull
  public final RoundWrapperView btnPurchaseTicket;

  @NonNull
  public final RoundWrapperView btnView;

  @NonNull
  public final LinearLayout flBottomView;

  @NonNull
  public final ConstraintLayout flBottomViewMore;

  @NonNull
  public final FrameLayout flCardStackView;

  @NonNull
  public final FrameLayout flTicketErrorView;

  @NonNull
  public final FrameLayout flTicketListView;

  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final LinearLayout llMoreTicket;

  @NonNull
  public final FrameLayout llMoreTicketRoundCorner;

  /**
   * Receives slot 0 of the mapped views in LSTicketListBindingImpl, which is the root of the
   * inflated layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout slBottomPurchaseTicket;

  @NonNull
  public final ShadowLayout slGotoTicketPurchase;

  @NonNull
  public final ScrollView slOriginateView;

  @NonNull
  public final ShadowLayout slQRCodeLinkPayment;

  @NonNull
  public final CardStackView stackViewMain;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView textTicketDesc;

  @NonNull
  public final TextView textTicketDetail;

  @NonNull
  public final TextView textTicketName;

  @NonNull
  public final TextView tvBottomViewMore;

  @NonNull
  public final TextView tvMoreTicket;

  @NonNull
  public final TextView tvPurchaseBtn;

  @NonNull
  public final View vBottomView;

  @NonNull
  public final WebView webview;

  /**
   * Protected so the subclass's setViewModel can assign it; it is null until set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected LSTicketListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments are
   * stored in declaration order and arrive already cast by the subclass.
   */
  protected LSTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ViewPager2 alertBanner, CardView alertContainer,
      FrameLayout arrowContainer, ImageView arrowUp1, RoundWrapperView btnPurchaseTicket,
      RoundWrapperView btnView, LinearLayout flBottomView, ConstraintLayout flBottomViewMore,
      FrameLayout flCardStackView, FrameLayout flTicketErrorView, FrameLayout flTicketListView,
      ImageView imageMap, LinearLayout llMoreTicket, FrameLayout llMoreTicketRoundCorner,
      LinearLayout rootView, LinearLayout slBottomPurchaseTicket,
      ShadowLayout slGotoTicketPurchase, ScrollView slOriginateView,
      ShadowLayout slQRCodeLinkPayment, CardStackView stackViewMain, TabLayout tabDots,
      TextView textTicketDesc, TextView textTicketDetail, TextView textTicketName,
      TextView tvBottomViewMore, TextView tvMoreTicket, TextView tvPurchaseBtn, View vBottomView,
      WebView webview) {
    // The superclass stores the component and root before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.alertBanner = alertBanner;
    this.alertContainer = alertContainer;
    this.arrowContainer = arrowContainer;
    this.arrowUp1 = arrowUp1;
    this.btnPurchaseTicket = btnPurchaseTicket;
    this.btnView = btnView;
    this.flBottomView = flBottomView;
    this.flBottomViewMore = flBottomViewMore;
    this.flCardStackView = flCardStackView;
    this.flTicketErrorView = flTicketErrorView;
    this.flTicketListView = flTicketListView;
    this.imageMap = imageMap;
    this.llMoreTicket = llMoreTicket;
    this.llMoreTicketRoundCorner = llMoreTicketRoundCorner;
    this.rootView = rootView;
    this.slBottomPurchaseTicket = slBottomPurchaseTicket;
    this.slGotoTicketPurchase = slGotoTicketPurchase;
    this.slOriginateView = slOriginateView;
    this.slQRCodeLinkPayment = slQRCodeLinkPayment;
    this.stackViewMain = stackViewMain;
    this.tabDots = tabDots;
    this.textTicketDesc = textTicketDesc;
    this.textTicketDetail = textTicketDetail;
    this.textTicketName = textTicketName;
    this.tvBottomViewMore = tvBottomViewMore;
    this.tvMoreTicket = tvMoreTicket;
    this.tvPurchaseBtn = tvPurchaseBtn;
    this.vBottomView = vBottomView;
    this.webview = webview;
  }

  /**
   * Implemented in the subclass, where it only stores the value.
   */
  public abstract void setViewModel(@Nullable LSTicketListViewModel viewModel);

  @Nullable
  public LSTicketListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot true, LayoutInflater adds the inflated view to
   * root.
   */
  @NonNull
  public static LSTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static LSTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with the activity_ls_ticket_list layout id.
   */
  @NonNull
  @Deprecated
  public static LSTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSTicketListBinding>inflateInternal(inflater, R.layout.activity_ls_ticket_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LSTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LSTicketListBinding>inflateInternal(inflater, R.layout.activity_ls_ticket_list, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from activity_ls_ticket_list because bind is
   * given that layout id.
   */
  public static LSTicketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (LSTicketListBinding)bind(component, view, R.layout.activity_ls_ticket_list);
  }
}
