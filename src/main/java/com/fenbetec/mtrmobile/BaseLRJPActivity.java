/*
 * Sends LRJP screens back to the main page when an update check finishes and the LRFL train
 * setting differs from the one saved on the last resume with pressHomeBack set, or none was saved.
 * One static value is shared by every subclass instance.
 */
package com.fenbetec.mtrmobile;

import app.config.DataUpdateManager;

import utilV2.AppLogger;

public abstract class BaseLRJPActivity extends baseActivity {

    /* LRFL train mode seen when coming back from home. */
    static private Boolean storedLrflTrainMode = null;

    @Override
    public void onResume() {
        if (pressHomeBack) {
            // The saved value may be null, and null always counts as a change in
            // onUpdateCheckFinished.
            storedLrflTrainMode = DataUpdateManager.getInstance().getLRFLTrainEnabledObject();
        }

        super.onResume();
    }

    @Override
    public void onUpdateCheckFinished(boolean success) {
        AppLogger.logErrorMessage("BaseLRJPActivity", "base onUpdateCheckFinished: storedLRFLTrainMode=" + BaseLRJPActivity.storedLrflTrainMode + " shouldEnableLRFLTrain=" + DataUpdateManager.getInstance().isQRTicketEnabled());

        // Sets the flag before super runs, so the inherited handling can act on it.
        if (BaseLRJPActivity.storedLrflTrainMode == null || BaseLRJPActivity.storedLrflTrainMode != DataUpdateManager.getInstance().isLRFLTrainEnabled()) {
            needBackMainPage = true;
        }

        super.onUpdateCheckFinished(success);
    }

}
