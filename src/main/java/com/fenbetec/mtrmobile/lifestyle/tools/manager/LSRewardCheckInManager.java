/*
 * Decides whether this device may check in or check out for a stamp-reward campaign, from beacon
 * location, the campaign's stamp rule and the member's stamp history. Locations from
 * onStateChanged or updateLocation, the rule from setStampRule and the history from updateStamps
 * all lead to updateState. updateState checks the rule's date ranges, excluded dates, time slots
 * and station-platform rules, then posts a CheckInOutStatus to stateLiveData. When a location
 * qualifies, its station-platform key is saved and a timer keeps it usable for the rule's buffer,
 * so the button can stay on after the device moves away. checkInOrOut sends the request with that
 * saved key and exposes the mapped reply through getCheckInOutResult.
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
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import app.cache2.CmsCache;

import app.binding.checkbox.DateFormatUtils;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StampRule;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardCheckInOutResponse;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zenmeria.starbeacon.transitsdk.TransitInfo;
import com.zenmeria.starbeacon.transitsdk.TransitManagerCallback;
import com.zenmeria.starbeacon.transitsdk.TransitState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utilV2.BitmapUtil;
import utilV2.AppLogger;

import util.ObjectUtils;

/**
 * A singleton reached through getInstance. It receives transit callbacks, and every timer it runs
 * posts to the main looper.
 */
public class LSRewardCheckInManager implements TransitManagerCallback {
    /**
     * The outcome of one check-in or check-out request, handed to the UI. It is Parcelable so it
     * can be put in an Intent or Bundle.
     */
    public static class CheckInOutResult implements Parcelable {
        /**
         * Rebuilds a result from a Parcel through the private constructor, which reads the fields
         * in the order writeToParcel wrote them.
         */
        public final static Creator<CheckInOutResult> CREATOR = new Creator<CheckInOutResult>() {
            @Override
            public CheckInOutResult createFromParcel(Parcel in) {
                return new CheckInOutResult(in);
            }

            @Override
            public CheckInOutResult[] newArray(int size) {
                return new CheckInOutResult[size];
            }
        };
        public int code;
        public String text;
        public int count;
        public int flag;

        /** code is the reply's status, text its message, count the full stamps, flag 1 for a check-out. */
        public CheckInOutResult(int code, String text, int count, int flag) {
            this.code = code;
            this.text = text;
            this.count = count;
            this.flag = flag;
        }

        /**
         * Reads code, text, count and flag in exactly the order writeToParcel writes them.
         * Changing one order without the other would misread every field.
         */
        private CheckInOutResult(Parcel in) {
            code = in.readInt();
            text = in.readString();
            count = in.readInt();
            flag = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(text);
            dest.writeInt(count);
            dest.writeInt(flag);
        }
    }

    /** The error of a check-in or check-out made while no reward rule (stamp rule) is loaded. */
    public static class RewardRuleNotFoundException extends RuntimeException {
        public RewardRuleNotFoundException(String message) {
            super(message);
        }
    }

    private static final String TAG = "LSRewardCheckInManager";
    /**
     * The one shared instance. getInstance creates it lazily.
     */
    private static LSRewardCheckInManager instance;

    /**
     * The cached offer response, read once when the instance is built. sendLocalPush2 takes its
     * prompt message from the entry.
     */
    LSCMSDigitalRewardOfferResponse binding = CmsCache.getInstance().getCachedDigitalRewardOffer();

    /**
     * End of the window in which the saved check-in key stays usable. It is null when there is no
     * window: set by startExpiryTimer, cleared by clearCheckInState.
     */
    private Calendar checkInExpiry;
    private Calendar checkOutExpiry;
    /**
     * The "station-platform" key saved when a check-in location qualified, and sent with the
     * check-in request. It is null before the first save and empty after a clear.
     */
    private String checkInKey;
    private String checkOutKey;
    /**
     * updateState sets this for each time slot it parses, up to the first slot that contains now.
     * While it is true, resolveButtonState returns DISABLED, even if a saved window is still
     * running.
     */
    public boolean afterTimeslot = false;
    /**
     * Declared as LiveData but holding a MutableLiveData. updateState casts it to post each
     * status. checkInOrOut and sendLocalPush2 read its latest delivered value.
     */
    public LiveData<CheckInOutStatus> stateLiveData = new MutableLiveData<>();
    private StampRule stampRule = null;
    private String stationId = null;
    private String platformId = null;
    /**
     * The member's stamp history. It is null until setStamps runs, and while it is null the state
     * is DISABLED and the count shown is "-".
     */
    private List<DigitalCouponStamp> stamps = null;
    /**
     * The full-stamp count. It is divided by the rule's numberOfStampToRedeem for the redeemable
     * count, and copied into each CheckInOutResult.
     */
    private int stampCount = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs 15 minutes after the last location change and forgets the station and platform, so an
     * old beacon location stops enabling the button.
     */
    private final Runnable refreshRunnable = this::onRefreshTimeout;
    private static final long REFRESH_INTERVAL_MS = DateUtils.MINUTE_IN_MILLIS * 15;
    /**
     * True when the button is enabled only by a saved window, not by the current location. The
     * posted status then shows the saved station and platform instead of the current ones.
     */
    private boolean usingSavedLocation = false;
    private String checkInStation = null;
    private String checkInPlatform = null;
    /**
     * Whether checkInExpiryRunnable is pending. startExpiryTimer uses it to remove the old
     * runnable before posting a new one.
     */
    private boolean checkInTimerActive = false;
    private boolean checkInLocked = false;
    private final Handler checkInHandler = new Handler(Looper.getMainLooper());
    private final Runnable checkInExpiryRunnable = this::onCheckInExpired;
    private String checkOutStation = null;
    private String checkOutPlatform = null;
    private boolean checkOutTimerActive = false;
    private boolean checkOutLocked = false;
    private final Handler checkOutHandler = new Handler(Looper.getMainLooper());
    private final Runnable checkOutExpiryRunnable = this::onCheckOutExpired;
    private ResourceMapper appConfig;

    // Debug output is disabled.
    private void log(String message) {
    }

    /**
     * The button state posted in each CheckInOutStatus. EXPIRED comes from an "E" stamp today that
     * is reached before any "H" stamp.
     */
    public enum CheckInOutState {
        CAN_CHECK_IN,
        CAN_CHECK_OUT,
        DISABLED,
        EXPIRED,
    }

    /**
     * A snapshot posted to stateLiveData. message holds the redeemable count as text, or "-" when
     * it cannot be worked out.
     */
    public static class CheckInOutStatus {
        public final CheckInOutState state;
        public final String message;
        private final List<? extends DigitalCouponStamp> stamps;
        private final String station;
        private final String platform;

        public CheckInOutStatus(String station, String platform, List<? extends DigitalCouponStamp> stamps, CheckInOutState state, String message) {
            this.station = station;
            this.platform = platform;
            this.stamps = stamps;
            this.state = state;
            this.message = message;
        }
    }

    /**
     * Takes the config from the cache. No rule, location or stamps are set yet, and stateLiveData
     * holds no value until updateState first runs.
     */
    public LSRewardCheckInManager() {
        this.appConfig = CmsCache.getInstance().digitalRewardOfferData;
    }

    /**
     * Synchronized so that two first calls at the same time still create only one instance.
     */
    public static synchronized LSRewardCheckInManager getInstance() {
        if (instance == null) {
            instance = new LSRewardCheckInManager();
        }
        return instance;
    }

    /**
     * Calendar.before returns false for a null argument, so with no saved window this is false.
     */
    private boolean isBeforeExpiry(boolean isCheckIn) {
        Calendar now = Calendar.getInstance();

        return now.before(isCheckIn ? checkInExpiry : checkOutExpiry);
    }

    /**
     * Checks the clock again instead of trusting the timer, and clears a window only once now is
     * past its saved expiry.
     */
    private void clearExpiredState(boolean isCheckIn) {
        if (isCheckIn) {
            if (checkInExpiry != null && Calendar.getInstance().after(checkInExpiry)) {
                clearCheckInState();
            }
        } else {
            if (checkOutExpiry != null && Calendar.getInstance().after(checkOutExpiry)) {
                clearCheckOutState();
            }
        }
    }

    /**
     * Looks only at today's stamps. For check-in it returns true while today's "F" and "U" stamps
     * are fewer than the per-timeslot limit, which is 1 when no rule is set. For check-out it
     * returns true only when an "H" stamp is found, and the first "H" ends
     * the scan. Every stamp of today needs a non-null status.
     */
    private boolean hasStampHistoryOutcome(boolean isCheckIn, List<? extends DigitalCouponStamp> stamps) {
        int stampUsed = 0;
        if (stamps != null && stamps.size() > 0) {
            for (DigitalCouponStamp stampItem : stamps) {
                if (stampItem.isToday()) {
                    // Only today's stamps count toward the per-timeslot limit. Older history is
                    // ignored.
                    if (stampItem.getStatus().equals("F") || stampItem.getStatus().equals("U")) {
                        stampUsed++;
                    } else if (stampItem.getStatus().equals("H")) {
                        AppLogger.logErrorMessage(TAG, "Check out available based on stamp history (Half Stamp)");
                        return !isCheckIn;
                    }
                }
            }
        }

        if (isCheckIn) {
            // With stamp_per_timeslot_per_device 2 and today's stamps "F" and "U", 2 < 2 is false,
            // so the check-in key is not refreshed.
            return stampUsed < (stampRule != null ? stampRule.stamp_per_timeslot_per_device : 1);
        }
        return false;
    }

    /**
     * Also sets the current station and platform to empty strings, not null. The next updateState
     * therefore still runs the rule checks, with empty ids.
     */
    private void clearCheckInState() {
        checkInTimerActive = false;
        checkInLocked = false;
        checkInExpiry = null;
        checkInKey = "";
        checkInStation = null;
        checkInPlatform = null;
        stationId = "";
        platformId = "";
    }

    private void clearCheckOutState() {
        checkOutTimerActive = false;
        checkOutLocked = false;
        checkOutExpiry = null;
        checkOutKey = "";
        checkOutStation = null;
        checkOutPlatform = null;
        stationId = "";
        platformId = "";
    }

    /**
     * Null ids skip the whole rule block in updateState. Both flags then stay false, so the state
     * can only be DISABLED or EXPIRED, and saved windows are not consulted.
     */
    private void resetStationAndRefresh() {
        stationId = null;
        platformId = null;
        updateState();
    }

    /**
     * Combines the stamp history with the flags from the rule checks, in this order: no history or
     * afterTimeslot gives DISABLED; the first "H" or "E" of today in list order decides at once;
     * otherwise full and used stamps at or over the limit give DISABLED; else check-in. With limit
     * 1: today [H] and canCheckOut gives CAN_CHECK_OUT; today [F] gives DISABLED; no stamps today
     * and canCheckIn gives CAN_CHECK_IN.
     */
    private CheckInOutState resolveButtonState(List<? extends DigitalCouponStamp> stamps, boolean canCheckIn, boolean canCheckOut) {
        if (stamps == null || afterTimeslot) {
            AppLogger.logErrorMessage(TAG, "Check in/out not available (stamp history not found or couldn't be matched)");
            return CheckInOutState.DISABLED;
        }

        int stampUsed = 0;
        for (DigitalCouponStamp stampItem : stamps) {
            if (stampItem.isToday()) {
                if (stampItem.getStatus().equals("F") || stampItem.getStatus().equals("U")) {
                    stampUsed++;
                } else if (stampItem.getStatus().equals("H")) {
                    AppLogger.logErrorMessage(TAG, "Check out available based on stamp history (Half Stamp)");
                    // A half stamp means a check-in is already recorded, so only check-out is
                    // offered. Without a check-out location or window, the button is disabled
                    // rather than offering check-in again.
                    return canCheckOut ? CheckInOutState.CAN_CHECK_OUT : CheckInOutState.DISABLED;
                } else if (stampItem.getStatus().equals("E")) {
                    AppLogger.logErrorMessage(TAG, "Check in/out not available based on stamp history (Expired Stamp)");
                    return CheckInOutState.EXPIRED;
                }
            }
        }

        if (stampUsed >= (stampRule != null ? stampRule.stamp_per_timeslot_per_device : 1)) {
            AppLogger.logErrorMessage(TAG, "Check in/out not available based on stamp history (Full Stamp / Used Stamp)");
            return CheckInOutState.DISABLED;
        }

        AppLogger.logErrorMessage(TAG, "Check in available based on stamp history (No Stamp)");
        return canCheckIn ? CheckInOutState.CAN_CHECK_IN : CheckInOutState.DISABLED;
    }

    private void onRefreshTimeout() {
        resetStationAndRefresh();
    }

    /**
     * Marks the timer idle before clearing, so a later startExpiryTimer posts afresh instead of
     * removing a runnable that is no longer pending.
     */
    private void onCheckInExpired() {
        checkInTimerActive = false;
        clearExpiredState(true);
        updateState();
    }

    private void onCheckOutExpired() {
        checkOutTimerActive = false;
        clearExpiredState(false);
        updateState();
    }

    /**
     * Needs stampRule and its checkOut to be non-null; updateState calls it only inside the block
     * where stampRule is set. Both windows use checkOutBuffer, in seconds. A buffer of 300 sets
     * the expiry 5 minutes from now and posts the runnable after 300000 ms.
     */
    private void startExpiryTimer(boolean isCheckIn) {
        Calendar expiryTime = Calendar.getInstance();
        if (isCheckIn) {
            checkInExpiry = Calendar.getInstance();
            checkInExpiry.add(Calendar.SECOND, stampRule.checkOut.checkOutBuffer);
            if (!checkInTimerActive) {
                checkInTimerActive = true;
                checkInHandler.postDelayed(checkInExpiryRunnable, stampRule.checkOut.checkOutBuffer * 1000);
            } else {
                // Removing before reposting keeps one pending runnable. Each qualifying update
                // restarts the window from now, so an earlier timer cannot end it early.
                checkInHandler.removeCallbacks(checkInExpiryRunnable);
                checkInHandler.postDelayed(checkInExpiryRunnable, stampRule.checkOut.checkOutBuffer * 1000);
            }
        } else {
            checkOutExpiry = Calendar.getInstance();
            checkOutExpiry.add(Calendar.SECOND, stampRule.checkOut.checkOutBuffer);
            if (!checkOutTimerActive) {
                checkOutTimerActive = true;
                checkOutHandler.postDelayed(checkOutExpiryRunnable, stampRule.checkOut.checkOutBuffer * 1000);
            } else {
                checkOutHandler.removeCallbacks(checkOutExpiryRunnable);
                checkOutHandler.postDelayed(checkOutExpiryRunnable, stampRule.checkOut.checkOutBuffer * 1000);
            }
        }
    }

    /**
     * Removing first means repeated location changes push the timeout back, so only the latest
     * change starts the 15 minutes.
     */
    private void scheduleRefresh() {
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
    }

    /**
     * The preference key holding the time, in milliseconds, of the last check-out prompt.
     */
    public static String PUSH_TIME_KEY = "TML_BASE_PUSH_TIME";

    /**
     * Returns true when no preference key contains PUSH_TIME_KEY. If one does, it reads the exact
     * key (defaulting to 0) and returns true only when more than 60000 ms have passed. A prompt
     * saved 45 s ago gives 45000 and false. A missing exact key gives a large difference and true.
     */
    public boolean shouldSendLocalPush() {
        Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Map<String, ?> allPrefs = mPrefs.getAll();
        for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
            if (entry.getKey() instanceof String) {
                if (entry.getKey().contains(PUSH_TIME_KEY)) {
                    long savedTime = mPrefs.getLong(LSRewardCheckInManager.PUSH_TIME_KEY, 0);
                    long curTime = System.currentTimeMillis();
                    long timeDiff = curTime - savedTime;
                    log("checkSavedPushTime()? " + (timeDiff > 60 * 1000));
                    return timeDiff > 60 * 1000; // 60 sec
                }
            }
        }
        return true;
    }

    /**
     * Posts a system notification that opens MTRMobileActivity with the auto-check link as an
     * extra. CLEAR_TOP with SINGLE_TOP lets a running instance receive the intent instead of
     * stacking a new one.
     */
    public void showNotification(String message) {
        Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
        String title = "TML Promotion";
        Intent intent = new Intent(ctx, MTRMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TML_BASE_MSG_TYPE", "TML_BASE_MSG_TYPE");
        intent.putExtra("TML_AUTO_CHECK_LINK", "mtrmobile://tml/autoCheck");
        PendingIntent pendingIntent;
        // From Android 12, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there. The tracking helper calls report the intent and PendingIntent to the push
        // analytics library.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PushAutoTrackHelper.hookIntentGetActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            PushAutoTrackHelper.hookIntentGetActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification.Builder builder = new Notification.Builder(ctx);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(message);

        builder.setSmallIcon(R.drawable.mtr_push_icon_white);
        builder.setLargeIcon(BitmapUtil.getBitmap(ctx, R.drawable.mtrmob_app_icon));
        builder.setAutoCancel(true);

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);

        // From Android 8, a notification needs a channel to be shown, so the channel id from
        // resources is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = ctx.getString(R.string.v3_notification_channel_id);
            builder.setChannelId(channelId);
        }

        Notification notification = builder.build();
        // Adds the default sound and auto-cancel on top of what the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking the current time modulo Integer.MAX_VALUE gives a non-negative int. Prompts
        // posted at different milliseconds get different ids and do not replace each other.
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * Sends the prompt as an in-app broadcast instead of a notification, for use while the app is
     * in the foreground.
     */
    public void sendBroadcastMessage(String message) {
        Intent intent = new Intent();
        intent.setAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2");
        intent.putExtra("location_base_title", "TML Promotion");
        intent.putExtra("TML_AUTO_CHECK_LINK", "mtrmobile://tml/autoCheck");
        intent.putExtra("message", message);
        intent.putExtra("message", message);
        intent.putExtra("u", "");
        intent.putExtra("s", "");
        intent.putExtra("t", "333");
        intent.putExtra("badge", "");
        Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }

    /**
     * Prompts only when the cached offer has an entry and the latest delivered state is
     * CAN_CHECK_OUT. Because postValue delivers later, a call from inside updateState sees the
     * status posted by the previous run.
     */
    public void sendLocalPush2() {
        log("run sendLocalPush()");

        CheckInOutStatus status = stateLiveData.getValue();
        if (binding != null && binding.getEntry() != null && status != null) {
            log("Button state: " + status.state);
        }

        if (binding != null && binding.getEntry() != null && status != null && status.state == CheckInOutState.CAN_CHECK_OUT) {
            String message = binding.getEntry().promptMessage;

            // With the process in the foreground and an activity showing, the prompt goes through
            // the broadcast; otherwise a system notification is posted.
            if (MTRMobileApplication.getInstance().isProcessForeground(MTRMobileApplication.getInstance().getApplicationContext(), "com.fenbetec.mtrmobile") && MTRMobileApplication.getCurrentActivity() != null) {
                sendBroadcastMessage(message);
            } else {
                showNotification(message);
            }

            Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor editor = mPrefs.edit();
            // commit writes synchronously, so the next shouldSendLocalPush call already sees this
            // time and holds back further prompts for 60 s.
            editor.putLong(PUSH_TIME_KEY, System.currentTimeMillis());
            editor.commit();

        }
    }

    /**
     * A changed station or platform restarts the 15-minute refresh timer. Repeating the same
     * location leaves the timer running, so it still counts from the last change. updateState runs
     * either way.
     */
    public void updateLocation(String newStation, String newPlatform) {
        boolean locationChanged = !ObjectUtils.areEqual(stationId, newStation)
                || !ObjectUtils.areEqual(platformId, newPlatform);

        if (locationChanged) {
            scheduleRefresh();
        }

        stationId = newStation;
        platformId = newPlatform;
        updateState();
    }

    /** The beacons' transit update: the station (site) and platform (area) the phone is at, until it leaves. */
    @Override
    public void onStateChanged(TransitInfo info) {
        // An Exit update is ignored, so the last location stays until the refresh timer clears it.
        if (info != null && info.getState() != TransitState.Exit) {
            updateLocation(String.valueOf(info.getSiteIdentifier()), info.getAreaName());
        }
    }

    /**
     * After a reward is collected: the saved check-in and check-out windows end (their timers are
     * stopped) and the state is worked out again for the current location.
     */
    public void resetCheckIn() {
        // Removing the pending runnables first stops them from firing later and clearing a window
        // that is saved after this reset.
        checkInHandler.removeCallbacks(checkInExpiryRunnable);
        checkOutHandler.removeCallbacks(checkOutExpiryRunnable);
        clearCheckInState();
        clearCheckOutState();
        updateState();
    }

    /**
     * After a redemption that leaves stamps for more: the state, with its redeemable count, is
     * worked out again for the observers.
     */
    public void notifyCanContinueRedeem() {
        updateState();
    }

    /** Keeps the member's stamp history and full-stamp count; the button state is left as it is. */
    public void setStamps(List<DigitalCouponStamp> stamps, int fullStampCount) {
        this.stamps = stamps;
        this.stampCount = fullStampCount;
    }

    /** Keeps the stamp history and count, then works out the check-in/out state again. */
    public void updateStamps(List<DigitalCouponStamp> stamps, int fullStampCount) {
        setStamps(stamps, fullStampCount);
        updateState();
    }

    /** Ids of the expired half stamps whose message was already shown. */
    private final java.util.Set<String> shownExpiredHalfStamps = new HashSet<>();
    /** The last check-in/out request's result; null while none was made. */
    private LiveData<Resource2<CheckInOutResult>> checkInOutResult = null;

    /**
     * True once for an "E" stamp that expired half filled (checked in, never checked out): its
     * message is shown the first time only.
     */
    public boolean isHalfStampExpired(DigitalCouponStamp stamp) {
        // Only an "E" stamp with a check-in time and no check-out time counts.
        if (stamp == null || !"E".equals(stamp.getStatus())) {
            return false;
        }
        boolean halfFilled = stamp.checkInAt != null && !stamp.checkInAt.isEmpty()
                && (stamp.checkOutAt == null || stamp.checkOutAt.isEmpty());
        // Set.add returns false for an id already present. For the same stamp id, the first call
        // returns true and every later call returns false.
        return halfFilled && shownExpiredHalfStamps.add(String.valueOf(stamp.id));
    }

    /** An expired stamp ends the check-in kept for it, so check-out is no longer offered. */
    public void handleExpiredStamp(DigitalCouponStamp stamp) {
        // Only the check-in window is cleared, and only when one exists. A saved check-out window
        // is left running.
        if (stamp != null && "E".equals(stamp.getStatus()) && checkInExpiry != null) {
            clearCheckInState();
        }
    }

    /**
     * Sends the check-in, or in the CAN_CHECK_OUT state the check-out, at the station-platform key
     * kept for it. Without a stamp rule the result is a RewardRuleNotFoundException. The result
     * arrives through getCheckInOutResult.
     */
    public void checkInOrOut(String campaignCode) {
        // Each call replaces checkInOutResult. Callers must call getCheckInOutResult after
        // checkInOrOut, because an older LiveData gets no later result.
        if (stampRule == null) {
            MutableLiveData<Resource2<CheckInOutResult>> error = new MutableLiveData<>();
            error.setValue(Resource2.error(new RewardRuleNotFoundException(campaignCode)));
            checkInOutResult = error;
            return;
        }
        CheckInOutStatus status = stateLiveData.getValue();
        // The choice uses the last delivered state. A status that was posted but not yet delivered
        // is not seen here.
        if (status != null && status.state == CheckInOutState.CAN_CHECK_OUT) {
            // Transformations.map runs the mapping only while the returned LiveData has an active
            // observer. The flag passed on is 1 for check-out and 0 for check-in.
            checkInOutResult = Transformations.map(DigitalCouponService.getInstance()
                    .checkOut(campaignCode, stampRule.uid, checkOutKey), result -> toCheckInOutResult(result, 1));
        } else {
            checkInOutResult = Transformations.map(DigitalCouponService.getInstance()
                    .checkIn(campaignCode, stampRule.uid, checkInKey), result -> toCheckInOutResult(result, 0));
        }
    }

    /** A reply whose status is not "1" becomes an error carrying the reply's message. */
    private Resource2<CheckInOutResult> toCheckInOutResult(Resource2<? extends LSDigitalRewardCheckInOutResponse> result, int flag) {
        if (result.status == Resource2.Status.LOADING) {
            return Resource2.loading(null);
        }
        // With no data, the error carries the exception when there is one, otherwise the error
        // field.
        if (result.data == null) {
            return Resource2.error(result.exception != null ? result.exception : result.error);
        }
        if (!result.data.isSuccess()) {
            return Resource2.error(new Exception(result.data.getMessage()));
        }
        // A status that is not numeric is only logged and leaves code at 0.
        int code = 0;
        try {
            code = Integer.parseInt(result.data.getStatus());
        } catch (NumberFormatException e) {
            AppLogger.logException(TAG, "Error: ", e);
        }
        // count is stampCount at the moment the reply is mapped, not when the request was sent.
        return Resource2.success(new CheckInOutResult(code, result.data.getMessage(), stampCount, flag));
    }

    /**
     * Null until checkInOrOut is first called.
     */
    public LiveData<Resource2<CheckInOutResult>> getCheckInOutResult() {
        return checkInOutResult;
    }

    public String getStation() {
        return stationId;
    }

    public String getPlatform() {
        return platformId;
    }

    /**
     * The rule may be null. updateState then skips every date, slot and station check, and the
     * count shown is "-".
     */
    public void setStampRule(StampRule rule) {
        this.stampRule = rule;
        updateState();
    }

    /**
     * Works out both flags from the rule and the current location, falling back to saved windows
     * that are still running. It then resolves the button state from the stamp history and posts
     * the status. postValue is asynchronous, so several quick runs may reach observers as just the
     * last status.
     */
    public void updateState() {
        boolean canCheckIn = false;
        boolean canCheckOut = false;

        // With stampCount 7 and numberOfStampToRedeem 3 the count is "2". With no rule, a divisor
        // of 0 or no stamps it stays "-", which also avoids division by zero.
        String count = "-";
        if (stampRule == null || stampRule.numberOfStampToRedeem == 0 || stamps == null) {

        } else {
            count = "" + (stampCount / stampRule.numberOfStampToRedeem);
        }
        // Reset on every run, so a value left by an earlier run cannot change which station is
        // displayed.
        usingSavedLocation = false;

        try {
            Date currentDate = new Date();
            // Slot bounds are "HHmm" text. Locale.US keeps the digit parsing independent of the
            // device locale.
            DateFormat hrFormatter = new SimpleDateFormat("HHmm", Locale.US);
            // Excluded dates are compared as plain text with this formatted date, so they must use
            // the same dashDateFormat pattern.
            String formattedDate = DateFormatUtils.dashDateFormat.format(currentDate);

            // The station, the platform and the rule are all needed. Without any of them both
            // flags stay false and the state comes from the history alone.
            if (stampRule != null && stationId != null && platformId != null) {

                // 检查是否在提供的dateRanges中
                boolean isInDateRange = false;
                if (stampRule.dateRanges != null) {
                    // Ranges are tried in order, and the first one containing now is used; the
                    // break at the end of the range body stops the loop. A range missing either
                    // bound is skipped.
                    for (StampRule.DateRange dateRange : stampRule.dateRanges) {
                        if (dateRange.fromDate != null && dateRange.toDate != null) {
                            try {
                                DateFormat dateFormatter = DateFormatUtils.dashDateFormat;
                                // Parsing a date gives midnight at its start.
                                Date fromDate = dateFormatter.parse(dateRange.fromDate);
                                Date toDate = dateFormatter.parse(dateRange.toDate);

                                Calendar startTime = Calendar.getInstance();
                                startTime.setTime(fromDate);
                                startTime.add(Calendar.HOUR, 0);
                                startTime.add(Calendar.MINUTE, 0);
                                startTime.add(Calendar.SECOND, 0);
                                Calendar endTime = Calendar.getInstance();
                                endTime.setTime(toDate);
                                // These additions move the end to 23:59:59 of toDate. A range with
                                // equal fromDate and toDate covers that one day.
                                endTime.add(Calendar.HOUR, 24 - 1);
                                endTime.add(Calendar.MINUTE, 60 - 1);
                                endTime.add(Calendar.SECOND, 60 - 1);

                                // Both bounds are exclusive, so the exact starting midnight, or
                                // any instant after 23:59:59 but still on toDate, falls outside.
                                if (!(currentDate.after(startTime.getTime()) && currentDate.before(endTime.getTime()))) {
                                    continue;
                                }
                            } catch (Exception e) {
                                AppLogger.logException(TAG, "Error in check date ranges: ", e);
                                continue;
                            }

                            // 如果在日期范围内
                            isInDateRange = true;

                            // 检查是否在日期排除列表中
                            boolean isExcluded = false;
                            // On an excluded date only saved windows that are still running can
                            // enable the button, shown with the saved location.
                            if (stampRule.excludeDates != null && stampRule.excludeDates.size() > 0) {
                                for (String dateStr : stampRule.excludeDates) {
                                    if (formattedDate.equals(dateStr)) {
                                        AppLogger.logErrorMessage(TAG, "Date in excluded date, canCheckIn&canCheckOut = false");
                                        canCheckIn = isBeforeExpiry(true);
                                        canCheckOut = isBeforeExpiry(false);
                                        if (canCheckIn || canCheckOut) {
                                            usingSavedLocation = true;
                                        }
                                        isExcluded = true;
                                        break;
                                    }
                                }
                            }

                            // 如果不在排除列表中
                            if (!isExcluded) {
                                // 检查是否在提供的timeSlots中
                                boolean foundTimeSlot = false;
                                if (stampRule.timeSlots != null) {
                                    // Slots are tried in order, and the first one containing now
                                    // is used; the break after the location checks stops the loop.
                                    for (StampRule.TimeSlot slot : stampRule.timeSlots) {

                                        if (slot.fromHour != null && slot.toHour != null) {
                                            try {
                                                // Parsing "HHmm" gives a time on the epoch day, so
                                                // only its hour and minute are copied onto today.
                                                // Seconds stay those of now. A slot whose end is
                                                // earlier than its start never contains now.
                                                Date fromHourTime = hrFormatter.parse(slot.fromHour);
                                                Calendar fromHour = Calendar.getInstance();
                                                fromHour.setTime(fromHourTime);
                                                Calendar fromTime = Calendar.getInstance();
                                                fromTime.setTime(currentDate);
                                                fromTime.set(Calendar.HOUR_OF_DAY, fromHour.get(Calendar.HOUR_OF_DAY));
                                                fromTime.set(Calendar.MINUTE, fromHour.get(Calendar.MINUTE));

                                                Date toHourTime = hrFormatter.parse(slot.toHour);
                                                Calendar toHour = Calendar.getInstance();
                                                toHour.setTime(toHourTime);
                                                Calendar toTime = Calendar.getInstance();
                                                toTime.setTime(currentDate);
                                                toTime.set(Calendar.HOUR_OF_DAY, toHour.get(Calendar.HOUR_OF_DAY));
                                                toTime.set(Calendar.MINUTE, toHour.get(Calendar.MINUTE));

                                                Date fromTime1 = fromTime.getTime();
                                                Date toTime1 = toTime.getTime();

                                                // Slots 0700-0900 and 1700-1900 at 12:00: the first
                                                // sets true, the second sets false, and neither
                                                // matches, so the result is false. At 20:00 it ends
                                                // true, and resolveButtonState disables the button.
                                                afterTimeslot = currentDate.after(toTime1);
                                                // The start is inclusive and the end exclusive, so
                                                // the exact end instant counts as outside the slot.
                                                if (!(!currentDate.before(fromTime1) && currentDate.before(toTime1))) {
                                                    continue;
                                                }
                                            } catch (Exception e) {
                                                AppLogger.logException(TAG, "Error: ", e);
                                                continue;
                                            }

                                            // 如果在时间段内
                                            foundTimeSlot = true;

                                            // 检查站点和平台规则
                                            if (stampRule.canCheckIn(stationId, platformId)) {
                                                AppLogger.logErrorMessage(TAG, "Check in available based on Station & Platform Rules");
                                                canCheckIn = true;
                                                // The saved check-in location and its window are
                                                // refreshed only while today's full and used stamps
                                                // are under the per-timeslot limit.
                                                if (hasStampHistoryOutcome(true, stamps)) {
                                                    // A station "12" and platform "3" give the key
                                                    // "12-3".
                                                    checkInKey = String.format("%s-%s", stationId == null ? "" : stationId, platformId == null ? "" : platformId);
                                                    checkInStation = stationId;
                                                    checkInPlatform = platformId;
                                                    // Staying at a qualifying location restarts the
                                                    // window on every update.
                                                    startExpiryTimer(true);
                                                }
                                            } else {
                                                AppLogger.logErrorMessage(TAG, "Check in not available based on Station & Platform Rules");
                                                // The location fails, so a saved check-in window
                                                // that is still running keeps check-in available,
                                                // shown with the saved location.
                                                canCheckIn = isBeforeExpiry(true);
                                                if (canCheckIn) {
                                                    usingSavedLocation = true;
                                                }
                                            }

                                            if (stampRule.canCheckOut(stationId, platformId)) {
                                                AppLogger.logErrorMessage(TAG, "Check out available based on Station & Platform Rules");
                                                canCheckOut = true;
                                                // The check-out key is saved only when today's
                                                // history has an "H" stamp.
                                                if (hasStampHistoryOutcome(false, stamps)) {
                                                    checkOutKey = String.format("%s-%s", stationId == null ? "" : stationId, platformId != null ? platformId : "");
                                                    checkOutStation = stationId;
                                                    checkOutPlatform = platformId;
                                                    startExpiryTimer(false);
                                                }
                                                log("run checkSavedPushTime() b4");
                                                // At a check-out location this runs on every update,
                                                // whatever the history says. sendLocalPush2 then
                                                // decides from the previously delivered state.
                                                if (shouldSendLocalPush()) {
                                                    sendLocalPush2();
                                                }
                                            } else {
                                                AppLogger.logErrorMessage(TAG, "Check out not available based on Station & Platform Rules");
                                                canCheckOut = isBeforeExpiry(false);
                                                if (canCheckOut) {
                                                    usingSavedLocation = true;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }

                                // 如果没有找到匹配的时间段
                                if (!foundTimeSlot) {
                                    AppLogger.logErrorMessage(TAG, "Time not in specified timeslot, canCheckIn&canCheckOut = false");
                                    canCheckIn = isBeforeExpiry(true);
                                    canCheckOut = isBeforeExpiry(false);
                                    if (canCheckIn || canCheckOut) {
                                        usingSavedLocation = true;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                // 如果不在日期范围内
                if (!isInDateRange) {
                    AppLogger.logErrorMessage(TAG, "Date range not passed, canCheckIn&canCheckOut = false");
                    canCheckIn = isBeforeExpiry(true);
                    canCheckOut = isBeforeExpiry(false);
                    if (canCheckIn || canCheckOut) {
                        usingSavedLocation = true;
                    }
                }

            }
        } catch (Throwable th) {
            List<? extends DigitalCouponStamp> stampsHistories = stamps;
            CheckInOutState state = resolveButtonState(stampsHistories, canCheckIn, canCheckOut);
            if (state.equals(CheckInOutState.CAN_CHECK_IN)) {
                ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(usingSavedLocation ? checkInStation : stationId, usingSavedLocation ? checkInPlatform : platformId, stampsHistories, state, count));
            } else if (state.equals(CheckInOutState.CAN_CHECK_OUT)) {
                ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(usingSavedLocation ? checkOutStation : stationId, usingSavedLocation ? checkOutPlatform : platformId, stampsHistories, state, count));
            } else {
                ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(stationId, platformId, stampsHistories, state, count));
            }
            AppLogger.logErrorMessage(TAG, "Check in/out state resolved: " + state.name());
            throw th;
        }

        // Both flows post the same way. An enabled state backed by a saved window shows the saved
        // station and platform; every other state shows the current ones.
        List<? extends DigitalCouponStamp> stampsHistories = stamps;
        CheckInOutState state = resolveButtonState(stampsHistories, canCheckIn, canCheckOut);
        if (state.equals(CheckInOutState.CAN_CHECK_IN)) {
            ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(usingSavedLocation ? checkInStation : stationId, usingSavedLocation ? checkInPlatform : platformId, stampsHistories, state, count));
        } else if (state.equals(CheckInOutState.CAN_CHECK_OUT)) {
            ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(usingSavedLocation ? checkOutStation : stationId, usingSavedLocation ? checkOutPlatform : platformId, stampsHistories, state, count));
        } else {
            ((MutableLiveData<CheckInOutStatus>) stateLiveData).postValue(new CheckInOutStatus(stationId, platformId, stampsHistories, state, count));
        }
        // Logs the state that was just posted.
        AppLogger.logErrorMessage(TAG, "Check in/out state resolved: " + state.name());
    }
}
