/*
 * Holds typed references to the views of the home layout plus three bindable variables: a
 * HomeViewModel and two NewsFeedAdapter presenters. The constructor receives views already
 * resolved by a subclass and stores each one in a public final field, so callers reach a view
 * without a lookup. The three setters are abstract. HomeFragmentBindingImpl stores each value in
 * its protected field, marks a dirty bit and schedules a rebind. Its executeBindings then pushes
 * LiveData values from the view model into the top bar and the two lists.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeViewModel;
import app.search.binding.NewsFeedAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh.SwipeRefreshLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * Passed with membershipTopBar to LSMembershipTopBar.bindAppBarLayout, which
   * HomeFragmentBindingImpl calls only on a full invalidation.
   */
  public final AppBarLayout appBarLayout;

  public final LinearLayout appsListEarnPointsLayout;

  public final LinearLayout appsListToolsLayout;

  public final LSCardView fixedBanner;

  public final TextView frequentlyUsedToolsButton;

  public final TextView frequentlyUsedToolsTitle;

  public final ImageView locationIcon;

  public final FrameLayout bannerLayout;

  public final View dividerLine;

  public final TextView locationButton;

  public final LinearLayout locationSelectedLayout;

  public final TextView locationNearbyText;

  public final LinearLayout locationNotHaveLayout;

  public final ImageView locationNotHaveImage;

  public final TextView locationNotHaveTipText;

  public final LinearLayout locationSelectTextLayout;

  /**
   * Target of the top-bar bindings in HomeFragmentBindingImpl: member state, selected station, the
   * app bar link and visibility.
   */
  public final LSMembershipTopBar membershipTopBar;

  public final LinearLayout middleTab;

  public final LinearLayout nearbyLayout;

  public final LSCardViewNestedScrollView nestedScrollView;

  /**
   * Filled by NewsFeedAdapter.bindOblaLio from the news resource, the OblaLio list and its icon.
   */
  public final RecyclerView newsList;

  /**
   * Filled by NewsFeedAdapter.bindPagerResource from the nearby resource and mBannerPresenter.
   */
  public final RecyclerView bannerList;

  /**
   * Root view of the layout, found at slot 0; LSMembershipTopBar.bindWindowInsets receives it
   * together with the top bar.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView selectOtherText;

  public final TextView selectStationText;

  public final SwipeRefreshLayout swipeRefresh;

  public final TabLayout dotsTabs;

  public final LSCardView toolsCard;

  public final ViewPager2 bannerPager;

  /**
   * Source of the seven LiveData fields read in HomeFragmentBindingImpl.executeBindings; while it
   * is null, every value handed to the views is null.
   */
  protected HomeViewModel mViewModel;

  /**
   * Passed to NewsFeedAdapter.bindOblaLio together with the traffic news data.
   */
  protected NewsFeedAdapter mNewsListPresenter;

  /**
   * Passed to NewsFeedAdapter.bindPagerResource together with the nearby resource data.
   */
  protected NewsFeedAdapter mBannerPresenter;

  /**
   * _localFieldCount sizes the base class's observer slots, and HomeFragmentBindingImpl passes 7.
   * Views must be passed in this exact parameter order, since each lands in the field at the same
   * position.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout appsListEarnPointsLayout,
      LinearLayout appsListToolsLayout, LSCardView fixedBanner, TextView frequentlyUsedToolsButton,
      TextView frequentlyUsedToolsTitle, ImageView locationIcon, FrameLayout bannerLayout,
      View dividerLine, TextView locationButton, LinearLayout locationSelectedLayout,
      TextView locationNearbyText, LinearLayout locationNotHaveLayout,
      ImageView locationNotHaveImage, TextView locationNotHaveTipText,
      LinearLayout locationSelectTextLayout, LSMembershipTopBar membershipTopBar,
      LinearLayout middleTab, LinearLayout nearbyLayout, LSCardViewNestedScrollView nestedScrollView,
      RecyclerView newsList, RecyclerView bannerList, CoordinatorLayout coordinatorLayout,
      TextView selectOtherText, TextView selectStationText, SwipeRefreshLayout swipeRefresh,
      TabLayout dotsTabs, LSCardView toolsCard, ViewPager2 bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appsListEarnPointsLayout = appsListEarnPointsLayout;
    this.appsListToolsLayout = appsListToolsLayout;
    this.fixedBanner = fixedBanner;
    this.frequentlyUsedToolsButton = frequentlyUsedToolsButton;
    this.frequentlyUsedToolsTitle = frequentlyUsedToolsTitle;
    this.locationIcon = locationIcon;
    this.bannerLayout = bannerLayout;
    this.dividerLine = dividerLine;
    this.locationButton = locationButton;
    this.locationSelectedLayout = locationSelectedLayout;
    this.locationNearbyText = locationNearbyText;
    this.locationNotHaveLayout = locationNotHaveLayout;
    this.locationNotHaveImage = locationNotHaveImage;
    this.locationNotHaveTipText = locationNotHaveTipText;
    this.locationSelectTextLayout = locationSelectTextLayout;
    this.membershipTopBar = membershipTopBar;
    this.middleTab = middleTab;
    this.nearbyLayout = nearbyLayout;
    this.nestedScrollView = nestedScrollView;
    this.newsList = newsList;
    this.bannerList = bannerList;
    this.coordinatorLayout = coordinatorLayout;
    this.selectOtherText = selectOtherText;
    this.selectStationText = selectStationText;
    this.swipeRefresh = swipeRefresh;
    this.dotsTabs = dotsTabs;
    this.toolsCard = toolsCard;
    this.bannerPager = bannerPager;
  }

  /**
   * Implementations store the model and schedule a rebind, and its LiveData fields are
   * re-registered on the next executeBindings.
   */
  public abstract void setViewModel(HomeViewModel viewModel);

  public abstract void setNewsListPresenter(NewsFeedAdapter newsListPresenter);

  /**
   * In HomeFragmentBindingImpl, replacing a presenter marks for rebinding only the list that uses
   * it, not the whole layout.
   */
  public abstract void setBannerPresenter(NewsFeedAdapter bannerPresenter);
}
