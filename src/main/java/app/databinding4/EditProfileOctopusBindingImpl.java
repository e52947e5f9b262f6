/*
 * Binds an Octopus profile-edit screen to one OctopusViewModel, driving an error overlay from the
 * view model's combined status LiveData and handing the model on to a contained form binding,
 * shadowContainer. Setting the model or receiving a status change sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits and updates only the views
 * whose mask includes a set bit. The contained binding is kept in step with this one for
 * invalidation, pending checks, lifecycle owner and execution.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.OctopusViewModel;

public class EditProfileOctopusBindingImpl extends ProfileDetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots; slot 2, the error overlay, hosts one included layout, and that
        // layout's binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"v3_view_edit_profile_form_octopus_info"},
            new int[] {4},
            new int[] {R.layout.v3_view_edit_profile_form_octopus_info});
        // These views are found by id rather than by binding tag, and fill slots 5, 6 and 7 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar1, 5);
        sViewsWithIds.put(R.id.appBar2, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
    }
    private final LSErrorReloadOverlay errorOverlay;

    // Dirty bits: 0x1 view model state, 0x2 included form, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;
    public EditProfileOctopusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the 8-slot array that the private
        // constructor then casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EditProfileOctopusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observation slots dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[5]
            , (LSAppBar) bindings[6]
            , (LSFooterActionButton) bindings[7]
            , (OctopusInfoFormBinding) bindings[4]
            , (WindowInsetsFrameLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[3]
            );
        // Registers the included form as a child binding so it rebinds together with this one.
        setContainedBinding(this.shadowContainer);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[2];
        this.errorOverlay.setTag(null);
        this.windowInsetsLayout.setTag(null);
        this.llContent.setTag(null);
        this.flContent.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1L, which has every bit set, with the full-rebind bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask tested in executeBindings, so the next pass refreshes
                // everything.
                mDirtyFlags = 0x8L;
        }
        // The contained form is invalidated too, because its views are not covered by this
        // binding's flags.
        shadowContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the contained form still has dirty
        // flags.
        if (shadowContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is accepted; any other id returns false and leaves state untouched.
        if (220 == variableId) {
            setViewModel((OctopusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OctopusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xc masks, so a new model is re-read for the status
            // and passed on to the contained form.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the contained form's LiveData observers follow the same lifecycle.
        shadowContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot: 0 is the view model's status LiveData and 1 is the
        // included form; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onChangeOctopusInfo((OctopusInfoFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 0x1; other ids return false, so no
        // rebind follows.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOctopusInfo(OctopusInfoFormBinding OctopusInfo, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means changes arriving mid-bind set fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergedResource.MergedState viewModelState0 = null;
        LiveData viewModelState = null;
        OctopusViewModel viewModel = this.viewModel;

        // 0xd = status (0x1) | view model (0x4) | full rebind (0x8); a status change alone gives
        // 0x1, which passes here but fails the 0xc test below.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelState = viewModel.getCombinedStatus();
                }
                // Re-registers slot 0 on the current LiveData; with no view model, null is passed
                // and any earlier observation is dropped.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    viewModelState0 = (MergedResource.MergedState) viewModelState.getValue();
                }
        }
        // 0xc = view model | full rebind, so the form receives the model again only when the model
        // changed or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
                this.shadowContainer.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // The overlay receives the latest merged state, or null when there is no view
                // model or no LiveData.
                LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelState0, null);
        }
        // Insets depend on no observed value, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
                WindowInsetsFrameLayout.applyInsets(this.llContent, this.appBarMain, null);
                WindowInsetsFrameLayout.applyInsets(this.flContent, this.appBarAlt, null);
        }
        // Runs the contained form's pending bindings after this binding's own updates.
        executeBindingsOn(shadowContainer);
    }
}
