/*
 * Holds the selected ticket's display fields for the ticket selection screen as LiveData the view
 * observes. selectTicket records the new ticket's ID, clears the title, subtitle and price, and
 * turns purchase off. updateTicketId changes only the ID. Both publish with postValue, so they can
 * be called from any thread, and observers see the values once the main thread runs.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

import java.util.List;

public final class TicketSelectionViewModel extends BaseViewModel {

    /**
     * Starts at index 0, so observers receive a first position straight away.
     */
    private final MutableLiveData<Integer> selectedIndexLiveData = new MutableLiveData<>();

    {
        selectedIndexLiveData.setValue(0);
    }

    private final MutableLiveData<List<LSTicket>> ticketsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedTicketLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> ticketTypeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> purchaseEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> ticketIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> priceLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getSelectedIndexLiveData() {
        return this.selectedIndexLiveData;
    }

    public final MutableLiveData<String> getPriceLiveData() {
        return this.priceLiveData;
    }

    public final MutableLiveData<String> getSubtitleLiveData() {
        return this.subtitleLiveData;
    }

    public final MutableLiveData<String> getTitleLiveData() {
        return this.titleLiveData;
    }

    public final MutableLiveData<String> getTicketIdLiveData() {
        return this.ticketIdLiveData;
    }

    public final MutableLiveData<String> getTicketTypeLiveData() {
        return this.ticketTypeLiveData;
    }

    public final MutableLiveData<Boolean> getPurchaseEnabledLiveData() {
        return this.purchaseEnabledLiveData;
    }

    /**
     * A null ticket records a null ID. The other fields are reset the same way whatever ticket is
     * passed.
     */
    public final void selectTicket(LSTicket lsTicket) {
        purchaseEnabledLiveData.postValue(false);
        ticketIdLiveData.postValue(lsTicket != null ? lsTicket.getTicketId() : null);
        titleLiveData.postValue("");
        subtitleLiveData.postValue("");
        priceLiveData.postValue("");
    }

    public final void updateTicketId(LSTicket lsTicket) {
        ticketIdLiveData.postValue(lsTicket != null ? lsTicket.getTicketId() : null);
    }
}
