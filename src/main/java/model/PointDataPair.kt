package model

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

/**
 * The terms text of the earn-points page (first) with the links marked in it (second), as the
 * earn-point view model posts them for the onboarding info view.
 */
data class PointDataPair(val first: String?, val second: List<LinkConfig>?)
