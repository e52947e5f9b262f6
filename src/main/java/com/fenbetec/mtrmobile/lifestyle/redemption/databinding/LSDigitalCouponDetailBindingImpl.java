/*
 * Binds a digital-coupon detail layout to a LSDigitalCouponDetailViewModel and to a separate
 * coupon name string. Setters and four observed LiveData values each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, reads only the
 * view-model values the bits call for, and writes texts, images, codes and visibilities into the
 * views. The view model's plain getters are read only when the model itself changes or everything
 * is invalidated, while each LiveData value is re-read on its own change bit. Higher bits of the
 * snapshot record which side of each condition was taken, so later steps can depend on earlier
 * ones.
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
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

import bindingadapters.TextBindingAdapter;

import java.util.List;

import barcode.ViewBindings;

/**
 * Holds the concrete views that have no field in the parent binding (the mboundView fields) and
 * the dirty-bit state that drives executeBindings.
 */
public class LSDigitalCouponDetailBindingImpl extends LSDigitalCouponDetailBinding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots 27 to 39 of the bindings array, so mapBindings can place
        // views that have an id but no binding expression; the lower slots are found through their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 27);
        sViewsWithIds.put(R.id.ll_info, 28);
        sViewsWithIds.put(R.id.ll_status_Used, 29);
        sViewsWithIds.put(R.id.ll_status_Other, 30);
        sViewsWithIds.put(R.id.tv_dc_tips_msg, 31);
        sViewsWithIds.put(R.id.ll_promotion_code, 32);
        sViewsWithIds.put(R.id.tv_CodeTitle, 33);
        sViewsWithIds.put(R.id.iv_copyIcon, 34);
        sViewsWithIds.put(R.id.ll_qrcode, 35);
        sViewsWithIds.put(R.id.ll_redemption_detail, 36);
        sViewsWithIds.put(R.id.tv_Description_Detail, 37);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 38);
        sViewsWithIds.put(R.id.tv_tac_detail, 39);
    }
    /**
     * Views reached only through binding expressions; each number is the view's slot in the
     * bindings array, e.g. mboundView12 comes from bindings[12].
     */
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final RedemptionLocationView mboundView12;
    @NonNull
    private final View mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final View mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final View mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final View mboundView25;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LSCollapsibleSection mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    /**
     * mapBindings walks root and fills a 40-slot array, one slot per bound or id-mapped view,
     * before the private constructor unpacks it.
     */
    public LSDigitalCouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LSDigitalCouponDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the count of observed local fields, matching LiveData registration
        // indices 0 to 3 used by executeBindings and onFieldChange; each slot cast must match the
        // view type in the layout or a ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[27]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[34]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[38]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout tag that was used to find each bound view, now that the view is held
        // in a field.
        this.btnFooterButton.setTag(null);
        this.dcCollectionTime.setTag(null);
        this.ivItemImage.setTag(null);
        this.ivQrcode.setTag(null);
        this.llStatusActive.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rootLayout.setTag(null);
        this.tvDcTipsTitle.setTag(null);
        this.tvQrcodeDescription.setTag(null);
        this.tvTheCode.setTag(null);
        // setRootTag links this binding to root so it can be looked up from the view;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit and replaces any pending bits. It is part of
                // every mask tested in executeBindings (0x6f, 0x60, 0x61, 0x62, 0x64, 0x68, 0x50),
                // so the next pass refreshes every view. It is also the only bit that writes the
                // two fixed status strings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any change bit is waiting for executeBindings, which zeroes
        // mDirtyFlags at the start of its pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 30 is couponName and 205 is viewModel, the same ids each
        // setter passes to notifyPropertyChanged. Any other id returns false, and a non-null value
        // of the wrong type for a known id fails the cast.
        if (30 == variableId) {
            setCouponName((String) variable);
        }
        else if (205 == variableId) {
            setViewModel((LSDigitalCouponDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponName(@Nullable String CouponName) {
        this.mCouponName = CouponName;
        synchronized(this) {
            // 0x10 marks only the coupon name, so the next pass redraws only mboundView2 (mask
            // 0x50) and skips the view-model block guarded by 0x6f.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LSDigitalCouponDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks a new view model and belongs to every 0x6x mask, so all model-derived
            // views are redrawn. The LiveData registrations are re-pointed at the new model's
            // objects, index 1 only when the reward status is not 2.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes. localFieldId is the index given to
        // updateLiveDataRegistration: 0 is displayExpiredDate, 1 needDisplayCollectionDetail, 2
        // isRedeemed and 3 needShowFooterBtn. Returning true asks the base class to rebind, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayExpiredDate((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNeedDisplayCollectionDetail((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsRedeemed((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelNeedShowFooterBtn((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for fieldId 0, the id for a change of the whole value. Bit
     * 0x1 feeds the 0x61 masks, which redraw only mboundView24's expiry text.
     */
    private boolean onChangeViewModelDisplayExpiredDate(LiveData ViewModelDisplayExpiredDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0x62 masks, which recompute memReward status handling and mboundView25's
     * visibility.
     */
    private boolean onChangeViewModelNeedDisplayCollectionDetail(LiveData ViewModelNeedDisplayCollectionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0x64 masks, which recompute only the footer button's enabled state.
     */
    private boolean onChangeViewModelIsRedeemed(LiveData ViewModelIsRedeemed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x68 masks, which recompute only the footer button's visibility.
     */
    private boolean onChangeViewModelNeedShowFooterBtn(LiveData ViewModelNeedShowFooterBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1 to 0x8 are the four LiveData values, 0x10 is couponName, 0x20 is viewModel and
        // 0x40 is invalidate-all. Bits from 0x80 upward are set during this pass to record which
        // branch each condition took.
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter or LiveData change that arrives
        // mid-pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one model reference and one
        // name.
        java.lang.String couponName = mCouponName;
        LSDigitalCouponDetailViewModel viewModel = mViewModel;
        // These defaults apply when the view model or a nested object is null: null texts, code
        // type 0, status 0 and false flags. Visibility ints start at 0, which is View.VISIBLE.
        java.lang.String viewModelPeriodTitle = null;
        java.lang.String viewModelPeriodSectionTitle = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelPromotionCode = null;
        java.lang.String viewModelPriceLabel = null;
        java.lang.String viewModelQrCodeDescription = null;
        java.lang.String viewModelLocationTitle = null;
        java.lang.String viewModelRewardStatus = null;
        java.lang.String viewModelRedeemLocId = null;
        java.lang.String viewModelHowToCollectOrUseSessionTitle = null;
        java.lang.String viewModelCouponCouponCode = null;
        java.lang.String viewModelCampaignRewardImageURL = null;
        java.lang.String viewModelDisplayExpiredDateGetValue = null;
        List<RedemptionLocation> viewModelCampaignRewardAllRedemptionLocations = null;
        LSCRMGetWalletResponse.MemReward viewModelMemReward = null;
        int viewModelCampaignCouponCodeType = 0;
        int viewModelMemRewardMemRewardStatus = 0;
        boolean viewModelHideCollection = false;
        boolean viewModelIsDynamicDigitalCoupon = false;
        boolean viewModelIsRedeemedInverse = false;
        boolean viewModelMemRewardIsNull = false;
        boolean viewModelMemRewardStatusNotTwo = false;
        int viewModelShouldShowStatusVisibility = 0;
        int viewModelShouldShowChannelOrLocationVisibility = 0;
        int viewModelShouldShowHowToCollectVisibility = 0;
        int viewModelShouldShowQrCodeDescriptionVisibility = 0;
        int viewModelIsRedeemOnAppVisibility = 0;
        int viewModelCampaignRewardIsPointRedemptionVisibility = 0;
        int viewModelHideCollectionVisibility = 0;
        int viewModelNeedShowFooterBtnVisibility = 0;

        // 0x6f covers every input bit except couponName (0x10), so a change to the name alone
        // skips all view-model work.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Plain getters and public fields on the view model are not observed. They are re-read
            // only when the model is replaced or everything is invalidated (0x60), not when a
            // LiveData changes.
            if ((dirtyFlags & 0x60L) != 0) {
                DigitalCouponCoupon viewModelCoupon = null;
                DigitalCouponCampaign viewModelCampaign = null;
                CampaignReward viewModelCampaignReward = null;
                boolean viewModelShouldShowStatus = false;
                boolean viewModelShouldShowChannelOrLocation = false;
                boolean viewModelShouldShowHowToCollect = false;
                boolean viewModelShouldShowQrCodeDescription = false;
                boolean viewModelIsRedeemOnApp = false;
                boolean viewModelCampaignRewardIsPointRedemption = false;

                // With a null view model every flag stays false, so each should-show view becomes
                // GONE. The exception is hideCollection, whose false default makes its views
                // VISIBLE.
                if (viewModel != null) {
                    viewModelPeriodTitle = viewModel.getPeriodTitle();
                    viewModelPeriodSectionTitle = viewModel.getPeriodSectionTitle();
                    viewModelHideCollection = viewModel.hideCollection();
                    viewModelCoupon = viewModel.coupon;
                    viewModelShouldShowStatus = viewModel.shouldShowStatus();
                    viewModelCampaign = viewModel.campaign;
                    viewModelTime = viewModel.getTime();
                    viewModelPromotionCode = viewModel.getPromotionCode();
                    viewModelPriceLabel = viewModel.getPriceLabel();
                    viewModelQrCodeDescription = viewModel.getQrCodeDescription();
                    viewModelCampaignReward = viewModel.campaignReward;
                    viewModelLocationTitle = viewModel.getLocationTitle();
                    viewModelShouldShowChannelOrLocation = viewModel.shouldShowChannelOrLocation();
                    viewModelShouldShowHowToCollect = viewModel.shouldShowHowToCollect();
                    viewModelRewardStatus = viewModel.getRewardStatus();
                    viewModelShouldShowQrCodeDescription = viewModel.shouldShowQrCodeDescription();
                    viewModelRedeemLocId = viewModel.redeemLocId;
                    viewModelIsRedeemOnApp = viewModel.isRedeemOnApp;
                    viewModelIsDynamicDigitalCoupon = viewModel.isDynamicDigitalCoupon();
                    viewModelHowToCollectOrUseSessionTitle = viewModel.getHowToCollectOrUseSessionTitle();
                }
                // Records which branch each flag took as a bit in the local snapshot, e.g.
                // 0x40000000 for hidden collection and 0x20000000 otherwise; the view values
                // themselves come from the ternaries below.
                if((dirtyFlags & 0x260L) != 0) {
                    if(viewModelHideCollection) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShouldShowStatus) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShouldShowChannelOrLocation) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShouldShowHowToCollect) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShouldShowQrCodeDescription) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelIsRedeemOnApp) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // hideCollection is the only inverted mapping: true hides mboundView13 and
                // mboundView5. The other flags show their view when true.
                viewModelHideCollectionVisibility = viewModelHideCollection ? View.GONE : View.VISIBLE;
                viewModelShouldShowStatusVisibility = viewModelShouldShowStatus ? View.VISIBLE : View.GONE;
                viewModelShouldShowChannelOrLocationVisibility = viewModelShouldShowChannelOrLocation ? View.VISIBLE : View.GONE;
                viewModelShouldShowHowToCollectVisibility = viewModelShouldShowHowToCollect ? View.VISIBLE : View.GONE;
                viewModelShouldShowQrCodeDescriptionVisibility = viewModelShouldShowQrCodeDescription ? View.VISIBLE : View.GONE;
                viewModelIsRedeemOnAppVisibility = viewModelIsRedeemOnApp ? View.VISIBLE : View.GONE;

                // A missing coupon or campaign leaves the code null and the code type 0. Both are
                // still passed to renderCodeByType and to the two code text views.
                if (viewModelCoupon != null) {
                    viewModelCouponCouponCode = viewModelCoupon.couponCode;
                }
                if (viewModelCampaign != null) {
                    viewModelCampaignCouponCodeType = viewModelCampaign.couponCodeType;
                }
                // A missing campaign reward leaves the image URL and location list null and point
                // redemption false, which hides mboundView4.
                if (viewModelCampaignReward != null) {
                    viewModelCampaignRewardImageURL = viewModelCampaignReward.getImageURL();
                    viewModelCampaignRewardIsPointRedemption = viewModelCampaignReward.is_point_redemption;
                    viewModelCampaignRewardAllRedemptionLocations = viewModelCampaignReward.getAllRedemptionLocations();
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelCampaignRewardIsPointRedemption) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                viewModelCampaignRewardIsPointRedemptionVisibility = viewModelCampaignRewardIsPointRedemption ? View.VISIBLE : View.GONE;
            }
            // Runs on a new model, full invalidation or an expiry change (0x61). Re-registering
            // index 0 moves the observer to the current model's LiveData, and a null LiveData or
            // null value gives null text for mboundView24.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelDisplayExpiredDate = null;

                if (viewModel != null) {
                    viewModelDisplayExpiredDate = viewModel.displayExpiredDate;
                }
                updateLiveDataRegistration(0, viewModelDisplayExpiredDate);

                if (viewModelDisplayExpiredDate != null) {
                    viewModelDisplayExpiredDateGetValue = (java.lang.String) viewModelDisplayExpiredDate.getValue();
                }
            }
            // Runs on 0x64; a null LiveData or a null value counts as not redeemed.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelIsRedeemed = null;
                java.lang.Boolean viewModelIsRedeemedGetValue = null;

                if (viewModel != null) {
                    viewModelIsRedeemed = viewModel.isRedeemed;
                }
                updateLiveDataRegistration(2, viewModelIsRedeemed);

                if (viewModelIsRedeemed != null) {
                    viewModelIsRedeemedGetValue = (java.lang.Boolean) viewModelIsRedeemed.getValue();
                }
                // the footer button is enabled only while the coupon is not redeemed
                viewModelIsRedeemedInverse = !(viewModelIsRedeemedGetValue != null ? viewModelIsRedeemedGetValue.booleanValue() : false);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelNeedShowFooterBtn = null;

                if (viewModel != null) {
                    viewModelNeedShowFooterBtn = viewModel.needShowFooterBtn;
                }
                updateLiveDataRegistration(3, viewModelNeedShowFooterBtn);

                // safeUnbox turns a null LiveData or null value into false, so the footer button
                // stays GONE until needShowFooterBtn holds true.
                boolean viewModelNeedShowFooterBtnGetValue = ViewDataBinding.safeUnbox(viewModelNeedShowFooterBtn != null ? (java.lang.Boolean) viewModelNeedShowFooterBtn.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelNeedShowFooterBtnGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                viewModelNeedShowFooterBtnVisibility = viewModelNeedShowFooterBtnGetValue ? View.VISIBLE : View.GONE;
            }
            // Runs on a new model, full invalidation or a needDisplayCollectionDetail change
            // (0x62). memReward is read here because it feeds the collection-detail rule below.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelMemReward = viewModel.memReward;
                }
                // The null test and its branch bits are taken only when the model changed (0x60).
                // Bit 0x8000000 marks a present memReward and gates the status-4 test below.
                if((dirtyFlags & 0x60L) != 0) {
                    viewModelMemRewardIsNull = viewModelMemReward == null;
                    if((dirtyFlags & 0x60L) != 0) {
                        if(viewModelMemRewardIsNull) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                }

                if (viewModelMemReward != null) {
                    viewModelMemRewardMemRewardStatus = viewModelMemReward.getMemRewardStatus();
                }

                // With no memReward the status stays 0, so the not-two test is true and the
                // collection-detail LiveData is still consulted. Bit 0x4000000 marks not-two, and
                // 0x2000000 marks status 2.
                viewModelMemRewardStatusNotTwo = viewModelMemRewardMemRewardStatus != 2;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelMemRewardStatusNotTwo) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
        }
        boolean viewModelMemRewardStatusIsFour = false;

        // Only a present memReward (bit 0x8000000) reaches this test. Status 4 sets 0x400; any
        // other status sets 0x200, which triggers the hideCollection read further down.
        if ((dirtyFlags & 0x8000000L) != 0) {

                viewModelMemRewardStatusIsFour = viewModelMemRewardMemRewardStatus == 4;
            if((dirtyFlags & 0x8000000L) != 0) {
                if(viewModelMemRewardStatusIsFour) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        boolean viewModelNeedDisplayCollectionDetailIsTrue = false;

        // The collection-detail LiveData is read, and its registration index 1 refreshed, only
        // when the status is not 2. Boolean.TRUE.equals turns a null LiveData or null value into
        // false.
        if ((dirtyFlags & 0x4000000L) != 0) {
                LiveData viewModelNeedDisplayCollectionDetail = null;

                if (viewModel != null) {
                    viewModelNeedDisplayCollectionDetail = viewModel.needDisplayCollectionDetail;
                }
                updateLiveDataRegistration(1, viewModelNeedDisplayCollectionDetail);

                java.lang.Boolean viewModelNeedDisplayCollectionDetailGetValue = viewModelNeedDisplayCollectionDetail != null ? (java.lang.Boolean) viewModelNeedDisplayCollectionDetail.getValue() : null;
                viewModelNeedDisplayCollectionDetailIsTrue = java.lang.Boolean.TRUE.equals(viewModelNeedDisplayCollectionDetailGetValue);
        }
        int viewModelNeedDisplayCollectionDetailVisibility = 0;

        // Status 2 forces GONE whatever the LiveData holds. Example: status 3 with true gives
        // VISIBLE, status 2 with true gives GONE, and no memReward with a null value gives GONE.
        if ((dirtyFlags & 0x62L) != 0) {

                if (!viewModelMemRewardStatusNotTwo) {
                    viewModelNeedDisplayCollectionDetailIsTrue = false;
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelNeedDisplayCollectionDetailIsTrue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                viewModelNeedDisplayCollectionDetailVisibility = viewModelNeedDisplayCollectionDetailIsTrue ? View.VISIBLE : View.GONE;
        }
        // Reached only for a present memReward whose status is not 4 (bit 0x200). It recomputes
        // hideCollectionVisibility from a fresh hideCollection() call for the fallback rule below.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    viewModelHideCollection = viewModel.hideCollection();
                }
            if((dirtyFlags & 0x260L) != 0) {
                if(viewModelHideCollection) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                viewModelHideCollectionVisibility = viewModelHideCollection ? View.GONE : View.VISIBLE;
        }
        // For a present memReward, status 4 gives GONE and other statuses fall back to the
        // hideCollection visibility. Without bit 0x8000000 the value is 0, which is View.VISIBLE.
        int viewModelMemRewardStatusIsFourVisibility = (dirtyFlags & 0x8000000L) != 0 ? (viewModelMemRewardStatusIsFour ? View.GONE : viewModelHideCollectionVisibility) : 0;
        int viewModelMemRewardIsNullVisibility = 0;

        if ((dirtyFlags & 0x60L) != 0) {
                // This visibility is shared by dcCollectionTime and mboundView8: no memReward
                // gives VISIBLE, otherwise the status rule above applies. Example: status 4 gives
                // GONE, and status 1 gives VISIBLE when hideCollection is false and GONE when it
                // is true.
                viewModelMemRewardIsNullVisibility = viewModelMemRewardIsNull ? View.VISIBLE : viewModelMemRewardStatusIsFourVisibility;
        }

        // Each view write uses the same mask that computed its value, so a LiveData change touches
        // only its own views.
        if ((dirtyFlags & 0x64L) != 0) {
            this.btnFooterButton.setFooterButtonEnabled(viewModelIsRedeemedInverse);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.btnFooterButton.setVisibility(viewModelNeedShowFooterBtnVisibility);
        }
        // All values taken from the view model's plain getters and fields are written here.
        // mboundView21 and mboundView22 both show the coupon code, and mboundView10 and
        // mboundView12 share the channel-or-location visibility.
        if ((dirtyFlags & 0x60L) != 0) {
            TextBindingAdapter.setText(this.dcCollectionTime, viewModelTime);
            this.dcCollectionTime.setVisibility(viewModelMemRewardIsNullVisibility);
            ViewBindings.loadImage(this.ivItemImage, viewModelCampaignRewardImageURL);
            CouponCollectView.renderCodeByType(this.ivQrcode, viewModelCampaignCouponCodeType, viewModelCouponCouponCode);
            this.llStatusActive.setVisibility(viewModelShouldShowStatusVisibility);
            this.mboundView10.setVisibility(viewModelShouldShowChannelOrLocationVisibility);
            TextBindingAdapter.setText(this.mboundView11, viewModelLocationTitle);
            this.mboundView12.setVisibility(viewModelShouldShowChannelOrLocationVisibility);
            // RedemptionLocationView gets the location list, redeemLocId, memReward and the
            // dynamic-coupon flag together; each may be null or false when the model or reward is
            // missing.
            RedemptionLocationView.setRedemptionLocations(this.mboundView12, viewModelCampaignRewardAllRedemptionLocations, viewModelRedeemLocId, viewModelMemReward, viewModelIsDynamicDigitalCoupon);
            this.mboundView13.setVisibility(viewModelHideCollectionVisibility);
            this.mboundView16.setVisibility(viewModelIsRedeemOnAppVisibility);
            TextBindingAdapter.setText(this.mboundView21, viewModelCouponCouponCode);
            TextBindingAdapter.setText(this.mboundView22, viewModelCouponCouponCode);
            this.mboundView23.setVisibility(viewModelShouldShowHowToCollectVisibility);
            TextBindingAdapter.setText(this.mboundView3, viewModelPriceLabel);
            this.mboundView4.setVisibility(viewModelCampaignRewardIsPointRedemptionVisibility);
            this.mboundView5.setVisibility(viewModelHideCollectionVisibility);
            LSCollapsibleSection.applyTitle(this.mboundView5, viewModelPeriodSectionTitle);
            TextBindingAdapter.setText(this.mboundView7, viewModelRewardStatus);
            TextBindingAdapter.setText(this.mboundView8, viewModelPeriodTitle);
            this.mboundView8.setVisibility(viewModelMemRewardIsNullVisibility);
            this.tvDcTipsTitle.setVisibility(viewModelShouldShowHowToCollectVisibility);
            LSCollapsibleSection.applyTitle(this.tvDcTipsTitle, viewModelHowToCollectOrUseSessionTitle);
            this.tvQrcodeDescription.setVisibility(viewModelShouldShowQrCodeDescriptionVisibility);
            // tvQrcodeDescription is set directly with setText, unlike the other text views, which
            // go through TextBindingAdapter.
            this.tvQrcodeDescription.setText(viewModelQrCodeDescription);
            TextBindingAdapter.setText(this.tvTheCode, viewModelPromotionCode);
        }
        // These fixed resource strings depend on no variable, so they are written only on a full
        // invalidation (0x40), such as the first pass after construction.
        if ((dirtyFlags & 0x40L) != 0) {
            TextBindingAdapter.setText(this.mboundView14, this.mboundView14.getResources()
                .getString(R.string.REWARD_STATUS_2));
            TextBindingAdapter.setText(this.mboundView15, this.mboundView15.getResources()
                .getString(R.string.REWARD_STATUS_3));
        }
        // 0x50 is couponName or invalidate-all. The name is independent of the view model, so it
        // may be set before or without one.
        if ((dirtyFlags & 0x50L) != 0) {
            TextBindingAdapter.setText(this.mboundView2, couponName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextBindingAdapter.setText(this.mboundView24, viewModelDisplayExpiredDateGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // mboundView25's visibility is the combined rule computed above from the memReward
            // status and the collection-detail LiveData.
            this.mboundView25.setVisibility(viewModelNeedDisplayCollectionDetailVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x40.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
