package com.fenbetec.mtrmobile.v3.ui.earn_point;

import app.binding8.EarnPointBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel;

/**
 * Holds the function list of the earn-point introduction and its footer button.
 */
public abstract class V3ViewEarnPointOnboardFunctionBinding extends EarnPointBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final RecyclerView itemList;

  @Nullable
  protected V3EarnPointOnboardIntroductionViewModel mViewModel;

  protected V3ViewEarnPointOnboardFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      LSFooterActionButton footerButton,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount, contentLayout, footerButton, itemList);
    this.contentLayout = contentLayout;
    this.footerButton = footerButton;
    this.itemList = itemList;
  }

  public abstract void setViewModel(@Nullable V3EarnPointOnboardIntroductionViewModel viewModel);

  @Nullable
  public V3EarnPointOnboardIntroductionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static V3ViewEarnPointOnboardFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V3ViewEarnPointOnboardFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (V3ViewEarnPointOnboardFunctionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_view_earn_point_onboard_function, root, attachToRoot, component);
  }

  @NonNull
  public static V3ViewEarnPointOnboardFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static V3ViewEarnPointOnboardFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V3ViewEarnPointOnboardFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (V3ViewEarnPointOnboardFunctionBinding) bind(component, view, R.layout.v3_view_earn_point_onboard_function);
  }
}
