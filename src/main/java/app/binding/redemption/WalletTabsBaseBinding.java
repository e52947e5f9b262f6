/*
 * Declares the wallet tabs layout: a TabLayout with three TabItems above a ViewPager, a filter
 * icon, and a separate non-member area with a disabled-tab row, a divider and a register button.
 * WalletTabsBinding maps these views and passes them to the constructor in parameter order, and it
 * binds the pager adapter to the ViewPager. The adapter and view model are protected fields set
 * through abstract setters.
 */
package app.binding.redemption;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletPagerAdapter;

public abstract class WalletTabsBaseBinding extends ViewDataBinding {
  protected LSRewardsWalletViewModel viewModel;
  /**
   * Set through setAdapter; WalletTabsBinding installs it on viewPager during executeBindings.
   */
  protected RewardsWalletPagerAdapter adapter;
  @NonNull
  public final ImageView ivFilter;
  @NonNull
  public final LinearLayout llDisableTab;
  @NonNull
  public final RelativeLayout nonMemberTabContainer;
  @NonNull
  public final TextView registerButton;
  /**
   * This is an inner LinearLayout; WalletTabsBinding holds the outer FrameLayout root separately.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout tabContainer;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final TabItem firstTab;
  @NonNull
  public final TabItem secondTab;
  @NonNull
  public final TabItem thirdTab;
  @NonNull
  public final View vLine;
  @NonNull
  public final ViewPager viewPager;

  /**
   * Order matters because several parameters share a type (three LinearLayouts, three TabItems),
   * so a reordered argument list would compile and bind the wrong views.
   */
  protected WalletTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilter, LinearLayout llDisableTab, RelativeLayout nonMemberTabContainer,
      TextView registerButton, LinearLayout rootLayout, LinearLayout tabContainer, TabLayout tabs,
      TabItem firstTab, TabItem secondTab, TabItem thirdTab, View vLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.llDisableTab = llDisableTab;
    this.nonMemberTabContainer = nonMemberTabContainer;
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  /**
   * In WalletTabsBinding this marks the adapter dirty and installs it on viewPager at the next
   * rebind.
   */
  public abstract void setAdapter(@Nullable RewardsWalletPagerAdapter adapter);

  public abstract void setViewModel(
      @Nullable LSRewardsWalletViewModel viewModel);
}
