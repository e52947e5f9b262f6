/*
 * Binds a physical-gift detail screen to an LSPhysicalGiftDetailViewModel, an optional click
 * listener and two LiveData values on that view model. Setters and LiveData callbacks only OR a
 * bit into dirtyFlags under a lock and request a rebind. executeBindings later snapshots and
 * clears those bits, derives texts, visibilities and a foreground colour from the reward's type
 * and status, and writes only the views whose inputs changed. While deriving, it ORs further bits
 * into its local copy to record which side of each condition was taken, and later steps test those
 * bits to decide whether a value must be read at all.
 */
package app.binding.redemption;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.RedemptionCollectView;

import java.util.List;

public class PhysicalGiftDetailBindingImpl extends PhysicalGiftDetailBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id alone go to slots 16 to 20 of the 21-slot array built in the constructor,
     * e.g. appBar in slot 16 and txt_button_payment in slot 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 16);
        sViewsWithIds.put(R.id.ll_description, 17);
        sViewsWithIds.put(R.id.tv_Description_Detail, 18);
        sViewsWithIds.put(R.id.tv_tac_detail, 19);
        sViewsWithIds.put(R.id.txt_button_payment, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout overviewContainer;
    /**
     * Views kept in these private fields have no field in the base binding and are written only
     * inside executeBindings.
     */
    @NonNull
    private final android.widget.TextView rewardNameText;
    @NonNull
    private final android.widget.LinearLayout periodContainer;
    @NonNull
    private final android.widget.LinearLayout termsContainer;
    @NonNull
    private final android.widget.TextView periodTitleText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.LinearLayout locationContainer;
    @NonNull
    private final android.widget.TextView locationTitleText;
    // runtime: 0x1 redeemLocID, 0x2 showBottomButton, 0x4 collect listener, 0x10 view model, 0x20 full rebind
    private long dirtyFlags = -1L;

    public PhysicalGiftDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 21-slot view array from the root with mapBindings and hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PhysicalGiftDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many LiveData slots this binding observes: slot 0 for
        // redeemLocID and slot 1 for showBottomButton, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[16]
            , (LinearLayout) bindings[15]
            , (LSFooterActionButton) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[17]
            , (RedemptionLocationView) bindings[11]
            , (LSCollapsibleSection) bindings[12]
            , (RedemptionCollectView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        // Tags are cleared on each bound view once mapBindings has used them to locate the views.
        this.footerContainer.setTag(null);
        this.redeemButton.setTag(null);
        this.rewardImage.setTag(null);
        this.redemptionLocationView.setTag(null);
        this.termsText.setTag(null);
        // A slot holding a view of another type fails here with ClassCastException while the
        // binding is being constructed.
        this.overviewContainer = (android.widget.LinearLayout) bindings[14];
        this.overviewContainer.setTag(null);
        this.rewardNameText = (android.widget.TextView) bindings[2];
        this.rewardNameText.setTag(null);
        this.periodContainer = (android.widget.LinearLayout) bindings[4];
        this.periodContainer.setTag(null);
        this.termsContainer = (android.widget.LinearLayout) bindings[5];
        this.termsContainer.setTag(null);
        this.periodTitleText = (android.widget.TextView) bindings[6];
        this.periodTitleText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[7];
        this.timeText.setTag(null);
        this.locationContainer = (android.widget.LinearLayout) bindings[8];
        this.locationContainer.setTag(null);
        this.locationTitleText = (android.widget.TextView) bindings[9];
        this.locationTitleText.setTag(null);
        this.redemptionCollectView.setTag(null);
        this.redeemContainer.setTag(null);
        this.dskLocationText.setTag(null);
        // setRootTag ties the root view to this binding so the binding can be looked up from the
        // view later.
        this.setRootTag(root);
        // dirtyFlags starts as -1, every bit set; invalidateAll replaces it with 0x20 alone and
        // schedules the first pass, which then writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: 0x20 alone already satisfies every mask executeBindings tests
        // on input bits (0x30, 0x31, 0x32, 0x34, 0x37), so other pending input bits would add
        // nothing.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit 0x20, counts as pending; the read uses
            // the same lock the setters write under.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 130, 113 and 220 go to the listener, reward ID and view model setters; any
        // other id returns false to signal the variable is not part of this layout, and a value of
        // the wrong type throws ClassCastException.
        if (130 == variableId) {
            setOnCollectItemListener((android.view.View.OnClickListener) variable);
        }
        else if (113 == variableId) {
            setMemRewardID((java.lang.String) variable);
        }
        else if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCollectItemListener(@Nullable android.view.View.OnClickListener CollectItemListener) {
        // The field is written before the bit is set, so a pass that sees 0x4 also sees the new
        // listener; 0x4 reaches the collect view and the QR and status steps through the 0x34
        // masks.
        this.collectItemListener = CollectItemListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    public void setMemRewardID(@Nullable java.lang.String MemRewardID) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read this field.
        this.memRewardID = MemRewardID;
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel ViewModel) {
        // 0x10 is part of every input mask (0x30, 0x31, 0x32, 0x34), so a new view model
        // recomputes every derived value, as a full rebind does, apart from the inset hookup that
        // tests 0x20 alone.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for redeemLocID, 1 for
        // showBottomButton; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRedeemLocID((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowBottomButton((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRedeemLocID(LiveData<java.lang.String> ViewModelRedeemLocID, int fieldId) {
        // fieldId 0 is the only change id accepted; returning true tells the base class a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBottomButton(LiveData<java.lang.Boolean> ViewModelShowBottomButton, int fieldId) {
        // Bit 0x2 reaches only the 0x32, 0x36 and 0x37 masks, so this change reruns the
        // reward-type and redeem-button logic but none of the texts under 0x30.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter running during this pass sets its bit in
            // the cleared field and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into locals so the whole pass works on one listener and one view model even if
        // a setter replaces them meanwhile.
        View.OnClickListener collectListener = this.collectItemListener;
        LSPhysicalGiftDetailViewModel viewModel = this.viewModel;
        String viewModelTime;
        int locationVisibility;
        int termsVisibility;
        boolean showQRCodeView;
        boolean statusIsOne;
        int overviewForegroundColor;
        boolean statusIsNotFour;
        int rewardType;
        boolean rewardTypeIsSix;
        String redeemButtonText;
        String imageURL;
        List redemptionLocations;
        String campaignRewardName;
        String redeemLocId;
        int footerVisibility;
        int dskLocationVisibility;
        CampaignReward campaignReward;
        String locationTitle;
        LSCRMGetWalletResponse.MemReward memReward;
        int memRewardStatus;
        String periodTitle;
        int overviewVisibility;
        // 0x37 is the union of all input bits; if none is set, every local takes its default in
        // the final else branch.
        if ((dirtyFlags & 0x37L) != 0) {
            long overviewFlags = dirtyFlags & 0x30L;
            if (overviewFlags != 0) {
                boolean shouldShowChannelOrLocation;
                boolean shouldShowOverview;
                // With no view model both flags stay false, so the location and period sections
                // are GONE and their texts null.
                if (viewModel != null) {
                    periodTitle = viewModel.getPeriodTitle();
                    viewModelTime = viewModel.getTime();
                    locationTitle = viewModel.getLocationTitle();
                    shouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                    shouldShowOverview = viewModel.shouldShowOverview();
                } else {
                    shouldShowChannelOrLocation = false;
                    shouldShowOverview = false;
                    periodTitle = null;
                    viewModelTime = null;
                    locationTitle = null;
                }
                if (overviewFlags != 0) {
                    // These ORed bits change nothing written to views; they record which branch
                    // was taken so later tests on the same local copy can skip work, a pattern
                    // repeated for every high bit below.
                    dirtyFlags |= shouldShowChannelOrLocation ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= shouldShowOverview ? 0x2000000L : 0x1000000L;
                }
                locationVisibility = shouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
                overviewVisibility = shouldShowOverview ? View.VISIBLE : View.GONE;
            } else {
                locationVisibility = 0;
                overviewVisibility = 0;
                periodTitle = null;
                viewModelTime = null;
                locationTitle = null;
            }
            // Example: dirtyFlags 0x1 (redeemLocID changed) reads the new location ID and location
            // list here, skips the 0x30 sub-step, and at the end rewrites only
            // setRedemptionLocations.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData redeemLocID;
                if (viewModel != null) {
                    redeemLocID = viewModel.redeemLocID;
                    campaignReward = viewModel.campaignReward;
                } else {
                    redeemLocID = null;
                    campaignReward = null;
                }
                // Registers redeemLocID in slot 0 so its later changes arrive through
                // onFieldChange as bit 0x1; repeating this on each pass follows the LiveData of a
                // replaced view model.
                updateLiveDataRegistration(0, redeemLocID);
                redeemLocId = redeemLocID != null ? (String) redeemLocID.getValue() : null;
                redemptionLocations = campaignReward != null ? campaignReward.getAllRedemptionLocations() : null;
                long rewardFlags = dirtyFlags & 0x30L;
                if (rewardFlags != 0) {
                    boolean dskLocation;
                    RewardMaster rewardMaster;
                    if (campaignReward != null) {
                        campaignRewardName = campaignReward.getCampaignRewardName();
                        rewardMaster = campaignReward.getRewardMaster();
                        imageURL = campaignReward.getImageURL();
                        dskLocation = campaignReward.isDSKLocation();
                    } else {
                        dskLocation = false;
                        rewardMaster = null;
                        campaignRewardName = null;
                        imageURL = null;
                    }
                    if (rewardFlags != 0) {
                        dirtyFlags |= dskLocation ? 0x8000L : 0x4000L;
                    }
                    String termsAndConditions = rewardMaster != null ? rewardMaster.terms_and_conditions : null;
                    dskLocationVisibility = dskLocation ? View.VISIBLE : View.GONE;
                    // TextUtils.isEmpty is true for null as well as "", so the terms text is GONE
                    // when rewardMaster or its terms are missing.
                    boolean termsEmpty = TextUtils.isEmpty(termsAndConditions);
                    if ((dirtyFlags & 0x30L) != 0) {
                        dirtyFlags |= termsEmpty ? 0x200000000000L : 0x100000000000L;
                    }
                    termsVisibility = termsEmpty ? View.GONE : View.VISIBLE;
                } else {
                    termsVisibility = 0;
                    dskLocationVisibility = 0;
                    campaignRewardName = null;
                    imageURL = null;
                }
            } else {
                redeemLocId = null;
                campaignReward = null;
                termsVisibility = 0;
                redemptionLocations = null;
                dskLocationVisibility = 0;
                campaignRewardName = null;
                imageURL = null;
            }
            // 0x34 runs on listener, view model or full changes; a shown QR view is recorded as
            // 0x2000, which the reward-type step tests.
            long qrCodeFlags = dirtyFlags & 0x34L;
            if (qrCodeFlags != 0) {
                if (viewModel != null) {
                    showQRCodeView = viewModel.shouldShowQRCodeView();
                } else {
                    showQRCodeView = false;
                }
                if (qrCodeFlags != 0) {
                    if (showQRCodeView) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                showQRCodeView = false;
            }
            // memReward is read outside the masks because the status step (0x34) and the
            // reward-type step (0x36) both use it.
            if (viewModel != null) {
                memReward = viewModel.memReward;
            } else {
                memReward = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (memReward != null) {
                    memRewardStatus = memReward.getMemRewardStatus();
                } else {
                    // A missing memReward counts as status 0, which matches none of 1, 4 or 5.
                    memRewardStatus = 0;
                }
                long statusFlags = dirtyFlags & 0x30L;
                if (statusFlags != 0) {
                    boolean statusIsFive = memRewardStatus == 5;
                    statusIsOne = memRewardStatus == 1;
                    if (statusFlags != 0) {
                        dirtyFlags |= statusIsFive ? 0x80000000000L : 0x40000000000L;
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (statusIsOne) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    // translucent white overlay
                    overviewForegroundColor = statusIsFive ? 0x99ffffff : 0;
                } else {
                    overviewForegroundColor = 0;
                    statusIsOne = false;
                }
                // Status 4 keeps bit 0x2000000000000 clear, so showCollectTime can never turn true
                // further down.
                statusIsNotFour = memRewardStatus != 4;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (statusIsNotFour) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            } else {
                memRewardStatus = 0;
                overviewForegroundColor = 0;
                statusIsNotFour = false;
                statusIsOne = false;
            }
            // 0x36 includes 0x2 so that a lone showBottomButton change still has rewardType for
            // the button logic.
            if ((dirtyFlags & 0x36L) != 0) {
                if (memReward != null) {
                    rewardType = memReward.getRewardType();
                } else {
                    rewardType = 0;
                }
                long footerFlags = dirtyFlags & 0x30L;
                if (footerFlags != 0) {
                    boolean rewardTypeIsFive = rewardType == 5;
                    if (footerFlags != 0) {
                        dirtyFlags |= rewardTypeIsFive ? 0x200000000L : 0x100000000L;
                    }
                    // Only reward type 5 shows the footer container.
                    footerVisibility = rewardTypeIsFive ? View.VISIBLE : View.GONE;
                } else {
                    footerVisibility = 0;
                }
                rewardTypeIsSix = rewardType == 6;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (rewardTypeIsSix) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Bit 0x80000000 (type 6 under 0x32) is what later lets statusIsOne be recomputed
                // when the 0x34 status step did not run.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (rewardTypeIsSix) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= rewardTypeIsSix ? 0x8000000000L : 0x4000000000L;
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (rewardTypeIsSix) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                // The label is computed only under 0x30, the same mask under which setText runs:
                // type 6 takes the e-voucher redeem string, every other type the general redeem
                // string.
                redeemButtonText = (dirtyFlags & 0x30L) != 0
                        ? rewardTypeIsSix ? redeemButton.getResources().getString(R.string.evoucher_detail_redeem_btn)
                        : redeemButton.getResources().getString(R.string.rd_redeem_button) : null;
            } else {
                redeemButtonText = null;
                rewardType = 0;
                rewardTypeIsSix = false;
                footerVisibility = 0;
            }
        } else {
            redeemButtonText = null;
            periodTitle = null;
            locationVisibility = 0;
            overviewVisibility = 0;
            imageURL = null;
            rewardType = 0;
            campaignRewardName = null;
            footerVisibility = 0;
            dskLocationVisibility = 0;
            rewardTypeIsSix = false;
            locationTitle = null;
            termsVisibility = 0;
            memReward = null;
            viewModelTime = null;
            memRewardStatus = 0;
            campaignReward = null;
            redemptionLocations = null;
            redeemLocId = null;
            overviewForegroundColor = 0;
            showQRCodeView = false;
            statusIsNotFour = false;
            statusIsOne = false;
        }
        String eVoucherReferenceNo;
        String referenceId;
        RedemptionLocation redemptionLocation;
        boolean showCollectTime;
        // This mask gathers branch bits chosen above (type 6, status not 4, QR shown or hidden,
        // type 6 under 0x32) and re-reads only what those branches need.
        if ((dirtyFlags & 0x2c00080200000L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                if (viewModel != null) {
                    campaignReward = viewModel.campaignReward;
                }
                if (campaignReward != null) {
                    redemptionLocation = campaignReward.getRedemptionLocation();
                } else {
                    redemptionLocation = null;
                }
            } else {
                redemptionLocation = null;
            }
            if ((dirtyFlags & 0x800000000000L) != 0 && viewModel != null) {
                eVoucherReferenceNo = viewModel.eVoucherReferenceNo;
            } else {
                eVoucherReferenceNo = null;
            }
            if ((dirtyFlags & 0x2400080000000L) != 0) {
                if (viewModel != null) {
                    memReward = viewModel.memReward;
                }
                if ((dirtyFlags & 0x400000000000L) != 0 && memReward != null) {
                    referenceId = memReward.getMemRewardID();
                } else {
                    referenceId = null;
                }
                if ((dirtyFlags & 0x2000080000000L) != 0) {
                    if (memReward != null) {
                        memRewardStatus = memReward.getMemRewardStatus();
                    }
                    // Example: only showBottomButton changed, dirtyFlags 0x2. The 0x34 status step
                    // was skipped, leaving statusIsOne false; for reward type 6 bit 0x80000000 is
                    // set, memRewardStatus is read here, and status 1 makes statusIsOne true so
                    // eVoucherReady stays correct.
                    if ((dirtyFlags & 0x80000000L) != 0) {
                        statusIsOne = memRewardStatus == 1;
                        if ((dirtyFlags & 0x30L) != 0) {
                            if (statusIsOne) {
                                dirtyFlags |= 0x800000000L;
                            } else {
                                dirtyFlags |= 0x400000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x2000000000000L) != 0) {
                        // Collect time shows for every status except 1 and 4: status 4 never gets
                        // here and status 1 fails this test.
                        showCollectTime = memRewardStatus != 1;
                    } else {
                        showCollectTime = false;
                    }
                } else {
                    showCollectTime = false;
                }
            } else {
                referenceId = null;
                showCollectTime = false;
            }
        } else {
            showCollectTime = false;
            referenceId = null;
            eVoucherReferenceNo = null;
            redemptionLocation = null;
        }
        long collectFlags = dirtyFlags & 0x34L;
        if (collectFlags != 0) {
            if (!rewardTypeIsSix) {
                redemptionLocation = null;
            }
            // Status 4 forces showCollectTime false once more; the result is stored as bit
            // 0x20000000000000 for the time value below.
            if (!statusIsNotFour) {
                showCollectTime = false;
            }
            if (collectFlags != 0) {
                if (showCollectTime) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        } else {
            showCollectTime = false;
            redemptionLocation = null;
        }
        long buttonFlags = dirtyFlags & 0x32L;
        boolean eVoucherReady;
        if (buttonFlags != 0) {
            // An e-voucher counts as ready only for reward type 6 with status 1; when not ready,
            // bit 0x400000 opens the type-3 checks below.
            if (rewardTypeIsSix) {
                eVoucherReady = statusIsOne;
            } else {
                eVoucherReady = false;
            }
            if (buttonFlags != 0) {
                if (eVoucherReady) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            eVoucherReady = false;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (rewardTypeIsSix) {
                referenceId = eVoucherReferenceNo;
            }
        } else {
            referenceId = null;
        }
        if ((dirtyFlags & 0x34L) == 0 || !showQRCodeView) {
            referenceId = null;
        }
        long redeemableFlags = dirtyFlags & 0x400000L;
        boolean rewardTypeIsThree;
        if (redeemableFlags != 0) {
            rewardTypeIsThree = rewardType == 3;
            if (redeemableFlags != 0) {
                dirtyFlags |= rewardTypeIsThree ? 0x20000000L : 0x10000000L;
            }
        } else {
            rewardTypeIsThree = false;
        }
        // Example: status 5 gives statusIsOne false, so bit 0x400000000 was set and this is true;
        // status 1 is made true on the next lines, so the overview and terms containers show only
        // for status 1 or 5.
        boolean statusIsOneOrFive = (dirtyFlags & 0x400000000L) != 0 && memRewardStatus == 5;
        // Both branches come from getTime(); the fallback is the value read in the 0x30 step,
        // which is null when that step did not run.
        String collectTime = (dirtyFlags & 0x20000000000000L) != 0 && viewModel != null ? viewModel.getTime() : viewModelTime;
        long termsFlags = dirtyFlags & 0x30L;
        int overviewContainerVisibility;
        int termsContainerVisibility;
        if (termsFlags != 0) {
            if (statusIsOne) {
                statusIsOneOrFive = true;
            }
            if (termsFlags != 0) {
                if (statusIsOneOrFive) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            overviewContainerVisibility = statusIsOneOrFive ? View.VISIBLE : View.GONE;
            termsContainerVisibility = statusIsOneOrFive ? View.VISIBLE : View.GONE;
        } else {
            overviewContainerVisibility = 0;
            termsContainerVisibility = 0;
        }
        String collectTimeText = (dirtyFlags & 0x34L) != 0 && showCollectTime ? collectTime : null;
        boolean notCUC;
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (viewModel != null) {
                campaignReward = viewModel.campaignReward;
            }
            boolean checkWhetherCUC;
            if (campaignReward != null) {
                checkWhetherCUC = campaignReward.checkWhetherCUC();
            } else {
                checkWhetherCUC = false;
            }
            // The boolean is boxed, so notCUC is true exactly when checkWhetherCUC returned false;
            // a missing campaign reward also yields false there and so counts as not CUC.
            notCUC = Boolean.FALSE.equals(checkWhetherCUC);
        } else {
            notCUC = false;
        }
        long redeemableCucFlags = dirtyFlags & 0x400000L;
        if (redeemableCucFlags != 0) {
            // Among rewards that are not ready, only type 3 with checkWhetherCUC false sets 0x800
            // and reads showBottomButton.
            if (!rewardTypeIsThree) {
                notCUC = false;
            }
            if (redeemableCucFlags != 0) {
                dirtyFlags |= notCUC ? 0x800L : 0x400L;
            }
        } else {
            notCUC = false;
        }
        boolean showBottomButtonValue;
        Boolean showBottomButtonBoxed;
        LiveData showBottomButton;
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            } else {
                showBottomButton = null;
            }
            // Registers showBottomButton in slot 1 only on paths that read it, and the same
            // registration repeats for types 4 and 7 below; a null LiveData or unset value counts
            // as false through Boolean.TRUE.equals.
            updateLiveDataRegistration(1, showBottomButton);
            if (showBottomButton != null) {
                showBottomButtonBoxed = (Boolean) showBottomButton.getValue();
            } else {
                showBottomButtonBoxed = null;
            }
            showBottomButtonValue = Boolean.TRUE.equals(showBottomButtonBoxed);
        } else {
            showBottomButtonValue = false;
            showBottomButtonBoxed = null;
            showBottomButton = null;
        }
        boolean showRedeemButton;
        // Order of cases for the button: type 6 with status 1 shows it outright; otherwise type 3
        // (not CUC), type 4 or type 7 show it when showBottomButton is true, each later check
        // running only if the earlier ones failed, through bits 0x400000, 0x4000000000000 and
        // 0x4000000.
        if ((dirtyFlags & 0x400000L) != 0 && notCUC) {
            showRedeemButton = showBottomButtonValue;
        } else {
            showRedeemButton = false;
        }
        long redeemButtonFlags = dirtyFlags & 0x32L;
        if (redeemButtonFlags != 0) {
            if (eVoucherReady) {
                showRedeemButton = true;
            }
            if (redeemButtonFlags != 0) {
                if (showRedeemButton) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            showRedeemButton = false;
        }
        long typeFourFlags = dirtyFlags & 0x4000000000000L;
        boolean rewardTypeIsFour;
        // Example: type 4, status 2, showBottomButton true: not ready and not type 3, so
        // 0x4000000000000 is set; type 4 sets 0x200, the LiveData gives true and showActionButton
        // becomes true.
        if (typeFourFlags != 0) {
            rewardTypeIsFour = rewardType == 4;
            if (typeFourFlags != 0) {
                dirtyFlags |= rewardTypeIsFour ? 0x200L : 0x100L;
            }
        } else {
            rewardTypeIsFour = false;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            }
            updateLiveDataRegistration(1, showBottomButton);
            if (showBottomButton != null) {
                showBottomButtonBoxed = (Boolean) showBottomButton.getValue();
            }
            showBottomButtonValue = Boolean.TRUE.equals(showBottomButtonBoxed);
        }
        boolean showActionButton;
        if ((dirtyFlags & 0x4000000000000L) != 0 && rewardTypeIsFour) {
            showActionButton = showBottomButtonValue;
        } else {
            showActionButton = false;
        }
        long actionButtonFlags = dirtyFlags & 0x32L;
        if (actionButtonFlags != 0) {
            if (showRedeemButton) {
                showActionButton = true;
            }
            if (actionButtonFlags != 0) {
                if (showActionButton) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            showActionButton = false;
        }
        long typeSevenFlags = dirtyFlags & 0x4000000L;
        boolean rewardTypeIsSeven;
        if (typeSevenFlags != 0) {
            rewardTypeIsSeven = rewardType == 7;
            if (typeSevenFlags != 0) {
                dirtyFlags |= rewardTypeIsSeven ? 0x80L : 0x40L;
            }
        } else {
            rewardTypeIsSeven = false;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                showBottomButton = viewModel.showBottomButton;
            }
            updateLiveDataRegistration(1, showBottomButton);
            Boolean bottomButtonValue = showBottomButton != null ? (Boolean) showBottomButton.getValue() : showBottomButtonBoxed;
            showBottomButtonValue = Boolean.TRUE.equals(bottomButtonValue);
        }
        // Outside the type-7 path any value left from the type 3 or 4 reads is dropped, so it
        // cannot make the button visible by itself.
        if ((dirtyFlags & 0x4000000L) == 0 || !rewardTypeIsSeven) {
            showBottomButtonValue = false;
        }
        long footerButtonFlags = dirtyFlags & 0x32L;
        int redeemButtonVisibility;
        if (footerButtonFlags != 0) {
            // The button is VISIBLE when any earlier case passed, otherwise GONE.
            boolean showFooterButton = showActionButton ? true : showBottomButtonValue;
            if (footerButtonFlags != 0) {
                dirtyFlags |= showFooterButton ? 0x20000000000L : 0x10000000000L;
            }
            redeemButtonVisibility = showFooterButton ? View.VISIBLE : View.GONE;
        } else {
            redeemButtonVisibility = 0;
        }
        // Views tied to the view model are written only under 0x30; a lone LiveData or listener
        // change leaves them as they were.
        if ((dirtyFlags & 0x30L) != 0) {
            this.footerContainer.setVisibility(footerVisibility);
            this.redeemButton.setText(redeemButtonText);
            binding.ImageBindingAdapter.loadImage(this.rewardImage, imageURL);
            this.redemptionLocationView.setVisibility(locationVisibility);
            this.termsText.setVisibility(termsVisibility);
            this.overviewContainer.setVisibility(overviewContainerVisibility);
            bindingadapters.TextBindingAdapter.setText(this.rewardNameText, campaignRewardName);
            this.periodContainer.setVisibility(overviewVisibility);
            this.termsContainer.setVisibility(termsContainerVisibility);
            bindingadapters.TextBindingAdapter.setText(this.periodTitleText, periodTitle);
            bindingadapters.TextBindingAdapter.setText(this.timeText, collectTime);
            this.locationContainer.setVisibility(locationVisibility);
            bindingadapters.TextBindingAdapter.setText(this.locationTitleText, locationTitle);
            this.dskLocationText.setVisibility(dskLocationVisibility);
            // View.setForeground exists on every view only from API 23, so on older builds the
            // status-5 overlay is not applied.
            if (getBuildSdkInt() >= 23) {
                    this.overviewContainer.setForeground(adapters.ColorBindingAdapter.toDrawable(overviewForegroundColor));
            }
        }
        // Button visibility also follows a lone showBottomButton change (0x2).
        if ((dirtyFlags & 0x32L) != 0) {
            this.redeemButton.setVisibility(redeemButtonVisibility);
        }
        // Refreshed also when only the selected location ID changes (0x1), passing the full
        // location list, the selected ID and memReward; the final false is passed as given.
        if ((dirtyFlags & 0x31L) != 0) {
            RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, redemptionLocations, redeemLocId, memReward, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The collect view is not bound at all while the view model is null.
            if (viewModel != null) RedemptionCollectView.bind(this.redemptionCollectView, viewModel, collectListener);
        }
        // Wired only on a full rebind, that is the first pass or an invalidateAll call, because
        // only those set 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
            WindowInsetsFrameLayout.bindInsetTarget(this.redeemContainer, this.appBar, null);
        }
    }
}
