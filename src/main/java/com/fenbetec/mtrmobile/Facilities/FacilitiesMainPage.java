package com.fenbetec.mtrmobile.Facilities;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.Facilities.control.StationFacilitiesManager;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilitiesMainPage extends BaseLocationActivity {
    public static final String KEY_FACILITY_SEARCHTYPE = "key_Facility_searchType";
    public static final String KEY_FACILITY_STATIONID = "key_Facility_stationId";
    private static final String TAG = "FacilitiesMainPage";
    private static boolean isSelectedStationToggle = false;
    static boolean isMapMode = true;
    private SearchType beforeUse;
    private CustomWebView cwv_Banner;
    private ExpandableListView elv_MainList;
    private List<Pair<String, List<StationDAO>>> forA2ZUseDatas;
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;
    private ImageButton ib_MyLocation;
    private ImageView iv_Home;
    private ImageView iv_MyLocation;
    private ListView lv_MainList;
    private TextView mDialogText;
    private boolean mReady;
    private boolean mShowing;
    private View mSystemMapViewContainer;
    SystemMapWebViewAdv mSystemMapWebViewAdv;
    private WindowManager mWindowManager;
    private SearchType nowUsing;
    private Toast toast;
    private TextView tv_FacilityType;
    private TextView tv_Map;
    private TextView tv_Station;
    private TextView tv_TheStationNearBy;
    private TextView tv_Title_Facilities;
    private TextView tv_Title_NearByStation;
    private View v_MyLocation;
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler = new Handler();
    private char mPrevLetter = '\u0000';
    private String mPrevString = "";
    boolean calledSetUpMap = false;
    List<StationFacilitiesType> facilitiesTypes;
    private android.widget.AbsListView.OnScrollListener mOnScrollListener = new android.widget.AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            if(android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState)
            {
                View currentFocus = getCurrentFocus();
                if(currentFocus != null)
                    currentFocus.clearFocus();
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            if(SearchType.ByA2Z == nowUsing)
            {
                if(!mReady || forA2ZUseDatas.size() <= 0)
                    return;
                if(Tools.getIsEng())
                {
                    char alpha = '\0';
                    int currentGroupHeadCount = 2;
                    for(int i = 1; i < forA2ZUseDatas.size(); i++)
                    {
                        if(firstVisibleItem >= currentGroupHeadCount && firstVisibleItem < currentGroupHeadCount + ((List)((Pair)forA2ZUseDatas.get(i)).second).size() + 1)
                            alpha = ((String)((Pair)forA2ZUseDatas.get(i)).first).charAt(0);
                        currentGroupHeadCount += ((List)((Pair)forA2ZUseDatas.get(i)).second).size() + 1;
                    }

                    if(alpha != 0)
                    {
                        if(!mShowing && alpha != mPrevLetter)
                        {
                            mShowing = true;
                            mDialogText.setVisibility(View.VISIBLE);
                        }
                        mDialogText.setText(((Character)alpha).toString());
                        mHandler.removeCallbacks(mRemoveWindow);
                        mHandler.postDelayed(mRemoveWindow, 1000L);
                        mPrevLetter = alpha;
                    }
                    return;
                }
                String firstString = null;
                int currentGroupHeadCount = 2;
                for(int i = 1; i < forA2ZUseDatas.size(); i++)
                {
                    if(firstVisibleItem >= currentGroupHeadCount && firstVisibleItem < currentGroupHeadCount + ((List)((Pair)forA2ZUseDatas.get(i)).second).size() + 1)
                        firstString = (String)((Pair)forA2ZUseDatas.get(i)).first;
                    currentGroupHeadCount += ((List)((Pair)forA2ZUseDatas.get(i)).second).size() + 1;
                }

                if(firstString != null)
                {
                    if(!mShowing && firstString != mPrevString)
                    {
                        mShowing = true;
                        mDialogText.setVisibility(View.VISIBLE);
                    }
                    mDialogText.setText(firstString);
                    mHandler.removeCallbacks(mRemoveWindow);
                    mHandler.postDelayed(mRemoveWindow, 1000L);
                    mPrevString = firstString;
                }
                return;
            }
            if(SearchType.ByLine != nowUsing || !mReady || forLineUseDatas.size() <= 0)
                return;
            String firstString = null;
            int currentGroupHeadCount = 1;
            StationDetailinfo.MTRLine lines[] = StationDetailinfo.getAllRoute(Tools.getIsEng());
            StationDAO stations[][] = StationDetailinfo.getAllStation(Tools.getIsEng());
            for(int i = 0; i < stations.length; i++)
            {
                if(firstVisibleItem >= currentGroupHeadCount && firstVisibleItem < currentGroupHeadCount + stations[i].length + 1)
                    firstString = StationDetailinfo.getRouteName(Tools.getIsEng(), lines[i]);
                currentGroupHeadCount += stations[i].length + 1;
            }

            if(firstString != null)
            {
                if(!mShowing && firstString != mPrevString)
                {
                    mShowing = true;
                    mDialogText.setVisibility(View.VISIBLE);
                }
                mDialogText.setText(firstString);
                mHandler.removeCallbacks(mRemoveWindow);
                mHandler.postDelayed(mRemoveWindow, 1000L);
                mPrevString = firstString;
            }
        }
    };

    public void emptyClick(View view)
    {
    }

    protected void onDestroy()
    {
        super.onDestroy();
        if(mWindowManager != null && mDialogText != null)
            mWindowManager.removeView(mDialogText);
        if(cwv_Banner != null)
        {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        if(mSystemMapWebViewAdv != null)
        {
            ViewGroup container = (ViewGroup)findViewById(R.id.SystemMapViewContainer);
            container.removeView(mSystemMapWebViewAdv);
            mSystemMapWebViewAdv.setWebViewClient(null);
            mSystemMapWebViewAdv.setPictureListener(null);
            mSystemMapWebViewAdv.destroy();
            mSystemMapWebViewAdv = null;
        }
    }

    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        super.onBackPressed();
    }

    protected void onStart()
    {
        UserTracker.getInstance().initTracker(this);
        AccessibilityTool.onResumeWebViewDisable(mSystemMapWebViewAdv, this);
        super.onStart();
    }

    protected void onStop()
    {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facilities_main_page);
        int tab = Tools.loadSelectedTab(getApplicationContext(), "Facilities");
        switch(tab)
        {
        default:
            break;

        case 0:
            isMapMode = true;
            isSelectedStationToggle = false;
            break;

        case 1:
            isMapMode = false;
            isSelectedStationToggle = true;
            break;

        case 2:
            isMapMode = false;
            isSelectedStationToggle = false;
            break;
        }

        facilitiesTypes = StationFacilitiesManager.getInstance().getAllStationFacilitiesTypeList(this);
        cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float density = getResources().getDisplayMetrics().density;
        if(displaymetrics.widthPixels / density >= 360.0F && displaymetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this))
        {
            android.widget.RelativeLayout.LayoutParams lp1 = (android.widget.RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
            if(lp1 != null)
            {
                lp1.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp1);
            }
            android.widget.RelativeLayout lp = (RelativeLayout)findViewById(R.id.rl_Banner);
            android.widget.RelativeLayout.LayoutParams lp2 = (android.widget.RelativeLayout.LayoutParams)lp.getLayoutParams();
            if(lp2 != null)
            {
                lp2.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                lp.setLayoutParams(lp2);
            }
            lp.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_station_facilities_long_size));
        } else
        {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_station_facilities));
        }
        iv_Home = (ImageView)findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v)
            {
                Intent intent = new Intent(FacilitiesMainPage.this, MTRMobileMenu.class);
                intent.setFlags(0x4000000);
                startActivity(intent);
            }

        });
        mDialogText = (TextView)getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        mHandler.post(new Runnable() {

            public void run()
            {
                mReady = true;
                android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }
        });
        tv_Title_Facilities = (TextView)findViewById(R.id.tv_Title_Facilities);
        tv_Map = (TextView)findViewById(R.id.tv_Map);
        tv_Map.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v)
            {
                FlurryHelper.logViewSystemMap("Station Facilities");
                if(!AccessibilityTool.checkIsRunning(mContext) && !isMapMode)
                {
                    if(!calledSetUpMap)
                    {
                        calledSetUpMap = true;
                        mSystemMapWebViewAdv.setupSystemMapView();
                    }
                    Tools.saveSelectedTab(getApplicationContext(), "Facilities", 0);
                    isMapMode = true;
                    isSelectedStationToggle = false;
                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.GONE);
                    mSystemMapViewContainer.setVisibility(View.VISIBLE);
                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_left_100_on);
                    tv_Map.setTextColor(Color.WHITE);
                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_mid_100_off);
                    tv_Station.setTextColor(Color.parseColor("#1DB5B0"));
                    tv_FacilityType.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_right_100_off);
                    tv_FacilityType.setTextColor(Color.parseColor("#1DB5B0"));
                }
            }

        });
        tv_Station = (TextView)findViewById(R.id.tv_Station);
        tv_Station.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v)
            {
                if(isMapMode)
                {
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }
                if(!isSelectedStationToggle)
                {
                    isSelectedStationToggle = true;
                    Tools.saveSelectedTab(getApplicationContext(), "Facilities", 1);
                    if(nowUsing == SearchType.ByFacilityType)
                        nowUsing = beforeUse;
                    if(nowUsing == SearchType.ByA2Z)
                    {
                        lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
                        lv_MainList.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);
                    } else
                    if(nowUsing == SearchType.ByLine)
                    {
                        lv_MainList.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    // A second tap on the station tab toggles between line and alphabetical order
                    if(nowUsing == SearchType.ByLine)
                    {
                        FlurryHelper.logSortLorveLia("Alphabetically");
                        showToast(FacilitiesMainPage.this, R.string.sort_alphabetical);
                        nowUsing = SearchType.ByA2Z;
                        Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
                        lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
                        lv_MainList.setSelection(0);
                        lv_MainList.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);
                    } else
                    if(nowUsing == SearchType.ByA2Z)
                    {
                        FlurryHelper.logSortLorveLia("Line");
                        showToast(FacilitiesMainPage.this, R.string.sort_by_line);
                        nowUsing = SearchType.ByLine;
                        Tools.setSortMethod(mContext, Tools.sortType.kLine);
                        elv_MainList.setSelection(0);
                        lv_MainList.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                    }
                    setUpContentDescription();
                }
                tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_left_100_off);
                tv_Map.setTextColor(Color.parseColor("#1DB5B0"));
                tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_mid_100_on);
                tv_Station.setTextColor(Color.WHITE);
                tv_FacilityType.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_right_100_off);
                tv_FacilityType.setTextColor(Color.parseColor("#1DB5B0"));
                setUpContentDescription();
            }

        });
        tv_FacilityType = (TextView)findViewById(R.id.tv_ShopType);
        tv_FacilityType.setText(R.string.Label_Facility_type);
        tv_FacilityType.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v)
            {
                if(isMapMode)
                {
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }
                isSelectedStationToggle = false;
                Tools.saveSelectedTab(getApplicationContext(), "Facilities", 2);
                if(nowUsing != SearchType.ByFacilityType)
                {
                    beforeUse = nowUsing;
                    nowUsing = SearchType.ByFacilityType;
                    lv_MainList.setAdapter(new facilityTypeAdapter());
                    tv_Station.setBackgroundResource(R.drawable.listsearch_tab_left);
                    tv_FacilityType.setBackgroundResource(R.drawable.listsearch_tab_right_selected);
                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_left_100_off);
                    tv_Map.setTextColor(Color.parseColor("#1DB5B0"));
                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_mid_100_off);
                    tv_Station.setTextColor(Color.parseColor("#1DB5B0"));
                    tv_FacilityType.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_right_100_on);
                    tv_FacilityType.setTextColor(Color.WHITE);
                }
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);
                setUpContentDescription();
            }

        });
        mSystemMapViewContainer = findViewById(R.id.SystemMapViewContainer);
        forA2ZUseDatas = Tools.getForA2ZUseDatas(getApplicationContext(), Tools.PageType.Facilities);
        forLineUseDatas = Tools.getForLineUseData_WF(getApplicationContext(), Tools.PageType.Facilities);
        v_MyLocation = getLayoutInflater().inflate(R.layout.list_mylocation_cell, null);
        tv_Title_NearByStation = (TextView)v_MyLocation.findViewById(R.id.tv_Nearby_Title);
        tv_TheStationNearBy = (TextView)v_MyLocation.findViewById(R.id.tv_Name);
        iv_MyLocation = (ImageView)v_MyLocation.findViewById(R.id.iv_MyLocation);
        initNearbyStation(true);
        nowUsing = SearchType.ByA2Z;
        List methods = Tools.getSortMethod(mContext);
        int j = 0;
        do
        {
            if(j >= methods.size())
                break;
            if(((String)methods.get(j)).equals(Tools.sortType.kAlphabetic.name()))
            {
                nowUsing = SearchType.ByA2Z;
                break;
            }
            if(((String)methods.get(j)).equals(Tools.sortType.kLine.name()))
            {
                nowUsing = SearchType.ByLine;
                break;
            }
            j++;
        } while(true);
        lv_MainList = (ListView)findViewById(R.id.lv_MainList);
        lv_MainList.setFastScrollEnabled(true);
        lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
        lv_MainList.setOnScrollListener(mOnScrollListener);
        lv_MainList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView adapterview, View view, int position, long l)
            {
                if(nowUsing == SearchType.ByFacilityType)
                {
                    StationFacilitiesType stationFacilitiesType = (StationFacilitiesType)lv_MainList.getItemAtPosition(position);
                    FlurryHelper.logClickStationFacilitiesFacilityType(facilitiesTypes.get(position).getFacilityTypeName());
                    Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesStationList.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_Facility_searchType", position);
                    bundle.putString("FacilityType", facilitiesTypes.get(position).getFacilityTypeName());
                    bundle.putString("FacilityTypeId", stationFacilitiesType.getSTATION_FACILITY_ID());
                    bundle.putString("LogPoint", "OnSelectedType");
                    intent.putExtras(bundle);
                    intent.addFlags(0x4000000);
                    startActivity(intent);
                } else
                if(view != v_MyLocation)
                {
                    if(view.getTag() != null && !TextUtils.isEmpty((String)view.getTag()))
                    {
                        String stationID = (String)view.getTag();
                        if(nowUsing == SearchType.ByA2Z)
                            stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                        FlurryHelper.logClickStationFacilitiesStation(stationID);
                        FlurryHelper.logViewStationFacilitiesDetail(stationID, "Station");
                        Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_Facility_stationId", stationID);
                        bundle.putString("LogPoint", "OnSelectedStation");
                        intent.putExtras(bundle);
                        intent.addFlags(0x4000000);
                        startActivity(intent);
                    }
                } else
                if(view == v_MyLocation)
                    if(view.getTag() != null && !TextUtils.isEmpty((String)view.getTag()))
                    {
                        String id = (String)view.getTag();
                        StationDAO stationData = StationDetailinfo.getStationData(Tools.handleDuplicatedStationIDHkKlnTy(id));
                        Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_Facility_stationId", stationData.getStationId());
                        intent.putExtras(bundle);
                        intent.addFlags(0x4000000);
                        startActivity(intent);
                    } else
                    {
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {

                            public void onCheckPermissionResult(boolean isGranted)
                            {
                                if(isGranted && !requestLocation())
                                    gpsHandler.sendEmptyMessage(-2);
                            }

                        }
);
                    }
            }

        });
        elv_MainList = (ExpandableListView)findViewById(R.id.elv_MainList);
        elv_MainList.setFastScrollEnabled(true);
        elv_MainList.setAdapter(new MTRBaseExpandableListAdapter(forLineUseDatas, com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter.DATA_MODE.STATION, com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter.FunctionMode.Facilities, v_MyLocation, this));
        elv_MainList.setOnScrollListener(mOnScrollListener);
        elv_MainList.setOnGroupClickListener(new android.widget.ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long l)
            {
                if(v == v_MyLocation)
                {
                    LogUtil.Debug("FacilitiesMainPage", "paramView == v_MyLocation");
                    if(v.getTag() != null && !TextUtils.isEmpty((String)v.getTag()))
                    {
                        String id = (String)v.getTag();
                        StationDAO stationData = StationDetailinfo.getStationData(Tools.handleDuplicatedStationIDHkKlnTy(id));
                        Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_Facility_stationId", stationData.getStationId());
                        intent.putExtras(bundle);
                        intent.addFlags(0x4000000);
                        startActivity(intent);
                    } else
                    {
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {

                            public void onCheckPermissionResult(boolean isGranted)
                            {
                                if(isGranted && !requestLocation())
                                    gpsHandler.sendEmptyMessage(-2);
                            }

                        });
                    }
                }
                return false;
            }
        });
        elv_MainList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView adapterview, View view, int position, long id)
            {
                if(nowUsing == SearchType.ByFacilityType)
                {
                    FlurryHelper.logClickStationFacilitiesFacilityType(facilitiesTypes.get(position).getFacilityTypeName());
                    Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesStationList.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_Facility_searchType", position);
                    bundle.putString("FacilityType", facilitiesTypes.get(position).getFacilityTypeName());
                    bundle.putString("LogPoint", "OnSelectedType");
                    intent.putExtras(bundle);
                    intent.addFlags(0x4000000);
                    startActivity(intent);
                } else
                if(view != v_MyLocation)
                {
                    if(view.getTag() != null && !TextUtils.isEmpty((String)view.getTag()))
                    {
                        String stationID = (String)view.getTag();
                        if(nowUsing == SearchType.ByA2Z)
                            stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                        FlurryHelper.logClickStationFacilitiesStation(stationID);
                        FlurryHelper.logViewStationFacilitiesDetail(stationID, "Station");
                        Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_Facility_stationId", stationID);
                        bundle.putString("LogPoint", "OnSelectedStation");
                        intent.putExtras(bundle);
                        intent.addFlags(0x4000000);
                        startActivity(intent);
                    }
                }
            }

        });
        if(isGPSGranted(this))
        {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {

                public void onCheckPermissionResult(boolean isGranted)
                {
                    if(isGranted)
                        requestLocation();
                }

            });
        }
        if(AccessibilityTool.checkIsRunning(mContext))
        {
            isMapMode = false;
            isSelectedStationToggle = true;
        }
        setupSystemMapView();
        setUpContentDescription();
        hockeyAppLogging();
    }

    protected void onGetLocationSuccess()
    {
        initNearbyStation(false);
    }

    protected void onGetLocationFailed()
    {
    }

    private void initNearbyStation(boolean isInit)
    {
        int station_ID = -1;
        if(Tools.currentLocation != null)
            station_ID = Tools.getNearStation(Tools.currentLocation);
        if(station_ID != -1)
        {
            tv_TheStationNearBy.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN((new StringBuilder()).append("").append(station_ID).toString()) : StationDetailinfo.getStationName_ZH((new StringBuilder()).append("").append(station_ID).toString()));
            v_MyLocation.setTag((new StringBuilder()).append("").append(station_ID).toString());
            iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
            if(!isInit)
            {
                tv_TheStationNearBy.setTextColor(0xff000000);
                showNearbyStation(station_ID);
            }
            setContentDescriptionNearByStation(true);
        } else
        if(isInit)
        {
            tv_TheStationNearBy.setText(R.string.press_get_location);
            tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
            iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
            setContentDescriptionNearByStation(false);
        } else
        {
            gpsHandler.sendEmptyMessage(-1);
        }
    }

    private void removeWindow()
    {
        if(mShowing)
        {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    private void showToast(Context context, int msg)
    {
        showToast(context, context.getString(msg));
    }

    private void showToast(Context context, CharSequence msg)
    {
        if(toast != null)
        {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        if(toast == null)
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMTRLineInfo(View view)
    {
        FlurryHelper.logMTRLine("Station Facilities");
        Map<String, String> params = new HashMap<>();
        params.put("via", "Station Facilities");
        UserTracker.getInstance().trackUserAction("i Info Button", params);
        Intent intent = new Intent();
        intent.setClassName(this, MTRLineInfoPage.class.getName());
        intent.setFlags(0x10008000);
        startActivity(intent);
    }

    private void setupSystemMapView()
    {
        setupSystemMapOtherControll();
        mSystemMapWebViewAdv = (SystemMapWebViewAdv)findViewById(R.id.SystemMapWebview);
        mSystemMapWebViewAdv.setSystemMapWebCallBack(new SystemMapWebViewAdv.SystemMapWebCallBack() {

            public void IntentActivity(String stationId)
            {
                if(!TextUtils.isEmpty(stationId))
                {
                    Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_Facility_stationId", stationId);
                    intent.putExtras(bundle);
                    intent.addFlags(0x4000000);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            }

        });
        if(isMapMode)
        {
            calledSetUpMap = true;
            mSystemMapWebViewAdv.setupSystemMapView();
        }
    }

    private void setupSystemMapOtherControll()
    {
        if(isMapMode)
        {
            mSystemMapViewContainer.setVisibility(View.VISIBLE);
            lv_MainList.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.GONE);
            tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_left_100_on);
            tv_Map.setTextColor(Color.WHITE);
            tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_mid_100_off);
            tv_Station.setTextColor(Color.parseColor("#1DB5B0"));
            tv_FacilityType.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_right_100_off);
            tv_FacilityType.setTextColor(Color.parseColor("#1DB5B0"));
        } else
        if(isSelectedStationToggle)
        {
            mSystemMapViewContainer.setVisibility(View.GONE);
            if(nowUsing == SearchType.ByA2Z)
            {
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);
            } else
            {
                lv_MainList.setVisibility(View.GONE);
                elv_MainList.setVisibility(View.VISIBLE);
            }
        } else
        {
            mSystemMapViewContainer.setVisibility(View.GONE);
            if(nowUsing != SearchType.ByFacilityType)
            {
                beforeUse = nowUsing;
                nowUsing = SearchType.ByFacilityType;
                lv_MainList.setAdapter(new facilityTypeAdapter());
                tv_Station.setBackgroundResource(R.drawable.listsearch_tab_left);
                tv_FacilityType.setBackgroundResource(R.drawable.listsearch_tab_right_selected);
                tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_left_100_off);
                tv_Map.setTextColor(Color.parseColor("#1DB5B0"));
                tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_mid_100_off);
                tv_Station.setTextColor(Color.parseColor("#1DB5B0"));
                tv_FacilityType.setBackgroundResource(R.drawable.mtr_listsearch_tab_station_right_100_on);
                tv_FacilityType.setTextColor(Color.WHITE);
            }
            lv_MainList.setVisibility(View.VISIBLE);
            elv_MainList.setVisibility(View.GONE);
            setUpContentDescription();
        }
        ib_MyLocation = (ImageButton)findViewById(R.id.ib_MyLocation);
        ib_MyLocation.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view)
            {
                setEnableLocationDialog(true);
                if(!usingGPS)
                    checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {

                        public void onCheckPermissionResult(boolean isGranted)
                        {
                            if(isGranted)
                                if(requestLocation())
                                    usingGPS = true;
                                else
                                    gpsHandler.sendEmptyMessage(-2);
                        }

                    });
            }

        });
    }

    public void showNearbyStation(int stationID)
    {
        LogUtil.Debug("tag", (new StringBuilder()).append("show nearByStation = ").append(stationID).toString());
        if(mSystemMapWebViewAdv != null)
        {
            mSystemMapWebViewAdv.loadUrl(String.format("javascript:setNearbyStation(%d)", new Object[] {
                Integer.valueOf(stationID)
            }));
            mSystemMapWebViewAdv.invalidate();
        }
    }

    private void setUpContentDescription()
    {
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_Title_Facilities, getString(R.string.talkback_facility_station_title), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_systemmap), getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        if(isSelectedStationToggle)
        {
            if(nowUsing == SearchType.ByLine)
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
            else
            if(nowUsing == SearchType.ByA2Z)
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
            else
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_ShopType), getString(R.string.talkback_Barrier_free_facility_toggle_not_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else
        {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_not_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_ShopType), getString(R.string.talkback_Barrier_free_facility_toggle_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
        if(nowUsing == SearchType.ByLine)
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_Barrier_free_sort_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
        else
        if(nowUsing == SearchType.ByA2Z)
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_Barrier_free_sort_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(mSystemMapWebViewAdv, getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        updatedDisableContentDescription();
    }

    private void updatedDisableContentDescription()
    {
        AccessibilityTool.disableAccessibility(R.id.ib_systemmap, true, mContext);
        AccessibilityTool.disableAccessibility(tv_Map, true);
    }

    private void setContentDescriptionNearByStation(boolean isFind)
    {
        if(isFind)
        {
            AccessibilityTool.setContentDescription(v_MyLocation, (new StringBuilder()).append(tv_Title_NearByStation.getText().toString()).append(" ").append(tv_TheStationNearBy.getText().toString()).toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        } else
        {
            AccessibilityTool.setContentDescription(v_MyLocation, getString(R.string.talkback_exit_Nearby_Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        }
    }

    private void hockeyAppLogging()
    {
        HockeyAppLogManager.getInstance().getProperties().put("LogPoint", "FirstPage");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.STATION_FACILITIES);
    }

    private final class RemoveWindow
        implements Runnable
    {

        public void run()
        {
            removeWindow();
        }

        private RemoveWindow()
        {
        }

    }


    private class stationAdapter extends BaseAdapter
    {

        public Object getItem(int position)
        {
            int currentGroupHeadCount = 2;
            for(int i = 1; i < all.size(); i++)
            {
                if(position >= currentGroupHeadCount && position < currentGroupHeadCount + ((List)((Pair)all.get(i)).second).size())
                    return ((List)((Pair)all.get(i)).second).get(position - currentGroupHeadCount);
                currentGroupHeadCount += ((List)((Pair)all.get(i)).second).size() + 1;
            }

            return null;
        }

        public long getItemId(int position)
        {
            return (long)position;
        }

        public View getView(int position, View rowView, ViewGroup parent)
        {
            View retView = rowView;
            // The first row is always the nearby station cell
            if(position == 0)
            {
                retView = v_MyLocation;
                return retView;
            }
            StationDAO data = (StationDAO)getItem(position);
            if(data != null)
            {
                if(retView == null || retView.findViewById(R.id.ll_Group_Hander) == null)
                    retView = getLayoutInflater().inflate(R.layout.list_station_cell, null);
                if(data.getStationEngName() == null)
                {
                    retView.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                    retView.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);
                    if(nowUsing == SearchType.ByLine)
                    {
                        StationDetailinfo.MTRLine lineEnum = getLine(position);
                        if(lineEnum != null)
                        {
                            ImageView iv_Line = (ImageView)retView.findViewById(R.id.iv_Station_Line);
                            iv_Line.setVisibility(View.VISIBLE);
                            TextView tv_Data = (TextView)retView.findViewById(R.id.tv_Station_Line_Name);
                            switch(lineEnum)
                            {
                            case DRL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                                break;

                            case ERL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                                break;

                            case ISL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                                break;

                            case KTL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                                break;

                            case MOL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                                break;

                            case SIL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                                break;

                            case TKL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                                break;

                            case TWL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                                break;

                            case TCL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                                break;

                            case WRL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                                break;

                            case LR:
                                iv_Line.setImageResource(R.drawable.jp_main_line_marked_lr);
                                tv_Data.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                                break;

                            case AEL:
                                iv_Line.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                tv_Data.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                                break;

                            default:
                                break;
                            }
                            AccessibilityTool.setContentDescription(tv_Data, tv_Data.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
                        }
                    } else
                    if(nowUsing == SearchType.ByA2Z)
                    {
                        ((ImageView)retView.findViewById(R.id.iv_Station_Line)).setVisibility(View.GONE);
                        TextView tv_Data = (TextView)retView.findViewById(R.id.tv_Station_Line_Name);
                        tv_Data.setText(getFirstString(position));
                        AccessibilityTool.setContentDescription(tv_Data, tv_Data.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
                    }
                    retView.setTag("");
                } else
                {
                    retView.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
                    retView.findViewById(R.id.ll_Station_Data).setVisibility(View.VISIBLE);
                    LinearLayout ll_Station_Line = (LinearLayout)retView.findViewById(R.id.ll_Station_Line);
                    LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);
                    if(nowUsing == SearchType.ByLine)
                    {
                        TextView tv_Name = (TextView)retView.findViewById(R.id.tv_Name);
                        tv_Name.setText(Tools.getIsEng() ? data.getStationEngName() : data.getStationCnName());
                        AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
                        ll_Station_Line.setVisibility(View.INVISIBLE);
                        ll_Station_Line.removeAllViews();
                    } else
                    if(nowUsing == SearchType.ByA2Z)
                    {
                        TextView tv_Name = (TextView)retView.findViewById(R.id.tv_Name);
                        tv_Name.setText(Tools.getIsEng() ? data.getStationEngName() : data.getStationCnName());
                        StationDetailinfo.MTRLine allMtrLines[] = StationDetailinfo.getAllRouteByStationId(data.getStationID(), false);
                        ll_Station_Line.setVisibility(View.VISIBLE);
                        ll_Station_Line.removeAllViews();
                        String line = "";
                        for(int i = 0; i < allMtrLines.length; i++)
                        {
                            TextView tv_TheLine = new TextView(getApplicationContext());
                            tv_TheLine.setTextColor(Color.WHITE);
                            tv_TheLine.setGravity(Gravity.CENTER);
                            tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                            AccessibilityTool.emptyAccessibility(tv_TheLine);
                            tv_TheLine.setTypeface(null, Typeface.BOLD);
                            switch(allMtrLines[i])
                            {
                            case DRL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                                break;

                            case ERL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                                break;

                            case ISL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                                break;

                            case KTL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                                break;

                            case MOL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                                break;

                            case SIL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                                break;

                            case TKL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                                break;

                            case TWL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                                break;

                            case TCL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                                break;

                            case WRL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                                break;

                            case LR:
                                tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                                break;

                            case AEL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                                break;

                            default:
                                break;
                            }
                            line = (new StringBuilder()).append(line).append(tv_TheLine.getText().toString()).append(" ").toString();
                            ll_Station_Line.addView(tv_TheLine, layoutParams);
                        }

                        AccessibilityTool.setContentDescription(tv_Name, (new StringBuilder()).append(tv_Name.getText().toString()).append(" ").append(line).toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
                    }
                    retView.setTag((new StringBuilder()).append("").append(data.getStationID()).toString());
                }
            } else
            {
                if(retView == null || retView.findViewById(R.id.ll_Group_Hander) == null)
                    retView = getLayoutInflater().inflate(R.layout.list_station_cell, null);
                retView.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                retView.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);
                if(nowUsing == SearchType.ByLine)
                {
                    StationDetailinfo.MTRLine lineEnum = getLine(position);
                    if(lineEnum != null)
                    {
                        ImageView iv_Line = (ImageView)retView.findViewById(R.id.iv_Station_Line);
                        iv_Line.setVisibility(View.VISIBLE);
                        TextView tv_Data = (TextView)retView.findViewById(R.id.tv_Station_Line_Name);
                        switch(lineEnum)
                        {
                        case DRL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                            break;

                        case ERL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                            break;

                        case ISL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                            break;

                        case KTL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                            break;

                        case MOL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                            break;

                        case SIL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                            break;

                        case TKL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                            break;

                        case TWL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                            break;

                        case TCL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                            break;

                        case WRL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                            break;

                        case LR:
                            iv_Line.setImageResource(R.drawable.jp_main_line_marked_lr);
                            tv_Data.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                            break;

                        case AEL:
                            iv_Line.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                            tv_Data.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                            break;

                        default:
                            break;
                        }
                    }
                } else
                if(nowUsing == SearchType.ByA2Z)
                {
                    ((ImageView)retView.findViewById(R.id.iv_Station_Line)).setVisibility(View.GONE);
                    TextView tv_Data = (TextView)retView.findViewById(R.id.tv_Station_Line_Name);
                    tv_Data.setText(getFirstString(position));
                    AccessibilityTool.setContentDescription(tv_Data, tv_Data.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
                }
                retView.setTag("");
            }
            return retView;
        }

        private StationDetailinfo.MTRLine getLine(int position)
        {
            StationDetailinfo.MTRLine routeName[] = StationDetailinfo.getAllRoute(Tools.getIsEng());
            StationDAO stations[][] = StationDetailinfo.getAllStation(Tools.getIsEng());
            int currentGroupHeadCount = 1;
            for(int i = 0; i < stations.length; i++)
            {
                if(position >= currentGroupHeadCount && position < currentGroupHeadCount + stations[i].length + 1)
                    return routeName[i];
                currentGroupHeadCount += stations[i].length + 1;
            }

            return null;
        }

        private String getFirstString(int position)
        {
            position--;
            int currentGroupHeadCount = 0;
            for(int i = 1; i < all.size(); i++)
            {
                if(position >= currentGroupHeadCount && position < currentGroupHeadCount + ((List)((Pair)all.get(i)).second).size() + 1)
                    return (String)((Pair)all.get(i)).first;
                currentGroupHeadCount += ((List)((Pair)all.get(i)).second).size() + 1;
            }

            return null;
        }

        public int getCount()
        {
            int res = 0;
            res += ((List)((Pair)all.get(0)).second).size();
            for(int i = 1; i < all.size(); i++)
                res = res + ((List)((Pair)all.get(i)).second).size() + 1;

            return res;
        }

        public void refresh(List data)
        {
            all = data;
            notifyDataSetChanged();
        }

        List all;

        public stationAdapter(List option)
        {
            all = option;
        }
    }


    private class facilityTypeAdapter extends BaseAdapter
    {

        public long getItemId(int position)
        {
            return (long)position;
        }

        public StationFacilitiesType getItem(int position)
        {
            return facilitiesTypes != null && !facilitiesTypes.isEmpty() ? facilitiesTypes.get(position) : null;
        }

        public int getCount()
        {
            return facilitiesTypes == null || facilitiesTypes.isEmpty() ? 0 : facilitiesTypes.size();
        }

        public View getView(int position, View rowView, ViewGroup parent)
        {
            View retView = rowView;
            if(retView == null || retView.findViewById(R.id.ll_Cat_Data) == null)
                retView = getLayoutInflater().inflate(R.layout.list_facilities_type_cell, null);
            StationFacilitiesType type = getItem(position);
            if(type != null)
            {
                String name = type.getFacilityTypeName();
                if(!TextUtils.isEmpty(name))
                {
                    retView.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
                    TextView tv_Cat_Name = (TextView)retView.findViewById(R.id.tv_Cat_Name);
                    tv_Cat_Name.setText(name);
                    ImageView iv_CatImg = (ImageView)retView.findViewById(R.id.iv_Cat_Img);
                    // Icons are delivered as Base64 encoded images
                    if(!TextUtils.isEmpty(type.getSTATION_FACILITY_ICON()))
                    {
                        byte[] decodedString = Base64.decode(type.getSTATION_FACILITY_ICON(), 0);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        iv_CatImg.setImageBitmap(decodedByte);
                    } else
                    {
                        iv_CatImg.setImageDrawable(null);
                    }
                }
            }
            return retView;
        }

        public facilityTypeAdapter()
        {
        }
    }


    private enum SearchType
    {
        ByLine,
        ByA2Z,
        ByFacilityType
    }


    public interface FacilitySearchType
    {
        String SEARCH_BY_NAME = "searhByName";
        String SEARCH_BY_SHOP_TYPE = "searhByShopType";
        String SEARCH_BY_STATION_ID = "searhByStationID";
    }
}
