/*
 * Pushes an instant-win view model's LiveData values into the campaign screen's views using
 * data-binding dirty flags. Each LiveData change arrives through onFieldChange, which routes the
 * local field id to a handler that sets one bit in mDirtyFlags. setViewModel and invalidateAll set
 * their own bits and request a rebind. executeBindings then snapshots and clears the flags,
 * re-reads and re-observes only the sources whose bits are set, and writes only the matching
 * views. The included terms section is forwarded lifecycle, invalidation and binding calls so it
 * stays in step.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinViewModel;
import com.fenbetec.mtrmobile.v3.widget.MaxHeightView;

import adapters.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.binding.overlay.TncCollapsibleSectionBinding;
import app.ui.view.ViewExtensionsKt;
import barcode.ViewBindings;
import resources.DrawableUtils;

public class InstantWinBindingImpl extends InstantWinBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work. Bits 1 to 256 each stand for one observed source (local field ids 0
     * to 8), 512 for a new view model and 1024 for a full invalidation. The handlers, the setters
     * and executeBindings change it only inside synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Root layout (slot 0) and the container that holds the included terms section (slot 1). In
     * this class they are used only so the constructor can clear their binding tags.
     */
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        // Nineteen slots cover every tagged or id-only view. Slot 10 is reserved for the included
        // terms layout, which setIncludes places inside the view in slot 1.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"v3_layout_tnc_collapsible_section"}, new int[]{10}, new int[]{R.layout.v3_layout_tnc_collapsible_section});
        // Views that carry only an id and no binding expression are mapped to slots 11 to 18,
        // which the private constructor casts into the matching fields.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.actionBar, 11);
        sparseIntArray.put(R.id.contentScrollView, 12);
        sparseIntArray.put(R.id.timeHintV, 13);
        sparseIntArray.put(R.id.scrimBg, 14);
        sparseIntArray.put(R.id.receiptTitleContainer, 15);
        sparseIntArray.put(R.id.receiptArrowV, 16);
        sparseIntArray.put(R.id.receiptRecordContainer, 17);
        sparseIntArray.put(R.id.receiptRecordRv, 18);
    }

    public InstantWinBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns the 19-slot array that the private
        // constructor unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 1 when the included section reports a change on field 0. Bit 1 is outside every
     * mask in executeBindings, so such a change runs none of this class's setters and only reaches
     * executeBindingsOn for the section.
     */
    private boolean onTncSectionChanged(TncCollapsibleSectionBinding visTncCollapsibleSectionBinding, int fieldId) {
        // Only field id 0 marks work; any other id returns false, so no rebind follows. Each
        // handler below uses the same guard.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles local field 4, the getButtonText LiveData, and sets bit 16 so the button label is
     * rewritten.
     */
    private boolean onTextValueChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles local field 5, the getDrawEnabled LiveData. Bit 32 gates the button's visibility.
     */
    private boolean onSecondaryFlagChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Handles local field 3, the getDetailLoaded LiveData. Bit 8 gates the shadow container's
     * visibility.
     */
    private boolean onPrimaryFlagChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles local field 1, the campaign LiveData. Bit 2 refreshes the image, the texts and the
     * terms section together.
     */
    private boolean onCampaignChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles local field 7, the getResultShown LiveData. Bit 128 restyles the button's background
     * and text colour.
     */
    private boolean onToggleFlagChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Handles local field 8, the getUnavailable LiveData. Bit 256 gates the period text's
     * visibility.
     */
    private boolean onSelectedChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Handles local field 6, the getStatusVisible LiveData. Bit 64 gates the status text's
     * visibility.
     */
    private boolean onTertiaryFlagChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Handles local field 2, the getStatusText LiveData. Bit 4 rewrites the status label.
     */
    private boolean onStatusTextChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change that lands while the views are
        // being written then sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InstantWinViewModel instantWinViewModel = this.mViewModel;
        boolean periodTextVisible = false;
        boolean tncVisible;
        boolean shadowContainerVisible;
        boolean nameTextVisible;
        boolean statusTextVisible;
        int nameTextColor;
        Drawable nameTextBackground;
        String nameTextValue;
        String statusTextValue;
        String showPeriod;
        String name;
        String description;
        String termsAndCondition;
        String imageUrl;
        // 2046 covers every bit from 2 to 1024, so any source other than the terms section enters
        // this block. Each inner mask adds 512 and 1024 to one source bit, for example 1538 = 1024
        // + 512 + 2. A new view model or a full invalidation therefore re-reads every source.
        if ((dirtyFlags & 2046) != 0) {
            if ((dirtyFlags & 1538) != 0) {
                // With no view model the LiveData is null, so every campaign value falls to null,
                // tncVisible falls to false and the campaign views are blanked. Registering under
                // id 1 ties later changes of this LiveData to onCampaignChanged through
                // onFieldChange.
                LiveData campaignLiveData = instantWinViewModel != null ? instantWinViewModel.getCampaign() : null;
                updateLiveDataRegistration(1, campaignLiveData);
                InstantWinCampaign value = campaignLiveData != null ? (InstantWinCampaign) campaignLiveData.getValue() : null;
                ICampaign campaign = value != null ? value.getICampaign() : null;
                CampaignImage image;
                if (campaign != null) {
                    showPeriod = campaign.showPeriod();
                    name = campaign.getName();
                    description = campaign.getDescription();
                    image = campaign.getImage();
                    termsAndCondition = campaign.getTerms_and_condition();
                } else {
                    showPeriod = null;
                    name = null;
                    description = null;
                    image = null;
                    termsAndCondition = null;
                }
                imageUrl = image != null ? image.getUrl() : null;
                // TextUtils.isEmpty is true for both null and empty text, so the terms section
                // shows only when the campaign has non-empty terms.
                tncVisible = !TextUtils.isEmpty(termsAndCondition);
            } else {
                showPeriod = null;
                name = null;
                description = null;
                termsAndCondition = null;
                imageUrl = null;
                tncVisible = false;
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData statusTextLiveData = instantWinViewModel != null ? instantWinViewModel.getStatusText() : null;
                updateLiveDataRegistration(2, statusTextLiveData);
                statusTextValue = statusTextLiveData != null ? (String) statusTextLiveData.getValue() : null;
            } else {
                statusTextValue = null;
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData shadowVisibleLiveData = instantWinViewModel != null ? instantWinViewModel.getDetailLoaded() : null;
                updateLiveDataRegistration(3, shadowVisibleLiveData);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet hides
                // the shadow container.
                shadowContainerVisible = ViewDataBinding.safeUnbox(shadowVisibleLiveData != null ? (Boolean) shadowVisibleLiveData.getValue() : null);
            } else {
                shadowContainerVisible = false;
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData nameTextLiveData = instantWinViewModel != null ? instantWinViewModel.getButtonText() : null;
                updateLiveDataRegistration(4, nameTextLiveData);
                nameTextValue = nameTextLiveData != null ? (String) nameTextLiveData.getValue() : null;
            } else {
                nameTextValue = null;
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData nameVisibleLiveData = instantWinViewModel != null ? instantWinViewModel.getDrawEnabled() : null;
                updateLiveDataRegistration(5, nameVisibleLiveData);
                nameTextVisible = ViewDataBinding.safeUnbox(nameVisibleLiveData != null ? (Boolean) nameVisibleLiveData.getValue() : null);
            } else {
                nameTextVisible = false;
            }
            if ((dirtyFlags & 1600) != 0) {
                LiveData statusVisibleLiveData = instantWinViewModel != null ? instantWinViewModel.getStatusVisible() : null;
                updateLiveDataRegistration(6, statusVisibleLiveData);
                statusTextVisible = ViewDataBinding.safeUnbox(statusVisibleLiveData != null ? (Boolean) statusVisibleLiveData.getValue() : null);
            } else {
                statusTextVisible = false;
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData cancelStyleLiveData = instantWinViewModel != null ? instantWinViewModel.getResultShown() : null;
                updateLiveDataRegistration(7, cancelStyleLiveData);
                boolean safeUnbox = ViewDataBinding.safeUnbox(cancelStyleLiveData != null ? (Boolean) cancelStyleLiveData.getValue() : null);
                if ((dirtyFlags & 1664) != 0) {
                    dirtyFlags |= safeUnbox ? 20480 : 10240;
                }
                // resultShown picks the button style. True gives the cancel background with
                // v3_color_2C363D text; false gives the blue background with white text.
                nameTextBackground = DrawableUtils.getDrawable(this.nameText.getContext(), safeUnbox ? R.drawable.v3_common_cancel_btn_bg : R.drawable.v3_common_blue_btn_bg);
                TextView textView = this.nameText;
                nameTextColor = safeUnbox ? ViewDataBinding.getColorFromResource(textView, R.color.v3_color_2C363D) : ViewDataBinding.getColorFromResource(textView, R.color.white);
            } else {
                nameTextColor = 0;
                nameTextBackground = null;
            }
            // This branch has no else. When bit 256 and the shared bits are clear,
            // periodTextVisible keeps its false default from the declaration, and its setter is
            // skipped in that case too.
            if ((dirtyFlags & 1792) != 0) {
                LiveData periodVisibleLiveData = instantWinViewModel != null ? instantWinViewModel.getUnavailable() : null;
                updateLiveDataRegistration(8, periodVisibleLiveData);
                periodTextVisible = ViewDataBinding.safeUnbox(periodVisibleLiveData != null ? (Boolean) periodVisibleLiveData.getValue() : null);
            }
        } else {
            // Reached only when no bit other than 1 is set. Every view setter below is then
            // skipped and only the included section is bound.
            periodTextVisible = false;
            nameTextColor = 0;
            tncVisible = false;
            shadowContainerVisible = false;
            nameTextVisible = false;
            statusTextVisible = false;
            nameTextBackground = null;
            imageUrl = null;
            showPeriod = null;
            description = null;
            nameTextValue = null;
            name = null;
            statusTextValue = null;
            termsAndCondition = null;
        }
        // Setters are grouped by mask, and each one writes only the views fed by the value read
        // under that same mask above.
        if ((dirtyFlags & 1552) != 0) {
            TextBindingAdapter.setText(this.nameText, nameTextValue);
        }
        if ((dirtyFlags & 1568) != 0) {
            ViewExtensionsKt.setViewVisible(this.nameText, nameTextVisible);
        }
        if ((dirtyFlags & 1664) != 0) {
            ViewBackgroundAdapter.setBackground(this.nameText, nameTextBackground);
            this.nameText.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 1544) != 0) {
            ViewExtensionsKt.setViewVisible(this.shadowContainer, shadowContainerVisible);
        }
        if ((dirtyFlags & 1538) != 0) {
            // Bit 2 refreshes the image, subtitle, description, name and terms section in one go,
            // so any change to the campaign LiveData rewrites all of them.
            ViewBindings.loadImageAtScreenWidth(this.icon, imageUrl, (Boolean) true);
            TextBindingAdapter.setText(this.subtitleText, showPeriod);
            TextBindingAdapter.setText(this.descriptionText, description);
            TextBindingAdapter.setText(this.campaignNameText, name);
            ViewExtensionsKt.setViewVisible(this.tncSection.getRoot(), tncVisible);
            this.tncSection.setTermsAndConditions(termsAndCondition);
        }
        if ((dirtyFlags & 1792) != 0) {
            ViewExtensionsKt.setViewVisible(this.periodText, periodTextVisible);
        }
        if ((dirtyFlags & 1600) != 0) {
            ViewExtensionsKt.setViewVisible(this.statusText, statusTextVisible);
        }
        if ((dirtyFlags & 1540) != 0) {
            TextBindingAdapter.setText(this.statusText, statusTextValue);
        }
        // Only invalidateAll sets 1024, so the check-mark start drawable is applied once per full
        // invalidation and not on each status change.
        if ((dirtyFlags & 1024) != 0) {
            TextView textView2 = this.statusText;
            ViewExtensionsKt.setStartDrawable(textView2, DrawableUtils.getDrawable(textView2.getContext(), R.drawable.v3_icon_green_check_mark), 12);
        }
        // Runs on every pass so the included section flushes its own pending work in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.tncSection);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included section has pending work of
        // its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.tncSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 1024 by itself passes every mask in executeBindings, so it
            // already forces every view to be rewritten.
            this.mDirtyFlags = 1024;
        }
        this.tncSection.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(InstantWinViewModel instantWinViewModel) {
        this.mViewModel = instantWinViewModel;
        synchronized (this) {
            // Bit 512 is in every source mask, so a new view model re-reads and re-observes all
            // eight LiveData sources.
            this.mDirtyFlags |= 512;
        }
        // Notifies listeners of variable id 205, the same id setVariable accepts, before the
        // rebind is scheduled.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the ids passed to updateLiveDataRegistration in executeBindings, and id
        // 0 is the included section. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onTncSectionChanged((TncCollapsibleSectionBinding) object, fieldId);
            case 1:
                return onCampaignChanged((MutableLiveData) object, fieldId);
            case 2:
                return onStatusTextChanged((MutableLiveData) object, fieldId);
            case 3:
                return onPrimaryFlagChanged((MutableLiveData) object, fieldId);
            case 4:
                return onTextValueChanged((MutableLiveData) object, fieldId);
            case 5:
                return onSecondaryFlagChanged((MutableLiveData) object, fieldId);
            case 6:
                return onTertiaryFlagChanged((MutableLiveData) object, fieldId);
            case 7:
                return onToggleFlagChanged((MutableLiveData) object, fieldId);
            case 8:
                return onSelectedChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included section's own LiveData observers follow the same
        // lifecycle.
        this.tncSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 205 is recognised. Any other id returns false and leaves the binding
        // unchanged.
        if (205 != variableId) {
            return false;
        }
        setViewModel((InstantWinViewModel) variable);
        return true;
    }

    private InstantWinBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots follow the layout's numbering: 0 is the root, 1 the section container, 2 to 9 the
        // bound views, 10 the include and 11 to 18 the id-only views. localFieldCount 9 covers
        // observed ids 0 to 8.
        super(dataBindingComponent, root, 9, (MTRActionBar) bindings[11], (TextView) bindings[9], (ShadowLayout) bindings[6], (NestedScrollView) bindings[12], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[8], (ImageView) bindings[16], (MaxHeightView) bindings[17], (RecyclerView) bindings[18], (LinearLayout) bindings[15], (View) bindings[14], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[3], (TncCollapsibleSectionBinding) bindings[10]);
        // -1 sets every bit, but invalidateAll at the end replaces it with 1024.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.nameText.setTag((Object) null);
        this.shadowContainer.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag((Object) null);
        this.periodText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.campaignNameText.setTag((Object) null);
        // Links the included binding to this one as its child before the first invalidation.
        setContainedBinding(this.tncSection);
        setRootTag(root);
        // Schedules the first full binding pass, with only bit 1024 set.
        invalidateAll();
    }
}
