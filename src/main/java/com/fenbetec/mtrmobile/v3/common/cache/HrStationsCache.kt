/*
 * Parses the HR station JSON held by MTRAPI with Gson once and keeps the result in a static field,
 * so later calls return it without parsing; empty JSON or a parse error returns null and caches
 * nothing.
 */
package com.fenbetec.mtrmobile.v3.common.cache

import android.text.TextUtils
import com.cp.mtrapi.MTRAPI
import com.cp.mtrapi.response.HRStationsResponse
import com.google.gson.Gson

class HrStationsCache {
    companion object {
        private var cachedStations: HRStationsResponse? = null
        
        fun loadCachedStations(): HRStationsResponse? {
            // Check if stations is already cached
            if (cachedStations != null) {
                return cachedStations
            }

            // Load stations from the cached JSON
            val cachedJson = MTRAPI.getInstance().cacheHR
            if (TextUtils.isEmpty(cachedJson)) {
                return null
            }

            try {
                val gson = Gson()
                val cacheHrStationsResponse = gson.fromJson(cachedJson, HRStationsResponse::class.java)
                // init runs before caching, so callers never receive an uninitialized object.
                cacheHrStationsResponse.init()
                
                cachedStations = cacheHrStationsResponse
                return cacheHrStationsResponse
            } catch (e: Exception) {
                // Failures aren't cached, so the next call retries parsing.
                return null
            }
        }
    }
}
