/*
 * Decides, for a given station name, which cached location-based messages to show, and shows each
 * one either as an in-app broadcast or as a system notification. postEvaluation moves the work to
 * the main thread. evaluateStation then checks each rule's station, date range and hour slot, and
 * checkWaitingTimes can also require a fetched waiting time. observeResult then asks for
 * entitlement, and handleFetchResult applies a one-hour cooldown and the per-day and total prompt
 * limits before showMessage runs. Shared state lives in preferences: the last push time per
 * message uid in default SharedPreferences, and a "date_daily_total" record per uid in
 * SharedPrefsStore.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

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

import app.elriren.ElrirenResultResource;
import app.format.DateFormatter;
import app.session.CmsCache;
import app.session.SharedPrefsStore;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDialogActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ElrirenService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessageRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result.ElrirenResultLiveData;

import elriren.ElrirenResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import utilV2.BitmapUtil;
import utilV2.LogUtil2;

/**
 * getInstance hands out one shared instance, but the constructor is public, so other instances
 * each get their own elrirenObserver.
 */
public class LocationMessageManager {

    /**
     * Full key is this prefix plus the message uid; showMessage stores a millisecond timestamp
     * under it and isCooldownExpired reads it back.
     */
    public static String pushTimeKeyPrefix = "LBM_PUSH_TIME_";
    /**
     * Full key is this prefix plus the message uid; its value is a string
     * "formattedDate_dailyCount_totalCount" kept by consumePromptQuota.
     */
    public static String dailyRecordKeyPrefix = "LBM_DAILY_RECORD_";

    private static LocationMessageManager instance = null;

    /**
     * synchronized so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized LocationMessageManager getInstance() {
        if (instance == null) {
            instance = new LocationMessageManager();
        }
        return instance;
    }

    /**
     * One observer shared by every checkWaitingTimes call on this instance, so sources from
     * different rules and messages sit side by side on it.
     */
    final ElrirenResultResource<ElrirenResponse> elrirenObserver = new ElrirenResultResource<>();

    public LocationMessageManager() {
    }

    /**
     * A rule is active when at least one of its date_time_and_locations entries passes all three
     * checks: station, then date range, then hour slot. The first failing check moves on to the
     * next entry. An empty list makes the rule inactive.
     */
    public boolean isRuleActive(MobileLocationBasedMessageRule rule, String station) {
        for (MobileLocationBasedMessageRule.DateTimeLocation dateTimeLocation : rule.date_time_and_locations) {
            // Check if the station matches the current station
            boolean matches = matchesStation(dateTimeLocation.station, station);
            if (!matches) {
                continue;
            }

            // Check if the current date is within any of the date_time_ranges
            boolean isWithinRange = isWithinDateRanges(dateTimeLocation.date_time_ranges);
            if (!isWithinRange) {
                continue;
            }

            // Check if the current time is within any of the time_slots
            boolean isWithinTime = isWithinTimeSlots(dateTimeLocation.time_slots);
            if (!isWithinTime) {
                continue;
            }

            return true;
        }
        return false;
    }

    /**
     * Every active rule of every message starts its own asynchronous check. A message with two
     * active rules can therefore reach handleFetchResult twice, where the cooldown and quota
     * decide. Null or empty cache returns at once.
     */
    public void evaluateStation(String station) {
        List<MobileLocationBasedMessage> messages = CmsCache.getInstance().getLocationMessages();
        if (messages == null || messages.size()==0) {
            return;
        }

        for (MobileLocationBasedMessage message : messages) {
            for (MobileLocationBasedMessageRule rule : message.trigger_rules) {
                if (!isRuleActive(rule, station)) {
                    continue;
                }

                checkWaitingTimes(rule, message);
            }
        }
    }

    /**
     * observeForever keeps the observer attached, so handleFetchResult runs for each value that
     * LiveData emits, not only the first; each call here adds another observer.
     */
    public void observeResult(MobileLocationBasedMessageRule rule, MobileLocationBasedMessage message) {
        NewsService.getInstance().checkLocationBasedMessageEntitled(message.uid)
                .observeForever(result -> handleFetchResult(message, rule, result));
    }

    /**
     * Order matters: loading or error results stop early, and the cooldown is checked before the
     * quota so a message still in cooldown uses up no quota. consumePromptQuota writes the
     * incremented record itself, so once it returns true the prompt is counted even if showMessage
     * later returns early.
     */
    private void handleFetchResult(
            MobileLocationBasedMessage message,
            MobileLocationBasedMessageRule rule,
            Resource2<?> result
    ) {
        if (result.status != Resource2.Status.SUCCESS) {
            return;
        }

        if (!isCooldownExpired(message.uid)) {
            return;
        }

        if (!consumePromptQuota(rule, message.uid)) {
            return;
        }

        showMessage(message);
    }

    /**
     * Returns true when no push time is stored for this id. Otherwise it returns true only when
     * strictly more than 3,600,000 ms have passed: with a push at 10:00:00.000, a check at
     * 11:00:00.000 gives false and 11:00:00.001 gives true. Callers pass the message uid, not a
     * rule id.
     */
    public boolean isCooldownExpired(String ruleId) {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                continue;
            }

            String key = entry.getKey();
            if (!key.contains(pushTimeKeyPrefix)) {
                continue;
            }

            // replace strips every occurrence of the prefix, so "LBM_PUSH_TIME_abc" yields "abc".
            // The match must be exact, which keeps uid "ab" from matching the key for "abc".
            String id = key.replace(pushTimeKeyPrefix, "");
            if (!id.equals(ruleId)) {
                continue;
            }

            long lastPushTime = preferences.getLong(key, 0);
            long elapsed = System.currentTimeMillis() - lastPushTime;
            return elapsed > 3600 * 1000;
        }

        return true;
    }

    /**
     * With no indicators, the entitlement check starts at once. Otherwise each indicator fetches
     * waiting times separately, and each one that passes calls observeResult. Only the first
     * station and first platform of an indicator are used: for example, alias "ADM" and platform
     * code "1" give the key "ADMP1".
     */
    public void checkWaitingTimes(MobileLocationBasedMessageRule rule, MobileLocationBasedMessage message) {
        List<MobileLocationBasedMessageRule.WaitingTimeIndicator> indicators = rule.waiting_time_indicator;

        if (indicators == null || indicators.size() <= 0) {
            // Trigger rule
            observeResult(rule, message);
            return;
        }

        for (MobileLocationBasedMessageRule.WaitingTimeIndicator indicator : indicators) {
            MobileLocationBasedMessageRule.StationReference station = indicator.station.get(0);
            MobileLocationBasedMessageRule.StationPlatformReference platform = indicator.station_platform.get(0);

            // Extract the elriren key
            String elrirenKey = station.alias + "P" + platform.code;

            // Get elriren data
            ElrirenResultLiveData<ElrirenResponse> res = ElrirenService.getInstance().getElriren();
            // Each indicator adds its own source to the shared elriren observer, so one rule
            // can reach observeResult once per indicator that passes. The source is removed once
            // it has delivered its data.
            elrirenObserver.addSource(res, (result) -> {
                // Runs for every emission, including non-success ones, which checkWaitingTime
                // ignores. The source is removed only after a success, so after an error it stays
                // attached and waits for the next value.
                checkWaitingTime(elrirenKey, indicator, rule,message, result);
                if (result.status == Resource2.Status.SUCCESS) {
                    elrirenObserver.removeSource(res);
                }
            });
        }
    }

    /**
     * Looks for the first entry whose key equals elrirenKey and triggers when its waiting time is
     * at least estimated_waiting_minutes. With 5 required, a wait of 5 triggers and 4 does not. If
     * no entry matches, nothing happens.
     */
    private void checkWaitingTime(String elrirenKey,
                                  MobileLocationBasedMessageRule.WaitingTimeIndicator indicator,
                                  MobileLocationBasedMessageRule rule,
                                  MobileLocationBasedMessage message,
                                  Resource2<ElrirenResponse> result) {
        if (result.status != Resource2.Status.SUCCESS) {
            return;
        }

        if (result.data == null) {
            return;
        }

        ElrirenResponse response = result.data;

        for (ElrirenResponse.ElrirenEntry entry : response.entries) {
            // Check the key matches
            if (!entry.key.equals(elrirenKey)) {
                continue;
            }

            // Find the waiting time
            String[] tokens = entry.waitingTime.split("-");
            // For a range such as "3-5" the upper bound "5" is used. A single value such as "4" is
            // used as is, and an empty string counts as 0 minutes.
            String left = tokens.length > 1 ? tokens[1] : entry.waitingTime;
            int waitTime = left.length() > 0 ? Integer.parseInt(left) : 0;

            // Compare the waiting time
            if (waitTime >= indicator.estimated_waiting_minutes) {
                observeResult(rule, message);
            }

            // Only the first matching entry is considered
            return;
        }
    }

    /**
     * Tapping opens MTRMobileActivity with the message type, uid and the first news or promotion
     * item. CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task instead
     * of stacking a new one.
     */
    public void showNotification(MobileLocationBasedMessage message) {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        Intent notificationIntent = new Intent(context, MTRMobileActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("LOCATION_BASE_MSG_TYPE", message.message_type);
        notificationIntent.putExtra("LBM_RULE_UID", message.uid);
        if (message.message_type.equals("news")) {
            notificationIntent.putExtra("location_base_news", message.news.get(0));
        } else if (message.message_type.equals("privilege_promotion")) {
            notificationIntent.putExtra("location_base_news", message.privilege_promotion.get(0));
        }
        PendingIntent contentIntent;
        int requestCode = Objects.hashCode(message.uid);
        // From Android S on, a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE on
        // that branch only.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code comes from the message uid, so each message keeps its own
            // PendingIntent and its own extras.
            contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(message.title);
        builder.setContentText(message.prompted_message);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(message.prompted_message);
        builder.setSmallIcon(R.drawable.mtr_push_icon_white);
        builder.setLargeIcon(BitmapUtil.getBitmap(context, R.drawable.mtrmob_app_icon));
        builder.setAutoCancel(true);

        // From Android O on, a notification without a channel is not shown, so the app's channel
        // id is attached there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(context.getString(R.string.v3_notification_channel_id));
        }

        Notification.BigTextStyle textStyle = new Notification.BigTextStyle()
                .bigText(message.prompted_message);
        builder.setStyle(textStyle);

        Notification noti = builder.build();

        // Adds the default sound and sets auto-cancel on the built notification as well as through
        // the builder.
        noti.defaults = noti.defaults | Notification.DEFAULT_SOUND;
        noti.flags = noti.flags | Notification.FLAG_AUTO_CANCEL;

        // Create a unique ID for the notification
        int NOTIFICATION_ID = (int) (System.currentTimeMillis() % (long) Integer.MAX_VALUE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, noti);
    }

    /**
     * Reads the record for this uid, compares its day with today, and either writes an incremented
     * record and returns true, or returns false. Example with maxPerDay 2 and maxTotal 5: a
     * same-day "D_2_3" gives false because the daily count 2 is not below 2. From an earlier day,
     * "D_2_3" resets the daily count to 0 and writes "today_1_4". With no record at all,
     * "today_1_1" is written and true is returned without checking either limit.
     */
    public boolean consumePromptQuota(MobileLocationBasedMessageRule rule, String ruleId) {
        int maxPerDay = rule.max_number_of_prompts_per_day;
        int maxTotal = rule.max_total_number_of_prompts;

        String dailyRecordKey = String.format("%s%s", dailyRecordKeyPrefix, ruleId);
        String dailyRecord = SharedPrefsStore.getInstance().getString6(dailyRecordKey,"");

        // An empty record splits to a single empty field, so recordDate is "". That fails to parse
        // below and leads to the no-record case.
        String recordDate = dailyRecord.split("_")[0];

        DateFormat formatter = DateFormatter.dateDashFormat;
        Date now = Calendar.getInstance().getTime();

        try {
            // Formatting then parsing drops whatever the formatter's pattern does not hold, so two
            // instants compare equal exactly when they format the same.
            now = formatter.parse(formatter.format(now));
        } catch (ParseException e) {
            LogUtil2.logException("LocationMsgManager", "Error: ", e);
        }

        // Daily usage
        int dailyUsage;

        // Total usage
        int totalUsage;
        Date recordDateCompare = null;

        try {
            recordDateCompare = formatter.parse(recordDate);
        } catch (ParseException e) {
            LogUtil2.logException("LocationMsgManager", "Error: ", e);
        }

        if (recordDateCompare != null) {
            // Case 1: Time period is same day or an earlier day
            if (recordDateCompare.compareTo(now) == 0) {
                // Case 1: Time period is same day
                dailyUsage = Integer.parseInt(dailyRecord.split("_")[1]);
            } else {
                // Case 1: Time period is an earlier day
                dailyUsage = 0;
            }

            // The total comes from the third field even when the day has changed, so it keeps
            // counting across days while the daily count restarts.
            totalUsage = Integer.parseInt(dailyRecord.split("_")[2]);
            if (totalUsage < maxTotal && (dailyUsage < maxPerDay)) {
                // Can be display
                String newRecord = String.format("%s_%d_%d", formatter.format(now), (dailyUsage + 1), (totalUsage + 1));
                SharedPrefsStore.getInstance().putString(dailyRecordKey, newRecord);
                return true;
            } else {
                return false;
            }
        } else {
            // Case 2: No Record found
            if (recordDate.length() == 0) {
                dailyUsage = 1;
                totalUsage = 1;
                String newRecord = String.format("%s_%d_%d", formatter.format(now), dailyUsage, totalUsage);
                SharedPrefsStore.getInstance().putString(dailyRecordKey, newRecord);
                return true;
            } else {
                // A record that is present but whose date cannot be parsed lands here and blocks
                // the prompt on every later call.
                return false;
            }
        }
    }

    /**
     * A range matches when now lies between from and to, both ends included. A range whose strings
     * fail to parse is logged and skipped, and an empty list gives false.
     */
    public boolean isWithinDateRanges(List<MobileLocationBasedMessageRule.DateTimeLocation.DateTimeRange> dateTimeRanges) {
        Date now = Calendar.getInstance().getTime();

        boolean isWithinAnyRange = false;
        for (MobileLocationBasedMessageRule.DateTimeLocation.DateTimeRange range : dateTimeRanges) {
            // The quoted 'Z' is matched as a literal, so the formatter is set to UTC explicitly.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date fromDate = dateFormatter.parse(range.from_date_time);
                Date toDate = dateFormatter.parse(range.to_date_time);

                // Written as "not after and not equal", so this skips only when now is strictly
                // before the start.
                if (!(now.after(fromDate) || now.compareTo(fromDate) == 0)) {
                    continue;
                }

                if (!(now.before(toDate) || now.compareTo(toDate) == 0)) {
                    continue;
                }

                isWithinAnyRange = true;
                break;
            } catch (ParseException e) {
                LogUtil2.logException("LocationMsgManager", "Error: ", e);
                continue;
            }

        }
        return isWithinAnyRange;
    }

    /**
     * Uses a substring test: the name "Central Station" matches a station_name of "Central", and
     * an empty station_name matches any name. An empty list gives false.
     */
    public boolean matchesStation(List<MobileLocationBasedMessageRule.StationReference> stationList, String name) {
        // Find if the name appears in any of the station_list
        boolean matches = false;
        for (MobileLocationBasedMessageRule.StationReference element : stationList) {
            if (!name.contains(element.station_name)) {
                continue;
            }

            matches = true;
            break;
        }

        return matches;
    }

    /**
     * Uses the hour, 0 to 23, in the device's default time zone, with both slot ends included, so
     * a slot from 9 to 17 still matches at 17:59. A slot whose from_hour is greater than its
     * to_hour, such as 22 to 2, matches no hour.
     */
    public boolean isWithinTimeSlots(List<MobileLocationBasedMessageRule.DateTimeLocation.TimeSlot> timeSlots) {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat hourFormatter = new SimpleDateFormat("HH");
        int currentHour = Integer.parseInt(hourFormatter.format(now));

        boolean isWithinAnyTimeSlot = false;
        for (MobileLocationBasedMessageRule.DateTimeLocation.TimeSlot timeSlot : timeSlots) {
            if (currentHour >= timeSlot.from_hour && currentHour <= timeSlot.to_hour) {
                isWithinAnyTimeSlot = true;
                break;
            }
        }
        return isWithinAnyTimeSlot;
    }

    /**
     * setPackage limits delivery to receivers inside this app. The second "message" extra replaces
     * the first with the same value.
     */
    public void sendBroadcastMessage(MobileLocationBasedMessage message) {
        Intent intent = new Intent();
        intent.setAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2");
        intent.putExtra("location_base_title", message.title);
        intent.putExtra("message", message.prompted_message);
        intent.putExtra("LOCATION_BASE_MSG_TYPE", message.message_type);
        intent.putExtra("LBM_RULE_UID", message.uid);

        if (message.message_type.equals("news")) {
            intent.putExtra("location_base_news", message.news.get(0));
        } else if (message.message_type.equals("privilege_promotion")) {
            intent.putExtra("location_base_news", message.privilege_promotion.get(0));
        }

        intent.putExtra("message", message.prompted_message);
        intent.putExtra("u", "");
        intent.putExtra("s", "");
        intent.putExtra("t", "211");
        intent.putExtra("badge","");
        intent.setPackage(MTRMobileApplication.getInstance().getApplicationContext().getPackageName());
        MTRMobileApplication.getInstance().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * When the promotion or dialog page is on screen, it returns before recording a push time, so
     * the cooldown does not restart even though the quota was already consumed. When the app
     * process is in the foreground with a current activity, the in-app broadcast is used;
     * otherwise a system notification is shown.
     */
    public void showMessage(MobileLocationBasedMessage message) {
        // Check if promotion or dialog page has showed
        if (MTRMobileApplication.getCurrentActivity() != null) {
            if (MTRMobileApplication.getCurrentActivity() instanceof LSTMLPromotionActivity) {
                return;
            }

            if (MTRMobileApplication.getCurrentActivity() instanceof LSTMLDialogActivity) {
                return;
            }
        }

        if (MTRMobileApplication.getInstance().isProcessForeground(MTRMobileApplication.getInstance().getApplicationContext(), "com.fenbetec.mtrmobile") &&
                MTRMobileApplication.getCurrentActivity() != null) {
            sendBroadcastMessage(message);
        } else {
            // Show Notification bar
            showNotification(message);
        }

	    String pushTimeKey = String.format("%s%s", pushTimeKeyPrefix, message.uid);

        // Save the last pushed time
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext()).edit();
        preferences.putLong(pushTimeKey, System.currentTimeMillis());
        // commit writes to disk before returning, so the timestamp that starts the one-hour
        // cooldown is stored before the next evaluation.
        preferences.commit();
    }

    /**
     * Work is posted to the main looper because the chain it starts registers LiveData observers
     * with observeForever, which must be called on the main thread.
     */
    public void postEvaluation(String station) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->runEvaluation(station));
    }

    private void runEvaluation(String station) {
        evaluateStation(station);
    }
}
