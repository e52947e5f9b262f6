/*
 * Holds which onboarding steps to show, read from boolean extras on the launching intent; a
 * missing extra counts as false. The loyalty flag is also pushed to showLoyaltyLiveData so
 * observers learn of it.
 */
package home;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OnboardingViewModel extends ViewModel {
    private boolean showAppTnC;
    private boolean showLoyalty;
    private boolean showPICS;

    public MutableLiveData showLoyaltyLiveData = new MutableLiveData();

    public void readIntentExtras(Intent intent) {
        // A null intent leaves the flags and the live data as they were.
        if (intent == null) return;
        showAppTnC = intent.getBooleanExtra("showAppTnC", false);
        showLoyalty = intent.getBooleanExtra("showLoyalty", false);
        showPICS = intent.getBooleanExtra("showPICS", false);
        // setValue has to run on the main thread.
        showLoyaltyLiveData.setValue(showLoyalty);
    }

    public boolean getShowAppTnC() {
        return showAppTnC;
    }

    public boolean getShowLoyalty() {
        return showLoyalty;
    }

    public boolean getShowPICS() {
        return showPICS;
    }
}
