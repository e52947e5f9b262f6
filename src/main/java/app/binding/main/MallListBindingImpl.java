/*
 * Binds the mall offer list screen. The view model's offers LiveData feeds the recycler view
 * through MultiBindingAdapter together with the chosen adapter, and its listState LiveData drives
 * the overlay widget. On a full bind, window insets are applied to the root together with the app
 * bar. Five dirty bits track the two LiveData values, the adapter, the view model and a full
 * invalidation. Setters and LiveData callbacks raise bits, and executeBindings runs only the view
 * updates whose inputs changed, re-registering both LiveData observations in slots 0 and 1.
 */
package app.binding.main;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mall.MallOfferListViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.StringBinderAdapter;

public class MallListBindingImpl extends AppBarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the app bar is found by id, in slot 3. Slots 0 (root layout), 1 (overlay) and 2
     * (recycler view) are located by tag.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.appBar, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget mboundView1;

    public MallListBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIds));
    }
    private MallListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two LiveData registration slots that onFieldChange and
        // executeBindings use.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-bind bit. Every mask in executeBindings includes it, so it
                // reruns every update, including the inset setup, which no other bit triggers.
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
    public void setAdapter(@Nullable StringBinderAdapter adapter) {
        // Bit 0x4 marks the adapter. It falls under mask 0x1d, so the next pass resubmits the
        // current offers list with the new adapter, but leaves the overlay alone.
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MallOfferListViewModel viewModel) {
        // Bit 0x8 is in both 0x1d and 0x1a, so a new view model makes the next pass re-read and
        // re-register both offers and listState.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 selects the adapter and 220 the view model; any other id returns false.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.StringBinderAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.mall.MallOfferListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the offers LiveData and slot 1 the listState LiveData, matching the
        // registrations in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOffers((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.v3.common.widget.OverlayState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOffers(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>> ViewModelOffers, int fieldId) {
        // Only fieldId 0 marks the offers bit. Returning true lets the base class schedule a
        // rebind, and false leaves nothing pending.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.v3.common.widget.OverlayState> ViewModelState, int fieldId) {
        // Same rule for listState, which raises bit 0x2.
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
            // Reading and zeroing the bits under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer> viewModelOffersGetValue = null;
        // field com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.StringBinderAdapter adapter
        com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.StringBinderAdapter adapter = this.adapter;
        // field app.mall.MallOfferListViewModel viewModel
        app.mall.MallOfferListViewModel viewModel = this.viewModel;
        com.fenbetec.mtrmobile.v3.common.widget.OverlayState viewModelStateGetValue = null;
        // field androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>> viewModelOffers
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer>> viewModelOffers = null;
        // field viewModel.listState
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.v3.common.widget.OverlayState> viewModelState = null;

        // 0x1f covers all five bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x1d means offers, adapter, view model or full bind. Example: a new offers value
                // sets only 0x1. 0x1 & 0x1d is nonzero, so the list is read again, while 0x1 &
                // 0x1a is zero, so the overlay is not touched.
                if ((dirtyFlags & 0x1dL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.offers
                            viewModelOffers = viewModel.offers;
                        }
                        // Registering slot 0 again ties the observation to the current view
                        // model's offers. With a null view model the slot is given null, and the
                        // list passed on stays null.
                        updateLiveDataRegistration(0, viewModelOffers);

                        if (viewModelOffers != null) {
                            // read viewModel.offers.getValue()
                            viewModelOffersGetValue = viewModelOffers.getValue();
                        }
                }
                // 0x1a means listState, view model or full bind; an adapter-only change (0x4)
                // skips it.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.listState
                        viewModelState = viewModel.listState;
                    }
                    // Keeps slot 1 observing the current listState, so its changes arrive through
                    // onChangeViewModelState.
                    updateLiveDataRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.listState.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on the full-bind bit, so insets are set up after construction or
            // invalidateAll, not on every data change.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.mboundView0, this.appBar, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when the view model or its state value is missing.
            this.mboundView1.setState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Adapter and list are always passed together, so a change to either one resubmits
            // both.
            com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.setAdapter(this.recyclerView, adapter, viewModelOffersGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.offers
        flag 1 (0x2L): viewModel.listState
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
