/*
 * Runs the notification opt-in step of the join flow, combining the marketing toggles with
 * per-line alert preferences held by OblaLioLinePrefs. onCreateView seeds an activity-scoped
 * NotificationToggleViewModel, loads the line items and builds a description with a clickable
 * phrase that opens the terms page. onSubmitClicked writes the toggles to PreferenceStore, applies
 * the single alerts toggle to every line and derives whether traffic notices are allowed. It then
 * either requests the notification permission or calls submitPreferences, which sends the
 * marketing settings through CrmApi, registers for push and hands control back to the activity.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.StringCallback;
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.push.PushManager;

import app.settings.UserSettingManager;

import app.config.DataUpdateManager;

import app.viewmodel3.NotificationToggleViewModel;

import offer.OfferConfirmBaseBinding;

import app.oblalio.ui.OblaLioLinePrefs;

import java.util.ArrayList;

import utilV2.PreferenceStore;

public class LSOblaLioFragment extends LSRegistrationJoinNowBaseFragment {

  private OfferConfirmBaseBinding binding;
  private NotificationToggleViewModel viewModel;
  private PreferenceStore userPrefs;
  private OblaLioLinePrefs oblaLioManager;
  private ArrayList<OblaLioLinePrefs.LineItem> oblaLioItems;
  /**
   * Becomes true in onCreateView when the member_flow argument equals 3.
   */
  private boolean fromMemberFlow = false;

  private boolean hasPostNotificationPermission() {
    return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The result goes to the host activity's permission callback under request code 24; this
   * fragment does not submit on that path.
   */
  private void requestNotificationPermission() {
    FragmentActivity fragmentActivity = getActivity();
    getLifeStyleBaseActivity();
    ActivityCompat.requestPermissions(fragmentActivity, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 24);
  }

  private void onSubmitClicked(View view) {
    // submitPreferences repeats these two calls for non-members, so a non-member in flow 1
    // triggers them twice.
    if (activity.memberFlow == 1 && !this.activity.referralFlow) {
      DataUpdateManager.getInstance().saveOldVersion();
      DataUpdateManager.getInstance().markLsOpened();
    }
    UserTracker.getInstance().logEvent("Click submit communication pref", null);
    UserTracker.getInstance().logEvent("Click submit traffic news", null);

    // updatesEnabled is stored under DIRECT_MARKET_PUSH and, for members only, reminderEnabled
    // under DIRECT_MARKET_EMAIL; null toggles leave the stored values unchanged.
    if (viewModel.updatesEnabled.getValue() != null) {
      userPrefs.setBool("DIRECT_MARKET_PUSH", viewModel.updatesEnabled.getValue());
    }
    if (activity.userViewModel.isMember) {
      if (viewModel.reminderEnabled.getValue() != null)
        userPrefs.setBool("DIRECT_MARKET_EMAIL", viewModel.reminderEnabled.getValue());
    }

    // Determine individual topic subscription states
    for (OblaLioLinePrefs.LineItem topic : oblaLioItems) {
      // Every line receives the same alertsEnabled value, with null treated as off; the lines'
      // earlier states are not consulted.
      oblaLioManager.saveLine(topic.getKey(), viewModel.alertsEnabled.getValue() != null ? viewModel.alertsEnabled.getValue() : false);
    }

    // Determine if traffic notifications should be enabled based on if any topics selected
    int topicsChecked = new OblaLioLinePrefs(getActivity()).getOptinScore2();
    // The score is read only after the saves above, so moving this before the loop changes the
    // result; any positive score allows notices, zero or below disallows them.
    OblaLioHelper.getInstance().saveAllowNotice(getActivity(), topicsChecked > 0);

    boolean subscribingToPush = userPrefs.getBool("DIRECT_MARKET_PUSH");

    // Check for runtime push permission when push related functionality needs to be enabled
    if ((topicsChecked > 0 || subscribingToPush) && !hasPostNotificationPermission()) {
      requestNotificationPermission();
    } else {
      submitPreferences();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    userPrefs = new PreferenceStore(activity, PreferenceStore.DEFAULT_PREFS_NAME);
    viewModel = ViewModelProviders.of(activity).get(NotificationToggleViewModel.class);
    oblaLioManager = new OblaLioLinePrefs(activity);
    oblaLioItems = oblaLioManager.getLineItems();

    viewModel.updatesEnabled.setValue(true);

    // promoEnabled mirrors membership, and members start with reminderEnabled on.
    viewModel.promoEnabled.setValue(activity.userViewModel.isMember);
    if (activity.userViewModel.isMember) {
      viewModel.reminderEnabled.setValue(true);
    }

    for (OblaLioLinePrefs.LineItem topic : oblaLioItems) {
      if (oblaLioManager.isEnabled(topic.getKey())) {
        break;
      }
    }

    if (getArguments() != null && getArguments().getInt("member_flow") == 3) {
      fromMemberFlow = true;
    }

    // alertsEnabled starts on regardless of the saved line states, so confirming without changes
    // enables every line.
    viewModel.alertsEnabled.setValue(true);

    binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_push_registration, container, false);
    binding.setLifecycleOwner(this);
    binding.setViewModel(viewModel);

    // TextSpanUtils makes the highlight phrase clickable in the given color; a tap opens the terms
    // page with type pics.
    SpannableString linkSpan = TextSpanUtils.clickableSpans(
      this.getString(R.string.v3_push_registration_promotion_desc),
      new StringCallback() {
      @Override
      public void onResult(String result) {
        openTermsAndConditions();
      }
    },
      getResources().getColor(R.color.v3_color_2D70AD),
      false,
      this.getString(R.string.v3_push_registration_promotion_desc_height_line));
    binding.tvReceiveLatestOffers.setText(linkSpan);
    binding.tvReceiveLatestOffers.setMovementMethod(LinkMovementMethod.getInstance());
    binding.tvReceiveLatestOffers.setHighlightColor(Color.TRANSPARENT);

    setListener();
    return binding.getRoot();
  }

  private void openTermsAndConditions() {
    Intent intent = new Intent(activity, LSProfileTermsAndConditionsActivity.class);
    intent.putExtra("KEY_TNC_TYPE", "pics");
    startActivity(intent);
  }

  private void setListener() {
    binding.btnConfirm.setOnClickListener(view -> {
      onSubmitClicked(view);
    });
  }

  public void submitPreferences() {
    // The stored push flag is read once for subscribeAndSync; syncPushPreferences runs first and
    // reads the same flag.
    boolean nNeedHideNewFeature = userPrefs.getBool("DIRECT_MARKET_PUSH");
    syncPushPreferences();
    PushManager.getInstance().subscribeAndSync(LsSessionManager.getMemberNo(), nNeedHideNewFeature, new PushManager.PushCallback<MCBasePushResponse>() {
      @Override
      public void onSuccess(String reason, MCBasePushResponse result) {
        // Success clears the first-login flag, marks registration and stamps its time; error sets
        // the flag back to true and marks registration false.
        UserSettingManager.getInstance().setFirstLoginFlag(false);
        UserSettingManager.getInstance().setMtkPushRegistered(true);
        UserSettingManager.getInstance().updateMtkPushTime();
      }

      @Override
      public void onError(String reason, LangResponse error) {
        UserSettingManager.getInstance().setFirstLoginFlag(true);
        UserSettingManager.getInstance().setMtkPushRegistered(false);
      }
    }, false);
    PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());

    if (activity.userViewModel.isMember) {
      activity.registerLocationService();
    }
    else {
      // Non-members record the version and opened state here whatever the member flow, then finish
      // by accepting terms.
      DataUpdateManager.getInstance().saveOldVersion();
      DataUpdateManager.getInstance().markLsOpened();
      activity.acceptTermsAndFinish();
    }
  }

  private void syncPushPreferences() {
    boolean promoEnabled = userPrefs.getBool("DIRECT_MARKET_PUSH");
    // A second store on the same default name as userPrefs; requireActivity throws if the fragment
    // is detached.
    PreferenceStore prefs = new PreferenceStore(requireActivity(), PreferenceStore.DEFAULT_PREFS_NAME);
    boolean reminderEnabled = prefs.getBool("DIRECT_MARKET_EMAIL");
    // Both stored flags go to CrmApi, with the push flag as the promotion setting and the email
    // flag as the reminder setting.
    CrmApi.getInstance().updateMarketingSettings(promoEnabled, reminderEnabled, false);
  }
}
