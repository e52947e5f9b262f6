/*
 * Shows the screen for a stamp card gift that is out of stock. On creation it binds the layout and
 * logs a stamp card tracking event with the campaign entry read from the intent. It then wires the
 * footer button, which returns to the rewards tabs screen in stamp mode and closes this activity.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsTabsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import androidx.databinding.DataBindingUtil;

import app.binding8.AppBarFooterBinding2;

public class LSStampCardGiftOutOfStockActivity extends LifeStyleBaseActivity {
    private AppBarFooterBinding2 binding;

    // Back press is consumed; the screen is left through the footer button.
    @Override
    protected boolean handleBackPressed() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstamp_card_gift_out_of_stock);
        binding.setLifecycleOwner(this);
        // If the intent lacks this extra the entry is null, and it is passed to the tracking call
        // as read.
        StampCardCampaignEntry stampCardCampaignEntry = getIntent().getParcelableExtra("stampCardCampaignEntry");
        HockeyAppLogManager.getInstance().trackStampCardEvent("ClickRedeemOutOfStockButton", "StampCardDetails", stampCardCampaignEntry);
        init();
    }

    private void init() {
        binding.footerButton.getBtnButton().setOnClickListener((View v) -> {
            Intent intent = new Intent();
            intent.setClass(LSStampCardGiftOutOfStockActivity.this, V3RewardsTabsActivity.class);
            // If a rewards tabs activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes
            // every activity above it, so the user lands back on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("stampMode", "stampMode");
            startActivity(intent);
            // Finishing here removes this screen, so it does not remain under the tabs screen.
            finish();
            // Click tracking still runs after finish(), because finish() only schedules the
            // activity to close.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
