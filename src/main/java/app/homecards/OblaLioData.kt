/*
 * Holds what is needed to show one traffic news message: an icon, the text, a background color, a
 * kind and an optional link. The two companion factories fill in the icon and color for each kind,
 * so callers pass only the text and the link.
 */
package app.homecards

import android.content.Context
import com.fenbetec.mtrmobile.R

/*  OblaLioData (Template)
    - The parameters are for presenting a traffic news message and its URL
*/
data class OblaLioData(
    val icon: Int,
    val msg: String?,
    val bgColor: Int,
    val type: OblaLioType?,
    val url: String?
) {

    /**
     * A closed set of two singleton kinds, so a kind is compared by identity and a when over it
     * can cover every case.
     */
    sealed class OblaLioType {
        object AlertType : OblaLioType()
        object TyphoonType : OblaLioType()
    }

    companion object {
        fun createAlert(context: Context, msg: String?, url: String?): OblaLioData {
            return OblaLioData(
                R.drawable.v3_icon_traffic_news_alert,
                msg,
                context.resources.getColor(R.color.v3_color_F5D7E4),
                OblaLioType.AlertType,
                url
            )
        }

        fun createTyphoon(context: Context, msg: String?, url: String?): OblaLioData {
            return OblaLioData(
                R.drawable.v3_icon_traffic_news_typhoon,
                msg,
                context.resources.getColor(R.color.v3_color_B0DEFF),
                OblaLioType.TyphoonType,
                url
            )
        }
    }
}
