/*
 * Binds a reward detail layout of 31 mapped views to an LSPhysicalGiftDetailViewModel. It turns
 * the model's getters, its memReward status and reward type, its campaignReward and two observed
 * LiveData fields into texts, images, QR codes and visibilities. setViewModel, invalidateAll and
 * the two LiveData callbacks only set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits in one step and recomputes only the
 * values whose input bits are set. Low bits name inputs (0x1 redeemLocID, 0x2 showBottomButton,
 * 0x8 view model, 0x10 full refresh); higher bits, set during a pass, record which side of each
 * condition was taken so dependent sub-expressions run only when needed.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import bindingadapter.ExitInfoItem;
import bindingadapter.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import imagebinding.ImageBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardStampCardSummaryActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

import java.util.List;

/**
 * Holds typed references to the bound views and the two bound variables, and turns view model
 * state into view properties in executeBindings.
 */
public class LSPhysicalGiftDetailBindingImpl extends LSPhysicalGiftDetailBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are reached only by resource id and carry no binding expression. Each id maps to
     * its slot in the bindings array, 26 to 30, after the tagged views that occupy slots 0 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 26);
        sViewsWithIds.put(R.id.tv_eVoucherQRCode, 27);
        sViewsWithIds.put(R.id.tv_Description_Detail, 28);
        sViewsWithIds.put(R.id.tv_tac_detail, 29);
        sViewsWithIds.put(R.id.txt_button_payment, 30);
    }
    // bits mark which bindings and conditional expressions need re-evaluation
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows the redemption location list; it is filled through the static
     * RedemptionLocationView.setRedemptionLocations adapter, not through a setter on this field.
     */
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Collapsible section whose visibility and title both follow the view model's overview and
     * period-section values.
     */
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree from root and fills a 31-slot array, using the tags of
     * bound views and the sViewsWithIds table for id-only views. The private constructor then
     * picks views out of that array by slot.
     */
    public LSPhysicalGiftDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LSPhysicalGiftDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields: slot 0 for redeemLocID and slot 1 for
        // showBottomButton, matching the cases in onFieldChange. The typed views passed up become
        // the public fields of the base binding class.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[23]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[16]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clearing each tag after its view is captured frees the view tag for app use; the binding
        // itself now holds the reference.
        this.buttonPayment.setTag(null);
        this.icCollectNow.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rewardEvoucherQrcodeLayout.setTag(null);
        this.rewardTicketQrcodeLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.tvQrcodeDescription.setTag(null);
        // Links root to this binding so the binding can later be found again from the view.
        setRootTag(root);
        // Schedules the first full pass. Without it nothing would be drawn until a variable or
        // LiveData changed, and the window insets at the end of executeBindings would never be
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x10. Every gate in executeBindings (0x18, 0x19, 0x1a, 0x1b,
        // 0x10) includes that bit, so this one bit alone causes all values to be recomputed.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Only schedules executeBindings; it does not run it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a variable, a LiveData change or invalidateAll, counts as
            // work still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its numeric id: 115 goes to the reward id and 224 to the view
        // model. Any other id, or a matching id with no effect, is reported back through the
        // return value so callers can tell whether the variable belongs to this layout.
        if (115 == variableId) {
            setMemRewardID((java.lang.String) variable);
        }
        else if (224 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel) variable);
        }
        else {
            // An unknown id leaves both fields untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemRewardID(@Nullable java.lang.String MemRewardID) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
        this.mMemRewardID = MemRewardID;
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel ViewModel) {
        // The field is written before the dirty bit so that the next executeBindings, which reads
        // mViewModel after taking the flags, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes every view-model-derived value and both LiveData registrations be
            // recomputed on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // 224 is the same variable id handled in setVariable, so observers of this binding's
        // properties learn that the view model changed.
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot 0
        // is redeemLocID and slot 1 is showBottomButton; any other slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRedeemLocID((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowBottomButton((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRedeemLocID(LiveData ViewModelRedeemLocID, int fieldId) {
        // LiveData changes arrive with field id 0. Only then is bit 0x1 set, which re-runs the
        // 0x19 branch for redemption locations and the final setRedemptionLocations call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBottomButton(LiveData ViewModelShowBottomButton, int fieldId) {
        // Bit 0x2 re-runs only the 0x1a-gated work, mainly the reward type chain and the
        // visibility of icCollectNow.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Computes every bound value from the flags captured at the start, then writes to views in
        // groups gated by the same flags. Branch bits are ORed into the local copy only, so they
        // never leak into mDirtyFlags.
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model, even if setViewModel runs on another
        // thread meanwhile.
        LSPhysicalGiftDetailViewModel viewModel = mViewModel;
        String viewModelPeriodTitle;
        boolean memRewardStatusIsOne;
        int rewardType;
        boolean rewardTypeIsFive;
        String viewModelRewardStatus;
        List<RedemptionLocation> allRedemptionLocations;
        int qrCodeDescriptionVisibility;
        String campaignRewardName;
        String imageURL;
        int statusOneVisibility;
        String viewModelPriceLabel;
        boolean rewardTypeIsSix;
        String viewModelPeriodSectionTitle;
        int buttonPaymentVisibility;
        String viewModelQrCodeDescription;
        String redeemLocIDValue;
        String viewModelLocationTitle;
        int overlayColor;
        int statusVisibility;
        int channelOrLocationVisibility;
        String viewModelTime;
        int periodVisibility;
        LSCRMGetWalletResponse.MemReward memReward;
        int memRewardStatus;
        String eVoucherReferenceNo;
        boolean rewardTypeIsThree;
        CampaignReward campaignReward;
        int overviewVisibility;
        int qrCodeViewVisibility;
        String memRewardID;
        String viewModelHowToCollectOrUseSessionTitle;

        // 0x1b covers redeemLocID, showBottomButton, the view model and a full refresh. If none is
        // set, the large else branch at the end assigns defaults to every local so the later code
        // compiles with definite values.
        if ((dirtyFlags & 0x1bL) != 0) {
            // The view model getters are read only on a model change or full refresh;
            // LiveData-only passes skip them.
            if ((dirtyFlags & 0x18L) != 0) {
                boolean shouldShowQRCodeView;
                boolean shouldShowStatus;
                boolean shouldShowChannelOrLocation;
                boolean shouldShowOverview;
                // A null view model makes every flag false and every text null, so all four
                // sections below become GONE and their texts are cleared.
                if (viewModel != null) {
                    viewModelPeriodTitle = viewModel.getPeriodTitle();
                    shouldShowQRCodeView = viewModel.shouldShowQRCodeView();
                    shouldShowStatus = viewModel.shouldShowStatus();
                    viewModelTime = viewModel.getTime();
                    viewModelQrCodeDescription = viewModel.getQrCodeDescription();
                    viewModelLocationTitle = viewModel.getLocationTitle();
                    eVoucherReferenceNo = viewModel.eVoucherReferenceNo;
                    viewModelPriceLabel = viewModel.getPriceLabel();
                    viewModelHowToCollectOrUseSessionTitle = viewModel.getHowToCollectOrUseSessionTitle();
                    viewModelPeriodSectionTitle = viewModel.getPeriodSectionTitle();
                    shouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                    viewModelRewardStatus = viewModel.getRewardStatus();
                    shouldShowOverview = viewModel.shouldShowOverview();
                } else {
                    shouldShowQRCodeView = false;
                    shouldShowStatus = false;
                    shouldShowChannelOrLocation = false;
                    shouldShowOverview = false;
                    viewModelPeriodTitle = null;
                    eVoucherReferenceNo = null;
                    viewModelPriceLabel = null;
                    viewModelTime = null;
                    viewModelQrCodeDescription = null;
                    viewModelLocationTitle = null;
                    viewModelHowToCollectOrUseSessionTitle = null;
                    viewModelPeriodSectionTitle = null;
                    viewModelRewardStatus = null;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    // Records the branch taken for each condition; no later check here reads these
                    // four particular bits.
                    dirtyFlags |= shouldShowQRCodeView ? 0x10000000000000L : 0x8000000000000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= shouldShowStatus ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= shouldShowChannelOrLocation ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= shouldShowOverview ? 0x10000000L : 0x8000000L;
                }
                // Each flag gives VISIBLE when true and GONE when false.
                qrCodeViewVisibility = shouldShowQRCodeView ? View.VISIBLE : View.GONE;
                statusVisibility = shouldShowStatus ? View.VISIBLE : View.GONE;
                channelOrLocationVisibility = shouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
                overviewVisibility = shouldShowOverview ? View.VISIBLE : View.GONE;
            } else {
                qrCodeViewVisibility = View.VISIBLE;
                statusVisibility = View.VISIBLE;
                channelOrLocationVisibility = View.VISIBLE;
                overviewVisibility = View.VISIBLE;
                viewModelPeriodTitle = null;
                eVoucherReferenceNo = null;
                viewModelPriceLabel = null;
                viewModelTime = null;
                viewModelQrCodeDescription = null;
                viewModelLocationTitle = null;
                viewModelHowToCollectOrUseSessionTitle = null;
                viewModelPeriodSectionTitle = null;
                viewModelRewardStatus = null;
            }

            // 0x19: redemption data depends on the redeemLocID LiveData and on the view model that
            // owns it.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData redeemLocID;
                if (viewModel != null) {
                    redeemLocID = viewModel.redeemLocID;
                    campaignReward = viewModel.campaignReward;
                } else {
                    redeemLocID = null;
                    campaignReward = null;
                }
                // Re-registering on each pass moves the observer in slot 0 to whichever LiveData
                // the current model holds; with null the old observation is dropped.
                updateLiveDataRegistration(0, redeemLocID);
                if (redeemLocID != null) {
                    // The LiveData is raw, so its value is cast to String. A value of any other
                    // type would throw ClassCastException here.
                    redeemLocIDValue = (String) redeemLocID.getValue();
                } else {
                    redeemLocIDValue = null;
                }
                if (campaignReward != null) {
                    allRedemptionLocations = campaignReward.getAllRedemptionLocations();
                } else {
                    allRedemptionLocations = null;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    boolean physicalGift;
                    if (campaignReward != null) {
                        campaignRewardName = campaignReward.getCampaignRewardName();
                        imageURL = campaignReward.getImageURL();
                        // A physical gift hides the QR code description, and any other reward
                        // shows it. For example, isPhysicalGift true gives View.GONE for
                        // tvQrcodeDescription.
                        physicalGift = campaignReward.isPhysicalGift();
                    } else {
                        physicalGift = false;
                        campaignRewardName = null;
                        imageURL = null;
                    }
                    if ((dirtyFlags & 0x18L) != 0) {
                        dirtyFlags |= physicalGift ? 0x1000000L : 0x800000L;
                    }
                    qrCodeDescriptionVisibility = physicalGift ? View.GONE : View.VISIBLE;
                } else {
                    qrCodeDescriptionVisibility = View.VISIBLE;
                    campaignRewardName = null;
                    imageURL = null;
                }
            } else {
                qrCodeDescriptionVisibility = View.VISIBLE;
                redeemLocIDValue = null;
                campaignReward = null;
                allRedemptionLocations = null;
                campaignRewardName = null;
                imageURL = null;
            }

            if (viewModel != null) {
                // Read without a flag check because the status and the reward type below are
                // needed on 0x18 and 0x1a passes alike.
                memReward = viewModel.memReward;
            } else {
                memReward = null;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // A null memReward yields status 0 and a null id, so none of the status tests
                // below match and the QR code views get a null id.
                if (memReward != null) {
                    memRewardID = memReward.getMemRewardID();
                    memRewardStatus = memReward.getMemRewardStatus();
                } else {
                    memRewardStatus = 0;
                    memRewardID = null;
                }
                boolean memRewardStatusIsFive = memRewardStatus == 5;
                memRewardStatusIsOne = memRewardStatus == 1;
                boolean memRewardStatusIsFour = memRewardStatus == 4;
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= memRewardStatusIsFive ? 0x40000000000000L : 0x20000000000000L;
                }
                // Bit 0x2000000000000 is set later when the reward type is outside 3 to 7; this
                // pre-records the status-1 branch for that case.
                if ((dirtyFlags & 0x2000000000018L) != 0) {
                    dirtyFlags |= memRewardStatusIsOne ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    // Bit 0x800000000 (status is not 1) later lets status 5 alone make the
                    // redeemed layout visible.
                    dirtyFlags |= memRewardStatusIsOne ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= memRewardStatusIsFour ? 0x10000L : 0x8000L;
                }
                // translucent white overlay on the QR code layout
                overlayColor = memRewardStatusIsFive ? 0x99ffffff : 0;
                // Status 1 shows mboundView3 and is the fallback visibility of mboundView1. Status
                // 4 hides the period title and time; any other status shows them.
                statusOneVisibility = memRewardStatusIsOne ? View.VISIBLE : View.GONE;
                periodVisibility = memRewardStatusIsFour ? View.GONE : View.VISIBLE;
            } else {
                memRewardStatus = 0;
                overlayColor = 0;
                statusOneVisibility = View.VISIBLE;
                memRewardID = null;
                memRewardStatusIsOne = false;
                periodVisibility = View.VISIBLE;
            }

            // 0x1a: the reward type feeds the collect-now visibility, so it is also recomputed
            // when only showBottomButton changes.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (memReward != null) {
                    rewardType = memReward.getRewardType();
                } else {
                    rewardType = 0;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    rewardTypeIsFive = rewardType == 5;
                    rewardTypeIsThree = rewardType == 3;
                    if ((dirtyFlags & 0x18L) != 0) {
                        dirtyFlags |= rewardTypeIsFive ? 0x400000000000000L : 0x200000000000000L;
                    }
                    // Bit 0x2000000 (type 6 with status 1 is false) is never set at this point in
                    // the pass; the same decision is recorded again at 552 once that bit exists.
                    if ((dirtyFlags & 0x2000000L) != 0) {
                        dirtyFlags |= rewardTypeIsThree ? 0x100000000L : 0x80000000L;
                    }
                    if ((dirtyFlags & 0x18L) != 0) {
                        dirtyFlags |= rewardTypeIsThree ? 0x10000000000L : 0x8000000000L;
                    }
                    // Only reward type 5 shows the payment button.
                    buttonPaymentVisibility = rewardTypeIsFive ? View.VISIBLE : View.GONE;
                } else {
                    rewardTypeIsThree = false;
                    buttonPaymentVisibility = View.VISIBLE;
                    rewardTypeIsFive = false;
                }
                rewardTypeIsSix = rewardType == 6;
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Bit 0x400000000 marks type 6 so that the status is re-read at 521 on passes
                    // that skipped the 0x18 block.
                    dirtyFlags |= rewardTypeIsSix ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    // Bit 0x80000000000 (type is not 6) opens the type-7 check below that picks
                    // the collect-now text.
                    dirtyFlags |= rewardTypeIsSix ? 0x100000000000L : 0x80000000000L;
                }
            } else {
                rewardType = 0;
                rewardTypeIsSix = false;
                rewardTypeIsFive = false;
                buttonPaymentVisibility = View.VISIBLE;
                rewardTypeIsThree = false;
            }
        } else {
            channelOrLocationVisibility = View.VISIBLE;
            overviewVisibility = View.VISIBLE;
            qrCodeViewVisibility = View.VISIBLE;
            memReward = null;
            viewModelPeriodTitle = null;
            eVoucherReferenceNo = null;
            buttonPaymentVisibility = View.VISIBLE;
            viewModelLocationTitle = null;
            viewModelTime = null;
            rewardType = 0;
            periodVisibility = View.VISIBLE;
            memRewardID = null;
            memRewardStatus = 0;
            campaignReward = null;
            rewardTypeIsThree = false;
            redeemLocIDValue = null;
            overlayColor = 0;
            viewModelQrCodeDescription = null;
            viewModelHowToCollectOrUseSessionTitle = null;
            statusVisibility = View.VISIBLE;
            viewModelPeriodSectionTitle = null;
            viewModelPriceLabel = null;
            campaignRewardName = null;
            imageURL = null;
            statusOneVisibility = View.VISIBLE;
            rewardTypeIsSix = false;
            memRewardStatusIsOne = false;
            rewardTypeIsFive = false;
            viewModelRewardStatus = null;
            allRedemptionLocations = null;
            qrCodeDescriptionVisibility = View.VISIBLE;
        }

        boolean rewardTypeIsSeven;
        String collectNowText;
        // Picks the button text for every type except 6. For example, rewardType 7 gives
        // rd_sjqr_free_ride_redeem_button, and rewardType 2 gives rd_redeem_button.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            rewardTypeIsSeven = rewardType == 7;
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x40000000000L : 0x20000000000L;
            }
            if (rewardTypeIsSeven) {
                collectNowText = icCollectNow.getResources().getString(R.string.rd_sjqr_free_ride_redeem_button);
            } else {
                collectNowText = icCollectNow.getResources().getString(R.string.rd_redeem_button);
            }
        } else {
            collectNowText = null;
            rewardTypeIsSeven = false;
        }

        // On a showBottomButton-only pass the 0x18 block did not read the status, so it is read
        // here for type 6. Without this, sixAndStatusOne would test a status of 0.
        if ((dirtyFlags & 0x400000000L) != 0) {
            memRewardStatus = memReward != null ? memReward.getMemRewardStatus() : memRewardStatus;
            memRewardStatusIsOne = memRewardStatus == 1;
            if ((dirtyFlags & 0x2000000000018L) != 0) {
                dirtyFlags |= memRewardStatusIsOne ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= memRewardStatusIsOne ? 0x1000000000L : 0x800000000L;
            }
        }

        boolean sixAndStatusOne;
        if ((dirtyFlags & 0x1aL) != 0) {
            // True only for reward type 6 whose member reward status is 1, a case that shows
            // icCollectNow whatever showBottomButton says.
            sixAndStatusOne = rewardTypeIsSix ? memRewardStatusIsOne : false;
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= sixAndStatusOne ? 0x4000000L : 0x2000000L;
            }
        } else {
            sixAndStatusOne = false;
        }

        // Type 6 overrides the text chosen above with evoucher_detail_redeem_btn. Outside 0x18
        // passes the text is cleared, but it is then not written, because setText also needs 0x18.
        if ((dirtyFlags & 0x18L) != 0) {
            if (rewardTypeIsSix) {
                collectNowText = icCollectNow.getResources().getString(R.string.evoucher_detail_redeem_btn);
            }
        } else {
            collectNowText = null;
        }

        // 0x2000000 means the type-6-with-status-1 case failed. The type-3 test is repeated here
        // because a 0x2-only pass skipped the 0x18 block that first computed it.
        if ((dirtyFlags & 0x2000000L) != 0) {
            rewardTypeIsThree = rewardType == 3;
            if ((dirtyFlags & 0x2000000L) != 0) {
                dirtyFlags |= rewardTypeIsThree ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rewardTypeIsThree ? 0x10000000000L : 0x8000000000L;
            }
        }

        // The redeemed layout shows for status 5 (reached via the not-status-1 bit) or for status
        // 1. For example, status 5 gives VISIBLE with the overlay color, status 2 gives GONE.
        boolean showRedeemedLayout = (dirtyFlags & 0x800000000L) != 0 && memRewardStatus == 5;
        int redeemedLayoutVisibility;
        if ((dirtyFlags & 0x18L) != 0) {
            if (memRewardStatusIsOne) {
                showRedeemedLayout = true;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= showRedeemedLayout ? 0x40000L : 0x20000L;
            }
            redeemedLayoutVisibility = showRedeemedLayout ? View.VISIBLE : View.GONE;
        } else {
            redeemedLayoutVisibility = View.VISIBLE;
        }

        boolean rewardTypeIsFour;
        // Type 4 is tested only after type 3 failed (bit 0x8000000000), which keeps the
        // three-or-four chain lazy.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            rewardTypeIsFour = rewardType == 4;
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                dirtyFlags |= rewardTypeIsFour ? 0x1000L : 0x800L;
            }
        } else {
            rewardTypeIsFour = false;
        }

        boolean rewardTypeIsThreeNotCUC;
        // Bit 0x100000000 marks type 3 that is not type 6 with status 1. campaignReward is re-read
        // from the model because a showBottomButton-only pass skipped the 0x19 block that normally
        // sets it.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (viewModel != null) {
                campaignReward = viewModel.campaignReward;
            }
            boolean checkWhetherCUC;
            if (campaignReward != null) {
                checkWhetherCUC = campaignReward.checkWhetherCUC();
            } else {
                checkWhetherCUC = false;
            }
            // Boxes the primitive and compares it, so the result is simply true when
            // checkWhetherCUC returned false, and also when campaignReward is null.
            rewardTypeIsThreeNotCUC = Boolean.FALSE.equals(checkWhetherCUC);
        } else {
            rewardTypeIsThreeNotCUC = false;
        }
        // Keeps the not-CUC result only for type 3. For example, type 3 with checkWhetherCUC false
        // sets bit 0x4000, which makes showBottomButton be read below.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (!rewardTypeIsThree) {
                rewardTypeIsThreeNotCUC = false;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                dirtyFlags |= rewardTypeIsThreeNotCUC ? 0x4000L : 0x2000L;
            }
        } else {
            rewardTypeIsThreeNotCUC = false;
        }

        boolean rewardTypeIsThreeOrFour;
        if ((dirtyFlags & 0x18L) != 0) {
            // These chained ternaries build a range test one type at a time. Types 3, 4 and 5 give
            // true here; the type-6 and type-7 checks follow.
            rewardTypeIsThreeOrFour = rewardTypeIsThree ? true : rewardTypeIsFour;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rewardTypeIsThreeOrFour ? 0x400000000000L : 0x200000000000L;
            }
        } else {
            rewardTypeIsThreeOrFour = false;
        }

        boolean rewardTypeIsThreeToFive;
        if ((dirtyFlags & 0x18L) != 0) {
            rewardTypeIsThreeToFive = rewardTypeIsThreeOrFour ? true : rewardTypeIsFive;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rewardTypeIsThreeToFive ? 0x40L : 0x20L;
            }
        } else {
            rewardTypeIsThreeToFive = false;
        }

        Boolean showBottomButtonValue;
        boolean bottomButtonShown;
        LiveData showBottomButton;
        // showBottomButton is read only when type 3 not-CUC needs it. The registration in slot 1
        // is still refreshed so later changes call onFieldChange.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            } else {
                showBottomButton = null;
            }
            updateLiveDataRegistration(1, showBottomButton);
            if (showBottomButton != null) {
                showBottomButtonValue = (Boolean) showBottomButton.getValue();
            } else {
                showBottomButtonValue = null;
            }
            // A null LiveData, a null value or false all count as not shown, since only
            // Boolean.TRUE matches.
            bottomButtonShown = Boolean.TRUE.equals(showBottomButtonValue);
        } else {
            bottomButtonShown = false;
            showBottomButtonValue = null;
            showBottomButton = null;
        }

        boolean showForSixOrThree;
        // For type 3 not-CUC, the button follows showBottomButton. For example, with a LiveData
        // value of true and sixAndStatusOne false, showForSixOrThree becomes true.
        if ((dirtyFlags & 0x2000000L) != 0 && rewardTypeIsThreeNotCUC) {
            showForSixOrThree = bottomButtonShown;
        } else {
            showForSixOrThree = false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (sixAndStatusOne) {
                showForSixOrThree = true;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= showForSixOrThree ? 0x100000000000000L : 0x80000000000000L;
            }
        } else {
            showForSixOrThree = false;
        }

        boolean rewardTypeIsThreeToSix;
        if ((dirtyFlags & 0x18L) != 0) {
            rewardTypeIsThreeToSix = rewardTypeIsSix ? true : rewardTypeIsThreeToFive;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rewardTypeIsThreeToSix ? 0x1000000000000L : 0x800000000000L;
            }
        } else {
            rewardTypeIsThreeToSix = false;
        }

        // Bit 0x80000000000000 means neither the type-6 nor the type-3 case applied. Type 4 is
        // retested here because the earlier test ran only after type 3 failed on an 0x18 pass.
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            rewardTypeIsFour = rewardType == 4;
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                dirtyFlags |= rewardTypeIsFour ? 0x1000L : 0x800L;
            }
        }

        // Bit 0x800000000000 means the type is outside 3 to 6, so type 7 is tested for the range
        // check that hides mboundView1.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            rewardTypeIsSeven = rewardType == 7;
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x40000000000L : 0x20000000000L;
            }
        }

        // Bit 0x1000 marks type 4. showBottomButton is read and registered again here, since the
        // earlier read ran only for type 3.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            }
            updateLiveDataRegistration(1, showBottomButton);
            if (showBottomButton != null) {
                showBottomButtonValue = (Boolean) showBottomButton.getValue();
            }
            bottomButtonShown = Boolean.TRUE.equals(showBottomButtonValue);
        }

        // The ternary binds after the &&, so type 4 (after the earlier cases failed) takes the
        // showBottomButton value, and anything else takes false.
        boolean showForThreeFourOrSix = (dirtyFlags & 0x80000000000000L) != 0 && rewardTypeIsFour ? bottomButtonShown : false;

        boolean rewardTypeIsThreeToSeven;
        if ((dirtyFlags & 0x18L) != 0) {
            rewardTypeIsThreeToSeven = rewardTypeIsThreeToSix ? true : rewardTypeIsSeven;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rewardTypeIsThreeToSeven ? 0x4000000000000L : 0x2000000000000L;
            }
        } else {
            rewardTypeIsThreeToSeven = false;
        }

        // Merges the cases, so showForThreeFourOrSix is true for type 6 with status 1, type 3
        // not-CUC with the button flag, or type 4 with the button flag.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (showForSixOrThree) {
                showForThreeFourOrSix = true;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= showForThreeFourOrSix ? 0x40000000L : 0x20000000L;
            }
        } else {
            showForThreeFourOrSix = false;
        }

        // Bit 0x20000000 means none of those cases applied. Type 7 is then tested so it can fall
        // back on showBottomButton too.
        if ((dirtyFlags & 0x20000000L) != 0) {
            rewardTypeIsSeven = rewardType == 7;
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x40000000000L : 0x20000000000L;
            }
        }

        // Types 3 to 7 hide mboundView1 (8 is View.GONE); other types follow the status-1
        // visibility. Passes without 0x18 yield 0 (VISIBLE), though the value is only written on
        // 0x18 passes. For example, type 2 with status 1 gives VISIBLE.
        int mboundView1Visibility = (dirtyFlags & 0x18L) != 0 ? rewardTypeIsThreeToSeven ? 8 : statusOneVisibility : 0;

        // Bit 0x100 marks type 7 after the other cases failed, so showBottomButton is read and
        // registered once more for that case.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            }
            updateLiveDataRegistration(1, showBottomButton);
            Boolean value = showBottomButton != null ? (Boolean) showBottomButton.getValue() : showBottomButtonValue;
            bottomButtonShown = Boolean.TRUE.equals(value);
        }
        // Clears the earlier reads so only the type-7 result survives into the visibility below;
        // the merged cases re-enable it on the next lines.
        if ((dirtyFlags & 0x20000000L) == 0 || !rewardTypeIsSeven) {
            bottomButtonShown = false;
        }

        int collectNowVisibility;
        if ((dirtyFlags & 0x1aL) != 0) {
            if (showForThreeFourOrSix) {
                bottomButtonShown = true;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= bottomButtonShown ? 0x400000L : 0x200000L;
            }
            // Overall, icCollectNow is visible for type 6 with status 1, or for type 3 not-CUC,
            // type 4 or type 7 when showBottomButton holds true. Every other case gives GONE.
            collectNowVisibility = bottomButtonShown ? View.VISIBLE : View.GONE;
        } else {
            collectNowVisibility = View.VISIBLE;
        }

        // All setters that read view model getters, memReward or campaignReward run only on a
        // model change or a full refresh. A LiveData-only pass leaves these views as they are.
        if((dirtyFlags & 0x18L) != 0) {
            this.buttonPayment.setVisibility(buttonPaymentVisibility);
            this.icCollectNow.setText(collectNowText);
            this.mboundView1.setVisibility(mboundView1Visibility);
            TextBindingAdapter.setText(this.mboundView10, viewModelPeriodTitle);
            this.mboundView10.setVisibility(periodVisibility);
            TextBindingAdapter.setText(this.mboundView11, viewModelTime);
            this.mboundView11.setVisibility(periodVisibility);
            this.mboundView12.setVisibility(channelOrLocationVisibility);
            TextBindingAdapter.setText(this.mboundView13, viewModelLocationTitle);
            this.mboundView14.setVisibility(channelOrLocationVisibility);
            this.mboundView15.setVisibility(overviewVisibility);
            TextBindingAdapter.setText(this.mboundView18, eVoucherReferenceNo);
            this.mboundView19.setVisibility(qrCodeViewVisibility);
            // Both QR code image views are drawn from the same member reward id, which
            // mboundView22 also shows as text.
            LSRewardStampCardSummaryActivity.setQRCodeImage(this.mboundView2, memRewardID);
            LSRewardStampCardSummaryActivity.setQRCodeImage(this.mboundView21, memRewardID);
            TextBindingAdapter.setText(this.mboundView22, memRewardID);
            this.mboundView24.setVisibility(redeemedLayoutVisibility);
            this.mboundView3.setVisibility(statusOneVisibility);
            ImageBindingAdapter.loadImage(this.mboundView4, imageURL);
            TextBindingAdapter.setText(this.mboundView5, campaignRewardName);
            TextBindingAdapter.setText(this.mboundView6, viewModelPriceLabel);
            this.mboundView7.setVisibility(overviewVisibility);
            this.mboundView7.setTitle(viewModelPeriodSectionTitle);
            this.mboundView8.setVisibility(statusVisibility);
            TextBindingAdapter.setText(this.mboundView9, viewModelRewardStatus);
            this.rewardEvoucherQrcodeLayout.setVisibility(qrCodeViewVisibility);
            this.rewardEvoucherQrcodeLayout.setTitle(viewModelHowToCollectOrUseSessionTitle);
            this.rewardTicketQrcodeLayout.setTitle(viewModelHowToCollectOrUseSessionTitle);
            this.tvQrcodeDescription.setVisibility(qrCodeDescriptionVisibility);
            this.tvQrcodeDescription.setText(viewModelQrCodeDescription);
            // View.setForeground is available on plain views only from API 23, so on older builds
            // the overlay for status 5 is not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.mboundView24.setForeground(ExitInfoItem.colorToDrawable(overlayColor));
            }
        }
        // Visibility of the collect-now button is written on showBottomButton changes as well,
        // because that LiveData can change which types show the button.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.icCollectNow.setVisibility(collectNowVisibility);
        }
        // Passes the selected location id and memReward along with the list, so a change of
        // redeemLocID alone refreshes this view.
        if ((dirtyFlags & 0x19L) != 0) {
            RedemptionLocationView.setRedemptionLocations(this.mboundView14, allRedemptionLocations, redeemLocIDValue, memReward);
        }
        // Bit 0x10 is set only by invalidateAll, so insets are applied on the first pass and after
        // each full invalidation, not on a view model or LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }


}
