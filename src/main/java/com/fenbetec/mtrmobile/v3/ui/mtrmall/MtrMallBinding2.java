/*
 * Holds the view references and bindable values for a mall directory screen that has a filter bar,
 * a search box, a shop list and an empty-state overlay. A subclass supplies the concrete setters
 * and the code that turns the stored values into view updates. Callers pass the view model, title
 * and filter strings through the abstract setters. The view fields are final and assigned once in
 * the constructor, while the protected values change with every setter call.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MTRMallDirectoryViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import binding.SearchInputBinding;

public abstract class MtrMallBinding2 extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final RoundWrapperView categoryWrapper;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RoundWrapperView positionWrapper;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final OverlayWidget emptyOverlay;

  @NonNull
  public final RoundWrapperView couponWrapper;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This field holds a nested binding object rather than a plain view, so it keeps its own
   * variables and its own pending-binding state.
   */
  @NonNull
  public final SearchInputBinding searchInput;

  @NonNull
  public final RecyclerView shopRecyclerView;

  /**
   * These fields hold the last values given to the matching setters, and each may be null; the
   * implementing class reads them when it refreshes the views.
   */
  protected MTRMallDirectoryViewModel mViewModel;

  protected String mSearchKeyword;

  protected String mCategory;

  protected String mPosition;

  protected String mCoupon;

  protected String mTitle;

  /**
   * The constructor only stores the view references. The binding component, root view and local
   * field count go to the base class unchanged, and the subclass chooses the count.
   */
  protected MtrMallBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, RoundWrapperView categoryWrapper, TextView categoryText,
      RoundWrapperView positionWrapper, TextView positionText, OverlayWidget emptyOverlay,
      RoundWrapperView couponWrapper, TextView couponText, FrameLayout frameLayout,
      SearchInputBinding searchInput, RecyclerView shopRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.categoryWrapper = categoryWrapper;
    this.categoryText = categoryText;
    this.positionWrapper = positionWrapper;
    this.positionText = positionText;
    this.emptyOverlay = emptyOverlay;
    this.couponWrapper = couponWrapper;
    this.couponText = couponText;
    this.frameLayout = frameLayout;
    this.searchInput = searchInput;
    this.shopRecyclerView = shopRecyclerView;
  }

  /**
   * The setters accept null. The implementing class decides what a null or empty value shows on
   * screen.
   */
  public abstract void setViewModel(@Nullable MTRMallDirectoryViewModel viewModel);

  public abstract void setSearchKeyword(@Nullable String searchKeyword);

  public abstract void setCategory(@Nullable String category);

  public abstract void setPosition(@Nullable String position);

  public abstract void setCoupon(@Nullable String coupon);

  public abstract void setTitle(@Nullable String title);
}
