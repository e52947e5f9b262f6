package event

/**
 * Sent by a next-train page to its activity: the page (or offset) now selected.
 */
class PageSelectEvent(private val pageIndex: Int) {
    fun position(): Int = pageIndex
}
