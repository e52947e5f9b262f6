package com.fenbetec.mtrmobile.v3.common

/**
 * The screen that holds the main menu tabs; tells whether its home tab is the one showing.
 */
interface MenuPageHost {
    fun isHomePage(): Boolean
}
