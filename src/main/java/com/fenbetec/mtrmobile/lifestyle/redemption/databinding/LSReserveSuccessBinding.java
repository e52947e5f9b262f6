/*
 * Declares the abstract binding for the activity_ls_reserve_success layout. It exposes the app
 * bar, OK button, root LinearLayout and snackbar as final fields and holds the view model that a
 * subclass binds. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id. The overloads without a component pass DataBindingUtil's default component. bind wraps a
 * view that is already inflated, and setViewModel is left for subclasses to implement.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSReserveSuccessViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class LSReserveSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton btnOK;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LSSnackBar snackbar;

  /**
   * Written by the subclass's setViewModel and null until then, so getViewModel returns null
   * before any view model is set.
   */
  protected LSReserveSuccessViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   * LSReserveSuccessBindingImpl passes 1, for the msg LiveData.
   */
  protected LSReserveSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton btnOK, LinearLayout rootLayout, LSSnackBar snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOK = btnOK;
    this.rootLayout = rootLayout;
    this.snackbar = snackbar;
  }

  public abstract void setViewModel(@Nullable LSReserveSuccessViewModel viewModel);

  @Nullable
  public LSReserveSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through as given. With false, root supplies layout parameters, but
    // the inflated view is not added to it.
    return ViewDataBinding.<LSReserveSuccessBinding>inflateInternal(inflater, R.layout.activity_ls_reserve_success, root, attachToRoot, component);
  }

  @NonNull
  public static LSReserveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view has no parent and no
    // parent layout parameters.
    return ViewDataBinding.<LSReserveSuccessBinding>inflateInternal(inflater, R.layout.activity_ls_reserve_success, null, false, component);
  }

  public static LSReserveSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSReserveSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_ls_reserve_success, which is
    // the layout id passed to the base bind.
    return (LSReserveSuccessBinding)bind(component, view, R.layout.activity_ls_reserve_success);
  }
}
