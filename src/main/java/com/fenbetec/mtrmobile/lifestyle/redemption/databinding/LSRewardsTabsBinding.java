/*
 * Declares the view references and the bindable view model for the rewards tabs screen. It also
 * provides the static factories that build a binding from the activity_ls_rewards_tabs layout. The
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * the deprecated ones, and those hand the layout id to ViewDataBinding. The concrete subclass
 * implements setViewModel and applies the view model to these views.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSRewardsTabsBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final FrameLayout flMain;

  /**
   * Tab views: the subclass sets visibility on the badges, instant-win and stamp tabs, and
   * selected state on those three and the wallet tab; it does neither for the device-based coupon
   * tab.
   */
  @NonNull
  public final TextView llBadgesTab;

  @NonNull
  public final TextView llDeviceBasedCouponTab;

  @NonNull
  public final TextView llInstantWinTab;

  @NonNull
  public final TextView llStampTab;

  @NonNull
  public final TextView llWalletTab;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rootLayoutForFab;

  /**
   * Views found by id rather than by binding tag; no expression writes to them.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Written through the subclass's setViewModel; it is null until then, and getViewModel returns
   * it as it is.
   */
  @Bindable
  protected LSRewardsTabsViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's observed-field slots; the subclass passes 1, used for
   * showingPage.
   */
  protected LSRewardsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FrameLayout flMain, TextView llBadgesTab, TextView llDeviceBasedCouponTab,
      TextView llInstantWinTab, TextView llStampTab, TextView llWalletTab, LinearLayout rootLayout,
      RelativeLayout rootLayoutForFab, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flMain = flMain;
    this.llBadgesTab = llBadgesTab;
    this.llDeviceBasedCouponTab = llDeviceBasedCouponTab;
    this.llInstantWinTab = llInstantWinTab;
    this.llStampTab = llStampTab;
    this.llWalletTab = llWalletTab;
    this.rootLayout = rootLayout;
    this.rootLayoutForFab = rootLayoutForFab;
    this.scrollView = scrollView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static LSRewardsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LSRewardsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LSRewardsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout's id lets ViewDataBinding return the concrete binding for it, so the
    // result is an LSRewardsTabsBinding.
    return ViewDataBinding.<LSRewardsTabsBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_tabs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LSRewardsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSRewardsTabsBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_tabs, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LSRewardsTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind being given this class's own layout id.
    return (LSRewardsTabsBinding)bind(component, view, R.layout.activity_ls_rewards_tabs);
  }

  @Nullable
  public LSRewardsTabsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LSRewardsTabsViewModel viewModel);
}
