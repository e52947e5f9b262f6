/*
 * Holds the views of a tabbed screen (action bar, divider line, tab layout and pager) and declares
 * no binding variables.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * The fields are final and filled once in the constructor; the subclass binds no data to them.
 */
public abstract class InstantWinTabsBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final View lineView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected InstantWinTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, View lineView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.lineView = lineView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
