/*
 * Declares typed references for a success layout with an app bar, footer OK button, root
 * LinearLayout and snackbar, plus two String variables, date and couponName, that the layout
 * displays. The abstract setters are implemented by the concrete binding, which stores the value
 * and schedules a rebind; the getters only read the protected fields. Static factories inflate or
 * bind that one layout resource, with the component-less overloads supplying
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class LSCollectDigitalCouponSuccessBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton btnOK;

  public final LinearLayout rootLayout;

  public final LSSnackBar snackbar;

  /**
   * Hold the latest values passed to setDate and setCouponName; they are null until set, and the
   * getters return them as is.
   */
  protected String mDate;

  protected String mCouponName;

  protected LSCollectDigitalCouponSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, LSFooterActionButton btnOK,
      LinearLayout rootLayout, LSSnackBar snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOK = btnOK;
    this.rootLayout = rootLayout;
    this.snackbar = snackbar;
  }

  public abstract void setDate(String date);

  public String getDate() {
    return mDate;
  }

  public abstract void setCouponName(String couponName);

  public String getCouponName() {
    return mCouponName;
  }

  /**
   * Inflates into root; with attachToRoot false the parent only supplies layout parameters.
   */
  public static LSCollectDigitalCouponSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LSCollectDigitalCouponSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSCollectDigitalCouponSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_collect_digital_coupon_success, root, attachToRoot, component);
  }

  @Deprecated
  public static LSCollectDigitalCouponSuccessBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_collect_digital_coupon_success, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout; the cast relies on bind producing this
   * binding type for that layout.
   */
  public static LSCollectDigitalCouponSuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSCollectDigitalCouponSuccessBinding bind(View view,
      Object component) {
    return (LSCollectDigitalCouponSuccessBinding)bind(component, view, R.layout.activity_ls_collect_digital_coupon_success);
  }
}
