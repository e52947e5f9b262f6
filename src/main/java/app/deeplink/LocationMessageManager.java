/*
 * Decides when to show location-based CMS messages at a station, and delivers them.
 * checkRulesOnMainThread posts to checkRules and then checkTriggerRules. That walks each cached
 * message's trigger rules and keeps those whose station, date range and hour slot all match. A
 * rule without waiting-time indicators triggers an entitlement request. On success, the message is
 * delivered only if its one-hour cooldown has passed and canPromptToday, which also bumps the
 * counters, allows it. Rules with indicators go to an ETA lookup handled by handleElrirenResult.
 * Push times live in the default SharedPreferences and prompt counters live in PreferenceStore,
 * both keyed by a prefix plus the message uid.
 */
package app.deeplink;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Objects;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ElrirenApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessageRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result.ElrirenResult;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.cache2.CmsCache;
import app.cache2.PreferenceStore;
import lifestyle.news.service.LifestyleNewsService;
import utilV2.AppLogger;
import utilV2.BitmapUtil;

public class LocationMessageManager {

    /**
     * Lazily created single instance, shared by every caller through getInstance.
     */
    private static LocationMessageManager instance;
    /**
     * One shared service that every ETA lookup in dispatchWithWaitingTimes registers its callback
     * with.
     */
    final  LifestyleNewsService observer = new LifestyleNewsService();
    /**
     * Prefix for the default-SharedPreferences key holding a message's last push time in epoch
     * milliseconds, e.g. "LBM_PUSH_TIME_" plus uid "abc".
     */
    public static String pushTimePrefix = "LBM_PUSH_TIME_";
  /**
   * Prefix for the PreferenceStore key holding the "date_daily_total" prompt record that
   * canPromptToday reads and rewrites.
   */
  public static String dailyRecordPrefix =  "LBM_DAILY_RECORD_";

    /**
     * The method is synchronized, so two threads calling it at once cannot each create their own
     * instance.
     */
    public synchronized static LocationMessageManager getInstance()
    {
        if (instance == null)
        {
            instance  = new LocationMessageManager();
        }
        return instance;
    }

    /**
     * The checks run in this order: entitlement success, then the cooldown, then the daily and
     * total limits. canPromptToday increments the stored counters whenever it returns true, so it
     * runs only after the cooldown has passed. The counters therefore grow only when a message is
     * actually delivered.
     */
    private void handleRuleResult(MobileLocationBasedMessage message, MobileLocationBasedMessageRule rule , Resource2 mobileContentEntitlementResource2)
    {
       if(mobileContentEntitlementResource2.status == Resource2.Status.SUCCESS)
       {
           Boolean pushAvailable = isPushCooldownElapsed(message.uid);
           if(pushAvailable)
           {
               if(canPromptToday(rule,message.uid))
               {
                   deliverMessage(message);
               }
           }
       }


    }

    private void handleElrirenResult(String key, MobileLocationBasedMessageRule.WaitingTimeIndicator indicator, MobileLocationBasedMessageRule rule,MobileLocationBasedMessage message,Resource2 listResource2)
    {
        if(listResource2.status == Resource2.Status.SUCCESS && listResource2.data != null)
        {
            // Any returned data ends this callback with an exception
            Objects.requireNonNull(listResource2.data);
            throw null;
        }
    }


    /**
     * Thin wrapper that checkRulesOnMainThread runs on the main looper.
     */
    private void checkRules(String stationAlias)
    {

              checkTriggerRules(stationAlias);




    }




    /**
     * Returns true for the first location whose station list matches. A location whose station
     * matches but whose date or hour check fails does not end the search; the loop moves on to the
     * next location.
     */
    public boolean matchesLocation(MobileLocationBasedMessageRule rule, String currentStationName)
    {
        for(MobileLocationBasedMessageRule.DateTimeLocation location : rule.date_time_and_locations)
        {

            if(matchesStation(location.station, currentStationName))
            {
                 if(!isInDateRange(location.date_time_ranges)) continue;
                 if(!isInTimeSlot(location.time_slots)) continue;
                 return  true;
            }


        }
        return false;
    }


    /**
     * Every matching rule of every message is dispatched, so a message with two matching rules
     * starts two entitlement or ETA requests. A null or empty cache returns without doing
     * anything.
     */
    public void checkTriggerRules(String stationName)
    {
         List<MobileLocationBasedMessage> messages = CmsCache.getInstance().getLocationMessages();
         if(messages == null || messages.size() == 0) return;

        for(MobileLocationBasedMessage msg : messages)
        {
            for(MobileLocationBasedMessageRule rule : msg.trigger_rules)
            {

                if(matchesLocation(rule,stationName))
                {

                     dispatchWithWaitingTimes(rule,msg);

                }

            }
        }
    }




    /**
     * The observer is registered with observeForever and is not removed in this class. It
     * therefore receives every later emission of that LiveData, not just the first. observeForever
     * must be called on the main thread, which is why checkRulesOnMainThread posts there.
     */
    public void observeRuleStatus(MobileLocationBasedMessageRule rule,MobileLocationBasedMessage message)
    {
      MemberContentApi.getInstance().getMobileLocationBasedMessageEntitled(message.uid).observeForever( (mobileContentEntitlementResource2) ->{
       handleRuleResult(message,rule,(Resource2) mobileContentEntitlementResource2);
      });

    }



    /**
     * Scans every stored preference for a key that contains the prefix and, with the prefix
     * removed, equals the uid. Example: a push recorded 30 minutes ago gives a delta of 1,800,000
     * ms, which is not greater than 3,600,000, so the result is false. A delta of exactly one hour
     * also returns false.
     */
    public boolean isPushCooldownElapsed(String key) {
        boolean elapsed = false;
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        Map<String, ?> allpre = prefs.getAll();
        for (Map.Entry entry : allpre.entrySet()) {

            if (entry.getKey() instanceof String) {
                String oKey = (String) entry.getKey();
                if (oKey.contains(pushTimePrefix)) {
                    String rULeUID = oKey.replace(pushTimePrefix, "");

                    if (rULeUID.equals(key)) {
                        long lpushTIme = prefs.getLong(oKey, 0);
                        long ltoday = System.currentTimeMillis();
                        long delta = ltoday - lpushTIme;
                        if (delta > (1 * 1 * 60 * 60 * 1000)) {
                            elapsed = true;
                        }
                        return elapsed;

                    }



                }

            }
        }

        // No push time recorded for this rule yet
        return true;
    }

    /**
     * A rule without waiting-time indicators goes straight to the entitlement check. Otherwise
     * each indicator starts a elriren lookup.
     */
    public  void dispatchWithWaitingTimes(MobileLocationBasedMessageRule rule,MobileLocationBasedMessage message)
    {
      List<MobileLocationBasedMessageRule.WaitingTimeIndicator> waitingTimeIndicators = rule.waiting_time_indicator;
      if (waitingTimeIndicators == null || waitingTimeIndicators.size()  == 0) {
          observeRuleStatus(rule,message);
      } else {

          for (MobileLocationBasedMessageRule.WaitingTimeIndicator indicator : waitingTimeIndicators) {
              // Only the first station and the first platform of each indicator are used. An empty
              // list here throws IndexOutOfBoundsException.
              MobileLocationBasedMessageRule.StationReference stationReference = indicator.station.get(0);
              MobileLocationBasedMessageRule.StationPlatformReference stationPlatform = indicator.station_platform.get(0);
              // Builds an alias-plus-platform key; for example, alias "ADM" with platform code "1"
              // gives "ADMP1".
              String key = stationReference.alias + "P" + stationPlatform.code;

              // getElriren takes no arguments, so every indicator requests the same lookup; only
              // the captured key and indicator differ between callbacks.
              ElrirenResult eta =  ElrirenApi.getInstance().getElriren();

              observer.observe(eta, (listResource2) -> handleElrirenResult(key,indicator,rule,message,(Resource2) listResource2));



          }
      }
    }


     public void  showNotification(MobileLocationBasedMessage message)
     {
         Context context = MTRMobileApplication.getInstance().getApplicationContext();
         final Intent launchIntent = new Intent(context,
                 MTRMobileActivity.class);


         final int flag_mask = Intent.FLAG_ACTIVITY_CLEAR_TOP
                 | Intent.FLAG_ACTIVITY_SINGLE_TOP;
         launchIntent.setFlags(flag_mask);

       launchIntent.putExtra("LOCATION_BASE_MSG_TYPE", message.message_type);
         launchIntent.putExtra("LBM_RULE_UID",message.uid);
         // Only the "news" and "privilege_promotion" types attach an item, always the first
         // element of the matching list. Other types carry just the type and the uid.
         if(message.message_type.equals("news"))
         {
             launchIntent.putExtra("location_base_news", message.news.get(0));
         }
         else if(message.message_type.equals("privilege_promotion"))
         {
             launchIntent.putExtra("location_base_news", message.privilege_promotion.get(0));
         }




         PendingIntent notificationIntent = null;
         // Objects.hashCode gives 0 for a null uid instead of throwing.
         int requestCode = Objects.hashCode(message.uid);
         // From Android 12 onward, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
         // is added only on that branch.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
             // The tracking helper calls before and after getActivity receive exactly the same
             // context, request code, intent and flags as the real call.
             PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
             // The request code is derived from the message uid, so each message gets its own
             // PendingIntent and FLAG_UPDATE_CURRENT only refreshes that message's extras.
             notificationIntent = PendingIntent
                     .getActivity(context, requestCode, launchIntent,
                             PendingIntent.FLAG_IMMUTABLE
                                     | PendingIntent.FLAG_UPDATE_CURRENT);
             PushAutoTrackHelper.hookPendingIntentGetActivity(notificationIntent, context, requestCode, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
         }
         else
         {
             PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
             notificationIntent = PendingIntent
                     .getActivity(context, requestCode, launchIntent,
                             PendingIntent.FLAG_UPDATE_CURRENT);
             PushAutoTrackHelper.hookPendingIntentGetActivity(notificationIntent, context, requestCode, launchIntent,  PendingIntent.FLAG_UPDATE_CURRENT);


         }


         Notification.Builder builder = new Notification.Builder(context);
         builder.setContentIntent(notificationIntent);
         builder.setContentTitle(message.title);

         builder.setContentText(message.prompted_message);
         builder.setWhen(System.currentTimeMillis());
         builder.setTicker(message.prompted_message);
         builder.setSmallIcon(R.drawable.mtr_push_icon_white);
         builder.setLargeIcon(BitmapUtil.getBitmap(context,R.drawable.mtrmob_app_icon));
         builder.setAutoCancel(true);
         // Android 8 and later drop notifications that have no channel, so the channel id is set
         // only on those versions.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             builder.setChannelId(context.getString(R.string.v3_notification_channel_id));
         }
         Notification.BigTextStyle bigStyle = new Notification.BigTextStyle().bigText(message.prompted_message);
         builder.setStyle(bigStyle);
         Notification notification = builder.build();
         notification.defaults |= Notification.DEFAULT_SOUND;
         notification.flags |= Notification.FLAG_AUTO_CANCEL;

         NotificationManager manager = (NotificationManager) context
                 .getSystemService(Context.NOTIFICATION_SERVICE);
         // The id comes from the current time, so each notification normally gets a new id and
         // stacks beside earlier ones instead of replacing them.
         int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
         manager.notify(id, notification);
         PushAutoTrackHelper.onNotify(manager,id, notification);

     }



     /**
      * The stored value has the form "date_daily_total". The date from the record is compared with
      * today, so the daily count resets on a new day while the total keeps growing. On success the
      * method writes the incremented record as well as returning true, so it is not a read-only
      * check.
      */
     public  boolean canPromptToday(MobileLocationBasedMessageRule rule, String ruleUID) {
         int max_number_of_prompts_per_day = rule.max_number_of_prompts_per_day;
         int max_total_number_of_prompts = rule.max_total_number_of_prompts;


             // Counts are kept per message uid, while the limits come from the rule passed in.
             String key = String.format("%s%s", dailyRecordPrefix, ruleUID);
             PreferenceStore st = PreferenceStore.getInstance();
             String value = st.getString(key, "");
             // An absent record gives "", and splitting "" yields a single empty string.
             String lastPushDate = value.split("_")[0];
            DateFormat formatter = DateFormatUtils.dashDateFormat;
            Date today = Calendar.getInstance().getTime();
            String reportDate = formatter.format(today);
            try
            {
                // Formatting and then parsing today keeps only what the formatter's pattern holds,
                // so today can compare equal to a stored date from the same day.
                today = formatter.parse(reportDate);
            }
            catch (ParseException e) {
              AppLogger.logException("LocationMsgManager","Error: ",e );
            }
             Date lastPushParse = null;
            try
          {
              lastPushParse = formatter.parse(lastPushDate);
          }
          catch (ParseException e) {
              AppLogger.logException("LocationMsgManager","Error: ",e );
          }

          // The first call for a uid, with an empty record, stores today with counts 1 and 1 and
          // returns true without checking either limit. A non-empty date that fails to parse falls
          // through to the final false.
          if (lastPushParse == null) {

              if(lastPushDate.length() == 0)
              {
             String  nvalue  =  String.format("%s_%d_%d", formatter.format(today), 1, 1);
              st.putString(key, nvalue);
              return true;
              }

          }
            else if (lastPushParse != null) {
              int promptToday = 0;
              // Example: the stored record has yesterday's date with counts 2 and 4, the per-day
              // limit is 2 and the total limit is 5. promptToday stays 0, 4 is below 5, so the
              // method stores today with counts 1 and 5 and returns true.
              if (lastPushParse.compareTo(today) == 0) {
                  promptToday = Integer.parseInt(value.split("_")[1]);
              }
              int totalPrompt = Integer.parseInt(value.split("_")[2]);

              if (totalPrompt >= max_total_number_of_prompts) {
                  return false;
              }
                if (promptToday >= max_number_of_prompts_per_day) {
                    return false;
                }


                promptToday += 1;
                totalPrompt += 1 ;
                String nvalue = String.format("%s_%d_%d", formatter.format(today), promptToday, totalPrompt);
                st.putString(key, nvalue);
                return true;
            }


        return  false;
     }

    /**
     * Both ends of each range are inclusive. A range that fails to parse is logged and skipped,
     * and an empty list returns false.
     */
    public boolean isInDateRange(List<MobileLocationBasedMessageRule.DateTimeLocation.DateTimeRange> dateTimeRangeList)
    {
        Date today = Calendar.getInstance().getTime();
        for(MobileLocationBasedMessageRule.DateTimeLocation.DateTimeRange range : dateTimeRangeList)
        {
            // The quoted 'Z' is matched as literal text, so the formatter is set to UTC explicitly.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
               Date from_date_time = formatter.parse(range.from_date_time);
               Date to_date_time = formatter.parse(range.to_date_time);
               if (today.after(from_date_time) || today.compareTo(from_date_time) == 0)
               {
                   if (today.before(to_date_time) || today.compareTo(to_date_time) == 0)
                   {
                       return true;
                   }
               }

            } catch (ParseException e) {
                AppLogger.logException("LocationMsgManager","Error: ",e );
            }

        }
        return false;
    }

    /**
     * The match is a substring test on the current name. For example, "Central Station" matches a
     * reference named "Central".
     */
    public boolean matchesStation(List<MobileLocationBasedMessageRule.StationReference> stationReferenceList, String currentStationName)
    {
         for(MobileLocationBasedMessageRule.StationReference reference : stationReferenceList)
         {
             if(currentStationName.contains(reference.station_name))
                 return true;
         }
     return false;
    }

    /**
     * The hour is 0–23 in the device's default time zone and both slot bounds are inclusive. With
     * hour 18, a slot from 17 to 18 matches. A slot whose from_hour is greater than its to_hour
     * matches no hour.
     */
    public boolean isInTimeSlot(List<MobileLocationBasedMessageRule.DateTimeLocation.TimeSlot> timeSlotList)
    {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        String reportDate = formatter.format(today);
        int hour = Integer.parseInt(reportDate);
        for(MobileLocationBasedMessageRule.DateTimeLocation.TimeSlot timeSlot :  timeSlotList)
        {
            if(hour >= timeSlot.from_hour && hour <= timeSlot.to_hour)
            {
                return true;
            }
        }
     return false;
    }


    public void sendBroadcastMessage(MobileLocationBasedMessage message)
    {

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2");
        broadcastIntent.putExtra("location_base_title",message.title);
        broadcastIntent.putExtra("message",message.prompted_message);
        broadcastIntent.putExtra("LOCATION_BASE_MSG_TYPE", message.message_type);
        broadcastIntent.putExtra("LBM_RULE_UID",message.uid);
        if(message.message_type.equals("news"))
        {
            broadcastIntent.putExtra("location_base_news", message.news.get(0));
        }
        else if(message.message_type.equals("privilege_promotion"))
        {
            broadcastIntent.putExtra("location_base_news", message.privilege_promotion.get(0));
        }
        broadcastIntent.putExtra("message", message.prompted_message);
        broadcastIntent.putExtra("u", "");
        broadcastIntent.putExtra("s", "");
        broadcastIntent.putExtra("t", "211");
        broadcastIntent.putExtra("badge", "");
        // Setting the package limits delivery to receivers inside this app.
        broadcastIntent.setPackage(MTRMobileApplication.getInstance().getApplicationContext().getPackageName());
        MTRMobileApplication.getInstance().getApplicationContext()
                .sendBroadcast(broadcastIntent);
    }
    /**
     * In the background, or with no current activity, the message becomes a system notification;
     * otherwise an in-app broadcast shows it. Both paths then record the push time that
     * isPushCooldownElapsed reads.
     */
    public void deliverMessage(MobileLocationBasedMessage message) {


        boolean foreground = MTRMobileApplication.getInstance()
                .isProcessForeground(MTRMobileApplication.getInstance().getApplicationContext(),
                        "com.fenbetec.mtrmobile");
        if (!foreground || MTRMobileApplication.getCurrentActivity() == null) {
            showNotification(message);

        } else {
            sendBroadcastMessage(message);
        }


        String ruleUID = message.uid;
        String key = String.format("%s%s", pushTimePrefix, ruleUID);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MTRMobileApplication.getInstance().getApplicationContext()).edit();
        long ltoday = System.currentTimeMillis();
        editor.putLong(key, ltoday);
        // commit writes synchronously, so a rule check that runs right after this already sees the
        // new push time.
        editor.commit();
    }



    /**
     * Posting to the main looper lets the whole rule check, including the observeForever
     * registration, run on the main thread whatever thread the caller is on.
     */
    public void checkRulesOnMainThread(String stationName)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()-> {
            checkRules(stationName);
        });

    }




}
