package shuttle;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Airport express shuttle data of the airportExpressV2 pages: districts, buses and stops of the
 * shuttle database (E_AES.db), the stop nearest a location, and the bus arrivals of a route
 * response attached to the stops. The same work as AirportExpress.control.AESController, over
 * the airportExpressV2 stop class, under the names these pages call.
 */
public class AirportExpressDataManager {
    private static final String TAG = "AirportExpressDataManager";
    private static final String DB = "E_AES.db";
    private static final String DB_PATH = "/data/data/com.fenbetec.mtrmobile/databases/";
    /** Display number of the main station, left out of the grouped stop lists. */
    private static final String MAIN_STATION_ORDER = "0";

    private static AirportExpressDataManager instance;

    private Map<String, Stop> stopById;
    private List<Bus> busList;

    public static synchronized AirportExpressDataManager getInstance() {
        if (instance == null) {
            instance = new AirportExpressDataManager();
        }
        return instance;
    }

    /** All districts, sorted by name in the display language; null when the table is empty. */
    public List<District> getDistricts(Context c) {
        DatabaseManager dm = new DatabaseManager(c, DB, DB_PATH, 1);
        List<District> list = dm.selectDB(District.class.getName(), null, "District", null);
        dm.closeDB();
        if (list == null || list.isEmpty()) {
            return null;
        }
        Collections.sort(list, (a, b) -> Tools.getIsEng()
                ? Sorter.compareAlphabetStoke(a.getDistrictEN(), b.getDistrictEN())
                : Sorter.compareAlphabetStoke(a.getDistrictCN(), b.getDistrictCN()));
        return list;
    }

    public District getDistrict(Context c, int districtId) {
        List<District> list = getDistricts(c);
        if (list != null) {
            for (District district : list) {
                if (district.getDistrictID() == districtId) {
                    return district;
                }
            }
        }
        return null;
    }

    public District getDistrictById(Context c, int districtId) {
        return getDistrict(c, districtId);
    }

    private List<Stop> getStops(Context c) {
        DatabaseManager dm = new DatabaseManager(c, DB, DB_PATH, 1);
        List<Stop> list = dm.selectDB(Stop.class.getName(), null, "Stop_new", null);
        dm.closeDB();
        return (list == null || list.isEmpty()) ? null : list;
    }

    private Map<String, Stop> getStopById(Context c) {
        if (stopById == null) {
            Map<String, Stop> map = new HashMap<>();
            List<Stop> list = getStops(c);
            if (list != null) {
                for (Stop s : list) {
                    map.put(s.getStopID(), s);
                }
            }
            stopById = map;
        }
        return stopById;
    }

    /**
     * Stops grouped for the index lists: by first letter of the English name, or in Chinese by
     * the stroke count of the first character; each group sorted by name.
     */
    public Map<String, List<Stop>> getStopMap(Context c) {
        List<Stop> list = getStops(c);
        boolean eng = Tools.getIsEng();
        Map<String, List<Stop>> groups = new HashMap<>();
        if (list == null) {
            return groups;
        }
        for (Stop stop : list) {
            if (MAIN_STATION_ORDER.equals(stop.getDisplayStopNo())) {
                continue;
            }
            String key;
            if (eng) {
                key = stop.getStopNameEN().substring(0, 1).toUpperCase(Locale.US);
            } else {
                key = stop.getStopNameCN().substring(0, 1);
                if (Tools.isChiText(key)) {
                    try {
                        key = String.valueOf(Tools.getStroke(key));
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
            List<Stop> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(stop);
        }
        for (List<Stop> group : groups.values()) {
            Collections.sort(group, (a, b) -> eng
                    ? Sorter.compareAlphabetStoke(a.getStopNameEN(), b.getStopNameEN())
                    : Sorter.compareAlphabetStoke(a.getStopNameCN(), b.getStopNameCN()));
        }
        return groups;
    }

    public Map<String, List<Stop>> getSearchableStops(Context c) {
        return getStopMap(c);
    }

    /** The route section of a stop, or of its nearest stop when it has none. */
    public Integer getRouteSection(Context c, Stop stop) {
        if (stop == null) {
            return null;
        }
        if (stop.getRouteSection() == null || stop.getRouteSection() == 0) {
            if (stop.getNearestStopID() != null) {
                Stop near = getStopById(c).get(stop.getNearestStopID());
                return near != null ? near.getRouteSection() : null;
            }
            return null;
        }
        return stop.getRouteSection();
    }

    public Integer findRouteSection(Context c, Stop stop) {
        return getRouteSection(c, stop);
    }

    private List<Bus> getBuses(Context c) {
        if (busList == null) {
            DatabaseManager dm = new DatabaseManager(c, DB, DB_PATH, 1);
            List<Bus> list = dm.selectDB(Bus.class.getName(), null, "Bus_new", null);
            dm.closeDB();
            if (list != null && !list.isEmpty()) {
                busList = list;
            }
        }
        return busList != null ? busList : new ArrayList<>();
    }

    public List<Bus> getBusesByDistrict(Context c, int districtId) {
        List<Bus> result = new ArrayList<>();
        for (Bus bus : getBuses(c)) {
            if (bus.getDistrictID() == districtId) {
                result.add(bus);
            }
        }
        return result;
    }

    public List<Bus> getBusesByNumber(Context c, String busNumber) {
        List<Bus> result = new ArrayList<>();
        for (Bus bus : getBuses(c)) {
            if (bus.getBusNumber().equals(busNumber)) {
                result.add(bus);
            }
        }
        return result;
    }

    public List<Bus> getBusesByBusNumber(Context c, String busNumber) {
        return getBusesByNumber(c, busNumber);
    }

    /**
     * The stops of a bus number in route order ("A+B+C" then "C+D" gives A, B, C, D: each later
     * route skips its first stop, the one it shares with the route before).
     */
    public List<Stop> getRouteStops(Context c, String busNumber) {
        List<Stop> result = new ArrayList<>();
        boolean later = false;
        for (Bus bus : getBusesByNumber(c, busNumber)) {
            String[] ids = bus.getRoute().split("\\+");
            for (int i = 0; i < ids.length; i++) {
                if (i == 0 && later) {
                    continue;
                }
                result.add(getStopById(c).get(ids[i]));
            }
            later = true;
        }
        return result;
    }

    public List<Stop> getStopsForBus(Context c, String busNumber) {
        return getRouteStops(c, busNumber);
    }

    public List<Stop> getStopsByBusNumber(Context c, String busNumber) {
        return getRouteStops(c, busNumber);
    }

    /**
     * The stop nearest the location within limitKm (0: no limit), among the stops of busNumber
     * when given; null when none is near enough.
     */
    public Stop findNearestStop(Location location, Context c, double limitKm, String busNumber) {
        if (location == null) {
            return null;
        }
        double best = (limitKm == 0) ? Double.MAX_VALUE : limitKm;
        Stop nearest = null;
        List<Stop> list = TextUtils.isEmpty(busNumber) ? getStops(c) : getRouteStops(c, busNumber);
        if (list == null) {
            return null;
        }
        for (Stop stop : list) {
            if (stop == null) {
                continue;
            }
            if (!TextUtils.isEmpty(busNumber) && !busNumber.equalsIgnoreCase(stop.getBusNumber())) {
                continue;
            }
            if (TextUtils.isEmpty(stop.getStopLatitude()) || TextUtils.isEmpty(stop.getStopLongitude())) {
                continue;
            }
            double diff = Tools.GetDistance(Double.parseDouble(stop.getStopLatitude()),
                    Double.parseDouble(stop.getStopLongitude()), location.getLatitude(), location.getLongitude());
            if (diff < best) {
                best = diff;
                nearest = stop;
            }
        }
        return nearest;
    }

    public Stop findNearestStop(Location location, Context c, double limitKm) {
        return findNearestStop(location, c, limitKm, null);
    }

    /** A stop that repeats in the list is replaced by a copy, so each row holds its own state. */
    public List<Stop> arrangeStops(List<Stop> stops) {
        List<Stop> result = new ArrayList<>();
        Set<Stop> seen = new HashSet<>();
        for (Stop stop : stops) {
            if (seen.add(stop)) {
                result.add(stop);
            } else {
                Stop copy = new Stop();
                copy.setAesBusStop(stop.getAesBusStop());
                copy.setBusNumber(stop.getBusNumber());
                copy.setDisplayStopNo(stop.getDisplayStopNo());
                copy.setExpanded(stop.isExpanded());
                copy.setNearestStopID(stop.getNearestStopID());
                copy.setRouteSection(stop.getRouteSection());
                copy.setStopID(stop.getStopID());
                copy.setStopLatitude(stop.getStopLatitude());
                copy.setStopLongitude(stop.getStopLongitude());
                copy.setStopNameCN(stop.getStopNameCN());
                copy.setStopNameEN(stop.getStopNameEN());
                result.add(copy);
            }
        }
        return result;
    }

    /** Attaches to each stop the first bus stop of the response with its id (null when none). */
    public static List<Stop> attachBusDetails(GetBusRouteAPIWrapper response, List<Stop> stops) {
        for (Stop stop : stops) {
            stop.setAesBusStop(null);
            List<AESBusStop> busStops = response.getBusStop();
            if (busStops != null) {
                for (AESBusStop busStop : busStops) {
                    if (stop.getStopID().equals(busStop.getBusStopId())) {
                        stop.setAesBusStop(busStop);
                        break;
                    }
                }
            }
        }
        return stops;
    }

    /** Sorts the buses of each bus stop of the response by arrival time, earliest first. */
    public static List<Stop> updateRouteStatus(GetBusRouteAPIWrapper response, List<Stop> stops) {
        List<AESBusStop> busStops = response.getBusStop();
        if (busStops != null && !stops.isEmpty()) {
            for (AESBusStop busStop : busStops) {
                List<AESBus> buses = busStop.getBus();
                if (buses != null && buses.size() > 0) {
                    Collections.sort(buses, (b1, b2) -> b1.getArrivalTimeInSecondInt().compareTo(b2.getArrivalTimeInSecondInt()));
                }
            }
        }
        return stops;
    }

    public static List<Stop> constructAESBus(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return attachBusDetails(response, stops);
    }

    public static List<Stop> buildStops(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return attachBusDetails(response, stops);
    }

    public static List<Stop> mergeRouteStatus(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return attachBusDetails(response, stops);
    }

    public static List<Stop> sortAESBusList(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return updateRouteStatus(response, stops);
    }

    public static List<Stop> sortStops(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return updateRouteStatus(response, stops);
    }

    public static List<Stop> mergeStopStatus(GetBusRouteAPIWrapper response, List<Stop> stops) {
        return updateRouteStatus(response, stops);
    }
}
