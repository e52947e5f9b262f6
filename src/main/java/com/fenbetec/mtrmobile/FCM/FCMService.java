/*
 * Receives Firebase Cloud Messaging pushes, turns their data payload into either an in-app
 * broadcast or a system notification, and keeps the device's push token saved. onMessageReceived
 * routes each message. Silent pushes go to LifeStylePushNotification and stop there. PTN pushes go
 * to PTNPushManager and then continue, and any other message with data reaches handleDataMessage
 * before the login-dependent Alipay or ticket-list step. handleDataMessage parses the fields into
 * a ReceivePushHolder, sends ticket QR ride updates as package-scoped broadcasts, relays ordinary
 * pushes to a foreground app through broadcastMessage, and otherwise builds a tap intent and posts
 * a notification while writing the push label and source into static OblaLioHelper fields. Tokens
 * arrive from fetchToken or onNewToken, and both paths end in FcmHelper.savePushToken.
 */
package com.fenbetec.mtrmobile.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenmeria.taglogger.LogManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.config2.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.ptn.PTNPushManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import push.FcmHelper;

import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.BitmapUtil;
import utilV2.PreferenceStore;

/**
 * The system creates this service and calls onMessageReceived and onNewToken on it; Firebase
 * delivers these callbacks off the main thread.
 */
public class FCMService extends FirebaseMessagingService {

  private static final String TAG = "FCMService";

  /**
   * Returns at once; the token is saved later by handleTokenResult on the task's completion
   * listener, so callers must not expect it to be stored when this call returns.
   */
  static public void fetchToken(){
    FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> handleTokenResult(task));
  }

  /**
   * On failure the exception is logged and FcmHelper is not called, so nothing new is saved. On
   * success the result is saved even if it equals the token saved before.
   */
  private static void handleTokenResult(@NonNull Task<String> task) {
    if (!task.isSuccessful()) {
      AppLogger.logWarningException(TAG, "getInstanceId failed", task.getException());
      return;
    }

    // Get new Instance ID token
    String token = "";
    // A successful task can still hold a null result; the check keeps the initial value rather
    // than passing null on.
    if(task.getResult() != null){
      token = task.getResult();
    }


    AppLogger.logErrorMessage(TAG, "Call get token: " + token);

    // Save token
    FcmHelper.savePushToken(token);
  }

  /**
   * Called only from onMessageReceived with a non-empty data map, though it still checks for null.
   * It reads message, link (u, falling back to adl), source s, type t and badge into a holder. It
   * then chooses the outcome by module, message text and whether the app is in the foreground.
   */
  private void handleDataMessage(Map data, RemoteMessage.Notification notification){
    // The application context, not the service, is used for broadcasts, system services, resources
    // and the foreground check.
    Context c = MTRMobileApplication.getInstance().getApplicationContext();
    ReceivePushHolder receivePushHolder = new ReceivePushHolder();
    if (data != null && data.size() > 0) {
      receivePushHolder.message = (String)data.get("message");

      String url = (String)data.get("u");
      // The link under u wins; adl is read only when u is null or empty.
      if (TextUtils.isEmpty(url)) {
        url = (String)data.get("adl");
      }
      if (!TextUtils.isEmpty(url) && (url.startsWith("https://mtrmobile://") || url.startsWith("http://mtrmobile://"))) {
        if (url.startsWith("https://mtrmobile://")) {
          url = url.substring(8);
        }
        if (url.startsWith("http://mtrmobile://")){
          url = url.substring(7);
        }
      }

      receivePushHolder.url = url;
      receivePushHolder.source = (String)data.get("s");
      receivePushHolder.type = (String)data.get("t");
      receivePushHolder.badge = (String)data.get("badge");
    }

    if ( AppConfig.enabled ) {
      // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
      // shared; the data map is logged with a local yyyy/MM/dd HH:mm:ss stamp.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      String currentDate = sdf.format(new Date());
      if ( data != null ) {
        LogManager.getInstance( this ).writeZalveLorLog( currentDate + " FCMService: receiveMessage: " + data);
      }
    }

    // Both flags require a notification payload and a biz value. They mark the TPQR pushes whose
    // notification body is also relayed through broadcastMessage.
    boolean isTpqrRefund = notification != null
      && data != null && data.containsKey("biz")
      && ((String)data.get("biz")).equals("TPQRRefund");
    boolean isTpqrRefresh = notification != null
      && data != null && data.containsKey("biz")
      && ((String)data.get("biz")).equals("TPQRCodeRefresh");

    // Ticket QR pushes are recognised by module before the message check, so they are handled even
    // when message is empty.
    if(data!=null && data.containsKey("module") && data.get("module") !=null && "SJQRCode".equals(data.get("module")) ){

      sendSjqrBroadcast(c, data, notification);

    } else if(data!=null && data.containsKey("module") && data.get("module") !=null && "TPQRCode".equals(data.get("module")) ){
      if (isTpqrRefund || isTpqrRefresh){
        // notification is non-null here because both flags require it. The holder takes the
        // notification body and the raw t and u values (u without the prefix unwrapping above),
        // then goes out through the ordinary message broadcast as well as the TPQR one.
        receivePushHolder.message = notification.getBody();
        receivePushHolder.type = (String) data.get("t");
        receivePushHolder.url = (String) data.get("u");
        broadcastMessage(c, receivePushHolder);
      }

      // This does nothing when the app is in the background, so no system notification is posted
      // for TPQR pushes in this method.
      sendTpqrBroadcast(c, data, notification);

    } else if (TextUtils.isEmpty(receivePushHolder.message)) {
      // A non-ticket push without message text is logged and dropped; nothing is broadcast or
      // shown.
      AppLogger.logError(TAG, "================sendNotification msg == null==============================");

    } else if (data == null) {

    }else {

      // t must be a decimal integer string; a missing t counts as 0, which matches no foreground
      // case and is labelled as traffic news when a notification is posted.
      int type = Integer.parseInt(receivePushHolder.type == null ? "0" : receivePushHolder.type);
      AppLogger.logDebug(TAG, "type = " + type);
      AppLogger.logDebug(TAG, "Marketing url= " + receivePushHolder.url);
      // currentTimeMillis modulo Integer.MAX_VALUE lies in 0..2147483646, so the int cast stays
      // non-negative. The id also serves as the PendingIntent request code, giving each
      // notification its own PendingIntent. Two pushes in the same millisecond share an id, and
      // the later one replaces the earlier.
      final int NOTIFICATION_ID = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
      Intent intent;
      int notificationIcon = R.drawable.mtr_push_icon_white;
      int notificationLargeIcon = R.drawable.mtrmob_app_icon;

      // These flags re-read module; they drive the foreground test below and the choice of the
      // ticket QR tap intents.
      boolean isSJQRePayment = (notification != null && "SJQRCode".equals(data.get("module")));
      boolean isTPQRCode = (notification != null && "TPQRCode".equals(data.get("module")));

      // In the foreground no notification is posted; the running app receives the holder through
      // broadcastMessage.
      if ((AppUtils.isAppForeground(c) && !isSJQRePayment) || (AppUtils.isAppForeground(c) && !isTPQRCode)) {
        AppLogger.logDebug(TAG, "================App is Foreground==============================");
        // Types without a case leave OblaLioHelper.pushType as an earlier push left it.
        switch (type) {
          case -2:
            OblaLioHelper.pushType = "MTR Club Push";
            break;
          case -1:
            OblaLioHelper.pushType = "Marketing Push";
            break;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 7:
          case 8:
          case 99:
          case 100:
          case 101:
            OblaLioHelper.pushType = "Traffic News";
          break;
        }

        // broadcast
        broadcastMessage(c, receivePushHolder);
      } else {
        AppLogger.logDebug(TAG, "================App is not Foreground==============================");
        String title = c.getString(R.string.app_name_mtr);

        if(isSJQRePayment){
          // The ticket QR tap intents open MTRMobileActivity with isComeFromPush and the module
          // name; their own flags are replaced by setFlags further down.
          intent = buildSjqrIntent(c, notification);

        } else if(isTPQRCode){
            intent = buildTpqrIntent(c, notification);

        } else if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7 || type == 8
                || type == 99 || type == 100 || type == 101) {
          // Traffic news types 1 to 5, 7, 8 and 99 to 101 open MTROblaLioMainPage with the bundle
          // while MenuActivity is alive. Otherwise the same bundle goes to MTRMobileActivity.
          intent = new Intent(c, MTROblaLioMainPage.class);
          Bundle bundle = new Bundle();
          bundle.putString("message", receivePushHolder.message);
          bundle.putString("message", receivePushHolder.message);
          bundle.putString("u", receivePushHolder.url);
          bundle.putString("s", receivePushHolder.source);
          bundle.putString("t", receivePushHolder.type);
          bundle.putString("badge", receivePushHolder.badge);
          bundle.putBoolean("isComeFromPush", true);
          if (MenuActivity.isAlive()) {
            // MenuActivity is alive
            intent.putExtras(bundle);
          } else {
            // MenuActivity NOT alive
            bundle.putLong("EXTRA_TRAFFIC_NEWS_PUSH_KEY", SystemClock.elapsedRealtimeNanos());
            // The elapsedRealtimeNanos value under EXTRA_TRAFFIC_NEWS_PUSH_KEY gives each of these
            // launches a distinct value.
            intent = new Intent(c, MTRMobileActivity.class);
            intent.putExtras(bundle);
          }
        } else {
          if (TextUtils.isEmpty(receivePushHolder.url)
                  || !receivePushHolder.url.startsWith("mtrmobile://")) {
            PreferenceStore pref = new PreferenceStore(c);

            // While FirstTimeOpen is set, MTRMobileActivity opens without any push extras,
            // whatever the type.
            if (pref.getBool("FirstTimeOpen")) {
              AppLogger.logDebug(TAG, "================First Time Open the App return to Menu Activity==============================");
              intent = new Intent(c, MTRMobileActivity.class);
            } else if (type == -1) {
              AppLogger.logDebug(TAG, "================Type.MARKETING==============================");

              // Marketing pushes put t as the int -1, unlike the string t on the other paths, so a
              // reader of this extra must use the int getter.
              intent = new Intent(c, MenuActivity.class);
              intent.putExtra("isComeFromPush", true);
              intent.putExtra("message", receivePushHolder.message);
              intent.putExtra("s", receivePushHolder.source);
              intent.putExtra("t", -1);
              // Only http or https links are passed on as u; any other value opens the menu with
              // no link.
              if (!TextUtils.isEmpty(receivePushHolder.url) && (receivePushHolder.url.startsWith("http://") || receivePushHolder.url.startsWith("https://"))) {
                intent.putExtra("u", receivePushHolder.url);
              } else {
                AppLogger.logDebug(TAG, "================Marketing URL = null return to Menu Activity==============================");
              }
            } else if (type == -2) {
              AppLogger.logDebug(TAG, "================ Type.MTRClub ==============================");
              intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("mtrmobile://inbox/?fromPush=" + receivePushHolder.source));
            } else {
              AppLogger.logDebug(TAG, "==================Type.Not Marketing==============================");
              // Any other type opens MenuActivity with every holder field as a string extra.
              intent = new Intent(c, MenuActivity.class);
              intent.putExtra("isComeFromPush", true);
              intent.putExtra("message", receivePushHolder.message);
              intent.putExtra("message", receivePushHolder.message);
              intent.putExtra("u", receivePushHolder.url);
              intent.putExtra("s", receivePushHolder.source);
              intent.putExtra("t", receivePushHolder.type);
              intent.putExtra("badge", receivePushHolder.badge);

            }
          } else if (receivePushHolder.url.startsWith("mtrmobile://news/?id=")) {
            // news
            String newsUid = Uri.parse(receivePushHolder.url).getQueryParameter("id");
            intent = new Intent(c, LSNewsFeedDetailActivity.class);
            intent.putExtra("isComeFromPush", true);
            intent.putExtra("newsContentID", newsUid);
            intent.putExtra("s", receivePushHolder.source);
            intent.putExtra("t", receivePushHolder.type);

          } else if (receivePushHolder.url.startsWith("mtrmobile://tml")) {
            // tml links open MTRMobileActivity with the TML_BASE_MSG_TYPE marker and t as the int
            // -1; the link itself is not passed on.
            intent = new Intent(c, MTRMobileActivity.class);
            intent.putExtra("isComeFromPush", true);
            intent.putExtra("message", receivePushHolder.message);
            intent.putExtra("t", -1);
            intent.putExtra("s", receivePushHolder.source);
            intent.putExtra("TML_BASE_MSG_TYPE", "TML_BASE_MSG_TYPE");
          } else {
            intent = new Intent(Intent.ACTION_VIEW);
            if (receivePushHolder.url.contains("/?")) {
              // has parameter
              intent.setData(Uri.parse(receivePushHolder.url + "&fromPush=" + receivePushHolder.source + "&pushType=" + receivePushHolder.type));
            } else if (receivePushHolder.url.endsWith("/")) {
              // end with /
              intent.setData(Uri.parse(receivePushHolder.url + "?fromPush=" + receivePushHolder.source + "&pushType=" + receivePushHolder.type));
            } else {
              intent.setData(Uri.parse(receivePushHolder.url + "/?fromPush=" + receivePushHolder.source + "&pushType=" + receivePushHolder.type));
            }
          }
        }

        // In the background any type other than -1 and -2, including 0, is labelled traffic news,
        // and the source is stored beside the label.
        if (type == -1) {
          OblaLioHelper.pushType = "Marketing Push";

        } else if (type == -2) {
          OblaLioHelper.pushType = "MTR Club Push";
        } else {
          OblaLioHelper.pushType = "Traffic News";
        }
        OblaLioHelper.pushSource = receivePushHolder.source;


        // setFlags replaces any flags set earlier, including those from buildSjqrIntent and
        // buildTpqrIntent. NEW_TASK lets the activity start from outside an existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // call notification manager
        NotificationManager notificationManager = (NotificationManager)
                c.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        // From Android 12 (API S), each PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is passed there and 0 below it. The hook calls around getActivity pass
        // the same arguments to the push-tracking library so it can record the intent and the
        // resulting PendingIntent.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
          PushAutoTrackHelper.hookIntentGetActivity(c, NOTIFICATION_ID, intent, 0);
          contentIntent = PendingIntent.getActivity(c, NOTIFICATION_ID, intent, 0);
          PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, c, NOTIFICATION_ID, intent, 0);
        } else {
          PushAutoTrackHelper.hookIntentGetActivity(c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
          contentIntent = PendingIntent.getActivity(c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
          PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        Notification.Builder nb = new Notification.Builder(this);
        nb.setContentIntent(contentIntent);
        nb.setContentTitle(title);
        nb.setContentText(receivePushHolder.message);
        nb.setWhen(System.currentTimeMillis());
        nb.setTicker(receivePushHolder.message);
        nb.setSmallIcon(notificationIcon);
        nb.setLargeIcon(BitmapUtil.decodeLargeIcon(c, notificationLargeIcon));
        nb.setAutoCancel(true);
        // BigTextStyle lets a long message expand beyond the single collapsed line of content
        // text.
        nb.setStyle(new Notification.BigTextStyle().bigText(receivePushHolder.message));

        // Channels exist from Android 8 (API O), and a notification without a channel id is not
        // shown there; a channel with this id must already exist.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          nb.setChannelId(c.getString(R.string.v3_notification_channel_id));
        }

        Notification notification_obj = nb.build();
        // Sound and auto-cancel are OR-ed into the built object, adding to the builder's settings
        // rather than replacing them.
        notification_obj.defaults |= Notification.DEFAULT_SOUND;
        notification_obj.flags |= Notification.FLAG_AUTO_CANCEL;
        if (notificationManager != null) {
          notificationManager.notify(NOTIFICATION_ID, notification_obj);
          // The post is reported to the push-tracking library only when the manager was obtained.
          PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_ID, notification_obj);
        }
        AppLogger.logDebug(TAG, "===================Message-- " + receivePushHolder.message + " --===================");
        AppLogger.logDebug(TAG, "notification_id = " + NOTIFICATION_ID);

      }
    }

  }
  /**
   * Acts only when the app is in the foreground and the data carries a notification JSON string.
   * The JSON body is split on #SJQR# into payload fields, and biz sets the ride type: 1 for enter
   * success, 2 for exit success; any other value sends nothing. Invalid JSON or a missing body
   * raises JSONException, which is printed and ignored.
   */
  private void sendSjqrBroadcast(Context c, Map data, RemoteMessage.Notification notification ){
    if(AppUtils.isAppForeground(c) && data.get("notification") != null
    ){

      try {
        JSONObject jsonObject = new JSONObject((String)data.get("notification"));
        int type =0;
        String bizValue = data.get("biz") == null ? "" : (String)data.get("biz");
        String[] bodyArray = jsonObject.getString("body").split("#SJQR#");

        if( bizValue.equals("SJQRCodeEnterSuccess")) {
          type =1;
        }else if(bizValue.equals("SJQRCodeExitSuccess")) {
          type =2;
        }

        if(type==0) return;

        SJQRPayload sjqrPayload = new SJQRPayload(bodyArray,type) ;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SJQRPayload", sjqrPayload);
        intent.setAction("action.sjqr.ride.update");
        intent.putExtras(bundle);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        c.sendBroadcast(intent);

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Returns a fresh intent to MTRMobileActivity marked as coming from a push with module SJQRCode;
   * the caller's later setFlags replaces the flags set here.
   */
  private Intent buildSjqrIntent(Context c, RemoteMessage.Notification notification){
    Intent intent = new Intent(c, MTRMobileActivity.class);
    intent.putExtra("isComeFromPush", true);
    intent.putExtra("module", "SJQRCode");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  /**
   * Follows the same pattern as sendSjqrBroadcast with these differences: the split token is
   * #TPQR#, the mtrUserId, ticketId, salesId and sdkAction values go into TPQRPayload, and six biz
   * values map to types 1 to 6 (enter, exit, INJ exit, incident exit, refund, refresh).
   */
  private void sendTpqrBroadcast(Context c, Map data, RemoteMessage.Notification notification ){
    if(AppUtils.isAppForeground(c) && data.get("notification") != null
    ){

      try {
        JSONObject jsonObject;
        // An empty notification string yields an empty object instead of a parse error, which
        // leaves the body array empty.
        if(data.get("notification") !=null && ((String)data.get("notification")).isEmpty()){
          jsonObject = new JSONObject();
        }else{
          jsonObject= new JSONObject((String)data.get("notification"));
        }
        int type = 0;
        String bizValue = data.get("biz") == null ? "" : (String)data.get("biz");
        String[] bodyArray = {};
        // A non-empty object without body still raises JSONException from getString, and no
        // broadcast is sent.
        if(jsonObject.length() > 0){
          bodyArray = jsonObject.getString("body").split("#TPQR#");
        }
        String mtrcUserId = (String) data.get("mtrUserId");
        String ticketId = (String) data.get("ticketId");
        String salesId = (String) data.get("salesId");
        String sdkAction = (String) data.get("sdkAction");

        if( bizValue.equals("TPQRCodeEnterSuccess")) {
          type =1;
        }else if(bizValue.equals("TPQRCodeExitSuccess")) {
          type =2;
        } else if(bizValue.equals("TPQRCodeINJExitSuccess")) {
          type =3;
        }else if(bizValue.equals("TPQRCodeIncidentExit")) {
          type =4;
        } else if(bizValue.equals("TPQRRefund")) {
          type =5;
        } else if(bizValue.equals("TPQRCodeRefresh")) {
          type =6;
        }

        if(type==0) return;

        TPQRPayload tpqrPayload = new TPQRPayload(bodyArray,type, mtrcUserId, ticketId, salesId, sdkAction) ;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TPQRPayload", tpqrPayload);
        intent.setAction("action.tpqr.ride.update");
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        c.sendBroadcast(intent);

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }

  private Intent buildTpqrIntent(Context c, RemoteMessage.Notification notification){
    // Same shape as buildSjqrIntent with module TPQRCode; its flags are likewise replaced by the
    // caller.
    Intent intent = new Intent(c, MTRMobileActivity.class);
    intent.putExtra("isComeFromPush", true);
    intent.putExtra("module", "TPQRCode");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  /**
   * Sends the content of a push to the running app as a broadcast.
   * @param c - The application's context
   * @param receivePushHolder - The parsed push content
   */
  public static void broadcastMessage(Context c, ReceivePushHolder receivePushHolder) {


    // A null context or holder is logged and ignored; null fields inside the holder are put as
    // null extras.
    if(c==null || receivePushHolder ==null){
      AppLogger.logError(TAG, "FCMService sendBroadcast c == null || receivePushHolder == null");
      return;
    }
    AppLogger.logError(TAG, "FCMService sendBroadcast");
    Intent intent = new Intent();
    // Receivers of this action read message, u, s, t and badge as string extras, the same keys the
    // tap intents use.
    intent.setAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2");

    intent.putExtra("message", receivePushHolder.message);
    intent.putExtra("message", receivePushHolder.message);
    intent.putExtra("u", receivePushHolder.url);
    intent.putExtra("s", receivePushHolder.source);
    intent.putExtra("t", receivePushHolder.type);
    intent.putExtra("badge", receivePushHolder.badge);


    intent.setPackage(c.getPackageName());
    c.sendBroadcast(intent);
  }

  /**
   * Holds the fields parsed from a push payload.
   */
  public static class ReceivePushHolder {
    /**
     * The fields are filled by handleDataMessage as raw strings; t is parsed to an int only where
     * a number is needed.
     */
    public String message, url, source, type, badge, extra;
    public void logDisplay() {
      // Prints every field except extra on one line, with source unlabelled.
      AppLogger.logErrorMessage( "ReceivePushHolder", "ReceivePushHolder display : message:" + message + " url:" + url + "  " + source + " type:" + type +" badge:" + badge);
    }
  }

  /**
   * Runs once for each incoming push. Silent pushes end after their broadcast. PTN pushes, which
   * carry both msgType and id, go to PTNPushManager and still pass through handleDataMessage. The
   * login step at the end runs for every push that is not silent, with or without data.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    AppLogger.logErrorMessage(TAG, "From: " + remoteMessage.getFrom());

    // Check if message contains a data payload.

    if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("silent")) {
      AppLogger.logErrorMessage(TAG, "Silent Message data payload: " + remoteMessage.getData());
      LifeStylePushNotification lifeStylePushNotification = new LifeStylePushNotification(remoteMessage);
      lifeStylePushNotification.broadcastToApp();
      return;
    }

    if(remoteMessage.getData().size()>0 && remoteMessage.getData().containsKey("msgType") && remoteMessage.getData().containsKey("id")){
      AppLogger.logDebug("PTNTesting", String.format("Checked push type, is PTN push, msgType = %s, id = %s", remoteMessage.getData().get("msgType"), remoteMessage.getData().get("id"))) ;
      // Station info is initialised before handleSilentPush2 reads the payload.
      PTNPushManager.initStationInfo();
      AppLogger.logErrorMessage(TAG, "PTN Message data payload: " + remoteMessage.getData());
      PTNPushManager.handleSilentPush2(remoteMessage.getData());
    }

    if (remoteMessage.getData().size() > 0) {
      AppLogger.logErrorMessage(TAG, "Message data payload: " + remoteMessage.getData());
      handleDataMessage(remoteMessage.getData(), remoteMessage.getNotification());
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      AppLogger.logErrorMessage(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
    }

    // For a logged-in user every such push is handed to AlipayManager. Otherwise, while the app is
    // in the foreground, the ticket list is opened unless it is already the current activity,
    // which keeps a second copy from being stacked.
    if(AuthSession.getInstance().isLoggedIn()) {
      AlipayManager alipayManager = AlipayManager.getInstance(MTRMobileApplication.authHandler);
      alipayManager.handlePushMessage(remoteMessage, getApplicationContext());

    } else if(!AuthSession.getInstance().isLoggedIn() && AppUtils.isAppForeground(getApplicationContext())){

      if(!(MTRMobileApplication.getCurrentActivity() instanceof LSTicketListActivity)){
        DeepLinkHandler.getInstance().openTicketListFromPush(getApplicationContext());
      }

    }
  }

  /**
   * Firebase calls this when a token is issued or rotated; it is saved through the same helper as
   * fetchToken.
   */
  @Override
  public void onNewToken(@NonNull String token) {
    AppLogger.logErrorMessage(TAG, "Refreshed token: " + token);

    // Save token
    FcmHelper.savePushToken(token);
  }

  /**
   * Posts a notification with fixed extras that opens MTROblaLioMainPage, using the same id
   * and PendingIntent scheme as handleDataMessage.
   */
  public static void sendTestNotification(Context c, String message, String type) {
    // TEST
    AppLogger.logDebug(TAG, "================Test generateNotification==============================");
    AppLogger.logDebug(TAG, "================Type.Not Marketing==============================");
    final int NOTIFICATION_ID = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    Intent intent;
    // Unlike handleDataMessage, the small icon is status_bar_icon, message and t come from the
    // arguments, and u, s and badge are fixed texts.
    int notificationIcon = R.drawable.status_bar_icon;
    int notificationLargeIcon = R.drawable.mtrmob_app_icon;
    String title = c.getString(R.string.app_name_mtr);
    intent = new Intent(c, MTROblaLioMainPage.class);
    intent.putExtra("message", message);
    intent.putExtra("message", message);
    intent.putExtra("u", "url...");
    intent.putExtra("s", "taskid");
    intent.putExtra("t", type);
    intent.putExtra("badge", "badge");
    // CLEAR_TOP and SINGLE_TOP are set without NEW_TASK, unlike the service path.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // call notification manager
    NotificationManager notificationManager = (NotificationManager)
            c.getSystemService(Context.NOTIFICATION_SERVICE);

    PendingIntent contentIntent;
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
      PushAutoTrackHelper.hookIntentGetActivity(c, NOTIFICATION_ID, intent, 0);
      contentIntent = PendingIntent.getActivity(c, NOTIFICATION_ID, intent, 0);
      PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, c, NOTIFICATION_ID, intent, 0);
    } else {
      PushAutoTrackHelper.hookIntentGetActivity(c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
      contentIntent = PendingIntent.getActivity(c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
      PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, c, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    // The caller's context is used because this static method has no service instance.
    Notification.Builder nb = new Notification.Builder(c);
    nb.setContentIntent(contentIntent);
    nb.setContentTitle(title);
    nb.setContentText(message);
    nb.setWhen(System.currentTimeMillis());
    nb.setTicker(message);
    nb.setSmallIcon(notificationIcon);
    nb.setLargeIcon(BitmapUtil.decodeLargeIcon(c, notificationLargeIcon));
    nb.setAutoCancel(true);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      nb.setChannelId(c.getString(R.string.v3_notification_channel_id));
    }
    nb.setStyle(new Notification.BigTextStyle().bigText(message));

    Notification notification = nb.build();
    // As in handleDataMessage, sound and auto-cancel are added to the built object.
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    if (notificationManager != null) {
      notificationManager.notify(NOTIFICATION_ID, notification);
      PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_ID, notification);
    }
    AppLogger.logDebug(TAG, "===================Message: " + message + "===================");
    AppLogger.logDebug(TAG, "NOTIFICATION_ID = " + NOTIFICATION_ID);
  }

}
