package com.fenbetec.mtrmobile.v3.backendservice.cms

/**
 * Link text and configs for malls and stations. Any field may be null.
 */
data class EarnPointMate(
        var mallFormDesc: String?,
        var mallLinkConfigs: List<String>?,
        var stationFormDesc: String?,
        val stationLinkConfigs: List<String>?
)
