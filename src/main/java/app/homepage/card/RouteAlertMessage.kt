/*
 * Models a homepage route alert as a data class whose type is required while every other field has
 * a default. Each of the five factories fixes the icon and type. Three factories resolve a
 * background colour from a Context, while createEndServiceMessage and createLastTrainMessage take
 * an already resolved colour from the caller. Only the station facility factories set stationId
 * and only createLinkMessage sets url; no factory sets linkConfig.
 */
package app.homepage.card

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

/**
 * stationId is the only val; the other properties can change after construction, which also
 * changes this data class's equals and hashCode.
 */
data class RouteAlertMessage(
    @DrawableRes var iconRes: Int = 0,
    var message: String? = null,
    @ColorInt var bgColor: Int = 0,
    var type: RouteAlertType,
    var url: String? = null,
    var linkConfig: LinkConfig? = null,
    val stationId: String? = null
) {
    sealed class RouteAlertType {
        object LinkType : RouteAlertType()
        object EndServiceType : RouteAlertType()
        object StationFacilityType : RouteAlertType()
        object StationFacilityAltType : RouteAlertType()
        object LastTrainType : RouteAlertType()
    }

    companion object RouteAlertMessageFactory {
        fun createLinkMessage(context: Context, message: String?, url: String?): RouteAlertMessage {
            return RouteAlertMessage(
	            iconRes = R.drawable.v3_icon_homepage_route_msg_last_train,
	            message = message,
	            bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
	            type = RouteAlertType.LinkType,
	            url = url
            )
        }

        /**
         * No Context is needed because the caller supplies a resolved colour int; url, linkConfig
         * and stationId keep their null defaults.
         */
        fun createEndServiceMessage(message: String?, @ColorInt bgColor: Int): RouteAlertMessage {
            return RouteAlertMessage(
	            iconRes = R.drawable.v3_icon_homepage_route_msg_end_service,
	            message = message,
	            bgColor = bgColor,
	            type = RouteAlertType.EndServiceType
            )
        }

        fun createStationFacilityMessage(
            context: Context,
            message: String?,
            stationId: String?
        ): RouteAlertMessage {
            return RouteAlertMessage(
	            iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
	            message = message,
	            bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
	            type = RouteAlertType.StationFacilityType,
	            stationId = stationId
            )
        }

        /**
         * Builds the same icon, colour and stationId as createStationFacilityMessage; only the
         * type differs.
         */
        fun createStationFacilityAltMessage(
            context: Context,
            message: String?,
            stationId: String?
        ): RouteAlertMessage {
            return RouteAlertMessage(
	            iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
	            message = message,
	            bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
	            type = RouteAlertType.StationFacilityAltType,
	            stationId = stationId
            )
        }

        fun createLastTrainMessage(
            message: String?,
            @ColorInt bgColor: Int
        ): RouteAlertMessage {
            return RouteAlertMessage(
	            iconRes = R.drawable.v3_icon_homepage_route_msg_last_train,
	            message = message,
	            bgColor = bgColor,
	            type = RouteAlertType.LastTrainType
            )
        }
    }
}
