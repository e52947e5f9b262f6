/*
 * Gives typed access to the fareV and timeV text views of the
 * v3_layout_mtr_mall_car_park_info_fare layout. Both inflate methods end in
 * ViewDataBinding.inflateInternal, and the shorter one passes DataBindingUtil's default component.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class CarParkFareInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView fareV;

  @NonNull
  public final TextView timeV;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, passed on unchanged to
   * ViewDataBinding.
   */
  protected CarParkFareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fareV, TextView timeV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fareV = fareV;
    this.timeV = timeV;
  }

  @NonNull
  public static CarParkFareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarParkFareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return (CarParkFareInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_mtr_mall_car_park_info_fare, root, attachToRoot, component);
  }
}
