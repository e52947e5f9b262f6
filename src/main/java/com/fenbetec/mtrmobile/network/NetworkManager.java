package com.fenbetec.mtrmobile.network;

import com.android.volley.Response;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Shuttle bus route requests for the airportExpressV2 screens (their own Stop type). The requests
 * go through GoogleNetworkManager's AES calls; the bodies are built the same way as there.
 */
public class NetworkManager {

    private static NetworkManager instance;

    /** When set, the route screen can reload through the alternate (off-route) call. */
    public boolean alternateApiEnabled = false;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /** The route request: route name of nearStop and API version, without stop ids. */
    public JSONObject buildBusRouteRequest(List<Stop> stopList, Stop nearStop) {
        return buildRequest(stopList, nearStop, false);
    }

    /** The same request with the ids of stopList, in order. */
    public JSONObject buildBusIdRequest(List<Stop> stopList, Stop nearStop) {
        return buildRequest(stopList, nearStop, true);
    }

    public void getBusRoute(JSONObject values, Response.Listener<GetBusRouteAPIWrapper> onSuccess, Response.ErrorListener onError) {
        GoogleNetworkManager.getInstance().getBusStopsDetail(values, onSuccess, onError);
    }

    public void getBusRouteAlternate(JSONObject values, Response.Listener<GetBusRouteAPIWrapper> onSuccess, Response.ErrorListener onError) {
        GoogleNetworkManager.getInstance().getBusStopsOffDummyDetail(values, onSuccess, onError);
    }

    private JSONObject buildRequest(List<Stop> stopList, Stop nearStop, boolean withStopIds) {
        JSONObject value = new JSONObject();
        try {
            value.put("routeName", nearStop.getBusNumber());
            if (withStopIds) {
                JSONArray arr = new JSONArray();
                for (Stop stop : stopList) {
                    arr.put(stop.getStopID());
                }
                value.put("busStopIds", arr);
            }
            value.put("ver", "2");
        } catch (Exception ex) {
            // Same as GoogleNetworkManager: a failed put leaves the fields added so far.
        }
        return value;
    }
}
