/*
 * Lazily builds and holds five parsed responses from JSON strings exposed by MTRAPI, one getter
 * per response. Each getter returns its stored object when it is set. Otherwise it reads the
 * matching MTRAPI string, skips blank input, parses it with Gson, calls init() on the result and
 * stores it. Any parse or init exception is swallowed, so the field stays null, the caller gets
 * null and the next call tries again. Once stored, an object is returned without re-reading
 * MTRAPI, so later changes to the string are not picked up while the process lives.
 */
package com.fenbetec.mtrmobile.v3.common.cache

import android.text.TextUtils
import com.cp.mtrapi.MTRAPI
import com.cp.mtrapi.response.AttractionsResponse
import com.cp.mtrapi.response.HRStationsResponse
import com.cp.mtrapi.response.LRStationsResponse
import com.cp.mtrapi.response.MTRSignagesResponse
import com.cp.mtrapi.response.StationExitsResponse
import com.google.gson.Gson

class StationBaseInfoCache {
    companion object {
        /**
         * Each field stays null until its getter parses a non-empty string without throwing, and
         * nothing here ever clears it.
         */
        private var stationExitsResponse: StationExitsResponse? = null
        private var mtrSignagesResponse: MTRSignagesResponse? = null
        private var lrStationsResponse: LRStationsResponse? = null
        private var hrStationsResponse: HRStationsResponse? = null
        private var attractionsResponse: AttractionsResponse? = null

        @JvmStatic
        fun getAttractionsResponse() : AttractionsResponse? {
            if (attractionsResponse != null) {
                return attractionsResponse
            }
            // takeIf turns a null or empty string into null, so the let block and Gson are skipped
            // and the current null is returned.
            MTRAPI.getInstance().cacheAttraction.takeIf { TextUtils.isEmpty(it).not() }
                ?.let {
                    try {
                        // apply runs init() before the assignment, so the field is set only if
                        // both parsing and init() succeed.
                        attractionsResponse =
                            Gson().fromJson(it, AttractionsResponse::class.java).apply {
                                this.init()
                            }
                    } catch (e : Exception){
                    }
                }
            return attractionsResponse
        }

        /**
         * Same lazy parse as getAttractionsResponse, reading cacheHR into an HRStationsResponse.
         */
        @JvmStatic
        fun getHrStationsResponse() : HRStationsResponse? {
            if(hrStationsResponse != null){
                return hrStationsResponse
            }
            MTRAPI.getInstance().cacheHR.takeIf { TextUtils.isEmpty(it).not() }
                ?.let {
                    try {
                        hrStationsResponse =
                            Gson().fromJson(it, HRStationsResponse::class.java).apply {
                                this.init()
                            }
                    } catch (e : Exception){
                    }
                }
            return hrStationsResponse
        }

        @JvmStatic
        fun getLrStationsResponse() : LRStationsResponse? {
            if(lrStationsResponse != null){
                return lrStationsResponse
            }
            MTRAPI.getInstance().cacheLR.takeIf { TextUtils.isEmpty(it).not() }
                ?.let {
                    try {
                        lrStationsResponse =
                            Gson().fromJson(it, LRStationsResponse::class.java).apply {
                                this.init()
                            }
                    } catch (_ : Exception){
                    }
                }
            return lrStationsResponse
        }

        @JvmStatic
        fun getMtrSignagesResponse() : MTRSignagesResponse? {
            if(mtrSignagesResponse != null){
                return mtrSignagesResponse
            }
            MTRAPI.getInstance().cacheSignage.takeIf { TextUtils.isEmpty(it).not() }
                ?.let {
                    try {
                        mtrSignagesResponse =
                            Gson().fromJson(it, MTRSignagesResponse::class.java).apply {
                                this.init()
                            }
                    } catch (e : Exception){

                    }
                }
            return mtrSignagesResponse
        }

        /**
         * Last of the five getters; like the others it returns null rather than throwing when
         * cacheExits is blank or cannot be parsed.
         */
        @JvmStatic
        fun getStationExitsResponse() : StationExitsResponse? {
            if (stationExitsResponse != null){
                return stationExitsResponse
            }
            MTRAPI.getInstance().cacheExits.takeIf { TextUtils.isEmpty(it).not() }
                ?.let {
                    try {
                        stationExitsResponse =
                            Gson().fromJson(it, StationExitsResponse::class.java).apply {
                                this.init()
                            }
                    } catch (_ : Exception){
                    }
                }
            return stationExitsResponse
        }
    }
}
