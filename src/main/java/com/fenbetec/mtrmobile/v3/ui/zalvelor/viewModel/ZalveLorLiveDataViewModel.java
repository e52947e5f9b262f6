/*
 * Holds three MutableLiveData values, two strings and one Boolean, for a screen to observe and
 * update. Each is created once in the constructor and never reassigned here, so every getter call
 * returns the same instance and observers stay attached. The values stay null until set.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

public final class ZalveLorLiveDataViewModel extends BaseViewModel {
    private MutableLiveData<String> primaryLiveData;
    private MutableLiveData<Boolean> secondaryLiveData;
    private MutableLiveData<String> tertiaryLiveData;
    

    public ZalveLorLiveDataViewModel() {
        this.primaryLiveData = new MutableLiveData<>();
        this.secondaryLiveData = new MutableLiveData<>();
        this.tertiaryLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<String> getTertiaryLiveData() {
        return this.tertiaryLiveData;
    }

    public final MutableLiveData<String> getPrimaryLiveData() {
        return this.primaryLiveData;
    }

    public final MutableLiveData<Boolean> getSecondaryLiveData() {
        return this.secondaryLiveData;
    }
}
