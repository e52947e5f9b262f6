/*
 * Fills a merchant offer redemption screen from a MerchantOfferViewModel whose bookmarkFlag, offer
 * and redeemable fields are LiveData. The offer supplies the image, title, date, location, details
 * and terms; redeemable shows or hides the badge and location; bookmarkFlag shows or hides the
 * terms section. setData marks every group dirty and requests a rebind. executeBindings reads only
 * the dirty groups and registers each LiveData as an observed field, so later value changes return
 * through onFieldChange, set that group's bit and cause another pass. Changes are observed only
 * once a lifecycle owner is set, and both included bindings run at the end of each pass.
 */
package app.binding.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.button.BottomButtonBinding;
import app.binding.overlay.TncCollapsibleSectionBinding;
import app.image.ImageBindingAdapter;
import app.mall.MerchantOfferViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class RedemptionDetailBinding extends ActionBarLayoutBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The five views below have no field in the base class, so they are held privately here.
     */
    @NonNull
    private final TextView tvDate;
    @NonNull
    private final TextView tvBadge;
    @NonNull
    private final TextView tvLocation;
    @NonNull
    private final TextView tvDetails;
    @NonNull
    private final LinearLayout llDetails;
    // dirty bits: 0x61 bookmarkFlag, 0x64 offer, 0x70 redeemable, 0x40 invalidate all
    private long mDirtyFlags = -1L;
    static {
        // Sized to the twelve binding slots. Each setIncludes call names the slot of the view that
        // holds the include: the bottom button layout sits under slot 0 and lands in slot 9, and
        // the terms section sits under slot 1 and lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        RedemptionDetailBinding.sIncludes.setIncludes(0, new String[]{"v3_layout_bottom_button"}, new int[]{9}, new int[]{R.layout.v3_layout_bottom_button});
        RedemptionDetailBinding.sIncludes.setIncludes(1, new String[]{"v3_layout_tnc_collapsible_section"}, new int[]{8}, new int[]{R.layout.v3_layout_tnc_collapsible_section});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are found by id; the other slots come from binding tags.
        sViewsWithIds.put(R.id.appBar,10);
        sViewsWithIds.put(R.id.llRedemptionInfo,11);
    }

    public RedemptionDetailBinding (@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RedemptionDetailBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the ids 0 to 4 handled by onFieldChange: bookmarkFlag,
        // bottom button, offer, terms section and redeemable.
        super(bindingComponent, root, 5
                , (MTRActionBar) bindings[10]
                , (BottomButtonBinding) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (LinearLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TncCollapsibleSectionBinding) bindings[8]
                );
        // Makes the included binding route its rebind requests through this one; the terms section
        // gets the same treatment below.
        setContainedBinding(this.bottomButton);
        this.image.setTag(null);
        // llDetails, in slot 1, is the parent of the included terms section.
        this.llDetails = (LinearLayout) bindings[1];
        this.llDetails.setTag(null);
        tvDate = (android.widget.TextView) bindings[4];
        tvDate.setTag(null);
        tvBadge = (android.widget.TextView) bindings[5];
        tvBadge.setTag(null);
        tvLocation = (android.widget.TextView) bindings[6];
        tvLocation.setTag(null);
        tvDetails = (android.widget.TextView) bindings[7];
        tvDetails.setTag(null);
        this.contentLayout.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every group mask (0x61, 0x64, 0x70), so one full pass
                // refreshes all three groups; for example, 0x40 & 0x64 is 0x40, not zero.
                mDirtyFlags = 0x40L;
        }
        // The included layouts keep their own dirty flags, so they must be invalidated separately.
        tncSection.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either included binding also counts, because this binding's pass runs
        // them.
        if (tncSection.hasPendingBindings()) {
            return true;
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the included bindings observe their LiveData with the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        tncSection.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onBottomButtonChanged(BottomButtonBinding BottomButtonBinding, int fieldId) {
        // Only field id 0, a change of the whole object, marks the bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onTncChanged(TncCollapsibleSectionBinding TncCollapsibleSectionBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onVisibilityChanged(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        // A LiveData value change arrives as field id 0; it sets 0x1, which the bookmarkFlag mask
        // 0x61 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOfferChanged(MutableLiveData<MTRMallMerchantOffer> MutableLiveData, int fieldId) {
        // Sets 0x4, which the offer mask 0x64 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRedemptionFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Sets 0x10, which the redeemable mask 0x70 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Id 220 is the one setData announces; any other id returns false without storing
            // anything.
            case 220: {
                setData((MerchantOfferViewModel) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setData(@Nullable MerchantOfferViewModel data) {
        this.data = data;
        synchronized(this) {
            // 0x20 lies in all three group masks because a new model replaces every LiveData
            // source at once.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given at registration, so 0, 2 and 4 match the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onBottomButtonChanged((BottomButtonBinding) object, fieldId);
            case 2 :
                return onOfferChanged((MutableLiveData<MTRMallMerchantOffer>) object, fieldId);
            case 3 :
                return onTncChanged((TncCollapsibleSectionBinding) object, fieldId);
            case 4 :
                return onRedemptionFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataVisibilityGetValueBoolean = false;
        java.lang.Boolean dataVisibilityGetValue = null;
        int offerVisible = 0;
        androidx.lifecycle.MutableLiveData<Boolean> visibility = null;
        java.lang.String dataOfferGetValueRedemptionLocation = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig> dataOfferGetValueLinkConfigs = null;
        java.lang.String dataOfferGetValueDetails = null;
        androidx.lifecycle.LiveData<Boolean> redemptionFlag = null;
        java.lang.String dataOfferGetValueTitle = null;
        java.lang.Boolean redemptionFlagGetValue = null;
        int redemptionFlagInt1 = 0;
        java.lang.String dataOfferGetValueTermsAndConditions = null;
        java.lang.String dataOfferGetValueDate = null;
        androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer> offer = null;
        java.lang.String dataOfferGetValueImageURL = null;
        int dataVisibilityGetValueInt1 = 0;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer dataOfferGetValue = null;
        boolean redemptionFlagSafeUnboxRedemptionFlagGetValue = false;
        boolean dataOfferGetValueDateIsEmpty = false;
        // Read once. When it is null, every group below keeps its defaults: the date, badge,
        // location and terms section are hidden and null text is passed on.
        MerchantOfferViewModel data = this.data;

        // 0x75 is the union of the three group masks 0x61, 0x64 and 0x70.
        if ((dirtyFlags & 0x75L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.bookmarkFlag
                        visibility = data.bookmarkFlag;
                    }
                    // Re-points observation to the current source, or drops it when the source is
                    // null, so an old model's LiveData no longer triggers passes.
                    updateLiveDataRegistration(0, visibility);


                    if (visibility != null) {
                        // read data.bookmarkFlag.getValue()
                        dataVisibilityGetValue = visibility.getValue();
                    }


                    // Comparing with TRUE maps a null value to false, so an unset flag hides the
                    // section.
                    dataVisibilityGetValueBoolean = java.lang.Boolean.TRUE.equals(dataVisibilityGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(dataVisibilityGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // data.bookmarkFlag.getValue() ? View.VISIBLE : View.GONE
                    dataVisibilityGetValueInt1 = ((dataVisibilityGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        // read data.offer
                        offer = data.offer;
                    }
                    // Same registration as above, using slot 2.
                    updateLiveDataRegistration(2, offer);


                    if (offer != null) {
                        // read data.offer.getValue()
                        dataOfferGetValue = offer.getValue();
                    }


                    // With no offer value, every string and the link list stay null.
                    if (dataOfferGetValue != null) {
                        // read data.offer.getValue().termsAndConditions
                        dataOfferGetValueTermsAndConditions = dataOfferGetValue.termsAndConditions;
                        // read data.offer.getValue().getDate()
                        dataOfferGetValueDate = dataOfferGetValue.getDate();
                        // read data.offer.getValue().getImageURL()
                        dataOfferGetValueImageURL = dataOfferGetValue.getImageURL();
                        // read data.offer.getValue().linkConfigs
                        dataOfferGetValueLinkConfigs = dataOfferGetValue.linkConfigs;
                        // read data.offer.getValue().redemptionLocation
                        dataOfferGetValueRedemptionLocation = dataOfferGetValue.redemptionLocation;
                        // read data.offer.getValue().title
                        dataOfferGetValueTitle = dataOfferGetValue.title;
                        // read data.offer.getValue().details
                        dataOfferGetValueDetails = dataOfferGetValue.details;
                    }


                    // isEmpty is true for both null and an empty string, so an offer without a
                    // date hides tvDate; for example, a missing offer gives a null date and
                    // View.GONE.
                    dataOfferGetValueDateIsEmpty = android.text.TextUtils.isEmpty(dataOfferGetValueDate);
                // data.offer.getValue().getDate() is empty ? View.GONE : View.VISIBLE
                offerVisible = ((dataOfferGetValueDateIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x64L) != 0) {
                    if(dataOfferGetValueDateIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        // read data.redeemable
                        redemptionFlag = data.redeemable;
                    }
                    // Registered in slot 4 so value changes come back through
                    // onRedemptionFlagChanged.
                    updateLiveDataRegistration(4, redemptionFlag);


                    if (redemptionFlag != null) {
                        // read data.redeemable.getValue()
                        redemptionFlagGetValue = redemptionFlag.getValue();
                    }


                    // read safeUnbox(data.redeemable.getValue())
                    redemptionFlagSafeUnboxRedemptionFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(redemptionFlagGetValue);
                if((dirtyFlags & 0x70L) != 0) {
                    if(redemptionFlagSafeUnboxRedemptionFlagGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // safeUnbox turns a null value into false, so the badge and location stay hidden
                // until redeemable holds true.
                redemptionFlagInt1 = ((redemptionFlagSafeUnboxRedemptionFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only an offer change, a new model or a full invalidation pushes text into the views; the
        // same link list feeds both the details text and the terms section.
        if ((dirtyFlags & 0x64L) != 0) {
            ImageBindingAdapter.loadImage(this.image, dataOfferGetValueImageURL);
            binding.TextBindingAdapter.setText(this.tvDate, dataOfferGetValueDate);
            this.tvDate.setVisibility(offerVisible);
            binding.TextBindingAdapter.setText(this.tvLocation, dataOfferGetValueRedemptionLocation);
            com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator.bindLinkConfig(this.tvDetails, dataOfferGetValueDetails, dataOfferGetValueLinkConfigs);
            binding.TextBindingAdapter.setText(this.title, dataOfferGetValueTitle);
            this.tncSection.setTermsAndConditions(dataOfferGetValueTermsAndConditions);
            this.tncSection.setLinkConfigs(dataOfferGetValueLinkConfigs);
        }
        // tvLocation gets its text from the offer group but its visibility from redeemable, so it
        // shows only when redeemable is true.
        if ((dirtyFlags & 0x70L) != 0) {
            this.tvBadge.setVisibility(redemptionFlagInt1);
            this.tvLocation.setVisibility(redemptionFlagInt1);
        }
        // The whole included terms section is shown or hidden by bookmarkFlag through its root
        // view.
        if ((dirtyFlags & 0x61L) != 0) {
            this.tncSection.getRoot().setVisibility(dataVisibilityGetValueInt1);
        }
        // Runs after the setters above so the included layouts pick up this pass's values right
        // away.
        executeBindingsOn(tncSection);
        executeBindingsOn(bottomButton);
    }

}
