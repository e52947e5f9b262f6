/*
 * Declares the views of a layout with two filters and a pager, plus the single selected flag that
 * the concrete binding maps onto the two filter layouts.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

public abstract class InstantWinFilterBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout activeFilterLayout;

  @NonNull
  public final TextView activeFilterText;

  @NonNull
  public final ShadowLayout completeFilterLayout;

  @NonNull
  public final TextView completeFilterText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by setSelected in the subclass; true marks the complete filter as the chosen one.
   */
  protected boolean selected;

  protected InstantWinFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout activeFilterLayout, TextView activeFilterText, ShadowLayout completeFilterLayout,
      TextView completeFilterText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeFilterLayout = activeFilterLayout;
    this.activeFilterText = activeFilterText;
    this.completeFilterLayout = completeFilterLayout;
    this.completeFilterText = completeFilterText;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the flag and schedule a rebind.
   */
  public abstract void setSelected(boolean selected);
}
