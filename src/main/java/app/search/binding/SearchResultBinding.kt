/*
 * Pushes search results held in Resource2 wrappers into a RecyclerView whose adapter is
 * SearchResultAdapterV3, with one function per result category; with any other adapter the call
 * does nothing. Most binders forward only non-null data after removing duplicates by a category
 * key. App functions, malls and news are forwarded unchanged and may pass a null list while the
 * status is LOADING.
 */
package app.search.binding

import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.adapter.SearchResultAdapterV3
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse
import app.location2.PoiItem

/**
 * distinctBy keeps the first item for each key in list order; for ids [7, 3, 7] the adapter
 * receives the items with ids 7 and 3. A null response or null data leaves the adapter unchanged.
 */
fun bindFacilities(listView: RecyclerView, response: Resource2<List<StationFacilitiesType>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            adapter.setFacilities(it.distinctBy { e -> e.getSTATION_FACILITY_ID() })
        }
    }
}

fun bindAppFunctions(listView: RecyclerView, response: Resource2<List<LSCMSAppFunctionResponse.AppFunction>>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && response != null) {
        // While loading, data is forwarded even when null; a null list with any other status skips
        // the call and leaves the previous functions in place.
        if (response.data != null || response.status == Resource2.Status.LOADING) {
            adapter.setFunctions(response.data)
        }
    }
}

/**
 * The three PoiItem binders use different keys: this one uses the lrStation ID, route items use
 * the signage ID and alias items use the hrStation alias.
 */
fun bindStationItems(listView: RecyclerView, response: Resource2<List<PoiItem>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            adapter.setLrStations(it.distinctBy { e -> e.lrStation.getID() })
        }
    }
}

fun bindMalls(listView: RecyclerView, response: Resource2<List<MTRMall>>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && response != null) {
        if (response.data != null || response.status == Resource2.Status.LOADING) {
            adapter.setMalls(response.data)
        }
    }
}

fun bindMallShops(listView: RecyclerView, response: Resource2<List<MTRMallShop>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            // Deduplicating by name means two different shops with the same name collapse to the
            // first one.
            adapter.setMallShops(it.distinctBy { e -> e.name })
        }

    }
}

fun bindNews(listView: RecyclerView, response: Resource2<List<News>>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && response != null) {
        if (response.data != null || response.status == Resource2.Status.LOADING) {
            adapter.setNews(response.data)
        }
    }
}

fun bindRouteItems(listView: RecyclerView, response: Resource2<List<PoiItem>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            adapter.setPois(it.distinctBy { e -> e.signage.getID() })
        }
    }
}

fun bindStationShops(listView: RecyclerView, response: Resource2<List<WelraRia>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            adapter.setStationShops(it.distinctBy { e -> e.name })
        }
    }
}

fun bindAliasItems(listView: RecyclerView, response: Resource2<List<PoiItem>>?) {
    val adapter = listView.adapter
    response?.data?.let {
        if (adapter is SearchResultAdapterV3) {
            // These items go to setStations rather than setLrStations, keyed by hrStation alias.
            adapter.setStations(it.distinctBy { e -> e.hrStation.getAlias() })
        }
    }
}
