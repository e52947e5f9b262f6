/*
 * A single shared helper builds JSON parameters for walking routes and posts them to the
 * getDistance and getPath endpoints. The base URL comes from AppConfig. Each send first adds a
 * language code and a time-based key to the caller's JSON object. It then queues a GsonRequest on
 * a Volley queue that is created on first use. setContext must be called before the first request,
 * because the queue is built from that context's application context.
 */
package com.fenbetec.mtrmobile.network;

import android.content.Context;
import android.location.Location;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.fenbetec.mtrmobile.network.dao.GetDistanceAPIWrapper;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import utilV2.AppLogger;
import utilV2.Md5Util;
import com.android.volley.toolbox.Volley;

public class RouteRequestHelper {
	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	private static RouteRequestHelper instance;
	final String tag = RouteRequestHelper.class.getName();
	boolean busy = false;
	public boolean enabled = false;

	private Context context;

	private RequestQueue requestQueue;

	private RouteRequestHelper() {

	}

	/**
	 * Every request passes through the lazily created queue, so the first call here needs context
	 * to be set.
	 */
	private void addToRequestQueue(Request req) {
		getRequestQueue().add(req);
	}

	/**
	 * Synchronized, so threads that call this at the same time on first use still get one
	 * instance.
	 */
	public static synchronized RouteRequestHelper getInstance() {
		if (instance == null) {
			instance = new RouteRequestHelper();
		}
		return instance;
	}

	private RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// The application context is used, so the queue does not hold on to whatever Activity
			// or other context was passed to setContext.
			requestQueue = Volley
					.newRequestQueue(context
							.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Puts an MD5 of "mtrMobile_" followed by the current minute as yyyyMMddHHmm (12 digits) under
	 * "key", so the key changes each minute.
	 */
	public void putTimeKey(JSONObject request) {
		try {
			DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
			// Fixed to Hong Kong time, so the key does not depend on the device's own time zone.
			formatter.setTimeZone(MtrUtils.getHongKongTimeZone());
			String time = formatter.format(new Date());
			request.put("key", Md5Util.md5("mtrMobile_" + time));
		} catch (Exception e) {
			// A failure is only logged, and the request then goes out without a key.
			AppLogger.logErrorMessage("", e.getMessage());
		}
	}

	public void putLanguage(JSONObject request) {
		try {
			// Any language that is not English is sent as "zh_tw".
			if (MtrUtils.isEnglish())
				request.put("language", "en");
			else
				request.put("language", "zh_tw");
		} catch (Exception e) {
			AppLogger.logErrorMessage("", e.getMessage());
		}
	}

	/**
	 * The start point's getDistance() and getWalkTime() values are passed on as the origin lat and
	 * lng. If any item's latitude or longitude fails to parse, the exception is logged and an
	 * empty object is returned, because params is only replaced after the loop finishes.
	 */
	public JSONObject buildDistanceParams(PointOfInterestDAO start,
			List<SortableDistanceItem> end) {
		JSONObject params = new JSONObject();
		try {

			List<Location> pointLocations = new ArrayList<Location>();

			// Each end item's latitude and longitude strings are parsed into a Location, keeping
			// the order of the list.
			for (int j = 0; j < end.size(); j++) {
				SortableDistanceItem item = end.get(j);
				Location newLocation = new Location("");
				String lat = item.latitude;
				String lng = item.longitude;
				newLocation.setLatitude(Double.parseDouble(lat));
				newLocation.setLongitude(Double.parseDouble(lng));
				pointLocations.add(newLocation);
			}

			params = buildMultiDestinationParams(start.getDistance(),
					start.getWalkTime(), pointLocations);
		} catch (Exception e) {
			AppLogger.logErrorMessage(tag, e.getMessage());
		}
		return params;
	}

	/**
	 * @param endPoints
	 *            The list of location should be the <Location> obj holding
	 *            destination lat and lng.
	 */
	public JSONObject buildMultiDestinationParams(String originLat,
			String originLng, List<Location> endPoints) {
		JSONObject params = new JSONObject();
		try {
			JSONArray destinations = new JSONArray();
			// Each destination becomes a "lat,lng" string built from the double values, for
			// example 22.3 and 114.17 give "22.3,114.17".
			for (int i = 0; i < endPoints.size(); i++) {
				Location loc = endPoints.get(i);
				String destlat = "" + loc.getLatitude();
				String destlng = "" + loc.getLongitude();
				destinations.put(destlat + "," + destlng);
			}
			// The travel mode is hard-coded to walking for every request built here.
			params.put("travelMode", "WALKING");
			params.put("origin", originLat + "," + originLng);
			params.put("destination", destinations);
		} catch (Exception e) {

		}
		return params;
	}

	/**
	 * Uses the same keys as buildMultiDestinationParams, but "destination" is a single "lat,lng"
	 * string instead of an array.
	 */
	public JSONObject buildSingleDestinationParams(String originLat,
			String originLng, String destLat, String destLng) {
		JSONObject params = new JSONObject();
		try {
			params.put("travelMode", "WALKING");
			params.put("origin", originLat + "," + originLng);
			params.put("destination", destLat + "," + destLng);
		} catch (Exception e) {

		}
		return params;
	}

	/**
	 * Adds language and key to the caller's param object itself, so the object passed in is
	 * changed.
	 */
	public void requestDistance(JSONObject param, final Response.Listener listener,
			Response.ErrorListener errorListener) {
		String url = AppConfig.exitStrategyMapUrl + "/getDistance";
		putLanguage(param);
		putTimeKey(param);
		addToRequestQueue(new GsonRequest<GetDistanceAPIWrapper>(
				Request.Method.POST, url, GetDistanceAPIWrapper.class, param,
				new Response.Listener<GetDistanceAPIWrapper>() {

					@Override
					public void onResponse(GetDistanceAPIWrapper object) {
						// The caller's listener gets only the distance list, not the wrapper; the
						// list is null if the reply had no distance field.
						listener.onResponse(object.getDistance());
					}

				}, errorListener));

	}

	/**
	 * Unlike requestDistance, the listener here receives the parsed GooglePath object itself.
	 */
	public void requestPath(JSONObject params, Response.Listener listener,
			Response.ErrorListener errorListener) {
		String url = AppConfig.exitStrategyMapUrl + "/getPath";

		putLanguage(params);
		putTimeKey(params);

		addToRequestQueue(new GsonRequest<GooglePath>(Request.Method.POST, url,
				GooglePath.class, params, listener, errorListener));

	}

	/**
	 * Must run before the first requestDistance or requestPath, because getRequestQueue builds the
	 * queue from this context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

}
