/*
 * Receives push registration and message callbacks from Google Cloud Messaging. On registration it
 * saves the token locally, sends it to the app server and reports the outcome to one static
 * listener. Each incoming message becomes a RecivePushHodler. When the app is in the foreground
 * the holder is broadcast; otherwise a status-bar notification is posted, and its target screen
 * and extras depend on the first-open flag and the numeric type code. The category and task id are
 * also stored on the OblaLioHelper singleton, and generateNotification posts a similar
 * notification from any caller.
 */
package com.fenbetec.mtrmobile;

import Util.ImageUtil;
import Util.LogUtil;
import Util.SavePlist;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.fenbetec.mtrmobile.GCM.CommonUtilities;
import com.fenbetec.mtrmobile.GCM.GCMHelper;
import com.fenbetec.mtrmobile.GCM.ServerUtilities;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;

import java.io.IOException;

public class GCMIntentService extends GCMBaseIntentService {
    public static String tag = "GCMIntentService";

    private static final String TAG = "GCMIntentService";
    /**
     * Shared by every callback and set only through setGCMCallBackListener. Both error callbacks
     * clear it after notifying it once, so a caller must set it again before the next registration
     * if it wants a report.
     */
    private static GCMHelper.GCMCallBackListener listener;

    public static void setGCMCallBackListener(GCMHelper.GCMCallBackListener lis) {
        listener = lis;
    }

    public GCMIntentService() {
        // GCMBaseIntentService only accepts registrations and messages for the sender id given
        // here.
        super(CommonUtilities.SENDER_ID);
    }

    public static int NOTIFICATION_ID = 1;

    /**
     * Method called on device registered
     **/

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "onRegistered Device registered: regId = " + registrationId);

        // The token is kept under "saved_old" in the private preferences file
        // "saved_oldPushToken". It is written only when non-empty and different from the stored
        // value, so a repeated or empty id leaves the old one in place.
        SharedPreferences sp_push = getSharedPreferences("saved_oldPushToken", Context.MODE_PRIVATE);
        String oldPushToken = sp_push.getString("saved_old", "");
        if (!oldPushToken.equals(registrationId) && !TextUtils.isEmpty(registrationId)) {
            sp_push.edit().putString("saved_old", registrationId).commit();
        }

        boolean isFinish = false;
        try {
            // If register throws IOException, isFinish stays false and the finally block reports
            // onError to the listener.
            isFinish = ServerUtilities.register(context, registrationId);
        } catch (IOException e) {
            Log.e(TAG, "GCMIntentService", e);
        } finally {
            // The finally block reports to the listener whether register returned normally or
            // threw, so a waiting caller always hears back once.
            LogUtil.Debug(tag, "onRegistered end ServerUtilities.register(): isFinish = " + isFinish);
            if (listener != null) {
                if (isFinish) {
                    LogUtil.Debug(tag, "onRegistered onFinish");
                    listener.onFinish("First onRegistered");
                } else {
                    LogUtil.Debug(tag, "onRegistered onError");
                    listener.onError("First onRegistered error ");
                }
            } else
                LogUtil.Debug(tag, "onRegistered listener == null");
        }

    }

    /**
     * Method called on device un registred
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "onUnregistered Device unregistered");
        // The server is only asked to drop the id if GCMRegistrar still marks this device as
        // registered there.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        } else {
            // This callback results from the call to unregister made on
            // ServerUtilities when the registration to the server failed.
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

    /**
     * Method called on Receiving a new message
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "onMessage Received message");
        // Any exception from receiveMessage is logged here, so a bad payload, such as a missing or
        // non-numeric type, posts nothing and does not crash the service.
        if (context != null && intent != null) {
            try {
                receiveMessage(context, intent);
            } catch (Exception e) {
                Log.e(TAG, "GCMIntentService", e);
            }
        }
    }

    /**
     * Method called on receiving a deleted message
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {
        // Deleted-message notices are only logged; nothing is fetched again.
        Log.i(TAG, "onDeletedMessages Received deleted messages notification");
    }

    /**
     * Method called on Error
     */
    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "onError Received error: " + errorId);
        // The listener hears the error once and is then dropped, so later errors do not reach a
        // stale caller.
        if (listener != null) {
            listener.onError("onRecoverableError error ");
            listener = null;
        }
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "onRecoverableError Received recoverable error: " + errorId);
        if (listener != null) {
            listener.onError("onRecoverableError error ");
            listener = null;
        }
        // Returning false tells GCMBaseIntentService not to retry after this recoverable error.
        return false;
    }

    /**
     * Holds one push payload. The constants are the Bundle keys used to read the incoming message
     * and to write the outgoing intent and broadcast extras. The icon field is never filled in
     * receiveMessage.
     */
    public static class RecivePushHodler {
        private static final String tag = "RecivePushHodler";
        public static final String MESSAGE = "message";
        public static final String TYPE = "t";
        public static final String URL = "u";
        public static final String TASKID = "s";
        public static final String ICON = "i";
        public static final String BADGE = "badge";
        public String message;
        public String type;
        public String url;
        public String taskid;
        public String icon;
        public String badge;

        public void RecivePushHolder() {
        }

        public void display() {
            LogUtil.Debug(tag, "RecivePushHodler display : message:" + this.message + " url:" + this.url + "  " + this.taskid + " type:" + this.type + " badge:" + this.badge);
        }

    }


    /**
     * Method Notification
     */
    @SuppressLint("NewApi")
    private void receiveMessage(Context context, Intent intent) {
        RecivePushHodler rect = new RecivePushHodler();
        // With no extras, every field stays null; the empty-message check below then logs the push
        // and drops it.
        Bundle b = intent.getExtras();
        if (b != null) {
            rect.message = b.getString(RecivePushHodler.MESSAGE);
            rect.url = b.getString(RecivePushHodler.URL);
            rect.taskid = b.getString(RecivePushHodler.TASKID);
            rect.type = b.getString(RecivePushHodler.TYPE);
            rect.badge = b.getString(RecivePushHodler.BADGE);
        }

        if (TextUtils.isEmpty(rect.message)) {
            LogUtil.Error(TAG, "================sendNotification msg == null==============================");
        } else {
            // The id comes from the clock, so pushes normally get different ids and do not replace
            // each other. For example, 1,000,000,000,000 ms mod 2,147,483,647 gives 1,420,104,145.
            // The same value is also used as the PendingIntent request code.
            int notification_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
            // The type code picks the branch: -1 is marketing, -2 is MTR Club, and any other
            // number uses the general branch. A null or non-numeric "t" throws
            // NumberFormatException here, which onMessage catches.
            int type = Integer.parseInt(rect.type);
            LogUtil.Info("GCMIntentService", "type = " + type);
            LogUtil.Info("GCMIntentService", "Marketing url= " + rect.url);
            int icon = R.drawable.mtr_push_icon_white;
            int notification_icon = R.drawable.mtrmob_app_icon;

            // In the foreground the app handles the push through the broadcast. No notification is
            // posted and the OblaLioHelper fields are not set.
            if (StaticTool.checkAppRunningForeground(context)) {
                LogUtil.Info(TAG, "================App is Foreground==============================");
                // In the foreground the whole holder goes out through sendBroadcast.
                sendBroadcast(context, rect);
            } else {
                LogUtil.Info(TAG, "================App is not Foreground==============================");
                String title = context.getString(R.string.app_name);
                SavePlist plist = new SavePlist(context);
                Intent notificationIntent = null;
                // A set FirstTimeOpen flag overrides the type. The notification then opens
                // MTRMobileActivity with no push extras at all.
                boolean firstTimeOpen = plist.getBool("FirstTimeOpen");
                if (firstTimeOpen) {
                    LogUtil.Info(TAG, "================First Time Open the App return to Menu Activity==============================");
                    notificationIntent = new Intent(context, MTRMobileActivity.class);
                } else if (type == -1) {
                    // marketing push
                    LogUtil.Info(TAG, "================Type.MARKETING==============================");
                    notificationIntent = new Intent(context, MTRMobileMenu.class);
                    notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);
                    // The link is attached as both data and extra only for http or https URLs. Any
                    // other value opens the menu with the message alone.
                    if (!TextUtils.isEmpty(rect.url) && (rect.url.startsWith("http://") || rect.url.startsWith("https://"))) {
                        notificationIntent.setData(Uri.parse(rect.url));
                        notificationIntent.putExtra(RecivePushHodler.URL, rect.url);
                    } else {
                        LogUtil.Info(TAG, "================Marketing URL = null return to Menu Activity==============================");
                    }
                } else if (type == -2) {
                    // MTR Club push
                    if (rect.url == null || rect.url.isEmpty()) {
                        notificationIntent = new Intent(context, MTRMobileMenu.class);
                        notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);
                    } else if (rect.url.startsWith("http://") || rect.url.startsWith("https://")) {
                        notificationIntent = new Intent(context, MTRMobileMenu.class);
                        notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);
                        notificationIntent.setData(Uri.parse(rect.url));
                        notificationIntent.putExtra(RecivePushHodler.URL, rect.url);
                    } else {
                        notificationIntent = new Intent(context, MTRMobileMenu.class);
                        notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);

                        //MTR Club pushService item : PP#123
                        try {
                            // For example, "PP#123" splits into "PP" and "123" and becomes a
                            // PromotionItemResponse. "PP" or "PP#1#2" gives a length other than
                            // two, so no promotion extra is added, and "PP#" also yields a single
                            // part because split drops trailing empty strings.
                            String[] promotionSplit = rect.url.split("#");
                            if (promotionSplit != null && promotionSplit.length == 2) {

                                PromotionItemResponse mPromotionItem = new PromotionItemResponse();
                                mPromotionItem.setPromotion_type(promotionSplit[0]);
                                mPromotionItem.setPromotion_id(promotionSplit[1]);
                                Bundle bundle = new Bundle();
                                // The promotion is put under "KEY_PROMOTION" next to the message
                                // extra already on the intent.
                                bundle.putSerializable("KEY_PROMOTION", mPromotionItem);
                                notificationIntent.putExtras(bundle);
                            }

                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                        }

                    }
                } else {
                    LogUtil.Info(TAG, "==================Type.Not Marketing==============================");
                    // Other types forward every payload field unchanged, with type still as its
                    // string, for the menu screen to read.
                    notificationIntent = new Intent(context, MTRMobileMenu.class);
                    notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);
                    notificationIntent.putExtra(RecivePushHodler.MESSAGE, rect.message);
                    notificationIntent.putExtra(RecivePushHodler.URL, rect.url);
                    notificationIntent.putExtra(RecivePushHodler.TASKID, rect.taskid);
                    notificationIntent.putExtra(RecivePushHodler.TYPE, rect.type);
                    notificationIntent.putExtra(RecivePushHodler.BADGE, rect.badge);

                }
                // Records the push category and task id in the shared OblaLioHelper for the
                // screen that opens. This is done for every type, including first open.
                if (type == -2) {
                    OblaLioHelper.getInstance().msgType = "MTR Club Push";
                    OblaLioHelper.getInstance().msgId = rect.taskid;
                } else if (type == -1) {
                    OblaLioHelper.getInstance().msgType = "Marketing Push";
                    OblaLioHelper.getInstance().msgId = rect.taskid;
                } else {
                    OblaLioHelper.getInstance().msgType = "Traffic News";
                    OblaLioHelper.getInstance().msgId = rect.taskid;
                }

                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in
                // the task. Activities above it are closed and it receives the intent through
                // onNewIntent instead of being created again.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                long when = System.currentTimeMillis();
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Using the per-message id as the request code keeps each PendingIntent separate.
                // If two notifications shared a code, both could open with the extras of only one
                // of them.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notification_id,
                        notificationIntent, 0);
                Notification notification;
                /** Get notification build **/
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentIntent(pendingIntent);
                builder.setContentTitle(title);
                builder.setContentText(rect.message);
                builder.setWhen(System.currentTimeMillis());
                builder.setTicker(rect.message);
                builder.setSmallIcon(icon);
                builder.setLargeIcon(ImageUtil.readBitMap(context, notification_icon));
                builder.setAutoCancel(true);
                // BigTextStyle needs API 16, so older devices show only the single-line text.
                if (Build.VERSION.SDK_INT >= 16) {
                    builder.setStyle(new Notification.BigTextStyle().bigText(rect.message));
                }

                // build() exists from API 16; older devices use the deprecated getNotification.
                if (Build.VERSION.SDK_INT >= 16) {
                    notification = builder.build();
                } else {
                    notification = builder.getNotification();
                }

                // Adds the default sound. Auto-cancel is set on the Notification flags as well as
                // on the builder, so tapping removes the notification.
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Posting under the per-message id adds a new entry instead of updating an earlier
                // one.
                notificationManager.notify(notification_id, notification);
                LogUtil.Info("GCMIntentService",
                        "===================Message-- " + rect.message + " --===================");
                LogUtil.Info("GCMIntentService", "notification_id = " + notification_id);
            }

        }
    }


    /**
     * Posts a local notification that opens MTROblaLioMainPage. It carries the given message
     * and type with fixed url, taskid and badge strings.
     */
    @SuppressLint("NewApi")
    public static void generateNotification(Context context, String message, String type) {
        LogUtil.Info(TAG, "================Test generateNotification==============================");
        LogUtil.Info(TAG, "================Type.Not Marketing==============================");

        // Uses the same clock-based id as receiveMessage, both for notify and as the PendingIntent
        // request code.
        int notification_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        int icon;
        if (Build.VERSION.SDK_INT >= 21) {
            icon = R.drawable.status_bar_icon;
        } else {
            icon = R.drawable.status_bar_icon;
        }
        int notification_icon = R.drawable.mtrmob_app_icon;
        String title = context.getString(R.string.app_name);

        // Unlike receiveMessage, this notification always opens MTROblaLioMainPage and ignores the
        // first-open flag and the type branches.
        Intent notificationIntent = new Intent(context, MTROblaLioMainPage.class);
        notificationIntent.putExtra(RecivePushHodler.MESSAGE, message);
        notificationIntent.putExtra(RecivePushHodler.MESSAGE, message);
        notificationIntent.putExtra(RecivePushHodler.URL, "url...");
        notificationIntent.putExtra(RecivePushHodler.TASKID, "taskid");
        notificationIntent.putExtra(RecivePushHodler.TYPE, type);
        notificationIntent.putExtra(RecivePushHodler.BADGE, "badge");

        // Same reuse-and-clear launch behaviour as push notifications.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent intent = PendingIntent.getActivity(context, notification_id,
                notificationIntent, 0);
        Notification notification;
   		/** Get notification build **/
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(intent);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(message);
        builder.setSmallIcon(icon);
        builder.setLargeIcon(ImageUtil.readBitMap(context, notification_icon));
        builder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setStyle(new Notification.BigTextStyle().bigText(message));
        }

        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each call adds its own notification entry because the id changes with the clock.
        notificationManger.notify(notification_id, notification);
        LogUtil.Info(TAG, "===================Message: " + message + "===================");
        LogUtil.Info(TAG, "NOTIFICATION_ID = " + notification_id);
    }

    /**
     * Sends the payload as a broadcast with action "com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2",
     * using the same extra keys as the notification intent, so only receivers registered for that
     * action get it. A null context or holder only logs an error.
     */
    public static void sendBroadcast(Context c, RecivePushHodler recivePushHodler) {
        if (c != null && recivePushHodler != null) {
            LogUtil.Error(TAG, "GCMIntentService sendBroadcast");
            Intent intent = new Intent();
            intent.setAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2");
            intent.putExtra(RecivePushHodler.MESSAGE, recivePushHodler.message);
            intent.putExtra(RecivePushHodler.MESSAGE, recivePushHodler.message);
            intent.putExtra(RecivePushHodler.URL, recivePushHodler.url);
            intent.putExtra(RecivePushHodler.TASKID, recivePushHodler.taskid);
            intent.putExtra(RecivePushHodler.TYPE, recivePushHodler.type);
            intent.putExtra(RecivePushHodler.BADGE, recivePushHodler.badge);
            c.sendBroadcast(intent);
        } else {
            LogUtil.Error(TAG, "GCMIntentService sendBroadcast c == null || recivePushHodler == null");
        }

    }

    /**
     * Codes used as the part before '#' in an MTR Club promotion url, such as "PP" in "PP#123".
     */
    public static class MTRClubPromotionType {
        public static final String PRIORITY_PROMOTION = "PP";
        public static final String PROMOTION_B = "B";
        public static final String PROMOTION_C = "C";
        public static final String PROMOTION_E = "E";
        public static final String MOBILE_PROMOTION = "MP";
    }
}
