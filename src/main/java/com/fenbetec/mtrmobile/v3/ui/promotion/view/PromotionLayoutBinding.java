/*
 * Holds typed references to the views of the promotion screen layout: the action bar, the banner
 * pager with its dot tabs, the sliding shadow container, the filter row, the list pager and the ad
 * container. Callers can reach each view by field. The abstract class only stores the views passed
 * to its constructor. The concrete subclass finds them in the inflated tree and passes them in,
 * while the ViewDataBinding base keeps the root and drives rebinding.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.NoScrollViewPager;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class PromotionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final NoScrollViewPager listViewPager;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RoundWrapperView promotionContainer;

  @NonNull
  public final ShadowLayout slideContainer;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final View topRectangleV;

  /**
   * Assigns each view the subclass has already resolved to its final field, once. The first three
   * arguments go straight to ViewDataBinding. _localFieldCount is the number of observable fields
   * the binding watches, and the subclass passes 0.
   */
  protected PromotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, FrameLayout adContainer, ViewPager2 bannerViewPager,
      CoordinatorLayout coordinatorLayout, LinearLayout filterContainer,
      NoScrollViewPager listViewPager, ConstraintLayout mainContainer,
      RoundWrapperView promotionContainer, ShadowLayout slideContainer, TabLayout tabDots,
      View topRectangleV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.adContainer = adContainer;
    this.bannerViewPager = bannerViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.filterContainer = filterContainer;
    this.listViewPager = listViewPager;
    this.mainContainer = mainContainer;
    this.promotionContainer = promotionContainer;
    this.slideContainer = slideContainer;
    this.tabDots = tabDots;
    this.topRectangleV = topRectangleV;
  }
}
