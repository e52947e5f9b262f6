/*
 * Prepares the state of a ticket listing screen from one purchase record. setPurchase stores the
 * record, sets a banner only for logged-out users, marks every product with the tourist icon and
 * stores the header image URL. Banner and header stay private but are handed out as LiveData
 * through their getters, so a view can observe them. The ticket list is read through
 * getTicketDetails.
 */
package ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager

class OtherTicketsViewModel : ViewModel() {

    private val ticketDetails: MutableLiveData<ArrayList<MTRTicketDetail>> = MutableLiveData()

    private val purchase: MutableLiveData<MTRTicketPurchase> = MutableLiveData()

    private val bannerText: MutableLiveData<String> = MutableLiveData()

    private val headerImageUrl: MutableLiveData<String> = MutableLiveData()

    fun setPurchase(ticket: MTRTicketPurchase?) {
        purchase.value = ticket
        bannerText.value = resolveBanner(ticket)
        ticketDetails.value = applyTouristIcon(ticket)
        headerImageUrl.value = ticket?.header_image?.url
    }

    fun getTicketDetails(): ArrayList<MTRTicketDetail>? {
        return ticketDetails.value
    }

    fun getBannerText(): MutableLiveData<String> {
        return bannerText
    }

    fun getHeaderImageUrl(): MutableLiveData<String> {
        return headerImageUrl
    }

    /**
     * Logged-in users get an empty string rather than null.
     */
    private fun resolveBanner(ticket: MTRTicketPurchase?): String? {
        return if (!SessionManager.getInstance().isLoggedIn) {
            ticket?.banner_for_non_login
        } else {
            ""
        }
    }

    /**
     * Sets the icon on the purchase's own product objects and returns that same list. An empty
     * list gives null, and a null purchase or list throws at the !! unwraps.
     */
    private fun applyTouristIcon(ticket: MTRTicketPurchase?): ArrayList<MTRTicketDetail>? {
        val touristTicketList = ticket!!.product_list
        if (touristTicketList!!.isNotEmpty()) {
            for (product in touristTicketList) {
                product.icon = "tourist"
            }
            return touristTicketList
        }
        return null
    }
}
