package alighting2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.zenmeria.starbeacon.transitsdk.TransitInfo;
import com.zenmeria.starbeacon.transitsdk.TransitManager;
import com.zenmeria.starbeacon.transitsdk.TransitManagerCallback;
import com.zenmeria.starbeacon.transitsdk.TransitState;

import java.util.ArrayList;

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

    public interface AlightingListener {
        void onAlightingUpdate();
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

    public void configureTransitManager() {
        transitManager = TransitManager.defaultManager(context());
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
        } else if (alertInfoList != null && index != -1 && index == alertInfoList.size() - 2 && state == TransitState.Depart) {
            currentMessage = AlightingMessages.getExitAtNextStationMessage(english);
            showAlert = true;
        } else if (state == TransitState.Exit) {
            currentMessage = AlightingMessages.getDestinationCheckMessage(english);
        }
        pushPending = showAlert;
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
    public String getCurrentMessage() { return currentMessage; }
    public boolean isWrongWay() { return wrongWay; }
    public boolean isWrongPlatform() { return wrongPlatform; }
    public boolean isPushPending() { return pushPending; }
}
