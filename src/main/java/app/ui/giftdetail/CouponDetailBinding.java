/*
 * Holds the views of a coupon detail card for Android Data Binding, along with four bound values:
 * a campaign, a coupon, a collected flag and a reward. Twenty-five views arrive through the
 * constructor from the subclass, which finds them with mapBindings. Five more are looked up by id
 * on the root. A caller sets the values through the abstract setters, and the subclass stores each
 * one, marks it dirty and refreshes the affected views on the next bind pass.
 */
package app.ui.giftdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

public abstract class CouponDetailBinding extends ViewDataBinding {
    /** Found by id under the root (null where the layout has no such view). */
    public final android.widget.ImageView ivQrcode;
    public final android.widget.ImageView ivReferenceQrcode;
    /**
     * Typed as plain View, so any view class with these ids fits; both may be null, just like the
     * image views above.
     */
    public final android.view.View codeContainer;
    public final android.view.View copyContainer;
    public final android.widget.TextView dynamicTitleText;
  @NonNull
  public final LinearLayout activeContainer;

  @NonNull
  public final LinearLayout dynamicCouponContainer;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final ShadowLayout copyPromoCodeContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout dynamicDescriptionContainer;

  @NonNull
  public final ShadowLayout dynamicCopyContainer;

  @NonNull
  public final TextView dynamicDescriptionText;

  @NonNull
  public final LinearLayout dynamicQrContainer;

  /**
   * Shows one of two strings, chosen by the collected flag, whenever that flag changes or the
   * binding is fully rebound.
   */
  @NonNull
  public final TextView collectGiftText;

  /**
   * Each of the three icons is redrawn from the campaign's code type and the coupon's code
   * whenever either value changes.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView promoCodeActionText;

  @NonNull
  public final RelativeLayout promoCodeAction;

  @NonNull
  public final LinearLayout promoCodeContainer;

  /**
   * Receives the coupon code together with five private text views of the subclass.
   */
  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final LinearLayout processingContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout qrCodeContainer;

  @NonNull
  public final LinearLayout redeemedContainer;

  @NonNull
  public final LinearLayout referenceQrContainer;

  @NonNull
  public final LinearLayout referenceContainer;

  @NonNull
  public final LinearLayout scanContainer;

  /**
   * Slot 27 in the subclass and not bound to any value; the redeemed-time string goes to a
   * separate private view.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView centerIcon;

  /**
   * Only its couponCodeType is read; a null campaign renders the icons with type 0.
   */
  protected DigitalCouponCampaign mCampaign;

  /**
   * Its couponCode feeds the icons and the promo texts; a null coupon passes null to both.
   */
  protected DigitalCouponCoupon mCoupon;

  /**
   * Boxed, so it may be null; the subclass unboxes null as false.
   */
  protected Boolean mCollected;

  /**
   * Its isUsage picks the redeemed-time wording; a null reward counts as not used.
   */
  protected CampaignReward mReward;

  /**
   * Parameters are grouped by view type rather than in field order, and the subclass must pass its
   * slots in exactly this order. Two same-typed arguments swapped would still compile and bind the
   * wrong views.
   */
  protected CouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, LinearLayout activeContainer,
      LinearLayout dynamicDescriptionContainer, LinearLayout dynamicQrContainer,
      LinearLayout processingContainer, LinearLayout qrCodeContainer,
      LinearLayout redeemedContainer, LinearLayout referenceQrContainer,
      LinearLayout referenceContainer, LinearLayout scanContainer,
      LinearLayout dynamicCouponContainer, LinearLayout clickArea,
      TextView collectGiftText, RelativeLayout promoCodeAction, LinearLayout promoCodeContainer,
      ShadowLayout copyPromoCodeContainer, ShadowLayout dynamicCopyContainer,
      TextView descriptionText, TextView dynamicDescriptionText, TextView promoCodeActionText,
      TextView promoCodeText, TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.ivQrcode = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.ivQrcode);
        this.ivReferenceQrcode = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.ivReferenceQrcode);
        this.codeContainer = _root.findViewById(com.fenbetec.mtrmobile.R.id.codeContainer);
        this.copyContainer = _root.findViewById(com.fenbetec.mtrmobile.R.id.copyContainer);
        this.dynamicTitleText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.dynamicTitleText);
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.activeContainer = activeContainer;
    this.dynamicDescriptionContainer = dynamicDescriptionContainer;
    this.dynamicQrContainer = dynamicQrContainer;
    this.processingContainer = processingContainer;
    this.qrCodeContainer = qrCodeContainer;
    this.redeemedContainer = redeemedContainer;
    this.referenceQrContainer = referenceQrContainer;
    this.referenceContainer = referenceContainer;
    this.scanContainer = scanContainer;
    this.dynamicCouponContainer = dynamicCouponContainer;
    this.clickArea = clickArea;
    this.collectGiftText = collectGiftText;
    this.promoCodeAction = promoCodeAction;
    this.promoCodeContainer = promoCodeContainer;
    this.copyPromoCodeContainer = copyPromoCodeContainer;
    this.dynamicCopyContainer = dynamicCopyContainer;
    this.descriptionText = descriptionText;
    this.dynamicDescriptionText = dynamicDescriptionText;
    this.promoCodeActionText = promoCodeActionText;
    this.promoCodeText = promoCodeText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  public abstract void setCampaign(@Nullable DigitalCouponCampaign Campaign);

  public abstract void setCoupon(@Nullable DigitalCouponCoupon Coupon);

  public abstract void setCollected(@Nullable Boolean Collected);

  public abstract void setReward(@Nullable CampaignReward Reward);
}
