/*
 * Shows one bus route: a header with the route number and either its two end stops or a split
 * circular description, a list of stops with interchange icons, and buttons that open the fare,
 * service-time and notice pages. onCreate loads the route for the "routeId" extra, keeps the stops
 * and language-specific remark of up to two route lines, then runs findView, initUI and
 * setUpContentDescription in that order. Four one-shot layout listeners on a hidden sample cell
 * share a countdown, and when the last one fires processListViewScroll derives the text width
 * limits, attaches the header and adapter, and scrolls the chosen stop to the middle.
 * BusStopListAdapter shows one line's stops, swaps to the other line on reverse, and uses those
 * width limits to pick a normal or taller cell height.
 */
package com.fenbetec.mtrmobile.busfinder;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.MTRUpdateSettingActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;

public class BusDetailPage extends baseActivity implements View.OnClickListener{
	private static final String TAG = "BusDetailPage";
	/**
	 * Bundle key for the isReversed flag sent to BusFrequencyPage, so that page knows which
	 * direction is on screen.
	 */
	public final static String KEY_ROUTE_FREQUENCY = "KEY_ROUTE_FREQUENCY";
	public final static String KEY_ROUTE_ID = "KEY_ROUTE_ID";
	/**
	 * Bundle key for the route's fare object, sent to BusFarePage by showFarePage.
	 */
	public final static String KEY_ROUTE_FARE = "KEY_ROUTE_FARE";
	public final static String KEY_BUS_ROUTE_SWAPPED = "KEY_BUS_ROUTE_SWAPPED";
	/**
	 * Bundle key for the remarks of both route lines joined with "<br>", sent to BusFrequencyPage.
	 */
	public final static String KEY_BUS_STOP_REMARK = "KEY_BUS_STOP_REMARK";
	
	ListView lvBus;	
	RelativeLayout rlFare,rlServiceTime,rlNoticeAndTime;
	BusStopListAdapter adapter;
	/**
	 * Stops of the first and second route line; stopList2 stays null unless the route has exactly
	 * two lines.
	 */
	List<BusStop> stopList, stopList2;
	List<BusRouteLine> routeLineList;
	ImageView bottom_fare, bottom_first_light, bottom_BF_News;
	String routeId, routeLineId, selectedStopName;
	View header;
	ImageButton ivHome;
	TextView tvRouteNumber, tvOneWay, tvOneWayNextLine, tvTwoWayStart, tvTwoWayEnd, tvSpecial, tvBusStopRemark;
	RelativeLayout rlOneWay, rlTwoWay;
	ImageView ivReverse;
    BusRoute route;
    /**
     * Widest name-plus-remark text, in pixels, that fits one row of a cell with four icons, with
     * up to two icons and with none; set only once processListViewScroll has measured the sample
     * cell.
     */
    int width4Icon, width2Icon, widthNoIcon;
    
    //This is a trick for the bus stop names with various number of lines.
    int countForViewRenderListener4BusStopCell = 0;
    /**
     * A hidden sample stop cell in the page layout whose measured sizes feed the width limits.
     */
    ViewGroup dummyView, dummyRightLayout;
    View dummyTextView, dummyImageView;
    ViewSize dummyViewViewSize = new ViewSize();
    ViewSize dummyTextViewViewSize = new ViewSize();
    ViewSize dummyRightLayoutViewSize = new ViewSize();
    ViewSize dummyImageViewViewSize = new ViewSize();
	private CustomWebView cwv_Banner;
    
    //pass the finish back status to parent activity
    boolean isFinishMainPage = false;
    /**
     * Remarks for the current language, held as null rather than empty so visibility checks only
     * test for null.
     */
    private String remarkOfRouteLine1 = null;
    private String remarkOfRouteLine2 = null;
    
    /**
     * True while the adapter shows the second route line; toggled by the reverse button.
     */
    Boolean isReversed = false;
    Handler mHandler = new Handler();

	@Override
    protected void onStart() {
    	// The tracker is set up before the base onStart and released in onStop, so it lives only
    	// while the page is visible.
    	UserTracker.getInstance().initTracker(this);
        super.onStart();
    }
	
	@Override
    protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// The banner may be null if onCreate did not get as far as finding it.
		if (this.cwv_Banner != null) {
			this.cwv_Banner.stopBanner();
			this.cwv_Banner.destroyBanner();
		}
	}
	
	 @Override  
   public void finish() {  
       Intent data = new Intent();  
       // RESULT_CANCELED when isFinishMainPage is set, RESULT_FIRST_USER otherwise, with an empty
       // data intent either way.
       final int result = isFinishMainPage ? RESULT_CANCELED : RESULT_FIRST_USER;
       // Inside an activity group the result must go to the parent activity, which is the one the
       // caller hears from.
       if (getParent() == null) {
           setResult(result, data);  
       } else {  
           getParent().setResult(result, data);  
       }  
       super.finish();  
   }  
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_detail_page);        
        
        //set dummpy view width
        dummyView = (ViewGroup)findViewById(R.id.dummyView);
        // These three views are looked up inside the sample cell, so they share its ids with a
        // real list cell.
        dummyTextView = dummyView.findViewById(R.id.tvNameZH);        
        dummyRightLayout = (ViewGroup)dummyView.findViewById(R.id.layoutRight);
        dummyImageView = dummyView.findViewById(R.id.ivMileTixTopLeft);
        // All four listeners are registered here before any layout pass, which keeps the countdown
        // from reaching zero before every size is known.
        dummyView.getViewTreeObserver().addOnGlobalLayoutListener(this.getViewRenderListener4BusStopCell(dummyView, dummyViewViewSize));
        dummyTextView.getViewTreeObserver().addOnGlobalLayoutListener(this.getViewRenderListener4BusStopCell(dummyTextView, dummyTextViewViewSize));
        dummyRightLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.getViewRenderListener4BusStopCell(dummyRightLayout, dummyRightLayoutViewSize));
        dummyImageView.getViewTreeObserver().addOnGlobalLayoutListener(this.getViewRenderListener4BusStopCell(dummyImageView, dummyImageViewViewSize));
		
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Width in dp; for example 1440 px at density 4.0 gives 360 dp, which on a phone selects
		// the longer banner.
		float dpWidth = displaymetrics.widthPixels / getResources().getDisplayMetrics().density;
		// Only wide phones get the long banner and its ad zone; tablets and narrower screens use
		// the default zone.
		if (dpWidth >= 360.0F && displaymetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (params != null) {
				params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(params);
			}
			
			RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
			params = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (params != null) {
				params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(params);
			}
			// The long banner background image depends on the app language.
			rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);			
			
			//apply long size
			cwv_Banner.setupAsAdBanner(mContext, this.getResources().getInteger(R.integer.ads_zone_bus_finder_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, this.getResources().getInteger(R.integer.ads_zone_bus_finder));
		}
			
        // Without extras routeId and selectedStopName stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	routeId = extras.getString("routeId");
        	selectedStopName = extras.getString("busStopName");
        }
        route = BusManager.getInstance().getBusRouteByRouteId(getApplicationContext(), routeId);
        // The code below expects a route with at least one route line, because the first line's
        // stops are read at once.
        this.routeLineList = route.getListRouteLine();
        stopList = routeLineList.get(0).getListBusStop();
        
        String remarks;
        if (Tools.getIsEng()) {
        	remarks = routeLineList.get(0).getStationRemarkEn();
        } else {
        	remarks = routeLineList.get(0).getStationRemarkZh();
        }
        // An empty remark becomes null so later null checks treat it as absent.
        if (TextUtils.isEmpty(remarks)) {
        	this.remarkOfRouteLine1 = null;
        } else {
        	this.remarkOfRouteLine1 = remarks;
        }
        
        // A second direction is loaded only when there are exactly two lines; otherwise stopList2
        // stays null and the reverse action has nothing to swap.
        if (this.routeLineList.size() == 2) {
        	stopList2 = this.routeLineList.get(1).getListBusStop();
        	if (Tools.getIsEng()) {
            	remarks = this.routeLineList.get(1).getStationRemarkEn();
            } else {
            	remarks = this.routeLineList.get(1).getStationRemarkZh();
            }
        	if (TextUtils.isEmpty(remarks)) {
        		this.remarkOfRouteLine2 = null;
            } else {
            	this.remarkOfRouteLine2 = remarks;
            }
        }
        // initUI needs the views from findView, and setUpContentDescription reads the texts and
        // visibility that initUI sets, so this order is required.
        findView();
        initUI();
        setUpContentDescription();	
        this.hockeyAppLogging();
    }
	
	/**
	 * setting views
	 */	
	@SuppressWarnings("deprecation")
	private void findView() {
		// Collects views from the page and from a separately inflated list header, which is not
		// attached to the list until processListViewScroll.
		ivHome = (ImageButton)findViewById(R.id.iv_Home);

		rlFare = (RelativeLayout)findViewById(R.id.rl_Fare);
		rlServiceTime = (RelativeLayout)findViewById(R.id.rl_service_time);
		rlNoticeAndTime = (RelativeLayout)findViewById(R.id.rlNoticeAndTime);
		lvBus = (ListView)findViewById(R.id.lvBus);		
		bottom_fare = (ImageView)findViewById(R.id.iv_bottomBar_fare_icon);
		bottom_first_light = (ImageView)findViewById(R.id.iv_bottomBar_fl_icon);
		bottom_BF_News = (ImageView)findViewById(R.id.iv_bottomBar_BF_News_icon);		
		
		//get header view
		header = getLayoutInflater().inflate(R.layout.bus_detail_header, null);
		tvRouteNumber = (TextView)header.findViewById(R.id.tv_route_number);
		tvOneWay = (TextView)header.findViewById(R.id.tv_one_way);
		tvOneWayNextLine = (TextView)header.findViewById(R.id.tv_one_way_to);
		tvTwoWayStart = (TextView)header.findViewById(R.id.tv_two_way_start);
		tvTwoWayEnd = (TextView)header.findViewById(R.id.tv_two_way_end);
		tvSpecial = (TextView)header.findViewById(R.id.tv_special);
		// The remark label sits in the page layout, not in the header.
		tvBusStopRemark = (TextView)this.findViewById(R.id.tv_bus_stop_remark);
		rlOneWay = (RelativeLayout)header.findViewById(R.id.rl_one_way);
		rlTwoWay = (RelativeLayout)header.findViewById(R.id.rl_two_way);
		ivReverse = (ImageView)header.findViewById(R.id.iv_reverse);		
    }
	
	/**
	 * Builds the adapter, marks the selected stop, fills the header and hooks up click listeners.
	 */
	private void initUI() {
		boolean eng = Tools.getIsEng();
		
		//Add data
		if (stopList2 != null) {			
			// With two lines the adapter keeps the second line ready for reverse.
			adapter = new BusStopListAdapter(mContext, stopList, stopList2);
		} else {
			adapter = new BusStopListAdapter(mContext, stopList);
		}
		
		// The remark label first follows line one, which the list shows first.
		if (this.remarkOfRouteLine1 == null) {
			tvBusStopRemark.setVisibility(View.GONE);
		} else {
			tvBusStopRemark.setVisibility(View.VISIBLE);
		}
		
		// Whether the selected name contains Chinese text decides which name field is compared.
		if(!TextUtils.isEmpty(selectedStopName)) {			
			boolean find = false;
			// No break here, so every match calls setSelected: for stops [A, B, A] and selection
			// A, index 0 becomes selectedIndex and index 2 becomes selectedIndexCircular.
			for (int i = 0; i < stopList.size(); ++i) {
				if (Tools.isChiText(selectedStopName)) {
					if (stopList.get(i).getNameCh().equals(selectedStopName)) {
						adapter.setSelected(i);
						find = true;
					}										
				} else {
					if (stopList.get(i).getNameEn().equals(selectedStopName)) {
						adapter.setSelected(i);
						find = true;
					}
				}
			}
			
			// In the second line only the first match counts.
			if (stopList2 != null) {
				for (int i = 0; i < stopList2.size(); ++i) {
					if (Tools.isChiText(selectedStopName)) {
						if (stopList2.get(i).getNameCh().equals(selectedStopName)) {
							adapter.setSelected2(i);
							break;
						}										
					} else {
						if (stopList2.get(i).getNameEn().equals(selectedStopName)) {
							adapter.setSelected2(i);
							break;
						}
					}
				}
				
				// When the stop is only on the second line, the adapter swaps lines so that line
				// is shown.
				if (!find) {
					//Not in first route, put it in second route.
					adapter.reverse();
				}
			}
		}
		
		//Add header
		tvRouteNumber.setText(route.getRouteNo());
		
		// The shape is chosen from the English description even when the page is in Chinese.
		if (route.getDescEn().contains("Circular")) {
			//one-way	            	
			 rlOneWay.setVisibility(View.VISIBLE);
			 rlTwoWay.setVisibility(View.GONE);
			 final String TO_STR = this.getString(R.string.bus_db_circular_route_desc_to);
			 if (eng) {
				 // The English description is split where the "to" marker and a space begin; the
				 // first line stops one character before the marker, dropping the separator, and
				 // the second line starts with the marker.
				 int toSpaceIndex = route.getDescEn().indexOf(TO_STR + " ");
				int beginIndex;
				String firstLine, nextLine;
				if (toSpaceIndex > -1) {
					beginIndex = 0;
					firstLine = route.getDescEn().substring(beginIndex, toSpaceIndex - 1);
					tvOneWay.setText(firstLine);
					nextLine = route.getDescEn().substring(toSpaceIndex);
					tvOneWayNextLine.setText(nextLine);
				} else {
					tvOneWay.setText(route.getDescEn());
					tvOneWayNextLine.setText("");
				}
			} else {
				// The Chinese description is split right at the marker, with no space assumed, and
				// the marker starts the second line.
				int toSpaceIndex = route.getDescZh().indexOf(TO_STR);
				int beginIndex;
				String firstLine, nextLine;
				if (toSpaceIndex > -1) {
					beginIndex = 0;
					firstLine = route.getDescZh().substring(beginIndex, toSpaceIndex);
					tvOneWay.setText(firstLine);
					nextLine = route.getDescZh().substring(toSpaceIndex);
					tvOneWayNextLine.setText(nextLine);
				} else {
					tvOneWay.setText(route.getDescZh());
					tvOneWayNextLine.setText("");
				}
			}
        } else {
            //Two-way
			 rlOneWay.setVisibility(View.GONE);
			 rlTwoWay.setVisibility(View.VISIBLE);
            // End stops come from the first and last stops of the first line, so that list must
            // not be empty.
            if(eng){
            	tvTwoWayStart.setText(stopList.get(0).getNameEn());
            	tvTwoWayEnd.setText(stopList.get(stopList.size()-1).getNameEn());
            } else {
            	tvTwoWayStart.setText(stopList.get(0).getNameCh());
            	tvTwoWayEnd.setText(stopList.get(stopList.size()-1).getNameCh());
            }
            // The reverse icon is shown only when a second line exists to switch to.
            if( route.getListRouteLine() != null && route.getListRouteLine().size() > 1 ) {
            	ivReverse.setVisibility(View.VISIBLE);
            } else {
            	ivReverse.setVisibility(View.GONE);
            }

        } 
		
		// Whether the extra description shows depends only on the English text, even when the
		// Chinese one is displayed.
		if(TextUtils.isEmpty(route.getExtDescEn())){
			tvSpecial.setVisibility(View.GONE);
		} else {
			tvSpecial.setVisibility(View.VISIBLE);
			if(eng){
				tvSpecial.setText(route.getExtDescEn());
			}else{
				tvSpecial.setText(route.getExtDescZh());
			}
		}
		
			

		rlFare.setOnClickListener(this);
		rlServiceTime.setOnClickListener(this);      
		rlNoticeAndTime.setOnClickListener(this); 
		ivReverse.setOnClickListener(this); 
		ivHome.setOnClickListener(this);
	}
	
	/**
	 * Button Listener
	 */

	public void onClick(View v) { 
		// The click targets are distinct views, so at most one branch below runs for a click.
		if ( v == rlFare) {
			ClickFare();
		} 
		if(v == rlServiceTime){
			FlurryHelper.logViewBusServiceTime( route.getRouteNo());
				Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.busfinder.BusFrequencyPage.class);
				Bundle b = new Bundle();
				b.putString(KEY_ROUTE_ID, routeId);
				// The two remarks are joined with "<br>": both present gives "R1<br>R2", only the
				// second gives "R2", and neither gives an empty string.
				String remark = "";
				if (!TextUtils.isEmpty(this.remarkOfRouteLine1)) {
					remark = this.remarkOfRouteLine1;
				}
				if (!TextUtils.isEmpty(this.remarkOfRouteLine2)) {
					if (remark.length() > 0) {
						remark += "<br>";						
					}
					remark += this.remarkOfRouteLine2;
				}
				b.putString(KEY_BUS_STOP_REMARK, remark);
				// Tells the frequency page which direction the list currently shows.
				b.putBoolean(KEY_ROUTE_FREQUENCY, isReversed);
				
				intent.putExtras(b);
				this.startActivity(intent);
			
		}
		
		if(v == rlNoticeAndTime){
			FlurryHelper.logViewBusNoticeRemarks(route.getRouteNo());
			String remarkEn = null;
			if (route != null) {
				BusRoute br = route;
				if(Tools.getIsEng()){
					remarkEn = br.getRemarkEn();
				}else{
					remarkEn = br.getRemarkZh();
				}
				
				// The notice page opens only if the route has a remark in the current language.
				if (remarkEn != null) {					
					Intent intent = new Intent(this, com.fenbetec.mtrmobile.busfinder.BusNoticePage.class);
					Bundle b = new Bundle();
					b.putString("KEY_BUS_REMARK", remarkEn);
					intent.putExtras(b);
					this.startActivity(intent);
				}
			} 
			
			
		} else if (v == ivReverse) {
			// Swaps the adapter's lists and selections, then flips the flag so the remark and the
			// header follow the line now shown.
			adapter.reverse();
			isReversed = !isReversed;
			
			if (isReversed) {
				//Using route 2
				if (remarkOfRouteLine2 == null) {
					tvBusStopRemark.setVisibility(View.GONE);
				} else {
					tvBusStopRemark.setVisibility(View.VISIBLE);
				}				
			} else {
				//Using route 1
				if (remarkOfRouteLine1 == null) {
					tvBusStopRemark.setVisibility(View.GONE);
				} else {
					tvBusStopRemark.setVisibility(View.VISIBLE);
				}
			}
			
			// Redraws the list from the swapped list before the header reads its new first and
			// last stops.
			adapter.notifyDataSetChanged();
			
			if(Tools.getIsEng()){
				// Header end stops are read from the adapter, so they match the list now on
				// screen.
				tvTwoWayStart.setText(((BusStop) adapter.getItem(0)).getNameEn());
            	tvTwoWayEnd.setText(((BusStop) adapter.getItem(adapter.getCount()-1)).getNameEn());
            } else {
            	tvTwoWayStart.setText(((BusStop) adapter.getItem(0)).getNameCh());
            	tvTwoWayEnd.setText(((BusStop) adapter.getItem(adapter.getCount()-1)).getNameCh());
            }
		}

		if (v == ivHome) {
			Intent goHome = new Intent(this, MTRMobileMenu.class);
		    // CLEAR_TOP returns to the existing menu and closes the activities above it.
		    goHome.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP); 
            startActivity(goHome);
		}
	}
	
	
	/**
	 * Before opening fares, checks the update state of resource 10: a required update shows a
	 * dialog whose buttons either do nothing or open update settings, so the fare page never
	 * opens; an optional update lets Cancel go on to fares; any other state opens fares at once.
	 */
	private void ClickFare () {
       if(AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(10) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE){
    	   LogUtil.Error(TAG, "REQUIRED_UPDATE ==== need update");    	   
    	   android.app.AlertDialog dialog = new AlertDialog.Builder(this)
    	   .setMessage(R.string.Warning_JP_Update_Label)	       
           .setNegativeButton( com.fenbetec.mtrmobile.R.string.Button_NotNow ,new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                 // cancel button
            	 LogUtil.Error(TAG, "REQUIRED_UPDATE ==== not now");
             }
         }).setPositiveButton( com.fenbetec.mtrmobile.R.string.Button_UpdateNow ,new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
                 // ok button
            	 LogUtil.Error(TAG, "REQUIRED_UPDATE ==== update now");
                 Intent updateSetting = new Intent(BusDetailPage.this, MTRUpdateSettingActivity.class);
                 startActivity(updateSetting);
             }
         }).show();
    	   // The spoken description is attached after show, once the dialog exists.
    	   AccessibilityTool.setDialogContentDescription(mContext,AccessibilityTool.DialogType.MESSAGE,this.getString(R.string.talkback_new_message)+this.getString(R.string.Warning_JP_Update_Label),dialog);
       } else if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(10) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
    	   android.app.AlertDialog dialog = new AlertDialog.Builder(this)
    	   .setMessage(R.string.Warning_JP_Soft_Update_Label)	       
           .setNegativeButton( com.fenbetec.mtrmobile.R.string.Button_Cancel ,new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
            	 // cancel button
                 showFarePage();
             }
         }).setPositiveButton( com.fenbetec.mtrmobile.R.string.Button_UpdateNow ,new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
                 // ok button
                 Intent updateSetting = new Intent(BusDetailPage.this, MTRUpdateSettingActivity.class);
                 startActivity(updateSetting);
             }
         }).show();
    	   AccessibilityTool.setDialogContentDescription(mContext,AccessibilityTool.DialogType.MESSAGE,this.getString(R.string.talkback_new_message)+this.getString(R.string.Warning_JP_Soft_Update_Label),dialog);
       } else {
    	   showFarePage();
       }
	}

    private void showFarePage() {
       // The route is fetched again by id before its fare is sent on.
       route = BusManager.getInstance().getBusRouteByRouteId(getApplicationContext(), routeId);
       FlurryHelper.logViewBusFare( route.getRouteNo());
       Intent intent = new Intent(getApplicationContext(), com.fenbetec.mtrmobile.busfinder.BusFarePage.class);
       Bundle b = new Bundle();
       b.putParcelable(KEY_ROUTE_FARE,route.getBusFare());
       intent.putExtras(b);
       BusDetailPage.this.startActivity(intent);
    }
	
	/**
	 * Sets spoken descriptions for the title, buttons and header; it reads the header texts and
	 * visibility, so it must run after initUI.
	 */
	private void setUpContentDescription() {
		//HEADER
		AccessibilityTool.setContentDescription( R.id.title, this.getString(R.string.talkback_bus_detail_title),AccessibilityTool.DescriptionType.HEADING  ,mContext);
		AccessibilityTool.setContentDescription( this.findViewById( R.id.iv_Home ), this.getString(R.string.talkback_bffd_home_button),AccessibilityTool.DescriptionType.NORMAL  ,mContext );
		AccessibilityTool.setContentDescription( rlFare, this.getString(R.string.Label_Toolbar_Fare), AccessibilityTool.DescriptionType.BUTTON, mContext );
		AccessibilityTool.setContentDescription( rlServiceTime, this.getString(R.string.service_time), AccessibilityTool.DescriptionType.BUTTON, mContext );
		AccessibilityTool.setContentDescription( rlNoticeAndTime, this.getString(R.string.notice_and_remark), AccessibilityTool.DescriptionType.BUTTON, mContext );
		
		// Header descriptions are set only when the route number converts to non-empty readable
		// text.
		if(tvRouteNumber.getText() != null && ! TextUtils.isEmpty(AccessibilityTool.convert2DigitReadable(tvRouteNumber.getText().toString())) ){

			// Two-way header: the route info group is read as one sentence, route number, comma,
			// "From" start, comma, "To" end, with a trailing comma when the special line is
			// visible.
			if( rlTwoWay != null  && rlTwoWay.getVisibility() == View.VISIBLE){
				String headerVI = AccessibilityTool.convert2DigitReadable(tvRouteNumber.getText().toString()) + this.getString(R.string.talkback_comma) +
								  this.getResources().getString(R.string.Label_From_colon)+" "+tvTwoWayStart.getText()+this.getString(R.string.talkback_comma) +
								  this.getResources().getString(R.string.Label_To_colon)+" "+tvTwoWayEnd.getText();
				if( tvSpecial != null && tvSpecial.getVisibility() == View.VISIBLE ){					
					headerVI = headerVI + this.getString(R.string.talkback_comma);
				}
				
				//Disable children of rl_route_info
				AccessibilityTool.disableGroupAccessibility(com.fenbetec.mtrmobile.R.id.rl_route_info, true, mContext);
				AccessibilityTool.setContentDescription( com.fenbetec.mtrmobile.R.id.rl_route_info, headerVI, AccessibilityTool.DescriptionType.NORMAL, mContext );
				// The reverse button is switched back on after its group was disabled, so it stays
				// reachable on its own.
				AccessibilityTool.disableAccessibility( ivReverse, false );
				AccessibilityTool.setContentDescription( ivReverse, this.getString(R.string.talkback_bus_detail_reverse_button), AccessibilityTool.DescriptionType.NORMAL  ,mContext );
			}else{
				// One-way header: only the route number is described.
				AccessibilityTool.setContentDescription( tvRouteNumber, AccessibilityTool.convert2DigitReadable(tvRouteNumber.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext );
			}
		}
	}
	
	/**
	 * Tool For StopName_Remark layout
	 * */
	
	private static class ViewHolder {
		int position;
		ImageView ivUpLine, ivDownLine, ivStopPoint, iv_StopPoint_arrow;
		ImageView ivMileTixTopLeft, ivMileTixBottomLeft, ivMileTixTopRight, ivMileTixBottomRight;
		TextView tvNameZH, tvNameEN; 
		RelativeLayout layoutStopPoint;
	}

	/**
	 * Mutable holder that a layout listener fills with a view's measured width and height.
	 */
	public static class ViewSize {
		public int width;
		public int height;
	}
	
	/**
	 * Each call adds one to the countdown; the returned listener removes itself on its first
	 * layout, records the view's size and calls processListViewScroll once.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener getViewRenderListener4BusStopCell ( final View view, final ViewSize viewSize ) {
		countForViewRenderListener4BusStopCell++;
		return new ViewTreeObserver.OnGlobalLayoutListener() {
	        @SuppressLint("NewApi")
	        @Override
	        public void onGlobalLayout() {
	             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	                // The removal method was renamed in API 16, so older versions need the
	                // deprecated name.
	                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	             } else {
	                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	             }
	             
	             viewSize.width = view.getWidth();
	             viewSize.height = view.getHeight();
	             processListViewScroll();
	        }
	    };
	}
	
	/**
	 * Called once per measurement listener; only the call that brings the countdown to zero does
	 * the work, which needs all four sizes.
	 */
	public void processListViewScroll() {
		this.countForViewRenderListener4BusStopCell--;
		if (this.countForViewRenderListener4BusStopCell == 0) {
			Log.d(TAG, "Ready to calcuate");
			Log.d(TAG, "dummyViewW=" + this.dummyViewViewSize.width + " dummyTextViewViewSizeW=" + this.dummyTextViewViewSize.width + " dummyRightLayoutViewSizeW=" + this.dummyRightLayoutViewSize.width + " dummyImageViewViewSizeW=" + this.dummyImageViewViewSize.width);
			// The sample cell was only there to be measured.
			this.dummyView.setVisibility(View.GONE);
			
			// With four icons the text keeps the sample text view's width, and two icons free one
			// icon column, so one image width is added.
			this.width4Icon = this.dummyTextViewViewSize.width;
			this.width2Icon = this.width4Icon + this.dummyImageViewViewSize.width;			
			// This works out to text width plus two image widths; for text 200, image 30 and right
			// layout 80 it gives width4Icon 200, width2Icon 230 and widthNoIcon 260.
			this.widthNoIcon = this.dummyTextViewViewSize.width  + this.dummyRightLayoutViewSize.width - (this.dummyRightLayoutViewSize.width - dummyImageViewViewSize.width * 2);
			Log.d(TAG, "width4Icon=" + width4Icon + " width2Icon=" + width2Icon + " widthNoIcon=" + widthNoIcon);
			// Limits are passed before setAdapter; at zero, every non-empty name would get a
			// taller cell.
			adapter.setTextWidthLimit(width4Icon, width2Icon, widthNoIcon);
			
			// The header is added before setAdapter, which older platform versions require, and
			// the list has no content until this point.
			lvBus.addHeaderView(header);
	    	lvBus.setAdapter(adapter);	
	    	
			// One-shot listener that scrolls once the list has its real height.
			lvBus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
			        @Override
			        public void onGlobalLayout() {
						Log.d(TAG, "ListView Ready");
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			                lvBus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			             } else {
			            	 lvBus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			             }
						
						final int listViewHalfHeight = lvBus.getHeight() / 2;
						int scrollY = 0;
						int pos = 0;
						
						//Try to use real size of list view for scroll
						List<BusStop> stopList = adapter.getCurBusStopList();
						BusStop tarBusStop = null;
						
						if (selectedStopName != null && stopList != null) {
							for ( int i = 0; i < stopList.size(); i++) {
								Log.d(TAG, "stopList Name=" + stopList.get(i).getNameCh());
								// A stop matches on either its Chinese or English name; pos is i +
								// 1 because the header takes list position 0.
								if (selectedStopName.equals(stopList.get(i).getNameCh()) || selectedStopName.equals(stopList.get(i).getNameEn())) {
									tarBusStop = stopList.get(i);
									pos = i + 1;
									break;
								}								
							}
							
							if (tarBusStop != null) {
								// Same icon rule as getView: no codes uses widthNoIcon, one or two
								// use width2Icon, three or more use width4Icon; codes are counted
								// raw here, while getView counts only the icons it shows.
								String[] mileTixCodes = TextUtils.isEmpty(tarBusStop.getMileTix()) ? null : tarBusStop.getMileTix().split(",");
								int allowedTextWidth = 0;
								if ( mileTixCodes == null ) {
									allowedTextWidth = widthNoIcon;
								} else if (mileTixCodes.length <= 2) {
									allowedTextWidth = width2Icon;
								} else {
									allowedTextWidth = width4Icon;
								}
								final int textSize = adapter.getTextSize(), subTextSize = adapter.getSubTextSize();
								final int textWidthZH = getStringWidth(tarBusStop.getNameCh(), textSize) + getStringWidth(tarBusStop.getRemarkCh(), subTextSize);
								final int textWidthEN = getStringWidth(tarBusStop.getNameEn(), textSize) + getStringWidth(tarBusStop.getRemarkEn(), subTextSize);
								int cellHeight = 0; 
								// The cell is taller when either language's name plus remark is
								// wider than the limit, as in getView.
								if (textWidthZH <= allowedTextWidth && textWidthEN <= allowedTextWidth) {
									cellHeight = adapter.getCellHeight();
								} else {
									cellHeight = adapter.getHigherCellHeight();	
								}
								
								// Puts the cell's middle at the list's middle: a 1000 px list and
								// a 120 px cell give 500 - 60 = 440 px from the top.
								scrollY = ( listViewHalfHeight - (cellHeight / 2));
							}
							// With no match, pos and scrollY stay 0, so the list shows from the
							// header.
							lvBus.setSelectionFromTop(pos, scrollY);
						}
						
					}
			    });
		}
	}
	
    /**
     * Returns the pixel width of the text's bounding box at the given size, drawn with a fresh
     * default Paint; null or empty text gives 0.
     */
    public int getStringWidth ( final String text, final int textSize) {
    	if (text == null || text.length() == 0) {
			return 0;
		}
    	Rect bounds = new Rect(); 
    	Paint textPaint; 
    	
		textPaint = new Paint();
		textPaint.reset(); // reset antialiasing method 
		textPaint.setTextSize(textSize); 
		
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		final int len = bounds.width();	
				
		return len;
    }
	
	/**
	 * Lists one route line's stops; the other line is kept aside for reverse, and the chosen stop
	 * gets the selected point image.
	 */
	private class BusStopListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater; 
        /**
         * busStopList is the one on screen; busStopList2 is the other direction, or null.
         */
        List<BusStop> busStopList, busStopList2;
        int textSize, subTextSize;
        /**
         * Selected index in the shown list, in the other list, and a second match in the first
         * list; -1 means none.
         */
        int selectedIndex, selectedIndex2, selectedIndexCircular;
        int width4Icon, width2Icon, widthNoIcon;
        int cellHeight, higherCellHeight;

        public BusStopListAdapter(Context c, List<BusStop> stopList) {
            mContext = c;    
            busStopList = stopList;
            selectedIndex = -1;
            selectedIndexCircular = -1;
            init();
        }
        
        public BusStopListAdapter(Context c, List<BusStop> stopList, List<BusStop> stopList2) {
            mContext = c;    
            busStopList = stopList;
            busStopList2 = stopList2;
            init();
        }
        
        /**
         * Limits from the measured sample cell; getView compares each stop's text width against
         * them.
         */
        public void setTextWidthLimit(int width4Icon, int width2Icon, int widthNoIcon) {
        	this.width4Icon = width4Icon;
        	this.width2Icon = width2Icon;
        	this.widthNoIcon = widthNoIcon;
        }
        
        public int getCellHeight() {
        	return this.cellHeight;
        }
        
        public int getHigherCellHeight() {
        	return this.higherCellHeight;
        }
        
        public int getTextSize() {
        	return this.textSize;
        }
        
        public int getSubTextSize() {
        	return this.subTextSize;
        }
        
        public List<BusStop> getCurBusStopList() {
        	return this.busStopList;
        }
        
        /**
         * Clears selections and reads cell heights and text sizes as pixel dimensions; both
         * constructors call it.
         */
        private void init() {
        	selectedIndex = -1;
            selectedIndex2 = -1;
            selectedIndexCircular = -1;
            mInflater = LayoutInflater.from(mContext); 
            this.higherCellHeight = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_height_4line_text);
            this.cellHeight = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_height);
            this.textSize = mContext.getResources().getDimensionPixelSize(R.dimen.bus_cell_content_text_size);
            this.subTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_sub_text);
        }
        
        /**
         * Swaps the two lists together with their selected indexes; without a second list nothing
         * changes.
         */
        public void reverse() {
        	if (busStopList2 != null) {
        		List<BusStop> tmp = busStopList;
            	busStopList = busStopList2;
            	busStopList2 = tmp;
            	
            	int tmp2 = selectedIndex;
            	selectedIndex = selectedIndex2;
            	selectedIndex2 = tmp2;
        	}
        }
        
        /**
         * End stops get the start-point image and no arrow image; middle stops get the stop point
         * and arrow, in selected or normal form.
         */
        public void setSelected(View v, boolean isSelected) {
        	ViewHolder holder = (ViewHolder)v.getTag();
        	int res = 0, arrowRes = 0;
        	
        	if (holder.position == 0 || holder.position == getCount() - 1) {
        		if (isSelected) {
        			res = R.drawable.bus_route_start_point_selected;
        		} else {
        			res = R.drawable.bus_route_start_point;
        		}
        	} else {
        		if (isSelected) {
        			res = R.drawable.bus_route_stop_point_selected;
        			arrowRes = R.drawable.bus_route_stop_arrow_selected;
        		} else {
        			res = R.drawable.bus_route_stop_point;
        			arrowRes = R.drawable.bus_route_stop_arrow;
        		}
        	}        	
        	holder.ivStopPoint.setImageResource(res);
        	if (arrowRes != 0) {
        		holder.iv_StopPoint_arrow.setImageResource(arrowRes);
        	}
        }
        
        /**
         * The first call sets selectedIndex; later calls overwrite selectedIndexCircular.
         */
        public void setSelected(int position) {
        	if (selectedIndex != -1) {
        		this.selectedIndexCircular = position;
        	} else {
        		selectedIndex = position; 
        	}
        }
        
        public void setSelected2(int position) {
            selectedIndex2 = position;
        }
        
        
        
        /**
         * return number of bus stops
         */  
        public int getCount() {  
            // Counts only the list on screen; the header is handled by the ListView.
            return (busStopList.size());   
        }  
  
        /**
         * @return a specified location object
         */  
        public Object getItem(int position) {  
            return busStopList.get(position);  
        }  
  
        /**
         * get id
         */  
        public long getItemId(int position) {   
            return position;  
        } 
  
        /**
         * Each Item has two text view
         */  
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
            String mileTixText;
        	// Recycled cells reuse their holder, so every view state below must be set again.
        	if (convertView == null) {  
        		convertView = mInflater.inflate(R.layout.list_bus_detail_cell, null);
        		holder = new ViewHolder();
        		holder.ivUpLine = (ImageView)convertView.findViewById(R.id.iv_upLine);
        		holder.ivDownLine = (ImageView)convertView.findViewById(R.id.iv_downLine);
        		holder.ivStopPoint = (ImageView)convertView.findViewById(R.id.iv_StopPoint);
        		holder.iv_StopPoint_arrow = (ImageView)convertView.findViewById(R.id.iv_StopPoint_arrow);
        		holder.ivMileTixTopLeft = (ImageView)convertView.findViewById(R.id.ivMileTixTopLeft);
        		holder.ivMileTixBottomLeft = (ImageView)convertView.findViewById(R.id.ivMileTixBottomLeft);
        		holder.ivMileTixTopRight = (ImageView)convertView.findViewById(R.id.ivMileTixTopRight);
        		holder.ivMileTixBottomRight = (ImageView)convertView.findViewById(R.id.ivMileTixBottomRight);
        		holder.tvNameZH = (TextView)convertView.findViewById(R.id.tvNameZH);
        		holder.tvNameEN = (TextView)convertView.findViewById(R.id.tvNameEN);
        		holder.layoutStopPoint = (RelativeLayout)convertView.findViewById(R.id.layoutStopPoint);
        		convertView.setTag(holder);
        	} else {
        		holder = (ViewHolder)convertView.getTag();
        	}
        	holder.position = position;
            
            BusStop stop = busStopList.get(position);
            // The first stop hides the line above its point and the last hides the line below; a
            // single stop is both and takes the first branch.
            if (position == 0 || position == getCount() - 1) {
            	holder.iv_StopPoint_arrow.setVisibility(View.GONE);
            	if (position == 0)  {
            		holder.ivUpLine.setVisibility(View.INVISIBLE); 
            		holder.ivDownLine.setVisibility(View.VISIBLE);
            	} else  if (position == getCount() - 1) {
            		holder.ivUpLine.setVisibility(View.VISIBLE); 
            		holder.ivDownLine.setVisibility(View.INVISIBLE);
            	}
            	holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point);
            } else {
            	holder.ivUpLine.setVisibility(View.VISIBLE); 
            	holder.ivDownLine.setVisibility(View.VISIBLE);
            	holder.iv_StopPoint_arrow.setVisibility(View.VISIBLE);
            }
            
            // A position is highlighted if it is either selected index of the shown list.
            this.setSelected(convertView, position == this.selectedIndex || position == this.selectedIndexCircular);
            
            // All icons are hidden first so a recycled cell does not keep old icons.
            holder.ivMileTixTopLeft.setVisibility(View.GONE);
            holder.ivMileTixBottomLeft.setVisibility(View.GONE);
            holder.ivMileTixTopRight.setVisibility(View.GONE);
            holder.ivMileTixBottomRight.setVisibility(View.GONE);
			if (TextUtils.isEmpty(stop.getMileTix())){
				//don't add icon
				mileTixText = "";
			} else {
				// Codes fill top right, bottom right, top left, bottom left in that order; codes
				// past the fourth are ignored, and each icon's spoken text is appended to
				// mileTixText.
				final String[] mileTixCodes = stop.getMileTix().split(",");
				if(mileTixCodes != null ){
					mileTixText = "";
					for(int i = 0; i < mileTixCodes.length;i++){
						switch(i){
						case 0:							
							holder.ivMileTixTopRight.setVisibility(View.VISIBLE);
							mileTixText += setMileTixIcon(holder.ivMileTixTopRight,mileTixCodes[0]);
							break;
						case 1:
							holder.ivMileTixBottomRight.setVisibility(View.VISIBLE);
							mileTixText += setMileTixIcon(holder.ivMileTixBottomRight,mileTixCodes[1]);
							break;
						case 2:
							holder.ivMileTixTopLeft.setVisibility(View.VISIBLE);
							mileTixText += setMileTixIcon(holder.ivMileTixTopLeft,mileTixCodes[2]);
							break;
						case 3:
							holder.ivMileTixBottomLeft.setVisibility(View.VISIBLE);
							mileTixText += setMileTixIcon(holder.ivMileTixBottomLeft,mileTixCodes[3]);
							break;
						}
						
					}
				} else {
					mileTixText = "";
				}
			}

			ViewGroup.LayoutParams p;
			
			// Heights are reset to normal first, because a recycled cell may have been made
			// taller.
			p = holder.layoutStopPoint.getLayoutParams();
        	p.height = this.cellHeight;
        	holder.layoutStopPoint.setLayoutParams(p);
        	holder.layoutStopPoint.requestLayout();
			
        	p = holder.ivUpLine.getLayoutParams();
            p.height = this.cellHeight / 2;
            holder.ivUpLine.setLayoutParams(p);
            holder.ivUpLine.requestLayout();
            
            p = holder.ivDownLine.getLayoutParams();
            p.height = this.cellHeight / 2;
            holder.ivDownLine.setLayoutParams(p);
            holder.ivDownLine.requestLayout();
            
			String nameWithRemark = stop.getNameCh() + stop.getRemarkCh();
			SpannableString ss1=  new SpannableString(nameWithRemark);
			// Remark text scales to the sub text size, e.g. 30 px over 40 px gives 0.75 from the
			// end of the name to the end of the string.
			float narrowingRate = (float)this.subTextSize / this.textSize;
			ss1.setSpan(new RelativeSizeSpan( narrowingRate), stop.getNameCh().length(), nameWithRemark.length(), 0);
			holder.tvNameZH.setText(ss1);
			
            nameWithRemark = stop.getNameEn() + stop.getRemarkEn();
            SpannableString ss11=  new SpannableString(nameWithRemark);
            ss11.setSpan(new RelativeSizeSpan( narrowingRate), stop.getNameEn().length(), nameWithRemark.length(), 0);
            holder.tvNameEN.setText(ss11);

			// Estimated width of name plus remark in each language, using the same sizes as the
			// spans.
			int nameZhWidth = getStringWidth(stop.getNameCh(), this.textSize);			
			nameZhWidth += getStringWidth(stop.getRemarkCh(), this.subTextSize);
			int nameEnWidth = getStringWidth(stop.getNameEn(), this.textSize);
			nameEnWidth += getStringWidth(stop.getRemarkEn(), this.subTextSize);
			
			int nameTextWidth = 0;
			// The limit follows the icons actually shown: none gives widthNoIcon, right column
			// only gives width2Icon, any left icon gives width4Icon.
			if (holder.ivMileTixTopLeft.getVisibility() == View.GONE && holder.ivMileTixBottomLeft.getVisibility() == View.GONE && holder.ivMileTixTopRight.getVisibility() == View.GONE && holder.ivMileTixBottomRight.getVisibility() == View.GONE) {
				nameTextWidth = widthNoIcon;
			} else if (holder.ivMileTixTopLeft.getVisibility() == View.GONE && holder.ivMileTixBottomLeft.getVisibility() == View.GONE) {
				nameTextWidth = width2Icon;
			} else {
				nameTextWidth = width4Icon;
			}
			Log.d(TAG, "position=" + position + " nameEnWidth=" + nameEnWidth + " nameTextWidth=" + nameTextWidth);
			
			// Either language overflowing makes the cell and its two route lines taller.
			if ((nameZhWidth > nameTextWidth) || (nameEnWidth > nameTextWidth)) {
				p = holder.layoutStopPoint.getLayoutParams();
	        	p.height = this.higherCellHeight;
	        	holder.layoutStopPoint.setLayoutParams(p);
	        	holder.layoutStopPoint.requestLayout();	
	        	
		        p = holder.ivUpLine.getLayoutParams();
		        p.height = this.higherCellHeight / 2;
		        holder.ivUpLine.setLayoutParams(p);
		        holder.ivUpLine.requestLayout();
		        
		        p = holder.ivDownLine.getLayoutParams();
		        p.height = this.higherCellHeight / 2;
		        holder.ivDownLine.setLayoutParams(p);
		        holder.ivDownLine.requestLayout();
			}
			
			//ContentDescription for the List-Cell
			if (Tools.getIsEng()) {
				AccessibilityTool.setContentDescription( convertView, stop.getNameEn() + stop.getRemarkEn() + mileTixText, AccessibilityTool.DescriptionType.NORMAL  ,BusDetailPage.this );
			} else {
				AccessibilityTool.setContentDescription( convertView, stop.getNameCh() + stop.getRemarkCh()+ mileTixText, AccessibilityTool.DescriptionType.NORMAL  ,BusDetailPage.this );
			}
			return convertView;
        }  
        
    }
	
   
	/**
	 * Sets the icon image for a known code and returns its spoken text; an unknown code hides the
	 * image and returns an empty string.
	 */
	private String setMileTixIcon(ImageView iv,String mileTix){
		String accessibilityText;
        if(mileTix.equals("LR")){
      		iv.setImageResource(R.drawable.bus_route_icon_rl);
      		accessibilityText= getResources().getString(R.string.talkback_bus_stop_icon_lr);
      	}else if(mileTix.equals("WRL")){
      		iv.setImageResource(R.drawable.bus_route_icon_wrl);
      		accessibilityText= getResources().getString(R.string.talkback_bus_stop_icon_wrl);
      	}else if(mileTix.equals("ERL")){
      		iv.setImageResource(R.drawable.bus_route_icon_eal);
      		accessibilityText= getResources().getString(R.string.talkback_bus_stop_icon_erl);
      	} else if (mileTix.equals("walking")) {
      		iv.setImageResource(R.drawable.bus_route_icon_exitonly);
      		accessibilityText = getResources().getString(R.string.talkback_bus_stop_icon_exit);
      	}else{
      		iv.setVisibility(View.GONE);
      		accessibilityText = "";
      	}	
		return accessibilityText;
	}
	
	/**
	 * Track
	 */
	public void hockeyAppLogging(){
		HashMap<String,String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
		eventProperties.put("BusNo", route.getRouteNo());
		HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.BUS_INFO);
	}
}
