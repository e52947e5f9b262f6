/*
 * Declares the typed binding for the activity_ls_physical_gift_detail layout: eleven final fields
 * expose its views, and two @Bindable fields hold a member reward id string and the detail view
 * model. Values reach the bound views only through the abstract setters, which an implementing
 * class fills in to mark the binding dirty and schedule a rebind. The static inflate and bind
 * overloads all use the same layout id and fall back to DataBindingUtil's default component when
 * none is supplied, so any overload returns a binding for the same view tree.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class LSPhysicalGiftDetailBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  /**
   * A LinearLayout with txtButtonPayment as a separate field, so the text and the container can be
   * changed independently.
   */
  @NonNull
  public final LinearLayout buttonPayment;

  @NonNull
  public final LSFooterActionButton icCollectNow;

  /**
   * Two collapsible sections are kept as separate fields, so each can be shown or hidden on its
   * own.
   */
  @NonNull
  public final LSCollapsibleSection rewardEvoucherQrcodeLayout;

  @NonNull
  public final LSCollapsibleSection rewardTicketQrcodeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDescriptionDetail;

  /**
   * Declared as an ImageView rather than a TextView, so callers put an image on it, not text.
   */
  @NonNull
  public final ImageView tvEVoucherQRCode;

  @NonNull
  public final TextView tvQrcodeDescription;

  @NonNull
  public final TextView tvTacDetail;

  @NonNull
  public final TextView txtButtonPayment;

  /**
   * A nullable string; when it is null, the layout's expressions receive null.
   */
  @Bindable
  protected String mMemRewardID;

  /**
   * Held with mMemRewardID so the layout can use both inputs in one bind pass.
   */
  @Bindable
  protected LSPhysicalGiftDetailViewModel mViewModel;

  /**
   * Views are assigned positionally, so the implementation must pass them in this order; swapping
   * two views of the same type, such as the two LSCollapsibleSection parameters, would compile but
   * bind the wrong fields.
   */
  protected LSPhysicalGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout buttonPayment, LSFooterActionButton icCollectNow,
      LSCollapsibleSection rewardEvoucherQrcodeLayout,
      LSCollapsibleSection rewardTicketQrcodeLayout, LinearLayout rootLayout,
      TextView tvDescriptionDetail, ImageView tvEVoucherQRCode, TextView tvQrcodeDescription,
      TextView tvTacDetail, TextView txtButtonPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonPayment = buttonPayment;
    this.icCollectNow = icCollectNow;
    this.rewardEvoucherQrcodeLayout = rewardEvoucherQrcodeLayout;
    this.rewardTicketQrcodeLayout = rewardTicketQrcodeLayout;
    this.rootLayout = rootLayout;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvEVoucherQRCode = tvEVoucherQRCode;
    this.tvQrcodeDescription = tvQrcodeDescription;
    this.tvTacDetail = tvTacDetail;
    this.txtButtonPayment = txtButtonPayment;
  }

  /**
   * Implementations must store the value, set a dirty flag and request a rebind, or the views keep
   * showing the old id.
   */
  public abstract void setMemRewardID(@Nullable String memRewardID);

  @Nullable
  public String getMemRewardID() {
    return mMemRewardID;
  }

  /**
   * Same contract as setMemRewardID; passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable LSPhysicalGiftDetailViewModel viewModel);

  @Nullable
  public LSPhysicalGiftDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the layout is added to root, otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static LSPhysicalGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding type is inferred from the declared return, so this layout id must
    // produce LSPhysicalGiftDetailBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_physical_gift_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LSPhysicalGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is used, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPhysicalGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params are taken from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_physical_gift_detail, null, false, component);
  }

  public static LSPhysicalGiftDetailBinding bind(@NonNull View view) {
    // Uses the default component, so it matches inflate without a component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPhysicalGiftDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the cast relies on the layout id matching this
    // binding type.
    return (LSPhysicalGiftDetailBinding)bind(component, view, R.layout.activity_ls_physical_gift_detail);
  }
}
