/*
 * Shows the accessibility facilities of one station as a sectioned list and lets the user open the
 * special-notice page, a facility map and a pre-filled problem-report email. onCreate reads the
 * station ID from the intent extras, groups the station's "Y" facility rows into four category
 * sections, and hands them to bfAdapter, which lays each section out as one header row followed by
 * its item rows. The adapter marks rows as out of service using broken-facility data read from
 * LorveLiaRealTimeHelper. A floating overlay label shows the current section name while the list
 * scrolls. onResume refreshes the rows and recomputes whether the map button may open the map.
 */
package com.fenbetec.mtrmobile.LorveLia;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LorveLiaDetailPage extends baseActivity{
    private static final String TAG = "LorveLiaDetailPage";
	/**
	 * Set only in onResume, and only once the adapter exists, from isEnableMap(); the map button's
	 * click handler reads it to choose between opening the map and showing the "exit not
	 * available" dialog.
	 */
	private Boolean enableMapBoolean;
	private String stationID;
	/**
	 * All facility types from the database, loaded in onCreate before checkBFType runs; both
	 * checkBFType and getItemName return false or "" while it is null or empty.
	 */
	private Disability_Type[] bf_Type;
	private TextView tv_Title_BF_DetailPage;
	private TextView tv_List_Name;
	private ImageView iv_bf_news_Gmap;
	private ImageView iv_bf_news_page;
	private ImageView iv_Home;
	private ListView lv_LorveLia_Detail;
	private View v_ReportProblem;
	/**
	 * Top-bar margin value taken from the incoming extras and passed on unchanged to the
	 * special-notice page.
	 */
	private String isNotMargin;
    /**
     * Floating label added straight to the WindowManager rather than to the layout, so it sits
     * above the list; it shows the section name while scrolling and is removed in onDestroy.
     */
    private TextView mDialogText;
    /**
     * One pair per category in the fixed order AJ, VJ, HJ, MJ; the pair index is the section index
     * that getView and the scroll listener use.
     */
    private List<Pair<String, List<Disability>>> stationData;
    private CustomWebView cwv_Banner;
    /**
     * Becomes true only once the posted runnable has added mDialogText to the window; onScroll
     * ignores events until then so it never touches the label too early.
     */
    private boolean mReady;
    private WindowManager mWindowManager;
    /**
     * True while the overlay label is visible; removeWindow hides it only when this is set.
     */
    private boolean mShowing;
    /**
     * A single instance is reused so that mHandler.removeCallbacks can cancel the pending hide
     * before scheduling a new one.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler=new Handler();
    /**
     * Section name shown most recently; starts empty so the first section name always differs from
     * it.
     */
    private String mPrevString = "";
    /**
     * A Chinese exit text must end with the exit suffix and an English one must start with "Exit";
     * both must hold before the text is parsed as a list of exits.
     */
    public final static String REG_EXIT_ZH = ".*(出口)$";
    public final static String REG_EXIT_EN = "^(Exit).*";
    /**
     * Splits the exit text on any run of spaces or whitespace into single exit tokens.
     */
    public final static String REG_SPACING = "[ \\s]+";
    /**
     * Splits English exit text on each single space, comma or ampersand, so "Exits A1 & B" gives
     * ["Exits", "A1", "", "", "B"]; the empty tokens are tolerated by the checks.
     */
    public final static String REG_EXIT_SPLIT = "[ ,&]";
    /**
     * One capital letter with an optional single digit: "A" and "B2" match, "AB" and "A12" do not.
     */
    public final static String REG_EXIT_FORMAT = "[A-Z]{1}[0-9]?";
    /**
     * The first English token must be exactly one of these two words for the text to count as an
     * exit list.
     */
    public final static String STR_EXIT = "Exit", STR_EXIT_S = "Exits";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay label was added to the WindowManager directly, so it has to be removed here
		// or it would outlive the activity.
		if(mWindowManager!=null && mDialogText !=null){
		    mWindowManager.removeView(mDialogText);
		}
		// The banner is stopped before it is destroyed.
		if(cwv_Banner!=null){
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
	}

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barrier_free_detail_page);
		
		cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);

		// Width in dp is pixels divided by density; for example 1440 px at density 4.0 gives 360
		// dp, which meets both limits below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = getResources().getDisplayMetrics().density;
		float dpWidth = (float) metrics.widthPixels / density;
		boolean isLongerModel = false;
		float width_limit = 360f;

		// The wider banner is used only on phones at least 360 dp and 1440 px wide; tablets always
		// keep the default size.
		if(dpWidth >= width_limit && metrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
			isLongerModel = true;

			// Both the banner view and its container get the wider dimension so that the container
			// does not clip the banner.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (params != null) {
				params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(params);
			}
			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			params = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (params != null) {
				params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(params);
			}
			// The container background is chosen by the current app language.
			rl_Banner.setBackgroundResource(Tools.getIsEng() ?
			    R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
		}
		// The ad zone ID depends on which banner size was chosen above.
		cwv_Banner.setupAsAdBanner(mContext, isLongerModel ?
			getResources().getInteger(R.integer.ads_zone_barrier_free_long_size) :
			getResources().getInteger(R.integer.ads_zone_barrier_free));
		
		iv_Home = (ImageView)findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                Intent intent = new Intent(LorveLiaDetailPage.this, MTRMobileMenu.class);
                // CLEAR_TOP returns to an existing menu instance and drops the activities above it
                // instead of stacking a new menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
			}
		});
		
		// The extras are read without a null check, so this page expects to be started with a
		// bundle that carries the station ID.
		Bundle bundle = getIntent().getExtras();
		isNotMargin = bundle.getString("key_LorveLia_top_bar_margin");
		System.out.println("isNotMargin : " + isNotMargin);
		System.out.println("bundle.keySet() : " + bundle.toString());
		stationID = bundle.getString(LorveLiaMainPage.KEY_BF_STATIONID);
		System.out.println("LorveLiaMainPage.KEY_BF_STATIONID : " + LorveLiaMainPage.KEY_BF_STATIONID );
		System.out.println("stationID = " + stationID );
		
		iv_bf_news_page = (ImageView) findViewById(R.id.iv_bf_news_page);
		iv_bf_news_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.getInstance()
                        .realtimeBF_NewsData;
                // With no news data, or with news that has no entries, only an information dialog
                // appears and the notice page is not opened.
                if(bf_News == null || bf_News.getCount() == 0){

                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(LorveLiaDetailPage.this);
                    myAlertDialog.setTitle(R.string.app_name);
                    myAlertDialog.setMessage(R.string.Label_bf_detailpage_No_News);
                    DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {    }}; 
                    myAlertDialog.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, OkClick);
                    myAlertDialog.show();
                }else{
                    FlurryHelper.logClickLorveLiaDetailSpecialNotice(stationID);
                    // The notice page gets the station ID and the margin flag this page received,
                    // and slides down over this page.
                    Intent serviceIntent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                    Bundle b = new Bundle();
                    b.putString(LorveLiaMainPage.KEY_BF_STATIONID, stationID);
                    b.putString("key_LorveLia_top_bar_margin", isNotMargin);
                    serviceIntent.putExtras(b);
                    serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(serviceIntent);
                    overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
                }
			}
		});
		
        // Starts INVISIBLE; onScroll makes it visible, and RemoveWindow hides it again.
        mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Adding the window is posted to the main thread's queue, so it runs after onCreate
        // returns; mReady is set in the same runnable so onScroll waits for it.
        mHandler.post(new Runnable() {
            public void run() {
                mReady = true;
                // Not focusable and not touchable, so the label never takes input from the list
                // beneath it.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }
        });

		tv_Title_BF_DetailPage = (TextView) findViewById(R.id.tv_Title_BF_DetailPage);
		tv_List_Name = (TextView) findViewById(R.id.tv_List_Name);
		lv_LorveLia_Detail = (ListView) findViewById(R.id.lv_LorveLia_Detail);

		// Inflated without a parent; it is attached to the list as a footer only when the list
		// turns out to be scrollable.
		v_ReportProblem = getLayoutInflater().inflate(R.layout.report_problem, null);
		
		v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                Map<String, String> logEventMap = new HashMap<String, String>();
                logEventMap.put("via", "Barrier-free");
                UserTracker.getInstance().trackUserAction("Report Button", logEventMap);
				// Start Mail APP
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
			    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
			    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
			    emailIntent.setType("text/plain");

                // Prefer Gmail when it is installed.
                final PackageManager pm = getPackageManager();
                // When several apps match, the last one whose package ends in ".gm" or whose
                // activity name contains "gmail" is kept.
                final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") ||
                            info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                // Without a match the intent stays implicit and the system resolves the mail app
                // as usual.
                if (best != null) {
                    emailIntent.setClassName(best.activityInfo.packageName,
                            best.activityInfo.name);
                }

			    startActivity(emailIntent);
			}
		});
		
		Disability[] theStationData = null;
		// Runs before the title and the logging call below read station names and aliases through
		// StationDetailinfo.
		StationDetailinfo.setup(getApplicationContext(), Tools.getMTRDB(getApplicationContext()).allStationsByStationID());
		
		// With no station ID, theStationData stays null, isAllEmpty stays true, and the page
		// closes through the no-record dialog.
		if(stationID != null){
			theStationData = Tools.getMTRDB(getApplicationContext()).stationDisability(stationID);
			tv_Title_BF_DetailPage.setText(Tools.getIsEng()? StationDetailinfo.getStationName_EN(stationID) : StationDetailinfo.getStationName_ZH(stationID) );
		}
		
        // Cleared as soon as any category gets at least one row; while it stays true the no-record
        // dialog is shown and the list gets no adapter.
        boolean isAllEmpty = true;

        if(theStationData != null && theStationData.length > 0){
        	// Must be loaded before the loop below, because checkBFType returns false whenever
        	// bf_Type is empty.
        	bf_Type = Tools.getMTRDB(getApplicationContext()).stationDisability_Type();

            stationData = new ArrayList<Pair<String, List<Disability>>>();
            // The order of these codes fixes the section indexes 0 to 3 that getView maps to the
            // icons and labels, and it must match getTypeName.
            List<String> catName = new ArrayList<String>();
            catName.add("AJ");
            catName.add("VJ");
            catName.add("HJ");
            catName.add("MJ");

            List<Disability> catValue = new ArrayList<Disability>();

            for(int i = 0; i < catName.size(); i++) {
                catValue = new ArrayList<Disability>();
                for (Disability res : theStationData) {
                    // A row joins a category when its key is an item code of that category and its
                    // value is "Y", compared without regard to case; a row can join more than one
                    // category if its key is listed under several.
                    if(checkBFType(catName.get(i), res.getDisability_Key()) && res.getDisability_Value().toUpperCase().equals("Y")){
                        catValue.add(res);
                        isAllEmpty = false;
                    }
                }
                // Empty categories are still added, so each of the four sections always has a
                // header row, even with zero items.
                Pair<String, List<Disability>> pair = new Pair<String, List<Disability>>(catName.get(i), catValue);
                stationData.add(pair);
            }

            // Built even when every category is empty, so onResume can still refresh it and
            // compute the map flag.
            adapter = new bfAdapter(stationData);
            if(!isAllEmpty){
                lv_LorveLia_Detail.setAdapter(adapter);
                // Posted so it runs after the list has been laid out with the adapter, when first
                // and last visible positions are known.
                lv_LorveLia_Detail.post(new Runnable() {
                    public void run() {
                        // This is one less than the number of visible rows; with rows 0 to 7 on
                        // screen it is 7, so a list of 9 or more rows counts as scrollable.
                        int numItemsVisible = lv_LorveLia_Detail.getLastVisiblePosition() -
                                lv_LorveLia_Detail.getFirstVisiblePosition();
                        if (adapter.getCount() - 1 > numItemsVisible) {
                            // scrollable, displays the common footer
                            lv_LorveLia_Detail.setAdapter(null);
                            lv_LorveLia_Detail.addFooterView(v_ReportProblem);
                        } else {
                            // non-scrollable, displays report text under the list
                            LinearLayout ll_report = (LinearLayout) findViewById(R.id.ll_Report_title);
                            ll_report.setVisibility(View.VISIBLE);
                            ll_report.findViewById(R.id.default_tv_Report_problem).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Map<String, String> logEventMap = new HashMap<String, String>();
                                    logEventMap.put("via", "Barrier-free");
                                    UserTracker.getInstance().trackUserAction("Report Button", logEventMap);
                                    // Start Mail APP
                                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
                                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                                    emailIntent.setType("text/plain");

                                    PackageManager pm = getPackageManager();
                                    List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                                    ResolveInfo best = null;
                                    for (ResolveInfo info : matches)
                                        if (info.activityInfo.packageName.endsWith(".gm") ||
                                                info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                                    if (best != null)
                                        emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                                    startActivity(emailIntent);
                                }
                            });
                        }

                        // Installed in both branches, before the adapter is set again at the end
                        // of this runnable.
                        lv_LorveLia_Detail.setOnScrollListener(
                                new AbsListView.OnScrollListener() {

                                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    }

                                    public void onScroll(AbsListView view, int firstVisibleItem,
                                                         int visibleItemCount, int totalItemCount) {
                                        // Skips all work until the overlay has been added to the
                                        // window.
                                        if (stationData != null && mReady && stationData.size() > 0) {
                                            String theMessage = null;
                                            // Section ranges follow the adapter's own layout,
                                            // starting at row 0.
                                            int c = 0;
                                            for (int i = 0; i < stationData.size(); i++) {
                                                // Section i covers its header plus its items, the
                                                // same ranges as getWhichSection; sizes [2,0,1,3]
                                                // give ranges 0–2, 3, 4–5 and 6–9, and a footer row
                                                // past the end leaves theMessage null.
                                                if (firstVisibleItem >= c && firstVisibleItem < c + stationData.get(i).second.size() + 1) {
                                                    theMessage = getTypeName(stationData.get(i).first);
                                                }
                                                c += stationData.get(i).second.size() + 1;
                                            }
                                            if (theMessage != null) {
                                                // The label is made visible only when hidden and
                                                // showing a different section; otherwise only its
                                                // text is updated.
                                                if (!mShowing && theMessage != mPrevString) {
                                                    mShowing = true;
                                                    mDialogText.setVisibility(View.VISIBLE);
                                                }
                                                mDialogText.setText(theMessage);
                                                // Each scroll event cancels the pending hide and
                                                // schedules a new one, so the label disappears one
                                                // second after scrolling stops.
                                                mHandler.removeCallbacks(mRemoveWindow);
                                                mHandler.postDelayed(mRemoveWindow, 1000);
                                                mPrevString = theMessage;
                                            }
                                        }
                                    }
                                });

                        // Sets the adapter again in both branches; in the scrollable branch it was
                        // detached above.
                        lv_LorveLia_Detail.setAdapter(adapter);
                    }
                });
            }
        }

        // The dialog cannot be cancelled, so the OK button is the only way out, and it closes this
        // page.
        if(isAllEmpty){
            AlertDialog noRecordDialog = new AlertDialog.Builder(this).create();
            noRecordDialog.setMessage(getString(R.string.Msg_No_Record));
            noRecordDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            noRecordDialog.setCancelable(false);
            noRecordDialog.show();
        }
		
		iv_bf_news_Gmap = (ImageView) findViewById(R.id.iv_bf_news_Gmap);
		iv_bf_news_Gmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // While the accessibility service is running, the map button does nothing;
                // setUpContentDescription also turns off accessibility for this button.
                if(AccessibilityTool.checkIsRunning(mContext)){
                    return;
                }
				Intent serviceIntent;
				FlurryHelper.logClickLorveLiaDetailMap(stationID);
				// Unboxed here; it is assigned only in onResume when the adapter exists.
				if(enableMapBoolean){
						FlurryHelper.logViewMap("Barrier-free detail");
						serviceIntent = new Intent(getApplicationContext(), LorveLiaFacilityGMap.class);
					    Bundle b = new Bundle();
					    // The map page always receives "99" as its margin value instead of the
					    // value this page was given.
					    b.putString("key_LorveLia_top_bar_margin", "99");
					    b.putString(LorveLiaMainPage.KEY_BF_STATIONID, stationID);
					    serviceIntent.putExtras(b);
						serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(serviceIntent);
						overridePendingTransition( R.anim.push_right_in,R.anim.push_in_parent );
				}else{
					// Shown when isEnableMap decided the map has nothing useful to show; OK only
					// dismisses it.
					AlertDialog dialog = new AlertDialog.Builder(LorveLiaDetailPage.this).create();
					dialog.setCancelable(false);
					dialog.setMessage(getString(R.string.Label_Station_Exit_Not_Available));
					dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();
					}
				}
		});

        // Runs after the title text is set, because the title's content description is built from
        // that text.
        setUpContentDescription();
        hockeyAppLogging();

        // Runs last, so the news page opens on top of a fully built detail page. It needs network
        // and a "Class" extra naming LorveLiaRealTimeNewsPage, and the whole bundle is
        // forwarded.
        checkAndPopOverLorveLiaRealTime(getIntent().getExtras());
	}
	
	@Override
	protected void onStart(){
		// The tracker is set up before super.onStart and released before super.onStop, so it spans
		// the visible life of the page.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	
	/**
	 * True only when some facility type has category need and item code check, both compared
	 * without regard to case; false when no types are loaded.
	 */
	private boolean checkBFType(String need, String check){
		if(bf_Type == null || bf_Type.length <= 0){
			return false;
		}
		for(Disability_Type type : bf_Type)
			if(need.toUpperCase().equals(type.getCategory_Id().toUpperCase())){
				if(check.toUpperCase().equals(type.getItem_Code().toUpperCase())){
					return true;
				}
			}
		return false;
	}
	
	/**
	 * Turns the category pairs into one flat list of rows in which each section is its header row
	 * followed by its items. With item counts [2,0,1,3] there are 10 rows: headers at 0, 3, 4 and
	 * 6, items at 1–2, 5 and 7–9. getItem returns null for a header row, and getView relies on
	 * that null to choose the header layout.
	 */
	private class bfAdapter extends BaseAdapter {	
		
		List<Pair<String, List<Disability>>> all;
        LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News;
        LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus;
        ArrayList<String> brokenExitsList;
        ArrayList<String> brokenAJList;
		
		/**
		 * The broken-facility lists start empty, so the row checks still work when no news data
		 * exists; they are filled from the news data for this station when it exists.
		 */
		public bfAdapter(List<Pair<String, List<Disability>>> res){
			 brokenExitsList = new ArrayList<String>();
	         brokenAJList = new ArrayList<String>();
	         faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM;
			 all = res;
	         bf_News = LorveLiaRealTimeHelper.getInstance().realtimeBF_NewsData;
	         if(bf_News != null){
	        	 faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(stationID);
	        	 brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(stationID);
	        	 brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(stationID);
	        	 // brokenExitsList and brokenAJList are read as parallel lists: entry i of each
	        	 // describes the same broken facility, its exit and its facility key.
	        	 LogUtil.Info(TAG, "showStationBFData " + faciStatus + "brokenExitsList=  " +brokenExitsList );
	         }
			
		}
		/**
		 * Clears the lists first, so that with no news data no broken state from the previous read
		 * is left, then redraws every row.
		 */
		public void refreshViewOnly(){
	         bf_News = LorveLiaRealTimeHelper.getInstance().realtimeBF_NewsData;
             faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM;
			 brokenExitsList.clear();
	         brokenAJList.clear();
	         if(bf_News != null){
	        	 faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(stationID);
	        	 brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(stationID);
	        	 brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(stationID);
	         }
	         notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Each section adds its item count plus one header row; counts [2,0,1,3] give 3 + 1 +
			// 2 + 4 = 10.
			int res = 0;
			for(int i = 0; i < all.size(); i++)
				res += (all.get(i).second.size() + 1);
			return res;
		}

		@Override
		public Object getItem(int position) {
			// c is the first item position of section i, one past its header; positions outside
			// every item range, which are headers or past the end, return null.
			int c = 1;
			for(int i = 0; i < all.size(); i++) {
				if(position >= c && position < c+all.get(i).second.size()){
					return all.get(i).second.get(position - c);
				}
				c += all.get(i).second.size() + 1;
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled rows keep the visibility and colours of an earlier row, so every branch
			// below sets each view it depends on.
			View res = convertView;
			if(res == null){
				res = getLayoutInflater().inflate(R.layout.barrier_free_detail_page_cell, null);
			}
			
			Disability disabilityRes = (Disability)getItem(position);
			if(disabilityRes == null){
				res.findViewById(R.id.ll_BF_Header).setVisibility(View.VISIBLE);
				res.findViewById(R.id.ll_BF_Data).setVisibility(View.GONE);
				res.findViewById(R.id.iv_theShadowLine).setVisibility(View.GONE);
    		
	    		ImageView iv_BF_Type = (ImageView) res.findViewById(R.id.iv_BF_Type);
	    		TextView tv_BF_TypeName = (TextView) res.findViewById(R.id.tv_BF_TypeName);
	    		
	    		// Section indexes follow the AJ, VJ, HJ, MJ order built in onCreate; any other
	    		// index leaves the recycled icon and label unchanged.
	    		switch(getWhichSection(position)){
		    		case 0:
		    			iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_sa);
		    			tv_BF_TypeName.setText(R.string.Label_facility_type_for_sys_accessibility);
		    			break;
		    		case 1:
		    			iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_vi);
		    			tv_BF_TypeName.setText(R.string.Label_facility_type_for_VI);
		    			break;
		    		case 2:
		    			iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_hi);
		    			tv_BF_TypeName.setText(R.string.Label_facility_type_for_HI);
		    			break;
		    		case 3:
		    			iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_mi);
		    			tv_BF_TypeName.setText(R.string.Label_facility_type_for_MI);
		    			break;
	    		}

                // Set description for TalkBack
                AccessibilityTool.setContentDescription(tv_BF_TypeName,
                    getString(R.string.talkback_bffd_type_of_facilities)
                            + " " + tv_BF_TypeName.getText().toString(),
                    AccessibilityTool.DescriptionType.NORMAL,
                    mContext);
			}
			else{
				res.findViewById(R.id.ll_BF_Header).setVisibility(View.GONE);
				res.findViewById(R.id.ll_BF_Data).setVisibility(View.VISIBLE);
				// The shadow line is drawn only under the last item of a section.
				if(isLastDataOfSection(position)){
					res.findViewById(R.id.iv_theShadowLine).setVisibility(View.VISIBLE);
				}else{
					res.findViewById(R.id.iv_theShadowLine).setVisibility(View.GONE);
				}
    		
	    		TextView tv_Value_Name = (TextView) res.findViewById(R.id.tv_Value_Name);
	    		TextView tv_Value = (TextView) res.findViewById(R.id.tv_Value);
	    		RelativeLayout rl_Tick = (RelativeLayout) res.findViewById(R.id.rl_Tick);
	    		LinearLayout ll_BF_data_yellowZone = (LinearLayout) res.findViewById(R.id.ll_BF_data_yellowZone);
	    		TextView tv_outofservice = (TextView) res.findViewById(R.id.tv_outofservice);
	    		
	    		tv_Value_Name.setText(getItemName(disabilityRes.getDisability_Key()));
	    		LogUtil.Error("tag", "getItemName(" + position + ")= " + getItemName(disabilityRes.getDisability_Key()) + " disabilityRes.getDisability_Key() = " + disabilityRes.getDisability_Key() + "  " +getWhichSection(position));


                // True when either text is empty; with both texts present, it becomes false unless
                // the Chinese text has the exit suffix, the English text starts with "Exit" or
                // "Exits", and every non-empty later token is a valid exit code.
                Boolean exitOfAJFormatValid = true;
                if (!TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh()) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn())) {
                    if (disabilityRes.getDisability_AJTextZh().matches(REG_EXIT_ZH) && disabilityRes.getDisability_AJTextEn().matches(REG_EXIT_EN)) {
                        String exitEn = disabilityRes.getDisability_AJTextEn();
                        String[] exitEnSplitArr = exitEn.split(REG_EXIT_SPLIT);
                        if (exitEnSplitArr[0].equals(STR_EXIT) || exitEnSplitArr[0].equals(STR_EXIT_S)) {
                            for (int i = 1; i < exitEnSplitArr.length; i++) {
                                // Empty tokens come from separators next to each other, as in "A1
                                // & B", and are skipped rather than rejected.
                                if (!exitEnSplitArr[i].matches(REG_EXIT_FORMAT) && !exitEnSplitArr[i].equals("")) {
                                    exitOfAJFormatValid = false;
                                    break;
                                }
                            }
                        }else {
                            exitOfAJFormatValid = false;
                        }
                    } else {
                        exitOfAJFormatValid = false;
                    }
                }


                // Cleared when this row has a broken facility; it then turns the row yellow and
                // shows the out-of-service text.
                Boolean hiddenNewsIcon = true;
	    		// Only rows of section 0 with both exit texts show that text in place of the tick.
	    		if(getWhichSection(position) == 0 && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn()) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh())){
                    tv_Value.setVisibility(View.VISIBLE);
                    rl_Tick.setVisibility(View.GONE);

                    tv_Value.setText(Tools.getIsEng() ? disabilityRes.getDisability_AJTextEn(): disabilityRes.getDisability_AJTextZh());

                    if (exitOfAJFormatValid) {

                        // Tokens of the Chinese exit text after StaticTool.filterNonASCIcode,
                        // split on whitespace; each is compared with the broken exits.
                        String[] afterSplit = StaticTool.filterNonASCIcode(disabilityRes.getDisability_AJTextZh()).split(REG_SPACING);
                        for (int i = 0; i < brokenExitsList.size(); i++) {
                            // The exit text is rebuilt only when this row's key appears among the
                            // broken entries and the station's status is not NO_PROBLEM.
                            if (brokenAJList.get(i).equals(disabilityRes.getDisability_Key())
                                    && bf_News != null && brokenExitsList.size() > 0
                                    && faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
                                String exitString = "";
                                for (int j = 0; j < afterSplit.length; j++) {
                                    String tempStr = afterSplit[j];
                                    for (int k = 0; k < brokenExitsList.size(); k++) {
                                        if (brokenExitsList.get(k).equals(afterSplit[j]) && brokenAJList.get(k).equals(disabilityRes.getDisability_Key())) {
                                            // A token is shown red when some broken entry has both
                                            // this exit and this row's key.
                                            tempStr = String.format("<font color='red'>%s</font>", afterSplit[j]);
                                            hiddenNewsIcon = false;
                                        }
                                    }
                                    exitString += tempStr;

                                    // Tokens are joined with commas except for the last pair:
                                    // English [A, B, C] gives "A, B & C", then "Exits A, B & C"; a
                                    // single token gives "Exit A".
                                    if (j < afterSplit.length - 2) {
                                        exitString += Tools.getIsEng() ? ", " : "、";
                                    } else if (j < afterSplit.length - 1) {
                                        exitString += Tools.getIsEng() ? " & " : " 和 ";
                                    }
                                }
                                if (Tools.getIsEng()) {
                                    exitString = (afterSplit.length > 1 ? "Exits " : "Exit ") + exitString;
                                }else{
                                    exitString += " 出口";
                                }
                                // Parsed as HTML so that the font tags added above are shown red.
                                tv_Value.setText(Html.fromHtml(exitString));
                            }
                        }
                    }
                }else{
                    // Rows outside this case show a tick; a broken entry with this key and an
                    // empty exit replaces the tick with a blank space.
                    tv_Value.setVisibility(View.GONE);
                    rl_Tick.setVisibility(View.VISIBLE);
                    for (int i =0; i < brokenExitsList.size(); i++){
                        if (brokenAJList.get(i).equals(disabilityRes.getDisability_Key())
                                && TextUtils.isEmpty(brokenExitsList.get(i))){
                            // INVISIBLE keeps the tick's space, so the row layout does not shift.
                            rl_Tick.setVisibility(View.INVISIBLE);
                            hiddenNewsIcon = false;
                        }

                    }
                }
                if(hiddenNewsIcon){
                    // A transparent background clears any yellow left by a recycled row.
                    ll_BF_data_yellowZone.setBackgroundColor(Color.TRANSPARENT);
                    tv_outofservice.setVisibility(View.GONE);
                }else{
                    // Broken rows get a yellow background and the out-of-service line.
                    ll_BF_data_yellowZone.setBackgroundColor(Color.rgb(255, 234, 136));
                    // A row with no exit text gets the message without exits; otherwise the
                    // message lists every broken exit paired with this row's key.
                    if(tv_Value.getVisibility()==View.GONE){
                        tv_outofservice.setText(String.format(getString(R.string.bf_detailpage_cell_outofservice_no_exit)));

                    }else{
                        ArrayList<String> brokenExitOfAJList = new ArrayList<String>();
                        for (int i = 0; i < brokenExitsList.size(); i++){
                            if (brokenAJList.get(i).equals(disabilityRes.getDisability_Key())){
                                brokenExitOfAJList.add(brokenExitsList.get(i));
                            }
                        }
                        tv_outofservice.setText(String.format(getString(R.string.bf_detailpage_cell_outofservice),  StaticTool.combineExitArray(brokenExitOfAJList)));
                    }
                    tv_outofservice.setVisibility(View.VISIBLE);
                }
	    				
			}
			
			
			return res;
		}	
		
		/**
		 * True only for the last item of its section; headers and positions past the end return
		 * false. With counts [2,0,1,3], positions 2, 5 and 9 are last.
		 */
		private boolean isLastDataOfSection(int position){
			int c = 1;
			for(int i = 0; i < all.size(); i++) {
				if(position >= c && position < c+all.get(i).second.size()){
					if(position == c+all.get(i).second.size()-1){
						return true;
					}else{
						return false;
					}
				}
				c += all.get(i).second.size() + 1;
			}
			return false;
		
		}
		
		/**
		 * Unlike getItem, c starts at 0 so each range includes the header row; returns -1 for a
		 * position past every section.
		 */
		private int getWhichSection(int position){
			int c = 0;
			for(int i = 0; i < all.size(); i++) {
				if(position >= c && position < c+all.get(i).second.size() + 1){
					return i;
				}
				c += all.get(i).second.size() + 1;
			}
			return -1;
		}
		
		/**
		 * Matches only on item code, ignoring category, and returns the first match in the current
		 * app language; unknown codes and unloaded types give "".
		 */
		private String getItemName(String itemID){
			if(bf_Type == null || bf_Type.length <= 0){
				return "";
			}
			for(Disability_Type type : bf_Type)
				if(itemID.toUpperCase().equals(type.getItem_Code().toUpperCase())){
					return Tools.getIsEng()? type.getItem_en() : type.getItem_cn();
				}
			return "";
		}
		
	}
	
	
    /**
     * Decides whether the map button opens the map by comparing broken exits from the news data,
     * exits parsed from the station's AJ rows, and exit pins from the point-of-interest records.
     * It returns false whenever there are no pin records.
     */
    public boolean isEnableMap() {
            LorveLiaRealTimeHelper helper = LorveLiaRealTimeHelper.getInstance();
            LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = helper.realtimeBF_NewsData;
            ArrayList<String> brokenExitsList = new ArrayList<String>();
            ArrayList<String> brokenAJList = new ArrayList<String>();

            if(bf_News != null){
                brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(stationID);
                brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(stationID);
            }

            ArrayList<String> gBrokenExitsList = new ArrayList<String>();
            ArrayList<String> gBrokenAJList = new ArrayList<String>();

            // Groups broken entries by exit in first-seen order: exits [A1, B, A1] with keys [AJ1,
            // AJ2, AJ3] give A1 → "AJ1,AJ3" and B → "AJ2".
            for (int p = 0; p < brokenExitsList.size(); p++) {
                Boolean isExistInGroup = false;
                if (!gBrokenExitsList.isEmpty()) {
                    for (int q = 0; q < gBrokenExitsList.size(); q++) {
                        if (brokenExitsList.get(p).equals(gBrokenExitsList.get(q))) {
                            isExistInGroup = true;
                            break;
                        }
                    }
                }
                if (!isExistInGroup) {
                    String curAJ = brokenAJList.get(p);
                    for (int r = p + 1; r < brokenExitsList.size(); r++) {
                        if (brokenExitsList.get(p).equals(brokenExitsList.get(r))) {
                            curAJ += "," + brokenAJList.get(r);
                        }
                    }
                    gBrokenExitsList.add(brokenExitsList.get(p));
                    gBrokenAJList.add(curAJ);
                }
            }


            /** Get the exit from ajtextEh of stationByID **/
            Disability[] dis = Tools.getMTRDB(getApplicationContext()).stationDisability(stationID);
            List<Disability> ajList = new ArrayList<>();
            int k;
            // Here a row is an AJ row when its key contains "AJ" and its value is exactly "Y".
            for (k = 0; k < dis.length; k++) {
                if (dis[k].getDisability_Key().contains("AJ") && dis[k].getDisability_Value().equals("Y")) {
                    ajList.add(dis[k]);
                }
            }

            ArrayList<String> exitOfStationList = new ArrayList<>();
            ArrayList<String> ajOfExitList = new ArrayList<>();

            for (int m = 0; m < ajList.size(); m++) {
                String exitEn = ajList.get(m).getDisability_AJTextEn();
                String exitZh = ajList.get(m).getDisability_AJTextZh();

                // Applies the same exit-text rules as getView; rows that fail them add no exits.
                if (!TextUtils.isEmpty(exitZh) && !TextUtils.isEmpty(exitEn)) {
                    if (exitZh.matches(REG_EXIT_ZH) && exitEn.matches(REG_EXIT_EN)) {
                        String[] exitEnSplitArr = exitEn.split(REG_EXIT_SPLIT);
                        if (exitEnSplitArr[0].equals(STR_EXIT) || exitEnSplitArr[0].equals(STR_EXIT_S)) {
                            Boolean correctFormat = true;
                            for (int j = 1; j < exitEnSplitArr.length; j++) {
                                if (!TextUtils.isEmpty(exitEnSplitArr[j]) && !exitEnSplitArr[j].matches(REG_EXIT_FORMAT)) {
                                    correctFormat = false;
                                }
                            }
                            if (correctFormat) {
                                String[] tempArray = StaticTool.filterNonASCIcode(exitZh).split(REG_SPACING);
                                List<String> tmpList = Arrays.asList(tempArray);
                                exitOfStationList.addAll(tmpList);
                            }
                        }
                    }
                }
            }
            // With no valid exit text, one empty exit stands for the whole station so the
            // comparisons below still have one entry.
            if (exitOfStationList.size() < 1) {
                exitOfStationList.add("");
            }
            // Removes duplicate exits; the HashSet does not keep the order of the list.
            HashSet<String> hs = new HashSet<>();
            hs.addAll(exitOfStationList);
            exitOfStationList.clear();
            exitOfStationList.addAll(hs);

            // For each exit, the comma-joined keys of AJ rows whose Chinese text contains that
            // exit; the check is a substring check, so the empty exit matches every row with
            // non-null text.
            for (int g = 0; g < exitOfStationList.size(); g++) {
                String curAJs = "";
                for (int h = 0; h < dis.length; h++) {
                    if (dis[h].getDisability_Key().contains("AJ") && dis[h].getDisability_Value().equals("Y")) {
                        if (dis[h].getDisability_AJTextZh() != null && dis[h].getDisability_AJTextZh().contains(exitOfStationList.get(g))) {
                            curAJs += ((TextUtils.isEmpty(curAJs)) ? "" : ",") + dis[h].getDisability_Key();
                        }
                    }
                }
                ajOfExitList.add(curAJs);
            }

            DatabaseManager dbMgr = DatabaseManager.getInstance();
            List<PointOfInterestExitDAO> recordList = PointOfInterestManager.getInstance().getPOIExitListByStationID(dbMgr, stationID);
            boolean enableMap = false;

            if(recordList != null && !recordList.isEmpty()){
                // With as many broken exits as station exits, the map opens when a broken exit
                // that has a pin lacks some of its exit's keys or has a different number of keys.
                if (gBrokenExitsList.size() == exitOfStationList.size()) {
                    int matchCount = 0;
                    for(int j = 0;j < gBrokenExitsList.size(); j++){
                        String brokenExit = gBrokenExitsList.get(j);
                        for(k = 0; k < exitOfStationList.size(); k++) {
                            if (brokenExit.equals(exitOfStationList.get(k))) {
                                matchCount++;
                                boolean havePin = false;
                                for (int l = 0; l < recordList.size(); l++) {
                                    // String.matches treats the broken exit as a pattern that must
                                    // match the whole pin exit, so "A" matches "A" but not "A1".
                                    if (recordList.get(l).exit.matches(brokenExit)) {
                                        havePin = true;
                                    }
                                }
                                if (havePin) {
                                    String[] gBrokenAJsplitList = gBrokenAJList.get(j).split(",");
                                    String[] ajOfExitsplitList = ajOfExitList.get(k).split(",");
                                    if (gBrokenAJsplitList.length == ajOfExitsplitList.length) {

                                        for (int r = 0; r < gBrokenAJsplitList.length; r++) {
                                            // Whole-key check against the split key list of that
                                            // exit.
                                            if (!Arrays.asList(ajOfExitsplitList).contains(gBrokenAJsplitList[r])) {
                                                enableMap = true;
                                                break;
                                            }
                                        }

                                    } else {
                                        enableMap = true;
                                        break;
                                    }
                                }
                            }
                        }

                    }

                    // When no broken exit is among the station exits, any pin for a station exit
                    // enables the map.
                    if(matchCount == 0){
                        boolean havePin = false;
                        for(int l = 0; l < recordList.size(); l++) {
                            for (k = 0; k < exitOfStationList.size(); k++) {
                                if (recordList.get(l).exit.matches(exitOfStationList.get(k))) {
                                    havePin = true;
                                }
                            }
                        }

                        if(havePin){
                            enableMap = true;
                        }

                    }
                }else {
                    // With fewer broken exits than station exits, some exit still works, so any
                    // pin for a station exit enables the map; with more broken exits, the map
                    // stays off.
                    boolean havePin = false;
                    for(int l = 0; l < recordList.size(); l++) {
                        for (k = 0; k < exitOfStationList.size(); k++) {
                            if (recordList.get(l).exit.matches(exitOfStationList.get(k))) {
                                havePin = true;
                            }
                        }
                    }
                    if (gBrokenExitsList.size() < exitOfStationList.size()) {
                        if(havePin) {
                            enableMap = true;
                        }
                    }
                }
        }
        return enableMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the rows and the map flag follow the helper's
        // latest news data; before the adapter exists both steps are skipped.
        requestBFreeXML();
        if(adapter!=null){
            adapter.refreshViewOnly();
            enableMapBoolean = isEnableMap();
        }
    }

    /**
     * An ListView cell adapter for represent Barrier Free Info
     */
    private bfAdapter adapter;

    /**
     * Posted with a delay by onScroll; it hides the overlay unless a newer scroll removed it from
     * the queue first.
     */
    private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }

    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Section codes map to the same labels the header rows use; unknown codes give "", which
     * onScroll still shows.
     */
    private String getTypeName(String nameID){
		
		return nameID.equals("AJ")? getString(R.string.Label_facility_type_for_sys_accessibility) : 
				   (nameID.equals("VJ")? getString(R.string.Label_facility_type_for_VI) : 
					   (nameID.equals("HJ")? getString(R.string.Label_facility_type_for_HI) : 
						   (nameID.equals("MJ")? getString(R.string.Label_facility_type_for_MI) : 
							   "")));
	}

    /**
     * Content descriptions built from view text must run after that text is set in onCreate.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home,
                getString(R.string.talkback_bffd_home_button),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        AccessibilityTool.setContentDescription(tv_Title_BF_DetailPage,
                String.format(getString(R.string.talkback_station_detail_title_include_station),
                        tv_Title_BF_DetailPage.getText().toString()),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        AccessibilityTool.setContentDescription(tv_List_Name,
                String.format(getString(R.string.talkback_Barrier_free_facilities_detail_title),
                        tv_List_Name.getText().toString()),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        AccessibilityTool.setContentDescription(v_ReportProblem.findViewById(R.id.tv_Report_problem),
                getString(R.string.talkback_report_a_problem_button),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        AccessibilityTool.setContentDescription(iv_bf_news_page,
                getString(R.string.Label_Special_Notice),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);


        updatedDisableContentDescription();
    }

    private void updatedDisableContentDescription() {
        // The map button is excluded from accessibility, matching the click handler that ignores
        // it while the accessibility service runs.
        AccessibilityTool.disableAccessibility(R.id.iv_bf_news_Gmap, true, mContext);
    }

    /**
     * Needs network and a "Class" extra equal to "LorveLiaRealTimeNewsPage"; the whole incoming
     * bundle, including the station ID, is forwarded to the news page.
     */
    private void checkAndPopOverLorveLiaRealTime(Bundle bundle) {
        if (Tools.isNetworkAvailable(this)) {
            String comeFromClass = bundle.getString("Class");
            if (comeFromClass != null && comeFromClass.equals("LorveLiaRealTimeNewsPage")){
                Intent serviceIntent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                serviceIntent.putExtras(bundle);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(serviceIntent);
                overridePendingTransition( R.anim.push_right_in,R.anim.push_in_parent );
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    private void hockeyAppLogging() {
        // The properties map comes from the log manager and is filled in place before the event is
        // tracked.
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        // Missing extras fall back to "OnSelectedStation" for the log point and "" for the
        // facility type and category.
        eventProperties.put("LogPoint", getIntent().getExtras().getString("LogPoint", "OnSelectedStation"));
        // The station ID is passed through Tools.handleDuplicatedStationIDHkKlnTy before its alias
        // is looked up.
        eventProperties.put("Station", StationDetailinfo.getStationALIASByStationID(Tools.handleDuplicatedStationIDHkKlnTy(stationID)));
        eventProperties.put("FacilityType", getIntent().getExtras().getString("FacilityType", ""));
        eventProperties.put("FacilityCategory", getIntent().getExtras().getString("FacilityCategory", ""));
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.BARRIER_FREE);
    }
}
