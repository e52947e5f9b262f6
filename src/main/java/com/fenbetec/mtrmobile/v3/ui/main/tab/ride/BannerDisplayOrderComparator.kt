/*
 * Sorts overnight banners by displayOrder, highest first: orders 5, 2, 9 sort as 9, 5, 2.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.OvernightBanner

class BannerDisplayOrderComparator: Comparator<OvernightBanner> {
    override fun compare(left: OvernightBanner, right: OvernightBanner) = compareValues(right.displayOrder, left.displayOrder)
}
