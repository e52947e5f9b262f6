/*
 * Shows one ticket's station route, fare and travel type, read from a view model's ticket
 * LiveData. setViewModel stores the model, marks bit 0x2 and requests a rebind. executeBindings
 * then re-observes the model's ticketDetail as local field 0 and writes the three text views
 * through TextBindingAdapter. When that LiveData changes, onFieldChange routes field 0 to
 * onTicketChanged, which marks bit 0x1 so the next pass reads the new value. Bit 0x4 is the full
 * refresh set by invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import binding.TextBindingAdapter;

public class TicketDetailBinding5 extends TicketDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the icon is found by id, at slot 4; slots 1 to 3 hold the three bound text views
        // and slot 0 the root layout.
        viewsWithIds.put(R.id.iv_Icon, 4);
    }
    @NonNull
    private final LinearLayout container;

    //region Members - Fields
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public TicketDetailBinding5(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
    }

    //region Methods - LiveData Listeners
    private boolean onTicketChanged(MutableLiveData<LSTicket> Ticket, int fieldId) {
        // fieldId 0 is the change notice from the observed LiveData; any other id leaves the flags
        // untouched and reports no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    //endregion Methods - LiveData Listeners

    //region Method - Binding Properties
    @Override
    public void setViewModel(@Nullable LSTicketDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        // 220 is the same variable id that setVariable matches.
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }
    //endregion Method - Binding Properties

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        //region --- Bindable - Datum Fields
        LSTicketDetailViewModel viewModel = this.viewModel;
        // Bits 0x1 (ticket value), 0x2 (view model) and 0x4 (full refresh) all need the same work,
        // so the single mask 0x7 covers them.
        long ticketFlags = dirtyFlags & 0x7L;
        java.lang.String fromToStationString = null;
        java.lang.String travelTypeString;
        java.lang.String fareString;

        if (ticketFlags != 0) {
            LiveData<LSTicket> ticketDetail;
            if (viewModel != null) {
                // read viewModel.ticketDetail
                ticketDetail = viewModel.ticketDetail;
            } else {
                ticketDetail = null;
            }
            // Re-registers local field 0 on every pass, so after the view model is replaced or set
            // to null the old LiveData no longer triggers onTicketChanged.
            updateLiveDataRegistration(0, ticketDetail);

            LSTicket selectedTicket;
            if (ticketDetail != null) {
                selectedTicket = ticketDetail.getValue();
            } else {
                selectedTicket = null;
            }

            // With no ticket the fare falls back to 0.0, so the fare view shows "0.0" while the
            // station and travel type views get null. A fare of 12.5 becomes "12.5" through
            // String.valueOf.
            double fare;
            if (selectedTicket != null) {
                fare = selectedTicket.getFare();
                fromToStationString = selectedTicket.getFromToStationString();
                travelTypeString = selectedTicket.getTravelTypeString();
            } else {
                fare = 0.0;
                travelTypeString = null;
            }
            fareString = String.valueOf(fare);
        } else {
            // No relevant bit is set, so every value stays null and the dispatch block below is
            // skipped as well.
            travelTypeString = null;
            fareString = null;
        }
        //endregion --- Bindable - Datum Fields

        //region --- Binding - Dispatch to View
        if (ticketFlags != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(stationText, fromToStationString);
            //endregion --- TextBindingAdapter

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(fareText, fareString);
            //endregion --- TextBindingAdapter

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(travelTypeText, travelTypeString);
            //endregion --- TextBindingAdapter

        }
        //endregion --- Binding - Dispatch to View
    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set, but it lies inside the 0x7 mask, so a full pass still reads the
            // ticket and writes all three views.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ticketDetail LiveData registered in executeBindings.
                return onTicketChanged((MutableLiveData<LSTicket>) object, fieldId);
        }
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((LSTicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private TicketDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 covers the one observed LiveData. The icon comes from slot 4, and
        // the text views follow as slots 2, 3 and 1 in the parent's parameter order.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // These three views were found through tags, which are cleared here now that the views are
        // mapped.
        this.stationText.setTag(null);
        this.fareText.setTag(null);
        this.travelTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
