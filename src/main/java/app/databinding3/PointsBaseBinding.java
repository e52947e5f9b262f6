/*
 * Holds twenty-one views of a points screen, together with the PointHistoryViewModel they show.
 * The views are image buttons, text views and linear layouts, a TabLayout, a PtrFrameLayout and a
 * ViewPager. PointsBinding is the concrete subclass: it maps the layout's views, passes them to
 * the constructor in parameter order and writes viewModel from its setViewModel. Unlike the other
 * base bindings here, this class declares no abstract setViewModel, so the model setter exists
 * only on the subclass type.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.viewmodel4.PointHistoryViewModel;

public abstract class PointsBaseBinding extends ViewDataBinding {

  /**
   * Written by PointsBinding.setViewModel and read at the start of each executeBindings pass; a
   * null value there leaves every LiveData slot unregistered.
   */
  protected PointHistoryViewModel viewModel;

  public final ImageView btnBack;

  public final ImageView btnInfo;

  public final TextView tvFilterNum;

  public final PtrFrameLayout refreshLayout;

  public final FrameLayout filterContainer;

  public final LinearLayout layPoint;

  public final LinearLayout layPointDetail;

  public final LinearLayout llAdsContainer;

  public final ImageView ivFilter;

  public final LinearLayout llHeaderFilter;

  public final View separateLine;

  public final TabLayout tabDate;

  public final TextView tvExpirePeriod;

  public final TextView tvNextPointBalance;

  public final TextView tvNextPointExpireOn;

  public final TextView tvPointBalance;

  public final TextView tvPointExpireOn;

  public final TextView tvPointExpireOnZero;

  public final TextView tvTotalPoints;

  public final TextView tvTotalPointsZero;

  public final ViewPager viewPager;

  protected PointsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnInfo, TextView tvFilterNum, PtrFrameLayout refreshLayout,
      FrameLayout filterContainer, LinearLayout layPoint, LinearLayout layPointDetail,
      LinearLayout llAdsContainer, ImageView ivFilter, LinearLayout llHeaderFilter,
      View separateLine, TabLayout tabDate, TextView tvExpirePeriod, TextView tvNextPointBalance,
      TextView tvNextPointExpireOn, TextView tvPointBalance, TextView tvPointExpireOn,
      TextView tvPointExpireOnZero, TextView tvTotalPoints, TextView tvTotalPointsZero,
      ViewPager viewPager) {
    // All twenty-one views arrive by position, and several share a type, so swapping two arguments
    // in a subclass still compiles but binds a field to the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.tvFilterNum = tvFilterNum;
    this.refreshLayout = refreshLayout;
    this.filterContainer = filterContainer;
    this.layPoint = layPoint;
    this.layPointDetail = layPointDetail;
    this.llAdsContainer = llAdsContainer;
    this.ivFilter = ivFilter;
    this.llHeaderFilter = llHeaderFilter;
    this.separateLine = separateLine;
    this.tabDate = tabDate;
    this.tvExpirePeriod = tvExpirePeriod;
    this.tvNextPointBalance = tvNextPointBalance;
    this.tvNextPointExpireOn = tvNextPointExpireOn;
    this.tvPointBalance = tvPointBalance;
    this.tvPointExpireOn = tvPointExpireOn;
    this.tvPointExpireOnZero = tvPointExpireOnZero;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTotalPointsZero = tvTotalPointsZero;
    this.viewPager = viewPager;
  }
}
