/*
 * Shows the MTR points screen with a coloured status bar. It builds a PointsView over the points
 * container, calls setUp on it, and adds its view to that container. The back button closes the
 * activity.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import binding.LSEarnMTRPointBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import earnpoint.PointsView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSEarnMTRPointActivity extends baseActivity {
    private LSEarnMTRPointBinding binding;
    private PointsView pointsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsearn_mtrpoint);
        binding.setLifecycleOwner(this);

        // Clear the system UI flags before setting the status bar colour
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The colour is applied after the decor view's UI flags are reset to visible.
        getWindow().setStatusBarColor(getColor(R.color.ui_2_title_color));

        // The PointsView gets the container and this activity. setUp runs before its view is
        // added, so the view is built before it enters the layout.
        pointsView = new PointsView(binding.pointsContainer, this);
        pointsView.setUp();
        binding.pointsContainer.addView(pointsView.getView());

        binding.backButton.setOnClickListener(view -> {
            finish();

            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Supplies no floating-avatar source id for this screen.
     */
    @Override
    protected String getLSFloatingAvatarSourceId() {
        return null;
    }
}
