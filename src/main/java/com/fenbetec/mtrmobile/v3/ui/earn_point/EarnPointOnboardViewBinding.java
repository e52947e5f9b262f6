package com.fenbetec.mtrmobile.v3.ui.earn_point;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity.EarnPointActions;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel;

/**
 * Holds the onboarding programme list of the earn-point screen; listener takes its taps.
 */
public abstract class EarnPointOnboardViewBinding extends ViewDataBinding {
  @Nullable
  protected EarnPointActions mListener;

  @Nullable
  protected EarnPointOnboardViewModel mViewModel;

  protected EarnPointOnboardViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static EarnPointOnboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarnPointOnboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EarnPointOnboardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_view_earn_point_onboard, root, attachToRoot, component);
  }

  @NonNull
  public static EarnPointOnboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EarnPointOnboardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EarnPointOnboardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarnPointOnboardViewBinding) bind(component, view, R.layout.v3_view_earn_point_onboard);
  }
}
