/*
 * Declares the view references and the view model slot shared by bindings of a layout made of an
 * app bar, header and footer sections, content containers, status, date, price, number, ticket id
 * and style texts, and an action button. The views are set once in the constructor and never
 * reassigned, so callers can read them directly. A subclass puts a ZalveLorViewModel2 into the
 * protected viewModel field through its setViewModel and binds the views from it.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

public abstract class ZalveLorBindingBase2 extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ShadowLayout bottomBtnSection;

  @NonNull
  public final TextView content2TitleText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final LinearLayout ctaLinearLayout;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ShadowLayout shadowActionCard;

  @NonNull
  public final TextView statusLable;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView ticketIdText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Subclasses read this when binding. It may be null, because setViewModel accepts null, and it
   * stays null until a subclass assigns it.
   */
  protected ZalveLorViewModel2 viewModel;

  protected ZalveLorBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowLayout bottomBtnSection, TextView content2TitleText,
      ImageView contentImage, LinearLayout contentLinearLayout, LinearLayout ctaLinearLayout,
      LinearLayout footerSection, LinearLayout headerSection, LinearLayout infoContainer,
      LinearLayout detailContainer,
      ShadowLayout shadowActionCard, TextView statusLable, TextView tvFooterTitle,
      RelativeLayout contentRelativeLayout, TextView dateText, ScrollView contentScrollView,
      TextView priceText, TextView numberText, Button actionButton, TextView ticketIdText,
      TextView statusText, TextView hintText, TextView styleText,
      ConstraintLayout rootConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBtnSection = bottomBtnSection;
    this.content2TitleText = content2TitleText;
    this.contentImage = contentImage;
    this.contentLinearLayout = contentLinearLayout;
    this.ctaLinearLayout = ctaLinearLayout;
    this.footerSection = footerSection;
    this.headerSection = headerSection;
    this.infoContainer = infoContainer;
    this.detailContainer = detailContainer;
    this.shadowActionCard = shadowActionCard;
    this.statusLable = statusLable;
    this.tvFooterTitle = tvFooterTitle;
    this.contentRelativeLayout = contentRelativeLayout;
    this.dateText = dateText;
    this.contentScrollView = contentScrollView;
    this.priceText = priceText;
    this.numberText = numberText;
    this.actionButton = actionButton;
    this.ticketIdText = ticketIdText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.styleText = styleText;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  /**
   * Subclasses decide how a new model, possibly null, reaches viewModel and the views.
   */
  public abstract void setViewModel(@Nullable ZalveLorViewModel2 viewModel);
}
