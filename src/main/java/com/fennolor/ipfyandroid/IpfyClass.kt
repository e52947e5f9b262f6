package com.fennolor.ipfyandroid

/**
 * Which ipify endpoint to ask: IPv4 only, IPv6 only, or whichever the network offers
 */
enum class IpfyClass(val baseUrl: String) {
    IPv4("https://api.ipify.org/"),
    IPv6("https://api6.ipify.org/"),
    UniversalIP("https://api64.ipify.org/")
}
