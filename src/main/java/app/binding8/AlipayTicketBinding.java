/*
 * Binds a ticket view model's LiveData of an LSTicketAlipay record to four text views in a
 * constraint-layout row. The constructor gets an 11-slot array of views from mapBindings, hands
 * slots 1 to 10 to the superclass and keeps slot 0 as the root, then calls invalidateAll so the
 * first frame gets bound. setViewModel, or a change in the observed LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * the LiveData, registers it as observed field 0, and writes the pay order, the tap-in and tap-out
 * dates and the merchant order. mDirtyFlags is only touched under synchronized(this).
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class AlipayTicketBinding extends app.binding8.ViewModelConstraintBinding {

    /**
     * No included layouts, so mapBindings treats none of the 11 slots as a nested binding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids carry no binding expression, so they are found by id and placed at fixed slots
        // 5 to 10. The four bound text views and the root fill slots 0 to 4 through the tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.textView8, 6);
        sViewsWithIds.put(R.id.textView6, 7);
        sViewsWithIds.put(R.id.clRemainRides, 8);
        sViewsWithIds.put(R.id.tvRemainRide, 9);
        sViewsWithIds.put(R.id.clRemainRidesLine, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AlipayTicketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus ten child views. mapBindings walks root once and
        // fills the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlipayTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch: only the ticket
        // LiveData, local id 0. The casts must follow the superclass parameter order. A slot
        // paired with the wrong view type fails with a ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags on the root and the four bound text views removes the markers
        // mapBindings used to find them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the "null" bit 0x4. That bit lies inside the 0x7 mask
                // tested in executeBindings, so it alone forces every view to refresh, and any
                // earlier pending bits are covered by it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment a setter or observer sets a bit until the next executeBindings
        // clears them.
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
        // Only variable id 205 is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable. A non-TicketCountViewModel object passed for 205
        // throws ClassCastException.
        if (205 == variableId) {
            setViewModel((app.search3.TicketCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.search3.TicketCountViewModel viewModel) {
        // Stores the view model and marks bit 0x2, but reads no LiveData here. The LiveData is
        // fetched and re-registered in executeBindings, so a new view model's ticket shows up only
        // after the scheduled rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observed value changes. Local id 0 is the LiveData
        // registered by updateLiveDataRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTicketChanged((androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay>) object, fieldId);
        }
        return false;
    }
    private boolean onTicketChanged(androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay> Ticket, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. It marks 0x1 and returns true so that
        // a rebind is scheduled. Any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit set during this pass survives for the
        // next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date viewModelTicketTapTimeOut = null;
        java.lang.String tagNumberViewModelTicketChannelPayOrderTextViewAndroidStringHrTicketNotAvailableShortViewModelTicketChannelPayOrder = null;
        app.search3.TicketCountViewModel viewModel = this.viewModel;
        java.lang.String viewModelTicketMerchantOrder = null;
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay viewModelTicket = null;
        java.lang.String viewModelTicketChannelPayOrder = null;
        java.util.Date viewModelTicketTapTimeIn = null;
        boolean tagsBoolean0UsedViewModelTicketChannelPayOrder = false;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay> ticket = null;

        // Mask 0x7 covers a ticket change (0x1), a view model change (0x2) and a full refresh
        // (0x4). Each of them re-reads the whole chain, because all four views derive from the
        // same ticket value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read vm.getTotalLiveData()
                    ticket = viewModel.getTotalLiveData();
                }
                // Called even when ticket is null. A new view model's LiveData replaces the old
                // observer at slot 0, and null drops it, so an abandoned LiveData no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, ticket);


                if (ticket != null) {
                    // read vm.getTotalLiveData().getValue()
                    viewModelTicket = ticket.getValue();
                }


                // A null view model, LiveData or value leaves all four locals null, and that null
                // is what the views receive, rather than keeping the previous ticket's text.
                if (viewModelTicket != null) {
                    // read vm.getTotalLiveData().getValue().channelPayOrder
                    viewModelTicketChannelPayOrder = viewModelTicket.getChannelPayOrder();
                    // read vm.getTotalLiveData().getValue().merchantOrder
                    viewModelTicketMerchantOrder = viewModelTicket.getMerchantOrder();
                    // read vm.getTotalLiveData().getValue().tapTimeOut
                    viewModelTicketTapTimeOut = viewModelTicket.getTapTimeOut();
                    // read vm.getTotalLiveData().getValue().tapTimeIn
                    viewModelTicketTapTimeIn = viewModelTicket.getTapTimeIn();
                }


            // read TextUtils.isEmpty(channelPayOrder)
            tagsBoolean0UsedViewModelTicketChannelPayOrder = android.text.TextUtils.isEmpty(viewModelTicketChannelPayOrder);
        if((dirtyFlags & 0x7L) != 0) {
            if(tagsBoolean0UsedViewModelTicketChannelPayOrder) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read TextUtils.isEmpty(channelPayOrder) ? @string/hr_ticket_not_available_short : channelPayOrder
                tagNumberViewModelTicketChannelPayOrderTextViewAndroidStringHrTicketNotAvailableShortViewModelTicketChannelPayOrder = tagsBoolean0UsedViewModelTicketChannelPayOrder ? labelText.getResources().getString(R.string.hr_ticket_not_available_short) : viewModelTicketChannelPayOrder;
        }

        // Example: channelPayOrder null or "" makes TextUtils.isEmpty true, so labelText shows
        // R.string.hr_ticket_not_available_short. A value "A1" is shown as is. The merchant order
        // goes to footerText unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, tagNumberViewModelTicketChannelPayOrderTextViewAndroidStringHrTicketNotAvailableShortViewModelTicketChannelPayOrder);
            // The tap-in and tap-out dates are passed as Date objects to
            // AlipayDetailView.bindDate, which turns them into text, instead of going through
            // setText.
            app.ticket.detail.AlipayDetailView.bindDate(this.detailText, viewModelTicketTapTimeIn);
            app.ticket.detail.AlipayDetailView.bindDate(this.statusText, viewModelTicketTapTimeOut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelTicketMerchantOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getTotalLiveData()
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(channelPayOrder) false
        flag 4 (0x10L): TextUtils.isEmpty(channelPayOrder) true
    flag mapping end*/
}
