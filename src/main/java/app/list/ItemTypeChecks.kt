package app.list

import com.fenbetec.mtrmobile.tools.RouteInfo2

/**
 * The route type checks of ItemTypes.kt as static calls, for callers that write
 * ItemTypes.isHome(route) rather than route.isHome().
 */
object ItemTypes {
    @JvmStatic fun isHome(route: RouteInfo2): Boolean = route.isHome()
    @JvmStatic fun isHrpoiHome(route: RouteInfo2): Boolean = route.isHrpoiHome()
    @JvmStatic fun isHrpoiOffice(route: RouteInfo2): Boolean = route.isHrpoiOffice()
    @JvmStatic fun isLrpoiHome(route: RouteInfo2): Boolean = route.isLrpoiHome()
    @JvmStatic fun isLrpoiOffice(route: RouteInfo2): Boolean = route.isLrpoiOffice()
    @JvmStatic fun isMinoLix(route: RouteInfo2): Boolean = route.isMinoLix()
    @JvmStatic fun isNextTrain(route: RouteInfo2): Boolean = route.isNextTrain()
    @JvmStatic fun isNextTrainLr(route: RouteInfo2): Boolean = route.isNextTrainLr()
    @JvmStatic fun isNextTrainMtr(route: RouteInfo2): Boolean = route.isNextTrainMtr()
    @JvmStatic fun isOffice(route: RouteInfo2): Boolean = route.isOffice()
    @JvmStatic fun isNormalOrPoi(route: RouteInfo2): Boolean = route.isNormalOrPoi()
    @JvmStatic fun isAttraction(route: RouteInfo2): Boolean = route.isAttraction()
    @JvmStatic fun isNormalOrAttraction(route: RouteInfo2): Boolean = route.isNormalOrAttraction()
    @JvmStatic fun isHrpoi(route: RouteInfo2): Boolean = route.isHrpoi()
    @JvmStatic fun isNormalHome(route: RouteInfo2): Boolean = route.isNormalHome()
    @JvmStatic fun isLrpoi(route: RouteInfo2): Boolean = route.isLrpoi()
    @JvmStatic fun isNormalOffice(route: RouteInfo2): Boolean = route.isNormalOffice()
    @JvmStatic fun isHrpoiOrLrpoi(route: RouteInfo2): Boolean = route.isHrpoiOrLrpoi()
    @JvmStatic fun isBlankType(route: RouteInfo2): Boolean = route.isBlankType()
}
