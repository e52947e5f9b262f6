/*
 * Extension predicates classify a RouteInfo2 by comparing its type string with fixed values, and
 * the home, office and next-train checks combine the narrower ones.
 */
package app.list

import com.fenbetec.mtrmobile.tools.RouteInfo2

/**
 * True for any of the three home variants, with no primaryFlag check.
 */
fun RouteInfo2.isHome(): Boolean = isHrpoiHome() || isLrpoiHome() || isNormalHome()
fun RouteInfo2.isHrpoiHome(): Boolean = type == "hrpoi_home"
fun RouteInfo2.isHrpoiOffice(): Boolean = type == "hrpoi_office"
fun RouteInfo2.isLrpoiHome(): Boolean = type == "lrpoi_home"
fun RouteInfo2.isLrpoiOffice(): Boolean = type == "lrpoi_office"
fun RouteInfo2.isMinoLix(): Boolean = type == "transit_eta"
fun RouteInfo2.isNextTrain(): Boolean = isNextTrainMtr() || isNextTrainLr()
fun RouteInfo2.isNextTrainLr(): Boolean = type == "next_train_lr"
fun RouteInfo2.isNextTrainMtr(): Boolean = type == "next_train_mtr"
fun RouteInfo2.isOffice(): Boolean = isHrpoiOffice() || isLrpoiOffice() || isNormalOffice()
/**
 * Requires primaryFlag as well as a matching type, whereas isHome and isOffice ignore primaryFlag.
 */
fun RouteInfo2.isNormalOrPoi(): Boolean = primaryFlag && (type == "normal" || isHrpoi() || isLrpoi() || isAttraction())
fun RouteInfo2.isAttraction(): Boolean = primaryFlag && (type == "attraction")
fun RouteInfo2.isNormalOrAttraction(): Boolean = primaryFlag && (type == "normal" || type == "attraction")
fun RouteInfo2.isHrpoi(): Boolean = primaryFlag && (type == "hrpoi")
fun RouteInfo2.isNormalHome(): Boolean = type == "normal_home"
fun RouteInfo2.isLrpoi(): Boolean = primaryFlag && (type == "lrpoi")
fun RouteInfo2.isNormalOffice(): Boolean = type == "normal_office"

fun RouteInfo2.isHrpoiOrLrpoi(): Boolean = primaryFlag && (type == "hrpoi" || type== "lrpoi")
/**
 * Null and empty type both count as blank, but a whitespace-only type does not.
 */
fun RouteInfo2.isBlankType(): Boolean = type == null || type == ""
