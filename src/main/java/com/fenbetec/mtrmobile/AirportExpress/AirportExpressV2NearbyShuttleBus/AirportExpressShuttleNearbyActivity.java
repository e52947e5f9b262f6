/*
 * Shows a shuttle information screen with several parts: a local HTML page in a WebView, two
 * buttons that open the shuttle list screen on a district or hotel tab, an ad banner sized from
 * the screen width, and a panel for the shuttle stop nearest the device. Once location permission
 * is granted and a location arrives, onGetLocationSuccess picks a stop within 0.5 km, fills in its
 * route, stop and destination, and calls callGetBusStopsDetailAPI. The response of that call sets
 * the status line through a mapping from route case to text. A handler re-posts itself every 45
 * seconds to repeat the fetch while near_stop is set, and onDestroy removes it. Each failure path
 * shows a tappable message that restarts the location flow.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressShuttleListActivity;
import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;
import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AirportExpressShuttleNearbyActivity extends BaseLocationActivity implements LocationListener {

	final String TAG = AirportExpressShuttleNearbyActivity.class.getSimpleName();
	/**
	 * Relative page name; init appends it to Tools.getHtmlFolderPath() to build the URL the
	 * WebView loads.
	 */
	final String URL = "airportexpressinfo.html";

	AESController aesController;

	ImageView iv_Home;
	RelativeLayout rl_districts;
	RelativeLayout rl_hotel;

	WebView web_view;

	CustomWebView cwv_Banner;

	LinearLayout ll_nearby_route_station;
	LinearLayout ll_route_destination_status;
	RelativeLayout rl_nearby_route_fail_message;
	private TextView tv_route_status;
	private TextView tv_route_number;
	private TextView tv_route_via;
	private TextView tv_route_destination;

	private TextView tv_route_message;

	/**
	 * Ordered stop list for the nearest stop's bus number, whose first and last entries count as
	 * the route ends; each API response replaces it with a rebuilt and sorted list, which later
	 * requests are built from.
	 */
	List<Stop> nearStopList;
	/**
	 * Static, so it is shared by every instance; showProgressDialog acts only when it is non-null,
	 * and hiding it also sets it to null, so later show requests do nothing until something
	 * assigns it again.
	 */
	public static ProgressDialog mProgressDialog = null;

	/**
	 * Created with no looper argument while the activity is constructed, so it uses the main
	 * thread's looper and its posted runnables run on the UI thread.
	 */
	private final Handler refreshHandler = new Handler();

	/**
	 * Stop chosen by onGetLocationSuccess, or null when none qualifies; the auto-refresh loop and
	 * the API response both check it before use.
	 */
	private Stop near_stop = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_express_shuttle_with_nearby_route);
		aesController = AESController.getInstance();
		init();
		setUpContentDescription();

	}

	@Override
	protected void onStart(){
		UserTracker.getInstance().initTracker(this) ;
		super.onStart();
	}
	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	@Override
	public void onResume(){
		super.onResume();
		// Reruns the permission and location flow each time the screen comes to the foreground, so
		// on first launch it runs after the quieter check made in init.
		initNearbyRouteLayout();
	}

	@Override
	public void finish() {
		super.finish();
		// Replaces the default exit transition with the push-out animations once the activity is
		// finishing.
		overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
	}

	public void init() {

		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent goHome = new Intent(getApplicationContext(), MTRMobileMenu.class);
				// With CLEAR_TOP, if the menu is already in the task, the activities above it are
				// removed instead of a second menu being stacked.
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHome);
			}
		});

		// init webview
		web_view = (WebView) findViewById(R.id.web_view);
		// The custom client intercepts links with the app scheme and PDF links before the page
		// navigates.
		web_view.setWebViewClient(this.initWebViewClient());
		web_view.getSettings().setJavaScriptEnabled(true);
		String url = Tools.getHtmlFolderPath() + URL;
		web_view.loadUrl(url);

		rl_districts = (RelativeLayout) findViewById(R.id.rl_districts);
		((TextView) rl_districts.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_districts));
		((ImageView) rl_districts.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_districts);
		rl_districts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Districts served", null) ;
				
				Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
				// The "intent_tab" extra tells the list screen which tab to open; the hotel button
				// sends "key_hotel_tab" instead.
				intent.putExtra("intent_tab", "key_district_tab");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		rl_hotel = (RelativeLayout) findViewById(R.id.rl_hotel);
		((TextView) rl_hotel.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_hotel_railway));
		((ImageView) rl_hotel.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_hotel);
		rl_hotel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null) ;

				Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
				intent.putExtra("intent_tab", "key_hotel_tab");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		//load banner ad

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density  = getResources().getDisplayMetrics().density;
		// The wider banner needs a width of at least 360 dp, at least 1440 physical pixels, and a
		// non-tablet device. For example, 1440 px at density 3.5 is about 411 dp and takes this
		// branch, while 1080 px at density 3 is exactly 360 dp but fails the 1440 px test.
		if(displayMetrics.widthPixels/density >= 360.f && displayMetrics.widthPixels >= 1440 && StaticTool.checkIsTablet(this) == false) { //wider banner
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if(lp != null) {
				lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(lp);
			}

			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if(lp1 != null) {
				lp1.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(lp1);
			}
			rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			// The long banner uses its own ad zone number, separate from the one used in the else
			// branch.
			cwv_Banner.setupAsAdBanner(this.mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
		} else { //Orig banner
			cwv_Banner.setupAsAdBanner(this.mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
		}

		ll_nearby_route_station = (LinearLayout) findViewById(R.id.layout_nearby_route_station);
		ll_route_destination_status = (LinearLayout) findViewById(R.id.ll_route_destination_status);
		rl_nearby_route_fail_message = (RelativeLayout) findViewById(R.id.rl_nearby_route_fail_message);

		tv_route_message = (TextView) findViewById(R.id.tv_route_message);
		tv_route_number = (TextView) findViewById(R.id.tv_route_number);
		tv_route_via = (TextView) findViewById(R.id.tv_route_via);
		tv_route_status = (TextView) findViewById(R.id.tv_route_status);
		tv_route_destination = (TextView) findViewById(R.id.tv_route_destination);

		// This first check runs with the location dialog flag off; initNearbyRouteLayout sets it
		// on before its own check.
		setEnableLocationDialog(false);
		// When permission is granted and GPS is on, requestLocation is tried, and a false return
		// shows the fail message. Without permission or GPS, the same message is shown with its
		// own accessibility description. In both cases tapping the message retries through
		// nearbyRouteFailClickListener.
		checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
			@Override
			public void onCheckPermissionResult(boolean isGranted) {
				if(isGranted && getGPSIsOn()) {
					if(!requestLocation()) {
						rl_nearby_route_fail_message.setVisibility(View.VISIBLE);
						ll_nearby_route_station.setVisibility(View.GONE);
						ll_route_destination_status.setVisibility(View.GONE);
						tv_route_message.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
						rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);
					}
				} else {
					rl_nearby_route_fail_message.setVisibility(View.VISIBLE);
					ll_nearby_route_station.setVisibility(View.GONE);
					ll_route_destination_status.setVisibility(View.GONE);
					tv_route_message.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
					rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);

					// accessibility
					AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_nearby_route_fail_message), true);
					AccessibilityTool.disableAccessibility(findViewById(R.id.rl_nearby_route_fail_message), false);
					AccessibilityTool.setContentDescription(R.id.rl_nearby_route_fail_message, getString(R.string.talkback_nearby_shuttle_enable_gps), AccessibilityTool.DescriptionType.NORMAL, mContext);
					Log.i(TAG, "checkPermissionAccessFineLoc is not granted and GPS off");
				}
			}
		}, true);
		// Reattaches or clears the listener according to the message's visibility at this moment,
		// so a hidden message is left without a tap handler.
		if (rl_nearby_route_fail_message.getVisibility() == View.VISIBLE) {
			rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);
		} else {
			rl_nearby_route_fail_message.setOnClickListener(null);
		}

		// Starts the 45-second loop once per onCreate; onDestroy clears it through refreshHandler.
		do45SecondsAutoRefresh();

	}

	/**
	 * A tap reruns the whole permission and location sequence, including the progress dialog.
	 */
	View.OnClickListener nearbyRouteFailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initNearbyRouteLayout();
		}
	};


	private void initNearbyRouteLayout() {

		setEnableLocationDialog(true);
		// The callback hides the dialog when permission is denied or requestLocation returns
		// false; otherwise the location result handlers below hide it.
		showProgressDialog(true);
		checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
			@Override
			public void onCheckPermissionResult(boolean isGranted) {
				if(!isGranted) {
					showProgressDialog(false);
				} else {
					if(!requestLocation()) {
						showProgressDialog(false);
					}
				}
			}
		}, true);
	}

	/**
	 * showProgressDialog
	 * @param isShow
	 */
	private void showProgressDialog(boolean isShow){
		if(isShow){
			// Only shows a dialog that exists and is not already visible.
			if (mProgressDialog != null && mProgressDialog.isShowing() == false){
				mProgressDialog.dismiss();
				mProgressDialog.show();
			}

		}else{
			if (mProgressDialog != null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
				// Clearing the reference means a later show request is ignored until a new dialog
				// is assigned.
				mProgressDialog = null;
			}
		}
	}

	private void setUpContentDescription() {

		AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_tourist_info_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(R.id.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityTool.DescriptionType.HEADING, mContext);
		AccessibilityTool.setContentDescription(rl_districts, getString(R.string.aes_districts), AccessibilityTool.DescriptionType.BUTTON, mContext);
		AccessibilityTool.setContentDescription(rl_hotel, getString(R.string.talkback_aes_hotel_railway), AccessibilityTool.DescriptionType.BUTTON, mContext);
		
	}

	@Override
	protected void onDestroy() {
		// stop the auto-refresh loop
		refreshHandler.removeCallbacksAndMessages(null);
		// The banner is stopped and then destroyed before the superclass teardown.
		if(cwv_Banner != null){
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}



		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	protected void onGetLocationSuccess() {
		Log.i(TAG, "getLocationSuccess");
		rl_nearby_route_fail_message.setVisibility(View.GONE);
		ll_nearby_route_station.setVisibility(View.VISIBLE);
		ll_route_destination_status.setVisibility(View.VISIBLE);

		Stop stop;
		// Looks up a stop near Tools.currentLocation with a 0.5 radius; a null result leads to the
		// empty layout.
		stop = aesController.getNearStopWithinLimitedKilometers(Tools.currentLocation, this, 0.5);
		near_stop = stop;
		if (stop != null) {
			nearStopList = aesController.getStopListByBusNumber(this, stop.getBusNumber());
			// Only a stop strictly inside its route is displayed. For example, with stops A, B, C,
			// a nearest stop B fills the panel, while A or C hides it through noNearbyCaseLayout.
			if (!stop.getStopID().equalsIgnoreCase(nearStopList.get(0).getStopID())
					&& !stop.getStopID().equalsIgnoreCase(nearStopList.get(nearStopList.size()-1).getStopID())
					) {
				displayNearbyBusStopInfo(stop, nearStopList);
				if (Tools.isNetworkAvailable(getApplicationContext())) {
					callGetBusStopsDetailAPI();
					// Returns early so the dialog stays up; the API callbacks hide it when the
					// request finishes.
					return;
				} else {
					Log.i(TAG, "no network, set back to -");
					setNoNetworkRouteInfoStatus();
				}
			} else {
				noNearbyCaseLayout();
			}
		} else {
			noNearbyCaseLayout();
		}

		// Reached on every path except a successful start of the API call.
		showProgressDialog(false);
	}

	/**
	 * Hides the fail message, the station row and the destination and status row.
	 */
	void noNearbyCaseLayout() {
		rl_nearby_route_fail_message.setVisibility(View.GONE);
		ll_nearby_route_station.setVisibility(View.GONE);
		ll_route_destination_status.setVisibility(View.GONE);
	}

	@Override
	protected void onGetLocationFailed() {
		Log.i(TAG, "getLocationFailed");
		rl_nearby_route_fail_message.setVisibility(View.VISIBLE);
		ll_nearby_route_station.setVisibility(View.GONE);
		// Clears the station row's tap handler so the hidden row no longer opens the previous
		// stop's detail screen.
		ll_nearby_route_station.setOnClickListener(null);
		ll_route_destination_status.setVisibility(View.GONE);
		tv_route_message.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
		rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);
		showProgressDialog(false);

	}

	/** Get bus stop detail api **/
	public void callGetBusStopsDetailAPI() {
		Log.i(TAG, "callGetBusStopsDetailAPI");
		showProgressDialog(true);
		// The request body is built from the whole stop list together with the nearest stop.
		JSONObject value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(nearStopList, near_stop);

		GoogleNetworkManager.getInstance().getBusStopsDetail(value, new Response.Listener<GetBusRouteAPIWrapper>() {
			@Override
			public void onResponse(GetBusRouteAPIWrapper response) {
				Log.i(TAG, "API response: " + response.getRouteStatus());
				// The response arrives later, so near_stop is checked again; if it is null, the
				// status text is left as it was.
				if (near_stop != null) {
					displayNearbyBusStopStatus(response, near_stop);
				}
				showProgressDialog(false);
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				showProgressDialog(false);
				// An error shows the same "-" status as having no network.
				setNoNetworkRouteInfoStatus();
				Log.d(TAG, "msg = "+error.getMessage());
			}
		});
	}

	void displayNearbyBusStopStatus(GetBusRouteAPIWrapper routeAPIWrapper, Stop nearStop) {
		// Merges bus data from the response into the stop list and sorts it, then stores the
		// result back in the field used by later requests.
		nearStopList = AESController.constructAESBusForStopList(routeAPIWrapper, nearStopList);
		nearStopList = AESController.sortingAESBusListForStopList(routeAPIWrapper, nearStopList);
		Stop nearAESStop = nearStop;
		// The first entry whose ID equals either the stop's ID or its nearest-stop ID wins; if
		// neither is found, the original stop is used. For example, with list X, Y, a stop ID of Y
		// and a nearest-stop ID of X, X is chosen at i=0.
		for(int i = 0; i < nearStopList.size(); i++) {
			if(nearStopList.get(i).getStopID().equals(nearStop.getStopID())) {
				nearAESStop = nearStopList.get(i);
				break;
			} else if(!TextUtils.isEmpty(nearStop.getNearestStopID())) {
				if(nearStop.getNearestStopID().equals(nearStopList.get(i).getStopID()) ){
					nearAESStop = nearStopList.get(i);
					break;
				}
			}

		}


		// The case is worked out from the whole response, not from the single stop, and it decides
		// which text rule applies.
		AESCaseController caseController = new AESCaseController(routeAPIWrapper);
		tv_route_status.setVisibility(View.VISIBLE);
		tv_route_status.setText(getNearbyBusStopStatusText(caseController.getAESCase(), nearAESStop.getAesBusStop()));

	}

	String getNearbyBusStopStatusText(AESCaseController.AESCase aesCase, AESBusStop aesBusStop) {
		// A null case, as passed by setNoNetworkRouteInfoStatus, returns "-" without reaching the
		// switch.
		String status = "-";
		if( aesCase != null) {
			// The normal and special-arrangement cases show the first bus's arrival time; traffic
			// jam shows it only for a bus that is not delayed; every other case shows "-".
			switch (aesCase) {
			case CASE_0_NORMAL:
				status = getGeneralNearbyBusStopStatusText(aesBusStop);
				break;
			case CASE_1_404_NO_RESPONSE:
				status = getEmptyNearbyBusStopStatusText();
				break;
			case CASE_2_SERVICE_ALL_SUSPENDED:
			case CASE_3_STATUS_OK_SUSPENDED:
			case CASE_5_BUS_STOP_SUSPENDED:
				status = getEmptyNearbyBusStopStatusText();
				break;
			case CASE_5_BUS_STOP_TRAFFIC_JAM:
				status = getbusStopTrafficJamNearbyBusStopStatusText(aesBusStop);
				break;
			case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
			case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
				status = getGeneralNearbyBusStopStatusText(aesBusStop);
				break;
			case CASE_16_ROUTE_OFF:
				status = getEmptyNearbyBusStopStatusText();
				break;
			case CASE_FAILED:
				status = getEmptyNearbyBusStopStatusText();
				break;
			default:
				status = getEmptyNearbyBusStopStatusText();
				break;
			}
		}

		return status;
	}

	String getGeneralNearbyBusStopStatusText(AESBusStop aesBusStop) {
		Log.i(TAG, "getGeneralNearbyBusStopStatusText");
		String arrivalTime = "-";
		if(aesBusStop != null) {
			// Reads only the first bus and falls back to "-" when the stop, its bus list or that
			// bus's arrival text is missing or empty.
			if(aesBusStop.getBus() != null && aesBusStop.getBus().size()>0 && !TextUtils.isEmpty(aesBusStop.getBus().get(0).getArrivalTimeText())) {
				arrivalTime = aesBusStop.getBus().get(0).getArrivalTimeText();
			}
		}
		return arrivalTime;
	}

	String getbusStopTrafficJamNearbyBusStopStatusText(AESBusStop aesBusStop) {
		if(aesBusStop != null) {
			if(aesBusStop.getBus() != null && aesBusStop.getBus().size()>0) {
				AESBus aesBus = aesBusStop.getBus().get(0);
				// In the traffic-jam case, a delayed first bus gives "-" instead of its arrival
				// time.
				if(aesBus != null && !aesBus.isDelayed() && !TextUtils.isEmpty(aesBus.getArrivalTimeText())) {
					return aesBus.getArrivalTimeText();
				}
			}
		}
		return "-";
	}

	public String getEmptyNearbyBusStopStatusText() {
		return "-";
	}

	void displayNearbyBusStopInfo(Stop nearStop, List<Stop> stopList) {

		// The stop name and the destination name both follow the language chosen by
		// Tools.getIsEng().
		tv_route_via.setText(Tools.getIsEng() ? nearStop.getStopNameEN() : nearStop.getStopNameCN());
		tv_route_number.setText(nearStop.getBusNumber());

		if (stopList != null && stopList.size() > 0) {
			// The destination is the last stop in the list, prefixed with the "route to" string.
			tv_route_destination.setText(getString(R.string.aes_route_to) + (Tools.getIsEng() ? stopList.get(stopList.size()-1).getStopNameEN() : stopList.get(stopList.size()-1).getStopNameCN()));
			ll_nearby_route_station.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//track nearby shuttle
					Map<String, String> params = new HashMap<String, String>();
					// The tracking parameters always use the English stop name, whatever the
					// display language.
					params.put("bus_no", nearStop.getBusNumber());
					params.put("stop", nearStop.getStopNameEN());
					UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Nearby Shuttle Station Info ", params);

					Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
					// Passes the Stop object itself as an extra, so Stop must be Serializable or
					// Parcelable for this putExtra call to compile.
					intent.putExtra("EXT_STOP", nearStop);
					startActivity(intent);
				}
			});

			// accessibility
			AccessibilityTool.disableGroupAccessibility(ll_nearby_route_station, true);
			AccessibilityTool.disableAccessibility(ll_nearby_route_station, false);
			AccessibilityTool.setContentDescription(R.id.layout_nearby_route_station,
					String.format(getString(R.string.talkback_nearby_shuttle_gps_info),
							nearStop.getBusNumber(),
							tv_route_via.getText().toString()),
					AccessibilityTool.DescriptionType.NORMAL,
					mContext);

		} else {
			// With an empty or null list, the destination shows "-" and the row does nothing when
			// tapped.
			tv_route_destination.setText("-");
			ll_nearby_route_station.setOnClickListener(null);
		}

	}

	/**
	 * 45 seconds auto-refresh
	 *
	 */
	private void do45SecondsAutoRefresh() {
		// Reschedules itself before doing any work, which gives a steady 45000 ms period for as
		// long as the callbacks are not removed; while near_stop is null, each run only
		// reschedules.
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				do45SecondsAutoRefresh();
				Log.i(TAG, "after 45000");
				if (near_stop != null) {
					if (Tools.isNetworkAvailable(mContext)) {
						Log.i(TAG, "start call api");
						callGetBusStopsDetailAPI();
					} else {
						Log.i(TAG, "no network, set back to -");
						// The handler already runs on the main thread, so runOnUiThread executes
						// this immediately.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								setNoNetworkRouteInfoStatus();
							}
						});
					}

				}

			}
		}, 45000);
	}
	void setNoNetworkRouteInfoStatus() {
		tv_route_status.setVisibility(View.VISIBLE);
		tv_route_status.setText(getNearbyBusStopStatusText(null, null));
	}
	/**
	 * init WebViewClient here avoid warning
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private WebViewClient initWebViewClient() {
		WebViewClient myWebViewClient = new WebViewClient() {
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				Boolean result = false;
				if (url.startsWith("mtrmobile://")) {
					String[] categorys = url.substring("mtrmobile://".length()).split("&", 2);

					boolean isGoBrowser = false;
					String tempURL = null;
					for (String s : categorys) {
						if (s.equals("type=redirect")) {
							isGoBrowser = true;
						} else if (s.startsWith("url=")) {
							tempURL = s.substring(4);
						}
					}

					String targetUrl = tempURL;

					// A redirect link opens the in-app browser with the URL decoded; otherwise the
					// raw URL loads in this WebView when a network is available, or the no-network
					// dialog shows unless the activity is finishing. A scheme link without a url
					// part falls through to the PDF check.
					if (targetUrl != null && targetUrl.length() > 0) {
						if (isGoBrowser) {
							Intent intent = new Intent(getApplicationContext(), InAppWebBrowser.class);
							Bundle bundle = new Bundle();
							bundle.putString("key_webURL", decode(targetUrl, "utf-8"));
							intent.putExtras(bundle);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else {
							if (Tools.isNetworkAvailable(AirportExpressShuttleNearbyActivity.this)) {
								web_view.loadUrl(targetUrl);
							} else {
								if (!isFinishing()) {
									Tools.getNoNetworkDialogBuilder(mContext).show();
								}
							}
						}
						return true;
					}
				}

				// A URL ending in .pdf is handed to an external viewer through ACTION_VIEW, and
				// the WebView does not load it.
				if (url.endsWith(".pdf")) {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					result = true;
				}else{
					result = super.shouldOverrideUrlLoading(view, url);
				}

				return result;
			}
		};

		return myWebViewClient;
	}

	private String decode(String redirectUrl, String encoding) {

		try {
			// If decoding throws, the input is returned unchanged; "utf-8" is a charset every Java
			// platform must support.
			redirectUrl = URLDecoder.decode(redirectUrl, encoding);

		} catch (UnsupportedEncodingException e) {
		}

		return redirectUrl;
	}
}
