/*
 * Gson model nesting a BackgroundImageConfig under the "background_image" JSON key.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BackgroundImageWrapper(
    @SerializedName(value = "background_image") var data: BackgroundImageConfig? = null,
) : Serializable
