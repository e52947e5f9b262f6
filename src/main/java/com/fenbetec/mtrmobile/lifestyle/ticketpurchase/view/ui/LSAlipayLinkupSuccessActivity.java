/*
 * Shows the confirmation screen after an Alipay link-up, with its layout inflated through data
 * binding. The single footer button calls AlipayManager's refreshCustomerInfo with this activity
 * and then finishes the screen. The click is then recorded with the Sensors analytics helper.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSAlipayLinkupSuccessBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSAlipayLinkupSuccessActivity extends LifeStyleBaseActivity {

    private LSAlipayLinkupSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_alipay_linkup_success);
        // Makes LiveData-backed expressions in the bound layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
    }

    public void initUI() {
    }

    public void setListener() {
        binding.btnOK.setFooterButtonOnClickListener((view -> {
            goToTicketList();
            // The click is recorded after goToTicketList has already called finish, so tracking
            // still runs on a finishing activity.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
    }

    /**
     * Opens the ticket list through AlipayManager (its customer-info refresh opens the list), then
     * finishes this screen so that going back from the list skips the success page.
     */
    public void goToTicketList() {
        AlipayManager.getInstance(MTRMobileApplication.authHandler).refreshCustomerInfo(this);
        LSAlipayLinkupSuccessActivity.this.finish();
    }

}
