/*
 * Before the base class handles a finished update check, sets baseActivity.needBackMainPage
 * whenever DataUpdateManager reports QR ticket mode as disabled, and otherwise leaves it
 * unchanged.
 */
package com.fenbetec.mtrmobile;

import app.config.DataUpdateManager;

import utilV2.AppLogger;

public abstract class BaseTicketActivity extends baseActivity {
    @Override
    public void onUpdateCheckFinished(boolean success) {
        AppLogger.logErrorMessage("BaseTicketActivity", "base onUpdateCheckFinished: QRTicketMode=" + DataUpdateManager.getInstance().isQRTicketEnabled());
        if (!DataUpdateManager.getInstance().isQRTicketEnabled())
            baseActivity.needBackMainPage = true;
        super.onUpdateCheckFinished(success);
    }
}
