/*
 * List item with an optional tag and RouteInfo2 history, fixed at collectionType 7 and not
 * Serializable.
 */
package app.list

import com.fenbetec.mtrmobile.tools.RouteInfo2

data class NextTrain(
    override var wasEditMode: Boolean,
    override var dragAble: Boolean,
    val tag: String?,
    val history: RouteInfo2?,
    override var sortIndex: Int,
) : EditModeReceiver {
    override val collectionType: Int
        get() = 7
}
