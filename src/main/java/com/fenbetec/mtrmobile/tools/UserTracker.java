/*
 * Wraps the Flurry analytics SDK behind one shared instance, so the app can open and close an
 * analytics session and record named events with optional string parameters. initTracker builds
 * the SDK and starts a session, the track methods send events, and endTracker or releaseTracker
 * end the session. No Flurry call is made while AppConfig.ENABLE_FAM_MODE is true. The instance
 * flag enable further gates event logging but not session start or end, and the static APP_VER
 * caches the app's version name across init calls. The nested interfaces Action, Key and Value
 * hold the event names, parameter keys and parameter values that callers pass in.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.fenbetec.mtrmobile.AppManager.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class UserTracker {
	private static final String TAG = "UserTracker";
	/**
	 * Created eagerly when the class loads. With the private constructor this is the only
	 * instance, so the enable flag set through it is shared by every caller.
	 */
	private static final UserTracker instance = new UserTracker();

	/**
	 * Static cache of the package's versionName, filled by the first successful initTracker. It
	 * stays null if the lookup throws, so a later initTracker tries again.
	 */
	private static String APP_VER = null;

	/**
	 * Starts true. Turning it off stops the event methods from reaching Flurry, but initTracker,
	 * endTracker and releaseTracker ignore it, so sessions are still opened and closed.
	 */
	private boolean enable = true;

	/* Define specific event tag here */
	/**
	 * event name *
	 */
	private static final String APP_START = "AppStart";
	/**
	 * Sent by trackAppClose as the counterpart of APP_START from trackAppStart; the string
	 * "AppEnd" is what appears in the data.
	 */
	private static final String APP_CLOSE = "AppEnd";

	/**
	 * Private, so the object held by the static instance field is the only way in.
	 */
	private UserTracker(){
	}

	/**
	 * Returns the same object on every call; no lazy creation or locking is needed because the
	 * field is set at class load.
	 */
	public static UserTracker getInstance() {return instance;}

	/**
	 * Sets up Flurry and begins a session, then tags it with the app version. With FAM mode on,
	 * the call returns without touching Flurry or APP_VER.
	 */
	public void initTracker(Context context){
		if (!AppConfig.ENABLE_FAM_MODE) {
			// Builds the SDK with the configured API key before any other Flurry setting or
			// session call is made.
			new FlurryAgent.Builder().build(context, AppConfig.FLURRY_API_KEY);
			// Location is not attached to the analytics data.
			FlurryAgent.setReportLocation(false);
			FlurryAgent.setLogEnabled(true);
			// The value 2 equals android.util.Log.VERBOSE.
			FlurryAgent.setLogLevel(2);
			// The session is started before the version is looked up, so a failed lookup still
			// leaves a running session.
			FlurryAgent.onStartSession(context);

			// Only the first successful call reads the package manager; later calls reuse the
			// cached name.
			if (APP_VER == null) {
				try {
					APP_VER = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					// On failure the name stays null and the version step below is skipped; the
					// next initTracker call retries the lookup.
					Log.e(TAG, TAG, e);
				}
			}
			// Skips setVersionName when no name could be found instead of passing null.
			if (APP_VER != null) {
				FlurryAgent.setVersionName(APP_VER);
			}
		}
	}

	/**
	 * Ends the Flurry session for the given Context. It ignores enable, so it runs even when event
	 * logging is off. releaseTracker does the same work.
	 */
	public void endTracker(Context context) {
		if (!AppConfig.ENABLE_FAM_MODE) {
			FlurryAgent.onEndSession(context);
		}
	}

	/**
	 * Logs the fixed event "AppStart" with no parameters, only when enable is true and FAM mode is
	 * off.
	 */
	public void trackAppStart(){
		if(enable && !AppConfig.ENABLE_FAM_MODE){
			FlurryAgent.logEvent(APP_START);
		}
	}

	/**
	 * The screen name is appended to a fixed prefix: trackViewLoaded("Settings") logs "View:
	 * Settings", and a null name gives "View: null" through string concatenation.
	 */
	public void trackViewLoaded(String activtyName){
		if(enable && !AppConfig.ENABLE_FAM_MODE){
			FlurryAgent.logEvent("View: " + activtyName);
		}
	}

	/**
	 * Central logging path: track, logEvent and trackRegistered all end here. It sends the event
	 * with params when given, or the bare event name when params is null.
	 */
	public void trackUserAction(String action, Map<String, String> params){
		if(!AppConfig.ENABLE_FAM_MODE) {
			// These debug lines are written whenever FAM mode is off, even with enable false, so
			// the log also shows calls that were not sent.
			Log.d(TAG, "action=" + action + ", params=" + params);
			if (enable) {
				Log.d(TAG, "trackUserAction() : enable? " + enable);
				// Null params picks the name-only overload; an empty map still takes the parameter
				// overload.
				if (params != null) {
					FlurryAgent.logEvent(action, params);
					Log.i(TAG, "trackUserAction() : params != null");
				} else {
					FlurryAgent.logEvent(action);
					Log.i(TAG, "trackUserAction() : params == null");
				}
			}
			Log.d(TAG, "trackUserAction() : finish");
		}
	}

	/** As trackUserAction, for parameters kept in a map of any key and value type (sent as their strings). */
	public void track(String action, Map<?, ?> params) {
		// Null params stays null, so trackUserAction sends the bare event name.
		Map<String, String> values = null;
		if (params != null) {
			values = new HashMap<String, String>();
			for (Map.Entry<?, ?> entry : params.entrySet()) {
				// Keys and values are converted with String.valueOf, so null becomes "null" and
				// the number 3 becomes "3". Two keys with the same string form land on one entry,
				// and the one met later in the map's iteration wins.
				values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		// The enable and FAM checks happen there, so this copy is built even when nothing ends up
		// being sent.
		trackUserAction(action, values);
	}

	/**
	 * Track user search action
	 * @param view : screen the search is made from.
	 * @param target : search target, appended to the event name.
	 * @param params : Other info that attached.
	 */
	public void logEvent(String action, Map<String, String> params){
		// Same as calling trackUserAction directly: no prefix or extra parameter is added, and the
		// same enable and FAM checks apply.
		trackUserAction(action, params);
	}

	/**
	 * Records how the user got in (e.g. "open_app", "login") as the event "Registered: " + method.
	 */
	public void trackRegistered(String method){
		// Example: trackRegistered("login") sends the event "Registered: login" with no
		// parameters, subject to the same enable and FAM checks.
		trackUserAction("Registered: " + method, null);
	}

	/**
	 * Sends "Search: " + target with a parameter map built fresh on each call, so the caller's
	 * params map is not changed.
	 */
	public void trackSearchAction(String view, String target, Map<String, String> params){
		if (enable && !AppConfig.ENABLE_FAM_MODE) {
			// A HashMap accepts a null key, so a null view still produces an entry.
			Map<String, String> keySet = new HashMap<>();
			// The view name is used as the key and the constant "withScreen" as its value.
			// Example: view "Bus Info", target "Route No." and params {by=Zone} send "Search:
			// Route No." with {Bus Info=withScreen, by=Zone}.
			keySet.put(view, "withScreen");
			if (params != null) {
				// Caller params are added after the view entry, so a param whose key equals view
				// replaces "withScreen".
				keySet.putAll(params);
			}
			// Always sent through the parameter overload, even when the map holds only the view
			// entry.
			FlurryAgent.logEvent("Search: " + target, keySet);
		}
	}

	/**
	 * Logs "AppEnd" as an ordinary event. It does not end the session; endTracker or
	 * releaseTracker do that.
	 */
	public void trackAppClose(){
		if(enable && !AppConfig.ENABLE_FAM_MODE){
			FlurryAgent.logEvent(APP_CLOSE);
		}
	}

	/**
	 * Does exactly what endTracker does. Calling both calls onEndSession twice with the same
	 * Context.
	 */
	public void releaseTracker(Context context){
		if (!AppConfig.ENABLE_FAM_MODE) {
			FlurryAgent.onEndSession(context);
		}
	}

	/**
	 * Reports only the event flag; FAM mode can still block logging while this returns true.
	 */
	public boolean isEnable() {
		return enable;
	}

	/**
	 * Takes effect on the next event call. A session already started is left running.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * Event names passed as the action argument, for example trackUserAction(Action.EVENT_SHARE,
	 * params). The string, not the constant name, is what is sent, and many names use " > " to
	 * show a screen path.
	 */
	public interface Action {
		String EVENT_CLICK_BANNER = "Banner";
		String EVENT_CLICK_GPS = "GPS";
		String EVENT_CLICK_I_BUTTON = "i Info Button";
		String EVENT_SHARE = "Share";

		/** Home page */
		String EVENT_VIEW_HOME_JP = "Train Trip Planner";
		String EVENT_VIEW_HOME_LIGHT_RAIL_PLANNER = "Light Rail Planner";
		String EVENT_VIEW_HOME_TICKET_PURCHASE = "Ticket Purchase";
		String EVENT_VIEW_HOME_TICKETS_SUGGESTION = "Tickets Suggestion";
		String EVENT_VIEW_HOME_TOURIST_INFO = "Tourist Info";
		String EVENT_VIEW_HOME_WHATS_HOT = "What's Hot";
		String EVENT_VIEW_HOME_TRAFFIC_NEWS = "Traffic News";
		String EVENT_VIEW_HOME_CONTACT = "Contact Info";
		String EVENT_VIEW_HOME_BUS_INFO = "Bus Info";
		String EVENT_VIEW_HOME_AE = "Airport Express";
		String EVENT_VIEW_HOME_MTR_CLUB_JOIN_US = "Main > MTR Club Join Us";
		String EVENT_VIEW_HOME_MTR_CLUB_LOGIN = "Main > MTR Club Login";

		/** MTR lines and Light rail routes */
		String EVENT_VIEW_MTR_LINES = "MTR Lines";
		String EVENT_VIEW_LR_LINES = "LR Route";

		/** Ticket Purchase and purchased tickets */
		String EVENT_VIEW_TICKET_PURCHASE = "Ticket Purchase";
		String EVENT_VIEW_PURCHASED_TICKETS = "Purchased Tickets";
		String EVENT_ADD_BOOKMARK = "Add Bookmark";
		String EVENT_CLICK_SELECT_ALL = "Select All";
		String EVENT_CLICK_DELETE_TICKETS = "Delete Tickets";
		String EVENT_CLICK_BUY_TICKETS_ONLINE = "Buy Tickets";
		String EVENT_CLICK_MOVE_TICKETS = "Move Tickets";
		String EVENT_CLICK_NEW_TICKET_FOLDER = "New Ticket Folder";
		String EVENT_CLICK_EDIT_TICKET_FOLDER = "Edit Ticket Folder";
		String EVENT_CLICK_DELETE_TICKET_FOLDER = "Delete Ticket Folder";
		String EVENT_CLICK_RENAME_TICKET_FOLDER = "Rename Ticket Folder";
		String EVENT_CLICK_RETRIEVE_PURCHASED_TICKETS = "Retrieve Purchased Tickets";

		/** Malls, Shops and Exit Info */
		String EVENT_VIEW_SHOPS_AND_MALLS = "MTR Shops & Malls";
		String EVENT_VIEW_MTR_MALLS_DETAIL = "MTR Malls > Mall Detail";
		String EVENT_CLICK_MTR_MALLS = "MTR Malls";
		String EVENT_CLICK_MTR_MALLS_CALL = "Mall Detail > Call";
		String EVENT_CLICK_MTR_MALLS_DIRECTORY = "Mall Detail > Directory";
		String EVENT_CLICK_MTR_MALLS_PROMOTION_EVENTS = "Mall Detail > Promotion & Events";
		String EVENT_VIEW_MTR_SHOPS_DETAIL = "MTR Shops > Shop Detail";
		String EVENT_SEARCH_MTR_SHOPS = "MTR Shops > Search";
		String EVENT_CLICK_MTR_SHOPS = "MTR Shops";
		String EVENT_CLICK_MTR_SHOPS_DETAIL_MAP = "Shop Detail > Map";
		String EVENT_SORT_MTR_SHOPS = "MTR Shops > Sort";
		String EVENT_CLICK_MTR_SHOPS_SHOP_TYPE = "MTR Shops > Shop Type";
		String EVENT_SORT_MTR_SHOPS_SHOP_TYPE = "MTR Shops > Shop Type > Sort";
		String EVENT_CLICK_MTR_SHOPS_STATION = "MTR Shops > Station";
		String EVENT_SORT_MTR_SHOPS_STATION = "MTR Shops > Station > Sort";
		String EVENT_VIEW_EXIT_INFO = "Exit Info";
		String EVENT_VIEW_EXIT_DETAIL = "Exit Info > Station > Exit Detail";
		String EVENT_SEARCH_HOME_EXIT = "Exit Info > Search Exit Info";
		String EVENT_SEARCH_EXIT_STATION = "Exit Info > Station > Search Exit Info";
		String EVENT_SORT_HOME_EXIT = "Exit Info > Sort";
		String EVENT_SORT_EXIT_STATION ="Exit Info > Station > Sort";
		String EVENT_CLICK_EXIT_DETAIL_SET_TO = "Exit Info > Station > Exit Detail > Set To";
		String EVENT_CLICK_EXIT_DETAIL_SET_FROM = "Exit Info > Station > Exit Detail > Set From";
		String EVENT_CLICK_EXIT_DETAIL_MAP = "Exit Info > Station > Exit Detail > Map";

		/** Bus Info */
		String EVENT_SEARCH_BUS_INFO = "Bus Info > Search";
		String EVENT_CLICK_ROUTE_NO = "Bus Info > Route No.";
		String EVENT_CLICK_BUS_STOP = "Bus Info > Bus Stop";
		String EVENT_CLICK_BUS_STOP_LINE = "Bus Info > Bus Stop > Line";
		String EVENT_VIEW_BUS_BUS_DETAIL = "Bus Info > Bus Detail";
		String EVENT_VIEW_BUS_NOTICE_REMARKS = "Bus Detail > Notice and Remarks";
		String EVENT_VIEW_BUS_FARE = "Bus Detail > Bus Fare";
		String EVENT_VIEW_BUS_FARE_TNC = "Bus Detail > Bus Fare T&C";
		String EVENT_VIEW_BUS_SERVICE_TIME = "Bus Detail > Bus Service Time";

		String EVENT_CLICK_PUSH_MESSAGE = "Push Message";

		/** Contact Information */
		String EVENT_CLICK_CONTACT_INFO_GENERAL = "Contact Info > General";
		String EVENT_CLICK_CONTACT_INFO_STATION_CONTACT = "Contact Info > Station Contact";
		String EVENT_CLICK_CONTACT_INFO_WEBSITE = "Contact Info > Website";
		String EVENT_SEARCH_CONTACT_INFO_STATION_CONTACT = "Contact Info > Station Contact > Search";
		String EVENT_SORT_CONTACT_INFO_STATION_CONTACT = "Contact Info > Station Contact > Sort";
		String EVENT_CLICK_CONTACT_INFO_MAP = "Contact Info > HQ map";
		String EVENT_CLICK_CONTACT_INFO_STATION_CONTACT_CALL = "Contact Info > Station Contact > Call";

		/** Train Trip Planner */
		String EVENT_CLICK_JP_SET_FROM = "Train Trip Planner > Set From";
		String EVENT_CLICK_JP_SET_TO = "Train Trip Planner > Set To";
		String EVENT_CLICK_JP_SWAP = "Train Trip Planner > Swap button";
		String EVENT_CLICK_JP_STATION_MAP = "Train Trip Planner > Station Map";
		String EVENT_SEARCH_JP = "Train Trip Planner > Search";
		String EVENT_CLICK_JP_FROM_TO_SEARCH = "Train Trip Planner > Suggested Route";
		String EVENT_VIEW_FARE = "Train Trip Planner / LR Planner > Fare";
		String EVENT_VIEW_FARE_TNC = "Train Trip Planner / LR Planner > Fare T&C";
		String EVENT_VIEW_FIRST_LAST_TRAIN = "Train Trip Planner / LR Planner > First/Last Train";
		String EVENT_VIEW_BOARDING_DETAL = "Boarding Suggestion > Detail";
		String EVENT_VIEW_BOARDING_SUGGESTION = "Train Trip Planner > Boarding Suggestion";
		String EVENT_CLICK_JP_SORT = "Train Trip Planner > Sort";
		String EVENT_CLICK_JP_RESET = "Train Trip Planner > Reset";
		String EVENT_CLICK_JP_SERVICE_HOURS = "Train Trip Planner > Service Hours";

		/** Attractions */
		String EVENT_VIEW_ATTRACTIONS_SORT = "Attractions > Sort";
		String EVENT_VIEW_ATTRACTIONS_MAP = "Attractions > Map";
		String EVENT_VIEW_ATTRACTIONS_DETAIL_BOOKMARK = "Attraction Detail > Bookmark";
		String EVENT_VIEW_ATTRACTIONS_DETAIL_ADDRESS = "Attraction Detail > Address";
		String EVENT_VIEW_ATTRACTIONS_DETAIL_PLAN_YOUR_JOURNEY = "Attraction Detail > Plan Your Journey";
		String EVENT_VIEW_ATTRACTIONS_DETAIL_PROBLEM = "Attraction Detail > Report app related problem";

		/** MTR Club Home Page */
		String EVENT_VIEW_MTR_CLUB_HOME = "MTR Club Home";
		String EVENT_VIEW_MTR_CLUB_LOGIN = "MTR Club Home > MTR Club Login";
		String EVENT_VIEW_MTR_CLUB_JOIN_US = "MTR Club Home > MTR Club Join Us";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE = "MTR Club Home > More";
		String EVENT_VIEW_MTR_CLUB_HOME_PROMOTION = "MTR Club Home > Promotion";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PERSONAL_INFO = "MTR Club Home - More > Personal Information Collection Statement";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_RULES = "MTR Club Home - More > MTR Club Rules";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_HOTLINE = "MTR Club Home - More > MTR Club Hotline";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_OCTOPUS = "MTR Club Home - More > How to Update Octopus Info";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE = "MTR Club Home - More > Edit Personal Profile";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_FAQ = "MTR Club Home - More > FAQs";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_LOGOUT = "MTR Club Home - More > Logout";
		String EVENT_VIEW_MTR_CLUB_HOME_PROMOTION_DETAIL = "MTR Club - Promotion Detail > Action";

		String EVENT_VIEW_MTR_CLUB_HOME_CONFIRM_TC = "MTR Club Home > Confirm T and C";
		String EVENT_VIEW_MTR_CLUB_HOME_CANCEL_TC = "MTR Club Home > Cancel T and C";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_HOME = "MTR Club Home > Home";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_PRIVILEGES = "MTR Club Home > Privileges";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_BONUS_POINTS = "MTR Club Home > Bonus Points";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_MY_OPINION = "MTR Club Home > My Opinion";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_MY_EVENT = "MTR Club Home > My Event";
		String EVENT_VIEW_MTR_CLUB_HOME_BOTTOM_PRIVILEGES_SEE_ALL = "MTR Club Home - Privileges > See all";
		String EVENT_VIEW_BARRIER_FREE = "Barrier-Free";
		String EVENT_VIEW_BARRIER_FREE_SPECIAL_NOTICE = "Barrier-free > Special Notice";
		String EVENT_VIEW_BARRIER_FREE_DETAIL = "Barrier-free > Barrier- free Detail";
		String EVENT_CLICK_BARRIER_FREE_FACILITY_TYPE = "Barrier-free > Facility Type";
		String EVENT_SORT_BARRIER_FREE = "Barrier-free > Sort";
		String EVENT_CLICK_BARRIER_FREE_STATION = "Barrier-free > Station";
		String EVENT_CLICK_BARRIER_FREE_DETAIL_SPECIAL_NOTICE = "Barrier-free Detail > Special Notice";
		String EVENT_CLICK_BARRIER_FREE_DETAIL_MAP = "Barrier-free Detail > Map";

		String EVENT_VIEW_MTR_CLUB_LOGIN_SWITCH_ACCOUNT = "MTR Club Login > Switch Account";
		String EVENT_VIEW_MTR_CLUB_LOGIN_CONFIRM_TC = "MTR Club Login > Confirm T and C";
		String EVENT_VIEW_MTR_CLUB_LOGIN_CANCEL_TC = "MTR Club Login > Cancel T and C";
		String EVENT_VIEW_MTR_CLUB_LOGIN_FORGET_PASSWORD = "MTR Club Login > Forget Password";
		String EVENT_VIEW_MTR_CLUB_LOGIN_FORGET_PASSWORD_CONFIRM = "MTR Club Login - Forget Password > Confirm";
		String EVENT_VIEW_MTR_CLUB_LOGIN_RESULT = "MTR Club Login Result";

		/** MTR Club Account Registration */
		String EVENT_VIEW_MTR_CLUB_REG_CLUB_MEMEBR_SERVICE_POINT = "MTR Club Registration > Club Member Service Point";
		String EVENT_CLUB_MEMEBR_SERVICE_POINT_SORT = "MTR Club - Club Member Service Point > Sort";
		String EVENT_VIEW_MTR_CLUB_REG_CONFIRM_STEP1 = "MTR Club Registration > Confirm Step 1";
		String EVENT_VIEW_MTR_CLUB_REG_CONFIRM_STEP2 = "MTR Club Registration > Confirm Step 2";
		String EVENT_VIEW_MTR_CLUB_REG_CONFIRM_STEP3 = "MTR Club Registration > Confirm Step 3";

		String EVENT_VIEW_MTR_CLUB_LOGIN_WITH_TOUCH_ID = "MTR Club Login > Login with Touch ID";
		String EVENT_VIEW_MTR_CLUB_LOGIN_TOUCH_ID_CANCEL = "MTR Club Login > Cancel Touch ID";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE_SUBMIT = "MTR Club - Edit Personal Profile > Submit";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE_PASSWORD_OK = "MTR Club - Edit Personal Profile > Enter password - OK";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE_PASSWORD_CANCEL = "MTR Club - Edit Personal Profile > Enter password - Cancel";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE_CANCEL_TOUCH_ID = "MTR Club - Edit Personal Profile > Cancel Touch ID";
		String EVENT_VIEW_MTR_CLUB_HOME_MORE_PROFILE_OK = "MTR Club - Edit Personal Profile > OK";

		String EVENT_VIEW_AE_TICKET_PURCHASE = "Airport Express > Ticket Purchase";
		String EVENT_VIEW_AE_FREE_AES = "Airport Express > Free Shuttle Bus Service";
		String EVENT_VIEW_AE_TICKET_TYPE = "Airport Express > Ticket types and fares";
		String EVENT_VIEW_AE_OTHER_SERVICES = "Airport Express > Other services";
		String EVENT_VIEW_FREE_AES_HOTEL = "Free Airport Express Shuttle > Hotel / Railway Interchange";
		String EVENT_VIEW_FREE_AES_CLICK_HOTEL = "Free Airport Express Shuttle > By Hotel / Railway Interchange";
		String EVENT_VIEW_FREE_AES_DISTRICTS = "Free Airport Express Shuttle > Districts served";
		String EVENT_VIEW_FREE_AES_CLICK_DISTRICTS = "Free Airport Express Shuttle > By Districts served";
		String EVENT_VIEW_FREE_AES_CLICK_SEARCH = "Free Airport Express Shuttle > Search";
		String EVENT_VIEW_FREE_AES_AES_DETAIL_SEARCH = "Free Airport Express Shuttle > AES Detail - By Search";
		/**
		 * The trailing space is part of the event name sent, as it is for
		 * EVENT_VIEW_AES_DETAIL_LAST_UPDATE. Trimming it would record a different event.
		 */
		String EVENT_VIEW_FREE_AES_NEARBY_SHUTTLE_STATION = "Free Airport Express Shuttle > Nearby Shuttle Station Info ";
		String EVENT_VIEW_FREE_AES_AES_DETAIL_HOTEL = "Free Airport Express Shuttle > AES Detail - By Hotel / Railway Interchange";
		String EVENT_VIEW_FREE_AES_AES_DETAIL_DISTRICTS = "Free Airport Express Shuttle > AES Detail - By Districts served";
		String EVENT_VIEW_AES_DETAIL_MAP = "Free Airport Express Shuttle > Route Details > Map";
		String EVENT_VIEW_AES_DETAIL_GPS = "Free Airport Express Shuttle > Route Details > GPS";
		String EVENT_VIEW_AES_DETAIL_REAL_TIME = "Free Airport Express Shuttle > Route Details > Real Time";
		String EVENT_VIEW_AES_DETAIL_LAST_UPDATE = "Free Airport Express Shuttle > Route Details > Last Update ";
		String EVENT_VIEW_AES_DETAIL_ERROR_MSG = "Free Airport Express Shuttle > Route Details > Error msg";

		String EVENT_VIEW_TOURIST_INFO_ABOUT_HK = "Tourist Info > About Hong Kong";
		String EVENT_VIEW_TOURIST_INFO_TICKETS = "Tourist Info > Tickets";
		String EVENT_VIEW_TOURIST_INFO_TAKING_MTR = "Tourist Info > Taking MTR";
		String EVENT_VIEW_TOURIST_INFO_TRAIN_TRIP_PLANNER = "Tourist Info > Train Trip Planner";
		String EVENT_VIEW_TOURIST_INFO_ATTRACTIONS = "Tourist Info > Attractions";
		String EVENT_VIEW_ATTRACTIONS_ATTRACTION_DETAIL_SEARCH = "Attractions > Attraction Detail - By Search";
		String EVENT_VIEW_ATTRACTIONS_ATTRACTION_DETAIL = "Attractions > Attraction Detail";

		String EVENT_VIEW_SETTINGS = "Settings";
		String EVENT_CLICK_SETTINGS_LANGUAGE = "Settings > Language";
		String EVENT_CLICK_SETTINGS_T_AND_C = "Settings > Terms of Use";
		String EVENT_CLICK_SETTINGS_PICS = "Settings > Personal Informal Collection Statement";
		String EVENT_CLICK_SETTINGS_DATA_UPDATE = "Settings > Data update";
		String EVENT_CLICK_SETTINGS_NOTIFICATION = "Settings > Notification";
		String EVENT_CLICK_SETTINGS_TUTORIAL = "Settings > In-app tutorial";

		String EVENT_VIEW_SETTINGS_NOTIFICATION = "Settings > MTR Club Notification";
		String EVENT_VIEW_SETTINGS_TOUCH_ID = "Settings > Touch ID";

		String EVENT_VIEW_STATION_FACILITIES = "Station Facilities";
		String EVENT_VIEW_STATION_FACILITIES_DETAIL = "Station Facilities > Station Facilities Detail";
		String EVENT_CLICK_STATION_FACILITIES_FACILITY_TYPE = "Station Facilities > Facility Type";
		String EVENT_SORT_STATION_FACILITIES = "Station Facilities > Station > Sort";
		String EVENT_CLICK_STATION_FACILITIES_STATION = "Station Facilities > Station";

		String EVENT_CLICK_SHOPS_NEWLY_OPEN = "Shops Newly Open";
		String EVENT_SORT_SHOPS_NEWLY_OPEN = "Shops Newly Open > Sort";

		String EVENT_VIEW_SYSTEM_MAP = "System Map";
		String EVENT_VIEW_MAP = "View Map";
		String EVENT_CLICK_WALKING_PATH = "Walking Path";

		String EVENT_VIEW_BOARDING_DETAL_MODE = "Boarding Suggestion Detail";
		String EVENT_VIEW_LR_PLANNER_DETAILS = "Light Rail Planner > Search > Details";
		String EVENT_SEARCH_LR_PLANNER = "Light Rail Planner > Search";
		String EVENT_CLICK_LR_PLANNER_SET_FROM = "Light Rail Planner > Set From";
		String EVENT_CLICK_LR_PLANNER_SET_TO = "Light Rail Planner > Set To";
		String EVENT_CLICK_LR_PLANNER_SWAP = "Light Rail Planner > Swap button";
		String EVENT_CLICK_LR_PLANNER_RESET = "Light Rail Planner > Reset";
		String EVENT_CLICK_LR_PLANNER_LIGHT_RAIL_STOP = "Light Rail Planner > Light Rail Stop";
		String EVENT_CLICK_LR_PLANNER_LIGHT_RAIL_STOP_SORT = "Light Rail Planner > Light Rail Stop > Sort";
		String EVENT_CLICK_LR_PLANNER_MTR_STATION = "Light Rail Planner > MTR Station";
		String EVENT_CLICK_LR_PLANNER_MTR_STATION_SORT = "Light Rail Planner > MTR Station > Sort";
		String EVENT_CLICK_LR_PLANNER_FROM_TO_SEARCH = "Light Rail Planner > From To Search Page";

		String EVENT_CLICK_REPORT_BUTTON = "Report Button";
		String EVENT_VIEW_APP_CALL_APP = "App call App";

		String EVENT_VIEW_CHAT_BOT = "Chatbot > Enter";
		String EVENT_VIEW_CHAT_BOT_INTERNAL_BROWSER = "Chatbot > Open Internal Browser";
		String EVENT_VIEW_CHAT_BOT_EXTERNAL_BROWSER = "Chatbot > Open External Browser";

	}

	/**
	 * Parameter keys for the params map of trackUserAction, track or trackSearchAction. Each is
	 * sent exactly as written, including case and spaces.
	 */
	public interface Key {
		/** event action */
		String KEY_ACTION = "Action";

		String KEY_PUSH_MSG_ID = "push_msg_id";
		String KEY_FROM_TO = "from_to";
		String KEY_RESULT = "result";

		String KEY_ID = "id";
		String KEY_STATION_ID = "station_id";
		String KEY_BY = "by";
		String KEY_VIA = "via";
		String KEY_AD_ID = "ad_id";
		String KEY_MALL_NAME = "mall_name";
		String KEY_SHOP_NAME = "shop_name";
		String KEY_URL = "url";
		String KEY_IS_SIGNAGE = "is_signage";

		String KEY_SET_FROM = "set_from";
		String KEY_SET_TO = "set_to";
		String KEY_FROM_ID = "from_id";
		String KEY_TO_ID = "to_id";
		/**
		 * This key holds a space and capitals, unlike most keys here, and it must be matched
		 * exactly.
		 */
		String KEY_PROMOTION_ID = "promotion ID";
		String KEY_LOGIN = "login";

		String KEY_PHONE_NO = "phone_no";

		String KEY_DISTRICT = "district";
		String KEY_FROM = "from";
		String KEY_TO = "to";
		String KEY_CATEGORY = "category";
		String KEY_STOP = "stop";
		String KEY_BUS_NO = "bus_no";
		String KEY_POI_ID = "POI_id";
		String KEY_ATTRACTION = "attraction";
		String KEY_TYPE = "type";
		String KEY_APP_NAME = "app_name";
	}

	/**
	 * Parameter values grouped by the prefixes VIA_, BY_ and TYPE_. Nothing here binds a value to
	 * a key; the caller chooses the pair when building the params map.
	 */
	public interface Value {
		String VIA_QUICKEST = "Quickest";
		String VIA_POI_DETAIL = "POI Detail";
		String VIA_EXIT_DETAIL = "Exit detail";
		String VIA_BARRIER_FREE_DETAIL = "Barrier-free detail";

		String VIA_MAIN = "Main";
		String VIA_LR_PLANNER = "LR Planner";
		String VIA_LR_LIST = "LR List";
		String VIA_LR_RESULT = "LR Result";
		String VIA_JP_HOME = "JP Home";
		String VIA_JP_RESULT = "JP Result";
		String VIA_JP_RESULT_STATION_DETAIL = "JP Result > Station Detail";

		String VIA_HOME = "Home";

		String BY_ALPHABETICALLY = "Alphabetically";
		String BY_BUS_STOP = "Bus Stop";
		String BY_ZONE = "Zone";
		String BY_NEAREST_ATTRACTION = "Nearest attraction";

		/**
		 * Same string "Station" as VIA_STATION, so the value alone cannot tell the two apart.
		 */
		String BY_STATION = "Station";
		String BY_EXIT = "Exit";
		String BY_LINE = "Line";
		String VIA_AE = "AE";
		String VIA_HR = "HR";
		String VIA_LR = "LR";
		String VIA_JP = "JP";

		String BY_CATEGORIES = "Categories";

		String VIA_STATION_INFO = "Station Info";

		String VIA_EMAIL = "Email";
		String VIA_FB = "Facebook";

		String VIA_ENGLISH = "English";
		String VIA_CHINESE = "Chinese";

		String VIA_TRIP_PLANNER = "Trip Planner";
		String VIA_BOARDING_SUGGESTION = "Boarding Suggestion";
		String VIA_FIRST_LAST_TRAIN = "First Last Train";
		String VIA_FROM = "From";
		String VIA_TO = "To";

		String VIA_CONTACT_INFO = "Contact Info";
		String VIA_TOURIST_BANNER = "Tourist Banner";
		String VIA_TOURIST_INFO = "Tourist Info";
		String VIA_TICKET_PURCHASE = "Ticket Purchase";
		String VIA_TRAIN_TRIP_PLANNER = "Train Trip Planner";

		String VIA_STATION = "Station";
		String VIA_EXIT = "By Exit";
		String VIA_LANKMARK = "By Lankmark";
		String VIA_LIFT = "By Lift";
		String VIA_TOURIST_PRODUCTS = "Tourist Products";
		String VIA_ATTRACTION = "Attraction";
		String VIA_STATION_FACILITIES = "Station Facilities";

		String VIA_UPDATE_ALL = "Update all";
		String VIA_BARRIER_FREE = "Barrier-free";

		String VIA_EXIT_INFO = "Exit Info";
		String VIA_SEARCH = "By Search";

		String VIA_EXIT_STATION = "Exit > Station";

		String VIA_MTR_MALL = "MTR Malls";
		String VIA_MTR_SHOPS = "MTR Shops";
		String VIA_SHOP_TYPE = "shop type";
		String VIA_FACILITY_TYPE = "facility type";

		String VIA_LANDMAEKS = "Landmarks";

		String VIA_LR_HOME = "LR Home";
		String VIA_LR_LIST_MAP = "LR List > Map";
		String VIA_LR_RESULT_FUNCTION_BAR = "LR Result > Function Bar";
		String VIA_LR_RESULT_STATION_DETAIL = "LR Result > Station Detail";
		String VIA_JP_LIST_MAP = "JP List > Map";
		String VIA_JP_RESULT_FUNCTION_BAR = "JP Result > Function Bar";
		String VIA_JP_MORE = "JP More";
		String VIA_JP_POI_DETAIL = "JP POI detail";
		String VIA_MALL_DETAILL = "Mall detail";
		String VIA_PRIVILEGES = "Privileges";
		String VIA_YOUR_EXCLUSIVE_PRIVILEGES = "Your Exclusive Privileges";
		String VIA_BONUS_POINTS_SCHEME = "Bonus Points Scheme";
		String VIA_SHOPPING_PRIVILEGE = "Shopping Privilege";
		String VIA_TOP_BANNER_BEFORE = "Top Banner (before login)";
		String VIA_TOP_BANNER_AFTER = "Top Banner (after login)";
		String VIA_EXCLUSIVE_BENEFITS = "Exclusive Benefits";
		String VIA_MTR_CLUB_HOME = "MTR Club Home";

		String VIA_AIRPORT_EXPRESS = "Airport Express";
		String VIA_BUS_INFO = "Bus Info";
		String VIA_ENEWS = "eNews";

		/** Push message types */
		String TYPE_MARKETING_PUSH = "Marketing Push";
		String TYPE_MTR_CLUB_PUSH = "MTR Club Push";
		/**
		 * Sends "Traffic News", the same text as Action.EVENT_VIEW_HOME_TRAFFIC_NEWS, though one
		 * is a parameter value and the other an event name.
		 */
		String TYPE_TRAFFIC_NEW = "Traffic News";
	}
}
