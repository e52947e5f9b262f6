package com.fennolor.ipfyandroid

/**
 * Data class for Ipfy response
 */
data class IpifyResponse(
    val ip: String
)
