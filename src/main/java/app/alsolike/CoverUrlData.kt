/*
 * Holds a cover URL and whether it belongs to a video, defaulting to empty and false.
 */
package app.alsolike

data class CoverUrlData(
    var url: String = "",
    var isVideo: Boolean = false,
)
