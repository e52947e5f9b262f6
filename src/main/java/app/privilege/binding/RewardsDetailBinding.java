/*
 * Binds the reward detail screen to a view model. Texts and visibilities for the name, image,
 * collection, dollar, redemption, terms and location views come from the view model's own getters
 * and from the CampaignReward held in its campaignReward LiveData. Three dirty bits drive updates:
 * 0x1 when that LiveData emits, 0x2 when a new view model is set, and 0x4 on invalidateAll.
 * executeBindings takes a snapshot of the bits and clears them under the object lock, registers
 * the current LiveData, and then writes only the view groups whose mask matches. The view-model
 * getters run for 0x2 or 0x4, while values derived from the reward refresh on any of the three
 * bits.
 */
package app.privilege.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import imageadapters.ImageBindingAdapter;
import textadapters.TextBindingAdapter;

import java.util.List;

public class RewardsDetailBinding extends RewardsDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 18 to 35 of the 36-slot bindings array. Slots 0 to 17 hold the
        // views whose tags the constructor clears, with the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 18);
        sViewsWithIds.put(R.id.ll_gift_info, 19);
        sViewsWithIds.put(R.id.rewards_banner_coming_soon_title, 20);
        sViewsWithIds.put(R.id.rewards_banner_coming_soon_content, 21);
        sViewsWithIds.put(R.id.tv_gift_tag_hot, 22);
        sViewsWithIds.put(R.id.tv_gift_tag_limited_stock, 23);
        sViewsWithIds.put(R.id.tv_gift_tag_out_of_stock, 24);
        sViewsWithIds.put(R.id.tv_gift_tag_coming_soon, 25);
        sViewsWithIds.put(R.id.ll_mtr_dollar, 26);
        sViewsWithIds.put(R.id.ll_gift_dollar, 27);
        sViewsWithIds.put(R.id.ll_description, 28);
        sViewsWithIds.put(R.id.tv_description_detail, 29);
        sViewsWithIds.put(R.id.tv_tac_detail, 30);
        sViewsWithIds.put(R.id.bottomBtnSection, 31);
        sViewsWithIds.put(R.id.ic_collect_now, 32);
        sViewsWithIds.put(R.id.tv_collect_btn, 33);
        sViewsWithIds.put(R.id.tv_collect_btn2, 34);
        sViewsWithIds.put(R.id.llAdsContainer, 35);
    }

    /**
     * Bitmask of pending work. After construction only 0x1, 0x2 and 0x4 are stored here, because
     * the higher branch bits are set only on the local copy inside executeBindings. The starting
     * -1 lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout collectionSection;
    @NonNull
    private final android.widget.LinearLayout dollarSection;
    @NonNull
    private final TextView collectionOrUsageTitleView;
    @NonNull
    private final android.widget.TextView collectionPeriodView;
    @NonNull
    private final android.widget.LinearLayout redemptionSection;
    @NonNull
    private final android.widget.TextView locationTitleView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView maximumQuotaSection;
    @NonNull
    private final android.widget.TextView maximumQuotaView;
    @NonNull
    private final android.widget.TextView displayDateView;

    public RewardsDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 36 is the number of slots, indices 0 to 35, covering the views cast in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private RewardsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the base constructor reserves one observed local field, id 0.
        // executeBindings fills it with the campaignReward LiveData, and onFieldChange handles its
        // changes.
        super(bindingComponent, root, 1, (LSAppBar) bindings[18]
                , (ShadowLayout) bindings[31]
                , (RoundWrapperView) bindings[32]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[8]
                , (RedemptionLocationView) bindings[16]
                , (LSCollapsibleSection) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[29]
                , (TextView) bindings[15]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[25]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[30]
        );
        this.imageView.setTag(null);
        this.collectionDetailView.setTag(null);
        this.redemptionLocationView.setTag(null);
        this.termsView.setTag(null);
        // Views kept only in this class are cast from fixed slots. If a slot held a view of
        // another type, the cast would throw ClassCastException here.
        this.collectionSection = (LinearLayout) bindings[1];
        this.collectionSection.setTag(null);
        this.dollarSection = (LinearLayout) bindings[10];
        this.dollarSection.setTag(null);
        this.collectionOrUsageTitleView = (TextView) bindings[11];
        this.collectionOrUsageTitleView.setTag(null);
        this.collectionPeriodView = (TextView) bindings[12];
        this.collectionPeriodView.setTag(null);
        this.redemptionSection = (LinearLayout) bindings[13];
        this.redemptionSection.setTag(null);
        this.locationTitleView = (TextView) bindings[14];
        this.locationTitleView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.maximumQuotaSection = (RoundWrapperView) bindings[6];
        this.maximumQuotaSection.setTag(null);
        this.maximumQuotaView = (TextView) bindings[7];
        this.maximumQuotaView.setTag(null);
        this.displayDateView = (TextView) bindings[9];
        this.displayDateView.setTag(null);
        this.contentLayout.setTag(null);
        this.dskLocationSection.setTag(null);
        this.amountOnlyRequiredLabelView.setTag(null);
        this.pointOnlyRequiredLabelView.setTag(null);
        setRootTag(root);
        // invalidateAll comes after every cast, so 0x4 is pending and the first executeBindings
        // writes every view group and applies window insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending 0x1 or 0x2. That is harmless because 0x4 matches both
            // the 0x7 and 0x6 masks, so the next pass recomputes everything those bits would have.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 220 is accepted; any other id returns false and leaves the view model as it is.
        // A value of another type fails the cast.
        if (220 == variableId) {
            setViewModel((LSRewardsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSRewardsDetailViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass reads the new model. With a
        // null model, the texts become null, the name becomes a single space, and every section is
        // gone except collectionDetailView, because hideCollectionDetail defaults to false.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified with the same id that setVariable accepts, and then the base
        // class schedules the rebind.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateLiveDataRegistration in
        // executeBindings, so any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCampaignReward((LiveData<CampaignReward>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCampaignReward(LiveData<CampaignReward> ViewModelCampaignReward, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the LiveData's value. Setting 0x1 makes the next pass
            // refresh only the reward-derived views, because the view-model getters sit behind
            // 0x6. Returning true tells the base class to schedule that rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsDetailViewModel viewModel = mViewModel;
        // These defaults are 0, null or false, and 0 equals View.VISIBLE. Each write below sits
        // behind the same mask as the values it uses, so an uncomputed default is never written.
        int viewModelComingSoonRewardViewVISIBLEViewGONE = 0;
        int viewModelCollectionDetailViewViewGONEViewVISIBLE = 0;
        boolean viewModelDisplayDateEmpty = false;
        String stringValue = null;
        String viewModelCampaignRewardGetRewardMasterName = null;
        String viewModelCollectionPeriod = null;
        String androidStringViewModelMaximumQuota = null;
        int viewModelRedemptionLocationViewViewGONEViewVISIBLE = 0;
        String viewModelCampaignRewardGetDisplayDate = null;
        String viewModelLocationTitle = null;
        String viewModelCampaignRewardGetAmountOnlyRequiredLabel = null;
        CampaignReward viewModelCampaignRewardGetValue = null;
        RewardMaster viewModelCampaignRewardGetValueGetRewardMaster = null;
        RewardMaster viewModelCampaignRewardGetRewardMaster = null;
        String viewModelCampaignRewardGetImageURL = null;
        int viewModelDskLocationSectionViewGONEViewVISIBLE = 0;
        String viewModelCollectionOrUsageTitle = null;
        androidx.lifecycle.LiveData<CampaignReward> viewModelCampaignReward = null;
        List<RedemptionLocation> viewModelCampaignRewardGetRedemptionLocations = null;
        int viewModelTermsViewViewGONEViewVISIBLE = 0;
        boolean viewModelCampaignRewardGetRewardMasterNotNull = false;
        int viewModelDollarSectionViewGONEViewCollectionDetail = 0;
        int viewModelMaximumQuotaSectionViewGONEViewVISIBLE = 0;
        String viewModelCampaignRewardGetPointOnlyRequiredLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The view-model getters run only when the model was replaced or everything was
                // invalidated. A lone LiveData emission (0x1) skips them, and the views that
                // depend on them keep their last values.
                if ((dirtyFlags & 0x6L) != 0) {
                    boolean viewModelIsComingSoonReward = false;
                    boolean viewModelShouldShowMaximunQuota = false;
                    // A null model leaves both booleans false, which later hides the collection
                    // and maximum-quota sections.
                    if (viewModel != null) {
                        // read viewModel.getMaximumQuota()
                        androidStringViewModelMaximumQuota = viewModel.getMaximumQuota();
                        // read viewModel.isComingSoonReward()
                        viewModelIsComingSoonReward = viewModel.isComingSoonReward();
                        // read viewModel.getLocationTitle()
                        viewModelLocationTitle = viewModel.getLocationTitle();
                        // read viewModel.shouldShowMaximunQuota()
                        viewModelShouldShowMaximunQuota = viewModel.shouldShowMaximunQuota();
                        // read viewModel.getCollectionPeriod()
                        viewModelCollectionPeriod = viewModel.getCollectionPeriod();
                        // read viewModel.getCollectionOrUsageTitle()
                        viewModelCollectionOrUsageTitle = viewModel.getCollectionOrUsageTitle();
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModelIsComingSoonReward) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModelShouldShowMaximunQuota) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.isComingSoonReward() ? View.VISIBLE : View.GONE
                    viewModelComingSoonRewardViewVISIBLEViewGONE = ((viewModelIsComingSoonReward) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.shouldShowMaximunQuota() ? View.VISIBLE : View.GONE
                    viewModelMaximumQuotaSectionViewGONEViewVISIBLE = ((viewModelShouldShowMaximunQuota) ? (View.VISIBLE) : (View.GONE));
                }

                // campaignReward is read outside the 0x6 check, so any of the three bits picks up
                // the current model's LiveData. With no model it stays null.
                if (viewModel != null) {
                    // read viewModel.campaignReward
                    viewModelCampaignReward = viewModel.campaignReward;
                }


            // The LiveData is registered as local field 0, the id onFieldChange switches on, so
            // its emissions come back as field 0 changes and set bit 0x1.
            updateLiveDataRegistration(0, viewModelCampaignReward);


            // getValue is null until the LiveData holds a value. In that case every reward-derived
            // value below keeps its null or false default, which for example gives an empty image
            // URL and a single-space name.
            if (viewModelCampaignReward != null) {
                // read viewModel.campaignReward.getValue()
                viewModelCampaignRewardGetValue = viewModelCampaignReward.getValue();
            }


            // The display date is read twice: this copy only feeds the emptiness test for the
            // dollar section, and the other copy is shown as text.
            String viewModelCampaignRewardGetDisplayDateForEmptyCheck = null;
            boolean viewModelCampaignRewardIsDSKLocation = false;
            boolean viewModelCampaignRewardGetShowRedemptionLocations = false;
            boolean viewModelCampaignRewardHideCollectionDetail = false;
            // With a reward present, all ten reads come from the same getValue snapshot, so one
            // pass never mixes two emitted rewards.
            if (viewModelCampaignRewardGetValue != null) {
                // read viewModel.campaignReward.getValue().getRewardMaster()
                viewModelCampaignRewardGetValueGetRewardMaster = viewModelCampaignRewardGetValue.getRewardMaster();
                // read viewModel.campaignReward.getValue().getImageURL()
                viewModelCampaignRewardGetImageURL = viewModelCampaignRewardGetValue.getImageURL();
                // read viewModel.campaignReward.getValue().getPointOnlyRequiredLabel()
                viewModelCampaignRewardGetPointOnlyRequiredLabel = viewModelCampaignRewardGetValue.getPointOnlyRequiredLabel();
                // read viewModel.campaignReward.getValue().getDisplayDate()
                viewModelCampaignRewardGetDisplayDateForEmptyCheck = viewModelCampaignRewardGetValue.getDisplayDate();
                // read viewModel.campaignReward.getValue().getDisplayDate()
                viewModelCampaignRewardGetDisplayDate = viewModelCampaignRewardGetValue.getDisplayDate();
                // read viewModel.campaignReward.getValue().getAmountOnlyRequiredLabel()
                viewModelCampaignRewardGetAmountOnlyRequiredLabel = viewModelCampaignRewardGetValue.getAmountOnlyRequiredLabel();
                // read viewModel.campaignReward.getValue().isDSKLocation()
                viewModelCampaignRewardIsDSKLocation = viewModelCampaignRewardGetValue.isDSKLocation();
                // read viewModel.campaignReward.getValue().getRedemptionLocations()
                viewModelCampaignRewardGetRedemptionLocations = viewModelCampaignRewardGetValue.getRedemptionLocations();
                // read viewModel.campaignReward.getValue().getRewardMaster()
                viewModelCampaignRewardGetRewardMaster = viewModelCampaignRewardGetValue.getRewardMaster();
                // read viewModel.campaignReward.getValue().getShowRedemptionLocations()
                viewModelCampaignRewardGetShowRedemptionLocations = viewModelCampaignRewardGetValue.getShowRedemptionLocations();
                // read viewModel.campaignReward.getValue().hideCollectionDetail
                viewModelCampaignRewardHideCollectionDetail = viewModelCampaignRewardGetValue.hideCollectionDetail;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCampaignRewardIsDSKLocation) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCampaignRewardGetShowRedemptionLocations) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelCampaignRewardHideCollectionDetail) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read viewModel.campaignReward.getValue().getRewardMaster().terms_and_conditions
            stringValue = viewModelCampaignRewardGetValueGetRewardMaster != null ? viewModelCampaignRewardGetValueGetRewardMaster.terms_and_conditions : null;
            // read isEmpty(viewModel.campaignReward.getValue().getDisplayDate())
            viewModelDisplayDateEmpty = TextUtils.isEmpty(viewModelCampaignRewardGetDisplayDateForEmptyCheck);
            // read viewModel.campaignReward.getValue().isDSKLocation() ? View.VISIBLE : View.GONE
            viewModelDskLocationSectionViewGONEViewVISIBLE = ((viewModelCampaignRewardIsDSKLocation) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.campaignReward.getValue().getRewardMaster() != null
            viewModelCampaignRewardGetRewardMasterNotNull = viewModelCampaignRewardGetRewardMaster != null;
            // read viewModel.campaignReward.getValue().getShowRedemptionLocations() ? View.VISIBLE : View.GONE
            viewModelRedemptionLocationViewViewGONEViewVISIBLE = ((viewModelCampaignRewardGetShowRedemptionLocations) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.campaignReward.getValue().hideCollectionDetail ? View.GONE : View.VISIBLE
            viewModelCollectionDetailViewViewGONEViewVISIBLE = ((viewModelCampaignRewardHideCollectionDetail) ? (View.GONE) : (View.VISIBLE));
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelDisplayDateEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x1000 marks a non-null reward master, and it gates the read of the master's
                // name further down.
                if (viewModelCampaignRewardGetRewardMasterNotNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing master, whose terms read as
            // null, hides termsView just as empty terms do.
            boolean isEmptyStringValue = TextUtils.isEmpty(stringValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isEmptyStringValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }


            // read isEmpty(viewModel.campaignReward.getValue().getRewardMaster().terms_and_conditions) ? View.GONE : View.VISIBLE
            viewModelTermsViewViewGONEViewVISIBLE = ((isEmptyStringValue) ? (View.GONE) : (View.VISIBLE));
        }

        // For example, a non-empty date with hideCollectionDetail true gives GONE, a non-empty
        // date with it false gives VISIBLE, and an empty date gives GONE either way.
        if ((dirtyFlags & 0x7L) != 0) {
            // the dollar section is hidden without a display date, otherwise it follows the collection detail
            viewModelDollarSectionViewGONEViewCollectionDetail = viewModelDisplayDateEmpty ? View.GONE : viewModelCollectionDetailViewViewGONEViewVISIBLE;
        }
        // The name is read only when both the 0x1000 bit is set and the master is non-null. That
        // bit is set only inside the 0x7 block, so outside a recompute the name stays null.
        if ((dirtyFlags & 0x1000L) != 0 && viewModelCampaignRewardGetRewardMaster != null) {
            // read viewModel.campaignReward.getValue().getRewardMaster().name
            viewModelCampaignRewardGetRewardMasterName = viewModelCampaignRewardGetRewardMaster.name;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // a blank name is shown when there is no reward master
            if (!viewModelCampaignRewardGetRewardMasterNotNull) {
                viewModelCampaignRewardGetRewardMasterName = " ";
            }
        } else {
            // With no 0x7 bit the name never reaches nameView, because the text write below sits
            // behind the same mask.
            viewModelCampaignRewardGetRewardMasterName = null;
        }

        // All reward-derived writes run together for any of the three bits, so one LiveData
        // emission refreshes the image, sections and labels at once. redemptionSection and
        // redemptionLocationView share one visibility, taken from getShowRedemptionLocations.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, viewModelCampaignRewardGetImageURL);
            this.collectionDetailView.setVisibility(viewModelCollectionDetailViewViewGONEViewVISIBLE);
            this.redemptionLocationView.setVisibility(viewModelRedemptionLocationViewViewGONEViewVISIBLE);
            // The locations list is null when the LiveData has no value or there is no model, and
            // it is handed to RedemptionLocationView as it is.
            RedemptionLocationView.setRedemptionLocations(this.redemptionLocationView, viewModelCampaignRewardGetRedemptionLocations);
            this.termsView.setVisibility(viewModelTermsViewViewGONEViewVISIBLE);
            this.dollarSection.setVisibility(viewModelDollarSectionViewGONEViewCollectionDetail);
            this.redemptionSection.setVisibility(viewModelRedemptionLocationViewViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.nameView, viewModelCampaignRewardGetRewardMasterName);
            TextBindingAdapter.setText(this.displayDateView, viewModelCampaignRewardGetDisplayDate);
            this.dskLocationSection.setVisibility(viewModelDskLocationSectionViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.amountOnlyRequiredLabelView, viewModelCampaignRewardGetAmountOnlyRequiredLabel);
            TextBindingAdapter.setText(this.pointOnlyRequiredLabelView, viewModelCampaignRewardGetPointOnlyRequiredLabel);
        }
        // These writes use values computed only under 0x6, so after a lone LiveData change they
        // keep their previous text and visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            this.collectionSection.setVisibility(viewModelComingSoonRewardViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.collectionOrUsageTitleView, viewModelCollectionOrUsageTitle);
            TextBindingAdapter.setText(this.collectionPeriodView, viewModelCollectionPeriod);
            TextBindingAdapter.setText(this.locationTitleView, viewModelLocationTitle);
            this.maximumQuotaSection.setVisibility(viewModelMaximumQuotaSectionViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.maximumQuotaView, androidStringViewModelMaximumQuota);
        }
        // Insets are applied only on full invalidation (after construction and after each
        // invalidateAll), never on a data or model change.
        if ((dirtyFlags & 0x4L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.contentLayout, this.appBar, null);
        }
    }
}
