/*
 * Runs the lifestyle main menu: a five-page pager whose page follows the view model's selectedTab
 * key (homeMenu, ridePage, mallsPage, shopsPage, eStorePage map to 0 to 4). onCreate reads launch
 * extras for push tracking, TML and location messages and needGoto, restores the tab, binds
 * observers and starts the one-time IP and GDPR check. onResume registers the network receiver,
 * attaches the alighting listener, sets up the data auto-download panel on the home tab, handles
 * at most one pending launch link, and loads the header image, while onStop undoes the listener,
 * receiver and timer parts. Data-update progress arrives through dbUpdateReceiver, whose
 * registration is tracked by receiverRegistered in every place that registers or unregisters it.
 * Location fixes go into MtrUtils.lastLocation and feed transitCallback, which posts the chosen
 * station to the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenmeria.starbeacon.transitsdk.TransitState;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fennolor.ipfyandroid.IPAddressData;
import com.fennolor.ipfyandroid.Ipfy;
import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.HandleDeepLinkActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler;
import com.fenbetec.mtrmobile.OblaLio.controls.XmlLoadListener;
import com.fenbetec.mtrmobile.alipay.AlipayActivity;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSHeaderImageAndFrequentlyUsedTool;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import alighting2.AlightingReminderManager;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;
import binding2.MainMenuBinding;
import app.cache2.CmsCache;
import app.cache2.NewsPagerCache;
import app.chatbot.ChatbotClient;
import config.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import dataupdate.DataUpdateActions;
import dataupdate.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import home.HomeViewModel;
import home.MemberHeaderLiveData;
import app.image.ImageLoaderFacade;
import app.menu.MenuPagerAdapter;
import app.settings.UserSettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.DialogChoiceListener;
import utilV2.TrackingUtils;

/**
 * The listener interface is met by the two xmlReceive overloads at the end of the class, one for
 * outage reports and one for traffic-news items.
 */
public class LSMainMenuActivity extends LifeStyleBaseActivity implements app.config.DataUpdateManager.UpdateCheckListener {
    /**
     * Shared with the pager fragments through getViewModel; created in onCreate, so methods that
     * use it without a null check assume onCreate has run.
     */
    private HomeViewModel viewModel;
    private MainMenuBinding binding;
    private MenuPagerAdapter pagerAdapter;
    /**
     * Copied from the launch intent in onCreate; once a location message has been routed,
     * tmlBaseMsgType and the location fields are set to null so later reads see them as consumed.
     */
    public String tmlBaseMsgType, tmlAutoCheckLink, message;
    public String locationMsgType, locationNews;
    public String lbmRuleUid;
    /**
     * Created in checkDbUpdatePopup to reveal the cancel button after five seconds and set to null
     * in onStop; hideCancelRunnable is non-null only after handler has been set, which onStop
     * relies on before calling removeCallbacks.
     */
    private Handler handler;
    private Runnable hideCancelRunnable;
    /**
     * Debounce flag for onMobileConfigChanged: while it is true, further config events do not
     * schedule another refreshViewModel, and refreshViewModel sets it back to false when it runs.
     */
    private boolean loadingShown = false;
    private boolean resumeHandled = false;
    /**
     * Login state recorded at the previous onResume; it starts at a value that matches neither
     * comparison there, so the first resume only records the current state.
     */
    private AuthSession.AuthState sessionState = AuthSession.AuthState.LOGGED_UNAUTHENTICATED;
    /**
     * Set to true by GdprRestrictionObserver; while true, onCreate skips the TML and
     * location-message steps, the saved-tab restore and the needGoto handling.
     */
    private boolean handledIntent = false;
    /**
     * Cleared by the first onResume, so only later resumes ask the data cache to refresh the
     * logged-in member header.
     */
    private boolean firstResume = true;
    private LocationManager locationManager;
    /**
     * Used as a one-shot listener: the first fix is stored, updates are removed, and the alighting
     * callback recomputes the station, so the 60 s interval requested in startLocationUpdates
     * produces no further fixes until updates are requested again.
     */
    private LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            MtrUtils.lastLocation = location;
            if (locationManager != null) {
                // Removing updates after one fix stops further work on the GPS or network
                // provider; startLocationUpdates requests them again when called.
                locationManager.removeUpdates(this);
            }
            transitCallback.onAlightingUpdate();
        }
    };
    /**
     * Chooses a station id and pushes it to the view model. The alighting manager's detected id is
     * used while a transit is known, its state is not Exit and the id is not -1; otherwise the
     * station nearest MtrUtils.lastLocation, otherwise an empty string. For example, with no
     * transit and a last location whose nearest station id is 5, m_loadingState receives "5" and
     * errorState then receives station 5's details.
     */
    public AlightingReminderManager.AlightingListener transitCallback =
            new AlightingReminderManager.AlightingListener() {
                @Override
                public void onAlightingUpdate() {
                    AlightingReminderManager airm = AlightingReminderManager.getInstance();
                    String stationId = "";
                    // getDetectedStationId is compared with -1 before use, so a detected id of -1
                    // falls through to the location-based choice.
                    if (airm.getCurrentTransitInfo() != null && airm.getDetectedStationId() != -1 && airm.getCurrentTransitInfo().getState() != TransitState.Exit) {
                        stationId = String.valueOf(airm.getDetectedStationId());
                    } else {
                        if (MtrUtils.lastLocation != null && MtrUtils.getNearestStationId(MtrUtils.lastLocation) != -1) {
                            stationId = String.valueOf(MtrUtils.getNearestStationId(MtrUtils.lastLocation));
                        }
                    }

                    if (viewModel != null) {
                        // postValue can be called from any thread; the id is posted even when
                        // empty, before the lookup below decides whether station details follow.
                        viewModel.m_loadingState.postValue(stationId);
                        String finalStationId = stationId;

                        // With no station list or no station for the id, the method returns after
                        // posting only the id, so errorState keeps its previous value.
                        HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
                        if (stations == null) {
                            return;
                        }
                        HRStation station = stations.getStation(finalStationId);
                        if (station == null) {
                            return;
                        }
                        Log.e("stationName", "--" + station.getName());
                        viewModel.errorState.postValue(station);
                    }
                }
            };
    /**
     * Shared chatbot client; both the click listener and the pending chatbot link in onResume set
     * chatBotCallback on it before starting a request.
     */
    private ChatbotClient chatBotManager = ChatbotClient.getInstance();
    private boolean receiverRegistered = false;
    private DialogChoiceListener autoDownloadCallback = null;
    private TextView cancelButton;
    /**
     * Active only while registered; every broadcast with an action other than the completed action
     * is ignored, and handleDbUpdateIntent both moves the progress bar and, when the update is
     * finished, unregisters this receiver.
     */
    private BroadcastReceiver dbUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics SDK's receiver tracking before any filtering,
            // so every delivered broadcast is tracked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (!DataUpdateActions.completedAction.equals(action)) return;

            boolean completed = handleDbUpdateIntent(intent);
        // On completion the panel is hidden after 1000 ms so the full bar stays visible briefly,
        // the stored listener runs once with choice 0 and is cleared so a later broadcast cannot
        // call it again, and the manager's completed and pending-download flags are reset.
        if (completed) {
            if (autoDownloadView != null) autoDownloadView.postDelayed(() -> this.hideAutoDownloadView(), 1000);
            if (autoDownloadCallback != null) {
                autoDownloadCallback.onChoice(0);
                autoDownloadCallback = null;
            }
            DataUpdateManager.getInstance().setCompletedAll(false);
            DataUpdateManager.getInstance().setPendingDownload(false);
        }
        }

        private void hideAutoDownloadView() {
            autoDownloadView.setVisibility(View.GONE);
        }
    };
    private View autoDownloadView;
    private ProgressBar progressBar;
    /**
     * Shows a loading indicator and starts a chatbot request; refresh is used when the user
     * setting manager holds a session and post otherwise, and either path ends in chatBotCallback,
     * which dismisses the indicator.
     */
    private View.OnClickListener chatBotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserTracker.getInstance().logEvent("Chatbot > Enter", null);
            showLoading(getResources().getString(R.string.Loading));
            chatBotManager.setCallback(chatBotCallback);
            if (UserSettingManager.getInstance().hasSession()) {
                chatBotManager.refresh(LSMainMenuActivity.this);
            } else {
                chatBotManager.post(LSMainMenuActivity.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Both outcomes dismiss the loading indicator first. When the launch intent's fromAct extra
     * names the chatbot browser, only the back animation runs, and on success this activity also
     * finishes; otherwise the browser is opened with the client's URL and an isCallApiFail flag
     * matching the outcome, and the callback is detached so a later result is not delivered here.
     */
    private ChatbotClient.Callback chatBotCallback = new ChatbotClient.Callback() {
        @Override
        public void onFailure() {
            dismissLoading();
            if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out); // back to ChatBotBrowser
            } else {
                Intent intent = new Intent(getApplicationContext(), ChatBotBrowser.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_webURL", chatBotManager.getUrl());
                bundle.putBoolean("isCallApiFail", true);
                intent.putExtras(bundle);
                // Only the failure path adds CLEAR_TOP, so an existing browser instance in the
                // task has the activities above it closed instead of a new one being stacked on
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                chatBotManager.setCallback(null);
            }
        }

        @Override
        public void onSuccess() {
            dismissLoading();
            if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out); // back to ChatBotBrowser
                finish(); // finish self
            } else {
                Intent intent = new Intent(getApplicationContext(), ChatBotBrowser.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_webURL", chatBotManager.getUrl());
                bundle.putBoolean("isCallApiFail", false);
                intent.putExtras(bundle);
                startActivity(intent);
                chatBotManager.setCallback(null);
            }
        }
    };


    private static void onBooleanResult(Boolean availability) {
    }

    /**
     * Prepares the data auto-download panel and then runs the update check. While the manager's
     * first-use flag is set, binding.autoDownloadView is used and the flag is cleared; on later
     * calls the v2 view is used, and in both cases the other view is hidden. The chosen panel
     * starts hidden and swallows touches; checkDbUpdatePopup decides whether it becomes visible.
     */
    private void setupAutoDownloadView() {
        if (DataUpdateManager.getInstance().isUpdating()) {
            if (!receiverRegistered && dbUpdateReceiver != null) {
                IntentFilter updateIntentFilter = new IntentFilter();
                updateIntentFilter.addAction(DataUpdateActions.completedAction);
                receiverRegistered = true;
            }
        }

        if (DataUpdateManager.getInstance().isFirstUseAutoDownload(this)) {
            autoDownloadView = binding.autoDownloadView;
            if (binding.autoDownloadViewV2 != null) {
                binding.autoDownloadViewV2.setVisibility(View.GONE);
            }

            DataUpdateManager.getInstance().setFirstUseAutoDownload(this, false);
        } else {
            autoDownloadView = findViewById(R.id.autoDownload_View_v2);
            if (binding.autoDownloadView != null) {
                binding.autoDownloadView.setVisibility(View.GONE);
            }
        }

        if (autoDownloadView != null) {
            // The cancel button starts invisible; checkDbUpdatePopup makes it visible five seconds
            // after the download starts.
            cancelButton = (TextView) autoDownloadView.findViewById(R.id.btn_cancel);
            if (cancelButton != null) {
                cancelButton.setVisibility(View.INVISIBLE);
            }

            progressBar = (ProgressBar) autoDownloadView.findViewById(R.id.progress_dialog);
            if (progressBar != null) {
                // A 0 to 100 range lets the DATA_UPDATE_PERCENTAGE extra from the update broadcast
                // be set on the bar without scaling.
                progressBar.setMax(100);
                progressBar.setProgress(0);
                AccessibilityUtils.setAccessibleProgress(progressBar);
            }

            autoDownloadView.setVisibility(View.GONE);

            // The touch handler returns true, so the panel consumes every touch it receives and
            // the screen behind it cannot be used while it is shown.
            autoDownloadView.setOnTouchListener(LSMainMenuActivity::onDownloadViewTouch);
        }

        // Runs only while some data is not yet updated: an open update dialog held in MtrUtils is
        // dismissed and cleared first, then the popup check runs with a listener whose choice
        // callback refreshes the view model's nearby setting.
        if (!DataUpdateManager.getInstance().isAllDataUpdated()) {
            if (MtrUtils.updateDialog != null && MtrUtils.updateDialog.isShowing()) {
                MtrUtils.updateDialog.dismiss();
                MtrUtils.updateDialog = null;
            }

            checkDbUpdatePopup(new DialogChoiceListener() {
                @Override
                public void onChoice(int index) {
                    // Posting through a new Handler moves the refresh to a later turn of the
                    // current thread's message loop instead of running it inside the caller, such
                    // as the broadcast receiver's onReceive.
                    new Handler().postDelayed(() -> this.refreshAfterUpdate(), 0);
                }

                private void refreshAfterUpdate() {
                    refreshViewModelData();
                }

                @Override
                public void onError() {
                    new Handler().postDelayed(() -> this.doNothing(), 3000);
                }

                private void doNothing() {
                }
            });
        }
    }

    /**
     * Either finishes at once or starts a tracked download. When all data is updated,
     * auto-download is disabled or there is no network, the panel is hidden, a missing network
     * also marks the update completed, and the listener gets choice 0 straight away. Otherwise the
     * check time is saved, the panel shown in front, the receiver registered once, and the
     * listener held in autoDownloadCallback until the completion broadcast or the cancel button
     * calls it.
     */
    private void checkDbUpdatePopup(DialogChoiceListener listener) {
        utilV2.AppLogger.logErrorMessage("AutoDownload", "checkJPFareDB AppUpdateManager.getAppUpdateManager().getUpdateStateOfResourceGroup(0) = " +
                AppUpdateManager.getAppUpdateManager().getUpdateStateOfResourceGroup(1));

        utilV2.AppLogger.logError("AutoDownload", "====CheckDBUpdatePopUp===");

        boolean networkAvailable = MtrUtils.isNetworkAvailable(this);

        if (DataUpdateManager.getInstance().isAllDataUpdated() ||
                !DataUpdateManager.getInstance().isAutoDownloadEnabled(this) ||
                !networkAvailable) {
            if (autoDownloadView != null) {
                autoDownloadView.setVisibility(View.GONE);
            }
            if (!networkAvailable) {
                DataUpdateManager.getInstance().setCompletedAll(true);
            }
            if (listener != null) {
                listener.onChoice(0);
            }
        } else {
            // Recording the check time happens only on the download path, not when the update is
            // skipped.
            AppUpdateManager.getAppUpdateManager().saveLastDbUpdateCheckTime();

            if (autoDownloadView != null) {
                autoDownloadView.setVisibility(View.VISIBLE);
                autoDownloadView.bringToFront();
            }

            // Both manager flags are cleared before startUpdate; the receiver clears them again
            // when the update completes.
            DataUpdateManager.getInstance().setPendingDownload(false);
            DataUpdateManager.getInstance().setCompletedAll(false);

            // receiverRegistered prevents a second registration and is cleared wherever the
            // receiver is unregistered; from API 26 the registration passes the not-exported flag.
            if (dbUpdateReceiver != null && !receiverRegistered) {
                IntentFilter updateIntentFilter = new IntentFilter();
                updateIntentFilter.addAction(DataUpdateActions.completedAction);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(dbUpdateReceiver, updateIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(dbUpdateReceiver, updateIntentFilter);
                }
                receiverRegistered = true;
            }

            if (cancelButton != null) {
                cancelButton.setVisibility(View.INVISIBLE);
                // The accessible label is the cancel talkback text followed by the generic button
                // suffix, so screen readers announce it as a button.
                String contentDescription = getString(R.string.AU_onDownloadCancel_talkback) + getString(R.string.talkback_btn);
                AccessibilityUtils.setAccessibleLabel(cancelButton, contentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                // The lambda captures this call's listener, so a cancel reports to the same
                // listener the completion broadcast would.
                cancelButton.setOnClickListener(v -> {
                    onDownloadCancelClicked(listener, v);
                });

                // The cancel button appears only after 5 * 1000 = 5000 ms; onStop removes this
                // pending runnable if the screen stops first.
                handler = new Handler();
                hideCancelRunnable = () -> {
                    showCancelButton();
                };
                handler.postDelayed(hideCancelRunnable, 5 * 1000);
            }

            // Stored so the completion broadcast can call it later; the receiver clears it after
            // the single call.
            autoDownloadCallback = listener;

            // The update starts only after the receiver is registered, so its first progress
            // broadcasts can be received.
            DataUpdateManager.getInstance().startUpdate(this);
        }
    }

    /**
     * Needs binding and pagerAdapter to exist. LiveData delivers the current selectedTab value
     * once the activity is started, so a tab chosen in onCreate before this call still moves the
     * pager through navigateToTab.
     */
    private void bindViewModelObservers() {
        binding.viewPager.setAdapter(pagerAdapter);
        viewModel.isBannerVisible.observe(this, LSMainMenuActivity::onBooleanResult);
        viewModel.selectedTab.observe(this, this::navigateToTab);
    }

    /**
     * Returning true marks every touch on the download panel as consumed.
     */
    private static boolean onDownloadViewTouch(View view, MotionEvent e) {
        return true;
    }

    /**
     * Resets the update manager, hides the panel and reports choice 0, the same choice a completed
     * update reports, so the listener's refresh runs whether the download finishes or is
     * cancelled.
     */
    private void onDownloadCancelClicked(DialogChoiceListener listener, View view) {
        DataUpdateManager.getInstance().reset();

        if (autoDownloadView != null) {
            autoDownloadView.setVisibility(View.GONE);
        }

        if (listener != null) {
            listener.onChoice(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears down the traffic-news popup and helper and the update manager, unregisters the update
     * receiver if the flag says it is registered, finishes the chatbot browser when this screen
     * was opened from it, then finishes this activity.
     */
    private void onLeaveAppConfirmed(DialogInterface dialog, int which) {
        OblaLioPopView.getInstance().destroy();
        OblaLioHelper.getInstance().reset();
        DataUpdateManager.getInstance().reset();

        if (dbUpdateReceiver != null && receiverRegistered) {
            unregisterReceiver(dbUpdateReceiver);
        }

        // The flag is cleared even when no unregistration happened, keeping it in line with the
        // receiver's real state.
        receiverRegistered = false;

        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
            // The browser is reached through its static currentActivity field, so leaving from
            // here also closes that screen.
            ChatBotBrowser.currentActivity.finish();
        }

        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Cancelling only closes the dialog; the activity stays on the home tab.
     */
    private static void onLeaveAppCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    /**
     * Maps a tab key to a pager page: homeMenu 0, ridePage 1, mallsPage 2, shopsPage 3, eStorePage
     * 4; a null or unknown key leaves the page unchanged. Only ridePage also checks location
     * permissions, so selecting that tab may start location updates or show a permission dialog.
     */
    private void navigateToTab(String tab) {
        if (tab == null) return;
        switch (tab) {
            case "homeMenu":
                binding.viewPager.setCurrentItem(0);
                break;
            case "ridePage":
                binding.viewPager.setCurrentItem(1);
                checkLocationPermissions();
                break;
            case "mallsPage":
                binding.viewPager.setCurrentItem(2);
                break;
            case "shopsPage":
                binding.viewPager.setCurrentItem(3);
                break;
            case "eStorePage":
                binding.viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Side insets become left and right margins of the root layout, and the bottom inset becomes
     * bottom padding of the root and the first download panel and the bottom margin of the v2
     * panel's skip row. Only the top inset is passed on to children. For example, insets of 0, 48,
     * 0 and 96 px give 96 px of bottom padding and pass on 0, 48, 0, 0.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rootLayout.getLayoutParams();
        if (params != null) {
            params.leftMargin = insets.getSystemWindowInsetLeft();
            params.rightMargin = insets.getSystemWindowInsetRight();
        }
        binding.rootLayout.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        binding.autoDownloadView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        // The cast needs the skip row's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        params = (RelativeLayout.LayoutParams) binding.autoDownloadViewV2.findViewById(R.id.llSkip).getLayoutParams();
        params.setMargins(0, 0, 0, insets.getSystemWindowInsetBottom());
        binding.autoDownloadViewV2.findViewById(R.id.llSkip).setLayoutParams(params);

        // Replacing the consumed sides with 0 keeps child views from applying the side and bottom
        // insets a second time.
        return insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
    }

    private void onSessionStateChanged(AuthSession.AuthState state) {
        onHomeTabReady();
    }

    /**
     * Clears the debounce flag before updating the login state, so the next config event can
     * schedule another refresh.
     */
    private void refreshViewModel() {
        if (viewModel != null) {
            loadingShown = false;
            viewModel.updateLoginState();
        }
    }

    /**
     * Several config events within one second produce a single refreshViewModel: the first sets
     * loadingShown and schedules the refresh, and each event asks the pager adapter to recheck its
     * home fragment reference.
     */
    private void onMobileConfigChanged(Resource newData) {
        if (!loadingShown) {
            loadingShown = true;
            new Handler().postDelayed(() -> this.refreshViewModel(), 1000);
        }

        if (pagerAdapter != null) {
            pagerAdapter.checkHomeReference();
        }
    }

    /**
     * Scheduled two seconds after a needGoto launch in onCreate; it clears the application flag
     * whose true value makes onResume skip fetchContent.
     */
    private static void resetMainFlag() {
        MTRMobileApplication.debugEnabled = false;
    }

    /**
     * A null result does nothing. Otherwise the public IP is stored in the GDPR manager and the
     * GDPR check is observed forever, which ends only when the observer removes itself after its
     * first true value.
     */
    private void onIpAddressReceived(IPAddressData ipData) {
        if (ipData != null) {
            LSGDPRManager.getInstance().setIpAddress(ipData.getCurrentIpAddress());

            // Observe the LiveData for GDPR check result
            LiveData<Boolean> checkGDPRResultLiveData = LSGDPRManager.getInstance().checkGDPRNeedUpdate(this);
            checkGDPRResultLiveData.observeForever(new GdprRestrictionObserver(this, checkGDPRResultLiveData));
        }
    }

    /**
     * Marks the header consumed when the dialog is dismissed, so handleResourceError does not show
     * it again for the same header.
     */
    private static void dismissErrorDialog(MemberHeaderLiveData.MemberHeader currentHeader, DialogInterface dialog) {
        currentHeader.markConsumed();
    }

    /**
     * Shows an error dialog only for a header that is not yet consumed and whose resource has
     * ERROR status; a null header or null resource shows nothing.
     */
    private void handleResourceError(MemberHeaderLiveData.MemberHeader currentHeader) {
        Resource2 response;
        if (currentHeader != null && (response = currentHeader.resource) != null && response.status == Resource.Status.ERROR && !currentHeader.getConsumed()) {
            ApiErrorDialogs.showErrorDialog(this, currentHeader.resource, dialog -> dismissErrorDialog(currentHeader, dialog), true);
        }
    }

    /**
     * Requests exactly the permissions gathered in checkLocationPermissions under request code 22,
     * which onRequestPermissionsResult matches to start location updates.
     */
    private void requestLocationPermissions(List permissionList, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(LSMainMenuActivity.this, ((List<String>) permissionList).toArray(new String[0]), 22);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Returns true when the update is finished and false while it is still running. A completed
     * extra, or a missing percentage that reads as the default -1, sets the bar to 100 and
     * unregisters the receiver; otherwise the reported percentage, such as 40, is shown as is.
     * unregisterReceiver throws when the receiver is not registered, so this must only run while
     * it is, as it does from the receiver's own onReceive.
     */
    private boolean handleDbUpdateIntent(Intent intent) {
        if (intent.getBooleanExtra("DATA_UPDATE_IS_COMPLETED", false)) {  // all group data updated
            unregisterReceiver(dbUpdateReceiver);
            receiverRegistered = false;
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            return true;
        }

        int percentage = intent.getIntExtra("DATA_UPDATE_PERCENTAGE", -1);
        if (percentage == -1) {  // no progress reported, treat the update as finished
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            unregisterReceiver(dbUpdateReceiver);
            receiverRegistered = false;
            return true;
        }

        if (progressBar != null) {
            progressBar.setProgress(percentage);
        }

        return false;
    }

    /**
     * Needs both fine and coarse location granted and otherwise does nothing. GPS is preferred:
     * updates every 60000 ms with no minimum distance, and its last known fix seeds
     * MtrUtils.lastLocation. The network provider is used only when GPS gave no last known fix,
     * including when GPS is disabled. Any exception is logged and the method returns.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                Location gpsLocation = null;

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 0.0F, locationListener);
                    // getLastKnownLocation can return null, for example when the provider has no
                    // fix yet; then the earlier lastLocation is kept.
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (gpsLocation != null) {
                        MtrUtils.lastLocation = gpsLocation;
                    }
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    if (gpsLocation == null) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0.0F, locationListener);

                        Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (networkLocation != null) {
                            MtrUtils.lastLocation = networkLocation;
                        }
                    }
                }
            } catch (Exception e) {
                utilV2.AppLogger.logException("LSMainMenuActivity", "Error", e);
            }
        }
    }

    /**
     * Returns early when the view model, its tab, the binding, the pager or the key is missing. It
     * sets the tab key and moves the pager directly; the selectedTab observer also receives the
     * new key while the activity is active.
     */
    public void handleNeedGoto(String newKey) {
        if (viewModel == null || viewModel.selectedTab == null) return;

        if (binding == null || binding.viewPager == null) return;

        if (TextUtils.isEmpty(newKey)) {
            return;
        }

        viewModel.selectedTab.setValue(newKey);
        switch (newKey) {
            case "homeMenu":
                binding.viewPager.setCurrentItem(0);
                break;
            case "ridePage":
                binding.viewPager.setCurrentItem(1);
                break;
            case "mallsPage":
                binding.viewPager.setCurrentItem(2);
                break;
            case "shopsPage":
                binding.viewPager.setCurrentItem(3);
                break;
            case "eStorePage":
                binding.viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * The result of getInstance is discarded; only the static cachedReport is read, and when it is
     * null nothing happens.
     */
    public void refreshBfXml() {
        OutageFetcher.getInstance();

        OutageXmlHandler.OutageReport report = OutageFetcher.cachedReport;
        if (report != null) {
            report.checkRealTimeStatus(getApplicationContext());
        }
    }

    /**
     * Creates the HomeViewModel on first call; the provider returns the same activity-scoped
     * instance across configuration changes, so fragments share the object onCreate uses.
     */
    public HomeViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        }

        return viewModel;
    }

    /**
     * When false, handleBackPressed returns false and onResume returns right after the base call.
     */
    protected boolean isBackHandlingEnabled() {
        return true;
    }

    public MainMenuBinding getMainMenuBinding() {
        return binding;
    }

    /** Shows the title and icon in the menu's snack bar for the length of its animation. */
    public void showCopiedToast(String title, int image) {
        binding.snackbar.setTitle(title);
        binding.snackbar.setImage(image);
        binding.snackbar.setShownWithAnimation(true);
    }

    /** Ends the session and rebuilds the screen for the logged-out state. */
    public void logout() {
        AuthSession.getInstance().logout();
        recreateActivity();
    }

    /**
     * True only when the configured chatbot value is non-empty and equal to token; onResume passes
     * "1". A null token with a non-empty configured value throws NullPointerException.
     */
    public boolean hasLoginToken(String token) {
        if (!AppUpdateManager.getAppUpdateManager().getChatBot().isEmpty()) {
            return token.equals(AppUpdateManager.getAppUpdateManager().getChatBot());
        } else {
            return false;
        }
    }

    public boolean isTransitEnabled() {
        return false;
    }


    /**
     * On the home tab, back opens a non-cancelable leave-app dialog; on any other tab it pops the
     * current fragment's child back stack if it has entries, otherwise it returns to the home tab.
     * When back handling is enabled every path returns true.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!isBackHandlingEnabled()) {
            return false;
        }

        boolean handled;
        if (binding.viewPager.getCurrentItem() == 0) {
            AlertDialog exitDialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.Label_LeaveApp)
                    .setPositiveButton(R.string.Button_Confirm, (dialog, which) -> this.onLeaveAppConfirmed(dialog, which))
                    .setNegativeButton(R.string.Button_Cancel, (dialog, which) -> onLeaveAppCancelled(dialog, which)).show();
            // The dialog's title gets a talkback label and accessibility focus, so screen readers
            // read the leave-app question first.
            AccessibilityUtils.setDialogAccessibility(mContext, AccessibilityUtils.AccessibilityElement.TITLE, getString(R.string.talkback_leave_app), exitDialog);
            AccessibilityUtils.setDialogAccessibilityFocus(mContext, AccessibilityUtils.AccessibilityElement.TITLE, exitDialog);
            handled = true;
        } else {
            Fragment currentFragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());
            if (currentFragment != null && currentFragment.getChildFragmentManager().getBackStackEntryCount() != 0) {
                currentFragment.getChildFragmentManager().popBackStack();
                handled = true;
            } else {
                viewModel.selectTab("homeMenu");
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Routes results by request code. 8888 with result 612 switches to the tab key in needBackTo.
     * 16385 or 16389 with result 1 rebuild the screen through recreateActivity. 20481 with data
     * deep-links to the selected mall when a mall code is present; 8193 on page 1 goes to the mall
     * fragment, 12289 on page 2 to the shop fragment, 16387 selects the malls tab and refreshes
     * the header cache, and anything else reaches the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8888) {
            if (resultCode == 612) {
                String needBackTo = data.getStringExtra("needBackTo");
                handleNeedGoto(needBackTo);
            }
        }

        // The condition is true for every result except 16385 or 16389 with result code 1.
        if ((requestCode != 16385 || resultCode != 1) && (requestCode != 16389 || resultCode != 1)) {
            LSMallMenuFragment mallFragment = pagerAdapter.mallRef.get();
            LSShopMenuFragment shopFragment = pagerAdapter.shopRef.get();
            // A 20481 result without data also enters this branch and, matching no other code,
            // reaches the base class.
            if (requestCode != 20481 || data == null) {
                if (requestCode == 8193 && binding.viewPager.getCurrentItem() == 1 && mallFragment != null) {
                    mallFragment.onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == 12289 && binding.viewPager.getCurrentItem() == 2 && shopFragment != null) {
                    shopFragment.onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == 16387) {
                    viewModel.selectTab("mallsPage");
                    viewModel.dataCache.refresh();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                String mallCode = data.getStringExtra("selectedMall");
                if (!TextUtils.isEmpty(mallCode)) {
                    DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(String.format("mtrmobile://malls_main/?mallCode=%s", mallCode)));
                    return;
                }
            }
        } else {
            recreateActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras are read first, before any view exists, so the dialog and deep-link steps
        // below can use them.
        this.tmlBaseMsgType = getIntent().getStringExtra("TML_BASE_MSG_TYPE");
        this.tmlAutoCheckLink = getIntent().getStringExtra("TML_AUTO_CHECK_LINK");
        this.message = getIntent().getStringExtra("message");

        this.locationMsgType = getIntent().getStringExtra("LOCATION_BASE_MSG_TYPE");
        this.locationNews = getIntent().getStringExtra("location_base_news");
        this.lbmRuleUid = getIntent().getStringExtra("LBM_RULE_UID");

        // Push launches are tracked only when both the push id (extra s) and the push type (extra
        // t) are non-empty; one event goes to the user tracker and two to the analytics tracker,
        // the same as onNewIntent.
        if (getIntent().getBooleanExtra("isComeFromPush", false)) {
            String pushId = getIntent().getStringExtra("s");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("t")) && !TextUtils.isEmpty(pushId)) {
                Map<String, String> messageParams = new HashMap<>();
                messageParams.put("by_push_id", pushId);
                UserTracker.getInstance().logEvent("Push_message_3_0", messageParams);

                Map<String, String> pushMessageParams = new HashMap<>();
                pushMessageParams.put("push_id", pushId);
                AnalyticsTracker.getInstance().track2("PushMessage_3_0", pushMessageParams);

                String pushType = getIntent().getStringExtra("t");
                Map<String, String> pushOpenParams = new HashMap<>();
                pushOpenParams.put("push_id", pushId);
                pushOpenParams.put("push_type", "system");
                pushOpenParams.put("push_category", pushType);
                AnalyticsTracker.getInstance().track2("Push_Open_3_0", pushOpenParams);
            }
        }

        if (tmlBaseMsgType != null && !handledIntent) {
            if (!TextUtils.isEmpty(message)) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setCancelable(false);
                alertDialog.setTitle("");
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Button_Close), (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Label_Safari_Open_msg_2), (dialog, which) -> {
                    DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse("mtrmobile://tml"));
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                alertDialog.show();
            } else {
                if (!TextUtils.isEmpty(tmlAutoCheckLink))
                    DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(tmlAutoCheckLink));
                else
                    DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse("mtrmobile://tml"));
            }
        }

        // A news type opens the news feed with the id and privilege_promotion opens the privilege
        // page with the URL; any other type opens nothing. In every case the message is reported
        // read by its rule uid and the message fields are cleared.
        if (locationMsgType != null && !handledIntent) {
            HashMap<String, String> params = new HashMap<String, String>();
            if (locationMsgType.equals("news")) {
                params.put("id", locationNews);
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.NEWSFEED, params);
            } else if (locationMsgType.equals("privilege_promotion")) {
                params.put("url", locationNews);
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.PRIVILEGE_DETAIL, params);
            }
            MemberContentApi.getInstance().getMobileLocationBasedMessageRead(lbmRuleUid);
            tmlBaseMsgType = null;
            locationMsgType = null;
            locationNews = null;
            lbmRuleUid = null;
        }


        // The view model is fetched and its login state updated before the layout is bound and
        // before any observer is attached.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        viewModel.updateLoginState();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_main_menu);
        binding.setLifecycleOwner(this);

        // The adapter is set on the pager in bindViewModelObservers; its homeRef, mallRef and
        // shopRef fields are read later in this class.
        pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());

        // Apply system window insets to the root layout
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));

        // A saved tab is restored only while the intent is not marked handled; otherwise, and on a
        // fresh launch, homeMenu is selected. A bundle without a tab leaves selectedTab as it is.
        if (savedInstanceState != null && !handledIntent) {
            String savedTab = savedInstanceState.getString("currentTab");
            if (savedTab != null) {
                viewModel.selectedTab.setValue(savedTab);
            }
        } else {
            viewModel.selectTab("homeMenu");
        }

        bindViewModelObservers();

        AuthSession.getInstance().loginState.observe(this, this::onSessionStateChanged);

        LSMobileConfigManager.getInstance().mobileConfigObservable.observeEvent(this, this::onMobileConfigChanged);

        // A needGoto extra selects a tab and moves the pager directly; an unknown key changes only
        // the tab value. For mallsPage it also stores the mall code and action for the mall tab
        // and sets hasLoaded to whether comeFrom equals chatbot. Two seconds later the application
        // debug flag is cleared, which lets onResume call fetchContent again.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("needGoto")) && !handledIntent) {
            viewModel.selectedTab.setValue(getIntent().getStringExtra("needGoto"));
            switch (getIntent().getStringExtra("needGoto")) {
                case "homeMenu":
                    binding.viewPager.setCurrentItem(0);
                    break;
                case "ridePage":
                    binding.viewPager.setCurrentItem(1);
                    break;
                case "mallsPage":
                    binding.viewPager.setCurrentItem(2);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("mallCode"))) {
                        viewModel.pendingMallCode = getIntent().getStringExtra("mallCode");
                    }
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("mallAction"))) {
                        viewModel.pendingAction = getIntent().getStringExtra("mallAction");
                    }
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("comeFrom"))) {
                        // hasLoaded is changed only when a comeFrom extra is present; any value
                        // other than chatbot sets it to false.
                        viewModel.hasLoaded = getIntent().getStringExtra("comeFrom").equals("chatbot") ? true : false;
                    }
                    break;
                case "shopsPage":
                    binding.viewPager.setCurrentItem(3);
                    break;
                case "eStorePage":
                    binding.viewPager.setCurrentItem(4);
                    break;
            }
            Handler handler1 = new Handler();
            handler1.postDelayed(() -> resetMainFlag(), 2000);

        }

        // A kick-out error left in AlipayActivity's static field is shown once and then cleared,
        // so a later launch does not show it again.
        if (getIntent() != null && getIntent().getBooleanExtra("needShowKickOut", false)
                && AlipayActivity.kickOutException != null) {
            ApiErrorDialogs.showError(this, Resource.error(AlipayActivity.kickOutException));
            AlipayActivity.kickOutException = null;
        }

        // When the update manager reports checks disabled, location permissions are checked at
        // launch; otherwise they are checked only when the ride tab is selected.
        if (app.config.DataUpdateManager.getInstance().isCheckDisabled()) {
            checkLocationPermissions();
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.contains("header-image-url")) {
            sharedPref.edit().clear();
        }

        // Load Ipfy
        if (!MTRMobileApplication.getInstance().isPromoShown()) {
            // The application-wide promo flag is set before observing, so later instances of this
            // activity skip the IP lookup while the flag stays set.
            MTRMobileApplication.getInstance().setPromoShown(true);
            LiveData<IPAddressData> ipAddressLiveData = Ipfy.Companion.getInstance1().getPublicIpObserver();
            // The IP LiveData is observed with this activity as owner, so its callback stops when
            // the activity is destroyed; the GDPR observer it adds is not tied to that lifecycle.
            ipAddressLiveData.observe(this, ipData -> onIpAddressReceived(ipData));
        }
    }

    /**
     * Unregisters the update receiver only while the flag says it is registered, then destroys the
     * shared QR wrapper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dbUpdateReceiver != null && receiverRegistered) {
            unregisterReceiver(dbUpdateReceiver);
            receiverRegistered = false;
        }

        SJQRWrapper.getInstance().destroy();
    }

    /**
     * Only tracks push opens for the new intent; getIntent() is not replaced by onNewIntent, so
     * extras read elsewhere still come from the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("isComeFromPush", false)) {
            String pushId = intent.getStringExtra("s");
            if (!TextUtils.isEmpty(intent.getStringExtra("t")) && !TextUtils.isEmpty(pushId)) {
                Map<String, String> messageParams = new HashMap<>();
                messageParams.put("by_push_id", pushId);
                UserTracker.getInstance().logEvent("Push_message_3_0", messageParams);

                Map<String, String> pushMessageParams = new HashMap<>();
                pushMessageParams.put("push_id", pushId);
                AnalyticsTracker.getInstance().track2("PushMessage_3_0", pushMessageParams);

                String pushType = intent.getStringExtra("t");
                Map<String, String> pushOpenParams = new HashMap<>();
                pushOpenParams.put("push_id", pushId);
                pushOpenParams.put("push_type", "system");
                pushOpenParams.put("push_category", pushType);
                AnalyticsTracker.getInstance().track2("Push_Open_3_0", pushOpenParams);
            }
        }
    }

    /**
     * Code 22 starts location updates and recomputes the station only when every result is granted
     * (0); for example, fine granted but coarse denied does nothing. Code 1001 is forwarded to the
     * home fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    boolean allGranted = true;

                    for (int grantResult : grantResults) {
                        if (grantResult != 0) {
                            allGranted = false;
                        }
                    }

                    if (allGranted) {
                        startLocationUpdates();
                        transitCallback.onAlightingUpdate();
                    }
                }
                break;
            case 1001:
                if (pagerAdapter.homeRef != null) {
                    pagerAdapter.homeRef.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after onStart, so the saved tab set here replaces any tab chosen during onCreate,
     * including one from a needGoto extra.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String savedTab = savedInstanceState.getString ("currentTab");
        if (savedTab != null) {
            viewModel.selectedTab.setValue(savedTab);
        }
    }

    /**
     * Registers the network receiver if needed, handles a pending deep link, attaches the
     * alighting listener, sets up auto-download on the home tab, refreshes and observes the member
     * header, records login changes, and requests traffic and outage XML. It then handles at most
     * one pending launch link and loads the header image.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isBackHandlingEnabled()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // onStop unregisters this receiver and sets it to null, so each resume after a stop
            // registers a new one; the null check keeps a resume without a stop from registering
            // twice.
            if (receiverNetworkState == null) {
                receiverNetworkState = new NetworkConnectionStateReceiver(this, this);
                registerReceiver(receiverNetworkState, intentFilterNetworkState, Context.RECEIVER_NOT_EXPORTED);
            }
        } else {
            if (receiverNetworkState == null) {
                receiverNetworkState = new NetworkConnectionStateReceiver(this, this);
                registerReceiver(receiverNetworkState, intentFilterNetworkState);
            }
        }

        // The pending link is cleared after it has been handled, so it runs on this resume only.
        if (!TextUtils.isEmpty(MTRMobileApplication.getPendingDeepLink())) {
            String url = MTRMobileApplication.getPendingDeepLink();
            Uri uri = Uri.parse(url);
            DeepLinkHandler.getInstance().handleDeepLink(this, uri);
            MTRMobileApplication.setPendingDeepLink(null);
        }

        // Registered on every resume and removed in onStop; the call that follows shows the
        // current station without waiting for the alighting manager.
        AlightingReminderManager.getInstance().setListener(transitCallback);

        transitCallback.onAlightingUpdate();

        // The auto-download panel is prepared only while the home page is current.
        if (binding.viewPager.getCurrentItem() == 0) {
            setupAutoDownloadView();
        }

        if (!firstResume) {
            viewModel.dataCache.refreshIfLoggedIn(true);
        } else {
            firstResume = false;
        }

        viewModel.dataCache.observe(this, header -> handleResourceError((MemberHeaderLiveData.MemberHeader) header));

        // Only a change from LOGGED_OUT to logged in sets the application's hasNotified flag,
        // after which the stored state becomes the current one; the initial unauthenticated value
        // matches neither comparison.
        AuthSession.AuthState status = AuthSession.getInstance().isLoggedIn() ? AuthSession.AuthState.LOGGED_IN : AuthSession.AuthState.LOGGED_OUT;
        if (sessionState == AuthSession.AuthState.LOGGED_IN && AuthSession.getInstance().isLoggedIn()) {
        } else if (sessionState == AuthSession.AuthState.LOGGED_OUT && AuthSession.getInstance().isLoggedIn()) {
            MTRMobileApplication.getInstance().hasNotified = true;
        }

        sessionState = status;

        viewModel.updateNearbyEnabled();
        requestTrafficXML();
        requestBFreeXML();

        // The pending deep link was cleared above, so this branch runs only when handling set a
        // new one, which is then cleared. Otherwise at most one pending link is handled per
        // resume, in this order: traffic-news page, carbon footprint, stamp card, instant win,
        // station car park, car park promotion, airport express, chatbot, universal link. Each
        // handled link is cleared, and the others wait for a later resume.
        if (!TextUtils.isEmpty(MTRMobileApplication.getPendingDeepLink())) {
            MTRMobileApplication.setPendingDeepLink(null);
        } else if (MTRMobileApplication.getOblaLioLink() != null && !TextUtils.isEmpty(MTRMobileApplication.getOblaLioLink())) {
            TrackingUtils.trackOblaLio("homepage");
            MTRMobileApplication.setOblaLioLink(null);
            AppLogger.logError("LSMainMenuActivity", "Traffic News");
            // The traffic-news page is opened with the helper's alert URL and bgMode set to true.
            startActivity (new Intent(this, MTROblaLioMainPage.class).putExtra("config", OblaLioHelper.getInstance().getAlertUrl()).putExtra("bgMode", true));
            overridePendingTransition (R.anim.push_right_in, R.anim.push_in_parent);
        } else if (MTRMobileApplication.getCarbonFootprintLink() != null && !TextUtils.isEmpty(MTRMobileApplication.getCarbonFootprintLink())) {
            MTRMobileApplication.setCarbonFootprintLink(null);
            AppLogger.logError("LSMainMenuActivity", "carbon footprint");
        } else if (MTRMobileApplication.getStampCardUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getStampCardUrl())) {
            String url = MTRMobileApplication.getStampCardUrl();
            // The text after the first "id=" up to any second "id=" becomes the id, including
            // later parameters; for example, "a?id=42" gives "42" and "a?id=42&b=1" gives
            // "42&b=1". Without "id=", the stamp card menu opens with no id.
            String[] split = url.split("id=");
            if (split.length > 1) {
                String vid = split[1];
                HashMap<String, String> params = new HashMap<>(1);
                params.put("id", vid);
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.STAMP_CARD, params);
            } else {
                DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.STAMP_CARD);
            }

            MTRMobileApplication.setStampCardUrl(null);

            AppLogger.logError("LSMainMenuActivity", "stamp card");
        } else if (MTRMobileApplication.getInstantWinUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getInstantWinUrl())) {
            String url = MTRMobileApplication.getInstantWinUrl();
            DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(url));
            MTRMobileApplication.setInstantWinUrl(null);
            AppLogger.logError("LSMainMenuActivity", "instant win");
        } else if (MTRMobileApplication.getStationCarparkUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getStationCarparkUrl())) {
            // Same id extraction as the stamp card link, but for the station car park function,
            // and the URL is cleared without logging.
            String url = MTRMobileApplication.getStationCarparkUrl();
            String[] split = url.split("id=");
            if (split.length > 1) {
                String vid = split[1];
                HashMap<String, String> params = new HashMap<>(1);
                params.put("id", vid);
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.STATION_CARPARK, params);
            } else {
                DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.STATION_CARPARK);
            }

            MTRMobileApplication.setStationCarparkUrl(null);

        } else if (MTRMobileApplication.getCarparkPromotionUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getCarparkPromotionUrl())) {
            // Same id extraction again, opening the car park promotion function or, without an id,
            // its menu.
            String url = MTRMobileApplication.getCarparkPromotionUrl();
            String[] split = url.split("id=");
            if (split.length > 1) {
                String vid = split[1];
                HashMap<String, String> params = new HashMap<>(1);
                params.put("id", vid);
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.STATION_CARPARK_PROMOTION, params);
            } else {
                DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.STATION_CARPARK_PROMOTION);
            }

            MTRMobileApplication.setCarparkPromotionUrl(null);

        } else if (MTRMobileApplication.getAirportExpressUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getAirportExpressUrl())) {
            // The stored URL is cleared before parsing. The serial code is the text between
            // "serialCode=" and the next "&"; for example, "x?serialCode=AB12&y=1" gives "AB12".
            // Without "serialCode=", the tab opens with no serial code.
            String vid = MTRMobileApplication.getAirportExpressUrl();
            MTRMobileApplication.setAirportExpressUrl(null);
            String[] serialParts = vid.split("serialCode=");
            String serialCode = serialParts.length > 1 ? serialParts[1].split("&")[0] : "";
            Intent intent = LSTicketPurchaseActivity.createDeeplinkIntent(this, LSTicketPurchaseActivity.TabPosition.AIRPORT_EXPRESS.getPosition(), serialCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else if (hasLoginToken("1") && !TextUtils.isEmpty(MTRMobileApplication.getChatbotLink())) {
            MTRMobileApplication.setChatbotLink(null);
            showLoading(getResources().getString(R.string.Loading));
            chatBotManager.setCallback(chatBotCallback);
            if (UserSettingManager.getInstance().hasSession()) {
                chatBotManager.refresh(LSMainMenuActivity.this);
            } else {
                chatBotManager.post(LSMainMenuActivity.this);
            }
        } else {
            if(HandleDeepLinkActivity.getDeepLinkType() != HandleDeepLinkActivity.DeepLinkType.NULL)
            {
                AppLogger.logErrorMessage("LSMainMenuActivity", "HandleDeepLinkActivity.getDeepLinkType() = " + HandleDeepLinkActivity.getDeepLinkType());
            }else if(!TextUtils.isEmpty(MTRMobileApplication.getUniversalLink())) {
                String url = MTRMobileApplication.getUniversalLink();
                String realType = String.format("%s://", "mtrmobile");
                String uriStr = url.replace(AppConfig.deepLinkPrefix, realType);
                DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(uriStr));
                MTRMobileApplication.setUniversalLink(null);
            }
        }

        // With network and the debug flag clear, content is fetched and the header image follows
        // the first CMS entry: a URL is saved to preferences and loaded, and a missing one removes
        // the saved URL and clears the image. Without network, the cached header data is observed
        // instead.
        if (MtrUtils.isNetworkAvailable(this) && !MTRMobileApplication.debugEnabled) {
            viewModel.fetchContent();
            viewModel.resourceMapperTraffic.observeForever(new Observer() {
                @Override
                public void onChanged(Object t) {
                    onChanged((Resource) t);
                }
                public void onChanged(Resource response) {
                    Object responseData = response.data;
                    // Null data or an empty entries list leaves both the image and the stored URL
                    // unchanged.
                    if (responseData != null && ((LSCMSHeaderImageAndFrequentlyUsedToolResponse) responseData).entries.size() > 0) {
                        LSHeaderImageAndFrequentlyUsedTool data = ((LSCMSHeaderImageAndFrequentlyUsedToolResponse) response.data).entries.get(0);
                        if (data.image != null && !TextUtils.isEmpty(data.image.url)) {
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LSMainMenuActivity.this);
                            // commit writes the preference synchronously before the image load
                            // starts.
                            sharedPref.edit().putString("header-image-url", data.image.url).commit();
                            ImageLoaderFacade.loadWithPlaceholder(binding.mainMenuMaskImage, data.image.url, MtrUtils.getScreenWidth());

                        } else {
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LSMainMenuActivity.this);
                            sharedPref.edit().remove("header-image-url").commit();
                            binding.mainMenuMaskImage.setImageBitmap(null);
                        }
                    }
                }
            });

        } else {
            CmsCache.getInstance().headerToolData.observe(this, new Observer() {

                public void onHeaderImageChanged(LSHeaderImageAndFrequentlyUsedTool data) {
                    if (data != null) {
                        binding.mainMenuMaskImage.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
                @Override
                public void onChanged(Object t) {
                    onHeaderImageChanged((LSHeaderImageAndFrequentlyUsedTool)t);
                }

            });
        }
    }

    /**
     * Saves the tab key under currentTab, which onCreate and onRestoreInstanceState read back; any
     * exception, including one from a null view model, is logged instead of propagating.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            outState.putString("currentTab", viewModel.selectedTab.getValue());
        } catch (Exception e) {
            AppLogger.logException("LSMain", "error in onSaveInstanceState", e);
        }
    }

    /**
     * Undoes the parts onResume and the download check set up: the network receiver, the alighting
     * listener and the pending cancel-button runnable, whose handler is then dropped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (receiverNetworkState != null) {
            if (receiverNetworkState instanceof BroadcastReceiver) {
                unregisterReceiver(receiverNetworkState);
            }
        }
        receiverNetworkState = null;

        AlightingReminderManager.getInstance().setListener(null);
        if (hideCancelRunnable != null) {
            handler.removeCallbacks(hideCancelRunnable);
        }

        handler = null;
        hideCancelRunnable = null;
    }

    /**
     * Clears the CMS and news caches, resets the view model's news status and first-load flag,
     * asks the home and shop fragments to refresh, detaches and reattaches the mall fragment to
     * rebuild its view and restores its scroll and mall code, then recreates the activity.
     * commitAllowingStateLoss lets the transaction go through even after state has been saved.
     */
    public void recreateActivity() {
        CmsCache.getInstance().clearCache();
        NewsPagerCache.getInstance().clearCache();
        viewModel.newsPagerStatus.setValue(null);
        viewModel.isFirstLoad = true;
        LSHomeMenuFragment fragment = pagerAdapter.homeRef.get();
        if (fragment != null) {
            fragment.onNewsTabShown();
        }
        LSShopMenuFragment shopFragment = pagerAdapter.shopRef.get();
        if (shopFragment != null) {
            shopFragment.refreshData();
        }
        LSMallMenuFragment mallFragment = pagerAdapter.mallRef.get();
        if (mallFragment != null) {
            getSupportFragmentManager().beginTransaction().detach(mallFragment).attach(mallFragment).commitAllowingStateLoss();
            mallFragment.resetScroll();
            mallFragment.retriggerMallCode();
        }
        super.recreate();
    }

    public void onHomeTabReady() {
    }

    public void refreshViewModelData() {
        if (viewModel != null) {
            viewModel.updateNearbyEnabled();
        }
    }

    /**
     * Called by GdprRestrictionObserver after it shows the logout prompt.
     */
    void setHandledIntent(boolean handledIntent) {
        this.handledIntent = handledIntent;
    }

    /**
     * Mute control is offered only while the home page (index 0) is current.
     */
    @Override
    protected boolean supportMuteControl() {
        return binding.viewPager.getCurrentItem() == 0;
    }

    /**
     * Reads the stored status of fine, coarse and, from Android 12 (API 31), Bluetooth scan
     * permission; before 12 the scan status stays 0. All three at 0 start location updates.
     * Otherwise every permission whose status is -2, or for which the system would show a
     * rationale, is listed in a dialog whose OK button requests them. For example, fine at -1 with
     * no rationale anywhere shows nothing.
     */
    public void checkLocationPermissions() {
        int foreFinePermission = AppUtils.getStoredPermissionStatus(this, "android.permission.ACCESS_FINE_LOCATION");
        int foreCoarsePermission = AppUtils.getStoredPermissionStatus(this, "android.permission.ACCESS_COARSE_LOCATION");
        int foreBluetoothScanPermission = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            foreBluetoothScanPermission = AppUtils.getStoredPermissionStatus(this, Manifest.permission.BLUETOOTH_SCAN);
        }

        boolean shouldIgnoreFinePermission = foreFinePermission == 0;
        boolean shouldIgnoreCoarsePermission = foreCoarsePermission == 0;
        boolean shouldIgnoreBluetoothScanPermission = foreBluetoothScanPermission == 0;

        if (shouldIgnoreFinePermission && shouldIgnoreCoarsePermission && shouldIgnoreBluetoothScanPermission) {
            startLocationUpdates();
        } else {
            boolean shouldShowFineLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldShowCoarseLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean shouldShowBluetoothScanRationale = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                shouldShowBluetoothScanRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN);
            }


            if (foreFinePermission == -2 || shouldShowFineLocationRationale || foreCoarsePermission == -2 || shouldShowCoarseLocationRationale || foreBluetoothScanPermission == -2 || shouldShowBluetoothScanRationale) {
                List<String> permissionList = new ArrayList();

                if (foreFinePermission == -2 || shouldShowFineLocationRationale) {
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                if (foreCoarsePermission == -2 || shouldShowCoarseLocationRationale) {
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (foreBluetoothScanPermission == -2 || shouldShowBluetoothScanRationale) {
                        permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                }

                if (permissionList.size() > 0) {
                    new ApiErrorDialogs.DialogBuilder(this).setFooter(this.getString(R.string.ls_location_permission_dialog_title)).setTitle(this.getString(R.string.ls_location_permission_dialog_context)).setCancelable(false).setPositiveButtonRes(R.string.Button_OK, (dialog, which) -> {
                        this.requestLocationPermissions(permissionList, dialog, which);
                    }).show2();
                } else {
                    AppUtils.showGpsPermissionDialog(this, null);
                }
            }
        }
    }

    public void refreshCurrentTab() {
        pagerAdapter.refreshTab(binding.viewPager.getCurrentItem());
    }

    /**
     * A null report is logged and ignored; otherwise refreshBfXml rechecks
     * OutageFetcher.cachedReport rather than the report passed in.
     */
    @Override
    public void xmlReceive(OutageXmlHandler.OutageReport r) {
        if (r == null) {
            utilV2.AppLogger.logErrorMessage("LSMainMenuActivity", "LSMainMenuActivity BFxmlReceive null");
            return;
        }
        utilV2.AppLogger.logErrorMessage("LSMainMenuActivity", "LSMainMenuActivity xmlReceive");
        refreshBfXml();
    }

    /**
     * A null result is logged and ignored. Otherwise the items are shown, the helper's current
     * type and status flag are updated from them, the page config is reloaded, and the home
     * fragment's menu highlight is refreshed when that fragment is still alive.
     */
    @Override
    public void xmlReceive(OblaLioXmlHandler.OblaLioItems t) {
        if (t == null) {
            utilV2.AppLogger.logErrorMessage("LSMainMenuActivity", "LSMainMenuActivity xmlReceive null");
            return;
        }
        utilV2.AppLogger.logErrorMessage("LSMainMenuActivity", "LSMainMenuActivity xmlReceive");
        t.display();
        OblaLioHelper.getInstance().updateNowType(t);
        OblaLioHelper.getInstance().setRygStatusEnabled(t);
        OblaLioHelper.getInstance().loadPageConfig(new XmlLoadListener() {
            @Override
            public void xmlOnFail() {
            }

            @Override
            public void xmlOnSuccess() {
            }
        });
        if (pagerAdapter.homeRef.get() != null) {
            pagerAdapter.homeRef.get().refreshMenuHighlight();
        }
    }
}
