/*
 * Runs the same activation action as TcmActivateDownloadActivity; onStart sets the texts from the
 * auth site URL and logs when that URL is missing.
 */
package com.fenbetec.mtrqrcode.business.fundsource.download;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

import app.fundsource.ActivationFundSource;

import resource.ResourceStrings;

public class TcmAddUnbindDownloadActivity extends BaseTcmDownloadAppActivity {

    @Override
    public String getActivityName() {
        return "TcmAddUnbindDownloadActivity";
    }

    @Override
    public void performAction() {
        if (presenter != null) {
            boolean requestResult = new ActivationFundSource().activateAndOpenAuth(presenter.getChannelType(), presenter.getActivateInfo(), false);
            // The result only goes to the debug log.
            TcmLogger.getLogHelper().debug("TcmAddUnbindDownloadActivity", "activate fund source: " + requestResult);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // detailText needs no check of its own, because bindPaymentView assigns it before
        // actionButton, so a non-null actionButton means both are set. The log line is written
        // even when only actionButton is null.
        if (actionButton == null || TextUtils.isEmpty(authSiteUrl)) {
            TcmLogger.getLogHelper().info("TcmAddUnbindDownloadActivity", "mAuthSiteUrl is null");
            return;
        }

        if (TcmUtil.isUrlAvailable(authSiteUrl)) {
            detailText.setText(ResourceStrings.getString(R.string.Download_Page_Open_Content));
            actionButton.setText(ResourceStrings.getString(R.string.EMAM_General_Next_Text));

        } else {
            detailText.setText(ResourceStrings.getString(R.string.Download_Page_Download_Content));
            actionButton.setText(ResourceStrings.getString(R.string.EMAM_General_Download_Text));
        }
    }

}
