/*
 * Reads three menu feature flags from the launching intent and exposes them through getters,
 * publishing only the loyalty flag through LiveData.
 */
package app.home;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MenuFlagsViewModel extends ViewModel {
    private boolean tnc;
    private boolean loyalty;
    private boolean pics;
    public MutableLiveData<Boolean> loyaltyLiveData = new MutableLiveData<>();

    public void init(Intent intent) {
        // A null intent leaves every flag false and loyaltyLiveData unset; missing extras also
        // default to false. setValue must run on the main thread.
        if(intent != null) {
            tnc = intent.getBooleanExtra("showAppTnC",false);
            loyalty = intent.getBooleanExtra("showLoyalty",false);
            pics = intent.getBooleanExtra("showPICS",false);
            loyaltyLiveData.setValue(loyalty);
        }
    }

    public boolean getTnc() {
        return tnc;
    }

    public boolean getLoyalty() {
        return loyalty;
    }

    public boolean getPics() {
        return pics;
    }
}
