/*
 * Shows either a bus route list or a bus stop list under a search bar, choosing the mode from
 * BusHomeActivity.fragmentway (1 for routes, 2 for stops). onCreateView wires the search bar
 * listeners and then calls initUI, which loads local data and requests route statuses. Either the
 * success or the error callback then builds an IndexDisplayFragment into
 * R.id.bus_second_container. Typing swaps that list for a search result list tagged
 * "Bus_SearchResultFragment", and tapping a stop shows the routes at that stop under the tag
 * "Bus_BusStopAtFragment". Tapping a route opens BusDetailPagev2. The fields currentFragment,
 * routeFragment, busStopFragment, fragmentSave and busRouteStatusList are shared across these
 * steps, and cancel and back use fragmentSave to put the base list back.
 */
package com.fenbetec.mtrmobile.busfinder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ImageTabView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.busfinder.BusDetailPagev2;
import com.fenbetec.mtrmobile.busfinder.activity.BusHomeActivity;
import com.fenbetec.mtrmobile.busfinder.adapter.IndexDisplayRouteBusStopAdapter;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatus;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatusRespond;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import utilV2.AnalyticsTracker;
import utilV2.DisplayDataBuilder;
import utilV2.Logger;
import utilV2.WaitingDialog;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;

public class BusRouteStopFragment extends BusBaseFragment{
    public static final int RESULT_FINISH = 0;
    /**
     * Request code passed to startActivityForResult when the route detail page is opened.
     */
    public static final int FINISH_REQUEST = 0;
    public static final int RESULT_NORMAL = 1;
    static final String TAG = "BusRouteStopFragment";

    /**
     * Holds the instance most recently made by newInstance, and each call overwrites it;
     * onBackPressed checks this static reference rather than this.
     */
    private static BusRouteStopFragment fragment = null;

    public static BusRouteStopFragment newInstance() {
        fragment = new BusRouteStopFragment();
        return fragment;
    }

    // override base function
    @Override
    public boolean onBackPressed() {
        // The base list is restored only when the last created instance is visible and the
        // stop-routes list is the one on screen; otherwise this method only delegates to the base
        // class.
        if(fragment != null && fragment.isVisible()) {
            final String FRAGMRNT_BUS_STOP_AT = "Bus_BusStopAtFragment";
            getFragmentManager();

            // The tag has the same value as the FRAGMRNT_BUS_STOP_AT field that addFragment uses
            // for the stop-routes list, so this finds that list.
            Fragment busstopfragment = getFragmentManager().findFragmentByTag(FRAGMRNT_BUS_STOP_AT);
            if (busstopfragment != null && busstopfragment.isVisible()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // fragmentSave 1 restores the route list; any other value, including 0, restores
                // the bus stop list. No tag is given to the replacement.
                transaction.replace(R.id.bus_second_container, fragmentSave == 1 ? routeFragment : busStopFragment);
                transaction.commit();
            }
        }
        // The base handler always runs and true is always returned, so the back event counts as
        // consumed in every case.
        super.onBackPressed();
        return true;
    }

    // End override base function

    public void addFragment(IndexDisplayFragment addFragment, String name) {
        if (currentFragment != null) {
            // The outgoing list gets removeWindow before it is replaced.
            currentFragment.removeWindow();
        }
        final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        // Tagging the replacement lets findFragmentByTag find the search list or the stop-routes
        // list later.
        transaction.replace(R.id.bus_second_container, addFragment, name);
        transaction.commit();
        Logger.info(TAG, "addFragment(): fragment added. " + name);
        // commit only schedules the transaction, so currentFragment may point at a fragment that
        // is not attached yet.
        currentFragment = addFragment;
    }

    /**
     * Points currentFragment back at whichever base list is visible. The route list is checked
     * first, and if neither list is visible currentFragment stays unchanged. Nothing happens
     * unless both base lists exist.
     */
    public void bindBaseFragment(){
        if(routeFragment != null && busStopFragment != null){
            if(routeFragment.isVisible()){
                currentFragment = routeFragment;
                Logger.info(TAG, "onBackPressed(): currentFragment= displayRouteFragment");
            }else if(busStopFragment.isVisible()) {
                currentFragment = busStopFragment;
                Logger.info(TAG, "onBackPressed(): currentFragment= displaybusStopFragment");
            }
        }
    }

    /**
     * Returns the response's status list when it is non-null and otherwise returns
     * targetBusRouteStatusList unchanged. For example, a response with no list and a null target
     * gives null. result itself must be non-null. Assigning to the parameter does not change the
     * caller's field.
     */
    public static List<BusRouteStatus> constructBusRouteStatusList(BusRouteStatusRespond result, List<BusRouteStatus> targetBusRouteStatusList ) {
        Logger.debug(TAG, "constructBusRouteStatusList");

        List<BusRouteStatus> busRouteStatusList;

        busRouteStatusList = result.getBusRouteStatus();
        if(result.getBusRouteStatus()!= null) {
            for(int i = 0; i < busRouteStatusList.size(); i++){
                Logger.debug(TAG, "busRouteStatus: " + busRouteStatusList.get(i).getRouteNumber() + busRouteStatusList.get(i).getStatus());
                Logger.debug(TAG, "targetBusRouteStatusList: " + busRouteStatusList.get(i).getRouteNumber() + busRouteStatusList.get(i).getStatus());
            }

            targetBusRouteStatusList = busRouteStatusList;
        }
        Logger.debug(TAG, "end of constructBusRouteStatusList");
        return targetBusRouteStatusList;

    }

    /**
     * Shows the loading dialog, then sends an empty JSON request. On success,
     * constructBusRouteStatus builds the list and hides the dialog. On error, the list is built
     * without fresh statuses, but only while the fragment is still attached, and the dialog is
     * hidden in either case.
     */
    public void callGetBusRouteStatusAPI(){
        Logger.debug(TAG, "callGetBusRouteStatusAPI");
        showLoading();
        JSONObject param = new JSONObject();

        BusManager.getInstance().getBusRouteStatus(param,
                new Response.Listener<BusRouteStatusRespond>() {
                    @Override
                    public void onResponse(BusRouteStatusRespond result) {
                        Logger.debug(TAG, "BusRouteStatus response: " + result);
                        constructBusRouteStatus(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.info(TAG, "msg = " + error.getMessage());
                        // getActivity is null once the fragment is detached, and building the list
                        // needs the activity and the fragment manager.
                        if(getActivity() != null){
                            showBusRouteWithNoNetwork();
                        }
                        hideLoading();
                    }
                }
        );

    }

    /**
     * Stores the fetched statuses and builds the list for the current mode, hiding the loading
     * dialog on every path.
     */
    void constructBusRouteStatus(BusRouteStatusRespond result){
        Logger.debug(TAG, "constructBusRouteStatus");

        // If the response holds no list, busRouteStatusList falls back to
        // targetBusRouteStatusList.
        busRouteStatusList = constructBusRouteStatusList(result, targetBusRouteStatusList);
        for(int i = 0; busRouteStatusList != null && i < busRouteStatusList.size(); i++){
                Logger.debug(TAG, "busRouteStatus: " + busRouteStatusList.get(i).getRouteNumber() + busRouteStatusList.get(i).getStatus());
            }

        // When the fragment is detached, no list is built and only the dialog is dismissed.
        if (getActivity()!= null){
            // Route mode depends on dataList having been filled by showRouteNo before the request
            // was sent.
            if(BusHomeActivity.fragmentway ==1) {
                // construct the adapter
                IndexDisplayRouteBusStopAdapter routeBusStopAdapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                routeBusStopAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

                //RouteNo
                routeFragment = IndexDisplayFragment.newInstance();
                routeFragment.setAdapter(routeBusStopAdapter);
                // The same display list built from dataList serves as both the rows and the index.
                routeFragment.setData(DisplayDataBuilder.buildDisplayList(dataList), busRouteStatusList);
                routeFragment.setIndexList(DisplayDataBuilder.buildDisplayList(dataList));
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.bus_second_container, routeFragment);
                transaction.commit();

                Logger.info(TAG, "RouteNoFragment added.");
                currentFragment = routeFragment;
                // Tag1Selected makes a later route tap be tracked as "Line" when the search bar is
                // not in use.
                curentTag = TagSelected.Tag1Selected;
                hideLoading();
            }else if(BusHomeActivity.fragmentway ==2){
                //BusStop
                if (AppUtils.isEnglish()) {
                    tmp = BusManager.getInstance().getBusStop_En(getActivity());
                } else {
                    tmp = BusManager.getInstance().getBusStop_Tw(getActivity());
                }

                tmpNumList = DisplayDataBuilder.buildNumberList(tmp);
                // The stop numbers are sorted with ListComparator before they are turned into
                // display groups.
                Collections.sort(tmpNumList, new DisplayDataBuilder.ListComparator());

                // The index list holds the sorted number groups first and then the stop groups,
                // while setData below receives only the number groups.
                List<Pair<String, List<? extends IndexDisplay>>> data = new ArrayList<>();
                data.addAll(DisplayDataBuilder.buildDisplayList(tmpNumList));
                data.addAll(DisplayDataBuilder.buildStopList(getActivity(),tmp));
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The stop list is built only once; on later calls the existing fragment is shown
                // with the data it already has.
                if (busStopFragment == null) {
                    IndexDisplayRouteBusStopAdapter busStopAdapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                    busStopAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                    busStopFragment = IndexDisplayFragment.newInstance();
                    busStopFragment.setAdapter(busStopAdapter);
                    busStopFragment.setData(DisplayDataBuilder.buildDisplayList(tmpNumList), busRouteStatusList);
                    busStopFragment.setIndexList(data);

                    transaction.add(R.id.bus_second_container, busStopFragment);
                } else {
                    transaction.show(busStopFragment);
                }
                transaction.commit();
                hideLoading();
            }
        }else{
            hideLoading();
        }



    }


    /*
     *  customized header for list view
     */
    public View genListViewHeaderView(BusStop data) {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.bus_search_info_header, null, false);
        TextView headerTextView = (TextView) headerView.findViewById(R.id.bus_busStopTextView);
        if (!AppUtils.isEnglish()) {
            data.getNameCh();
            headerTextView.setText(data.getNameCh());
        } else {
            data.getNameEn();
            headerTextView.setText(data.getNameEn());
        }
        return headerView;
    }

    private SearchBarOnClickListener listener;
    /**
     * Records which tab was built last, for the analytics category sent on a route tap.
     */
    private enum TagSelected { Tag1Selected, Tag2Selected }

    // listview base fragment
    IndexDisplayFragment currentFragment; // current fragment showed in the the view
    IndexDisplayFragment routeFragment;
    IndexDisplayFragment busStopFragment;
    IndexDisplayFragment busStopFragment2;
    /**
     * Holds the most recent non-empty search result, rebuilt on each text change.
     */
    List<Pair<String, List<? extends IndexDisplay>>> result;

    ViewGroup bus_searchBarLayout;
    Button bus_cancelButton;
    EditText bus_searchEditText;
    AdapterView.OnItemClickListener mOnItemClickListener;


    /**
     * These tag values must match the string literals used in the touch and text listeners and in
     * onBackPressed.
     */
    final String FRAGMENT_SEARCH_RESULT = "Bus_SearchResultFragment";
    final String FRAGMRNT_BUS_STOP_AT = "Bus_BusStopAtFragment";

    List<ImageTabView> imageTabViewList = new ArrayList<ImageTabView>();
    TagSelected curentTag;

    /**
     * Routes loaded synchronously by showRouteNo and read when the route list is built.
     */
    List<BusRoute> dataList;
    /**
     * Stops in the current language, loaded when the stop list is built.
     */
    List<BusStop> tmp;
    List<IndexDisplay> tmpNumList;
    /**
     * Latest route statuses. They are passed to every list and matched by route number when a
     * route is tapped. The field is null until a response with a list arrives.
     */
    List<BusRouteStatus> busRouteStatusList;
    /**
     * Fallback handed to constructBusRouteStatusList for when the response carries no list.
     */
    List<BusRouteStatus> targetBusRouteStatusList;


    String searchValue;
    /**
     * Tag of the list thought to be on top, taken from the back stack or set when a search list is
     * created. Cancel clears it, and the text listener compares it to decide between reusing the
     * search list and going back.
     */
    String fragmentName = "";
    /**
     * 0 until initUI runs, then 1 for route mode or 2 for stop mode; it picks the base list that
     * cancel and back restore.
     */
    int fragmentSave = 0;

    /**
     * Created lazily by showLoading and set to null by hideLoading, so each load after a hide gets
     * a new dialog.
     */
    private WaitingDialog loadDialog;

    public BusRouteStopFragment() {
        // Required empty public constructor
    }

    private void setSearchBarOnClickListener(SearchBarOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the search bar layout, which holds the search box and the cancel button.
        View rootView = inflater.inflate(R.layout.bus_search_bar, container, false);
        bus_searchBarLayout = (ViewGroup)rootView.findViewById(R.id.bus_searchBarLayout);

        bus_cancelButton = (Button)rootView.findViewById(R.id.bus_cancelButton);
        // Cancel leaves search mode: it hides the keyboard and the button, empties the box, then
        // restores the base list chosen by fragmentSave. When fragmentSave is 0, nothing is
        // replaced.
        bus_cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fragmentName is cleared before setText below, whose text callback arrives with
                // empty input. Because of that, the empty branch does not see the stop-routes tag
                // and does not call onBackPressed.
                fragmentName = "";

                InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);// hide the keyboard when the search done
                imm.hideSoftInputFromWindow(bus_searchEditText.getWindowToken(), 0);
                bus_cancelButton.setVisibility(View.GONE);
                bus_searchEditText.setText(null);
               if(fragmentSave==1){
                   FragmentTransaction transaction = getFragmentManager().beginTransaction();
                   transaction.replace(R.id.bus_second_container, routeFragment);
                   transaction.commit();
               }else if(fragmentSave==2){
                   FragmentTransaction transaction = getFragmentManager().beginTransaction();
                   transaction.replace(R.id.bus_second_container, busStopFragment);
                   transaction.commit();
               }

            }
        });

        bus_searchEditText = (EditText) rootView.findViewById(R.id.bus_searchEditText);
        bus_searchEditText.setHint(R.string.bus_search_hint);
        // Touching the box enters search mode. The cancel button appears, and an empty search list
        // is added and search start is tracked, but only when no list with that tag exists.
        // Returning false lets the EditText still take focus and place the cursor.
        bus_searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bus_cancelButton.setVisibility(View.VISIBLE);
                    // This local variable shadows the fragmentName field, so the field is not
                    // changed by a touch.
                    String fragmentName = "Bus_SearchResultFragment";
                    Fragment existingFragment = getFragmentManager().findFragmentByTag(fragmentName);

                    if (existingFragment == null) {
                        AnalyticsTracker.trackSearchStart();
                        IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                        IndexDisplayFragment searchResult = IndexDisplayFragment.newInstance();
                        searchResult.setAdapter(adapter);
                        addFragment(searchResult, fragmentName);

                    }
                }
                return false;
            }
        });

        // Rebuilds the search results on every change of the text.
        bus_searchEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.error("EditText", "s:" + s);
                Logger.error("EditText", "start:" + start);
                Logger.error("EditText", "before:" + before);
                Logger.error("EditText", "count:" + count);

                // The input is turned into a trimmed string, so input made only of spaces takes
                // the empty branch.
                searchValue = "" + s;
                searchValue = searchValue.trim();
                String tmpTag = "Bus_SearchResultFragment";
                // With back stack entries, fragmentName becomes the top entry's name; with none it
                // keeps its previous value.
                if(getFragmentManager().getBackStackEntryCount() > 0){
                    fragmentName = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
                }

                // Routes are matched by route number and stops by name. The results are ordered as
                // sorted number groups, then routes, then stops.
                if (!searchValue.equalsIgnoreCase("")) {

                    List<BusRoute> routeResultlist;
                    List<BusStop> stopResultlist;

                    List<IndexDisplay> tmpNum;
                    List<IndexDisplay> numResult = new ArrayList<>();
                    List<BusRoute> routeResult = new ArrayList<>();

                    routeResultlist = BusManager.getInstance().searchBusRouteByRouteNo(getActivity(), searchValue);
                    stopResultlist = BusManager.getInstance().searchBusStopByName(getActivity(), searchValue);
                    // A null route search is skipped, and so is a null stop search further down;
                    // an empty result still yields a list with no groups.
                    if (!(routeResultlist == null)) {
                        tmpNum = DisplayDataBuilder.buildNumberList(routeResultlist);
                        if (!(tmpNum == null) && tmpNum.size() != 0) {
                            numResult.addAll(tmpNum);
                        }
                        routeResult.addAll(routeResultlist);
                    }


                    Collections.sort(numResult, new DisplayDataBuilder.ListComparator());
                    result = new ArrayList<>();
                    result.addAll(DisplayDataBuilder.buildDisplayList(numResult));
                    result.addAll(DisplayDataBuilder.buildRouteList(getActivity(),routeResult));
                    if (!(stopResultlist == null)) {
                        result.addAll(DisplayDataBuilder.buildStopList(getActivity(), stopResultlist));
                    }

                    // The search list is updated in place only when fragmentName already names it
                    // and it still exists. For example, after cancel clears fragmentName with an
                    // empty back stack, the first character builds a new search list, and later
                    // characters reuse it because fragmentName now equals the tag.
                    if (fragmentName.equals(tmpTag) && getFragmentManager().findFragmentByTag(tmpTag) != null) {
                        IndexDisplayFragment listViewBaseFragment = (IndexDisplayFragment) getFragmentManager().findFragmentByTag(tmpTag);
                        listViewBaseFragment.setData(result, busRouteStatusList);
                    } else {
                        IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                        fragmentName = tmpTag;
                        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so back stack
                        // entries up to and including the one named with the search tag are
                        // popped.
                        getFragmentManager().popBackStack(tmpTag, 1);
                        IndexDisplayFragment IndexfragmentSearch = IndexDisplayFragment.newInstance();
                        IndexfragmentSearch.setAdapter(adapter);
                        IndexfragmentSearch.setData(result, busRouteStatusList);
                        IndexfragmentSearch.setAdapter(adapter);
                        addFragment(IndexfragmentSearch, tmpTag);
                    }
                } else { // input box empty
                    IndexDisplayFragment IndexfragmentSearch = (IndexDisplayFragment) getFragmentManager().findFragmentByTag(tmpTag);
                    if (!(IndexfragmentSearch == null)) {
                        IndexfragmentSearch.setFilter(null);
                         }
                    if (fragmentName.equals(FRAGMRNT_BUS_STOP_AT)) {
                            onBackPressed();
                        }
                    }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            public void afterTextChanged(Editable s) {
            }
        });

        // Back released while the box is empty restores the base list: the route list when
        // fragmentSave is 1, otherwise the stop list. Enter or D-pad center pressed down hides the
        // keyboard. Returning false lets the default key handling run as well.
        bus_searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                FragmentTransaction transaction;

                Logger.info("BusRoute", "event.getAction(): " + event.getAction() + "| KeyEvent.KEYCODE_BACK: " + KeyEvent.KEYCODE_BACK);
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                        bus_searchEditText.getText().toString().isEmpty()) {
                    transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.bus_second_container, fragmentSave == 1 ? routeFragment : busStopFragment);
                    transaction.commit();
                }

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);// hide the keyboard when the search done
                    imm.hideSoftInputFromWindow(bus_searchEditText.getWindowToken(), 0);
                }
                return false;
            }
        });


        initUI(rootView); // initialize the UI

        return rootView;
    }

    /**
     * Starts the load for the mode set by BusHomeActivity.fragmentway and records it in
     * fragmentSave. Any other mode loads nothing and leaves fragmentSave at 0.
     */
    public void initUI(View view) {
        if(BusHomeActivity.fragmentway == 1){
            showRouteNo();
            fragmentSave =1;
        }else if(BusHomeActivity.fragmentway ==2){
            showBusStop();
            fragmentSave=2;
        }
    }

    IndexDisplayAdapter.OnIndexDisplayItemClick mOnIndexDisplayItemClick;

    /**
     * Creates the click handler once and returns the same instance to every adapter, so all lists
     * share one behaviour.
     */
    public IndexDisplayAdapter.OnIndexDisplayItemClick getOnIndexDisplayItemClick() {
        if (mOnIndexDisplayItemClick != null) return this.mOnIndexDisplayItemClick;
        this.mOnIndexDisplayItemClick = new IndexDisplayAdapter.OnIndexDisplayItemClick() {
            @Override
            public void onIndexDisplayItemClick(IndexDisplay item) {
                // A tapped route opens the detail page with its routeId and a status flag.
                if (item instanceof BusRoute) {
                    Intent intent = new Intent(getActivity(), BusDetailPagev2.class);
                    BusRoute route = (BusRoute) item;
                    intent.putExtra("routeId", route.getRouteId());
                    // The flag is "off" for a matching status "off" and "on" for any other
                    // matching status, and the last match wins. For example, with statuses 1A on
                    // and 2 off, tapping route 2 sends "off". A route with no match gets no flag,
                    // and a null or empty status list always sends "off".
                    if (busRouteStatusList != null && busRouteStatusList.size() > 0 ){
                    for(int i =0; i< busRouteStatusList.size(); i++){
                        if(busRouteStatusList.get(i).getRouteNumber().equals(route.getRouteNo())){
                            if(busRouteStatusList.get(i).getStatus().equals("off")){
                                intent.putExtra("busRouteStatus", "off");
                            }else{
                                intent.putExtra("busRouteStatus", "on");
                            }
                        }
                    }
                    }else{
                        intent.putExtra("busRouteStatus", "off");
                    }
                    // currentFragment must be set. A String selection, such as a stop name chosen
                    // in the list, is passed on as busStopName.
                    if(currentFragment.getSelectedItem() instanceof String){
                        String selectedItem = (String) currentFragment.getSelectedItem();
                        if (selectedItem != null) {
                            intent.putExtra("busStopName", selectedItem);
                            Logger.info(TAG, "Bus Stop Name=" + selectedItem);
                        }
                    }
                    // A visible cancel button means the search bar is in use, so the tap is
                    // tracked as "Bus Stop" whatever the tab.
                    if(bus_cancelButton.getVisibility() == View.VISIBLE) {
                        AnalyticsTracker.trackSelection("Bus Stop");
                    } else if (curentTag == TagSelected.Tag1Selected) {
                        AnalyticsTracker.trackSelection("Line");
                    } else if (curentTag == TagSelected.Tag2Selected) {
                        AnalyticsTracker.trackSelection("Bus Stop");
                    }
                    startActivityForResult(intent, FINISH_REQUEST);

                } else if (item instanceof BusStop) {
                    AnalyticsTracker.trackBusStopClick();
                    IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                    adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                    BusManager manager = BusManager.getInstance();
                    List<BusRoute> routes = manager.getBusRouteByBusStopName(getActivity(), (BusStop) item);
                    IndexDisplayFragment fragment = IndexDisplayFragment.newInstance();
                    fragment.setAdapter(adapter);
                    fragment.setData(DisplayDataBuilder.buildDisplayList(routes), busRouteStatusList);
                    fragment.setHeaderView(genListViewHeaderView((BusStop) item));
                    fragment.setAdapter(adapter);
                    fragment.setSortValue(item.getValueToBeSort());
                    addFragment(fragment, FRAGMRNT_BUS_STOP_AT);
                }
            }
        };
        return mOnIndexDisplayItemClick;
    }

    /**
     * Loads dataList synchronously before the request, so both the success and the error path can
     * build the route list. The route list source must not return null, because size is read right
     * away.
     */
    public void showRouteNo(){
        AnalyticsTracker.trackRouteNoTab();

        dataList = BusManager.getInstance().getBusRouteList(getActivity());

        for (int i = 0; i< dataList.size(); i++){
            Logger.info(TAG,"Route id="+dataList.get(i).getRouteId() + "Route No.=" + dataList.get(i).getRouteNo());
        }

        callGetBusRouteStatusAPI();
    }

    /**
     * Stop data is read later, when the response or error handler builds the list.
     */
    public void showBusStop(){
        AnalyticsTracker.trackBusStopTab();

        callGetBusRouteStatusAPI();
    }

    /**
     * Descriptions are refreshed on every resume through the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
        setContentDescription();
    }


    @Override
    public void setContentDescription(){
        super.setContentDescription();
    }

    /***************UI related********************************************/
    public interface SearchBarOnClickListener {
        void searchBarOnClick(MotionEvent event);
    }

    /**
     * Needs onCreateView to have run, since the button is bound there.
     */
    public void setCancelBtnVisibiliy(boolean visible) {
        bus_cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses a dialog that still exists, otherwise creates one bound to the current activity.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new WaitingDialog(getActivity());
        }
        if (loadDialog != null) {
            loadDialog.startLoading();
        }
    }


    /**
     * Builds the same list as constructBusRouteStatus, using whatever busRouteStatusList already
     * holds, which is null if no response has arrived yet. It does not hide the dialog, and the
     * caller must make sure the fragment is attached.
     */
    void showBusRouteWithNoNetwork(){

        if(BusHomeActivity.fragmentway ==1) {
            // construct the adapter
            IndexDisplayRouteBusStopAdapter routeBusStopAdapter = new IndexDisplayRouteBusStopAdapter(getActivity());
            routeBusStopAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

            //RouteNo
            routeFragment = IndexDisplayFragment.newInstance();
            routeFragment.setAdapter(routeBusStopAdapter);
            routeFragment.setData(DisplayDataBuilder.buildDisplayList(dataList), busRouteStatusList);
            routeFragment.setIndexList(DisplayDataBuilder.buildDisplayList(dataList));
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.bus_second_container, routeFragment);
            transaction.commit();

            Logger.info(TAG, "RouteNoFragment added.");
            currentFragment = routeFragment;
            curentTag = TagSelected.Tag1Selected;
        }else if(BusHomeActivity.fragmentway ==2){

            if (AppUtils.isEnglish()) {
                tmp = BusManager.getInstance().getBusStop_En(getActivity());
            } else {
                tmp = BusManager.getInstance().getBusStop_Tw(getActivity());
            }

            tmpNumList = DisplayDataBuilder.buildNumberList(tmp);
            Collections.sort(tmpNumList, new DisplayDataBuilder.ListComparator());

            List<Pair<String, List<? extends IndexDisplay>>> data = new ArrayList<>();
            data.addAll(DisplayDataBuilder.buildDisplayList(tmpNumList));
            data.addAll(DisplayDataBuilder.buildStopList(getActivity(),tmp));
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (busStopFragment == null) {
                IndexDisplayRouteBusStopAdapter busStopAdapter = new IndexDisplayRouteBusStopAdapter(getActivity());
                busStopAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                busStopFragment = IndexDisplayFragment.newInstance();
                busStopFragment.setAdapter(busStopAdapter);
                busStopFragment.setData(DisplayDataBuilder.buildDisplayList(tmpNumList), busRouteStatusList);
                busStopFragment.setIndexList(data);

                transaction.add(R.id.bus_second_container, busStopFragment);
            } else {
                transaction.show(busStopFragment);
            }
            transaction.commit();
        }

    }

    /**
     * Dismisses the dialog only if it is showing, then drops it. A second call in a row does
     * nothing.
     */
    public void hideLoading() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog= null;
        }
    }
}
