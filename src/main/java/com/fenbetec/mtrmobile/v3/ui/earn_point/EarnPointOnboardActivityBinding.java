package com.fenbetec.mtrmobile.v3.ui.earn_point;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.zenneria.EarnPointPagerAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the earn-point screen: the tabs over the pager and the ad container, with the points view model and the pager adapter.
 */
public abstract class EarnPointOnboardActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdsContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LSObserveTabChangeViewPager viewPager;

  @Nullable
  protected PointsSummaryViewModel mViewModel;

  @Nullable
  protected EarnPointPagerAdapter mPagerAdapter;

  protected EarnPointOnboardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdsContainer,
      TabLayout tabLayout,
      LSObserveTabChangeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdsContainer = llAdsContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PointsSummaryViewModel viewModel);

  @Nullable
  public PointsSummaryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPagerAdapter(@Nullable EarnPointPagerAdapter pagerAdapter);

  @Nullable
  public EarnPointPagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  @NonNull
  public static EarnPointOnboardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarnPointOnboardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EarnPointOnboardActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_earn_point_onboard, root, attachToRoot, component);
  }

  @NonNull
  public static EarnPointOnboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EarnPointOnboardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EarnPointOnboardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarnPointOnboardActivityBinding) bind(component, view, R.layout.v3_activity_earn_point_onboard);
  }
}
