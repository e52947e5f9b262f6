/*
 * Holds the outcome of a check-in or check-out for a result screen, filled once from the Bundle
 * passed to init. A null bundle or a missing parcelable result makes init return false, so the
 * caller can stop.
 */
package app.reward;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;

public class CheckInOutResultViewModel extends ViewModel {
    public LSRewardCheckInManager.CheckInOutResult checkInOutResult = null;
    public boolean canRedeem = false;
    public int canRedeemChance = 0;
    public String canRedeemMessage = "";

    public boolean init(Bundle bundle) {
        if (bundle == null) return false;
        checkInOutResult = bundle.getParcelable(LSRewardCheckInManager.CheckInOutResult.class.getSimpleName());
        canRedeem = bundle.getBoolean("canRedeem");
        canRedeemChance = bundle.getInt("canRedeemChance");
        canRedeemMessage = bundle.getString("canRedeemMessage");
        return checkInOutResult != null;
    }
}
