/*
 * Declares the bindable views of the passcode verification screen: an app bar, a footer action
 * button, four EditText fields for code digits, a root LinearLayout and a view model slot. Static
 * factories inflate or bind layout activity_ls_verification through ViewDataBinding and return a
 * concrete subclass. That subclass fills the final view fields through the constructor and
 * implements setViewModel, whose value getViewModel reads back.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class LSVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton btnFooterButton;

  @NonNull
  public final EditText codeDigit1;

  @NonNull
  public final EditText codeDigit2;

  @NonNull
  public final EditText codeDigit3;

  @NonNull
  public final EditText codeDigit4;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Written only through the subclass's setViewModel, so getViewModel returns null until a view
   * model is set.
   */
  @Bindable
  protected LSPasscodeVerificationViewModel mViewModel;

  /**
   * Each view argument is stored as is in the final field of the same name, and the NonNull
   * markers are not checked here.
   */
  protected LSVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton btnFooterButton, EditText codeDigit1,
      EditText codeDigit2, EditText codeDigit3, EditText codeDigit4, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnFooterButton = btnFooterButton;
    this.codeDigit1 = codeDigit1;
    this.codeDigit2 = codeDigit2;
    this.codeDigit3 = codeDigit3;
    this.codeDigit4 = codeDigit4;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so the concrete class decides whether storing the view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LSPasscodeVerificationViewModel viewModel);

  @Nullable
  public LSPasscodeVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, like the other non-deprecated factories.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LSVerificationBinding>inflateInternal(inflater, R.layout.activity_ls_verification, root, attachToRoot, component);
  }

  @NonNull
  public static LSVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<LSVerificationBinding>inflateInternal(inflater, R.layout.activity_ls_verification, null, false, component);
  }

  public static LSVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by the verification layout id and casts the result to this type.
    return (LSVerificationBinding)bind(component, view, R.layout.activity_ls_verification);
  }
}
