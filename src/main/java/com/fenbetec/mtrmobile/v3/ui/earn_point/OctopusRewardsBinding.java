package com.fenbetec.mtrmobile.v3.ui.earn_point;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity.EarnPointActions;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel;

/**
 * Holds the Octopus rewards section of the earn-point screen with its two titles; listener takes its taps.
 */
public abstract class OctopusRewardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityTitleView;

  @NonNull
  public final TextView titleView;

  @Nullable
  protected EarnPointActions mListener;

  @Nullable
  protected EarnPointOnboardViewModel mViewModel;

  protected OctopusRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityTitleView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityTitleView = cityTitleView;
    this.titleView = titleView;
  }

  public abstract void setListener(@Nullable EarnPointActions listener);

  @Nullable
  public EarnPointActions getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable EarnPointOnboardViewModel viewModel);

  @Nullable
  public EarnPointOnboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OctopusRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OctopusRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (OctopusRewardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_view_earn_point_octopus_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static OctopusRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OctopusRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OctopusRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (OctopusRewardsBinding) bind(component, view, R.layout.v3_view_earn_point_octopus_rewards);
  }
}
