/*
 * Declares the views and the product-name variable that an implementing binding fills in for an
 * e-voucher success layout. The constructor only stores the views it is handed and passes the
 * component, root and observed-field count to ViewDataBinding. A subclass must implement
 * setProductName to store the name and schedule its own rebind.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class EVoucherSuccessBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Written by the subclass's setProductName and read when bindings execute; null until set.
   */
  protected String productName;

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final LinearLayout slideContainer;

  @NonNull
  public final CoordinatorLayout topSectionContainer;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView eVoucherUsedLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView referenceNoLabel;

  @NonNull
  public final TextView shopNameLabel;

  @NonNull
  public final TextView totalAmountLabel;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView eVoucherUsedValue;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView referenceNoValue;

  @NonNull
  public final TextView shopNameValue;

  @NonNull
  public final TextView totalAmountValue;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dragBar;

  protected EVoucherSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageView qrCodeView, LinearLayout contentLayout,
      LottieAnimationView lottieAnimationView, RelativeLayout locationLayout,
      LinearLayout slideContainer, CoordinatorLayout topSectionContainer, TextView dateLabel,
      TextView eVoucherUsedLabel, TextView locationLabel, TextView referenceNoLabel,
      TextView shopNameLabel, TextView totalAmountLabel, TextView dateValue,
      TextView eVoucherUsedValue, TextView locationValue, TextView referenceNoValue,
      TextView shopNameValue, TextView totalAmountValue, View dragBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.qrCodeView = qrCodeView;
    this.contentLayout = contentLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.locationLayout = locationLayout;
    this.slideContainer = slideContainer;
    this.topSectionContainer = topSectionContainer;
    this.dateLabel = dateLabel;
    this.eVoucherUsedLabel = eVoucherUsedLabel;
    this.locationLabel = locationLabel;
    this.referenceNoLabel = referenceNoLabel;
    this.shopNameLabel = shopNameLabel;
    this.totalAmountLabel = totalAmountLabel;
    this.dateValue = dateValue;
    this.eVoucherUsedValue = eVoucherUsedValue;
    this.locationValue = locationValue;
    this.referenceNoValue = referenceNoValue;
    this.shopNameValue = shopNameValue;
    this.totalAmountValue = totalAmountValue;
    this.dragBar = dragBar;
  }

  /**
   * Implementations store the name and mark the text that depends on it for rebinding.
   */
  public abstract void setProductName(@Nullable String productName);
}
