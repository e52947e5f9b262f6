/*
 * Binds a privilege-promotion detail view model to the views of one screen: text labels, badge and
 * quota visibility, the redemption location list, an image, a footer button and a load-state
 * overlay. Changes come in two ways. setViewModel sets bit 0x1000, and a change to one of twelve
 * observed LiveData fields reaches onFieldChange and sets one bit 0x1 to 0x800. Each change then
 * requests a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose masks match, registers the current LiveData objects in slots 0 to 11, and writes the
 * results to the views. The slot number given to updateLiveDataRegistration must equal the
 * localFieldId handled in onFieldChange, because that number picks the dirty bit.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import textbinding.TextBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import commonbinding.CommonBindingAdapters;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource4;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

/**
 * Keeps, as mboundViewN fields, the bound views that the base class does not expose; N is the
 * view's index in the bindings array that mapBindings fills. All other views are passed up through
 * the base constructor.
 */
public class LSPrivilegePromotionDetailWithCampaignBindingImpl extends LSPrivilegePromotionDetailWithCampaignBinding  {

    /**
     * Null means mapBindings is told there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view IDs that have no binding expression to fixed indices 19 to 22 of the
        // bindings array. These indices must match the casts in the private constructor, or the
        // wrong view is cast and a ClassCastException follows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 19);
        sViewsWithIds.put(R.id.ll_redemption_detail, 20);
        sViewsWithIds.put(R.id.tv_Description_Detail, 21);
        sViewsWithIds.put(R.id.tv_tac_detail, 22);
    }
    // views
    @NonNull
    private final LSErrorReloadOverlay mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the root's view tree into a 23-slot array, so the size must stay above the
     * highest index in use, 22.
     */
    public LSPrivilegePromotionDetailWithCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LSPrivilegePromotionDetailWithCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to the base constructor is the number of observable slots, and it matches
        // slots 0 to 11 used by updateLiveDataRegistration. The casts must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 12
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[13]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing each tag removes the markers mapBindings used to find the views, so no view
        // keeps them after binding.
        this.comingSoonLabel.setTag(null);
        this.datePeriodAndLocationTitle.setTag(null);
        this.icCollectNow.setTag(null);
        this.ivImage.setTag(null);
        this.llRedemptionLocation.setTag(null);
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rightLabel.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2000. Every compute and write
        // mask includes 0x2000, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: bits 0x1 to 0x800 are the twelve LiveData slots in slot order,
     * 0x1000 is a new view model, and 0x2000 is a full invalidation. Higher bits are only ever set
     * on the local copy inside executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because 0x2000 alone already satisfies every mask, so
                // older pending bits add nothing.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the source bits 0x1 to 0x2000 are ever stored in the field, so any non-zero
            // value means a change not yet written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 224, so the caller can tell the variable was not
        // handled. A value of the wrong type for id 224 fails in the cast.
        boolean variableSet = true;
        if (224 == variableId) {
            setViewModel((LSPrivilegePromotionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSPrivilegePromotionDetailViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so the pass this triggers reads the
        // new view model. That pass re-registers slots 0 to 11 with the new LiveData fields,
        // replacing the old ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Uses the same id 224 that setVariable routes here.
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number executeBindings passed to updateLiveDataRegistration.
        // Slot n sets bit 1<<n; for example, slot 6 (campaignReward) sets 0x40. Returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedDisplayCollectionDetail((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMSubmitButtonText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCampaignName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPrivilegePromotion((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>) object, fieldId);
            case 4 :
                return onChangeViewModelCouponRulePeriod((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRedemptionLocation((androidx.lifecycle.LiveData<java.util.List<?>>) object, fieldId);
            case 6 :
                return onChangeViewModelCampaignReward((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward>) object, fieldId);
            case 7 :
                return onChangeViewModelLastUpdatedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsShowRedemption((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelCampaignState((com.fenbetec.mtrmobile.common.network.resource.Resource4) object, fieldId);
            case 10 :
                return onChangeViewModelIsEnableBottomButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelRemainingQuota((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelNeedDisplayCollectionDetail(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNeedDisplayCollectionDetail, int fieldId) {
        // Only fieldId 0, the whole-value change reported for a LiveData, marks the slot dirty.
        // Any other id returns false and is ignored. The eleven handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSubmitButtonText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMSubmitButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCampaignName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivilegePromotion(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion> ViewModelPrivilegePromotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCouponRulePeriod(androidx.lifecycle.LiveData<java.lang.String> ViewModelCouponRulePeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRedemptionLocation(androidx.lifecycle.LiveData<java.util.List<?>> ViewModelRedemptionLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignReward(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward> ViewModelCampaignReward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastUpdatedDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastUpdatedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowRedemption(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsShowRedemption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignState(com.fenbetec.mtrmobile.common.network.resource.Resource4 ViewModelCampaignState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableBottomButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnableBottomButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingQuota(androidx.lifecycle.LiveData<java.lang.String> ViewModelRemainingQuota, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes every value whose mask matches the dirty bits, then
     * it writes the views under the same masks. A view is touched only when its source changed,
     * the view model was replaced, or all bindings were invalidated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means that a change arriving during this
            // pass sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy lets the whole pass read one view model even if setViewModel runs in the
        // meantime.
        LSPrivilegePromotionDetailViewModel viewModel = mViewModel;
        // These defaults (0, false, null) remain whenever a compute block is skipped. Every write
        // below is guarded by the same mask as the value it uses, so a skipped default is never
        // written.
        int remainingQuotaHasText = 0;
        boolean remainingQuotaNotEmpty = false;
        String viewModelCouponRulePeriodGetValue = null;
        String viewModelGetPeriodSectionTitle = null;
        int viewModelSubmitButtonText = 0;
        int needDisplayCollectionDetailVisibility = 0;
        int hotItemVisibility = 0;
        String periodLabelText = null;
        String viewModelRemainingQuotaGetValue = null;
        int redemptionLocationsVisibility = 0;
        Boolean viewModelIsEnableBottomButtonGetValue = null;
        int comingSoonLabelVisibility = 0;
        String viewModelPrivilegePromotionImageURL = null;
        int exclusiveLabelVisibility = 0;
        String viewModelLocationTitle = null;
        String viewModelCampaignNameGetValue = null;
        int limitedStockVisibility = 0;
        String lastUpdatedDateText = null;
        // Declared outside the blocks because the block guarded by 0x808000 reuses the LiveData
        // and its value after the 0x3400 block.
        LiveData<?> viewModelIsEnableBottomButton = null;
        List viewModelRedemptionLocationGetValue = null;
        boolean isEnableBottomButton = false;
        Resource4.Status viewModelCampaignStateGetValue = null;

        // 0x3fff covers all fourteen source bits, 0x1 to 0x2000. When none is set, no value is
        // recomputed.
        if ((dirtyFlags & 0x3fffL) != 0) {

                if ((dirtyFlags & 0x3001L) != 0) {
                        LiveData<?> viewModelNeedDisplayCollectionDetail = null;
                        if (viewModel != null) {
                            // read viewModel.needDisplayCollectionDetail
                            viewModelNeedDisplayCollectionDetail = viewModel.needDisplayCollectionDetail;
                        }
                        // Registering slot 0 observes the current LiveData. When the view model is
                        // null, null is registered, which drops the old observer so a discarded
                        // view model no longer marks this binding dirty.
                        updateLiveDataRegistration(0, viewModelNeedDisplayCollectionDetail);

                        // read Boolean.TRUE.equals(viewModel.needDisplayCollectionDetail.getValue())
                        Boolean viewModelNeedDisplayCollectionDetailGetValue = viewModelNeedDisplayCollectionDetail != null ? (Boolean) viewModelNeedDisplayCollectionDetail.getValue() : null;
                        // Boolean.TRUE.equals turns both null and false into false. For example, a
                        // LiveData with no value yet hides datePeriodAndLocationTitle with GONE.
                        boolean needDisplayCollectionDetail = Boolean.TRUE.equals(viewModelNeedDisplayCollectionDetailGetValue);
                    // The branch bits 0x100000000 and 0x200000000 are set only on the local copy
                    // and are never stored back into mDirtyFlags.
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(needDisplayCollectionDetail) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                        if(needDisplayCollectionDetail) {
                                needDisplayCollectionDetailVisibility = View.VISIBLE;
                        }
                        else {
                                needDisplayCollectionDetailVisibility = View.GONE;
                        }
                }
                // These four values come from plain method calls, not LiveData, so they are
                // recomputed only when the view model is replaced or all bindings are invalidated.
                // A LiveData change alone never refreshes the period title, location title,
                // exclusive label or coming-soon label.
                if ((dirtyFlags & 0x3000L) != 0) {
                        boolean isShowExclusiveLabel = false;
                        boolean isShowComingSoonLabel = false;

                        if (viewModel != null) {
                            // read viewModel.getPeriodSectionTitle()
                            viewModelGetPeriodSectionTitle = viewModel.getPeriodSectionTitle();
                            // read viewModel.showExclusiveLabel()
                            isShowExclusiveLabel = viewModel.showExclusiveLabel();
                            // read viewModel.shouldShowComingSoonLabel()
                            isShowComingSoonLabel = viewModel.shouldShowComingSoonLabel();
                            // read viewModel.getLocationTitle()
                            viewModelLocationTitle = viewModel.getLocationTitle();
                        }

                    if((dirtyFlags & 0x3000L) != 0) {
                        if(isShowExclusiveLabel) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x3000L) != 0) {
                        if(isShowComingSoonLabel) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                        // For example, showExclusiveLabel returning true makes rightLabel VISIBLE,
                        // and a null view model leaves both labels GONE.
                        if(isShowExclusiveLabel) {
                                exclusiveLabelVisibility = View.VISIBLE;
                        }
                        else {
                                exclusiveLabelVisibility = View.GONE;
                        }
                        if(isShowComingSoonLabel) {
                                comingSoonLabelVisibility = View.VISIBLE;
                        }
                        else {
                                comingSoonLabelVisibility = View.GONE;
                        }
                }
                // A null view model, null LiveData or null value unboxes to 0 through safeUnbox,
                // and that 0 is still passed to icCollectNow.setText.
                if ((dirtyFlags & 0x3002L) != 0) {
                        LiveData<?> viewModelMSubmitButtonText = null;

                        if (viewModel != null) {
                            // read viewModel.mSubmitButtonText
                            viewModelMSubmitButtonText = viewModel.mSubmitButtonText;
                        }
                        updateLiveDataRegistration(1, viewModelMSubmitButtonText);

                        // read safeUnbox(viewModel.mSubmitButtonText.getValue())
                        viewModelSubmitButtonText = ViewDataBinding.safeUnbox(viewModelMSubmitButtonText != null ? (Integer) viewModelMSubmitButtonText.getValue() : null);
                }
                // A null campaign name is passed on unchanged to TextBindingAdapter.setText for
                // mboundView8.
                if ((dirtyFlags & 0x3004L) != 0) {
                        LiveData<?> viewModelCampaignName = null;

                        if (viewModel != null) {
                            // read viewModel.campaignName
                            viewModelCampaignName = viewModel.campaignName;
                        }
                        updateLiveDataRegistration(2, viewModelCampaignName);

                        if (viewModelCampaignName != null) {
                            // read viewModel.campaignName.getValue()
                            viewModelCampaignNameGetValue = (String) viewModelCampaignName.getValue();
                        }
                }
                // imageURL stays null if the view model, the LiveData or its value is null, and
                // the null is still handed to loadImage.
                if ((dirtyFlags & 0x3008L) != 0) {
                        LiveData<?> viewModelPrivilegePromotion = null;
                        PrivilegePromotion viewModelPrivilegePromotionGetValue = null;

                        if (viewModel != null) {
                            // read viewModel.privilegePromotion
                            viewModelPrivilegePromotion = viewModel.privilegePromotion;
                        }
                        updateLiveDataRegistration(3, viewModelPrivilegePromotion);

                        if (viewModelPrivilegePromotion != null) {
                            // read viewModel.privilegePromotion.getValue()
                            viewModelPrivilegePromotionGetValue = (PrivilegePromotion) viewModelPrivilegePromotion.getValue();
                        }

                        if (viewModelPrivilegePromotionGetValue != null) {
                            // read viewModel.privilegePromotion.getValue().imageURL
                            viewModelPrivilegePromotionImageURL = viewModelPrivilegePromotionGetValue.getImageURL();
                        }
                }
                // The coupon rule period string feeds mboundView15 with no formatting. Null passes
                // through unchanged.
                if ((dirtyFlags & 0x3010L) != 0) {
                        LiveData<?> viewModelCouponRulePeriod = null;

                        if (viewModel != null) {
                            // read viewModel.couponRulePeriod
                            viewModelCouponRulePeriod = viewModel.couponRulePeriod;
                        }
                        updateLiveDataRegistration(4, viewModelCouponRulePeriod);

                        if (viewModelCouponRulePeriod != null) {
                            // read viewModel.couponRulePeriod.getValue()
                            viewModelCouponRulePeriodGetValue = (String) viewModelCouponRulePeriod.getValue();
                        }
                }
                // The list is read as a raw List and forwarded as is, null included, to
                // RedemptionLocationView.setRedemptionLocations.
                if ((dirtyFlags & 0x3020L) != 0) {
                        LiveData<?> viewModelRedemptionLocation = null;

                        if (viewModel != null) {
                            // read viewModel.redemptionLocation
                            viewModelRedemptionLocation = viewModel.redemptionLocation;
                        }
                        updateLiveDataRegistration(5, viewModelRedemptionLocation);

                        if (viewModelRedemptionLocation != null) {
                            // read viewModel.redemptionLocation.getValue()
                            viewModelRedemptionLocationGetValue = (List) viewModelRedemptionLocation.getValue();
                        }
                }
                // All three flags come from a single CampaignReward value. If the reward or its
                // LiveData is null, all three stay false, so the location list, its title view,
                // the hot-item badge and the limited-stock badge all become GONE.
                if ((dirtyFlags & 0x3040L) != 0) {
                        LiveData<?> viewModelCampaignReward = null;
                        CampaignReward viewModelCampaignRewardGetValue = null;
                        boolean showRedemptionLocations = false;
                        boolean limitedStock = false;
                        boolean hotItem = false;

                        if (viewModel != null) {
                            // read viewModel.campaignReward
                            viewModelCampaignReward = viewModel.campaignReward;
                        }
                        updateLiveDataRegistration(6, viewModelCampaignReward);

                        if (viewModelCampaignReward != null) {
                            // read viewModel.campaignReward.getValue()
                            viewModelCampaignRewardGetValue = (CampaignReward) viewModelCampaignReward.getValue();
                        }

                        if (viewModelCampaignRewardGetValue != null) {
                            // read viewModel.campaignReward.getValue().limited_stock
                            limitedStock = viewModelCampaignRewardGetValue.limited_stock;
                            // read viewModel.campaignReward.getValue().hot_item
                            hotItem = viewModelCampaignRewardGetValue.hot_item;
                            // read viewModel.campaignReward.getValue().getShowRedemptionLocations()
                            showRedemptionLocations = viewModelCampaignRewardGetValue.getShowRedemptionLocations();
                        }

                    if((dirtyFlags & 0x3040L) != 0) {
                        if(showRedemptionLocations) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }

                        // read Boolean.TRUE.equals(viewModel.campaignReward.getValue().limited_stock)
                        boolean isLimitedStock = Boolean.TRUE.equals(limitedStock);
                        // read Boolean.TRUE.equals(viewModel.campaignReward.getValue().hot_item)
                        boolean isHotItem = Boolean.TRUE.equals(hotItem);
                        // This one visibility value drives both llRedemptionLocation and
                        // mboundView16, the location title text, so the two always show or hide
                        // together.
                        if(showRedemptionLocations) {
                                redemptionLocationsVisibility = View.VISIBLE;
                        }
                        else {
                                redemptionLocationsVisibility = View.GONE;
                        }
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(isLimitedStock) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(isHotItem) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                        if(isLimitedStock) {
                                limitedStockVisibility = View.VISIBLE;
                        }
                        else {
                                limitedStockVisibility = View.GONE;
                        }
                        // The test is inverted but the mapping is the same as for the other
                        // badges: hot_item true gives VISIBLE, false gives GONE.
                        if(!isHotItem) {
                                hotItemVisibility = View.GONE;
                        }
                        else {
                                hotItemVisibility = View.VISIBLE;
                        }
                }
                // The date string is formatted into Label_Last_Updated_On using mboundView12's
                // resources. A null value is still passed as the format argument rather than
                // skipping the format.
                if ((dirtyFlags & 0x3080L) != 0) {
                        LiveData<?> viewModelLastUpdatedDate = null;

                        if (viewModel != null) {
                            // read viewModel.lastUpdatedDate
                            viewModelLastUpdatedDate = viewModel.lastUpdatedDate;
                        }
                        // Slot 7, so a later change to lastUpdatedDate sets bit 0x80 and reruns
                        // only this block and the mboundView12 text write.
                        updateLiveDataRegistration(7, viewModelLastUpdatedDate);

                        // read viewModel.lastUpdatedDate.getValue()
                        String viewModelLastUpdatedDateGetValue = viewModelLastUpdatedDate != null ? (String) viewModelLastUpdatedDate.getValue() : null;

                        // read @string/Label_Last_Updated_On, viewModel.lastUpdatedDate.getValue()
                        lastUpdatedDateText = mboundView12.getResources().getString(R.string.Label_Last_Updated_On, viewModelLastUpdatedDateGetValue);
                }
                // Chooses the period label shown in mboundView14: true gives
                // REWARD_REDEMPTION_PERIOD, while false or null gives REWARD_COLLECTION_PERIOD.
                if ((dirtyFlags & 0x3100L) != 0) {
                        LiveData<?> viewModelIsShowRedemption = null;

                        if (viewModel != null) {
                            // read viewModel.isShowRedemption
                            viewModelIsShowRedemption = viewModel.isShowRedemption;
                        }
                        updateLiveDataRegistration(8, viewModelIsShowRedemption);

                        // read Boolean.TRUE.equals(viewModel.isShowRedemption.getValue())
                        Boolean viewModelIsShowRedemptionGetValue = viewModelIsShowRedemption != null ? (Boolean) viewModelIsShowRedemption.getValue() : null;
                        boolean isShowRedemption = Boolean.TRUE.equals(viewModelIsShowRedemptionGetValue);
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(isShowRedemption) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                        // read viewModel.isShowRedemption.getValue() ? @string/REWARD_REDEMPTION_PERIOD : @string/REWARD_COLLECTION_PERIOD
                        periodLabelText = mboundView14.getResources().getString(isShowRedemption ? R.string.REWARD_REDEMPTION_PERIOD : R.string.REWARD_COLLECTION_PERIOD);
                }
                // The Status stays null when there is no view model or no value, and null is still
                // passed to both the overlay and bindState.
                if ((dirtyFlags & 0x3200L) != 0) {
                        LiveData<?> viewModelCampaignState = null;

                        if (viewModel != null) {
                            // read viewModel.campaignState
                            viewModelCampaignState = viewModel.campaignState;
                        }
                        updateLiveDataRegistration(9, viewModelCampaignState);

                        if (viewModelCampaignState != null) {
                            // read viewModel.campaignState.getValue()
                            viewModelCampaignStateGetValue = (Resource4.Status) viewModelCampaignState.getValue();
                        }
                }
                // A null or missing value unboxes to false, which disables the footer button.
                if ((dirtyFlags & 0x3400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEnableBottomButton
                            viewModelIsEnableBottomButton = viewModel.isEnableBottomButton;
                        }
                        updateLiveDataRegistration(10, viewModelIsEnableBottomButton);

                        if (viewModelIsEnableBottomButton != null) {
                            // read viewModel.isEnableBottomButton.getValue()
                            viewModelIsEnableBottomButtonGetValue = (Boolean) viewModelIsEnableBottomButton.getValue();
                        }

                        // read safeUnbox(viewModel.isEnableBottomButton.getValue())
                        isEnableBottomButton = ViewDataBinding.safeUnbox(viewModelIsEnableBottomButtonGetValue);
                }
                // The 0x3c00 mask includes the button bit 0x400 as well as the quota bit 0x800, so
                // toggling the button alone reruns this block. This is needed because the quota
                // views' visibility depends on both values.
                if ((dirtyFlags & 0x3c00L) != 0) {
                        LiveData<?> viewModelRemainingQuota = null;

                        if (viewModel != null) {
                            // read viewModel.remainingQuota
                            viewModelRemainingQuota = viewModel.remainingQuota;
                        }
                        updateLiveDataRegistration(11, viewModelRemainingQuota);

                        if (viewModelRemainingQuota != null) {
                            // read viewModel.remainingQuota.getValue()
                            viewModelRemainingQuotaGetValue = (String) viewModelRemainingQuota.getValue();
                        }

                        // read TextUtils.isEmpty(viewModel.remainingQuota.getValue())
                        boolean isRemainingQuotaEmpty = TextUtils.isEmpty(viewModelRemainingQuotaGetValue);
                        // remainingQuotaHasText starts at 1 and drops to 0 for a null or empty
                        // string. TextUtils.isEmpty checks the same thing, so the two flags always
                        // agree: "3" gives 1 and true, while "" or null gives 0 and false.
                        String remainingQuotaText = viewModelRemainingQuotaGetValue;
                        remainingQuotaHasText = 1;
                        // read !TextUtils.isEmpty(viewModel.remainingQuota.getValue())
                        remainingQuotaNotEmpty = !isRemainingQuotaEmpty;
                    // Bit 0x800000, recorded when the quota is non-empty, is one of the two bits
                    // the 0x808000 block below tests.
                    if((dirtyFlags & 0x3c00L) != 0) {
                        if(remainingQuotaNotEmpty) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        if (remainingQuotaText == null || remainingQuotaText.length() <= 0) {
                                remainingQuotaHasText = 0;
                        }
                    // Bit 0x8000, recorded when the quota has text, is the other bit tested by the
                    // 0x808000 block.
                    if((dirtyFlags & 0x3c00L) != 0) {
                        if(remainingQuotaHasText != 0) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
        }
        // 0x808000 matches only when the quota is non-empty. If only the quota changed, the 0x3400
        // block did not run and isEnableBottomButton still holds the default false. This re-read
        // supplies the real button state before the visibilities are computed, and when the
        // LiveData is null it falls back to the earlier value. An empty quota needs no re-read
        // because both visibilities are then false.
        if ((dirtyFlags & 0x808000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnableBottomButton
                    viewModelIsEnableBottomButton = viewModel.isEnableBottomButton;
                }
                updateLiveDataRegistration(10, viewModelIsEnableBottomButton);

                // read safeUnbox(viewModel.isEnableBottomButton.getValue())
                isEnableBottomButton = ViewDataBinding.safeUnbox(viewModelIsEnableBottomButton != null ? (Boolean) viewModelIsEnableBottomButton.getValue() : viewModelIsEnableBottomButtonGetValue);
        }

        // Computed after the 0x808000 block so the final button state is used.
        int remainingQuotaVisibility = 0;
        int lastUpdatedDateVisibility = 0;
        // Both results depend on the quota string, not on the date, so mboundView12 (the
        // last-updated text) is hidden whenever the quota is empty or the bottom button is
        // disabled. For example, quota "3" with the button enabled gives VISIBLE for
        // mboundView9, 10, 11 and 12. Quota "" gives GONE for all four, whatever the button
        // state.
        if ((dirtyFlags & 0x3c00L) != 0) {
                // quota views are only shown when there is a quota and the bottom button is enabled
                boolean showLastUpdatedDate = remainingQuotaHasText != 0 ? isEnableBottomButton : false;
                // For example, quota "3" with the button disabled gives false here, so
                // mboundView9, 10 and 11 become GONE.
                boolean showRemainingQuota = remainingQuotaNotEmpty ? isEnableBottomButton : false;
            // The branch bits 0x4000000 to 0x800000000 are set only on the local copy. No shown
            // code reads them afterwards.
            if((dirtyFlags & 0x3c00L) != 0) {
                if(showLastUpdatedDate) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3c00L) != 0) {
                if(showRemainingQuota) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
                // Maps true to VISIBLE and false to GONE, for mboundView12 only.
                if(showLastUpdatedDate) {
                        lastUpdatedDateVisibility = View.VISIBLE;
                }
                else {
                        lastUpdatedDateVisibility = View.GONE;
                }
                // Inverted test, same mapping: true gives VISIBLE. This value is shared by
                // mboundView9, mboundView10 and mboundView11.
                if(!showRemainingQuota) {
                        remainingQuotaVisibility = View.GONE;
                }
                else {
                        remainingQuotaVisibility = View.VISIBLE;
                }
        }
        // From here the pass only writes views. Each write reuses the mask of the value it sends,
        // so skipped blocks leave their views untouched.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.comingSoonLabel.setVisibility(comingSoonLabelVisibility);
            // The section title is a plain method result from the view model, so it changes only
            // when the view model is replaced or all bindings are invalidated.
            this.datePeriodAndLocationTitle.setTitle(viewModelGetPeriodSectionTitle);
            TextBindingAdapter.setText(this.mboundView16, viewModelLocationTitle);
            this.rightLabel.setVisibility(exclusiveLabelVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The section's visibility follows needDisplayCollectionDetail (mask 0x3001), while
            // its title follows the 0x3000 mask, so the two can update in separate passes.
            this.datePeriodAndLocationTitle.setVisibility(needDisplayCollectionDetailVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Written only under 0x3400. When only the quota changed, the re-read button state is
            // used for quota visibility but the button itself is not rewritten.
            this.icCollectNow.setFooterButtonEnabled(isEnableBottomButton);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // May receive 0 when the submit text LiveData holds no value.
            this.icCollectNow.setText(viewModelSubmitButtonText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Receives a null URL when the promotion or its image is missing.
            CommonBindingAdapters.loadImage(this.ivImage, viewModelPrivilegePromotionImageURL);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The four views read values from the same campaignReward block, so one reward change
            // updates all of them together.
            this.llRedemptionLocation.setVisibility(redemptionLocationsVisibility);
            this.mboundView16.setVisibility(redemptionLocationsVisibility);
            this.mboundView5.setVisibility(hotItemVisibility);
            this.mboundView6.setVisibility(limitedStockVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Runs on a redemptionLocation change, independent of the visibility set from
            // campaignReward at 742.
            RedemptionLocationView.setRedemptionLocations(this.llRedemptionLocation, viewModelRedemptionLocationGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // One Status value drives both the error/reload overlay on mboundView1 and the state
            // binding on mboundView2, so they always reflect the same load state.
            LSErrorReloadOverlay.setStatus(this.mboundView1, viewModelCampaignStateGetValue, null);
            CommonBindingAdapters.bindState(this.mboundView2, viewModelCampaignStateGetValue);
        }
        // mboundView9, mboundView10 and mboundView11 share remainingQuotaVisibility, while
        // mboundView12 uses lastUpdatedDateVisibility.
        if ((dirtyFlags & 0x3c00L) != 0) {

            this.mboundView10.setVisibility(remainingQuotaVisibility);
            this.mboundView11.setVisibility(remainingQuotaVisibility);
            this.mboundView12.setVisibility(lastUpdatedDateVisibility);
            this.mboundView9.setVisibility(remainingQuotaVisibility);
        }
        // The 0x3800 mask excludes the button bit 0x400, so the quota text is rewritten only when
        // the quota or the view model changes, not when the button toggles.
        if ((dirtyFlags & 0x3800L) != 0) {

            TextBindingAdapter.setText(this.mboundView11, viewModelRemainingQuotaGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The formatted text is written under 0x3080, while its visibility is set under
            // 0x3c00, so a date change alone leaves visibility as it was.
            TextBindingAdapter.setText(this.mboundView12, lastUpdatedDateText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Rewritten only on an isShowRedemption change, a view model replacement or a full
            // invalidation.
            TextBindingAdapter.setText(this.mboundView14, periodLabelText);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextBindingAdapter.setText(this.mboundView15, viewModelCouponRulePeriodGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Rewritten only on a campaignName change, a view model replacement or a full
            // invalidation.
            TextBindingAdapter.setText(this.mboundView8, viewModelCampaignNameGetValue);
        }
        // Bit 0x2000 is set only by invalidateAll, so the top bar insets are applied at
        // construction and on later full invalidations, but not when setViewModel sets 0x1000.
        if ((dirtyFlags & 0x2000L) != 0) {

            WindowInsetsFrameLayout.applyTopBarInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
