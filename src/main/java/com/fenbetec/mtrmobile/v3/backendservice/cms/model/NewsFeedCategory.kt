/*
 * Wraps one category uid, which NewsFeedGroup reads to build its category parameter.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import java.io.Serializable

data class NewsFeedCategory(
    val uid: String? = null
): Serializable
