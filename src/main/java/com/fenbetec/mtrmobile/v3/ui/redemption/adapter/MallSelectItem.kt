/*
 * One row of the mall selection list: either a district header (isCategory with categoryName) or a
 * mall with uid, mallName and a mutable isSelected flag.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter

data class MallSelectItem(
    val uid: String? = null,
    val isCategory: Boolean = false,
    val categoryName: String? = null,
    val mallName: String? = null,
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "MallSelect(" +
                "uid=$uid, isCategory=$isCategory, categoryName=$categoryName, mallName=$mallName, isSelected=$isSelected" +
                ")"
    }
}
