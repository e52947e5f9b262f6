/*
 * Holds the screen state for one ticket purchase group. updatePurchase takes a purchase record and
 * publishes it, a banner chosen by login state, its product list with icon names assigned by
 * position, and the header image URL. Banner and header URL are exposed as LiveData for
 * observation, while the product list is read as a current value through getProductList.
 */
package app.pass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession

class AirportExpressTicketViewModel : ViewModel() {

    private val productList = MutableLiveData<ArrayList<MTRTicketDetail>?>()
    private val purchase = MutableLiveData<MTRTicketPurchase?>()
    private val banner = MutableLiveData<String?>()
    private val headerImageUrl = MutableLiveData<String?>()

    /**
     * The purchase and its product_list must be non-null, or the !! throws; an empty list yields
     * null. Icons are written onto the existing entries in place. With four products the icons are
     * ael_round, ael_single, ael, taxi; with three they are ael_round, ael_single, taxi; with two,
     * only the first two apply.
     */
    private fun assignProductIcons(purchase: MTRTicketPurchase?): ArrayList<MTRTicketDetail>? {
        val size = purchase?.product_list?.size!!
        val hasProducts = size > 0
        if (!hasProducts) return null

        // First two entries are round-trip and single tickets; with three or more, the last one is taxi
        val products = purchase!!.product_list
        for ((index, td) in products.withIndex()) {
            when {
                index == 0 -> td.icon = "ael_round"
                index == 1 -> td.icon = "ael_single"
                products.size >= 3 && index == products.size - 1 -> td.icon = "taxi"
                else -> td.icon = "ael"
            }
        }
        return purchase.product_list
    }

    private fun resolveBanner(purchase: MTRTicketPurchase?): String? {
        val authSession = AuthSession.getInstance()
        // Logged-in users get an empty string rather than null.
        return if (!authSession.isLoggedIn()) {
            purchase?.banner_for_non_login
        } else {
            ""
        }
    }

    fun getBanner() = banner

    fun getHeaderImageUrl(): MutableLiveData<String?> = headerImageUrl

    fun getProductList(): ArrayList<MTRTicketDetail>? = productList.value

    fun updatePurchase(purchase: MTRTicketPurchase?) {
        this.purchase.setValue(purchase)
        this.banner.setValue(resolveBanner(purchase))
        this.productList.setValue(assignProductIcons(purchase))
        this.headerImageUrl.setValue(purchase?.header_image?.url)
    }
}
