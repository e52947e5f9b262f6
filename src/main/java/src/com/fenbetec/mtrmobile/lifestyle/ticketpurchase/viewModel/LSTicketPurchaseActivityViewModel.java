/*
 * Holds the trip and fare selection for ticket purchase as separate LiveData fields: origin and
 * destination station details, the payment method, the price and quantity of four ticket kinds,
 * the total, station detection flags and the last route. Amounts and quantities are kept as
 * strings. The constructor only creates empty holders, and setup puts the fares back to a known
 * starting state.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;

public class LSTicketPurchaseActivityViewModel extends ViewModel {

    public MutableLiveData<String>  originZoneId;
    public MutableLiveData<String>  originStationId;
    public MutableLiveData<String>  originStationName;
    public MutableLiveData<String>  originStationAlias;
    public MutableLiveData<String>  originPlatformId;
    public MutableLiveData<String>  groupDestZone;
    public MutableLiveData<String>  destStationId;
    public MutableLiveData<String>  destStationName;
    public MutableLiveData<String>  destStationAlias;
    public MutableLiveData<String>  paymentMethod;

    /**
     * The four ticket kinds each have a price and quantity pair: adult and concessionary, in
     * standard and first class.
     */
    public MutableLiveData<String>  adultTicketPrice;
    public MutableLiveData<String>  adultTicketQuantity;
    public MutableLiveData<String>  concessionaryTicketPrice;
    public MutableLiveData<String>  concessionaryTicketQuantity;
    public MutableLiveData<String>  adultFirstClassTicketPrice;
    public MutableLiveData<String>  adultFirstClassTicketQuantity;
    public MutableLiveData<String>  concessionaryFirstClassTicketPrice;
    public MutableLiveData<String>  concessionaryFirstClassTicketQuantity;

    public MutableLiveData<String>  totalPayment;

    public MutableLiveData<HRStation>   detectedHRStation;
    public MutableLiveData<Boolean> isInStation;
    public MutableLiveData<Boolean> isStationTimeout;
    public MutableLiveData<Boolean> needResetOrigin;
    public MutableLiveData<Boolean> sjqrReady;
    public MutableLiveData<HRRoutesResponse>  lastRoute;

    /**
     * Each field starts with no value, so getValue returns null until something is set.
     */
    public LSTicketPurchaseActivityViewModel() {

        originZoneId = new MutableLiveData<>();
        originStationId = new MutableLiveData<>();
        originStationName = new MutableLiveData<>();
        originStationAlias = new MutableLiveData<>();
        originPlatformId = new MutableLiveData<>();
        groupDestZone = new MutableLiveData<>();
        destStationId = new MutableLiveData<>();
        destStationName = new MutableLiveData<>();
        destStationAlias = new MutableLiveData<>();
        paymentMethod = new MutableLiveData<>();

        adultTicketPrice = new MutableLiveData<>();
        adultTicketQuantity = new MutableLiveData<>();

        concessionaryTicketPrice = new MutableLiveData<>();
        concessionaryTicketQuantity = new MutableLiveData<>();
        adultFirstClassTicketPrice = new MutableLiveData<>();
        adultFirstClassTicketQuantity = new MutableLiveData<>();
        concessionaryFirstClassTicketPrice = new MutableLiveData<>();
        concessionaryFirstClassTicketQuantity = new MutableLiveData<>();

        totalPayment = new MutableLiveData<>();

        detectedHRStation = new MutableLiveData<>();
        isInStation = new MutableLiveData<>();
        isStationTimeout = new MutableLiveData<>();
        needResetOrigin = new MutableLiveData<>();
        sjqrReady = new MutableLiveData<>();

        lastRoute = new MutableLiveData<>();

    }

    /**
     * Resets the prices, quantities and totalPayment to "0", sjqrReady to false and lastRoute to
     * null. The origin, destination, payment method and station detection fields keep whatever
     * they held. It uses setValue, so it must be called on the main thread, and active observers
     * of each reset field are notified.
     */
    public void setup() {
        adultTicketPrice.setValue("0");
        adultTicketQuantity.setValue("0");
        concessionaryTicketPrice.setValue("0");
        concessionaryTicketQuantity.setValue("0");
        adultFirstClassTicketPrice.setValue("0");
        adultFirstClassTicketQuantity.setValue("0");
        concessionaryFirstClassTicketPrice.setValue("0");
        concessionaryFirstClassTicketQuantity.setValue("0");

        totalPayment.setValue("0");

        sjqrReady.setValue(false);

        lastRoute.setValue(null);
    }

}
