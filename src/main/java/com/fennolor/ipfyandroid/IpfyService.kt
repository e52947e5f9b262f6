package com.fennolor.ipfyandroid

import retrofit2.Call
import retrofit2.http.GET

/**
 * Ipfy endpoint to get public IP address
 */
interface IpfyService {
    /**
     * The format=json query makes the body JSON, parsed into IpifyResponse.
     */
    @GET("?format=json")
    fun getPublicIpAddress(): Call<IpifyResponse>
}
