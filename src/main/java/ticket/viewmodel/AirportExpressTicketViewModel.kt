/*
 * Holds the state of a ticket purchase screen as LiveData, filled by one call to setPurchase.
 * setPurchase stores the purchase, picks the banner by login state, tags each product with an icon
 * name by its position and exposes the header image URL. getTicketDetails then reads the tagged
 * list back. The icon step edits the product objects in place, so the list held in the LiveData is
 * the purchase's own list.
 */
package ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager

class AirportExpressTicketViewModel : ViewModel() {

    private val ticketDetails: MutableLiveData<ArrayList<MTRTicketDetail>> = MutableLiveData()

    private val purchase: MutableLiveData<MTRTicketPurchase> = MutableLiveData()

    val bannerText: MutableLiveData<String> = MutableLiveData()

    val headerImageUrl: MutableLiveData<String> = MutableLiveData()

    fun setPurchase(purchase: MTRTicketPurchase?) {
        this.purchase.value = purchase
        // Logged-out users see the purchase's non-login banner; logged-in users get an empty
        // string, which still replaces any earlier banner.
        bannerText.value = if (!SessionManager.getInstance().isLoggedIn) purchase?.banner_for_non_login else ""
        ticketDetails.value = applyIcons(purchase)
        headerImageUrl.value = purchase?.header_image?.url
    }

    fun getTicketDetails(): ArrayList<MTRTicketDetail>? {
        return ticketDetails.value
    }

    // Icons by position: round trip, single journey, then plain tickets; the last of three or more is the taxi one.
    private fun applyIcons(data: MTRTicketPurchase?): ArrayList<MTRTicketDetail>? {
        // Expects a purchase with a product list; both are unwrapped with !! before any check.
        val list = data!!.product_list
        if (list!!.isNotEmpty()) {
            for ((i, ticketDetail) in list.withIndex()) {
                when (i) {
                    0 -> {
                        ticketDetail.icon = "ael_round"
                    }
                    1 -> {
                        ticketDetail.icon = "ael_single"
                    }
                    else -> {
                        // With four products the icons are round, single, ael, taxi; with three,
                        // index 2 gets taxi; with two, no product gets taxi because the else
                        // branch is never reached.
                        if (list.size >= 3 && i == list.size - 1) {
                            ticketDetail.icon = "taxi"
                        } else {
                            ticketDetail.icon = "ael"
                        }
                    }
                }

            }
            return list
        }
        // An empty product list gives null, so getTicketDetails returns null rather than an empty
        // list.
        return null
    }
}
