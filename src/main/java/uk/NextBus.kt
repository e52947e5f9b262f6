/*
 * Editable, serializable list item for an optional history entry and type string.
 */
package uk

import com.fenbetec.mtrmobile.tools.MinoLixItem
import java.io.Serializable

data class NextBus(
    override var wasEditMode: Boolean,
    var dragAble: Boolean,
    val type: String?,
    val history: MinoLixItem?,
    var sortIndex: Int,
    ): EditableItem, Serializable {
        /**
         * Fixed at 6 and declared in the body, so data-class equals, hashCode and copy skip it.
         */
        val collectionType: Int get() = 6
    }
