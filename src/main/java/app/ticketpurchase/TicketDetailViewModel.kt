/*
 * Keeps ticket detail screen state in LiveData fields. applyTicket posts a ticket's id, turns
 * refreshing off, and clears remark, title and price to empty strings. setTicketId posts only the
 * id. Price and title are exposed only through getters.
 */
package app.ticketpurchase

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class TicketDetailViewModel : EventViewModel() {
    val tabIndex = MutableLiveData<Int>()
    val refreshing: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val ticketId: MutableLiveData<String?> = MutableLiveData<String?>()
    val remark: MutableLiveData<String?> = MutableLiveData<String?>()
    fun getTicketPrice(): MutableLiveData<String?> {
        return ticketPrice
    }

    fun getTicketTitle(): MutableLiveData<String?> {
        return ticketTitle
    }

    private val ticketPrice: MutableLiveData<String?> = MutableLiveData<String?>()
    private val ticketTitle: MutableLiveData<String?> = MutableLiveData<String?>()
    private val ticket: MutableLiveData<LSTicket?> = MutableLiveData<LSTicket?>()
    private val ticketSubtitle: MutableLiveData<String?> = MutableLiveData<String?>()
    val ticketType: MutableLiveData<LSTicket.LSTicketType?> =
        MutableLiveData<LSTicket.LSTicketType?>()

    fun applyTicket(t: LSTicket?) {
        // postValue lets applyTicket run on any thread, but observers see the values only after
        // the main thread handles them. A null ticket posts a null id.
        refreshing.postValue(false)
        ticketId.postValue(t?.ticketId)

        remark.postValue("")
        ticketTitle.postValue("")
        ticketPrice.postValue("")
    }

    init {
        // setValue only works on the main thread, so the view model must be constructed there.
        tabIndex.value = 0
    }

    fun setTicketId(t: LSTicket?) {
        ticketId.postValue(t?.ticketId)
    }
}
