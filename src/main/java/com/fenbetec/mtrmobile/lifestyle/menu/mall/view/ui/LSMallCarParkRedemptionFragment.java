/*
 * Shows the parking redemption tab, bound to the CarparkViewModel shared through the host
 * activity. Its container acts as a button. A click reads the current parkingRedemption value,
 * opens the in-app web browser with that value's URL and function-bar flag, and then logs the
 * click to three trackers with the mall code. onCreate checks and stores the host, and
 * onCreateView, which runs later, uses it for the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallParkingRedemption;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.main.RedemptionBaseBinding;

import app.analytics2.AnalyticsEvent;

import java.util.HashMap;

import app.mall.CarparkViewModel;
import utilV2.AccessibilityUtils;

public class LSMallCarParkRedemptionFragment extends BaseFragmentRefresh {
    private LSMallCarParkActivity parkActivity;
    /**
     * Activity-scoped, so parkingRedemption and mallId come from state shared with the other car
     * park tabs.
     */
    private CarparkViewModel viewModel;
    private RedemptionBaseBinding binding;

    private void setUpContentDescription(){
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            // The BUTTON role matches the click listener set on the same container in
            // onCreateView.
            AccessibilityUtils.setContentDescription(binding.container, this.getString(R.string.cr1_parking_redemption_upload_receipt_vi), AccessibilityUtils.AccessibilityRole.BUTTON,MTRMobileApplication.getAppContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model lookup in onCreateView relies on this host type.
        if (!(getActivity() instanceof LSMallCarParkActivity))
            throw new AssertionError("Parent must be LSMallCarParkActivity");
        parkActivity = (LSMallCarParkActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.viewModel = ViewModelProviders.of(parkActivity).get(CarparkViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_mall_carpark_redemption, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The redemption value is read at click time, not at view creation.
        binding.container.setOnClickListener(v -> {
            // The intent is built from, and started on, the app's current activity rather than
            // through this fragment.
            Intent intent = new Intent(MTRMobileApplication.getCurrentActivity(),
                    LSMallInAppWebBrowser.class);
            Bundle bundle = new Bundle();
            // parkingRedemption must hold a value by the time of the tap; the URL and the flag
            // below both come from that single value.
            bundle.putString("key_webURL", viewModel.parkingRedemption.getValue().getWebsiteUrl());
            bundle.putString("key_title", getString(R.string.cr1_parking_redemption));
            bundle.putBoolean("key_disableWebviewFunctionBar", viewModel.parkingRedemption.getValue().disable_website_function_bar);
            intent.putExtras(bundle);
            // If the browser activity is already in the task, the activities above it are cleared
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MTRMobileApplication.getCurrentActivity().startActivity(intent);

            // mallCode goes into the logger's shared parameter map before trackEvent, so the event
            // carries it.
            HockeyAppLogger.getInstance().getParameters().put("mallCode", viewModel.mallId);
            HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.MALL_CARPARK_REDEMPTION_CLICK);

            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("Mall Code", viewModel.mallId);
            AnalyticsTracker.getInstance().logEvent("Mall > Click Mall Carpark Redemption Function", parameters);

            // Reports the click to the Sensors auto-track helper after the navigation and the
            // logging.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //==> accessibility
        setUpContentDescription();

        return binding.getRoot();
    }
}
