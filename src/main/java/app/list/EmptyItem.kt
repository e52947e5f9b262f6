/*
 * Serializable list item carrying content text, with collectionType and a mutable dragAble set by
 * the caller.
 */
package app.list

import java.io.Serializable

data class EmptyItem(
    override var wasEditMode: Boolean,
    override var dragAble: Boolean,
    override val collectionType: Int,
    val content: String,
    override var sortIndex: Int,
): EditModeReceiver, Serializable {

}
