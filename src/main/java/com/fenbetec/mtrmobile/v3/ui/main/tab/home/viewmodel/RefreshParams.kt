package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

/**
 * Parameters for loading a list in ListPageViewModel.
 */

data class RefreshParams(
    val type: Int,
    var stationId: String? = null,
    var stationAlias: String? = null,
    val categories: String? = null
)
