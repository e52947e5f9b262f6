package app.search3;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

/**
 * The count starts at 0. The total stays null until something sets it.
 */
public final class TicketCountViewModel extends BaseViewModel {
    private MutableLiveData<Integer> countLiveData = new MutableLiveData<Integer>();
    private MutableLiveData<String> totalLiveData = new MutableLiveData<String>();

    {
        countLiveData.setValue(0);
    }

    public final MutableLiveData<Integer> getCountLiveData() {
        return this.countLiveData;
    }

    public final MutableLiveData<String> getTotalLiveData() {
        return this.totalLiveData;
    }
}
