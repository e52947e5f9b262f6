/*
 * Exposes the collect-now screen's views as typed fields and holds the adapter and view model that
 * its concrete subclass pushes into them. Every static inflate and bind method reaches
 * ViewDataBinding with the activity_ls_physical_gift_collect_now layout. The object returned is
 * therefore the implementation the data binding library selects for that layout. Callers then
 * assign the adapter and view model through the abstract setters, which request a rebind, and the
 * getters read back the protected fields those setters write.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSPhysicalGiftCollectNowBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final HorizontalScrollView hsvSelectedFilter;

  @NonNull
  public final LinearLayout llSelectedFilter;

  /**
   * The list that receives the redemption locations and campaign reward whenever the subclass runs
   * a bindings pass.
   */
  @NonNull
  public final RecyclerView redemptionLocationList;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Written by the subclass's setAdapter and passed into the location list update on each rebind,
   * so it may still be null on the first pass.
   */
  @Bindable
  protected LSPhysicalGiftCollectNowAdapter mAdapter;

  @Bindable
  protected LSPhysicalGiftCollectNowViewModel mViewModel;

  /**
   * Each view argument must be the instance already found in the inflated layout; the fields are
   * final, so they cannot be re-pointed after construction.
   */
  protected LSPhysicalGiftCollectNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, HorizontalScrollView hsvSelectedFilter, LinearLayout llSelectedFilter,
      RecyclerView redemptionLocationList, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.hsvSelectedFilter = hsvSelectedFilter;
    this.llSelectedFilter = llSelectedFilter;
    this.redemptionLocationList = redemptionLocationList;
    this.rootLayout = rootLayout;
  }

  public abstract void setAdapter(@Nullable LSPhysicalGiftCollectNowAdapter adapter);

  @Nullable
  public LSPhysicalGiftCollectNowAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel viewModel);

  @Nullable
  public LSPhysicalGiftCollectNowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated root is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static LSPhysicalGiftCollectNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftCollectNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSPhysicalGiftCollectNowBinding>inflateInternal(inflater, R.layout.activity_ls_physical_gift_collect_now, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container, as with LayoutInflater and a null root.
   */
  @NonNull
  public static LSPhysicalGiftCollectNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftCollectNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSPhysicalGiftCollectNowBinding>inflateInternal(inflater, R.layout.activity_ls_physical_gift_collect_now, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default binding component.
   */
  public static LSPhysicalGiftCollectNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPhysicalGiftCollectNowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LSPhysicalGiftCollectNowBinding)bind(component, view, R.layout.activity_ls_physical_gift_collect_now);
  }
}
