package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.receipt.ReceiptUploadViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.ReceiptHeaderBinding;

/**
 * Holds the views of the receipt upload step: header, step icons, title and description, the sales receipt and payment slip images, the no-payment-slip button and its skipped view, the upload note and the footer button; viewModel is the receipt upload view model.
 */
public abstract class ReceiptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNoPaymentSlip;

  @NonNull
  public final LSFooterActionButton footer;

  @NonNull
  public final ReceiptHeaderBinding header;

  @NonNull
  public final ImageView ivPaymentSlip;

  @NonNull
  public final ImageView ivSalesReceipt;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final FrameLayout paymentSlipContainer;

  @NonNull
  public final LinearLayout paymentSlipSkippedView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadNote;

  @Nullable
  protected ReceiptUploadViewModel mViewModel;

  protected ReceiptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNoPaymentSlip,
      LSFooterActionButton footer,
      ReceiptHeaderBinding header,
      ImageView ivPaymentSlip,
      ImageView ivSalesReceipt,
      ImageView ivStep1,
      ImageView ivStep2,
      FrameLayout paymentSlipContainer,
      LinearLayout paymentSlipSkippedView,
      TextView tvDescription,
      TextView tvTitle,
      TextView tvUploadNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoPaymentSlip = btnNoPaymentSlip;
    this.footer = footer;
    this.header = header;
    this.ivPaymentSlip = ivPaymentSlip;
    this.ivSalesReceipt = ivSalesReceipt;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.paymentSlipContainer = paymentSlipContainer;
    this.paymentSlipSkippedView = paymentSlipSkippedView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUploadNote = tvUploadNote;
  }

  public abstract void setViewModel(@Nullable ReceiptUploadViewModel viewModel);

  @Nullable
  public ReceiptUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ReceiptFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_self_earn_form_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReceiptFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReceiptFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptFragmentBinding) bind(component, view, R.layout.v3_fragment_self_earn_form_receipt);
  }
}
