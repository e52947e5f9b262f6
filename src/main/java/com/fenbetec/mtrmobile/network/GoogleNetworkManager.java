/*
 * Builds JSON request bodies for walking-distance, walking-path and bus-stop-detail calls, stamps
 * them with a language code and a per-minute hashed key, and sends them through a lazily created
 * Volley queue. Callers take the singleton and call init with a Context before any request. They
 * then build a body with one of the build* methods and pass it to getDistance, getPath or
 * getBusStopsDetail, which add fields to that same object before queuing it. Results arrive on
 * Volley's listener callbacks; getDistance unwraps its wrapper into a list before handing it on.
 */
package com.fenbetec.mtrmobile.network;

import utilV2.Md5Util;
import Util.FileHelper;
import Util.LogUtil;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.AirportExpress.network.AESGsonRequest;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.network.dao.GetDistanceAPIWrapper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleNetworkManager {
	final String TAG = GoogleNetworkManager.class.getName();
	/**
	 * When true, getBusStopsDetail sends a GET to a fixed sample file instead of a POST to the
	 * configured server, and adds no key.
	 */
	boolean testingAESAPI = false;

	private static GoogleNetworkManager instance = null;
	private RequestQueue mRequestQueue;
	private Context context;
	
	public boolean testSomeOffRoute = false;

	private GoogleNetworkManager() { }
	/**
	 * Synchronized so that concurrent first calls create only one instance; the other fields have
	 * no such guard.
	 */
	public static synchronized GoogleNetworkManager getInstance() {
		if (instance == null)
			instance = new GoogleNetworkManager();
		return instance;
	}

	/**
	 * Must run before the first request, because getRequestQueue dereferences context and a null
	 * one throws there. Later calls replace the context but not a queue that is already built.
	 */
	public void init(Context context) {
		this.context = context;
	}

	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// The application context is used so the queue does not keep an Activity alive.
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}

		return mRequestQueue;
	}

	private <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

	/**
	 * The caller's values object is changed in place: language and key are written into it,
	 * overwriting any existing entries with those names.
	 */
	public void getDistance(JSONObject values, final Response.Listener<List<GoogleDistance>> onSuccess, Response.ErrorListener onError) {
		String url = AppConfig.APP_SERVER_GOOGLE_API_URL + NetworkConstant.GOOGLE_GET_DISTANCE;

		addLanguageValue(values);
		addKeyValue(values);

		GsonRequest<GetDistanceAPIWrapper> request = new GsonRequest<GetDistanceAPIWrapper>(Request.Method.POST, url, GetDistanceAPIWrapper.class, values, new Response.Listener<GetDistanceAPIWrapper>() {

			@Override
			public void onResponse(GetDistanceAPIWrapper response) {
				// The listener receives only the distance list, so callers never see the wrapper
				// type.
				onSuccess.onResponse(response.getDistance());
			}
		}, onError);

		addToRequestQueue(request);
	}

	public void getPath(JSONObject values, final Response.Listener<GooglePath> onSuccess, Response.ErrorListener onError) {
		String url = AppConfig.APP_SERVER_GOOGLE_API_URL + NetworkConstant.GOOGLE_GET_PATH;

		addLanguageValue(values);
		addKeyValue(values);

		// The response type is GooglePath itself, so onSuccess is passed straight through with no
		// unwrapping.
		GsonRequest<GooglePath> request = new GsonRequest<GooglePath>(Request.Method.POST, url, GooglePath.class, values, onSuccess, onError);
		addToRequestQueue(request);
	}

	public void getBusStopsDetail(JSONObject values, final Response.Listener<GetBusRouteAPIWrapper> onSuccess, Response.ErrorListener onError) {
		if (testingAESAPI) {
			String url = "http://files.vendor.example/MTR_DEMO/aes_dummy_AESService_sample_2.json";

			Log.i(TAG, "path: " + url.toString());

			// The sample branch adds only the language; without a key the body holds just the
			// caller's fields plus language.
			addAESLanguageValue(values);

			AESGsonRequest<GetBusRouteAPIWrapper> request = new AESGsonRequest<GetBusRouteAPIWrapper>(Request.Method.GET, url, GetBusRouteAPIWrapper.class, values, new Response.Listener<GetBusRouteAPIWrapper>() {

				@Override
				public void onResponse(GetBusRouteAPIWrapper response) {
					Log.i(TAG, "on response");
					Log.i(TAG, "json response: status:" + response.getStatus());
					Log.i(TAG, "json response: route status: " + response.getStatus());

					onSuccess.onResponse(response);
				}
			}, onError);

			addToRequestQueue(request);
		} else {
			String url = AppConfig.APP_SERVER_AES_API_URL + NetworkConstant.AES_GET_BUS_STOPS_DETAIL;

			// The bus-stop service gets "zh" for Chinese, while the distance and path calls get
			// "zh_tw".
			addAESLanguageValue(values);
			addKeyValue(values);

			Log.i(TAG, "values: " + values.toString());
			Log.i(TAG, "path: " + url.toString());

			AESGsonRequest<GetBusRouteAPIWrapper> request = new AESGsonRequest<GetBusRouteAPIWrapper>(Request.Method.POST, url, GetBusRouteAPIWrapper.class, values, new Response.Listener<GetBusRouteAPIWrapper>() {

				@Override
				public void onResponse(GetBusRouteAPIWrapper response) {
					Log.i(TAG, "on response");
					Log.i(TAG, "json response: status:" + response.getStatus());
					Log.i(TAG, "json response: route status: " + response.getStatus());

					onSuccess.onResponse(response);
				}
			}, onError);

			addToRequestQueue(request);
		}
	}
	
	/**
	 * Always fetches the fixed off-route sample with a GET, whatever testingAESAPI holds, and
	 * never adds a key.
	 */
	public void getBusStopsOffDummyDetail(JSONObject values, final Response.Listener<GetBusRouteAPIWrapper> onSuccess, Response.ErrorListener onError) {

			String url = "http://files.vendor.example/MTR_DEMO/aes_dummy_AESService_sample_test_offbus.json";

			Log.i(TAG, "path: " + url.toString());

			addAESLanguageValue(values);

			AESGsonRequest<GetBusRouteAPIWrapper> request = new AESGsonRequest<GetBusRouteAPIWrapper>(Request.Method.GET, url, GetBusRouteAPIWrapper.class, values, new Response.Listener<GetBusRouteAPIWrapper>() {

				@Override
				public void onResponse(GetBusRouteAPIWrapper response) {
					Log.i(TAG, "on response");
					Log.i(TAG, "json response: status:" + response.getStatus());
					Log.i(TAG, "json response: route status: " + response.getStatus());

					onSuccess.onResponse(response);
				}
			}, onError);

			addToRequestQueue(request);
		
	}

	/**
	 * Writes "en" when Tools.getIsEng() is true, otherwise "zh_tw". A failed put is only logged,
	 * which leaves values without a language field.
	 */
	public void addLanguageValue(JSONObject values) {
		try {
			if (Tools.getIsEng()) {
				values.put(NetworkConstant.PARAM_LANGUAGE, "en");
			} else {
				values.put(NetworkConstant.PARAM_LANGUAGE, "zh_tw");
			}
		} catch (Exception ex) {
			LogUtil.Debug("", ex.getMessage());
		}
	}

	/**
	 * Same as addLanguageValue, except the non-English code is "zh".
	 */
	public void addAESLanguageValue(JSONObject values) {
		try {
			if (Tools.getIsEng()) {
				values.put(NetworkConstant.PARAM_LANGUAGE, "en");
			} else {
				values.put(NetworkConstant.PARAM_LANGUAGE, "zh");
			}
		} catch (Exception ex) {
			LogUtil.Debug("", ex.getMessage());
		}
	}

	// Request key: MD5 of a fixed prefix plus the current minute in the app time zone
	public void addKeyValue(JSONObject values) {
		try {
			String key = "KEY_PREFIX_PLACEHOLDER";
			// The key is precise to the minute, so its hash changes every minute; at 14:05 the
			// last four digits are 1405. A new formatter is built on each call because
			// SimpleDateFormat is not thread-safe.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			// The app time zone is used rather than the device default, so devices set to other
			// zones still produce the same minute string.
			sdf.setTimeZone(Tools.getAppTimeZone());
			String dateStr = sdf.format(new Date());

			values.put(NetworkConstant.PARAM_KEY, Md5Util.md5(key + dateStr));
		} catch (Exception ex) {
			LogUtil.Debug("", ex.getMessage());
		}
	}

	/**
	 * Each exit's mapX becomes latitude and mapY becomes longitude. If any coordinate is null or
	 * not a number, the whole result is an empty JSONObject, because value is replaced only after
	 * every exit has parsed.
	 */
	public JSONObject buildGetDistanceParam(PointOfInterestDAO poi, List<PointOfInterestExitDAO> poiExitList) {
		JSONObject value = new JSONObject();

		try {
			List<Location> locationList = new ArrayList<Location>();

			for (int i = 0; i < poiExitList.size(); i++) {
				PointOfInterestExitDAO exit = poiExitList.get(i);
				Location location = new Location("");

				String lat = exit.mapX;
				String lon = exit.mapY;

				location.setLatitude(Double.parseDouble(lat));
				location.setLongitude(Double.parseDouble(lon));

				locationList.add(location);
			}

			// The origin uses the point of interest's X as latitude and Y as longitude, the same
			// order used for the exits.
			value = buildGetDistanceParam(poi.getMTR_THREAD_MAP_X(), poi.getMTR_THREAD_MAP_Y(), locationList);
		} catch (Exception ex) {

		}


		return value;
	}

	/**
	 * Each location becomes one "lat,lng" string built from double toString; for example, 22.3 and
	 * 114.17 give "22.3,114.17". An empty list yields an empty destination array. A null list
	 * throws before anything is put, so an empty object is returned.
	 */
	public JSONObject buildGetDistanceParam(String fromLat, String fromLng, List<Location> locationPoint) {
		JSONObject value = new JSONObject();

		try {
			JSONArray arr = new JSONArray();

			for (int i = 0; i < locationPoint.size(); i++) {
				Location location = locationPoint.get(i);
				String lat = "" + location.getLatitude();
				String lon = "" + location.getLongitude();

				String latLong = lat + "," + lon;

				arr.put(latLong);
			}

			value.put("travelMode", "WALKING");
			value.put("origin", fromLat + "," + fromLng);
			value.put("destination", arr);
		} catch (Exception ex) {

		}

		return value;
	}

	/**
	 * Unlike the distance body, destination here is a single "lat,lng" string rather than an
	 * array.
	 */
	public JSONObject buildGetPathParam(String fromLat, String fromLong, String toLat, String toLong) {
		JSONObject value = new JSONObject();

		try {
			value.put("travelMode", "WALKING");

			value.put("origin", fromLat + "," + fromLong);
			value.put("destination", toLat + "," + toLong);
		} catch (Exception ex) {

		}

		return value;
	}

	/**
	 * Stop IDs keep the order of stopList. If nearStop is null, the exception is raised before the
	 * first put, so an empty object is returned.
	 */
	public JSONObject buildGetBusStopsDetail(List<Stop> stopList, Stop nearStop) {
		JSONObject value = new JSONObject();

		try {
			JSONArray arr = new JSONArray();

			for (int i = 0; i < stopList.size(); i++) {
				arr.put(stopList.get(i).getStopID());
			}

			value.put("routeName", nearStop.getBusNumber());
			value.put("busStopIds", arr);
			value.put("ver", "2");
		} catch (Exception ex) {

		}

		return value;
	}
	
	public JSONObject buildGetBusStopsDetailWithoutStopIds(List<Stop> stopList, Stop nearStop) {
		JSONObject value = new JSONObject();

		try {
			JSONArray arr = new JSONArray();

			for (int i = 0; i < stopList.size(); i++) {
				arr.put(stopList.get(i).getStopID());
			}

			value.put("routeName", nearStop.getBusNumber());
			// org.json's put with a null value removes the key, so this body carries only
			// routeName and ver.
			value.put("busStopIds", null);
			value.put("ver", "2");
		} catch (Exception ex) {

		}

		return value;
	}

	/**
	 * Parses a bundled asset into the wrapper. Returns null when the asset is empty or missing, or
	 * when parsing fails.
	 */
	GetBusRouteAPIWrapper getTempRouteDetailJson() {
		Log.i(TAG, "getTempRouteDetailJson");
		String json = FileHelper.getAssetXmlString(context, "AES_API_method_signature_sample_test.json");

		GetBusRouteAPIWrapper wrapper = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				Gson gson = new Gson();
				
				wrapper = gson.fromJson(json, GetBusRouteAPIWrapper.class);
			} catch (JsonSyntaxException ex) {
				LogUtil.Debug(TAG, ex.getMessage());
			} catch (Exception ex) {

			}
		}

		return wrapper;
	}
}
