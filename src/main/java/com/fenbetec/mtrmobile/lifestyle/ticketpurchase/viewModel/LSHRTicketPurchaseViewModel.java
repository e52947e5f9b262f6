/*
 * View model for the heavy-rail ticket purchase screen. It holds the chosen origin and
 * destination, the current location and the validation flags as LiveData. The constructor chains
 * checkTicketNumIsOK and checkFareIsOK into checkTicketIsOK, then joins that with checkStationIsOK
 * into canSubmit, and takes one snapshot of the content and setting responses from
 * HRMobileTicketingManager. The availability checks and banner builders read only those snapshots
 * and compare the time from ServiceTimeHelper with configured start and end windows. Results go
 * out through alertBanners, jPathAlertBanners, selectedRoute and hasActiveTickets.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.CyraNia.TrafficMessage;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRTicketCondition;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent.CustomisedBanner;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent.CustomisedPopup;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent.DisableSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RacecourseOperationTime;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RacecourseOperationTimeRepo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketTyphoonSetting;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import landmark.LandmarkItem;

public class LSHRTicketPurchaseViewModel extends ViewModel {

    /**
     * Snapshot taken in the constructor; every content-based check below tests it for null first
     * and returns its own fallback value when it is missing.
     */
    public HRMobileTicketingContent lrContentResponse;
    /**
     * Snapshot taken in the constructor; checkStationIsDisable falls back to false and
     * checkIsDisableFunction to true when it is null.
     */
    public HRMobileTicketingSetting lrSettingResponse;
    public final MutableLiveData isTouchingOnMap = new MutableLiveData();
    /**
     * Read once when the view model is created; setNearbyStation skips the nearest-station lookup
     * while this is null.
     */
    public HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    public MutableLiveData panelHeight = new MutableLiveData();
    public MutableLiveData ticketContent = new MutableLiveData();

    private MutableLiveData<LandmarkItem> origin = new MutableLiveData<>();
    private MutableLiveData<LandmarkItem> destination = new MutableLiveData<>();
    private MutableLiveData locationCoordinate = new MutableLiveData(); // current latlng
    private MutableLiveData nearbyHRStation = new MutableLiveData();
    private MutableLiveData currentZone = new MutableLiveData();



    // station checking
    public MutableLiveData checkStationIsOK = new MutableLiveData(true);

    // ticket number checking
    public MutableLiveData checkTicketNumIsOK = new MutableLiveData();

    // fare checking
    public MutableLiveData checkFareIsOK = new MutableLiveData();

    // Final result flag
    public LiveData checkTicketIsOK;
    public LiveData canSubmit;

    // mask popup
    public MutableLiveData showMaskPop = new MutableLiveData(false);
    public MutableLiveData hideMaskPopContent = new MutableLiveData(false);
    public MutableLiveData maskPopMsg = new MutableLiveData("");
    public MutableLiveData maskPopBtnMsg = new MutableLiveData("");

    /**
     * Stays null until the checkActiveTicket callback posts true or false, which lets observers
     * tell "not yet known" apart from a result.
     */
    public MutableLiveData hasActiveTickets = new MutableLiveData(null);

    public MutableLiveData alertBanners = new MutableLiveData();
    public MutableLiveData showJourneyPath = new MutableLiveData(false);
    public MutableLiveData jPathAlertBanners = new MutableLiveData();
    /**
     * Starts null; setSelectedRoute treats null as no route chosen yet and accepts whatever route
     * comes first.
     */
    public MutableLiveData selectedRoute = new MutableLiveData(null);

    public LSHRTicketPurchaseViewModel() {

        // The input is cast to a Pair of the two sources' latest values. The result is true only
        // when both are Boolean.TRUE, so an unset or null value counts as false: (true, null)
        // gives false, (true, true) gives true.
        checkTicketIsOK = LiveDataCombiner.combinePair(checkTicketNumIsOK, checkFareIsOK, input -> {
            Pair<Boolean, Boolean> value = (Pair<Boolean, Boolean>) input;
            return (value != null
                    && Boolean.TRUE.equals(value.first)
                    && Boolean.TRUE.equals(value.second));
        });

        // checkTicketIsOK, assigned just above, is one of the two sources here, so these two
        // assignments must keep this order.
        canSubmit = LiveDataCombiner.combinePair(checkStationIsOK, checkTicketIsOK, input -> {
            Pair<Boolean, Boolean> value = (Pair<Boolean, Boolean>) input;
            return (value != null
                    && Boolean.TRUE.equals(value.first)
                    && Boolean.TRUE.equals(value.second));
        });

        // The manager fields are read once; if the manager later replaces its responses, this view
        // model keeps the old objects.
        lrContentResponse = HRMobileTicketingManager.getManager().hrContentResponse;
        lrSettingResponse = HRMobileTicketingManager.getManager().hrSettingResponse;
        // setValue is the main-thread form of LiveData update, so the constructor is expected to
        // run on the main thread.
        ticketContent.setValue(lrContentResponse);
    }

    public void setOrigin(LandmarkItem pOrigin) {
        origin.setValue(pOrigin);
    }

    public LiveData<LandmarkItem> getOrigin() {
        return origin;
    }

    public boolean hasSelectedOrigin() {
        return origin.getValue() != null;
    }

    public void setDestination(LandmarkItem pDestination) {
        destination.setValue(pDestination);
    }

    public LiveData<LandmarkItem> getDestination() {
        return destination;
    }

    public boolean hasSelectedDestination() {
        return destination.getValue() != null;
    }

    public LiveData getLocationCoordinate() {
        return locationCoordinate;
    }

    public void setZone(String zone) {
        currentZone.setValue(zone);
    }

    /**
     * True only when both origin and destination hold non-null items.
     */
    public boolean hasSelected() {
        return hasSelectedOrigin() && hasSelectedDestination();
    }

    /**
     * Each branch reads MtrUtils.lastLocation separately. The nearest station needs both a
     * location and a station list; the coordinate needs only a location. If either is missing, the
     * earlier LiveData values stay as they were.
     */
    public void setNearbyStation() {
        Location cLocation =  MtrUtils.lastLocation;
        if (cLocation != null && hrStationsResponse != null) {
            HRStation hrStation = hrStationsResponse.getNearestStation(cLocation);
            nearbyHRStation.setValue(hrStation);
        }

        Location lastLocation =  MtrUtils.lastLocation;
        if (lastLocation != null) {
            locationCoordinate.setValue(lastLocation);
        }
    }

    public LiveData getNearbyStation() {
        return nearbyHRStation;
    }

    /**
     * With no content snapshot this reports false, meaning "not departed", and does not call
     * HRTicketCondition.
     */
    public boolean isLastTrainDeparted(HRRoutesResponse hrRoutesResponse) {
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainDeparted(hrRoutesResponse, lrContentResponse);
    }

    public boolean isBeforeLastTrainFiveMinutes(HRRoutesResponse hrRoutesResponse) {
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isBeforeLastTrainFiveMinutes(hrRoutesResponse, lrContentResponse);
    }

    // [START] functions for stations that disable use
    public boolean checkStationIsDisable(String destinationId) {
        // Returns true on the first close-out entry whose station_id equals destinationId; with no
        // settings, or with no match in any entry, it returns false.
        if (lrSettingResponse != null) {
            List<HRMobileTicketingSetting.AdHocStationCloseOut> stationCloseOuts = lrSettingResponse.ad_hoc_station_close_out;
            for (HRMobileTicketingSetting.AdHocStationCloseOut stationCloseOut : stationCloseOuts) {
                List<HRMobileTicketingSetting.StationName> stationNames = stationCloseOut.station_name;
                if (stationNames != null) {
                    for (HRMobileTicketingSetting.StationName stationName : stationNames) {
                        if (stationName.station_id.equals(destinationId)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean checkIsDisableFunction(){
        if(lrSettingResponse != null){
            // Returns the configured flag as is; when there are no settings it defaults to true.
            return lrSettingResponse.hrmts_function_enabled_disabled;
        }

        return true;
    }
    // [END]

    public DisableSetting getDisablePopupSetting() {
        if(lrContentResponse != null){
            return lrContentResponse.disableSetting;
        }
        return null;
    }
    /**
     * False when there is no content or no disableSetting; otherwise the setting's disable flag
     * decides.
     */
    public boolean checkShowDisablePopup() {
        DisableSetting disableSetting = getDisablePopupSetting();
        if(disableSetting == null) return false;
        return disableSetting.disable;
    }

    public boolean checkLastTrainOfAllLineDeparted() {
        if (lrContentResponse == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainOfAllLineDeparted(lrContentResponse);
    }

    /**
     * The popup is returned only while the service time lies strictly inside its start and end
     * window; otherwise, or with no content, the result is null.
     */
    public CustomisedPopup getCustomisedPopup(){
        if(lrContentResponse != null){
            CustomisedPopup customisedPopup = lrContentResponse.customisedPopup;
            if(customisedPopup != null){
                Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
                if(isValidTime(serviceTime, customisedPopup.startDateTime, customisedPopup.endDateTime)){
                    return customisedPopup;
                }
            }
        }
        return null;
    }

    public void setSelectedRoute(CyraNia route){
        // No previous route: the new one is taken, even if null. Null new route: the selection is
        // cleared. Otherwise the value changes only when the first or last path ID differs. For
        // example, A..C replaced by A..C via B leaves the old object and notifies no one, while
        // A..D replaces it. Both paths must be non-empty for the last-index lookups.
        CyraNia pRoute = (CyraNia) selectedRoute.getValue();
        if(pRoute == null){
            selectedRoute.setValue(route);
        }else{
            if(route == null){
                selectedRoute.setValue(null);
            }else{
                final String previousRouteStartId = pRoute.getPath(0).getID();
                final String previousRouteEndId = pRoute.getPath(pRoute.path.size()-1).getID();
                final String routeStartId = route.getPath(0).getID();
                final String routeEndId = route.getPath(route.path.size()-1).getID();
                if(!previousRouteStartId.equals(routeStartId) || !previousRouteEndId.equals(routeEndId)){
                    selectedRoute.setValue(route);
                }
            }
        }

    }

    /**
     * A null route response posts nothing, so the previous jPathAlertBanners value stays.
     */
    public void showJourneyPathBanners(CyraNia routesResponse, List<CyraNia> routes){
        if(routesResponse == null) return;
        List<AlertBanner> list = getJourneyPathAlertBanners(routesResponse.messages);
        if(findOutStationRoute(routes) != null){
            // At most one walking-interchange banner is appended, however many routes have an
            // out-station interchange.
            list.add(AlertBanner.createWalkInterchangeAlterBanner());
        }
        jPathAlertBanners.setValue(list);
    }

    /**
     * After alertBanners holds any list, including the one posted by
     * showLastTrainOfAllLineDepartedBanner, this returns at once. Because postValue delivers
     * later, two calls made before delivery can both pass this check.
     */
    public void loadCustomisedBanners(){
        if(alertBanners.getValue() != null){
            return;
        }
        final List<AlertBanner> popup = getCustomisedBanners();
        alertBanners.postValue(popup);
    }

    /**
     * Returns an immutable empty list when there is no content or no banners; otherwise only
     * banners whose window contains the service time, in configured order.
     */
    private List<AlertBanner> getCustomisedBanners(){
        if(lrContentResponse == null) return Collections.emptyList();
        List<CustomisedBanner> banners = lrContentResponse.customisedBanners;
        if(banners.isEmpty()) return Collections.emptyList();
        List<AlertBanner> list = new ArrayList<>();
        Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
        for(CustomisedBanner banner : banners){
            if(isValidTime(serviceTime, banner.startDateTime, banner.endDateTime)){
                list.add(AlertBanner.covertByCustomisedBanner(banner));
            }
        }
        return list;
    }

    /**
     * Both bounds are exclusive and any null gives false. With start 10:00 and end 12:00, a
     * service time of exactly 10:00 gives false and 10:01 gives true.
     */
    private static boolean isValidTime(Date serviceTime, Date startDateTime, Date endDateTime){
        if(serviceTime != null && startDateTime != null && endDateTime != null){
            return serviceTime.after(startDateTime) && serviceTime.before(endDateTime);
        }
        return false;
    }

    private List<AlertBanner> getJourneyPathAlertBanners(List<TrafficMessage> trafficMessages){
        List<AlertBanner> list = new ArrayList<>();
        if(trafficMessages != null){
            for(TrafficMessage item : trafficMessages){
                // Only messages whose banner value is one of these four strings become banners;
                // all others are dropped, and order is kept.
                if("4".equals(item.getBanner()) || "2".equals(item.getBanner()) || "8".equals(item.getBanner()) || "1".equals(item.getBanner())){
                    AlertBanner alertBanner = AlertBanner.covertByTrafficMessage(item);
                    list.add(alertBanner);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first route with an out-station interchange, or null when none has one.
     */
    private CyraNia findOutStationRoute(List<CyraNia> routes){
        for(CyraNia route : routes){
            if(route.hasOutStationInterchange()){
                return route;
            }
        }
        return null;
    }

    /**
     * Replaces whatever alertBanners held with a list containing this single banner.
     */
    public void showLastTrainOfAllLineDepartedBanner(){
        List<AlertBanner> list = new ArrayList<>();
        list.add(AlertBanner.createLastTrainOfAllLineDepartedBanner());
        alertBanners.postValue(list);
    }

    /**
     * Check whether the station is available according to the typhoon setting.
     *
     * @return false when the station is listed in an enabled typhoon setting, true otherwise
     */
    public boolean checkTyphoonStationsAvailable(String destinationId) {
        // When the typhoon setting's disable flag is set, its station list is ignored and every
        // station counts as available.
        if(TextUtils.isEmpty(destinationId)) return true;
        if(lrContentResponse == null) return true;
        TicketTyphoonSetting ticketTyphoonSetting = lrContentResponse.getTicketTyphoonSetting();
        if(ticketTyphoonSetting == null) return true;
        if(ticketTyphoonSetting.disable) return true;

        final List<TicketTyphoonSetting.StationWrapper> stationWrappers = ticketTyphoonSetting.stations;
        if(stationWrappers != null && !stationWrappers.isEmpty()){
            for(TicketTyphoonSetting.StationWrapper wrapper : stationWrappers){
                if(wrapper.getStation() != null){
                    String stationID = wrapper.getStation().stationId;
                    if(destinationId.equals(stationID)){
                        return false;
                    }
                }
            }
        }

        return true;

    }

    /**
     * Returns an empty string when there is no content or no typhoon setting.
     */
    public String getTyphoonStationsDisableMsg(){
        if(lrContentResponse != null && lrContentResponse.getTicketTyphoonSetting() != null){
            return lrContentResponse.getTicketTyphoonSetting().stationDisablePopupMsg;
        }
        return "";
    }

    /**
     * @return : true means the stations is available, false means disable
     */
    public boolean checkRACStationsAvailable() {
        // Unlike the typhoon check, missing content, repository or time list means unavailable. A
        // station is available only while the service time lies strictly inside some racecourse
        // window.
        if(lrContentResponse == null) return false;
        final RacecourseOperationTimeRepo timeRepo = lrContentResponse.getRacecourseOperationTime();
        if(timeRepo == null) return false;
        final List<RacecourseOperationTime> times = timeRepo.racecourseOperationTimes;
        if(times != null){
            Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
            for(RacecourseOperationTime racItem : times){
                if(serviceTime.before(racItem.end) && serviceTime.after(racItem.start)){
                    return true;
                }
            }
        }

        return false;
    }

    public void checkActiveTicket(){
        // postValue is used so the result can be set from whatever thread runs the callback.
        SJQRWrapper.getInstance().getActiveTickets(new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onResult(List<LSTicket> responseObj) {
                // True as soon as any ticket is not a free ride; an empty list or only free rides
                // gives false. A failed lookup also posts false, so observers cannot tell it apart
                // from having no tickets.
                for (LSTicket activeTicket: responseObj) {
                    if (!activeTicket.getIsFreeRide()) {
                        hasActiveTickets.postValue(true);
                        return;
                    }
                }
                hasActiveTickets.postValue(false);
            }

            @Override
            public void onFailed(SJQRWrapper.SJQRError pError) {
                hasActiveTickets.postValue(false);
            }
        });
    }
}
