/*
 * Binds a ride-offer list screen. A detail view model supplies two LiveData values, the offer list
 * and a merged loading state, and a list adapter object decides how the RecyclerView renders those
 * offers. Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and pushes values into the reload overlay, the
 * RecyclerView adapter and the window-insets helper. Bit 0x1 is the offer list, 0x2 the loading
 * state, 0x4 the list adapter, 0x8 the detail view model and 0x10 a full invalidation, so each
 * view is refreshed only when a bit it depends on is set.
 */
package app.databinding.rideoffer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import lifestyle.ride.menu.SimpleBinderAdapter;
import viewmodel2.RideOfferListViewModel;

import java.util.List;

public class RideOfferListBinding2 extends RideOfferListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the app bar's layout id to slot 3 of the bindings array; slots 0 to 2 are not listed
     * here.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LSErrorReloadOverlay reloadOverlay;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public RideOfferListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four view slots, matching the casts in the private constructor: 0 container, 1
        // reload overlay, 2 recycler view, 3 app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    static {
        viewIdMap.put(R.id.appBar, 3);
    }

    private RideOfferListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull final Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes, used by
        // updateLiveDataRegistration ids 0 and 1 and dispatched in onFieldChange.
        super(bindingComponent, root, 2
        , (LSAppBar) bindings[3]
        , (RecyclerView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.reloadOverlay = (LSErrorReloadOverlay) bindings[1];
        this.reloadOverlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so the first pass runs every binding, including the
        // one-time window insets setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 lies in every mask that
                // executeBindings checks (0x1f, 0x1b, 0x1d, 0x10), so any pending partial bits are
                // covered by a full refresh.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setListViewModel((SimpleBinderAdapter) variable);
        }
        else if (220 == variableId) {
            setDetailViewModel((RideOfferListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListViewModel(@Nullable SimpleBinderAdapter ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(@Nullable RideOfferListViewModel DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRideOffers((LiveData<List<RideOffer>>) object, fieldId);
            case 1 :
                return onChangeViewModelState((MergedResource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRideOffers(LiveData<List<RideOffer>> RideOffers, int fieldId) {
        // Only field id 0, the id reported for a LiveData value change, marks the offer list
        // dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // Applies the same field-id rule to the loading state, which uses bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving while bindings
        // run sets fresh bits and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimpleBinderAdapter listViewModel = this.mListViewModel;
        List<RideOffer> rideOffersGet = null;
        MergedResource.MergedState viewModelState = null;
        RideOfferListViewModel detailViewModel = this.mDetailViewModel;
        LiveData<MergedResource.MergedState> detailViewModelLoadingState = null;
        LiveData<List<RideOffer>> detailViewModelRideOffers = null;

        // Every bit reaches this block, so the offer list observer is registered again on each
        // pass. If the detail view model is null, the slot is registered with null and
        // rideOffersGet stays null.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.rideOffers
                    detailViewModelRideOffers = detailViewModel.rideOffers;
                }
                updateLiveDataRegistration(0, detailViewModelRideOffers);


                if (detailViewModelRideOffers != null) {
                    // read detailViewModel.rideOffers.getValue()
                    rideOffersGet = detailViewModelRideOffers.getValue();
                }
                // Mask 0x1b leaves out the adapter bit 0x4. After only setListViewModel,
                // dirtyFlags is 0x4 and 0x4 & 0x1b is 0, so the loading state is neither re-read
                // nor passed to the overlay. Meanwhile 0x4 & 0x1d is nonzero, so the list adapter
                // is reset.
                if ((dirtyFlags & 0x1bL) != 0) {
                            if (detailViewModel != null) {
                                // read detailViewModel.loadingState
                                detailViewModelLoadingState = detailViewModel.loadingState;
                            }
                    updateLiveDataRegistration(1, detailViewModelLoadingState);


                            if (detailViewModelLoadingState != null) {
                                // read detailViewModel.loadingState.getValue()
                                viewModelState = detailViewModelLoadingState.getValue();
                            }
                }
        }
        // Window insets are bound only on a full invalidation, with null as the third argument.
        if ((dirtyFlags & 0x10L) != 0) {

            WindowInsetsFrameLayout.bindWindowInsets(this.container, this.appBar, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The overlay gets both the loading state and the offer list, so a change in either
            // LiveData refreshes it.
            LSErrorReloadOverlay.bindState(this.reloadOverlay, viewModelState, rideOffersGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Skipped when only the loading state changed, because 0x2 is outside 0x1d.
            MultiBindingAdapter.setAdapter(this.recyclerView, listViewModel, rideOffersGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
