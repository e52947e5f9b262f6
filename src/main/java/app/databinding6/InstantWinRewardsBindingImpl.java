/*
 * Binds an instant-win rewards tab made of an error/reload overlay and a RecyclerView. Three
 * variables drive it: an adapter, a view model and a campaign list, plus the view model's state
 * LiveData. Each setter stores its value, sets its own bit in dirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the lock, then refreshes only the parts
 * whose inputs changed. The state LiveData is re-registered as observed field 0 whenever the view
 * model or the list changes, so later state emissions mark bit 1 again through onFieldChange. The
 * overlay and the recycler both receive the same list.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

/**
 * Dirty-bit layout: 1 is the state LiveData, 2 the adapter, 4 the view model, 8 the list and 16 a
 * full invalidation.
 */
public class InstantWinRewardsBindingImpl extends InstantWinTabBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Set of pending changes, guarded by synchronized(this); setters and the field callback add
     * bits, and only executeBindings reads and clears them.
     */
    private long dirtyFlags;

    @NonNull
    private final LSErrorReloadOverlay errorOverlay;

    public InstantWinRewardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two views are mapped, with no includes and no id-only views: index 0 is the error
        // overlay and index 1 the RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelState(@NonNull MergedResource mergedResource, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the state dirty; other
        // property ids return false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable LSRewardsInstantWinAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 4 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LSRewardsInstantWinAdapter adapter = this.mAdapter;
        LSRewardsInstantWinViewModel viewModel = this.mViewModel;
        List<InstantWinCampaign> list = this.mList;
        // 26 = 2|8|16: the adapter is set again when the adapter, the list or everything changed,
        // but not on a state emission alone.
        long adapterFlags = flags & 26;
        // 29 = 1|4|8|16: the overlay is refreshed on a state emission, a new view model, a new
        // list or a full invalidation. For example, setList alone (8) hits both masks, while
        // setAdapter alone (2) hits only the adapter mask.
        long stateFlags = flags & 29;
        MergedResource.MergedState mergedState = null;
        if (stateFlags != 0) {
            LiveData stateData = viewModel != null ? viewModel.state : null;
            // Re-registering replaces any earlier observation in slot 0, so after a view model is
            // swapped out or set to null, its old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, stateData);
            if (stateData != null) {
                mergedState = (MergedResource.MergedState) stateData.getValue();
            }
        }
        // One-time setup, only after invalidateAll()
        if ((flags & 16) != 0) {
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.ec_reward_no_record));
            InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
        }
        if (stateFlags != 0) {
            // mergedState stays null when the view model, its LiveData or the current value is
            // null; the overlay gets it together with the current list.
            LSErrorReloadOverlay.bindState(this.errorOverlay, mergedState, list);
        }
        if (adapterFlags != 0) {
            MultiBindingAdapter.setAdapter(this.recyclerView, adapter, list);
        }
    }

    @Override
    public void setViewModel(@Nullable LSRewardsInstantWinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, that is, until executeBindings has
        // consumed the bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only bit 16 remains; that bit alone satisfies both masks
            // and the one-time setup test, so every part is rebound.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setList(@Nullable List<InstantWinCampaign> list) {
        this.mList = list;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setAdapter((LSRewardsInstantWinAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((LSRewardsInstantWinViewModel) variable);
        } else if (100 != variableId) {
            return false;
        } else {
            setList((List) variable);
        }
        return true;
    }

    private InstantWinRewardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, which holds the view model's
        // state LiveData.
        super(bindingComponent, view, 1, (RecyclerView) bindings[1]);
        // The -1 is overwritten by invalidateAll below, which leaves only bit 16.
        this.dirtyFlags = -1;
        LSErrorReloadOverlay overlay = (LSErrorReloadOverlay) bindings[0];
        this.errorOverlay = overlay;
        // Clearing the view tags removes the layout tags used while mapping views; setRootTag then
        // links the root view to this binding.
        overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the state LiveData, is observed; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelState((MergedResource) object, fieldId);
    }
}
