/*
 * Holds fixed animation delays, durations, scale and speed factors, and a debug switch that is
 * off.
 */
package config.timing

object AnimationConfig {

    val isDebugEnabled: Boolean = false

    val scaleFactor = 5f
    // Delay
    val shortDelay = 250L
    val longDelay = 375L

    // Duration
    val longDuration = 375L
    val shortDuration = 250L
    val minDuration = 250L
    val pressDuration = 250L

    // Speed
    val speedFactor = 1f
}
