/*
 * Declares the binding base for the v3_fragment_promotion_detail_with_campaign layout. It exposes
 * the layout's named views as final fields and keeps the current PromotionDetailViewModel for a
 * concrete subclass that implements setViewModel. Callers get an instance through inflate: the
 * three-argument form resolves DataBindingUtil's default component and hands it to the
 * four-argument form, which lets ViewDataBinding inflate that layout.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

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

import app.binding.station.ShadowButtonBase;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

public abstract class PromotionDetailWithCampaignBinding extends ViewDataBinding {
  @NonNull
  public final LSCollapsibleSection collapsibleSection;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final RedemptionLocationView redemptionLocations;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final ShadowButtonBase bottomButton;

  /**
   * Holds the last view model passed to setViewModel; it may be null. Subclasses read it when they
   * compute bindings.
   */
  protected PromotionDetailViewModel mViewModel;

  /**
   * The view arguments come in a different order from the field declarations, so a subclass must
   * pass each view in this exact positional order. _localFieldCount is the number of observable
   * slots the subclass tracks.
   */
  protected PromotionDetailWithCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButtonBase bottomButton, TextView statusLabel,
      LinearLayout contentContainer, ImageView photoView, LinearLayout labelContainer,
      RedemptionLocationView redemptionLocations, LSCollapsibleSection collapsibleSection,
      TextView subtitleLabel, LinearLayout rootContainer, TextView tagText, TextView contentText,
      TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.statusLabel = statusLabel;
    this.contentContainer = contentContainer;
    this.photoView = photoView;
    this.labelContainer = labelContainer;
    this.redemptionLocations = redemptionLocations;
    this.collapsibleSection = collapsibleSection;
    this.subtitleLabel = subtitleLabel;
    this.rootContainer = rootContainer;
    this.tagText = tagText;
    this.contentText = contentText;
    this.termsText = termsText;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model is allowed.
   */
  public abstract void setViewModel(@Nullable PromotionDetailViewModel viewModel);

  @NonNull
  public static PromotionDetailWithCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolved on every call, so a default component set on DataBindingUtil later is still used by
    // bindings inflated afterwards.
    Object defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflate with the default binding component.
    return inflate(inflater, root, attachToRoot, defaultComponent);
  }

  @NonNull
  public static PromotionDetailWithCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed campaign layout; with attachToRoot false the new view is not added to
    // root.
    return ViewDataBinding.<PromotionDetailWithCampaignBinding>inflateInternal(inflater, R.layout.v3_fragment_promotion_detail_with_campaign, root, attachToRoot, component);
  }
}
