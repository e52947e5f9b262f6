/*
 * Binds the digital coupon detail screen from a view model, a coupon name and a collect click
 * listener. Setters and four observed LiveData values (redeemed state, coupon, footer visibility
 * and campaign) each raise a dirty bit and request a rebind. executeBindings snapshots the bits
 * under the lock and uses masks to recompute only the affected groups. Bits 0x1 to 0x8 belong to
 * the LiveData, 0x10 to the listener, 0x20 to the name, 0x40 to the view model and 0x80 to a full
 * refresh; higher bits record branch outcomes during one pass.
 */
package app.privilege.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

import java.util.List;

public class DigitalCouponDetailBindingImpl extends DigitalCouponDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These four views have ids but no expressions, so they take slots 13 to 16; the 17 passed to
    // mapBindings sizes the array to reach index 16.
    sViewsWithIds.put(R.id.appBar, 13);
    sViewsWithIds.put(R.id.ll_description, 14);
    sViewsWithIds.put(R.id.tv_Description_Detail, 15);
    sViewsWithIds.put(R.id.tv_tac_detail, 16);
  }

  /**
   * Kept private because only this class changes its visibility, driven by the view model's footer
   * LiveData.
   */
  private final ShadowLayout footerContainer;

  private final TextView couponNameView;

  private final LinearLayout collectLayout;

  private final TextView periodTitleView;

  private final LinearLayout locationLayout;

  private final TextView locationTitleView;

  /**
   * Local field ids for the LiveData observations; they must match the ids passed to
   * updateLiveDataRegistration and the count of 4 given to the super constructor.
   */
  private static final int REBIND_ISREDEEMED = 0;
  private static final int REBIND_COUPON = 1;
  private static final int REBIND_FOOTERBTNSHOW = 2;
  private static final int REBIND_CAMPAIGN = 3;

  public DigitalCouponDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private DigitalCouponDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 4
        ,(LSAppBar) bindings[13]
        ,(LSFooterActionButton) bindings[12]
        ,(TextView) bindings[6]
        ,(ImageView) bindings[1]
        ,(LinearLayout) bindings[14]
        ,(RedemptionLocationView) bindings[9]
        ,(LSCollapsibleSection) bindings[10]
        ,(CouponCollectView) bindings[3]
        ,(LinearLayout) bindings[0]
        ,(TextView) bindings[15]
        ,(TextView) bindings[16]
    );
      // Clearing each tag after mapping leaves the views without the binding tags that mapBindings
      // used to find them.
      this.footerButton.setTag(null);
      this.timeView.setTag(null);
      this.coverImage.setTag(null);
      this.redemptionLocationView.setTag(null);
      this.collapsibleSection.setTag(null);
      this.footerContainer = (ShadowLayout) bindings[11];
      this.footerContainer.setTag(null);
      this.couponNameView = (TextView) bindings[2];
      this.couponNameView.setTag(null);
      this.collectLayout = (LinearLayout) bindings[4];
      this.collectLayout.setTag(null);
      this.periodTitleView = (TextView) bindings[5];
      this.periodTitleView.setTag(null);
      this.locationLayout = (LinearLayout) bindings[7];
      this.locationLayout.setTag(null);
      this.locationTitleView = (TextView) bindings[8];
      this.locationTitleView.setTag(null);
      this.couponCollectView.setTag(null);
      this.rootLayout.setTag(null);
    setRootTag(root);
    // The first pass runs with only the full-refresh bit 0x80, which is also the only case that
    // applies window insets.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 130, 31 and 220 are the generated ids for the listener, coupon name and view model; unknown
    // ids return false.
    if (130 == variableId) {
      setOnCollectItemListener((View.OnClickListener) variable);
    }
    else if (31 == variableId) {
      setCouponName((String) variable);
    }
    else if (220 == variableId) {
      setViewModel((LSDigitalCouponDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnCollectItemListener(View.OnClickListener OnCollectItemListener) {
    this.onCollectItemListener = OnCollectItemListener;
    synchronized(this) {
      // Bit 0x10 is covered by the 0xda mask, so a new listener re-runs CouponCollectView.bind and
      // the reads that mask guards.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }

  @Override
  public void setCouponName(String CouponName) {
    this.couponName = CouponName;
    synchronized(this) {
      // Bit 0x20 appears only in the 0xa0 mask, so a name change rewrites the name text and skips
      // every view-model read.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setViewModel(LSDigitalCouponDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new view model sets 0x40, which every mask except 0xa0 and 0x80 includes, so nearly all
      // views are recomputed and the LiveData registrations move to its fields.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id goes to its LiveData handler; an id outside 0 to 3 is ignored and
    // returns false.
    switch (localFieldId) {
      case REBIND_ISREDEEMED: {
        return onChangeViewModelIsRedeemed((MutableLiveData<Boolean>) object, fieldId);
      }
      case REBIND_COUPON: {
        return onChangeCoupon((MutableLiveData<DigitalCouponCoupon>) object, fieldId);
      }
      case REBIND_FOOTERBTNSHOW: {
        return onChangeViewModelNeedShowFooterBtn((LiveData<Boolean>) object, fieldId);
      }
      case REBIND_CAMPAIGN: {
        return onChangeCampaign((MutableLiveData<DigitalCouponCampaign>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeCampaign(MutableLiveData<DigitalCouponCampaign> ViewModelCampaignLiveData
      , int fieldId) {
    // Only fieldId 0 marks the campaign bit 0x8 and reports a change; any other id leaves the
    // flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCoupon(MutableLiveData<DigitalCouponCoupon> CouponLiveData
      , int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNeedShowFooterBtn(LiveData<Boolean>
      ViewModelNeedShowFooterBtn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 reaches only the 0xc4 group among the writes, so a footer change rewrites just
          // the footer container's visibility.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsRedeemed(MutableLiveData<Boolean>
      ViewModelIsRedeemed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 reaches only the 0xc1 group among the writes, so a redeemed change
          // re-evaluates just the footer button's enabled state.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under one lock lets a change that arrives mid-pass set bits for
      // a later pass instead of having them lost.
      mDirtyFlags = 0;
    }
    View.OnClickListener onCollectItemListener = this.onCollectItemListener;
    String couponName = this.couponName;
    LSDigitalCouponDetailViewModel viewModel = mViewModel;
    // Starts as GONE, the value kept when the reward status is 2, 3 or 4; the other visibility
    // locals default to 0, which equals View.VISIBLE.
    int collectionViewVisibility = View.GONE;
    String viewModelRedeemLocId = null;
    int channelOrLocationViewVisibility = 0;
    boolean footerButtonEnabled = false;
    boolean memRewardNull = false;
    int termsConditionsViewVisibility = 0;
    String viewModelTime = null;
    String viewModelPeriodTitle = null;
    CampaignReward viewModelCampaignReward = null;
    String campaignRewardImageURL = null;
    DigitalCouponCoupon couponLiveDataValue = null;
    List<RedemptionLocation> campaignRewardAllRedemptionLocations = null;
    DigitalCouponCampaign campaignLiveDataValue = null;
    int memRewardStatus = 0;
    int footerContainerViewVisibility = 0;
    LSCRMGetWalletResponse.MemReward viewModelMemReward = null;
    String viewModelLocationTitle = null;

    // 0xdf is every input bit except the coupon name's 0x20, so a name-only change skips all
    // view-model reads.
    if ((dirtyFlags & 0xdfL) != 0) {

        if ((dirtyFlags & 0xc0L) != 0) {
            boolean viewModelShouldShowChannelOrLocation = false;
            if(viewModel != null) {
                viewModelPeriodTitle = viewModel.getPeriodTitle();
                viewModelTime = viewModel.getTime();
                viewModelLocationTitle = viewModel.getLocationTitle();
                viewModelShouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                viewModelRedeemLocId = viewModel.redeemLocId;
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(viewModelShouldShowChannelOrLocation) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // With no view model the flag stays false, so both the location view and the location
            // layout are hidden.
            channelOrLocationViewVisibility = viewModelShouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<Boolean> viewModelIsRedeemed = null;
            if(viewModel != null) {
                // read viewModel.isRedeemed
                viewModelIsRedeemed = viewModel.isRedeemed;
            }
            // Registering under id 0 is what routes later isRedeemed changes to
            // onChangeViewModelIsRedeemed.
            updateLiveDataRegistration(0, viewModelIsRedeemed);
            Boolean viewModelIsRedeemedValue = null;
            if(viewModelIsRedeemed != null) {
                viewModelIsRedeemedValue = viewModelIsRedeemed.getValue();
            }
            // The button is enabled unless the value is true; a null LiveData or a null value
            // counts as not redeemed.
            footerButtonEnabled = !(viewModelIsRedeemedValue != null ? viewModelIsRedeemedValue.booleanValue() : false);
        }

        if ((dirtyFlags & 0xdaL) != 0) {
            LiveData<DigitalCouponCoupon> viewModelCouponLiveData = null;
            LiveData<DigitalCouponCampaign> viewModelCampaignLiveData = null;
            if(viewModel != null) {
                // read viewModel.campaignReward
                viewModelCampaignReward = viewModel.campaignReward;
                viewModelCouponLiveData = viewModel.couponLiveData;
                // read viewModel.memReward
                viewModelMemReward = viewModel.memReward;
                viewModelCampaignLiveData = viewModel.campaignLiveData;
            }
            updateLiveDataRegistration(1, viewModelCouponLiveData);
            updateLiveDataRegistration(3, viewModelCampaignLiveData);

            // The image, locations, terms visibility and the null check on memReward are
            // recomputed only for a new view model or a full refresh, not for LiveData or listener
            // changes.
            if ((dirtyFlags & 0xc0L) != 0) {
                RewardMaster campaignRewardRewardMaster = null;
                if(viewModelCampaignReward != null) {
                    campaignRewardRewardMaster = viewModelCampaignReward.getRewardMaster();
                    campaignRewardImageURL = viewModelCampaignReward.getImageURL();
                    campaignRewardAllRedemptionLocations = viewModelCampaignReward.getAllRedemptionLocations();
                }
                // read viewModel.memReward == null
                memRewardNull = viewModelMemReward == null;
                // A present memReward sets 0x1000, which starts the reward-status chain after this
                // group.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(memRewardNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null reward or reward master makes the terms text null, which isEmpty treats
                // as empty, so the collapsible section is hidden.
                boolean rewardMasterTermsConditionsEmpty = TextUtils.isEmpty(campaignRewardRewardMaster != null ? campaignRewardRewardMaster.terms_and_conditions : null);
                if((dirtyFlags & 0xc0L) != 0) {
                    if(rewardMasterTermsConditionsEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                termsConditionsViewVisibility = rewardMasterTermsConditionsEmpty ? View.GONE : View.VISIBLE;
            }
            couponLiveDataValue = viewModelCouponLiveData != null ? viewModelCouponLiveData.getValue() : null;
            // A null memReward yields status 0, which CouponCollectView.bind receives as is.
            memRewardStatus = viewModelMemReward != null ? viewModelMemReward.getMemRewardStatus() : 0;
            campaignLiveDataValue = viewModelCampaignLiveData != null ? viewModelCampaignLiveData.getValue() : null;
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            LiveData<Boolean> viewModelNeedShowFooterBtn = null;
            if(viewModel != null) {
                // read viewModel.needShowFooterBtn
                viewModelNeedShowFooterBtn = viewModel.needShowFooterBtn;
            }
            updateLiveDataRegistration(2, viewModelNeedShowFooterBtn);
            // safeUnbox turns a null value into false, so the footer container stays GONE until
            // the LiveData holds true.
            boolean needShowFooterBtnValue = ViewDataBinding.safeUnbox(viewModelNeedShowFooterBtn != null ? viewModelNeedShowFooterBtn.getValue() : null);
            if((dirtyFlags & 0xc4L) != 0) {
                if(needShowFooterBtnValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            footerContainerViewVisibility = needShowFooterBtnValue ? View.VISIBLE : View.GONE;
        }
    }

    // the collect section is hidden for reward status 2, 3 or 4, otherwise it follows hideCollection()
    boolean memRewardStatusEqual4 = false;
    // Runs only when memReward was non-null in the 0xc0 group; the status is read again from the
    // view model, falling back to the value found earlier.
    if ((dirtyFlags & 0x1000L) != 0) {
        if(viewModel != null) {
            viewModelMemReward = viewModel.memReward;
        }
        memRewardStatus = viewModelMemReward != null ? viewModelMemReward.getMemRewardStatus() : memRewardStatus;
        memRewardStatusEqual4 = memRewardStatus == 4;
        if(memRewardStatusEqual4) {
                dirtyFlags |= 0x80000L;
        }
        else {
                dirtyFlags |= 0x40000L;
        }
    }
    boolean memRewardStatusEqual3Or4 = (dirtyFlags & 0x40000L) != 0 && memRewardStatus == 3;
    if ((dirtyFlags & 0x1000L) != 0) {
        if(memRewardStatusEqual4) {
            memRewardStatusEqual3Or4 = true;
        }
        if(memRewardStatusEqual3Or4) {
                dirtyFlags |= 0x20000L;
        }
        else {
                dirtyFlags |= 0x10000L;
        }
    }
    else {
        memRewardStatusEqual3Or4 = false;
    }
    // Example: status 3 gives 0x40000, then 0x20000, then true here and 0x200, so hideCollection
    // is skipped and collectionViewVisibility keeps GONE; status 1 ends in 0x100 and defers to
    // hideCollection.
    boolean memRewardStatusEqual2To4 = (dirtyFlags & 0x10000L) != 0 && memRewardStatus == 2;
    if ((dirtyFlags & 0x1000L) != 0) {
        if(memRewardStatusEqual3Or4) {
            memRewardStatusEqual2To4 = true;
        }
        if(memRewardStatusEqual2To4) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    else {
        memRewardStatusEqual2To4 = false;
    }
    int viewModelHideCollectionViewVisibility = 0;
    // Bit 0x100 means memReward is present with a status outside 2 to 4; only then is
    // hideCollection consulted.
    if ((dirtyFlags & 0x100L) != 0) {
        boolean viewModelHideCollection = false;
        if(viewModel != null) {
            // read viewModel.hideCollection()
            viewModelHideCollection = viewModel.hideCollection();
        }
        if(viewModelHideCollection) {
                dirtyFlags |= 0x800000L;
        }
        else {
                dirtyFlags |= 0x400000L;
        }
        // read viewModel.hideCollection() ? View.GONE : View.VISIBLE
        viewModelHideCollectionViewVisibility = viewModelHideCollection ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x1000L) != 0) {
        if(!memRewardStatusEqual2To4) {
            collectionViewVisibility = viewModelHideCollectionViewVisibility;
        }
    }
    else {
        // Without a present memReward this becomes 0, which is View.VISIBLE, and the next line
        // also maps a null memReward to VISIBLE.
        collectionViewVisibility = 0;
    }
    // Only meaningful when 0xc0 is set, which matches the block that applies it; a null memReward
    // always shows the collect layout.
    int collectLayoutViewVisibility = (dirtyFlags & 0xc0L) != 0 ? (memRewardNull ? View.VISIBLE : collectionViewVisibility) : 0;

    if ((dirtyFlags & 0xc1L) != 0) {

      this.footerButton.setFooterButtonEnabled(footerButtonEnabled);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelTime);
      com.fenbetec.mtrmobile.common.utils.BindingAdapters.loadImageWhenLaidOut(this.coverImage, campaignRewardImageURL);
      this.redemptionLocationView.setVisibility(channelOrLocationViewVisibility);
      // Receives the reward's locations, the view model's redeem location id and memReward
      // together, all read in the 0xc0 group.
      RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, campaignRewardAllRedemptionLocations, viewModelRedeemLocId, viewModelMemReward);
      this.collapsibleSection.setVisibility(termsConditionsViewVisibility);
      this.collectLayout.setVisibility(collectLayoutViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodTitleView, viewModelPeriodTitle);
      this.locationLayout.setVisibility(channelOrLocationViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationTitleView, viewModelLocationTitle);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      this.footerContainer.setVisibility(footerContainerViewVisibility);
    }
    if ((dirtyFlags & 0xa0L) != 0) {

      // couponName is passed straight through; it is rewritten on a name change or a full refresh.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameView, couponName);
    }
    if ((dirtyFlags & 0xdaL) != 0) {

      // Re-run for listener, coupon, campaign, view-model or full-refresh changes; campaignReward
      // and memReward come from the 0xda reads, so they are current even when only LiveData
      // changed.
      CouponCollectView.bind(this.couponCollectView, memRewardStatus, onCollectItemListener, campaignLiveDataValue, couponLiveDataValue, viewModelCampaignReward);
    }
    if ((dirtyFlags & 0x80L) != 0) {

      // Runs only on the full-refresh bit, so insets are applied on the first pass and after
      // invalidateAll, not on data changes.
      WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, appBar, null);
    }
  }
  /**
   * Declared after its uses, which Java allows; it starts with every bit set until the
   * constructor's invalidateAll replaces it with 0x80.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

}
