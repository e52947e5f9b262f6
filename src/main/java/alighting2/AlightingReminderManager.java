package alighting2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.transitsdk.DataBundleUtils;
import com.zenmeria.starbeacon.transitsdk.TransitInfo;
import com.zenmeria.starbeacon.transitsdk.TransitManager;
import com.zenmeria.starbeacon.transitsdk.TransitManagerCallback;
import com.zenmeria.starbeacon.transitsdk.TransitState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs the alighting reminder of one trip: keeps the trip (start and end station, the cached
 * route search result, the reminder list) in preferences so a restart can resume it, follows the
 * beacon transit updates and tells the screens about each change, by the listener and by the
 * ALIGHTING_REMINDER broadcast the mobility card receives.
 */
public class AlightingReminderManager implements TransitManagerCallback {

    public static final String ACTION_ALIGHTING_REMINDER = "com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER";
    private static final String PREFS = "ALIGHTING_REMINDER_STATE";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_START = "startStationId";
    private static final String KEY_END = "endStationId";
    private static final String KEY_SEARCH_RESULT = "searchResult";
    private static final String KEY_DETECTED = "detectedStationId";
    private static final String KEY_INDEX = "currentIndex";

    private static final String KEY_ROUTE_PATH = "currentAlightingRoutePath";
    private static final String KEY_SERVICE_ID = "serviceId";
    private static final String KEY_WRONG_WAY = "wrongWay";
    private static final String KEY_SHOW_ALERT = "showAlert";
    private static final String KEY_ARRIVED = "arriveDestination";
    private static final String KEY_MESSAGE_EN = "alightingMessageEn";
    private static final String KEY_MESSAGE_TC = "alightingMessageTc";

    public interface AlightingListener {
        void onAlightingUpdate();
    }

    /** How the trip starts: the special starts the route page gives its own first message. */
    public enum StartType {
        NONE, START_FROM_2_SAME_PLATFORM_STATION, START_FROM_RACECOURSE, START_FROM_SHEUNG_SHUI_SPECIAL_CASE,
        START_FROM_SPECIAL_CASE_TO_RACECOURSE, START_FROM_TSEUNG_KWAN_O_SPECIAL_CASE,
        START_FROM_WALKING_CASE_CEN_TO_HOK, START_FROM_WALKING_CASE_ETS_TO_TST, START_FROM_WALKING_CASE_HOK_TO_CEN,
        START_FROM_WALKING_CASE_TST_TO_ETS, START_FROM_WALKING_CASE_WEK_TO_AUS, START_FROM_WALKING_CASE_WEK_TO_KOW
    }

    /** Station, platform area and state the beacons report, for the route page's debug panel. */
    public interface StationInfoListener {
        void onStationInfoUpdate(String stationCode, String areaName, String stateDescription);
    }

    private static AlightingReminderManager instance;

    private TransitManager transitManager;
    private AlightingListener listener;
    private boolean enabled;
    private String startStationId = "";
    private String endStationId = "";
    private ArrayList<ReminderConfig> alertInfoList;
    private TransitInfo currentTransitInfo;
    private int detectedStationId = -1;
    private int currentIndex = -1;
    private String currentMessage = "";
    private boolean wrongWay;
    private boolean wrongPlatform;
    private boolean pushPending;
    private boolean wrongWayDialogShown;
    private StationInfoListener stationInfoListener;
    private StartType startType = StartType.NONE;
    private boolean showAlert;
    private boolean arriveDestination;
    private boolean broadcastActive = true;
    private boolean renderStarted;
    private String alightingMessageEn = "";
    private String alightingMessageTc = "";
    private List alightingStations;

    public static synchronized AlightingReminderManager getInstance() {
        if (instance == null) {
            instance = new AlightingReminderManager();
        }
        return instance;
    }

    private Context context() {
        return MTRMobileApplication.getAppContext();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Prepares the reminder log file before the first log line is written. */
    public void placeholderHook() {
        AlightingLog.prepareLogFile(context());
    }

    /** The transit manager, configured with the beacon devices of the shared data bundle (now if loaded, and when its refresh arrives). */
    public void configureTransitManager() {
        transitManager = TransitManager.defaultManager(context());
        // The data bundle is the reminder server's project (its api/app/<project>/... paths)
        DataBundle bundle = DataBundle.getSharedDataBundle(context());
        bundle.setBaseUrl(app.config2.AppConfig.serverUrl(AppConfig.ALIGHTING_REMINDER_BASE_URL));
        bundle.setProjectCode(AppConfig.ALIGHTING_REMINDER_PJ_CODE);
        DataBundleUtils.importDataBundle(context());
    }

    public void initCallbacks() {
        if (transitManager != null) {
            transitManager.removeCallback(this);
            transitManager.addCallback(this);
        }
    }

    /** Reads the saved trip; true when a reminder was running when the app last stopped. */
    public boolean restoreState() {
        SharedPreferences p = prefs();
        startStationId = p.getString(KEY_START, "");
        endStationId = p.getString(KEY_END, "");
        detectedStationId = p.getInt(KEY_DETECTED, -1);
        currentIndex = p.getInt(KEY_INDEX, -1);
        wrongWay = p.getBoolean(KEY_WRONG_WAY, false);
        showAlert = p.getBoolean(KEY_SHOW_ALERT, false);
        arriveDestination = p.getBoolean(KEY_ARRIVED, false);
        alightingMessageEn = p.getString(KEY_MESSAGE_EN, "");
        alightingMessageTc = p.getString(KEY_MESSAGE_TC, "");
        if (alertInfoList == null) {
            alertInfoList = new ArrayList<>();
        }
        return p.getBoolean(KEY_ENABLED, false) && !startStationId.isEmpty() && !endStationId.isEmpty();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isAlightingEnabled() {
        return enabled;
    }

    public void startAlightingReminder() {
        if (transitManager == null) {
            configureTransitManager();
            initCallbacks();
        }
        setEnabled(true);
        transitManager.startTransitUpdate();
    }

    /** Stops the beacon updates and forgets the trip. */
    public void stopAlightingReminder2() {
        if (transitManager != null) {
            transitManager.stopTransitUpdate();
        }
        setEnabled(false);
        prefs().edit().clear().apply();
        startStationId = "";
        endStationId = "";
        resetCurrentState();
    }

    /** Forgets what was detected on the way; the trip itself stays. */
    public void resetCurrentState() {
        currentTransitInfo = null;
        detectedStationId = -1;
        currentIndex = -1;
        currentMessage = "";
        wrongWay = false;
        wrongPlatform = false;
        pushPending = false;
        wrongWayDialogShown = false;
    }

    @Override
    public void onStateChanged(TransitInfo info) {
        if (!enabled || info == null) {
            return;
        }
        currentTransitInfo = info;
        TransitState state = info.getState();
        if (state != TransitState.Exit) {
            detectedStationId = (int) info.getSiteIdentifier();
        }
        int index = findStationIndex(detectedStationId);
        wrongWay = detectedStationId != -1 && index == -1;
        if (!wrongWay) {
            wrongWayDialogShown = false;
        }
        if (index != -1) {
            currentIndex = index;
        }
        boolean english = MtrUtils.isEnglish();
        boolean arrived = String.valueOf(detectedStationId).equals(endStationId) && state == TransitState.Arrive;
        boolean showAlert = wrongWay || arrived;
        if (wrongWay) {
            currentMessage = AlightingMessages.getOffRouteMessage(english);
        } else if (arrived) {
            currentMessage = AlightingMessages.getDestinationReachedMessage(english);
        } else if (alertInfoList != null && index != -1 && index == alertInfoList.size() - 2 && state != TransitState.Exit) {
            // at the stop before the destination (its platform, or leaving it)
            currentMessage = AlightingMessages.getExitAtNextStationMessage(english);
            showAlert = true;
        } else if (state == TransitState.Exit || index > 0) {
            // the standing text once past the first station (or off the platform)
            currentMessage = AlightingMessages.getDestinationCheckMessage(english);
        }
        pushPending = showAlert;
        this.showAlert = showAlert;
        this.arriveDestination = arrived;
        renderStarted = true;
        if (stationInfoListener != null) {
            stationInfoListener.onStationInfoUpdate(String.valueOf(detectedStationId), info.getAreaName(), stateToString(state));
        }
        prefs().edit().putInt(KEY_DETECTED, detectedStationId).putInt(KEY_INDEX, currentIndex).apply();

        Intent intent = new Intent(ACTION_ALIGHTING_REMINDER);
        intent.setPackage(context().getPackageName());
        intent.putExtra("ALIGHTING_REMINDER_ALERT_STATE", stateToString(state));
        intent.putExtra("ALIGHTING_REMINDER_ALERT_CHILD_INDEX", currentIndex);
        intent.putExtra("ALIGHTING_REMINDER_CURRENT_STATION_ID", detectedStationId);
        intent.putExtra("ALIGHTING_REMINDER_ALERT_MESSAGE", currentMessage);
        intent.putExtra("ALIGHTING_REMINDER_IS_SHOW_ALERT", showAlert);
        intent.putExtra("ALIGHTING_REMINDER_IS_ARRIVE_DESTINATION", arrived);
        intent.putExtra("ALIGHTING_REMINDER_IS_WRONG_WAY", wrongWay);
        intent.putExtra("ALIGHTING_REMINDER_IS_WRONG_PLATFORM", wrongPlatform);
        // each new state goes out (the route page clears the flag once it has taken one)
        broadcastActive = true;
        context().sendBroadcast(intent);
        if (listener != null) {
            listener.onAlightingUpdate();
        }
    }

    /** Position of the station on the trip's reminder list (station id in the StationID header), or -1. */
    public int findStationIndex(int stationId) {
        if (alertInfoList == null || stationId == -1) {
            return -1;
        }
        for (int i = 0; i < alertInfoList.size(); i++) {
            ReminderConfig config = alertInfoList.get(i);
            if (config != null && config.getHeaders() != null
                    && String.valueOf(stationId).equals(String.valueOf(config.getHeaders().get("StationID")))) {
                return i;
            }
        }
        return -1;
    }

    /** The wrong-way dialog is shown once per wrong-way stretch. */
    public boolean shouldShowWrongWayDialog() {
        if (wrongWay && !wrongWayDialogShown) {
            wrongWayDialogShown = true;
            return true;
        }
        return false;
    }

    public TransitState parseTransitState(String name) {
        if (name != null) {
            for (TransitState s : TransitState.values()) {
                if (s.name().equals(name)) {
                    return s;
                }
            }
        }
        return TransitState.Unknown;
    }

    public String stateToString(TransitState state) {
        return state == null ? TransitState.Unknown.name() : state.name();
    }

    /** Airport Express platforms (AEL/AIR) are shared and show no departure direction. */
    public static boolean isSpecialPlatform(String line) {
        return "AEL".equals(line) || "AIR".equals(line);
    }

    public String readSearchResultCache() {
        return prefs().getString(KEY_SEARCH_RESULT, "");
    }

    public String getLocalizedMessage() {
        if (currentMessage != null && !currentMessage.isEmpty()) {
            return currentMessage;
        }
        return AlightingMessages.getDestinationCheckMessage(MtrUtils.isEnglish());
    }

    public ReminderConfig getCurrentAlertInfo() {
        if (alertInfoList != null && currentIndex >= 0 && currentIndex < alertInfoList.size()) {
            return alertInfoList.get(currentIndex);
        }
        return null;
    }

    public void setListener(AlightingListener listener) { this.listener = listener; }
    public String getStartStationId() { return startStationId; }
    public String getEndStationId() { return endStationId; }
    public ArrayList<ReminderConfig> getAlertInfoList() { return alertInfoList; }
    public void setAlertInfoList(ArrayList<ReminderConfig> alertInfoList) { this.alertInfoList = alertInfoList; }
    public TransitInfo getCurrentTransitInfo() { return currentTransitInfo; }
    public int getDetectedStationId() { return detectedStationId; }
    public int getCurrentIndex() { return currentIndex; }
    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }
    /** The message the beacons gave last, else the start message of the app's language. */
    public String getCurrentMessage() {
        if (currentMessage != null && !currentMessage.isEmpty()) {
            return currentMessage;
        }
        return MtrUtils.isEnglish() ? alightingMessageEn : alightingMessageTc;
    }
    public boolean isWrongWay() { return wrongWay; }
    public boolean isWrongPlatform() { return wrongPlatform; }
    public boolean isPushPending() { return pushPending; }

    public void setStationInfoListener(StationInfoListener l) { this.stationInfoListener = l; }
    public StartType getStartType() { return startType; }
    public void setStartType(StartType startType) { this.startType = startType == null ? StartType.NONE : startType; }
    public void setWrongWay(boolean wrongWay) { this.wrongWay = wrongWay; }
    public void setShowAlert(boolean showAlert) { this.showAlert = showAlert; }
    public boolean isShowAlert() { return showAlert; }
    public void setArriveDestination(boolean arrived) { this.arriveDestination = arrived; }
    public boolean isArrivedDestination() { return arriveDestination; }
    public void setAlightingMessageEn(String message) { this.alightingMessageEn = message; }
    public void setAlightingMessageTc(String message) { this.alightingMessageTc = message; }
    public List getAlightingStations() { return alightingStations; }
    public void setAlightingStations(List stations) { this.alightingStations = stations; }
    public String getCurrentAlightingRoutePath() { return prefs().getString(KEY_ROUTE_PATH, ""); }
    public void setCurrentAlightingRoutePath(String path) { prefs().edit().putString(KEY_ROUTE_PATH, path).apply(); }
    public void setBroadcastActive(boolean active) { this.broadcastActive = active; }
    public String getCurrentOriginStationId() { return startStationId; }
    public void setCurrentOriginStationId(String id) { startStationId = id; prefs().edit().putString(KEY_START, id).apply(); }
    public String getCurrentDestStationId() { return endStationId; }
    public void setCurrentDestStationId(String id) { endStationId = id; prefs().edit().putString(KEY_END, id).apply(); }
    public boolean isAlightingRenderStarted() { return renderStarted; }

    /** Keeps the flags and the two message texts of the running trip, so a restart shows them again. */
    public void saveState() {
        prefs().edit()
                .putBoolean(KEY_WRONG_WAY, wrongWay)
                .putBoolean(KEY_SHOW_ALERT, showAlert)
                .putBoolean(KEY_ARRIVED, arriveDestination)
                .putString(KEY_MESSAGE_EN, alightingMessageEn)
                .putString(KEY_MESSAGE_TC, alightingMessageTc)
                .putInt(KEY_DETECTED, detectedStationId)
                .putInt(KEY_INDEX, currentIndex)
                .apply();
    }

    /** Drops the alert shown on the route page; the trip goes on. */
    public void clearAlert() {
        showAlert = false;
        pushPending = false;
        prefs().edit().putBoolean(KEY_SHOW_ALERT, false).apply();
    }

    /** The route page may show its arrival / clear-reminder dialog only while a reminder runs. */
    public boolean ifShowClearARRDialogInJPP() {
        return enabled;
    }

    public static String getServiceId() {
        return getInstance().prefs().getString(KEY_SERVICE_ID, "");
    }

    public static String createServiceId() {
        String id = UUID.randomUUID().toString();
        getInstance().prefs().edit().putString(KEY_SERVICE_ID, id).apply();
        return id;
    }

    public static void clearServiceId() {
        getInstance().prefs().edit().remove(KEY_SERVICE_ID).apply();
    }
}
