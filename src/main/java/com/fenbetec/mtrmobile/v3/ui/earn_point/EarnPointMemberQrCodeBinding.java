package com.fenbetec.mtrmobile.v3.ui.earn_point;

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
 * Holds the views of the member QR code sheet: close button, member name and number, QR image and the detail text.
 */
public abstract class EarnPointMemberQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView memberNoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView qrImage;

  protected EarnPointMemberQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      TextView detailText,
      TextView memberNoText,
      TextView nameText,
      ImageView qrImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.detailText = detailText;
    this.memberNoText = memberNoText;
    this.nameText = nameText;
    this.qrImage = qrImage;
  }

  @NonNull
  public static EarnPointMemberQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarnPointMemberQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EarnPointMemberQrCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_earn_point_member_qr_code_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EarnPointMemberQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EarnPointMemberQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EarnPointMemberQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarnPointMemberQrCodeBinding) bind(component, view, R.layout.v3_earn_point_member_qr_code_dialog);
  }
}
