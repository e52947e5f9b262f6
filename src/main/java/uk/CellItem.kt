/*
 * Serializable, editable list cell carrying a sortable position and a free-form transport string.
 */
package uk

import java.io.Serializable

data class CellItem(
    override var wasEditMode: Boolean,
    val dragAble: Boolean,
    val collectionType: Int,
    var sortIndex: Int,
    var transport: String,
): EditableItem, Serializable {
    /**
     * Prints all five constructor fields in data-class style.
     */
    override fun toString(): String {
        return "CellItem(wasEditMode=$wasEditMode, dragAble=$dragAble, collectionType=$collectionType, sortIndex=$sortIndex, transport=$transport)"
    }
}
