/*
 * Mutable settings with an enable flag defaulting to false, a description and a list of programs.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TelneRa(
    var enable: Boolean = false,
    var description: String? = null,
    @SerializedName("programs")
    var programs: List<TelneRaProgram>? = null
) : Serializable
