/*
 * Gives typed access to the MTR mall screen's views, from the action bar, banner pager and tab
 * layout to the car park list, the fare container and the station car park area, plus the included
 * purchaseTicketButton binding. Three inputs, mExpanded, mShowSecondary and mItemCount, are set
 * through the abstract setters. MtrMallBindingImpl uses them to show or hide sections and to pass
 * showSecondary on to the purchase button.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import layoutbinding.BottomButtonBinding;

public abstract class MtrMallBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final RecyclerView availableCarParkRv;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout cardParkFareContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView moreCarParkTipV;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RoundWrapperView promotionContainer;

  /**
   * This is a nested binding for the included bottom button layout rather than a plain view, so it
   * has its own inputs and pending bindings.
   */
  @NonNull
  public final BottomButtonBinding purchaseTicketButton;

  @NonNull
  public final View spaceV;

  /**
   * Its top margin follows showSecondary in the subclass.
   */
  @NonNull
  public final PtrFrameLayout stationCarParkScroll;

  @NonNull
  public final TextView stationCarParkV;

  @NonNull
  public final RoundWrapperView stationCarParkWrapper;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Read on each rebind: mExpanded shows contentContainer, mShowSecondary drives the button and
   * the margin, and mItemCount decides whether the list section and the tabs appear.
   */
  protected boolean mExpanded;

  protected boolean mShowSecondary;

  protected int mItemCount;

  /**
   * _localFieldCount counts observed children; the subclass passes 1, for purchaseTicketButton.
   */
  protected MtrMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, RecyclerView availableCarParkRv, ViewPager2 bannerViewPager,
      Barrier barrier, LinearLayout cardParkFareContainer, ConstraintLayout contentContainer,
      TextView moreCarParkTipV, NestedScrollView nestedScrollView, RoundWrapperView promotionContainer,
      BottomButtonBinding purchaseTicketButton, View spaceV, PtrFrameLayout stationCarParkScroll,
      TextView stationCarParkV, RoundWrapperView stationCarParkWrapper, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.availableCarParkRv = availableCarParkRv;
    this.bannerViewPager = bannerViewPager;
    this.barrier = barrier;
    this.cardParkFareContainer = cardParkFareContainer;
    this.contentContainer = contentContainer;
    this.moreCarParkTipV = moreCarParkTipV;
    this.nestedScrollView = nestedScrollView;
    this.promotionContainer = promotionContainer;
    this.purchaseTicketButton = purchaseTicketButton;
    this.spaceV = spaceV;
    this.stationCarParkScroll = stationCarParkScroll;
    this.stationCarParkV = stationCarParkV;
    this.stationCarParkWrapper = stationCarParkWrapper;
    this.tabLayout = tabLayout;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setShowSecondary(boolean showSecondary);

  /**
   * Takes a count rather than a flag; the subclass compares it with 0 and 1.
   */
  public abstract void setItemCount(int itemCount);
}
