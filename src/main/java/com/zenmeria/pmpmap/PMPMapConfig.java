/*
 * Connects the Android side of an indoor map to a Cocos2d-x engine through one shared instance
 * that holds the current activity, a preferences file and a set of listener fields. Static methods
 * that the engine calls from native code forward each event to a registered listener or to the
 * activity when it is a PMPMapActivity; they do nothing while no shared instance exists. Instance
 * methods prefixed pmp wrap private native methods. Void calls are queued on the GL thread, and
 * value calls go through a reflective helper that blocks until the GL thread answers and returns a
 * default when the engine is not ready. Callers must first bind an activity with
 * getSharedConfig(activity) and then call pmpInit; until init is marked finished, GL-bound calls
 * are silently dropped. The class also holds static helpers for timestamps, AES strings,
 * bundled-asset version checks, category codes and UI page callbacks that the host app registers.
 */
package com.zenmeria.pmpmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zenmeria.pmpmap.datamodel.NativeMapConfig;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.utils.AESCrypt;
import com.zenmeria.pmpmap.utils.JavaHelper;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.location.PMPBeacon;
import com.fensara.mapsdk.location.PMPLocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class PMPMapConfig {

	private static final String TAG = "PMPMapConfig";

	/**
	 * Shared by getTimestampFromString; the trailing Z pattern letter expects a numeric zone
	 * offset such as +0800, so strings ending in a literal 'Z' fail to parse.
	 */
	public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	public static String PMPMTRClubId;
	public static boolean isOnline;
	/**
	 * Public mutable flags that start true; nothing in this class reads or changes them after they
	 * are initialised.
	 */
	public static boolean needCallVersionCheck = true;
	public static boolean needCallVersionCheckVI = true;
	public static JSONObject playableJson;
	public static String shareMsgScheme;
	public static String wayFindingDeepLink;

	/**
	 * Parses an ISO-like date-time with a numeric offset and returns Unix time in whole seconds,
	 * or -1 when the text does not match the pattern.
	 */
	public static long getTimestampFromString(String strDate) {
		try {
			Log.e(TAG, "strDate : " + strDate);
			// Date.getTime is in milliseconds, so dividing by 1000 gives seconds and truncates any
			// remainder: 1500 ms gives 1.
			return (simpleDateFormat.parse(strDate).getTime() / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// -1 is reached only after a ParseException, so callers can tell a bad string apart from
		// any real timestamp after the epoch.
		return -1;
	}

	/**
	 * Builds a fresh AESCrypt keyed from the password on every call. Any exception, including a
	 * bad key or bad input, yields an empty string, so callers cannot tell a failure from an empty
	 * result.
	 */
	public static String encrypt(String message, String password) {
		try {
			return new AESCrypt(password).encrypt(message);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Mirror of encrypt: the same password must be used for both directions, and any failure to
	 * decrypt comes back as an empty string rather than an exception.
	 */
	public static String decrypt(String message, String password) {
		try {
			return new AESCrypt(password).decrypt(message);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPMPMTRClubId() {
		return PMPMTRClubId;
	}

	public static void setPMPMTRClubId(String clubId) {
		PMPMTRClubId = clubId;
	}

	public static String getShareMsgScheme() {
		return shareMsgScheme;
	}

	public static void setShareMsgScheme(String shareMsgScheme) {
		PMPMapConfig.shareMsgScheme = shareMsgScheme;
	}

	public static String getWayFindingDeepLink() {
		return wayFindingDeepLink;
	}

	public static void setWayFindingDeepLink(String wayFindingDeepLink) {
		PMPMapConfig.wayFindingDeepLink = wayFindingDeepLink;
	}

	// Returns true when either the map data or the coupon data is out of date
	public static boolean isAssetsDataLatest(Context context) {
		// Each check is run for both the VI and the non-VI preference files, so the answer is true
		// if any of the four stored versions is absent or older than its bundled version.
		boolean isMapLatest = isMapAssetsDataLatest(context, true) || isMapAssetsDataLatest(context, false);
		boolean isCouponLatest = isCouponAssetsDataLatest(context, true) || isCouponAssetsDataLatest(context, false);
		return isMapLatest || isCouponLatest;
	}

	/**
	 * Compares the map JSON version saved in the "PMP_VI" or "PMP" preferences with the version
	 * bundled in PMPServerManager. Example: bundled 5 and saved 3 give true, while saved 5 gives
	 * false because 5 > 5 fails.
	 */
	public static boolean isMapAssetsDataLatest(Context context, boolean isVI) {
		int savedVersion = context.getSharedPreferences(isVI ? "PMP_VI" : "PMP", Context.MODE_PRIVATE)
				.getInt(PMPServerManager.JSON_VERSION, -1);
		// A missing key reads as -1, so a first run with nothing saved counts as needing the
		// bundled data.
		if (savedVersion == -1) {
			return true;
		}
		int bundleVersion = isVI ? PMPServerManager.bundleDataVersion_for_vi : PMPServerManager.bundleDataVersion;
		return bundleVersion > savedVersion;
	}

	/**
	 * Same rule as isMapAssetsDataLatest, but it uses the gift-box version key and the bundled
	 * coupon versions, again chosen per VI flag.
	 */
	public static boolean isCouponAssetsDataLatest(Context context, boolean isVI) {
		int savedVersion = context.getSharedPreferences(isVI ? "PMP_VI" : "PMP", Context.MODE_PRIVATE)
				.getInt(PMPServerManager.GIFT_BOX_VERSION, -1);
		if (savedVersion == -1) {
			return true;
		}
		int bundleVersion = isVI ? PMPServerManager.bundleCouponDataVersion_for_vi : PMPServerManager.bundleCouponDataVersion;
		return bundleVersion > savedVersion;
	}

	/**
	 * Asks the server manager only when the shared activity is a PMPMapActivity; with no instance
	 * or another activity type it reports true.
	 */
	public static boolean isBundleDataLatest() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				return PMPServerManager.getShared(activity).isBundleDataLatest();
		}
		return true;
	}

	// ========= Callbacks start =========
	public interface PMPPushReceiverCallback {
		public void onReceive(Activity act, Context context, Intent intent);
	}
	/**
	 * Held statically, so a registered push listener stays set across getSharedConfig calls and
	 * activity changes until it is replaced.
	 */
	private static PMPPushReceiverCallback pmpPushReceiverCallback;
	public static void setPmpPushReceiverCallback(PMPPushReceiverCallback callback) { pmpPushReceiverCallback = callback; }
	public static PMPPushReceiverCallback getPmpPushReceiverCallback() { return pmpPushReceiverCallback; }
	
	/**
	 * Listener for the NSL POI flow, held in a static field; its events are still only delivered
	 * while a shared instance exists.
	 */
	public interface PMPNslPoiCallback {
		void onPoiSelected(int poiId);

		void onStartNavigation(String poiName, int poiId);

		void onPoiArrived(int poiId, boolean isByPass);
	}
	private static PMPNslPoiCallback nslPoiCallback;
	public static void setNslPoiCallback(PMPNslPoiCallback callback) { nslPoiCallback = callback; }

	/**
	 * Forwards only when both the shared instance and the static NSL listener are set. The first
	 * argument is passed through as the listener's poiName.
	 */
	public static void onStartNavigation(String poiId,int nPoiId) {
		if (instance != null && nslPoiCallback != null) {
			nslPoiCallback.onStartNavigation(poiId,nPoiId);
		}
	}
	
	/**
	 * Lets native code start navigation on the map activity; this does nothing when the bound
	 * activity is not a PMPMapActivity.
	 */
	public static void startNavigation() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).startNavigation();
		}
	}

	/**
	 * The listener is invoked on the UI thread via runOnUiThread, unlike the step and POI events
	 * below, which run on whatever thread calls them. The runnable reads the listener field again
	 * when it runs, so a listener swapped in between gets the event.
	 */
	public static void onArrivalDestination() {
		if (instance != null && instance.arrivedDestinationCallback != null) {
			if (instance != null)
				instance.activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						instance.arrivedDestinationCallback.onArrival();
					}
				});
		}
	}

	/**
	 * Same UI-thread delivery as onArrivalDestination, but it signals that the destination was
	 * passed rather than reached.
	 */
	public static void onByPassDestination() {
		if (instance != null && instance.arrivedDestinationCallback != null) {
			if (instance != null)
				instance.activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						instance.arrivedDestinationCallback.onByPass();
					}
				});
		}
	}

	// ------ Cocos2d-x call java method start -------

	public static void onStepMessageUpdate(final int compassDegree,
			final String stepMessage, final String carparkInfo,
			final String photoName, final float destX, final float destY) {
		// Delivered synchronously on the calling thread; a listener that touches views must switch
		// to the UI thread itself.
		if (instance != null && instance.stepMessageUpdateCallback != null) {
			instance.stepMessageUpdateCallback.onStepMessage(compassDegree,
					stepMessage, carparkInfo, photoName, destX, destY);
		}

	}

	public static void onStepUpdate(int compassDegree, int useCompass,
			int routerId, int currentStepIndex, int totalStepCount,
			int floorId) {
		// Passes the engine's route progress straight through, with the same null gating and
		// calling-thread delivery as the other step event.
		if (instance != null && instance.stepUpdateCallback != null) {
			instance.stepUpdateCallback.onStepUpdate(compassDegree, useCompass,
					routerId, currentStepIndex, totalStepCount, floorId);
		}
	}

	public static void onCompassClicked() {
		if (instance != null && instance.compassCallback != null) {
			instance.compassCallback.onCompassClicked();
		}
	}

	public static void onSelectPOI(int id) {
		// The POI events share one PoiCallback; if it is null, select, deselect, map-location and
		// pin events are all dropped.
		if (instance != null && instance.poiCallback != null) {
			instance.poiCallback.onSelectPOI(id);
		}
	}

	/**
	 * Engine entry for POI deselection; it maps to the listener's onDeselectPOI.
	 */
	public static void OnDiselectPOI() {
		if (instance != null && instance.poiCallback != null) {
			instance.poiCallback.onDeselectPOI();
		}
	}

	public static void onSelectedMapLocation() {
		if (instance != null && instance.poiCallback != null) {
			instance.poiCallback.onSelectedMapLocation();
		}
	}
	
	public static void onSelectPOIPin(int id) {
		if (instance != null && instance.poiCallback != null) {
			instance.poiCallback.onSelectPOIPin(id);
		}
	}

	public static void onMapModeChanged(int mapMode) {
		// Reports mode changes coming from the engine. Compare the PMPMapMode constants below.
		if (instance != null && instance.mapModeChangeCallback != null) {
			instance.mapModeChangeCallback.onMapModeChanged(mapMode);
		}
	}

	/**
	 * Routes the engine's request back through pmpSetMapMode, so it is queued on the GL thread and
	 * dropped if init has not finished.
	 */
	public static void setMapModeFromCocos2dx(int mapMode) {
		if (instance != null) {
			instance.pmpSetMapMode(mapMode);
		}
	}

	public static void onMapEngineInitialFinish() {
		if (instance != null && instance.mapEngineInitialFinishCallback != null) {
			instance.mapEngineInitialFinishCallback.onMapEngineInitialFinish();
		}
	}

	public static void onSelectedNslPOI(int poiId) {
		// Receives ids from selectNslPOI and, with the value 0, from clickNslBanner.
		if (instance != null && nslPoiCallback != null) {
			nslPoiCallback.onPoiSelected(poiId);
		}
	}

	public static void onArrivedNslPOI(final int poiId, final boolean isByPass) {
		if (instance != null && nslPoiCallback != null) {
			// On the UI thread it first resets the map to locate-me state and queues an AR exit on
			// the GL thread, and only then tells the listener, so the listener sees the map
			// already out of navigation. This assumes the bound activity is a PMPMapActivity.
			getMapActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					getMapActivity().resetToLocateMeState();
					getSharedConfig().pmpExitAr();
					nslPoiCallback.onPoiArrived(poiId, isByPass);
				}
			});
		}
	}

	public static void OnReroute() {
	}

	public static void OnProximityDismiss() {
	}

	public static void onFloorSwitch(final int destFloor) {
	}

	/**
	 * Runs once the engine's map scene exists. Shared-link handling and the accuracy setup need
	 * the scene, and the loading overlay is hidden last so it stays up until both are done.
	 */
	public static void onMapSceneInitFinish() {
		Log.e(TAG, "onMapSceneInitFinish from android");
		if (instance != null)
		{
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity) {
				PMPMapActivity pmpMapActivity = (PMPMapActivity) instance.activity;
				pmpMapActivity.handleSharingStrAfterMapSceneInit();
				pmpMapActivity.setAccuracyAfterMapSceneInit();
				pmpMapActivity.hideLoading();
			}
		}
	}

	/**
	 * Forwards a gift-box tap with its id, playable flag and type to the map activity; other
	 * activity types ignore it.
	 */
	public static void didGiftBoxPress(String giftBoxId, boolean isPlayable, int type) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).didGiftBoxPress(giftBoxId, isPlayable, type);
		}
	}

	/**
	 * Native debug output goes to the map activity's log helpers; VI messages use a separate
	 * method.
	 */
	public static void nativeDebugLog(String message) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).debugLog(message);
		}
	}

	public static void nativeDebugVILog(String message) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).debugVILog(message);
		}
	}

	/**
	 * These page callbacks are static and independent of the shared instance, so they can be
	 * registered before any activity is bound.
	 */
	private static ShareLocationPageCallback shareLocationPageCallback;

	private static TutorialPageCallback tutorialPageCallback;

	private static VIModeCallback viModeCallback;

	/**
	 * Passes the engine's share parameters and deep link to the instance-level listener, if one is
	 * set.
	 */
	public static void onLocationShare(String parameters, String deepLink) {
		if (instance != null && instance.shareLocationCallback != null) {
			instance.shareLocationCallback.onLocationShare(parameters, deepLink);
		}
	}

	/**
	 * Reads the stored "isEng" flag from the "Language" preferences. When none is stored, the
	 * default is true only if the device's default locale language is English. The result is also
	 * cached in isEng for the no-argument getter.
	 */
	public static boolean getIsEng(Context context) {
		isEng = context.getSharedPreferences("Language", Context.MODE_PRIVATE).getBoolean("isEng", Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage()));
		return isEng;
	}

	/**
	 * Returns the cached value only, which stays false until setIsEng or getIsEng(Context) has
	 * run.
	 */
	public static boolean getIsEng() {
		return isEng;
	}

	public static void setIsEng(boolean flag) {
		isEng = flag;
	}

	public static void hideCalibrationPrompt() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).hideCalibrationPrompt();
		}
	}

	/**
	 * Calibration prompt calls are forwarded unchanged to the map activity; the percentage value
	 * is not checked here.
	 */
	public static void updateCalibrationProgress(final float percentage) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).updateCalibrationProgress(percentage);
		}
	}

	public static void showCalibrationPromptIfNeeded() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showCalibrationPromptIfNeeded();
		}
	}

	public static boolean isEng;

	/**
	 * Host-supplied builder for the share-location list. The first method fills the ListView and
	 * the second fills it filtered by a keyword.
	 */
	public interface ShareLocationPageCallback {

		void gen_ShareLocationList(ListView listView, Context context);

		void search_ShareLocationList(ListView listView, Context context, String keyword);
	}

	public static ShareLocationPageCallback getShareLocationPageCallback() {
		return shareLocationPageCallback;
	}

	public static void setShareLocationPageCallback(ShareLocationPageCallback shareLocationPageCallback) {
		PMPMapConfig.shareLocationPageCallback = shareLocationPageCallback;
	}

	/**
	 * Shop category codes are kept as strings, so compare them with equals rather than ==.
	 */
	public static final String SC_SHOP_CATEGORY_BANKS = "1";
	public static final String SC_SHOP_CATEGORY_CONVENIENCE_GOODS = "2";
	public static final String SC_SHOP_CATEGORY_FASHION_AND_ACCESSORIES = "3";
	public static final String SC_SHOP_CATEGORY_FOOD_AND_BEVERAGE = "4";
	public static final String SC_SHOP_CATEGORY_PASSENGER_SERVICES = "5";
	public static final String SC_SHOP_CATEGORY_HEALTH_AND_BEAUTY = "6";
	public static final String SC_SHOP_CATEGORY_HOME_LIVING_GOODS = "7";
	public static final String SC_SHOP_CATEGORY_OTHERS = "8";

	/**
	 * Facility type codes, also strings; note that the values are not listed in numeric order
	 * ("13" comes before "12").
	 */
	public static final String SC_FACILITY_TYPE_ICENTER = "1";
	public static final String SC_FACILITY_TYPE_POST_BOX = "2";
	public static final String SC_FACILITY_TYPE_WIFI = "3";
	public static final String SC_FACILITY_TYPE_CLUB_SERVICE = "4";
	public static final String SC_FACILITY_TYPE_FARE_SAVERS = "5";
	public static final String SC_FACILITY_TYPE_TOLIET = "6";
	public static final String SC_FACILITY_TYPE_CS = "7";
	public static final String SC_FACILITY_TYPE_POLICE = "8";
	public static final String SC_FACILITY_TYPE_TICKET_ISSUING_MACHINE = "9";
	public static final String SC_FACILITY_TYPE_LOST_PROPERTY_OFFICE = "10";
	public static final String SC_FACILITY_TYPE_TACTILE_STATION_LAYOUT_MAPS = "11";
	public static final String SC_FACILITY_TYPE_STAIR_LIFT = "13";
	public static final String SC_FACILITY_TYPE_CLUB_LIFT = "12";
	public static final String SC_FACILITY_TYPE_SELF_SERVICE_POINT = "14";

	/**
	 * Category ids are ints, unlike the string codes above, and must not be mixed with them.
	 */
	public static final int kCategoryIdShops = 39;
	public static final int kCategoryIdStation = 46;
	public static final int kCategoryIdLandmark = 47;
	public static final int kCategoryIdPlatform = 48;
	public static final int kCategoryIdFacilities = 49;
	public static final int kCategoryIdStationExit = 50;

	/**
	 * Given to LineInfoPageCallback.setupView so the line-info page can report which item was
	 * chosen for way finding.
	 */
	public interface LineInfoPageBtnCallback {
		void onClick_FindWay2Go(BaseSCDAO baseSCDAO);
	}

	/**
	 * Host-supplied line-info page: setupView builds it inside a parent view for one station and
	 * line, and showStaticLineInfoPage shows a page with no station context.
	 */
	public interface LineInfoPageCallback {
		void setupView(Context context, String stationName, String lineCode, View parentView, LineInfoPageBtnCallback btnCallback);

		void showStaticLineInfoPage(Context context);
	}

	private static LineInfoPageCallback lineInfoPageCallback;

	public static LineInfoPageCallback getLineInfoPageCallback() {
		return lineInfoPageCallback;
	}

	public static void setLineInfoPageCallback(LineInfoPageCallback lineInfoPageCallback) {
		PMPMapConfig.lineInfoPageCallback = lineInfoPageCallback;
	}

	/**
	 * Handed to TutorialPageCallback.setupView so the tutorial can ask its host to close it.
	 */
	public interface CloseTutorialPageCallback{
		void onClose();
	}
	
	public interface TutorialPageCallback{
		void setupView(FragmentActivity activity, LinearLayout parentView, CloseTutorialPageCallback closeCallback);
	}

	public static TutorialPageCallback getTutorialPageCallback() {
		return tutorialPageCallback;
	}

	public static void setTutorialPageCallback(TutorialPageCallback tutorialPageCallback) {
		PMPMapConfig.tutorialPageCallback = tutorialPageCallback;
	}
	
    /**
     * Host hook for switching into or out of VI mode; it is stored statically and only read
     * through the getter.
     */
    public interface VIModeCallback{
        void onSwitchMode();
    }

	public static void setVIModeCallback(VIModeCallback viModeCallback) {
    	PMPMapConfig.viModeCallback = viModeCallback;
    }
    
	public static VIModeCallback getVIModeCallback() {
		return viModeCallback;
	}
	
	/**
	 * Host-supplied list filling for the search screen, with one method per category and action;
	 * each receives the ListView to populate and, for searches, the keyword.
	 */
	public interface SearchFilterListCallback {

		void onClickSorting_MTRShop(ListView listView, Context context);

		void onClickSorting_Landmark(ListView listView, Context context);

		void onClickSorting_Station(ListView listView, Context context);

		void onSearch_MTRShop(ListView listView, String keyword, Context context);

		void onSearch_Landmark(ListView listView, String keyword, Context context);

		void onSearch_Station(ListView listView, String keyword, Context context);

		void onSearch_Facilities(ListView listView, String keyword, Context context);

		void onSelectedFilter_Facilities(ListView listView, Context context);

		void onSelectedFilter_MTRShop(ListView listView, Context context);

		void onSelectedFilter_Landmark(ListView listView, Context context);

		void onSelectedFilter_Station(ListView listView, Context context);

		void onSelectedFilter_Platform(ListView listView, Context context);

		void onSelectedFilter_StationExit(ListView listView, Context context);

	}

	private static SearchFilterListCallback searchFilterListCallback;

	public static SearchFilterListCallback getSearchFilterListCallback() {
		return searchFilterListCallback;
	}

	public static void setSearchFilterListCallback(SearchFilterListCallback searchFilterListCallback) {
		PMPMapConfig.searchFilterListCallback = searchFilterListCallback;
	}

	/** callback for deeplink restart app start **/
	public interface GetDeepLinkRestartCallBack {

		public void onGetDeepLink(Activity activity, Uri uri);
	}

	/**
	 * Static, so a deep link that restarts the app can be handled without a shared instance.
	 */
	private static GetDeepLinkRestartCallBack getDeepLinkRestartCallBack;
	public static GetDeepLinkRestartCallBack getGetDeepLinkRestartCallBack() {
		return getDeepLinkRestartCallBack;
	}
	
	public static void setGetDeepLinkRestartCallBack(GetDeepLinkRestartCallBack callback) {
		getDeepLinkRestartCallBack  = callback;
	}
	/** callback for deeplink restart app end **/
	
	public static void showShareList(){
		// Opens the share list on the map activity; other activity types ignore it.
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).goShareList();
			
		}
	}
	
	// ========= Callbacks end =========

	public interface MapEngineInitialFinishCallback {
		void onMapEngineInitialFinish();
	}

	public interface MapModeChangeCallback {
		void onMapModeChanged(int mapMode);
	}

	/**
	 * An abstract class rather than an interface, so implementers must define all four POI events.
	 */
	public static abstract class PoiCallback {
		public abstract void onSelectPOI(int poiId);

		public abstract void onDeselectPOI();
		
		public abstract void onSelectedMapLocation();
		
		public abstract void onSelectPOIPin(int poiId);
	}

	/**
	 * Both methods are called on the UI thread through onArrivalDestination and
	 * onByPassDestination.
	 */
	public interface ArrivedDestinationCallback {
		void onArrival();

		void onByPass();
	}

	/**
	 * Called directly from onStepUpdate on the engine's calling thread.
	 */
	public interface StepUpdateCallback {
		void onStepUpdate(int compassDegree, int useCompass, int routerId,
				int currentStepIndex, int totalStepCount, int floorId);
	}

	public interface StepMessageUpdateCallback {
		void onStepMessage(int compassDegree, String stepMessage,
				String carparkInfo, String photoName, float destX, float destY);
	}

	public interface CompassCallback {
		public void onCompassClicked();
	}

	/** ShareLocationCallback start **/
	public interface ShareLocationCallback {
		void onLocationShare(String parameters, String deepLink);
	}

	/** ShareLocationCallback end **/

	public interface CallMapVersionCheckCallBack {

		public void onCallMapVersionCheck(boolean isMapVersionChanged,JSONObject object);
	}
	
    /**
     * The motion manager is fetched per call from DeviceMotionManager.getInstance, and it starts
     * only when the bound activity is a PMPMapActivity.
     */
    public static void startUpdateDeviceMotion() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				manager.startUpdate();
			}
		}
	}
	
	public static void stopUpdateDeviceMotion() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				manager.stopUpdate();
			}
		}
	}
	
	/**
	 * Uses the compass manager, not the motion manager; 0.0f is returned when no map activity is
	 * bound, which is indistinguishable from a real zero angle.
	 */
	public static float getHorizontalViewAngle() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceCompassManager manager = DeviceCompassManager.getInstance(activity);
				return manager.getHorizontalViewAngle();
			}
		}
		return 0.0f;
	}

	/**
	 * Motion readings share the same fallback: 0.0f when there is no shared instance or the
	 * activity is not a PMPMapActivity.
	 */
	public static float getYawAngle() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				return manager.getYawAngle();
			}
		}
		return 0.0f;
	}

	public static float getAccelerationX() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				return manager.getAccelerationX();
			}
		}
		return 0.0f;
	}

	public static float getAccelerationY() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				return manager.getAccelerationY();
			}
		}
		return 0.0f;
	}

	public static float getAccelerationZ() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				DeviceMotionManager manager = DeviceMotionManager.getInstance(activity);
				return manager.getAccelerationZ();
			}
		}
		return 0.0f;
	}
	
	//for map ui display
	public static void setRerouteBannerVisible(boolean flag) {
		// A single flag from the engine chooses between the activity's show and hide banner
		// methods.
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				PMPMapActivity pmpMapActivity = (PMPMapActivity) activity;
				if (flag) {
					pmpMapActivity.showRerouteBanner();
				} else {
					pmpMapActivity.hideRerouteBanner();
				}
			}
		}
	}

	/**
	 * Unlike the banner setters, the flag is passed straight to the activity.
	 */
	public static void setQuickPickViewVisible(boolean flag) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).setQuickPickViewVisible(flag);
		}
	}

	/**
	 * The same show or hide split as the reroute banner.
	 */
	public static void setNoLiftBannerVisible(boolean flag) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				PMPMapActivity pmpMapActivity = (PMPMapActivity) activity;
				if (flag) {
					pmpMapActivity.showNoLiftBanner();
				} else {
					pmpMapActivity.hideNoLiftBanner();
				}
			}
		}
	}

	public static void setChangeEscalatorDirectionBannerVisible(boolean flag) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				PMPMapActivity pmpMapActivity = (PMPMapActivity) activity;
				if (flag) {
					pmpMapActivity.showChangeEscalatorDirectionBanner();
				} else {
					pmpMapActivity.hideChangeEscalatorDirectionBanner();
				}
			}
		}
	}

	public static void setNoRouterBannerVisible(boolean flag) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity) {
				PMPMapActivity pmpMapActivity = (PMPMapActivity) activity;
				if (flag) {
					pmpMapActivity.showNoRouteBanner();
				} else {
					pmpMapActivity.hideNoRouteBanner();
				}
			}
		}
	}

	public static void setOverviewTitle(final String title) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).setOverviewTitle(title);
		}
	}
	
	//for vi mode
	public static void showAlertPrompt(final String title, final String message, final String buttonLabel) {
		// VI-mode alert shown by the map activity with the engine's title, message and button
		// text.
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showAlertPrompt(title, message,	buttonLabel);
		}
	}
	
	/**
	 * Loading overlay control; onMapSceneInitFinish also hides it once the scene is ready.
	 */
	public static void showLoading() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showLoading();
		}
	}
	
	public static void hideLoading() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).hideLoading();
		}
	}
	
	/**
	 * Camera visibility is toggled on the map activity: true to start and false to stop.
	 */
	public static void startRunningCamera() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).setCameraVisibility(true);
		}
	}

	public static void stopRunningCamera() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).setCameraVisibility(false);
		}
	}
	
	/**
	 * The POI id arrives as a string from the engine and is passed on unparsed.
	 */
	public static void showOverviewWithPOI(final String poi) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showOverViewByPoiId(poi);
		}
	}

	/**
	 * The floor id arrives as a float from the engine and is forwarded as is.
	 */
	public static void showOverviewWithXYFloorId(final float x, final float y, final float floorId) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showOverViewByXYFloorId(x, y, floorId);
		}
	}
	
	public static void showOverviewToGiftboxWithXYFloorId(final float x, final float y, final float floorId) {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if (activity instanceof PMPMapActivity)
				((PMPMapActivity) activity).showOverViewToGiftboxByXYFloorId(x, y, floorId);
		}
	}

	/**
	 * Unlike the other engine entries, this is not gated on the shared instance; it goes straight
	 * to the PMPVIManager singleton.
	 */
	public static void viSayDirectionAndLoc(int globalFloorID, float XCoordinate,float YCoordinate,int routerId,float bearing,float totalDist, int totalBearing, float totalTurns,float remainDist, String poiName, boolean isCongestion) {
		Log.e(TAG, "viSayDirectionAndLoc from android");
		PMPVIManager.getInstance().viSayDirectionAndLoc(globalFloorID, XCoordinate, YCoordinate, routerId, bearing, totalDist, totalBearing, totalTurns, remainDist, poiName, isCongestion);
	}
	// for vi mode
	
	// ------ Cocos2d-x call java method end -------

	// ================================================================ //

	// =========== Native (java call cocos2d-x) start =========== //

	public static final int NavigationStep_NotNavigating = 0;
	/**
	 * Navigation step codes, with NotNavigating as 0.
	 */
	public static final int NavigationStep_OnTheWay = 1;
	public static final int NavigationStep_Arrived = 2;
	public static final int NavigationStep_ByPassed = 3;

	/**
	 * pmpGetMapMode returns 0 when the engine cannot answer, which equals PMPMapModeBrowsing.
	 */
	public static final int PMPMapModeBrowsing = 0;
	public static final int PMPMapModeNavigating = 1;
	public static final int PMPMapModeLocateMe = 2;

	/**
	 * Values for pmpSetBottomPreviewMenuState.
	 */
	public static final int PMPMapBottomPreviewMenuStatePreview = 0;
	public static final int PMPMapBottomPreviewMenuStateEnableLeftArrow = 1;
	public static final int PMPMapBottomPreviewMenuStateEnableBothArrow = 2;
	public static final int PMPMapBottomPreviewMenuStateEnableRightArrow = 3;
	public static final int PMPMapBottomPreviewMenuStateDisableBothArrow = 4;

	public static final int PMPSearchPathModePOI = 0;
	public static final int PMPSearchPathModeLocation = 1;
	public static final int PMPSearchPathModeGiftbox = 2;

	// Mode
	public static final int PMPViewModeShowCurrentLocation = 0;
	/**
	 * pmpGetCurrentViewMode falls back to 0, which equals PMPViewModeShowCurrentLocation.
	 */
	public static final int PMPViewModeShowDestination = 1;
	public static final int PMPViewModeShowRoute = 2;
	public static final int PMPViewModeNavigation = 3;

	/**
	 * The single shared instance, created lazily by getSharedConfig(activity); every static event
	 * entry checks it before doing anything.
	 */
	private static PMPMapConfig instance;

	/**
	 * False until pmpInit's delayed task runs and again after pmpResetEngine; while it is false,
	 * both GL helpers drop every call.
	 */
	private boolean isInitFinish;

	/**
	 * Bound to "PREF_PMP_LOCATION_SETTINGS" on each getSharedConfig(activity) call and null before
	 * the first one; threshold and debug setters write to it.
	 */
	private SharedPreferences preferences;
	/**
	 * Replaced on every getSharedConfig(activity) call, so the most recent caller's activity
	 * receives all forwarded events and GL tasks.
	 */
	private Cocos2dxActivity activity;

	/**
	 * Per-instance listeners set by the setters below; a null field means the matching engine
	 * event is dropped.
	 */
	private ArrivedDestinationCallback arrivedDestinationCallback;
	private StepUpdateCallback stepUpdateCallback;
	private StepMessageUpdateCallback stepMessageUpdateCallback;
	private PoiCallback poiCallback;
	private MapModeChangeCallback mapModeChangeCallback;
	private MapEngineInitialFinishCallback mapEngineInitialFinishCallback;
	private CompassCallback compassCallback;
	private ShareLocationCallback shareLocationCallback;

	public void setArrivedDestinationCallback(ArrivedDestinationCallback callback) {
		arrivedDestinationCallback = callback;
	}

	public void setStepUpdateCallback(StepUpdateCallback callback) {
		stepUpdateCallback = callback;
	}

	public void setStepMessageUpdateCallback(StepMessageUpdateCallback callback) {
		stepMessageUpdateCallback = callback;
	}

	public void setPoiCallback(PoiCallback callback) {
		poiCallback = callback;
	}

	public void setMapModeChangeCallback(MapModeChangeCallback callback) {
		mapModeChangeCallback = callback;
	}

	public void setMapEngineInitialFinishCallback(MapEngineInitialFinishCallback callback) {
		mapEngineInitialFinishCallback = callback;
	}

	public void setCompassCallback(CompassCallback compassCallback) {
		this.compassCallback = compassCallback;
	}

	public void setShareLocationCallback(ShareLocationCallback callback) {
		shareLocationCallback = callback;
	}

	/**
	 * May return null if getSharedConfig(activity) has never been called.
	 */
	public static PMPMapConfig getSharedConfig() {
		return instance;
	}

	/**
	 * Creates the instance on first use and, on every call, rebinds the activity and reloads its
	 * preferences. The activity must be non-null because its preferences are read at once.
	 */
	public static PMPMapConfig getSharedConfig(Cocos2dxActivity activity) {
		if (instance == null) {
			instance = new PMPMapConfig();
		}

		instance.activity = activity;
		instance.preferences = activity.getSharedPreferences("PREF_PMP_LOCATION_SETTINGS", Context.MODE_PRIVATE);

		return instance;
	}

	/**
	 * Returns null when there is no instance or the bound activity is not a PMPMapActivity;
	 * callers such as onArrivedNslPOI and startNslJourney use the result without checking for
	 * null.
	 */
	public static PMPMapActivity getMapActivity() {
		if (instance != null) {
			Cocos2dxActivity activity = instance.activity;
			if(activity instanceof PMPMapActivity)
				return (PMPMapActivity) activity;
		}

		return null;
	}

	public boolean isInitFinish() {
		return isInitFinish;
	}

	/**
	 * Seeds preferences with defaults only for keys that are still absent, so values the user has
	 * already stored are kept.
	 */
	public void loadDefaultConfigIfNeeded() {
		if (activity != null) {
			SharedPreferences.Editor editor = preferences.edit();

			// Fetched through runOnGlThread, so this blocks until the GL thread answers and yields
			// null if the engine is not ready.
			NativeMapConfig nativeMapConfig = pmpGetNativeMapConfig();

			// The absence of the debug key serves as the first-run marker. Only then are the
			// indoor location manager's filters switched on and its fixed default values applied.
			if (preferences.contains(activity.getString(R.string.Preference_Debug)) == false) {
				editor.putBoolean(activity.getString(R.string.Preference_Debug), false);

				PMPIndoorLocationManager locationManager = PMPIndoorLocationManager.getSharedPMPManager(activity);

				locationManager.setEnableLowPassFilter(true);
				locationManager.setEnableMaxNumOfBeaconsDetection(true);
				locationManager.setEnableBeaconAccuracyFilter(true);
				locationManager.setEnableFloorSwitchingFilters(true);

				locationManager.setLowPassFilterFactor(0.5f);
				locationManager.setMaxNumOfBeaconsDetection(10);
				locationManager.setBeaconAccuracyFilter(30);

				locationManager.setEnableWalkingDetection(true);

				locationManager.setEnableFloorSwitchingFilters(true);

			}

			// Each threshold default comes from the native config and is written only when that
			// config is available and the key is missing.
			if (nativeMapConfig != null && preferences.contains(activity.getString(R.string.Preference_DestinationThreshold)) == false)
				editor.putFloat(activity.getString(R.string.Preference_DestinationThreshold),
						nativeMapConfig.getDestinationThreshold());

			if (nativeMapConfig != null && preferences.contains(activity.getString(R.string.Preference_PassDestinataionThreshold)) == false)
				editor.putFloat(activity.getString(R.string.Preference_PassDestinataionThreshold),
						nativeMapConfig.getPassDestinationAlertThreadhols());

			if (nativeMapConfig != null && preferences.contains(activity.getString(R.string.Preference_RerouteThreshold)) == false)
				editor.putFloat(activity.getString(R.string.Preference_RerouteThreshold),
						nativeMapConfig.getRerouteThreshold());

			// commit writes synchronously, so the values are on disk before applyNewConfig reads
			// them.
			editor.commit();
		}
	}

	/**
	 * Pushes the stored debug flag and the three thresholds into the engine. Values missing from
	 * preferences fall back to the native config's own values.
	 */
	public void applyNewConfig() {
		if (activity != null) {
			NativeMapConfig config = pmpGetNativeMapConfig();

			boolean debug = preferences.getBoolean(activity.getString(R.string.Preference_Debug), false);
			// Each pmpSet call also writes the same value back to preferences, so applying the
			// config rewrites the stored keys.
			pmpSetEnableDebug(debug);

			float destinationThreshold = preferences.getFloat(activity.getString(R.string.Preference_DestinationThreshold),
					config.getDestinationThreshold());
			pmpSetDestinationThreshold(destinationThreshold);

			float passDestiantionThreshold = preferences.getFloat(
					activity.getString(R.string.Preference_PassDestinataionThreshold), config.getPassDestinationAlertThreadhols());
			pmpSetPassDestinataionThreshold(passDestiantionThreshold);

			float rerouteThreshold = preferences
					.getFloat(activity.getString(R.string.Preference_RerouteThreshold), config.getRerouteThreshold());
			pmpSetRerouteThreshold(rerouteThreshold);
		}
	}
	
	// Invokes the named native method on the GL thread via reflection and waits for its result
	private Object runOnGlThread(final String methodName, final Object... args) {
		
		// Guards: no answer before init finishes or while the activity is absent, destroyed or
		// finishing; callers then get null and use their own default.
		if (isInitFinish == false) return null;
		if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing()) return null;
		
		// The latch lets this thread wait for the GL thread to finish the call before it reads the
		// result.
		final CountDownLatch latch = new CountDownLatch(1);
		Method cacheMethod = null;
		try {
			
			// The native overload is found by argument types. Example: searchPossiblePath(1, 2,
			// true) arrives as Integer, Integer, Boolean, which maps to int, int, boolean. Every
			// argument must be non-null because its runtime class is read.
			if (args != null) {
				Class<?>[] classes = new Class<?>[args.length];
				for (int i = 0, count = args.length; i < count; ++i) {
					// Wrapper classes are turned into primitives to match native signatures
					// declared with int, float and boolean. Other arguments use their exact
					// runtime class, so a parameter declared with a supertype would not match.
					if (JavaHelper.isWrapperType(args[i].getClass())) {
						classes[i] = JavaHelper.toPrimitiveType(args[i].getClass());
					} else {
						classes[i] = args[i].getClass();
					}
				}
				
				// getDeclaredMethod searches only this class, which is where the private natives
				// live.
				cacheMethod = this.getClass().getDeclaredMethod(methodName, classes);
			} else {
				cacheMethod = this.getClass().getDeclaredMethod(methodName);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		// If lookup failed, method is null: the GL task then only counts down, so the caller does
		// not hang and receives null.
		final Method method = cacheMethod;
		// A one-element array carries the result out of the anonymous Runnable; countDown and
		// await make the write visible to the waiting thread.
		final Object[] result = new Object[1];
		activity.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (method != null) {
						// Needed because the target natives are private.
						method.setAccessible(true);
						
						// Invoked on the shared instance with the original boxed arguments;
						// reflection unboxes them, and a primitive return comes back boxed.
						result[0] = method.invoke(instance, args);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// Placed after the try block so the latch is released after a successful call and
				// after either caught exception.
				latch.countDown();
			}
		});

		try {
			// The caller blocks here until the queued GL task has run.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return result[0];
	}
	
	/**
	 * Fire-and-forget: it returns at once without waiting, and under the same guards as
	 * runOnGlThread it silently discards the runnable.
	 */
	private void runVoidOnGlThread(Runnable runnable){
		if (isInitFinish == false) return;
		if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing()) return;
		
		activity.runOnGLThread(runnable);
	}

	/**
	 * Resets the native engine; init has to run again afterwards.
	 */
	private native void resetEngine();
	/**
	 * Calls the native reset directly on the calling thread, then clears the flag so later
	 * GL-bound calls are dropped until pmpInit runs again.
	 */
	public void pmpResetEngine(){
		resetEngine();
		isInitFinish = false;
	}

	private native void init();
	/**
	 * Must be called on a thread with a Looper, since new Handler() binds to it; the check runs
	 * 100 ms later on that thread.
	 */
	public void pmpInit() {

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Returns early if no activity has been bound.
				if (activity == null || !(activity instanceof Cocos2dxActivity))
					return;

				// While the GL surface view is mid-layout, init is postponed; each retry posts
				// another 100 ms delay until layout is done.
				if (activity.getGLSurfaceView().isInLayout() == false) {
					// The flag is set before queueing because runVoidOnGlThread discards runnables
					// while it is false.
					isInitFinish = true;
					runVoidOnGlThread(new Runnable() {
						
						@Override
						public void run() {
							init();
						}
					});
					// Its getMapConfig request goes through runOnGlThread and is queued after
					// init(), so defaults are read from an initialised engine.
					loadDefaultConfigIfNeeded();
				} else {
					pmpInit();
				}

			}
		}, 100);
	}

	/**
	 * Each value getter below follows one pattern: a blocking reflective call, then a cast, with a
	 * fixed default when the engine cannot answer.
	 */
	public int pmpGetMapMode() {
		Object object = runOnGlThread("getMapMode");
		if(object != null) {
			return (Integer) object;
		} else {
			return 0;
		}
	}
	private native int getMapMode();

	public boolean isRecenterModeEnabled() {
		Object object = runOnGlThread("nativeIsRecenterModeEnabled");
		if(object != null) {
			return (Boolean) object;
		} else {
			return false;
		}
	}
	private native boolean nativeIsRecenterModeEnabled();
	
	/**
	 * A public native called directly on the caller's thread, with no GL-thread hop and no init
	 * guard.
	 */
	public native int pmpGetCurrentNavitaionStep();

	public int pmpGetCurrentViewMode() {
		Object object = runOnGlThread("getCurrentViewMode");
		if(object != null) {
			return (Integer) object;
		} else {
			return 0;
		}
	}
	private native int getCurrentViewMode();
	
	public int pmpGetCurrentLocationMapId() {
		Object object = runOnGlThread("getCurrentLocationMapId");
		if(object != null) {
			return (Integer) object;
		} else {
			return 0;
		}
	}
	private native int getCurrentLocationMapId();
	
	public float pmpGetCurrentLocationX() {
		Object object = runOnGlThread("getCurrentLocationX");
		if(object != null) {
			return (Float) object;
		} else {
			return 0.0f;
		}
	}
	private native float getCurrentLocationX();
	
	public float pmpGetCurrentLocationY() {
		Object object = runOnGlThread("getCurrentLocationY");
		if(object != null) {
			return (Float) object;
		} else {
			return 0.0f;
		}
	}
	private native float getCurrentLocationY();
	
	/**
	 * No default here: it returns null before init or when the activity is gone, so callers must
	 * check.
	 */
	public NativeMapConfig pmpGetNativeMapConfig() {
		return (NativeMapConfig) runOnGlThread("getMapConfig");
	}
	private native NativeMapConfig getMapConfig();
	
	public boolean pmpIsMapSceneStarted() {
		Object object = runOnGlThread("isMapSceneStarted");
		if(object != null) {
			return (Boolean) object;
		} else {
			return false;
		}
	}
	private native boolean isMapSceneStarted();

	public int pmpGetBearingCount() {
		Object object = runOnGlThread("getBearingCount");
		if(object != null) {
			return (Integer) object;
		} else {
			return 0;
		}
	}
	private native int getBearingCount();
	
	private native void startLoadingScene();
	/**
	 * Queued on the GL thread and dropped before init.
	 */
	public void pmpStartLoadingScene(){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				startLoadingScene();
			}
		});
	}
	
	public boolean pmpIsEnableOverViewMode() {
		Object object = runOnGlThread("isEnableOverViewMode");
		if(object != null) {
			return (Boolean) object;
		} else {
			return false;
		}
	}
	private native boolean isEnableOverViewMode();

	public boolean pmpIsPreviewModeEnabled() {
		Object object = runOnGlThread("isPreviewModeEnabled");
		if(object != null) {
			return (Boolean) object;
		} else {
			return false;
		}
	}
	private native boolean isPreviewModeEnabled();

	public boolean pmpIsCurrentLocationAvailable() {
		Object object = runOnGlThread("isCurrentLocationAvailable");
		if(object != null) {
			return (Boolean) object;
		} else {
			return false;
		}
	}
	private native boolean isCurrentLocationAvailable();

	public float pmpGetMapScale() {
		Object object = runOnGlThread("getMapScale");
		if(object != null) {
			return (Float) object;
		} else {
			return 0.0f;
		}
	}
	private native float getMapScale();

	/**
	 * The search getters default to -1.0f so that "no answer" differs from a real zero distance or
	 * time.
	 */
	public float pmpGetLastSearchTotalDistance() {
		Object object = runOnGlThread("getLastSearchTotalDistance");
		if(object != null) {
			return (Float) object;
		} else {
			return -1.0f;
		}
	}
	private native float getLastSearchTotalDistance();

	public float pmpGetLastSearchRemainDistanceInMeter() {
		Object object = runOnGlThread("getLastSearchRemainDistanceInMeter");
		if(object != null) {
			return (Float) object;
		} else {
			return -1.0f;
		}
	}
	private native float getLastSearchRemainDistanceInMeter();
	
	public float pmpGetLastSearchRemainTimeInSec() {
		Object object = runOnGlThread("getLastSearchRemainTimeInSec");
		if(object != null) {
			return (Float) object;
		} else {
			return -1.0f;
		}
	}
	private native float getLastSearchRemainTimeInSec();
	
	public float pmpGetLastSearchTotalTimeInSec() {
		Object object = runOnGlThread("getLastSearchTotalTimeInSec");
		if(object != null) {
			return (Float) object;
		} else {
			return -1.0f;
		}
	}
	private native float getLastSearchTotalTimeInSec();
	
	/**
	 * The JSON string is passed to the engine unparsed on the GL thread.
	 */
	public void pmpHandleSharingPath(final String jsonString){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				handleSharingPath(jsonString);
			}
		});
	}
	private native void handleSharingPath(String jsonString);
	
	/**
	 * These lookups are called directly by selectNslPOI and startNslJourney, not through the GL
	 * helpers.
	 */
	private native int getNextNearestPoiId();
	private native int getNextNslPoiId();
	private native void nativeSelectNslPOI(int poiId);
	private native void startNavigationToNslPoi(int poiId);

	public static native boolean hasIndoorLocation();
	
	/**
	 * The native setter is queued and may be dropped before init, but the value is still
	 * persisted, so applyNewConfig reapplies it later. It needs a bound activity for the key
	 * string.
	 */
	public void pmpSetDestinationThreshold(final float threshold) {
		runVoidOnGlThread(new Runnable() {
				
			@Override
			public void run() {
				setDestinationThreshold(threshold);
			}
		});
		this.preferences.edit()
				.putFloat(this.activity.getString(R.string.Preference_DestinationThreshold), threshold).commit();
	}
	private native void setDestinationThreshold(float adestinationThreshold);
	
	public void pmpClearSearhResult() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				clearSearhResult();
			}
		});
	}
	private native void clearSearhResult();
	
	public void pmpSetCurrentBestPathMode(final int newplan){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setCurrentBestPathMode(newplan);
			}
		});
	}
	private native void setCurrentBestPathMode(int newplan);
	
	public void pmpSetCurrentPathResult(final int index) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setCurrentPathResult(index);
			}
		});
	}
	private native void setCurrentPathResult(int index);
	
	/**
	 * Also used by onArrivedNslPOI after an NSL POI is reached.
	 */
	public void pmpExitAr() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				exitAr();
			}
		});
	}
	private native void exitAr();
	
	public void pmpShareCurrentLocation() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				shareCurrentLocation();
			}
		});
	}
	private native void shareCurrentLocation();
	
	public void pmpSharePOI(final String poiId){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				sharePOI(poiId);
			}
		});
	}
	private native void sharePOI(String poiId);
	
	/**
	 * The int poiId is autoboxed to Integer here and mapped back to int when the native overload
	 * is looked up; 0 is returned when the engine cannot answer.
	 */
	public int pmpGetPoiMapIdWithId(int poiId) {
		Object object = runOnGlThread("getPoiMapIdWithId", poiId);
		if(object != null) {
			return (Integer) object;
		} else {
			return 0;
		}
	}
	private native int getPoiMapIdWithId(int poiId);

	public float pmpGetPoiXWithId(int poiId) {
		Object object = runOnGlThread("getPoiXWithId", poiId);
		if(object != null) {
			return (Float) object;
		} else {
			return 0.0f;
		}
	}
	private native float getPoiXWithId(int poiId);
	
	public float pmpGetPoiYWithId(int poiId) {
		Object object = runOnGlThread("getPoiYWithId", poiId);
		if(object != null) {
			return (Float) object;
		} else {
			return 0.0f;
		}
	}
	private native float getPoiYWithId(int poiId);
	
	/**
	 * An empty string stands for "no answer", because a null result is replaced.
	 */
	public String pmpGetPoiNameWithId(int poiId) {
		Object object = runOnGlThread("getPoiNameWithId", poiId);
		if(object != null) {
			return (String) object;
		} else {
			return "";
		}
	}
	private native String getPoiNameWithId(int poiId);

	/**
	 * Same queue-then-persist order as pmpSetDestinationThreshold.
	 */
	public void pmpSetPassDestinataionThreshold(final float threshold) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setPassDestinataionThreshold(threshold);
			}
		});
		this.preferences.edit()
				.putFloat(this.activity.getString(R.string.Preference_PassDestinataionThreshold), threshold).commit();
	}
	private native void setPassDestinataionThreshold(float passDestinataionThreshold);
	
	/**
	 * Same pattern: queue the native setter, then always store the value.
	 */
	public void pmpSetRerouteThreshold(final float threshold) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setRerouteThreshold(threshold);
			}
		});
		this.preferences.edit().putFloat(this.activity.getString(R.string.Preference_RerouteThreshold), threshold)
				.commit();
	}
	private native void setRerouteThreshold(float rerouteThreshold);
	
	public void pmpSetMapMode(final int mode){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setMapMode(mode);
			}
		});
	}
	private native void setMapMode(int mode);
	
	public void pmpSetPreviewModeEnabled(final boolean enable){
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setPreviewModeEnabled(enable);
			}
		});
	}
	private native void setPreviewModeEnabled(boolean enable);
	
	public void pmpSetMemberId(final String memberId) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setMemberId(memberId);
			}
		});
	}
	private native void setMemberId(String memberId);
	
	public void pmpSetPreviewAndGoButtonEnable(final boolean enable) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setPreviewAndGoButtonEnable(enable);
			}
		});
	}
	private native void setPreviewAndGoButtonEnable(boolean enable);

	public void pmpSetShareLocationPin(final float x, final float y) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setShareLocationPin(x, y);
			}
		});
	}
	private native void setShareLocationPin(float x, float y);

	public void pmpSetCompassTopOffsetPx(final int topOffsetPx) {
		if (isInitFinish == false) return;
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setCompassTopOffsetPx(topOffsetPx);
			}
		});
	}
	private native void setCompassTopOffsetPx(int topOffsetPx);
	
	public void pmpSetCompassRightOffsetPx(final int rightOffsetPx) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setCompassRightOffsetPx(rightOffsetPx);
			}
		});
	}
	private native void setCompassRightOffsetPx(int rightOffsetPx);
	
	/**
	 * -1 means the engine could not answer.
	 */
	public int pmpGetLangId() {
		Object object = runOnGlThread("getLangId");
		if(object != null) {
			return (Integer) object;
		} else {
			return -1;
		}
	}
	private native int getLangId();
	
	/**
	 * The debug flag is stored even when the native call is dropped, and applyNewConfig reads it
	 * back.
	 */
	public void pmpSetEnableDebug(final boolean debugEnable) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setEnableDebug(debugEnable);
			}
		});
		this.preferences.edit().putBoolean(this.activity.getString(R.string.Preference_Debug), debugEnable).commit();
	}
	private native void setEnableDebug(boolean enable);
	
	private native void resetFlurryLogFrag();
	public void pmpResetFlurryLogFrag(){
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				resetFlurryLogFrag();
			}
		});
	}

	/**
	 * Blocks for the engine's result; null means the engine was not ready or the call failed, not
	 * that no path exists. The list is cast unchecked.
	 */
	public ArrayList<PathResult> pmpSearchPossiblePath(int startPOIId, int endPOIId, boolean isAllowStair){
		Object object = runOnGlThread("searchPossiblePath", startPOIId, endPOIId, isAllowStair);
		if(object != null) {
			return (ArrayList<PathResult>) object;
		} else {
			return null;
		}
	}
	private native ArrayList<PathResult> searchPossiblePath(int startPOIId, int endPOIId, boolean isAllowStair);

	/**
	 * Four arguments box to Integer, Integer, Boolean, Integer and resolve to the native (int,
	 * int, boolean, int).
	 */
	public ArrayList<PathResult> pmpSearchPossiblePathByPOI(int startPOIId, int endPOIId, boolean isAllowStair, int mode ){
		Object object = runOnGlThread("searchPathByPOI", startPOIId, endPOIId , isAllowStair, mode);
		if(object != null) {
			return (ArrayList<PathResult>) object;
		} else {
			return null;
		}
	}
	private native ArrayList<PathResult> searchPathByPOI(int startPOIId, int endPOIId, boolean isAllowStair, int mode );

	/**
	 * The float coordinates box to Float and resolve to float, so the lookup matches the native
	 * signature exactly.
	 */
	public ArrayList<PathResult> pmpSearchPossiblePathByXYFloorId(int startMapId, float startX, float startY, float startZ, boolean isAllowStair, int mode ){
		Object object = runOnGlThread("searchPathByXYFloorId", startMapId, startX, startY, startZ, isAllowStair, mode);
		if(object != null) {
			return (ArrayList<PathResult>) object;
		} else {
			return null;
		}
	}
	private native ArrayList<PathResult> searchPathByXYFloorId(int startMapId, float startX, float startY, float startZ, boolean isAllowStair, int mode );

	/**
	 * giftBoxId is a float here, matching the native signature, so its Float box resolves to float
	 * during lookup.
	 */
	public ArrayList<PathResult> pmpSearchPossiblePathToGiftboxByXYFloorId(int startMapId, float startX, float startY, float startZ, float giftBoxId, boolean isAllowStair, int mode ){
		Object object = runOnGlThread("searchPathToGiftboxByXYFloorId", startMapId, startX, startY, startZ, giftBoxId, isAllowStair, mode);
		if(object != null) {
			return (ArrayList<PathResult>) object;
		} else {
			return null;
		}
	}
	private native ArrayList<PathResult> searchPathToGiftboxByXYFloorId(int startMapId, float startX, float startY, float startZ, float giftBoxId, boolean isAllowStair, int mode );
	
	/**
	 * Map and coupon JSON are handed to separate native parsers on the GL thread.
	 */
	public void pmpNativeParseJson(final String jsonString){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				nativeParseJson(jsonString);
			}
		});
	}
	private native void nativeParseJson(String jsonString);
	
	public void pmpNativeParseCouponJson(final String jsonString){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				nativeParseCouponJson(jsonString);
			}
		});
	}
	private native void nativeParseCouponJson(String jsonString);
	
	/**
	 * Selects a POI (id -1: the dropped pin) at map position x, y on floor mapId, with the screen
	 * point centerX, centerY (in dp) as the centre of the selection.
	 */
	public void pmpForceSelectPOI(final float centerX, final float centerY, final int poiId, final float x, final float y, final int mapId) {
		runVoidOnGlThread(new Runnable() {

			@Override
			public void run() {
				forceSelectPOI(centerX, centerY, poiId, x, y, mapId);
			}
		});
	}
	private native void forceSelectPOI(float centerX, float centerY, int poiId, float x, float y, int mapId);

	/**
	 * Gift-box calls are all fire-and-forget on the GL thread and do nothing before init.
	 */
	public void pmpSetGiftBoxJsonString(final String jsonString){
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setGiftBoxJsonString(jsonString);
			}
		});
	}
	private native void setGiftBoxJsonString(String jsonString);
	
	public void pmpReloadAllGiftBox() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				reloadAllGiftBox();
			}
		});
	}
	private native void reloadAllGiftBox();

	public void pmpResetDrawGiftBox() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				resetDrawGiftBox();
			}
		});
	}
	private native void resetDrawGiftBox();
	
	public void pmpNavigateToGiftbox(final String giftboxId) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				navigateToGiftbox(giftboxId);
			}
		});
	}
	private native void navigateToGiftbox(String giftboxId);
	
	public void pmpUpdateNonPlayableGiftbox(final String giftboxId) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				updateNonPlayableGiftbox(giftboxId);
			}
		});
	}
	private native void updateNonPlayableGiftbox(String giftboxId);
	
 	/**
 	 * All seven values are captured final and passed unchanged to the native overview call.
 	 */
 	public void pmpShowOverViewMode(final float mapId, final float x, final float y, final float targetX, final float targetY, final float zoomLevelToShow, final boolean animated) {
 		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				showOverViewMode(mapId, x, y, targetX, targetY, zoomLevelToShow, animated);
			}
		});
	}
 	private native void showOverViewMode(final float mapId, final float x, final float y, final float targetX, final float targetY, final float zoomLevelToShow, final boolean animated);

	public void pmpShowOverViewModeWithGiftBox() {
	}

	public void pmpHideOverViewMode() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				hideOverViewMode();
			}
		});
	}
	private native void hideOverViewMode();

	public void pmpHideMapOverviewUi() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				hideMapOverviewUi();
			}
		});
	}
	private native void hideMapOverviewUi();
	
	public void pmpChangeAccuracyLevel(final int level) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				changeAccuracyLevel(level);
			}
		});
	}
	private native void changeAccuracyLevel(int level);
	
	public void pmpChangeMapByIndex(final int index){
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				changeMapByIndex(index);
			}
		});
	}
	private native void changeMapByIndex(int index);
	
	
	public void pmpSetLocateMeButtonContentInset(final float x, final float y) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setLocateMeButtonContentInset(x, y);
			}
		});
	}
	private native void setLocateMeButtonContentInset(float x, float y);
	
	public void pmpSetBottomPreviewMenuState(final int menuState) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setBottomPreviewMenuState(menuState);
			}
		});
	}
	private native void setBottomPreviewMenuState(int menuState);

	public void pmpResetBottomPreviewMenu() {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				resetBottomPreviewMenu();
			}
		});
	}
	private native void resetBottomPreviewMenu();

	/**
	 * Returns early before init, as the GL helper would also do.
	 */
	public void pmpSetFloorControlContentInset(final float left , final float top , final float right, final float bottom) {
		if (isInitFinish == false) return;
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setFloorControlContentInset(left, top, right, bottom);
			}
		});
	}
	private native void setFloorControlContentInset(float left, float top, float right, float bottom);

	public void pmpSetMapControlEnabled(final boolean value) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setMapControlEnabled(value);
			}
		});
	}
	private native void setMapControlEnabled(boolean value);
	
	public void pmpSetIsEnableOverViewMode(final boolean value) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setIsEnableOverViewMode(value);
			}
		});
	}
	private native void setIsEnableOverViewMode(boolean value);
	
	public void pmpSetDeviceSupportCompass(final boolean value) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				nativeSetDeviceSupportCompass(value);
			}
		});
	}
	private native void nativeSetDeviceSupportCompass(boolean value);
	
	/**
	 * The native returns a boolean, but the queued call discards it.
	 */
	public void pmpSetEnableCompassVersion(final boolean value) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				setEnableCompassVersion(value);
			}
		});
	}
	private native boolean setEnableCompassVersion(boolean value);
	
	/**
	 * Compass readings are queued one per call, so frequent updates each become a GL task.
	 */
	public void pmpOnCompassUpdate(final float value) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				onCompassUpdate(value);
			}
		});
	}
	private native void onCompassUpdate(float value);
	
	/**
	 * The native returns an int floor that is widened to float; -1.0f means no answer.
	 */
	public float pmpGetCurrentFloor() {
		Object object = runOnGlThread("getCurrentFloor");
		if(object != null) {
			return (Integer) object;
		} else {
			return -1.0f;
		}
	}
	private native int getCurrentFloor();
	
	/**
	 * The location's name must hold an integer level, since it is parsed with Integer.parseInt
	 * inside the GL task; x, y and z are read when the task runs, not when it is queued.
	 */
	public void pmpOnIndoorLocationUpdate(final int mapId, final PMPLocation pmpLocation) {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				onIndoorLocationUpdate(mapId, pmpLocation.getX(), pmpLocation.getY(), pmpLocation.getZ(), Integer.parseInt(pmpLocation.getName()));
			}
		});
	}
	private native void onIndoorLocationUpdate(int mapId, double x, double y, double z, int level);
	
	public void pmpOnExitIndoor() {
		this.runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				onExitIndoor();
			}
		});
	}
	private native void onExitIndoor();
	
	private native void setBeacons(List<PMPBeacon> beacons);

	/**
	 * The map mode is captured and passed to the native VI start on the GL thread.
	 */
	public void pmpStartVIMode(final int mapMode) {
		runVoidOnGlThread(new Runnable() {
			
			@Override
			public void run() {
				startVIMode(mapMode);
			}
		});
	}
	private native void startVIMode(int mapMode);
	
	/**
	 * An id of 0 or less asks the engine for a replacement: the nearest POI when findNearstPOI is
	 * set, otherwise the next NSL POI. The native lookups run on the calling thread.
	 */
	public void selectNslPOI(int nslPOIId, boolean findNearstPOI) {

		if (nslPOIId <= 0) {
			if (findNearstPOI) {
				nslPOIId = getNextNearestPoiId();
			} else {
				nslPOIId = getNextNslPoiId();
			}
		}

		onSelectedNslPOI(nslPOIId);
	}

	/**
	 * Polls every 100 ms until the GL surface view is shown, then resolves the POI id with the
	 * same rule as selectNslPOI and opens the overview on the map activity.
	 */
	public void startNslJourney(final int nslPOIId, final boolean findNearstPOI) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (activity == null || !(activity instanceof Cocos2dxActivity))
					return;
				GLSurfaceView surfaceView = activity.getGLSurfaceView();
				if (surfaceView.isShown()) {
					// If no current location is available once the view is shown, nothing happens
					// and no retry is scheduled.
					if (pmpIsCurrentLocationAvailable()) {
						
						int poiId = nslPOIId;
						if (poiId <= 0) {
							if (findNearstPOI) {
								poiId = getNextNearestPoiId();
							} else {
								poiId = getNextNslPoiId();
							}
						}
						
						getMapActivity().showOverViewModeWithNSLPOI(poiId);
					}
				} else {
					// Re-entering posts a fresh delayed check with the same arguments.
					startNslJourney(nslPOIId, findNearstPOI);
				}
			}
		}, 100);
	}

	/**
	 * Passes 0 straight to onSelectedNslPOI, bypassing selectNslPOI's replacement lookup, so the
	 * listener receives 0 itself.
	 */
	public void clickNslBanner() {
		onSelectedNslPOI(0);
	}

	// ========== Original Native (java call cocos2d-x) end ========= //
	
}
