/*
 * Editable list item for an optional history entry and tag. It is a plain class, not Serializable,
 * with hand-written value equality over its five constructor fields.
 */
package uk

import com.fenbetec.mtrmobile.tools.MinoLixItem

class NextTrain(
    override var wasEditMode: Boolean,
    var dragAble: Boolean,
    val tag: String?,
    val history: MinoLixItem?,
    var sortIndex: Int
): EditableItem {
    /**
     * Always 7 and computed, so equality ignores it.
     */
    val collectionType: Int get() = 7

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextTrain) return false

        // Checks the fields one at a time and returns false at the first one that differs.
        if (wasEditMode != other.wasEditMode) return false
        if (dragAble != other.dragAble) return false
        if (tag != other.tag) return false
        if (history != other.history) return false
        if (sortIndex != other.sortIndex) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, using factor 31, booleans as 0 or 1, and
     * null as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = if (wasEditMode) 1 else 0
        result = 31 * result + (if (dragAble) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (history?.hashCode() ?: 0)
        result = 31 * result + sortIndex
        return result
    }
    override fun toString(): String {
        return "NextTrain(wasEditMode=$wasEditMode, dragAble=$dragAble, tag=$tag, history=$history, sortIndex=$sortIndex)"
    }


}
