/*
 * Declares the typed binding for the fragment_ls_privilege_promotion_detail_with_campaign layout:
 * eleven final fields expose its views, and a single @Bindable field holds the promotion detail
 * view model. The abstract setViewModel is where an implementing class records the change and
 * schedules a rebind, and getViewModel just returns what was last stored. The static inflate and
 * bind overloads differ only in whether a parent, attach flag or component is given; all of them
 * resolve to the same layout id, using DataBindingUtil's default component when none is passed.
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
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class LSPrivilegePromotionDetailWithCampaignBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  /**
   * Kept beside rightLabel as separate LinearLayout fields, so each label can be shown or hidden
   * on its own.
   */
  @NonNull
  public final LinearLayout comingSoonLabel;

  /**
   * A collapsible section, so the content inside it can be expanded or collapsed through the
   * section's own API.
   */
  @NonNull
  public final LSCollapsibleSection datePeriodAndLocationTitle;

  @NonNull
  public final LSFooterActionButton icCollectNow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llRedemptionDetail;

  /**
   * Typed as RedemptionLocationView, so callers can use that view's own methods without a cast.
   */
  @NonNull
  public final RedemptionLocationView llRedemptionLocation;

  @NonNull
  public final LinearLayout rightLabel;

  /**
   * Exposed so callers can work on the root layout directly instead of through getRoot with a
   * cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvTacDetail;

  /**
   * The only variable for this layout; a change to it is what makes the implementation re-evaluate
   * the layout's expressions.
   */
  @Bindable
  protected LSPrivilegePromotionDetailViewModel mViewModel;

  /**
   * Views are assigned positionally; comingSoonLabel, llRedemptionDetail, rightLabel and
   * rootLayout are all LinearLayout, so a wrong order would compile but bind the wrong fields.
   */
  protected LSPrivilegePromotionDetailWithCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, LinearLayout comingSoonLabel,
      LSCollapsibleSection datePeriodAndLocationTitle, LSFooterActionButton icCollectNow,
      ImageView ivImage, LinearLayout llRedemptionDetail,
      RedemptionLocationView llRedemptionLocation, LinearLayout rightLabel,
      LinearLayout rootLayout, TextView tvDescriptionDetail, TextView tvTacDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.comingSoonLabel = comingSoonLabel;
    this.datePeriodAndLocationTitle = datePeriodAndLocationTitle;
    this.icCollectNow = icCollectNow;
    this.ivImage = ivImage;
    this.llRedemptionDetail = llRedemptionDetail;
    this.llRedemptionLocation = llRedemptionLocation;
    this.rightLabel = rightLabel;
    this.rootLayout = rootLayout;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvTacDetail = tvTacDetail;
  }

  /**
   * Implementations must store the view model, set a dirty flag and request a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable LSPrivilegePromotionDetailViewModel viewModel);

  @Nullable
  public LSPrivilegePromotionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSPrivilegePromotionDetailWithCampaignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the layout is added to root, otherwise root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPrivilegePromotionDetailWithCampaignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id must match this binding type, because the return type is inferred from the
    // declared result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_with_campaign, root, attachToRoot, component);
  }

  @NonNull
  public static LSPrivilegePromotionDetailWithCampaignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSPrivilegePromotionDetailWithCampaignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, no layout params are taken from a container and the view is returned
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_privilege_promotion_detail_with_campaign, null, false, component);
  }

  public static LSPrivilegePromotionDetailWithCampaignBinding bind(@NonNull View view) {
    // Uses the default component so the result matches a binding created by the component-free
    // inflate calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSPrivilegePromotionDetailWithCampaignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast fails if the view came from a layout
    // bound to another type.
    return (LSPrivilegePromotionDetailWithCampaignBinding)bind(component, view, R.layout.fragment_ls_privilege_promotion_detail_with_campaign);
  }
}
