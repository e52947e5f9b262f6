package com.zenmeria.pmpmap.app;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.external.PMPMapSDK;

import java.util.HashMap;
import java.util.Map;

import ui.ViewUtils;

/**
 * It is a searching by a category page. It can search by shop, facilities,
 * station, landmarks, exit and platforms page.
 * @see PMPSearchActivity
 * @see PMPTextSearchActivity
 */
public class PMPSearchFilterActivity extends BaseActivity {

    // view
    private TextView headerView;//Show dynamic heading depending on which category type you enter
    private LinearLayout searchContainer;//Hide or show this layout whether you with or without text search box.
    private TextView searchInput;//Show dynamic hint depending on which category type you enter
    private TextView filterNameView; //Show dynamic text depending on which category type you enter
    private TextView sortView;//Show sort text, link to call sort page
    private ImageButton infoButton; //guide page or line info page
    private ListView listView;
    // data
    private int filterType;
    /**
     * Tracks whether the floating header is on screen. onScroll only makes it visible while this
     * is false, and hideFloatingHeader only hides it while this is true.
     */
    private boolean headerVisible;
    private HideHeaderTask hideHeaderTask = new HideHeaderTask();//A task to hide the sticky header
    private boolean overlayReady;//indicate if the sticky header has been added to the window
    private Handler handler;//A handler to run the "hideHeaderTask" which hides the sticky list header
    private TextView floatingHeader;//used for list header
    private String lastHeaderText;//The last list header text
    private WindowManager windowManager;//Manage the window which displays the sticky list header
    // constant
    public static String EXTRA_FILTER_ID = "filter_id"; //extra key of the filter type
    public static String EXTRA_FILTER_NAME = "filter_name";

    /**
     * Task for hiding the sticky list header
     */
    private final class HideHeaderTask implements Runnable {
        @Override
        public void run() {
            hideFloatingHeader();
        }
    }

    /**
     * Hides the sticky list header if it is visible.
     */
    private void hideFloatingHeader() {
        // The flag check turns repeated or late runs of the hide task into no-ops once the header
        // is already hidden.
        if (headerVisible) {
            headerVisible = false;
            floatingHeader.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1173 must match the request code used by the search box listener below. A result with no
        // data is ignored and this page stays open.
        if (requestCode == 1173 && data != null) { //if a result comes back from the text search page
            //set the result to current activity with the specific result code
            setResult(RESULT_OK, data);
            finish();//Calling finish() instructs the activity to tidy up all its resources and end
        } else if (requestCode == PMPLineInfoActivity.lineInfoRequestCode && data != null) {  //If the result of a line info, set the result to the current activity, finish the activity.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_search_filter);// Sets the activity content from a layout resource.
        // The value is -1 when the extra is absent. No case in the switches below matches -1, so
        // the page keeps the layout's default texts and visibility, loads no list through the
        // callback, and ignores item clicks.
        filterType = getIntent().getIntExtra(EXTRA_FILTER_ID, -1);// Retrieve the category filter type from the Intent.
        // sets the around item view
        headerView = (TextView) findViewById(R.id.tv_header);
        headerView.setText(R.string.PMPMAP_SEARCH_SET_TO ); //Set to dynamic header
        infoButton = (ImageButton) findViewById(R.id.btn_info);//get the line info page button
        searchContainer = (LinearLayout) findViewById(R.id.searchContainer);
        searchInput = (TextView) findViewById(R.id.edit_search);//search input box
        filterNameView = (TextView) findViewById(R.id.tv_filter_name);
        sortView = (TextView) findViewById(R.id.tv_sort);//Show sort text, link to call sort page
        listView = (ListView) findViewById(R.id.listview);
        //listview (station /shop/ exit list )
        //Inflates a new view hierarchy from the specified xml resource which shows the current list section
        floatingHeader = (TextView) getLayoutInflater().inflate(
                R.layout.pmp_sc_position, null);
        //Hide this view. The invisible view will not be drawn
        floatingHeader.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The handler is created on the main thread here, so the delayed overlay add and the hide
        // task both run on the UI thread.
        handler = new Handler();
        //Causes the Runnable to be added to the message queue, to be run after the specified amount of time elapses.
        //After 10 millisecond delay ,  adds the task to the task queue.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //When 10 millisecond after, it will add the header to the window if it is not shown yet.
                overlayReady = true;
                // The overlay is neither focusable nor touchable, so it never takes focus or
                // touches from the list beneath it. It is sized to wrap its content, and the
                // translucent format lets only the header text show.
                WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                if ((floatingHeader != null) && (!floatingHeader.isShown())) {
                    try {
                        windowManager.addView(floatingHeader, localLayoutParams);
                    } catch (Exception e) {

                    }
                }
            }
        }, 10);
        ViewUtils.setOnClickListener(infoButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //According different filter Type link to specific page.
                //Filter type : 39 Shop
                //Filter type : 46 Station
                //Filter type : 48 Platform
                //Filter type : 49 Facilities
                switch (filterType) {
                    case 46:  //station
                    case 48:  //platform
                        // The line info callback is not null-checked here, so one must be
                        // registered in PMPMapConfig whenever a station or platform page can be
                        // opened.
                        PMPMapConfig.getLineInfoPageCallback().showStaticLineInfoPage(PMPSearchFilterActivity.this);    //jump to line info page
                        break;
                    case 39: //shop
                    case 49: //facilities
                        // if you click on guide button, enter shop facilities activity to show a list of shop facilities items
                        Intent intent = new Intent(PMPSearchFilterActivity.this,
                                PMPShopFacilitiesActivity.class);
                        // tell activity english or chinese
                        intent.putExtra("key_is_eng",
                                PMPMapConfig.getIsEng(PMPSearchFilterActivity.this));
                        // This is started without a request code, so nothing from the guide page
                        // comes back through onActivityResult.
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        //According to different category type, it shows correct text and setting icon to specific string and show setting icon
        switch (filterType) {
            case 39:  //shop
                searchInput.setHint(R.string.PMPMAP_SEARCH_BY_SHOP);  //Search by shop
                filterNameView
                        .setText(R.string.PMPMAP_SEARCH_SHOP_LIST_HEADLINE); //Shops list
                sortView.setVisibility(View.VISIBLE); //make sorting info visible
                searchContainer.setVisibility(View.VISIBLE); //make search bar visible
                infoButton.setVisibility(View.VISIBLE);  //make line info/guide page button visible
                break;
            case 46: //station
                searchInput.setHint(R.string.PMPMAP_SEARCH_BY_STATION);
                filterNameView.setText(R.string.PMPMAP_SEARCH_BY_STATION_LIST);
                sortView.setVisibility(View.VISIBLE); //make sorting info visible
                searchContainer.setVisibility(View.VISIBLE); //make search bar icon visible
                infoButton.setVisibility(View.VISIBLE);  //make line info icon visible
                break;
            case 47: //landmark
                searchInput.setHint(R.string.PMPMAP_SEARCH_BY_LANDMARKS);
                filterNameView.setText(R.string.PMPMAP_SEARCH_LANDMARKS_LIST_HEADLINE);
                sortView.setVisibility(View.VISIBLE); //make sorting info visible
                searchContainer.setVisibility(View.VISIBLE); //make search bar icon visible
                infoButton.setVisibility(View.INVISIBLE);  //make line info icon invisible
                break;
            case 48: //platform
                searchInput.setHint(R.string.PMPMAP_SEARCH_BY_PLATFORM);
                filterNameView.setText(R.string.PMPMAP_SEARCH_BY_PLATFORM_LIST_HEADLINE);
                // GONE rather than INVISIBLE, so the hidden sort text and search bar take up no
                // space in the layout.
                sortView.setVisibility(View.GONE);//make sorting info invisible
                searchContainer.setVisibility(View.GONE);//make search bar icon invisible
                infoButton.setVisibility(View.VISIBLE); //make line info icon visible
                break;
            case 50: //exit
                searchInput.setHint("");
                filterNameView.setText(R.string.PMPMAP_SEARCH_EXIT_LIST_HEADLINE);
                sortView.setVisibility(View.GONE); //make sorting info invisible
                searchContainer.setVisibility(View.GONE); //make search bar icon invisible
                infoButton.setVisibility(View.INVISIBLE); //make line info icon invisible
                break;
            // Facilities keep the search box and info button but hide sorting, so the sort
            // listener below has no facilities case. A type matching no case leaves every view as
            // the layout defines it.
            case 49:  //facilities
                searchInput.setHint(R.string.PMPMAP_FACILITIES_SEARCH_PLACEHOLDER);
                filterNameView.setText(R.string.PMPMAP_SEARCH_FACILITIES_LIST_HEADLINE);
                sortView.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
                infoButton.setVisibility(View.VISIBLE);
        }
        /*
         * Clicking the search box opens the text search page for the current category type
         * and waits for the selected result.
         */
        ViewUtils.setOnClickListener(searchInput, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PMPSearchFilterActivity.this,
                        PMPTextSearchActivity.class); //go to text search activity
                intent.putExtra(PMPTextSearchActivity.filterIdExtra, filterType);
                // 1173 is handled in onActivityResult, which passes the chosen result straight
                // back to this page's caller and closes this page.
                startActivityForResult(intent, 1173);
            }
        });

        /*
         * Clicking the sorting text lets the SearchFilterList callback sort the list
         * for station, shop and landmark categories.
         */
        ViewUtils.setOnClickListener(sortView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {  //It checks whether the SearchFilterList callback is not null
                // Without a registered callback, sort clicks do nothing. Platform, exit and
                // facilities have no sorting case, and their sort text is hidden anyway.
                if (PMPMapConfig.getSearchFilterListCallback() != null) {
                    switch (filterType) {
                        case 46:  //station
                            PMPMapConfig.getSearchFilterListCallback().onClickSorting_Station(listView, PMPSearchFilterActivity.this);
                            break;
                        case 39: //shop
                            PMPMapConfig.getSearchFilterListCallback().onClickSorting_MTRShop(listView, PMPSearchFilterActivity.this);
                            break;
                        case 47: //landmark
                            PMPMapConfig.getSearchFilterListCallback().onClickSorting_Landmark(listView, PMPSearchFilterActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The list is filled only by the callback, and no adapter is set in this class. With no
        // callback registered, or an unmatched filter type, the list stays empty.
        if (PMPMapConfig.getSearchFilterListCallback() != null) {
            switch (filterType) {
                case 49: //facilities
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_Facilities(listView, this);
                    break;
                case 46: //station
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_Station(listView, this);
                    break;
                case 39: //shop
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_MTRShop(listView, this);
                    break;
                case 47: //landmark
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_Landmark(listView, this);
                    break;
                case 48: //platform
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_Platform(listView, this);
                    break;
                case 50: //exit
                    PMPMapConfig.getSearchFilterListCallback().onSelectedFilter_StationExit(listView, this);
                    break;
                default:
                    break;
            }
        }

        /*
         * When the overlay is ready and the list scrolls, it gets the section header text
         * of the first visible item from the adapter and shows it in the floating header,
         * which is hidden again one second after the last scroll.
         */

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //Check if the overlay is ready and the adapter provides section headers.
                if (overlayReady && view.getAdapter() instanceof SCBaseAdapter) {
                    // The first visible position is used, so the header names the section at the
                    // top of the list.
                    String content = ((SCBaseAdapter) view.getAdapter()).getHeaderText(firstVisibleItem);
                    // Positions without header text leave the header as it is and do not restart
                    // the hide timer.
                    if (!TextUtils.isEmpty(content)) { // if it is not empty
                        if (!headerVisible) {
                            if (content != lastHeaderText) {
                                headerVisible = true; // true
                                floatingHeader.setVisibility(View.VISIBLE); //The view will be rendered on screen.
                            }
                        }
                        floatingHeader.setText(content); //display the header of the current section.
                        handler.removeCallbacks(hideHeaderTask); // cancel the pending hide
                        handler.postDelayed(hideHeaderTask, 1000); // hide after 1 second
                        lastHeaderText = content;
                    }
                }
            }
        });


        /*
         * Clicking an item logs the selection, then either opens the line info page (station)
         * or returns the selected poi id as the result and finishes.
         */
        ViewUtils.setOnItemClickListener(listView, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // This stays null only in the default branch, which returns before setResult is
                // reached.
                Intent startIntent = null;
                Map<String, Object> data = new HashMap<String, Object>();
                switch (filterType) {  //compared with different category type
                    // Each row's view holder is stored as the row view's tag and carries that
                    // row's data object. The cast must match the DAO type the callback's adapter
                    // builds for this filter type, or a ClassCastException is thrown.
                    case 49: { //facilities
                        // get station facilities info
                        SCStationFacilitiesDAO sc = (SCStationFacilitiesDAO) ((SCBaseViewHolder) view
                                .getTag()).getmData();
                        //data
                        data.put("Destination",String.valueOf(sc.getPoiid()));
                        data.put("Method","Category_Search");
                        // The analytics callback is called without a null check, so one must be
                        // registered with PMPMapSDK before a row can be tapped.
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent();
                        // getPoiid() is a string parsed to an int. For example, "1024" becomes
                        // 1024. A value that is not a plain decimal integer throws
                        // NumberFormatException.
                        startIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID,
                                Integer.parseInt(sc.getPoiid()));
                        break;
                    }
                    case 47: {  //landmark
                        // get landmark info
                        SCLandmarkDAO lc = (SCLandmarkDAO) ((SCBaseViewHolder) view.getTag())
                                .getmData();
                        //data
                        data.put("Destination",String.valueOf(lc.getPoiid()));
                        data.put("Method","Category_Search");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent();
                        startIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID,
                                Integer.parseInt(lc.getPoiid()));
                        break;
                    }
                    case 39: {  //shop
                        // get shops info
                        SCShopsDAO sc = (SCShopsDAO) ((SCBaseViewHolder) view.getTag())
                                .getmData();
                        //data
                        data.put("Destination",String.valueOf(sc.getPoiid()));
                        data.put("Method","Category_Search");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent();
                        startIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID,
                                Integer.parseInt(sc.getPoiid()));
                        break;
                    }
                    case 48: { //platform
                        // get platforms info
                        SCPlatformsDAO sc = (SCPlatformsDAO) ((SCBaseViewHolder) view.getTag())
                                .getmData();
                        //data
                        data.put("Destination",String.valueOf(sc.getPoiid()));
                        data.put("Method","Category_Search");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent();
                        startIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID,
                                Integer.parseInt(sc.getPoiid()));
                        break;
                    }
                    // Station does not return a result directly. It opens the line info page, and
                    // that page's result comes back through onActivityResult under
                    // lineInfoRequestCode before being passed on to the caller.
                    case 46: { //station
                        SCStationDAO sc = (SCStationDAO) ((SCBaseViewHolder) view.getTag())
                                .getmData();
                        //data
                        data.put("Destination",String.valueOf(sc.getPoiid()));
                        data.put("Method","Category_Search");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent(PMPSearchFilterActivity.this, PMPLineInfoActivity.class);  //It will link to the line info page
                        startIntent.putExtra("key_from_station_poiid", "");  //from station poiid
                        startIntent.putExtra("key_to_station_poiid", sc.getPoiid()); // to station poiid
                        startActivityForResult(startIntent, PMPLineInfoActivity.lineInfoRequestCode);
                        // Returning here skips setResult and finish, so this page stays open
                        // beneath the line info page.
                        return;
                    }
                    case 50: { //exit
                        // get exit info
                        SCExitDAO sc = (SCExitDAO) ((SCBaseViewHolder) view.getTag())
                                .getmData();
                        //data
                        data.put("Destination",String.valueOf(sc.getPoiid()));
                        data.put("Method","Category_Search");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",data);
                        startIntent = new Intent();
                        startIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID,
                                Integer.parseInt(sc.getPoiid()));
                        break;
                    }
                    // Unmatched filter types ignore the tap and keep the page open.
                    default:
                        return;
                }
                // The caller receives the chosen poi id as an int under
                // PMPSearchActivity.EXTRA_SELECTED_POI_ID.
                setResult(RESULT_OK, startIntent);
                finish();
            }
        });

    }

    //It will remove the view on the window of your screen
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // This pairs with the addView in the delayed task from onCreate, which puts the header
        // into the window outside the activity's layout.
        if (windowManager != null && floatingHeader != null && floatingHeader.getParent() != null) {
            windowManager.removeView(floatingHeader);
        }
    }
}
