/*
 * Declares the button, container, tab layout and view pager of a wallet pager layout, together
 * with its pager adapter and view model variables. A subclass applies those variables to the
 * views.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.reward.CouponListViewModel;
import wallet.rewards.WalletPagerAdapter;

public abstract class WalletPagerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Last values given to setPagerAdapter and setViewModel, read by the subclass when binding.
   */
  protected WalletPagerAdapter mPagerAdapter;
  protected CouponListViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order, with the container taken from slot 0 of
   * its bindings array.
   */
  protected WalletPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout container, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPagerAdapter(@Nullable WalletPagerAdapter pagerAdapter);

  public abstract void setViewModel(@Nullable CouponListViewModel ViewModel);
}
