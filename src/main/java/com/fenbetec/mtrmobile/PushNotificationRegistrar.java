/*
 * Registers the device with an Azure Notification Hub under a tag set built from user preferences.
 * register and registerWithCallback check Play services, build the tags with buildTags and hand
 * them to startRegistration. startRegistration runs a RegistrationTask on a worker thread. That
 * task fetches the push token, registers with the hub, updates the allow-notice flag and the last
 * sync time, and reports the outcome through the shared callback field. A failure stores
 * "needReCall" as true in the "notificationHubSetting" preferences and a success stores false, so
 * shouldReCall tells callers whether another registration is due.
 */
package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.config2.AppConfig;
import app.ptn.PtnStorage;
import app.oblalio.ui.OblaLioLinePrefs;
import push.FcmHelper;
import utilV2.AppLogger;
import utilV2.PreferenceStore;

public class PushNotificationRegistrar {

    /**
     * Defaults to true when nothing is stored yet, so a fresh install reports that registration is
     * needed.
     */
    public static boolean shouldReCall(){
        return MTRMobileApplication.getInstance()
                .getSharedPreferences("notificationHubSetting", Context.MODE_PRIVATE)
                .getBoolean("needReCall", true); // If unset, assume true
    }

    /**
     * Created lazily on first call; the constructor is public, so other instances can also be made
     * directly.
     */
    public static PushNotificationRegistrar getInstance() {
        if(instance == null){
            instance = new PushNotificationRegistrar();
        }
        return instance;

    }

    private static PushNotificationRegistrar instance;

    private String logTag;
    public FirebaseMessaging firebaseMessaging;
    /**
     * Read by the task only when it finishes, so whichever callback is set at that moment gets the
     * result; register() leaves any earlier callback in place.
     */
    public ResultCallback callback;

    public PushNotificationRegistrar() {
        logTag = "Notifications";
    }

    public static void setShouldReCall(boolean shouldReCall){
        SharedPreferences.Editor editor = MTRMobileApplication.getInstance()
                .getSharedPreferences("notificationHubSetting", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("needReCall", shouldReCall);
        editor.apply();
        // commit after apply writes the same value again, synchronously, so it is on disk when the
        // method returns.
        editor.commit();
    }

    public void register(Context context) {
        // Without Play services this method does nothing and reports nothing, unlike
        // registerWithCallback.
        if (isPlayServicesAvailable(context)) {
            firebaseMessaging = FirebaseMessaging.getInstance();

            Set tags = buildTags(context);

            startRegistration(context, tags);
        }
    }

    /**
     * Checks whether Google Play services are available on the device.
     */
    private boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Register with a callback function
     *
     * @param context
     * @param callback  ResultCallback interface
     */
    public void registerWithCallback(Context context,
                                     ResultCallback callback) {

        if (isPlayServicesAvailable(context)) {
            this.callback = callback;
            firebaseMessaging = FirebaseMessaging.getInstance();

            Set tags = buildTags(context);

            startRegistration(context, tags);

        } else {

            // This failure is reported on the caller's thread at once, and the callback is not
            // stored.
            callback.onFailure();
        }
    }

    /**
     * Clear callback
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * Builds the set: optional "subscribe_push", exactly one of LangEN or LangTC, the device ID tag,
     * Line<name> per subscribed topic, and PTNLine<line> per involved line. The Set removes
     * duplicates.
     */
    public Set buildTags(Context context) {

        Set tags = new HashSet();
        OblaLioLinePrefs ntm = new OblaLioLinePrefs(context);
        ArrayList topics;
        topics = ntm.getLineItems();
        PreferenceStore preferences = new PreferenceStore(context, PreferenceStore.DEFAULT_PREFS_NAME);

        Boolean getDirectMarketPush = preferences.getBool("DIRECT_MARKET_PUSH");

        if (getDirectMarketPush) {
            tags.add("subscribe_push");
        }

        //check lang
        if(MtrUtils.isEnglish()){
            tags.add("LangEN");
        }else{
            tags.add("LangTC");
        }

        // device tag: the device ID, as in PushNotificationManager's tag set
        String region = MtrUtils.getDeviceId(context);
        // Adds the device ID itself as one tag.
        tags.add(region);

        for (int i = 0; i < topics.size(); i++) {
            // Index 0 is always skipped, so the first line item never adds a tag even when
            // enabled.
            if(i == 0) continue;
            if(((OblaLioLinePrefs.LineItem)topics.get(i)).isEnabled())
            {
                // ERL is tagged as LineEAL: enabled items TWL and ERL give LineTWL and LineEAL.
                if(((OblaLioLinePrefs.LineItem)topics.get(i)).getLine().name().equals("ERL"))
                    tags.add("LineEAL");
                else
                    tags.add("Line" + ((OblaLioLinePrefs.LineItem)topics.get(i)).getLine().name());
            }
        }

        //PTN
        List<PTNObject> arrPtn = PtnStorage.loadList(context);
        if (arrPtn != null && arrPtn.size() > 0) {
            for (PTNObject item : arrPtn) {
                if (item.isReceive()) {
                    // Involved lines are comma-separated: "ERL,twl" gives PTNLineEAL and
                    // PTNLineTWL, while lowercase "erl" misses the case-sensitive check and
                    // becomes PTNLineERL.
                    String ptn_lines[] = item.getInvolveLine().split(",");
                    for (String ptn_line : ptn_lines) {
                        String ptn_tag;
                        if (ptn_line.equals("EAL") || ptn_line.equals("ERL")) {
                            ptn_tag = "PTNLineEAL";
                        }else{
                            ptn_tag = "PTNLine" + ptn_line.toUpperCase();
                        }
                        if (!tags.contains(ptn_tag)){
                            tags.add(ptn_tag);
                        }
                    }
                }
            }
        }

        return tags;
    }

    public void startRegistration(Context context, Set tags) {

        // A new task is built per call, because an AsyncTask instance can only be executed once.
        RegistrationTask regTask = new RegistrationTask(context, tags);
        // On AsyncTask's default serial executor, tasks from repeated calls run one after another.
        regTask.execute(null, null, null);
    }

    private class RegistrationTask extends AsyncTask {

        Context context;
        final Set tags;

        public RegistrationTask(Context context, Set tags) {

            this.context = context;
            this.tags = tags;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Check play service
                if (!isPlayServicesAvailable(context)) {
                    AppLogger.logError(logTag, "checkPlayServices faile");
                    setShouldReCall(true);
                    ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onFailure();
                    }
                    return null;
                }

                // create notification hub
                NotificationHub hub = new NotificationHub(AppConfig.serviceBusNamespace,
                        AppConfig.serviceBusConnectionString, context);

                // Any exception from the token lookup or the hub registration lands in the catch
                // below, which stores needReCall as true and reports failure.
                String registrationID = FcmHelper.getPushToken();

                hub.register(registrationID, (String[]) tags.toArray(new String[tags.size()]));

                OblaLioLinePrefs ntm = new OblaLioLinePrefs(MTRMobileApplication.getInstance().getApplicationContext());
                int count = ntm.getOptinScore2();
                // The allow-notice flag follows the opt-in score: true only when a line's traffic news or the marketing push is on.
                if (count > 0) {
                    OblaLioHelper.getInstance().saveAllowNotice(MTRMobileApplication.getInstance().getApplicationContext(), true);
                } else {
                    OblaLioHelper.getInstance().saveAllowNotice(MTRMobileApplication.getInstance().getApplicationContext(), false);
                }

                // Stored as false only after hub.register returned without throwing.
                setShouldReCall(false);

                // Set last update time
                TimeZone timeZone = TimeZone.getDefault();
                String timeStamp;
                // Day-month-year with 24-hour time in the device's default time zone, which is
                // also the formatter's own default zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "dd-MM-yyyy HH:mm:ss");

                simpleDateFormat.setTimeZone(timeZone);
                timeStamp = simpleDateFormat.format(new Date());
                AppLogger.logDebug(logTag, "saveLastUpdateTime = " + timeStamp);

                OblaLioLinePrefs.setLastSyncTime(MTRMobileApplication.getInstance().getApplicationContext(), timeStamp);

                // Read into a local once, so a clearCallback on another thread between the null
                // check and the call cannot cause a null call.
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }

            } catch (Exception e) {
                AppLogger.logError(logTag, "Failed to register - " + e);
                setShouldReCall(true);
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground and logs the tag set whether
            // registration succeeded or failed.
            AppLogger.logError(logTag,
                    "Subscribed for categories: " + tags.toString());
        }

    }

    /**
     * Both methods are called from the background thread, except the missing-Play-services case in
     * registerWithCallback, which calls onFailure on the caller's thread.
     */
    public interface ResultCallback {
        // return registration failure result
        void onFailure();

        // return registration success result
        void onSuccess();
    }
}
