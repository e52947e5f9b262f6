/*
 * Holds typed references to the fourteen views of the activity_ls_ticket_transaction_list layout,
 * together with an LSTicketTransactionListViewModel. Its static factories either inflate that
 * layout or wrap a view that was already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource, so the object returned is
 * a concrete subclass that pushes view-model values into these views. Callers set the model
 * through setViewModel, which subclasses implement, and read it back through getViewModel.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSTicketTransactionListBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ImageButton filterBtn;

  @NonNull
  public final ImageView ivRemoveFilter;

  /**
   * Its visibility follows the view model's needShowFilter value, unlike the similarly named
   * layDateRangeV.
   */
  @NonNull
  public final LinearLayout layDateRange;

  @NonNull
  public final LinearLayout layDateRangeV;

  @NonNull
  public final LinearLayout llSelectedFilter;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final LSMainMenuViewPager vpgInfo;

  @Bindable
  protected LSTicketTransactionListViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree and are stored once; _localFieldCount
   * tells the base class how many observable sources the subclass will track.
   */
  protected LSTicketTransactionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageButton filterBtn, ImageView ivRemoveFilter, LinearLayout layDateRange,
      LinearLayout layDateRangeV, LinearLayout llSelectedFilter, TextView noResults,
      ProgressBar progressBar, LinearLayout rootLayout, TabLayout tabs, TextView tvDateRange,
      TextView tvEndDate, TextView tvStartDate, LSMainMenuViewPager vpgInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterBtn = filterBtn;
    this.ivRemoveFilter = ivRemoveFilter;
    this.layDateRange = layDateRange;
    this.layDateRangeV = layDateRangeV;
    this.llSelectedFilter = llSelectedFilter;
    this.noResults = noResults;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tabs = tabs;
    this.tvDateRange = tvDateRange;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.vpgInfo = vpgInfo;
  }

  public abstract void setViewModel(@Nullable LSTicketTransactionListViewModel viewModel);

  @Nullable
  public LSTicketTransactionListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSTicketTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Always inflates with a null parent and attachToRoot false, so the inflater generates no layout
   * params for the root view.
   */
  @Deprecated
  @NonNull
  public static LSTicketTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSTicketTransactionListBinding>inflateInternal(inflater, R.layout.activity_ls_ticket_transaction_list, null, false, component);
  }

  @NonNull
  public static LSTicketTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; the binding is returned either way.
   */
  @Deprecated
  @NonNull
  public static LSTicketTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSTicketTransactionListBinding>inflateInternal(inflater, R.layout.activity_ls_ticket_transaction_list, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already holds this layout without inflating anything.
   */
  public static LSTicketTransactionListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LSTicketTransactionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_ls_ticket_transaction_list, since
    // the base bind picks the binding class from that layout id.
    return (LSTicketTransactionListBinding)bind(component, view, R.layout.activity_ls_ticket_transaction_list);
  }
}
