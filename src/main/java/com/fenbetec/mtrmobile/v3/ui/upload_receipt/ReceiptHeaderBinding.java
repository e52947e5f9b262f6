package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the header of the receipt upload step: back button and title.
 */
public abstract class ReceiptHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headerTitle;

  protected ReceiptHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static ReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ReceiptHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_self_earn_receipt_header, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReceiptHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReceiptHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptHeaderBinding) bind(component, view, R.layout.v3_layout_self_earn_receipt_header);
  }
}
