/*
 * Serializable list item pairing an optional type string with a RouteInfo2 history, and its
 * collectionType getter always returns 6.
 */
package app.list

import com.fenbetec.mtrmobile.tools.RouteInfo2
import java.io.Serializable

data class NextBus(
    override var wasEditMode: Boolean,
    override var dragAble: Boolean,
    val type: String?,
    val history: RouteInfo2?,
    override var sortIndex: Int,
) : EditModeReceiver, Serializable {
    override val collectionType: Int
        get() = 6
}
