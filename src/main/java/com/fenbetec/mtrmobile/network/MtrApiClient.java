/*
 * Builds JSON bodies for walking-route queries and POSTs them to endpoints under
 * AppConfig.exitStrategyMapUrl through a shared Volley request queue. Callers get the single
 * instance, call setContext, build a body with one of the build methods, then pass it to
 * getDistance or getPath. Both request methods first add a language code and a time-based MD5 key
 * to the body in place, then queue a Gson-parsed POST whose result reaches the caller's listener.
 * The queue is created lazily from the stored context on first use.
 */
package com.fenbetec.mtrmobile.network;

import android.content.Context;
import android.location.Location;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.fenbetec.mtrmobile.network.dao.GetDistanceAPIWrapper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.SortableEntry;

import config.AppConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.LogUtil2;
import utilV2.Md5Util;
import utilV2.RequestQueueHolder;

public class MtrApiClient {

    private static MtrApiClient instance = null;
    final String TAG = MtrApiClient.class.getName();
    boolean initialized = false;
    private Context context;

    private RequestQueue requestQueue;
    public boolean verbose = false;

    private MtrApiClient () {}

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the instance is
     * never replaced afterwards.
     */
    public static synchronized MtrApiClient getInstance() {
        if (null == instance) {
            instance = new MtrApiClient();
        }
        return instance;
    }

    /**
     * Requires setContext to have been called first, because the application context is read here;
     * the queue is fetched once and then reused for every later request.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueueHolder.getRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The key is the MD5 of "mtrMobile_" plus the current minute in Hong Kong time, formatted as
     * twelve digits (yyyyMMddHHmm). It therefore changes every minute, and two requests built
     * within the same minute carry the same key. Any failure is logged and leaves the body without
     * a key.
     */
    public void addKeyParam(JSONObject jsonRequest) {
        try {
            final DateFormat chicagoFormatter = new SimpleDateFormat("yyyyMMddHHmm");
            chicagoFormatter.setTimeZone(AppUtils.getHongKongTimeZone());

            String now = chicagoFormatter.format(new Date());
            String text = "mtrMobile_" + now;

            String key = Md5Util.md5(text);
            jsonRequest.put("key", key);
        } catch (Exception e) {
            LogUtil2.logErrorMessage("", e.getMessage());
        }
    }

    /**
     * Only two values are produced: "en" when the app is in English, and "zh_tw" in every other
     * case.
     */
    public void addLanguageParam(JSONObject jsonRequest) {
        try {

            if (AppUtils.isEnglish()) {
                jsonRequest.put("language", "en");
            } else {
                jsonRequest.put("language", "zh_tw");
            }
        } catch (Exception e) {
            LogUtil2.logErrorMessage("", e.getMessage());
        }
    }

    /**
     * Each entry's latitude and longitude strings are parsed into a Location and passed to
     * buildMultiDestinationBody. If any string fails to parse, the exception is swallowed and an
     * empty JSONObject is returned, because the assignment below is never reached.
     */
    public JSONObject buildWalkingBodyFromPoints(PointOfInterestDAO pointOfInterestDAO, List<SortableEntry> list) {

        JSONObject jsonBody = new JSONObject();

        try {

            // Do a mapping from the SortableEntry to the locations
            List<Location> locations = new ArrayList<Location>();

            for (int i=0; i<list.size(); i++) {

                SortableEntry entry = list.get(i);
                // The provider string is empty because the Location is used only as a
                // latitude/longitude holder.
                Location location = new Location("");

                String latitude = entry.latitude;
                String longitude = entry.longitude;

                location.setLatitude(Double.parseDouble(latitude));
                location.setLongitude(Double.parseDouble(longitude));

                locations.add(location);
            }

            jsonBody = buildMultiDestinationBody(pointOfInterestDAO.getDistance(), pointOfInterestDAO.getWalkTime(), locations);

        } catch (Exception e) {}

        return jsonBody;
    }

    /**
     * Each destination becomes one "lat,lng" string in the destination array, in list order. An
     * empty list yields an empty array, not a missing field.
     */
    public JSONObject buildMultiDestinationBody(String startLat, String startLng, List<Location> destinationList) {

        JSONObject jsonBody = new JSONObject();

        try {

            JSONArray destinationArrayList = new JSONArray();

            for (int i=0; i<destinationList.size(); i++) {
                Location destination = destinationList.get(i);
                // String concatenation uses Double's default text form, so a value such as 22.3 is
                // written as "22.3" with no fixed precision.
                String lat2 = "" + destination.getLatitude();
                String lng2 = "" + destination.getLongitude();
                String location = lat2 + "," + lng2;
                destinationArrayList.put(location);
            }

            jsonBody.put("travelMode", "WALKING");
            jsonBody.put("origin", startLat + "," + startLng);
            jsonBody.put("destination", destinationArrayList);

        } catch (Exception e){}

        return jsonBody;
    }


    /**
     * Same shape as the multi-destination body, except that "destination" is a single "lat,lng"
     * string instead of an array.
     */
    public JSONObject buildSingleDestinationBody(String startLat, String startLng, String endLat, String endLng) {

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("travelMode", "WALKING");
            jsonBody.put("origin", startLat + "," + startLng);
            jsonBody.put("destination", endLat + "," + endLng);
        } catch (Exception e){}

        return jsonBody;
    }

    /**
     * The caller's request object is modified in place before it is queued. The wrapper response
     * is unwrapped so that the listener receives only the list returned by getDistance().
     */
    public void getDistance(JSONObject request,
                            final Response.Listener<List<GoogleDistance>> listener,
                            Response.ErrorListener errorListener) {

        String url = AppConfig.exitStrategyMapUrl + "/getDistance";

        addLanguageParam(request);
        addKeyParam(request);

        GsonRequest jsObjRequest = new GsonRequest<GetDistanceAPIWrapper>(Request.Method.POST,
                url,
                GetDistanceAPIWrapper.class,
                request,
                new Response.Listener<GetDistanceAPIWrapper>() {
                    @Override
                    public void onResponse(GetDistanceAPIWrapper response) {
                        listener.onResponse(response.getDistance());
                    }
                },
                errorListener);

        addToRequestQueue(jsObjRequest);
    }

    /**
     * Unlike getDistance, the parsed GooglePath is handed straight to the caller's listener with
     * no unwrapping.
     */
    public void getPath(JSONObject request,
                        final Response.Listener<GooglePath> listener,
                        Response.ErrorListener errorListener) {

        String url = AppConfig.exitStrategyMapUrl + "/getPath";

        addLanguageParam(request);
        addKeyParam(request);

        GsonRequest jsObjRequest = new GsonRequest<GooglePath>(Request.Method.POST,
                url,
                GooglePath.class,
                request,
                listener,
                errorListener);

        addToRequestQueue(jsObjRequest);
    }

    private <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Must be called before the first request, since getRequestQueue dereferences this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

}
