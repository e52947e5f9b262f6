/*
 * Binds an instant-win campaign and an expanded flag onto a detail screen that includes a bottom
 * button layout and a collapsible terms section as nested bindings. Setters store the value, set a
 * bit in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks match. Bit 0x4 marks a campaign change,
 * 0x8 an expanded change and 0x10 a full refresh, so both masks 0x14 and 0x18 fire after
 * invalidateAll. The nested bindings share the lifecycle owner, pending state and invalidation
 * with this one, and they are run at the end of every pass.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.station.ShadowButtonBase;
import com.fenbetec.mtrmobile.R;
import app.image.ImageBindingAdapter;
import binding.TextBindingAdapter;
import app.binding.overlay.TncCollapsibleSectionBinding;
import app.ui.view.ViewExtensionsKt;

public class InstantWinDetailBinding extends InstantWinCampaignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout tncContainer;
    private long mDirtyFlags;

    static {
        // There are ten binding slots in all: index 0 is the root layout and index 1 is the terms
        // container. Each setIncludes call names the included layout inside that parent and the
        // slot that receives its binding, which is 7 for the bottom button and 6 for the terms
        // section.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"v3_layout_bottom_button"}
            , new int[]{7}
            , new int[]{R.layout.v3_layout_bottom_button});
        sIncludes.setIncludes(1, new String[]{"v3_layout_tnc_collapsible_section"}
            , new int[]{6}
            , new int[]{R.layout.v3_layout_tnc_collapsible_section});

        // These views have ids but no expressions, so they are mapped straight to slots 8 and 9,
        // letting mapBindings hand them to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 8);
        sViewsWithIds.put(R.id.contentScrollView, 9);
    }

    public InstantWinDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private InstantWinDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two local field ids, 0 and 1, that onFieldChange
        // handles.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[8]
            , (ShadowButtonBase) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (TncCollapsibleSectionBinding) bindings[6]
            );
        // The -1 is replaced at once by invalidateAll at the end of the constructor, which leaves
        // only bit 0x10.
        this.mDirtyFlags = -1L;
        // Registering the included bindings makes their rebind requests go through this binding.
        setContainedBinding(this.nameText);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.imageView.setTag(null);
        this.periodText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tncContainer = (LinearLayout) bindings[1];
        this.tncContainer.setTag(null);
        this.descriptionText.setTag(null);
        this.termsText.setTag(null);
        setContainedBinding(this.tncSection);
        setRootTag(root);
        // Schedules the first pass so every view gets its initial values before any variable is
        // set; with a null campaign the texts and image receive null and the terms section is
        // hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so pending campaign or expanded bits are dropped; 0x10
        // alone already meets both the 0x14 and 0x18 masks, so nothing is skipped.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so their own views are refreshed in the same
        // pass.
        tncSection.invalidateAll();
        nameText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding still has work; the own flags
        // are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tncSection.hasPendingBindings()) {
            return true;
        }
        if (nameText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setCampaign((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign) variable);
        }
        else if (71 == variableId) {
            // The Boolean is unboxed for setExpanded(boolean), so a null value for id 71 throws
            // NullPointerException.
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaign(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign Campaign) {
        this.mCampaign = Campaign;
        synchronized(this) {
            // Example: with mDirtyFlags at 0 this makes it 0x4, so the next pass runs the 0x14
            // branches (image, texts, terms) and skips the 0x18 ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x8 feeds only the 0x18 branches, which set the button and description
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed field changes in local slot 0 or 1; returning true marks the
        // change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButtonViewModel((ShadowButtonBase) object, fieldId);
            case 1 :
                return onChangeTncViewModel((TncCollapsibleSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButtonViewModel(ShadowButtonBase BottomButtonViewModel, int fieldId) {
        // Only field id 0 counts. It sets bit 0x1, which keeps hasPendingBindings true until the
        // next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTncViewModel(TncCollapsibleSectionBinding TncViewModel, int fieldId) {
        // The same rule applies to the terms section, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        tncSection.setLifecycleOwner(lifecycleOwner);
        nameText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs during the pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String instantWinCampaignViewModelCampaignTerms_and_condition = null;
        java.lang.String GetImage___getUrl = null;
        java.lang.String instantWinCampaignViewModelCampaignDescription = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage instantWinCampaignViewModelCampaignImage = null;
        java.lang.String instantWinCampaignViewModelCampaignName = null;
        boolean ExpandedboolNotExpanded = false;
        // Variables are read once into locals so the whole pass works with one campaign and one
        // flag value.
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign Campaign = mCampaign;
        boolean javaLangObjectsIsEmptyInstantWinDetailViewsInstantWinCampaignViewModelCampaignTerms_and_condition = false;
        boolean Expanded = mExpanded;

        // Runs on a campaign change (0x4) or a full refresh (0x10); a null campaign leaves every
        // string null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (Campaign != null) {
                    // read campaign.name
                    instantWinCampaignViewModelCampaignName = Campaign.getName();
                    // read campaign.image
                    instantWinCampaignViewModelCampaignImage = Campaign.getImage();
                    // read campaign.description
                    instantWinCampaignViewModelCampaignDescription = Campaign.getDescription();
                    // read campaign.terms_and_condition
                    instantWinCampaignViewModelCampaignTerms_and_condition = Campaign.getTerms_and_condition();
                }

                // A campaign without an image gives a null URL, and that null is still passed to
                // loadImage below.
                if (instantWinCampaignViewModelCampaignImage != null) {
                    // read campaign.image.url
                    GetImage___getUrl = instantWinCampaignViewModelCampaignImage.getUrl();
                }

                // read !TextUtils.isEmpty(campaign.terms_and_condition)
                javaLangObjectsIsEmptyInstantWinDetailViewsInstantWinCampaignViewModelCampaignTerms_and_condition = !TextUtils.isEmpty(instantWinCampaignViewModelCampaignTerms_and_condition);
        }
        // Computes the inverse of Expanded for the button; for example, expanded true gives false
        // here.
        if ((dirtyFlags & 0x18L) != 0) {

                if(Expanded) {
                    // inline !expanded
                    ExpandedboolNotExpanded = false;
                }
                else {
                    // inline !expanded
                    ExpandedboolNotExpanded = true;
                }
        }
        // The title and rounded background depend on no variable, so they are set only on a full
        // refresh, such as the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

                nameText.setTitle(getRoot().getResources().getString(R.string.v3_instantwin_upload_receipt_btn_name));
                ViewExtensionsKt.setRoundedBackgroundDp(descriptionText, ViewDataBinding.getColorFromResource(descriptionText, R.color.v3_color_ECF0F3), 0, 0, false, false, 0, 0.0F, false, descriptionText.getResources().getDimension(R.dimen._4dp), false, false, false, false, false);
        }
        // Button and description visibility move in opposite directions: when Expanded is false
        // the button gets true and the description gets false.
        if ((dirtyFlags & 0x18L) != 0) {

                nameText.setVisible(ExpandedboolNotExpanded);
                ViewExtensionsKt.setViewVisible(descriptionText, Expanded);
        }
        // The terms section is shown only when the terms text is neither null nor zero-length, and
        // the same text is then handed to the section.
        if ((dirtyFlags & 0x14L) != 0) {

                ImageBindingAdapter.loadImage(imageView, GetImage___getUrl);
                TextBindingAdapter.setHtmlText(periodText, instantWinCampaignViewModelCampaignDescription);
                TextBindingAdapter.setHtmlText(termsText, instantWinCampaignViewModelCampaignName);
                ViewExtensionsKt.setViewVisible(tncSection.getRoot(), javaLangObjectsIsEmptyInstantWinDetailViewsInstantWinCampaignViewModelCampaignTerms_and_condition);
                tncSection.setTermsAndConditions(instantWinCampaignViewModelCampaignTerms_and_condition);
        }
        // Included bindings run last, so the title, visibility and terms just set on them are
        // applied in this same pass.
        executeBindingsOn(tncSection);
        executeBindingsOn(nameText);
    }
}
