/*
 * Binds a view model of point-earning offers and a recycler adapter to a layout made of an app
 * bar, an error-reload overlay and a recycler view. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The bits are 0x1 for an offersMerged change, 0x2
 * for an offers change, 0x4 for a new adapter, 0x8 for a new view model and 0x10 for a full
 * rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import app.search.binding.LifestyleRecyclerAdapter;
import app.lifestyle.viewmodel2.PointEarningOffersViewModel;

public class AppBarErrorListBinding extends AppBarListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The app bar is found by its id and stored in slot 3, not found by a binding tag, which is
     * why the constructor never clears its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 3);
    }
    private final LinearLayout rootLayout;
    private final LSErrorReloadOverlay errorOverlay;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public AppBarErrorListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: 0 is the root LinearLayout, 1 the overlay, 2 the
        // recycler view and 3 the app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData registration slots, which are used as slots 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // uses.
        this.rootLayout.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The all-ones initial flags are replaced here by 0x10, so the first pass binds every
        // view, including the insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x10 is part of every mask
                // that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including before the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 4 and 220 are accepted; any other id returns false so the caller knows this
        // layout does not use it.
        if (4 == variableId) {
            setPageViewModel((LifestyleRecyclerAdapter) variable);
        }
        else if (220 == variableId) {
            setStateViewModel((PointEarningOffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateViewModel(PointEarningOffersViewModel StateViewModel) {
        // The field is stored before the 0x8 bit is set, so the pass that follows reads the new
        // model; 0x8 makes both LiveData values be read again.
        this.stateViewModel = StateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setPageViewModel(LifestyleRecyclerAdapter PageViewModel) {
        // Bit 0x4 only affects the recycler binding, because the overlay mask 0x19 does not
        // include it.
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 is offersMerged and
        // 1 is offers.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onChangeStateViewModelOffers((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource StateViewModelOffersMerged, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flags dirty; any other id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateViewModelOffers(LiveData<List<PointEarningOffer>> StateViewModelOffers, int fieldId) {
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
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifestyleRecyclerAdapter pageViewModel = this.pageViewModel;
        PointEarningOffersViewModel stateViewModel = this.stateViewModel;
        // 0x1e is 0x2, 0x4, 0x8 and 0x10 together. For example, setting only the adapter gives
        // dirty 0x4: 0x4 & 0x1e is nonzero, so offers is read again, while 0x4 & 0x19 is 0, so the
        // overlay is left alone.
        long offersDirtyFlags = dirtyFlags & 0x1eL;
        MergedResource.MergedState stateViewModelOffersMergedValue = null;
        List stateViewModelOffersValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x1, 0x8 and 0x10 together: a merged-state change, a new view model or a
            // full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData stateViewModelOffersMerged = null;
                if (stateViewModel != null) {
                    // read stateViewModel.offersMerged
                    stateViewModelOffersMerged = stateViewModel.offersMerged;
                }
                // Registering slot 0 with the current LiveData on every pass makes the observation
                // follow the view model. With no model, null is passed and the merged value stays
                // null.
                updateLiveDataRegistration(0, stateViewModelOffersMerged);
                if (stateViewModelOffersMerged != null) {
                    // read stateViewModel.offersMerged.getValue()
                    stateViewModelOffersMergedValue = (MergedResource.MergedState) stateViewModelOffersMerged.getValue();
                }
            }
            if (offersDirtyFlags != 0) {
                LiveData<List<PointEarningOffer>> stateViewModelOffers = null;
                if (stateViewModel != null) {
                    // read stateViewModel.offers
                    stateViewModelOffers = stateViewModel.offers;
                }
                // Slot 1 observes offers, whose changes come back through onFieldChange as 0x2.
                updateLiveDataRegistration(1, stateViewModelOffers);
                if (stateViewModelOffers != null) {
                    // read stateViewModel.offers.getValue()
                    stateViewModelOffersValue = stateViewModelOffers.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Insets are applied only on a full rebind, which happens at construction or after
            // invalidateAll, and not when a variable changes.
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The overlay receives the merged state, which is null when there is no view model or
            // no value yet.
            LSErrorReloadOverlay.bindState(this.errorOverlay, stateViewModelOffersMergedValue, null);
        }
        if (offersDirtyFlags != 0) {
            // The adapter and the offers list are passed together, so a change to either one
            // rebinds the recycler view with both.
            MultiBindingAdapter.setAdapter(this.recyclerView, pageViewModel, stateViewModelOffersValue);
        }
    }
}
