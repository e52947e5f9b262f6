/*
 * Searches points of interest, and light rail and heavy rail stations when no station constraint
 * is given, as the user types, and shows the matches in a list fragment that is swapped in for
 * each search. Each text change goes to processSearch, which keeps a single SearchPOISingleTask as
 * the current task. That task runs a chain of database queries in the background, merges their
 * rows into its own lists and pushes each partial result to the fragment through publishProgress.
 * A tapped result is routed by functionCat: planner modes return the item with setResult,
 * exit-info mode opens a landmark or exit page, and boarding-suggestion mode opens a result page.
 * A POI whose exits lie at more than one station first shows a station-choice list, which is
 * re-sorted when distances come back from GoogleNetworkManager. The POI database connection is
 * opened in onCreate and onResume and closed in onPause.
 */
package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.IndexDisplayTool;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSResultActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRExit.adapter.ExitSearchResultAdapter;
import com.fenbetec.mtrmobile.MTRExit.adapter.POIStationSelectAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestStation;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Intent extras set the search scope (poiType, railType, stationIdArr, isFilterOutLR) and what a
 * tap does (functionCat, isFrom). mContext, appContext, startBy and stopGPS come from
 * BaseLocationActivity, which also calls onGetLocationSuccess and onGetLocationFailed.
 */
public class MTRSearchPOIPage extends BaseLocationActivity {

    CustomWebView cwv_Banner;
	DatabaseManager dbMgr;
	PointOfInterestManager.POIType poiType;
	PointOfInterestManager.RailType railType;
	/**
	 * Optional station constraint from the intent. When it is null the background task also
	 * matches stations by name. In exit-info mode its first element is passed on as the station
	 * ID.
	 */
	int[] stationIdArr;

    /**
     * Built lazily by getOnIndexDisplayItemClick and then reused, so every result fragment shares
     * one listener.
     */
    IndexDisplayAdapter.OnIndexDisplayItemClick onIndexDisplayItemClick = null;

	/**
	 * Keys for the extras read in onCreate. INTENT_SELECTED_INDEX_DISPLAY is also the key of the
	 * result extra that carries the chosen POI or station back to the caller.
	 */
	public static String INTENT_SELECTED_INDEX_DISPLAY = "intent_selected_index_display";
	public static String INTENT_SIGNAGE_TYPE_ID = "intent_signage_type_id";
	public static String INTENT_RAIL_TYPE = "intent_rail_type";
	public static String INTENT_CONSTRAINT_STAIION_ID = "intent_constraint_station_id";
	public static String INTENT_FUNCTION_CAT = "intent_function_cat";
	public static String INTENT_IS_FROM = "intent_is_from";
	public static String INTENT_IS_FILTER_OUT_LR = "intent_is_filer_out_lr"; // is filter out LR record in Exit information
	
    public final static int ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY = 1001; 

    String TAG = this.getClass().getSimpleName();
    /**
     * Latest search text, already trimmed with apostrophes doubled. A finishing task reads it
     * through processComplete to decide whether another search must run.
     */
    String curSearchValue = "";
    /**
     * Stays null only until onCreate, which falls back to HeavyRail when the extra is missing.
     */
    FunctionCat functionCat = null;
    /**
     * In planner modes this only chooses between the "Set From" and "Set To" tracking labels.
     */
    boolean isFrom = false;
    boolean isFilterOutLR = false;
    
    ViewGroup poiSearch_debugLayout;
    TextView poiSearch_debugKeywordTextview;
    TextView poiSearch_debugTotalTextview;
    TextView poiSearch_debugStationTextview;
    TextView poiSearch_debugM1NameTextview;
    TextView poiSearch_debugM2NameTextview;
    TextView poiSearch_debugM3NameTextview;
    TextView poiSearch_debugM4NameTextview;
    TextView poiSearch_debugM1AddressTextview;
    TextView poiSearch_debugM2AddressTextview;
    TextView poiSearch_debugM3AddressTextview;
    TextView poiSearch_debugM4AddressTextview;
    TextView poiSearch_noResultTextView;

	/**
	 * Debug timing rows are shown only in non-production builds.
	 */
	boolean DEBUG = !AppConfig.IS_PRODUCTION;

    ViewGroup searchResult_container;

	// Search Bar
	private EditText et_search_input;
	private LinearLayout searchBar;
	Button btn_cancel;

    /**
     * Last fragment placed in searchResult_container. addFragment calls removeWindow on it before
     * replacing it.
     */
    IndexDisplayFragment currentFragment;
	/**
	 * Non-null only while the station-choice list is the newest fragment. The search task clears
	 * it before adding its own fragment. A late distance response therefore updates the list only
	 * when this is still set and attached.
	 */
	IndexDisplayFragment stationSelectFragment;
	/**
	 * Inflated once and attached as the loading footer to each new result fragment.
	 * processComplete removes it when that search ends or is cancelled.
	 */
	View loadingFooterView;

	// handle data
	List<PointOfInterestStation> poiStationList; // 1 poi only
	/**
	 * Set just before the station-choice list is shown. The station adapter's click, the list
	 * header, the distance request and onGetLocationSuccess all read it.
	 */
	PointOfInterestDAO selectedPOI;

	// task
    SearchPOISingleTask searchPOITask;
    ExitSearchResultAdapter exitSearchResultAdapter;
	POIStationSelectAdapter poiStationSelectAdapter;

    /**
     * Boarding-suggestion origin, taken from the intent as a POI ID. When it is empty, the first
     * entry of bsRouteData supplies the origin ID used for analytics.
     */
    String bsFromPOIId;
    HashtableContainer bsRouteData;
    /**
     * The banner is stopped and then destroyed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if(cwv_Banner != null){
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Tracker initialisation here is paired with releaseTracker in onStop.
     */
    @Override
    protected void onStart() {
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    /**
     * Closes the POI database connection whenever the page leaves the foreground. onResume opens
     * it again.
     */
    @Override
    public void onPause() {
        PointOfInterestManager.getInstance().closeWelleNorDBConnection();
        super.onPause();
    }

    /**
     * Chooses the search hint and the TalkBack text. It also decides whether a POI tap goes
     * through the station-choice step and which processItemClick branch handles the tap.
     */
    public static enum FunctionCat{
        ExitInfo,
        HeavyRail,
        LightRail,
        BoardingSuggestion,
    }

    /**
     * Releases the tracker set up in onStart.
     */
    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);

        super.onStop();
    }

    /**
     * Reopens the connection closed in onPause before any further search can query it.
     */
    @Override
    public void onResume() {
        PointOfInterestManager.getInstance().openWelleNorDBConnection();
        super.onResume();
    }
    
	/**
	 * Looks up each debug view only once. It shows the debug panel but hides every per-phase
	 * timing row; onProgressUpdate reveals a row only when its phase actually runs. Each task's
	 * onPreExecute calls this again, so rows from the previous search start hidden.
	 */
	public void initDebugView(){
		if(poiSearch_debugLayout == null){
			poiSearch_debugLayout =  (ViewGroup) findViewById(R.id.poiSearch_debugLayout);
		}
		poiSearch_debugLayout.setVisibility(View.VISIBLE);
		if(poiSearch_debugKeywordTextview == null){
			poiSearch_debugKeywordTextview = (TextView) findViewById(R.id.poiSearch_debugKeywordTextview);
		}
		if(poiSearch_debugTotalTextview == null){
			poiSearch_debugTotalTextview = (TextView) findViewById(R.id.poiSearch_debugTotalTextview);
		}
		if(poiSearch_debugStationTextview == null){
			poiSearch_debugStationTextview = (TextView) findViewById(R.id.poiSearch_debugStationTextview);
		}
		((ViewGroup) poiSearch_debugStationTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM1NameTextview == null){
			poiSearch_debugM1NameTextview = (TextView) findViewById(R.id.poiSearch_debugM1NameTextview);
		}
		((ViewGroup) poiSearch_debugM1NameTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM2NameTextview == null){
			poiSearch_debugM2NameTextview = (TextView) findViewById(R.id.poiSearch_debugM2NameTextview);
		}
		((ViewGroup) poiSearch_debugM2NameTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM3NameTextview == null){
			poiSearch_debugM3NameTextview = (TextView) findViewById(R.id.poiSearch_debugM3NameTextview);
		}
		((ViewGroup) poiSearch_debugM3NameTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM4NameTextview == null){
			poiSearch_debugM4NameTextview = (TextView) findViewById(R.id.poiSearch_debugM4NameTextview);
		}
		((ViewGroup) poiSearch_debugM4NameTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM1AddressTextview == null){
			poiSearch_debugM1AddressTextview = (TextView) findViewById(R.id.poiSearch_debugM1AddressTextview);
		}
		((ViewGroup) poiSearch_debugM1AddressTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM2AddressTextview == null){
			poiSearch_debugM2AddressTextview = (TextView) findViewById(R.id.poiSearch_debugM2AddressTextview);
		}
		((ViewGroup) poiSearch_debugM2AddressTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM3AddressTextview == null){
			poiSearch_debugM3AddressTextview = (TextView) findViewById(R.id.poiSearch_debugM3AddressTextview);
		}
		((ViewGroup) poiSearch_debugM3AddressTextview.getParent()).setVisibility(View.GONE);
		if(poiSearch_debugM4AddressTextview == null){
			poiSearch_debugM4AddressTextview = (TextView) findViewById(R.id.poiSearch_debugM4AddressTextview);
		}
		((ViewGroup) poiSearch_debugM4AddressTextview.getParent()).setVisibility(View.GONE);
		// Placeholder values are reset only after every view above has been looked up.
		resetDebugView();
	}
	
	/**
	 * Precondition: initDebugView must already have looked up these fields, or setText is called
	 * on null.
	 */
	public void resetDebugView(){
		poiSearch_debugKeywordTextview.setText("");
		poiSearch_debugStationTextview.setText("0.00");
		poiSearch_debugM1NameTextview.setText("0.00");
		poiSearch_debugM2NameTextview.setText("0.00");
		poiSearch_debugM3NameTextview.setText("0.00");
		poiSearch_debugM4NameTextview.setText("0.00");
		poiSearch_debugM1AddressTextview.setText("0.00");
		poiSearch_debugM2AddressTextview.setText("0.00");
		poiSearch_debugM3AddressTextview.setText("0.00");
		poiSearch_debugM4AddressTextview.setText("0.00");
		poiSearch_debugTotalTextview.setText("0.00");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Opened before super.onCreate, so the connection exists before any search or
    	// update-reminder check runs below.
    	PointOfInterestManager.getInstance().openWelleNorDBConnection();
    	super.onCreate(savedInstanceState);

        // Inflated without a parent because it is handed to fragments as a list footer later.
        loadingFooterView = this.getLayoutInflater().inflate(R.layout.footer_loading_view, null);
        dbMgr = DatabaseManager.getInstance();
        Intent data = getIntent();
        if(data != null){
        	// Each extra may be missing. getSerializableExtra then returns null, and the null
        	// checks further down and the HeavyRail default apply.
        	poiType = (PointOfInterestManager.POIType) data.getSerializableExtra(INTENT_SIGNAGE_TYPE_ID);
        	railType = (PointOfInterestManager.RailType) data.getSerializableExtra(INTENT_RAIL_TYPE);
        	stationIdArr = data.getIntArrayExtra(INTENT_CONSTRAINT_STAIION_ID);
        	functionCat =  (FunctionCat) data.getSerializableExtra(INTENT_FUNCTION_CAT);
        	isFrom = data.getBooleanExtra(INTENT_IS_FROM, false);
        	isFilterOutLR = data.getBooleanExtra(INTENT_IS_FILTER_OUT_LR, false);

            // Literal keys that processItemClick4BoardingSuggestion passes on unchanged to
            // BSResultActivity.
            bsFromPOIId = getIntent().getStringExtra("intent_key_from_poi_id");
            bsRouteData = (HashtableContainer) getIntent().getSerializableExtra("intent_key_hashtable_data");
        }

        // HeavyRail is the default, so later branches never see a null functionCat from this path.
        if(functionCat == null){ // default search HeavyRail
        	functionCat = FunctionCat.HeavyRail;
        }
        setContentView(R.layout.poi_search_activity);

        // The panel must exist before any task's onPreExecute writes the keyword into it.
        if(DEBUG){
        	initDebugView();
        }
        
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final float density = getResources().getDisplayMetrics().density;
        // The long banner needs at least 360 dp of width, at least 1440 physical pixels and a
        // non-tablet device. A 1440 px screen at density 4.0 gives exactly 360 dp and qualifies. A
        // 1080 px screen at density 3.0 is also 360 dp but fails the pixel test and gets the
        // normal banner.
        if(displayMetrics.widthPixels / density >= 360
                && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)){
            //Longer ad for devices higher than 360dp
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    cwv_Banner.getLayoutParams();
            // Both the web view and its container are widened to the same longer dimension. The
            // background image is then chosen by language.
            if(lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            lp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if(lp != null){
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng()? R.drawable.mtr_banner_eng_360 :
                    R.drawable.mtr_banner_chi_360);
            // The long layout uses its own ad zone; other devices use the normal exit-info zone.
            cwv_Banner.setupAsAdBanner( mContext,
                    getResources().getInteger(R.integer.ads_zone_exit_info_long_size));
        } else {
            cwv_Banner.setupAsAdBanner( mContext,
                    getResources().getInteger(R.integer.ads_zone_exit_info));
        }
        poiSearch_noResultTextView = (TextView) findViewById(R.id.poiSearch_noResultTextView);
        // Kept hidden until a finished search with a non-empty keyword returns no rows.
        poiSearch_noResultTextView.setVisibility(View.GONE);

        searchResult_container = (ViewGroup) findViewById(R.id.searchResult_container);
        

        // Setup Search Bar
        searchResult_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Tools.hideKeyboard(MTRSearchPOIPage.this);
                return false;
            }
        });
        searchBar = (LinearLayout) findViewById(R.id.search_layout);

        et_search_input = (EditText) findViewById(R.id.et_search_input);
        // The Done action closes the keyboard instead of moving focus; searching is already driven
        // by each text change.
        et_search_input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_search_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        // The bar starts 1.15 of its own height below its place and slides up to its layout
        // position over 300 ms. fillAfter keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation){


            }
            public void onAnimationRepeat(Animation animation){

            }
            // The keyboard is forced open only once the bar has arrived, so it does not appear
            // while the bar is still moving.
            public void onAnimationEnd(Animation animation){
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        searchBar.startAnimation(animation);

        btn_cancel = (Button) findViewById(R.id.btn_exit_cancel);

        // The keyboard is hidden before finish so it does not stay on screen over the previous
        // page. Transition animations are suppressed.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        et_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.w("EditText", "s:" + s);
                Log.w("EditText", "start:" + start);
                Log.w("EditText", "before:" + before);
                Log.w("EditText", "count:" + count);


                // Each apostrophe is doubled, as SQL string literals need, so "Lady's" becomes
                // "Lady''s" before it reaches the queries.
                String searchValue = "" + s;
                searchValue = searchValue.trim().replaceAll("'", "''");
                // Stored before processSearch so that a task finishing later picks up this exact
                // text.
                curSearchValue = searchValue;
                processSearch( searchValue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // On key down, Enter or D-pad centre toggles the keyboard and consumes the event so no
        // newline is typed. Key-up events fall through.
        et_search_input.setOnKeyListener( new View.OnKeyListener() {

            @TargetApi( 11 )
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                if( event.getAction() == KeyEvent.ACTION_DOWN ) {

                    switch( keyCode ) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            Tools.toggleKeyboard(MTRSearchPOIPage.this);
                            return true;
                    }
                }
                return false;
            }
        } );
        

        

        // One adapter serves every search's result fragment. Rows are enlarged when light rail can
        // appear in the results.
        exitSearchResultAdapter = new ExitSearchResultAdapter(mContext);
        if(railType == PointOfInterestManager.RailType.RailTypeLRAndHR ||
        		railType == PointOfInterestManager.RailType.RailTypeLR){
        	exitSearchResultAdapter.enableLargeCell(true);
        }
        // The shared listener routes each result tap through the station-choice logic.
        exitSearchResultAdapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
        
        
        //HeavyRail (Default value)
        //ExitInfo
        if(this.functionCat == FunctionCat.HeavyRail){
        	et_search_input.setHint(R.string.search_poi_hr_hint);
        }
        else if(this.functionCat == FunctionCat.LightRail){
        	et_search_input.setHint(R.string.search_poi_lr_hint);	
        }
        else if(this.functionCat == FunctionCat.ExitInfo){
        	et_search_input.setHint(R.string.search_poi_exit_hint);	
        }
        else if(this. functionCat == FunctionCat.BoardingSuggestion){
            et_search_input.setHint(R.string.search_poi_bs_hint);
        }
        
        setUpContentDescription();
        
        // check update
        if(PointOfInterestManager.getInstance().needShowUpdateRemind()){
        	PointOfInterestManager.getInstance().setLastRemindUpdateTime();
        	showRemindPOIUpdateDialog();
        }

		// Choosing a station stores it on selectedPOI and then runs the normal click path for that
		// POI, so the mode handlers receive the POI with its station set.
		poiStationSelectAdapter = new POIStationSelectAdapter(MTRSearchPOIPage.this);
		poiStationSelectAdapter.setOnIndexDisplayItemClick(new IndexDisplayAdapter.OnIndexDisplayItemClick() {
			@Override
			public void onIndexDisplayItemClick(IndexDisplay indexDisplay) {
				selectedPOI.setSelectedStation(indexDisplay);
				processItemClick(selectedPOI);
			}
		});
		
		// Only addStationSelectFragment puts an entry on the back stack. The stack reaching zero
		// therefore means the station-choice list was left, either by back or by clearTop in a new
		// search, and location updates are stopped.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			
			@Override
			public void onBackStackChanged() {
				if(getSupportFragmentManager().getBackStackEntryCount() == 0){
					stopGPS();
				}
			}
		});

		
    }
    
    /**
     * Only one search task runs at a time. With no task yet, one starts at once. If the running
     * task has a different keyword, it is cancelled, but a new task starts here only if the old
     * one has already completed. Otherwise the old task calls back into this method from
     * processComplete with the latest curSearchValue. So several quick edits produce one follow-up
     * search for the final text. A task that completed without being cancelled and whose keyword
     * equals the current text ends that chain.
     */
    public synchronized void processSearch(String curKeyword){
		// check previous Task is in progress or not
		if(( searchPOITask == null)){
			// Every caller runs on the main thread: the text watcher and processComplete, which is
			// reached from onPostExecute or onCancelled.
			startNewPOISearch(curKeyword);
		}else if(!searchPOITask.getKeyword().equals(curKeyword)){
			searchPOITask.cancel(true);
			if(searchPOITask.isCompleted()){
				startNewPOISearch(curKeyword);
			}
		}else if(searchPOITask.isCancelled() && searchPOITask.isCompleted()){
			startNewPOISearch(curKeyword);
		}
    }
    
    @SuppressLint("NewApi")
	public void startNewPOISearch(String keyword){
		searchPOITask = new SearchPOISingleTask(this,  
				appContext, 
				dbMgr, poiType, railType, keyword, stationIdArr, isFilterOutLR);

		// Plain execute runs tasks one after another on AsyncTask's serial background executor, so
		// two searches never query at the same time.
		searchPOITask.execute();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an empty back stack, back closes the page without animation. With the
        // station-choice list shown, the event falls to the default handling, which pops that
        // list.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	if(getSupportFragmentManager().getBackStackEntryCount()==0){
        		finish();
				overridePendingTransition(0, 0);
        	}
            
        }
        return super.onKeyDown(keyCode, event);
    }
    
    

    /**
     * Sets the TalkBack text for the search field from functionCat. BoardingSuggestion keeps the
     * empty string.
     */
    private void setUpContentDescription() {
    	String searchFieldVI = "";
    	
        
        //HeavyRail (Default value)
        //ExitInfo
        if(this.functionCat == FunctionCat.HeavyRail){
            searchFieldVI = getResources().getString(R.string.talkback_search_poi_via_hr);
        }
        else if(this.functionCat == FunctionCat.LightRail){
            searchFieldVI = getResources().getString(R.string.talkback_search_poi_via_lr);
        }
        else if(this.functionCat == FunctionCat.ExitInfo){
            searchFieldVI = getResources().getString(R.string.talkback_search_poi_via_exit);
        }
        else if(this. functionCat == FunctionCat.BoardingSuggestion){
        }
        AccessibilityTool.setContentDescription(et_search_input, searchFieldVI, AccessibilityTool.DescriptionType.NORMAL, mContext);
        
        AccessibilityTool.setContentDescription(btn_cancel, 
        		getResources().getString(R.string.talkback_bus_search_cancel), 
        		AccessibilityTool.DescriptionType.NORMAL, mContext);
	}

	/**
	 * Replaces whatever is in the results container with the fragment. clearTop first empties the
	 * whole back stack, and addToBack makes the replacement undoable with back.
	 * commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
	 * activity has saved its state, for example when a search finishes while the page is in the
	 * background.
	 */
	public void addFragment(IndexDisplayFragment fragment, String name, boolean addToBack, boolean clearTop){
        if(currentFragment != null){
            currentFragment.removeWindow();
        }
        FragmentManager fm = getSupportFragmentManager();
        if(clearTop){
            // Pops every entry synchronously, inclusive of the root, so the replace below works on
            // a clean stack. This also fires the back-stack listener that stops GPS.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    	FragmentTransaction ft = fm.beginTransaction();
    	
    	
        ft.replace(R.id.searchResult_container, fragment, name);
        if(addToBack){
        	ft.addToBackStack(name);
        }
        // Complete the changes added above
        ft.commitAllowingStateLoss();    
        Log.d(TAG, "addFragment(): fragment added. " + name);
        currentFragment = fragment;

		
    }
    
    /**
     * The listener is created once and cached in onIndexDisplayItemClick, so both adapters and all
     * fragments share it.
     */
    public IndexDisplayAdapter.OnIndexDisplayItemClick getOnIndexDisplayItemClick(){

    	if(onIndexDisplayItemClick != null){
    		return onIndexDisplayItemClick;
    	}
    	onIndexDisplayItemClick = new IndexDisplayAdapter.OnIndexDisplayItemClick() {
            @Override
            public void onIndexDisplayItemClick(IndexDisplay selectedIndexDisplay) {
                // selectedIndexDisplay would be POI/Station/Exit DAO

				boolean needFindStaion = true;

                // Exit-info and boarding-suggestion modes skip the station-choice step and act on
                // the POI directly.
                if(functionCat == FunctionCat.ExitInfo || functionCat == FunctionCat.BoardingSuggestion){
					needFindStaion = false;
				}

				IndexDisplay indexDisplay = selectedIndexDisplay;
				if(selectedIndexDisplay instanceof PointOfInterestDAO){
					PointOfInterestDAO dao = (PointOfInterestDAO ) selectedIndexDisplay;
					indexDisplay = dao;
					// get POI detail by ID
					DatabaseManager dbMgr = DatabaseManager.getInstance();
					// The list row is replaced by the record reloaded by ID, so everything below
					// works on the full POI rather than the search row.
					indexDisplay = PointOfInterestManager.getInstance().getPOIByID(dbMgr, dao.getMTR_THREAD_ID());
					dao = (PointOfInterestDAO )indexDisplay;
					indexDisplay= dao;

					List<PointOfInterestStation> lrPOIStation = null;
					List<PointOfInterestStation> hrPOIStation = null;
					List<PointOfInterestExitDAO> fullPOIExitList = new ArrayList<>();
					// Only RailTypeLRAndHR loads both LR and HR exits. RailTypeLR loads LR exits
					// only, and every other rail type goes to the default branch and loads HR exits only.
					switch (railType){
						case RailTypeLRAndHR:{
							List<PointOfInterestExitDAO> lrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, dao.getMTR_THREAD_ID(), PointOfInterestManager.RailType.RailTypeLR);
							List<PointOfInterestExitDAO> hrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, dao.getMTR_THREAD_ID(), PointOfInterestManager.RailType.RailTypeHR);
							if(lrPOIExitList != null){
								fullPOIExitList.addAll(lrPOIExitList);
								lrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(lrPOIExitList);
							}
							if(hrPOIExitList != null){
								fullPOIExitList.addAll(hrPOIExitList);
								hrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(hrPOIExitList);
							}
							break;
						}

						case RailTypeLR:{
							List<PointOfInterestExitDAO> lrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, dao.getMTR_THREAD_ID(), PointOfInterestManager.RailType.RailTypeLR);
							if(lrPOIExitList != null){
								fullPOIExitList.addAll(lrPOIExitList);
								lrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(lrPOIExitList);
							}
							break;
						}

						case RailTypeHR:
						default: {
							List<PointOfInterestExitDAO> hrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, dao.getMTR_THREAD_ID(), PointOfInterestManager.RailType.RailTypeHR);
							if(hrPOIExitList != null){
								fullPOIExitList.addAll(hrPOIExitList);
								hrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(hrPOIExitList);
							}
						}
					}



					// LR and HR station lists are merged into poiStationList. The reduced list
					// from getPOIStationListNoRepeat decides whether the user has to pick a
					// station.
					poiStationList = PointOfInterestManager.getInstance().sortPOIStationList4ExitInfo(lrPOIStation, hrPOIStation);
					List<PointOfInterestStation> poiStationListOffline = PointOfInterestManager.getPOIStationListNoRepeat(poiStationList);
					// More than one entry opens the station-choice list and requests distances for
					// every exit found. Zero or one entry, a null list, or a mode without the
					// choice step all go straight to processItemClick.
					if(needFindStaion && poiStationListOffline != null){
						if(poiStationListOffline.size() >1){
							// Must be set before addStationSelectFragment and callGetDistanceAPI,
							// which both read it.
							selectedPOI = dao;

							addStationSelectFragment(poiStationListOffline);
							callGetDistanceAPI(fullPOIExitList);
						}
						else{
							// If only 1 result, directly process the only result
							processItemClick(indexDisplay);
						}
					}
					else{
						processItemClick(indexDisplay);
					}
	            }

				else{
					// Station rows (heavy or light rail) are never reloaded and go straight to the
					// mode handler.
					processItemClick(indexDisplay);
				}


            	// The keyboard is hidden after every tap, whichever branch ran.
            	InputMethodManager imm = (InputMethodManager) MTRSearchPOIPage.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);
            }
        };
        return onIndexDisplayItemClick;
    }

	/**
	 * A POI opens its landmark detail page with the POI ID and the first constraint station ID, or
	 * an empty string when there is no constraint. The event is logged according to the entry
	 * point in startBy. A station opens its exit page, with the ID passed as a long under the key
	 * "station_name". Other types do nothing.
	 */
	public void processItemClick4ExitInfo(IndexDisplay indexDisplay){
        if(indexDisplay instanceof PointOfInterestDAO ){
			PointOfInterestDAO poi = (PointOfInterestDAO )indexDisplay;

        	String stationID = "";
        	if(stationIdArr != null && stationIdArr.length >=1){
        		stationID = String.valueOf( stationIdArr[0]);
        	}
        	Log.i("MTRSearchPage", ""+stationID);
	        Intent goLandMarkDetail = new Intent(this, MTRLandmarkDetailPage.class);
	        goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, poi.getMTR_THREAD_ID());
	        goLandMarkDetail.putExtra("stationID", stationID);

			switch (startBy){
				case Exit_Info_Home:
					FlurryHelper.logSearchHomeExit(poi.getMTR_THREAD_ID());
					break;

				case Exit_Info_Station:
					FlurryHelper.logSearchExitStation(poi.getMTR_THREAD_ID());
					break;

				default:
					break;
			}
			startActivity(goLandMarkDetail);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            
        } else if (indexDisplay instanceof StationDAO ) {
            StationDAO station = (StationDAO )indexDisplay;

            Bundle bundle = new Bundle();
            bundle.putLong("station_name", station.getStationID());

            Intent intent = new Intent(getApplicationContext(),MTRExitLandmark.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
	}	

	/**
	 * Planner modes hand the chosen POI, heavy rail station or light rail station back to the
	 * caller as INTENT_SELECTED_INDEX_DISPLAY and finish. Only POIs are tracked, with the From or
	 * To label picked by isFrom. Any other type leaves the page open.
	 */
	public void processItemClickDefault(IndexDisplay indexDisplay){
		if (indexDisplay instanceof PointOfInterestDAO) {
			PointOfInterestDAO poi = (PointOfInterestDAO) indexDisplay;
			if (functionCat == FunctionCat.HeavyRail) {
                Map<String, String> params = new HashMap<>();
                params.put("id", poi.getMTR_THREAD_ID());

                if (this.isFrom) {
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", params);
                } else {
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", params);
                }
            } else if (functionCat == FunctionCat.LightRail) {
                Map<String, String> params = new HashMap<>();
                params.put("id", poi.getMTR_THREAD_ID());

                if (this.isFrom) {
                    UserTracker.getInstance().trackUserAction("Light Rail Planner > Set From", params);
                } else {
                    UserTracker.getInstance().trackUserAction("Light Rail Planner > Set To", params);
                }
            }

			Intent data = new Intent();
			data.putExtra(INTENT_SELECTED_INDEX_DISPLAY, poi);
			setResult(RESULT_OK, data);
			finish();
		} else if (indexDisplay instanceof StationDAO) {

			StationDAO station = (StationDAO) indexDisplay;
			Intent data = new Intent();
			data.putExtra(INTENT_SELECTED_INDEX_DISPLAY, station);
			setResult(RESULT_OK, data);
			finish();
		}
        else if (indexDisplay instanceof LRStationDAO) {

            LRStationDAO lrStation = (LRStationDAO) indexDisplay;
            Intent data = new Intent();
            data.putExtra(INTENT_SELECTED_INDEX_DISPLAY, lrStation);
            setResult(RESULT_OK, data);
            finish();
        }
	}	

    /**
     * Only POIs are handled, and the page stays open underneath. The origin ID is needed only for
     * the analytics call. The new activity receives bsFromPOIId and bsRouteData as they arrived.
     * When bsFromPOIId is empty, bsRouteData must be non-null and its first list entry must be a
     * Hashtable with a "StationID" value, or the cast or lookup throws.
     */
    public void processItemClick4BoardingSuggestion(IndexDisplay indexDisplay){

        if(indexDisplay instanceof PointOfInterestDAO ){
            PointOfInterestDAO poi = (PointOfInterestDAO )indexDisplay;
            String fromId;
            if(!TextUtils.isEmpty(bsFromPOIId)){
                fromId = bsFromPOIId;
            } else {
                fromId = (String)((Hashtable)bsRouteData.getList().get(0)).get("StationID");
            }
            String toId = poi.getMTR_THREAD_ID();
            FlurryHelper.logViewBoardingSuggestionDetail("By Search", fromId, toId);
            Intent intent = new Intent(this, BSResultActivity.class);
            intent.putExtra("intent_key_from_poi_id", bsFromPOIId);
            intent.putExtra("intent_key_hashtable_data", bsRouteData);
            intent.putExtra("intent_key_to_poi_id", poi.getMTR_THREAD_ID());
            startActivity(intent);
        }

    }
	
	/**
	 * The positive button carries the cancel label and only dismisses. The negative button carries
	 * the update label, toggles the keyboard and opens the update settings page.
	 */
	public void showRemindPOIUpdateDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(mContext.getString(R.string.msg_remind_update_poi))
    	.setPositiveButton(mContext.getString(R.string.Button_Cancel),
    			new DialogInterface.OnClickListener() {
    		@Override public void onClick(DialogInterface dialog, int which) {

    		}
    	})

    	.setNegativeButton(mContext.getString(R.string.Button_UpdateNow),
    			new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			Tools.toggleKeyboard(MTRSearchPOIPage.this.mContext);
    			Intent intent = new Intent(MTRSearchPOIPage.this.mContext, MTRUpdateSettingActivity.class);
    			startActivity(intent);
    		}
    	})
    	;
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
	}

	/**
	 * Builds the station-choice list for selectedPOI. The header shows the POI name in the current
	 * language, the footer carries the distance remark, and all stations form one section. It is
	 * pushed onto the back stack without clearing, so back returns to the search results.
	 * stationSelectFragment is set so that distance responses can find it.
	 */
	public void addStationSelectFragment(List<PointOfInterestStation> POIStationList){
		View nearStationView = getLayoutInflater().inflate(R.layout.cell_near_station, null);
		TextView tv_name = (TextView) nearStationView.findViewById(R.id.tv_name);
		tv_name.setText(Tools.getIsEng()?  selectedPOI.getMTR_THREAD_SUBJECT_EN() : selectedPOI.getMTR_THREAD_SUBJECT());
		IndexDisplayFragment fragment = IndexDisplayFragment.newInstance();
		fragment.setAdapter(poiStationSelectAdapter);
		fragment.setListViewHeader(nearStationView);
		View footer = getLayoutInflater().inflate(R.layout.exit_distance_remark_cell, null);
		// The footer is indented 10 px on the left and given a transparent background so it sits
		// under the list rows.
		footer.setPadding(10, 0, 0, 0);
		footer.setBackgroundColor(Color.TRANSPARENT);
		fragment.setListViewFooter(footer);
		fragment.setDataList(IndexDisplayTool.getOneSectionIndexDisplayList(POIStationList));
		stationSelectFragment = fragment;

		addFragment(fragment, "",true, false);

		setupNearbyStationContentDescription(nearStationView);
		setupRemarksContentDescription(footer);
	}

	/**
	 * Dispatches a tap to the handler for functionCat. A null value is treated like the planner
	 * modes.
	 */
	public void processItemClick(IndexDisplay indexDisplay){

		if(functionCat == null || functionCat == FunctionCat.HeavyRail || functionCat == FunctionCat.LightRail){
			processItemClickDefault(indexDisplay);
		}
		else if(functionCat == FunctionCat.ExitInfo){
			processItemClick4ExitInfo(indexDisplay);
		}else if(functionCat == FunctionCat.BoardingSuggestion){
            processItemClick4BoardingSuggestion(indexDisplay);
        }
	}
	
	/**
	 * Returns at once when there are no exits, so no request is made. On success, distances are
	 * written into poiStationList, which is sorted nearest first, reduced again and pushed to the
	 * station-choice list. The scroll position is kept, and the update happens only if that list
	 * is still attached. Errors are only logged, so the list keeps its original order.
	 */
	public void callGetDistanceAPI(List<PointOfInterestExitDAO> poiExitList){

		if(poiExitList == null || poiExitList.size() ==0){
			return;
		}
		JSONObject value = GoogleNetworkManager.getInstance().buildGetDistanceParam(selectedPOI,poiExitList);
		GoogleNetworkManager.getInstance().getDistance(value, new Response.Listener<List<GoogleDistance>>() {
			@Override
			public void onResponse(List<GoogleDistance> obj) {
				if (obj != null) {
					PointOfInterestManager.setupDistanceForStationList(poiStationList, obj);
					Collections.sort(poiStationList, new PointOfInterestManager.PointOfInterestStationByDistanceComparator());
					List<PointOfInterestStation> list = PointOfInterestManager.getPOIStationListNoRepeat(poiStationList);
					if(stationSelectFragment != null && stationSelectFragment.isAdded()) {
						stationSelectFragment.updateDataListRemainPos(IndexDisplayTool.getOneSectionIndexDisplayList(list));
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				String msg = error.getMessage();
				Log.d(TAG, "msg = " + msg);
			}
		});
	}
    
    // BaseLocationActivity method
    
    @Override
    protected void onGetLocationSuccess() {
        try {
            Log.i(TAG, "get Location Success: " + Tools.currentLocation.getLatitude());
            List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, selectedPOI.getMTR_THREAD_ID(), railType);

            callGetDistanceAPI(poiExitList);
        } catch (Exception e) {
        	Log.e(TAG, TAG, e);
        }

    }
    /**
     * A failed fix changes nothing; the station list keeps its current order.
     */
    @Override
    protected void onGetLocationFailed() {

    }

    /**
     * Makes the remark block read as one TalkBack item. The two child texts are hidden from
     * accessibility, and the group is described as "label content", joined by a space.
     */
    public void setupRemarksContentDescription(View remarkLayout) {
        AccessibilityTool.disableGroupAccessibility(remarkLayout, false);
        AccessibilityTool.disableAccessibility(remarkLayout.findViewById(R.id.tv_remark_text), true);
        AccessibilityTool.disableAccessibility(remarkLayout.findViewById(R.id.tv_remark_content), true);

        String remark_vi_text = String.format(
                "%s %s",
                ((TextView)remarkLayout.findViewById(R.id.tv_remark_text)).getText(),
                ((TextView)remarkLayout.findViewById(R.id.tv_remark_content)).getText()
                );

        AccessibilityTool.setContentDescription(remarkLayout, remark_vi_text
                , AccessibilityTool.DescriptionType.NORMAL, getApplicationContext());
    }

    /**
     * Same grouping for the list header: the nearby-station string resource is formatted with the
     * POI name shown in tv_name.
     */
    public void setupNearbyStationContentDescription(View nearbyStationLayout) {
        AccessibilityTool.disableGroupAccessibility(nearbyStationLayout, false);

        AccessibilityTool.disableAccessibility(nearbyStationLayout.findViewById(R.id.tv_subtitle), true);
        AccessibilityTool.disableAccessibility(nearbyStationLayout.findViewById(R.id.tv_name), true);

        String nearby_vi_text = String.format(getString(R.string.talkback_nearby_station_of_poi),
        ((TextView)nearbyStationLayout.findViewById(R.id.tv_name)).getText());

        AccessibilityTool.setContentDescription(nearbyStationLayout, nearby_vi_text
                , AccessibilityTool.DescriptionType.NORMAL, getApplicationContext());
    }

    /**
     * Static nested class, so it holds no implicit reference to the page; it reaches the page only
     * through weakActivity. When stationIdArr is null it first matches LR and HR stations by name.
     * It then runs up to eight POI queries: searchPOI_M1 to searchPOI_M4, each once for names and
     * once for addresses. Each query runs only while fewer than MAX_RECORD POIs are collected and
     * the task is not cancelled. Results are merged in query order, so earlier queries rank
     * higher.
     */
    public static class SearchPOISingleTask extends AsyncTask<Void, Object, Void> {

        String TAG = this.getClass().getSimpleName();

        /**
         * Set only in processComplete, after a normal finish or a cancel. processSearch reads it
         * to know whether a new task may start.
         */
        boolean isComplete = false;



        long startTime;
        long endTime;
        /**
         * Sum of the phase times reported to the debug rows, in seconds.
         */
        double sqlTimeUsed = 0;

        /**
         * Both lists are written on the background thread and read on the main thread. addRecord
         * is synchronized on the task, and onProgressUpdate takes the same lock to copy them.
         */
        List<IndexDisplay> poiTotal; // temp for process result
        List<IndexDisplay> stationTotal; // temp for process result

        /**
         * Search display limit, read once at construction. It caps the POI rows shown and stops
         * further queries once reached.
         */
        int MAX_RECORD;

        DatabaseManager dbMgr;
        int[] stationIdArr = null;

        WeakReference<Context> weakContext;
        WeakReference<MTRSearchPOIPage> weakActivity;

        PointOfInterestManager.POIType poiType;
        PointOfInterestManager.RailType railType;
        String keyword;
        IndexDisplayFragment fragment;
        boolean isFilterOutLR = false;
      
        /**
         * The constraint array is copied so that the running search is not affected by later
         * changes to the page's array.
         */
        public SearchPOISingleTask(MTRSearchPOIPage activity,  Context appContext,
                                   DatabaseManager dbMgr,
                                   PointOfInterestManager.POIType poiType, PointOfInterestManager.RailType railType,
                                   String keyword, int[] stationIdArr, boolean isFilterOutLR){
            this.dbMgr = dbMgr; 
            weakContext = new WeakReference<Context>(appContext);
            weakActivity = new WeakReference<MTRSearchPOIPage>(activity);
            this.keyword = keyword;
            this.poiType = poiType;
            this.railType = railType;
            this.isFilterOutLR = isFilterOutLR;
            MAX_RECORD = PointOfInterestManager.getInstance().getSearchDisplayLimit();
            if(stationIdArr != null){
                this.stationIdArr  = Arrays.copyOf(stationIdArr, stationIdArr.length);
            }
        }
        
        public boolean isCompleted(){
        	return isComplete;
        }
        
        public String getKeyword(){
        	return keyword;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();

			if(weakActivity.get().DEBUG ){
				weakActivity.get().initDebugView();
				weakActivity.get().poiSearch_debugKeywordTextview.setText( keyword);
			}
            //初始化所有view
            weakActivity.get().poiSearch_noResultTextView.setVisibility(View.GONE);
            // An empty data list makes the new fragment start blank instead of showing the
            // previous search's rows.
            List<Pair<String, List<? extends IndexDisplay>>> dummyList = new ArrayList<Pair<String, List<? extends IndexDisplay>>>();
            fragment = IndexDisplayFragment.newInstance();
            fragment.setAdapter(weakActivity.get().exitSearchResultAdapter);
            fragment.setListViewFooter(weakActivity.get().loadingFooterView);
            fragment.setDataList(dummyList);

            //!!!Any Fragment add should use this line, to determine which fragment is the topmost fragment
            weakActivity.get().stationSelectFragment = null; // add fragment will reset current stationSelectFragment
            weakActivity.get().addFragment(fragment, "",false, true);


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            endTime = System.currentTimeMillis();
            Log.d(TAG, "POI Search All complete- keyword=" + keyword + " record=" + poiTotal.size() + ".Time=" + (endTime - startTime));
            if (weakActivity.get() != null && fragment != null ) {
                if (fragment.getDataList() == null || fragment.getDataList().size() == 0) {
                    if (!TextUtils.isEmpty(keyword)) {
                        weakActivity.get().poiSearch_noResultTextView.setVisibility(View.VISIBLE);
                    } else {
						weakActivity.get().poiSearch_noResultTextView.setVisibility(View.GONE);
					}
                } else {
					weakActivity.get().poiSearch_noResultTextView.setVisibility(View.GONE);
				}
            }
            processComplete();
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled();
            endTime = System.currentTimeMillis();
            Log.d(TAG, "POI Search All cancel");
            if(fragment != null){
                fragment.clearList();
            }
            processComplete();
        }

        @Override
        protected void onProgressUpdate(Object... progress) {

			if (weakActivity.get() != null) {
				if (weakActivity.get().DEBUG) {
					TextView tv = (TextView) progress[0];
					((ViewGroup) tv.getParent()).setVisibility(View.VISIBLE);
					double time = ((Long) progress[1]) / 1000.0;
					tv.setText(time + " record=" + progress[2]);
					sqlTimeUsed += time;
				}

				List<IndexDisplay> result = new ArrayList<IndexDisplay>();
				// The copy is taken under the same lock as addRecord, so a list is never read
				// while the background thread appends to it.
				synchronized (this) {
					result.addAll(stationTotal);
					for (int i = 0; i < MAX_RECORD && i < poiTotal.size(); i++) {
						result.add(poiTotal.get(i));
					}
				}
				if (fragment != null) {
					fragment.updateDataListRemainPos(
							IndexDisplayTool.getOneSectionIndexDisplayList(result));
				}
			}
        }

        /**
         * The task is marked complete before calling back into processSearch. Otherwise
         * processSearch would see an unfinished task and start nothing, ending the chain of
         * follow-up searches. The temporary lists are emptied, the loading footer is removed and
         * the fragment reference is dropped, so this task can no longer change the results on
         * screen.
         */
        public void processComplete(){
            isComplete = true;
            if(poiTotal != null){
                poiTotal.clear();
            }

            if(stationTotal != null){
                stationTotal.clear();
            }

            if(fragment != null){
                fragment.removeListViewFooter();
                fragment = null;
            }

            if (weakActivity.get()!= null) {
				if (weakActivity.get().DEBUG) {
					// DECIMAL32 rounds the summed seconds to 7 significant digits for the debug
					// total.
					BigDecimal totalTime = new BigDecimal(sqlTimeUsed, MathContext.DECIMAL32);
					weakActivity.get().poiSearch_debugTotalTextview.setText("" + totalTime);
				}
                // Passes the page's latest text, not this task's keyword, so edits made during the
                // search get their own follow-up run.
                weakActivity.get().processSearch(weakActivity.get().curSearchValue);
            }
            dbMgr = null;
        }

        /**
         * Counts how many of the newly added records fall within the display cap. With a limit of
         * 20, pre 15 and cur 28, this gives 20 - 15 = 5. Every caller measures pre after checking
         * that fewer than MAX_RECORD POIs exist, so the result is never negative.
         */
        public int calDisplayRecordCount(int pre, int cur ){
        	int maxCount = cur >= MAX_RECORD? MAX_RECORD:cur;
        	return maxCount-pre;
        }
        
        /**
         * The first non-empty batch is taken whole, as it stands. Later batches add only POIs
         * whose ID is not yet in poiTotal, checked against the growing list, so repeats inside a
         * batch are dropped too and items of other types are skipped. Earlier results keep their
         * places. The scan is linear per item, so cost grows with the square of the row count.
         */
        public synchronized void addRecord(List<? extends IndexDisplay> dataList){

        	if(poiTotal.size() == 0){
            	poiTotal.addAll(dataList);
        	}
        	else{
	        	for(int i=0; i<dataList.size(); i++){
	        		IndexDisplay idxDisplay = dataList.get(i);
	        		if(idxDisplay instanceof PointOfInterestDAO){
	                	PointOfInterestDAO poi = (PointOfInterestDAO) idxDisplay;

	        			boolean canAdd = true;
	        			for(int j =0; j < poiTotal.size(); j++){
	                		IndexDisplay addedIdxDis = poiTotal.get(j);
	                		if(addedIdxDis instanceof PointOfInterestDAO){
	                			PointOfInterestDAO addedPoi = (PointOfInterestDAO)addedIdxDis;
	                    		if(poi.getMTR_THREAD_ID().equals( addedPoi.getMTR_THREAD_ID())){
	                    			canAdd = false;
	                    			break;
	                    		}
	                		}
	                	}
	        			if(canAdd){
	        				poiTotal.add(poi);
	        			}
	        		}
	        	}
        	}
        }
        
        /**
         * Applied to the results of the token-list queries that are passed through it. Each POI's
         * name or address, chosen by poiObjectType, is split into words. The POI is removed only
         * when the keywords cannot all be matched in the current language's text and also not in
         * the other language's text. Elements are cast to PointOfInterestDAO; any exception is
         * swallowed, leaving the list filtered only up to that point.
         */
        private void filterRecord(PointOfInterestManager.POIObjectType poiObjectType
        		, List<? extends IndexDisplay> dataList){
        	if(dataList == null){
        		return;
        	}
        	// Removes records from dataList that do not match every keyword
        	try{
        		new ArrayList<IndexDisplay>(dataList);
        		List<String> keywordList = null;

        		keywordList = Tools.splitStringForSearch(keyword);

        		// Longer keywords claim words first. Take keywords "a" and "abc" against the words
        		// "abcd" and "xa". In input order, "a" takes "abcd" and "abc" is left unmatched,
        		// so the POI is removed. Sorted, "abc" takes "abcd" and "a" takes "xa", so the POI
        		// is kept.
        		Collections.sort(keywordList, new Tools.SortStringByLengthDescendingComparator());
        		
        		for(int i=0; i<dataList.size(); i++){
        			PointOfInterestDAO poi = (PointOfInterestDAO) dataList.get(i);
        			boolean needRemove = false;
        			String poiCompareStrEN = "";
        			String poiCompareStrZH = "";
        			if(poiObjectType  == PointOfInterestManager.POIObjectType.POIName){
        				poiCompareStrEN = poi.getMTR_THREAD_SUBJECT_EN();
        				poiCompareStrZH = poi.getMTR_THREAD_SUBJECT();
        			}
        			else if(poiObjectType  == PointOfInterestManager.POIObjectType.POIAddress){
        				poiCompareStrEN = poi.getMTR_ADDR_EN();
        				poiCompareStrZH = poi.getMTR_THREAD_ADDR();
        			}
        			
        			List<String> poiCompareListEN;
        			List<String> poiCompareListZH;
        			if(Tools.getIsEng()){
        				poiCompareListEN = Tools.splitStringForSearch(poiCompareStrEN);
           				needRemove = needFilter(keywordList, poiCompareListEN);
        			}
        			else{
        				poiCompareListZH = Tools.splitStringForSearch(poiCompareStrZH);
           				needRemove = needFilter(keywordList, poiCompareListZH);
        			}

	                if(needRemove){
	                	if(Tools.getIsEng()){
	                		poiCompareListZH = Tools.splitStringForSearch(poiCompareStrZH);
			                needRemove = needFilter(keywordList, poiCompareListZH);
	                	}else{
	                		poiCompareListEN = Tools.splitStringForSearch(poiCompareStrEN);
			                needRemove = needFilter(keywordList, poiCompareListEN);
	                	}
	                }
	                
	                if(needRemove){
	                	if(poiObjectType  == PointOfInterestManager.POIObjectType.POIName){
	                		Log.d("", "filterRecord()- Keyword=" + keyword+ ", remove poiID=" + poi.getMTR_THREAD_ID() + " nameEn=" + poi.getMTR_THREAD_SUBJECT_EN() + " nameZH=" +  poi.getMTR_THREAD_SUBJECT());
	            		}
	            		else if(poiObjectType  == PointOfInterestManager.POIObjectType.POIAddress){
	            			Log.d("", "filterRecord()- Keyword=" + keyword+ ", remove poiID=" + poi.getMTR_THREAD_ID() + " addressEn=" + poi.getMTR_ADDR_EN() + " nameZH=" +  poi.getMTR_THREAD_ADDR());
	            		}	
	                	dataList.remove(i);
	                	// Stepping the index back keeps the element that slid into the removed
	                	// slot from being skipped.
	                	i--;
	                }
        		}
        	}
        	catch(Exception e){
        		
        	}
        }
        
        /**
         * Each keyword consumes at most one compare word that contains it, ignoring case, and that
         * word is removed from poiCompareList so no other keyword can reuse it. Returns true,
         * meaning remove, when at least one keyword found no free word. An empty keyword list
         * returns false.
         */
        private boolean needFilter(List<String> keywordList, List<String> poiCompareList){
        	boolean result = false;
        	int keywordCount = keywordList.size();
			for(int j=0; j<keywordList.size(); j++){
				String keyword = keywordList.get(j);
				for(int k=0; k<poiCompareList.size(); k++){
					String poiCompateWord = poiCompareList.get(k);
					if(poiCompateWord.toLowerCase().contains(keyword.toLowerCase())){
						poiCompareList.remove(k);
						keywordCount--;
						break;
					}
				}
			}
			if(keywordCount != 0){
				result =  true;
			}
        	return result;
        }

        @Override
        protected Void doInBackground(Void... mVoid) {
        	long mStartTime, mEndTime ;
            try {
                List<? extends IndexDisplay> tmp;
                poiTotal = new ArrayList<>();
                stationTotal = new ArrayList<>();
                String nameCol = "";
                String addressCol = "";
                if(keyword != null && !keyword.equals("")){
                    // Init keyword searching column
                	if(Tools.getIsEng()){
                		nameCol = PointOfInterestManager.Col_NameEn;
                		addressCol = PointOfInterestManager.Col_AddressEn;
                	}
                	else{
                		nameCol = PointOfInterestManager.Col_NameZh;
                		addressCol = PointOfInterestManager.Col_AddressZh;
                	}

					// if user doesn't select station in Exit Info,
					// search HR station and LR station first
					if(stationIdArr == null){
						// Cancellation is checked between phases. Returning early sends control to
						// onCancelled, because cancel had been requested.
						if(isCancelled()){
							return null;
						}

						int recordCount = 0;
						int searchStationTotalCount = 0;
						long searchStaionTotalTime = 0;
						if( railType == PointOfInterestManager.RailType.RailTypeLR
								|| railType == PointOfInterestManager.RailType.RailTypeLRAndHR){
							mStartTime = System.currentTimeMillis();

							List<LRStationDAO> tmpLrList = null;
							List<? extends IndexDisplay> lrStation = IndexDisplayTool.searchLRStationByName(weakActivity.get().getApplicationContext(), keyword);

							if(lrStation != null){
								// The matches are grouped into index sections, and the sections
								// are concatenated into one list. The first section's own list is
								// used as the accumulator.
								List<Pair<String, List<? extends IndexDisplay>>> lrStationWithIndex = IndexDisplayTool.buildIndexListChineseAndEng(weakActivity.get().getApplicationContext().getApplicationContext(), lrStation);
								for(int i=0; i<lrStationWithIndex.size(); i++){
									if(tmpLrList == null){
										tmpLrList = (List<LRStationDAO>) lrStationWithIndex.get(i).second;
									}else{
										tmpLrList.addAll((List<LRStationDAO>)lrStationWithIndex.get(i).second);
									}
								}
							}
							tmp = tmpLrList;
							mEndTime = System.currentTimeMillis();
							searchStaionTotalTime +=(mEndTime - mStartTime);
							if(isCancelled()){
								return null;
							}

							if(tmp != null){
								recordCount = tmp.size();
								// Stations go to stationTotal, which is shown before POIs and
								// never counts toward MAX_RECORD.
								stationTotal.addAll(tmp);
								tmp.clear();
							} else {
								recordCount = 0;
							}

							searchStationTotalCount += recordCount;
						}

						// RailTypeLRAndHR runs both station searches, LR first. Their times and
						// counts are summed into one debug row.
						if( railType == PointOfInterestManager.RailType.RailTypeHR
								|| railType == PointOfInterestManager.RailType.RailTypeLRAndHR){
									mStartTime = System.currentTimeMillis();

									List<StationDAO> tmpHrList = null;
									List<? extends IndexDisplay> hrStation = IndexDisplayTool.searchMtrStationByName(keyword);
									if(hrStation != null){
										List<Pair<String, List<? extends IndexDisplay>>> hrStationWithIndex = IndexDisplayTool.buildIndexListChineseAndEng(weakActivity.get().getApplicationContext().getApplicationContext(), hrStation);
										for(int i=0; i<hrStationWithIndex.size(); i++){
											if(tmpHrList == null){
												tmpHrList = (List<StationDAO>) hrStationWithIndex.get(i).second;
											}else{
												tmpHrList.addAll((List<StationDAO>)hrStationWithIndex.get(i).second);
											}
										}
									}
									tmp = tmpHrList;
									mEndTime = System.currentTimeMillis();
									searchStaionTotalTime +=(mEndTime - mStartTime);
									if(isCancelled()){
										return null;
									}

									if(tmp != null){
										recordCount = tmp.size();
										stationTotal.addAll(tmp);
										tmp.clear();
									} else {
										recordCount = 0;
									}

									searchStationTotalCount += recordCount;
								}


						if(weakActivity.get() != null) {
							// A single progress report for the whole station phase, which also
							// shows the matched stations before any POI query finishes.
							publishProgress(weakActivity.get().poiSearch_debugStationTextview, searchStaionTotalTime, searchStationTotalCount);
						}

						Log.d("SearchPOISingleTask", "1POI Search Station complete. Time=" + searchStaionTotalTime);
					}

                	if(isCancelled() == false){
                		mStartTime = System.currentTimeMillis();
	                    // The searchPOI_M1 queries take the whole keyword. The searchPOI_M3 and
	                    // searchPOI_M4 queries below take its split word list, and the
	                    // searchPOI_M2 queries also take the language column.
	                    tmp = PointOfInterestManager.getInstance().searchPOI_M1(dbMgr,
	                            PointOfInterestManager.POIObjectType.POIName,
	                            PointOfInterestManager.POINameSearchCol,
	                            poiType, railType, keyword, stationIdArr, isFilterOutLR);
	                    
	                    mEndTime = System.currentTimeMillis();
	                    if(isCancelled() == false){
	                    	// Measured after the query and before merging, so the displayed count
	                    	// covers only rows this phase added.
	                    	int preRecordCount = poiTotal.size();
		                    if(tmp != null){
								tmp.size();
								addRecord(tmp);
		                        tmp.clear();
		                    }
		                    int curRecordCount = poiTotal.size();
		                    int displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);


							if(weakActivity.get() != null) {
								publishProgress(weakActivity.get().poiSearch_debugM1NameTextview, (mEndTime - mStartTime), displayRecordCount);
							}

		                    Log.d("SearchPOISingleTask", "1POI Search Name M1 complete. Time=" + (mEndTime - mStartTime));

		                    // Each following query runs only while fewer than MAX_RECORD POIs are
		                    // collected. Reaching the cap skips all later queries.
		                    if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
		                        mStartTime = System.currentTimeMillis();
		                        tmp = PointOfInterestManager.getInstance().searchPOI_M1(dbMgr,
		                                PointOfInterestManager.POIObjectType.POIAddress,
		                                PointOfInterestManager.POIAddressSearchCol,
		                                poiType, railType, keyword, stationIdArr, isFilterOutLR);
		                        mEndTime = System.currentTimeMillis();
		                        if(isCancelled() == false){
		                        	preRecordCount = poiTotal.size();
			                        if(tmp != null){
		                                tmp.size();
		                                addRecord(tmp);
			                            tmp.clear();
			                        }
			                        curRecordCount = poiTotal.size();
			                        displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);

									if(weakActivity.get() != null) {
										publishProgress(weakActivity.get().poiSearch_debugM1AddressTextview, (mEndTime - mStartTime), displayRecordCount);
									}

			                        Log.d("SearchPOISingleTask", "1POI Search Address M1 complete. Time=" + (mEndTime - mStartTime));
			                        
		                            if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
		                                
		                                mStartTime = System.currentTimeMillis();
		                                tmp = PointOfInterestManager.getInstance().searchPOI_M2(dbMgr,
		                                        PointOfInterestManager.POIObjectType.POIName,
		                                        PointOfInterestManager.POINameSearchCol,
		                                        poiType, railType, keyword, nameCol, stationIdArr, isFilterOutLR);
		                                mEndTime = System.currentTimeMillis();
		                                if(isCancelled() == false){
		                                	preRecordCount = poiTotal.size();
					                        if(tmp != null){
					                        	tmp.size();
				                                addRecord(tmp);
					                            tmp.clear();
					                        }
					                        curRecordCount = poiTotal.size();
					                        displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);



											if(weakActivity.get() != null) {
												publishProgress(weakActivity.get().poiSearch_debugM2NameTextview, (mEndTime - mStartTime), displayRecordCount);
											}

					                        Log.d("SearchPOISingleTask", "1POI Search Name M2 complete. Time=" + (mEndTime - mStartTime));
					                        
					                        if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
					                            mStartTime = System.currentTimeMillis();
					                            tmp = PointOfInterestManager.getInstance().searchPOI_M2(dbMgr,
					                                    PointOfInterestManager.POIObjectType.POIAddress,
					                                    PointOfInterestManager.POIAddressSearchCol,
					                                    poiType, railType, keyword, addressCol, stationIdArr, isFilterOutLR);
					                            mEndTime = System.currentTimeMillis();
					                            if(isCancelled() == false){
					                            	preRecordCount = poiTotal.size();
								                    if(tmp != null){
							                        	tmp.size();
								                        addRecord(tmp);
						                            	tmp.clear();
								                    }
								                    curRecordCount = poiTotal.size();
								                    displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);


													if(weakActivity.get() != null) {
														publishProgress(weakActivity.get().poiSearch_debugM2AddressTextview, (mEndTime - mStartTime), displayRecordCount);
													}

								                    Log.d("SearchPOISingleTask", "1POI Search Address M2 complete. Time=" + (mEndTime - mStartTime));
					                            	
					                            	if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
					                                    mStartTime = System.currentTimeMillis();
					                                    tmp = PointOfInterestManager.getInstance().searchPOI_M3(dbMgr,
					                                            PointOfInterestManager.POIObjectType.POIName,
					                                            PointOfInterestManager.POINameSearchCol,
					                                            poiType, railType, Tools.splitStringForSearch(keyword), nameCol, stationIdArr, isFilterOutLR);
					                                    mEndTime = System.currentTimeMillis();
					                                    if(isCancelled() == false){
					                                    	preRecordCount = poiTotal.size();
									                        if(tmp != null){
										                        long filterStartTime = System.currentTimeMillis();
					                                            int filterResultCount = tmp.size();
										                        // Only the two searchPOI_M3 result sets pass through
										                        // filterRecord before merging. The searchPOI_M4
										                        // results are merged as returned.
										                        filterRecord(PointOfInterestManager.POIObjectType.POIName, tmp);
										                        long filterEndTime = System.currentTimeMillis();
										                        Log.d("SearchPOISingleTask", "M3 name result filter. Count=" + filterResultCount + " Time=" + (filterEndTime - filterStartTime)/1000.0);


					                                            tmp.size();
										                        addRecord(tmp);
									                            tmp.clear();
									                        }
									                        curRecordCount = poiTotal.size();
									                        displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);


															if(weakActivity.get() != null) {
																publishProgress(weakActivity.get().poiSearch_debugM3NameTextview, (mEndTime - mStartTime), displayRecordCount);
															}

															Log.d("SearchPOISingleTask", "1POI Search Name M3 complete. Time=" + (mEndTime - mStartTime));
					                                    	
						                                	if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
						                                        mStartTime = System.currentTimeMillis();
						                                        tmp = PointOfInterestManager.getInstance().searchPOI_M3(dbMgr,
						                                        		PointOfInterestManager.POIObjectType.POIAddress,
						                                        		PointOfInterestManager.POIAddressSearchCol,
						                                        		poiType, railType, Tools.splitStringForSearch(keyword), addressCol, stationIdArr, isFilterOutLR);
						                                        mEndTime = System.currentTimeMillis();
						                                        if(isCancelled() == false){
						                                        	preRecordCount = poiTotal.size();
							                                        if(tmp != null){
																		long filterStartTime = System.currentTimeMillis();
																		int filterResultCount = tmp.size();
							                                        	filterRecord(PointOfInterestManager.POIObjectType.POIAddress, tmp);
																		long filterEndTime = System.currentTimeMillis();
																		Log.d("SearchPOISingleTask", "M3 address result filter. Count=" + filterResultCount + " Time=" + (filterEndTime - filterStartTime)/1000.0);

																		tmp.size();
							                                        	addRecord(tmp);
							                                            tmp.clear();
							                                        }
							                                        curRecordCount = poiTotal.size();
							                                        displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);


																	if(weakActivity.get() != null) {
																		publishProgress(weakActivity.get().poiSearch_debugM3AddressTextview, (mEndTime - mStartTime), displayRecordCount);
																	}

																	Log.d("SearchPOISingleTask", "1POI Search Address M3 complete. Time=" + (mEndTime - mStartTime));
						                                        	
							                                    	if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
							                                            mStartTime = System.currentTimeMillis();
							                                            tmp = PointOfInterestManager.getInstance().searchPOI_M4(dbMgr,
							                                            		PointOfInterestManager.POIObjectType.POIName,
							                                            		PointOfInterestManager.POINameSearchCol,
							                                            		poiType, railType, Tools.splitStringForSearch(keyword), nameCol, stationIdArr, isFilterOutLR);
							                                            mEndTime = System.currentTimeMillis();
							                                            if(isCancelled() == false){
							                                            	preRecordCount = poiTotal.size();
								                                            if(tmp != null){
																				tmp.size();
								                                                addRecord(tmp);
									                                            tmp.clear();
								                                            }
								                                            curRecordCount = poiTotal.size();
								                                            displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);


																			if(weakActivity.get() != null) {
																				publishProgress(weakActivity.get().poiSearch_debugM4NameTextview, (mEndTime - mStartTime), displayRecordCount);
																			}

																			Log.d("SearchPOISingleTask", "1POI Search Name M4 complete. Time=" + (mEndTime - mStartTime));
							                                            	
								                                            if(poiTotal.size() < MAX_RECORD && isCancelled() == false){
								                                                mStartTime = System.currentTimeMillis();
								                                                tmp = PointOfInterestManager.getInstance().searchPOI_M4(dbMgr,
								                                                        PointOfInterestManager.POIObjectType.POIAddress,
								                                                        PointOfInterestManager.POIAddressSearchCol,
								                                                        poiType, railType, Tools.splitStringForSearch(keyword), addressCol, stationIdArr, isFilterOutLR);
								                                                mEndTime = System.currentTimeMillis();
								                                                if(isCancelled() == false){
								                                                	preRecordCount = poiTotal.size();
									                                                if(tmp != null){
																						tmp.size();
									                                                    addRecord(tmp);
										                                                tmp.clear();
									                                                }
									                                                curRecordCount = poiTotal.size();
									                                                displayRecordCount = calDisplayRecordCount(preRecordCount, curRecordCount);

																					if(weakActivity.get() != null) {
																						publishProgress(weakActivity.get().poiSearch_debugM4AddressTextview, (mEndTime - mStartTime), displayRecordCount);
																					}

																					Log.d("SearchPOISingleTask", "1POI Search Address M4 complete. Time=" + (mEndTime - mStartTime));
								                                                	
								                                                    if(poiTotal.size() >= MAX_RECORD){

								                                                    }
														                        }	
								                                            }
							                                            }
									                                }
						                                        }
						                                	}
							                            }
							                		}
												}
					                        }	
						                }
					                }
				                }
							}
	                  	}
	                }

        		}

            } catch (Exception e) {

                // Any exception is only logged. The task then returns normally with whatever had
                // been collected, and the usual onPostExecute or onCancelled path runs.
                LogUtil.Debug(TAG, e.getMessage());
            }

            return null;
        }
    }			      
}
