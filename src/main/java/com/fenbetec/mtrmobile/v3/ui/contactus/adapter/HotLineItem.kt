package com.fenbetec.mtrmobile.v3.ui.contactus.adapter

/**
 * One row of the mall hotline list: a district header (isCategory, district) or a mall with its
 * customer-service and leasing numbers.
 */
data class HotLineItem(
    val isCategory: Boolean = false,
    val district: String? = null,
    val title: String? = null,
    val customerServiceHotline: String? = null,
    val leasingHotline: String? = null
)
