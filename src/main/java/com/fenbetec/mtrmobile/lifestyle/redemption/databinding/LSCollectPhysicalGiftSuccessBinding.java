/*
 * An abstract binding class for the activity_ls_physical_gift_collect_success layout. It exposes
 * the app bar and the root FrameLayout, and holds two bindable strings: a mall-name-and-date line
 * and a product name. The getters return the stored strings, which stay null until a subclass
 * setter writes them. The static factories use the same pattern as the other bindings. Overloads
 * without a component pass null on, and the deprecated overloads call inflateInternal or bind with
 * this layout id and cast the result.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSCollectPhysicalGiftSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected String mMallNameAndDate;

  @Bindable
  protected String mProductName;

  /**
   * The subclass passes in the already mapped app bar and root layout, and they are fixed from
   * then on.
   */
  protected LSCollectPhysicalGiftSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setMallNameAndDate(@Nullable String mallNameAndDate);

  @Nullable
  public String getMallNameAndDate() {
    return mMallNameAndDate;
  }

  public abstract void setProductName(@Nullable String productName);

  @Nullable
  public String getProductName() {
    return mProductName;
  }

  @NonNull
  public static LSCollectPhysicalGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LSCollectPhysicalGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout id maps to this binding type.
    return (LSCollectPhysicalGiftSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_physical_gift_collect_success, root, attachToRoot, component);
  }

  @NonNull
  public static LSCollectPhysicalGiftSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LSCollectPhysicalGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with an explicit component.
    return (LSCollectPhysicalGiftSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_physical_gift_collect_success,
    null, false, component);
  }

  public static LSCollectPhysicalGiftSuccessBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LSCollectPhysicalGiftSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view through ViewDataBinding's static bind, keyed by this layout id.
    return (LSCollectPhysicalGiftSuccessBinding)bind(component, view, R.layout.activity_ls_physical_gift_collect_success);
  }
}
