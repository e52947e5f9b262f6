/*
 * Holds the ticket-purchase screen state as LiveData the view observes: origin, destination,
 * nearby station, selected route, banner lists, alert flags and the active-ticket result. The
 * constructor takes the ticketing content and setting from the ticketing manager and builds three
 * derived flags, where bothLocationsSet feeds ticketingEnabled together with showPanel. The check
 * methods read ticketContent or setting and fall back to a fixed answer when it is null.
 * Time-window checks compare the service time from ServiceTimeHelper with start and end dates,
 * exclusive at both ends. Banners come from the ticketing content and from a route's traffic
 * messages.
 */
package app.ticketpurchase;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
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
import com.fenbetec.mtrmobile.tools.slidinguppanel.SlidingUpPanelLayout;
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.common.time.LiveDataCombiner;

import ui.StationOrPoiWrapper;

public class TicketPurchaseViewModel extends ViewModel {

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Read once at construction; when null, setNearbyStation skips the nearest-station lookup and
     * only records the location.
     */
    public HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    /**
     * Seeded in the constructor with ticketContent; nothing in this class sets it again.
     */
    public MutableLiveData<HRMobileTicketingContent> contentLiveData;
    private MutableLiveData<StationOrPoiWrapper> origin = new MutableLiveData<>();
    private MutableLiveData<StationOrPoiWrapper> destination = new MutableLiveData<>();
    private MutableLiveData<String> zone = new MutableLiveData<>();
    private MutableLiveData<HRStation> nearbyStation = new MutableLiveData<>();
    /**
     * ticketContent and setting are the manager's values at construction time; nothing in this
     * class reassigns them, so later changes in the manager are not seen here.
     */
    public HRMobileTicketingContent ticketContent;
    public HRMobileTicketingSetting setting;
    public MutableLiveData<SlidingUpPanelLayout.PanelState> panelState = new MutableLiveData<>();
    public MutableLiveData<Boolean> showDisablePopup = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showTyphoonBanner = new MutableLiveData<>(false);

    public MutableLiveData<String> originName = new MutableLiveData<>("");
    public MutableLiveData<String> destinationName = new MutableLiveData<>("");

    /**
     * Starts as null, meaning not yet checked; checkActiveTicket posts true or false.
     */
    public MutableLiveData<Boolean> hasActiveTicket = new MutableLiveData<>(null);
    public MutableLiveData<List<AlertBanner>> banners = new MutableLiveData<>();
    public MutableLiveData<String> lastTrainMsg = new MutableLiveData<>("");

    public MutableLiveData<Boolean> showCustomisedBanner = new MutableLiveData<>(false);
    public MutableLiveData<List<AlertBanner>> journeyBanners = new MutableLiveData<>();
    public MutableLiveData<Boolean> showPanel = new MutableLiveData<>(true);
    /**
     * Written only through setSelectedRoute, which skips routes with the same first and last path
     * station.
     */
    public MutableLiveData<CyraNia> selectedRoute = new MutableLiveData<>(null);

    public MutableLiveData<Boolean> showCustomisedBanners = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showJourneyBanners = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> showLastTrainAlert = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showRacAlert = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> showSpecialAlert = new MutableLiveData<>(false);

    /**
     * routeLoading and locationReady start with no value, so bothLocationsSet reads false until
     * both are set to TRUE.
     */
    public MutableLiveData<Boolean> routeLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> locationReady = new MutableLiveData<>();

    private MutableLiveData<Location> currentLocation = new MutableLiveData<>();
    public MutableLiveData<String> disableMsg = new MutableLiveData<>();
    public LiveData<Boolean> bothLocationsSet;
    public LiveData<Boolean> ticketingEnabled;
    public LiveData<Boolean> bannersShown;

    public TicketPurchaseViewModel() {
        // A null pair or any element that is not Boolean.TRUE, null included, gives false; for
        // example (true, null) gives false.
        bothLocationsSet = LiveDataCombiner.combine2(routeLoading, locationReady, pair->{
            if (pair == null) return false;
            return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
        });
        // Chained on bothLocationsSet, so ticketing is enabled only when showPanel, routeLoading
        // and locationReady are all TRUE.
        ticketingEnabled = LiveDataCombiner.combine2(showPanel, bothLocationsSet, pair-> {
            if (pair == null) return false;
            return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
        });
        bannersShown = LiveDataCombiner.combine2(showCustomisedBanners, showJourneyBanners, pair -> {
            return bothTrue(pair);
        });
        // The manager may still hold null here; every ticketContent or setting check then falls
        // back to its default.
        ticketContent = HRMobileTicketingManager.getManager().hrContentResponse;
        setting = HRMobileTicketingManager.getManager().hrSettingResponse;
        contentLiveData = new MutableLiveData<>();
        // setValue must run on the main thread, so the view model has to be created there.
        contentLiveData.setValue(ticketContent);
    }

    /**
     * Same rule as the two lambdas above: true only when both elements are Boolean.TRUE.
     */
    private static Boolean bothTrue(Pair pair) {
        if (pair == null) return false;
        return Boolean.TRUE.equals(pair.first) && Boolean.TRUE.equals(pair.second);
    }

    /**
     * Returns the first route that has an out-station interchange, or null when none has one,
     * including for an empty list.
     */
    private CyraNia findOutStationRoute(List<CyraNia> routeList) {
        for(CyraNia route: routeList) {
            if (route.hasOutStationInterchange()) {
                return route;
            }
        }
        return null;
    }

    /**
     * Keeps only the banners whose window contains the current service time. The early returns
     * give an immutable empty list, so callers must not add to the result.
     */
    private List<AlertBanner> getCustomisedBanners() {
        if (ticketContent == null) return Collections.emptyList();
        List<HRMobileTicketingContent.CustomisedBanner> list = ticketContent.customisedBanners;
        if (list == null || list.isEmpty()) return Collections.emptyList();
        final List<AlertBanner> banners = new ArrayList<>();
        // Service time is read once, so every banner is judged against the same instant.
        final Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
        for(HRMobileTicketingContent.CustomisedBanner banner: list) {
            if (isValidTime(serviceTime, banner.startDateTime, banner.endDateTime)) {
                banners.add(AlertBanner.covertByCustomisedBanner(banner));
            }
        }
        return banners;
    }

    /**
     * Exclusive at both ends and false if any date is null; with b at 10:00 and c at 12:00, a src
     * of exactly 10:00 or 12:00 gives false and 11:00 gives true.
     */
    private static boolean isValidTime(Date src, Date b, Date c) {
        if (src == null || b == null || c == null) return false;
        return src.after(b) && src.before(c);
    }

    /**
     * Always returns a fresh mutable list, even for null input, which lets showJourneyPathBanners
     * append the walk-interchange banner.
     */
    private List<AlertBanner> getJourneyPathAlertBanners(List<CyraNia.TrafficMessage> trafficMessageList) {
        final List<AlertBanner> banners = new ArrayList<>();
        if (trafficMessageList == null) return banners;
        for(CyraNia.TrafficMessage message: trafficMessageList){
            // Only messages whose banner value equals one of these four strings become banners;
            // any other value, null included, is dropped.
            if ("4".equals(message.getBanner()) || "2".equals(message.getBanner())
                    || "8".equals(message.getBanner()) || "1".equals(message.getBanner())) {
                banners.add(AlertBanner.covertByTrafficMessage(message));
            }
        }
        return banners;
    }

    /**
     * Returns the setting's flag as it stands, and true when no setting is loaded.
     */
    public boolean checkIsDisableFunction(){
        if (setting != null) {
            return setting.hrmts_function_enabled_disabled;
        } else {
            return true;
        }
    }

    /**
     * Null when there is no content or the content has no disable setting.
     */
    public HRMobileTicketingContent.DisableSetting getDisablePopupSetting(){
        HRMobileTicketingContent.DisableSetting disableSetting = null;
        if (ticketContent != null) {
            disableSetting = ticketContent.disableSetting;

        }
        return disableSetting;
    }

    /**
     * False when no disable setting exists; otherwise its disable flag.
     */
    public boolean checkShowDisablePopup(){
        HRMobileTicketingContent.DisableSetting setting = getDisablePopupSetting();
        if (setting == null) return false;
        return setting.disable;
    }

    /**
     * True when stationID matches the station_id of any station name in any close-out entry;
     * entries with a null station_name are skipped. When setting is present, its close-out list
     * and each station_id must be non-null, since both are used without checks.
     */
    public boolean checkStationIsDisable(String stationID){
        if (this.setting != null) {
            List<HRMobileTicketingSetting.AdHocStationCloseOut> list = setting.ad_hoc_station_close_out;
            for (HRMobileTicketingSetting.AdHocStationCloseOut station: list){
                if (station.station_name == null) {
                    continue;
                }
                List<HRMobileTicketingSetting.StationName> stationNameList = station.station_name;
                for (HRMobileTicketingSetting.StationName name: stationNameList) {
                    if (name.station_id.equals(stationID)){
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * The do-while(false) is a block that break leaves early; every break ends in returning true.
     * False is returned only when the typhoon setting exists, is not disabled and lists stationId;
     * an empty or null stationId gives true.
     */
    public boolean checkTyphoonStationsAvailable(final String stationId) {
        do {
            if (TextUtils.isEmpty(stationId)) break;
            final TicketTyphoonSetting typhoonSetting;
            if (ticketContent == null || (typhoonSetting = ticketContent.getTicketTyphoonSetting()) == null) break;
            if (typhoonSetting.disable) break;
            final List<TicketTyphoonSetting.StationWrapper> stations = typhoonSetting.stations;
            if (stations == null || stations.isEmpty()) break;
            for(TicketTyphoonSetting.StationWrapper stationWrapper: stations) {
                if (stationWrapper.getStation() != null && stationId.equals(stationWrapper.getStation().stationId)) {
                    return false;
                }
            }
        } while(false);
        return true;
    }

    /**
     * Empty string when content or typhoon setting is missing; the message field itself may still
     * be null.
     */
    public String getTyphoonStationsDisableMsg() {
        if (ticketContent != null) {
            if (ticketContent.getTicketTyphoonSetting() != null) {
                return ticketContent.getTicketTyphoonSetting().stationDisablePopupMsg;
            }
        }
        return "";
    }

    /**
     * Returns the content's popup only while the service time lies strictly inside its start and
     * end; otherwise null.
     */
    public HRMobileTicketingContent.CustomisedPopup getCustomisedPopup() {
        HRMobileTicketingContent.CustomisedPopup popup = null;
        if (ticketContent != null) {
            final HRMobileTicketingContent.CustomisedPopup customisedPopup = ticketContent.customisedPopup;
            do {
                if (customisedPopup == null) break;
                Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
                if (!isValidTime(serviceTime, customisedPopup.startDateTime, customisedPopup.endDateTime)) break;
                popup = customisedPopup;
            } while (false);
        }
        return popup;
    }

    /**
     * True when the service time lies strictly inside any racecourse operation window; false with
     * no content, no repo, no list or no matching window.
     */
    public boolean checkRACStationsAvailable() {
        boolean hasRacStation = false;

        if (ticketContent != null) {
            RacecourseOperationTimeRepo repo = ticketContent.getRacecourseOperationTime();
            if (repo == null) {
                return false;
            }

            List<RacecourseOperationTime> timeList = repo.racecourseOperationTimes;
            if (timeList != null) {
                Date serviceTime = new Date(ServiceTimeHelper.getServiceTime());
                for(RacecourseOperationTime time : timeList) {
                    // Each entry's start and end must be non-null, because Date.before and
                    // Date.after are given them directly.
                    if (serviceTime.before(time.end) && serviceTime.after(time.start)) {
                        return true;
                    }
                }
            }
        }

        return hasRacStation;
    }

    /**
     * False without content; otherwise delegates to HRTicketCondition.
     */
    public boolean checkLastTrainOfAllLineDeparted() {
        if (ticketContent == null) return false;
        return HRTicketCondition.isLastTrainOfAllLineDeparted(ticketContent);
    }

    /**
     * False without content; otherwise delegates the route-based check to HRTicketCondition.
     */
    public boolean isLastTrainDeparted(HRRoutesResponse routesResponse) {
        if (ticketContent == null) return false;
        return HRTicketCondition.isLastTrainDeparted(routesResponse, ticketContent);
    }

    /**
     * False without content; otherwise HRTicketCondition decides from the routes and content.
     */
    public boolean isBeforeLastTrainFiveMinutes(HRRoutesResponse routesResponse) {
        if (ticketContent == null) return false;
        return HRTicketCondition.isBeforeLastTrainFiveMinutes(routesResponse, ticketContent);
    }

    /**
     * With no location, neither nearbyStation nor currentLocation changes; with a location, the
     * nearest station is stored only when stationsResponse is present.
     */
    public void setNearbyStation() {
        Location location = GlobalLocationManager.getLocation();
        if (location != null) {
            if (stationsResponse != null) {
                HRStation station = stationsResponse.getNearestStation(location);
                nearbyStation.setValue(station);
            }
        }
        if (location != null) {
            this.currentLocation.setValue(location);
        }
    }

    /**
     * The banner list is built only on the first call; later calls keep the existing list and just
     * raise the flag. On the first call the list is posted to the main thread later, while the
     * flag is set at once, so an observer of the flag can run before banners holds the list.
     */
    public void loadCustomisedBanners() {
        if (banners.getValue() != null) {
            showCustomisedBanners.setValue(true);
        } else {
            banners.postValue(getCustomisedBanners());
            showCustomisedBanners.setValue(true);
        }

    }

    /**
     * Compares routes by the IDs of the first and last path entries. A null new route clears the
     * selection, and the first selection is stored directly. Both routes' paths must be non-empty
     * for getPath to succeed.
     */
    public void setSelectedRoute(CyraNia selectedRoute) {
        final CyraNia oldRoute = this.selectedRoute.getValue();
        if (oldRoute != null) {
            if (selectedRoute != null) {
                final String oldEndStationId = oldRoute.getPath(0).getID();
                final String oldStartStationId = oldRoute.getPath(oldRoute.path.size() - 1).getID();
                final String newEndStationId = selectedRoute.getPath(0).getID();
                final String newStartStationId = selectedRoute.getPath(selectedRoute.path.size() - 1).getID();
                // For example, an old path A, B, D and a new path A, C, D share both ends, so the
                // value stays and observers are not notified; a new path A, C, E replaces it.
                if (oldEndStationId.equals(newEndStationId) && oldStartStationId.equals(newStartStationId)) return;
                this.selectedRoute.setValue(selectedRoute);
            } else {
                this.selectedRoute.setValue(null);
            }
        } else {
            this.selectedRoute.setValue(selectedRoute);
        }
    }

    public void showJourneyPathBanners(CyraNia cyraNia, List<CyraNia> routeList) {
        // With no route the flag is still raised and journeyBanners keeps its previous list.
        if (cyraNia == null) {
            showJourneyBanners.setValue(true);
            return;
        }
        List<AlertBanner> list = getJourneyPathAlertBanners(cyraNia.messages);
        // The walk-interchange banner is added when any route in the list has an out-station
        // interchange, not only cyraNia.
        CyraNia outStationRoute = findOutStationRoute(routeList);
        if (outStationRoute != null) {
            list.add(AlertBanner.createWalkInterchangeAlterBanner());
        }
        // The list is set before the flag; both calls are synchronous, so flag observers see the
        // new list.
        journeyBanners.setValue(list);
        showJourneyBanners.setValue(true);
    }

    public void setRacAlertVisible(Boolean visible) {
        this.showRacAlert.setValue(visible);
    }

    public void setLastTrainAlertVisible(Boolean visible) {
        this.showLastTrainAlert.setValue(visible);
    }

    /**
     * Looks up active tickets asynchronously; the callbacks use postValue, which can be called
     * from any thread. Free-ride tickets do not count; the first ticket that is not a free ride
     * gives true, and an empty list or a failure gives false.
     */
    public void checkActiveTicket() {
        SJQRWrapper.getInstance().getActiveTickets(new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onResult(List<LSTicket> lsTickets) {
                for (LSTicket ticket : lsTickets) {
                    if (!ticket.getIsFreeRide()) {
                        hasActiveTicket.postValue(true);
                        return;
                    }
                }
                hasActiveTicket.postValue(false);
            }

            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                hasActiveTicket.postValue(false);
            }
        });
    }

    /**
     * Read-only view of destination; setDestination is the way to change it.
     */
    public LiveData<StationOrPoiWrapper> getDestination() {
        return destination;
    }

    /**
     * nearbyStation is written only by setNearbyStation.
     */
    public LiveData<? extends AbstractStation> getNearbyStation() {
        return nearbyStation;
    }

    public LiveData<StationOrPoiWrapper> getOrigin() {
        return origin;
    }

    public void setDestination(StationOrPoiWrapper station) {
        this.destination.setValue(station);
    }

    public void setOrigin(StationOrPoiWrapper station) {
        this.origin.setValue(station);
    }

    /**
     * Stores the zone id; nothing in this class reads it.
     */
    public void setZone(String zoneId) {
        this.zone.setValue(zoneId);
    }

    /**
     * Posts only the message text of the banner, not the banner object.
     */
    public void showLastTrainOfAllLineDepartedBanner() {
        lastTrainMsg.postValue(AlertBanner.createLastTrainOfAllLineDepartedBanner().getMsg());
    }
}
