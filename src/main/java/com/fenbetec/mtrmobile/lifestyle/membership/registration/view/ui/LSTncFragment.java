/*
 * Shows the first page of membership registration: a background image chosen by language and
 * device type, a language toggle, a next button and a terms link. onCreateView inflates the
 * layout, pushes the rounded wrapper below the status bar, then sets the image, click handlers and
 * accessibility labels on the same binding. Switching language calls restartActivity on the
 * inherited host activity and then rebuilds the shared Station.allStationPlaceholder. Each tap
 * handler also reports the click to the analytics helper.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.language.StartPageBinding;

import app.exitinfo.viewmodel.RegisterViewModel;

import utilV2.AccessibilityUtils;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;

public class LSTncFragment extends LSRegistrationJoinNowBaseFragment {

    private StartPageBinding binding;
    private RegisterViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_tnc, container, false);
        // Scoped to the host activity rather than this fragment, so fragments of the same activity
        // get the same RegisterViewModel instance.
        viewModel = ViewModelProviders.of(activity).get(RegisterViewModel.class);
        // The status bar height is added to the margin from the layout, not set in its place.
        // Because the layout is inflated fresh each time, the sum does not build up when the view
        // is recreated.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.roundWrapper.getLayoutParams();
        marginLayoutParams.topMargin += WindowInsetsUtils.getStatusBarHeight(requireActivity());
        binding.roundWrapper.setLayoutParams(marginLayoutParams);
        binding.setLifecycleOwner(this);
        setWelcomeImage();
        setListener();
        setUpContentDescription();
        return binding.getRoot();
    }

    private void setListener() {
        // English UI: the English wrapper is shown and the Chinese one is hidden with INVISIBLE,
        // which keeps its space so the toggle does not shift. Tapping the English label, which is
        // already active, only records analytics.
        if (AppUtils.isEnglish()) {
            binding.switchEnWrapper.setVisibility(View.VISIBLE);
            binding.switchTcWrapper.setVisibility(View.INVISIBLE);
            // Set Text Appearance
            binding.tvSwitchEn.setTextAppearance(R.style.text_base_medium);
            binding.tvSwitchTc.setTextAppearance(R.style.text_base_normal);
            binding.tvSwitchEn.setOnClickListener(view -> {
                trackEnglishClick(view);
            });
            // The placeholder is rebuilt after restartActivity, so it is created with the new
            // language setting in place.
            binding.tvSwitchTc.setOnClickListener(view -> {
                // The argument is false when switching to Chinese here, and true in
                // onEnglishSelected when switching to English.
                activity.restartActivity(false);
                Station.allStationPlaceholder = Station.createAllStationPlaceholder();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            // Mirror of the English branch: Chinese is active, so only the English label restarts
            // the activity.
            binding.switchTcWrapper.setVisibility(View.VISIBLE);
            binding.switchEnWrapper.setVisibility(View.INVISIBLE);
            // Set Text Appearance
            binding.tvSwitchTc.setTextAppearance(R.style.text_base_medium);
            binding.tvSwitchEn.setTextAppearance(R.style.text_base_normal);
            binding.tvSwitchEn.setOnClickListener(view -> {
                onEnglishSelected(view);
            });
            binding.tvSwitchTc.setOnClickListener(view -> {
                trackChineseClick(view);
            });
        }
        binding.startButton.setOnClickListener(view -> {
            onNextClick(view);
        });
        binding.tvStartInfo.setOnClickListener(view -> {
            onTermsClick(view);
        });
    }

    /**
     * Set all view content descrption
     */
    private void setUpContentDescription() {
        // When there is no current activity or it is finishing, the method returns early and the
        // views keep no content descriptions.
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescription(binding.tvSwitchEn,
                getString(R.string.fti_join_now_en_vi), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.tvSwitchTc,
                getString(R.string.fti_join_now_tc_vi), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.startButton,
                getString(R.string.v3_onboard_btn_next), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());

    }

    /**
     * Static because it only forwards the view to analytics; it is used for the label of the
     * active language.
     */
    private static void trackEnglishClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onEnglishSelected(View v) {
        activity.restartActivity(true);
        Station.allStationPlaceholder = Station.createAllStationPlaceholder();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void trackChineseClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNextClick(View v) {
        // Navigation to the join page is left to the host activity; the click is recorded after
        // the page change is requested.
        activity.showJoinMembershipPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTermsClick(View v) {
        openTermsAndConditions();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openTermsAndConditions() {
        Intent intent = new Intent(getContext(), LSProfileTermsAndConditionsActivity.class);

        final AuthSession authSession = AuthSession.getInstance();
        final String tncTypeKey = "KEY_TNC_TYPE";
        // The terms screen gets its types as one comma-separated string under KEY_TNC_TYPE:
        // "app,member" for a logged-in user, "app" for a guest.
        final String tncTypeValue = (authSession.isLoggedIn()) ? "app,member" : "app";
        intent.putExtra(tncTypeKey, tncTypeValue);

        startActivity(intent);
    }

    private void setWelcomeImage() {
        // Picks one of four drawables, by language first and then tablet or phone. For example, a
        // Chinese UI on a phone shows v3_welcome_page_mobile_cn.
        if (AppUtils.isEnglish()) {
            if (DeviceUtils.TabletChecker.isTablet(requireContext())) {
                binding.backgroundImage.setImageResource(R.drawable.v3_welcome_page_tablet_en);
            } else {
                binding.backgroundImage.setImageResource(R.drawable.v3_welcome_page_mobile_en);
            }
        } else {
            if (DeviceUtils.TabletChecker.isTablet(requireContext())) {
                binding.backgroundImage.setImageResource(R.drawable.v3_welcome_page_tablet_cn);
            } else {
                binding.backgroundImage.setImageResource(R.drawable.v3_welcome_page_mobile_cn);
            }
        }
    }
}
