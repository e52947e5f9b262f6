package ticket4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.CmsResourceMapper
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRTicketPurchaseListResponse

/**
 * ViewModel for Monthly Pass screen
 * Handles ticket purchase list data and monthly pass information
 * Uses resource pattern for CMS service calls
 */
class GarreVioViewModel : ViewModel() {

    // CMS resource mapper for ticket purchase list
    private val purchaseListResult = CmsResourceMapper<LSCMSMTRTicketPurchaseListResponse>()

    // Nullable LiveData for different ticket types
    private val garreVioData: MutableLiveData<MTRTicketPurchase?> = MutableLiveData()
    private val airportExpressData: MutableLiveData<MTRTicketPurchase?> = MutableLiveData()
    private val otherTicketData: MutableLiveData<MTRTicketPurchase?> = MutableLiveData()
    private val purchaseListLoaded: MutableLiveData<Boolean?> = MutableLiveData()
    private val purchaseListLoading: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Handles the result of the purchase list API call
     * Safely extracts data and sets LiveData values
     */
    private fun handlePurchaseListResult(rsc: Resource2<LSCMSMTRTicketPurchaseListResponse>?) {
        // Only SUCCESS updates state; any other status leaves earlier data as it was and
        // purchaseListLoaded unchanged.
        if (rsc?.status == Resource2.Status.SUCCESS) {
            // Safely set airport express data
            airportExpressData?.value = rsc.data?.airportExpressData
            
            // Safely set other ticket data
            otherTicketData?.value = rsc.data?.otherTicketData
            
            // Safely set monthly pass data
            garreVioData?.value = rsc.data?.garreVioData
            
            // Only ever set to true here, so it stays unset until the first successful load.
            purchaseListLoaded?.value = true
        }
    }

    /**
     * Fetches ticket purchase list from CMS service
     */
    fun fetchPurchaseList() {
        val data = LifestyleCmsService.getInstance().getTicketPurchaseList()
        // The result is handled through the callback rather than returned.
        purchaseListResult.observe(data) { handlePurchaseListResult(it) }
    }

    // Safe getters with null checks
    fun getAirportExpressPurchase() = airportExpressData?.value
    fun getPurchaseListLoaded() = purchaseListLoaded
    fun getGarreVioPurchase() = garreVioData?.value
    fun getOtherTicketPurchase() = otherTicketData?.value
}
