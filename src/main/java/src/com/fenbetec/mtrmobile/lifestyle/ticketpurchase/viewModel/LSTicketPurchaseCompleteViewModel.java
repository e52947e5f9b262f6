/*
 * Holds one flag for the purchase complete screen, whether points were earned, which updateData
 * publishes with setValue on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LSTicketPurchaseCompleteViewModel extends ViewModel {

    public final MutableLiveData<Boolean> hasEarnedPoints = new MutableLiveData<>();

    public LSTicketPurchaseCompleteViewModel() {

    }

    public void updateData(Boolean hasEarnedPoints) {
        this.hasEarnedPoints.setValue(hasEarnedPoints);
    }

}
