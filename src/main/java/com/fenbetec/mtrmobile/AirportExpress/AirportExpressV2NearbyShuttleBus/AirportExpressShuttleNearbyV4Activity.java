/*
 * Runs the free airport shuttle screen: buttons open the shuttle list on its district or hotel
 * tab, the home menu, or an info page in the in-app browser. A local HTML page loads into a
 * WebView whose custom-scheme and PDF links are intercepted, and an ad banner is sized from the
 * screen width. Control runs from onCreate through init (first permission check, start of the
 * refresh loop), then onResume calls initNearbyRouteLayout, which requests a location; the base
 * class answers with onGetLocationSuccess or onGetLocationFailed. Success picks the nearest stop,
 * shows its route and asks the server for live status, which displayNearbyBusStopStatus renders.
 * The fields near_stop and nearStopList carry the chosen stop and its route between the location
 * callback, the API callbacks and the 45-second refresh loop.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.AdManager.CustomWebView;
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
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AirportExpressShuttleNearbyV4Activity extends BaseLocationActivity {

    /**
     * Tag for every Log call in this activity.
     */
    final String TAG = AirportExpressShuttleNearbyV4Activity.class.getSimpleName();
    Button btn_districts;
    LinearLayout ll_search_cell_1;
    Button btn_search_cell1;
    TextView tv_to_location_cell1;
    TextView tv_description_cell1;
    ImageView iv_ael_shuttle_bus_image_cell1;

    RelativeLayout rl_hotel;

    LinearLayout ll_search_cell_2;
    Button btn_search_cell2;
    TextView tv_to_location_cell2;
    TextView tv_description_cell2;
    ImageView iv_ael_shuttle_bus_image_cell2;
    LinearLayout ll_doc_info;
    TextView tv_document;


    CustomWebView cwv_Banner;


    ImageView iv_Home;

    /**
     * Filled once in onCreate from the singleton; it supplies the nearest stop and the ordered
     * stop list of that stop's route.
     */
    AESController aesController;
    /**
     * Stops of the nearest stop's route, in route order (the first and last entries are treated as
     * the route ends); each status response replaces it with the list rebuilt from that response.
     */
    List<Stop> nearStopList;
    RelativeLayout rl_districts;


    //for webview
    WebView web_view;
    /**
     * Relative file name, appended to Tools.getHtmlFolderPath() when init loads the WebView.
     */
    final String URL = "airportexpressinfo.html";

    //for show nearby route
    private TextView tv_route_number;
    private TextView tv_route_via;
    private TextView tv_route_status;
    private TextView tv_route_destination;
    LinearLayout ll_nearby_route_station;
    LinearLayout ll_route_destination_status;
    private TextView tv_route_message;
    RelativeLayout rl_nearby_route_fail_message;
    /**
     * Static, so it is shared by every instance; nothing in this class creates it, so
     * showProgressDialog only has an effect while other code has assigned a dialog.
     */
    public static ProgressDialog mProgressDialog;

    /**
     * Runs the refresh loop; onDestroy clears its queue, which is the only thing that ends the
     * loop.
     */
    private final Handler refreshHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_shuttle_nearby_v4);
        aesController = AESController.getInstance();
        init();
        // Runs after init because it reads the iv_Home, rl_districts and rl_hotel fields that init
        // assigns.
        setUpContentDescription();
    }

    @Override
    protected void onStart() {
        // Started here and released in onStop, so tracking covers only the time the screen is
        // visible.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    public void onResume() {

        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the nearby block is
        // looked up again whenever the user comes back to this screen.
        initNearbyRouteLayout();
    }


    public void finish() {
        super.finish();
        // Applies the exit animation on every finish, whatever caused it.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    public void init() {

        btn_districts = (Button) findViewById(R.id.btn_districts);
        // Opens the district tab, the same target as the rl_districts tile further down.
        btn_districts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Districts served", null);


                Intent i = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                i.putExtra("intent_tab", "key_district_tab");
                // With CLEAR_TOP, an instance of the list screen already in the task is brought
                // forward and the activities above it are closed, rather than a new copy being
                // stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);


            }
        });


        //To City

        ll_search_cell_1 = (LinearLayout) findViewById(R.id.ll_search_cell_1);

        // Both search cells include the same child layout, so child ids are looked up inside each
        // cell's container rather than across the whole activity.
        btn_search_cell1 = (Button) ll_search_cell_1.findViewById(R.id.btn_search);
        btn_search_cell1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);


                Intent i = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                i.putExtra("intent_tab", "key_hotel_tab");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);


            }
        });

        tv_to_location_cell1 = (TextView) ll_search_cell_1.findViewById(R.id.tv_to_location);
        tv_to_location_cell1.setText(R.string.AES_Shuttle_Search_Cell_To_City);

        tv_description_cell1 = (TextView) ll_search_cell_1.findViewById(R.id.tv_description);
        tv_description_cell1.setText(R.string.AES_Shuttle_Search_To_City_Description);

        iv_ael_shuttle_bus_image_cell1 = (ImageView) ll_search_cell_1.findViewById(R.id.iv_ael_shuttle_bus_image);
        // The string resource holds a drawable name, which getIdentifier turns into an id within
        // the app package, so each language's strings can pick a different image.
        iv_ael_shuttle_bus_image_cell1.setImageResource(this.getResources().getIdentifier(this.getResources().getString(R.string.AES_Shuttle_Image_To_City),
                "drawable", "com.fenbetec.mtrmobile"));
        //To Airport

        ll_search_cell_2 = (LinearLayout) findViewById(R.id.ll_search_cell_2);
        btn_search_cell2 = (Button) ll_search_cell_2.findViewById(R.id.btn_search);
        // Opens the hotel tab, the same target as cell 1 and the rl_hotel tile.
        btn_search_cell2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);


                Intent i = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                i.putExtra("intent_tab", "key_hotel_tab");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);


            }
        });

        tv_to_location_cell2 = (TextView) ll_search_cell_2.findViewById(R.id.tv_to_location);
        tv_to_location_cell2.setText(R.string.AES_Shuttle_Search_Cell_To_Airport);

        tv_description_cell2 = (TextView) ll_search_cell_2.findViewById(R.id.tv_description);
        tv_description_cell2.setText(R.string.AES_Shuttle_Search_To_Airport_Description);


        iv_ael_shuttle_bus_image_cell2 = (ImageView) ll_search_cell_2.findViewById(R.id.iv_ael_shuttle_bus_image);
        iv_ael_shuttle_bus_image_cell2.setImageResource(R.drawable.ael_image_to_airport);
        iv_ael_shuttle_bus_image_cell2.setImageResource(this.getResources().getIdentifier(this.getResources().getString(R.string.AES_Shuttle_Image_To_Airport),
                "drawable", "com.fenbetec.mtrmobile"));

//Document

        ll_doc_info = (LinearLayout) findViewById(R.id.ll_doc_info);
        tv_document = (TextView) ll_doc_info.findViewById(R.id.tv_document);
        tv_document.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), InAppWebBrowser.class);

                Bundle bundle = new Bundle();
                // Picks the "en" or "ch" path segment from Tools.getIsEng(), then URL-decodes the
                // whole address through decode before handing it to the in-app browser.
                bundle.putString("key_webURL", decode("http://www.transit.example/" + (Tools.getIsEng() ? "en" : "ch") + "/customer/services/complom_free_bus.html", "utf-8"));
                i.putExtras(bundle);

                // addFlags keeps any flags already on the intent, unlike the setFlags calls used
                // elsewhere.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });


        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MTRMobileMenu.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        web_view = (WebView) findViewById(R.id.web_view);
        web_view.setWebViewClient(initWebViewClient());
        // JavaScript is on for the local info page; its link taps are routed through the client
        // set on the line above.
        web_view.getSettings().setJavaScriptEnabled(true);

        // Builds the page location by prefixing the app's HTML folder path to the file name in
        // URL.
        String webURL = Tools.getHtmlFolderPath() + URL;
        web_view.loadUrl(webURL);

        rl_districts = (RelativeLayout) findViewById(R.id.rl_districts);
        TextView tv_icon_title = (TextView) rl_districts.findViewById(R.id.tv_icon_title);
        tv_icon_title.setText(getResources().getString(R.string.aes_districts));
        ((ImageView) rl_districts.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_districts);
        rl_districts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Districts served", null);


                Intent i = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                i.putExtra("intent_tab", "key_district_tab");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);


            }
        });

        rl_hotel = (RelativeLayout) findViewById(R.id.rl_hotel);
        TextView tv_icon_title_hotel = (TextView) rl_hotel.findViewById(R.id.tv_icon_title);
        tv_icon_title_hotel.setText(getResources().getString(R.string.aes_hotel_railway));
        ((ImageView) rl_hotel.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_hotel);
        rl_hotel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);


                Intent i = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                i.putExtra("intent_tab", "key_hotel_tab");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);


            }
        });


        //Add Banner
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float dpWidth = (float) displayMetrics.widthPixels
                / getResources().getDisplayMetrics().density;
        // Long banner only on wide phones. Example: 1440 px at density 3.5 is about 411 dp, so it
        // passes. 1080 px at density 3 is 360 dp but fails the 1440 px test. A tablet always takes
        // the normal banner.
        if (dpWidth >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
            // Set ad banner size same as media layout width
            RelativeLayout.LayoutParams CWVAdBanner_lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            // Layout params can be null before the view is attached, so the width is changed only
            // when they exist.
            if (CWVAdBanner_lp != null) {
                CWVAdBanner_lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(CWVAdBanner_lp);
            }
            RelativeLayout mtr_banner_rl = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mtr_banner_rl.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                mtr_banner_rl.setLayoutParams(lp);
            }
            // The background image matching the long width is chosen by language.
            mtr_banner_rl.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            // The long and the normal banner use different ad zone ids, read from integer
            // resources.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }

        //show nearby route station
        ll_nearby_route_station = (LinearLayout) findViewById(R.id.layout_nearby_route_station);
        ll_route_destination_status = (LinearLayout) findViewById(R.id.ll_route_destination_status);
        rl_nearby_route_fail_message = (RelativeLayout) findViewById(R.id.rl_nearby_route_fail_message);
        tv_route_message = (TextView) findViewById(R.id.tv_route_message);
        tv_route_number = (TextView) findViewById(R.id.tv_route_number);
        tv_route_via = (TextView) findViewById(R.id.tv_route_via);
        tv_route_status = (TextView) findViewById(R.id.tv_route_status);
        tv_route_destination = (TextView) findViewById(R.id.tv_route_destination);

        // The location dialog is off for this first check and is switched back on in
        // initNearbyRouteLayout.
        setEnableLocationDialog(false);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean permissionGranted) {
                // The fail message shows either when permission or GPS is missing or when
                // requestLocation returns false; a true return leaves the layout to the location
                // callbacks.
                if (permissionGranted && getGPSIsOn()) {
                    if (!requestLocation()) {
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

                    // Makes the fail message one accessibility element, read out with its own
                    // talkback text rather than by its child views.
                    AccessibilityTool.disableGroupAccessibility(findViewById(R.id.rl_nearby_route_fail_message), true);
                    AccessibilityTool.disableAccessibility(findViewById(R.id.rl_nearby_route_fail_message), false);
                    AccessibilityTool.setContentDescription(R.id.rl_nearby_route_fail_message, (getString(R.string.talkback_nearby_shuttle_enable_gps)), AccessibilityTool.DescriptionType.NORMAL, mContext);

                    Log.i(TAG, "checkPermissionAccessFineLoc is not granted and " + "GPS off");
                }
            }
        }, true);


        // Reads the visibility the fail message has at this point and sets its tap-to-retry
        // listener to match; the callback above also sets the listener whenever it shows the
        // message.
        if (rl_nearby_route_fail_message.getVisibility() == View.VISIBLE) {
            rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);
        } else {
            rl_nearby_route_fail_message.setOnClickListener(null);
        }


        // Starts the refresh loop once per creation; each run posts the next one.
        do45SecondsAutoRefresh();
    }

    private void initNearbyRouteLayout() {
        // Unlike the check in init, this path lets the base class show its location dialog.
        setEnableLocationDialog(true);
        showProgressDialog(true);
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean permissionGranted) {
                // Closes the progress dialog on the paths that end here; when a location request
                // is under way, onGetLocationSuccess or onGetLocationFailed closes it instead.
                if (!permissionGranted) {
                    showProgressDialog(false);
                } else {
                    if (!requestLocation()) {
                        showProgressDialog(false);
                    }
                }
            }
        }, true);
    }

    /**
     * true shows the dialog only if one exists and is not showing. false dismisses a showing
     * dialog and sets the static field to null, so later true calls do nothing until some other
     * code assigns a dialog again.
     */
    private void showProgressDialog(boolean showProgressdialog) {
        if (showProgressdialog) {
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

    private void setUpContentDescription() {
        // Talkback labels; the subtitle is announced as a heading and the two tiles as buttons.
        AccessibilityTool.setContentDescription(iv_Home, this.getString(R.string.talkback_tourist_info_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_subtitle, this.getString(R.string.Label_Free_AES), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(rl_districts, this.getString(R.string.aes_districts), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(rl_hotel, this.getString(R.string.talkback_aes_hotel_railway), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the ad banner, then clears the handler so no pending refresh runs
        // after the activity is gone.
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Location Changed
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    protected void onGetLocationSuccess() {
        Log.i(TAG, "getLocationSuccess");

        // Shows the station and status rows before the nearest stop is known; the later branches
        // may hide them again.
        rl_nearby_route_fail_message.setVisibility(View.GONE);
        ll_nearby_route_station.setVisibility(View.VISIBLE);
        ll_route_destination_status.setVisibility(View.VISIBLE);


        // Nearest stop within the 0.5 limit passed to the controller, or null when none is in
        // range; the result is kept in near_stop for the refresh loop and the API callback.
        near_stop = aesController.getNearStopWithinLimitedKilometers(Tools.currentLocation, this, 0.5);
        if (near_stop != null) {
            nearStopList = aesController.getStopListByBusNumber(this, near_stop.getBusNumber());


            //nearest stop is the first or last stop of the route: treat as no nearby shuttle station
            if (near_stop.getStopID().equalsIgnoreCase(nearStopList.get(0).getStopID()) || near_stop.getStopID().equalsIgnoreCase(nearStopList.get(nearStopList.size() - 1).getStopID())) {
                // For a route listed as A, B, C, D, a nearest stop A or D ends up here, while B or
                // C goes to the else branch.
                noNearbyCaseLayout();
            } else {

                // Fills the stop name, route number and destination first, so they stay on screen
                // even if the status request fails or there is no network.
                displayNearbyBusStopInfo(near_stop, nearStopList);
                if (Tools.isNetworkAvailable(getApplicationContext())) {
                    callGetBusStopsDetailAPI();
                    // Returns early so the dismiss at the end is skipped; the request's own
                    // callbacks close the progress dialog.
                    return;
                } else {
                    Log.i(TAG, "no network, set back to -");
                    // With no network, the status line shows "-" in place of an arrival time.
                    setNoNetworkRouteInfoStatus();
                }
            }
        } else {
            // No stop in range: the whole nearby block is hidden and no message is shown.
            noNearbyCaseLayout();
        }


        // Closes the progress dialog on every other path through this callback, including the
        // no-nearby ones; with the status request sent, its callbacks close it.
        showProgressDialog(false);
    }

    /**
     * Hides the fail message, the station row and the destination and status row.
     */
    void noNearbyCaseLayout() {
        // Unlike onGetLocationFailed, no message is shown; the nearby block simply disappears.
        rl_nearby_route_fail_message.setVisibility(View.GONE);
        ll_nearby_route_station.setVisibility(View.GONE);
        ll_route_destination_status.setVisibility(View.GONE);
    }

    @Override
    protected void onGetLocationFailed() {
        Log.i(TAG, "getLocationFailed");
        rl_nearby_route_fail_message.setVisibility(View.VISIBLE);
        ll_nearby_route_station.setVisibility(View.GONE);
        // Clears the station row's click listener, so the hidden row cannot open a stop from an
        // earlier success.
        ll_nearby_route_station.setOnClickListener(null);
        ll_route_destination_status.setVisibility(View.GONE);
        tv_route_message.setText(getResources().getString(R.string.nearby_shuttle_enable_gps));


        // Tapping the message retries the whole permission and location sequence.
        rl_nearby_route_fail_message.setOnClickListener(nearbyRouteFailClickListener);

        showProgressDialog(false);

    }

    /**
     * Shared retry handler for every path that shows the fail message; it calls
     * initNearbyRouteLayout.
     */
    View.OnClickListener nearbyRouteFailClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            initNearbyRouteLayout();

        }
    };


    /**
     * Set on each location success and null when no stop is in range. A location failure leaves it
     * as it was, so the refresh loop keeps polling the last known stop.
     */
    private Stop near_stop = null;

    public void callGetBusStopsDetailAPI() {
        Log.i(TAG, "callGetBusStopsDetailAPI");
        showProgressDialog(true);
        // The request body is built from the route's stop list and the nearest stop.
        JSONObject json = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(nearStopList, near_stop);
        GoogleNetworkManager.getInstance().getBusStopsDetail(json, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper response) {
                Log.i(TAG, "API response: " + response.getRouteStatus());


                // Reads near_stop when the response arrives, which may differ from the stop that
                // was current when the request was sent.
                if (near_stop != null) {
                    displayNearbyBusStopStatus(response, near_stop);
                }

                showProgressDialog(false);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, the dialog is closed and the status line falls back to "-".
                showProgressDialog(false);
                setNoNetworkRouteInfoStatus();
                Log.d(TAG, "msg = " + error.getMessage());
            }
        });

    }

    //display realtime

    void displayNearbyBusStopStatus(GetBusRouteAPIWrapper response, Stop nearStop) {
        // Rebuilds the stop list with bus data from the response and then sorts it; the result
        // replaces the field, so later requests and lookups use the enriched list.
        nearStopList = AESController.constructAESBusForStopList(response, nearStopList);
        nearStopList = AESController.sortingAESBusListForStopList(response, nearStopList);

        // Finds the nearest stop in the rebuilt list, either by its own stop id or, when set, by
        // its nearest-stop id; the first entry that matches either test wins. If nothing matches,
        // the passed-in Stop is kept as it is.
        for (int v = 0; v < nearStopList.size(); v++) {


            if (nearStopList.get(v).getStopID().equals(nearStop.getStopID())) {
                nearStop = nearStopList.get(v);
                break;
            } else if (TextUtils.isEmpty(nearStop.getNearestStopID())) {
            } else if (nearStop.getNearestStopID().equals(nearStopList.get(v).getStopID())) {
                nearStop = nearStopList.get(v);
                break;
            }

        }

        // Works out the service case from the whole response; this decides which status rule
        // applies below.
        AESCaseController controller = new AESCaseController(response);

        tv_route_status.setVisibility(View.VISIBLE);
        tv_route_status.setText(getNearbyBusStopStatusText(controller.getAESCase(), nearStop.getAesBusStop()));

    }

    /**
     * Normal and special-arrangement cases show the first bus's arrival text. The traffic-jam case
     * shows it only if that bus is not delayed. Every other case, including unknown ones, shows
     * "-". A null case returns "-" directly, which is how setNoNetworkRouteInfoStatus uses it.
     */
    String getNearbyBusStopStatusText(AESCaseController.AESCase aesc, AESBusStop stop) {
        if (aesc != null) {
            switch (aesc) {
                case CASE_0_NORMAL:
                    return getGeneralNearbyBusStopStatusText(stop);
                case CASE_1_404_NO_RESPONSE:
                    return getEmptyNearbyBusStopStatusText();
                case CASE_2_SERVICE_ALL_SUSPENDED:
                    return getEmptyNearbyBusStopStatusText();

                case CASE_3_STATUS_OK_SUSPENDED:
                    return getEmptyNearbyBusStopStatusText();
                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    return getbusStopTrafficJamNearbyBusStopStatusText(stop);
                case CASE_5_BUS_STOP_SUSPENDED:
                    return getEmptyNearbyBusStopStatusText();

                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    return getGeneralNearbyBusStopStatusText(stop);
                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    return getGeneralNearbyBusStopStatusText(stop);
                case CASE_16_ROUTE_OFF:
                    return getEmptyNearbyBusStopStatusText();
                case CASE_FAILED:
                    return getEmptyNearbyBusStopStatusText();
                default:
                    return getEmptyNearbyBusStopStatusText();
            }
        } else {
            return "-";
        }
    }

    /**
     * Uses only the first bus in the stop's list; a null stop, an empty list or empty text gives
     * "-".
     */
    String getGeneralNearbyBusStopStatusText(AESBusStop stop) {
        Log.i(TAG, "getGeneralNearbyBusStopStatusText");
        if (stop != null && stop.getBus() != null &&
                stop.getBus().size() > 0 &&
                !TextUtils.isEmpty(stop.getBus().get(0).getArrivalTimeText())) {
            return stop.getBus().get(0).getArrivalTimeText();
        } else {
            return "-";
        }
    }

    /**
     * Example: if the first bus is delayed and its text is "3 min", the result is "-"; if it is
     * not delayed, the result is "3 min".
     */
    String getbusStopTrafficJamNearbyBusStopStatusText(AESBusStop stop) {

        if (stop != null && stop.getBus() != null && stop.getBus().size() > 0) {
            AESBus bus = stop.getBus().get(0);
            if (bus == null || bus.isDelayed() || TextUtils.isEmpty(bus.getArrivalTimeText())) {
                return "-";
            } else {
                return bus.getArrivalTimeText();
            }
        } else {
            return "-";
        }
    }

    /**
     * The via line shows the nearby stop's own name and the destination line shows the last stop
     * of the route, in the current language.
     */
    void displayNearbyBusStopInfo(final Stop nearStop, List<Stop> nearStopList) {
        tv_route_via.setText(Tools.getIsEng() ? nearStop.getStopNameEN() : nearStop.getStopNameCN());
        tv_route_number.setText(nearStop.getBusNumber());
        if (nearStopList != null && nearStopList.size() > 0) {
            tv_route_destination.setText(getString(R.string.aes_route_to) +
                    (Tools.getIsEng() ? nearStopList.get(nearStopList.size() - 1).getStopNameEN() : nearStopList.get(nearStopList.size() - 1).getStopNameCN()));
            ll_nearby_route_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tracking map always uses the English stop name, whatever the display
                    // language.
                    Map<String, String> map = new HashMap<>();
                    map.put("bus_no", nearStop.getBusNumber());
                    map.put("stop", nearStop.getStopNameEN());
                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Nearby Shuttle Station Info ", map);


                    Intent i = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                    // Passing the Stop as an extra requires Stop to be Serializable or Parcelable,
                    // since only those overloads accept an object.
                    i.putExtra("EXT_STOP", nearStop);
                    startActivity(i);
                }
            });
            // Turns the row into one accessibility element, described by route number and the via
            // text set above.
            AccessibilityTool.disableGroupAccessibility(ll_nearby_route_station, true);
            AccessibilityTool.disableAccessibility(ll_nearby_route_station, false);
            AccessibilityTool.setContentDescription(R.id.layout_nearby_route_station, String.format(getString(R.string.talkback_nearby_shuttle_gps_info), nearStop.getBusNumber(), tv_route_via.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);

        } else {
            // With no route list there is no destination, and tapping the row does nothing.
            tv_route_destination.setText("-");
            ll_nearby_route_station.setOnClickListener(null);
        }
    }


    /**
     * Each run first posts the next run, so the loop repeats every 45000 ms until onDestroy clears
     * the handler. It calls the API only while near_stop is set.
     */
    private void do45SecondsAutoRefresh() {

        //auto refresh
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                do45SecondsAutoRefresh();
                Log.i(TAG, "after 45000");
                if (near_stop != null) {

                    // With no network, the status line is reset to "-" and no request is sent.
                    if (Tools.isNetworkAvailable(mContext)) {
                        Log.i(TAG, "start call api");
                        callGetBusStopsDetailAPI();
                    } else {
                        Log.i(TAG, "no network, set back to -");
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
        // The null case makes getNearbyBusStopStatusText return "-".
        tv_route_status.setText(getNearbyBusStopStatusText(null, null));

    }


    /**
     * Initialization for WebView
     */
    private WebViewClient initWebViewClient() {
        // Intercepts link taps in the info page: custom-scheme commands, PDF links and everything
        // else are handled differently.
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The text after the scheme is split at the first "&" only, into at most two
                // parts, so a url= value placed last may itself contain "&". Example:
                // "type=redirect&url=a%3Fb" sets the redirect flag and a target of "a%3Fb", which
                // is decoded to "a?b" and opened in the in-app browser.
                if (url.startsWith("mtrmobile://")) {
                    String params = url.substring("mtrmobile://".length());
                    String[] paramsList = params.split("&", 2);

                    boolean flagIsRedirect = false;
                    String targetUrl = null;
                    for (String param : paramsList) {
                        if (param.equals("type=redirect")) {
                            flagIsRedirect = true;
                        } else if (param.startsWith("url=")) {
                            targetUrl = param.substring(4);
                        }
                    }

                    if (targetUrl != null &&
                            targetUrl.length() > 0) {
                        if (flagIsRedirect) {
                            Intent i = new Intent(getApplicationContext(), InAppWebBrowser.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("key_webURL", decode(targetUrl, "utf-8"));
                            i.putExtras(bundle);

                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            // Offline, a no-network dialog is shown unless the activity is
                            // finishing, and the link is still consumed.
                            if (!Tools.isNetworkAvailable(AirportExpressShuttleNearbyV4Activity.this)) {
                                if (!AirportExpressShuttleNearbyV4Activity.this.isFinishing()) {
                                    Tools.getNoNetworkDialogBuilder(mContext).show();
                                }
                                return true;
                            }
                            // A non-redirect target is loaded into this same WebView without
                            // decoding.
                            web_view.loadUrl(targetUrl);
                        }
                        // Returning true stops the WebView from loading the custom-scheme address
                        // itself; a missing or empty url= value falls through to the checks below.
                        return true;
                    }
                }

                // Addresses ending in ".pdf" are handed to any app that can view them, through
                // ACTION_VIEW.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;

                } else {
                    // All other addresses get the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
    }


    /**
     * URL-decodes content; with "utf-8" this also turns "+" into a space. If the encoding name is
     * not supported, the input is returned unchanged.
     */
    private String decode(String content, String encoding) {
        try {
            return URLDecoder.decode(content, encoding);
        } catch (UnsupportedEncodingException problem) {
            return content;
        }
    }

    /**
     * The single placeholder text shown whenever no arrival time can be given.
     */
    public String getEmptyNearbyBusStopStatusText() {
        return "-";
    }

}
