/*
 * Declares the binding for a receipt detail layout. It exposes an app bar, a point header, a
 * profile detail container, and LinearLayout and TextView fields for approval date, status,
 * remark, submission date, receipt type, shop, mall, campaign, receipt number, receipt date,
 * spending amount and bonus. It also exposes a receipts area with view-receipt, view-payment and
 * no-payment ShadowLayout tiles. Every view is a final field set once by the constructor. A
 * PointsProfileViewModel summary is kept in a protected field for subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.viewmodel4.PointsProfileViewModel;

/**
 * Abstract: a subclass finds the views and supplies the binding behaviour.
 */
public abstract class ReceiptDetailBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  /**
   * ShadowLayout comes from the com.lihang library, which the points history binding uses too.
   */
  @NonNull
  public final ShadowLayout flNoPayment;

  /**
   * A plain FrameLayout in the receipts area, unlike the three ShadowLayout tiles.
   */
  @NonNull
  public final FrameLayout flReceipts;

  @NonNull
  public final ShadowLayout flViewPayment;

  @NonNull
  public final ShadowLayout flViewReceipt;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivViewPayment;

  @NonNull
  public final ImageView ivViewReceipt;

  @NonNull
  public final LinearLayout llApprovalDateLayout;

  @NonNull
  public final LinearLayout llBonusLayout;

  @NonNull
  public final LinearLayout llCampaignLayout;

  @NonNull
  public final LinearLayout llMallLayout;

  @NonNull
  public final LinearLayout llMtrShopLayout;

  /**
   * The container for the detail rows; the subclass takes it from slot 3.
   */
  @NonNull
  public final LinearLayout llProfileDetail;

  @NonNull
  public final LinearLayout llReceiptDateLayout;

  @NonNull
  public final LinearLayout llReceiptNoLayout;

  @NonNull
  public final LinearLayout llReceiptTypeLayout;

  @NonNull
  public final LinearLayout llRemarkLayout;

  @NonNull
  public final LinearLayout llShopLayout;

  @NonNull
  public final LinearLayout llSpendingAmountLayout;

  @NonNull
  public final LinearLayout llStatusLayout;

  @NonNull
  public final LinearLayout llSubmissionDateLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvApprovalDate;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCampaignName;

  @NonNull
  public final TextView tvMallName;

  @NonNull
  public final TextView tvMtrShop;

  @NonNull
  public final TextView tvNoPayment;

  @NonNull
  public final TextView tvPointHeader;

  @NonNull
  public final TextView tvReceiptDate;

  @NonNull
  public final TextView tvReceiptNo;

  @NonNull
  public final TextView tvReceiptType;

  @NonNull
  public final TextView tvReceipts;

  @NonNull
  public final TextView tvRemark;

  /**
   * Holds the remark title, kept separate from tvRemark, which holds the remark text.
   */
  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmissionDate;

  /**
   * Protected storage for the summary. It is assigned by the subclass's setSummary and never read
   * in this class.
   */
  protected PointsProfileViewModel mSummary;

  /**
   * The 39 view parameters are in alphabetical order by field name (appBar, then the fl, iv, ll
   * and tv groups) rather than layout order. The subclass casts its slots in this order. Because
   * many parameters share a type, a misplaced argument still compiles but binds the wrong view.
   */
  protected ReceiptDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LSAppBar appBar, ShadowLayout flNoPayment, FrameLayout flReceipts,
      ShadowLayout flViewPayment, ShadowLayout flViewReceipt, ImageView ivStatusIcon,
      ImageView ivViewPayment, ImageView ivViewReceipt, LinearLayout llApprovalDateLayout,
      LinearLayout llBonusLayout, LinearLayout llCampaignLayout, LinearLayout llMallLayout,
      LinearLayout llMtrShopLayout, LinearLayout llProfileDetail, LinearLayout llReceiptDateLayout,
      LinearLayout llReceiptNoLayout, LinearLayout llReceiptTypeLayout, LinearLayout llRemarkLayout,
      LinearLayout llShopLayout, LinearLayout llSpendingAmountLayout, LinearLayout llStatusLayout,
      LinearLayout llSubmissionDateLayout, TextView tvAmount, TextView tvApprovalDate,
      TextView tvBonus, TextView tvCampaignName, TextView tvMallName, TextView tvMtrShop,
      TextView tvNoPayment, TextView tvPointHeader, TextView tvReceiptDate, TextView tvReceiptNo,
      TextView tvReceiptType, TextView tvReceipts, TextView tvRemark, TextView tvRemarkTitle,
      TextView tvShopName, TextView tvStatus, TextView tvSubmissionDate) {
    // Does no null checks, so the @NonNull contract depends on the subclass finding every one of
    // the 39 views.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flNoPayment = flNoPayment;
    this.flReceipts = flReceipts;
    this.flViewPayment = flViewPayment;
    this.flViewReceipt = flViewReceipt;
    this.ivStatusIcon = ivStatusIcon;
    this.ivViewPayment = ivViewPayment;
    this.ivViewReceipt = ivViewReceipt;
    this.llApprovalDateLayout = llApprovalDateLayout;
    this.llBonusLayout = llBonusLayout;
    this.llCampaignLayout = llCampaignLayout;
    this.llMallLayout = llMallLayout;
    this.llMtrShopLayout = llMtrShopLayout;
    this.llProfileDetail = llProfileDetail;
    this.llReceiptDateLayout = llReceiptDateLayout;
    this.llReceiptNoLayout = llReceiptNoLayout;
    this.llReceiptTypeLayout = llReceiptTypeLayout;
    this.llRemarkLayout = llRemarkLayout;
    this.llShopLayout = llShopLayout;
    this.llSpendingAmountLayout = llSpendingAmountLayout;
    this.llStatusLayout = llStatusLayout;
    this.llSubmissionDateLayout = llSubmissionDateLayout;
    this.tvAmount = tvAmount;
    this.tvApprovalDate = tvApprovalDate;
    this.tvBonus = tvBonus;
    this.tvCampaignName = tvCampaignName;
    this.tvMallName = tvMallName;
    this.tvMtrShop = tvMtrShop;
    this.tvNoPayment = tvNoPayment;
    this.tvPointHeader = tvPointHeader;
    this.tvReceiptDate = tvReceiptDate;
    this.tvReceiptNo = tvReceiptNo;
    this.tvReceiptType = tvReceiptType;
    this.tvReceipts = tvReceipts;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvSubmissionDate = tvSubmissionDate;
  }
}
