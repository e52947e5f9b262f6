/*
 * Declares fourteen typed view references for a dialog layout, four LinearLayouts, eight TextViews
 * and two Buttons, tvClose and tvDone, along with static factories that inflate or bind that one
 * layout resource. It declares no variables, so the binding only locates views and any content
 * must come through these fields. The factory overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LSEVoucherUseDialogBinding extends ViewDataBinding {
  public final LinearLayout llNumber;

  public final LinearLayout llPointSpent;

  public final LinearLayout llShopName;

  public final LinearLayout rlRedeemDialogView;

  public final TextView tvAmount;

  public final Button tvClose;

  public final Button tvDone;

  public final TextView tvNumber;

  public final TextView tvPointSpentTitle;

  public final TextView tvRedemptionLocationTitle;

  public final TextView tvRewardName;

  public final TextView tvRewardShopTitle;

  public final TextView tvShopName;

  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field order; many neighbours share the TextView type, so a
   * subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected LSEVoucherUseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNumber, LinearLayout llPointSpent, LinearLayout llShopName,
      LinearLayout rlRedeemDialogView, TextView tvAmount, Button tvClose, Button tvDone,
      TextView tvNumber, TextView tvPointSpentTitle, TextView tvRedemptionLocationTitle,
      TextView tvRewardName, TextView tvRewardShopTitle, TextView tvShopName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNumber = llNumber;
    this.llPointSpent = llPointSpent;
    this.llShopName = llShopName;
    this.rlRedeemDialogView = rlRedeemDialogView;
    this.tvAmount = tvAmount;
    this.tvClose = tvClose;
    this.tvDone = tvDone;
    this.tvNumber = tvNumber;
    this.tvPointSpentTitle = tvPointSpentTitle;
    this.tvRedemptionLocationTitle = tvRedemptionLocationTitle;
    this.tvRewardName = tvRewardName;
    this.tvRewardShopTitle = tvRewardShopTitle;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the
   * view.
   */
  public static LSEVoucherUseDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LSEVoucherUseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSEVoucherUseDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_evoucher_use_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static LSEVoucherUseDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_evoucher_use_dialog, null, false, component);
  }

  public static LSEVoucherUseDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSEVoucherUseDialogBinding bind(View view, Object component) {
    // ViewDataBinding.bind looks the binding up by this layout resource; the cast assumes it
    // yields this type.
    return (LSEVoucherUseDialogBinding)bind(component, view, R.layout.activity_ls_evoucher_use_dialog);
  }
}
