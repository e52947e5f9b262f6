/*
 * Describes one mall section: its on/off flag, optional heading texts and optional registration
 * data.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MallSectionDetail(
    val enable: Boolean,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("registation")
    val registration: Registration? = null
) : Serializable
