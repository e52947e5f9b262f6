/*
 * Holds Alipay detail page state as LiveData: the selected tab, starting at 0, and the ticket
 * shown.
 */
package app.ticketpurchase

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class AlipayTicketViewModel : EventViewModel() {
    val tabIndex = MutableLiveData<Int>()
    val ticket = MutableLiveData<LSTicketAlipay>()

    init {
        tabIndex.value = 0
    }
}
