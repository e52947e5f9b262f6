package tmlstamp;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLLanleRoFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;

/**
 * Hands each check-in/out result to the stamp fragment. The fragment clears the source with null
 * once a result is handled; that null is skipped here.
 */
public class CheckInResultObserver implements Observer<Resource2<LSRewardCheckInManager.CheckInOutResult>> {
    private final LSTMLLanleRoFragment fragment;

    public CheckInResultObserver(LSTMLLanleRoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource2<LSRewardCheckInManager.CheckInOutResult> result) {
        if (result != null) {
            LSTMLLanleRoFragment.onCheckInResult(fragment, result);
        }
    }
}
