/*
 * Looks up an attraction by the "oValue" string in a Bundle, builds one route entry per exit pair
 * of that attraction, and then asks RouteRequestHelper for walking distances. The distances run
 * from the attraction's map coordinates to each exit coordinate. init must return true before
 * fetchDistances is called, because the request body reads the attraction and the entries that
 * init fills. When the results arrive they are matched back onto the entries by coordinate string,
 * and the whole entry list is published through the routes LiveData.
 */
package com.fenbetec.mtrmobile.attraction;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.VolleyError;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.StationExit;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.AttractionsResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationExitsResponse;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import app.map.model.AttractionItem;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttractionRouteViewModel extends ViewModel {
  /**
   * One row per exit pair. station and exit hold whatever the lookups returned, and only exit is
   * null-checked later. distance stays null until a result whose destination matches this exit's
   * coordinate arrives.
   */
  public static class RouteEntry {
    public Attraction attraction;
    public HRStation station;
    public StationExit exit;
    public GoogleDistance distance;

    RouteEntry(Attraction attraction, HRStation station, StationExit exit) {
      this.attraction = attraction;
      this.station = station;
      this.exit = exit;
    }
  }

  final public StationBaseInfo stationInfo = Repository.getStationBaseInfo();
  public Attraction attraction = null;
  HRStation station = null;
  String attractionId;
  final List<RouteEntry> routeEntries = new ArrayList<>(1);
  final MutableLiveData<List<RouteEntry>> routes = new MutableLiveData<>();

  /**
   * The origin is "x,y" built from the attraction's map fields. The destinations keep entry order
   * but skip entries without an exit, so three entries where the middle one has no exit give two
   * destination strings. Any exception thrown while building is swallowed, and the object is
   * returned with only the keys added so far.
   */
  private JSONObject buildRequestBody(Attraction attraction, List<RouteEntry> entries) {
    JSONObject request = new JSONObject();
    try {
      request.put("travelMode", "WALKING");
      request.put("origin", attraction.MTRThreadMapX + "," + attraction.MTRThreadMapY);
      JSONArray destinations = new JSONArray();
      for (int i = 0; i < entries.size(); i++) {
        RouteEntry entry = entries.get(i);
        if (entry.exit != null) {
          String point = entry.exit.getCoordinate();
          destinations.put(point);
        }
      }
      request.put("destination", destinations);
    } catch (Exception e) {
    }
    return request;
  }

  /**
   * Returns false, leaving routeEntries untouched, if any of the three station responses is
   * missing or the id is unknown. Entries are appended rather than replaced, so each successful
   * call adds another set.
   */
  public boolean init(Bundle data) {
    attractionId = data.getString("oValue");

    HRStationsResponse stations = stationInfo.getHRStationsResponse();
    AttractionsResponse attractions = stationInfo.getAttractionsResponse();
    StationExitsResponse exits = stationInfo.getStationExitsResponse();

    if (stations == null || attractions == null || exits == null) {
      return false;
    }

    attraction = attractions.getAttractionById(attractionId);
    if (attraction == null) {
      return false;
    }

    AttractionItem attractionItem = new AttractionItem(attraction);
    List<Pair<String, String>> pairs = attractionItem.getExitPairs();

    for (Pair<String, String> pair : pairs) {
      HRStation station = stations.getStation(pair.first);
      StationExit exit = exits.getStationExit(pair.first, pair.second);
      routeEntries.add(new RouteEntry(attraction, station, exit));
    }

    return true;
  }

  private static void logError(VolleyError error) {
    String tag = "Exit-v2AttractionDetail";
    String msg = "msg = " + error.getMessage();
    AppLogger.logErrorMessage(tag, msg);
  }

  /**
   * Each result is compared with every entry, so two entries sharing one exit coordinate both
   * receive the same result, and entries with no match keep a null distance. A null list publishes
   * nothing. Otherwise the same list instance is posted through setValue.
   */
  private void applyDistances(List<GoogleDistance> distances) {
    if (distances != null) {
      for (int i = 0; i < distances.size(); i++) {
        GoogleDistance response = distances.get(i);
        for (RouteEntry row : routeEntries) {
          if (row.exit != null && row.exit.getCoordinate().equals(response.getDestination())) {
            row.distance = response;
          }
        }
      }
      routes.setValue(routeEntries);
    }
  }

  /** 異步獲取距離資料，完成後更新 routes LiveData */
  public void fetchDistances() {
    if (routeEntries == null) {
      throw new IllegalStateException("Cannot call callGetDistanceAPI() when attractionRowList is null.");
    }

    // The distance callback casts the result to a List of GoogleDistance before matching, and
    // errors are only logged, so on failure routes is never updated.
    JSONObject request = buildRequestBody(this.attraction, this.routeEntries);
    RouteRequestHelper.getInstance().requestDistance(request,
            distances -> applyDistances((List<GoogleDistance>) distances),
            AttractionRouteViewModel::logError);
  }
}
