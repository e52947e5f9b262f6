/*
 * Binds a JetsoViewModel and a HotOfferRecyclerAdapter to a container that holds an error-reload
 * overlay and a list. The setters and the two LiveData callbacks record dirty bits;
 * executeBindings reads sections and combinedResult only when their masks match. The combined
 * state drives both the overlay and the list's visibility, while the sections drive the list's
 * contents.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import app.search.binding.HotOfferRecyclerAdapter;
import app.common.time.ViewBindings;
import app.lifestyle.viewmodel2.JetsoViewModel;

/**
 * Binds a JetsoViewModel and a HotOfferRecyclerAdapter. Dirty bits: 0x1 sections, 0x2
 * combinedResult, 0x4 jetso adapter, 0x8 view model, 0x10 full rebind.
 */
public class ErrorListBinding extends JetsoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id alone, so all three views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LSErrorReloadOverlay errorOverlay;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ErrorListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the container, 1 the overlay and 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: slot 0 holds sections and slot 1 holds
        // combinedResult.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        this.container.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.jetsoList.setTag(null);
        setRootTag(root);
        // The all-ones initial flags are replaced by 0x10, which covers both masks tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Id 4 takes the adapter and id 220 the view model; other ids return false.
        if (4 == variableId) {
            setJetso((HotOfferRecyclerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((JetsoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JetsoViewModel ViewModel) {
        // Bit 0x8 is part of both 0x1d and 0x1a, so a new view model makes both LiveData values be
        // read and every view be rebound.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setJetso(HotOfferRecyclerAdapter Jetso) {
        // Bit 0x4 is only in 0x1d, so a new adapter rebinds the list contents but not the overlay.
        this.jetso = Jetso;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is sections and slot 1 is combinedResult, matching the updateLiveDataRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSections((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelState((MergedResource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSections(LiveData ViewModelSections, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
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
        // The flags are taken and cleared under the lock, so changes arriving during the pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotOfferRecyclerAdapter jetso = this.jetso;
        JetsoViewModel viewModel = this.viewModel;
        // 0x1d is 0x1, 0x4, 0x8 and 0x10 together. For example, when sections emits, dirty is 0x1:
        // 0x1 & 0x1d is nonzero, so the list is rebound, while 0x1 & 0x1a is 0, so the overlay is
        // untouched.
        long sectionsDirtyFlags = dirtyFlags & 0x1dL;
        List viewModelSectionsValue = null;
        MergedResource.MergedState viewModelCombinedResultValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (sectionsDirtyFlags != 0) {
                LiveData viewModelSections = null;
                if (viewModel != null) {
                    // read viewModel.sections
                    viewModelSections = viewModel.sections;
                }
                // Registering slot 0 with the current LiveData keeps observation on the current
                // model's sections. With no model, null is registered and the list value stays
                // null.
                updateLiveDataRegistration(0, viewModelSections);
                if (viewModelSections != null) {
                    // read viewModel.sections.getValue()
                    viewModelSectionsValue = (List) viewModelSections.getValue();
                }
            }
            // 0x1a is 0x2, 0x8 and 0x10 together: a combined-result change, a new view model or a
            // full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelCombinedResult = null;
                if (viewModel != null) {
                    // read viewModel.combinedResult
                    viewModelCombinedResult = viewModel.combinedResult;
                }
                updateLiveDataRegistration(1, viewModelCombinedResult);
                if (viewModelCombinedResult != null) {
                    // read viewModel.combinedResult.getValue()
                    viewModelCombinedResultValue = (MergedResource.MergedState) viewModelCombinedResult.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The overlay and the list's visibility share the same state value, so they change
            // together in one pass.
            LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelCombinedResultValue, null);
            ViewBindings.updateRecyclerVisibility(this.jetsoList, viewModelCombinedResultValue);
        }
        if (sectionsDirtyFlags != 0) {
            // The adapter and the sections are bound together, so either one changing passes both
            // to bindRecyclerView.
            HotOfferRecyclerAdapter.bindRecyclerView(this.jetsoList, jetso, viewModelSectionsValue);
        }
    }
}
