/*
 * Declares the typed view references for a screen layout holding an app bar, a footer OK button
 * and a root LinearLayout, plus static factories that inflate that layout or attach to an already
 * inflated view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout resource, and the concrete subclass fills the final fields through the
 * protected constructor. The overloads without a component argument pass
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

public abstract class LSAlipayLinkupSuccessBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton btnOK;

  public final LinearLayout rootLayout;

  /**
   * Subclasses pass the views they located; the fields are final, so they stay fixed for the
   * binding's lifetime.
   */
  protected LSAlipayLinkupSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton btnOK, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOK = btnOK;
    this.rootLayout = rootLayout;
  }

  public static LSAlipayLinkupSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  public static LSAlipayLinkupSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSAlipayLinkupSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_alipay_linkup_success, root, attachToRoot, component);
  }

  @Deprecated
  public static LSAlipayLinkupSuccessBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_alipay_linkup_success, null, false, component);
  }

  public static LSAlipayLinkupSuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSAlipayLinkupSuccessBinding bind(View view, Object component) {
    return (LSAlipayLinkupSuccessBinding)bind(component, view, R.layout.activity_ls_alipay_linkup_success);
  }
}
