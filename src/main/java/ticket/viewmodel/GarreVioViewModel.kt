/*
 * Turns one ticket purchase record into LiveData fields and getters for a purchase screen.
 * updatePurchase is the single entry point: it stores the record and copies its product list,
 * enquiry link, purchase-button texts, sales period and header image. It also chooses a banner
 * from login and profile state. The getters only read the stored LiveData values, so they return
 * null until updatePurchase has run. isLoggedIn and isOctopusNotLinked query SessionManager and
 * GpsHelper on each read rather than caching.
 */
package ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.v3.common.GpsHelper

class GarreVioViewModel : ViewModel() {

    private val ticketDetails: MutableLiveData<ArrayList<MTRTicketDetail>> = MutableLiveData()

    val purchase: MutableLiveData<MTRTicketPurchase> = MutableLiveData()

    val bannerText: MutableLiveData<String> = MutableLiveData()

    private val enquiryUrl: MutableLiveData<String> = MutableLiveData()

    private val purchaseButtonGotoOepay: MutableLiveData<String> = MutableLiveData()

    private val purchaseButtonWithDate: MutableLiveData<String> = MutableLiveData()

    private val disablePurchaseButton: MutableLiveData<String> = MutableLiveData()

    val headerImageUrl: MutableLiveData<String> = MutableLiveData()

    private val salesPeriod: MutableLiveData<Int> = MutableLiveData()

    fun updatePurchase(purchase: MTRTicketPurchase?) {
        this.purchase.value = purchase
        // Runs before the other fields are copied; because buildTicketDetails unwraps with !!, a
        // null purchase or product list throws here before any later field is set.
        ticketDetails.value = buildTicketDetails(purchase)
        bannerText.value = resolveBanner(purchase)
        enquiryUrl.value = purchase?.enquiry_url?.href
        purchaseButtonGotoOepay.value = purchase?.purchase_button_goto_oepay
        purchaseButtonWithDate.value = purchase?.purchase_button_with_date
        disablePurchaseButton.value = purchase?.disable_purchase_button
        salesPeriod.value = purchase?.sales_period
        headerImageUrl.value = purchase?.header_image?.url
    }

    fun getTicketDetails(): ArrayList<MTRTicketDetail>? {
        return ticketDetails.value
    }

    fun getEnquiryUrl(): String? {
        return enquiryUrl.value
    }

    fun getDisablePurchaseButton(): String? {
        return disablePurchaseButton.value
    }

    fun getPurchaseButtonGotoOepay(): String? {
        return purchaseButtonGotoOepay.value
    }

    fun getPurchaseButtonWithDate(): String? {
        return purchaseButtonWithDate.value
    }

    fun getSalesPeriod(): Int? {
        return salesPeriod.value
    }

    val isLoggedIn: Boolean
        get() = SessionManager.getInstance().isLoggedIn

    /**
     * True when GpsHelper reports that no profile update is required; resolveBanner uses the same
     * test.
     */
    val isOctopusNotLinked: Boolean
        get() = !GpsHelper.isProfileUpdateRequired()

    /**
     * Checks in order. Logged out gives the non-login banner. Logged in with no profile update
     * required gives the link-up banner. Otherwise it returns null, which clears bannerText.
     */
    private fun resolveBanner(purchase: MTRTicketPurchase?): String? {
        return if (!SessionManager.getInstance().isLoggedIn) {
            purchase?.banner_for_non_login
        } else if (!GpsHelper.isProfileUpdateRequired()) {
            purchase?.banner_for_link_up_octopus
        } else {
            null
        }
    }

    /**
     * A non-empty product list is returned as the same object. An empty one is replaced by a new
     * empty list, so ticketDetails is never null after a successful update.
     */
    private fun buildTicketDetails(purchase: MTRTicketPurchase?): java.util.ArrayList<MTRTicketDetail> {
        val count = purchase!!.product_list!!.size
        return if (count > 0) {
            purchase.product_list
        } else java.util.ArrayList()
    }
}
