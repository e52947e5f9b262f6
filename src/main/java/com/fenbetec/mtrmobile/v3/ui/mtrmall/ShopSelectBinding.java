/*
 * Gives typed access to the shop selection screen's views: an action bar, a horizontal row of
 * filter buttons, a favourite tip with its arrow, a list and the included filter nearby binding.
 * It declares no input variables, and every field is final and set once in the constructor.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import layoutbinding.FilterNearbyBinding;

public abstract class ShopSelectBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final ImageView favouriteArrowV;

  @NonNull
  public final RoundWrapperView favouriteTipV;

  @NonNull
  public final LinearLayout filterBtnContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * This is a nested binding for the included filter nearby layout rather than a plain view, with
   * its own pending bindings and lifecycle owner.
   */
  @NonNull
  public final FilterNearbyBinding includedFilterNearby;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes 1 for _localFieldCount, because the included binding is its single
   * observed child.
   */
  protected ShopSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ImageView favouriteArrowV, RoundWrapperView favouriteTipV,
      LinearLayout filterBtnContainer, HorizontalScrollView horizontalScrollView,
      FilterNearbyBinding includedFilterNearby, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.favouriteArrowV = favouriteArrowV;
    this.favouriteTipV = favouriteTipV;
    this.filterBtnContainer = filterBtnContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.includedFilterNearby = includedFilterNearby;
    this.recyclerView = recyclerView;
  }
}
