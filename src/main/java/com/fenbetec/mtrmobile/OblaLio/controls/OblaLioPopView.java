/*
 * Shows one in-app push banner at a time, sliding down over the top of the current Activity's
 * window. Callers go through the singleton's showPopView, which cancels any pending hide, calls
 * destroy to remove the previous banner and calls initView. initView picks a builder by
 * PopViewInfo.type; the builder inflates a layout, adds it to the window root, keeps it invisible
 * and waits for the first layout pass before showTopBar animates it in. showTopBar schedules
 * hideTopBar after 7500 ms, and hideTopBar ends in destroy. Each banner's click listener either
 * opens a screen, follows a deep link or shows a dialog, depending on the message type.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.AppContextWrapper;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileInboxActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3TicketHistoryActivity;
import com.fenbetec.mtrmobile.v3.ui.ttp.BackTTPActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import alighting2.AlightingReminderManager;
import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import app.location2.PoiItem;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.BitmapUtil;

public class OblaLioPopView {
    /**
     * Holds the data for one banner; its fields are package-private and are read directly by the
     * builders and click handlers. The type field picks both the layout and the click behaviour.
     */
    public static class PopViewInfo {
        String title;
        String message;
        int iconResId;
        String url;
        /**
         * Values 506, 495, 211, 333 and 1001 select a dedicated builder in initView; -1 and -2 get
         * special click handling in onPopClick; any other value uses the default banner, whose
         * click opens the main page.
         */
        int type;
        String pushId;
        String itemId;
        String category;
        /**
         * Only read by the type 211 click handler, which passes it to
         * getMobileLocationBasedMessageRead.
         */
        String networkTag;

        public PopViewInfo(String title, String message, int iconResId,
                           String url, int type, String pushId, String itemId, String category, String networkTag) {
            super();
            this.title = title;
            this.message = message;
            this.iconResId = iconResId;
            this.url = url;
            this.type = type;
            this.pushId = pushId;
            this.itemId = itemId;
            this.category = category;
            this.networkTag = networkTag;
        }

        /**
         * Writes title, message, icon, url and type to the debug log; the id, category and tag
         * fields are not included.
         */
        public void logDetails() {
            AppLogger.logDebug("OblaLioPopView", "title = " + title + " meg = " + message + " resIdIcon = " + iconResId + " url =" + url + " type = " + type);

        }
    }

    /**
     * Banner data for type 506: mode decides whether a click opens a web page ("3") or a route
     * plan between the two stations held in ptnObject.
     */
    public static class PTNPopViewInfo extends PopViewInfo {
        String mode;
        PTNObject ptnObject;

        public PTNPopViewInfo(String title, String message, int iconResId,
                              String url, int type, String pushId, String itemId, String category, String networkTag,
                              String mode, PTNObject ptnObject) {
            super(title, message, iconResId, url, type, pushId, itemId, category, networkTag);
            this.mode = mode;
            this.ptnObject = ptnObject;
        }

        /**
         * Logs the same fields as the parent version; mode and ptnObject are not written.
         */
        @Override
        public void logDetails() {
            AppLogger.logDebug("OblaLioPopView", "title = " + title + " meg = " + message + " resIdIcon = " + iconResId + " url =" + url + " type = " + type);
        }
    }

    /**
     * Created eagerly, so every caller shares the fields below; they always describe the single
     * banner currently built, which is why showing a new one first tears down the old one.
     */
    private static final OblaLioPopView INSTANCE = new OblaLioPopView();
    /**
     * The decor root of the Activity given to initView; the banner is added to it and removed from
     * it in destroy.
     */
    private ViewGroup parentView;
    private LayoutInflater inflater;
    /**
     * Root of the inflated banner layout, tagged 99 so destroy can tell whether it is still
     * attached.
     */
    private View contentView;
    /**
     * The framed part of the banner that is measured, animated and clicked.
     */
    private FrameLayout popContainer;
    private RelativeLayout.LayoutParams layoutParams;

    private ImageView iconView;
    private TextView subtitleView;
    private TextView messageView;
    /**
     * Makes showTopBar and hideTopBar run at most once per banner; cleared in initView and in
     * destroy.
     */
    private boolean topBarShown;
    public boolean enabled = true;
    /**
     * One-shot listener: it is removed after its first callback, and again in destroy if that
     * callback never fired.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Created with the no-argument constructor during class initialization, so it binds to the
     * Looper of the thread that first touches this class; the hide runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted after the slide-in ends (7500 ms) or with no delay on a click. A NullPointerException
     * from hideTopBar is logged rather than thrown, so a banner already torn down cannot crash the
     * looper thread.
     */
    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            try
            {
                hideTopBar();
            }
            catch( NullPointerException e )
            {
                AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);
            }
        }
    };

    /**
     * Private so that all access goes through getInstance and the shared state stays single.
     */
    private OblaLioPopView() {
    }

    public static OblaLioPopView getInstance() {
        return INSTANCE;
    }

    /**
     * Casts the context to Activity, so a non-Activity context fails here with ClassCastException.
     * The decor view's root is the window's top-level view, so the banner is drawn above all
     * Activity content.
     */
    private ViewGroup findRootView(Context parentContext) {
        Activity activity = (Activity) parentContext;
        return (ViewGroup) activity.getWindow().getDecorView().getRootView();
    }

    /**
     * Layout listener body for the PTN banner, with the same steps as the inline listeners of the
     * other builders. It runs on the first layout pass, when popContainer finally has a height for
     * the slide animation, and always unregisters itself in finally so later layout passes do not
     * restart it.
     */
    private void onLayoutDone() {
        AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");

        try {
            showTopBar();
        } catch (NullPointerException e) {
            AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

        } finally {
            if (popContainer != null && layoutListener != null) {
                popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Click handler for the default banner. It logs a push event, hides the banner, tracks a push
     * open once per distinct push id, and then either handles types -1 and -2 locally or opens the
     * main page.
     */
    private void onPopClick(PopViewInfo info, Context context, View v) {
        AppLogger.logErrorMessage("OblaLioPopView", "pop_view click");
        // An empty or null pushId skips the event log entirely.
        if (!TextUtils.isEmpty(info.pushId)) {
            HockeyAppLogManager.getInstance().buildProperties().put("contentId", info.pushId);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PUSH);
        }
        info.logDetails();
        if (handler != null) {
            // A zero delay queues the hide to run after this click handler returns, so the rest of
            // the method still sees the current views.
            handler.postDelayed(hideRunnable, 00);
        }
        // OblaLioHelper.lastPushId is updated before tracking, so clicking banners with the same
        // id (compared ignoring case) records the analytics events only once.
        if (!OblaLioHelper.lastPushId.equalsIgnoreCase(info.pushId)) {
            OblaLioHelper.lastPushId = info.pushId;
            Map<String, String> params = new HashMap<>();
            params.put("by_push_id", info.pushId);
            UserTracker.getInstance().logEvent("Push_message_3_0", params);

            Map<String, String> paramsG = new HashMap<>();
            paramsG.put("push_id", info.pushId);
            com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("PushMessage_3_0", paramsG);
            Map<String, String> paramsOpen = new HashMap<>();
            paramsOpen.put("push_id", info.pushId);
            paramsOpen.put("push_type", "" + info.type);
            paramsOpen.put("push_category", "" + info.type);
            com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().track2("Push_Open_3_0", paramsOpen);

        }
        // For types -1 and -2 every branch below returns, so only other types reach the main page
        // code at the end.
        if (info.type == -1 || info.type == -2) {
            if (!TextUtils.isEmpty(info.url)) {
                // Links in the app's own scheme are handed to the deep link handler instead of
                // being shown in a dialog.
                if (info.url.startsWith("mtrmobile://")) {


                        // Chatbot links are followed only when matchesUserId("1") is true;
                        // otherwise the click just hides the banner and is tracked.
                        if (info.url.startsWith("mtrmobile://chatbot")) {
                            if (matchesUserId("1")) {
                                Uri uri = Uri.parse(info.url);
                                DeepLinkHandler.getInstance().handleDeepLink((Activity) context, uri);
                            }
                        } else {
                            Uri uri = Uri.parse(info.url);
                            DeepLinkHandler.getInstance().handleDeepLink((Activity) context, uri);
                        }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;

                } else {
                    // Any other URL is shown as a dialog of the message text; setCancelable(false)
                    // means only its buttons can close it.
                    AlertDialog d = new AlertDialog.Builder(context).create();
                    String message = info.message;
                    d.setCancelable(false);
                    d.setTitle("");
                    d.setMessage(message);
                    d.setButton(DialogInterface.BUTTON_POSITIVE, AppContextWrapper.getStringFromApp(context, R.string.Button_Close),
                            (dialog, which) -> onCloseDialogClick(dialog, which));
                    if (URLUtil.isValidUrl(info.url)) {
                        d.setButton(DialogInterface.BUTTON_NEGATIVE, AppContextWrapper.getStringFromApp(context, R.string.Label_Safari_Open_msg_2),
                                (dialog, which) -> onOpenSafariClick(info.url, context, dialog, which));

                    }
                    d.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }else if (info.type == -1){
                String message = info.message;
                if (message != null) {
                    AlertDialog d = new AlertDialog.Builder(context).create();
                    d.setCancelable(false);
                    d.setTitle("");
                    d.setMessage(message);
                    d.setButton(DialogInterface.BUTTON_POSITIVE, AppContextWrapper.getStringFromApp(context, R.string.Button_Close),
                            (dialog, which) -> onDialogCloseClick(dialog, which));

                    d.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }else if (info.type == -2){
                // Type -2 with no URL: logged-in users go to the inbox, everyone else to the
                // earn-point onboarding screen.
                if (AuthSession.getInstance().isLoggedIn()) {
                context.startActivity(new Intent(context, LSProfileInboxActivity.class));
            } else {
                context.startActivity(new Intent(context, V3EarnPointOnboardIntroductionActivity.class));
            }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }

        AppLogger.logErrorMessage("OblaLioPopView", "pop_view intent main");

        // Default path: opens the main page with the message and URL under several bundle keys.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and closes the
        // activities above it.
        Intent i = new Intent(context, MTROblaLioMainPage.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("oblaLioMsgURL", info.url);
        mBundle.putString("message",info.message);
        mBundle.putString("message", info.message);
        mBundle.putString("u",info.url);
        mBundle.putString("s","taskid");
        mBundle.putString("t", ""+info.type);
        mBundle.putString("badge","badge");
        i.putExtras(mBundle);
        // These three flags tell the main page that it was opened from an in-app push while the
        // app was in the foreground.
        i.putExtra("isComeFromPush", true);
        i.putExtra("appInForegroundCase", true);
        i.putExtra("isComeFromInAppPush", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Click handler for type 506 banners. mode must be non-null because equals is called on it;
     * ptnObject must carry both station ids for any mode other than "3".
     */
    private static void onPTNPopClick(PTNPopViewInfo info, Context context, View v) {
        if (info.mode.equals("3")) {
            String alertUrl = info.url;
            AnalyticsTracker.trackOblaLio("push notification");

            Intent intent = new Intent(context, MTROblaLioMainPage.class);
            // The page gets two URLs: a config URL from OblaLioHelper and the message's own URL
            // under oblaLioMsgURL.
            intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());

            intent.putExtra("oblaLioMsgURL", alertUrl);

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else {
            // If station data has not been loaded, nothing opens, but the click is still tracked
            // below.
            HRStationsResponse allStations = Repository.getStationBaseInfo().getHRStationsResponse();
            if (allStations != null) {
                // Both ends of the route are looked up from the ptnObject station ids and passed
                // as type, id and names in both languages.
                PoiItem origin = PoiItem
                        .of(allStations.getStation(info.ptnObject.getFromStationID()));
                PoiItem dest = PoiItem.of(allStations.getStation(info.ptnObject.getToStationID()));
                Intent intent = new Intent(context, P2PJP_Route_HRActivity.class);
                intent.putExtra("oType", origin.getTypeName());
                intent.putExtra("oValue", origin.getId());
                intent.putExtra("oLabel", origin.getName());

                intent.putExtra("dType", dest.getTypeName());
                intent.putExtra("dValue", dest.getId());
                intent.putExtra("dLabel", dest.getName());

                intent.putExtra("oLabelEN", origin.getNameEnglish());
                intent.putExtra("oLabelTC", origin.getNameChinese());
                intent.putExtra("dLabelEN", dest.getNameEnglish());
                intent.putExtra("dLabelTC", dest.getNameChinese());
                intent.putExtra("oLabelFull", origin.getFullName());
                intent.putExtra("dLabelFull", dest.getFullName());
                // Marks the route screen as opened from this banner type.
                intent.putExtra("cf", "ptn");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only reports the button press for analytics; the AlertDialog itself dismisses on any button
     * press.
     */
    private static void onCloseDialogClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    /**
     * Opens the URL with whatever app handles ACTION_VIEW for it, then records the button press.
     * It is reached only after URLUtil.isValidUrl accepted the URL.
     */
    private static void onOpenSafariClick(String u, Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(u));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Same as onCloseDialogClick; it is used for the message-only dialog of type -1.
     */
    private static void onDialogCloseClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Builds the type 495 banner, which shows only the message. A click hides the banner and opens
     * either the saved alighting route or the back-to-trip-planner screen.
     */
    private boolean buildAlightingReminderView(Context context, PopViewInfo info) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.v3_alighting_reminder_in_app_push, null);

        // Tag 99 is what destroy searches for before removing contentView.
        contentView.setTag(99);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 3 in function:forAlightingReminder()");
        // The view is attached before its layout params are read, and the cast assumes the
        // layout's pop_view sits inside a RelativeLayout.
        parentView.addView(contentView);

        AppLogger.logErrorMessage("OblaLioPopView", "init view 4 in function:forAlightingReminder()");
        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        // On tablets the banner sits at the very top; on phones a top margin equal to the status
        // bar height keeps it below the status bar.
        if (AppUtils.isTablet(context)) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        }
        popContainer.setLayoutParams(layoutParams);


        AppLogger.logErrorMessage("OblaLioPopView", "init view 5 in function:forAlightingReminder()");
        messageView = (TextView) contentView.findViewById(R.id.toast_message);
        messageView.setText(info.message);

        AppLogger.logErrorMessage("OblaLioPopView", "init view 5 in function:forAlightingReminder()");
        // INVISIBLE, not GONE, so the container is still measured and getHeight in showTopBar is
        // non-zero when the slide starts.
        popContainer.setVisibility(View.INVISIBLE);

        // Waits for the first layout pass before animating, because the slide distance is the
        // measured height; the listener then removes itself.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");
                try {
                    showTopBar();
                } catch (NullPointerException e) {
                    AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

                } finally {
                    if (popContainer != null && layoutListener != null) {
                        popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                }
            }
        };

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popContainer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                AppLogger.logErrorMessage("OblaLioPopView", "pop_view click");

                info.logDetails();
                // A zero delay hides the banner right after this click is handled.
                if (handler != null) {
                    handler.postDelayed(hideRunnable, 00);
                }
                UserTracker.getInstance().logEvent("Alighting Reminder > Push Message", null);

                AppLogger.logErrorMessage("OblaLioPopView", "pop_view intent main");


                // With the reminder enabled, the saved start and end stations open the light rail
                // route screen; with no station data loaded, the click opens nothing.
                if (AlightingReminderManager.getInstance().isAlightingEnabled()) {

                    HRStationsResponse allStations = Repository.getStationBaseInfo().getHRStationsResponse();
                    if (allStations != null) {
                        PoiItem origin = PoiItem
                                .of(allStations.getStation(AlightingReminderManager.getInstance().getStartStationId()));
                        PoiItem dest = PoiItem.of(allStations.getStation(AlightingReminderManager.getInstance().getEndStationId()));
                        Bundle mBundle = new Bundle();
                        mBundle.putString("oType", origin.getTypeName());
                        mBundle.putString("oValue", origin.getId());
                        mBundle.putString("oLabel", origin.getName());

                        mBundle.putString("dType", dest.getTypeName());
                        mBundle.putString("dValue", dest.getId());
                        mBundle.putString("dLabel", dest.getName());

                        mBundle.putString("oLabelEN", origin.getNameEnglish());
                        mBundle.putString("oLabelTC", origin.getNameChinese());
                        mBundle.putString("dLabelEN", dest.getNameEnglish());
                        mBundle.putString("dLabelTC", dest.getNameChinese());
                        mBundle.putString("oLabelFull", origin.getFullName());
                        mBundle.putString("dLabelFull", dest.getFullName());
                        mBundle.putBoolean("isComeFromAlighting", true);
                        Intent intent = new Intent(context, P2PJP_Route_LRActivity.class);
                        intent.putExtras(mBundle);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                } else {
                    // With the reminder off, this opens the back-to-trip-planner screen, clearing
                    // the activities above an existing instance; the empty bundle adds no extras.
                    Intent intent = new Intent(context, BackTTPActivity.class);
                    intent.putExtra("is_from_main_page", true);
                    Bundle mBundle = new Bundle();
                    intent.putExtras(mBundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return true;
    }

    /**
     * Builds the type 211 banner with title and message. A click opens the item given by itemId in
     * the section named by category, then marks the message read; this click does not hide the
     * banner, so it stays until the 7500 ms timer.
     */
    private boolean buildAlightingInAppView(Context context, PopViewInfo info) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.alighting_reminder_in_app_push, null);

        contentView.setTag(99);
        parentView.addView(contentView);

        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        if (AppUtils.isTablet(context)) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        }
        popContainer.setLayoutParams(layoutParams);

        subtitleView = (TextView) contentView.findViewById(R.id.toast_subtitle);
        subtitleView.setText(info.title);
        messageView = (TextView) contentView.findViewById(R.id.toast_message);
        messageView.setText(info.message);


        popContainer.setVisibility(View.INVISIBLE);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");
                try {
                    showTopBar();
                } catch (NullPointerException e) {
                    AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

                } finally {
                    if (popContainer != null && layoutListener != null) {
                        popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                }
            }
        };

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);


        popContainer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                //открыть категорию с конкретным элементом
                HashMap<String, String> data = new HashMap<>();
                data.put("id", info.itemId);
                // category must be non-null. Values other than "news" and "privilege_promotion"
                // open nothing, but the message is still marked read.
                if(info.category.equals("news")) {
                    DeepLinkHandler.getInstance().goToFunction((Activity) context, ShortcutMenuManager.MenuItemType.NEWSFEED, data);
                }else if(info.category.equals("privilege_promotion")){
                    DeepLinkHandler.getInstance().goToFunction((Activity) context, ShortcutMenuManager.MenuItemType.PRIVILEGE_DETAIL, data);
                }
                MemberContentApi.getInstance().getMobileLocationBasedMessageRead(info.networkTag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return true;
    }


    /**
     * Builds the type 506 banner. It returns false without touching the window when the info is
     * not a PTNPopViewInfo, so initView's result tells the caller nothing was shown.
     */
    private boolean buildPTNView(Context context, PopViewInfo popViewInfo) {
        if (!(popViewInfo instanceof PTNPopViewInfo))
            return false;
        final PTNPopViewInfo info = (PTNPopViewInfo) popViewInfo;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.traffic_news_pop_view, null);

        contentView.setTag(99);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 3 in function:forPTN()");
        parentView.addView(contentView);

        AppLogger.logErrorMessage("OblaLioPopView", "init view 4 in function:forPTN()");
        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        if (AppUtils.isTablet(context))
            layoutParams.setMargins(0, 0, 0, 0);
        else
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        popContainer.setLayoutParams(layoutParams);

        iconView = (ImageView) contentView.findViewById(R.id.popViewIcon);
        BitmapUtil.setIcon(iconView, context, info.iconResId);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 5");
        subtitleView = (TextView) contentView.findViewById(R.id.trafficnew_pop_title);
        messageView = (TextView) contentView.findViewById(R.id.trafficnew_pop_msg);
        messageView.setText(info.message);


        popContainer.setVisibility(View.INVISIBLE);

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(info.title))
            subtitleView.setText(info.title);
        messageView.setText(info.message);

        // Uses onLayoutDone, which shows the banner and then unregisters this same listener.
        layoutListener = () -> onLayoutDone();

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popContainer.setOnClickListener(v -> onPTNPopClick(info, context, v));

        return true;
    }


    /**
     * Builds the type 333 banner from the same layout as type 211; its click always follows the
     * fixed auto-check deep link and ignores info.url.
     */
    private boolean buildAutoCheckView(Context context, PopViewInfo info) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.alighting_reminder_in_app_push, null);

        contentView.setTag(99);
        parentView.addView(contentView);

        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        if (AppUtils.isTablet(context)) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        }
        popContainer.setLayoutParams(layoutParams);

        subtitleView = (TextView) contentView.findViewById(R.id.toast_subtitle);
        subtitleView.setText(info.title);
        messageView = (TextView) contentView.findViewById(R.id.toast_message);
        messageView.setText(info.message);


        popContainer.setVisibility(View.INVISIBLE);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");
                try {
                    showTopBar();
                } catch (NullPointerException e) {
                    AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

                } finally {
                    if (popContainer != null && layoutListener != null) {
                        popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                }
            }
        };

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeepLinkHandler.getInstance().handleDeepLink((Activity) context, Uri.parse("mtrmobile://tml/autoCheck"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return true;
    }

    /**
     * Builds the type 1001 banner; the message goes into the subtitle view, and the layout shows
     * no separate message.
     */
    private boolean buildTpqrRefundView(Context context, PopViewInfo info) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.v3_tpqr_refund_pop_view, null);

        contentView.setTag(99);
        parentView.addView(contentView);

        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        if (AppUtils.isTablet(context)) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        }
        popContainer.setLayoutParams(layoutParams);

        subtitleView = (TextView) contentView.findViewById(R.id.toast_subtitle);
        subtitleView.setText(info.message);


        popContainer.setVisibility(View.INVISIBLE);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");
                try {
                    showTopBar();
                } catch (NullPointerException e) {
                    AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

                } finally {
                    if (popContainer != null && layoutListener != null) {
                        popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                }
            }
        };

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only links in the app's own scheme act; any other URL just tracks the click.
                if (!TextUtils.isEmpty(info.url) && info.url.startsWith("mtrmobile://")) {
                        Uri uri = Uri.parse(info.url);
                        // Which screen is current decides the action: the history page does
                        // nothing, the ticket list switches itself to its history tab, and any
                        // other Activity follows the deep link.
                        if (context instanceof V3TicketHistoryActivity){
                            // Already on the ticket history page; nothing to open.
                        } else if (context instanceof LSTicketListActivity && MTRMobileApplication.getCurrentActivity() instanceof LSTicketListActivity){
                            ((LSTicketListActivity) MTRMobileApplication.getCurrentActivity()).setIsGoToHistoryByTpqrPush(true);
                            ((LSTicketListActivity) MTRMobileApplication.getCurrentActivity()).goToHistoryPage();
                        } else {
                            DeepLinkHandler.getInstance().handleDeepLink((Activity) context, uri);
                        }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return true;
    }

    /**
     * Public entry point. The order matters: removing the pending hide first stops an old 7500 ms
     * timer from hiding the new banner, and destroy must run before initView overwrites the shared
     * fields.
     */
    public void showPopView(Context context, PopViewInfo info) {
        handler.removeCallbacks(hideRunnable);
        destroy();
        initView(context, info);
    }

    /**
     * Slides the banner down from fully above its place to its place over 500 ms; for a height of
     * 200 px it starts 200 px higher. When the slide ends, the hide is scheduled 7500 ms later, so
     * a banner is on screen about 8 seconds.
     */
    void showTopBar() {
        if (!topBarShown) {
            topBarShown = true;
            AppLogger.logErrorMessage("OblaLioPopView", "showTopBar");
            // The height is read here, which is why this runs from the layout listener rather than
            // straight after inflation.
            Animation topBarAnimation = new TranslateAnimation(0, 0, -popContainer.getHeight(), 0);
            topBarAnimation.setDuration(500);
            topBarAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    AppLogger.logErrorMessage("OblaLioPopView", "onAnimationEnd");
                    if (popContainer != null)
                        popContainer.setVisibility(View.VISIBLE);
                    AppLogger.logErrorMessage("OblaLioPopView", "onAnimationEnd");
                    if (handler != null)
                        handler.postDelayed(hideRunnable, 7500);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                    popContainer.setVisibility(View.VISIBLE);
                    AppLogger.logErrorMessage("OblaLioPopView", "onAnimationStart");
                }
            });
            popContainer.startAnimation(topBarAnimation);
        }
    }

    /**
     * Unregisters the layout listener, removes the banner from the window if a tag-99 view is
     * still attached, and clears the shared references. It does not cancel a queued hideRunnable;
     * showPopView does that before calling it.
     */
    public void destroy() {
        AppLogger.logErrorMessage("OblaLioPopView", "OblaLioPopView Destory");
        if (popContainer != null && layoutListener != null) {
            popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        // The tag check only confirms that some banner is attached; removeView then removes the
        // one this instance holds.
        if (parentView != null && parentView.findViewWithTag(99) != null) {
            if (popContainer != null)
                popContainer.clearAnimation();
            parentView.removeView(contentView);
        }
        AppLogger.logErrorMessage("OblaLioPopView", "OblaLioPopView remove done");
        // After this, topBarShown is false, so a late hideRunnable makes hideTopBar return without
        // touching the nulled views.
        parentView = null;
        inflater = null;

        contentView = null;
        popContainer = null;
        topBarShown = false;
        layoutParams = null;
        subtitleView = null;
        messageView = null;

    }

    /**
     * Runs destroy as a separate message after the slide-out ends, so the view is removed only
     * after the animation callback has returned.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            destroy();
        }
    };

    /**
     * Runs only when the banner is shown: it slides the banner up by its own height over 500 ms,
     * makes it invisible and then queues destroy on hideHandler.
     */
    void hideTopBar() {
        if (topBarShown) {
            topBarShown = false;
            AppLogger.logErrorMessage("OblaLioPopView", "hideTopBar");
            // popContainer is non-null here, because destroy clears topBarShown together with the
            // views.
            Animation topBarAnimation = new TranslateAnimation(0, 0, 0, -popContainer.getHeight());
            topBarAnimation.setDuration(500);
            topBarAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    AppLogger.logErrorMessage("OblaLioPopView", "onAnimationEnd");
                    if (popContainer != null)
                        popContainer.setVisibility(View.INVISIBLE);
                    if (hideHandler != null)
                        hideHandler.sendEmptyMessage(0);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                    popContainer.setVisibility(View.VISIBLE);
                    AppLogger.logErrorMessage("OblaLioPopView", "onAnimationStart");
                }
            });
            popContainer.startAnimation(topBarAnimation);
        }
    }

    /**
     * Builds a banner for the given info, returning true once a view is attached. The context must
     * be an Activity; the special types go to their builders and every other type gets the default
     * banner.
     */
    public boolean initView(Context context, final PopViewInfo info) {
        AppLogger.logErrorMessage("OblaLioPopView", "init view ");
        parentView = findRootView(context);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 1");
        topBarShown = false;
        AppLogger.logErrorMessage("OblaLioPopView", "init view 2");
        // These type checks are exact matches, tried in order; an unmatched type, including -1 and
        // -2, falls through to the default layout.
        if (info.type == 506)
            return buildPTNView(context, info);
        if (info.type == 495)
            return buildAlightingReminderView(context, info);
        if (info.type == 211)
            return buildAlightingInAppView(context, info);
        if (info.type == 333)
            return buildAutoCheckView(context, info);
        if (info.type == 1001)
            return buildTpqrRefundView(context, info);

        // Default banner with icon, optional title and message; here the layout params are set
        // before the view is attached.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.v3_traffic_news_pop_view, null);

        contentView.setTag(99);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 3");
        popContainer = (FrameLayout) contentView.findViewById(R.id.pop_view);
        layoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
        if (AppUtils.isTablet(context))
            layoutParams.setMargins(0, 0, 0, 0);
        else
            layoutParams.setMargins(0, AppUtils.getInstance().getStatusBarHeight(context), 0, 0);
        popContainer.setLayoutParams(layoutParams);
        // Attached only after its margins are set; the builders above attach first and then
        // adjust.
        parentView.addView(contentView);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 4");
        iconView = (ImageView) contentView.findViewById(R.id.popViewIcon);
        BitmapUtil.setIcon(iconView, context, info.iconResId);
        AppLogger.logErrorMessage("OblaLioPopView", "init view 5");
        subtitleView = (TextView) contentView.findViewById(R.id.trafficnew_pop_title);
        messageView = (TextView) contentView.findViewById(R.id.trafficnew_pop_msg);
        messageView.setText(info.message);


        popContainer.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(info.title))
            subtitleView.setText(info.title);
        messageView.setText(info.message);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                AppLogger.logErrorMessage("OblaLioPopView", "create pop_view done");
                try {
                    showTopBar();
                } catch (NullPointerException e) {
                    AppLogger.logException("OblaLioPopView", "OblaLioPopView", e);

                } finally {
                    if (popContainer != null && layoutListener != null) {
                        popContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                }
            }
        };

        popContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The click goes to onPopClick, which handles types -1 and -2 and sends everything else to
        // the main page.
        popContainer.setOnClickListener(v -> onPopClick(info, context, v));

        return true;
    }

    /**
     * True only when the configured chatbot value is non-empty and equals userId exactly; for
     * example "1" against a configured "1" is true, and anything against an empty value is false.
     */
    public boolean matchesUserId(String userId) {
        return !DataUpdateManager.getInstance().getChatbot().isEmpty() && userId.equals(DataUpdateManager.getInstance().getChatbot());
    }

}
