/*
 * Lets the user pick a destination exit or landmark at one station for a boarding suggestion, then
 * opens BSResultActivity with the choice. onCreate reads the station id, origin POI id and route
 * data from the intent, and loads the station's exit list and signage POI list through
 * PointOfInterestManager. It builds the UI only when both the station id and the route are
 * present. Two tabs swap an IndexDisplayFragment backed by either the exit adapter or the POI
 * adapter, and currentFragment tracks the one on screen. An item click logs an analytics event and
 * forwards the route plus the chosen exit or POI id to the result screen.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.IndexDisplayTool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.BoardingSuggestion.adapter.BSExitAdapter;
import com.fenbetec.mtrmobile.BoardingSuggestion.adapter.BSPOIAdapter;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.MTRSearchPOIPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BSSelectExitActivity extends baseActivity {
    public static final String OVERLAY_BS_SELECT_EXIT_TUTORIAL_KEY = "overlay_bs_select_exit_tutorial_key";
    private static final String TAG = BSSelectExitActivity.class.getSimpleName();

    // Data
    String stationId;
    /**
     * Origin POI id from the intent. It may be null or empty, and then the route's first station
     * id is logged as the origin instead.
     */
    String fromPOIId;
    List<PointOfInterestDAO> poiList;
    List<PointOfInterestExitDAO> exitList;
    /**
     * Route from the caller. Its list holds Hashtables whose "StationID" values are read for the
     * first and last entries, and it is passed unchanged to the search and result screens.
     */
    HashtableContainer routeData;
    /**
     * Signage POIs grouped as pairs of a String key and its items. It is built once in onCreate
     * and reused every time the landmark tab is shown.
     */
    List<Pair<String, List<? extends IndexDisplay>>> indexDisplayPOIList;

    // UI
    TextView tv_station;
    ImageView iv_info;
    RelativeLayout rl_Search;
    TextView tv_exit;
    TextView tv_landmark;
    LinearLayout switchContainer;
    BSPOIAdapter bsPOIAdapter;
    BSExitAdapter bsExitAdapter;
    /**
     * Fragment now shown in fl_container. addFragment removes its window before the next one is
     * added.
     */
    IndexDisplayFragment currentFragment;
    /**
     * Set only when stationId is non-null.
     */
    SearchStation station;

    // Lifecycle
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {

        // The WelleNor connection stays open only while the screen is in the foreground and is
        // reopened in onResume.
        PointOfInterestManager.getInstance().closeWelleNorDBConnection();
        super.onPause();
    }

    @Override
    public void onResume() {

        PointOfInterestManager.getInstance().openWelleNorDBConnection();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        // Opened here because the POI queries below run before onResume.
        PointOfInterestManager.getInstance().openWelleNorDBConnection();
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.bs_select_exit_activity);
        if(getIntent()!=null)
        {
            stationId = getIntent().getStringExtra("intent_key_station_id");
            fromPOIId = getIntent().getStringExtra("intent_key_from_poi_id");
            // The extra must be a HashtableContainer, or the cast throws ClassCastException.
            routeData = (HashtableContainer)getIntent().getSerializableExtra("intent_key_hashtable_data");
        }

        if(stationId != null) {
            station = StationDetailinfo.getStationData(stationId);
        }

        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        if(stationId != null) {
            exitList = PointOfInterestManager.getInstance().getPOIExitListByStationID(
                    dbMgr, stationId, PointOfInterestManager.RailType.RailTypeHR);
            poiList = PointOfInterestManager.getInstance().getPOIListByStationID(
                    dbMgr, stationId, PointOfInterestManager.RailType.RailTypeHR, PointOfInterestManager.POIType.POITypeSignage);

            indexDisplayPOIList = IndexDisplayTool.buildIndexListChineseAndEng(this, poiList);
        }

        // Without both values no views are bound and no listeners are attached, because the click
        // handlers dereference stationId and routeData.
        if(stationId!=null&&routeData!=null)
        {
            initUI();
        }

        // Runs after initUI, which assigns iv_info when the route is present.
        setUpContentDescription();
    }

    // InitUI
    public void initUI() {
        switchContainer = (LinearLayout)findViewById(R.id.switchContainer);

        // Station
        tv_station = (TextView)findViewById(R.id.tv_station);
        // station was loaded in onCreate, since initUI only runs when stationId is non-null.
        tv_station.setText(station.getStationName());

        // Info
        iv_info = (ImageView)findViewById(R.id.iv_info);
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBSLineInfo();
            }
        });

        // Station Search
        rl_Search = (RelativeLayout)findViewById(R.id.rl_Search);
        rl_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goSearch = new Intent(BSSelectExitActivity.this, MTRSearchPOIPage.class);
                //Send these parameters
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_SIGNAGE_TYPE_ID, PointOfInterestManager.POIType.POITypeSignageAndPOI);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_RAIL_TYPE, PointOfInterestManager.RailType.RailTypeHR);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_FUNCTION_CAT, MTRSearchPOIPage.FunctionCat.BoardingSuggestion);
                // Limits the search to this station. parseInt needs stationId to be a decimal
                // integer string, or the click throws NumberFormatException.
                goSearch.putExtra(MTRSearchPOIPage.INTENT_CONSTRAINT_STAIION_ID, new int[]{Integer.parseInt(stationId)});
                goSearch.putExtra(MTRSearchPOIPage.INTENT_IS_FILTER_OUT_LR,true);
                goSearch.putExtra("intent_key_from_poi_id", fromPOIId);
                goSearch.putExtra("intent_key_hashtable_data", routeData);
                // 1001 is the request code that onActivityResult checks for.
                startActivityForResult(goSearch, 1001);
            }
        });

        // Switch Tab
        tv_exit = (TextView)findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Styles the left tab as selected and the right tab as unselected, then builds a
                // new exit fragment. This also happens when the exit tab is already selected.
                tv_exit.setBackgroundResource(R.drawable.board_suggest_tab_left_on);
                tv_exit.setTextColor(Color.WHITE);
                tv_landmark.setBackgroundResource(R.drawable.board_suggest_tab_right_off);
                tv_landmark.setTextColor(getResources().getColor(R.color.gray_top_bar));
                showExitPage();
            }
        });


        tv_landmark = (TextView)findViewById(R.id.tv_landmark);
        tv_landmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_landmark.setBackgroundResource(R.drawable.board_suggest_tab_right_on);
                tv_landmark.setTextColor(Color.WHITE);
                tv_exit.setTextColor(getResources().getColor(R.color.gray_top_bar));
                tv_exit.setBackgroundResource(R.drawable.board_suggest_tab_left_off);
                showPOIPage();
            }
        });

        bsExitAdapter = new BSExitAdapter(this);
        bsExitAdapter.setOnIndexDisplayItemClick(new IndexDisplayAdapter.OnIndexDisplayItemClick() {
            @Override
            public void onIndexDisplayItemClick(IndexDisplay indexDisplay) {
                String fromId;
                // Origin for logging: for example, if fromPOIId is null and the route's StationIDs
                // are "1", "5", "9", fromId becomes "1".
                if(!TextUtils.isEmpty(fromPOIId))
                {
                    fromId = fromPOIId;
                }
                else
                {
                    fromId = (String) ((Hashtable) routeData.getList().get(0)).get("StationID");
                }
                // Destination is the last route entry, "9" in the example above. An empty route
                // list would throw IndexOutOfBoundsException here.
                String toId = (String) ((Hashtable) routeData.getList().get(routeData.getList().size()-1)).get("StationID");

                FlurryHelper.logViewBoardingSuggestionDetail("By Exit",fromId,toId);
                // The cast holds because this adapter is only given data built from exitList in
                // showExitPage.
                PointOfInterestExitDAO exit = (PointOfInterestExitDAO)indexDisplay;
                Intent intent = new Intent(BSSelectExitActivity.this, BSResultActivity.class);
                intent.putExtra("intent_key_from_poi_id",fromPOIId);
                intent.putExtra("intent_key_hashtable_data", routeData);
                intent.putExtra("intent_key_to_exit", exit.exit);
                // CLEAR_TOP finishes any activities above an existing BSResultActivity in the
                // task, so repeated picks do not stack result screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        bsPOIAdapter = new BSPOIAdapter(this);
        bsPOIAdapter.setOnIndexDisplayItemClick(new IndexDisplayAdapter.OnIndexDisplayItemClick() {
            @Override
            public void onIndexDisplayItemClick(IndexDisplay indexDisplay) {
                PointOfInterestDAO poi = (PointOfInterestDAO)indexDisplay;
                String fromId;
                if(!TextUtils.isEmpty(fromPOIId))
                {
                    fromId = fromPOIId;
                }
                else
                {
                    fromId = (String) ((Hashtable) routeData.getList().get(0)).get("StationID");
                }
                // The landmark path logs the POI id as the destination instead of a station id.
                String toId = poi.getMTR_THREAD_ID();

                FlurryHelper.logViewBoardingSuggestionDetail("By Lankmark",fromId,toId);
                Intent intent = new Intent(BSSelectExitActivity.this, BSResultActivity.class);
                intent.putExtra("intent_key_from_poi_id",fromPOIId);
                intent.putExtra("intent_key_hashtable_data", routeData);
                // This path sends intent_key_to_poi_id where the exit path sends
                // intent_key_to_exit, so the result screen gets exactly one of them.
                intent.putExtra("intent_key_to_poi_id", poi.getMTR_THREAD_ID());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The exit tab is the first content shown.
        showExitPage();
    }

    /**
     * Wraps exitList into a single section and shows it in a fresh fragment. Each call creates a
     * new fragment, and no earlier instance is reused.
     */
    public void showExitPage() {
        IndexDisplayFragment indexDisplayFragment = IndexDisplayFragment.newInstance();
        indexDisplayFragment.setAdapter(bsExitAdapter);
        indexDisplayFragment.setDataList(IndexDisplayTool.getOneSectionIndexDisplayList(exitList));
        indexDisplayFragment.setBackgroundColor(getResources().getColor(R.color.transparent));
        addFragment(indexDisplayFragment);
    }

    public void showPOIPage() {
        IndexDisplayFragment indexDisplayFragment = IndexDisplayFragment.newInstance();
        indexDisplayFragment.setAdapter(bsPOIAdapter);
        indexDisplayFragment.setDataList(indexDisplayPOIList);
        indexDisplayFragment.setBackgroundColor(getResources().getColor(R.color.transparent));

        addFragment(indexDisplayFragment);
    }

    /**
     * The previous fragment's window is removed first, so only one list is on screen at a time.
     * currentFragment is updated last so the next call can remove this one.
     */
    public void addFragment(IndexDisplayFragment indexDisplayFragment) {
        if(currentFragment != null)
        {
            currentFragment.removeWindow();
        }

        Tools.addFragment(getSupportFragmentManager(), indexDisplayFragment, R.id.fl_container, "", false, false);
        currentFragment = indexDisplayFragment;
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data){
        if(requestCode==1001){
            if(resultCode==Activity.RESULT_OK){
                IndexDisplay index = (IndexDisplay) data.getParcelableExtra(MTRSearchPOIPage.INTENT_SELECTED_INDEX_DISPLAY);
            }
        }
    }

    public void showBSLineInfo() {
        // Records the tap with a "via" attribute before opening the info screen.
        Map<String, String> tracer = new HashMap<String, String>();
        tracer.put("via", "Boarding Suggestion");
        UserTracker.getInstance().trackUserAction("i Info Button", tracer);
        Intent intent = new Intent();
        intent.setClassName(this, BSInfoActivity.class.getName());
        // NEW_TASK lets the info activity start outside the current task's normal stacking, and
        // NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
         super.onWindowFocusChanged(hasFocus);
     }

    /**
     * The title's heading description is read from its current text. The info button gets the
     * talkback string as a normal description.
     */
    private void setUpContentDescription() {
        // Info Button
        AccessibilityTool.setContentDescription(iv_info, getString(R.string.talkback_bs_info_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        // Title
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_Title_LorveLia),
                (((TextView) findViewById(R.id.tv_Title_LorveLia)).getText().toString()),
                AccessibilityTool.DescriptionType.HEADING, mContext);

        // Info icon
        AccessibilityTool.setContentDescription(iv_info,
                getString(R.string.talkback_bs_info_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }
 }
