/*
 * Per-section enable flag, title and subtitle, all required with no defaults.
 */
package app.promotion

import java.io.Serializable

data class SectionDetail(
    val enable: Boolean,
    val title: String,
    val subtitle: String
) : Serializable
