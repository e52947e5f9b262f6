package com.zenmeria.pmpmap.app;

import androidx.appcompat.app.AlertDialog;

import com.fensara.mapsdk.external.PMPMapSDK;

/**
 * Base of the indoor map's coupon screens. While one is in front, PMPMapSDK holds it, so the focus
 * service can tell it that the app came back to the front (handleFocus).
 */
public class PMPBaseActivity extends BaseActivity {

    /** The network error dialog on screen, if any. */
    protected AlertDialog errorDialog;

    /** Called when the app comes back to the front while this screen is shown; reloads its data. */
    public void handleFocus() {
    }

    /** An error dialog may be shown unless the screen is closing or one is already shown. */
    protected boolean canShowErrorDialog() {
        return !isFinishing() && (errorDialog == null || !errorDialog.isShowing());
    }

    /** A network failure that gets no dialog still marks the map offline. */
    protected void handleSilentFailure() {
        onNetworkError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PMPMapSDK.setPmpBaseActivity(this);
    }

    @Override
    protected void onPause() {
        if (PMPMapSDK.getPmpBaseActivity() == this)
            PMPMapSDK.setPmpBaseActivity(null);
        super.onPause();
    }
}
