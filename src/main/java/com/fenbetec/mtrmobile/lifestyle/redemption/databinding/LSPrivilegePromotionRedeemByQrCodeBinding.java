/*
 * Declares the typed view handles and the promotion variable for the QR-code redemption layout,
 * plus static factories that inflate that layout or wrap an already inflated view. The layout
 * holds two app bars and two inner LinearLayouts under a FrameLayout root, a BarcodeView and a
 * snackbar, all supplied by the subclass's constructor. The plain inflate and bind overloads fetch
 * DataBindingUtil's default component and forward it to the deprecated Object overloads, which
 * name the layout resource.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class LSPrivilegePromotionRedeemByQrCodeBinding extends ViewDataBinding {
  public final LSAppBar appBar1;

  public final LSAppBar appBar2;

  public final BarcodeView barCodeView;

  public final FrameLayout flLayout;

  public final FrameLayout rootLayout;

  public final LinearLayout rootLayout1;

  public final LinearLayout rootLayout2;

  public final LSSnackBar snackbar;

  /**
   * Holds the PrivilegePromotion passed to setPromotion; null until then, in which case the
   * subclass shows no name text.
   */
  protected PrivilegePromotion mPromotion;

  /**
   * The subclass passes 0 for _localFieldCount because no observable is watched in this layout.
   */
  protected LSPrivilegePromotionRedeemByQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar1, LSAppBar appBar2, BarcodeView barCodeView,
      FrameLayout flLayout, FrameLayout rootLayout, LinearLayout rootLayout1,
      LinearLayout rootLayout2, LSSnackBar snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar1 = appBar1;
    this.appBar2 = appBar2;
    this.barCodeView = barCodeView;
    this.flLayout = flLayout;
    this.rootLayout = rootLayout;
    this.rootLayout1 = rootLayout1;
    this.rootLayout2 = rootLayout2;
    this.snackbar = snackbar;
  }

  /**
   * Implemented by the subclass, which stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setPromotion(PrivilegePromotion promotion);

  public PrivilegePromotion getPromotion() {
    return mPromotion;
  }

  /**
   * Behaves like the three-argument form called with a null parent and attachToRoot false.
   */
  public static LSPrivilegePromotionRedeemByQrCodeBinding inflate(
      LayoutInflater inflater) {
    // The overload below is given the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LSPrivilegePromotionRedeemByQrCodeBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component as an Object. The non-deprecated overloads pass
   * the default component here.
   */
  @Deprecated
  public static LSPrivilegePromotionRedeemByQrCodeBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<LSPrivilegePromotionRedeemByQrCodeBinding>inflateInternal(inflater, R.layout.activity_ls_privilege_promotion_redeem_by_qrcode, root, attachToRoot, component);
  }

  @Deprecated
  public static LSPrivilegePromotionRedeemByQrCodeBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LSPrivilegePromotionRedeemByQrCodeBinding>inflateInternal(inflater, R.layout.activity_ls_privilege_promotion_redeem_by_qrcode, null, false, component);
  }

  /**
   * bind is given this layout's fixed id, so the view passed in should be the root of this layout.
   */
  public static LSPrivilegePromotionRedeemByQrCodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionRedeemByQrCodeBinding bind(View view,
      Object component) {
    return (LSPrivilegePromotionRedeemByQrCodeBinding)bind(component, view, R.layout.activity_ls_privilege_promotion_redeem_by_qrcode);
  }
}
