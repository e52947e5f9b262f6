/*
 * Binds an instant-win campaign screen's views to an ICampaign and an expanded flag, plus two
 * included layouts for a bottom button and a terms section. Setters store a value, set a dirty bit
 * and request a rebind. executeBindings later snapshots and clears the bits, then pushes only the
 * affected values into the views and the included bindings. invalidateAll marks everything dirty
 * and cascades to both included bindings, and the constructor calls it so the first pass applies
 * every value.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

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

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import bottombutton.BottomButtonBinding;

import app.common.time.ViewBindings;

import textbinding.TextBindingAdapter;

import tncsection.TncCollapsibleSectionBinding;

import app.common.view.ViewExtensionsKt;

public class InstantWinCampaignBindingImpl extends InstantWinCampaignBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: the bottom-button layout is included under slot 0 and stored at slot
        // 7, and the terms layout is included under slot 1 and stored at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"v3_layout_bottom_button"},
            new int[] {7},
            new int[] {R.layout.v3_layout_bottom_button});
        sIncludes.setIncludes(1, 
            new String[] {"v3_layout_tnc_collapsible_section"},
            new int[] {6},
            new int[] {R.layout.v3_layout_tnc_collapsible_section});
        // The action bar and the scroll view are found by id and land in slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 8);
        sViewsWithIds.put(R.id.contentScrollView, 9);
    }
    // dirty flags: 0x1 bottomButton, 0x2 tncSection, 0x4 campaign, 0x8 expanded, 0x10 all
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;

    public InstantWinCampaignBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the ten-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InstantWinCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which onFieldChange numbers 0 for the
        // bottom button and 1 for the terms section.
        super(bindingComponent, root, 2
            , (MTRActionBar) bindings[8]
            , (BottomButtonBinding) bindings[7]
            , (NestedScrollView) bindings[9]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TncCollapsibleSectionBinding) bindings[6]
            );
        setContainedBinding(this.bottomButton);
        // Once a reference is held, the tag mapBindings used to locate each view is cleared.
        this.image.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.uploadReceiptText.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone already makes every guarded
                // block in executeBindings run.
                mDirtyFlags = 0x10L;
        }
        tncSection.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or either included binding still has dirty
            // state.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 15 and 79 are handled; any other id is reported back as not set.
        if (15 == variableId) {
            setCampaign((ICampaign) variable);
        }
        else if (79 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaign(ICampaign Campaign) {
        this.mCampaign = Campaign;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers are notified under id 15, the same id that setVariable routes to setCampaign.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.tncSection.setLifecycleOwner(lifecycleOwner);
        this.bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButton((BottomButtonBinding) object, fieldId);
            case 1 :
                return onChangeTncSection((TncCollapsibleSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButton(BottomButtonBinding BottomButton, int fieldId) {
        // Only field id 0 of an included binding counts as a change; it sets the matching dirty
        // bit and returns true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTncSection(TncCollapsibleSectionBinding TncSection, int fieldId) {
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
        // Flags are read and zeroed under the lock, so a setter that runs during this pass sets
        // new bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ICampaign campaign = mCampaign;
        boolean expanded = mExpanded;
        boolean bottomButtonCollapsed = false;
        java.lang.String campaignImageUrl = null;
        java.lang.String campaignName;
        java.lang.String campaignDescription;
        java.lang.String campaignTermsAndCondition;
        boolean campaignHasTnc;

        // 0x14 means the campaign changed or everything was invalidated; a null campaign gives
        // null texts and a null image URL, and the terms section is hidden.
        if ((dirtyFlags & 0x14L) != 0) {
                CampaignImage campaignImage;
                if (campaign != null) {
                    campaignName = campaign.getName();
                    campaignImage = campaign.getImage();
                    campaignDescription = campaign.getDescription();
                    campaignTermsAndCondition = campaign.getTerms_and_condition();
                } else {
                    campaignTermsAndCondition = null;
                    campaignName = null;
                    campaignImage = null;
                    campaignDescription = null;
                }
                if (campaignImage != null) {
                    campaignImageUrl = campaignImage.getUrl();
                }
            // Example: terms of null or "" give false and the section is hidden, while any
            // non-empty text shows it.
            campaignHasTnc = !TextUtils.isEmpty(campaignTermsAndCondition);
        } else {
            // These defaults are never read, because every use of them is guarded by the same 0x14
            // mask.
            campaignHasTnc = false;
            campaignTermsAndCondition = null;
            campaignName = null;
            campaignDescription = null;
        }

        // 0x18 means expanded changed or everything was invalidated. Example: after only
        // setExpanded(true) the flags are 0x8, so 0x14 & 0x8 is zero and the campaign views are
        // left alone, while the button is uncollapsed and the upload text is shown.
        if ((dirtyFlags & 0x18L) != 0) {
                bottomButtonCollapsed = !expanded;
        }
        // The static button label and the upload-text style are applied only on full invalidation,
        // since nothing else sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
                this.bottomButton.setText(getRoot().getResources().getString(R.string.v3_instantwin_upload_receipt_btn_name));
                ViewExtensionsKt.setButtonStyle(this.uploadReceiptText,
                        getColorFromResource(this.uploadReceiptText, R.color.v3_color_ECF0F3), 0, 0, false, false, 0,
                        0.0F, false, this.uploadReceiptText.getResources().getDimension(R.dimen._4dp), false, false,
                        false, false, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                bottomButton.setCollapsed(bottomButtonCollapsed);
            ViewExtensionsKt.setVisible(this.uploadReceiptText, expanded);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                ViewBindings.loadImageWhenLaidOut(this.image, campaignImageUrl);
                TextBindingAdapter.setText(this.description, campaignDescription);
                TextBindingAdapter.setText(this.title, campaignName);
            // The terms section's visibility and text are set here, before executeBindingsOn runs
            // that section's own pass.
            ViewExtensionsKt.setVisible(this.tncSection.getRoot(), campaignHasTnc);
            this.tncSection.setTermsAndCondition(campaignTermsAndCondition);
        }
        // The included bindings run after this one has pushed values into them, so they pick up
        // this pass's text and collapsed state.
        executeBindingsOn(tncSection);
        executeBindingsOn(bottomButton);
    }
}
