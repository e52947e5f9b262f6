/*
 * A download screen whose action opens the channel's own app through ThirdAppUtil.openChannel. Its
 * onStart picks the texts by whether the presenter's channel URL is available, not by the auth
 * site URL.
 */
package com.fenbetec.mtrqrcode.business.fundsource.download;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

import tcm.logging.TcmLogger;

import tcm.util.ThirdAppUtil;

import tcm.util.TcmUtil;

import resource.ResourceStrings;

public class TcmFundSourceDetailDownloadActivity extends BaseTcmDownloadAppActivity {

    private void openChannelDownload() {
        if(presenter == null) {
            return;
        }
        // Does nothing when the presenter has no channel bean; an empty channel URL is only
        // logged.
        if(presenter.getChannelBean() != null) {
            TcmFundSourcesData.FundSourceBean bean = presenter.getChannelBean();
            if(TextUtils.isEmpty(bean.getChannelUrl())) {
                TcmLogger.getLogHelper().error("TcmFundSourceDetailDownloadActivity","channel Url is null");
            }else {
                // The id, name and URL all come from the bean that readIntentData stored in the
                // presenter.
                ThirdAppUtil.openChannel(bean.getChannelId(), bean.getChannelName(), bean.getChannelUrl());
            }
        }
    }

    @Override
    public String getActivityName() {
        return "TcmFundSourceDetailDownloadActivity";
    }

    @Override
    public void performAction() {
        openChannelDownload();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no presenter or when bindPaymentView stopped before binding
        // the views.
        if (actionButton == null || presenter == null) {
           return;
        }
        TcmFundSourcesData.FundSourceBean bean = presenter.getChannelBean();
        if(bean== null || TextUtils.isEmpty(bean.getChannelUrl())) {
            TcmLogger.getLogHelper().info("TcmFundSourceDetailDownloadActivity","bean or channelUrl null.");
            return;
        }

        // The same availability test that tryOpenChannelUrl runs on a click when no auth site URL
        // was given. On that path the open texts appear when a click would call performAction, and
        // the download texts appear when it would open the browser.
        if (TcmUtil.isUrlAvailable(bean.getChannelUrl())) {
            detailText.setText(ResourceStrings.getString(R.string.Download_Page_Open_Content));
            actionButton.setText(ResourceStrings.getString(R.string.EMAM_General_Next_Text));

        } else {
            detailText.setText(ResourceStrings.getString(R.string.Download_Page_Download_Content));
            actionButton.setText(ResourceStrings.getString(R.string.EMAM_General_Download_Text));
        }
    }

}
