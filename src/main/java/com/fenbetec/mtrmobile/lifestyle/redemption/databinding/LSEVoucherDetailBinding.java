/*
 * Declares typed references for a voucher detail layout: an app bar, an LSImageViewWithBorder,
 * five TextViews, the btnMin and btnAdd image views, a btnUse container and the root LinearLayout.
 * It declares no variables, so nothing in it sets content on these views. Static factories inflate
 * or bind the one layout resource, and overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class LSEVoucherDetailBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final ImageView btnAdd;

  public final ImageView btnMin;

  public final LinearLayout btnUse;

  public final LSImageViewWithBorder imgVoucher;

  public final LinearLayout rootLayout;

  public final TextView txtDescription;

  public final TextView txtQuantity;

  public final TextView txtRewardName;

  public final TextView txtVoucherCount;

  public final TextView txtVoucherTotalAmount;

  /**
   * Parameters follow the alphabetical order of the field names; a subclass must pass each view in
   * the matching position, since same-typed neighbours such as the five TextViews would compile in
   * any order.
   */
  protected LSEVoucherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageView btnAdd, ImageView btnMin, LinearLayout btnUse,
      LSImageViewWithBorder imgVoucher, LinearLayout rootLayout, TextView txtDescription,
      TextView txtQuantity, TextView txtRewardName, TextView txtVoucherCount,
      TextView txtVoucherTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnAdd = btnAdd;
    this.btnMin = btnMin;
    this.btnUse = btnUse;
    this.imgVoucher = imgVoucher;
    this.rootLayout = rootLayout;
    this.txtDescription = txtDescription;
    this.txtQuantity = txtQuantity;
    this.txtRewardName = txtRewardName;
    this.txtVoucherCount = txtVoucherCount;
    this.txtVoucherTotalAmount = txtVoucherTotalAmount;
  }

  public static LSEVoucherDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root is returned unattached and without parent layout parameters.
   */
  public static LSEVoucherDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component overloads are deprecated; the non-deprecated ones reach them with the default
   * component.
   */
  @Deprecated
  public static LSEVoucherDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_evoucher_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static LSEVoucherDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_evoucher_detail, null, false, component);
  }

  public static LSEVoucherDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSEVoucherDetailBinding bind(View view, Object component) {
    return (LSEVoucherDetailBinding)bind(component, view, R.layout.activity_ls_evoucher_detail);
  }
}
