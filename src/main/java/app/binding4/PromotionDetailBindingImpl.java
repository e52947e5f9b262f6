/*
 * Binds a promotion detail screen to a view model whose LiveData fields drive the page's text,
 * visibilities, image, location list, error overlay and coupon collect widget. Each observed
 * LiveData has a local field id from 0 to 9, and a change to it reaches onFieldChange, which sets
 * that field's bit in mDirtyFlags. The listener and view model setters set 0x400 and 0x1000, and
 * invalidateAll sets 0x2000. executeBindings takes and clears those bits under the lock, re-reads
 * only the values whose mask matches, re-registers their observers and pushes the results onto the
 * views.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import imagebinding.ImageAdapter;
import textbinding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

import java.util.List;

public class PromotionDetailBindingImpl extends PromotionDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag get indices 14 to 17 in the array built by
        // mapBindings; indices 0 to 13 are the tagged views the constructor reads.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 14);
        sViewsWithIds.put(R.id.ll_description, 15);
        sViewsWithIds.put(R.id.tv_Description_Detail, 16);
        sViewsWithIds.put(R.id.tv_tac_detail, 17);
    }
    /**
     * Bound views kept private to this class, taken from array slots 1, 2, 4 and 6 to 10 in the
     * constructor.
     */
    private final LSErrorReloadOverlay mboundView1;
    private final LinearLayout mboundView2;
    private final TextView mboundView4;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    private final TextView mboundView10;
    /**
     * Bits 0x1 to 0x200 match LiveData field ids 0 to 9, 0x400 is the click listener, 0x1000 the
     * view model and 0x2000 a full refresh; -1 marks everything dirty until the first pass.
     */
    private long mDirtyFlags = -1L;


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so each
        // case casts the object to the LiveData registered under that id; unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedDisplayCollectionDetail((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCampaignName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCouponRulePeriod((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelRedemptionLocation((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCampaignReward((LiveData<CampaignReward>) object, fieldId);
            case 5 :
                return onChangeViewModelNeedShowFooterBtn((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelDigitalCouponCoupon((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelCampaignState((MergedResourceLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelDigitalCouponCampaign((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelIsEnableBottomButton((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, marks bit 0x1 and returns true, which tells the
     * base class a rebind is needed; other ids are ignored. The handlers below follow the same
     * pattern, each with the next bit.
     */
    private boolean onChangeViewModelNeedDisplayCollectionDetail(LiveData ViewModelNeedDisplayCollectionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignName(LiveData<String> ViewModelCampaignName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCouponRulePeriod(LiveData<String> ViewModelCouponRulePeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRedemptionLocation(LiveData ViewModelRedemptionLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignReward(LiveData<CampaignReward> ViewModelCampaignReward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedShowFooterBtn(LiveData<Boolean> ViewModelNeedShowFooterBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigitalCouponCoupon(LiveData ViewModelDigitalCouponCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * campaignState is a MergedResourceLiveData, observed under id 7 with bit 0x80 like the plain
     * LiveData fields.
     */
    private boolean onChangeViewModelCampaignState(MergedResourceLiveData ViewModelCampaignState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigitalCouponCampaign(LiveData ViewModelDigitalCouponCampaign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableBottomButton(LiveData<Boolean> ViewModelIsEnableBottomButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Overwrites rather than adds to the flags; 0x2000 is part of every mask tested in
     * executeBindings, so the next pass recomputes and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 or a view model that has been set
        // but not yet bound.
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
        // Dispatches by numeric variable id; ids 121 and 205 are the same ones these setters pass
        // to notifyPropertyChanged. Unknown ids return false and change nothing.
        if (121 == variableId) {
            setOnCollectItemListener((android.view.View.OnClickListener) variable);
        }
        else if (104 == variableId) {
            setPromotionTitle((String) variable);
        }
        else if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 falls only within mask 0x3550 (and the outer 0x37ff), so a new listener re-runs
     * only the CouponCollectView.bindAll call, not the image, text or location updates.
     */
    @Override
    public void setOnCollectItemListener(android.view.View.OnClickListener OnCollectItemListener) {
        this.mOnCollectItemListener = OnCollectItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    public void setPromotionTitle(String PromotionTitle) {
        this.mPromotionTitle = PromotionTitle;
    }
    /**
     * Bit 0x1000 is in every section mask, so replacing the view model re-reads every LiveData
     * from it and moves each observer registration to the new instance.
     */
    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: changes arriving during this pass set fresh bits in
        // mDirtyFlags and lead to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass works from one listener and one view
        // model even if a setter replaces them meanwhile.
        android.view.View.OnClickListener onCollectItemListener = mOnCollectItemListener;
        LSPrivilegePromotionDetailViewModel viewModel = mViewModel;
        int viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE;
        String viewModelCampaignNameGetValue;
        List viewModelRedemptionLocationGetValue;
        int campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE;
        int termsAndConditionsEmptyViewGONEViewVISIBLE;
        DigitalCouponCampaign viewModelDigitalCouponCampaignGetValue;
        CampaignReward viewModelCampaignRewardGetValue;
        MergedResourceLiveData.MergedResult viewModelCampaignStateGetValue;
        boolean viewModelIsEnableBottomButtonGetValue;
        int viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE;
        int viewModelNeedShowFooterBtnViewVISIBLEViewGONE;
        DigitalCouponCoupon viewModelDigitalCouponCouponGetValue;
        String viewModelPeriodTitle;
        String viewModelLocationTitle;
        int viewModelMemRewardStatus;
        String campaignRewardImageURL;
        String viewModelCouponRulePeriodGetValue;

        // 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000; when none is set, every value
        // falls to its default in the else branch below.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // Period title, location title and shouldShowChannelOrLocation come from plain
            // getters, not observed LiveData, so they are refreshed only when the view model is
            // replaced or invalidateAll runs.
            if ((dirtyFlags & 0x3000L) != 0) {
                boolean viewModelShouldShowChannelOrLocation;
                if (viewModel != null) {
                    viewModelPeriodTitle = viewModel.getPeriodTitle();
                    viewModelLocationTitle = viewModel.getLocationTitle();
                    viewModelShouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                } else {
                    viewModelShouldShowChannelOrLocation = false;
                    viewModelPeriodTitle = null;
                    viewModelLocationTitle = null;
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    // Branch bits from 0x4000 upward are set on the local copy only and never
                    // reach mDirtyFlags.
                    if (viewModelShouldShowChannelOrLocation) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A null view model gives false here, hiding the channel-or-location row
                // mboundView9 with GONE.
                viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE = viewModelShouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
            } else {
                viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE = 0;
                viewModelPeriodTitle = null;
                viewModelLocationTitle = null;
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData viewModelNeedDisplayCollectionDetail = null;
                if (viewModel != null) {
                    // read viewModel.needDisplayCollectionDetail
                    viewModelNeedDisplayCollectionDetail = viewModel.needDisplayCollectionDetail;
                }
                // Moves the observer for id 0 to this LiveData, or drops it when the view model or
                // field is null, so later changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelNeedDisplayCollectionDetail);

                Boolean viewModelNeedDisplayCollectionDetailGetValue = viewModelNeedDisplayCollectionDetail != null
                        ? (Boolean) viewModelNeedDisplayCollectionDetail.getValue() : null;
                // Boolean.TRUE.equals treats a null LiveData, a null value and false alike, so any
                // of them hides mboundView6; only an actual true shows it.
                boolean needDisplayCollectionDetail = Boolean.TRUE.equals(viewModelNeedDisplayCollectionDetailGetValue);
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (needDisplayCollectionDetail) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE = needDisplayCollectionDetail ? View.VISIBLE : View.GONE;
            } else {
                viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData viewModelCampaignName = null;
                if (viewModel != null) {
                    // read viewModel.campaignName
                    viewModelCampaignName = viewModel.campaignName;
                }
                // Example: after campaignName posts a new value only bit 0x2 is set, so this block
                // and the mboundView4 text update are the only work done in that pass.
                updateLiveDataRegistration(1, viewModelCampaignName);

                if (viewModelCampaignName != null) {
                    // read viewModel.campaignName.getValue()
                    viewModelCampaignNameGetValue = (String) viewModelCampaignName.getValue();
                } else {
                    viewModelCampaignNameGetValue = null;
                }
            } else {
                viewModelCampaignNameGetValue = null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData viewModelCouponRulePeriod = null;
                if (viewModel != null) {
                    // read viewModel.couponRulePeriod
                    viewModelCouponRulePeriod = viewModel.couponRulePeriod;
                }
                updateLiveDataRegistration(2, viewModelCouponRulePeriod);

                if (viewModelCouponRulePeriod != null) {
                    // read viewModel.couponRulePeriod.getValue()
                    viewModelCouponRulePeriodGetValue = (String) viewModelCouponRulePeriod.getValue();
                } else {
                    viewModelCouponRulePeriodGetValue = null;
                }
            } else {
                viewModelCouponRulePeriodGetValue = null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData viewModelRedemptionLocation = null;
                if (viewModel != null) {
                    // read viewModel.redemptionLocation
                    viewModelRedemptionLocation = viewModel.redemptionLocation;
                }
                // The list is passed as is, null included, to
                // RedemptionLocationView.setRedemptionLocations.
                updateLiveDataRegistration(3, viewModelRedemptionLocation);

                if (viewModelRedemptionLocation != null) {
                    // read viewModel.redemptionLocation.getValue()
                    viewModelRedemptionLocationGetValue = (List) viewModelRedemptionLocation.getValue();
                } else {
                    viewModelRedemptionLocationGetValue = null;
                }
            } else {
                viewModelRedemptionLocationGetValue = null;
            }
            // Campaign reward, coupon and coupon campaign feed one bindAll call, so a change to
            // any of them, or to the listener, re-reads all three plus the member reward status.
            if ((dirtyFlags & 0x3550L) != 0) {
                LiveData viewModelCampaignReward = null;
                LiveData viewModelDigitalCouponCouponLiveData = null;
                LSCRMGetWalletResponse.MemReward viewModelMemReward = null;
                LiveData viewModelDigitalCouponCampaign = null;
                if (viewModel != null) {
                    viewModelCampaignReward = viewModel.campaignReward;
                    viewModelDigitalCouponCouponLiveData = viewModel.digitalCouponCouponLiveData;
                    // memReward is a plain field, not observed, so a new value is only seen when
                    // one of the 0x3550 bits is already dirty.
                    viewModelMemReward = viewModel.memReward;
                    viewModelDigitalCouponCampaign = viewModel.digitalCouponCampaign;
                }
                updateLiveDataRegistration(4, viewModelCampaignReward);
                updateLiveDataRegistration(6, viewModelDigitalCouponCouponLiveData);
                // Three observers registered under ids 4, 6 and 8, matching bits 0x10, 0x40 and
                // 0x100 in onFieldChange.
                updateLiveDataRegistration(8, viewModelDigitalCouponCampaign);

                if (viewModelCampaignReward != null) {
                    // read viewModel.campaignReward.getValue()
                    viewModelCampaignRewardGetValue = (CampaignReward) viewModelCampaignReward.getValue();
                } else {
                    viewModelCampaignRewardGetValue = null;
                }
                viewModelDigitalCouponCouponGetValue = viewModelDigitalCouponCouponLiveData != null
                        ? (DigitalCouponCoupon) viewModelDigitalCouponCouponLiveData.getValue() : null;
                // A null memReward gives status 0.
                viewModelMemRewardStatus = viewModelMemReward != null ? viewModelMemReward.getMemRewardStatus() : 0;
                viewModelDigitalCouponCampaignGetValue = viewModelDigitalCouponCampaign != null
                        ? (DigitalCouponCampaign) viewModelDigitalCouponCampaign.getValue() : null;

                // Image URL, location visibility and terms visibility depend only on the campaign
                // reward, so they are recomputed for bit 0x10 but not for coupon or listener
                // changes; in that case the defaults below are set but not applied, because the
                // matching view updates use the same 0x3010 mask.
                if ((dirtyFlags & 0x3010L) != 0) {
                    boolean campaignRewardShowRedemptionLocations;
                    RewardMaster campaignRewardRewardMaster;
                    if (viewModelCampaignRewardGetValue != null) {
                        campaignRewardRewardMaster = viewModelCampaignRewardGetValue.getRewardMaster();
                        campaignRewardImageURL = viewModelCampaignRewardGetValue.getImageURL();
                        campaignRewardShowRedemptionLocations = viewModelCampaignRewardGetValue.getShowRedemptionLocations();
                    } else {
                        campaignRewardRewardMaster = null;
                        campaignRewardImageURL = null;
                        campaignRewardShowRedemptionLocations = false;
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (campaignRewardShowRedemptionLocations) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read viewModel.campaignReward.getValue().getRewardMaster().terms_and_conditions
                    String rewardMasterTermsAndConditions = campaignRewardRewardMaster != null
                            ? campaignRewardRewardMaster.terms_and_conditions : null;
                    campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = campaignRewardShowRedemptionLocations ? View.VISIBLE : View.GONE;
                    // TextUtils.isEmpty is true for null and for an empty string, so a missing
                    // reward, a missing reward master or empty terms all hide the terms section;
                    // any non-empty text, even a single space, shows it.
                    boolean termsAndConditionsEmpty = TextUtils.isEmpty(rewardMasterTermsAndConditions);
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (termsAndConditionsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    termsAndConditionsEmptyViewGONEViewVISIBLE = termsAndConditionsEmpty ? View.GONE : View.VISIBLE;
                } else {
                    termsAndConditionsEmptyViewGONEViewVISIBLE = 0;
                    campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = 0;
                    campaignRewardImageURL = null;
                }
            } else {
                viewModelDigitalCouponCampaignGetValue = null;
                viewModelCampaignRewardGetValue = null;
                termsAndConditionsEmptyViewGONEViewVISIBLE = 0;
                viewModelDigitalCouponCouponGetValue = null;
                viewModelMemRewardStatus = 0;
                campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = 0;
                campaignRewardImageURL = null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData viewModelNeedShowFooterBtn = null;
                if (viewModel != null) {
                    // read viewModel.needShowFooterBtn
                    viewModelNeedShowFooterBtn = viewModel.needShowFooterBtn;
                }
                updateLiveDataRegistration(5, viewModelNeedShowFooterBtn);

                // read safeUnbox(viewModel.needShowFooterBtn.getValue())
                boolean viewModelNeedShowFooterBtnGetValue = ViewDataBinding.safeUnbox(viewModelNeedShowFooterBtn != null
                        ? (Boolean) viewModelNeedShowFooterBtn.getValue() : null);
                if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModelNeedShowFooterBtnGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // safeUnbox above turns a null LiveData or a null value into false, so the footer
                // button is GONE unless the view model holds true.
                viewModelNeedShowFooterBtnViewVISIBLEViewGONE = viewModelNeedShowFooterBtnGetValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelNeedShowFooterBtnViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData viewModelCampaignState = null;
                if (viewModel != null) {
                    // read viewModel.campaignState
                    viewModelCampaignState = viewModel.campaignState;
                }
                // The merged state is passed on unchanged, null included, to the error overlay and
                // the content container.
                updateLiveDataRegistration(7, viewModelCampaignState);

                if (viewModelCampaignState != null) {
                    // read viewModel.campaignState.getValue()
                    viewModelCampaignStateGetValue = (MergedResourceLiveData.MergedResult) viewModelCampaignState.getValue();
                } else {
                    viewModelCampaignStateGetValue = null;
                }
            } else {
                viewModelCampaignStateGetValue = null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData viewModelIsEnableBottomButton = null;
                if (viewModel != null) {
                    // read viewModel.isEnableBottomButton
                    viewModelIsEnableBottomButton = viewModel.isEnableBottomButton;
                }
                // Registered under id 9; the enabled flag read next falls back to false through
                // safeUnbox when the LiveData or its value is null.
                updateLiveDataRegistration(9, viewModelIsEnableBottomButton);

                // read safeUnbox(viewModel.isEnableBottomButton.getValue())
                viewModelIsEnableBottomButtonGetValue = ViewDataBinding.safeUnbox(viewModelIsEnableBottomButton != null
                        ? (Boolean) viewModelIsEnableBottomButton.getValue() : null);
            } else {
                viewModelIsEnableBottomButtonGetValue = false;
            }
        } else {
            // Reached when no relevant bit is set; these defaults are not applied, because each
            // view update below tests a mask inside 0x37ff that also misses.
            viewModelIsEnableBottomButtonGetValue = false;
            viewModelCampaignStateGetValue = null;
            viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE = 0;
            viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE = 0;
            viewModelNeedShowFooterBtnViewVISIBLEViewGONE = 0;
            viewModelLocationTitle = null;
            viewModelCampaignNameGetValue = null;
            termsAndConditionsEmptyViewGONEViewVISIBLE = 0;
            viewModelCouponRulePeriodGetValue = null;
            viewModelRedemptionLocationGetValue = null;
            viewModelPeriodTitle = null;
            campaignRewardImageURL = null;
            campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = 0;
            viewModelDigitalCouponCouponGetValue = null;
            viewModelMemRewardStatus = 0;
            viewModelDigitalCouponCampaignGetValue = null;
            viewModelCampaignRewardGetValue = null;
        }
        // View updates run after every value is computed, each guarded by the mask that computed
        // its value, so a view is only touched when its inputs could have changed.
        if ((dirtyFlags & 0x3020L) != 0) {
            this.ohLsFooterActionButton.setVisibility(viewModelNeedShowFooterBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The footer's enabled state has its own bit, 0x200, so it can change without touching
            // the button's visibility.
            this.ohLsFooterActionButton.setFooterButtonEnabled(viewModelIsEnableBottomButtonGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // Image loading, location visibility and terms visibility all follow the campaign
            // reward; a null reward passes a null URL to ImageAdapter.loadImage and hides both
            // sections.
            ImageAdapter.loadImage(this.ivImageDetail, campaignRewardImageURL);
            this.redemptionLocationView.setVisibility(campaignRewardShowRedemptionLocationsViewVISIBLEViewGONE);
            this.lsCollapsibleTacDetail.setVisibility(termsAndConditionsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, viewModelRedemptionLocationGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The same merged state drives the error overlay and the resource state of the content
            // container mboundView2; the overlay's third argument is null here.
            LSErrorReloadOverlay.applyMergedResult(this.mboundView1, viewModelCampaignStateGetValue, null);
            ImageAdapter.bindResourceState(this.mboundView2, viewModelCampaignStateGetValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            TextBindingAdapter.setText(this.mboundView10, viewModelLocationTitle);
            TextBindingAdapter.setText(this.mboundView7, viewModelPeriodTitle);
            this.mboundView9.setVisibility(viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextBindingAdapter.setText(this.mboundView4, viewModelCampaignNameGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.mboundView6.setVisibility(viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextBindingAdapter.setText(this.mboundView8, viewModelCouponRulePeriodGetValue);
        }
        if ((dirtyFlags & 0x3550L) != 0) {
            // Called with everything computed in the 0x3550 block; for example, after
            // setOnCollectItemListener only bit 0x400 is set, so this is the only view update in
            // that pass, using freshly read reward, coupon and campaign values.
            CouponCollectView.bindAll(this.couponCollectView, viewModelMemRewardStatus, onCollectItemListener, viewModelDigitalCouponCampaignGetValue, viewModelDigitalCouponCouponGetValue, viewModelCampaignRewardGetValue);
        }
    }

    public PromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots: tagged views fill 0 to 13 and the id-mapped views 14 to 17 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, matching LiveData ids 0 to 9 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 10
            , (LSAppBar) bindings[14]
            , (LSFooterActionButton) bindings[13]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[15]
            , (RedemptionLocationView) bindings[11]
            , (LSCollapsibleSection) bindings[12]
            , (CouponCollectView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        this.mboundView1 = (LSErrorReloadOverlay) bindings[1];
        // Clearing each tag after reading its slot removes the binding tag from the view; the root
        // instead gets this binding attached by setRootTag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.ohLsFooterActionButton.setTag(null);
        this.ivImageDetail.setTag(null);
        this.redemptionLocationView.setTag(null);
        this.lsCollapsibleTacDetail.setTag(null);
        this.couponCollectView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every final field is set before the first rebind; it sets 0x2000, so the
        // first pass writes every bound view.
        invalidateAll();
    }

}
