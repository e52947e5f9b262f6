/*
 * Pairs a mall form description and a station form description, each with its own nullable list of
 * link configurations.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

data class EarnPointMate(
        var mallFormDesc: String?,
        var mallLinkConfigs: List<LinkConfig>?,
        var stationFormDesc: String?,
        val stationLinkConfigs: List<LinkConfig>?
)
