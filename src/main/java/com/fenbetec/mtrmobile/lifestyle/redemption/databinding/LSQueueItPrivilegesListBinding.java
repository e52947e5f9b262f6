/*
 * Declares the typed binding for the activity_ls_queue_it_privileges_list layout. It exposes four
 * of the layout's views as final fields and holds a view model that a concrete subclass sets. All
 * inflate and bind overloads resolve to the ViewDataBinding helpers with this layout id. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSQueueItPrivilegesListBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; only the subclass setter assigns it.
   */
  protected LSQueueItPrivilegesListViewModel mViewModel;

  /**
   * The four views are assigned once here and never change; the subclass passes them in from its
   * mapped binding slots.
   */
  protected LSQueueItPrivilegesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, FrameLayout flMain, LinearLayout rootLayout,
      RelativeLayout rootLayoutForFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flMain = flMain;
    this.rootLayout = rootLayout;
    this.rootLayoutForFab = rootLayoutForFab;
  }

  public final LSAppBar appBar;

  public final FrameLayout flMain;

  public final LinearLayout rootLayout;

  /**
   * The concrete subclass passes the layout's root view here.
   */
  public final RelativeLayout rootLayoutForFab;

  public abstract void setViewModel(LSQueueItPrivilegesListViewModel viewModel);

  public LSQueueItPrivilegesListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root; with attachToRoot false the parent only supplies layout parameters.
   */
  public static LSQueueItPrivilegesListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  public static LSQueueItPrivilegesListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSQueueItPrivilegesListBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LSQueueItPrivilegesListBinding>inflateInternal(inflater, R.layout.activity_ls_queue_it_privileges_list, null, false, component);
  }

  @Deprecated
  public static LSQueueItPrivilegesListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LSQueueItPrivilegesListBinding>inflateInternal(inflater, R.layout.activity_ls_queue_it_privileges_list, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static LSQueueItPrivilegesListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSQueueItPrivilegesListBinding bind(View view, Object component) {
    return (LSQueueItPrivilegesListBinding)bind(component, view, R.layout.activity_ls_queue_it_privileges_list);
  }
}
