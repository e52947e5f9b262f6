/*
 * Singleton comparator that swaps its arguments, so larger elements come first; reversing it
 * yields the natural-order singleton.
 */
package app.session

import java.util.Comparator

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
