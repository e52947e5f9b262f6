/*
 * Builds a set of tag strings from user settings and registers the device under them with an Azure
 * Notification Hub on a background AsyncTask. register and registerWithCallback first check Google
 * Play services, then compute tags with getTags and start a RegisterTask. The task reports through
 * the shared callback field. It records in the "notificationHubSetting" preferences whether a
 * later re-registration is needed. On success it also stores a last-sync timestamp and updates an
 * unread state. The callback lives on the singleton until clearCallback or another
 * registerWithCallback replaces it, so a plain register() also reports to a previously set
 * callback.
 */
package com.fenbetec.mtrmobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.common2.AppConfig;
import device.DeviceInfoProvider;
import app.ptn.PtnManager;
import app.oblalio.ui.OblaLioLinePrefs;
import utilV2.LogUtil2;
import utilV2.PrefsHelper;

// Registers push notification tags with Microsoft Azure Notification Hubs
public class PushNotificationManager {

    public FirebaseMessaging firebaseMessaging;
    private static PushNotificationManager instance = null;
    private String logTag = "Notifications";

    /**
     * Shared by every RegisterTask started from this instance and read on the worker thread when a
     * task finishes.
     */
    public RegistrationCallback callback;

    public interface RegistrationCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static PushNotificationManager getInstance() {
        if (PushNotificationManager.instance == null) {
            PushNotificationManager.instance = new PushNotificationManager();
        }
        return PushNotificationManager.instance;
    }

    public static boolean isReCallNeeded(){
        SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("notificationHubSetting", Context.MODE_PRIVATE);
        // Defaults to true when the flag was never written, so a fresh install reports that
        // registration is needed.
        return sharedPreferences.getBoolean("needReCall", true);
    }

    /**
     * Set to true on every failure path of RegisterTask and to false only after a successful hub
     * registration.
     */
    public static void setNeedReCall(boolean needReCall){
        SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("notificationHubSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("needReCall", needReCall);
        editor.apply();
        editor.commit();
    }

    private boolean isPlayServicesAvailable(Context applicationContext) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext);
        // Only ConnectionResult.SUCCESS counts. Any other result, such as a missing or outdated
        // Play services install, returns false.
        if (resultCode == ConnectionResult.SUCCESS) return true;

        return false;
    }

    public void register(Context applicationContext) {
        if(isPlayServicesAvailable(applicationContext)){
            this.firebaseMessaging = FirebaseMessaging.getInstance();
            executeRegistration(applicationContext, this.getTags(applicationContext));
        }
    }

    /**
     * When Play services are unavailable, onFailure runs immediately on the caller's thread and
     * the callback is not stored. Otherwise it is stored and later called from the AsyncTask's
     * background thread, not the UI thread.
     */
    public void registerWithCallback(Context applicationContext, RegistrationCallback callback) {
        if(isPlayServicesAvailable(applicationContext)){
            this.callback = callback;
            this.firebaseMessaging = FirebaseMessaging.getInstance();
            executeRegistration(applicationContext, this.getTags(applicationContext));
        }
        else {
            callback.onFailure();
        };
    }

    /**
     * For example, with direct-market push off, English selected, device id "abc", and enabled
     * items ERL at index 1 and EAL at index 2, the result is {"LangEN", "abc", "LineEAL"}. Both
     * lines collapse into one tag because the set removes duplicates.
     */
    public Set<String> getTags(Context applicationContext){
        Set<String> tagset = new HashSet<>();

        OblaLioLinePrefs tnlp = new OblaLioLinePrefs(applicationContext);
        ArrayList<OblaLioLinePrefs.LineItem> enabledLines = tnlp.getLineItems();

        PrefsHelper prefsHelper = new PrefsHelper(applicationContext, PrefsHelper.DEFAULT_DB_NAME);
        boolean shouldSubscribe = prefsHelper.getBoolean("DIRECT_MARKET_PUSH");

        if(shouldSubscribe) tagset.add("subscribe_push");

        // Notification languages
        if(AppUtils.isEnglish()) {
            tagset.add("LangEN");
        } else {
            tagset.add("LangTC");
        }

        String deviceId = AppUtils.getDeviceId(applicationContext);
        // The device id is added as a raw tag with no prefix.
        tagset.add(deviceId);

        // The first line item is skipped; ERL is subscribed as EAL
        for(int i =0; i < enabledLines.size(); i++) {
            // Disabled items add nothing. Index 0 is skipped even when it is enabled.
            if (i != 0) {
                if (enabledLines.get(i).isEnabled()) {
                    if (enabledLines.get(i).getLine().name().equals("ERL")) {
                        tagset.add("Line"+"EAL");
                    }
                    else {
                        tagset.add("Line"+enabledLines.get(i).getLine().name());
                    }
                }
            }
        }

        List<PTNObject> ptnList = PtnManager.loadPtns(applicationContext);
        // A null or empty list adds no PTN tags.
        if(ptnList != null && ptnList.size() > 0) {
            for(PTNObject eachPtn : ptnList) {
                if(eachPtn.isReceive()) {
                    // getInvolveLine is comma-separated. For example, "ERL,abc" yields
                    // "PTNLineEAL" and "PTNLineABC"; only exact "EAL" or "ERL" map to the EAL tag.
                    String[] lines = eachPtn.getInvolveLine().split(",");
                    for(String eachLine : lines) {
                        String tag= new String();
                        if( eachLine.equals("EAL") || eachLine.equals("ERL") ) {
                            tag = "PTNLine"+"EAL";
                        }
                        else {
                            tag ="PTNLine"+eachLine.toUpperCase();
                        }

                        if(!tagset.contains(tag)) tagset.add(tag);
                    }
                }
            }
        }

        return tagset;
    }

    public void clearCallback() {
        // Tasks still running after this complete without notifying anyone.
        this.callback = null;
    }

    public void executeRegistration(Context applicationContext, Set<String> tags) {
        // AsyncTask.execute must be called on the main thread. Tasks started this way run one at a
        // time on AsyncTask's serial executor.
        new RegisterTask(applicationContext, tags).execute(null, null, null);
    }

    /**
     * An inner, non-static class, so each task reads the outer instance's callback and logTag at
     * the moment it finishes.
     */
    private class RegisterTask extends AsyncTask<Object, Object, Object> {

        Context context;
        final Set<String> tags;

        public RegisterTask(Context context, Set<String> tags) {
            this.context = context;
            this.tags = tags;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Checked again on the worker thread. A failure marks re-registration as needed
                // and reports onFailure without contacting the hub.
                if(!isPlayServicesAvailable(this.context)) {
                    LogUtil2.logError(logTag, "checkPlayServices faile");
                    setNeedReCall(true);

                    // The field is copied to a local first, so a clearCallback on another thread
                    // between the null check and the call cannot cause a NullPointerException.
                    RegistrationCallback registrationCallback = callback;
                    if(registrationCallback != null)
                        registrationCallback.onFailure();
                    return null;
                }

                // Initialize Azure Notification Hubs
                NotificationHub hub = new NotificationHub(
                        AppConfig.serviceBusName,
                        AppConfig.serviceBusConnectionString, context);

                String regID = DeviceInfoProvider.getRegistrationId();
                // Any exception from hub construction or registration onward skips the rest of
                // this block and lands in the catch below.
                hub.register(regID, tags.toArray(new String[tags.size()]));

                // A positive getOptinScore2 value marks the state as unread; zero or less marks it
                // as read.
                int unreadCount = new OblaLioLinePrefs(MTRMobileApplication.getInstance().getApplicationContext()).getOptinScore2();
                OblaLioManager.getInstance().setUnreadState(MTRMobileApplication.getInstance().getApplicationContext(), unreadCount > 0);

                // Cleared only after hub.register has returned without throwing.
                PushNotificationManager.setNeedReCall(false);
                TimeZone mLocalTime = TimeZone.getDefault();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                mDateFormat.setTimeZone(mLocalTime);
                String mDateTime = mDateFormat.format(new Date());
                LogUtil2.logDebug(logTag,"saveLastUpdateTime = " + mDateTime);
                OblaLioLinePrefs.setLastSyncTime(MTRMobileApplication.getInstance().getApplicationContext(),mDateTime);

                RegistrationCallback registrationCallback = callback;

                if(registrationCallback != null) {
                    registrationCallback.onSuccess();
                }
            } catch (Exception e) {
                // Any exception logs the error, marks re-registration as needed and reports
                // onFailure through the same local-copy pattern.
                LogUtil2.logError(logTag, "Failed to register - " + e);
                setNeedReCall(true);

                RegistrationCallback registrationCallback = callback;
                if(registrationCallback != null) {
                    registrationCallback.onFailure();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            LogUtil2.logError(logTag, "Subscribed for categories: " + tags.toString());
        }
    }
}
