/*
 * Holds one integer margin, fixed at construction and exposed read-only.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

class ItemMargin(margin: Int) {

    val margin: Int = margin
        get() = field
}
