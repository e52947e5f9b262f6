package com.fennolor.ipfyandroid

/**
 * Holds the current IP address and the last stored IP address
 */
class IPAddressData(
    var currentIpAddress: String? = null,
    var lastStoredIpAddress: String? = null,
)
