/*
 * Holds the state of the ticket purchase page: station, route, banner and flag LiveData built from
 * the ticketing content and setting that HRMobileTicketingManager holds when the model is created.
 * Pages push the origin, destination, route and flags in through the setters. The builder methods
 * turn that content into AlertBanner lists, using the service clock from ServiceTimeHelper. Three
 * combined LiveData AND pairs of Boolean sources, so loadCustomisedBanners and updateRouteAlerts
 * together decide when route alerts are ready. The is... and find... methods answer from the same
 * content snapshot and fall back to fixed defaults when it is missing.
 */
package app.search3;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RacecourseOperationTime;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RacecourseOperationTimeRepo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketTyphoonSetting;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.location2.PoiItem;

public class TicketPurchaseViewModel extends ViewModel {

    public final MutableLiveData pageState = new MutableLiveData<>();
    /**
     * Read once when the model is created. updateNearestStation skips the station lookup while it
     * is null.
     */
    public HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    /**
     * Copied from HRMobileTicketingManager in the constructor, and nothing in this class reloads
     * it. Every check below uses that snapshot, and most of them answer a fixed default while it
     * is null.
     */
    public HRMobileTicketingContent ticketContent;

    public MutableLiveData hasCustomisedContent = new MutableLiveData(false);
    public MutableLiveData<String> routeStationCodeLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> routeStationNameLiveData = new MutableLiveData<>("");
    /**
     * Null means there is no answer yet; checkFreeRide later posts true or false.
     */
    public MutableLiveData<Boolean> hasFreeRideLiveData = new MutableLiveData<>(null);
    public MutableLiveData<List<AlertBanner>> customisedBannersLiveData = new MutableLiveData<>();
    public MutableLiveData<String> lastTrainMessageLiveData = new MutableLiveData<>("");
    public MutableLiveData<Boolean> isTicketEnabledLiveData = new MutableLiveData<>(false);
    /** Set when a disabled-ticketing or unused-ticket dialog has been shown; purchases stay blocked. */
    public MutableLiveData<Boolean> ticketingBlocked = new MutableLiveData<>(false);
    /**
     * Copied together with ticketContent in the constructor. While it is null, isTicketingEnabled
     * answers true and isStationAdHocClosed answers false.
     */
    public HRMobileTicketingSetting ticketSetting;
    public MutableLiveData<List<AlertBanner>> routeAlertsLiveData = new MutableLiveData<>();
    public MutableLiveData<CyraNia> selectedRouteLiveData = new MutableLiveData<>(null);
    /**
     * Set to true by loadCustomisedBanners, and paired with routeDoneLiveData in
     * routeAlertCombinedLiveData.
     */
    public MutableLiveData<Boolean> routeValidLiveData = new MutableLiveData<>(false);
    /**
     * Set to true by every updateRouteAlerts call, whether or not a route is given.
     */
    public MutableLiveData<Boolean> routeDoneLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> typhoonFlagLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isLastTrainLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isRacecourseLiveData = new MutableLiveData<>(false);
    public MutableLiveData<List<AlertBanner>> walkInAlertLiveData = new MutableLiveData<List<AlertBanner>>();
    /**
     * Starts true, so routeCombinedLiveData follows primaryCombinedLiveData until a page sets this
     * to false.
     */
    public MutableLiveData routeCheckLiveData = new MutableLiveData(true);
    public MutableLiveData primaryFlag = new MutableLiveData();
    public MutableLiveData secondaryFlag = new MutableLiveData();
    public LiveData primaryCombinedLiveData;
    public LiveData routeCombinedLiveData;
    public LiveData routeAlertCombinedLiveData;

    /**
     * Gives true only when both sides are Boolean.TRUE. A null pair gives false, and so does a
     * null side, for example a source that has no value yet.
     */
    private static Boolean isPairBothTrue(Pair<Boolean, Boolean> pair) {
        if (pair == null) {
            return false;
        }

        return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
    }

    private static Boolean isPairBothTrueSecond(Pair<Boolean, Boolean> pair) {
        if (pair == null) {
            return false;
        }

        return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
    }

    private static Boolean isPairBothTrueThird(Pair<Boolean, Boolean> pair) {
        if (pair == null) {
            return false;
        }

        return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
    }

    private MutableLiveData<PoiItem> originLiveData = new MutableLiveData<>();
    private MutableLiveData<PoiItem> destinationLiveData = new MutableLiveData<>();
    private MutableLiveData<HRStation> nearestStationLiveData = new MutableLiveData<>();
    private MutableLiveData<String> searchQueryLiveData = new MutableLiveData<>();
    private MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
    public MutableLiveData<HRMobileTicketingContent> contentLiveData = new MutableLiveData<>();

    public TicketPurchaseViewModel() {

        // The combiner hands the lambda a Pair of the two sources' values, so this is true only
        // while primaryFlag and secondaryFlag are both TRUE.
        this.primaryCombinedLiveData = LiveDataCombiner.combinePair(primaryFlag, secondaryFlag, pair -> {
            return isPairBothTrue((Pair<Boolean, Boolean>) pair);
        });

        // Must be built after primaryCombinedLiveData because it uses that as a source; in the
        // other order it would receive a null source.
        this.routeCombinedLiveData = LiveDataCombiner.combinePair(routeCheckLiveData, primaryCombinedLiveData, pair -> {
            return isPairBothTrueSecond((Pair<Boolean, Boolean>) pair);
        });

        // Becomes true once both loadCustomisedBanners and updateRouteAlerts have run, since each
        // of them sets one of the two sources.
        this.routeAlertCombinedLiveData = LiveDataCombiner.combinePair(routeValidLiveData,routeDoneLiveData, pair -> {
            return isPairBothTrueThird((Pair<Boolean, Boolean>) pair);
        });


        // Both values come from the manager's last responses. contentLiveData receives the content
        // at once, even when it is null.
        this.ticketContent = HRMobileTicketingManager.getManager().hrContentResponse;
        this.ticketSetting = HRMobileTicketingManager.getManager().hrSettingResponse;
        contentLiveData.setValue(this.ticketContent);


    }

    /**
     * Returns the first route that reports an out-station interchange, or null when none does. The
     * list must not be null.
     */
    private CyraNia findOutStationInterchangeRoute(List<CyraNia> routes) {
        for (CyraNia route : routes) {
            if (route.hasOutStationInterchange()) {
                return route;
            }
        }
        return null;
    }

    /**
     * Keeps only the banners whose period contains the current service time. Missing content or an
     * empty list gives an immutable empty list, so callers must not add to the result.
     */
    private List<AlertBanner> buildCustomisedBanners() {

        if (ticketContent == null || ticketContent.customisedBanners == null) {
            return Collections.emptyList();
        }

        List<HRMobileTicketingContent.CustomisedBanner> customisedBanners = ticketContent.customisedBanners;
        if (customisedBanners.isEmpty()) {
            return Collections.emptyList();
        }

        List<AlertBanner> banners = new ArrayList<>();
        // The service time, not the device clock, decides which banners are live.
        Date now = new Date(ServiceTimeHelper.getServiceTime());
        for (HRMobileTicketingContent.CustomisedBanner b : customisedBanners) {
            if (isWithinPeriod(now, b.startDateTime, b.endDateTime)) {
                banners.add(AlertBanner.covertByCustomisedBanner(b));
            }
        }

        return banners;
    }


    /**
     * Keeps only the traffic messages whose banner value is one of the four listed codes. A null
     * list gives an empty mutable list, which updateRouteAlerts appends to.
     */
    private List<AlertBanner> buildTrafficAlerts(List<CyraNia.TrafficMessage> messages) {
        List<AlertBanner> banners = new ArrayList<>();
        if (messages != null) {
            for (CyraNia.TrafficMessage message : messages) {
                if ("4".equals(message.getBanner())
                        || "2".equals(message.getBanner())
                        || "8".equals(message.getBanner())
                        || "1".equals(message.getBanner())) {
                    banners.add(AlertBanner.covertByTrafficMessage(message));
                }
            }
        }

        return banners;
    }

    /**
     * Both bounds are exclusive: with start 10:00 and end 12:00, the instants 10:00 and 12:00 fall
     * outside and 11:00 falls inside. Any null date gives false.
     */
    private static boolean isWithinPeriod(Date check, Date start, Date end) {
        return  check != null && start != null && end != null && check.after(start) && check.before(end);
    }

    public HRMobileTicketingContent.DisableSetting getDisableSetting() {
        return ticketContent != null ? ticketContent.disableSetting : null;
    }

    public LiveData getOriginLiveData() {
        return originLiveData;
    }

    public void setOrigin(PoiItem poiItem) {
        originLiveData.setValue(poiItem);
    }

    public LiveData getNearestStationLiveData() {
        return nearestStationLiveData;
    }

    /**
     * Reads the tracker's current location; if there is none, nothing changes. Without station
     * data only the location is published. Uses setValue, so it must be called on the main thread.
     */
    public void updateNearestStation() {
        Location location = LocationTracker.getCurrentLocation();
        if (location != null && stationsResponse != null) {
            HRStation station = stationsResponse.getNearestStation(location);
            nearestStationLiveData.setValue(station);
        }

        if (location != null) {
            locationLiveData.setValue(location);
        }
    }

    public void setDestination(PoiItem poiItem) {
        destinationLiveData.setValue(poiItem);
    }

    public LiveData getDestinationLiveData() {
        return destinationLiveData;
    }

    /**
     * Two routes count as the same when their first and last path station IDs match, and then
     * observers are not notified again. Example: with current A→B, a new A→B leaves the value
     * alone, while A→C replaces it. A null route clears the selection, and any route is accepted
     * when nothing is selected.
     */
    public void updateSelectedRoute(CyraNia route) {
        CyraNia currentRoute = selectedRouteLiveData.getValue();
        if (currentRoute == null) {
            selectedRouteLiveData.setValue(route);
        } else {
            if (route == null) {
                selectedRouteLiveData.setValue(null);
                return;
            }
            String currentStartCode = currentRoute.getPath(0).getID();
            String currentEndCode = currentRoute.getPath(currentRoute.path.size() - 1).getID();

            String stationCode1 = route.getPath(0).getID();
            String stationCode2 = route.getPath(route.path.size() - 1).getID();
            if (currentStartCode.equals(stationCode1) && currentEndCode.equals(stationCode2)) {
                //Same Route
            } else {
                selectedRouteLiveData.setValue(route);
            }
        }
    }

    public void setSearchQuery(String query) {
        searchQueryLiveData.setValue(query);
    }

    /**
     * A null route only marks the step done and leaves earlier alerts in place. Otherwise the
     * traffic alerts come first, and one walk-interchange banner is appended when any alternative
     * route has an out-station interchange. In that case alternativeRoutes must not be null.
     */
    public void updateRouteAlerts(CyraNia route, List<CyraNia> alternativeRoutes) {
        if (route == null) {
            routeDoneLiveData.setValue(true);
        } else {
            List<AlertBanner> banners = buildTrafficAlerts(route.messages);
            CyraNia outStationInterchangeRoute = findOutStationInterchangeRoute(alternativeRoutes);
            if (outStationInterchangeRoute != null) {
                AlertBanner banner = AlertBanner.createWalkInterchangeAlterBanner();
                banners.add(banner);
            }

            routeAlertsLiveData.setValue(banners);
            // Set after the alert list, so observers of routeAlertCombinedLiveData find the new
            // list already in place.
            routeDoneLiveData.setValue(true);

        }
    }

    /**
     * Builds the banner list only while the LiveData holds no value; otherwise the existing list
     * is kept. Both paths set routeValidLiveData to true. The list is sent with postValue, which
     * reaches observers later on the main thread, while the flag is set at once.
     */
    public void loadCustomisedBanners() {
        if (customisedBannersLiveData.getValue() != null) {
            routeValidLiveData.setValue(true);
        } else {
            List<AlertBanner> banners = buildCustomisedBanners();
            customisedBannersLiveData.postValue(banners);
            routeValidLiveData.setValue(true);
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread.
     */
    public void showLastTrainBanner() {
        AlertBanner b = AlertBanner.createLastTrainOfAllLineDepartedBanner();
        lastTrainMessageLiveData.postValue(b.getMsg());
    }

    public void setLastTrainFlag(Boolean flag) {
        isLastTrainLiveData.setValue(flag);
    }

    public void setTyphoonFlag(Boolean flag) {
        typhoonFlagLiveData.setValue(flag);
    }

    /**
     * Asks SJQRWrapper for the active tickets and posts true as soon as it finds one whose
     * free-ride flag is false. It posts false when every ticket has the flag true, when the list
     * is empty, or when the call fails. Posting lets the callback run on any thread.
     */
    public void checkFreeRide() {
        SJQRWrapper.getInstance().getActiveTickets(new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {

            private void handleActiveTickets(List activeTickets) {
                for (Object item : activeTickets) {
                    LSTicket ticket = (LSTicket) item;
                    if (!ticket.getIsFreeRide()) {
                        hasFreeRideLiveData.postValue(true);
                        return;
                    }
                }

                hasFreeRideLiveData.postValue(false);
            }

            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                hasFreeRideLiveData.postValue(false);

            }

            @Override
            public void onResult(List<LSTicket> result) {
                handleActiveTickets(result);
            }
        });
    }

    /**
     * With no setting, ticketing counts as enabled; otherwise the setting's flag decides.
     */
    public boolean isTicketingEnabled() {
        if (ticketSetting != null) {
            return ticketSetting.hrmts_function_enabled_disabled;
        }
        return true;
    }

    /**
     * Missing content counts as not departed; otherwise HRTicketCondition decides. The two methods
     * below use the same rule.
     */
    public boolean isLastTrainDeparted() {
        if (ticketContent == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainOfAllLineDeparted(ticketContent);

    }

    public boolean isLastTrainDepartedFor(HRRoutesResponse routesResponse) {
        if (ticketContent == null) {
            return false;
        }
        return HRTicketCondition.isLastTrainDeparted(routesResponse, ticketContent);

    }

    public boolean isBeforeLastTrainFiveMinutes(HRRoutesResponse routesResponse) {
        if (ticketContent == null) {
            return false;
        }
        return HRTicketCondition.isBeforeLastTrainFiveMinutes(routesResponse, ticketContent);

    }

    /**
     * True when the service time falls strictly inside any listed operating window. Missing
     * content, a missing repo or a missing list gives false.
     */
    public boolean isRacecourseOperating() {
        if (ticketContent == null) {
            return false;
        }

        RacecourseOperationTimeRepo racecourseOperationTimeRepo = ticketContent.getRacecourseOperationTime();
        if (racecourseOperationTimeRepo == null) {
            return false;
        }

        List<RacecourseOperationTime> racecourseOperationTimes = racecourseOperationTimeRepo.racecourseOperationTimes;
        if (racecourseOperationTimes == null) {
            return false;
        }

        Date now = new Date(ServiceTimeHelper.getServiceTime());
        for (RacecourseOperationTime racecourseOperationTime : racecourseOperationTimes) {
            if (now.before(racecourseOperationTime.end) && now.after(racecourseOperationTime.start)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When there is no disable setting, ticketing stays on.
     */
    public boolean isTicketingDisabled() {
        HRMobileTicketingContent.DisableSetting disableSetting = getDisableSetting();
        if (disableSetting == null) {
            return false;
        }
        return disableSetting.disable;

    }

    /**
     * Scans each close-out entry's station list for an exact station_id match. Entries with no
     * station list are skipped, and a missing setting gives false.
     */
    public boolean isStationAdHocClosed(String stationCode) {

        if (ticketSetting != null) {
            List<HRMobileTicketingSetting.AdHocStationCloseOut> adHocStationCloseOuts = ticketSetting.ad_hoc_station_close_out;
            for (HRMobileTicketingSetting.AdHocStationCloseOut adHoc : adHocStationCloseOuts) {
                List<HRMobileTicketingSetting.StationName> stationNames = adHoc.station_name;

                if (stationNames != null) {
                    for (HRMobileTicketingSetting.StationName stationName : stationNames) {
                        if (stationName.station_id.equals(stationCode)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether tickets to or from the station can be bought under the typhoon setting. An empty
     * code, missing content or setting, a disabled setting, or a missing or empty station list all
     * count as available. Only the stations listed in the setting are unavailable.
     */
    public boolean isStationAvailable(String stationCode) {
        if (TextUtils.isEmpty(stationCode)) {
            return true;
        }

        if (ticketContent == null) {
            return true;
        }

        TicketTyphoonSetting typhoonSetting = ticketContent.getTicketTyphoonSetting();
        if (typhoonSetting == null) {
            return true;
        }

        if (typhoonSetting.disable) {
            return true;
        }

        // Reached only when the typhoon setting is enabled. A station listed here is blocked, and
        // wrappers with no station are skipped.
        List<TicketTyphoonSetting.StationWrapper> stations = typhoonSetting.stations;

        if (stations != null && !stations.isEmpty()) {
            for (TicketTyphoonSetting.StationWrapper wrapper : stations) {
                if (wrapper.getStation() != null) {
                    if (stationCode.equals(wrapper.getStation().stationId)) {
                        return false;
                    }
                }
            }

            return true;
        }

        return true;
    }

    /**
     * Returns the popup only while the service time is strictly inside its period; otherwise
     * returns null.
     */
    public HRMobileTicketingContent.CustomisedPopup findCustomisedPopup() {
        if (ticketContent == null) {
            return null;
        }

        HRMobileTicketingContent.CustomisedPopup popup = ticketContent.customisedPopup;
        if (popup == null) {
            return null;
        }

        Date now = new Date(ServiceTimeHelper.getServiceTime());
        if (isWithinPeriod(now, popup.startDateTime, popup.endDateTime)) {
            return popup;
        }

        return null;
    }

    /**
     * Returns an empty string when there is no content or typhoon setting. Otherwise the setting's
     * message is returned as it is.
     */
    public String getStationDisablePopupMsg() {
        if (ticketContent == null || ticketContent.getTicketTyphoonSetting() == null) {
            return "";
        }

        return ticketContent.getTicketTyphoonSetting().stationDisablePopupMsg;
    }

}
