/*
 * Keeps the promotion detail views in step with LSPrivilegePromotionDetailViewModel through a bit
 * mask of dirty flags. setViewModel, invalidateAll and a change in either watched LiveData
 * (contentState in slot 0, privilegePromotion in slot 1) each set bits and request a rebind.
 * Later, executeBindings takes and clears the mask under the object lock, reads only the values
 * whose bits are set, and pushes them to the views in three groups. Every read and write of
 * mDirtyFlags is synchronized on this, so a bit set while a pass copies the mask is either taken
 * by that pass or left for the next.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import barcode.ViewBindings;

import bindingadapter.TextBindingAdapter;

import app.cms.link.CallToActionLink;

public class LSPrivilegePromotionDetailContentBindingImpl extends LSPrivilegePromotionDetailContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id; only appBar, in slot 9, is found this way, while the other slots hold
     * views found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 9);
    }
    // views
    private final LSErrorReloadOverlay mboundView1;

    public LSPrivilegePromotionDetailContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, slots 0 to 9, matching the highest slot read
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LSPrivilegePromotionDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable slots, matching the two updateLiveDataRegistration
        // calls in executeBindings; slot 0 is the root LinearLayout, passed in as rootLayout.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the views located by tag; appBar is not included because it was found
        // by id.
        this.btnAction.setTag(null);
        this.comingSoonLabel.setTag(null);
        this.detail.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);
        this.rightLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.tvStock.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it lies inside every mask tested in
                // executeBindings (0xf, 0xd, 0xc and 0xe), so all three view groups are rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the bit set only by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id other than viewModel so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 205 is the variable id of viewModel
        if (205 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException; null is
            // accepted and clears the view model.
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the view-model bit and lies inside the 0xd, 0xc and 0xe masks, so a new view
            // model rebinds every view and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        // Lets property-change listeners on this binding learn that viewModel was replaced.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for contentState and 1
        // for privilegePromotion; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentState((com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPrivilegePromotion((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentState(com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData ViewModelContentState, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only inside the 0xf and 0xd masks, so a contentState change reruns
                    // just the overlay binding. For example, 0x1 & 0xc and 0x1 & 0xe are both 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivilegePromotion(androidx.lifecycle.LiveData ViewModelPrivilegePromotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only inside 0xf and 0xe, so a new promotion value rebinds the
                    // button, detail, image, title and stock views but leaves the labels and
                    // overlay alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock, so bits set after this point survive for
        // the next pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If viewModel or its values are null, the booleans stay false and the ternaries below
        // turn them into View.GONE, hiding the labels and stock text.
        int viewModelPrivilegePromotionIfShowStockViewVISIBLEViewGONE = 0;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion viewModelPrivilegePromotionValue = null;
        int viewModelShowExclusiveLabelViewVISIBLEViewGONE = 0;
        int viewModelShouldShowComingSoonLabelViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPrivilegePromotionDetails = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig> viewModelPrivilegePromotionLinkConfigs = null;
        boolean viewModelShouldShowComingSoonLabel = false;
        com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult viewModelContentStateValueData = null;
        // Read once, so the whole pass works on a single view-model reference even if setViewModel
        // runs meanwhile.
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPrivilegePromotionName = null;
        java.lang.String viewModelPrivilegePromotionImageURL = null;
        CallToActionLink viewModelPrivilegePromotionCallToActionConfig = null;
        boolean viewModelPrivilegePromotionIfShowStock = false;
        androidx.lifecycle.LiveData viewModelContentState = null;
        boolean viewModelShowExclusiveLabel = false;
        androidx.lifecycle.LiveData viewModelPrivilegePromotion = null;

        // 0xf covers bits 0 to 3; the branch-choice bits from 0x10 upward are added only later in
        // this pass.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is contentState, view model or invalidate-all; a change of contentState alone
            // (0x1) enters here but neither the 0xc nor the 0xe block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentState
                        viewModelContentState = viewModel.contentState;
                    }
                    // Called even with null, so swapping or clearing the view model moves slot 0
                    // off the previous LiveData; later contentState changes arrive through
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelContentState);

                    if (viewModelContentState != null) {
                        // read viewModel.contentState.getValue()
                        viewModelContentStateValueData = (com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult) viewModelContentState.getValue();
                    }
            }
            // 0xc is only the view-model and invalidate-all bits. The label flags come from
            // view-model methods, not LiveData, so they are recomputed when the view model is set
            // or everything is invalidated, never on a LiveData change.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showExclusiveLabel()
                        viewModelShowExclusiveLabel = viewModel.showExclusiveLabel();
                        // read viewModel.shouldShowComingSoonLabel()
                        viewModelShouldShowComingSoonLabel = viewModel.shouldShowComingSoonLabel();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelShowExclusiveLabel) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelShouldShowComingSoonLabel) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.showExclusiveLabel() ? View.VISIBLE : View.GONE
                    viewModelShowExclusiveLabelViewVISIBLEViewGONE = ((viewModelShowExclusiveLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.shouldShowComingSoonLabel() ? View.VISIBLE : View.GONE
                    viewModelShouldShowComingSoonLabelViewVISIBLEViewGONE = ((viewModelShouldShowComingSoonLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is promotion, view model or invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.privilegePromotion
                            viewModelPrivilegePromotion = viewModel.privilegePromotion;
                        }
                        // Registering slot 1 is what routes later privilegePromotion updates to
                        // onChangeViewModelPrivilegePromotion; LiveData delivers them only while a
                        // lifecycle owner is set on the binding.
                        updateLiveDataRegistration(1, viewModelPrivilegePromotion);


                        if (viewModelPrivilegePromotion != null) {
                            // read viewModel.privilegePromotion.getValue()
                            viewModelPrivilegePromotionValue = (com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion) viewModelPrivilegePromotion.getValue();
                        }


                        // With no promotion loaded, all six values stay null or false, so the
                        // title and detail get null text, the image gets a null URL and the stock
                        // view is hidden.
                        if (viewModelPrivilegePromotionValue != null) {
                            // read viewModel.privilegePromotion.getValue().details
                            viewModelPrivilegePromotionDetails = viewModelPrivilegePromotionValue.details;
                            // read viewModel.privilegePromotion.getValue().name
                            viewModelPrivilegePromotionName = viewModelPrivilegePromotionValue.name;
                            // read viewModel.privilegePromotion.getValue().getImageURL()
                            viewModelPrivilegePromotionImageURL = viewModelPrivilegePromotionValue.getImageURL();
                            // read viewModel.privilegePromotion.getValue().getCallToActionConfig()
                            viewModelPrivilegePromotionCallToActionConfig = viewModelPrivilegePromotionValue.getCallToActionConfig();
                            // read viewModel.privilegePromotion.getValue().ifShowStock()
                            viewModelPrivilegePromotionIfShowStock = viewModelPrivilegePromotionValue.ifShowStock();
                            // read viewModel.privilegePromotion.getValue().linkConfigs
                            viewModelPrivilegePromotionLinkConfigs = viewModelPrivilegePromotionValue.linkConfigs;
                        }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelPrivilegePromotionIfShowStock) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.privilegePromotion.getValue().ifShowStock() ? View.VISIBLE : View.GONE
                viewModelPrivilegePromotionIfShowStockViewVISIBLEViewGONE = ((viewModelPrivilegePromotionIfShowStock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for the 0xe bits, so every view fed from the promotion value is updated
            // together; detail receives the details string and linkConfigs in one call.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton.bindAction(this.btnAction, viewModelPrivilegePromotionCallToActionConfig);
            com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator.bindLinkConfig(this.detail, viewModelPrivilegePromotionDetails, viewModelPrivilegePromotionLinkConfigs);
            ViewBindings.loadImageAtViewWidth(this.ivImage, viewModelPrivilegePromotionImageURL);
            TextBindingAdapter.setText(this.title, viewModelPrivilegePromotionName);
            this.tvStock.setVisibility(viewModelPrivilegePromotionIfShowStockViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Label visibility is applied only under 0xc, the same mask that computed it, so a
            // LiveData change leaves both labels as they were.
            this.comingSoonLabel.setVisibility(viewModelShouldShowComingSoonLabelViewVISIBLEViewGONE);
            this.rightLabel.setVisibility(viewModelShowExclusiveLabelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The overlay gets contentState's current MergedResult, or null when the view model or
            // its value is absent; the third argument is always null here.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.applyMergedResult(this.mboundView1, viewModelContentStateValueData, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentState
        flag 1 (0x2L): viewModel.privilegePromotion
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showExclusiveLabel() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showExclusiveLabel() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.shouldShowComingSoonLabel() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.shouldShowComingSoonLabel() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.privilegePromotion.getValue().ifShowStock() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.privilegePromotion.getValue().ifShowStock() ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
