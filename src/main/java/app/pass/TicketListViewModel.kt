/*
 * Fetches the ticket purchase list and splits it into three purchase groups. The CmsApi result is
 * observed through LifestyleRequestAlpha, and on success each group's LiveData is filled before
 * loaded is set to true. Screens can observe loaded and then read the groups through the value
 * getters, which return null until a successful load.
 */
package app.pass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.LifestyleRequestAlpha
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRTicketPurchaseListResponse

class TicketListViewModel : ViewModel() {

    private val repository = LifestyleRequestAlpha()
    private val garreVio = MutableLiveData<MTRTicketPurchase?>()
    private val airportExpress = MutableLiveData<MTRTicketPurchase?>()
    private val otherTickets = MutableLiveData<MTRTicketPurchase?>()
    private val loaded = MutableLiveData<Boolean?>()
    private val pendingState = MutableLiveData<Any?>()

    fun getAirportExpress(): MTRTicketPurchase? = airportExpress.value

    fun getLoaded(): MutableLiveData<Boolean?> = loaded

    fun getGarreVio(): MTRTicketPurchase? = garreVio.value

    fun getOtherTickets(): MTRTicketPurchase? = otherTickets.value

    fun loadTickets() {
        val source = CmsApi.getInstance().getTicketPurchaseList()
        // Only SUCCESS is handled; any other status leaves every field, including loaded,
        // unchanged. The response is cast separately on each line, and null data yields null for
        // every group.
        repository.observe(source) { resource: Resource2<*> ->
            when {
                resource.status == Resource2.Status.SUCCESS -> {
                    airportExpress.setValue((resource.data as LSCMSMTRTicketPurchaseListResponse?)?.airportExpressData)
                    otherTickets.setValue((resource.data as LSCMSMTRTicketPurchaseListResponse?)?.otherTicketData)
                    garreVio.setValue((resource.data as LSCMSMTRTicketPurchaseListResponse?)?.garreVioData)
                    loaded.setValue(true)
                }
            }
        }
    }
}
