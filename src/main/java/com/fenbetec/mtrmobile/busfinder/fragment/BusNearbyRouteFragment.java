/*
 * Shows the bus routes that pass the stop nearest the device. onCreateView inflates the location
 * bar, and initUI starts a loading dialog with a 12-second timeout, then calls startGPS half a
 * second later; startGPS asks the hosting baseActivity for fine-location permission before calling
 * requestLocation. The result arrives in the overridden onGPSFail, onGetLocationFail or
 * onGetLocationSuccess. On success the nearest stop within 0.5 is looked up and showNearbyRoute
 * collects its routes; when online two network requests run, and the nearby-route detail answer
 * leads to showRoute, which swaps a fresh list fragment into the container. Tapping a route opens
 * the detail activity with the route ID, stop and status taken from fields that these steps fill
 * in turn.
 */
package com.fenbetec.mtrmobile.busfinder.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.BusDetailPagev2;
import com.fenbetec.mtrmobile.busfinder.adapter.IndexDisplayNearbyRouteBusStopAdapter;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusStops;
import com.fenbetec.mtrmobile.busfinder.dao.RouteNameBusStopMap;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatus;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatusRespond;
import com.fenbetec.mtrmobile.busfinder.message.GetBusStopsDetailRespond;
import com.fenbetec.mtrmobile.busfinder.message.GetNearbyRouteDetailRespond;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import utilV2.DisplayDataBuilder;
import utilV2.Logger;
import utilV2.WaitingDialog;

public class BusNearbyRouteFragment extends BusLocationFragment {
    /**
     * Request code passed to startActivityForResult when a route is opened from the list.
     */
    public static final int FINISH_REQUEST = 0;
    /**
     * Static, so one progress dialog is shared by every instance of this fragment;
     * showProgressDialog only shows or dismisses it and never creates one.
     */
    public static ProgressDialog mProgressDialog;
    final String TAG = "BusNearbyRouteFragment";
    final String URL = "http://203.0.113.45:8085/BusService.svc/getRouteStatusDetail";
    private RelativeLayout bus_no_near_stop_layout;
    IndexDisplayFragment nearbyRouteFragment;
    IndexDisplayFragment currentFragment;
    private WaitingDialog loadDialog;
    /**
     * Stops returned by the nearby-route detail request; showRoute hands it to the adapter only
     * while the network is available.
     */
    List<NearbyBusStops> nearbyBusStopsList;
    GetNearbyRouteDetailRespond nearbyRouteRespond;
    List<GetNearbyRouteDetailRespond> nearbyRouteRespondList;
    int index;
    boolean isInitialized = true;
    RouteNameBusStopMap routeNameBusStopMap;
    List<RouteNameBusStopMap> routeNameBusStopMapList;
    private View bus_locationBarLayout;
    TextView bus_locationTextView;
    TextView bus_locationTextView2;
    ImageView bus_current_location_btn;
    private RelativeLayout bus_near_stop_list;
    BusStop near_stop;
    /**
     * Routes passing near_stop as loaded from BusManager; it drives dataList, the request map
     * list, the adapter and the stop lookup on item click.
     */
    List<NearbyBusRoute> nearByBusRoute;
    List<BusStop> nearStopList;
    List<BusRoute> busRouteList;
    /**
     * Filled by the route status answer and stays null until it arrives, in which case the item
     * click sends the status as off.
     */
    List<BusRouteStatus> busRouteStatusList;
    List<BusRouteStatus> busRouteStatus;
    private boolean isFetchByStop = true;
    BusRouteStatusRespond routeStatusRespond;

    BusRoute busRoute;
    List<BusRoute> dataList;
    Runnable run;
    /**
     * Created once by getOnIndexDisplayItemClick and reused by every adapter that showRoute
     * builds.
     */
    IndexDisplayAdapter.OnIndexDisplayItemClick mOnIndexDisplayItemClick;
    List<GetBusStopsDetailRespond> respondList;
    GetBusStopsDetailRespond respond;
    IndexDisplayFragment busStopFragment;
    IndexDisplayNearbyRouteBusStopAdapter adapter;
    IndexDisplayFragment routeFragment;
    private View.OnClickListener refreshClickListener;
    private AlertDialog noNetworkDialog = null;
    private int refresh_disable_color = R.color.refresh_disable_text;
    private int refresh_enable_color = R.color.dark_text;
    /**
     * A single handler holds every pending loading timeout, so onGetLocationSuccess can cancel
     * them all with one removeCallbacksAndMessages(null).
     */
    private final Handler gpsTimeoutHandler = new Handler();

    /**
     * Shows the shared network error dialog and returns false when offline, so initUI skips the
     * loading dialog and its timeout.
     */
    private boolean hasNetworkConnection() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            DialogHelper.showNetworkError(getContext());
            return false;
        }
        return true;
    }

    /**
     * Finds the location bar views, starts the first location attempt and wires the bar and the
     * location button to retry. When online, the loading dialog and its 12-second timeout start
     * before the 500 ms delayed startGPS, so the timeout also covers that delay.
     */
    public void initUI(View v) {
        // show the location error bar when the location request fails
        setEnableLocationDialog(true);
        bus_locationTextView = (TextView) v.findViewById(R.id.bus_locationTextView);
        bus_locationTextView2 = (TextView) v.findViewById(R.id.bus_locationTextView2);

        if (hasNetworkConnection()) {
            showLoading();
            setHideLoadingDialogAfterGPSLoadingTimeout();
        }

        // The first location attempt runs whether or not there is network; only the loading dialog
        // depends on it.
        final Handler hand = new Handler();
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGPS();
            }
        }, 500);

        bus_current_location_btn = (ImageView) v
                .findViewById(R.id.bus_current_location_btn);

        // Each tap restarts the whole sequence: a loading dialog, one more queued timeout (earlier
        // ones stay pending), and startGPS after 500 ms. The counter and isInitialized are reset
        // for the new attempt.
        bus_current_location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setEnableLocationDialog(true);
                showLoading();
                setHideLoadingDialogAfterGPSLoadingTimeout();
                // delay the location request
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGPS();
                    }
                }, 500);
                successLocationCount = 0;
                isInitialized = false;

                HashMap<String, String> map = new HashMap<String, String>();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bus_near_stop_list = (RelativeLayout) v.findViewById(R.id.bus_near_stop_list);
        bus_no_near_stop_layout = (RelativeLayout) v.findViewById(R.id.rl_bus_no_near_stop_layout);
        bus_locationBarLayout = v.findViewById(R.id.bus_locationBarLayout);
        // Same retry steps as the button in a slightly different order; onResume replaces this
        // listener with an equivalent one.
        bus_locationBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setHideLoadingDialogAfterGPSLoadingTimeout();
                setEnableLocationDialog(true);
                showLoading();
                // delay the location request
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGPS();
                    }
                }, 500);
                successLocationCount = 0;
                isInitialized = false;

                HashMap<String, String> map = new HashMap<String, String>();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Set last, so isInitialized is true once the view is built, even though the listeners set
        // it to false on each later tap.
        isInitialized = true;
    } // End of initUI

    @Override
    public void setEnableLocationDialog(boolean trigger) {
        enableLocationDialog = trigger;
    }

    private boolean enableLocationDialog = true;

    /**
     * Acts only when offline: it hides the loading dialog and sends no request.
     */
    void initialGetBusStopsDetail() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            hideLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field the location callbacks touch is looked up in initUI from this layout,
        // so those callbacks need this method to have run first.
        View v = inflater.inflate(R.layout.bus_location_bar, container, false);
        initUI(v);
        return v;
    }

    @Override
    protected void onGPSFail() {
        Logger.info(TAG, "onGPSFail:");
        // Switches to the no-stop state with a tall bar: the list is hidden, and the no-stop
        // layout and the second text line are shown.
        bus_near_stop_list.setVisibility(View.GONE);
        bus_no_near_stop_layout.setVisibility(View.VISIBLE);
        bus_locationTextView2.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = bus_locationBarLayout
                .getLayoutParams();
        // 104 dp converted to pixels, e.g. 208 px at density 2.0. lp is the object getLayoutParams
        // returns, so setLayoutParams reapplies the height set on it and requests a new layout.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                104, getResources().getDisplayMetrics());
        bus_locationBarLayout.getLayoutParams().height = px;
        bus_locationBarLayout.setLayoutParams(lp);

        bus_current_location_btn
                .setImageResource(R.drawable.txtsearch_icon_location_dim);
        // The button is sized from density by hand: at density 2.0 it becomes 60 px high and 80 px
        // wide.
        float density = getResources().getDisplayMetrics().density;
        bus_current_location_btn.getLayoutParams().height = (int) (30 * density);
        bus_current_location_btn.getLayoutParams().width = (int) (40 * density);
        hideLoading();
    }

    @Override
    protected void onGetLocationFail() {
        // Unlike onGPSFail, it leaves the bar's size, text and icon as they are and only swaps the
        // list for the no-stop layout.
        Logger.info(TAG, "onGetLocationFial:");
        bus_near_stop_list.setVisibility(View.GONE);
        bus_no_near_stop_layout.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    protected void onGetLocationSuccess() {
        // Cancels every pending 12-second timeout first, so a late one can't show the no-stop
        // layout over routes that are about to appear.
        gpsTimeoutHandler.removeCallbacksAndMessages(null);
        bus_locationTextView2.setVisibility(View.GONE);
        bus_locationTextView.setVisibility(View.VISIBLE);
        bus_current_location_btn.setImageResource(R.drawable.refresh_btn);
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = bus_locationBarLayout
                .getLayoutParams();
        // The bar shrinks back to 48 dp (96 px at density 2.0), undoing the 104 dp set by
        // onGPSFail.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, getResources().getDisplayMetrics());
        bus_locationBarLayout.getLayoutParams().height = px;
        bus_locationBarLayout.setLayoutParams(lp);
        bus_current_location_btn.getLayoutParams().height = (int) (30 * density);
        bus_current_location_btn.getLayoutParams().width = (int) (40 * density);

        Logger.info(TAG, "onGetLocationSuccess: ");
        // Nearest stop to the last fix, with 0.5 passed as the distance limit; null means no stop
        // lies within it and takes the else branch.
        near_stop = BusManager.getInstance().getNearStopWithinLimitedKilometers(
                AppUtils.lastLocation, getContext(), 0.5);

        if (near_stop != null) {
            // The loading dialog stays up here; showNearbyRoute hides it after its own 500 ms
            // delay.
            showNearbyRoute(); // Call getNearbyRoute data
            bus_near_stop_list.setVisibility(View.VISIBLE);
            bus_no_near_stop_layout.setVisibility(View.GONE);
            Logger.info("TAG", "near_stop != null");
        } else // show error
        {
            hideLoading();
            Logger.info("TAG", "near_stop = null");
            bus_near_stop_list.setVisibility(View.GONE);
            bus_no_near_stop_layout.setVisibility(View.VISIBLE);
        }
    }

    private AlertDialog noNearbyDialog = null;

    /**
     * Each call builds a new dialog with one neutral OK button, which dismisses it and clears the
     * field.
     */
    void promptNoNearbyDialog() {
        noNearbyDialog = new AlertDialog.Builder(getContext())
                .create();
        noNearbyDialog.setMessage(getString(R.string.nearby_shuttle_no_nearby));
        noNearbyDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                getString(R.string.Button_OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        noNearbyDialog.dismiss();
                        noNearbyDialog = null;
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        noNearbyDialog.show();
    }

    @Override
    public void onResume() {
        // Re-attaches the location bar listener on every resume, replacing the one set before; its
        // steps match those of initUI's listeners.
        super.onResume();

        bus_locationBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setEnableLocationDialog(true);
                showLoading();
                setHideLoadingDialogAfterGPSLoadingTimeout();
                // delay the location request
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGPS();
                    }
                }, 500);
                successLocationCount = 0;
                isInitialized = false;

                HashMap<String, String> map = new HashMap<String, String>();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Deactivates the fragment being replaced and records the new one as currentFragment, which
     * the item click later collapses; commit() carries out the replacement asynchronously.
     */
    public void addFragment(IndexDisplayFragment fragment, String fragmentTag) {
        if (currentFragment != null) {
            currentFragment.deactivate();
        }
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.bus_first_container, fragment, fragmentTag);
        transaction.commit();
        Logger.info(TAG, "addFragment(): fragment added. " + fragmentTag);
        currentFragment = fragment;
    }

    // show all routes passing the nearest stop
    private void showNearbyRoute() {
        // Routes are looked up by the stop's English name, so every list below is keyed to that
        // one stop.
        nearByBusRoute = BusManager.getInstance().getNearbyRoute(getContext(),
                near_stop.getNameEn());

        // Rebuilt on every fix, so lists from an earlier fix are dropped; respondList is only
        // appended to by callGetBusStopsDetailAPI.
        dataList = new ArrayList<BusRoute>();
        respondList = new ArrayList<GetBusStopsDetailRespond>();
        routeNameBusStopMapList = new ArrayList<RouteNameBusStopMap>();

        if (nearByBusRoute != null) {
            // get the bus routes of the nearby route numbers
            for (int i = 0; i < nearByBusRoute.size(); i++) {
                BusRoute route = BusManager.getInstance().getBusRouteByRouteId(getContext(),
                        nearByBusRoute.get(i).getRoute_number());
                dataList.add(route);
            }
            Logger.info(TAG, "dataList size: " + dataList.size());
        }

        // Pairs each route's English description with its last stop's English name; this list
        // forms the whole body of the nearby-route detail request.
        for (int i = 0; i < nearByBusRoute.size(); i++) {
            routeNameBusStopMap = new RouteNameBusStopMap(
                    nearByBusRoute.get(i).getDescription_en(),
                    nearByBusRoute.get(i).getLast_name_en());
            routeNameBusStopMapList.add(routeNameBusStopMap);
            Logger.info(
                    TAG,
                    "routeNameBusStopMapList: "
                            + nearByBusRoute.get(i).getLast_name_en() + " "
                            + nearByBusRoute.get(i).getDescription_en() + " "
                            + nearByBusRoute.get(i).getStop_ID() + "");
        }

        Logger.info(TAG,
                "routeNameBusStopMapList size: " + nearByBusRoute.size());

        // Online, the route-detail answer calls showRoute, so the list appears only once it
        // arrives; offline, showRoute runs at once with local data only.
        if (AppUtils.isNetworkAvailable(getContext())) { // There is network
            callGetBusRouteStatusAPI();

            // All three flags are false, so neither callback hides the loading dialog; the delayed
            // hideLoading below does that.
            callGetNearbyRouteDetailAPI(false, false, false);
        }
        // No network
        else {
            showRoute();
        }

        // Hides the loading dialog 500 ms after the requests are sent, whether or not they have
        // answered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 500);
    }

    /**
     * The show branch acts only on a dialog that exists and is hidden. The hide branch dismisses
     * it and drops the reference, so a later show does nothing until another dialog is assigned to
     * the static field.
     */
    private void showProgressDialog(boolean show) {
        if (show) {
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

    private void showRoute() {
        // Each call builds a new adapter and a new list fragment from the current fields. It runs
        // from the offline path of showNearbyRoute and from the route-detail success callback.
        adapter = new IndexDisplayNearbyRouteBusStopAdapter(getContext());
        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
        routeFragment = IndexDisplayFragment.newInstance();
        // With dataList null, buildRouteList is given null, and what it returns then depends on
        // DisplayDataBuilder.
        if (dataList != null) {
            routeFragment.setDataList(DisplayDataBuilder
                    .buildRouteList(dataList));
        } else {
            routeFragment.setDataList(DisplayDataBuilder.buildRouteList(null));
        }
        adapter.setDataStop(near_stop);

        Logger.info(TAG, "nearByBusRoute size(): " + nearByBusRoute.size());
        adapter.setNearbyBusRoute(nearByBusRoute);
        // Stop details come only from the network answer, so they are passed to the adapter only
        // while online.
        if (AppUtils.isNetworkAvailable(getContext())) {
            adapter.setNearbyBusStops(nearbyBusStopsList);
        }

        Logger.info(TAG, "showRoute(), setBusStopsDetailRespond");
        for (int i = 0; i < nearByBusRoute.size(); i++) {
            nearByBusRoute.get(i).display();
        }

        routeFragment.setAdapter(adapter);
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        // replaces the list of an earlier fix, so that a new fix shows its routes once
        transaction.replace(R.id.bus_first_container, routeFragment);
        transaction.commit();

        Logger.info(TAG, "RouteNoFragment added.");
        // Tracked so that addFragment can deactivate it and the item click can collapse it.
        currentFragment = routeFragment;
    }

    /**
     * Sends an empty JSON body. Success only stores the status list for the item click and leaves
     * the loading dialog to others, while an error hides it.
     */
    public void callGetBusRouteStatusAPI() {
        Logger.debug(TAG, "callGetBusRouteStatusAPI");
        showLoading();

        JSONObject jbJsonInfo = new JSONObject();

        BusManager.getInstance().getBusRouteStatus(jbJsonInfo,
                new Response.Listener<BusRouteStatusRespond>() {

                    @Override
                    public void onResponse(BusRouteStatusRespond response) {

                        Logger.debug(TAG, "BusRouteStatus response: " + response);
                        routeStatusRespond = response;

                        busRouteStatusList = routeStatusRespond.getBusRouteStatus();

                        for (int i = 0; i < busRouteStatusList.size(); i++) {
                            Logger.debug(TAG, "BusRouteStatus response: " + i + " " + busRouteStatusList.get(i).getRouteNumber());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(TAG, "msg = " + error.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Requests stop details for the route at position index in dataList, so dataList must already
     * be filled by showNearbyRoute. Each answer is appended to respondList, which therefore grows
     * in arrival order. enableLoadingDialogue decides whether the offline exit and both outcomes
     * hide the loading dialog.
     */
    public void callGetBusStopsDetailAPI(boolean enableLoadingDialogue, boolean isFromRefreshClicked, boolean requireGPSLocation) {
        Logger.debug(TAG, "callGetBusStopsDetailAPI");
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Logger.debug(TAG, "no network");
            if (enableLoadingDialogue) {
                hideLoading();
            }
            return;
        }

        JSONObject data = BusManager.getInstance().buildGetBusStopsDetail(
                null, dataList.get(index));

        Logger.debug(TAG, "API 2 value: " + data.toString());
        BusManager.getInstance().getBusStopsDetail(data,
                new Response.Listener<GetBusStopsDetailRespond>() {

                    @Override
                    public void onResponse(GetBusStopsDetailRespond response) {
                        Logger.debug(TAG, "API2 response: " + response.getRouteStatus());
                        if (enableLoadingDialogue) {
                            hideLoading();
                        }
                        respond = response;
                        respondList.add(response);

                        Logger.info(TAG, "respondList size " + respondList.size());
                        for (int i = 0; i < respondList.size(); i++) {
                            Logger.info(TAG, "respond index: " + i + ", routeNo: " + respondList.get(i).getRouteName());
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(TAG, "API2 error msg = " + error.getMessage());
                        Logger.error(TAG, "Error: ", error);
                        if (enableLoadingDialogue) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Sends routeNameBusStopMapList, so it must run after showNearbyRoute has filled it. On
     * success the returned stops replace nearbyBusStopsList and showRoute rebuilds the list; on
     * error this call shows no list.
     */
    public void callGetNearbyRouteDetailAPI(boolean enableLoadingDialogue, boolean isFromRefreshClicked, boolean requireGPSLocation) {
        Logger.debug(TAG, "callGetNearbyRouteDetailAPI");
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Logger.debug(TAG, "no network");
            if (enableLoadingDialogue) {
                hideLoading();
            }
            return;
        }

        JSONObject data = BusManager.getInstance().buildGetNearbyRouteDetail(
                routeNameBusStopMapList);

        Logger.debug(TAG, "API 3 value: " + data.toString());
        BusManager.getInstance().getNearbyRouteDetail(data,
                new Response.Listener<GetNearbyRouteDetailRespond>() {

                    @Override
                    public void onResponse(GetNearbyRouteDetailRespond response) {
                        Logger.debug(TAG, "API3 response: " + response.getStatus());
                        if (enableLoadingDialogue) {
                            hideLoading();
                        }
                        nearbyRouteRespond = response;

                        // get Nearby bus stops list
                        nearbyBusStopsList = new ArrayList<NearbyBusStops>();
                        // The response's stop list replaces the empty list created on the line
                        // above.
                        nearbyBusStopsList = response.getBusStop();

                        Logger.info(
                                "TAG",
                                "onResponse nearbyBusStopsList size: "
                                        + nearbyBusStopsList.size());

                        for (int i = 0; i < nearbyBusStopsList.size(); i++) {
                            Logger.info(
                                    "TAG",
                                    "nearbyBusStopsList: "
                                            + nearbyBusStopsList.get(i)
                                            .getRouteName());
                        }

                        Logger.debug(TAG, "API3 success response: ");
                        showRoute();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(TAG, "API3 error msg = " + error.getMessage());
                        Logger.error(TAG, "Error: ", error);

                        if (enableLoadingDialogue) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Creates the listener on first use and caches it, so every adapter shares one instance.
     */
    public IndexDisplayAdapter.OnIndexDisplayItemClick getOnIndexDisplayItemClick() {

        if (mOnIndexDisplayItemClick != null) {
            return mOnIndexDisplayItemClick;
        }

        mOnIndexDisplayItemClick = new IndexDisplayAdapter.OnIndexDisplayItemClick() {

            @Override
            public void onIndexDisplayItemClick(IndexDisplay item) {
                Intent intent = new Intent(getActivity(),
                        BusDetailPagev2.class);

                // The listener expects BusRoute items, because the route ID is read before the
                // type test below.
                BusRoute route = (BusRoute) item;

                intent.putExtra("routeId", route.getRouteId());

                // Collapses the list fragment shown last before the detail page opens.
                currentFragment.collapse();

                if (item instanceof BusRoute) {

                    Logger.info(TAG,
                            "nearByBusRoute sizeee " + nearByBusRoute.size()
                                    + " " + adapter.getPosition());

                    // Every matching entry writes the extras again, so the last match wins. The
                    // stop ID is read from the entry at the adapter's current position, not from
                    // the matching entry i: a match at entry 2 with adapter position 0 sends entry
                    // 2's stop name and entry 0's stop ID.
                    for (int i = 0; i < nearByBusRoute.size(); i++) {
                        if (nearByBusRoute.get(i).getRoute_number()
                                .equals(route.getRouteId())) {
                            String busStopName = nearByBusRoute.get(i)
                                    .getName_en();

                            if (busStopName != null) {
                                intent.putExtra("busStopName", busStopName);
                                intent.putExtra("busStopID", nearByBusRoute
                                        .get(adapter.getPosition())
                                        .getStop_ID());
                            }
                        }
                    }

                    // pass the route status to the detail page
                    if (busRouteStatusList != null) {
                        int i = 0;

                        // Scans the whole list without stopping, so the last status with the same
                        // route number decides. Only the exact string "on" gives on and anything
                        // else gives off; with no match, no status extra is added.
                        while (i < busRouteStatusList.size()) {
                            if (route.getRouteNo().equals(
                                    busRouteStatusList.get(i).getRouteNumber())) {
                                if (busRouteStatusList.get(i).getStatus()
                                        .equals("on")) {
                                    intent.putExtra("busRouteStatus", "on");
                                } else { // off
                                    intent.putExtra("busRouteStatus", "off");
                                }
                            }
                            i++;
                        }
                    } else { // no status received, default to off
                        // Null means the status request has not answered, or it failed.
                        intent.putExtra("busRouteStatus", "off");
                    }
                }
                // Starts the detail page with request code 0 whatever the outcome of the type test
                // above.
                startActivityForResult(intent, FINISH_REQUEST);
            }
        };
        return mOnIndexDisplayItemClick;
    }

    /**
     * Reuses the current dialog or creates one; because hideLoading clears the reference, the
     * first call after it builds a new dialog.
     */
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new WaitingDialog(getActivity());
        }
        if (loadDialog != null) {

            loadDialog.startLoading();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, but always drops the reference, so repeated
     * calls are harmless.
     */
    public void hideLoading() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
    }

    /**
     * Reset to 0 by each tap on the location bar or button.
     */
    private int successLocationCount = 0;

    /**
     * Each call posts another runnable on the shared handler, so every tap queues its own 12 s
     * timeout (12000 ms); a location fix removes them all. When it fires it shows the no-stop
     * layout and hides the loading dialog.
     */
    private void setHideLoadingDialogAfterGPSLoadingTimeout() {
        gpsTimeoutHandler.postDelayed(new Runnable() {
            public void run() {
                Logger.debug(TAG, "after clicked gps location button and the time 30000 has passed ");
                bus_no_near_stop_layout.setVisibility(View.VISIBLE);
                hideLoading();
            }
        }, 12000L);
    }

    public void startGPS() {
        final Handler hand = new Handler();
        // The runnable reposts itself every second until its count reaches 5, six runs in all, and
        // does nothing else.
        run = new Runnable() {
            int count = 0;

            public void run() {
                if(count != 5) {
                    count ++;
                    hand.postDelayed(run, 1000);
                }
            }
        };

        hand.postDelayed(run, 1000);
        // Continues only while the fragment is attached to an activity that is not finishing, and
        // it casts the host to baseActivity. If permission is denied, nothing more happens here
        // and the pending timeout clears the loading dialog. If granted, usingGPS is set and
        // requestLocation is called; a false return sends message -2 to gpsHandler.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            ((baseActivity) getActivity()).checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isPermissionGranted) {
                    if(!isPermissionGranted)
                        return;
                    usingGPS = true;
                    if (requestLocation()) {
                        usingGPS = true;
                    } else {
                        gpsHandler.sendEmptyMessage(-2);
                    }
                }

            });
        }
    }

    private void startRequestLocation(boolean usingGPS, boolean showDialog) {
    }
}
