/*
 * Reads light-rail journeys, stations, coordinates, routes and fare zones from the local lrjp.db
 * database through a single shared instance. Each public lookup opens its own DatabaseManager
 * connection and closes it after the query. fillStationDetails enriches station lists by tagging
 * every station with the route codes serving it and with its zone. Route and zone membership is
 * loaded from the database on first use and then cached in instance fields for the life of the
 * instance.
 */
package app.lightrail;

import android.content.Context;
import android.text.TextUtils;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailRoute;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationLocation;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.DataUpdateManager2;

import utilV2.AppLogger;

public class LightRailManager {
  public enum RouteCode {
    LR_505, LR_507, LR_610, LR_614,
    LR_614P, LR_615, LR_615P, LR_705,
    LR_706, LR_751, LR_761P
  }

  private static final LightRailManager INSTANCE = new LightRailManager();

  /**
   * Resolved once when the singleton is created, and passed to every DatabaseManager opened here.
   */
  private final String dbKey = DataUpdateManager2.getInstance().getFileLocation();

  private final String stationLocationClass = "com.fenbetec.mtrmobile.lightrail.dao.LightRailStationLocation";

  private final String stationHeavyRailInfoClass = "com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo";

  private final String stationDaoClass = "com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO";

  private final String journeyClass = "com.fenbetec.mtrmobile.lightrail.dao.LightRailJP";

  private final String routeClass = "com.fenbetec.mtrmobile.lightrail.dao.LightRailRoute";

  private final String zoneClass = "com.fenbetec.mtrmobile.lightrail.dao.LightRailZone";

  private final String fromStationColumn = "from_station_id";

  private final String toStationColumn = "to_station_id";

  private final String stationIdColumn = "station_id";

  private final String lrStationIdColumn = "lr_station_id";

  private final String whereClauseFormat = "%s = '%s'";

  /**
   * The per-route and per-zone station-id lists stay null until first use; null is the
   * not-yet-loaded marker checked by loadRouteLists and loadZoneLists.
   */
  private List route505Stations = null;

  private List route507Stations = null;

  private List route610Stations = null;

  private List route614Stations = null;

  private List route614PStations = null;

  private List route615Stations = null;

  private List route615PStations = null;

  private List route705Stations = null;

  private List route706Stations = null;

  private List route751Stations = null;

  private List route761PStations = null;

  private List zone1Stations = null;

  private List zone2Stations = null;

  private List zone3Stations = null;

  private List zone4Stations = null;

  private List zone5Stations = null;

  private List zone5AStations = null;

  private LightRailManager() {
  }

  public static LightRailManager getInstance() {
    return INSTANCE;
  }

  /**
   * A station can sit on several routes, so every list is checked and codes come back in fixed
   * order. A station on 505 and 610 yields ["505", "610"], and one on no route yields an empty
   * list.
   */
  private List getRouteCodes(Context context, String stationID) {
    loadRouteLists(context);

    List routes = new ArrayList();
    if (route505Stations.contains(stationID)) {
      routes.add("505");
    }

    if (route507Stations.contains(stationID)) {
      routes.add("507");
    }

    if (route610Stations.contains(stationID)) {
      routes.add("610");
    }

    if (route614Stations.contains(stationID)) {
      routes.add("614");
    }

    if (route614PStations.contains(stationID)) {
      routes.add("614P");
    }

    if (route615Stations.contains(stationID)) {
      routes.add("615");
    }

    if (route615PStations.contains(stationID)) {
      routes.add("615P");
    }

    if (route705Stations.contains(stationID)) {
      routes.add("705");
    }

    if (route706Stations.contains(stationID)) {
      routes.add("706");
    }

    if (route751Stations.contains(stationID)) {
      routes.add("751");
    }

    if (route761PStations.contains(stationID)) {
      routes.add("761P");
    }

    return routes;
  }

  /**
   * Only the first matching row is used. Returns an empty list when there is no row.
   */
  private List loadRouteStations(Context context, String routeID) {
    // Opens a separate connection for each route, so the first loadRouteLists call opens eleven
    // connections in turn.
    DatabaseManager dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);
    List routes = dbManger.selectDB(routeClass, null, "lrjp_routes_cp", String.format("%s = '%s'", "route_id", routeID));

    dbManger.closeDB();

    if (routes != null && routes.isEmpty() == false) {
      LightRailRoute route = (LightRailRoute) routes.get(0);
      return route.getStationIdList();
    }

    // An empty list rather than null keeps the cached field non-null, so a route with no row is
    // not reloaded.
    return new ArrayList();
  }

  private List loadZoneStations(Context context, String zoneCode) {
    DatabaseManager dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);
    List zones = dbManger.selectDB(zoneClass, null, "lrjp_zone_cp", String.format("%s = '%s'", "zone", zoneCode));
    dbManger.closeDB();

    if (zones != null && zones.isEmpty() == false) {
      LightRailZone zone = (LightRailZone) zones.get(0);
      return zone.getStationIdList();
    }

    return new ArrayList();
  }

  private String[] queryStationCoordinates(DatabaseManager dbManger, Context context, String stationID, boolean closeDB) {
    String[] coordinates = null;

    try {
      // When no connection is passed in, one is opened here and closeDB is forced to true so it is
      // released; a connection supplied by the caller is closed only if the caller asks.
      if (dbManger == null) {
        dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);
        closeDB = true;
      }

      List routes = dbManger.selectDB(stationLocationClass, null, "lrjp_station_location", String.format("%s = '%s'", stationIdColumn, stationID));

      // Only the first location row is used. The coordinates stay null when there is no row, and
      // an exception also yields null after logging.
      if (routes != null && routes.size() > 0) {
        String latitude = ((LightRailStationLocation) routes.get(0)).getLatitude();
        String longitude = ((LightRailStationLocation) routes.get(0)).getLongitude();

        coordinates = new String[] {latitude, longitude};
      }

      if (closeDB) {
        dbManger.closeDB();
      }
    } catch (Exception ex) {
      AppLogger.logErrorMessage("LightRailManager", ex.getMessage());
      coordinates = null;
    } finally {
      if (dbManger != null && closeDB) {
        dbManger.closeDB();
      }
    }

    return coordinates;
  }

  /**
   * Zones are tested in the order 1, 2, 3, 4, 5, 5A and the first match wins; a station in none of
   * them is reported as zone 6, and so is every station when all the zone lists are empty.
   */
  private String getZoneCode(Context context, String stationID) {
    loadZoneLists(context);
    if (zone1Stations.contains(stationID)) {
      return "1";
    }

    if (zone2Stations.contains(stationID)) {
      return "2";
    }

    if (zone3Stations.contains(stationID)) {
      return "3";
    }

    if (zone4Stations.contains(stationID)) {
      return "4";
    }

    if (zone5Stations.contains(stationID)) {
      return "5";
    }

    return zone5AStations.contains(stationID) ? "5A" : "6";
  }

  private void loadRouteLists(Context context) {
    // Only the 505 list is tested, because all eleven lists are assigned together and
    // loadRouteStations never returns null.
    if (route505Stations == null) {
      route505Stations = loadRouteStations(context, "505");
      route507Stations = loadRouteStations(context, "507");
      route610Stations = loadRouteStations(context, "610");
      route614Stations = loadRouteStations(context, "614");
      route614PStations = loadRouteStations(context, "614P");
      route615Stations = loadRouteStations(context, "615");
      route615PStations = loadRouteStations(context, "615P");
      route705Stations = loadRouteStations(context, "705");
      route706Stations = loadRouteStations(context, "706");
      route751Stations = loadRouteStations(context, "751");
      route761PStations = loadRouteStations(context, "761P");
    }
  }

  private void loadZoneLists(Context context) {
    // Same pattern as route loading: zone1Stations alone marks whether all six zone lists are
    // loaded.
    if (zone1Stations == null) {
      zone1Stations = loadZoneStations(context, "1");
      zone2Stations = loadZoneStations(context, "2");
      zone3Stations = loadZoneStations(context, "3");
      zone4Stations = loadZoneStations(context, "4");
      zone5Stations = loadZoneStations(context, "5");
      zone5AStations = loadZoneStations(context, "5A");
    }
  }

  public LightRailJP getJourney(Context context, String fromStationID, String toStationID) {
    DatabaseManager dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);
    // The nested format yields a two-column filter: from "001" to "100" gives from_station_id =
    // '001' AND to_station_id = '100'. Only the first matching journey row is used.
    List jpReference = dbManger.selectDB(journeyClass, null, "lrjp_journey",
        String.format(String.format("%s AND %s", "%s = '%s'", "%s = '%s'"), fromStationColumn, fromStationID,
            toStationColumn, toStationID));
    dbManger.closeDB();
    if (jpReference != null && jpReference.size() >= 1) {
      LightRailJP lightRailJP = (LightRailJP) jpReference.get(0);
      String path = lightRailJP.getPath();
      ArrayList<LRStationDAO> stationList = new ArrayList<>();
      if (TextUtils.isEmpty(path) == false) {
        // the path ends with a trailing separator character, which is dropped before splitting
        String stationIDs = path.substring(0, path.length() - 1);
        // A path of "001+002+003+" becomes "001+002+003" and splits on the plus sign into three
        // ids; empty pieces are skipped.
        String[] stationIDArray = stationIDs.split("\\+");
        for (String stationID : stationIDArray) {
          if (stationID != null && stationID.length() > 0) {
            // Each id is looked up over its own connection, and ids without a station row are
            // dropped, so the list can be shorter than the path.
            LRStationDAO dao = getStation(context, stationID);

            if (dao != null) {
              stationList.add(dao);
            }
          }
        }
      }
      // An empty path still sets an empty station list; null is returned only when no journey row
      // matches.
      lightRailJP.setStationList(stationList);
      return lightRailJP;
    }

    return null;
  }

  public LRStationDAO getStation(Context context, String stationID) {
    LRStationDAO station = null;
    DatabaseManager dbManger = null;
    try {
      dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);
      List stations = dbManger.selectDB(stationDaoClass, null, "lrjp_station_name", String.format("%s = '%s'", stationIdColumn, stationID));

      // Returns null when no row matches or the query throws; the connection is closed in finally
      // either way.
      station = (stations != null && stations.isEmpty() == false) ? (LRStationDAO) stations.get(0) : null;
    } catch (Exception ex) {
      AppLogger.logErrorMessage("LightRailManager", ex.getMessage());
    } finally {
      if (dbManger != null) {
        dbManger.closeDB();
      }
    }

    return station;
  }

  public String[] getStationCoordinates(Context context, String stationID) {
    // Passing null makes queryStationCoordinates open and close its own connection. The result is
    // a latitude and longitude pair of strings, or null.
    return queryStationCoordinates(null, context, stationID, true);
  }

  public List queryStations(Context context, List stationIds) {
    DatabaseManager dbManger = null;
    List stations = null;
    try {
      dbManger = new DatabaseManager(context, "lrjp.db", dbKey, 1);

      stations = new ArrayList();

      String whereCause = "";

      // The ids are joined unquoted into an IN clause, so ["12", "34"] gives station_id in
      // (12,34).
      if (stationIds.size() > 0) {
        whereCause += "station_id in ";

        for (int i = 0; i < stationIds.size(); i++) {
          if (i == 0) {
            whereCause += "(" + stationIds.get(i);
          } else {
            whereCause += "," + stationIds.get(i);
          }
        }
        whereCause += ")";
      }

      List result = dbManger.selectDB(stationDaoClass, null, "lrjp_station_name", whereCause);
      // Rows are enriched with routes and zones before being copied into the returned list; any
      // exception discards them and returns null instead.
      if (result != null) {
        fillStationDetails(context, result);
        stations.addAll(result);
      }
    } catch (Exception ex) {
      AppLogger.logErrorMessage("LightRailManager", ex.getMessage());
      stations = null;
    } finally {
      if (dbManger != null) {
        dbManger.closeDB();
      }
    }

    return stations;
  }

  public List getStations(Context context, String[] stationIds) {
    return queryStations(context, Arrays.asList(stationIds));
  }

  public void fillStationDetails(Context context, List stationList) {
    for (LRStationDAO station : (List<LRStationDAO>) stationList) {
      String stationID = station.getStationID();
      AppLogger.logErrorMessage("LightRailManager", "loadLRStationListFromDb()- 3digit StationID=" + stationID + " " + "DB's StationID=" + station.getStationID());

      // If the caches are still empty, the first station processed triggers loading of every route
      // and zone list, which opens seventeen connections before any tag is set.
      station.setRouteList(getRouteCodes(context, stationID));
      station.setZone(getZoneCode(context, stationID));
    }
  }
}
