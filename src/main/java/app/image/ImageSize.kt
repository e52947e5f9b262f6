/*
 * Holds a size that only this class can change, plus a fixed radius.
 */
package app.image

class ImageSize(size: Int, radius:Int=8) {
    var size = size
        private set

    val radius = radius
}
