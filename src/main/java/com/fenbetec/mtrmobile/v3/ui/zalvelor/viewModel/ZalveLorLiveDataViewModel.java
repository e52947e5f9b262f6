package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel;

import androidx.lifecycle.w_2;

import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

/**
 * Exposes three holders that are each created once and never reassigned.
 */
public final class ZalveLorLiveDataViewModel extends BaseViewModel {
    private w_2 primaryLiveData;
    private w_2 secondaryLiveData;
    private w_2 tertiaryLiveData;
    

    /**
     * Every getter returns these same instances, so references kept by observers stay valid for
     * the life of the view model.
     */
    public ZalveLorLiveDataViewModel() {
        this.primaryLiveData = new w_2();
        this.secondaryLiveData = new w_2();
        this.tertiaryLiveData = new w_2();
    }

    public final w_2 getTertiaryLiveData() {
        return this.tertiaryLiveData;
    }

    public final w_2 getPrimaryLiveData() {
        return this.primaryLiveData;
    }

    public final w_2 getSecondaryLiveData() {
        return this.secondaryLiveData;
    }
}
