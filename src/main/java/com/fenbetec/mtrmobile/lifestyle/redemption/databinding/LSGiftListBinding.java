/*
 * Declares the typed binding for the activity_ls_gift_list layout: final fields expose five of its
 * views, and two @Bindable fields hold the list adapter and the view model. The setters are
 * abstract so that the implementing class can record which input changed and schedule a rebind,
 * while the getters only read the stored fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, falling back to
 * DataBindingUtil's default component when the caller passes none.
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
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSGiftListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final HorizontalScrollView hsvSelectedFilter;

  @NonNull
  public final LinearLayout llSelectedFilter;

  @NonNull
  public final RecyclerView lvGiftList;

  @NonNull
  public final View vLine;

  /**
   * Written only by the subclass's setAdapter, which also marks the binding dirty; assigning it
   * directly would skip the rebind.
   */
  @Bindable
  protected LSOfferListAdapter mAdapter;

  /**
   * Its LiveData fields are read during each bind pass, so replacing it rebinds every expression
   * that depends on it.
   */
  @Bindable
  protected LSGiftListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can register; the gift list
   * implementation passes 3. Views are assigned positionally, so the subclass must pass them in
   * this order.
   */
  protected LSGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, HorizontalScrollView hsvSelectedFilter, LinearLayout llSelectedFilter,
      RecyclerView lvGiftList, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.hsvSelectedFilter = hsvSelectedFilter;
    this.llSelectedFilter = llSelectedFilter;
    this.lvGiftList = lvGiftList;
    this.vLine = vLine;
  }

  /**
   * Implementations must call notifyPropertyChanged and request a rebind after storing the value.
   */
  public abstract void setAdapter(@Nullable LSOfferListAdapter adapter);

  @Nullable
  public LSOfferListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable LSGiftListViewModel viewModel);

  @Nullable
  public LSGiftListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated layout is added to root, otherwise
   * root only supplies layout params.
   */
  @NonNull
  public static LSGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type is inferred from the declared return, so the layout id must be one that
    // yields LSGiftListBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static LSGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no layout params are taken from a container, and the view is not
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_gift_list, null, false, component);
  }

  public static LSGiftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSGiftListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout; the cast
    // relies on that layout id matching.
    return (LSGiftListBinding)bind(component, view, R.layout.activity_ls_gift_list);
  }
}
