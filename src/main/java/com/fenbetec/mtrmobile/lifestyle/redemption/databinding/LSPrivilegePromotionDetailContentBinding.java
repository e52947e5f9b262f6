/*
 * Declares the typed view handles and the view-model slot for the privilege promotion detail
 * layout, plus static factories that produce a binding for it. Callers either inflate the layout
 * through inflate, which hands the layout resource to ViewDataBinding.inflateInternal, or wrap an
 * already inflated view through bind. The overloads without a component look up DataBindingUtil's
 * default component and forward it to the deprecated Object overloads. The concrete subclass fills
 * the final view fields in its constructor and implements setViewModel, which stores the value
 * that getViewModel returns.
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
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class LSPrivilegePromotionDetailContentBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton btnAction;

  public final LinearLayout comingSoonLabel;

  public final TextView detail;

  public final ImageView ivImage;

  public final LinearLayout rightLabel;

  public final LinearLayout rootLayout;

  public final TextView title;

  public final TextView tvStock;

  /**
   * Written only through the subclass's setViewModel; stays null until a view model is assigned.
   */
  protected LSPrivilegePromotionDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 2,
   * one for each LiveData it watches.
   */
  protected LSPrivilegePromotionDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, LSFooterActionButton btnAction,
      LinearLayout comingSoonLabel, TextView detail, ImageView ivImage, LinearLayout rightLabel,
      LinearLayout rootLayout, TextView title, TextView tvStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.comingSoonLabel = comingSoonLabel;
    this.detail = detail;
    this.ivImage = ivImage;
    this.rightLabel = rightLabel;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvStock = tvStock;
  }

  public abstract void setViewModel(LSPrivilegePromotionDetailViewModel viewModel);

  public LSPrivilegePromotionDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the result is not attached to any ViewGroup.
   */
  public static LSPrivilegePromotionDetailContentBinding inflate(
      LayoutInflater inflater) {
    // The overload below is given the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LSPrivilegePromotionDetailContentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component as an Object. The non-deprecated overloads pass
   * the default component here.
   */
  @Deprecated
  public static LSPrivilegePromotionDetailContentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailContentBinding>inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_content, root, attachToRoot, component);
  }

  @Deprecated
  public static LSPrivilegePromotionDetailContentBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailContentBinding>inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_content, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; bind is given this layout's id, so the view
   * should be the root of this layout.
   */
  public static LSPrivilegePromotionDetailContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailContentBinding bind(View view,
      Object component) {
    return (LSPrivilegePromotionDetailContentBinding)bind(component, view, R.layout.fragment_ls_privilege_promotion_detail_content);
  }
}
