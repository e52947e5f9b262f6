/*
 * Sorts OvernightBanner items by displayOrder, highest first.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import app.promotion.OvernightBanner

class DisplayOrderComparator<T> : Comparator<OvernightBanner> {
    /**
     * The arguments are swapped, so with left 5 and right 2 the result is negative and 5 sorts
     * first.
     */
    override fun compare(left: OvernightBanner, right: OvernightBanner): Int =
        compareValues(right.displayOrder, left.displayOrder) // Compare displayOrder in descending order
}
