/*
 * Mutable holder for an active flag and an optional title and subtitle.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class HomeState(
    var active: Boolean,
    var title: String? = null,
    var subtitle: String? = null
)
