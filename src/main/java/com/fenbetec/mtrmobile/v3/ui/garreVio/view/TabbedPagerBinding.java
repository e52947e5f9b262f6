package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.garreVio.uicomponents.SwipeLockableViewPager;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Holds the views of the ticket purchase screen: action bar over the pager of the ticket tabs.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final SwipeLockableViewPager viewPager;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar,
      SwipeLockableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (TabbedPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_ls_ticket_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabbedPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TabbedPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabbedPagerBinding) bind(component, view, R.layout.v3_activity_ls_ticket_purchase);
  }
}
