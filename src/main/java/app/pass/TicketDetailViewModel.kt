/*
 * Builds the detail state for one ticket. bindTicketDetail copies the ticket fields into LiveData
 * and computes purchase dates and the in-sales-period flag from the stored date and a sales
 * period. It then picks a status message, fills the sales URL template into a deep link, and
 * resolves the purchase URL for the current login and profile state. The date LiveData is read
 * only at bind time, so a date set through getDate afterwards has no effect until the next bind.
 * reportPurchase hands the current server time to a ServerTimeTracker that callers read through
 * getTracker.
 */
package app.pass

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.date.PurchaseDateCalculator
import app.events.ServerTimeTracker
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Conversion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketPurchaseDate
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import java.util.Date

class TicketDetailViewModel : ViewModel() {

    /**
     * These are set in bindTicketDetail and read by resolveUrl, so updateResolvedUrl before the
     * first bind resolves to null.
     */
    private var ticketUrl: String? = null
    private var alternateUrl: String? = null

    private val price = MutableLiveData<String?>()
    private val originalPrice = MutableLiveData<String?>()
    private val passDetails = MutableLiveData<String?>()
    private val productName = MutableLiveData<String?>()
    private val specialNotice = MutableLiveData<String?>()
    private val ticketImageUrl = MutableLiveData<String?>()
    private val relatedStationsUrl = MutableLiveData<String?>()
    private val deepLink = MutableLiveData<String?>()
    private val statusMessage = MutableLiveData<String?>()
    private val startDate = MutableLiveData<String?>()
    private val endDate = MutableLiveData<String?>()
    private val startDateInUrl = MutableLiveData<String?>()
    private val endDateInUrl = MutableLiveData<String?>()
    private val validDate = MutableLiveData<String?>()
    private val uid = MutableLiveData<String?>()
    private val date = MutableLiveData<Date?>()
    private val purchaseDates = MutableLiveData<TicketPurchaseDate?>()
    private val resolvedUrl = MutableLiveData<String?>()
    /**
     * urlAvailable starts false and available starts true. salesOpen and purchaseEnabled start
     * false through withInitialValue.
     */
    private val urlAvailable = MutableLiveData<Boolean?>(false)
    private val available = withInitialValue(MutableLiveData<Boolean?>(), true)
    private val salesOpen = withInitialValue(MutableLiveData<Boolean?>(), false)
    private val purchaseEnabled = withInitialValue(MutableLiveData<Boolean?>(), false)
    private val saleable = MutableLiveData<Boolean?>()
    private val inSalesPeriod = MutableLiveData<Boolean?>()
    private val tracker = ServerTimeTracker()
    private val conversion = MutableLiveData<List<Conversion>?>()

    /**
     * saleable must be set, and inSalesPeriod too when saleable is true, because the as Boolean
     * casts throw on null. For that reason bindTicketDetail calls this after updatePurchaseDates
     * and after setting saleable. In the out-of-period case the [StartDate] and [EndDate]
     * placeholders are replaced with the display date strings, which must also be non-null.
     */
    private fun resolveStatusMessage(
        whenSaleableAndInPeriod: String?,
        whenSaleableAndOutOfPeriod: String?,
        whenNotSaleable: String?
    ) {
        val saleable = saleable.value as Boolean
        if (!saleable) {
            statusMessage.setValue(whenNotSaleable)
            return
        }
        val inSalesPeriod = inSalesPeriod.value as Boolean
        if (inSalesPeriod) {
            statusMessage.setValue(whenSaleableAndInPeriod)
        } else {
            statusMessage.setValue(
                whenSaleableAndOutOfPeriod?.replace("[StartDate]", startDate.value as String, false)
                    ?.replace("[EndDate]", endDate.value as String, false)
            )
        }
    }

    /**
     * All date fields come from one TicketPurchaseDate built from date and salesPeriod. The
     * display pair feeds the status message and the URL pair feeds the deep link template.
     * inSalesPeriod is computed by a separate calculator call.
     */
    private fun updatePurchaseDates(date: Date?, salesPeriod: Int) {
        purchaseDates.value = PurchaseDateCalculator.buildPurchaseDates(date, salesPeriod)
        startDate.value = purchaseDates.value?.purchaseTicketStartDate
        endDate.value = purchaseDates.value?.purchaseTicketEndDate
        startDateInUrl.value = purchaseDates.value?.purchaseTicketStartDateInUrl
        endDateInUrl.value = purchaseDates.value?.purchaseTicketEndDateInUrl
        val validDate = purchaseDates.value?.validDate
        this.validDate.value = validDate
        inSalesPeriod.value = PurchaseDateCalculator.calculateInSalesPeriod(date, salesPeriod)
    }

    /**
     * Logged-out users get ticketUrl, logged-in users with no pending profile update get
     * alternateUrl, and everyone else gets null.
     */
    private fun resolveUrl(): String? {
        return when {
            !CommonHelper.isLoggedIn() -> ticketUrl
            !CommonHelper.needsProfileUpdate() -> alternateUrl
            else -> null
        }
    }

    /**
     * Sets the value and returns the same instance so it can be used inline in the property
     * initializers above.
     */
    fun <T> withInitialValue(
        liveData: MutableLiveData<T>,
        value: T
    ): MutableLiveData<T> {
        liveData.value = value
        return liveData
    }

    val isLoggedIn: Boolean
        get() = AuthSession.getInstance().isLoggedIn()

    fun getInSalesPeriod(): MutableLiveData<Boolean?> = inSalesPeriod

    fun isServiceAvailable(): Boolean = !CommonHelper.needsProfileUpdate()

    fun setPurchaseEnabled(purchaseEnabled: Boolean?) {
        this.purchaseEnabled.value = purchaseEnabled
    }

    fun setSalesOpen(salesOpen: Boolean?) {
        this.salesOpen.value = salesOpen
    }

    /**
     * urlAvailable is false for both a null and an empty URL, since TextUtils.isEmpty treats them
     * alike.
     */
    fun updateResolvedUrl() {
        val resolvedUrl = resolveUrl()
        urlAvailable.setValue(!TextUtils.isEmpty(resolvedUrl))
        this.resolvedUrl.setValue(resolvedUrl)
    }

    fun reportPurchase() {
        val serverTime = CrmApi.getInstance().getServerTime()
        tracker.track(serverTime)
    }

    fun getResolvedUrl() = resolvedUrl

    fun getDate(): MutableLiveData<Date?> = date

    fun getOriginalPrice() = originalPrice

    fun getTracker() = tracker

    fun getUrlAvailable() = urlAvailable

    fun getPurchaseEnabled() = purchaseEnabled

    fun getSalesOpen() = salesOpen

    fun getAvailable() = available

    fun getProductName() = productName.value

    fun getConversion() = conversion

    fun getPassDetails() = passDetails

    fun getStatusMessage() = statusMessage

    fun getTicketImageUrl() = ticketImageUrl

    fun getSaleable() = saleable

    fun getProductNameLive() = productName

    fun getSpecialNotice() = specialNotice

    fun getDeepLink() = deepLink.value

    fun getPrice() = price

    fun getRelatedStationsUrl() = relatedStationsUrl

    fun getUid() = uid.value

    fun getValidDate() = validDate

    fun bindTicketDetail(
        mtrTicketDetail: MTRTicketDetail,
        whenSaleableAndInPeriod: String?,
        whenSaleableAndOutOfPeriod: String?,
        whenNotSaleable: String?,
        salesPeriod: Int,
        ticketUrl: String?,
        alternateUrl: String?
    ) {
        // This runs first because the status message and deep link below read the dates and the
        // inSalesPeriod value it sets.
        updatePurchaseDates(date.value, salesPeriod)
        this.ticketUrl = ticketUrl
        this.alternateUrl = alternateUrl
        productName.value = mtrTicketDetail.product_name_v2
        price.value = mtrTicketDetail.price
        originalPrice.value = mtrTicketDetail.original_price
        passDetails.value = mtrTicketDetail.pass_details
        specialNotice.value = mtrTicketDetail.special_notice
        ticketImageUrl.value = mtrTicketDetail.ticket_image.url
        relatedStationsUrl.value = mtrTicketDetail.related_station_list.url
        uid.value = mtrTicketDetail.uid
        // disable_sales is inverted, so a ticket with disable_sales true gets saleable false and
        // the not-saleable message.
        saleable.value = !mtrTicketDetail.disable_sales
        conversion.value = mtrTicketDetail.conversion
        resolveStatusMessage(whenSaleableAndInPeriod, whenSaleableAndOutOfPeriod, whenNotSaleable)
        // Fill the sales URL template with the purchase dates and the in-app return link
        val deepLink = mtrTicketDetail.product_sales_url.href
            ?.replace("[StartDate]", startDateInUrl.value as String, false)
            ?.replace("[EndDate]", endDateInUrl.value as String, false)
            ?.replace(
                "[MTRDeepLink]",
                "mtrmobile://ticket_purchase/?type=monthly&passid=${mtrTicketDetail.pass_id}&passResult=",
                false
            )
        // This runs after ticketUrl and alternateUrl are stored above, so it resolves against this
        // ticket's URLs.
        updateResolvedUrl()
        // The !! requires product_sales_url.href to be non-null. The as String casts above
        // likewise need both URL date strings.
        this.deepLink.setValue(deepLink!!)
    }
}
