/*
 * Gson model of a titled entry whose subtitle holds a placeholder for its maximum number.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZalveLor(
        val enable: Boolean,
        val title: String,
        val subtitle: String,
        @SerializedName("max_number") val maxNumber: Int = 0,
        @SerializedName("register_description") val registerDescription: String
) : Serializable {
    /**
     * Replaces every <CITY_SAVE_MAX_QTY> in subtitle, so a maxNumber of 5 turns "up to
     * <CITY_SAVE_MAX_QTY>" into "up to 5".
     */
    val maxNumberDescription: String
        get() {
            return subtitle.replace("<CITY_SAVE_MAX_QTY>", "$maxNumber")
        }
}
