/*
 * Pairs an item view and its position with start and end times, both zero by default.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.view.View

data class ExposureItem(
    val itemView: View,
    val position: Int,
    var startTime: Long = 0,
    var endTime: Long = 0
)
