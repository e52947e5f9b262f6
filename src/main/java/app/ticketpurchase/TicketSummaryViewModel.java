/*
 * Holds the ticket-summary display state as public LiveData: eight ticket-type labels, a count
 * string for each passenger category, a total label, a discount flag, the chosen station, the
 * routes response and flags for the station, date and passenger pickers and for the confirm view.
 * setup resets the counts, total, confirm flag, routes response and discount flag. Until setup
 * runs, every field without an initial value holds none.
 */
package app.ticketpurchase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;

public class TicketSummaryViewModel extends ViewModel {
    /**
     * Ticket-type labels start without a value and setup leaves them unchanged.
     */
    public MutableLiveData<String> ticketTypeOne = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeTwo = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeThree = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeFour = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeFive = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeSix = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeSeven = new MutableLiveData<>();
    public MutableLiveData<String> ticketTypeEight = new MutableLiveData<>();
    /**
     * Counts are kept as strings; setup sets each to "0".
     */
    public MutableLiveData<String> adultCount = new MutableLiveData<>();
    public MutableLiveData<String> childCount = new MutableLiveData<>();
    public MutableLiveData<String> elderlyCount = new MutableLiveData<>();
    public MutableLiveData<String> disabilityCount = new MutableLiveData<>();
    public MutableLiveData<String> studentCount = new MutableLiveData<>();
    public MutableLiveData<String> infantCount = new MutableLiveData<>();
    public MutableLiveData<String> concessionCount = new MutableLiveData<>();
    public MutableLiveData<String> familyCount = new MutableLiveData<>();
    public MutableLiveData<String> passengerCount = new MutableLiveData<>();
    public MutableLiveData<String> totalLabel = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasDiscount = new MutableLiveData<>();

    /**
     * setup leaves the selected station and the three picker flags unchanged.
     */
    public MutableLiveData<HRStation> selectedStation = new MutableLiveData<>();
    public MutableLiveData<HRRoutesResponse> routesResponse = new MutableLiveData<>();
    public MutableLiveData<Boolean> showStationPicker = new MutableLiveData<>();
    public MutableLiveData<Boolean> showDatePicker = new MutableLiveData<>();
    public MutableLiveData<Boolean> showPassengerPicker = new MutableLiveData<>();
    public MutableLiveData<Boolean> showConfirm = new MutableLiveData<>();

    /**
     * Uses setValue, so it must run on the main thread. Calling it again resets the same fields to
     * the same values.
     */
    public void setup(){
        adultCount.setValue("0");
        childCount.setValue("0");
        elderlyCount.setValue("0");
        disabilityCount.setValue("0");
        studentCount.setValue("0");
        infantCount.setValue("0");
        concessionCount.setValue("0");
        familyCount.setValue("0");
        passengerCount.setValue("0");
        // The total starts as two dash characters rather than a number.
        totalLabel.setValue("‒‒");
        showConfirm.setValue(false);
        // Clears any earlier routes response so the summary starts with no route data.
        routesResponse.setValue(null);
        hasDiscount.setValue(false);
    }
}
