/*
 * Declares a data-binding class for a station news layout. Five views are public final fields,
 * assigned once in the constructor: an image container, the news container, tab dots, a ViewPager2
 * pager and the tab dot container. It declares no bindable variables. A subclass maps the layout
 * and passes these views, with the observable field count, to ViewDataBinding.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class StationNewsBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final TabLayout stationNewsTabDots;

  @NonNull
  public final ViewPager2 stationNewsViewPager;

  @NonNull
  public final FrameLayout tabDotContainer;

  protected StationNewsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageContainer, LinearLayout newsContainer, TabLayout stationNewsTabDots,
      ViewPager2 stationNewsViewPager, FrameLayout tabDotContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.newsContainer = newsContainer;
    this.stationNewsTabDots = stationNewsTabDots;
    this.stationNewsViewPager = stationNewsViewPager;
    this.tabDotContainer = tabDotContainer;
  }
}
