/*
 * Binds the privilege promotion detail layout to an LSPrivilegePromotionDetailViewModel. Ten
 * LiveData-style sources on the view model are registered as observed slots 0 to 9. When one
 * emits, onFieldChange turns its slot into one dirty bit and a pass is scheduled. Setting the view
 * model (0x1000) or the collect-item listener (0x400), or calling invalidateAll (0x2000), also
 * sets bits. executeBindings copies and clears the bits under the instance lock, re-reads and
 * re-registers only the sources whose bits are set, then updates texts, visibilities, the image,
 * the error overlay, the footer button and the coupon collect view, each under the same mask that
 * guarded its inputs.
 */
package app.privilege.binding;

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
import androidx.lifecycle.MutableLiveData;

import app.common.text.TextBindings;
import app.common.time.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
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

public class PrivilegePromotionDetailBindingImpl extends PrivilegePromotionDetailWithCampaignBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Slots 14 to 17 are views located by id. The constructor reads slots 0 to 13 directly,
        // and slot 0 is the root container passed as bottomContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 14);
        sViewsWithIds.put(R.id.ll_description, 15);
        sViewsWithIds.put(R.id.tv_Description_Detail, 16);
        sViewsWithIds.put(R.id.tv_tac_detail, 17);
    }

    // views
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    @NonNull
    private final LinearLayout campaignStateContainer;
    @NonNull
    private final TextView campaignNameView;
    @NonNull
    private final LinearLayout collectionDetailContainer;
    @NonNull
    private final LinearLayout locationSection;
    @NonNull
    private final TextView locationTitleView;
    @NonNull
    private final TextView periodTitleView;
    @NonNull
    private final TextView couponRulePeriodView;
    /**
     * One bit per input: 1 << n for observed slot n, 0x400 for the listener, 0x1000 for the view
     * model and 0x2000 for a full refresh. The initial all-ones value is replaced with 0x2000 by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PrivilegePromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // 18 is the size of the slot array, indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PrivilegePromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 10 is the number of observed slots. It must match the cases in onFieldChange and the
        // slot ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10, (LSAppBar) bindings[14], (LSFooterActionButton) bindings[13],
                (ImageView) bindings[3], (LinearLayout) bindings[15], (RedemptionLocationView) bindings[11],
                (LSCollapsibleSection) bindings[12], (CouponCollectView) bindings[5], (LinearLayout) bindings[0],
                (TextView) bindings[16], (TextView) bindings[17]);
        // view bindings
        this.footerButton.setTag(null);
        this.imageView.setTag(null);
        this.locationView.setTag(null);
        this.collapsibleSection.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.locationTitleView = (TextView) bindings[10];
        this.locationTitleView.setTag(null);
        this.campaignStateContainer = (LinearLayout) bindings[2];
        this.campaignStateContainer.setTag(null);
        this.campaignNameView = (TextView) bindings[4];
        this.campaignNameView.setTag(null);
        this.collectionDetailContainer = (LinearLayout) bindings[6];
        this.collectionDetailContainer.setTag(null);
        this.periodTitleView = (TextView) bindings[7];
        this.periodTitleView.setTag(null);
        this.couponRulePeriodView = (TextView) bindings[8];
        this.couponRulePeriodView.setTag(null);
        this.locationSection = (LinearLayout) bindings[9];
        this.locationSection.setTag(null);
        this.couponCollectView.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Because only 0x2000 is set, every block runs, and window
        // insets are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigned, not ORed. 0x2000 is enough because every mask in executeBindings includes
            // it; for example 0x3002 covers the campaign name.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including one set by a setter since the last pass, counts as pending.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n; for example slot 4, the campaign reward, maps to 0x10. An unknown slot
        // returns false, so no pass is requested.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelNeedDisplayCollectionDetail((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCampaignName((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelCouponRulePeriod((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelRedemptionLocation((LiveData<List<RedemptionLocation>>) object, fieldId);
            case 4:
                return onChangeViewModelCampaignReward((LiveData<CampaignReward>) object, fieldId);
            case 5:
                return onChangeViewModelNeedShowFooterBtn((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelDigitalCoupon((MutableLiveData<DigitalCouponCoupon>) object, fieldId);
            case 7:
                return onChangeViewModelCampaignState((MergedResource) object, fieldId);
            case 8:
                return onChangeViewModelDigitalCampaign((MutableLiveData<DigitalCouponCampaign>) object, fieldId);
            case 9:
                return onChangeViewModelIsEnableBottomButton((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNeedDisplayCollectionDetail(MutableLiveData<Boolean> viewModelNeedDisplayCollectionDetail, int fieldId)
    {
        // fieldId 0 means the observed value itself changed. Only then is bit 0x1 set and true
        // returned, which requests a pass that refreshes the collection detail container's
        // visibility. Other field ids are ignored.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 drives only the 0x3002 block, which re-reads the campaign name and rewrites its text
     * view.
     */
    private boolean onChangeViewModelCampaignName(LiveData<String> viewModelCampaignName, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 drives only the 0x3004 block, which rewrites the coupon rule period text.
     */
    private boolean onChangeViewModelCouponRulePeriod(LiveData<String> viewModelCouponRulePeriod, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 rebinds the location list on the location view. That view's visibility follows the
     * campaign reward instead.
     */
    private boolean onChangeViewModelRedemptionLocation(LiveData<List<RedemptionLocation>> viewModelRedemptionLocation, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes the reward image, the location view's visibility and the terms section's
     * visibility. Because 0x10 is also inside 0x3550, it rebinds the coupon collect view as well.
     */
    private boolean onChangeViewModelCampaignReward(LiveData<CampaignReward> viewModelCampaignReward, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes only the footer button's visibility.
     */
    private boolean onChangeViewModelNeedShowFooterBtn(LiveData<Boolean> viewModelNeedShowFooterBtn, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 feeds only the coupon collect view, through the shared 0x3550 block.
     */
    private boolean onChangeViewModelDigitalCoupon(MutableLiveData<DigitalCouponCoupon> viewModelDigitalCoupon, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes the error overlay and the campaign state container, which both read the
     * same state value.
     */
    private boolean onChangeViewModelCampaignState(MergedResource viewModelCampaignState, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 feeds only the coupon collect view, through the shared 0x3550 block.
     */
    private boolean onChangeViewModelDigitalCampaign(MutableLiveData<DigitalCouponCampaign> viewModelDigitalCampaign, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 refreshes only whether the footer button is enabled, which is separate from its
     * visibility (0x20).
     */
    private boolean onChangeViewModelIsEnableBottomButton(LiveData<Boolean> viewModelIsEnableBottomButton, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLocationTitle = null;
        String viewModelCampaignNameGetValue = null;
        String viewModelPeriodTitle = null;
        // The listener and the view model are read once into locals, so every block of this pass
        // uses the same instances.
        View.OnClickListener collectItemListener = savedCollectItemListener;
        int viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE = 0;
        int viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE = 0;
        String viewModelCouponRulePeriodGetValue = null;
        LSPrivilegePromotionDetailViewModel viewModel = mViewModel;
        List<RedemptionLocation> viewModelRedemptionLocationGetValue = null;
        CampaignReward viewModelCampaignRewardGetValue = null;
        String campaignRewardGetValueImageURL = null;
        int viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmptyViewVISIBLEViewGONE = 0;
        int viewModelCampaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = 0;
        DigitalCouponCoupon viewModelDigitalCouponCouponLiveDataGetValue = null;
        int viewModelNeedShowFooterBtnViewVISIBLEViewGONE = 0;
        // The reward status stays 0 when the view model or its memReward is null.
        int androidViewModelMemRewardGetMemRewardStatus = 0;
        MergedState viewModelCampaignStateGetValue = null;
        DigitalCouponCampaign viewModelDigitalCampaignGetValue = null;
        boolean viewModelIsEnableBottomButtonSafeUnbox = false;

        // 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000. If none of these are set, no
        // source is read, and every write below is skipped too.
        if ((dirtyFlags & 0x37ffL) != 0)
        {

            // The period title, the location title and the channel-or-location flag come from
            // plain getters that are not observed. They refresh only when the view model is set or
            // on a full refresh.
            if ((dirtyFlags & 0x3000L) != 0)
            {
                boolean viewModelShouldShowChannelOrLocation = false;

                // With a null view model the titles stay null and the location section becomes
                // GONE.
                if (viewModel != null)
                {
                    viewModelPeriodTitle = viewModel.getPeriodTitle();
                    viewModelLocationTitle = viewModel.getLocationTitle();
                    viewModelShouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                }
                if ((dirtyFlags & 0x3000L) != 0)
                {
                    if (viewModelShouldShowChannelOrLocation)
                    {
                        dirtyFlags |= 0x8000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.shouldShowChannelOrLocation() ? View.VISIBLE : View.GONE
                viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE = (viewModelShouldShowChannelOrLocation) ? View.VISIBLE : View.GONE;
            }

            // Runs when the flag's LiveData emits or the view model changes. Re-registering slot 0
            // here keeps the observer attached to whatever LiveData the current view model holds.
            if ((dirtyFlags & 0x3001L) != 0)
            {
                LiveData<Boolean> viewModelNeedDisplayCollectionDetail = null;
                Boolean viewModelNeedDisplayCollectionDetailGetValue = null;

                if (viewModel != null)
                {
                    // read viewModel.needDisplayCollectionDetail
                    viewModelNeedDisplayCollectionDetail = viewModel.needDisplayCollectionDetail;
                }
                updateLiveDataRegistration(0, viewModelNeedDisplayCollectionDetail);

                if (viewModelNeedDisplayCollectionDetail != null)
                {
                    // read viewModel.needDisplayCollectionDetail.getValue()
                    viewModelNeedDisplayCollectionDetailGetValue = viewModelNeedDisplayCollectionDetail.getValue();
                }
                // Boolean.TRUE.equals turns a null value into false, so the collection detail
                // container is GONE until the LiveData holds true.
                boolean viewModelNeedDisplayCollectionDetail1 = Boolean.TRUE.equals(viewModelNeedDisplayCollectionDetailGetValue);
                if ((dirtyFlags & 0x3001L) != 0)
                {
                    if (viewModelNeedDisplayCollectionDetail1)
                    {
                        dirtyFlags |= 0x800000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x400000L;
                    }
                }

                // read viewModelNeedDisplayCollectionDetail ? View.VISIBLE : View.GONE
                viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE = (viewModelNeedDisplayCollectionDetail1) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x3002L) != 0)
            {
                LiveData<String> viewModelCampaignName = null;

                if (viewModel != null)
                {
                    // read viewModel.campaignName
                    viewModelCampaignName = viewModel.campaignName;
                }
                updateLiveDataRegistration(1, viewModelCampaignName);

                // A LiveData with no value yet returns null, and that null is handed to
                // TextBindings.setText as is.
                if (viewModelCampaignName != null)
                {
                    // read viewModel.campaignName.getValue()
                    viewModelCampaignNameGetValue = viewModelCampaignName.getValue();
                }
            }

            if ((dirtyFlags & 0x3004L) != 0)
            {
                LiveData<String> viewModelCouponRulePeriod = null;

                if (viewModel != null)
                {
                    // read viewModel.couponRulePeriod
                    viewModelCouponRulePeriod = viewModel.couponRulePeriod;
                }
                updateLiveDataRegistration(2, viewModelCouponRulePeriod);

                if (viewModelCouponRulePeriod != null)
                {
                    // read viewModel.couponRulePeriod.getValue()
                    viewModelCouponRulePeriodGetValue = viewModelCouponRulePeriod.getValue();
                }
            }

            if ((dirtyFlags & 0x3008L) != 0)
            {
                LiveData<List<RedemptionLocation>> viewModelRedemptionLocation = null;

                if (viewModel != null)
                {
                    // read viewModel.redemptionLocation
                    viewModelRedemptionLocation = viewModel.redemptionLocation;
                }
                updateLiveDataRegistration(3, viewModelRedemptionLocation);

                if (viewModelRedemptionLocation != null)
                {
                    // read viewModel.redemptionLocation.getValue()
                    viewModelRedemptionLocationGetValue = viewModelRedemptionLocation.getValue();
                }
            }

            // 0x3550 groups every input of CouponCollectView.bind: the reward (0x10), the digital
            // coupon (0x40), the digital campaign (0x100) and the listener (0x400), plus the view
            // model and full refresh. For example, a digital coupon emission sets 0x40, so all
            // three LiveData are re-read and the collect view is rebound with their current
            // values.
            if ((dirtyFlags & 0x3550L) != 0)
            {
                LiveData<CampaignReward> viewModelCampaignReward = null;
                LiveData<DigitalCouponCoupon> viewModelDigitalCouponCouponLiveData = null;
                LSCRMGetWalletResponse.MemReward viewModelMemReward = null;
                LiveData<DigitalCouponCampaign> viewModelDigitalCampaign = null;

                if (viewModel != null)
                {
                    // read viewModel.campaignReward
                    viewModelCampaignReward = viewModel.campaignReward;
                    // read viewModel.digitalCouponCouponLiveData
                    viewModelDigitalCouponCouponLiveData = viewModel.digitalCouponCouponLiveData;
                    // read viewModel.memReward
                    viewModelMemReward = viewModel.memReward;
                    // read viewModel.digitalCouponCampaign
                    viewModelDigitalCampaign = viewModel.digitalCouponCampaign;
                }
                // Slots 4, 6 and 8 are re-registered together. memReward is a plain field with no
                // registration, so its status is re-read only when one of the 0x3550 bits is set.
                updateLiveDataRegistration(4, viewModelCampaignReward);
                updateLiveDataRegistration(6, viewModelDigitalCouponCouponLiveData);
                updateLiveDataRegistration(8, viewModelDigitalCampaign);

                if (viewModelCampaignReward != null)
                {
                    // read viewModel.campaignReward.getValue()
                    viewModelCampaignRewardGetValue = viewModelCampaignReward.getValue();
                }
                if (viewModelDigitalCouponCouponLiveData != null)
                {
                    // read viewModel.digitalCouponCouponLiveData.getValue()
                    viewModelDigitalCouponCouponLiveDataGetValue = viewModelDigitalCouponCouponLiveData.getValue();
                }
                if (viewModelMemReward != null)
                {
                    // read viewModel.memReward.getMemRewardStatus()
                    androidViewModelMemRewardGetMemRewardStatus = viewModelMemReward.getMemRewardStatus();
                }
                if (viewModelDigitalCampaign != null)
                {
                    // read viewModel.digitalCouponCampaign.getValue()
                    viewModelDigitalCampaignGetValue = viewModelDigitalCampaign.getValue();
                }

                // Narrows the work to reward changes (0x10), a new view model or a full refresh. A
                // digital coupon or listener change alone skips the image and section updates.
                if ((dirtyFlags & 0x3010L) != 0)
                {
                    RewardMaster campaignRewardGetValueRewardMaster = null;
                    boolean campaignRewardGetValueShowRedemptionLocations = false;

                    // A null reward leaves the image URL null and showRedemptionLocations false,
                    // and the terms become null, so the location view and the terms section both
                    // end up GONE.
                    if (viewModelCampaignRewardGetValue != null)
                    {
                        campaignRewardGetValueRewardMaster = viewModelCampaignRewardGetValue.getRewardMaster();
                        campaignRewardGetValueImageURL = viewModelCampaignRewardGetValue.getImageURL();
                        campaignRewardGetValueShowRedemptionLocations = viewModelCampaignRewardGetValue.getShowRedemptionLocations();
                    }
                    if ((dirtyFlags & 0x3010L) != 0)
                    {
                        if (campaignRewardGetValueShowRedemptionLocations)
                        {
                            dirtyFlags |= 0x80000L;
                        }
                        else
                        {
                            dirtyFlags |= 0x40000L;
                        }
                    }

                    // read (viewModel.campaignReward.getValue().getRewardMaster() != null) ? (viewModel.campaignReward.getValue().getRewardMaster().terms_and_conditions) : (null)
                    String campaignRewardGetValueRewardMasterTermsAndConditions = (campaignRewardGetValueRewardMaster != null) ?
                            (campaignRewardGetValueRewardMaster.terms_and_conditions) : (null);
                    // read viewModel.campaignReward.getValue().getShowRedemptionLocations() ? View.VISIBLE : View.GONE
                    viewModelCampaignRewardShowRedemptionLocationsViewVISIBLEViewGONE = (campaignRewardGetValueShowRedemptionLocations) ? (View.VISIBLE) : (View.GONE);
                    // Null or empty terms hide the collapsible section. For example, a reward
                    // whose getRewardMaster() is null gives null terms, so the section is GONE.
                    boolean viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmpty = TextUtils.isEmpty(campaignRewardGetValueRewardMasterTermsAndConditions);
                    if ((dirtyFlags & 0x3010L) != 0)
                    {
                        if (viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmpty)
                        {
                            dirtyFlags |= 0x200000L;
                        }
                        else
                        {
                            dirtyFlags |= 0x100000L;
                        }
                    }

                    // read TextUtils.isEmpty(terms_and_conditions) ? View.GONE : View.VISIBLE
                    viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmptyViewVISIBLEViewGONE = (viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmpty) ? (View.GONE) : (View.VISIBLE);
                }
            }

            // safeUnbox turns a null Boolean into false, so the footer button stays GONE until
            // needShowFooterBtn holds true.
            if ((dirtyFlags & 0x3020L) != 0)
            {
                LiveData<Boolean> viewModelNeedShowFooterBtn = null;
                Boolean viewModelNeedShowFooterBtnGetValue = null;

                if (viewModel != null)
                {
                    // read viewModel.needShowFooterBtn
                    viewModelNeedShowFooterBtn = viewModel.needShowFooterBtn;
                }
                updateLiveDataRegistration(5, viewModelNeedShowFooterBtn);

                if (viewModelNeedShowFooterBtn != null)
                {
                    // read viewModel.needShowFooterBtn.getValue()
                    viewModelNeedShowFooterBtnGetValue = viewModelNeedShowFooterBtn.getValue();
                }
                // read safeUnbox(viewModel.needShowFooterBtn.getValue())
                boolean viewModelNeedShowFooterBtnGetValueViewModelNeedShowFooterBtnGetValueSafeUnboxViewModelNeedShowFooterBtnGetValueBooleanFalseViewModelNeedShowFooterBtnFalse
                        = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedShowFooterBtnGetValue);

                if ((dirtyFlags & 0x3020L) != 0)
                {
                    if (viewModelNeedShowFooterBtnGetValueViewModelNeedShowFooterBtnGetValueSafeUnboxViewModelNeedShowFooterBtnGetValueBooleanFalseViewModelNeedShowFooterBtnFalse)
                    {
                        dirtyFlags |= 0x20000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // read safeUnbox(viewModel.needShowFooterBtn.getValue()) ? View.VISIBLE : View.GONE
                viewModelNeedShowFooterBtnViewVISIBLEViewGONE = (viewModelNeedShowFooterBtnGetValueViewModelNeedShowFooterBtnGetValueSafeUnboxViewModelNeedShowFooterBtnGetValueBooleanFalseViewModelNeedShowFooterBtnFalse) ?
                        (View.VISIBLE) : (View.GONE);
            }

            // The state value is cast to MergedState. If the view model or the resource is null,
            // the overlay and the container receive null.
            if ((dirtyFlags & 0x3080L) != 0)
            {
                MergedResource viewModelCampaignState = null;

                if (viewModel != null)
                {
                    // read viewModel.campaignState
                    viewModelCampaignState = viewModel.campaignState;
                }
                updateLiveDataRegistration(7, viewModelCampaignState);

                if (viewModelCampaignState != null)
                {
                    // read viewModel.campaignState.getValue()
                    viewModelCampaignStateGetValue = (MergedState) viewModelCampaignState.getValue();
                }
            }

            // A null or unset value unboxes to false, so the footer button is disabled until
            // isEnableBottomButton holds true.
            if ((dirtyFlags & 0x3200L) != 0)
            {
                LiveData<Boolean> viewModelIsEnableBottomButton = null;
                Boolean viewModelIsEnableBottomButtonGetValue = null;

                if (viewModel != null)
                {
                    // read viewModel.isEnableBottomButton
                    viewModelIsEnableBottomButton = viewModel.isEnableBottomButton;
                }
                updateLiveDataRegistration(9, viewModelIsEnableBottomButton);

                if (viewModelIsEnableBottomButton != null)
                {
                    // read viewModel.isEnableBottomButton.getValue()
                    viewModelIsEnableBottomButtonGetValue = viewModelIsEnableBottomButton.getValue();
                }
                // read safeUnbox(viewModel.isEnableBottomButton.getValue())
                viewModelIsEnableBottomButtonSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableBottomButtonGetValue);
            }
        }

        // Each write uses the same mask that guarded the computation of its value, so a view is
        // touched only when one of its inputs changed in this pass.
        if ((dirtyFlags & 0x3020L) != 0)
        {
            this.footerButton.setVisibility(viewModelNeedShowFooterBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0)
        {
            this.footerButton.setFooterButtonEnabled(viewModelIsEnableBottomButtonSafeUnbox);
        }
        // The image, the location view's visibility and the terms section's visibility share
        // 0x3010, because all three derive from the campaign reward.
        if ((dirtyFlags & 0x3010L) != 0)
        {
            ViewBindings.loadImageSimple(this.imageView, campaignRewardGetValueImageURL);
            this.locationView.setVisibility(viewModelCampaignRewardShowRedemptionLocationsViewVISIBLEViewGONE);
            this.collapsibleSection.setVisibility(viewModelCampaignRewardRewardMasterTermsAndConditionsIsEmptyViewVISIBLEViewGONE);
        }
        // The location list follows 0x8, while the location view's visibility follows 0x10, so the
        // two change independently.
        if ((dirtyFlags & 0x3008L) != 0)
        {
            RedemptionLocationView.setRedemptionLocations(this.locationView, viewModelRedemptionLocationGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0)
        {
            LSErrorReloadOverlay.setState(this.errorOverlay, viewModelCampaignStateGetValue, null);
            ViewBindings.updateVisibility(this.campaignStateContainer, viewModelCampaignStateGetValue);
        }
        // Titles and the location section are guarded only by view model or full refresh (0x3000),
        // matching their unobserved getters.
        if ((dirtyFlags & 0x3000L) != 0)
        {
            TextBindings.setText(this.locationTitleView, viewModelLocationTitle);
            TextBindings.setText(this.periodTitleView, viewModelPeriodTitle);
            this.locationSection.setVisibility(viewModelShouldShowChannelOrLocationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0)
        {
            TextBindings.setText(this.campaignNameView, viewModelCampaignNameGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0)
        {
            this.collectionDetailContainer.setVisibility(viewModelNeedDisplayCollectionDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0)
        {
            TextBindings.setText(this.couponRulePeriodView, viewModelCouponRulePeriodGetValue);
        }
        if ((dirtyFlags & 0x3550L) != 0)
        {
            // The listener is null until setOnCollectItemListener is called, and the reward status
            // is 0 when memReward is null.
            CouponCollectView.bind(this.couponCollectView, androidViewModelMemRewardGetMemRewardStatus, collectItemListener,
                    viewModelDigitalCampaignGetValue, viewModelDigitalCouponCouponLiveDataGetValue, viewModelCampaignRewardGetValue);
        }
        if ((dirtyFlags & 0x2000L) != 0)
        {
            // Applied only on a full refresh, meaning the first pass after construction or an
            // explicit invalidateAll.
            WindowInsetsFrameLayout.applyInsets(this.bottomContainer, this.appBar, null);
        }
    }

    @Override
    public void setOnCollectItemListener(View.OnClickListener onCollectItemListener)
    {
        // The listener is stored before bit 0x400 is set. 0x400 appears only in the 0x3550 mask,
        // so a new listener rebinds only the coupon collect view.
        this.savedCollectItemListener = onCollectItemListener;
        synchronized (this)
        {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of property 130, then schedules the pass that hands the listener to
        // the collect view.
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // data binding variable ids
        if (130 == variableId)
        {
            setOnCollectItemListener((View.OnClickListener) variable);
        }
        else if (113 == variableId)
        {
            setMemRewardID((String) variable);
        }
        else
        {
            // Any id other than 130, 113 or 220 returns false, reporting that the variable is not
            // part of this layout.
            if (220 != variableId)
            {
                return false;
            }
            setViewModel((LSPrivilegePromotionDetailViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(LSPrivilegePromotionDetailViewModel viewModel)
    {
        // 0x1000 is in every mask, so the next pass re-reads every source and moves all ten
        // registrations to the new model's LiveData. A null model yields null texts, GONE sections
        // and a hidden, disabled footer button.
        this.mViewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    public void setMemRewardID(String memRewardID)
    {
        // Only stores the value. No dirty bit is set and no pass is requested.
        this.mMemRewardID = memRewardID;
    }
}
