package bookmark

import com.fenbetec.mtrmobile.tools.MinoLixItem

/**
 * The home and office tests of uk/PoiTypeChecks.kt as extension functions on a bookmark.
 */
fun MinoLixItem.isHome(): Boolean = uk.isHome(this)
fun MinoLixItem.isOffice(): Boolean = uk.isOffice(this)
fun MinoLixItem.isNormalHome(): Boolean = uk.isNormalHome(this)
fun MinoLixItem.isNormalOffice(): Boolean = uk.isNormalOffice(this)
