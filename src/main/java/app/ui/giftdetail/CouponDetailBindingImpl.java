/*
 * Concrete coupon detail binding. mapBindings fills 32 slots: slot 0 is the root ShadowLayout,
 * slots 1 to 11 are views carrying binding tags, and slots 12 to 31 are the ids in the static
 * table. Each setter stores its value, sets one dirty bit and posts a rebind. executeBindings then
 * reads the flags and refreshes only the views whose inputs changed; bit 4 stands for a full
 * rebind that refreshes everything.
 */
package app.ui.giftdetail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

import adapters.TextBindingAdapter;

public class CouponDetailBindingImpl extends CouponDetailBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    includes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 12 because slots 1 to 11 hold the tagged views: the three icons,
    // collectGiftText, promoCodeText, the five promoCode views and timeText2.
    sViewsWithIds.put(R.id.tvStatus, 12);
    sViewsWithIds.put(R.id.llActiveView, 13);
    sViewsWithIds.put(R.id.tvDescription, 14);
    sViewsWithIds.put(R.id.onClickArea, 15);
    sViewsWithIds.put(R.id.lldynamicCouponView, 16);
    sViewsWithIds.put(R.id.llDynamicDescrptionContainer, 17);
    sViewsWithIds.put(R.id.tvDynamicDescription, 18);
    sViewsWithIds.put(R.id.slDynamicCopyPromoCodeContainer, 19);
    sViewsWithIds.put(R.id.llDynamicQRCodeSection, 20);
    sViewsWithIds.put(R.id.rlPromoCodeView, 21);
    sViewsWithIds.put(R.id.slCopyPromoCodeContainer, 22);
    sViewsWithIds.put(R.id.rlPromoCodeAction, 23);
    sViewsWithIds.put(R.id.tv_promo_code_action, 24);
    sViewsWithIds.put(R.id.llScanView, 25);
    sViewsWithIds.put(R.id.llRedeemedView, 26);
    sViewsWithIds.put(R.id.tv_time, 27);
    sViewsWithIds.put(R.id.llQRCodeView, 28);
    sViewsWithIds.put(R.id.llReferenceView, 29);
    sViewsWithIds.put(R.id.llReferenceQRCodeView, 30);
    sViewsWithIds.put(R.id.llProcessingView, 31);
  }
  @NonNull
  private final ShadowLayout rootLayout;

  /**
   * promoCodeOne to promoCodeFive all show the same coupon code; they live in slots 11, 2, 4, 5
   * and 8.
   */
  @NonNull
  private final TextView promoCodeOne;

  @NonNull
  private final TextView promoCodeTwo;

  @NonNull
  private final TextView promoCodeThree;

  @NonNull
  private final TextView promoCodeFour;

  /**
   * Slot 6; shows the redeemed-time string and is distinct from the inherited timeText in slot 27.
   */
  @NonNull
  private final TextView timeText2;

  @NonNull
  private final TextView promoCodeFive;

  // bits 0-3: campaign, coupon, collected, reward changed; bit 4: full rebind
  private long mDirtyFlags = -1L;
  public CouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, sViewsWithIds));
  }
  private CouponDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[21]
        , (com.lihang.ShadowLayout) bindings[22]
        , (com.lihang.ShadowLayout) bindings[19]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[27]
        );
    // Each view taken from a binding tag (slots 0 to 11) has that tag cleared once it is mapped.
    this.leftIcon.setTag(null);
    this.centerIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.promoCodeOne = (android.widget.TextView) bindings[11];
    this.promoCodeOne.setTag(null);
    this.promoCodeTwo = (android.widget.TextView) bindings[2];
    this.promoCodeTwo.setTag(null);
    this.promoCodeThree = (android.widget.TextView) bindings[4];
    this.promoCodeThree.setTag(null);
    this.promoCodeFour = (android.widget.TextView) bindings[5];
    this.promoCodeFour.setTag(null);
    this.timeText2 = (android.widget.TextView) bindings[6];
    this.timeText2.setTag(null);
    this.promoCodeFive = (android.widget.TextView) bindings[8];
    this.promoCodeFive.setTag(null);
    this.collectGiftText.setTag(null);
    this.promoCodeText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so every bound view is filled on the first pass even before any
    // setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with bit 4 only; every mask in executeBindings
        // includes 0x10, so all blocks run.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 13, 29, 113 and 14 map to campaign, coupon, collected and reward. A value of the wrong
    // type throws ClassCastException, and any other id returns false without a change.
    if (13 == variableId) {
      setCampaign((DigitalCouponCampaign) variable);
    }
    else if (29 == variableId) {
      setCoupon((DigitalCouponCoupon) variable);
    }
    else if (113 == variableId) {
      setCollected((Boolean) variable);
    }
    else if (14 == variableId) {
      setReward((CampaignReward) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCampaign(@Nullable DigitalCouponCampaign Campaign) {
    // Each setter follows the same steps: store the value, set its own bit under the lock
    // (campaign 0x1, coupon 0x2, collected 0x4, reward 0x8), notify the property id, then request
    // a rebind.
    this.mCampaign = Campaign;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setCoupon(@Nullable DigitalCouponCoupon Coupon) {
    this.mCoupon = Coupon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setCollected(@Nullable Boolean Collected) {
    this.mCollected = Collected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public void setReward(@Nullable CampaignReward Reward) {
    this.mReward = Reward;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so a setter that runs during this pass sets new bits
        // for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DigitalCouponCampaign campaign = this.mCampaign;
    DigitalCouponCoupon coupon = this.mCoupon;
    Boolean collected = this.mCollected;
    CampaignReward reward = this.mReward;
    boolean rewardIsUsage = false;
    String redeemedTimeString = null;
    int campaignCouponCodeType;
    String couponCouponCode;
    String collectGiftString;

    // 0x13 covers campaign, coupon and full rebind; a null object gives code type 0 and a null
    // code.
    if ((dirtyFlags & 0x13L) != 0) {
        if (campaign != null) {
            // read campaign.couponCodeType
            campaignCouponCodeType = campaign.couponCodeType;
        } else {
            campaignCouponCodeType = 0;
        }
        if (coupon != null) {
            // read coupon.couponCode
            couponCouponCode = coupon.couponCode;
        } else {
            couponCouponCode = null;
        }
    } else {
        // When neither value changed these defaults go unused, since the icon and promo-text
        // blocks test masks that fall inside 0x13.
        campaignCouponCodeType = 0;
        couponCouponCode = null;
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // safeUnbox turns null into false, so an unset flag picks the
        // v3_reward_detail_collect_gift string and true picks v3_reward_detail_collect_gift1.
        boolean collectedUnboxed = safeUnbox(collected);
        if ((dirtyFlags & 0x14L) != 0) {
            if (collectedUnboxed) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        // read collected ? v3_reward_detail_collect_gift1 : v3_reward_detail_collect_gift
        collectGiftString = collectGiftText.getResources().getString(((collectedUnboxed) ? R.string.v3_reward_detail_collect_gift1 : R.string.v3_reward_detail_collect_gift));
    } else {
        collectGiftString = null;
    }
    // 0x18 covers reward and full rebind; rewardIsUsage stays false for a null reward, which picks
    // redeemed_time over redeemed_used_time.
    if ((dirtyFlags & 0x18L) != 0) {
        if (reward != null) {
            // read reward.isUsage()
            rewardIsUsage = reward.isUsage();
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(rewardIsUsage) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read reward.isUsage() ? v3_reward_detail_redeemed_used_time : v3_reward_detail_redeemed_time
        redeemedTimeString = timeText2.getResources().getString(((rewardIsUsage) ? R.string.v3_reward_detail_redeemed_used_time : R.string.v3_reward_detail_redeemed_time));
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // Example: setCampaign alone leaves the flags at 0x1. 0x1 & 0x13 is nonzero, so all three
        // icons are redrawn, while 0x1 & 0x12 is zero and the promo texts keep their text.
        CouponCollectView.renderCodeByType(this.leftIcon, campaignCouponCodeType, couponCouponCode);
        CouponCollectView.renderCodeByType(this.centerIcon, campaignCouponCodeType, couponCouponCode);
        CouponCollectView.renderCodeByType(this.rightIcon, campaignCouponCodeType, couponCouponCode);
    }
    // Campaign is left out of 0x12 because the texts use only the coupon code, which the 0x13
    // block has already read whenever this block runs.
    if ((dirtyFlags & 0x12L) != 0) {
        TextBindingAdapter.setText(this.promoCodeOne, couponCouponCode);
        TextBindingAdapter.setText(this.promoCodeTwo, couponCouponCode);
        TextBindingAdapter.setText(this.promoCodeThree, couponCouponCode);
        TextBindingAdapter.setText(this.promoCodeFour, couponCouponCode);
        TextBindingAdapter.setText(this.promoCodeFive, couponCouponCode);
        TextBindingAdapter.setText(this.promoCodeText, couponCouponCode);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // Uses the string built under the same 0x18 test, so it is never the null default here.
        TextBindingAdapter.setText(this.timeText2, redeemedTimeString);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // Paired with the 0x14 block above, so the text is always one of the two collect-gift
        // strings.
        TextBindingAdapter.setText(this.collectGiftText, collectGiftString);
    }
  }
}
