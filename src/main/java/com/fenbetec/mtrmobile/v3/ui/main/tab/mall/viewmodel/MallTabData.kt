/*
 * Holds a mall tab's code, title and two flags: nearby, frequent.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel

data class MallTabData(val mallCode: String, val title: String, val isNearby: Boolean, val isFrequently: Boolean)
