/*
 * Holds typed references to the six views of an inflated filter panel (header, content and footer
 * rows, a close image and two shadow buttons) and inflates that panel. The inflate overloads pass
 * the v3_rewards_wallet_filter layout to ViewDataBinding.inflateInternal, which builds the view
 * tree and returns the binding whose constructor fills these fields.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class WalletFilterBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout btnApply;

  @NonNull
  public final ShadowLayout btnReset;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Each view is stored unchecked; the subclass must pass them in this parameter order, with
   * btnApply first.
   */
  protected WalletFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout btnApply, ShadowLayout btnReset, ImageView closeButton,
      LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
  }

  /**
   * When attachToRoot is true the inflated view is added to root, so root must then be non-null;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static WalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static WalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout's binding class extends WalletFilterBinding.
    return (WalletFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_rewards_wallet_filter, root, attachToRoot, component);
  }
}
