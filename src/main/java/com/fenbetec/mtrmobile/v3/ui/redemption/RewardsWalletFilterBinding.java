/*
 * Holds typed references to six views of the rewards wallet filter layout: header, content and
 * footer sections, plus close, reset and apply controls. Callers create the binding through
 * inflate, which inflates that layout and returns the binding cast to this type. The protected
 * constructor stores each view in a final field.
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

public abstract class RewardsWalletFilterBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout applyButton;

  @NonNull
  public final ShadowLayout resetButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  protected RewardsWalletFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout applyButton, ShadowLayout resetButton, ImageView closeButton,
      LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
  }

  /**
   * Uses the default binding component from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static RewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsWalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root; when it is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<RewardsWalletFilterBinding>inflateInternal(inflater, R.layout.v3_rewards_wallet_filter, root, attachToRoot, component);
  }
}
