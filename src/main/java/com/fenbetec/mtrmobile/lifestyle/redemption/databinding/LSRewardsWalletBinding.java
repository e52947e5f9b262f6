/*
 * Declares the view references for the rewards wallet layout: a filter icon, a TabLayout with
 * three TabItems and a ViewPager. It also holds two bindable variables, a pager adapter and a view
 * model. Static inflate and bind factories build the binding from fragment_ls_rewards_wallet and
 * pass DataBindingUtil's default component when none is given. The concrete subclass implements
 * both setters and pushes the adapter into the ViewPager.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;

public abstract class LSRewardsWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The TabLayout and its three TabItems are found by id in the subclass, and no expression writes
   * to them.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TabItem tabs1;

  @NonNull
  public final TabItem tabs2;

  @NonNull
  public final TabItem tabs3;

  /**
   * Receives mAdapter on the rebind that follows setAdapter or a full invalidation.
   */
  @NonNull
  public final ViewPager vpgInfo;

  /**
   * Set through setAdapter; when it is null, null is what the pager receives.
   */
  @Bindable
  protected LSRewardsWalletViewPagerAdapter mAdapter;

  /**
   * Stored by setViewModel and returned as it is by getViewModel.
   */
  @Bindable
  protected LSRewardsWalletViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's observed-field slots; the subclass passes 0.
   */
  protected LSRewardsWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilter, LinearLayout rootLayout, TabLayout tabs, TabItem tabs1, TabItem tabs2,
      TabItem tabs3, ViewPager vpgInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.rootLayout = rootLayout;
    this.tabs = tabs;
    this.tabs1 = tabs1;
    this.tabs2 = tabs2;
    this.tabs3 = tabs3;
    this.vpgInfo = vpgInfo;
  }

  @NonNull
  public static LSRewardsWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LSRewardsWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LSRewardsWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout's id lets ViewDataBinding return the concrete binding for
    // fragment_ls_rewards_wallet.
    return ViewDataBinding.<LSRewardsWalletBinding>inflateInternal(inflater, R.layout.fragment_ls_rewards_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSRewardsWalletBinding>inflateInternal(inflater, R.layout.fragment_ls_rewards_wallet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind being given this class's own layout id.
    return (LSRewardsWalletBinding)bind(component, view, R.layout.fragment_ls_rewards_wallet);
  }

  @Nullable
  public LSRewardsWalletViewPagerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable LSRewardsWalletViewPagerAdapter adapter);

  @Nullable
  public LSRewardsWalletViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LSRewardsWalletViewModel viewModel);
}
