/*
 * Fills a reward detail screen from an LSRewardsDetailViewModel and from the CampaignReward held
 * in that model's campaignReward LiveData. Three events can trigger work: setting the view model,
 * a change in the LiveData, or a call to invalidateAll. Each raises one cause bit in mDirtyFlags
 * (0x2, 0x1 and 0x4 respectively) and requests a rebind. The data binding framework later calls
 * executeBindings, which takes and clears the flags under the object's lock and updates only the
 * views tied to the raised bits. The constructor resolves every view once from the inflated layout
 * and ends by requesting a full first bind.
 */
package app.binding4;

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

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import binding.ImageBindingAdapter;
import textbinding.TextBindingAdapter;

import java.util.List;

public class RewardsDetailBindingImpl extends RewardsDetailBindingBase  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 17 to 32 of the bindings
        // array. The private constructor casts the same slot numbers, so a slot changed here must
        // also change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 17);
        sViewsWithIds.put(R.id.ll_gift_info, 18);
        sViewsWithIds.put(R.id.tv_gift_tag_hot, 19);
        sViewsWithIds.put(R.id.tv_gift_tag_limited_stock, 20);
        sViewsWithIds.put(R.id.tv_gift_tag_out_of_stock, 21);
        sViewsWithIds.put(R.id.tv_gift_tag_coming_soon, 22);
        sViewsWithIds.put(R.id.ll_mtr_dollar, 23);
        sViewsWithIds.put(R.id.ll_gift_dollar, 24);
        sViewsWithIds.put(R.id.ll_description, 25);
        sViewsWithIds.put(R.id.tv_description_detail, 26);
        sViewsWithIds.put(R.id.tv_tac_detail, 27);
        sViewsWithIds.put(R.id.llAdsContainer, 28);
        sViewsWithIds.put(R.id.bottomBtnSection, 29);
        sViewsWithIds.put(R.id.ic_collect_now, 30);
        sViewsWithIds.put(R.id.tv_collect_btn, 31);
        sViewsWithIds.put(R.id.tv_collect_btn2, 32);
    }
    // views
    @NonNull
    private final TextView tvCollectionOrUsageTitle;
    @NonNull
    private final TextView tvCollectionPeriod;
    @NonNull
    private final LinearLayout llRedemptionLocation;
    @NonNull
    private final TextView tvLocationTitle;
    @NonNull
    private final TextView tvGiftName;
    /**
     * Its visibility follows shouldShowMaximunQuota from the view model, while tvMaximumQuota
     * receives the quota text.
     */
    @NonNull
    private final RoundWrapperView maximumQuotaWrapper;
    @NonNull
    private final TextView tvMaximumQuota;
    @NonNull
    private final TextView tvGiftDate;
    /**
     * Its visibility depends on both the display date and hideCollectionDetail; it is shown only
     * when both allow it.
     */
    @NonNull
    private final LinearLayout llGiftDate;

    /**
     * mapBindings walks the inflated root and fills a 33-slot array with views. It uses
     * sViewsWithIds for slots 17 to 32 and the layout's binding tags for the other slots.
     */
    public RewardsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private RewardsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable sources. Slot 0 is the campaignReward LiveData, which
        // executeBindings registers on each pass.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[17]
            , (com.lihang.ShadowLayout) bindings[29]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[15]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            );
        // Once the views are resolved, the binding tags that mapBindings used to find them are no
        // longer needed, so they are cleared from each bound view.
        this.ivGift.setTag(null);
        this.llCollectionDetail.setTag(null);
        this.redemptionLocationView.setTag(null);
        this.collapsibleSection.setTag(null);
        // Views used only by this class are kept in private fields instead of being passed to the
        // base class.
        this.tvCollectionOrUsageTitle = (TextView) bindings[10];
        this.tvCollectionOrUsageTitle.setTag(null);
        this.tvCollectionPeriod = (TextView) bindings[11];
        this.tvCollectionPeriod.setTag(null);
        this.llRedemptionLocation = (LinearLayout) bindings[12];
        this.llRedemptionLocation.setTag(null);
        this.tvLocationTitle = (TextView) bindings[13];
        this.tvLocationTitle.setTag(null);
        this.tvGiftName = (TextView) bindings[2];
        this.tvGiftName.setTag(null);
        this.maximumQuotaWrapper = (RoundWrapperView) bindings[5];
        this.maximumQuotaWrapper.setTag(null);
        this.tvMaximumQuota = (TextView) bindings[6];
        this.tvMaximumQuota.setTag(null);
        this.tvGiftDate = (TextView) bindings[8];
        this.tvGiftDate.setTag(null);
        this.llGiftDate = (LinearLayout) bindings[9];
        this.llGiftDate.setTag(null);
        this.llCollectionInfo.setTag(null);
        this.tvStatusLabel.setTag(null);
        this.tvAmountRequired.setTag(null);
        this.tvPointRequired.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set, showing the values computed for a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, which also clears the all-ones starting value.
        // Bit 0x4 on its own makes both the view-model block (mask 0x6) and the reward block (mask
        // 0x7) of executeBindings run.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, so this returns true from the moment a flag is raised
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 205 is accepted. Any other id returns false, telling the caller this
        // binding has no such variable. A non-null value of another type fails the cast with
        // ClassCastException.
        if (205 == variableId) {
            setViewModel((LSRewardsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSRewardsDetailViewModel ViewModel) {
        // The model is stored before the flag is raised, so any pass that sees bit 0x2 reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps other pending bits. Bit 0x2 rereads both the view-model texts and the
            // campaign reward, because a new model may hold a different LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 205 changed, then schedules the rebind
        // that applies the new model.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the campaignReward LiveData registered through
        // updateLiveDataRegistration(0, ...). No other index is registered, so any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onCampaignRewardChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onCampaignRewardChanged(LiveData CampaignReward, int fieldId) {
        // Field id 0 means the LiveData's value changed. Setting bit 0x1 reruns only the reward
        // part. For example, with only this event pending, dirtyFlags is 0x1, and 0x1 & 0x6 is 0,
        // so the view-model texts are not read again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        LSRewardsDetailViewModel viewModel = this.viewModel;
        int maximumQuotaVisibility = 0;
        boolean displayDateEmpty = false;
        boolean hasRewardMaster = false;
        int collectionDetailVisibility = 0;
        int termsVisibility = 0;
        int statusLabelVisibility = 0;
        int redemptionLocationsVisibility = 0;
        String maximumQuota = null;
        String locationTitle = null;
        String collectionPeriod = null;
        String collectionOrUsageTitle = null;
        String imageUrl = null;
        String pointOnlyRequiredLabel = null;
        String displayDate = null;
        String amountOnlyRequiredLabel = null;
        List<RedemptionLocation> redemptionLocations = null;
        RewardMaster rewardMaster = null;

        // Mask 0x7 covers all three cause bits, so this block runs for any trigger; the nested
        // checks decide which inputs to read again.
        if ((dirtyFlags & 0x7L) != 0) {

            // The view-model texts and the quota flag are reread only for a new model (0x2) or a
            // full refresh (0x4), not for a LiveData change alone.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean shouldShowMaximunQuota = false;

                // With a null model, every text stays null and shouldShowMaximunQuota stays false,
                // so the quota wrapper ends up GONE.
                if (viewModel != null) {
                    // read viewModel.shouldShowMaximunQuota
                    shouldShowMaximunQuota = viewModel.shouldShowMaximunQuota();
                    // read viewModel.maximumQuota
                    maximumQuota = viewModel.getMaximumQuota();
                    // read viewModel.collectionPeriod
                    collectionPeriod = viewModel.getCollectionPeriod();
                    // read viewModel.collectionOrUsageTitle
                    collectionOrUsageTitle = viewModel.getCollectionOrUsageTitle();
                    // read viewModel.locationTitle
                    locationTitle = viewModel.getLocationTitle();
                }
                // The chosen branch is recorded only in the local dirtyFlags copy; mDirtyFlags is
                // not touched.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(shouldShowMaximunQuota) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.shouldShowMaximunQuota ? View.VISIBLE : View.GONE
                maximumQuotaVisibility = ((shouldShowMaximunQuota) ? (View.VISIBLE) : (View.GONE));
            }

            LiveData viewModelCampaignReward = null;
            if (viewModel != null) {
                // read viewModel.campaignReward
                viewModelCampaignReward = viewModel.campaignReward;
            }
            // Registration runs on every pass, so the LiveData of a newly set model replaces the
            // one observed before. A null LiveData unregisters slot 0.
            updateLiveDataRegistration(0, viewModelCampaignReward);

            // If the LiveData or its value is null, the defaults below apply. The date row, status
            // label, locations and terms become GONE, the collection detail stays VISIBLE, and the
            // gift name becomes a single space.
            CampaignReward campaignRewardValue = null;
            if (viewModelCampaignReward != null) {
                // read viewModel.campaignReward.getValue()
                campaignRewardValue = (CampaignReward) viewModelCampaignReward.getValue();
            }

            // This holds the same getRewardMaster() result as rewardMaster; it is kept separately
            // as the source of the terms text.
            RewardMaster termsRewardMaster = null;
            String checkedDisplayDate = null;
            boolean dskLocation = false;
            boolean showRedemptionLocations = false;
            boolean hideCollectionDetail = false;

            if (campaignRewardValue != null) {
                // read viewModel.campaignReward.value.rewardMaster
                termsRewardMaster = campaignRewardValue.getRewardMaster();
                // read viewModel.campaignReward.value.imageURL
                imageUrl = campaignRewardValue.getImageURL();
                // read viewModel.campaignReward.value.pointOnlyRequiredLabel
                pointOnlyRequiredLabel = campaignRewardValue.getPointOnlyRequiredLabel();
                // read viewModel.campaignReward.value.displayDate
                checkedDisplayDate = campaignRewardValue.getDisplayDate();
                // read viewModel.campaignReward.value.displayDate
                displayDate = campaignRewardValue.getDisplayDate();
                // read viewModel.campaignReward.value.amountOnlyRequiredLabel
                amountOnlyRequiredLabel = campaignRewardValue.getAmountOnlyRequiredLabel();
                // read viewModel.campaignReward.value.isDSKLocation
                dskLocation = campaignRewardValue.isDSKLocation();
                // read viewModel.campaignReward.value.redemptionLocations
                redemptionLocations = campaignRewardValue.getRedemptionLocations();
                // read viewModel.campaignReward.value.rewardMaster
                rewardMaster = campaignRewardValue.getRewardMaster();
                // read viewModel.campaignReward.value.showRedemptionLocations
                showRedemptionLocations = campaignRewardValue.getShowRedemptionLocations();
                // read viewModel.campaignReward.value.hideCollectionDetail
                hideCollectionDetail = campaignRewardValue.hideCollectionDetail;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(dskLocation) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(showRedemptionLocations) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if(hideCollectionDetail) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.campaignReward.value.rewardMaster.terms_and_conditions
            String termsAndConditions = termsRewardMaster != null ? termsRewardMaster.terms_and_conditions : null;
            // read TextUtils.isEmpty(viewModel.campaignReward.value.displayDate)
            displayDateEmpty = TextUtils.isEmpty(checkedDisplayDate);
            // read viewModel.campaignReward.value.isDSKLocation ? View.VISIBLE : View.GONE
            statusLabelVisibility = ((dskLocation) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.campaignReward.value.rewardMaster != null
            hasRewardMaster = rewardMaster != null;
            // read viewModel.campaignReward.value.showRedemptionLocations ? View.VISIBLE : View.GONE
            redemptionLocationsVisibility = ((showRedemptionLocations) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.campaignReward.value.hideCollectionDetail ? View.GONE : View.VISIBLE
            collectionDetailVisibility = ((hideCollectionDetail) ? (View.GONE) : (View.VISIBLE));

            if ((dirtyFlags & 0x7L) != 0) {
                if(displayDateEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Bit 0x1000, set only when a reward master exists, is what later allows the name to
            // be read from it.
            if ((dirtyFlags & 0x7L) != 0) {
                if(hasRewardMaster) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // read TextUtils.isEmpty(viewModel.campaignReward.value.rewardMaster.terms_and_conditions)
            boolean termsEmpty = TextUtils.isEmpty(termsAndConditions);
            if ((dirtyFlags & 0x7L) != 0) {
                if(termsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // read TextUtils.isEmpty(viewModel.campaignReward.value.rewardMaster.terms_and_conditions) ? View.GONE : View.VISIBLE
            termsVisibility = ((termsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // the date row is hidden when there is no date or when the collection detail is hidden
        int giftDateVisibility = ((dirtyFlags & 0x7L) != 0) ? ((displayDateEmpty) ? (View.GONE) : (collectionDetailVisibility)) : (0);

        // The name is read only when bit 0x1000 was set in this pass. For example, a null
        // rewardMaster gives hasRewardMaster false and bit 0x800, and the gift name becomes a
        // single space.
        String rewardMasterName = null;
        if ((dirtyFlags & 0x1000L) != 0 && rewardMaster != null) {
            // read viewModel.campaignReward.value.rewardMaster.name
            rewardMasterName = rewardMaster.name;
        }
        // With no cause bit set, the name stays null, but then the views are not updated either.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.campaignReward.value.rewardMaster != null ? viewModel.campaignReward.value.rewardMaster.name : " "
            if (!hasRewardMaster) {
                rewardMasterName = " ";
            }
        } else {
            rewardMasterName = null;
        }

        // Every view driven by the campaign reward is updated together on any cause bit.
        // llRedemptionLocation and redemptionLocationView share one visibility value, so they
        // always show or hide together.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingAdapter.loadImage(this.ivGift, imageUrl);
            this.llCollectionDetail.setVisibility(collectionDetailVisibility);
            this.redemptionLocationView.setVisibility(redemptionLocationsVisibility);
            // The location list is passed even when the view is hidden, and it is null when there
            // is no reward value.
            RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, redemptionLocations);
            this.collapsibleSection.setVisibility(termsVisibility);
            this.llRedemptionLocation.setVisibility(redemptionLocationsVisibility);
            TextBindingAdapter.setText(this.tvGiftName, rewardMasterName);
            TextBindingAdapter.setText(this.tvGiftDate, displayDate);
            // For example, a date of "x" with hideCollectionDetail true gives
            // collectionDetailVisibility GONE, so the date row is GONE as well; a non-empty date
            // with hideCollectionDetail false gives VISIBLE.
            this.llGiftDate.setVisibility(giftDateVisibility);
            this.tvStatusLabel.setVisibility(statusLabelVisibility);
            TextBindingAdapter.setText(this.tvAmountRequired, amountOnlyRequiredLabel);
            TextBindingAdapter.setText(this.tvPointRequired, pointOnlyRequiredLabel);
        }
        // These texts come from the view model itself, so a LiveData change alone leaves them as
        // they were.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.tvCollectionOrUsageTitle, collectionOrUsageTitle);
            TextBindingAdapter.setText(this.tvCollectionPeriod, collectionPeriod);
            TextBindingAdapter.setText(this.tvLocationTitle, locationTitle);
            this.maximumQuotaWrapper.setVisibility(maximumQuotaVisibility);
            TextBindingAdapter.setText(this.tvMaximumQuota, maximumQuota);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
