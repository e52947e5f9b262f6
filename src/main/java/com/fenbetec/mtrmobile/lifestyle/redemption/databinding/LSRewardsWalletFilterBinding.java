/*
 * Describes the views and view-model slot of the rewards wallet filter screen, and supplies static
 * factories that produce a binding for layout activity_ls_rewards_wallet_filter. Each factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so callers get
 * an instance of a concrete subclass instead of constructing one. That subclass fills the five
 * final view fields through the constructor and implements setViewModel. The getter only reads the
 * protected field that setter writes.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletFilterViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSRewardsWalletFilterBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ScrollView rlCategoryFilterScroll;

  @NonNull
  public final LinearLayout rlDataFilter;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvReset;

  /**
   * Holds the last value given to setViewModel; getViewModel returns it as is, so it is null until
   * a view model is set.
   */
  @Bindable
  protected LSRewardsWalletFilterViewModel mViewModel;

  /**
   * Each view argument is stored once in its final field and never reassigned, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected LSRewardsWalletFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ScrollView rlCategoryFilterScroll, LinearLayout rlDataFilter, TextView tvDone,
      TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rlCategoryFilterScroll = rlCategoryFilterScroll;
    this.rlDataFilter = rlDataFilter;
    this.tvDone = tvDone;
    this.tvReset = tvReset;
  }

  public abstract void setViewModel(@Nullable LSRewardsWalletFilterViewModel viewModel);

  @Nullable
  public LSRewardsWalletFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSRewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this call matches the deprecated overload
    // given that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSRewardsWalletFilterBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_wallet_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LSRewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<LSRewardsWalletFilterBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_wallet_filter, null, false, component);
  }

  public static LSRewardsWalletFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSRewardsWalletFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this type.
    return (LSRewardsWalletFilterBinding)bind(component, view, R.layout.activity_ls_rewards_wallet_filter);
  }
}
