/*
 * Declares the typed handles for the reward QR-scanning layout, with no data-binding variables: an
 * app bar, a BarcodeView and a FrameLayout under a LinearLayout root. The plain inflate and bind
 * overloads fetch DataBindingUtil's default component and hand it to the deprecated Object
 * overloads, which name the layout resource. The subclass fills the four final view fields in its
 * constructor.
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
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSRewardScanQrCodeBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final BarcodeView barCodeView;

  public final FrameLayout flLayout;

  public final LinearLayout rootLayout;

  /**
   * Each view field is final and set once here; the subclass passes 0 as _localFieldCount since
   * nothing is observed.
   */
  protected LSRewardScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, BarcodeView barCodeView, FrameLayout flLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barCodeView = barCodeView;
    this.flLayout = flLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * The result has no parent and is not attached to any ViewGroup.
   */
  public static LSRewardScanQrCodeBinding inflate(LayoutInflater inflater) {
    // The default component, if any, is passed to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LSRewardScanQrCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component as an Object. The non-deprecated overloads pass
   * the default component here.
   */
  @Deprecated
  public static LSRewardScanQrCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LSRewardScanQrCodeBinding>inflateInternal(inflater, R.layout.activity_ls_reward_scan_qrcode, root, attachToRoot, component);
  }

  @Deprecated
  public static LSRewardScanQrCodeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LSRewardScanQrCodeBinding>inflateInternal(inflater, R.layout.activity_ls_reward_scan_qrcode, null, false, component);
  }

  /**
   * bind is given this layout's fixed id, so the view should be the root of this layout.
   */
  public static LSRewardScanQrCodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSRewardScanQrCodeBinding bind(View view, Object component) {
    return (LSRewardScanQrCodeBinding)bind(component, view, R.layout.activity_ls_reward_scan_qrcode);
  }
}
