/*
 * Declares the handles for the home content layout: an action bar, an app bar, two recycler views,
 * two titles and four nested bindings for the search input, search result, nearby filter and sort
 * header, plus one bindable loading flag. The constructor stores what it is handed and forwards
 * the local field count, which the subclass sets to 4 so that changes in the nested bindings can
 * reach it. The subclass decides which view fills each field.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import filter.FilterNearbyBinding;
import filter.FooterBinding;
import filter.HeaderBinding;
import filter.SearchInputBinding;

public abstract class HomeContentBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FilterNearbyBinding nearbyFilter;

  @NonNull
  public final RecyclerView stationRv;

  @NonNull
  public final TextView selectedTitle;

  @NonNull
  public final SearchInputBinding searchInput;

  @NonNull
  public final HeaderBinding sortFilter;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final FooterBinding searchResult;

  @NonNull
  public final RecyclerView nearbyRv;

  protected boolean mLoading;

  protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, AppBarLayout appBarLayout, FilterNearbyBinding nearbyFilter,
      RecyclerView stationRv, TextView selectedTitle, SearchInputBinding searchInput,
      HeaderBinding sortFilter, TextView resultTitle, FooterBinding searchResult,
      RecyclerView nearbyRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.nearbyFilter = nearbyFilter;
    this.stationRv = stationRv;
    this.selectedTitle = selectedTitle;
    this.searchInput = searchInput;
    this.sortFilter = sortFilter;
    this.resultTitle = resultTitle;
    this.searchResult = searchResult;
    this.nearbyRv = nearbyRv;
  }

  /**
   * Implementations store the flag, mark it dirty and request a rebind, so the views change only
   * on the next executeBindings.
   */
  public abstract void setLoading(boolean loading);
}
