/*
 * Gson-mapped outage notice carrying a title, banner message, URL, link configuration and publish
 * details. Callers reach the station list only through getStation, which gives back just its first
 * entry. A missing publish time reads as zero.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.PublishDetails
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

data class Outage(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("station")
    private val station: List<Station>? = null,

    @SerializedName("banner_message")
    val bannerMsg: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("link_configs")
    val linkConfig: LinkConfig? = null,

    @SerializedName("publish_details")
    val publishDetails: PublishDetails? = null
) : Serializable {
    /**
     * Returns null both when the station list is absent and when it is empty, so callers need a
     * single null check.
     */
    fun getStation(): Station? {
        station ?: return null
        return if (station.isEmpty()) null else station[0]
    }

    /**
     * Zero when there are no publish details, so an undated outage compares as the oldest.
     */
    val lastUpdateTime: Long
        get() = publishDetails?.time ?: 0
}
