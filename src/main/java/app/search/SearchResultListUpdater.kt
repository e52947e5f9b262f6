/*
 * Pushes search result data from Resource2 wrappers into the list's SearchResultAdapterV3. The
 * update functions drop repeated entries by a per-type key and keep the first occurrence in the
 * original order. They do nothing when the adapter has another type or the data is null. The set
 * functions skip deduplication and pass data through as is, including a null list while the status
 * is LOADING. PoiItem lists reach different setters: setLrStations, setPois or setStations,
 * depending on the function.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.adapter.SearchResultAdapterV3
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import app.location2.PoiItem

object SearchResultListUpdater {
  @JvmStatic
  fun updateFacilities(listView: RecyclerView, resource: Resource2<List<StationFacilitiesType>?>?) {
    val existingList = listView.adapter
    val facilities = resource?.data
    if (existingList is SearchResultAdapterV3 && facilities != null) {
      // The pairwise scan keeps the first facility per STATION_FACILITY_ID, with cost growing with
      // the square of the list size; ids 5, 7, 5 become 5, 7.
      val updatedList = mutableListOf<StationFacilitiesType>()
      for (facility in facilities) {
        var hasFacilityAlready = false
        for (cachedFacility in updatedList) {
          if (cachedFacility.getSTATION_FACILITY_ID() == facility.getSTATION_FACILITY_ID()) {
            hasFacilityAlready = true
            break
          }
        }

        if (!hasFacilityAlready) {
          updatedList.add(facility)
        }
      }

      existingList.setFacilities(updatedList)
    }
  }

  @JvmStatic
  fun setFacilities(listView: RecyclerView, resource: Resource2<List<StationFacilitiesType>?>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && resource != null) {
      val facilities = resource.data
      // Null data is forwarded only while loading, so a resource in any other status without data
      // leaves the adapter's current facilities in place.
      if (facilities != null || resource.status == Resource2.Status.LOADING) {
        adapter.setFacilities(facilities)
      }
    }
  }

  @JvmStatic
  fun updatePois(listView: RecyclerView, resource: Resource2<List<PoiItem>?>?) {
    val adapter = listView.adapter
    val pois = resource?.data
    if (adapter is SearchResultAdapterV3 && pois != null) {
      val updatedList = mutableListOf<PoiItem>()
      for (poi in pois) {
        var hasDuplicate = false
        for (savedPoi in updatedList) {
          if (savedPoi.lrStation.getID() == poi.lrStation.getID()) {
            hasDuplicate = true
            break
          }
        }

        if (!hasDuplicate) {
          updatedList.add(poi)
        }
      }

      adapter.setLrStations(updatedList)
    }
  }

  @JvmStatic
  fun setPois(listView: RecyclerView, resource: Resource2<List<PoiItem>?>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && resource != null) {
      val pois = resource.data
      if (pois != null || resource.status == Resource2.Status.LOADING) {
        adapter.setPois(pois)
      }
    }
  }

  @JvmStatic
  fun updateMallShops(listView: RecyclerView, resource: Resource2<List<MTRMallShop>?>?) {
    val adapter = listView.adapter
    val mallShops = resource?.data
    if (adapter is SearchResultAdapterV3 && mallShops != null) {
      val updatedList = mutableListOf<MTRMallShop>()
      for (mallShop in mallShops) {
        var hasDuplicate = false
        for (savedMallShop in updatedList) {
          if (savedMallShop.name == mallShop.name) {
            hasDuplicate = true
            break
          }
        }

        if (!hasDuplicate) {
          updatedList.add(mallShop)
        }
      }

      adapter.setMallShops(updatedList)
    }
  }

  @JvmStatic
  fun setMallShops(listView: RecyclerView, resource: Resource2<List<MTRMallShop>?>?) {
    val adapter = listView.adapter
    if (adapter is SearchResultAdapterV3 && resource != null) {
      val mallShops = resource.data
      if (mallShops != null || resource.status == Resource2.Status.LOADING) {
        adapter.setMallShops(mallShops)
      }
    }
  }

  @JvmStatic
  fun updateSignages(listView: RecyclerView, resource: Resource2<List<PoiItem>?>?) {
    val adapter = listView.adapter
    val pois = resource?.data
    if (adapter is SearchResultAdapterV3 && pois != null) {
      val updatedList = mutableListOf<PoiItem>()
      for (poi in pois) {
        var hasDuplicate = false
        for (savedPoi in updatedList) {
          if (savedPoi.signage.getID() == poi.signage.getID()) {
            hasDuplicate = true
            break
          }
        }

        if (!hasDuplicate) {
          updatedList.add(poi)
        }
      }

      adapter.setPois(updatedList)
    }
  }

  @JvmStatic
  fun updateStationShops(listView: RecyclerView, resource: Resource2<List<WelraRia>?>?) {
    val adapter = listView.adapter
    val shops = resource?.data
    if (adapter is SearchResultAdapterV3 && shops != null) {
      val updatedList = mutableListOf<WelraRia>()
      for (shop in shops) {
        var hasDuplicate = false
        for (savedShop in updatedList) {
          if (savedShop.name == shop.name) {
            hasDuplicate = true
            break
          }
        }

        if (!hasDuplicate) {
          updatedList.add(shop)
        }
      }

      adapter.setStationShops(updatedList)
    }
  }

  @JvmStatic
  fun updateAliases(listView: RecyclerView, resource: Resource2<List<PoiItem>?>?) {
    val adapter = listView.adapter
    val pois = resource?.data
    if (adapter is SearchResultAdapterV3 && pois != null) {
      val updatedList = mutableListOf<PoiItem>()
      for (poi in pois) {
        var hasDuplicate = false
        for (savedPoi in updatedList) {
          if (savedPoi.hrStation.alias == poi.hrStation.alias) {
            hasDuplicate = true
            break
          }
        }

        if (!hasDuplicate) {
          updatedList.add(poi)
        }
      }

      adapter.setStations(updatedList)
    }
  }
}
