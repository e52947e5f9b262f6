/*
 * Runs the shuttle-bus landing screen. Three buttons open the shuttle list on its hotel or
 * district tab, and a link opens an information page in the in-app browser. A nearby-route panel
 * is filled from the device location: once fine-location permission is granted, a location is
 * requested. On success, the closest stop within 0.5 km is looked up and its route loaded; for a
 * stop strictly inside the route, with network, a bus-stop detail request sets the status line.
 * The fields near_stop and nearStopList carry the chosen stop and route between these steps, and
 * the static progress dialog spans them.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fenbetec.mtrmobile.AirportExpress.network.AELLocationFragment;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Location requests come from AELLocationFragment, which supplies requestLocation, usingGPS and
 * gpsHandler, and whose success and failure hooks are overridden here.
 */
public class AirportExpressShuttleNearbyV3Activity extends AELLocationFragment {
	
	final String TAG = "AELShuttleV3";
	
	private View view;
	
	private Button btn_search_cell1;
	private Button btn_search_cell2;
	private Button btn_districts;
	private TextView tv_to_location_cell1;
	private TextView tv_description_cell1;
	private TextView tv_to_location_cell2;
	private TextView tv_description_cell2;

	private ImageView iv_Home;
	private ImageView iv_ael_shuttle_bus_image_cell1;
	private ImageView iv_ael_shuttle_bus_image_cell2;

	private LinearLayout ll_search_cell_1;
	private LinearLayout ll_search_cell_2;
	
	//nearby route
	private AESController aesController;
	private LinearLayout ll_nearby_route_station;
	private LinearLayout ll_route_destination_status;
	private RelativeLayout rl_nearby_route_fail_message;
	private TextView tv_route_number;
	private TextView tv_route_via;
	private TextView tv_route_status;
	private TextView tv_route_destination;
	private TextView tv_route_message;

	private LinearLayout ll_doc_info;
	private TextView tv_document;
	
	/**
	 * Closest stop from the last successful location fix, or null when none lies within 0.5 km;
	 * read again when the detail response arrives.
	 */
	private Stop near_stop = null;
	/**
	 * Stops of near_stop's route in route order; its first and last entries count as terminals,
	 * and it is replaced by the processed lists after the detail response.
	 */
	private List<Stop> nearStopList;
	
	/**
	 * Static, so shared across instances; showProgressDialog(false) nulls it after dismissing,
	 * after which show requests do nothing until it is assigned again.
	 */
	public static ProgressDialog mProgressDialog;
	
	private final Handler refreshHandler = new Handler();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		view = inflater.inflate(R.layout.activity_airport_express_shuttle_nearby_v3, container, false);

		// init must run first because the location flow started next writes to the views that init
		// looks up.
		init();     
		// init nearby route section
		initNearbyRouteLayout();
		return view;
	}

	/**
	 * Both search cells reuse one layout, so each cell's button, labels and image are looked up
	 * inside that cell and given their own texts and images.
	 */
	private void init() {
		iv_Home = (ImageView)view.findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity().getApplicationContext(), MTRMobileMenu.class);
				// Clear-top returns to an existing menu instance and closes the activities above
				// it instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});		

		
		// init nearby route layout
		ll_nearby_route_station = (LinearLayout)view.findViewById(R.id.layout_nearby_route_station);
		ll_route_destination_status = (LinearLayout)view.findViewById(R.id.ll_route_destination_status);
		rl_nearby_route_fail_message = (RelativeLayout)view.findViewById(R.id.rl_nearby_route_fail_message);
		tv_route_message = (TextView)view.findViewById(R.id.tv_route_message);
		
		tv_route_number = (TextView)view.findViewById(R.id.tv_route_number);
		tv_route_via = (TextView)view.findViewById(R.id.tv_route_via);
		tv_route_status = (TextView)view.findViewById(R.id.tv_route_status);
		tv_route_destination = (TextView)view.findViewById(R.id.tv_route_destination);
		aesController = AESController.getInstance();
		
		// Whether the retry listener is attached depends on the fail message's visibility at the
		// moment the layout is bound.
		if (rl_nearby_route_fail_message.getVisibility() == View.VISIBLE){
			rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);
		}else{
			rl_nearby_route_fail_message.setOnClickListener(null);
		}

		ll_doc_info = (LinearLayout)view.findViewById(R.id.ll_doc_info);
		tv_document = (TextView)ll_doc_info.findViewById(R.id.tv_document);
		tv_document.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent intent = new Intent(getActivity().getApplicationContext(),  InAppWebBrowser.class);
				Bundle bundle = new Bundle();
				
				// The page path picks the en or ch section by app language, and the URL is decoded
				// before being passed under key_webURL.
				bundle.putString("key_webURL", 
						decode("http://www.rail-operator.example/" 
								+ (Tools.getIsEng()?"en":"ch")
								+ "/customer/services/complom_free_bus.html","utf-8"));
				
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
			}
		});
		
		
		ll_search_cell_1 = (LinearLayout)view.findViewById(R.id.ll_search_cell_1);
		btn_search_cell1 = (Button)ll_search_cell_1.findViewById(R.id.btn_search);
		btn_search_cell1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both search cells send the same tracking label and open the list on its hotel
				// tab.
				UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
				Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressShuttleListActivity.class );
				intent.putExtra("intent_tab", "key_hotel_tab");		
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		tv_to_location_cell1 = (TextView)ll_search_cell_1.findViewById(R.id.tv_to_location);
		tv_to_location_cell1.setText(R.string.AES_Shuttle_Search_Cell_To_City);
		tv_description_cell1 = (TextView)ll_search_cell_1.findViewById(R.id.tv_description);
		tv_description_cell1.setText(R.string.AES_Shuttle_Search_To_City_Description);
		iv_ael_shuttle_bus_image_cell1 = (ImageView)ll_search_cell_1.findViewById(R.id.iv_ael_shuttle_bus_image);
		// The drawable name is itself a string resource, so each language can name its own image;
		// getIdentifier resolves that name in the app package and returns 0 when nothing matches.
		iv_ael_shuttle_bus_image_cell1.setImageResource(getResources().getIdentifier(getResources().getString(R.string.AES_Shuttle_Image_To_City), "drawable", "com.fenbetec.mtrmobile"));

		ll_search_cell_2 = (LinearLayout)view.findViewById(R.id.ll_search_cell_2);
		btn_search_cell2 = (Button)ll_search_cell_2.findViewById(R.id.btn_search);
		btn_search_cell2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
				Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressShuttleListActivity.class );
				intent.putExtra("intent_tab", "key_hotel_tab");		
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		tv_to_location_cell2 = (TextView)ll_search_cell_2.findViewById(R.id.tv_to_location);
		tv_to_location_cell2.setText(R.string.AES_Shuttle_Search_Cell_To_Airport);
		tv_description_cell2 = (TextView)ll_search_cell_2.findViewById(R.id.tv_description);
		tv_description_cell2.setText(R.string.AES_Shuttle_Search_To_Airport_Description);
		iv_ael_shuttle_bus_image_cell2 = (ImageView)ll_search_cell_2.findViewById(R.id.iv_ael_shuttle_bus_image);
		iv_ael_shuttle_bus_image_cell2.setImageResource(R.drawable.ael_image_to_airport);
		iv_ael_shuttle_bus_image_cell2.setImageResource(getResources().getIdentifier(getResources().getString(R.string.AES_Shuttle_Image_To_Airport), "drawable", "com.fenbetec.mtrmobile"));

		
		btn_districts = (Button)view.findViewById(R.id.btn_districts);
		btn_districts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Districts served", null);
				
				Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressShuttleListActivity.class );
				// Opens the same list screen on its district tab instead.
				intent.putExtra("intent_tab", "key_district_tab");		
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

	}

	
	@Override
	public void onStart() {
		// The tracker is set up on start and released in onStop, so it is held only while the
		// fragment is started.
		UserTracker.getInstance().initTracker(getActivity());
		super.onStart();

	}
	
	@Override
	public void onStop() {
		UserTracker.getInstance().releaseTracker(getActivity());
		super.onStop();

	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onGetLocationSuccess() {
		rl_nearby_route_fail_message.setVisibility(View.GONE);
		ll_nearby_route_station.setVisibility(View.VISIBLE);
		ll_route_destination_status.setVisibility(View.VISIBLE);
		
		// Searches a 0.5 km radius around Tools.currentLocation; null means no stop is close
		// enough and the section is hidden.
		near_stop = aesController.getNearStopWithinLimitedKilometers(Tools.currentLocation, 
				getActivity(), 0.5);
		//no nearby needs to show in these cases
		if (near_stop != null) {
			nearStopList = aesController.getStopListByBusNumber(getActivity(), near_stop.getBusNumber());
			
			// Terminal stops are skipped: for a route A, B, C, a near stop of A or C hides the
			// panel, while B shows it. The ID comparison ignores case.
			if (near_stop.getStopID().equalsIgnoreCase(
					nearStopList.get(0).getStopID())
					|| near_stop.getStopID().equalsIgnoreCase(
							nearStopList.get(nearStopList.size() - 1).getStopID())) {
				//don't need to show it if the nearby bus stop is the first or last stop of that bus route
				noNearbyCaseLayout();

			} else {
				
				//display basic nearby bus stop info
				displayNearbyBusStopInfo(near_stop, nearStopList);

				if (Tools.isNetworkAvailable(getActivity().getApplicationContext())){
					callGetBusStopsDetailAPI();
					// Returns early so the dialog stays open until the API callback closes it.
					return;
				}else{
					Log.i(TAG, "no network, set back to -");
					setNoNetworkRouteInfoStatus();
				}
				
				
			}
		} else {
			noNearbyCaseLayout();
		}
		// Reached on every path except the API call, and closes the dialog opened by
		// initNearbyRouteLayout.
		showProgressDialog(false);
	}

	/**
	 * Shows the route number, the stop name and the destination (the list's last stop) in the app
	 * language, and makes the panel open the route detail screen for this stop. A null or empty
	 * list gives destination "-" and no click handler.
	 */
	void displayNearbyBusStopInfo(final Stop nearStop, List<Stop> nearStopList) {
		tv_route_via.setText((Tools.getIsEng()) ? nearStop.getStopNameEN()
				: nearStop.getStopNameCN());
		tv_route_number.setText(nearStop.getBusNumber());
		
		if (nearStopList != null && nearStopList.size() > 0) {
			tv_route_destination.setText(getString(R.string.aes_route_to)
					+ ((Tools.getIsEng()) ? nearStopList.get(nearStopList.size() - 1).getStopNameEN() 
							: nearStopList.get(nearStopList.size() - 1).getStopNameCN()));
			
			
			ll_nearby_route_station.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("bus_no", nearStop.getBusNumber());      
					paramMap.put("stop", nearStop.getStopNameEN());

					// The tracked stop name is always the English one, whatever the app language.
					UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Nearby Shuttle Station Info ", paramMap);

					Intent intent = new Intent(getActivity().getApplicationContext(),
							AirportExpressShuttleRouteNearbyActivity.class);

					// The stop travels as an intent extra, so Stop must be Serializable or
					// Parcelable for this call to compile.
					intent.putExtra("EXT_STOP", nearStop);
					startActivity(intent);
				}
			});   

			AccessibilityTool.disableGroupAccessibility(ll_nearby_route_station, true);
			
			AccessibilityTool.disableAccessibility(ll_nearby_route_station, false);
			// The spoken description reuses the stop name already set in tv_route_via, so it has
			// to come after that setText.
			AccessibilityTool.setContentDescription(R.id.layout_nearby_route_station, 
					String.format(getString(R.string.talkback_nearby_shuttle_gps_info),
							nearStop.getBusNumber(),
							tv_route_via.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, getActivity());
		} else {
			tv_route_destination.setText("-");
			ll_nearby_route_station.setOnClickListener(null);
		}

	
	}

	@Override
	protected void onGetLocationFailed() {
		
		
		rl_nearby_route_fail_message.setVisibility(View.VISIBLE);
		ll_nearby_route_station.setVisibility(View.GONE);
		ll_nearby_route_station.setOnClickListener(null);
		ll_route_destination_status.setVisibility(View.GONE);
		tv_route_message.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));
		
	}

	/**
	 * Tapping the fail message reruns the whole permission and location sequence.
	 */
	View.OnClickListener nearbyRouteFailClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			initNearbyRouteLayout();
		}
		
	};
	
	/**
	 * Opens the dialog, then asks the host activity for fine-location permission before requesting
	 * a location. The cast requires the host to be a baseActivity, or it throws
	 * ClassCastException. Denial, or a request that returns false, closes the dialog; the latter
	 * also sends -2 to gpsHandler.
	 */
	private void initNearbyRouteLayout() {
		setEnableLocationDialog(true);
		showProgressDialog(true);

		((baseActivity) this.getActivity())
		.checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
			@Override
			public void onCheckPermissionResult(boolean permissionPassed) {
				if(!permissionPassed){
					showProgressDialog(false);
					return;
				}
				//Turn on GPS to get current Location
				usingGPS = true;
				boolean isLoc = requestLocation();
				if (isLoc) {
					usingGPS = true;
				} else {
					gpsHandler.sendEmptyMessage(-2);
					showProgressDialog(false);
				}
			}
		});
		
	}

	
	/**
	 * Hides the whole nearby section, fail message included, when no eligible stop exists.
	 */
	void noNearbyCaseLayout() {
		rl_nearby_route_fail_message.setVisibility(View.GONE);
		ll_nearby_route_station.setVisibility(View.GONE);
		ll_route_destination_status.setVisibility(View.GONE);
	}

	/**
	 * Passing a null case selects the "-" branch, so the status reads "-" without network or after
	 * an API error.
	 */
	void setNoNetworkRouteInfoStatus(){

		tv_route_status.setVisibility(View.VISIBLE);
		tv_route_status.setText(getNearbyBusStopStatusText(null, null));
	}

	/**********************************************
	 *It is "Status" part
	 * Get Near Bus Stop Status Text
	 */
	String getNearbyBusStopStatusText(AESCaseController.AESCase result, AESBusStop busStop){
		// Only the normal, special-arrangement and route-and-stop cases show the first bus's
		// arrival time. Traffic jam shows it only for a bus that is not delayed. Every other case,
		// including CASE_FAILED, unlisted cases and a null case, gives "-".
		if(result!=null){
			switch (result) {
			// (C1) shuttle service status API return normal (case 0)
			case CASE_0_NORMAL:
				return getGeneralNearbyBusStopStatusText(busStop);

				// (C1) no API exception case 1.1
			case CASE_1_404_NO_RESPONSE:
				return getEmptyNearbyBusStopStatusText();

				// (C1) special case all bus suspended
			case CASE_2_SERVICE_ALL_SUSPENDED:
				return getEmptyNearbyBusStopStatusText();

				// (C1) special case status ok but all bus suspended
			case CASE_3_STATUS_OK_SUSPENDED:
				return getEmptyNearbyBusStopStatusText();

				//(D1) Bus stop special case 1 : there is bus status and traffic jam = true
			case CASE_5_BUS_STOP_TRAFFIC_JAM:
				return getbusStopTrafficJamNearbyBusStopStatusText(busStop);

				//(D1) Bus stop special case 4 : Bus stop suspended
			case CASE_5_BUS_STOP_SUSPENDED:
				return getEmptyNearbyBusStopStatusText();

				//(D1) Bus stop special case 2: there is bus status and  contacted OR overSpeeding OR breakDown = true
			case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
				return getGeneralNearbyBusStopStatusText(busStop);

				//(D1) Bus stop special case 3: both there are two bus stop status
			case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
				return getGeneralNearbyBusStopStatusText(busStop);

				//(D1) Bus stop special case 5
			case CASE_16_ROUTE_OFF:
				return getEmptyNearbyBusStopStatusText();

				// case of cannot call API - failed case
			case CASE_FAILED:
				return getEmptyNearbyBusStopStatusText();
			default:
				return getEmptyNearbyBusStopStatusText();
			}

		}else{
			return "-";
		}
	}

	/**********************************************
	 *
	 *It is about normal Status
	 * 
	 */
	String getGeneralNearbyBusStopStatusText(AESBusStop busStop) {
		Log.i(TAG, "getGeneralNearbyBusStopStatusText");
		// Reads only the first bus in the stop's list; a null stop, null or empty bus list, or
		// empty arrival text gives "-".
		if (busStop != null
				&& busStop.getBus() != null && busStop.getBus().size() > 0) {

			if(!TextUtils.isEmpty(busStop.getBus().get(0).getArrivalTimeText())) {
				return busStop.getBus().get(0).getArrivalTimeText();
			} else { 	
				return "-";
			}
		}else{
			return "-";
		}
	}


	/** It's about CASE_BUS_STOP_TRAFFIC_JAM **/
	String getbusStopTrafficJamNearbyBusStopStatusText(AESBusStop busStop) {
		
		if (busStop != null && busStop.getBus() != null && busStop.getBus().size() > 0 ){
			
			AESBus nearbyBus = busStop.getBus().get(0);
			
			// A delayed first bus yields "-" even when it has arrival text; a null first bus also
			// gives "-".
			if (nearbyBus != null && 
					!nearbyBus.isDelayed()
					&& !TextUtils.isEmpty(nearbyBus.getArrivalTimeText())){
				return nearbyBus.getArrivalTimeText();
			}
			
		}
		
		return "-";
	}

	/**********************************************
	 *
	 *It is about Show status = "-"
	 * 
	 */

	public String getEmptyNearbyBusStopStatusText() {
		return "-";
	}




	/**
	 * true shows the shared dialog when it exists and is hidden; false dismisses it when showing
	 * and drops the reference.
	 */
	private void showProgressDialog(boolean include) {
		if (include) {
			if (mProgressDialog != null && !mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog.show();
			}
		} else {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	/**
	 * Builds the request from the route list and nearby stop. Success updates the status line and
	 * failure sets "-", and both paths close the dialog.
	 */
	public void callGetBusStopsDetailAPI(){
		Log.i(TAG, "callGetBusStopsDetailAPI");
		showProgressDialog(true);

		// provide a list to get near bus stop and {status + arrival time + position}
		JSONObject jsonRequest = GoogleNetworkManager.getInstance()
				.buildGetBusStopsDetailWithoutStopIds(nearStopList,near_stop);
		GoogleNetworkManager.getInstance().getBusStopsDetail(jsonRequest,
				new Response.Listener<GetBusRouteAPIWrapper>() {

			@Override
			public void onResponse(GetBusRouteAPIWrapper response) {
				Log.i(TAG, "API response: " + response.getRouteStatus());
				// near_stop is reassigned on each location success and may be null by the time
				// this response arrives.
				if (near_stop != null) {
					displayNearbyBusStopStatus(response, near_stop);
				}
				
				showProgressDialog(false);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showProgressDialog(false);
				setNoNetworkRouteInfoStatus();
				Log.d(TAG,"msg = "+error.getMessage());

			}
		});
	}

	void displayNearbyBusStopStatus(GetBusRouteAPIWrapper rawApiJO, Stop nearbyStop ) {

		
		// The field is replaced by the results, which attach the response's bus data to the stops
		// and then sort it.
		nearStopList = AESController.constructAESBusForStopList(rawApiJO,nearStopList);
		nearStopList = AESController.sortingAESBusListForStopList(rawApiJO,nearStopList);

		//after getting status info for shuttle bus match shuttle bus stops by stop id
		for (int j = 0; j < nearStopList.size();j++){
			
			// The first entry matching either the exact stop ID or, when set, the nearby stop's
			// nearest-stop ID wins; for example, stop X with nearest ID Y matches entry Y. Without
			// a match, the original stop object is used.
			if (nearStopList.get(j).getStopID().equals(nearbyStop.getStopID())){
					nearbyStop = nearStopList.get(j);
					break;
			}else{
				if(!TextUtils.isEmpty(nearbyStop.getNearestStopID())) {
					if (nearbyStop.getNearestStopID()
							.equals(nearStopList.get(j).getStopID())) {
						nearbyStop = nearStopList.get(j);
						break;
					}
				}
			}
		
		}

		// show status
		AESCaseController caseController = new AESCaseController(rawApiJO);
		// The case is derived from the whole response, while the displayed time comes from the
		// matched stop's bus data.
		tv_route_status.setVisibility(View.VISIBLE);
		
		tv_route_status.setText(getNearbyBusStopStatusText(caseController.getAESCase(), nearbyStop.getAesBusStop()));
		
	}
	

	/**
	 * Returns the input unchanged when the encoding name is unsupported; with "utf-8", which every
	 * Java runtime supports, that branch is not taken.
	 */
	private String decode(String url, String encoding) {

		try {
			// return the normal url presentation
			return URLDecoder.decode(url, encoding);
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}
	
}
