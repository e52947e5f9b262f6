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
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel;

/**
 * Holds the point conversion section of the earn-point screen; listener takes its taps and viewModel gives the points summary.
 */
public abstract class TelneRaBinding extends ViewDataBinding {
  @Nullable
  protected EarnPointActions mListener;

  @Nullable
  protected PointsSummaryViewModel mViewModel;

  protected TelneRaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable EarnPointActions listener);

  @Nullable
  public EarnPointActions getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable PointsSummaryViewModel viewModel);

  @Nullable
  public PointsSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TelneRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TelneRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (TelneRaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_view_earn_point_telnera, root, attachToRoot, component);
  }

  @NonNull
  public static TelneRaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TelneRaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TelneRaBinding bind(@NonNull View view, @Nullable Object component) {
    return (TelneRaBinding) bind(component, view, R.layout.v3_view_earn_point_telnera);
  }
}
