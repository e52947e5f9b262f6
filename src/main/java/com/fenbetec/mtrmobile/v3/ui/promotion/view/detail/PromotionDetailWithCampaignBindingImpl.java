/*
 * Binds a PromotionDetailViewModel to the campaign promotion detail layout and to the bottom
 * button binding included inside it. Nine LiveData slots, the view model variable and a
 * full-invalidation marker each own a bit in mDirtyFlags. Observer callbacks and setters only set
 * bits and request a rebind. executeBindings later snapshots the bits, re-reads just the LiveData
 * values those bits cover, and pushes text, visibility, image and location updates to the views.
 * The included button binding is invalidated, checked and executed together with this one.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.binding.station.ShadowButtonBase;
import app.ui.view.ViewExtensionsKt;
import app.image.ImageBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

public class PromotionDetailWithCampaignBindingImpl extends PromotionDetailWithCampaignBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.lihang.ShadowLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Pending-work bits. 0x1 is showCollectionDetail, 0x4 rewardName, 0x8 couponDescription, 0x10
     * rewardLocations, 0x20 campaignReward, 0x40 rewardDate, 0x80 isCollectable and 0x100
     * remainingQuota; these match local fields 0 and 2 to 8. 0x2 is local field 1, 0x200 marks a
     * new view model and 0x400 marks full invalidation. Bits from 0x800 upward are only ever set
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout has 21 binding slots, indexes 0 to 20. The bottom button layout is included
        // inside the view at slot 1 and lands in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"v3_layout_bottom_button"}, new int[]{15}, new int[]{R.layout.v3_layout_bottom_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression take slots 16 to 20, so mapBindings can
        // locate them.
        sViewsWithIds.put(R.id.labelContainer, 16);
        sViewsWithIds.put(R.id.tagV, 17);
        sViewsWithIds.put(R.id.tv_Description_Detail, 18);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 19);
        sViewsWithIds.put(R.id.tv_tac_detail, 20);
    }

    public PromotionDetailWithCampaignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PromotionDetailWithCampaignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed to the base fields by position: 15 is the included button binding,
        // 0 is the root container, and 16 to 20 come from sViewsWithIds. The count of 9 local
        // fields covers ids 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9, (ShadowButtonBase) bindings[15], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[16], (RedemptionLocationView) bindings[13], (LSCollapsibleSection) bindings[19], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[20]);
        // Registering the included button binding makes its changes mark this binding dirty as
        // well.
        setContainedBinding(this.bottomButton);
        this.statusLabel.setTag(null);
        this.contentContainer.setTag(null);
        this.photoView.setTag(null);
        this.redemptionLocations.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.lihang.ShadowLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.subtitleLabel.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings pass can
        // touch all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x400 instead of OR-ing. Every mask tested in
            // executeBindings contains 0x400, so one full pass recomputes everything.
            mDirtyFlags = 0x400L;
        }
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding has pending work when its own flags are non-zero or when the included button
        // binding still has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the binding id of the viewModel variable
        if (205 == variableId) {
            setViewModel((PromotionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromotionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask except the bare 0x400 block also contains 0x200. A new model therefore
            // refreshes all observed values but leaves out the one-time button and background
            // setup.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings, not the
        // handler names. For example, slot 7 is isCollectable and slot 8 is remainingQuota.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeBottomButtonViewModel((ShadowButtonBase) object, fieldId);
            case 2 :
                return onChangeViewModelCampaignName((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelLocations((LiveData) object, fieldId);
            case 5 :
                return onChangeCampaignReward((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelLastUpdated((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelTerms((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on fieldId 0, the whole-value change that LiveData reports. It ORs in
     * its single bit and returns true to report that the binding is dirty; any other fieldId
     * leaves the flags untouched and returns false.
     */
    private boolean onChangeViewModelVisible(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomButtonViewModel(ShadowButtonBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCampaignName(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocations(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignReward(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastUpdated(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTerms(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PromotionDetailViewModel viewModel = mViewModel;
        int viewVisibility = 0;
        java.util.List viewModelLocationsGetValue = null;
        java.lang.String viewModelLocationTitle = null;
        boolean viewModelIsRemainingQuotaGreaterThanZero = false;
        int campaignRewardMasterCampaignRewardShowRedemptionLocationsViewVisibleGone = 0;
        java.lang.String campaignRewardImageURL = null;
        boolean isCollectableGetValue = false;
        java.lang.String viewModelRemainingQuotaGetValue = null;
        java.lang.String viewModelCampaignNameGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        int isTncViewVisibleGone = 0;
        java.lang.Boolean viewModelIsCollectableGetValue = null;
        boolean isCollectableIsCollectableGetValueCampaignReward = false;
        LiveData isCollectable = null;
        java.lang.String stringValueOfViewModelLastUpdatedFormatValueLifestyleStringV3DcPromotionLatestUpdatedOn = null;

        // The mask 0x7fd leaves out only 0x2. A change to the button binding alone needs nothing
        // recomputed here, just the executeBindingsOn call at the end.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData viewModelShowCollectionDetail = null;
                if (viewModel != null) {
                    viewModelShowCollectionDetail = viewModel.showCollectionDetail;
                }
                // This re-points slot 0 at the current model's LiveData, so later emissions from
                // it reach onFieldChange; a null model leaves no LiveData in the slot.
                updateLiveDataRegistration(0, viewModelShowCollectionDetail);
                java.lang.Boolean viewModelShowCollectionDetailGetValue = viewModelShowCollectionDetail != null ? (java.lang.Boolean) viewModelShowCollectionDetail.getValue() : null;
                // TRUE.equals treats both null and false as not collected, so the content
                // container becomes GONE in either case.
                boolean rewardMasterIsCollected = java.lang.Boolean.TRUE.equals(viewModelShowCollectionDetailGetValue);
                if ((dirtyFlags & 0x601L) != 0) {
                    if (rewardMasterIsCollected) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                viewVisibility = rewardMasterIsCollected ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData viewModelCampaignName = null;
                if (viewModel != null) {
                    viewModelCampaignName = viewModel.rewardName;
                }
                // The campaign name comes from the model's rewardName LiveData and is written to
                // mboundView5.
                updateLiveDataRegistration(2, viewModelCampaignName);
                if (viewModelCampaignName != null) {
                    viewModelCampaignNameGetValue = (java.lang.String) viewModelCampaignName.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    // The subtitle text comes from couponDescription and is written to
                    // mboundView11.
                    viewModelSubtitle = viewModel.couponDescription;
                }
                updateLiveDataRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (java.lang.String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelLocations = null;
                if (viewModel != null) {
                    viewModelLocations = viewModel.rewardLocations;
                }
                updateLiveDataRegistration(4, viewModelLocations);
                if (viewModelLocations != null) {
                    viewModelLocationsGetValue = (java.util.List) viewModelLocations.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData viewModelCampaignReward = null;
                if (viewModel != null) {
                    viewModelCampaignReward = viewModel.campaignReward;
                }
                updateLiveDataRegistration(5, viewModelCampaignReward);
                CampaignReward campaignReward = null;
                if (viewModelCampaignReward != null) {
                    campaignReward = (CampaignReward) viewModelCampaignReward.getValue();
                }
                RewardMaster rewardMaster = null;
                boolean showRedemptionLocations = false;
                // When the reward is missing, the image URL stays null, redemption locations are
                // hidden, and the terms are null, which hides the terms section.
                if (campaignReward != null) {
                    rewardMaster = campaignReward.getRewardMaster();
                    campaignRewardImageURL = campaignReward.getImageURL();
                    showRedemptionLocations = campaignReward.getShowRedemptionLocations();
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (showRedemptionLocations) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                java.lang.String rewardMasterTermsAndConditions = rewardMaster != null ? rewardMaster.terms_and_conditions : null;
                // The same visibility is used for both the location view and the location title
                // label mboundView12.
                campaignRewardMasterCampaignRewardShowRedemptionLocationsViewVisibleGone = showRedemptionLocations ? View.VISIBLE : View.GONE;
                // TextUtils.isEmpty is true for both null and empty text. Terms of "" or null
                // therefore set mboundView14 to GONE.
                boolean termsEmpty = TextUtils.isEmpty(rewardMasterTermsAndConditions);
                if ((dirtyFlags & 0x620L) != 0) {
                    if (termsEmpty) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                isTncViewVisibleGone = termsEmpty ? View.GONE : View.VISIBLE;
            }
            // The location title comes from a plain getter, not LiveData. Nothing observes it, so
            // it is refreshed only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    viewModelLocationTitle = viewModel.getLocationTitle();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelLastUpdated = null;
                if (viewModel != null) {
                    viewModelLastUpdated = viewModel.rewardDate;
                }
                updateLiveDataRegistration(6, viewModelLastUpdated);
                java.lang.String viewModelLastUpdatedGetValue = viewModelLastUpdated != null ? (java.lang.String) viewModelLastUpdated.getValue() : null;
                // The rewardDate value fills the v3_dc_promotion_latest_updated_on format string;
                // the resources are taken from mboundView9, the view that displays it.
                stringValueOfViewModelLastUpdatedFormatValueLifestyleStringV3DcPromotionLatestUpdatedOn = mboundView9.getResources().getString(R.string.v3_dc_promotion_latest_updated_on,
                viewModelLastUpdatedGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    isCollectable = viewModel.isCollectable;
                }
                updateLiveDataRegistration(7, isCollectable);
                if (isCollectable != null) {
                    viewModelIsCollectableGetValue = (java.lang.Boolean) isCollectable.getValue();
                }
                // safeUnbox maps null to false. The button's disabled flag is the inverse, so a
                // null or false isCollectable gives disabled true.
                isCollectableGetValue = safeUnbox(viewModelIsCollectableGetValue);
                isCollectableIsCollectableGetValueCampaignReward = safeUnbox(java.lang.Boolean.valueOf(!isCollectableGetValue));
            }
            if ((dirtyFlags & 0x780L) != 0) {
                LiveData viewModelRemainingQuota = null;
                if (viewModel != null) {
                    viewModelRemainingQuota = viewModel.remainingQuota;
                }
                updateLiveDataRegistration(8, viewModelRemainingQuota);
                if (viewModelRemainingQuota != null) {
                    viewModelRemainingQuotaGetValue = (java.lang.String) viewModelRemainingQuota.getValue();
                }
                // Any non-empty quota text sets this flag, and it decides whether the collectable
                // state is read again below.
                viewModelIsRemainingQuotaGreaterThanZero = !TextUtils.isEmpty(viewModelRemainingQuotaGetValue);
                if ((dirtyFlags & 0x780L) != 0) {
                    if (viewModelIsRemainingQuotaGreaterThanZero) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // the collectable state is only needed when a remaining quota is shown
        if ((dirtyFlags & 0x1000L) != 0) {
            // When quota text is present, isCollectable is read straight from the LiveData. This
            // gives the current value even in a pass where bit 0x80 was not dirty.
            if (viewModel != null) {
                isCollectable = viewModel.isCollectable;
            }
            updateLiveDataRegistration(7, isCollectable);
            isCollectableGetValue = safeUnbox(isCollectable != null ? (java.lang.Boolean) isCollectable.getValue() : viewModelIsCollectableGetValue);
        }
        int viewModelIsRemainingQuotaViewVisibleViewVisibleGone = 0;
        // The quota rows are visible only when quota text exists and isCollectable is true. For
        // example, quota "5" with true gives VISIBLE, "5" with false gives GONE, and null quota
        // gives GONE whatever isCollectable holds.
        if ((dirtyFlags & 0x780L) != 0) {
            if (!viewModelIsRemainingQuotaGreaterThanZero) {
                isCollectableGetValue = false;
            }
            if ((dirtyFlags & 0x780L) != 0) {
                if (isCollectableGetValue) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            viewModelIsRemainingQuotaViewVisibleViewVisibleGone = isCollectableGetValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x680L) != 0) {
            // Runs when isCollectable, the model or full invalidation is dirty, and only then; the
            // value was computed in the 0x680 block.
            bottomButton.setDisabled(isCollectableIsCollectableGetValueCampaignReward);
        }
        // This runs only on full invalidation: it shows the button and applies 4dp rounded
        // backgrounds to the status and subtitle labels, using fixed colour resources.
        if ((dirtyFlags & 0x400L) != 0) {
            bottomButton.setVisible(true);
            ViewExtensionsKt.setRoundedBackgroundDp(this.statusLabel, getColorFromResource(this.statusLabel, R.color.v3_color_F4EBCC), 0, 0, false, false, 0, 0, false, 4, true, false, false, false, false
            );
            ViewExtensionsKt.setRoundedBackgroundDp(this.subtitleLabel, getColorFromResource(this.subtitleLabel, R.color.v3_color_ECF0F3), 0, 0, false, false, 0, 0, false, 4, true, false, false, false, false
            );
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.contentContainer.setVisibility(viewVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ImageBindingAdapter.loadImage(this.photoView, campaignRewardImageURL);
            this.redemptionLocations.setVisibility(campaignRewardMasterCampaignRewardShowRedemptionLocationsViewVisibleGone);
            // mboundView12 holds the location title, so it is hidden together with the location
            // list.
            this.mboundView12.setVisibility(campaignRewardMasterCampaignRewardShowRedemptionLocationsViewVisibleGone);
            this.mboundView14.setVisibility(isTncViewVisibleGone);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Runs on changes to the locations LiveData, on a new model or on full invalidation;
            // the list may be null when either the model or the value is missing.
            RedemptionLocationView.setRedemptionLocations(this.redemptionLocations, viewModelLocationsGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextBindingAdapter.setText(this.mboundView11, viewModelSubtitleGetValue);
        }
        // Only a new model or full invalidation reaches this line, because the title is not
        // observed.
        if ((dirtyFlags & 0x600L) != 0) {
            TextBindingAdapter.setText(this.mboundView12, viewModelLocationTitle);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextBindingAdapter.setText(this.mboundView5, viewModelCampaignNameGetValue);
        }
        // All four quota-related views share one visibility, so they always appear or disappear
        // together.
        if ((dirtyFlags & 0x780L) != 0) {
            this.mboundView6.setVisibility(viewModelIsRemainingQuotaViewVisibleViewVisibleGone);
            this.mboundView7.setVisibility(viewModelIsRemainingQuotaViewVisibleViewVisibleGone);
            this.mboundView8.setVisibility(viewModelIsRemainingQuotaViewVisibleViewVisibleGone);
            this.mboundView9.setVisibility(viewModelIsRemainingQuotaViewVisibleViewVisibleGone);
        }
        // The mask 0x700 leaves out 0x80, so a change to isCollectable alone toggles visibility
        // but does not rewrite the quota text.
        if ((dirtyFlags & 0x700L) != 0) {
            TextBindingAdapter.setText(this.mboundView8, viewModelRemainingQuotaGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextBindingAdapter.setText(this.mboundView9, stringValueOfViewModelLastUpdatedFormatValueLifestyleStringV3DcPromotionLatestUpdatedOn);
        }
        // The included button binding executes last, after setDisabled and setVisible have been
        // applied to it in this pass.
        executeBindingsOn(bottomButton);
    }
}
