/*
 * Lists car parks from SortedCarparkViewModel as tappable rows. Each change of sortedCarparks
 * rebuilds the container from scratch. It removes the old rows, keeps the entries whose
 * canDisplayInList is true, and inflates one 48dp row per entry, labelled with the mall title. A
 * tapped row opens either the in-app web browser in smart-mall-function mode or
 * LSMallCarParkActivity for that mall's code. onCreate sets up the binding before registering the
 * observer, because the observer writes into binding.carparkContainer.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import layoutbinding.ActivityLsMallCarparkListBinding;
import app.carpark.SortedCarparkViewModel;
import utilV2.AccessibilityUtils;

public class LSMallCarparkListActivity extends LifeStyleBaseActivity {

    private SortedCarparkViewModel viewModel;
    private ActivityLsMallCarparkListBinding binding;

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            // Labels the back button only while the app reports a current activity that is not
            // finishing.
            AccessibilityUtils.setContentDescription(binding.toolbar.backButton, this.getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
    private void populateCarparkList() {
        // The container is cleared before the null check, so a null list leaves it empty instead
        // of showing stale rows.
        binding.carparkContainer.removeAllViews();
        if (viewModel.sortedCarparks.getValue() == null)
            return;

        List<StationCarparkDetailList> carparks = viewModel.sortedCarparks.getValue();
        // The filter keeps the view model's order, so rows appear in its sorted order, minus the
        // hidden entries.
        List<StationCarparkDetailList> validCarparks = new ArrayList<>();
        for (StationCarparkDetailList d : carparks) {
            if (d.canDisplayInList()) {
                validCarparks.add(d);
            }
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (StationCarparkDetailList d : validCarparks) {
            // Inflated with no parent, so the row's own root layout params are dropped; its size
            // comes from the params passed to addView below.
            View v = inflater.inflate(R.layout.cell_ls_mall_carpark_list, null);
            TextView tvMallName = v.findViewById(R.id.tv_MallName);
            tvMallName.setText(d.getMTRMallTitle());
            // Each lambda captures its own d, so a tap always opens the car park of that row.
            v.setOnClickListener(view -> onCarparkClicked(d, view));

            // Rows fill the width and are 48dp tall; dpToPx turns that into pixels for the screen
            // density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48));
            binding.carparkContainer.addView(v, layoutParams);
        }
    }

    private void onCarparkClicked(StationCarparkDetailList d, View view) {
        // Smart-mall entries go to the web browser, which gets a mall code and a function code
        // instead of a URL.
        if (d.canGoTOSmartMallFunction()) {
            Intent intent = new Intent(this, LSMallInAppWebBrowser.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_smart_mall_function", true);
            bundle.putString("key_mallCode", d.getMTRMallCode());
            bundle.putString("key_mallFunctionCode", d.getSmartMallFunctionCode());
            intent.putExtras(bundle);
            // If the browser is already in the task, the activities above it are cleared rather
            // than a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LSMallCarParkActivity.class);
            // The car park screen gets the mall code under the extra key "code".
            intent.putExtra("code", d.getMTRMallCode());
            startActivity(intent);
        }
        // The click is reported to the tracker after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    // ===> Observer
    private void onCarparkListChanged(List<StationCarparkDetailList> d) {
        // Rebuilds from the LiveData's current value, which is the same list the observer was
        // handed.
        populateCarparkList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_carpark_list);
        binding.setLifecycleOwner(this);
        this.viewModel = ViewModelProviders.of(this).get(SortedCarparkViewModel.class);

        setListener();
        setUpContentDescription();
    }

    public void setListener() {
        // Tied to this activity's lifecycle. LiveData delivers its current value once the activity
        // starts, so the first list appears without a direct call.
        this.viewModel.sortedCarparks.observe(this, this::onCarparkListChanged);
    }

}
