/*
 * Holds one route alert for a home card: icon, text, background colour, an AlertType, and optional
 * link, station and affected-station data. equals, hashCode and toString are written by hand over
 * all nine constructor properties, so two alerts with equal fields compare equal and hash alike.
 * The companion factories each fix the icon and AlertType for one kind of alert. Some take a
 * colour int from the caller, while others resolve a colour resource through the Context they are
 * given. Only the last-train, status and end-service factories set ttpBannerType, and only the
 * affected and facility-affected factories set affectedStationIds.
 */
package app.homecards

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

/**
 * bgColor holds a resolved ARGB colour, not a resource id; type has no default, so every
 * construction must pass one.
 */
class RouteAlertMessage(

    var iconRes: Int = 0,
    var message: String? = null,
    var bgColor: Int = 0,
    var type: AlertType,
    var url: String? = null,

    var linkConfig: LinkConfig? = null,
    val stationId: String? = null,
    var ttpBannerType: String? = null,

    val affectedStationIds: java.util.ArrayList<String>? = null

) {

    /**
     * Every property takes part; affectedStationIds uses list equality, so two lists match only if
     * they hold the same ids in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteAlertMessage) return false

        if (iconRes != other.iconRes) return false
        if (message != other.message) return false
        if (bgColor != other.bgColor) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (linkConfig != other.linkConfig) return false
        if (stationId != other.stationId) return false
        if (ttpBannerType != other.ttpBannerType) return false
        if (affectedStationIds != other.affectedStationIds) return false

        return true
    }

    /**
     * Folds the same nine properties with a multiplier of 31, with null adding 0, so equal alerts
     * hash equally; most properties are var, so changing one after the alert is put in a
     * hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = iconRes
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + bgColor
        result = 31 * result + type.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (linkConfig?.hashCode() ?: 0)
        result = 31 * result + (stationId?.hashCode() ?: 0)
        result = 31 * result + (ttpBannerType?.hashCode() ?: 0)
        result = 31 * result + (affectedStationIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RouteAlertMessage(iconRes=$iconRes, message=$message, bgColor=$bgColor, type=$type, url=$url, linkConfig=$linkConfig, stationId=$stationId, ttpBannerType=$ttpBannerType, affectedStationIds=$affectedStationIds)"
    }

    companion object RouteAlertMessageFactory {

        fun lastTrainAlert(
            context: Context,
            message: String?,
            url: String?,
            ttpBannerType: String
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_last_train,
                message = message,
                bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
                type = AlertType.LastTrainType,
                url = url,
                ttpBannerType = ttpBannerType
            )
        }

        /**
         * Unlike lastTrainAlert, the caller supplies the colour and there is no url; ttpBannerType
         * is fixed to "4".
         */
        fun lastTrainStatusAlert(
            message: String?,
            bgColor: Int
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_last_train,
                message = message,
                bgColor = bgColor,
                type = AlertType.StatusType,
                ttpBannerType = "4"
            )
        }

        /**
         * Same shape as lastTrainStatusAlert, but with its own icon, EndServiceType and
         * ttpBannerType "3".
         */
        fun endServiceAlert(
            message: String?,
            bgColor: Int
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_end_service,
                message = message,
                bgColor = bgColor,
                type = AlertType.EndServiceType,
                ttpBannerType = "3"
            )
        }

        /**
         * facilityAlert and maintenanceAlert differ only in AlertType; neither sets
         * affectedStationIds, so it stays null.
         */
        fun facilityAlert(
            context: Context,
            message: String?,
            stationId: String?
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
                message = message,
                bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
                type = AlertType.GeneralType,
                stationId = stationId
            )
        }

        fun maintenanceAlert(
            context: Context,
            message: String?,
            stationId: String?
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
                message = message,
                bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
                type = AlertType.MaintenanceType,
                stationId = stationId
            )
        }

        /**
         * affectedStationAlert and facilityAffectedAlert differ only in AlertType;
         * RouteAlertsBuilder uses the first for lift outages and the second for escalator outages.
         */
        fun affectedStationAlert(
            context: Context,
            message: String?,
            stationId: String?,
            affectedStationIds: java.util.ArrayList<String>
        ): RouteAlertMessage {
            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
                message = message,
                bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
                type = AlertType.AffectedType,
                stationId = stationId,
                affectedStationIds = affectedStationIds
            )
        }

        fun facilityAffectedAlert(
            context: Context,
            message: String?,
            stationId: String?,
            affectedStationIds: java.util.ArrayList<String>
        ): RouteAlertMessage {

            return RouteAlertMessage(
                iconRes = R.drawable.v3_icon_homepage_route_msg_facility,
                message = message,
                bgColor = context.resources.getColor(R.color.v3_color_FCEBB7),
                type = AlertType.FacilityType,
                stationId = stationId,
                affectedStationIds = affectedStationIds
            )
        }

    }

    /**
     * Each case is a singleton, so the type comparison in equals and the type hash in hashCode
     * depend on object identity.
     */
    sealed class AlertType {
        object EndServiceType : AlertType()

        object StatusType : AlertType()

        object LastTrainType : AlertType()

        object FacilityType : AlertType()

        object GeneralType : AlertType()

        object MaintenanceType : AlertType()

        object AffectedType : AlertType()
    }
}
