package ticket.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.crm.request.CrmResultRequest
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Conversion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketPurchaseDate
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GpsHelper
import ticket.monthly.GarreVioDates
import java.util.Date

class TicketPurchaseViewModel : ViewModel() {

    val price: MutableLiveData<String> = MutableLiveData()

    val originalPrice: MutableLiveData<String> = MutableLiveData()

    val passDetails: MutableLiveData<String> = MutableLiveData()

    val specialNotice: MutableLiveData<String> = MutableLiveData()

    val ticketImageUrl: MutableLiveData<String> = MutableLiveData()

    val relatedStationListUrl: MutableLiveData<String> = MutableLiveData()

    private val deepLinkUrl: MutableLiveData<String> = MutableLiveData()

    val purchaseMessage: MutableLiveData<String> = MutableLiveData()

    private val startDateText: MutableLiveData<String> = MutableLiveData()

    private val endDateText: MutableLiveData<String> = MutableLiveData()

    private val startDateInUrl: MutableLiveData<String> = MutableLiveData()

    private val endDateInUrl: MutableLiveData<String> = MutableLiveData()

    val validDate: MutableLiveData<String> = MutableLiveData()

    val selectedDate: MutableLiveData<Date> = MutableLiveData()

    val conversions: MutableLiveData<List<Conversion>> = MutableLiveData()

    private val purchaseTicketDate: MutableLiveData<TicketPurchaseDate> = MutableLiveData()

    val bannerText: MutableLiveData<String> = MutableLiveData()

    val hasBanner: MutableLiveData<Boolean> = MutableLiveData(false)

    val showTicketInfo: MutableLiveData<Boolean> = MutableLiveData<Boolean>().initValue(true)

    val showSalesPeriod: MutableLiveData<Boolean> = MutableLiveData<Boolean>().initValue(false)

    val showOctopusSection: MutableLiveData<Boolean> = MutableLiveData<Boolean>().initValue(false)

    private val productName: MutableLiveData<String> = MutableLiveData()

    private val uid: MutableLiveData<String> = MutableLiveData()

    val purchasable: MutableLiveData<Boolean> = MutableLiveData()

    val validPurchaseDate: MutableLiveData<Boolean> = MutableLiveData()

    private var notLoggedInMessage: String? = null

    private var linkUpMessage: String? = null

    private val serverTimeResult = CrmResultRequest<LSCRMServerTimeResponse>()

    // Sets the initial value on this LiveData and returns it.
    fun <T> MutableLiveData<T>.initValue(initialValue: T): MutableLiveData<T> {
        this.value = initialValue
        return this
    }

    private fun updatePurchaseMessage(
            mustBeMessage: String?,
            inPeriodMessage: String?,
            outsidePeriodMessage: String?
    ) {
        // Both flags are read with !!, so loadTicket must set validPurchaseDate and purchasable
        // before calling this. A disabled sale wins over the date check.
        if (!purchasable.value!!) {
            purchaseMessage.value = outsidePeriodMessage
        } else if (validPurchaseDate.value!!) {
            purchaseMessage.value = mustBeMessage
        } else {
            // The date texts are read only when inPeriodMessage is non-null. A null start or end
            // text then throws, even if the message has no placeholder.
            purchaseMessage.value = inPeriodMessage
                .takeIf { it != null }
                ?.replace(
                        "[StartDate]",
                        startDateText.value!!,
                        false
                )
                ?.takeIf { it != null }
                ?.replace(
                        "[EndDate]",
                        endDateText.value!!,
                        false
                )
        }
    }

    fun getProductNameLiveData(): MutableLiveData<String> {
        return productName
    }

    fun getProductName(): String? {
        return productName.value
    }

    fun getDeepLinkUrl(): String? {
        return deepLinkUrl.value
    }

    fun getUid(): String? {
        return uid.value
    }

    fun requestServerTime() {
        val liveData = CrmApi.getInstance().getServerTime()
        serverTimeResult.setSource(liveData)
    }

    fun loadTicket(
            mtrTicketDetail: MTRTicketDetail,
            mustBeMessage: String?,
            inPeriodMessage: String?,
            outsidePeriodMessage: String?,
            availableMonths: Int,
            notLoggedInMessage: String?,
            linkUpMessage: String?
    ) {
        // Dates are computed first because updatePurchaseMessage and the deep link below read them
        // with !!. A null selectedDate is passed on unchanged.
        updatePurchaseDates(selectedDate.value, availableMonths)
        this.notLoggedInMessage = notLoggedInMessage
        this.linkUpMessage = linkUpMessage
        productName.value = mtrTicketDetail.product_name_v2
        price.value = mtrTicketDetail.price
        originalPrice.value = mtrTicketDetail.original_price
        passDetails.value = mtrTicketDetail.pass_details
        specialNotice.value = mtrTicketDetail.special_notice
        ticketImageUrl.value = mtrTicketDetail.ticket_image.url
        relatedStationListUrl.value = mtrTicketDetail.related_station_list.url
        uid.value = mtrTicketDetail.uid
        // Must be set before updatePurchaseMessage, which reads it with !!.
        purchasable.value = !mtrTicketDetail.disable_sales

        conversions.value = mtrTicketDetail.conversion

        updatePurchaseMessage(mustBeMessage, inPeriodMessage, outsidePeriodMessage)

        // Fills the sales URL placeholders with the URL-format dates. [MTRDeepLink] becomes the
        // app's ticket_purchase link with type=monthly, this ticket's pass_id and an empty
        // passResult parameter.
        val deepLinkUrl = mtrTicketDetail.product_sales_url.href
                .takeIf { it != null }
                ?.replace(
                        "[StartDate]",
                        startDateInUrl.value!!,
                        false
                )
                ?.takeIf { it != null }
                ?.replace(
                        "[EndDate]",
                        endDateInUrl.value!!,
                        false
                )
                ?.takeIf { it != null }
                ?.replace(
                        "[MTRDeepLink]",
                        "mtrmobile://ticket_purchase/?type=monthly&passid=${mtrTicketDetail.pass_id}&passResult=",
                        false
                )

        updateBanner()
        // Throws when product_sales_url.href is null, after every other field and the banner have
        // been updated.
        this.deepLinkUrl.value = deepLinkUrl!!
    }

    fun isOctopusNotLinked(): Boolean {
        return !GpsHelper.isProfileUpdateRequired()
    }

    fun updateBanner() {
        val banner = resolveBannerText()
        // hasBanner is false for both a null and an empty banner.
        hasBanner.value = !TextUtils.isEmpty(banner)
        bannerText.value = banner
    }

    fun setShowOctopusSection(show: Boolean?) {
        showOctopusSection.setValue(show)
    }

    fun setShowSalesPeriod(show: Boolean?) {
        showSalesPeriod.setValue(show)
    }

    /**
     * Not logged in gives notLoggedInMessage. Logged in with a profile update required gives no
     * banner, and otherwise linkUpMessage is used. Login is checked through CommonHelper, not
     * SessionManager as in isLoggedIn.
     */
    private fun resolveBannerText(): String? {
        return if (!CommonHelper.isLoggedIn()) {
            // Both messages stay null until loadTicket stores them, so an earlier call leaves
            // hasBanner false.
            this.notLoggedInMessage
        } else if (GpsHelper.isProfileUpdateRequired()) {
            null
        } else {
            this.linkUpMessage
        }
    }

    private fun updatePurchaseDates(currDate: Date?, availableMonths: Int) {
        // If this returns null, every date text becomes null and the !! reads in loadTicket throw.
        purchaseTicketDate.value = GarreVioDates.getPurchaseDate(currDate!!, availableMonths)
        startDateText.value = purchaseTicketDate.value?.purchaseTicketStartDate
        endDateText.value = purchaseTicketDate.value?.purchaseTicketEndDate
        startDateInUrl.value = purchaseTicketDate.value?.purchaseTicketStartDateInUrl
        endDateInUrl.value = purchaseTicketDate.value?.purchaseTicketEndDateInUrl
        validDate.value = purchaseTicketDate.value?.validDate
        // Uses the same currDate and availableMonths as the texts above, so the flag and the shown
        // dates agree.
        validPurchaseDate.value = GarreVioDates.isPurchaseAvailable(currDate!!, availableMonths)
    }

    fun getServerTimeResult(): CrmResultRequest<LSCRMServerTimeResponse> {
        return serverTimeResult
    }

    val isLoggedIn: Boolean
        get() = SessionManager.getInstance().isLoggedIn
}
