/*
 * Describes a service outage from CMS content: a title, a banner message, a url, link settings,
 * the affected stations and publish details. Helpers expose only the first station and a
 * last-update time.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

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
): Serializable{

    /**
     * Falls back to 0 when the publish details or their time are missing.
     */
    val lastUpdateTime: Long
        get() = publishDetails?.time ?: 0

    /**
     * The station list is private, so callers see only its first entry; a null list and an empty
     * list both give null.
     */
    fun getStation(): Station? {
        return station?.let { stations ->
            if (stations.isNotEmpty()) stations[0] else null
        }
    }
}
