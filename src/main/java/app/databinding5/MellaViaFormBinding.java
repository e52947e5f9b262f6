/*
 * Abstract data binding for a receipt form screen. It holds a final reference to every view the
 * form's code works with: the app bar, five selection spinners, the amount, date and delayed-error
 * inputs, four attachment images, eight field rows, six text input layouts and six labels. A
 * concrete subclass resolves these views from the layout and passes them in the constructor's
 * positional order to the protected constructor. That constructor forwards the binding component,
 * root view and local field count to ViewDataBinding before storing each view. Two bindable
 * variables, a receipt view model and a select fragment, live here and are assigned through
 * abstract setters that the subclass implements.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.V3MellaViaSelectFragment;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDatePicker;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithPrefix;
import com.fenbetec.mtrmobile.v3.widget.V3MellaViaSpinner;

/**
 * Views are public final fields, so callers reach them directly and no view can be replaced after
 * construction. Every view field is marked NonNull, and callers rely on that when they skip null
 * checks.
 */
public abstract class MellaViaFormBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final View divider;

  /**
   * First of five V3MellaViaSpinner fields: category, station, type, shop and receipt type. They
   * share one widget type, so each must be passed in its own constructor slot.
   */
  @NonNull
  public final V3MellaViaSpinner spinnerCategory;

  @NonNull
  public final V3MellaViaSpinner spinnerStation;

  @NonNull
  public final V3EditTextWithPrefix amountInput;

  @NonNull
  public final V3EditTextWithDatePicker dateInput;

  @NonNull
  public final V3EditTextWithDelayedErrorState delayedInput;

  @NonNull
  public final V3MellaViaSpinner spinnerType;

  @NonNull
  public final V3MellaViaSpinner spinnerShop;

  @NonNull
  public final V3MellaViaSpinner spinnerReceiptType;

  @NonNull
  public final FrameLayout frameReceipt;

  @NonNull
  public final FrameLayout frameSlip;

  @NonNull
  public final FrameLayout frameNone;

  /**
   * The four attachment images are separate fields rather than an array, so code that walks the
   * attachments has to name each one.
   */
  @NonNull
  public final ImageView imageAttachment1;

  @NonNull
  public final ImageView imageAttachment2;

  @NonNull
  public final ImageView imageAttachment3;

  @NonNull
  public final ImageView imageAttachment4;

  /**
   * Eight rows share the RelativeLayout type. The constructor takes them by position, so swapping
   * two arguments would still compile but would store the wrong row in each field.
   */
  @NonNull
  public final RelativeLayout rowField1;

  @NonNull
  public final RelativeLayout rowField2;

  @NonNull
  public final RelativeLayout rowField3;

  @NonNull
  public final RelativeLayout rowField4;

  @NonNull
  public final RelativeLayout rowField5;

  @NonNull
  public final RelativeLayout rowField6;

  @NonNull
  public final RelativeLayout rowField7;

  @NonNull
  public final RelativeLayout rowField8;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollViewWithNoTopFadingEdge scrollContainer;

  @NonNull
  public final ShadowLayout shadowSection1;

  @NonNull
  public final ShadowLayout shadowSection2;

  @NonNull
  public final ShadowLayout shadowSection3;

  /**
   * Six fields of the same TextInputLayout type. As with the rows, only the argument position
   * decides which field receives which view.
   */
  @NonNull
  public final TextInputLayout inputAmount;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final TextInputLayout inputSlip;

  @NonNull
  public final TextInputLayout inputShop;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputRemark;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelHint;

  @NonNull
  public final TextView labelError;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final TextView labelFooter;

  /**
   * Bindable receipt view model. It is protected, so only subclasses write it, through
   * setViewModel, and the Bindable mark lets its changes be announced as a data binding property.
   */
  @Bindable
  protected MellaViaReceiptViewModel viewModel;

  /**
   * Bindable select fragment, assigned through setFragment. That setter's signature allows null.
   */
  @Bindable
  protected V3MellaViaSelectFragment fragment;

  /**
   * Takes the binding component, root view and local field count for the base class, followed by
   * every view in field order. No argument is null-checked, so a missing view would only surface
   * later, when it is used.
   */
  protected MellaViaFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowLayout shadowCard, FrameLayout frameFirst, FrameLayout frameSecond,
      View divider, V3MellaViaSpinner spinnerCategory, V3MellaViaSpinner spinnerStation,
      V3EditTextWithPrefix amountInput, V3EditTextWithDatePicker dateInput,
      V3EditTextWithDelayedErrorState delayedInput, V3MellaViaSpinner spinnerType,
      V3MellaViaSpinner spinnerShop, V3MellaViaSpinner spinnerReceiptType, FrameLayout frameReceipt,
      FrameLayout frameSlip, FrameLayout frameNone, ImageView imageAttachment1,
      ImageView imageAttachment2, ImageView imageAttachment3, ImageView imageAttachment4,
      RelativeLayout rowField1, RelativeLayout rowField2, RelativeLayout rowField3,
      RelativeLayout rowField4, RelativeLayout rowField5, RelativeLayout rowField6,
      RelativeLayout rowField7, RelativeLayout rowField8, LinearLayout layoutContent,
      ScrollViewWithNoTopFadingEdge scrollContainer, ShadowLayout shadowSection1,
      ShadowLayout shadowSection2, ShadowLayout shadowSection3, TextInputLayout inputAmount,
      TextInputLayout inputDate, TextInputLayout inputSlip, TextInputLayout inputShop,
      TextInputLayout inputName, TextInputLayout inputRemark, TextView labelTitle,
      TextView labelSubtitle, TextView labelHint, TextView labelError, TextView labelTotal,
      TextView labelFooter) {
    // The base class is set up first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.shadowCard = shadowCard;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.divider = divider;
    this.spinnerCategory = spinnerCategory;
    this.spinnerStation = spinnerStation;
    this.amountInput = amountInput;
    this.dateInput = dateInput;
    this.delayedInput = delayedInput;
    this.spinnerType = spinnerType;
    this.spinnerShop = spinnerShop;
    this.spinnerReceiptType = spinnerReceiptType;
    this.frameReceipt = frameReceipt;
    this.frameSlip = frameSlip;
    this.frameNone = frameNone;
    this.imageAttachment1 = imageAttachment1;
    this.imageAttachment2 = imageAttachment2;
    this.imageAttachment3 = imageAttachment3;
    this.imageAttachment4 = imageAttachment4;
    this.rowField1 = rowField1;
    this.rowField2 = rowField2;
    this.rowField3 = rowField3;
    this.rowField4 = rowField4;
    this.rowField5 = rowField5;
    this.rowField6 = rowField6;
    this.rowField7 = rowField7;
    this.rowField8 = rowField8;
    this.layoutContent = layoutContent;
    this.scrollContainer = scrollContainer;
    this.shadowSection1 = shadowSection1;
    this.shadowSection2 = shadowSection2;
    this.shadowSection3 = shadowSection3;
    this.inputAmount = inputAmount;
    this.inputDate = inputDate;
    this.inputSlip = inputSlip;
    this.inputShop = inputShop;
    this.inputName = inputName;
    this.inputRemark = inputRemark;
    this.labelTitle = labelTitle;
    this.labelSubtitle = labelSubtitle;
    this.labelHint = labelHint;
    this.labelError = labelError;
    this.labelTotal = labelTotal;
    this.labelFooter = labelFooter;
  }

  /**
   * Implemented by the subclass. It accepts null, so bound expressions must cope with an absent
   * view model.
   */
  public abstract void setViewModel(@Nullable MellaViaReceiptViewModel viewModel);

  /**
   * Implemented by the subclass; it accepts null like setViewModel.
   */
  public abstract void setFragment(@Nullable V3MellaViaSelectFragment fragment);
}
