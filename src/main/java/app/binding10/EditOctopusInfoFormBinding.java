/*
 * Binds an edit screen that wraps an included octopus info form, an error/reload overlay and top
 * and bottom insets layouts to an OctopusCardViewModel. Setters and observer callbacks only set
 * bits in mDirtyFlags (0x1 model LiveData, 0x2 included binding, 0x4 new model, 0x8 full
 * invalidate). executeBindings then refreshes the overlay, hands the model to the included form
 * and finally runs the form's own bindings.
 */
package app.binding10;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.profile.viewmodel.OctopusCardViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;

public class EditOctopusInfoFormBinding extends EditProfileFormBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The scroll view in slot 3 contains one included layout, whose binding lands in slot 5 of
        // the 9-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"view_ls_edit_profile_form_octopus_info"},
            new int[] {5},
            new int[] {R.layout.view_ls_edit_profile_form_octopus_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar1, 6);
        sViewsWithIds.put(R.id.appBar2, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
    }
    // views
    private final android.widget.ScrollView contentScrollView;
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorReloadOverlay;

    public EditOctopusInfoFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditOctopusInfoFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: 0 for the model's LiveData and 1 for the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (OctopusInfoFormBinding) bindings[5]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Makes this binding the container of the included form, so rebind requests from the form
        // go through this binding.
        setContainedBinding(this.octopusInfoForm);
        this.errorReloadOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[2];
        this.errorReloadOverlay.setTag(null);
        this.contentScrollView = (android.widget.ScrollView) bindings[3];
        this.contentScrollView.setTag(null);
        this.formLayout.setTag(null);
        this.topInsetsLayout.setTag(null);
        this.bottomInsetsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is covered by all three masks in executeBindings (0xd, 0xc, 0x8); the
                // included form is invalidated too, so both refresh in one pass.
                mDirtyFlags = 0x8L;
        }
        octopusInfoForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form's pending work counts here because executeBindings runs it at the end of this
        // binding's pass.
        if (octopusInfoForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the id of the viewModel variable
        if (220 == variableId) {
            setViewModel((OctopusCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OctopusCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in 0xd and 0xc but not in 0x8: the LiveData is re-read and the form gets
            // the new model, while the insets stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form needs the same owner to observe its own LiveData; without an owner, LiveData
        // registrations deliver no changes.
        octopusInfoForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onChangeOctopusInfo((OctopusInfoFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // Only field id 0, a change of the object as a whole, marks the binding dirty; other
        // property ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOctopusInfo(OctopusInfoFormBinding OctopusInfo, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set while views are being
            // updated are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergedResource.MergedState viewModelState = null;
        LiveData viewModelEventsState = null;
        OctopusCardViewModel viewModel = this.viewModel;

        // Example: a LiveData change sets only 0x1; 0x1 & 0xd is non-zero, so the overlay is
        // rebound, while 0x1 & 0xc and 0x1 & 0x8 are zero, leaving the form and the insets
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelEventsState = viewModel.sources;
                }
                // Re-registered on each pass so slot 0 follows the current model; a null model
                // unregisters it and the overlay then receives a null state.
                updateLiveDataRegistration(0, viewModelEventsState);

                if (viewModelEventsState != null) {
                    // read viewModel.state.value
                    viewModelState = (MergedResource.MergedState) viewModelEventsState.getValue();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.octopusInfoForm.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.errorReloadOverlay, viewModelState, null);
        }
        // Only a full invalidate pairs topInsetsLayout with topLayout and bottomInsetsLayout with
        // bottomLayout.
        if ((dirtyFlags & 0x8L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.topInsetsLayout, this.topLayout, null);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.bottomInsetsLayout, this.bottomLayout, null);
        }
        // Runs last so the form binds with the model handed to it above in this same pass.
        executeBindingsOn(octopusInfoForm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
