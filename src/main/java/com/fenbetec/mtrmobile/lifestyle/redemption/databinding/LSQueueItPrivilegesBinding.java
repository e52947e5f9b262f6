/*
 * Declares the typed binding for the fragment_ls_queue_it_privileges layout. It exposes the
 * layout's RecyclerView and holds an adapter and a view model, which a concrete subclass pushes
 * into the views. Every inflate and bind overload ends in the ViewDataBinding helpers with this
 * one layout id. The overloads without a component pass DataBindingUtil's default component.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSQueueItPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesViewModel;

public abstract class LSQueueItPrivilegesBinding extends ViewDataBinding {
  /**
   * Returned by getAdapter; only the subclass setter assigns it, so it stays null until setAdapter
   * runs.
   */
  protected LSQueueItPrivilegesListAdapter mAdapter;

  protected LSQueueItPrivilegesViewModel mViewModel;

  protected LSQueueItPrivilegesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lvPrivilegesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvPrivilegesList = lvPrivilegesList;
  }

  /**
   * List view from the layout, supplied once by the subclass constructor and never reassigned.
   */
  public final RecyclerView lvPrivilegesList;

  public abstract void setAdapter(LSQueueItPrivilegesListAdapter adapter);

  public LSQueueItPrivilegesListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(LSQueueItPrivilegesViewModel viewModel);

  public LSQueueItPrivilegesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root; when attachToRoot is false the parent only supplies layout parameters.
   */
  public static LSQueueItPrivilegesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result gets no container layout parameters and is not attached
   * anywhere.
   */
  public static LSQueueItPrivilegesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSQueueItPrivilegesBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LSQueueItPrivilegesBinding>inflateInternal(inflater, R.layout.fragment_ls_queue_it_privileges, null, false, component);
  }

  @Deprecated
  public static LSQueueItPrivilegesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LSQueueItPrivilegesBinding>inflateInternal(inflater, R.layout.fragment_ls_queue_it_privileges, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LSQueueItPrivilegesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSQueueItPrivilegesBinding bind(View view, Object component) {
    return (LSQueueItPrivilegesBinding)bind(component, view, R.layout.fragment_ls_queue_it_privileges);
  }
}
