/*
 * Holds state for the tourist ticket group. updatePurchase stores the purchase, picks a banner by
 * login state, tags each product with the tourist icon and publishes the header image URL. Banner
 * and header image can be observed, while the product list is read as a current value.
 */
package app.pass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession

class TouristTicketViewModel : ViewModel() {

    private val productList = MutableLiveData<ArrayList<MTRTicketDetail>?>()
    private val purchase = MutableLiveData<MTRTicketPurchase?>()
    private val banner = MutableLiveData<String?>()
    private val headerImage = MutableLiveData<String?>()

    /**
     * product_list must be non-null or the !! throws. An empty list gives null; otherwise each
     * entry's icon is overwritten in place with "tourist".
     */
    private fun assignTouristIcons(purchase: MTRTicketPurchase?): ArrayList<MTRTicketDetail>? {
        val size = purchase?.product_list?.size!!
        val hasProducts = size > 0
        if (!hasProducts) return null

        val products = purchase!!.product_list
        for (td in products) {
            td.icon = "tourist"
        }
        return purchase.product_list
    }

    private fun resolveBanner(purchase: MTRTicketPurchase?): String? {
        val authSession = AuthSession.getInstance()
        // Logged-in users get an empty string, not null.
        return if (!authSession.isLoggedIn()) {
            purchase?.banner_for_non_login
        } else {
            ""
        }
    }

    fun getBanner() = banner

    fun getHeaderImage() = headerImage

    fun getProductList(): ArrayList<MTRTicketDetail>? = productList.value

    fun updatePurchase(purchase: MTRTicketPurchase?) {
        this.purchase.setValue(purchase)
        this.banner.setValue(resolveBanner(purchase))
        this.productList.setValue(assignTouristIcons(purchase))
        this.headerImage.setValue(purchase?.header_image?.url)
    }
}
