/*
 * Serializable list item whose collectionType is passed in by the caller rather than fixed by a
 * getter.
 */
package app.list

import java.io.Serializable

data class CellItem(
    override var wasEditMode: Boolean,
    override val dragAble: Boolean,
    override val collectionType: Int,
    override var sortIndex: Int,
    var transport: String,
) : EditModeReceiver, Serializable {
}
