/*
 * Binds a ticket purchase menu: the view model's ticket menu LiveData list and the ticket menu
 * adapter are fed to the ticket menu recycler. The first pass also applies window insets to the
 * container against the app bar and sets the recycler's spacing. Setting the adapter or view model
 * sets a bit in mDirtyFlags and requests a rebind, and a new list value on the LiveData sets its
 * own bit through onFieldChange. executeBindings takes the bits, re-reads the LiveData from the
 * current view model and hands adapter and list to setTickMenuData together.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TicketMenuBinding extends LsTicketPurchaseMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 13 are views found by id; slots 0 to 2 are the tagged root, container and
        // ticket menu recycler.
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.ll_Ticket_Type, 4);
        sViewsWithIds.put(R.id.tvTicketType, 5);
        sViewsWithIds.put(R.id.ll_HR_Single_Journey_Ticket, 6);
        sViewsWithIds.put(R.id.ll_city_save, 7);
        sViewsWithIds.put(R.id.ll_GarreVio, 8);
        sViewsWithIds.put(R.id.ll_AEL, 9);
        sViewsWithIds.put(R.id.ll_Tourist_Ticket, 10);
        sViewsWithIds.put(R.id.ll_Promotions, 11);
        sViewsWithIds.put(R.id.rvRideOffers, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TicketMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, filled by mapBindings and cast by position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TicketMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for the view model's ticket menu LiveData.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Only the three tagged views have their binding tags cleared.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketMenuRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 replaces older bits and sits in both the 0x10 and 0x1b masks, so the
                // next pass does the setup and the list binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 4 and 220 pick the adapter or view model setter; any other id returns false.
        if (5 == variableId) {
            setTicketMenuAdapter((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter) variable);
        }
        else if (4 == variableId) {
            setRideOfferAdapter((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuRideOfferAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketMenuAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter TicketMenuAdapter) {
        this.ticketMenuAdapter = TicketMenuAdapter;
        synchronized(this) {
            // Bit 0x2 is in the 0x1b mask, so a new adapter also re-reads the list and passes both
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRideOfferAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuRideOfferAdapter RideOfferAdapter) {
        this.rideOfferAdapter = RideOfferAdapter;
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass take the new view model's tickMenu and move the slot 0
            // observer to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched slot; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelTickMenu((androidx.lifecycle.LiveData) object, fieldId);
    }
    private boolean onChangeViewModelTickMenu(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu>> ViewModelTickMenu, int fieldId) {
        // Field id 0 arrives when the LiveData emits; bit 0x1 makes the next pass fetch its new
        // value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter ticketMenuAdapter = this.ticketMenuAdapter;
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu>> viewModelTickMenu = null;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel viewModel = this.viewModel;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu> androidxDatabindingViewDataBindingSafeUnboxViewModelTickMenuGet5 = null;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1 together. Example: an emitted list gives 0x1; 0x1 & 0x1b
        // is 1, so the list is read and rebound, while 0x1 & 0x10 is 0 and the spacing is not set
        // again.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.tickMenu
                    viewModelTickMenu = viewModel.tickMenu;
                }
            // Moves the slot 0 observer to the current LiveData; with no view model it gets null.
            updateLiveDataRegistration(0, viewModelTickMenu);


                // getValue is null before the LiveData holds a value, and that null list is passed
                // on.
                if (viewModelTickMenu != null) {
                    // read viewModel.tickMenu.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTickMenuGet5 = viewModelTickMenu.getValue();
                }
        }
        // Runs only on the first pass or after invalidateAll, as nothing else sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
            com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter.setSpace(this.ticketMenuRecycler, 16, 24);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Adapter and list are passed together, so either may be null here when not yet set.
            com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter.setTickMenuData(this.ticketMenuRecycler, ticketMenuAdapter, androidxDatabindingViewDataBindingSafeUnboxViewModelTickMenuGet5);
        }
    }
    /**
     * invalidateAll in the constructor replaces this with 0x10 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tickMenu
        flag 1 (0x2L): ticketMenuAdapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
