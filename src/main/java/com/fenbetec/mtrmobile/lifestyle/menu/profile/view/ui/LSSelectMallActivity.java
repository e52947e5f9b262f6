/*
 * Lets the user pick a preferred mall from a list loaded by the view model, and then save it. The
 * loaded malls become rows. Two activity-local LiveData values, the selected mall code and mall
 * id, hold the current pick: every row observes the code to redraw its tick, and a
 * forever-observer enables the save button only when a code is set. The view model's stored mall
 * code seeds the selection. Saving submits to the view model when logged in and stores locally
 * otherwise; a true update result closes the page with result 1. In cantExit mode the close button
 * is hidden, an exit footer is shown instead, and backing out calls the view model's exit handler.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import viewmodel.SelectMallViewModel;

import layoutbinding.ActivityLsSelectMallBinding;

import utilV2.AccessibilityUtils;

public class LSSelectMallActivity extends LifeStyleBaseActivity {
    private ActivityLsSelectMallBinding binding;

    /**
     * Read from the intent in onCreate before setListener, which uses it to choose the toolbar and
     * footer layout.
     */
    private boolean cantExit = false;
    private SelectMallViewModel viewModel;
    /**
     * Code and id always change together. The code drives the ticks and the save button, and the
     * id is what gets sent on save.
     */
    private MutableLiveData<String> selectedMallCode = new MutableLiveData<>();
    private MutableLiveData<String> selectedMallId = new MutableLiveData<>();


    private void addMallOptions(List<MTRMall> malls) {
        int dividerMargin = this.getResources().getDimensionPixelSize(R.dimen.ls_cell_separator_inset);
        TypedValue outValue = new TypedValue();
        this.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        // Null or empty lists add nothing. Each mall's code must be non-null, since the observer
        // below calls equals on it.
        if (malls == null || malls.size() <= 0)
            return;

        for(MTRMall mall: malls){
            String mallId = mall.mallId;
            String mallCode = mall.code;
            String mallTitle = mall.title;
            TextView mallOptionView = new TextView(LSSelectMallActivity.this);
            int padding = AppUtils.dpToPx(16);
            mallOptionView.setPadding(padding, 0, padding, 0);
            mallOptionView.setGravity(Gravity.CENTER_VERTICAL);
            mallOptionView.setTextColor(Color.BLACK);
            mallOptionView.setText(mallTitle);
            mallOptionView.setTextSize(16);
            mallOptionView.setTypeface(null, Typeface.BOLD);
            mallOptionView.setBackgroundResource(outValue.resourceId); //selectable item background
            binding.mallContainer.addView(mallOptionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56)));

            View line = new View(LSSelectMallActivity.this);
            line.setBackgroundColor(Color.argb(160, 0, 0, 0));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f));
            params.setMargins(dividerMargin, 0, dividerMargin, 0);
            binding.mallContainer.addView(line, params);

            // Each row adds its own observer to the same LiveData, so one change runs every row's
            // observer. For rows A and B, setting code B clears A's tick and ticks B. It also
            // writes B's id, which is how a code that came from the view model gets its matching
            // id.
            selectedMallCode.observe(this, mallCodeSelected -> {
                if (mallCode.equals(selectedMallCode.getValue())) {
                    selectedMallId.setValue(mallId);
                    mallOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mallCode.equals(mallCodeSelected) ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
                }else{
                    //clear checkmark image
                    mallOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            });

            // Updates both values at once, so the rows' observers redraw the ticks and save is
            // enabled.
            mallOptionView.setOnClickListener((view) -> {
                //set selected mall
                selectedMallCode.setValue(mallCode);
                selectedMallId.setValue(mallId);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    private void setMallCode(String mallCode){
        selectedMallCode.setValue(mallCode);
    }


    private void onUpdateResult(Boolean result) {
        // Null or false results are ignored, and the page stays open.
        if (result == null || !result)
            return;

        setResult(1);
        finish();
    }

    private void onMallsLoaded(List<MTRMall> mallsLoaded) {
        addMallOptions(mallsLoaded);
    }

    private void onSaveClicked(View view) {
        // The event is tracked on every tap, but nothing is saved until some row's id has been
        // selected.
        AnalyticsTracker.getInstance().trackEvent( "Click Update Mall preference", null);
        if (selectedMallId.getValue() != null){
            // Logged-in users submit through the view model, whose update result closes the page.
            // Otherwise the preference is stored locally.
            if(SessionManager.getInstance().isLoggedIn()) {
                updateMallPreference(selectedMallId.getValue(), selectedMallCode.getValue());
            } else {
                viewModel.saveMallPreferenceLocally(selectedMallId.getValue(), selectedMallCode.getValue());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateMallPreference(String mallId, String mallCode) {
        viewModel.submitMallPreference(mallId, mallCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackEvent( "Mall Preference page", null);

        if (getIntent() != null) {
            cantExit = getIntent().getBooleanExtra("cantExit", false);
        }
        viewModel = ViewModelProviders.of(this).get(SelectMallViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_select_mall);
        binding.setLifecycleOwner(this);
        // Together with the observer in setListener, the view model's mall code is copied into
        // selectedMallCode, which then ticks the matching row.
        viewModel.mallCode.observe(this, code -> setMallCode(code));

        setListener();
        setUpContentDescription();
    }

    private void setUpContentDescription() {
        Activity app = MTRMobileApplication.getCurrentActivity();
        if (app == null || app.isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.toolbar.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.DescriptionType.NORMAL, mContext);
    }

    private void setListener() {
        viewModel.mallCode.observe(this, this::setMallCodeFromViewModel);
        viewModel.updateResult.observe(this, this::onUpdateResult);
        viewModel.malls.observe(this, this::onMallsLoaded);

        // Not tied to the lifecycle. A null or empty code disables the save button.
        selectedMallCode.observeForever(code -> binding.saveFooter.setFooterButtonEnabled(!TextUtils.isEmpty(code)));

        binding.saveFooter.setFooterButtonOnClickListener(this::onSaveClicked);
        binding.toolbar.closeButton.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // With cantExit set, the only way out is the exit footer, which routes through
        // onBackPressed like the close button.
        if (cantExit) {
            binding.toolbar.setCloseButtonVisible(false);
            binding.exitFooter.applyInvertedStyle();
            binding.exitFooter.setVisibility(View.VISIBLE);
            binding.exitFooter.setFooterButtonOnClickListener(view -> {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    private void setMallCodeFromViewModel(String mallCode) {
        selectedMallCode.setValue(mallCode);
    }

    @Override
    public void onBackPressed() {
        // Lets the view model react before the default back handling finishes the page.
        if (cantExit) {
            viewModel.onExit();
        }
        super.onBackPressed();
    }
}
