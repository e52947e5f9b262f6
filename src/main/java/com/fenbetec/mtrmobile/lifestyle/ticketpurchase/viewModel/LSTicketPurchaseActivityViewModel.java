/*
 * Shared state for the ticket purchase flow: origin and destination station details, the chosen
 * payment method, in-station detection flags, the last route response, and price and quantity
 * strings for four fare types. setup only resets the eight price and quantity values and
 * totalPayment to "0", sets sjqrReady to false and clears lastRoute to null; station, zone,
 * payment and detection fields keep whatever they held.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LSTicketPurchaseActivityViewModel extends ViewModel {
  public MutableLiveData<String> originStationName = new MutableLiveData<>();

  public MutableLiveData<String> originStationId = new MutableLiveData<>();
  public MutableLiveData<String> originStationAlias = new MutableLiveData<>();
  public MutableLiveData<String> originPlatformId = new MutableLiveData<>();
  public MutableLiveData<String> groupDestZone = new MutableLiveData<>();
  public MutableLiveData<String> destStationId = new MutableLiveData<>();
  public MutableLiveData<String> destStationName = new MutableLiveData<>();
  public MutableLiveData<String> destStationAlias = new MutableLiveData<>();
  /**
   * Declared without a type argument, so it accepts any value and readers have to cast what they
   * get.
   */
  public MutableLiveData paymentMethod = new MutableLiveData<>();
  public MutableLiveData<String> totalPayment = new MutableLiveData<>();
  public MutableLiveData<HRStation> detectedHRStation = new MutableLiveData<>();
  public MutableLiveData<Boolean> isInStation = new MutableLiveData<>();
  public MutableLiveData<Boolean> isStationTimeout = new MutableLiveData<>();
  public MutableLiveData<Boolean> needResetOrigin = new MutableLiveData<>();
  public MutableLiveData<Boolean> sjqrReady = new MutableLiveData<>();
  public MutableLiveData<HRRoutesResponse> lastRoute = new MutableLiveData<>();

  public MutableLiveData<String> originZoneId = new MutableLiveData<>();

  /**
   * Prices and quantities are kept as strings, so any arithmetic on them must parse them first.
   */
  public MutableLiveData<String> adultTicketPrice = new MutableLiveData<>();
  public MutableLiveData<String> adultTicketQuantity = new MutableLiveData<>();

  public MutableLiveData<String> concessionaryTicketPrice = new MutableLiveData<>();
  public MutableLiveData<String> concessionaryTicketQuantity = new MutableLiveData<>();

  public MutableLiveData<String> adultFirstClassTicketPrice = new MutableLiveData<>();
  public MutableLiveData<String> adultFirstClassTicketQuantity = new MutableLiveData<>();

  public MutableLiveData<String> concessionaryFirstClassTicketPrice = new MutableLiveData<>();
  public MutableLiveData<String> concessionaryFirstClassTicketQuantity = new MutableLiveData<>();

  /**
   * Uses setValue, so it must run on the main thread; calling it again wipes the counts chosen so
   * far.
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
