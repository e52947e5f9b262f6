/*
 * A ViewModel with no state or behaviour beyond an empty constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.ViewModel;

public class LSRewardsStampShowPointsViewModel extends ViewModel {

    public LSRewardsStampShowPointsViewModel() {
    }
}
