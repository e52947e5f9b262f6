package com.fenbetec.mtrmobile.v3.ui.minoLix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the views of the next-bus information dialog: its close button.
 */
public abstract class InfoDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  protected InfoDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @NonNull
  public static InfoDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (InfoDialogBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.v3_next_bus_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InfoDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoDialogBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static InfoDialogBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (InfoDialogBinding2) bind(component, view, R.layout.v3_next_bus_info_dialog);
  }
}
