/*
 * Shows an out-of-quota notice for a digital coupon rule, with the rule's start and end dates in
 * the description, and returns RESULT_OK when the done button is tapped. Without extras, or
 * without a DigitalCouponCouponRule stored under its simple class name, it finishes before any
 * layout is set.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsOutOfQuotaDialogBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCouponRule;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LSRewardsOutOfQuotaDialogActivity extends LifeStyleBaseActivity {


    /**
     * One instance is shared by all activities of this class; for example 5 March 14:30 formats as
     * "05 3 (14:30)", with the month number unpadded.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd M (HH:mm)", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        DigitalCouponCouponRule rule =
                getIntent().getExtras().getParcelable(DigitalCouponCouponRule.class.getSimpleName());
        if (rule == null) {
            finish();
            return;
        }

        // The start date fills the localized pattern's first placeholder and the end date its
        // second.
        String description = String.format(
                getString(R.string.ls_privileges_out_of_quota_dialog_period),
                dateFormat.format(rule.startDate),
                dateFormat.format(rule.endDate)
        );

        LSRewardsOutOfQuotaDialogBinding binding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.activity_ls_rewards_out_of_quota_dialog
                );
        binding.setLifecycleOwner(this);
        binding.description.setText(description);
        // The result is set before finish() so the caller receives RESULT_OK for the done button.
        binding.tvDone.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
