/*
 * Editable, serializable list item wrapping an optional history entry.
 */
package uk

import com.fenbetec.mtrmobile.tools.MinoLixItem
import java.io.Serializable

data class Route(
    override var wasEditMode: Boolean,
    var dragAble: Boolean,
    val history: MinoLixItem?,
    var sortIndex: Int,
): EditableItem, Serializable {
    /**
     * Fixed at 5 and declared in the body, so data-class equality and copy leave it out.
     */
    val collectionType: Int get() = 5
}
