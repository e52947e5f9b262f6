/*
 * Base binding for a tabbed pager screen: a container, a tab layout with three tab items and a
 * pager. It also has a bindable pager adapter and a view model, each set through an abstract
 * setter.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel;

public abstract class ViewPagerBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected LSRewardsInstantWinViewPagerAdapter adapter;

  @Bindable
  protected LSRewardsInstantWinViewModel viewModel;

  /**
   * Marked nullable, as are the tab items and viewPager, so callers must check them before use;
   * only tabLayout is non-null.
   */
  @Nullable
  public final LinearLayout layoutContainer;

  @NonNull
  public final TabLayout tabLayout;

  @Nullable
  public final TabItem tabItemFirst;

  @Nullable
  public final TabItem tabItemSecond;

  @Nullable
  public final TabItem tabItemThird;

  @Nullable
  public final ViewPager viewPager;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContainer, TabLayout tabLayout, TabItem tabItemFirst, TabItem tabItemSecond,
      TabItem tabItemThird, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.tabLayout = tabLayout;
    this.tabItemFirst = tabItemFirst;
    this.tabItemSecond = tabItemSecond;
    this.tabItemThird = tabItemThird;
    this.viewPager = viewPager;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setAdapter(
      @Nullable LSRewardsInstantWinViewPagerAdapter adapter);

  public abstract void setViewModel(
      @Nullable LSRewardsInstantWinViewModel viewModel);

}
