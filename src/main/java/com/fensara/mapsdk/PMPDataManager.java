/*
 * Keeps one shared instance that wraps the server manager: it starts map and coupon downloads,
 * stores their results, and relays them to the callback field set at that moment. Until a download
 * succeeds, getResponseData and getGiftBoxResponse fall back to JSON cached in shared preferences.
 * The id lookups and quick pick list read the server manager's current Response instead of these
 * fields.
 */
package com.fensara.mapsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmeria.pmpmap.PMPVIManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.PMPServerManagerNotifier;
import com.fensara.mapsdk.cms.PMPServerManagerNotifier_Coupon;
import com.fensara.mapsdk.cms.model.Maps;
import com.fensara.mapsdk.cms.model.PathTypes;
import com.fensara.mapsdk.cms.model.Paths;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.cms.model.Response;
import com.fensara.mapsdk.cms.model.ResponseData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PMPDataManager {
	private static final String TAG = "PMPDataManager";
	
	private static PMPDataManager instance;
	private Context context;
	/**
	 * Only the latest delegate is held, so a download still running reports to whichever delegate
	 * is set when it ends.
	 */
	private DownloadDataCallback callback;
	private DownloadDataCallback_Coupon callback_Coupon;
	
	private ResponseData responseData;
	/**
	 * Set true by either download's success and never reset in this class.
	 */
	private boolean isDataDownloadFinish = false;
	private Response giftBoxResponse;
	/**
	 * One list for the instance's lifetime; setNslPois refills it in place, so lists returned
	 * earlier by getNSLPois see the changes.
	 */
	private ArrayList<Pois> nslPois = new ArrayList<Pois>();
	
	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static PMPDataManager getSharedPMPManager(Context context){
		if(instance == null){
			instance = new PMPDataManager();
			instance.context = context;
		}
		return instance;
	}
	
	public void downloadCouponData(String identifier, final DownloadDataCallback_Coupon delegate){
		setCallback(delegate);
		PMPServerManager.getShared(context).downloadCouponJson(identifier, new PMPServerManagerNotifier_Coupon(){

			@Override
			public void didSuccess(Response response, boolean isCache) {
				PMPDataManager pmpManager = PMPDataManager.this;
				pmpManager.isDataDownloadFinish = true;
				pmpManager.giftBoxResponse = response;
				// Reads the callback field rather than delegate, so a later setCallback redirects
				// this result.
				if(callback_Coupon != null)
					callback_Coupon.didSuccess(pmpManager.giftBoxResponse,isCache);
			}

			@Override
			public void didFailure() {
				if(callback_Coupon != null)
					callback_Coupon.didFailure();
			}
			
		});
	}
	
	/**
	 * Same flow as the coupon download, for map data; base64String and isCache pass through
	 * unchanged.
	 */
	public void downloadData(String identifier, final DownloadDataCallback delegate){
		setCallback(delegate);
		PMPServerManager.getShared(context).downloadMap(identifier, new PMPServerManagerNotifier(){

			@Override
			public void didSuccess(ResponseData responseData, String base64String, boolean isCache) {
				PMPDataManager pmpManager = PMPDataManager.this;
				pmpManager.isDataDownloadFinish = true;
				pmpManager.responseData = responseData;
				if(callback != null)
					callback.didSuccess(pmpManager.responseData,base64String,isCache);
			}

			@Override
			public void didFailure() {
				if(callback != null)
					callback.didFailure();
			}
			
		});
	}
	
	/**
	 * Returns the downloaded coupon data or, on first use, parses the coupon JSON cached in
	 * preferences; stays null when nothing is cached or parsing fails, and the next call tries
	 * again.
	 */
	public Response getGiftBoxResponse(){
		if(giftBoxResponse == null){
			String couponJsonStr = null;
			
			// if PMP is running in VI, it will read data from PMP_VI shared preference, instead of PMP shared preference
			SharedPreferences settings = context.getSharedPreferences((PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP"), 0);
			couponJsonStr = settings.getString(PMPServerManager.COUPON_JSON_CACHE, null);
			
			if(couponJsonStr != null){
				JSONObject couponJson;
				try {
					couponJson = new JSONObject(couponJsonStr);
					giftBoxResponse = new Response(couponJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return giftBoxResponse;
	}
	
	/**
	 * Returns null when there is no server response or no map matches.
	 */
	public Maps getMapById(long id){
		Response response = PMPServerManager.getShared(context).getServerResponse();
		if(response != null){
			ArrayList<Maps> maps = response.getMaps();
			// Double ids are truncated to long before comparing, so a stored 42.0 or 42.7 both
			// match 42.
			for(Maps map : maps)
				if(id == new Double(map.getId()).longValue())
					return map;
		}
		return null;
	}
	
	public ArrayList<Pois> getNSLPois(){
		return nslPois;
	}
	
	public Pois getPOIById(String POIId){
		Response response = PMPServerManager.getShared(context).getServerResponse();
		if(response != null){
			ArrayList<Pois> POIs = response.getPois();
			// The string is parsed on each comparison, so when at least one POI exists a
			// non-numeric value such as "12a" throws NumberFormatException.
			for(Pois POI : POIs)
				if(Long.valueOf(POIId) == new Double(POI.getId()).longValue())
					return POI;
		}
		return null;
	}
	
	public Paths getPathById(long id){
		Response response = PMPServerManager.getShared(context).getServerResponse();
		if(response != null){
			ArrayList<Paths> paths = response.getPaths();
			for(Paths path : paths)
				if(id == new Double(path.getId()).longValue())
					return path;
		}
		return null;
	}

	public PathTypes getPathTypeById(long id){
		Response response = PMPServerManager.getShared(context).getServerResponse();
		if(response != null){
			ArrayList<PathTypes> pathTypes = response.getPathTypes();
			for(PathTypes pathType : pathTypes)
				if(id == new Double(pathType.getId()).longValue())
					return pathType;
		}
		return null;
	}

	/**
	 * Keeps POIs whose quick pick value truncates to 1 (1.0 is kept, 0.0 is not); returns a new
	 * list, empty when there is no server response.
	 */
	public ArrayList<Pois> getQuickPickList() {
		Response response = PMPServerManager.getShared(context).getServerResponse();
		
		ArrayList<Pois> array = new ArrayList<Pois>();
		if(response != null){
			for(Pois POI : response.getPois()){
				if(new Double(POI.getIsQuickPick()).intValue() == 1)
					array.add(POI);
			}
		}
		return array;
	}
	
	/**
	 * Same lazy cache load as getGiftBoxResponse, using JSON_CACHE; once set, only reload or a new
	 * download replaces it.
	 */
	public ResponseData getResponseData(){
		if(responseData == null){
			String jsonStr = null;
			
			// if PMP is running in VI, it will read data from PMP_VI shared preference, instead of PMP shared preference
			SharedPreferences settings = context.getSharedPreferences((PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP"), 0);
			jsonStr = settings.getString(PMPServerManager.JSON_CACHE, null);
			
			if(jsonStr != null){
				JSONObject json;
				try {
					json = new JSONObject(jsonStr);
					responseData = new ResponseData(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return responseData;
	}
	
	public boolean isDataDownloadFinish() {
		return isDataDownloadFinish;
	}
	
	/**
	 * Rereads the cached map JSON after the server manager reload and replaces responseData when
	 * it parses; otherwise the old value stays.
	 */
	public void reload(){
		PMPServerManager.getShared(context).reload();
		
		String jsonStr = null;
		
		// if PMP is running in VI, it will read data from PMP_VI shared preference, instead of PMP shared preference
		SharedPreferences settings = context.getSharedPreferences((PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP"), 0);
		jsonStr = settings.getString(PMPServerManager.JSON_CACHE, null);
		
		if(jsonStr != null){
			JSONObject json;
			try {
				json = new JSONObject(jsonStr);
				responseData = new ResponseData(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setCallback(DownloadDataCallback callback) {
		this.callback = callback;
	}
	
	public void setCallback(DownloadDataCallback_Coupon callback) {
		this.callback_Coupon = callback;
	}
	
	/**
	 * json_poi must not be null; each object in its pois array becomes a POI marked as NSL.
	 */
	public void setNslPois(JSONObject json_poi) {
		// Cleared first, so a missing pois array leaves the list empty.
		nslPois.clear();
		JSONArray json_pois = json_poi.optJSONArray("pois");
		if(json_pois != null){
			final int POIS_COUNT = json_pois.length();
			for(int i = 0; i < POIS_COUNT; i++){
				JSONObject json_POI = json_pois.optJSONObject(i);
				if(json_POI != null){
					Pois POI = new Pois(json_POI);
					POI.setIsNSL(true);
					nslPois.add(POI);
				}
			}
		}
	}
}
