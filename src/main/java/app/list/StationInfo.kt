/*
 * Serializable list item holding a subType, an optional line and a RouteInfo2 history, and its
 * collectionType getter always returns 4.
 */
package app.list

import com.fenbetec.mtrmobile.tools.RouteInfo2
import java.io.Serializable

data class StationInfo(
    override var wasEditMode: Boolean,
    override var dragAble: Boolean,
    val subType: Int,
    val history: RouteInfo2?,
    val line: String?,
    override var sortIndex: Int,
) : EditModeReceiver, Serializable {
    override val collectionType: Int
        get() = 4
}
