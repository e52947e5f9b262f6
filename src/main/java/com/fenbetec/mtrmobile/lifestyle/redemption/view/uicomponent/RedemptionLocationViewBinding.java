/*
 * Declares the binding for the redemption location row layout. It holds fixed references to the
 * row's title, location, time, phone number and contact container views, plus the bound
 * RedemptionLocation, whose setter a subclass supplies. The static inflate and bind overloads
 * without a component pass the default binding component to the versions that take one. Those
 * versions inflate or bind R.layout.view_ls_redemption_location. RedemptionLocationView styles
 * these view fields directly after it sets the location.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

@SuppressWarnings("unchecked")
public abstract class RedemptionLocationViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @Bindable
  protected RedemptionLocation mRedemptionLocation;

  /**
   * The subclass resolves the five views and passes them in; they are then fixed for the binding's
   * lifetime.
   */
  protected RedemptionLocationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContact, TextView location, TextView phoneNum, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContact = llContact;
    this.location = location;
    this.phoneNum = phoneNum;
    this.time = time;
    this.title = title;
  }

  public abstract void setRedemptionLocation(@Nullable RedemptionLocation redemptionLocation);

  @Nullable
  public RedemptionLocation getRedemptionLocation() {
    return mRedemptionLocation;
  }

  @NonNull
  public static RedemptionLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RedemptionLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RedemptionLocationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedemptionLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned view itself.
    return ViewDataBinding.<RedemptionLocationViewBinding>inflateInternal(inflater, R.layout.view_ls_redemption_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RedemptionLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a parent.
    return ViewDataBinding.<RedemptionLocationViewBinding>inflateInternal(inflater, R.layout.view_ls_redemption_location, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RedemptionLocationViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RedemptionLocationViewBinding)bind(component, view, R.layout.view_ls_redemption_location);
  }
}
