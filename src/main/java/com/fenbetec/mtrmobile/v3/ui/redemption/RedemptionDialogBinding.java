/*
 * Holds typed references to fifteen views of a redemption dialog layout, including a quantity
 * section with add and minus buttons and a voucher count text. The subclass maps the inflated tree
 * and passes each view into the protected constructor in parameter order. The constructor stores
 * each view in a final field; no variables or observable fields are declared here.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RedemptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout bottomButtonSection;

  /**
   * addButton, minusButton and closeButton share the type ImageView, so mixing up their arguments
   * would still compile.
   */
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RoundWrapperView confirmButton;

  @NonNull
  public final FrameLayout preferredLanguageFrame;

  @NonNull
  public final LinearLayout quantitySection;

  @NonNull
  public final TextView sectionHeader;

  /**
   * rootLayout is a child view, not the binding root that is passed as _root.
   */
  @NonNull
  public final RoundWrapperView rootLayout;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView confirmButtonText;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView quantityNameText;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final TextView voucherCountText;

  /**
   * Parameters are not in layout order: addButton comes before minusButton here. Each argument
   * must be matched to its parameter name, not to its position in the layout.
   */
  protected RedemptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bottomButtonSection, ImageView addButton, ImageView minusButton,
      ImageView closeButton, RoundWrapperView confirmButton, FrameLayout preferredLanguageFrame,
      LinearLayout quantitySection, TextView sectionHeader, RoundWrapperView rootLayout, View scrim,
      TextView confirmButtonText, TextView giftNameText, TextView quantityNameText,
      TextView shopNameText, TextView voucherCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonSection = bottomButtonSection;
    this.addButton = addButton;
    this.minusButton = minusButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.preferredLanguageFrame = preferredLanguageFrame;
    this.quantitySection = quantitySection;
    this.sectionHeader = sectionHeader;
    this.rootLayout = rootLayout;
    this.scrim = scrim;
    this.confirmButtonText = confirmButtonText;
    this.giftNameText = giftNameText;
    this.quantityNameText = quantityNameText;
    this.shopNameText = shopNameText;
    this.voucherCountText = voucherCountText;
  }
}
