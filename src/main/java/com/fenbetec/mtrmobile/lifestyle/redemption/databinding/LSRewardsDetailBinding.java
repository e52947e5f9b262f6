/*
 * Declares the abstract binding for the activity_ls_rewards_detail layout. It exposes the app bar,
 * collect button, image, the collapsible description, redemption-info and terms sections, a
 * redemption location view, several LinearLayout containers, two banner text views and five
 * gift-tag text views as final fields. It also stores an LSRewardsDetailViewModel that a subclass
 * binds through setViewModel. The static inflate overloads ask ViewDataBinding.inflateInternal for
 * that layout, and bind casts the binding made for an existing view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class LSRewardsDetailBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton icCollectNow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LSCollapsibleSection llDescription;

  @NonNull
  public final LinearLayout llGiftInfo;

  @NonNull
  public final LinearLayout llMtrDollar;

  @NonNull
  public final LinearLayout llRedemptionDetail;

  @NonNull
  public final LSCollapsibleSection llRedemptionInfo;

  @NonNull
  public final RedemptionLocationView llRedemptionLocation;

  @NonNull
  public final LSCollapsibleSection llTermsAndConditions;

  @NonNull
  public final TextView rewardsBannerComingSoonContent;

  @NonNull
  public final TextView rewardsBannerComingSoonTitle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvGiftTagComingSoon;

  @NonNull
  public final TextView tvGiftTagHot;

  @NonNull
  public final TextView tvGiftTagLimitedQuota;

  @NonNull
  public final TextView tvGiftTagLimitedStock;

  @NonNull
  public final TextView tvGiftTagOutOfStock;

  @NonNull
  public final TextView tvTacDetail;

  /**
   * Set only by a subclass's setViewModel. getViewModel returns null until that has happened.
   */
  protected LSRewardsDetailViewModel mViewModel;

  /**
   * The subclass passes the views positionally, in the order these parameters are declared, which
   * is alphabetical by field name. Adding or reordering a view means changing this list and every
   * caller's argument order together, or views land in the wrong fields.
   */
  protected LSRewardsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton icCollectNow, ImageView ivImage,
      LSCollapsibleSection llDescription, LinearLayout llGiftInfo, LinearLayout llMtrDollar,
      LinearLayout llRedemptionDetail, LSCollapsibleSection llRedemptionInfo,
      RedemptionLocationView llRedemptionLocation, LSCollapsibleSection llTermsAndConditions,
      TextView rewardsBannerComingSoonContent, TextView rewardsBannerComingSoonTitle,
      LinearLayout rootLayout, TextView tvDescriptionDetail, TextView tvGiftTagComingSoon,
      TextView tvGiftTagHot, TextView tvGiftTagLimitedQuota, TextView tvGiftTagLimitedStock,
      TextView tvGiftTagOutOfStock, TextView tvTacDetail) {
    // _localFieldCount is handed to the base class as the number of observable slots the subclass
    // will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.icCollectNow = icCollectNow;
    this.ivImage = ivImage;
    this.llDescription = llDescription;
    this.llGiftInfo = llGiftInfo;
    this.llMtrDollar = llMtrDollar;
    this.llRedemptionDetail = llRedemptionDetail;
    this.llRedemptionInfo = llRedemptionInfo;
    this.llRedemptionLocation = llRedemptionLocation;
    this.llTermsAndConditions = llTermsAndConditions;
    this.rewardsBannerComingSoonContent = rewardsBannerComingSoonContent;
    this.rewardsBannerComingSoonTitle = rewardsBannerComingSoonTitle;
    this.rootLayout = rootLayout;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvGiftTagComingSoon = tvGiftTagComingSoon;
    this.tvGiftTagHot = tvGiftTagHot;
    this.tvGiftTagLimitedQuota = tvGiftTagLimitedQuota;
    this.tvGiftTagLimitedStock = tvGiftTagLimitedStock;
    this.tvGiftTagOutOfStock = tvGiftTagOutOfStock;
    this.tvTacDetail = tvTacDetail;
  }

  /**
   * Left abstract, so the subclass decides which bindings a new view model marks for refresh.
   */
  public abstract void setViewModel(@Nullable LSRewardsDetailViewModel viewModel);

  @Nullable
  public LSRewardsDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSRewardsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and keeps the caller's root and attachToRoot
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ls_rewards_detail. With attachToRoot true, the inflated view is added to
    // root.
    return ViewDataBinding.<LSRewardsDetailBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LSRewardsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates without any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned view detached, with no parent layout
    // parameters.
    return ViewDataBinding.<LSRewardsDetailBinding>inflateInternal(inflater, R.layout.activity_ls_rewards_detail, null, false, component);
  }

  public static LSRewardsDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSRewardsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_ls_rewards_detail, the layout id passed to the
    // base bind.
    return (LSRewardsDetailBinding)bind(component, view, R.layout.activity_ls_rewards_detail);
  }
}
