/*
 * Declares the typed view fields of a filter layout binding. Three of the fields are nested
 * bindings for included layouts rather than plain views. The subclass constructor resolves every
 * reference once and passes it to the constructor here, which stores each reference in a final
 * field.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import component.FooterBinding;
import component.HeaderBinding;
import component.SearchInputBinding;

public abstract class FilterLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final ImageView iconView;

  public final View dividerView;

  /**
   * searchInput, searchResult and sortWidget are child bindings. A subclass must forward
   * invalidation, lifecycle and execution calls to them.
   */
  public final SearchInputBinding searchInput;

  public final HeaderBinding searchResult;

  public final FooterBinding sortWidget;

  public final RecyclerView stationList;

  public final TextView titleView;

  public final FrameLayout titleWrapper;

  /**
   * The arguments must arrive in this exact order, since each maps to the same-named field.
   */
  protected FilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView iconView, View dividerView,
      SearchInputBinding searchInput, HeaderBinding searchResult, FooterBinding sortWidget,
      RecyclerView stationList, TextView titleView, FrameLayout titleWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.searchInput = searchInput;
    this.searchResult = searchResult;
    this.sortWidget = sortWidget;
    this.stationList = stationList;
    this.titleView = titleView;
    this.titleWrapper = titleWrapper;
  }
}
