/*
 * Comparison helpers: nulls sort first, so compareNullsFirst(null, 3) gives -1, and naturalOrder
 * reuses one shared comparator.
 */
package app.session

import java.util.Comparator

public fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int =
    if (a === b) 0
    else if (a == null) -1
    else if (b == null) 1
    else a.compareTo(b)

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>
