/*
 * Exposes the QR-code header cell's views as typed fields and holds the view model that its
 * concrete subclass reads when it rebinds. The inflate and bind entry points all go through
 * ViewDataBinding with the cell_ls_physical_gift_collect_now_header_qrcode layout. They differ
 * only in whether a parent and an explicit binding component are given. The view model is set
 * through the abstract setter and read back through the getter.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;

public abstract class LSPhysicalGiftCollectNowHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llGiftInfo;

  /**
   * Shown or hidden by the subclass according to the view model's out-of-stock state.
   */
  @NonNull
  public final TextView tvCollectnowOutOfStockInAllLocation;

  /**
   * Its text is replaced on each dirty pass by one of two string resources, chosen by the
   * limited-stock state.
   */
  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final TextView tvTimer;

  @Bindable
  protected LSPhysicalGiftCollectNowViewModel mViewModel;

  /**
   * Stores the views already found in the inflated layout; the final fields tie this binding to
   * that one view tree.
   */
  protected LSPhysicalGiftCollectNowHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQrcode, LinearLayout llGiftInfo,
      TextView tvCollectnowOutOfStockInAllLocation, TextView tvStockStatus, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.llGiftInfo = llGiftInfo;
    this.tvCollectnowOutOfStockInAllLocation = tvCollectnowOutOfStockInAllLocation;
    this.tvStockStatus = tvStockStatus;
    this.tvTimer = tvTimer;
  }

  public abstract void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel viewModel);

  @Nullable
  public LSPhysicalGiftCollectNowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it,
   * as with LayoutInflater.
   */
  @NonNull
  public static LSPhysicalGiftCollectNowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftCollectNowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSPhysicalGiftCollectNowHeaderBinding>inflateInternal(inflater, R.layout.cell_ls_physical_gift_collect_now_header_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static LSPhysicalGiftCollectNowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftCollectNowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LSPhysicalGiftCollectNowHeaderBinding>inflateInternal(inflater, R.layout.cell_ls_physical_gift_collect_now_header_qrcode, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one, using the default
   * binding component.
   */
  public static LSPhysicalGiftCollectNowHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPhysicalGiftCollectNowHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LSPhysicalGiftCollectNowHeaderBinding)bind(component, view, R.layout.cell_ls_physical_gift_collect_now_header_qrcode);
  }
}
