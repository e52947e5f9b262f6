/*
 * Shows the marketing opt-in step of the join flow: a toggle screen bound to an activity-scoped
 * PreferenceToggleViewModel, plus a description whose fixed character range opens the terms page.
 * onCreateView seeds the toggles and wires the confirm button. onSubmitClicked copies the toggles
 * into PreferenceStore, then either asks for the notification permission or calls
 * submitPreferences. submitPreferences registers for push, records the outcome in
 * UserSettingManager and hands control back to the host activity.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.screens.OffersPreferenceBinding;

import app.config.DataUpdateManager;

import app.push.PushManager;

import app.settings.UserSettingManager;

import utilV2.PreferenceStore;

import app.viewmodel3.PreferenceToggleViewModel;

public class LSDirectMarketingFragment extends LSRegistrationJoinNowBaseFragment {

  private OffersPreferenceBinding binding;
  private PreferenceToggleViewModel viewModel;
  private PreferenceStore userPrefs;

  /**
   * Checks the runtime notification permission against the host activity; onSubmitClicked uses the
   * result to decide whether to prompt before submitting.
   */
  private boolean hasPostNotificationPermission() {
    return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The grant or denial is delivered to the host activity's permission callback under request code
   * 24, so on this path the fragment does not call submitPreferences itself.
   */
  private void requestNotificationPermission() {
    FragmentActivity fragmentActivity = getActivity();
    getLifeStyleBaseActivity();
    ActivityCompat.requestPermissions(fragmentActivity, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 24);
  }

  private void onSubmitClicked(View view) {
    // Only member flow 1 outside the referral flow makes DataUpdateManager record the saved
    // version and the opened state.
    if (activity.memberFlow == 1 && !this.activity.referralFlow) {
      DataUpdateManager.getInstance().saveOldVersion();
      DataUpdateManager.getInstance().markLsOpened();
    }
    UserTracker.getInstance().logEvent("Click submit communication pref", null);
    // The first toggle is persisted under DIRECT_MARKET_PUSH only when it holds a value; a null
    // leaves the stored flag unchanged.
    if (viewModel.emailEnabled.getValue() != null) {
      userPrefs.setBool("DIRECT_MARKET_PUSH", viewModel.emailEnabled.getValue());
    }
    // The second toggle is saved under DIRECT_MARKET_EMAIL only for members; non-members keep
    // whatever that key already holds.
    if (activity.userViewModel.isMember) {
      if (viewModel.smsEnabled.getValue() != null)
        userPrefs.setBool("DIRECT_MARKET_EMAIL", viewModel.smsEnabled.getValue());
    }

    // Reads the stored flag rather than the toggle, so a null toggle falls back to the earlier
    // saved choice; push opt-in without the permission prompts instead of submitting.
    if (userPrefs.getBool("DIRECT_MARKET_PUSH") && !hasPostNotificationPermission()) {
      requestNotificationPermission();
    } else {
      submitPreferences();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    userPrefs = new PreferenceStore(activity, PreferenceStore.DEFAULT_PREFS_NAME);
    // Scoping to the activity lets the toggle values persist beyond this fragment and be shared
    // with anything else that uses the same activity's view model.
    viewModel = ViewModelProviders.of(activity).get(PreferenceToggleViewModel.class);
    viewModel.emailEnabled.setValue(true);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_direct_marketing, container, false);
    SpannableString linkSpan = new SpannableString(getString(R.string.fti_direct_marketing_opt_in_sub_heading));
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openTermsAndConditions();
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
      }
    };
    // The clickable range uses fixed character offsets into the localized sub-heading, 73 to 129
    // for English and 23 to 41 otherwise; rewording either string means moving these offsets, and
    // a string shorter than the end offset makes setSpan throw.
    if (AppUtils.isEnglish()) {
      linkSpan.setSpan(clickableSpan, 73, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    else {
      linkSpan.setSpan(clickableSpan, 23, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    binding.offersText.setText(linkSpan);
    // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is only
    // drawn.
    binding.offersText.setMovementMethod(LinkMovementMethod.getInstance());
    // reset select color
    binding.offersText.setHighlightColor(Color.TRANSPARENT);

    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(getActivity());
    // pushEnabled mirrors membership, and members also start with smsEnabled on.
    viewModel.pushEnabled.setValue(activity.userViewModel.isMember);
    if (activity.userViewModel.isMember) {
      viewModel.smsEnabled.setValue(true);
    }
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(getActivity());
    setListener();
    return binding.getRoot();
  }

  private void openTermsAndConditions() {
    Intent intent = new Intent(activity, LSProfileTermsAndConditionsActivity.class);
    intent.putExtra("KEY_TNC_TYPE", "pics");
    startActivity(intent);
  }

  private void setListener() {
    binding.confirmButton.setOnClickListener(view -> {
      onSubmitClicked(view);
    });
  }

  public void submitPreferences() {
    boolean nNeedHideNewFeature = false;
    // The stored DIRECT_MARKET_PUSH flag becomes the boolean passed to subscribeAndSync.
    if (userPrefs.getBool("DIRECT_MARKET_PUSH")) {
      nNeedHideNewFeature = true;
    }
    PushManager.getInstance().subscribeAndSync(LsSessionManager.getMemberNo(), nNeedHideNewFeature, new PushManager.PushCallback<MCBasePushResponse>() {
      @Override
      public void onSuccess(String reason, MCBasePushResponse result) {
        // Success clears the first-login flag, marks registration and stamps its time; error sets
        // the flag back to true and marks registration false. The navigation below does not depend
        // on either outcome.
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
    // Members go on to location service registration; non-members end the flow by accepting terms.
    if (activity.userViewModel.isMember) {
      activity.registerLocationService();
    }
    else {
      activity.acceptTermsAndFinish();
    }
  }
}
