/*
 * Holds an optional title and message as a Serializable value.
 */
package app.zalvelor.model

import java.io.Serializable

data class InactivatedReminder(
    val title: String? = null,
    val message: String? = null
): Serializable
