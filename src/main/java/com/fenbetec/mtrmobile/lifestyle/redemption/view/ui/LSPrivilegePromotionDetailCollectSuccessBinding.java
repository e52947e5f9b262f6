/*
 * Declares the data binding type for the collect-success layout. It exposes the app bar, wallet
 * button, root layout and snackbar, and holds the nullable view model that subclasses bind. Every
 * inflate and bind factory resolves to fragment_ls_privilege_promotion_detail_collect_success. The
 * overloads without a component fall back to DataBindingUtil's default component.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class LSPrivilegePromotionDetailCollectSuccessBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton btnWallet;

  public final LinearLayout rootLayout;

  public final LSSnackBar snackbar;

  /**
   * Written only through the subclass's setViewModel. Until that call, getViewModel returns null.
   */
  @Nullable
  protected LSPrivilegePromotionDetailViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in. _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  protected LSPrivilegePromotionDetailCollectSuccessBinding(Object _bindingComponent, View _root,
                                                            int _localFieldCount, LSAppBar appBar, LSFooterActionButton btnWallet, LinearLayout rootLayout,
                                                            LSSnackBar snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnWallet = btnWallet;
    this.rootLayout = rootLayout;
    this.snackbar = snackbar;
  }

  public abstract void setViewModel(@Nullable LSPrivilegePromotionDetailViewModel viewModel);

  @Nullable
  public LSPrivilegePromotionDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the component overload with the default component, inflating into root and
   * attaching only if attachToRoot is true.
   */
  public static LSPrivilegePromotionDetailCollectSuccessBinding inflate(LayoutInflater inflater,
                                                                        ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailCollectSuccessBinding inflate(LayoutInflater inflater,
                                                                        ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailCollectSuccessBinding>inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_collect_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
   * container.
   */
  public static LSPrivilegePromotionDetailCollectSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailCollectSuccessBinding inflate(LayoutInflater inflater,
                                                                        @Nullable Object component) {
    return ViewDataBinding.<LSPrivilegePromotionDetailCollectSuccessBinding>inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_collect_success, null, false, component);
  }

  /**
   * The view must come from the collect-success layout, because the result is cast to this binding
   * type.
   */
  public static LSPrivilegePromotionDetailCollectSuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailCollectSuccessBinding bind(View view,
                                                                     @Nullable Object component) {
    return (LSPrivilegePromotionDetailCollectSuccessBinding)bind(component, view, R.layout.fragment_ls_privilege_promotion_detail_collect_success);
  }
}
