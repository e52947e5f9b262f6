/*
 * Exposes the single FrameLayout of the privilege promotion detail screen and holds its view model
 * for the concrete subclass. Every inflate and bind overload resolves to the
 * activity_ls_privilege_promotion_detail layout through ViewDataBinding. They differ only in
 * parent, attachment and binding component.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;

public abstract class LSPrivilegePromotionDetailBinding extends ViewDataBinding {
  /**
   * The layout's root container, which the subclass takes from binding slot 0.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Assigned by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected LSPrivilegePromotionDetailViewModel mViewModel;

  protected LSPrivilegePromotionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  public abstract void setViewModel(@Nullable LSPrivilegePromotionDetailViewModel viewModel);

  @Nullable
  public LSPrivilegePromotionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSPrivilegePromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, whereas the three-argument overload passes the library
   * default.
   */
  @NonNull
  @Deprecated
  public static LSPrivilegePromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailBinding>inflateInternal(inflater, R.layout.activity_ls_privilege_promotion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LSPrivilegePromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPrivilegePromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailBinding>inflateInternal(inflater, R.layout.activity_ls_privilege_promotion_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static LSPrivilegePromotionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LSPrivilegePromotionDetailBinding)bind(component, view, R.layout.activity_ls_privilege_promotion_detail);
  }
}
