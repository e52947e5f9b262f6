package com.fenbetec.mtrmobile.v3.ui.minoLix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the next-bus fare dialog: close button and the fare tabs over their pager; route is the route shown.
 */
public abstract class NextBusFareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Nullable
  protected LSMinoLixRoute mRoute;

  protected NextBusFareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setRoute(@Nullable LSMinoLixRoute route);

  @Nullable
  public LSMinoLixRoute getRoute() {
    return mRoute;
  }

  @NonNull
  public static NextBusFareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextBusFareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NextBusFareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_next_bus_fare_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NextBusFareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NextBusFareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NextBusFareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (NextBusFareDialogBinding) bind(component, view, R.layout.v3_next_bus_fare_dialog);
  }
}
