package app.search3;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay;
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

/**
 * The count starts at 0. The total (the Alipay ticket's details) stays null until something sets it.
 */
public final class TicketCountViewModel extends BaseViewModel {
    private MutableLiveData<Integer> countLiveData = new MutableLiveData<Integer>();
    private MutableLiveData<LSTicketAlipay> totalLiveData = new MutableLiveData<LSTicketAlipay>();

    {
        countLiveData.setValue(0);
    }

    public final MutableLiveData<Integer> getCountLiveData() {
        return this.countLiveData;
    }

    public final MutableLiveData<LSTicketAlipay> getTotalLiveData() {
        return this.totalLiveData;
    }
}
