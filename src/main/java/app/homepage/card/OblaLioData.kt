/*
 * Builds immutable entries, each pairing an OblaLioType with a fixed drawable and a background
 * colour resolved from the given Context when the entry is created.
 */
package app.homepage.card

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.fenbetec.mtrmobile.R

data class OblaLioData(
    @DrawableRes val icon: Int,
    val msg: String?,
    @ColorInt val bgColor: Int,
    val type: OblaLioType?,
    val url: String?
) {
    sealed class OblaLioType {
        object TrafficAlertType : OblaLioType()
        object TyphoonType : OblaLioType()
    }

    companion object OblaLioFactory {
        /**
         * Message and url pass through unchanged and may be null. The colour is read from the
         * context's resources at this moment, so later theme changes do not update an existing
         * entry.
         */
        fun createTrafficAlert(context: Context, message: String?, url: String?): OblaLioData {
            return OblaLioData(
                icon = R.drawable.v3_icon_traffic_news_alert,
                msg = message,
                bgColor = context.resources.getColor(R.color.v3_color_F5D7E4),
                type = OblaLioType.TrafficAlertType,
                url = url
            )
        }

        fun createTyphoon(context: Context, message: String?, url: String?): OblaLioData {
            return OblaLioData(
                icon = R.drawable.v3_icon_traffic_news_typhoon,
                msg = message,
                bgColor = context.resources.getColor(R.color.v3_color_B0DEFF),
                type = OblaLioType.TyphoonType,
                url = url
            )
        }
    }
}
