/*
 * Holds the selections and passenger counts for the ticket summary page as untyped LiveData that
 * the pages filling them share. resetValues sets the counts back to the text "0", shows a
 * placeholder total, and clears loading, the error and the confirm button. It uses setValue, so it
 * must run on the main thread.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TicketSummaryViewModel extends ViewModel {
    public MutableLiveData selectedTicketLiveData = new MutableLiveData();
    public MutableLiveData selectedDateLiveData = new MutableLiveData();
    public MutableLiveData selectedStationLiveData = new MutableLiveData();
    public MutableLiveData selectedRouteLiveData = new MutableLiveData();
    public MutableLiveData selectedTimeLiveData = new MutableLiveData();
    public MutableLiveData selectedPaymentLiveData = new MutableLiveData();
    public MutableLiveData selectedPassengerLiveData = new MutableLiveData();
    public MutableLiveData selectedClassLiveData = new MutableLiveData();

    public MutableLiveData adultQuantity = new MutableLiveData();
    public MutableLiveData childQuantity = new MutableLiveData();
    public MutableLiveData seniorQuantity = new MutableLiveData();
    public MutableLiveData disabledQuantity = new MutableLiveData();
    public MutableLiveData studentQuantity = new MutableLiveData();
    public MutableLiveData familyQuantity = new MutableLiveData();
    public MutableLiveData groupQuantity = new MutableLiveData();
    public MutableLiveData passQuantity = new MutableLiveData();
    public MutableLiveData couponQuantity = new MutableLiveData();
    public MutableLiveData totalPriceLiveData = new MutableLiveData();
    public MutableLiveData confirmEnabledLiveData = new MutableLiveData();
    public MutableLiveData discountLiveData = new MutableLiveData();
    public MutableLiveData promoLiveData = new MutableLiveData();
    public MutableLiveData totalDueLiveData = new MutableLiveData();
    public MutableLiveData balanceLiveData = new MutableLiveData();
    public MutableLiveData loadingLiveData = new MutableLiveData();
    public MutableLiveData errorLiveData = new MutableLiveData();
    // Station codes of the journey's origin and destination, set by the route and purchase pages.
    public MutableLiveData<String> fromStationId = new MutableLiveData<>();
    public MutableLiveData<String> toStationId = new MutableLiveData<>();


    /**
     * Quantities are stored as strings, not numbers, so observers have to parse them. The
     * selections, discount, promo, total due and balance keep whatever values they had.
     */
    public void resetValues() {
        adultQuantity.setValue( "0");
        childQuantity.setValue( "0");
        seniorQuantity.setValue( "0");
        disabledQuantity.setValue( "0");
        studentQuantity.setValue( "0");
        familyQuantity.setValue( "0");

        groupQuantity.setValue( "0");
        passQuantity.setValue( "0");
        couponQuantity.setValue( "0");
        // After a reset, two dash characters are shown in place of the total price.
        totalPriceLiveData.setValue( "\u2012\u2012");
        loadingLiveData.setValue( false);
        errorLiveData.setValue( null);
        confirmEnabledLiveData.setValue( false);
    }

}
