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
 * Holds the views of the receipt photo sheet: close button, title, take-photo and upload buttons.
 */
public abstract class V3MellaViaUploadReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView takePhotoButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView uploadButton;

  protected V3MellaViaUploadReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      TextView takePhotoButton,
      TextView titleText,
      TextView uploadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.takePhotoButton = takePhotoButton;
    this.titleText = titleText;
    this.uploadButton = uploadButton;
  }

  @NonNull
  public static V3MellaViaUploadReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V3MellaViaUploadReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (V3MellaViaUploadReceiptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_dialog_self_earn_upload_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static V3MellaViaUploadReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static V3MellaViaUploadReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V3MellaViaUploadReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    return (V3MellaViaUploadReceiptBinding) bind(component, view, R.layout.v3_dialog_self_earn_upload_receipt);
  }
}
