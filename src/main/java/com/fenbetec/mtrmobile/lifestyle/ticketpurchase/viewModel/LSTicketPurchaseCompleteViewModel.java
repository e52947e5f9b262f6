/*
 * Holds a points-earned flag; updateData publishes the given value, null included, and must run on
 * the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LSTicketPurchaseCompleteViewModel extends ViewModel{

    public final MutableLiveData<Boolean> hasEarnedPoints = new MutableLiveData<>();

    public void updateData(Boolean it){
        this.hasEarnedPoints.setValue(it);
    }

}
