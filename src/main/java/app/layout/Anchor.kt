/*
 * Anchor positions, each paired with an integer code, with Normal set to -1.
 */
package app.layout

internal enum class Anchor(val value: Int) {
    Normal(-1), All(0), Top(1), Bottom(2), Left(3), Right(4)
}
