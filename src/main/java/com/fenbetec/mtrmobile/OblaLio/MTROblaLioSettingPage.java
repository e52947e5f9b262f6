/*
 * Runs the notification settings screen, where the user picks traffic-news lines, the
 * direct-marketing email and push opt-ins, and which saved trips (PTN entries) receive alerts.
 * Values first load from local preferences; when logged in, they are then replaced by the member
 * settings the CRM server returns. A save goes through several steps in order: onSaveClicked
 * checks notification permission, stores each trip cell's receive state and asks MTRAPI whether
 * trips need updating. UpdateCallback then calls submitSettings, which goes through the CRM update
 * (logged in only), savePreferencesAndPush, registerPush, registerLocation and the push registrar,
 * and ends in finishAfterSave. The flag updateInProgress blocks a second save while one is
 * running, and hasUnsavedChanges decides whether leaving asks for confirmation.
 */
package com.fenbetec.mtrmobile.OblaLio;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvent;
import app.events.LifestyleRequestBeta;
import app.ptn.PtnStorage;
import app.push.PushManager;
import app.settings.UserSettingManager;

import com.cp.mtrapi.MTRAPI;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.ptn.view.ui.AddPTNActivity;
import com.fenbetec.mtrmobile.ptn.view.ui.PtnCellView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ui.dialog.CommonDialog;

import newstopic.NewsTopicAdapter;
import app.oblalio.ui.OblaLioLinePrefs;

import utilV2.AccessibilityUtils;
import utilV2.AnimationListView;
import utilV2.AppLogger;
import utilV2.CustomToggleButtonV2;
import utilV2.ListViewHeightUtils;
import utilV2.PreferenceStore;

public class MTROblaLioSettingPage extends baseActivity implements baseActivity.MktPushResendListener {
  /**
   * onCreate always sets Save; with Next, back press is passed to onKeyDown instead of showing the
   * leave-confirmation dialog.
   */
  public static enum SaveMode {Save, Next}

  private static final String TAG = "OblaLioSettingPage";

  /**
   * Set by the toggles, line selection and trip edits, cleared only in savePreferences, and read
   * by confirmLeave to decide whether to warn before leaving.
   */
  private boolean hasUnsavedChanges = false;
  private boolean syncPending = false;
  private boolean restoreDone = false;
  /**
   * In-memory opt-in values that a save sends to the server and writes locally; they are seeded
   * from local storage and may be overwritten by the server response.
   */
  private boolean emailOptin = false;
  private boolean pushOptin = false;
  /**
   * No control on this screen changes it; it comes from the "LogLocation" preferences or the
   * server and is passed through to the CRM update and the location subscription.
   */
  private boolean locationOptin = false;
  private SaveMode saveMode = SaveMode.Save;
  /**
   * Despite the name, this tracks whether the line list (lineListView) is expanded; loadSettings
   * and onTitleClicked change it, with the arrow rotation kept in step.
   */
  private boolean ptnListExpanded = false;
  /**
   * Stays true from the moment a save starts until UpdateCallback clears it, so repeated taps on
   * Save start only one update.
   */
  private boolean updateInProgress = false;
  /**
   * When true, the next onResume expands the trip list after reloadPtnList has filled it; set at
   * bind time and after a trip was added or changed.
   */
  private boolean refreshPtnOnResume = false;

  /**
   * Observes the CRM update LiveData and passes each result to handleSyncResult.
   */
  public LifestyleRequestBeta requestHelper = new LifestyleRequestBeta();

  private TextView notificationLineText;
  private TextView directMarketingText;
  private TextView addPtnButton;
  private LinearLayout ptnList;
  private ImageView arrowIcon;

  private CustomToggleButtonV2 emailToggle;
  private CustomToggleButtonV2 pushToggle;
  private View directMarketingEmailRow;

  private LinearLayout pendingBar;
  private TextView lastSyncText;

  private AnimationListView lineListView;
  private NewsTopicAdapter lineAdapter;
  /**
   * Raw list of the PtnCellView rows that are currently shown; reloadPtnList replaces it, and
   * saving and edit checks walk through it.
   */
  private List ptnItems;
  private ScrollView mainScrollView;

  private TextView saveButton;

  private View titleContainer;
  private View notifyPermissionHint;

  private View ptnSectionContainer;
  private View ptnArrow;
  private PreferenceStore preferences;

  // Permission request codes
  private static final int REQUEST_PUSH_ON           = 1001;
  /**
   * These codes are used both for runtime permission requests and in onActivityResult, and each
   * one stands for an action to repeat once permission is granted.
   */
  private static final int REQUEST_PUSH_OFF           = 1002;
  private static final int REQUEST_ADD_PTN         = 1003;
  private static final int REQUEST_SAVE               = 1004;

  /**
   * -1 means no line was tapped yet; otherwise it holds the last tapped row so that selectLine can
   * be repeated after a permission grant.
   */
  private int selectedLineIndex = -1;

  /**
   * Created while the activity is constructed, so it posts to the main looper.
   */
  final Handler mainHandler = new Handler();
  /**
   * Filled from the launching intent's serializable extra, if one is present and has the right
   * type.
   */
  private PushManager.PushCallback mktPushListener;

  /**
   * Posted rather than run directly in onResume, so the pending bar refresh runs after the current
   * main-thread work.
   */
  Runnable resumeTask = this::updatePendingBar;

  private void openAddPtn() {

    // With no quota left, the user gets an over-limit dialog and the add screen is not opened.
    if (PtnStorage.hasQuotaLeft(this)) {

        UserTracker.getInstance().logEvent("PTN > Add", null);

        // Hockey app logging for PTN
        HashMap properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "Add");
        properties.put("source", "NotificationSetting");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);

      Intent intent = new Intent(this, AddPTNActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // 50006 is matched in onActivityResult, which uses the result code to decide on a toast and
      // a trip list refresh.
      startActivityForResult(intent, 50006);
    } else {
      CommonDialog.Builder alert = new CommonDialog.Builder(this);
      alert.setTitle(getString(R.string.ptn_setting_add_error_msg_over_limit));
      alert.setConfirmText(getString(R.string.Button_OK));
      alert.build().show();
    }
  }

  /**
   * With unsaved changes, only the Leave button finishes the page; Stay just dismisses the dialog.
   * Without changes, the page finishes at once with the same slide-out animation.
   */
  private void confirmLeave() {
      if (hasUnsavedChanges) {
          CommonDialog.Builder confirm = new CommonDialog.Builder(this);
          confirm.setTitle(getString(R.string.PS_Save_Title));
          confirm.setMessage(getString(R.string.PS_Save_Msg));
          confirm.setConfirmText(getString(R.string.v3_button_leave));
          confirm.setCancelText(getString(R.string.v3_button_stay));
          confirm.setOnActionListener((dialog, action) -> {
              dialog.dismiss();
              if (action == CommonDialog.ButtonAction.Confirm) {
                  finish();
                  // overridePendingTransition has to follow finish() so that the custom exit
                  // animation replaces the default one.
                  overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
              }
          });
          confirm.build().show();
      } else {
          finish();
          overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
      }
  }

  /**
   * The order is: last-sync label, line adapter, line list expansion, the two toggles from
   * PreferenceStore, the location flag, and last the server request, whose result may overwrite
   * all of these.
   */
  private void loadSettings() {
      String syncTime = OblaLioLinePrefs.getLastSyncText(mContext);
      // If the stored sync text is empty, the label keeps the text from the layout.
      if (!syncTime.isEmpty()) {
          lastSyncText.setText(syncTime);
      }

      lineAdapter = new NewsTopicAdapter(this);
      lineListView.setAdapter(lineAdapter);
      // Runs after setAdapter because the height depends on the rows of the new adapter.
      ListViewHeightUtils.setListViewHeight(lineListView);

      // The line list opens expanded when any topic is already selected; otherwise it stays hidden
      // as bindViews left it.
      if (lineAdapter.hasSelectedTopic()) {
          ptnListExpanded = true;
          lineListView.setVisibility(View.VISIBLE);
          arrowIcon.setRotation(-90f);
      }

      emailOptin = preferences.getBool("DIRECT_MARKET_EMAIL");
      // initViews is called on each toggle before setChecked.
      emailToggle.initViews(this);
      emailToggle.setChecked(emailOptin);

      pushOptin = preferences.getBool("DIRECT_MARKET_PUSH");
      pushToggle.initViews(this);
      pushToggle.setChecked(pushOptin);

      SharedPreferences prefs = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
      // The current field value is the default, so on first load a missing key gives false.
      locationOptin = prefs.getBoolean("canLogLocation", locationOptin);

      // Called last so that the server values replace the local ones once they arrive.
      observeMemberSettings();
  }

    private void bindViews() {
        // Has to be created first, because loadSettings and the save path read and write through
        // it.
        preferences = new PreferenceStore(this, PreferenceStore.DEFAULT_PREFS_NAME);

        mainScrollView = (ScrollView) findViewById(R.id.scrollViewMain);
        layoutListener = this::scrollToTopWhenLaidOut;
        // The layout listener scrolls to the top after layout, and scrollToTop removes it again,
        // so it takes effect once.
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        saveButton = findViewById(R.id.saveBtn);
        saveButton.setVisibility(View.VISIBLE);

        emailToggle = findViewById(R.id.switchBtnEmail);
        pushToggle = findViewById(R.id.switchBtnPush);

        directMarketingEmailRow = findViewById(R.id.rt_direct_marketing_email);

        pendingBar = findViewById(R.id.pendingBar);
        pendingBar.setVisibility(View.GONE);

        lastSyncText = findViewById(R.id.tv_Last_syn);

        lineListView = findViewById(R.id.ListViewLine);
        lineListView.setVisibility(View.GONE);

        notificationLineText = findViewById(R.id.tv_notification_line);
        // A null listener leaves these labels without any click action.
        notificationLineText.setOnClickListener(null);

        directMarketingText = findViewById(R.id.tv_diect_marketing);
        directMarketingText.setOnClickListener(null);

        addPtnButton = findViewById(R.id.btn_AddPTN);
        addPtnButton.setOnClickListener(view -> onAddPtnClicked(view));

        ptnList = findViewById(R.id.ll_PTN_List);

        arrowIcon = findViewById(R.id.iv_traffic_news_arrow);

        titleContainer = findViewById(R.id.oblaLioTitleContainer);
        titleContainer.setOnClickListener(view -> onTitleClicked(view));

        notifyPermissionHint = findViewById(R.id.notifyPermissionHint);
        notifyPermissionHint.setVisibility(View.GONE);

        ptnSectionContainer = findViewById(R.id.ptnSectionContainer);
        // The tap toggles the trip list based on its current visibility and not on a stored flag.
        ptnSectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPtnList(MTROblaLioSettingPage.this).getVisibility() == View.VISIBLE) {
                    setPtnExpanded(MTROblaLioSettingPage.this, false);
                } else {
                    setPtnExpanded(MTROblaLioSettingPage.this, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ptnArrow = findViewById(R.id.ptnArrowV);

        // The trip list is still empty here, so applyPtnListVisibility(true) hides both the list
        // and the arrow; the flag makes onResume expand it once reloadPtnList has added rows.
        refreshPtnOnResume = true;
        applyPtnListVisibility(true);
    }

    private void observeMemberSettings() {
        // Guests skip the server request entirely and keep the locally stored values.
        if (AuthSession.getInstance().isLoggedIn()) {
            CrmApi.getInstance().getMemberSetting().observe(this, result -> handleMemberSettingResult((Resource2<LSCRMResponse<LSCRMMemberSettingResponse>>) result));
        }
    }

    private boolean hasNotificationPermission() {
        // From API 33 (TIRAMISU) the runtime POST_NOTIFICATIONS permission is checked; on older
        // versions the app-wide notification switch is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED;
        } else {
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            return notificationManager.areNotificationsEnabled();
        }
    }

  /**
   * Static bridges that the anonymous click listener in bindViews uses to reach the activity's
   * members.
   */
  static void setPtnExpanded(MTROblaLioSettingPage activity, boolean expanded) {
    activity.applyPtnListVisibility(expanded);
  }

  static LinearLayout getPtnList(MTROblaLioSettingPage activity) {
    return activity.ptnList;
  }

  /**
   * The order matters: bindViews must come before loadSettings, which reads the views, and
   * setUpListeners comes after loadSettings so that setting initial toggle states triggers no
   * handlers.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.traffic_news_setting);
    UserTracker.getInstance().logEvent("Notification Page", null);

    final Intent intent = getIntent();
    saveMode = SaveMode.Save;

    // Registers this page so that a marketing push resend calls onMktPushResend.
    registerMCPushResendListener(this);

    // mktPushListener
    try {
      Serializable objListener = intent.getSerializableExtra("KEY_RECEIVE_MKT_PUSH_RESP_LISTENER");
      // If the extra has the wrong type, the ClassCastException is logged and mktPushListener
      // stays null.
      if (objListener != null) {
        this.mktPushListener = (PushManager.PushCallback) objListener;
      }
    } catch (ClassCastException e) {
      AppLogger.logException(TAG, "Error:", e);
    }

    // Find views to hold UI elements
    bindViews();

    // Load settings and populate views
    loadSettings();

    // Set up listeners (e.g. click events)
    setUpListeners();

    // Format ContentDescription text for TalkBack
    setUpContentDescription();

    // Scroll to the PTN list when requested by the caller
    if (intent != null && intent.getBooleanExtra("gotoPTNTab", false)) {
      View targetView = MTROblaLioSettingPage.this.findViewById(R.id.tv_notification_line);
      if (targetView != null) {
        // The 200 ms delay lets layout finish first, so that getY returns the view's laid-out
        // position.
        mainScrollView.postDelayed(() -> scrollToView(targetView), 200);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the callback that registerLocation passes to the push registrar, so no result arrives
    // after the page is gone.
    PushNotificationRegistrar.getInstance().clearCallback();
  }

  // Request Permission result callback
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Each request code repeats the action that asked for permission once it is granted, and shows
    // the explanation dialog when it is denied. An empty grantResults, as with a cancelled
    // request, does nothing.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case REQUEST_PUSH_ON:
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            togglePushSwitch();
          } else
            showPermissionDialog(requestCode);
        }
        break;

      case REQUEST_PUSH_OFF:
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (selectedLineIndex != -1) {
              // Repeats the line tap that was stored before the permission request.
              selectLine(selectedLineIndex);
            }
          } else
            showPermissionDialog(requestCode);
        }
        break;

      case REQUEST_SAVE:
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // performClick runs onSaveClicked again, permission check included, and now that check
            // passes.
            saveButton.performClick();
          } else
            showPermissionDialog(requestCode);
        }
        break;

      case REQUEST_ADD_PTN:
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAddPtn();
          } else
            showPermissionDialog(requestCode);
        }
        break;

      default:
    }
  }

  /**
   * Runs on every return to the page, including after the add-trip screen, so trips, the pending
   * bar and the permission hint stay current.
   */
  @Override
  public void onResume() {
    // Starts push registration again if the registrar reports that it needs another call.
    if (PushNotificationRegistrar.shouldReCall()) {
      PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
    }

    mainHandler.post(resumeTask);

    // Reload PTN list
    reloadPtnList();

    // Open PTN sections after add PTN
    if (refreshPtnOnResume) {
      // Runs after reloadPtnList so that the child count reflects the new rows; the flag is then
      // cleared so that later resumes keep the user's collapsed or expanded choice.
      applyPtnListVisibility(true);
      refreshPtnOnResume = false;
    }

    // Check notification permissions each time setting page come to active
    ViewExtensions.setVisible(notifyPermissionHint, !hasNotificationPermission());

    super.onResume();
  }

    private void scrollToTop() {
        mainScrollView.smoothScrollTo(0, 0);
        // Removing the listener makes the scroll happen once; later layouts, such as expanding a
        // list, do not jump back to the top.
        mainScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * Stored in a field so that the same instance can be removed in scrollToTop.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void scrollToTopWhenLaidOut() {
        // Posting moves the scroll out of the layout callback and into the next main-thread turn.
        mainScrollView.post(this::scrollToTop);
    }

    private void onAddPtnClicked(View view) {
        openAddPtn();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTitleClicked(View view) {
        if (ptnListExpanded) {
            lineListView.setVisibility(View.GONE);
            ptnListExpanded = false;
            // Uses the same rotation convention as the trip arrow: -90 when expanded, 90 when
            // collapsed.
            arrowIcon.setRotation(90f);
        } else {
            lineListView.setVisibility(View.VISIBLE);
            ptnListExpanded = true;
            arrowIcon.setRotation(-90f);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onErrorDialogDismissed(DialogInterface dialog) {
        // Closes the page when loading the member settings failed and the error dialog is
        // dismissed.
        finish();
    }

    /**
     * Null results and statuses other than ERROR and SUCCESS are ignored.
     */
    private void handleMemberSettingResult(Resource2<LSCRMResponse<LSCRMMemberSettingResponse>> response) {
        if (response == null) return;

        // Without a network, a no-network dialog appears and the page stays open; otherwise a
        // server-error dialog appears, and dismissing it finishes the page.
        if (response.status == Resource2.Status.ERROR) {
            if (!MtrUtils.isNetworkAvailable(mContext)) {
                ApiErrorDialogs.showNoNetworkError(mContext);
            } else {
                ApiErrorDialogs.showErrorOnDismiss(this, Resource2.error(new RuntimeException(getString(R.string.traffic_new_msg_serverErr))), this::onErrorDialogDismissed);
            }
        }

        if (response.status == Resource2.Status.SUCCESS && response.data != null) {
            // email
            emailOptin = response.data.data.dmByEmailOptin;
            emailToggle.setChecked(emailOptin);
            // The server values are also written to local storage, so a later revertAndFinish or
            // loadSettings shows them.
            preferences.setBool("DIRECT_MARKET_EMAIL", emailOptin);

            // push
            pushOptin = response.data.data.dmByPushOptin;
            pushToggle.setChecked(pushOptin);
            preferences.setBool("DIRECT_MARKET_PUSH", pushOptin);

            // Runs again because setChecked changed the toggle states that the TalkBack
            // descriptions are built from.
            setUpContentDescription();

            // location
            locationOptin = response.data.data.locOptin;

            SharedPreferences prefs = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("canLogLocation", locationOptin).apply();
            edit.commit();
        }
    }

  private void scrollToView(View view) {
    // getY is relative to the parent, so this is the scroll offset only when the view sits
    // directly inside the scrolled content.
    int top = (int) view.getY();
    mainScrollView.scrollTo(0, top);
  }

  private void finishAfterSave() {
    // If anything is still unsynced, the pending bar stays visible and the page stays open with no
    // toast. For example, after a location error isLocationServiceSync is false, so
    // updatePendingBar returns true and the method returns here.
    boolean hasEdit = updatePendingBar();
    if (hasEdit) return;

    ToastUtils.showToast(this, getString(R.string.v3_setting_save_notify_toast));
    finish();
  }

  @Override
  protected boolean handleBackPressed() {
    if (saveMode == SaveMode.Next) {
        onKeyDown(0, null);
    } else {
        confirmLeave();
    }
    // Returning true marks the back press as handled in both modes.
    return true;
  }

  @Override
  public void onMktPushResend(boolean isSuccess) {
      updatePendingBar();
      setLastSyncText(true);
    mainScrollView.fullScroll(View.FOCUS_UP);
  }

  private static int compareByWeekday(PTNObject a, PTNObject b) {
      return PTNObject.checkWeekdayForSorting(a, b);
  }

  private void onPtnEdited() {
    // Stops at the first edited cell. This only ever sets the flag; an edit that is undone does
    // not clear it.
    for (PtnCellView item : (List<PtnCellView>) ptnItems) {
      if (item.ptnObject.checkEditedReceive()) {
        hasUnsavedChanges = true;
        break;
      }
    }
    onSettingChanged();
  }

    private void onEmailToggleClicked(View view) {
        // The toggle is flipped by hand, and emailOptin is then read back from the widget so the
        // two stay in step.
        emailToggle.setChecked(!emailToggle.getCurrectState());
        emailOptin = emailToggle.getCurrectState();
        hasUnsavedChanges = true;
        onSettingChanged();
        setUpContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPushToggleClicked(View view) {
        togglePushSwitch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLineItemClicked(AdapterView<?> adapterView, View view, int position, long l) {
        // The index is stored before selectLine so that a permission result can repeat the same
        // tap.
        selectedLineIndex = position;
        selectLine(position);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    private void onSaveClicked(View view) {
        // Permission is required only when the saved state would send notifications, that is, when
        // push is on or a line is selected; otherwise the save goes ahead without checking.
        if (pushToggle.getCurrectState() || lineAdapter.hasSelectedTopic()) {
            if (hasNotificationPermission()) {
                if (!updateInProgress) {
                    updateInProgress = true;
                    // Each cell's receive state is stored before the PTN update check, so that the
                    // check and any update use the new choices.
                    for (PtnCellView cellView : (List<PtnCellView>) ptnItems) {
                        cellView.saveReceiveState(this);
                    }
                    // UpdateCallback goes on to submitSettings and clears updateInProgress once
                    // MTRAPI reports back.
                    MTRAPI.getInstance().checkNeedTriggerUpdatePTN(true, new UpdateCallback(this));
                }
            } else {
                // REQUEST_SAVE makes the permission result press Save again.
                requestNotificationPermission(REQUEST_SAVE);
            }
        } else {
            if (!updateInProgress) {
                updateInProgress = true;
                for (PtnCellView ptnCellView : (List<PtnCellView>) ptnItems) {
                    ptnCellView.saveReceiveState(this);
                }
                MTRAPI.getInstance().checkNeedTriggerUpdatePTN(true, new UpdateCallback(this));
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only dismisses the dialog; Confirm and any other action end the same way.
     */
    private static void dismissAndConfirm(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
            // Nothing else to do on confirm
        }
    }

    /**
     * Runs when the CRM update fails: the fields and toggles return to the stored values, dropping
     * the unsaved edits, and then the page closes.
     */
    private void revertAndFinish(DialogInterface dialog) {
        emailOptin = preferences.getBool("DIRECT_MARKET_EMAIL");
        emailToggle.setChecked(emailOptin);

        pushOptin = preferences.getBool("DIRECT_MARKET_PUSH");
        pushToggle.setChecked(pushOptin);

        SharedPreferences prefs = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        locationOptin = prefs.getBoolean("canLogLocation", locationOptin);
        finish();
    }

    private void handleSyncResult(ErrorResource response) {
        // The network is checked before the status, so when offline the no-network dialog appears
        // whatever the response holds, and the save chain stops there.
        if (!MtrUtils.isNetworkAvailable(mContext)) {
            dismissLoading();
            ApiErrorDialogs.showNoNetworkError(mContext);
            return;
        }

        if (response.status == Resource2.Status.ERROR) {
            dismissLoading();
            ApiErrorDialogs.showErrorOnDismiss(this, Resource2.error(new RuntimeException(getString(R.string.traffic_new_msg_serverErr))),
                    this::revertAndFinish);
        } else if (response.status == Resource2.Status.SUCCESS) {
            savePreferencesAndPush();
        }
    }

    private void selectLine(int newPosition) {
        hasUnsavedChanges = true;
        onSettingChanged();

        // Row 0 is the "all" entry. Tapping it sets every row to its new state; tapping any other
        // row checks row 0 exactly when isAllSelected reports true.
        lineAdapter.toggleItem(newPosition);

        if (newPosition == 0) {
            OblaLioLinePrefs.LineItem selectedItem = lineAdapter.getItem(newPosition);
            lineAdapter.setAllSelected(selectedItem.isEnabled());
        } else {
            if (lineAdapter.isAllSelected()) {
                lineAdapter.setItemSelected(0, true);
            } else {
                lineAdapter.setItemSelected(0, false);
            }
        }
    }

    private void runSaveOnBackground() {
       // finishAfterSave is queued through MainThread.post rather than called directly, because it
       // is reached from network callbacks and touches views and finishes the activity.
       MainThread.Companion.post(this::finishAfterSave);
    }

    /**
     * Static bridge that the anonymous push and location callbacks use to end the save.
     */
    static void showSaveResultAndFinish(MTROblaLioSettingPage activity) {
      activity.runSaveOnBackground();
    }

    private void savePreferencesAndPush() {
        // Local storage is written before push registration, so the choices are kept even if
        // registration fails.
        savePreferences();
        registerPush(new PushManager.PushCallback() {
            @Override
            public void onSuccess(String requestId, Object response) {
                handleSuccess(requestId, (MCBasePushResponse) response);
            }

            public void handleSuccess(String requestId, MCBasePushResponse response) {
                // A push success continues the chain with location registration, while a push
                // error ends the save at once.
                registerLocation();
            }

            @Override
            public void onError(String requestId, LangResponse error) {
                dismissLoading();
                showSaveResultAndFinish(MTROblaLioSettingPage.this);
            }
        }, false);
    }

  /**
   * Shared by the push toggle click and the permission-granted replay, so both mark changes and
   * refresh TalkBack text the same way.
   */
  private void togglePushSwitch() {
    pushToggle.setChecked(!pushToggle.getCurrectState());
    pushOptin = pushToggle.getCurrectState();
    hasUnsavedChanges = true;
    onSettingChanged();
    setUpContentDescription();
  }

    private void setLastSyncText(boolean isSuccess) {
        // A false argument leaves the label unchanged.
        if (isSuccess) {
            lastSyncText.setText(OblaLioLinePrefs.getLastSyncText(mContext));
        }
    }

  private boolean updatePendingBar() {
    // The bar shows when any of these holds, checked in order: first login, marketing push not
    // registered, location not synced, or the push registrar needs another call. Once one holds,
    // the later checks are skipped.
    boolean needShow = UserSettingManager.getInstance().isFirstLoginFlag();
    if (!needShow) {
        needShow = !UserSettingManager.getInstance().isMtkPushRegistered();
    }
    if (!needShow) {
        needShow = !UserSettingManager.getInstance().isLocationServiceSync();
    }
    if (!needShow) {
        needShow = PushNotificationRegistrar.shouldReCall();
    }
    if (needShow) {
        pendingBar.setVisibility(View.VISIBLE);
    } else {
        pendingBar.setVisibility(View.GONE);
    }
    return needShow;
  }

    /**
     * All this currently does is rebuild the accessibility descriptions.
     */
    private void onSettingChanged() {
        setUpContentDescription();
    }

    private void registerLocation() {
        // The location opt-in is subscribed. On success, the sync state and time are recorded and
        // push registration runs, and either outcome of that registration ends the save.
        LocationSubscriber.getInstance().subscribe(this, locationOptin, new LocationSubscriber.LocationCallback2() {
            @Override
            public void onSuccess(String requestId, Object response) {
                handleSuccess(requestId, (LocationServiceResponse) response);
            }

            public void handleSuccess(String requestId, LocationServiceResponse response) {
                AppLogger.logError(TAG, "registerLocationService - onSuccess: " + requestId + " | " + response.getMessage());
                UserSettingManager.getInstance().setLocationServiceSync(true);
                UserSettingManager.getInstance().updateLocationSyncTime();

                PushNotificationRegistrar.getInstance().registerWithCallback(MTRMobileApplication.getInstance().getApplicationContext(),
                        new PushNotificationRegistrar.ResultCallback() {
                            @Override
                            public void onSuccess() {
                                dismissLoading();
                                showSaveResultAndFinish(MTROblaLioSettingPage.this);
                            }

                            @Override
                            public void onFailure() {
                                dismissLoading();
                                showSaveResultAndFinish(MTROblaLioSettingPage.this);
                            }
                        });
            }

            @Override
            public void onError(String requestId, String errorMessage) {
                dismissLoading();
                AppLogger.logError(TAG, "registerLocationService - onError: " + requestId + " | " + errorMessage);
                // Marking location as unsynced makes updatePendingBar return true, so
                // finishAfterSave keeps the page open with the pending bar instead of finishing.
                UserSettingManager.getInstance().setLocationServiceSync(false);
                showSaveResultAndFinish(MTROblaLioSettingPage.this);
            }
        });
    }

    private void requestNotificationPermission(int requestCode) {
        // Before API 33 there is no runtime notification permission to request, so only the
        // explanation dialog appears.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    requestCode);
        } else {
            showPermissionDialog(requestCode);
        }
    }

    private void submitSettings() {
        // Logged-in users first send the opt-ins to the CRM, and handleSyncResult continues the
        // chain; guests go straight to local save and push registration. Both paths show the
        // loading indicator.
        if (AuthSession.getInstance().isLoggedIn()) {
            submitPtnSettingsToServer();
        } else {
            showLoading(getString(R.string.Loading));
            savePreferencesAndPush();
        }
    }

    private void savePreferences() {
        // The flag is cleared first, so leaving after a save that is still running no longer asks
        // for confirmation.
        hasUnsavedChanges = false;
        onSettingChanged();
        preferences.setBool("DIRECT_MARKET_EMAIL", emailOptin);
        preferences.setBool("DIRECT_MARKET_PUSH", pushOptin);

        SharedPreferences prefs = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("canLogLocation", locationOptin);
        edit.apply();
        edit.commit();

        // The line selections are written through the adapter, next to the toggle values above.
        lineAdapter.save();

        AppLogger.logErrorMessage(TAG, "savePreference");
    }

    private void updateAddPtnButton() {
      // When the trip quota is used up the button is greyed and disabled, matching the limit that
      // openAddPtn enforces.
      if (PtnStorage.hasQuotaLeft(this)) {
        addPtnButton.setTextColor(getResources().getColor(R.color.white));
        addPtnButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        addPtnButton.setEnabled(true);
      } else {
        addPtnButton.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
        addPtnButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.v3_color_8C9FAD)));
        addPtnButton.setEnabled(false);
      }
    }

    private void refreshLastSync() {
        String lastSync = OblaLioLinePrefs.getLastSyncTime(mContext);
        // The stored time is split on whitespace, hyphens and colons; only exactly five parts make
        // a date for the TalkBack text, and any other count leaves the label's description
        // unchanged.
        String[] lastSyncSplit = lastSync.split("[\\s-:]");
        String date = "";
        if (lastSyncSplit.length == 5) {
            date = AccessibilityUtils.formatDateTime(
                    Integer.valueOf(lastSyncSplit[0]),
                    Integer.valueOf(lastSyncSplit[1]),
                    Integer.valueOf(lastSyncSplit[2]),
                    Integer.valueOf(lastSyncSplit[3]),
                    Integer.valueOf(lastSyncSplit[4]),
                    !MtrUtils.isEnglish());
        }
        if (!TextUtils.isEmpty(date)) {
            AccessibilityUtils.setContentDescription(lastSyncText, String.format(getString(R.string.pro_notification_last_synchronization), date), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

  private void reloadPtnList() {
    ptnList.removeAllViews();
    // A new list replaces the old one, so cells removed from the layout are no longer reachable
    // for save or edit checks.
    ptnItems = new ArrayList();
    List<PTNObject> ptnObjects = PtnStorage.loadList(this);
    List<PTNObject> ptnListSelected = new ArrayList<>();
    for (PTNObject ptnObject : ptnObjects) {
      // Only trips with a selected weekday are shown; the others are left out of the list and of
      // saving.
      if (ptnObject.isSelectedWeekday()) {
        ptnListSelected.add(ptnObject);
      }
    }
    Collections.sort(ptnListSelected, (lhs, rhs) -> compareByWeekday(lhs, rhs));

    List<PTNObject> sortedPtnList = new ArrayList<>(ptnListSelected);
    // With no trips left the layout stays empty, and applyPtnListVisibility then hides the list
    // and the arrow.
    if (sortedPtnList.size() > 0) {
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );

      for (PTNObject item : sortedPtnList) {
        // Each cell reports edits through onPtnEdited, which marks the page as changed.
        PtnCellView ptnCellView = new PtnCellView(this, item, () -> onPtnEdited());
        ptnItems.add(ptnCellView);
        ptnList.addView(ptnCellView.getRoot(), layoutParams);
      }
    }

    updateAddPtnButton();
  }

    private void setUpListeners() {
        // The email opt-in row is shown only to logged-in users, since only their settings are
        // sent to the CRM.
        directMarketingEmailRow.setVisibility(AuthSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        onSettingChanged();

        saveButton.setOnClickListener(view -> onSaveClicked(view));

        emailToggle.setOnButtonClickListener(view -> onEmailToggleClicked(view));

        pushToggle.setOnButtonClickListener(view -> onPushToggleClicked(view));

        lineListView.setOnItemClickListener((adapterView, view, itemIndex, l) -> onLineItemClicked(adapterView, view, itemIndex, l));
    }

    private void showPermissionDialog(int code) {
        CommonDialog.Builder permissionDialog = new CommonDialog.Builder(this);
        permissionDialog.setTitle(getString(R.string.ls_post_notification_permission_dialog_title));
        permissionDialog.setMessage(getString(R.string.ls_post_notification_dialog_context));
        permissionDialog.setConfirmText(getString(R.string.Button_OK));
        // The dialog only informs the user; closing it starts no further action.
        permissionDialog.setOnActionListener((dialog, action) -> dismissAndConfirm(dialog, action));
        permissionDialog.build().show();
    }

    private void applyPtnListVisibility(boolean expanded) {
        // An empty list hides both the list and the arrow, whatever expanded asks for; INVISIBLE
        // keeps the arrow's space in the layout.
        if (ptnList.getChildCount() == 0) {
            ptnList.setVisibility(View.GONE);
            ptnArrow.setVisibility(View.INVISIBLE);
        } else {
            ptnArrow.setVisibility(View.VISIBLE);
            if (expanded) {
                ptnList.setVisibility(View.VISIBLE);
                ptnArrow.setRotation(-90f);
            } else {
                ptnList.setVisibility(View.GONE);
                ptnArrow.setRotation(90f);
            }
        }
    }

    private void submitPtnSettingsToServer() {
        // Sends all three opt-ins together; the result reaches handleSyncResult through
        // requestHelper.
        DataResultLiveData response = CrmApi.getInstance()
                .updateMarketingSettings(pushOptin, emailOptin, locationOptin);
        showLoading(getString(R.string.Loading));
        requestHelper.observe(response, this::handleSyncResult);
    }

  private void setUpContentDescription() {
        // The push toggle's container is made focusable and its inner view is hidden from
        // accessibility, so TalkBack reads one description for it.
        AccessibilityUtils.setAccessibilityFocusable(pushToggle, true);
        AccessibilityUtils.setImportantForAccessibility(pushToggle.getMainView(), false);

        AccessibilityUtils.setContentDescriptionById(R.id.titleV, getString(R.string.pro_notification_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        // Also runs refreshLastSync, so each call updates the last-sync description as well.
        refreshLastSync();

        if (pushToggle.getCurrectState()) {
            AccessibilityUtils.setContentDescription(pushToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_On), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(pushToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_Off), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
        if (emailToggle.getCurrectState()) {
            AccessibilityUtils.setContentDescription(emailToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_On), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(emailToggle.getMainView(), getString(R.string.talkback_Traffic_News_Setting_Off), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 50006:
        // From the add-trip screen, results 10003 and 10004 show an update toast, and those two
        // plus 10005 mark the trip list for refresh and expansion in the following onResume.
        if (resultCode == 10004 || resultCode == 10003) {
          ToastUtils.showToast(this, getString(R.string.v3_setting_book_trip_update_toast));
        }
        if (resultCode == 10005 || resultCode == 10004 || resultCode == 10003) {
          refreshPtnOnResume = true;
        }
        break;

      case REQUEST_PUSH_ON:
        // These cases check permission again on return, and repeat the pending action only if it
        // is now granted.
        if (hasNotificationPermission()) {
          togglePushSwitch();
        }
        break;

      case REQUEST_PUSH_OFF:
        if (hasNotificationPermission() && selectedLineIndex != -1) {
            selectLine(selectedLineIndex);
        }
        break;

      case REQUEST_ADD_PTN:
        if (hasNotificationPermission()) {
          openAddPtn();
        }
        break;
    }
  }

  /**
   * Static bridges for UpdateCallback in the same package, so it can drive the save without access
   * to private members.
   */
  static void startSubmit(MTROblaLioSettingPage activity) {
    activity.submitSettings();
  }

  static void reloadPtnItems(MTROblaLioSettingPage activity) {
    activity.reloadPtnList();
  }

  static void setUpdateInProgress(MTROblaLioSettingPage activity, boolean isInProgress) {
    activity.updateInProgress = isInProgress;
  }

  static void startLocationRegistration(MTROblaLioSettingPage activity) {
    activity.registerLocation();
  }
}
