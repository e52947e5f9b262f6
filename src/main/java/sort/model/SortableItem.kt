/*
 * Orders items by their sort key. When keys tie, stability decides the order.
 */
package sort.model

abstract class SortableItem : Comparable<SortableItem> {

    /**
     * On equal keys, a stable item sorts before a non-stable one; two items that are both stable,
     * or both not stable, compare as 0.
     */
    override fun compareTo(other: SortableItem): Int {
        val result = sortKey().compareTo(other.sortKey())
        if (result == 0 && !isStable() && other.isStable()) {
            return 1
        }
        if (result == 0 && isStable() && !other.isStable()) {
            return -1
        }
        return result
    }

    abstract fun sortKey(): SortKey

    abstract fun isStable(): Boolean
}
