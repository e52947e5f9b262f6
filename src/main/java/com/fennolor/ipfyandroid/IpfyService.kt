package com.fennolor.ipfyandroid

import retrofit2.Call
import tw.f_2

/**
 * Ipfy endpoint to get public IP address
 */
interface IpfyService {
    /**
     * The format=json query makes the body JSON, parsed into IpifyResponse.
     */
    @f_2("?format=json")
    fun getPublicIpAddress(): Call<IpifyResponse>
}
