/*
 * Detail screen that reads the effective time from the intent on each render. For status "06"
 * only, it reveals the switching content with binding-status texts and hides the validity tip.
 * Back navigation opens the fund source list through RouterManager instead of using the default
 * back behaviour.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;

import app.router.RouterManager;

import tcm.logging.TcmLogger;

import resource.ResourceStrings;

/**
 * 绑定中详情页
 */
public class TcmBindingStatusDetailActivity extends BaseTcmFundSourceDetailActivity {
    private String effectiveTime;

    @Override
    public String getActivityName() {
        return "TcmBindingStatusDetailActivity";
    }

    @Override
    public void onBackPressed() {

        RouterManager.getInstance().openActivityWithOptions(TcmFundSourceActivity.class, null, false,true);
    }

    @Override
    public void initDetailContent() {
        readEffectiveTime();
        bindSwitchingStatus();
    }
    /**
     * Any status other than "06" returns before touching the views, so the switching content keeps
     * the visibility the layout gives it.
     */
    private void bindSwitchingStatus() {

        if(!"06".equalsIgnoreCase(getChannelBean().getSignStatus()))
        {
            return;
        }

        LinearLayout switchContent = findViewById(R.id.ll_switching_content);
        switchContent.setVisibility(View.VISIBLE);
        TextView headerTip = findViewById(R.id.tv_header_tip);
        headerTip.setText(ResourceStrings.get(R.string.ManagerPayment_Status_Header_Text));
        TextView status_title_tv = findViewById(R.id.tv_status_title);
        status_title_tv.setText(ResourceStrings.get(R.string.ManagerPayment_Binding_Title_Text));
        TextView primary_tip_tv = findViewById(R.id.tv_primary_tip);
        primary_tip_tv.setText(ResourceStrings.get(R.string.ManagerPayment_Processing_DetailOverride_Text));

        TextView valid_time_tip = findViewById(R.id.tv_valid_tip);
        valid_time_tip.setVisibility(View.GONE);
    }

    /**
     * Stores the "bundle_channel_effective_time" extra and logs it. A missing intent, missing
     * extras or missing key leaves effectiveTime unchanged.
     */
    protected void readEffectiveTime() {

        if (getIntent() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("bundle_channel_effective_time")) {
            effectiveTime = bundle.getString("bundle_channel_effective_time");
            TcmLogger.getLogHelper().info("TcmBindingStatusDetailActivity", "after overrideChange interface mEffectiveTime : " + effectiveTime);
        }

    }


}
