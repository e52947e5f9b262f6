/*
 * Per-line display data: a color and a walking-case flag.
 */
package app.station3

data class StationLineData(
    val color: Int = 0,
    val isWalkingCase: Boolean = false
)
