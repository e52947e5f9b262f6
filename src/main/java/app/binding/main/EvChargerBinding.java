/*
 * Binds a CarparkViewModel's EV charger setting onto a footer action button, two text views and a
 * banner image. Changes arrive through setViewModel, through invalidateAll, or through the
 * observed evChargerSetting LiveData via onFieldChange. Each of these sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads the current LiveData value and pushes its fields to all four views in one pass. Any of the
 * three bits causes the same full rebind, so the bits only decide whether work is pending.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EvChargerBinding extends FooterActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout llRoot;

    /**
     * Bit 0x1 marks a new charger value, 0x2 a new view model and 0x4 a full invalidation.
     * Starting at -1 leaves every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public EvChargerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array. Slot 0 is the root layout and slots 1 to 4 are the
        // image, two text views and footer button, matched by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EvChargerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observer slot, which is used for the
        // evChargerSetting LiveData.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These views were found through their tags, which are cleared once the references are
        // held.
        this.footerButton.setTag(null);
        this.tvTitle.setTag(null);
        this.ivImage.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone already falls inside the 0x7 mask in
                // executeBindings, so no pending work is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 220 is accepted. Any other id returns false, so the caller knows the variable
        // was not taken.
        if (220 == variableId) {
            setViewModel((app.mall.CarparkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.mall.CarparkViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 alone is enough for a full rebind, for example dirty 0x2 & 0x7 = 0x2, which is
            // non-zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvCharger((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvCharger(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting> ViewModelevCharger, int fieldId) {
        // Only field id 0 counts as a value change. Returning true makes the base class schedule a
        // rebind, while false leaves the binding untouched.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mall.CarparkViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting> ViewModelevCharger = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting vmEvChargerViewModelevChargerGetValue = null;
        app.cms.link.CallToActionLink vmEvChargerViewModelevChargerGetValueCallToActionConfig = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig> vmEvChargerViewModelevChargerGetValueLinkConfigs = null;
        java.lang.String vmEvChargerViewModelevChargerGetValueTitleStr = null;
        java.lang.String vmEvChargerViewModelevChargerGetValueBannerImageStr = null;
        java.lang.String vmEvChargerViewModelevChargerGetValueDescriptionStr = null;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    ViewModelevCharger = viewModel.evChargerSetting;
                }
                // Re-registers observer slot 0 against whatever LiveData the current view model
                // holds, so later emissions reach onFieldChange with localFieldId 0. A null view
                // model passes null here.
                updateLiveDataRegistration(0, ViewModelevCharger);


                if (ViewModelevCharger != null) {
                    vmEvChargerViewModelevChargerGetValue = ViewModelevCharger.getValue();
                }


                // With no view model or no value yet, all five locals stay null and the views
                // below receive nulls.
                if (vmEvChargerViewModelevChargerGetValue != null) {
                    vmEvChargerViewModelevChargerGetValueCallToActionConfig = vmEvChargerViewModelevChargerGetValue.getCallToActionConfig();
                    vmEvChargerViewModelevChargerGetValueBannerImageStr = vmEvChargerViewModelevChargerGetValue.getBannerImage();
                    vmEvChargerViewModelevChargerGetValueLinkConfigs = vmEvChargerViewModelevChargerGetValue.link_configs;
                    vmEvChargerViewModelevChargerGetValueTitleStr = vmEvChargerViewModelevChargerGetValue.title;
                    vmEvChargerViewModelevChargerGetValueDescriptionStr = vmEvChargerViewModelevChargerGetValue.description;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton.bindAction(this.footerButton, vmEvChargerViewModelevChargerGetValueCallToActionConfig);
            com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator.bindLinkConfig(this.tvTitle, vmEvChargerViewModelevChargerGetValueDescriptionStr, vmEvChargerViewModelevChargerGetValueLinkConfigs);
            app.common.time.ViewBindings.loadImageWhenLaidOut(this.ivImage, vmEvChargerViewModelevChargerGetValueBannerImageStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, vmEvChargerViewModelevChargerGetValueTitleStr);
        }
    }
}
