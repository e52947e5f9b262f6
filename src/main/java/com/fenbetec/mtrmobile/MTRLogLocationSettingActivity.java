/*
 * Lets the user turn location logging on or off, save the choice and see whether it has reached
 * the location service. Tapping the toggle changes only pendingEnabled and changePending. Save
 * writes the flag to the "LogLocation" preferences, passes it to AnalyticsManager and subscribes
 * through LocationSubscriber while a loading view is shown. The success and error callbacks update
 * the sync state in UserSettingManager and dismiss the loading view through loadingHandler. That
 * sync state drives the pending bar and the last-sync text, which are also refreshed when
 * baseActivity reports a resent location signal. A back press with an unsaved change asks for
 * confirmation before leaving.
 */
package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.ListNewlineTagHandler;
import app.settings.UserSettingManager;
import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.CustomToggleButtonV2;
import utilV2.DialogChoiceListener;

public class MTRLogLocationSettingActivity extends baseActivity implements baseActivity.LocationSignalResendListener {
    
    /**
     * True from a toggle tap until Save or a sync callback clears it; it enables the Save button
     * and triggers the discard dialog on back.
     */
    boolean changePending = false;
    Button saveButton;
    CustomToggleButtonV2 locationToggle;
    /**
     * The value last stored in preferences, loaded in onCreate and updated on Save.
     */
    boolean savedEnabled;
    /**
     * The toggle state picked but not yet saved; it stays false until the first tap.
     */
    boolean pendingEnabled;
    private LinearLayout pendingBar;
    private TextView lastSyncView;

    /**
     * Created on the main thread, so any message it receives re-evaluates the pending bar there.
     */
    final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshPendingBar();
        }
    };

    /**
     * Callbacks post an empty message here so dismissLoading runs on the main thread.
     */
    Handler loadingHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //Hide loading page
            dismissLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_log_locat);

        saveButton = (Button) findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared at once so that a back press during the request closes the page without
                // the discard dialog.
                changePending = false;
                // after the position is changed
                if (pendingEnabled != savedEnabled) {
                    SharedPreferences sharedPref = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("canLogLocation", pendingEnabled);
                    // commit() writes synchronously, so the new value is stored before the
                    // subscription starts.
                    editor.commit();
                    // The assignment updates savedEnabled first, and that new value is what
                    // AnalyticsManager receives.
                    AnalyticsManager.setEnableLocationPrivacy(savedEnabled = pendingEnabled);

                    LocationSubscriber.getInstance().subscribe(MTRLogLocationSettingActivity.this, pendingEnabled, new LocationSubscriber.LocationCallback2<LocationServiceResponse>() {
                        @Override
                        public void onSuccess(String postData, LocationServiceResponse response) {
                            AppLogger.logError("LogLocationActivity", "registerLocationService - onSuccess: " + postData + " | " + response.getMessage());
                            // The sync flag and time are set before the refreshes below, so the
                            // bar hides and the text shows the new time.
                            UserSettingManager.getInstance().setLocationServiceSync(true);
                            UserSettingManager.getInstance().updateLocationSyncTime();
                            refreshPendingBar();
                            refreshLastSyncText();

                            changePending = false;
                            refreshSaveButton();

                            loadingHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onError(String postData, String errorMsg) {
                            AppLogger.logError("LogLocationActivity", "registerLocationService - onError: " + postData + " | " + errorMsg);
                            // Marking the sync as failed makes refreshPendingBar show the pending
                            // bar.
                            UserSettingManager.getInstance().setLocationServiceSync(false);

                            refreshPendingBar();
                            changePending = false;
                            refreshSaveButton();

                            loadingHandler.sendEmptyMessage(0);
                        }
                    });

                    //Show loading page
                    showLoading(getString(R.string.Loading));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        SharedPreferences sharedPref = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        // Defaults to off when nothing has been saved yet.
        savedEnabled = sharedPref.getBoolean("canLogLocation", false);
        locationToggle = (CustomToggleButtonV2) findViewById(R.id.switchBtnLocation);
        locationToggle.initViews(this);
        locationToggle.setChecked(savedEnabled);
        locationToggle.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of the current one and is applied with setChecked;
                // the saved value is untouched until Save.
                pendingEnabled = !locationToggle.getCurrectState();
                locationToggle.setChecked(pendingEnabled);
                changePending = true;
                // Runs after setChecked, so the spoken label matches the new state.
                announceToggleState();
                refreshSaveButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        announceToggleState();
        refreshSaveButton();
        //location remark info
        String tag_list = getString(R.string.Label_locat_info_remark_title)+ "<li>" + getString(R.string.Label_locat_info_remark_1) + "</li><li>" + getString(R.string.Label_locat_info_remark_2) +"</li>" + "<li>" + getString(R.string.Label_locat_info_remark_3) + "</li>";

        // remark
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView tvr = findViewById(R.id.tv_remark);
            // On API 24 and above, compact mode is used with ListNewlineTagHandler for the <li>
            // items; older versions use the three-argument overload with the same handler.
            tvr.setText(Html.fromHtml(tag_list,Html.FROM_HTML_MODE_COMPACT, null, new ListNewlineTagHandler()));
        }else{
            TextView tvr = findViewById(R.id.tv_remark);
            tvr.setText(Html.fromHtml(tag_list, null, new ListNewlineTagHandler()));
        }

        View tvTitle = findViewById(R.id.tv_title);
        AccessibilityUtils.setAccessibilityText(tvTitle,getString(R.string.talkback_Location_title), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        pendingBar = findViewById(R.id.pendingBar);
        // Hidden first; refreshPendingBar shows it only if the last sync was not recorded as
        // successful.
        pendingBar.setVisibility(View.GONE);
        refreshPendingBar();

        lastSyncView = findViewById(R.id.tv_Last_syn);
        refreshLastSyncText();

        // Registers this page so baseActivity calls onLocationSignalResend.
        registerLocationServiceSignalResendListener(this);
    }

    private void refreshPendingBar() {
        if(!UserSettingManager.getInstance().isLocationServiceSync()){
            pendingBar.setVisibility(View.VISIBLE);
        } else {
            pendingBar.setVisibility(View.GONE);
        }
    }

    private void refreshSaveButton(){
        if (changePending) {
            saveButton.setEnabled(true);
            // 255 is fully opaque; the disabled state uses 120, about 47% opacity.
            saveButton.getBackground().setAlpha(255);
        } else {
            saveButton.setEnabled(false);
            saveButton.getBackground().setAlpha(120);
        }
    }

    private void announceToggleState(){
        if (locationToggle.getCurrectState()) {
            AccessibilityUtils.setAccessibilityText(locationToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_On), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        } else {
            AccessibilityUtils.setAccessibilityText(locationToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_Off), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
    }

    private void announceLastSync(String lastSyncTime) {
        if (lastSyncTime == null) {
            return;
        }
        // Splits on whitespace, hyphens and colons; a "YYYY-MM-DD HH:mm" value gives five numeric
        // parts.
        String[] syncTime = lastSyncTime.split("[\\s-:]");
        String strSyncTime = "";

        // Any other part count, such as six when seconds are present, leaves the string empty and
        // nothing is announced. Each part must be numeric, or Integer.valueOf throws
        // NumberFormatException. The last argument is true when the language is not English.
        if (syncTime.length == 5) {
            strSyncTime = AccessibilityUtils.formatSpokenDateTime(Integer.valueOf(syncTime[0]), Integer.valueOf(syncTime[1]),
                    Integer.valueOf(syncTime[2]), Integer.valueOf(syncTime[3]), Integer.valueOf(syncTime[4]), !MtrUtils.isEnglish());
        }
        if (!strSyncTime.isEmpty()) {
            String announcement = String.format(getString(R.string.talkback_last_sync_time), strSyncTime);
            AccessibilityUtils.setAccessibilityText(lastSyncView, announcement, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    private void confirmDiscard(){
        AppUtils.showChoiceDialog(this,getString(R.string.PS_Save_Title), getString(R.string.PS_Save_Msg), getString(R.string.PS_Save_Cancel_Btn), getString(R.string.PS_Save_Continue_Btn), new DialogChoiceListener() {
            @Override
            public void onChoice(int idx) {
                // Index 0 leaves the page and drops the unsaved toggle; any other index keeps the
                // user here.
                if (idx == 0) {
                    AppLogger.logErrorMessage("LogLocationActivity", "dialog press " + idx + " continue");
                    finish();
                    overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
                } else {
                    AppLogger.logErrorMessage("LogLocationActivity", "dialog press " + idx + " cancel");
                }
            }

            @Override
            public void onError() {
                AppLogger.logError("LogLocationActivity", "dialog error ");
            }
        });
    }

    @Override
    protected boolean handleBackPressed() {
        // Returns true on both paths, so the press counts as handled by this page.
        if (changePending) {
            confirmDiscard();
        } else {
            finish();
            overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
        }
        return true;
    }


    public void refreshLastSyncText(){
        String lastSyncTime = UserSettingManager.getInstance().getLocationSyncTime();

        // Null or empty shows "-". announceLastSync still gets the raw value: it returns early on
        // null, and an empty string splits into one part, so nothing is spoken.
        if(lastSyncTime!=null && !lastSyncTime.isEmpty()){
            lastSyncView.setText(String.format(getString(R.string.PS_Last_synchronization), lastSyncTime));
        } else {
            lastSyncView.setText(String.format(getString(R.string.PS_Last_synchronization), "-"));
        }
        announceLastSync(lastSyncTime);
    }


    @Override
    public void onLocationSignalResend(boolean isSuccess) {
        // Handles success and failure the same way: refresh the sync display, clear the pending
        // change and dismiss any loading view.
        refreshPendingBar();
        refreshLastSyncText();
        refreshLastSyncText();
        changePending = false;
        refreshSaveButton();

        loadingHandler.sendEmptyMessage(0);
    }

    @Override
    public void onNetworkConnectivityChanged(NetworkConnectionStateReceiver.NetworkState networkState) {
        super.onNetworkConnectivityChanged(networkState);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
