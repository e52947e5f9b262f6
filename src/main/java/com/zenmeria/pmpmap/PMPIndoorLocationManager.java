/*
 * Singleton that turns position fixes from a beacon location engine into PMPLocation callbacks for
 * the app, and loads the map data that engine is built from. Map JSON, either downloaded through
 * PMPDataManager or read from a shared-preferences cache, is parsed by LegacyMapSupport into a
 * LocationManager. That manager replaces mgr, gets this object as its listener and is started.
 * Until such a parse succeeds, mgr is null and start and stop requests do nothing. Trilateration
 * fixes are filtered, given a floor id and delivered on the main thread through the registered
 * IndoorLocationListener.
 */
package com.zenmeria.pmpmap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.starbeacon.locationsdk.LocationListener;
import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.legacy.LegacyMapSupport;
import com.zenmeria.starbeacon.locationsdk.legacy.LegacyMapSupportListener;
import com.zenmeria.starbeacon.locationsdk.location.Location;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration.TrilaterationLocation;
import com.fensara.mapsdk.DownloadDataCallback;
import com.fensara.mapsdk.DownloadDataCallback_Coupon;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Response;
import com.fensara.mapsdk.cms.model.ResponseData;
import com.fensara.mapsdk.external.PMPMapSDK;
import com.fensara.mapsdk.location.PMPBeacon;
import com.fensara.mapsdk.location.PMPBeaconType;
import com.fensara.mapsdk.location.PMPLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PMPIndoorLocationManager implements LocationListener {
	private static final String TAG = "PMPManager";

	private static PMPIndoorLocationManager instance;
	private Context mContext;
	private LocationManager mgr;
	private IndoorLocationListener locationListener;
	private Handler handler;
	/**
	 * Floor id of the most recent fix that carried its own floor; it is reused for later fixes
	 * that have none.
	 */
	private String lastFloorId = null;
	private LegacyMapSupport legacyMapSupport = new LegacyMapSupport();

	/**
	 * Only the first call's context is used. Its application context is kept so that no activity
	 * is held, and a Handler on its main looper carries listener callbacks to the UI thread. Later
	 * callers get the same instance whatever context they pass.
	 */
	public static PMPIndoorLocationManager getSharedPMPManager(Context context) {
		if (instance == null) {
			instance = new PMPIndoorLocationManager();
			instance.mContext = context.getApplicationContext();
			instance.handler = new Handler(context.getMainLooper());
		}
		return instance;
	}

	public void onCreate(Application application) {
		initBeacon();
	}

	public static final String BROADCAST_ZONE_ID = "BROADCAST_ZONE_ID";

	public static final String BROADCAST_PROXIMITY_ENTER_ZONE = "BROADCAST_PROXIMITY_ENTER_ZONE";
	public static final String BROADCAST_PROXIMITY_OUT_ZONE = "BROADCAST_PROXIMITY_OUT_ZONE";

	public static final String BROADCAST_INVALID_SESSION = "BROADCAST_INVALID_SESSION";
	public static final String BROADCAST_IS_BACKGROUND = "BROADCAST_IS_BACKGROUND";

	public void didProximityEnterRegion(int regionId) {
	}

	/**
	 * Announces the exit in two ways: as a broadcast carrying the region id under
	 * BROADCAST_ZONE_ID, and, when PMPMapSDK has a proximity callback, by logging an analytics
	 * event and calling that callback.
	 */
	public void didProximityExitRegion(int regionId) {
		Intent intent = new Intent(BROADCAST_PROXIMITY_OUT_ZONE);
		intent.putExtra(BROADCAST_ZONE_ID, regionId);
		mContext.sendBroadcast(intent);

		if (PMPMapSDK.getProximityCallback() != null) {
			HashMap<String, Object> param = new HashMap<String, Object>();
			AnalyticsLogger.getInstance().logEvent("ENGINE_ENTER_PROXIMITY",
					param);
			PMPMapSDK.getProximityCallback().onProximityExitRegion(regionId);
		}
	}

	/**
	 * Starts updates only when location permission is held and a LocationManager has already been
	 * built from map data; otherwise it does nothing. The data-loading paths below call it again
	 * once mgr is set.
	 */
	public void startDetection() {
		LocationPermissionHelper.checkLocationPermission(mContext);
		if (LocationPermissionHelper.hasLocationPermission(mContext) && null != mgr) {
			mgr.startLocationUpdate();
		}

	}

	public void stopDetection() {
		LocationPermissionHelper.checkLocationPermission(mContext);
		if (LocationPermissionHelper.hasLocationPermission(mContext) && null != mgr) {
			mgr.stopLocationUpdate();
		}
	}

	public void setLocationListener(IndoorLocationListener locationListener) {
		this.locationListener = locationListener;
	}

	public static abstract class IndoorLocationListener {
		public abstract void didIndoorLocationUpdated(
				PMPBeaconType beaconType, PMPLocation pmpLocation);

		public abstract void didCompassUpdated(double direction);

		public abstract void didIndoorExitRegion();

		public abstract void didIndoorTransmissionsUpdated(List<PMPBeacon> beacons);

		public abstract void didOutdoorLocationsUpdated();
	}

	public void requireLocationPermissionIfNeeded(Activity activity) {
		LocationPermissionHelper.checkLocationPermission(mContext);
		LocationPermissionHelper.requestLocationPermission(activity);
	}

	// ---- Location Manager Delegate
	@Override
	public void onLocationUpdate(LocationManager manager, Location location) {

		// Only trilateration fixes are handled; fixes of any other Location type are ignored,
		// including for analytics.
		if (location instanceof TrilaterationLocation) {

			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("computedX", ((TrilaterationLocation) location).getX());
			param.put("computedY", ((TrilaterationLocation) location).getY());
			AnalyticsLogger.getInstance().logEvent("ENGINE_LOCATION_UPDATE",
					param);
			if (locationListener != null) {

                // A fix with X or Y equal to zero is dropped. For example, (0, 12.5) never reaches
                // the listener even though it was logged above.
                if (((TrilaterationLocation) location).getX() != 0 && ((TrilaterationLocation) location).getY() != 0) {

                    // fall back to the last known floor, then to the floor plan
                    String floorId = null;
                    if (location.getFloor() != null)
                        floorId = location.getFloor().getIdentifier();

                    // Example: a fix on floor F2 sets lastFloorId to F2, and a later fix with no
                    // floor then gets F2. If no fix has carried a floor yet, the floor plan's
                    // identifier is used instead.
                    if (floorId == null) {
                        if (lastFloorId == null)
                            floorId = ((TrilaterationLocation) location).getFloorPlan().getIdentifier();
                        else
                            floorId = lastFloorId;
                    } else {
                        lastFloorId = floorId;
                    }

                    final PMPLocation pmpLocation = new PMPLocation(
                            ((TrilaterationLocation) location).getX(),
                            ((TrilaterationLocation) location).getY(), 0, floorId);
                    // Delivered through the main-looper handler, so the listener runs on the UI
                    // thread. The listener is checked again inside run because it may be cleared
                    // between posting and running.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (locationListener != null) {
                                IndoorLocationListener listener = locationListener;
                                location.getFloor();
                                listener.didIndoorLocationUpdated(PMPBeaconType.Positioning, pmpLocation);
                            }
                        }
                    });
                }
			}
		}
	}

	@Override
	public void onUpdateHeading(LocationManager manager, double newHeading) {
		// Unlike location fixes, heading updates are passed on directly on the calling thread, not
		// through the handler.
		if (locationListener != null)
			locationListener.didCompassUpdated(newHeading);
	}

	@Override
	public void onStatusChange(LocationManager manager, int status) {
	 
	}

	private List<PMPBeacon> getHardcodeBeacons() {
		return new ArrayList<PMPBeacon>();
	}

	public interface DLJsonCallBack {
		public void onSuccess();

		public void onFail();
	}

	/**
	 * Attaches this object to an existing manager and tries to start it. Before any map data has
	 * been parsed, mgr is null, so only the permission check in startDetection takes effect.
	 */
	public void initBeacon() {

		List<PMPBeacon> pmpBeacons = new ArrayList<PMPBeacon>();
		pmpBeacons.addAll(getHardcodeBeacons());

		if (null != mgr) {
			mgr.setListener(this);
		}
		startDetection();
	}

	/**
	 * Stops the current engine before downloading so that no fixes arrive while it is being
	 * replaced. After a successful parse, the new manager replaces mgr and is started, and the
	 * callback still reports failure if the download flagged an error. On a download or parse
	 * failure, detection restarts on whatever manager was there before, and the callback reports
	 * failure.
	 */
	public void downloadBeaconDataAndInit(String floorId, final DLJsonCallBack callback) {
		if (null != mgr) {
			mgr.stopLocationUpdate();
		}
		PMPDataManager.getSharedPMPManager(mContext).downloadData(floorId,
				new DownloadDataCallback() {

					@Override
					public void didSuccess(ResponseData responseData,
							String jsonData, boolean hasError) {
						legacyMapSupport.parseJSON(mContext, jsonData,
								new LegacyMapSupportListener() {

									@Override
									public void onSuccess(LocationManager mgr) {
										PMPIndoorLocationManager.this.mgr = mgr;
										PMPIndoorLocationManager.this.mgr.setListener(PMPIndoorLocationManager.this);
										startDetection();

										if (!hasError) {
											if (callback != null)
												callback.onSuccess();
										} else {
											if (callback != null)
												callback.onFail();
										}
									}

									@Override
									public void onFailure(Exception error) {
										startDetection();
										if (callback != null)
											callback.onFail();
									}
								});
					}

					@Override
					public void didFailure() {
						startDetection();
						if (callback != null)
							callback.onFail();
					}
				});
	}

	/**
	 * Only reports the success or failure of the coupon download to the callback; the response
	 * itself is not used here.
	 */
	public void downloadGiftBoxJson(String url, final DLJsonCallBack callback) {
		PMPDataManager.getSharedPMPManager(mContext).downloadCouponData(url,
				new DownloadDataCallback_Coupon() {

					@Override
					public void didSuccess(
							Response giftBoxResponseData, boolean hasError) {
						if (!hasError) {
							if (callback != null)
								callback.onSuccess();
						} else {
							if (callback != null)
								callback.onFail();
						}
					}

					@Override
					public void didFailure() {
						if (callback != null)
							callback.onFail();
					}
				});
	}

	/**
	 * Builds the engine from JSON cached in shared preferences, using file PMP_VI when enableVi is
	 * true and PMP otherwise. With no cached JSON nothing is stopped or reparsed, and the current
	 * engine keeps running.
	 */
	public void loadLocalJsonCache(boolean enableVi) {

		SharedPreferences mPrefs;
		if (enableVi) {
			mPrefs = mContext.getSharedPreferences("PMP_VI",
					Context.MODE_PRIVATE);
		} else {
			mPrefs = mContext.getSharedPreferences("PMP", Context.MODE_PRIVATE);
		}
		String tempJSONStr = mPrefs.getString(PMPServerManager.JSON_CACHE, "");

		if (!TextUtils.isEmpty(tempJSONStr)) {

			if (null != mgr) {
				mgr.stopLocationUpdate();
			}

			legacyMapSupport.parseJSON(mContext, tempJSONStr,
					new LegacyMapSupportListener() {

						@Override
						public void onSuccess(LocationManager mgr) {
							PMPIndoorLocationManager.this.mgr = mgr;
							PMPIndoorLocationManager.this.mgr
									.setListener(PMPIndoorLocationManager.this);
							startDetection();
						}

						@Override
						public void onFailure(Exception error) {
							startDetection();
						}

					});
		}
	}

	public void setEnableLog(boolean enable) {
	}

	// -------Trilateration Setting
	public void setEnableLowPassFilter(boolean enable) {
	}

	public void setEnableMaxNumOfBeaconsDetection(boolean enable) {
	}

	public void setEnableMovingAverage(boolean enable) {
	}

    public void setEnableBeaconAccuracyFilter(boolean enable) {
	}

	public void setMaxNumOfBeaconsDetection(int value) {
	}

	public void setNumOfMovingAverageSample(int value) {
	}

	public void setNumOfFloorBeaconDetection(int value) {
	}

	public void setLowPassFilterFactor(float value) {
	}

	public void setBeaconAccuracyFilter(int value) {
	}

	// ------ Floor Switching Setting
	public void setEnableFloorSwitchingFilters(boolean enable) {
	}

	public void setFloorSwitchingFilters(ArrayList<Integer> value) {
	}

	public void setEnableWalkingDetection(boolean enable) {
	}

}
