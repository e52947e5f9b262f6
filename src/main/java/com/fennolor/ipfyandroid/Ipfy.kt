package com.fennolor.ipfyandroid

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Looks up the public IP address whenever a network connection comes up, and reports it with the
 * address stored on the last lookup. Call [init] once (from the Application), then observe
 * [publicIpObserver] from [getInstance1].
 */
class Ipfy private constructor(context: Context, ipfyClass: IpfyClass) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val service: IpfyService = Retrofit.Builder()
        .baseUrl(app.config2.AppConfig.serverUrl(ipfyClass.baseUrl))
        .addConverterFactory(object : Converter.Factory() {
            override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
                Converter<ResponseBody, Any> { body -> body.use { Gson().fromJson<Any>(it.charStream(), type) } }
        })
        .build()
        .create(IpfyService::class.java)

    private val publicIp = MediatorLiveData<IPAddressData?>().apply {
        addSource(ConnectionLiveData(context)) { connected -> if (connected == true) fetchPublicIp() }
    }

    val publicIpObserver: LiveData<IPAddressData?>
        get() = publicIp

    private fun fetchPublicIp() {
        service.getPublicIpAddress().enqueue(object : Callback<IpifyResponse> {
            override fun onResponse(call: Call<IpifyResponse>, response: Response<IpifyResponse>) {
                val lastStored = prefs.getString(KEY_LAST_IP, null)
                val current = response.body()?.ip
                if (current != null) prefs.edit().putString(KEY_LAST_IP, current).apply()
                publicIp.postValue(IPAddressData(current, lastStored))
            }

            override fun onFailure(call: Call<IpifyResponse>, t: Throwable) {
                publicIp.postValue(IPAddressData(null, prefs.getString(KEY_LAST_IP, null)))
            }
        })
    }

    companion object {
        private const val PREFS_NAME = "ipfy"
        private const val KEY_LAST_IP = "last_ip_address"
        private var instance: Ipfy? = null

        fun init(context: Context, ipfyClass: IpfyClass = IpfyClass.UniversalIP) {
            instance = Ipfy(context.applicationContext, ipfyClass)
        }

        @JvmStatic
        fun getInstance1(): Ipfy = instance ?: throw IllegalStateException("Ipfy.init() has not been called")
    }
}
