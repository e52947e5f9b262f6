/*
 * Holds a section's enable flag, title and subtitle; the JSON keys match the property names.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import java.io.Serializable

data class SectionDetail(
    val enable: Boolean,
    val title: String,
    val subtitle: String
): Serializable
