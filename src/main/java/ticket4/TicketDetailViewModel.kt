package ticket4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crm.request.CrmResultRequest
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketPurchaseDate
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import ticket2.TicketDates
import java.util.Date

/**
 * ViewModel for Ticket Detail screen
 * Handles ticket data management, purchase button state, and disclaimer visibility
 */
class TicketDetailViewModel : ViewModel() {

    /**
     * Placeholders replaced in the button text and sales URL templates; the button text gets the
     * display dates and the URL gets the URL-format dates.
     */
    companion object {
        private const val STRING_START_DATE = "[StartDate]"
        private const val STRING_END_DATE = "[EndDate]"
        private const val STRING_MTR_DEEPLINK = "[MTRDeepLink]"
    }

    // Ticket data LiveData
    private val price = MutableLiveData<String>()
    private val originalPrice = MutableLiveData<String>()
    private val passDetails = MutableLiveData<String>()
    private val productName = MutableLiveData<String>()
    private val specialNotice = MutableLiveData<String>()
    private val ticketImageUrl = MutableLiveData<String>()
    private val relatedStationListUrl = MutableLiveData<String>()
    private val deepLinkUrl = MutableLiveData<String>()

    // Purchase button state
    private val purchaseButtonText = MutableLiveData<String>()
    private val purchaseStartDate = MutableLiveData<String>()
    private val purchaseEndDate = MutableLiveData<String>()
    /**
     * URL-format dates are kept apart from the display dates because only these are put into the
     * sales URL.
     */
    private val purchaseStartDateInUrl = MutableLiveData<String>()
    private val purchaseEndDateInUrl = MutableLiveData<String>()
    private val validDate = MutableLiveData<String>()
    
    // Ticket identification
    private val uid = MutableLiveData<String>()
    
    // Date data
    private val selectedDate = MutableLiveData<Date>()
    private val purchaseDate = MutableLiveData<TicketPurchaseDate>()
    
    // Additional ticket data
    private val mobileRevokeStatus = MutableLiveData<Int>()
    private val octopusStatus = MutableLiveData<Int>()
    private val bannerDescription = MutableLiveData<String>()

    /**
     * Visibility controls with specific defaults
     */
    private val showTicketDetail = MutableLiveData<Boolean>().withInitialValue(true)
    /**
     * Seeded so observers get a value before any setter runs: detail shown, disclaimer and loading
     * hidden.
     */
    private val showDisclaimer = MutableLiveData<Boolean>().withInitialValue(false)
    private val showPurchaseLoading = MutableLiveData<Boolean>().withInitialValue(false)

    /**
     * Purchase state
     */
    private val salesEnabled = MutableLiveData<Boolean>()
    private val validForDate = MutableLiveData<Boolean>()

    /**
     * Server time tracking
     */
    private val serverTimeResult = CrmResultRequest<LSCRMServerTimeResponse>()

    /**
     * Sets the value at once so the property initialisers above can seed defaults inline.
     */
    fun <T> MutableLiveData<T>.withInitialValue(initialValue: T): MutableLiveData<T> {
        value = initialValue
        return this
    }

    /**
     * Fetches current server time from CRM API
     */
    fun fetchServerTime() {
        // The response reaches observers through getServerTimeResult, not as a return value.
        val result: CrmSingleResponseLiveData<LSCRMServerTimeResponse> = CrmApi.getInstance().getServerTime()
        serverTimeResult.setSource(result)
    }

    /**
     * Order matters: the dates and validForDate must exist before the button text and URL are
     * built, and salesEnabled must be set before the button text, because those steps use !! on
     * them. If product_sales_url.href is null, this throws.
     */
    fun setTicketDetail(
        mtrTicketDetail: MTRTicketDetail,
        ticketDetailButtonText: String?,
        purchaseWithDateButtonText: String?,
        disablePurchaseButtonText: String?,
        salesPeriod: Int,
        showMobileRevokeStatus: Int?,
        showOctopusStatus: Int,
        bannerDescription: String?
    ) {
        // Set additional ticket data before calling updatePurchaseDates
        this.mobileRevokeStatus?.value = showMobileRevokeStatus
        this.octopusStatus?.value = showOctopusStatus
        this.bannerDescription?.value = bannerDescription
        
        // Update purchase dates for the selected date and sales period
        updatePurchaseDates(selectedDate.value, salesPeriod)
        
        // Set static ticket data (no dates here)
        productName.value = mtrTicketDetail.product_name_v2
        price.value = mtrTicketDetail.price
        originalPrice.value = mtrTicketDetail.original_price
        passDetails.value = mtrTicketDetail.pass_details
        specialNotice.value = mtrTicketDetail.special_notice
        ticketImageUrl.value = mtrTicketDetail.ticket_image.url
        relatedStationListUrl.value = mtrTicketDetail.related_station_list.url
        
        // Set ticket identification
        uid.value = mtrTicketDetail.uid
        
        // Sales enabled is independent of other calculations
        salesEnabled.value = !mtrTicketDetail.disable_sales

        // Update purchase button text with the purchase dates
        updatePurchaseButtonText(ticketDetailButtonText, purchaseWithDateButtonText, disablePurchaseButtonText)

        // Update deep-link URL
        val url = mtrTicketDetail.product_sales_url.href
            ?.replace(STRING_START_DATE, purchaseStartDateInUrl.value!!)
            ?.replace(STRING_END_DATE, purchaseEndDateInUrl.value!!)
            ?.replace(STRING_MTR_DEEPLINK, "exampleapp://ticket_purchase/?type=monthly&passid=${mtrTicketDetail.pass_id}&passResult=")
        // If href is null, the chain above yields null and this throws.
        deepLinkUrl.value = url!!
    }

    /**
     * Update purchase button text with the purchase dates
     */
    private fun updatePurchaseButtonText(ticketDetailButtonText: String?, purchaseWithDateButtonText: String?, disablePurchaseButtonText: String?) {
        // A disabled sale wins over a valid date. validForDate is only read when sales are
        // enabled; the else branch also needs both display dates, or it throws.
        purchaseButtonText.value = when {
            // Purchase is disabled
            !salesEnabled.value!! -> disablePurchaseButtonText
            
            // Purchase is valid for the selected date
            validForDate.value!! -> ticketDetailButtonText
            
            // Otherwise fill the purchase dates into the text
            else -> purchaseWithDateButtonText
                ?.replace(STRING_START_DATE, purchaseStartDate.value!!)
                ?.replace(STRING_END_DATE, purchaseEndDate.value!!)
        }
    }
    
    /**
     * Update purchase dates and calculations using the dates utility
     */
    private fun updatePurchaseDates(selectedDate: Date?, purchaseDay: Int) {
        // Get purchase dates from the dates utility
        purchaseDate?.value = TicketDates.getPurchaseDate(selectedDate!!, purchaseDay)
        
        // Set purchase dates from the calculation
        purchaseStartDate.value = purchaseDate?.value?.purchaseTicketStartDate
        // If TicketDates.getPurchaseDate returns null, every date below becomes null, and the URL
        // and date-filled button text that read them with !! throw.
        purchaseEndDate.value = purchaseDate?.value?.purchaseTicketEndDate
        
        // Set purchase dates in URL format
        purchaseStartDateInUrl.value = purchaseDate?.value?.purchaseTicketStartDateInUrl
        purchaseEndDateInUrl.value = purchaseDate?.value?.purchaseTicketEndDateInUrl
        
        // Set valid date for display
        validDate.value = purchaseDate?.value?.validDate

        // Flag that selects the button text
        validForDate.value = TicketDates.isInSalesWindow(selectedDate!!, purchaseDay)
    }

    /**
     * Read from the session at each call; not observable.
     */
    fun isLoggedIn(): Boolean {
        return SessionManager.getInstance().isLoggedIn()
    }

    /**
     * Returns the mutable holder, so callers can also write it.
     */
    fun getValidForDate(): MutableLiveData<Boolean> {
        return validForDate
    }

    // Purchase availability based on status codes
    fun isPurchaseAvailable(): Boolean =
        mobileRevokeStatus?.value != 1 && octopusStatus?.value != 1

    // Getters and Setters
    fun getBannerDescription() = bannerDescription
    fun getSelectedDate() = selectedDate
    fun getOriginalPrice() = originalPrice
    fun getServerTimeResult() = serverTimeResult
    /**
     * A value of exactly 1 here or in octopusStatus makes isPurchaseAvailable false; null or any
     * other value allows purchase.
     */
    fun getMobileRevokeStatus() = mobileRevokeStatus
    fun getOctopusStatus() = octopusStatus

    fun getShowPurchaseLoading() = showPurchaseLoading
    fun getShowDisclaimer() = showDisclaimer
    fun getShowTicketDetail() = showTicketDetail
    /**
     * Returns the current value once, not the LiveData, so it will not update.
     */
    fun getProductNameValue() = productName.value

    fun getPassDetails() = passDetails
    fun getPurchaseButtonText() = purchaseButtonText
    fun getTicketImageUrl() = ticketImageUrl
    fun getSalesEnabled() = salesEnabled
    fun getProductName() = productName
    fun getSpecialNotice() = specialNotice
    /**
     * Null until setTicketDetail has run.
     */
    fun getDeepLinkUrl() = deepLinkUrl.value
    fun getPrice() = price

    fun getRelatedStationListUrl() = relatedStationListUrl
    fun getUid() = uid.value
    fun getValidDate() = validDate

    /**
     * Accepts null, which replaces the seeded default.
     */
    fun setShowPurchaseLoading(show: Boolean?) { showPurchaseLoading.value = show }
    fun setShowDisclaimer(show: Boolean?) { showDisclaimer.value = show }
    fun setShowTicketDetail(show: Boolean?) { showTicketDetail.value = show }
}
