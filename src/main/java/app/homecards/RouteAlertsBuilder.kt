/*
 * Builds the list of route alerts for one station from an outage report. It looks up a display
 * name, falling back to the raw station id, then asks the report for lift, escalator and
 * other-facility entries at that station. Lifts and escalators each add at most one alert naming
 * the station, while each other-facility entry adds its own alert from the report's text. The
 * output order is lifts, then escalators, then other facilities.
 */
package app.homecards

import android.content.Context
import lorvelia.FacilityClassifier
import lorvelia.OutageXmlHandler
import lorvelia.RouteTextFormatter
import com.fenbetec.mtrmobile.v3.common.CommonHelper

object RouteAlertsBuilder {

    /**
     * Yields null when CommonHelper has no stations response; the isHrStationEnabled flag is
     * passed through to the lookup.
     */
    private fun getStationName(
        stationId: String,
    ): String? {
        return CommonHelper.getHrStationsResponse()?.getStationNameByStationID(
            CommonHelper.isHrStationEnabled(),
            stationId
        )
    }

    fun buildAlerts(
        context: Context,
        bfNews: OutageXmlHandler.OutageReport,
        stationId: String,
    ): List<RouteAlertMessage> {
        val alerts = mutableListOf<RouteAlertMessage>()

        var stationName = getStationName(stationId)

        // e.g. if the lookup returns null or "" for id X, the lift and escalator texts are built
        // with X itself.
        if (stationName.isNullOrEmpty()) {
            stationName = stationId
        }

        val lifts = bfNews.findIndicesByStationAndType(
            stationId,
            FacilityClassifier.FacilityType.LIFT
        )
        // However many lift entries match, only one alert is added; its affected list holds just
        // this station.
        if (lifts.isNotEmpty()) {
            alerts += RouteAlertMessage.affectedStationAlert(
                context,
                RouteTextFormatter.getLiftText(context, stationName),
                stationId, arrayListOf(stationId)
            )
        }

        val escalators = bfNews.findIndicesByStationAndType(
            stationId,
            FacilityClassifier.FacilityType.ESCALATOR
        )
        if (escalators.isNotEmpty()) {
            alerts += RouteAlertMessage.facilityAffectedAlert(
                context,
                RouteTextFormatter.getEscalatorText(context, stationName),
                stationId, arrayListOf(stationId)
            )
        }

        val facilities = bfNews.findIndicesByStationAndType(
            stationId,
            FacilityClassifier.FacilityType.OTHER
        )
        // Each matching index adds one alert that uses the report's description of that entry; an
        // empty result adds nothing, and a null index makes !! throw.
        @Suppress("UNCHECKED_CAST")
        for (position in facilities as List<Int?>) {
            val facilityText = bfNews.describeFacility(position!!)
            alerts += RouteAlertMessage.facilityAlert(
                context,
                facilityText,
                stationId
            )
        }

        // An empty list means the report has no matching entries for this station.
        return alerts
    }
}
