/*
 * Binds the rewards detail screen to a view model and its campaign reward LiveData, filling in
 * text, an image, visibility and a list of redemption locations. The constructor maps 30 view
 * slots from the inflated layout, keeps the views that carry binding expressions, and calls
 * invalidateAll so that a first pass is queued. setViewModel and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock and rewrites only the views whose inputs those bits cover. Bit 0x1 marks a new
 * reward value, 0x2 a new view model, and 0x4 a full refresh.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.time.ViewBindings;

/**
 * Has one observed field, the campaign reward LiveData at local id 0, and one variable, the view
 * model. Every view write happens inside executeBindings, during the rebind that the base class
 * schedules.
 */
public class LSRewardsDetailBindingImpl extends LSRewardsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and go to slots 14 to
        // 29. Slots 0 to 13 hold the views with expressions, which mapBindings finds by their
        // tags. sIncludes is null because there are no included layouts to map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 14);
        sViewsWithIds.put(R.id.ll_gift_info, 15);
        sViewsWithIds.put(R.id.rewards_banner_coming_soon_title, 16);
        sViewsWithIds.put(R.id.rewards_banner_coming_soon_content, 17);
        sViewsWithIds.put(R.id.tv_gift_tag_hot, 18);
        sViewsWithIds.put(R.id.tv_gift_tag_limited_stock, 19);
        sViewsWithIds.put(R.id.tv_gift_tag_out_of_stock, 20);
        sViewsWithIds.put(R.id.tv_gift_tag_coming_soon, 21);
        sViewsWithIds.put(R.id.tv_gift_tag_limited_quota, 22);
        sViewsWithIds.put(R.id.ll_mtr_dollar, 23);
        sViewsWithIds.put(R.id.ll_redemption_detail, 24);
        sViewsWithIds.put(R.id.ll_description, 25);
        sViewsWithIds.put(R.id.tv_description_detail, 26);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 27);
        sViewsWithIds.put(R.id.tv_tac_detail, 28);
        sViewsWithIds.put(R.id.ic_collect_now, 29);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass, and the
     * constructor then narrows it to 0x4. The higher bits, 0x8 to 0x4000, are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slots 1, 3 to 6 and 8 to 12 are not passed to the superclass constructor. They are therefore
     * kept here so that executeBindings can write to them.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the view tree under root once. It returns a 30-element array in which each
     * slot holds the view found for that index, either through sViewsWithIds or through a tag.
     */
    public LSRewardsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed upward is the number of observable local fields, which matches the single
     * LiveData registered at id 0. The casts are positional: a slot holding a view of another type
     * fails here with a ClassCastException.
     */
    private LSRewardsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[14]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[13]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            );
        // The tags on expression-bound views were only needed to find them during mapping, so they
        // are cleared here. setRootTag then links root back to this binding, and invalidateAll
        // queues the first full pass.
        this.ivImage.setTag(null);
        this.llRedemptionInfo.setTag(null);
        this.llRedemptionLocation.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing into them. 0x4 alone passes every mask test in
        // executeBindings (0x7, 0x6 and 0x4), so all views are rewritten, including the one-time
        // insets setup.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the initial -1 that exists before the
     * constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 222 is accepted, and it is routed to setViewModel. Any other id returns
     * false and changes nothing. A value of the wrong type throws a ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 0x2, so the pass requested here reads the new
     * reference. It does not drop the old reward observer itself; the next executeBindings moves
     * the registration to the new view model's LiveData, or clears it if the view model is null.
     */
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that variable 222 changed, then queues the rebind.
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCampaignReward((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-value change of the LiveData, sets bit 0x1. Any other id returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeViewModelCampaignReward(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward> ViewModelCampaignReward, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written therefore sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every input starts at null, false or 0, so a branch that is not taken still leaves a
        // defined value. For example, with no reward value the image URL stays null and the name
        // later becomes a single space.
        java.lang.String ViewModelMaximumQuota = null;
        boolean ViewModelIsComingSoonReward = false;
        boolean ViewModelShouldShowMaximunQuota = false;
        java.lang.String ViewModelCampaignRewardGetRewardMasterName = null;
        int ViewModelShouldShowMaximunQuotaViewVISIBLEViewGONE = 0;
        int ViewModelIsComingSoonRewardViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelCampaignRewardGetPointRequiredLabel = null;
        java.lang.String ViewModelCampaignRewardGetImageURL = null;
        java.lang.String ViewModelCampaignRewardGetDisplayDate = null;
        java.lang.String ViewModelCampaignRewardGetDisplayDateViewModelCampaignRewardGetDisplayDate = null;
        boolean ViewModelCampaignRewardGetDisplayDateIsEmpty = false;
        int ViewModelCampaignRewardGetDisplayDateIsEmptyViewGONEViewModelHideCollectionDetail = 0;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDetailViewModel ViewModel = mViewModel;
        boolean ViewModelCampaignRewardGetRewardMasterNotNull = false;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster ViewModelCampaignRewardGetRewardMaster = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward ViewModelCampaignRewardValue = null;
        java.lang.String ViewModelCollectionOrUsageTitle = null;
        int ViewModelShowRedemptionLocationsViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelLocationTitle = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation> ViewModelCampaignRewardGetRedemptionLocations = null;
        java.lang.String ViewModelCollectionPeriod = null;
        java.lang.String ViewModelRedemptionPeriodTitle = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward> ViewModelCampaignReward = null;
        boolean ViewModelShowRedemptionLocations = false;
        boolean ViewModelHideCollectionDetail = false;
        int ViewModelHideCollectionDetailViewGONEViewVISIBLE = 0;

        // Any of the three source bits enters the compute block. Reward-derived values are
        // recomputed on every entry, but the view-model getters run only under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {



            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model these getters are skipped, and every view-model value
                    // keeps its default. The coming-soon row and the quota row then become GONE,
                    // and their texts are set to null.
                    if (ViewModel != null) {
                        // read ViewModel.maximumQuota
                        ViewModelMaximumQuota = ViewModel.getMaximumQuota();
                        // read ViewModel.isComingSoonReward
                        ViewModelIsComingSoonReward = ViewModel.isComingSoonReward();
                        // read ViewModel.locationTitle
                        ViewModelLocationTitle = ViewModel.getLocationTitle();
                        // read ViewModel.shouldShowMaximunQuota
                        ViewModelShouldShowMaximunQuota = ViewModel.shouldShowMaximunQuota();
                        // read ViewModel.collectionPeriod
                        ViewModelCollectionPeriod = ViewModel.getCollectionPeriod();
                        // read ViewModel.collectionOrUsageTitle
                        ViewModelCollectionOrUsageTitle = ViewModel.getCollectionOrUsageTitle();
                        // read ViewModel.getRedemptionPeriodTitle()
                        ViewModelRedemptionPeriodTitle = ViewModel.getRedemptionPeriodTitle();
                    }
                // The bits set here and in the checks below only record which side of each
                // condition was taken, on the local copy. Of these, only 0x400 is read later.
                if((dirtyFlags & 0x6L) != 0) {
                    if(ViewModelIsComingSoonReward) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(ViewModelShouldShowMaximunQuota) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (ViewModel.isComingSoonReward) ? (View.VISIBLE) : (View.GONE)
                    ViewModelIsComingSoonRewardViewVISIBLEViewGONE = ((ViewModelIsComingSoonReward) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (ViewModel.shouldShowMaximunQuota) ? (View.VISIBLE) : (View.GONE)
                    ViewModelShouldShowMaximunQuotaViewVISIBLEViewGONE = ((ViewModelShouldShowMaximunQuota) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Re-read on every pass, so that replacing the view model also replaces which
                // LiveData is observed.
                ViewModelCampaignReward = null;
                // read ViewModel.campaignReward
                if (ViewModel != null) {
                    ViewModelCampaignReward = ViewModel.campaignReward;
                }
            // Registers the LiveData at local id 0 and replaces any earlier registration; passing
            // null just removes it. Later changes come back through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, ViewModelCampaignReward);

            // getValue can return null before the LiveData is first set. In that case every
            // reward-derived value below keeps its default.
            if (ViewModelCampaignReward != null) {
                // read ViewModel.campaignReward.getValue()
                ViewModelCampaignRewardValue = ViewModelCampaignReward.getValue();
            }


            if (ViewModelCampaignRewardValue != null) {
                // read ViewModel.campaignReward.getValue().imageURL
                ViewModelCampaignRewardGetImageURL = ViewModelCampaignRewardValue.getImageURL();
                // read ViewModel.campaignReward.getValue().pointRequiredLabel
                ViewModelCampaignRewardGetPointRequiredLabel = ViewModelCampaignRewardValue.getPointRequiredLabel();
                // read ViewModel.campaignReward.getValue().displayDate
                ViewModelCampaignRewardGetDisplayDateViewModelCampaignRewardGetDisplayDate = ViewModelCampaignRewardValue.getDisplayDate();
                // Calls the same getter as the line above: the first copy feeds the emptiness test
                // and this one feeds the date text.
                ViewModelCampaignRewardGetDisplayDate = ViewModelCampaignRewardValue.getDisplayDate();
                // read ViewModel.campaignReward.getValue().redemptionLocations
                ViewModelCampaignRewardGetRedemptionLocations = ViewModelCampaignRewardValue.getRedemptionLocations();
                // read ViewModel.campaignReward.getValue().rewardMaster
                ViewModelCampaignRewardGetRewardMaster = ViewModelCampaignRewardValue.getRewardMaster();
                // read ViewModel.campaignReward.getValue().getShowRedemptionLocations()
                ViewModelShowRedemptionLocations = ViewModelCampaignRewardValue.getShowRedemptionLocations();
                // read ViewModel.campaignReward.getValue().hideCollectionDetail
                ViewModelHideCollectionDetail = ViewModelCampaignRewardValue.hideCollectionDetail;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelShowRedemptionLocations) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // hideCollectionDetail is read as a public field on the reward, not through a getter.
            // Its default of false, used when there is no reward value, leaves llRedemptionInfo
            // VISIBLE.
            if((dirtyFlags & 0xfL) != 0) {
                if(ViewModelHideCollectionDetail) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(ViewModel.campaignReward.getValue().displayDate)
                ViewModelCampaignRewardGetDisplayDateIsEmpty = android.text.TextUtils.isEmpty(ViewModelCampaignRewardGetDisplayDateViewModelCampaignRewardGetDisplayDate);
                // read (ViewModel.campaignReward.getValue().rewardMaster) != (null)
                ViewModelCampaignRewardGetRewardMasterNotNull = ((ViewModelCampaignRewardGetRewardMaster) != (null));
            // read (ViewModel.campaignReward.getValue().getShowRedemptionLocations()) ? (View.VISIBLE) : (View.GONE)
            ViewModelShowRedemptionLocationsViewVISIBLEViewGONE = ((ViewModelShowRedemptionLocations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (ViewModel.campaignReward.getValue().hideCollectionDetail) ? (View.GONE) : (View.VISIBLE)
            ViewModelHideCollectionDetailViewGONEViewVISIBLE = ((ViewModelHideCollectionDetail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // TextUtils.isEmpty treats both null and "" as empty, so a missing reward also counts
            // as having no display date.
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelCampaignRewardGetDisplayDateIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelCampaignRewardGetRewardMasterNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read TextUtils.isEmpty(ViewModel.campaignReward.getValue().displayDate) ? (View.GONE) : (hideCollectionDetail visibility)
                ViewModelCampaignRewardGetDisplayDateIsEmptyViewGONEViewModelHideCollectionDetail = ((ViewModelCampaignRewardGetDisplayDateIsEmpty) ? (android.view.View.GONE) : (ViewModelHideCollectionDetailViewGONEViewVISIBLE));

                // Bit 0x400 is set just above exactly when the reward master is non-null, so the
                // name is read only in that case. A reward master whose name is null leaves the
                // text null, not a space.
                if ((dirtyFlags & 0x400L) != 0) {

                        if (ViewModelCampaignRewardGetRewardMaster != null) {
                            // read ViewModel.campaignReward.getValue().rewardMaster.name
                            ViewModelCampaignRewardGetRewardMasterName = ViewModelCampaignRewardGetRewardMaster.name;
                        }
                }
                // a single space stands in for the name when there is no reward master
                if (!ViewModelCampaignRewardGetRewardMasterNotNull) {
                    ViewModelCampaignRewardGetRewardMasterName = " ";
                }
        }

        // Views driven by the reward are rewritten on any of bits 0x1, 0x2 or 0x4. With no reward
        // value, the image gets a null URL, llRedemptionLocation and mboundView12 become GONE,
        // llRedemptionInfo stays VISIBLE, and the date row is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.loadImageSimple(this.ivImage, ViewModelCampaignRewardGetImageURL);
            this.llRedemptionInfo.setVisibility(ViewModelHideCollectionDetailViewGONEViewVISIBLE);
            this.llRedemptionLocation.setVisibility(ViewModelShowRedemptionLocationsViewVISIBLEViewGONE);
            // The location list can be null when there is no reward value, and the static setter
            // receives it unchanged.
            com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView.setRedemptionLocations(this.llRedemptionLocation, ViewModelCampaignRewardGetRedemptionLocations);
            // mboundView12 takes its visibility from the reward here, but its text from the view
            // model under 0x6. A LiveData-only change therefore updates its visibility without
            // touching its text.
            this.mboundView12.setVisibility(ViewModelShowRedemptionLocationsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelCampaignRewardGetRewardMasterName);
            TextViewBindingAdapter.setText(this.mboundView4, ViewModelCampaignRewardGetPointRequiredLabel);
            TextViewBindingAdapter.setText(this.mboundView8, ViewModelCampaignRewardGetDisplayDate);
            // Worked cases for the date row: a null or empty date gives GONE whatever
            // hideCollectionDetail is. A non-empty date with hideCollectionDetail true gives GONE,
            // and a non-empty date with false gives VISIBLE, which matches llRedemptionInfo.
            this.mboundView9.setVisibility(ViewModelCampaignRewardGetDisplayDateIsEmptyViewGONEViewModelHideCollectionDetail);
        }
        // Only a new view model or a full refresh rewrites these views. A reward change alone (bit
        // 0x1) skips them, so the view-model locals, which were not read on that pass and still
        // hold defaults, are never applied.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llRedemptionInfo.setTitle(ViewModelRedemptionPeriodTitle);
            this.mboundView1.setVisibility(ViewModelIsComingSoonRewardViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView10, ViewModelCollectionOrUsageTitle);
            TextViewBindingAdapter.setText(this.mboundView11, ViewModelCollectionPeriod);
            TextViewBindingAdapter.setText(this.mboundView12, ViewModelLocationTitle);
            this.mboundView5.setVisibility(ViewModelShouldShowMaximunQuotaViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView6, ViewModelMaximumQuota);
        }
        // Runs only on a full refresh: the pass queued by the constructor and any pass after a
        // later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
    }
}
