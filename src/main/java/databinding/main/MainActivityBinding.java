/*
 * Declares typed references to a tabbed layout: an included action bar and top message binding, a
 * tab strip with two tab items, a pager, an expand button row, a footer view and a debug button,
 * plus a view model and a presenter stored by the subclass. Only setViewModel is abstract; the
 * presenter has no setter at this level.
 */
package databinding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.databinding6.ImageButtonBarBinding;
import app.databinding6.TopMessageBinding;

import app.callerel.LightRailDetailPagerAdapter;

import app.nexttrain.viewmodel.NextTrainLrViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButtonBarBinding actionBar;

  @NonNull
  public final ImageView debugBtn;

  @NonNull
  public final View footerAd;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final LinearLayout ivExtendLl;

  @NonNull
  public final TopMessageBinding topMessage;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * This field is not the layout root: the subclass passes slot 4, the view with id rootLayout,
   * and passes the real root as containerLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TabItem tabs1;

  @NonNull
  public final TabItem tabs2;

  @NonNull
  public final ViewPager vpgInfo;

  /**
   * Written by the subclass setters, which setVariable calls.
   */
  protected NextTrainLrViewModel mViewModel;

  protected LightRailDetailPagerAdapter mPresenter;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding actionBar, ImageView debugBtn, View footerAd, ImageView ivExtend,
      LinearLayout ivExtendLl, TopMessageBinding topMessage, LinearLayout containerLayout,
      LinearLayout rootLayout, TabLayout tabs, TabItem tabs1, TabItem tabs2, ViewPager vpgInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.debugBtn = debugBtn;
    this.footerAd = footerAd;
    this.ivExtend = ivExtend;
    this.ivExtendLl = ivExtendLl;
    this.topMessage = topMessage;
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.tabs = tabs;
    this.tabs1 = tabs1;
    this.tabs2 = tabs2;
    this.vpgInfo = vpgInfo;
  }

  public abstract void setViewModel(@Nullable NextTrainLrViewModel viewModel);
}
