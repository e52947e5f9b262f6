/*
 * Fills the base detail screen with two buttons. The unbind button is labelled with the channel
 * name. The other button's text and action depend on the sign status of the base class's channel
 * bean.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.fundsource.FundSourceUnbinder;

import resource.ResourceStrings;

public class TcmOnlyBoundDetailActivity extends BaseTcmFundSourceDetailActivity {

    @Override
    public String getActivityName() {
        return "TcmOnlyBoundDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDetailContent() {
        showOnlyBindsItem();

        TextView unBindTextView = (TextView) this.findViewById(R.id.tv_only_binds_unbind);
        // The label is formatted with the current channel's name, taken from the presenter's
        // shared fund source data.
        unBindTextView.setText(ResourceStrings.getFormattedString(R.string.UnLink_TitleBar_Title_Text, presenter.getCurrentChannelBean().getChannelName()));
        unBindTextView.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                if(presenter == null){
                    return;
                }
                // Unbinding uses the presenter's channel type and the channel name, looked up
                // again at click time.
                new FundSourceUnbinder().unbind(presenter.getChannelType(), presenter.getCurrentChannelBean().getChannelName());
            }
        });


        TextView changeBindTextView = (TextView) this.findViewById(R.id.tv_only_binds_set_bind_primary);

        // Only "00" and "02" set a label; any other status keeps the layout's text, and the click
        // then does nothing.
        if ("00".equalsIgnoreCase(getChannelBean().getSignStatus())) {
            changeBindTextView.setText(ResourceStrings.getString(R.string.PaymentSource_Switch_Dialog_Title));
        } else if ("02".equalsIgnoreCase(getChannelBean().getSignStatus())) {
            changeBindTextView.setText(ResourceStrings.getString(R.string.mtr_payment_detail_switch_as_primary_wallet_view));
        }

        changeBindTextView.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                // The status is read again on each click: "00" starts a switch with the channel
                // id, and "02" opens the status page.
                if ("00".equalsIgnoreCase(getChannelBean().getSignStatus())) {
                    if (presenter != null) {
                        presenter.startSwitchingPrimary(getChannelBean().getChannelId());
                    }
                } else if ("02".equalsIgnoreCase(getChannelBean().getSignStatus())) {
                    if (presenter != null) {
                        // TcmSwitchingStatusActivity.onBackPressedExtra checks for this name, so
                        // going back from the status page does not reopen the fund source list.
                        presenter.openSwitchingStatus("TcmOnlyBoundDetailActivity");
                    }
                }
            }
        });
    }
}
