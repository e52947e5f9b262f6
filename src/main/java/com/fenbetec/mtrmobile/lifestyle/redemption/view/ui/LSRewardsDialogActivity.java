/*
 * Shows a bottom-sheet style dialog for a redemption location and reports the user's choice back
 * to the caller through the activity result. The view model checks the intent extras in init, and
 * if that fails the activity finishes before any layout is set. Tapping the left card returns
 * RESULT_OK with the view model's location, while the icon and back press return RESULT_CANCELED.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.RewardsDialogBinding;

import utilV2.AppUtils;

public class LSRewardsDialogActivity extends LifeStyleBaseActivity {
    public static final int REQUEST_CODE = 101;
    /**
     * Intent extra key read in onCreate; when absent the visibility flag defaults to false.
     */
    public static final String IS_CONFIRM_LOCATION = "is_confirm_location";

    private RewardsDialogBinding binding;
    private LSRewardsDialogViewModel viewModel;

    private View scrim;
    private ActivityScrimController bottomActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardsDialogViewModel.class);
        // On false the binding and scrim controller are never created, so no listener is wired
        // before finish.
        if (viewModel.init(getIntent().getExtras())) {
            binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_redeem_dialog);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);
            binding.setVisible(getIntent().getBooleanExtra(IS_CONFIRM_LOCATION, false));

            // initUI must run before the controller is built, because the scrim field it reads is
            // passed to the constructor and would otherwise be null.
            initUI();
            setListener();

            bottomActivityHelper = new ActivityScrimController(this, scrim, findViewById(R.id.rootLayout), true);
            bottomActivityHelper.show();

        } else {
            finish();
        }
    }

    private void initUI() {
        scrim = findViewById(R.id.scrim);
    }

    @Override
    protected void onDestroy() {
        // Any dialog still open through AppUtils is dismissed before the base class tears the
        // activity down.
        AppUtils.getInstance().dismissDialog();
        super.onDestroy();
    }

    @Override
    protected boolean handleBackPressed() {
        // The cancel result is set inside the dismiss callback, when the controller invokes it,
        // rather than immediately; the press is always consumed.
        bottomActivityHelper.dismiss(() -> {
            setResult(RESULT_CANCELED);
            return null;
        });
        return true;
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    private void setListener() {
        binding.leftCard.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The location is stored under RedemptionLocation's simple class name, so the caller
            // must read the result with the same key.
            intent.putExtra(RedemptionLocation.class.getSimpleName(), viewModel.location);
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.icon.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
