/*
 * Derives screen state for one purchase group from a single purchase record. updatePurchase writes
 * the record, its product list, a banner chosen by login and profile state, and the enquiry,
 * button, sales-period and header fields into separate LiveData holders. Only banner, header image
 * and purchase are returned as LiveData and can be observed. The other getters return current
 * values, so they are meaningful only after updatePurchase has run. isLoggedIn and
 * isServiceAvailable query the session and the profile check afresh on each call.
 */
package app.pass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.v3.common.CommonHelper

class GarreVioViewModel : ViewModel() {

    private val productList = MutableLiveData<ArrayList<MTRTicketDetail>?>()
    private val purchase = MutableLiveData<MTRTicketPurchase?>()
    private val banner = MutableLiveData<String?>()
    private val enquiryHref = MutableLiveData<String?>()
    private val purchaseButtonGotoOepay = MutableLiveData<String?>()
    private val purchaseButtonWithDate = MutableLiveData<String?>()
    private val disablePurchaseButton = MutableLiveData<String?>()
    private val headerImage = MutableLiveData<String?>()
    private val salesPeriod = MutableLiveData<Int?>()

    /**
     * Unlike the other ticket view models, an empty product_list becomes a new empty ArrayList,
     * not null. A null purchase or product_list makes the !! throw.
     */
    private fun resolveProductList(purchase: MTRTicketPurchase?): ArrayList<MTRTicketDetail>? {
        val size = purchase?.product_list?.size!!
        return when {
            size > 0 -> purchase!!.product_list
            else -> ArrayList()
        }
    }

    private fun resolveBanner(purchase: MTRTicketPurchase?): String? {
        val authSession = AuthSession.getInstance()
        // The checks run in order. Logged-out users get banner_for_non_login. Logged-in users who
        // need no profile update get banner_for_link_up_octopus. Logged-in users who do need one
        // get null.
        return when {
            !authSession.isLoggedIn() -> purchase?.banner_for_non_login
            !CommonHelper.needsProfileUpdate() -> purchase?.banner_for_link_up_octopus
            else -> null
        }
    }

    fun getBanner() = banner

    fun getDisablePurchaseButton() = disablePurchaseButton.value

    fun getEnquiryHref() = enquiryHref.value

    fun getHeaderImage() = headerImage

    fun getPurchase(): MutableLiveData<MTRTicketPurchase?> = purchase

    fun getProductList(): ArrayList<MTRTicketDetail>? = productList.value

    fun getPurchaseButtonWithDate() = purchaseButtonWithDate.value

    fun getSalesPeriod() = salesPeriod.value

    fun getPurchaseButtonGotoOepay() = purchaseButtonGotoOepay.value

    fun updatePurchase(purchase: MTRTicketPurchase?) {
        this.purchase.setValue(purchase)
        this.productList.setValue(resolveProductList(purchase))
        this.banner.setValue(resolveBanner(purchase))
        this.enquiryHref.setValue(purchase?.enquiry_url?.href)
        this.purchaseButtonGotoOepay.setValue(purchase?.purchase_button_goto_oepay)
        this.purchaseButtonWithDate.setValue(purchase?.purchase_button_with_date)
        this.disablePurchaseButton.setValue(purchase?.disable_purchase_button)
        this.salesPeriod.setValue(purchase?.sales_period)
        this.headerImage.setValue(purchase?.header_image?.url)
    }

    fun isLoggedIn() = AuthSession.getInstance().isLoggedIn()

    fun isServiceAvailable() = !CommonHelper.needsProfileUpdate()
}
