/*
 * Serializable placeholder item with text content, sort index and edit-mode flag.
 */
package uk

import java.io.Serializable

data class EmptyItem(
    override var wasEditMode: Boolean,
    var dragAble: Boolean,
    val collectionType: Int,
    val content: String,
    var sortIndex: Int,
): EditableItem, Serializable
