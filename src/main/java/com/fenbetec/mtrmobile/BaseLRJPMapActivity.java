/*
 * Does the same check as the non-map LRJP base, for map screens built on BaseLocationMapActivity.
 * It keeps its own static value, so the two bases never read each other's saved setting.
 */
package com.fenbetec.mtrmobile;

import app.config.DataUpdateManager;

import utilV2.AppLogger;

public abstract class BaseLRJPMapActivity extends BaseLocationMapActivity {

    /* LRFL train mode seen when coming back from home. */
    static private Boolean storedLrflTrainModeMap = null;

    @Override
    public void onResume() {
        if (pressHomeBack) {
            // Captured only on resumes where pressHomeBack is set; other resumes keep the earlier
            // value.
            storedLrflTrainModeMap = DataUpdateManager.getInstance().getLRFLTrainEnabledObject();
        }

        super.onResume();
    }

    @Override
    public void onUpdateCheckFinished(boolean success) {
        AppLogger.logErrorMessage("BaseLRJPActivity", "base onUpdateCheckFinished: storedLRFLTrainMode=" + BaseLRJPMapActivity.storedLrflTrainModeMap + " shouldEnableLRFLTrain=" + DataUpdateManager.getInstance().isQRTicketEnabled());

        // A null saved value, meaning nothing was captured yet, also triggers the return to the
        // main page.
        if (BaseLRJPMapActivity.storedLrflTrainModeMap == null || BaseLRJPMapActivity.storedLrflTrainModeMap != DataUpdateManager.getInstance().isLRFLTrainEnabled()) {
            needBackMainPage = true;
        }

        super.onUpdateCheckFinished(success);
    }

}
