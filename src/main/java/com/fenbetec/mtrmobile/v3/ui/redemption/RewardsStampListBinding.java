package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampTabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the stamp card list page: tabs over the pager, with the stamp view model and the pager adapter.
 */
public abstract class RewardsStampListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Nullable
  protected LSRewardsStampViewModel mVm;

  @Nullable
  protected StampTabPagerAdapter mAdapter;

  protected RewardsStampListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable LSRewardsStampViewModel vm);

  @Nullable
  public LSRewardsStampViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable StampTabPagerAdapter adapter);

  @Nullable
  public StampTabPagerAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static RewardsStampListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsStampListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsStampListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_rewards_stamp_list, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsStampListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsStampListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsStampListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsStampListBinding) bind(component, view, R.layout.v3_fragment_rewards_stamp_list);
  }
}
