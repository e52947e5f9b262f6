/*
 * Holds the display fields of a stamp reward confirmation screen as separate LiveData values. Each
 * field has its own setter that calls setValue, so the setters must run on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LSRewardsStampRewardConfirmViewModel extends ViewModel {

    /**
     * The constructor sets none of these fields, so each stays null and observers get no callback
     * until its setter runs.
     */
    public MutableLiveData<Integer> showType = new MutableLiveData<>();
    public MutableLiveData<String> period = new MutableLiveData<>();
    public MutableLiveData<String> location = new MutableLiveData<>();
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> points = new MutableLiveData<>();

    public LSRewardsStampRewardConfirmViewModel() {
        // Default constructor
    }

    public void setShowType(int show) {
        showType.setValue(show);
    }

    public void setPeriod(String per) {
        period.setValue(per);
    }

    public void setLocation(String loc) {
        location.setValue(loc);
    }
    public void setName(String n) {
        name.setValue(n);
    }
    public void setPoints(String p) {
        points.setValue(p);
    }


}
