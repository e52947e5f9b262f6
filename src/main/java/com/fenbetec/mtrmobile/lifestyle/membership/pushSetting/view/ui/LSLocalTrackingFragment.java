/*
 * Handles the mall-choice step of the join flow, with a spinner bound to an activity-scoped
 * MallPreferenceViewModel. Confirming saves the view model and logs the chosen mall. It then
 * writes the choice, or a fallback of "elements" plus a reselect flag, to SharedPrefsStore, and
 * either moves the activity to the direct marketing form or reopens the spinner. Tapping the title
 * skips the choice by writing the same fallback and moving on.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.pushSetting.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import app.binding.screens.SpinnerDialogBinding;

import app.session.SharedPrefsStore;

import app.viewmodel3.MallPreferenceViewModel;

import java.util.HashMap;

public class LSLocalTrackingFragment extends LSRegistrationJoinNowBaseFragment {

  private SpinnerDialogBinding binding;
  private MallPreferenceViewModel viewModel;
  private SharedPrefsStore mallPrefs;


  /**
   * The store is taken from its singleton at construction, before onCreateView creates the view
   * model.
   */
  public LSLocalTrackingFragment(){
    mallPrefs = SharedPrefsStore.getInstance();
  }

  private void onSubmitLocationClicked(View view) {
    UserTracker.getInstance().logEvent("Click submit location preference", null);

    viewModel.save();
    if (mallPrefs != null) {
      HashMap<String, String> event = HockeyAppLogManager.getInstance().buildProperties();
      String sMallId = "";
      // Looks for the mall whose code equals the selection. If several match, the last one wins;
      // no match leaves the id empty. A mall with a null code makes equals throw.
      if (viewModel.malls != null) {
        for (MTRMall mall: viewModel.malls) {
          if (mall.code.equals(viewModel.selectedMall.getValue())) {
            sMallId = mall.mallId;
          }
        }
      }
      event.put("mallsID", sMallId);
      HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_DEFAULT);

      // A null or empty selection stores the fallback mall and raises needReselectedMall, so the
      // choice is marked as still open.
      if (viewModel.selectedMall.getValue() != null && !TextUtils.isEmpty(viewModel.selectedMall.getValue())) {
        mallPrefs.putString("selectedMall", viewModel.selectedMall.getValue());
      } else {
        mallPrefs.putString("selectedMall", "elements");
        mallPrefs.putBoolean("needReselectedMall", true);
      }
    }
    // no mall chosen while options exist: open the mall list instead of moving on
    if (viewModel.selectedMall.getValue() != null || viewModel.mallOptions == null || viewModel.mallOptions.getValue() == null || viewModel.mallOptions.getValue().size() <= 0) {
      activity.showDirectMarketingForm();
    } else {
      // Reached only when the selection is null and at least one option exists; an empty but
      // non-null selection still moves on to the marketing form.
      binding.spinner.performClick();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void setListener() {
    binding.confirmButton.setOnClickListener((view) -> {
      onSubmitLocationClicked(view);
    });

    // Title tap skips choosing: it saves the view model but stores the fallback mall and reselect
    // flag whatever is selected, then moves on.
    binding.title.setOnClickListener(view ->  {
      viewModel.save();
      if (mallPrefs != null) {
        mallPrefs.putString("selectedMall", "elements");
        mallPrefs.putBoolean("needReselectedMall", true);
      }
      activity.showDirectMarketingForm();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    viewModel = ViewModelProviders.of(activity).get(MallPreferenceViewModel.class);

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_local_tracking, container, false);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);
    setListener();
    return binding.getRoot();
  }
}
