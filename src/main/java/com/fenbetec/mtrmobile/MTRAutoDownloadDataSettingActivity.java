/*
 * Runs the data update settings screen: a switch that saves the auto-download choice to the
 * "DataAutoDownload" preferences, and a button that starts a manual data update behind a progress
 * overlay. initView builds the whole screen, and reloadView runs it again after an update finishes
 * or is cancelled, so every view field and listener is fetched and attached anew. A manual update
 * registers dataUpdateReceiver, starts DataUpdateManager, and lets the receiver move the progress
 * bar until a completion broadcast. The button and warning banner are redrawn from the shared
 * DataUpdateManager flags, and the code sets the completedAll flag to true whenever the network is
 * down so the banner shows the no-internet text.
 */
package com.fenbetec.mtrmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import appconfig.AppConfig;
import dataupdate.DataUpdateActions;
import dataupdate.DataUpdateManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.CustomToggleButtonV2;

/**
 * Implements the network state listener so the warning banner follows connectivity changes while
 * the screen is open.
 */
public class MTRAutoDownloadDataSettingActivity extends baseActivity implements NetworkConnectionStateReceiver.NetworkStateListener {

    CustomToggleButtonV2 autoDownloadSwitch;
    /**
     * Value read from preferences when the screen is built; it is true when nothing has been saved
     * yet.
     */
    boolean savedAutoDownload;
    /**
     * New switch state after a click; this is the value saveAutoDownloadPref writes.
     */
    boolean autoDownloadToggled;
    boolean settingChanged = false;
    TextView warningText;
    TextView updateText;
    View updateButton;
    ImageView updateIcon;
    private TextView lastUpdateText;
    private TextView cancelButton;
    private View warningView;
    private ProgressBar progressBar;
    private RelativeLayout autoDownloadView;
    /**
     * Shown and hidden together with the update overlay.
     */
    private Button blockButton;
    /**
     * The handler and runnable delay the cancel button by 5 seconds after a manual update starts;
     * onStop removes the runnable and clears both.
     */
    private Handler handler;
    private Runnable pendingRunnable;
    /**
     * Becomes true once the 5 second delay has run, so onResume leaves the cancel button visible
     * from then on; initView sets it back to false.
     */
    private boolean updateDelayPassed = false;
    /**
     * Scrim around the screen content; back presses go through it when no update is running.
     */
    private ActivityScrimController overlayController;

    /**
     * Listens only for the completed action; each broadcast carries either a progress percentage
     * or a completion signal.
     */
    BroadcastReceiver dataUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (DataUpdateActions.completedAction.equals(intent.getAction())) {
                // Progress broadcasts stop here, and only a finished update goes on to reset the
                // screen.
                if (!handleUpdateProgress(intent)) {
                    return;
                }
                if (autoDownloadView != null) {
                    // The one second delay leaves the full progress bar on screen before the
                    // overlay is hidden and the screen is rebuilt.
                    autoDownloadView.postDelayed(this::resetViewsAfterDelay, 1000);
                }
                DataUpdateManager.getInstance().setPendingDownload(false);
                DataUpdateManager.getInstance().setCompletedAll(false);
                refreshUpdateButton();
                // The final flag value depends only on the network: offline sets completedAll to
                // true, which makes refreshWarningView show the no-internet text.
                if (!MtrUtils.isNetworkAvailable(MTRAutoDownloadDataSettingActivity.this)) {
                    DataUpdateManager.getInstance().setCompletedAll(true);
                } else {
                    DataUpdateManager.getInstance().setCompletedAll(false);
                }
                refreshWarningView();
                updateLastUpdateText();
            }
        }

        // Hides the overlay and runs initView again, so the button, warning and last update time
        // are read fresh.
        private void resetViewsAfterDelay() {
            blockButton.setVisibility(View.GONE);
            autoDownloadView.setVisibility(View.GONE);
            reloadView();
        }
    };

    /**
     * While the update overlay is visible, back presses are consumed and do nothing, so an update
     * cannot be left by going back; otherwise the scrim controller is dismissed with a null
     * argument.
     */
    @Override
    protected boolean handleBackPressed() {
        if (autoDownloadView != null && autoDownloadView.getVisibility() == View.VISIBLE) {
            return true;
        }
        overlayController.dismiss(null);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserTracker.getInstance().logEvent("Data Update page", null);
        initView();
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    /**
     * Shaped as a dialog dismiss listener so showServerError can pass it; the dialog argument is
     * ignored.
     */
    private void finishActivity(DialogInterface dialogInterface) {
        finish();
    }

    /**
     * Runs from onCreate and again from reloadView; each run sets the content view again,
     * refetches every view and adds new observers for member settings and mobile config.
     */
    private void initView() {
        if (AuthSession.getInstance().isLoggedIn()) {
            // For a logged-in user, a member settings error opens a server error dialog that
            // closes the screen when dismissed.
            CrmApi.getInstance().getMemberSetting().observe(this, resource -> showServerError((Resource2) resource));
        }
        // Hides the cancel button again until a new 5 second delay has passed.
        updateDelayPassed = false;
        setContentView(R.layout.activity_setting_auto_download_data);
        initScrimController();

        savedAutoDownload = getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE).getBoolean("AutoDownload", true);
        autoDownloadSwitch = (CustomToggleButtonV2) findViewById(R.id.switchBtnLocation);
        autoDownloadSwitch.initViews(this);
        autoDownloadSwitch.setChecked(savedAutoDownload);
        autoDownloadSwitch.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the opposite of the current one, and it is saved at once, so
                // there is no separate confirm step.
                autoDownloadToggled = !autoDownloadSwitch.getCurrectState();
                autoDownloadSwitch.setChecked(autoDownloadToggled);
                settingChanged = true;
                saveAutoDownloadPref();
                announceSwitchState();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Sets the spoken description for the starting switch state.
        announceSwitchState();

        // refresh_btn button
        View titleRefreshButton = (TextView) findViewById(R.id.refresh_btn);
        if (titleRefreshButton != null) {
            titleRefreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshButtonClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        // updateAvailBtn button for checking update
        updateButton = findViewById(R.id.updateAvailBtn);
        updateText = (TextView) findViewById(R.id.updateTv);
        updateIcon = (ImageView) findViewById(R.id.updateIconV);
        refreshUpdateButton();

        // warningView
        warningText = (TextView) findViewById(R.id.tv_warningTxt);
        warningView = findViewById(R.id.rl_warningView);
        //updating data
        autoDownloadView = (RelativeLayout) findViewById(R.id.autoDownload_View);
        blockButton = (Button) findViewById(R.id.btn_block);

        // The update overlay and block button start hidden and only appear in startManualUpdate.
        if (autoDownloadView != null) {
            blockButton.setVisibility(View.GONE);
            autoDownloadView.setVisibility(View.GONE);

            cancelButton = (TextView) autoDownloadView.findViewById(R.id.btn_cancel);
        }
        if (cancelButton != null) {
            // Invisible rather than gone, so the layout keeps its space until the 5 second
            // runnable shows it.
            cancelButton.setVisibility(View.INVISIBLE);
            String cancelBtnLabel = AppContextWrapper.getStringFromApp(mContext, R.string.AU_onDownloadCancel_talkback);
            String btnString = AppContextWrapper.getStringFromApp(mContext, R.string.talkback_btn);
            // Joins the cancel label and the button word into one spoken description.
            String cancelBtnLabelFull = cancelBtnLabel + btnString;
            AccessibilityUtils.setContentDescription(cancelButton, cancelBtnLabelFull, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling resets the manager, hides the overlay and rebuilds the screen;
                    // the tolerant helper unregisters the receiver because it may already be
                    // unregistered.
                    DataUpdateManager.getInstance().reset();
                    if (autoDownloadView != null) {
                        blockButton.setVisibility(View.GONE);
                        autoDownloadView.setVisibility(View.GONE);
                        reloadView();
                    }
                    refreshUpdateButton();
                    refreshWarningView();
                    unregisterDataUpdateReceiver();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        progressBar = (ProgressBar) autoDownloadView.findViewById(R.id.progress_dialog);
        if (progressBar != null) {
            // A range of 0 to 100 matches the percentage extra read in handleUpdateProgress.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            AccessibilityUtils.setupProgressAccessibility(progressBar);
        }
        lastUpdateText = (TextView) findViewById(R.id.tv_auto_download_lastUpdateTime);
        updateLastUpdateText();

        AccessibilityUtils.setContentDescription(findViewById(R.id.tv_title), getString(R.string.Label_Data_Update),
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityFlag(blockButton, true);
        AccessibilityUtils.setAccessibilityFlagById(R.id.btn_block, true, mContext);

        // Marks completedAll as true when offline, which is the condition refreshWarningView uses
        // to pick the no-internet message.
        if (!MtrUtils.isNetworkAvailable(this)) {
            DataUpdateManager.getInstance().setCompletedAll(true);
        } else {
            DataUpdateManager.getInstance().setCompletedAll(false);
        }
        refreshWarningView();
        fetchMobileConfig();
    }

    /**
     * Forces a mobile config refresh; each value the observable emits starts an app update check
     * through onMobileConfigChanged.
     */
    private void fetchMobileConfig() {
        LSMobileConfigManager.getInstance().updateMobileConfig(true);
        LSMobileConfigManager.getInstance().mobileConfigObservable.observe(this, resource -> onMobileConfigChanged((Resource2) resource));
    }

    private void onMobileConfigChanged(Resource2 resource) {
        // This is the app.config DataUpdateManager, not the imported dataupdate one that runs data
        // downloads.
        app.config.DataUpdateManager.getInstance().checkAppUpdate(this, AppConfig.versionCheckUrl, this, false);
    }

    private void showLoadingView() {
        AccessibilityUtils.setAccessibilityStateById(R.id.ll_view, true, mContext);
    }

    private void reloadView() {
        initView();
    }

    /**
     * The scrim is shown and insets are applied as soon as the layout is set.
     */
    private void initScrimController() {
        View scrimContainer = findViewById(R.id.scrim);
        View containerContent = findViewById(R.id.rootLayout);
        overlayController = new ActivityScrimController(this, scrimContainer, containerContent);
        overlayController.show();
        overlayController.applyInsets();
    }

    private void onRefreshResult(Resource2 resource) {
        app.config.DataUpdateManager.getInstance().checkAppUpdate(this, AppConfig.versionCheckUrl, this, false);
    }

    /**
     * Starts an update only when data is outdated and the network is up; offline it only refreshes
     * the warning, and when everything is already updated and online it does nothing.
     */
    private void startManualUpdate() {
        boolean networkAvailable = MtrUtils.isNetworkAvailable(this);
        if (!DataUpdateManager.getInstance().isAllDataUpdated() && networkAvailable) {
            AppLogger.logError("AutoDownloadActivity", "====manualUpdateDatabase===");
            AppLogger.logDebug("AutoDownloadActivity", "Database Will Update");
            if (autoDownloadView != null) {
                blockButton.setVisibility(View.VISIBLE);
                autoDownloadView.setVisibility(View.VISIBLE);
                autoDownloadView.bringToFront();
                showLoadingView();
            }
            // The receiver is registered before startUpdate so the first progress broadcast is not
            // missed; on newer platforms it is registered as not exported.
            if (dataUpdateReceiver != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(DataUpdateActions.completedAction);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    registerReceiver(dataUpdateReceiver, filter, RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(dataUpdateReceiver, filter);
                }
            }

            DataUpdateManager.getInstance().startUpdate(this);
            DataUpdateManager.getInstance().setPendingDownload(false);
            DataUpdateManager.getInstance().setCompletedAll(false);
        } else if (!networkAvailable) {
            DataUpdateManager.getInstance().setCompletedAll(true);
            refreshWarningView();
        }
    }

    /**
     * Does the same config refresh as fetchMobileConfig, with an observer that calls
     * onRefreshResult, and redraws the update button.
     */
    public void onRefreshButtonClick(View view) {
        LSMobileConfigManager.getInstance().updateMobileConfig(true);
        LSMobileConfigManager.getInstance().mobileConfigObservable.observe(this, resource -> onRefreshResult((Resource2) resource));
        refreshUpdateButton();
    }

    // Returns true once the update has finished (or reported no progress) and the receiver was unregistered
    private boolean handleUpdateProgress(Intent intent) {
        // Example: a broadcast with percentage 40 sets the bar to 40 and returns false; one with
        // the completion flag, or with no percentage so the default -1 is read, fills the bar to
        // 100, unregisters and returns true.
        boolean isComplete = intent.getBooleanExtra("DATA_UPDATE_IS_COMPLETED", false);
        if (isComplete) {
            unregisterReceiver(dataUpdateReceiver);
            if (progressBar != null) progressBar.setProgress(100);
            return true;
        } else {
            int percentage = intent.getIntExtra("DATA_UPDATE_PERCENTAGE", -1);
            if (percentage != -1) {
                if (progressBar != null) progressBar.setProgress(percentage);
            } else {
                if (progressBar != null) progressBar.setProgress(100);
                unregisterReceiver(dataUpdateReceiver);
                return true;
            }
        }
        return false;
    }

    /**
     * On a parse failure the exception is only logged and the label keeps its previous text,
     * because setText is skipped.
     */
    private void updateLastUpdateText() {
        try {
            Long latestUpdateTime = app.config.DataUpdateManager.getInstance().getLatestUpdateTime();
            String updateTimeString = "-";
            // Zero means no update time is stored, and the "-" placeholder is shown.
            // Otherwise the number is read as a 12-digit value: year, month, day, hour and minute.
            if (latestUpdateTime != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                // The stored number must have exactly the digits the pattern expects, since the
                // parser reads it as text.
                Date date = simpleDateFormat.parse(String.valueOf(latestUpdateTime));
                if (date != null) {
                    updateTimeString = DateFormatters.getDisplayDateFormat().format(date);
                }
            }
            if (lastUpdateText != null) {
                lastUpdateText.setText(String.format(getString(R.string.AU_dataDateInfo), updateTimeString));
            }
        } catch (ParseException e) {
            AppLogger.logException("AutoDownloadActivity", "Error: ", e);
        }
    }

    /**
     * Sets the spoken description from the switch's current state; it runs at build time and after
     * every toggle.
     */
    private void announceSwitchState() {
        if (autoDownloadSwitch.getCurrectState()) {
            AccessibilityUtils.setContentDescription(autoDownloadSwitch.getMainView(), getString(R.string.talkback_Traffic_News_Setting_On),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(autoDownloadSwitch.getMainView(), getString(R.string.talkback_Traffic_News_Setting_Off),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

    }

    /**
     * When all data is updated, the button is grey with a tick and "Updated" label and has no
     * click action; otherwise it is blue with a refresh icon, and a click starts a manual update.
     */
    private void refreshUpdateButton() {
        if (updateButton != null) {
            boolean serverUpdateAvailable = DataUpdateManager.getInstance().isAllDataUpdated();
            if (serverUpdateAvailable) {
                updateButton.setBackgroundResource(R.color.v3_color_E2E7EB);
                updateText.setText(getString(R.string.Button_Updated));
                updateText.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
                updateIcon.setImageResource(R.drawable.v3_icon_setting_tick);
                updateIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.v3_color_8C9FAD)));
                updateButton.setOnClickListener(null);
            } else {
                updateButton.setBackgroundResource(R.color.v3_color_2D70AD);
                updateText.setText(getString(R.string.Button_Update));
                updateText.setTextColor(getResources().getColor(R.color.white));
                updateIcon.setImageResource(R.drawable.v3_icon_homepage_refresh);
                updateIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                if (updateButton != null) {
                    updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppLogger.logDebug("AutoDownloadActivity", "Available data ready for update");
                            if (cancelButton != null) {
                                // Each click hides the cancel button and empties the bar before
                                // the update starts.
                                cancelButton.setVisibility(View.INVISIBLE);
                            }
                            if (progressBar != null) {
                                progressBar.setProgress(0);
                            }
                            startManualUpdate();

                            // A new handler is made on each click; after 5 seconds its runnable
                            // marks the delay as passed and shows the cancel button.
                            handler = new Handler();
                            pendingRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    updateDelayPassed = true;
                                    if (cancelButton != null) {
                                        cancelButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            };
                            handler.postDelayed(pendingRunnable, 5000);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }
            }
        }
    }

    /**
     * The banner is hidden only when all data is updated and the network is up. Its text is the
     * general download failure message when online with completedAll false, and the no-internet
     * message in every other case.
     */
    private void refreshWarningView() {
        if (warningView != null) {
            boolean isHidden = DataUpdateManager.getInstance().isAllDataUpdated() && MtrUtils.isNetworkAvailable(this);
            warningView.setVisibility(!isHidden ? View.VISIBLE : View.GONE);
        }
        if (warningText != null) {
            AccessibilityUtils.setAccessibilityFlag(findViewById(R.id.rl_warningView), true);
            if (!DataUpdateManager.getInstance().isCompletedAll() && MtrUtils.isNetworkAvailable(this)) {
                warningText.setText(R.string.AU_onDownloadFail);
            } else {
                warningText.setText(R.string.AU_onDownloadFail_InternetNotConnected);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removing the runnable stops the cancel button from appearing after the screen stops; if that
     * happens within 5 seconds, updateDelayPassed stays false.
     */
    @Override
    protected void onStop() {
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        handler = null;
        pendingRunnable = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver may never have been registered, so the tolerant helper is used.
        unregisterDataUpdateReceiver();
        super.onDestroy();
    }

    private void unregisterDataUpdateReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that case is ignored here.
            unregisterReceiver(dataUpdateReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver is not registered.
        }
    }

    /**
     * The bar restarts at 0 and is filled again by the next progress broadcast; the cancel button
     * stays hidden unless its delay has passed, and the button state is read again.
     */
    @Override
    protected void onResume() {
        if (cancelButton != null) {
            if (!updateDelayPassed) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        refreshUpdateButton();
        super.onResume();
    }

    @Override
    public void onNetworkConnectivityChanged(NetworkConnectionStateReceiver.NetworkState networkState) {
        // Uses the same offline marker as initView: no connection sets completedAll to true, any
        // other state sets it to false.
        if (networkState == NetworkConnectionStateReceiver.NetworkState.NO_NETWORK_CONNECTION) {
            DataUpdateManager.getInstance().setCompletedAll(true);
        } else {
            DataUpdateManager.getInstance().setCompletedAll(false);
        }
        refreshWarningView();
        super.onNetworkConnectivityChanged(networkState);
    }

    /**
     * Redraws the button only when the check reports updated as true, then passes the result to
     * the superclass.
     */
    @Override
    public void onUpdateCheckFinished(boolean updated) {
        if (updated) {
            refreshUpdateButton();
        }
        super.onUpdateCheckFinished(updated);
    }

    /**
     * Writes to the same file and key that initView reads; commit writes synchronously before
     * returning.
     */
    private void saveAutoDownloadPref() {
        SharedPreferences share = getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();

        edit.putBoolean("AutoDownload", autoDownloadToggled);
        edit.commit();
    }

    /**
     * A null resource or any status other than ERROR is ignored; an error shows the generic server
     * error message, and dismissing the dialog finishes the activity.
     */
    private void showServerError(Resource2 resource) {
        if (resource == null) {
            return;
        }

        if (resource.status == Resource.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, Resource.error(new RuntimeException(getString(R.string.traffic_new_msg_serverErr))), this::finishActivity);
        }
    }
}
