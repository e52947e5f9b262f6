/*
 * Binds an edit-profile screen whose view model drives an error/reload overlay and an included
 * octopus info form. The constructor maps the views once, registers the included binding with
 * setContainedBinding and marks everything dirty. Setters and change callbacks then set bits in
 * dirtyFlags and request a rebind. executeBindings consumes those bits in one pass: it pushes the
 * view model down into the included form and rebinds that form at the end of the same pass.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.octopus.OctopusViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

public class EditProfileFormBinding extends ActionFooterBinding {

    /**
     * Declares that layout slot 1 contains an included layout whose root lands at binding index 2,
     * which is how bindings[2] becomes the contained OctopusInfoFormBinding.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to indexes of the bindings array that mapBindings builds; the constructor
     * picks views by these indexes.
     */
    private static final SparseIntArray viewsWithIds;
    private final LSErrorReloadOverlay mboundView0;
    /**
     * Bits: 0x1 the ride mediator LiveData changed, 0x2 the included binding changed, 0x4 a new
     * view model, 0x8 a full invalidation. Starting at -1 marks every bit until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"v3_view_edit_profile_form_octopus_info"}, new int[]{2}, new int[]{R.layout.v3_view_edit_profile_form_octopus_info});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rootLayout1, 3);
        viewsWithIds.put(R.id.appBar1, 4);
        viewsWithIds.put(R.id.rootLayout2, 5);
        viewsWithIds.put(R.id.appBar2, 6);
        viewsWithIds.put(R.id.btnClose, 7);
    }

    public EditProfileFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the overlay, the included form and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private EditProfileFormBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for the ride mediator LiveData and slot 1
        // for the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[4]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[7]
                , (app.binding3.OctopusInfoFormBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
        );
        // Registering the include as contained lets the framework track it as a child of this
        // binding.
        this.setContainedBinding(this.contentSection);
        this.mboundView0 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Forces a first bind so the overlay and the included form are evaluated even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the invalidation bit; every mask tested in
            // executeBindings includes 0x8, so one bit is enough to evaluate everything.
            dirtyFlags = 0x8L;
        }
        // The included form keeps its own flags, so it has to be invalidated separately.
        contentSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included form still counts as pending here.
        if (contentSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 205 is the id this binding uses for its view model; any other id is rejected with false.
        if (205 == variableId) {
            setViewModel((OctopusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OctopusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only the view-model bit is set; executeBindings derives the ride mediator and the
            // included form's view model from it.
            dirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 205, the same id that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the framework the change matters and a rebind should be
                // scheduled.
                return onResourceChanged((MergedResourceLiveData) object, fieldId);
            case 1:
                return onIncludeChanged((OctopusInfoFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onResourceChanged(MergedResourceLiveData Resource, int fieldId) {
        // Only field id 0, the whole-object change, marks this binding dirty; other property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIncludeChanged(OctopusInfoFormBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included form observes LiveData of its own, which needs the same lifecycle owner to
        // receive updates.
        this.contentSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes arriving during the pass set
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<MergedResourceLiveData.MergedResult> Resource = null;
        MergedResourceLiveData.MergedResult value = null;
        OctopusViewModel viewModel = this.mViewModel;
        // 0xd is resource, view model or invalidation. Example: after setViewModel the flags are
        // 0x4, and 0x4 & 0xd is non-zero, so the mediator is fetched, registered in slot 0 and its
        // current value read.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                Resource = viewModel.getRideMediator();
            }
            // Runs even when the view model is null, so slot 0 is re-pointed at null and the
            // previous mediator no longer drives this binding.
            updateLiveDataRegistration(0, Resource);
            if (Resource != null) {
                value = Resource.getValue();
            }
        }
        // 0xc is view model or invalidation only; a resource-only change (0x1) does not re-send
        // the view model to the included form.
        if ((dirtyFlags & 0xcL) != 0) {
            ((OctopusInfoFormBinding) this.contentSection).setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The overlay receives null when there is no view model or when the mediator holds no
            // value.
            LSErrorReloadOverlay.applyMergedResult(mboundView0, value, null);
        }
        // Runs the included form's pending bindings last, after it has been given the current view
        // model.
        executeBindingsOn(contentSection);
    }
}
