/*
 * Holds typed references to the views of a reward detail screen, plus the view model that feeds
 * them, on top of the androidx data binding class ViewDataBinding. A subclass finds the views and
 * passes them all to the constructor. The constructor stores each one in a public final field, so
 * screen code can reach a view directly without looking it up. The subclass also implements
 * setViewModel to push the model's values into those views. The view references are fixed for the
 * life of the binding; only the view model can change.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

/**
 * Each public field is assigned exactly once, in the constructor, and being final it cannot be
 * pointed at another view later.
 */
public abstract class RewardsDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final ShadowLayout bottomBtnSection;

  @NonNull
  public final RoundWrapperView icCollectNow;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llAdsContainer;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llGiftDollar;

  @NonNull
  public final LinearLayout llGiftInfo;

  @NonNull
  public final LinearLayout llMtrDollar;

  @NonNull
  public final LinearLayout llCollectionDetail;

  @NonNull
  public final RedemptionLocationView redemptionLocationView;

  @NonNull
  public final LSCollapsibleSection collapsibleSection;

  @NonNull
  public final LinearLayout llCollectionInfo;

  @NonNull
  public final TextView tvCollectBtn;

  @NonNull
  public final TextView tvCollectBtn2;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvAmountRequired;

  @NonNull
  public final TextView tvPointRequired;

  @NonNull
  public final TextView tvGiftTagComingSoon;

  @NonNull
  public final TextView tvGiftTagHot;

  @NonNull
  public final TextView tvGiftTagLimitedStock;

  @NonNull
  public final TextView tvGiftTagOutOfStock;

  @NonNull
  public final TextView tvTacDetail;

  @NonNull
  public final LSAppBar appBar;

  /**
   * Read by the subclass during a binding pass. It stays null until setViewModel is called, and it
   * can be set back to null because setViewModel accepts a nullable argument.
   */
  protected LSRewardsDetailViewModel viewModel;

  /**
   * Several parameters share a type, for example many LinearLayout and TextView parameters. The
   * parameter order also differs from the order the fields are declared in. A caller must
   * therefore match arguments by name, because swapping two views of the same type would still
   * compile and would bind the wrong view.
   */
  protected RewardsDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowLayout bottomBtnSection, RoundWrapperView icCollectNow, ImageView ivGift,
      LinearLayout llAdsContainer, LinearLayout llDescription, LinearLayout llGiftDollar,
      LinearLayout llGiftInfo, LinearLayout llMtrDollar, LinearLayout llCollectionDetail,
      RedemptionLocationView redemptionLocationView, LSCollapsibleSection collapsibleSection,
      LinearLayout llCollectionInfo, TextView tvCollectBtn, TextView tvCollectBtn2,
      TextView tvDescriptionDetail, TextView tvStatusLabel, TextView tvAmountRequired,
      TextView tvPointRequired, TextView tvGiftTagComingSoon, TextView tvGiftTagHot,
      TextView tvGiftTagLimitedStock, TextView tvGiftTagOutOfStock, TextView tvTacDetail) {
    // The super constructor must run first. _localFieldCount tells ViewDataBinding how many
    // observable sources the subclass may register by index; the subclass in this package passes
    // 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBtnSection = bottomBtnSection;
    this.icCollectNow = icCollectNow;
    this.ivGift = ivGift;
    this.llAdsContainer = llAdsContainer;
    this.llDescription = llDescription;
    this.llGiftDollar = llGiftDollar;
    this.llGiftInfo = llGiftInfo;
    this.llMtrDollar = llMtrDollar;
    this.llCollectionDetail = llCollectionDetail;
    this.redemptionLocationView = redemptionLocationView;
    this.collapsibleSection = collapsibleSection;
    this.llCollectionInfo = llCollectionInfo;
    this.tvCollectBtn = tvCollectBtn;
    this.tvCollectBtn2 = tvCollectBtn2;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvStatusLabel = tvStatusLabel;
    this.tvAmountRequired = tvAmountRequired;
    this.tvPointRequired = tvPointRequired;
    this.tvGiftTagComingSoon = tvGiftTagComingSoon;
    this.tvGiftTagHot = tvGiftTagHot;
    this.tvGiftTagLimitedStock = tvGiftTagLimitedStock;
    this.tvGiftTagOutOfStock = tvGiftTagOutOfStock;
    this.tvTacDetail = tvTacDetail;
  }

  /**
   * The implementation in this package only stores the model, raises a dirty bit and schedules a
   * rebind. The views change later, on the next binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable LSRewardsDetailViewModel viewModel);
}
