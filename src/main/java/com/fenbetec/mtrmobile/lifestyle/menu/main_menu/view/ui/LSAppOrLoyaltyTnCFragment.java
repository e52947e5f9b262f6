/*
 * Shows a single notice for updated terms, with title, message and link text chosen from the app
 * terms and PICS flags in the activity-scoped OnboardingViewModel. The start button saves the
 * version of each item the view model marks as shown and returns to the menu. The link opens
 * LSProfileTermsAndConditionsActivity with the types the host activity reports. Both actions need
 * an LSShowUpdatedTnCActivity host.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.config.DataUpdateManager;
import app.ui.language.TncBinding;
import home.OnboardingViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSAppOrLoyaltyTnCFragment extends LifeStyleBaseFragment {

    private TncBinding binding;
    private OnboardingViewModel viewModel;
    private String linkText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The view model is scoped to the activity, so this fragment reads the same flags the host
        // set. getActivity() must be non-null here.
        viewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);

        binding = (TncBinding) DataBindingUtil
                .inflate(inflater, R.layout.v3_fragment_app_or_loyalty_tnc, container, false);

        binding.setLifecycleOwner(getActivity());
        binding.setViewModel(viewModel);

        // Texts are set once at creation and are not updated if the view model flags change later.
        updateTexts();

        setListener();

        return binding.getRoot();
    }

    private void updateTexts() {
        // The order of the branches matters: both flags together take the combined texts. The
        // loyalty flag is not read here. With neither flag set, the title is blank and the welcome
        // message and link are used.
        if (viewModel.getShowAppTnC() && viewModel.getShowPICS()) {
            binding.tvTncTitle.setText(getString(R.string.tnc_update_title_all));
            binding.tvTncMsg.setText(getString(R.string.tnc_update_msg_all));
            linkText = getString(R.string.tnc_update_click_link_all);
        } else if (viewModel.getShowAppTnC()) {
            binding.tvTncTitle.setText(getString(R.string.tnc_update_title_tnc));
            binding.tvTncMsg.setText(getString(R.string.tnc_update_msg_tnc));
            linkText = getString(R.string.tnc_update_click_link_tnc);
        } else if (viewModel.getShowPICS()) {
            binding.tvTncTitle.setText(getString(R.string.tnc_update_title_pics));
            binding.tvTncMsg.setText(getString(R.string.tnc_update_msg_pics));
            linkText = getString(R.string.tnc_update_click_link_pics);
        } else {
            binding.tvTncTitle.setText("");
            binding.tvTncMsg.setText(getString(R.string.fti_body_welcome_msg));
            linkText = getString(R.string.fti_body_welcome_tnc);
        }

        binding.tvTnc.setText(linkText);
    }

    private void setListener() {
        binding.buttonStart.setOnClickListener(v -> {
            saveSelections(v);
        });

        // The type list comes from the host activity's flags rather than the view model. It uses
        // the same ",type" join and leading-comma trim, so an example is "member,pics".
        binding.tvTnc.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof LSShowUpdatedTnCActivity) {

                Intent intent = new Intent(getActivity(), LSProfileTermsAndConditionsActivity.class);
                String showTypes = "";
                if (((LSShowUpdatedTnCActivity) getActivity()).isShowAppTnC()) {
                    showTypes += ",app";
                }
                if (((LSShowUpdatedTnCActivity) getActivity()).isShowLoyalty()) {
                    showTypes += ",member";
                }
                if (((LSShowUpdatedTnCActivity) getActivity()).isShowPICS()) {
                    showTypes += ",pics";
                }

                if (!TextUtils.isEmpty(showTypes)) {
                    showTypes = showTypes.substring(1);
                }

                intent.putExtra("KEY_TNC_TYPE", showTypes);
                startActivity(intent);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Only items flagged in the view model get their version saved. If the view model is null,
     * nothing is saved, but the host still returns to the menu.
     */
    private void saveSelections(View v) {
        if (getActivity() != null && getActivity() instanceof LSShowUpdatedTnCActivity) {

            if (viewModel != null) {
                if (viewModel.getShowAppTnC()) {
                    DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", ((LSShowUpdatedTnCActivity) getActivity()).getAppTnCVersion());
                }
                if (viewModel.getShowLoyalty()) {
                    DataUpdateManager.getInstance().saveCheckVersionInt("loyaltyTnC", ((LSShowUpdatedTnCActivity) getActivity()).getLoyaltyTnCVersion());
                }
                if (viewModel.getShowPICS()) {
                    DataUpdateManager.getInstance().saveCheckVersionInt("pics", ((LSShowUpdatedTnCActivity) getActivity()).getPicsVersion());
                }
            }

            ((LSShowUpdatedTnCActivity) getActivity()).returnToMenu();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
