/*
 * Gives typed access to the gift list screen: an app bar, an ads container, the reward group mall
 * section with its title text, and two RecyclerViews. Three variables feed it: an
 * LSOfferListAdapter, a V3RewardGroupAdapter and an LSGiftListViewModel. Each is set through an
 * abstract setter that a concrete subclass implements, and read back through a getter. Instances
 * come from the static inflate and bind methods for v3_activity_gift_list, where the
 * non-deprecated forms pass a null component to their deprecated counterparts.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.V3RewardGroupAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class V3GiftListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llRewardGroupMall;

  public final LinearLayout llRewardGroupMallContainer;

  public final RecyclerView lvGiftList;

  public final RecyclerView rvRewardGroup;

  public final TextView tvRewardGroupMall;

  /**
   * The three protected fields hold the last values passed to the setters and are null until set;
   * the getters return them unchanged.
   */
  protected LSOfferListAdapter mAdapter;

  protected V3RewardGroupAdapter mRewardGroupAdapter;

  protected LSGiftListViewModel mViewModel;

  protected V3GiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout llAdsContainer, LinearLayout llRewardGroupMall,
      LinearLayout llRewardGroupMallContainer, RecyclerView lvGiftList,
      RecyclerView rvRewardGroup, TextView tvRewardGroupMall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.llAdsContainer = llAdsContainer;
    this.llRewardGroupMall = llRewardGroupMall;
    this.llRewardGroupMallContainer = llRewardGroupMallContainer;
    this.lvGiftList = lvGiftList;
    this.rvRewardGroup = rvRewardGroup;
    this.tvRewardGroupMall = tvRewardGroupMall;
  }

  /**
   * The setters are abstract, so the subclass decides how each value is recorded and reaches the
   * views.
   */
  public abstract void setAdapter(LSOfferListAdapter adapter);

  public LSOfferListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setRewardGroupAdapter(V3RewardGroupAdapter rewardGroupAdapter);

  public V3RewardGroupAdapter getRewardGroupAdapter() {
    return mRewardGroupAdapter;
  }

  public abstract void setViewModel(LSGiftListViewModel viewModel);

  public LSGiftListViewModel getViewModel() {
    return mViewModel;
  }

  public static V3GiftListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static V3GiftListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated view is added to root, per the usual LayoutInflater
    // rule.
    return (V3GiftListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_gift_list, root, attachToRoot, component);
  }

  public static V3GiftListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static V3GiftListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (V3GiftListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_gift_list, null, false, component);
  }

  public static V3GiftListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static V3GiftListBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from v3_activity_gift_list.
    return (V3GiftListBinding)bind(component, view, R.layout.v3_activity_gift_list);
  }
}
