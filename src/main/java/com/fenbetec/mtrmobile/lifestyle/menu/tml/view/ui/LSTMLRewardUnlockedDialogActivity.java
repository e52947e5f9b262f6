/*
 * Shows the reward-unlocked message from the "canRedeemMessage" extra, the same key the stamp
 * fragment fills when a check-out reaches the redeem threshold. The redeem button prepares the
 * redeem list in the advertising repository and opens LSTMLPromotionActivity with "goToRedeemList"
 * set. It then finishes this activity so Back does not return to it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import bindings.ActivityRewardUnlockedBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import advertising.AdvertisingRepository;

public class LSTMLRewardUnlockedDialogActivity extends LifeStyleBaseActivity {
    private ActivityRewardUnlockedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_reward_unlocked_dialog);
        binding.setLifecycleOwner(this);

        Bundle bundle = getIntent().getExtras();

        // Without extras the message view keeps the text from its layout.
        if (bundle != null) {
            bundle.getInt("canRedeemChance");
            String canRedeemMsg = bundle.getString("canRedeemMessage");

            // A missing key gives null, which the TextView shows as empty.
            binding.messageText.setText(canRedeemMsg);
        }
        setListener();
    }

    private void setListener() {
        binding.redeemButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, LSTMLPromotionActivity.class);
            intent.putExtra("goToRedeemList", true);
            AdvertisingRepository.getInstance().prepareRedeemList();
            startActivity(intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
