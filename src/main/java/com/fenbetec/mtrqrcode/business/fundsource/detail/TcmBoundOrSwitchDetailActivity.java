/*
 * Detail screen that shows the both-binds section on every render and fills it according to the
 * channel's sign status. Status "00" gets an unbind button and a set-primary button. The
 * set-primary button opens a confirmation dialog, and confirming asks the presenter to start
 * switching the primary to this channel. Status "02" hides both buttons and shows the switching
 * content, with the effective time taken from the intent's switch data, or from
 * TcmCustomerInfoManager when that data is absent. Other statuses leave the section shown with its
 * buttons as the layout defines them.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.TcmSwitchSuccessData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.dialog.TcmDialogManager;

import app.fundsource.FundSourceUnbinder;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

import resource.ResourceStrings;

/**
 * 已绑定和切主详情页
 * 仅已绑定和切主状态(signStatus 00-已绑定,02-切主中)，已绑定时展示切主和解绑按钮
 */
public class TcmBoundOrSwitchDetailActivity extends BaseTcmFundSourceDetailActivity {

    private TextView unbindButton;
    private TextView setPrimaryButton;

    /**
     * Cached from the presenter in each initDetailContent. The click handlers and the dialog read
     * this copy.
     */
    private TcmFundSourcesData.FundSourceBean channelBean;
    /**
     * Filled from the "bundle_switch_success_data" extra. When it is null, showSwitchingState
     * falls back to the customer info's valid time.
     */
    private TcmSwitchSuccessData switchSuccessData;

    @Override
    public String getActivityName() {
        return "TcmBoundOrSwitchDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns an empty string when TcmFundSourcesManager has no primary channel, so the dialog
     * text still formats.
     */
    private String getPrimaryChannelName() {
        TcmFundSourcesData.FundSourceBean primaryChannel = TcmFundSourcesManager.getInstance().getPrimaryChannel();
        if (primaryChannel == null) {
            return "";
        }
        return primaryChannel.getChannelName();
    }

    @Override
    public void initDetailContent() {
        readSwitchData();
        showBothBindsItem();
        unbindButton = findViewById(R.id.tv_both_binds_unbind);
        setPrimaryButton = findViewById(R.id.tv_both_binds_set_bind_primary);
        channelBean = getChannelBean();

        if (channelBean == null || TextUtils.isEmpty(channelBean.getSignStatus())) {
            TcmLogger.getLogHelper().warn("TcmBoundOrSwitchDetailActivity", "select bean or status is null");
            return;
        }

        String status = channelBean.getSignStatus();
        if ("00".equalsIgnoreCase(status)) {
            showBoundActions();
        } else if ("02".equalsIgnoreCase(status)) {
            showSwitchingState();
        }

    }

    private void readSwitchData() {

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("bundle_switch_success_data")) {
            switchSuccessData = (TcmSwitchSuccessData) bundle.getSerializable("bundle_switch_success_data");
        }

    }

    private void switchToChannel() {
        if (presenter != null&& channelBean!=null) {
            presenter.startSwitchingPrimary(channelBean.getChannelId());
        }
    }

    private void showBoundActions() {
        unbindButton.setText(ResourceStrings.getFormatted(R.string.UnLink_TitleBar_Title_Text, channelBean.getChannelName()));
        unbindButton.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                if (presenter == null) {
                    return;
                }
                // Unbinds with the presenter's channel type, which was read from the intent, and
                // the cached channel's name.
                FundSourceUnbinder unbinder = new FundSourceUnbinder();
                unbinder.unbind(presenter.getChannelType(), channelBean.getChannelName());
            }
        });

        setPrimaryButton.setText(ResourceStrings.get(R.string.PaymentSource_Switch_Dialog_Title));
        setPrimaryButton.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                showSwitchDialog();
            }
        });
    }

    /**
     * 渠道为切主中(signStatus = '02')
     */
    private void showSwitchingState() {
        setPrimaryButton.setVisibility(View.GONE);
        unbindButton.setVisibility(View.GONE);
        LinearLayout switchContent = findViewById(R.id.ll_switching_content);
        switchContent.setVisibility(View.VISIBLE);

        TextView statusTitle = findViewById(R.id.tv_status_title);
        statusTitle.setText(ResourceStrings.get(R.string.ManagerPayment_Switching_Title_Text));

        // Uses the switch data's target channel effective time when that data is present, and
        // otherwise the customer's using-channel valid time. If formatting yields an empty string,
        // the primary tip keeps its existing text.
        String effectiveTime = switchSuccessData==null? TcmCustomerInfoManager.getInstance().getUsingChannelValidTime():
                switchSuccessData.getTargetChannelEffectiveTime();
        effectiveTime = TcmUtil.formatDateTime(effectiveTime);
        if (!TextUtils.isEmpty(effectiveTime)) {
            TextView primaryText = findViewById(R.id.tv_primary_tip);
            primaryText.setText(ResourceStrings.getFormatted(R.string.ManagerPayment_PrimaryPayment_Content_Text, effectiveTime,
                    channelBean.getChannelName(), TcmCustomerInfoManager.getInstance().getUsingChannelName()));
        }

        TextView valid_time_tip = findViewById(R.id.tv_valid_tip);
        valid_time_tip.setText(ResourceStrings.get(R.string.ManagerPayment_OriginalPayment_Content_Text));
    }

    /**
     * 详情页切主确认框
     */
    private void showSwitchDialog() {
        // The dialog names the selected channel and the current primary. Confirming starts the
        // switch and then records the dialog click for analytics.
        if (channelBean == null) {
            TcmLogger.getLogHelper().warn("TcmBoundOrSwitchDetailActivity", "switchOnClick select bean is null");
            return;
        }
        String titleText = ResourceStrings.getFormatted(R.string.PaymentSource_Switch_Dialog_Title, channelBean.getChannelName());

        String selectChannel = channelBean.getChannelName();
        String usingChannel = getPrimaryChannelName();
        String switchTip = ResourceStrings.getFormatted(R.string.PaymentSource_Switch_Dialog_Text, selectChannel, usingChannel);
        String ok = ResourceStrings.get(R.string.EMAM_General_Confirm_Text);
        String cancel = ResourceStrings.get(R.string.EMAM_General_Cancel_Text);
        TcmDialogManager.showConfirmDialog(this, titleText, switchTip, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switchToChannel();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, cancel);
    }

}
