/*
 * Binds an offer detail screen to an OfferViewModel and three of its LiveData values: the offer,
 * whether the terms section is visible, and whether the redemption location is visible. Setting
 * the model or invalidating marks bits in mDirtyFlags. executeBindings then registers each
 * LiveData in its local field slot, so later value changes come back through onFieldChange as
 * dirty bits. Only the views that depend on those bits are rewritten. The two included layouts,
 * terms section and bottom button, are child bindings; their invalidation, pending state,
 * lifecycle owner and execution are all driven from here.
 */
package app.binding.mall;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class OfferDetailBinding extends OfferBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(0
            , new String[] {"v3_layout_bottom_button"}
            , new int[] {9}
            , new int[] {R.layout.v3_layout_bottom_button});
        sIncludes.setIncludes(1
            , new String[] {"v3_layout_tnc_collapsible_section"}
            , new int[] {8}
            , new int[] {R.layout.v3_layout_tnc_collapsible_section});
        // The app bar and the redemption info layout are found by id and placed in slots 10 and
        // 11.
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.llRedemptionInfo, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    // control all changes
    private long mDirtyFlags = -1L;

    public OfferDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OfferDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives one slot for each id that onFieldChange handles.
        // setContainedBinding makes each included binding a child of this one.
        super(bindingComponent, root, 5
            ,(com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[10]
            ,(app.binding.station.ShadowButtonBase) bindings[9]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.LinearLayout) bindings[11]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(android.widget.TextView) bindings[3]
            ,(app.binding.overlay.TncCollapsibleSectionBinding) bindings[8]
            );
        setContainedBinding(this.bottomButton);
        this.image.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mboundView4 receives the date, mboundView5 and mboundView6 share the redemption
        // visibility, with mboundView6 also showing the location, and mboundView7 receives the
        // details.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 tncVisible, 0x2 bottom button, 0x4 offer, 0x8 terms section, 0x10
     * redemptionLocationVisible, 0x20 view model, 0x40 invalidateAll. Only 0x40 is set here, and
     * every mask in executeBindings contains it. The children are invalidated too, so they redraw
     * in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        tncSection.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or either included binding still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tncSection.hasPendingBindings()) {
            return true;
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 205 is accepted, and it is routed to setViewModel. Any other id returns
        // false without touching state.
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((app.mall2.OfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every mask, so a new model rereads all three LiveData values and re-registers
     * them in executeBindings.
     */
    @Override
    public void setViewModel(@Nullable app.mall2.OfferViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Passing the owner to both included bindings makes their LiveData observers follow the same
     * lifecycle as this one's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tncSection.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot used at registration. Slots 0, 2 and 4 hold tncVisible, offer and
     * redemptionLocationVisible, as registered in executeBindings. Slots 1 and 3 hold the bottom
     * button and terms section bindings. Each handler acts only on fieldId 0 and returns false
     * otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onBottomButtonChanged((app.binding.station.ShadowButtonBase) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onTncChanged((app.binding.overlay.TncCollapsibleSectionBinding) object, fieldId);
            case 4 :
                return onOfferChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 carries tncVisible, so a change sets bit 0x1, which is part of mask 0x61.
     */
    private boolean onShowingChanged(androidx.lifecycle.LiveData viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 marks a change in the bottom button binding. The child itself rebinds through
     * executeBindingsOn at the end of executeBindings.
     */
    private boolean onBottomButtonChanged(app.binding.station.ShadowButtonBase ShadowButtonBase0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is where executeBindings registers the offer LiveData. Bit 0x4 feeds mask 0x64, which
     * rewrites the image, texts and terms.
     */
    private boolean onEnabledChanged(androidx.lifecycle.LiveData viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 marks a change in the terms section binding. The child rebinds through
     * executeBindingsOn.
     */
    private boolean onTncChanged(app.binding.overlay.TncCollapsibleSectionBinding TncCollapsibleSectionBinding0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is where executeBindings registers redemptionLocationVisible. Bit 0x10 feeds mask
     * 0x70.
     */
    private boolean onOfferChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelG, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the bits in one locked step keeps changes that arrive during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mall2.OfferViewModel viewModel = this.viewModel;
        int tncVisibility;
        java.lang.String termsAndConditions;
        List<LinkConfig> linkConfigs;
        java.lang.String redemptionLocation;
        java.lang.String title;
        java.lang.String details;
        int dateVisibility;
        int redemptionLocationVisibility;
        java.lang.String date;
        java.lang.String imageURL;
        // 0x75 combines three groups, each of which also includes 0x20 and 0x40: 0x61 (tncVisible,
        // bit 0x1), 0x64 (offer, bit 0x4) and 0x70 (redemptionLocationVisible, bit 0x10). Example:
        // a change to the offer alone sets 0x4, so only the 0x64 group runs, and the terms and
        // redemption visibilities are left unchanged.
        if ((dirtyFlags & 0x75L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelC = null;
                if (viewModel != null) {
                    viewModelC = viewModel.tncVisible;
                }
                // Registering on each pass moves the observer to the current model's LiveData;
                // registering null, when there is no model, removes the old observer.
                updateLiveDataRegistration(0, viewModelC);
                java.lang.Boolean isShowing = viewModelC != null ? viewModelC.getValue() : null;
                // Only Boolean.TRUE shows the terms section; null or false hides it.
                boolean showing = java.lang.Boolean.TRUE.equals(isShowing);
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= showing ? 0x100L : 0x80L;
                }
                tncVisibility = showing ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                tncVisibility = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.LiveData<MTRMallMerchantOffer> viewModelOffer = null;
                if (viewModel != null) {
                    viewModelOffer = viewModel.offer;
                }
                updateLiveDataRegistration(2, viewModelOffer);
                MTRMallMerchantOffer offer = null;
                if (viewModelOffer != null) {
                    offer = viewModelOffer.getValue();
                }
                // A null offer, or a missing offer LiveData, leaves every text, the image URL and
                // linkConfigs null.
                if (offer != null) {
                    termsAndConditions = offer.termsAndConditions;
                    date = offer.getDate();
                    imageURL = offer.getImageURL();
                    linkConfigs = offer.linkConfigs;
                    redemptionLocation = offer.redemptionLocation;
                    title = offer.title;
                    details = offer.details;
                } else {
                    title = null;
                    details = null;
                    linkConfigs = null;
                    redemptionLocation = null;
                    termsAndConditions = null;
                    date = null;
                    imageURL = null;
                }
                // Example: a date of "" or null gives GONE, while "1 to 31" shows the date view.
                boolean dateEmpty = TextUtils.isEmpty(date);
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= dateEmpty ? 0x400L : 0x200L;
                }
                dateVisibility = dateEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                title = null;
                details = null;
                linkConfigs = null;
                redemptionLocation = null;
                dateVisibility = 0;
                termsAndConditions = null;
                date = null;
                imageURL = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelG = null;
                if (viewModel != null) {
                    viewModelG = viewModel.redemptionLocationVisible;
                }
                updateLiveDataRegistration(4, viewModelG);
                // safeUnbox turns a null value into false, so an unset LiveData hides the
                // redemption location.
                boolean redemptionLocationShown = androidx.databinding.ViewDataBinding.safeUnbox(viewModelG != null ? viewModelG.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= redemptionLocationShown ? 0x1000L : 0x800L;
                }
                redemptionLocationVisibility = redemptionLocationShown ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                redemptionLocationVisibility = 0;
            }
        } else {
            redemptionLocationVisibility = 0;
            tncVisibility = 0;
            date = null;
            title = null;
            details = null;
            linkConfigs = null;
            redemptionLocation = null;
            dateVisibility = 0;
            imageURL = null;
            termsAndConditions = null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            barcode.ViewBindings.loadImageAtViewWidth(this.image, imageURL);
            adapters.TextBindingAdapter.setText(this.mboundView4, date);
            this.mboundView4.setVisibility(dateVisibility);
            adapters.TextBindingAdapter.setText(this.mboundView6, redemptionLocation);
            // details is rendered together with linkConfigs, and the same list is also given to
            // the terms section below.
            LSSpannableStringGenerator.bindLinkConfig(this.mboundView7, details, linkConfigs);
            adapters.TextBindingAdapter.setText(this.titleText, title);
            this.tncSection.setTermsAndConditions(termsAndConditions);
            this.tncSection.setLinkConfigs(linkConfigs);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The two views share one visibility and always appear or hide together.
            this.mboundView5.setVisibility(redemptionLocationVisibility);
            this.mboundView6.setVisibility(redemptionLocationVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The visibility is applied to the included layout's root view.
            this.tncSection.getRoot().setVisibility(tncVisibility);
        }
        // The children execute after this pass has pushed the terms text and link configs into
        // tncSection, so they bind the new values in the same pass.
        executeBindingsOn(tncSection);
        executeBindingsOn(bottomButton);
    }
}
