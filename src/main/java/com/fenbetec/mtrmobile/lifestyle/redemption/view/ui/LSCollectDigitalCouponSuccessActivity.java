/*
 * Shows the success screen after a digital coupon is collected. onCreate reads the reward name and
 * campaign from the launch extras, in the bundle shape built by passDataCongratulations. It puts
 * today's date and the coupon name into the binding and wires the footer button to useNow, which
 * opens the promotion screen and finishes. rewardChances is derived from the check-in manager's
 * shared state LiveData. When the extras ask for it, openDialog uses that value to offer another
 * redemption. The caller receives RESULT_OK from the app bar close button, or 101 when the user
 * chooses to continue.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSCollectDigitalCouponSuccessBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

import advertising.AdvertisingRepository;
import app.binding.checkbox.DateFormatUtils;

public class LSCollectDigitalCouponSuccessActivity extends LifeStyleBaseActivity
{
    /**
     * State LiveData of the LSRewardCheckInManager singleton, shared with every other user of that
     * manager.
     */
    private LiveData checkInBtnState;
    public LiveData<String> rewardChances;
    
    public LSCollectDigitalCouponSuccessActivity() {
        this.checkInBtnState = LSRewardCheckInManager.getInstance().stateLiveData;
        // The mapped LiveData only follows its source while it has an active observer; otherwise
        // getValue stays null and openDialog falls back to the passed count.
        this.rewardChances = Transformations.map(this.checkInBtnState, input -> ((LSRewardCheckInManager.CheckInOutStatus)input).message);
    }
    
    /**
     * Campaign and coupon are stored under their class simple names, the same keys onCreate reads.
     * The flags canContinueRedeem, fromTML and redeemChance are not set here, so getBoolean and
     * getInt read them as false and 0 when absent.
     */
    public static Bundle passDataCongratulations(final String s, final DigitalCouponCampaign digitalCouponCampaign, final DigitalCouponCoupon digitalCouponCoupon) {
        final Bundle bundle = new Bundle();
        bundle.putString("campaignRewardName", s);
        bundle.putParcelable(DigitalCouponCampaign.class.getSimpleName(), digitalCouponCampaign);
        bundle.putParcelable(DigitalCouponCoupon.class.getSimpleName(), digitalCouponCoupon);
        return bundle;
    }
    
    /**
     * Refreshes advertising before launching the promotion screen with fromRedeemSuccess set, then
     * finishes so Back does not return here.
     */
    public void useNow() {
        final Intent intent = new Intent(this, LSTMLPromotionActivity.class);
        intent.putExtra("fromRedeemSuccess", true);
        AdvertisingRepository.getInstance().refresh();
        this.startActivity(intent);
        this.finish();
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle extras = this.getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes at once.
        if (extras == null) {
            this.finish();
            return;
        }
        final String rewardName = extras.getString("campaignRewardName");
        final DigitalCouponCampaign digitalCouponCampaign = (DigitalCouponCampaign)extras.getParcelable(DigitalCouponCampaign.class.getSimpleName());
        final LSCollectDigitalCouponSuccessBinding lsCollectDigitalCouponSuccessBinding = (LSCollectDigitalCouponSuccessBinding)DataBindingUtil.setContentView(this, R.layout.activity_ls_collect_digital_coupon_success);
        if (extras.getBoolean("canContinueRedeem")) {
            this.openDialog(extras.getInt("redeemChance"));
        }
        // When launched from the TML flow, the OK button is made visible and the snackbar gets the
        // redeemed title and can be dismissed.
        if (extras.getBoolean("fromTML")) {
            lsCollectDigitalCouponSuccessBinding.btnOK.setVisibility(View.VISIBLE);
            lsCollectDigitalCouponSuccessBinding.snackbar.setTitle(this.getString(R.string.ls_tml_redeemed));
            lsCollectDigitalCouponSuccessBinding.snackbar.setDismissible(true);
        }
        lsCollectDigitalCouponSuccessBinding.appBar.titleTextView.setText((CharSequence)this.getString(R.string.e1_summary_header));
        // At least one of campaign or reward name is required; a non-empty name alone is enough to
        // continue.
        if (digitalCouponCampaign == null && TextUtils.isEmpty(rewardName)) {
            this.finish();
            return;
        }
        final Date date = new Date();
        // The date shown is the moment of display, formatted with the shared DateFormatUtils
        // formatter, not a date taken from the coupon.
        lsCollectDigitalCouponSuccessBinding.setDate(DateFormatUtils.dateFormat.format(date));
        lsCollectDigitalCouponSuccessBinding.setCouponName(rewardName);
        lsCollectDigitalCouponSuccessBinding.btnOK.setFooterButtonOnClickListener(view -> {
            this.useNow();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        lsCollectDigitalCouponSuccessBinding.setLifecycleOwner(this);
    }
    
    @Override
    public void onLSAppBarCloseButtonPressed() {
        super.onLSAppBarCloseButtonPressed();
        // RESULT_OK is reported when the app bar close button is used.
        this.setResult(RESULT_OK);
    }
    
    public void openDialog(int redeemChance) {
        // The live chance count, when present and numeric, overrides the passed value
        final String s = this.rewardChances.getValue();
        // A parse failure keeps the passed count; for example "3" gives 3, while "abc" leaves
        // redeemChance unchanged.
        try {
            if (!TextUtils.isEmpty((CharSequence)s)) {
                redeemChance = Integer.parseInt(s);
            }
        }
        catch (Exception ex) {}
        // The dialog cannot be cancelled, so the user must choose: "not now" only dismisses it and
        // leaves this screen open.
        new DialogHelper.AlertDialogBuilder(this).setTitle(this.getString(R.string.ls_tml_success_continue_title)).setMessage(this.getString(R.string.ls_tml_success_continue_message, new Object[] { String.valueOf(redeemChance) })).setPositiveButton(this.getString(R.string.Button_Continue), (dialogInterface, n) -> {
            // Continue resets the check-in state, refreshes advertising and returns 101 to the
            // caller before finishing.
            LSRewardCheckInManager.getInstance().resetCheckIn();
            AdvertisingRepository.getInstance().refresh();
            this.setResult(101);
            this.finish();
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, n);
        }).setNegativeButton(this.getString(R.string.ls_tml_success_continue_not_now), null).setCancelable(false).show();
    }
}
