/*
 * Orders car parks by ascending display order, so a list sorted with it shows the lowest display
 * order first.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark

import java.util.Comparator

class CarParkDisplayOrderComparator : Comparator<MTRMallCarpark.Carpark> {

    override fun compare(
        o1: MTRMallCarpark.Carpark,
        o2: MTRMallCarpark.Carpark
    ): Int = compareValues(o1.displayOrder, o2.displayOrder)
}
