/*
 * A download screen whose action activates the fund source through ActivationFundSource, using the
 * presenter's channel type and activation info. Its onStart sets the texts from the auth site URL.
 */
package com.fenbetec.mtrqrcode.business.fundsource.download;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

import app.fundsource.ActivationFundSource;

import resource.ResourceStrings;

public class TcmActivateDownloadActivity extends BaseTcmDownloadAppActivity {

    @Override
    public String getActivityName() {
        return "TcmActivateDownloadActivity";
    }

    @Override
    public void performAction() {
        if (presenter != null) {
            // The result is only logged; the screen does not change with it.
            boolean requestResult = new ActivationFundSource().activateAndOpenAuth(presenter.getChannelType(), presenter.getActivateInfo(), false);
            TcmLogger.getLogHelper().debug("TcmActivateDownloadActivity", "activate fund source: " + requestResult);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The texts change only when the views were bound and an auth site URL was given. Since
        // authSiteUrl is then non-empty, the base click tests this same URL. So the open texts go
        // with the performAction path and the download texts go with the browser path.
        if (actionButton == null || presenter == null || headerText == null || TextUtils.isEmpty(authSiteUrl)) {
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
