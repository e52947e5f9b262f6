/*
 * Holds a stamp card redemption summary for a screen. setData publishes the given object through
 * showData, which the screen observes.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;

public class LSRewardStampCardSummaryViewModel extends ViewModel {

    public LSRewardStampCardSummaryViewModel() {

    }

    public MutableLiveData showData = new MutableLiveData();

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setData(StampCardRedeemSuccessShow resp) {
        showData.setValue(resp);
    }
}
