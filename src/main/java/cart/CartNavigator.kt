package cart

import android.app.Activity
import android.content.Intent
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.fenbetec.mtrmobile.tools.MtrUtils
import app.config.DataUpdateManager

/**
 * Opens the ticket shopping cart: the cart web page of the downloaded config (AppConfig's default
 * when it names none), in the app's language, in the ticket purchase screen.
 */
object CartNavigator {
    @JvmStatic
    fun openCart(activity: Activity) {
        val config = DataUpdateManager.getInstance()
        val url = if (MtrUtils.isEnglish()) config.qrTicketPurchaseUrlEn else config.qrTicketPurchaseUrlZh
        val intent = Intent(activity, PurchaseTicketActivity::class.java)
        intent.putExtra("sp_url", url)
        intent.putExtra("EXT_SHOW_BACK_BUTTON", true)
        intent.putExtra("EXT_SHOW_INBOX_BUTTON", false)
        activity.startActivity(intent)
    }
}
