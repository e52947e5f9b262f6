/*
 * For a non-null station or POI, adds the fragment's mapViewModel origin to search history.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.content.Context
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase
import ui.StationOrPoiWrapper

internal class OpenOriginMapHandler(
    private val appContext: Context,
    private val fragment: RideMenuFragment
) : (StationOrPoiWrapper?) -> Unit {
    override fun invoke(stationOrPoi: StationOrPoiWrapper?) {
        // The argument only decides whether to save; the stored item is read from mapViewModel.
        if (stationOrPoi == null) return
        // A new database helper is built from the app context on each call.
        val db = BookmarkHistoryDatabase(appContext)
        val originValue = fragment.mapViewModel.origin
        db.addSearchHistoryItem(originValue)
    }
}
