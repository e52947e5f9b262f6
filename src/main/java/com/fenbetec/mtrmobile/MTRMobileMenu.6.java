package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressActivity;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaMainPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.ContactInfo.ContactInfoPage;
import com.fenbetec.mtrmobile.Facilities.FacilitiesMainPage;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMainPage;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRExit.MTRExitPage;
import com.fenbetec.mtrmobile.MainMenuV2.MainMenuAdapterV2;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.WayFinding.AnalyticsLoggerListener;
import com.fenbetec.mtrmobile.WayFinding.LineInfoPageListener;
import com.fenbetec.mtrmobile.WayFinding.PMPGetDeepLinkListener;
import com.fenbetec.mtrmobile.WayFinding.PMPHandlePushListener;
import com.fenbetec.mtrmobile.WayFinding.PMPTutorialPageListener;
import com.fenbetec.mtrmobile.WayFinding.SCListener;
import com.fenbetec.mtrmobile.WayFinding.SL_Listener;
import com.fenbetec.mtrmobile.busfinder.activity.BusMainPageActivity;
import com.fenbetec.mtrmobile.lightrail.activity.LightRailMainPageActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fensara.mapsdk.external.PMPMapSDK;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Main menu screen. It also listens for animation, app update and click events.
 */
public class MTRMobileMenu extends BaseLocationActivity implements
        Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {
        /**
         * Menu sections with their items. This stays null until assigned, and the listener setup
         * below needs it set.
         */
        private ArrayList<MainMenuAdapterV2.Section> sections = null;
    
	
	
	// Attaches a click handler to each menu item according to its title.
	private void setMenuItemOnClickListener(){
		// sections must be set before this runs, since the loop throws NullPointerException while
		// it is null. Items are changed in place, and each matching item gets its own listener
		// instance.
		for(MainMenuAdapterV2.Section section : sections){
			int itemSize = section.alMenuItem.size();
			for(int i=0;i<itemSize;i++){
				MainMenuAdapterV2.MenuItem menuItem = section.alMenuItem.get(i);
				switch(menuItem.titleId){
				case R.string.main_menu_v2_item_shops_n_malls:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 UserTracker.getInstance().trackUserAction("MTR Shops & Malls", null);
		                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),ShopMallPage.class);
		                        Bundle bundle = new Bundle();
		                        intent.putExtras(bundle);
		                        // With CLEAR_TOP, if this page is already in the task, the
		                        // activities above it are finished and it comes to the front
		                        // instead of a second copy being stacked. The same holds for every
		                        // page opened this way below.
		                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
		                        MTRMobileMenu.this.startActivity(intent); 
		                        // Called right after startActivity so the slide animation applies
		                        // to this launch.
		                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_train_trip_planner:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Train Trip Planner", params);
	                        
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),JPMainPage.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtra("is_from_main_page", true);
	                        // Merging the empty bundle adds no keys, so the "is_from_main_page"
	                        // extra set above is kept.
	                        intent.putExtras(bundle);
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
	                        MTRMobileMenu.this.startActivity(intent);               
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_station_facilities:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Station Facilities", params);
	                                         Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),FacilitiesMainPage.class);
	                                         Bundle bundle = new Bundle();
	                                         intent.putExtras(bundle);               
	                                         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
	                                         MTRMobileMenu.this.startActivity(intent); 
	                                         MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_ticket_purchase:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
	                        params.put("via", "Main");
	                        UserTracker.getInstance().trackUserAction("Ticket Purchase", params);
	                        FlurryHelper.logViewHomeTicketPurchase("Main");
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),PurchaseTicketActivity.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtras(bundle);
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
	                        MTRMobileMenu.this.startActivity(intent); 
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_traffic_news:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
                            Log.e("============","Traffic News URL: "+OblaLioHelper.getInstance().getPath());
                            // Started from the activity context without CLEAR_TOP, so each tap
                            // pushes a new traffic news page. The config path is read twice, once
                            // for the log and once for the extra.
                            startActivity(new Intent(MTRMobileMenu.this, MTROblaLioMainPage.class).putExtra("config", OblaLioHelper.getInstance().getPath()));
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_tourist_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Tourist Info", null);
							// No page opens here. checkTouristInfoUdpatePopup decides what follows
							// the tap.
							checkTouristInfoUdpatePopup();
						}
					};
					break;
				}
				
				case R.string.main_menu_v2_item_bus_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Bus Info", null);
	                        Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),BusMainPageActivity.class);
	                        Bundle bundle = new Bundle();
	                        intent.putExtras(bundle);               
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
	                        MTRMobileMenu.this.startActivity(intent); 
	                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_whats_hot:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("What's Hot", null);
                                                String url;
                                                if(Tools.getIsEng())
                                                {
                                                        url = AppUpdateManager.getAppUpdateManager().getWhatHotEnUrl();
                                                }
                                                else
                                                {
                                                        url = AppUpdateManager.getAppUpdateManager().getWhatHotZhUrl();
                                                }
                                                
                                                // The URL goes to whichever activity handles
                                                // ACTION_VIEW for it, and no transition is
                                                // overridden for this launch. Tools.getIsEng picks
                                                // the En URL when true and the Zh URL otherwise.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                startActivity(browserIntent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_ticket_suggestion:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Tickets Suggestion", null);
                             String url;
                                             if(Tools.getIsEng()){
                                                     url = AppUpdateManager.getAppUpdateManager().getTicketSuggestionEnUrl();
                                             }else{
                                                     url = AppUpdateManager.getAppUpdateManager().getTicketSuggestionZhUrl();
                                             }
                                             // The same pattern applies here: Tools.getIsEng picks
                                             // the En or Zh suggestion URL, which is then opened
                                             // through ACTION_VIEW.
                                             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                             startActivity(browserIntent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_airport_express:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
                            UserTracker.getInstance().trackUserAction("Airport Express", null);
                            
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),AirportExpressActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);               
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
                            MTRMobileMenu.this.startActivity(intent); 
                            
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_exit_info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
                            params.put("district","Main");
                            UserTracker.getInstance().trackUserAction("Exit Info", params);
                            // The main function is set before the exit page starts, so it is
                            // already in place when that page runs.
                            FlurryHelper.getInstance().setMainFunction(MTRConstant.MainFunction.Exit_Info);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),MTRExitPage.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);               
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
                            MTRMobileMenu.this.startActivity(intent); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_light_rail_planner:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Light Rail Planner", null);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),LightRailMainPageActivity.class);
                                            	 Bundle bundle = new Bundle();
	                                        // As with the trip planner, the empty bundle merged
	                                        // next leaves this extra in place.
	                                        intent.putExtra("is_from_main_page", true);
	                                        intent.putExtras(bundle);
	                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                                        MTRMobileMenu.this.startActivity(intent); 
	                                        MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
				case R.string.Contact_Info:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UserTracker.getInstance().trackUserAction("Contact Info", null);
                            Intent intent = new Intent(MTRMobileMenu.this.getApplicationContext(),ContactInfoPage.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MTRMobileMenu.this.startActivity(intent); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
							
						}
					};
					break;
				}
			
				case R.string.main_menu_v2_item_barrier_free:{
					menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Map<String, String> params = new HashMap<String, String>();
                             params.put("via", "Main");
                             UserTracker.getInstance().trackUserAction("Barrier-Free", params);
                            Intent intentTmp = new Intent(MTRMobileMenu.this.getApplicationContext(),LorveLiaMainPage.class);
                            Bundle bundle = new Bundle();
                            // Shared static news data. When it is null, or the status is anything
                            // but NEW_PROBLEM, the bundle stays empty and the main barrier-free
                            // page opens.
                            LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
                            // Open the real-time news page directly when a new problem is reported
                            if(bf_News!=null){
                                if(bf_News.checkAllRealTimeFacilitiesStatusForMainMenuClicked() == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM){
                                    bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                                }
                            }
                            intentTmp.putExtras(bundle);               
                            intentTmp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MTRMobileMenu.this.startActivity(intentTmp); 
                            MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
					};
					break;
				}
				case R.string.main_menu_v2_item_instation_finder:{
					// These map callbacks are registered while listeners are being attached, not
					// on tap, so they are in place before the finder opens. Each call of this
					// method replaces them with new instances, and they are set only when a menu
					// item has this title.
					PMPMapConfig.setSearchFilterListCallback(new SCListener());
		            PMPMapConfig.setLineInfoPageCallback(new LineInfoPageListener());
		            PMPMapConfig.setShareLocationPageCallback(new SL_Listener());
		            PMPMapConfig.setShareMsgScheme(AppConfig.WAYFINDING_SHARE_SCHEME);
		            PMPMapConfig.setGetDeepLinkRestartCallBack(new PMPGetDeepLinkListener());
		            PMPMapConfig.setTutorialPageCallback(new PMPTutorialPageListener());
		            PMPMapConfig.setPmpPushReceiverCallback(new PMPHandlePushListener());
		            PMPMapSDK.setAnalyticsEventCallback(AnalyticsLoggerListener.getInstance(getApplicationContext()));
		            menuItem.onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// While AccessibilityTool reports running, the tap does nothing: no
							// analytics, no map setup and no navigation.
							if(AccessibilityTool.checkIsRunning(mContext)){
                             }
                             else{
                                // DeviceId and ClubMemId are written into the map from
                                // getProperties before the event is tracked. ClubMemId is the
                                // empty string when logged out, when there is no user setting, or
                                // when the member id is empty.
                                HashMap<String, String> tmp = HockeyAppLogManager.getInstance()
                                        .getProperties();
                                tmp.put("DeviceId", Tools.getDeviceId(MTRMobileMenu.this));
                                if (MemberManager.getInstance().isLogined()) {
                                    if (MemberManager.getInstance()
                                            .getMcUserSetting() != null
                                            && !TextUtils.isEmpty(MemberManager
                                            .getInstance().getMcUserSetting()
                                            .getMemberId())) {
                                        tmp.put("ClubMemId",
                                                MemberManager.getInstance()
                                                        .getMcUserSetting()
                                                        .getMemberId());
                                    } else {
                                        tmp.put("ClubMemId", "");
                                    }
                                } else {
                                    tmp.put("ClubMemId", "");
                                }
                                HockeyAppLogManager.getInstance().trackEvent(
                                        HockeyAppEvent.INSTATION_FINDERS);
                                // The club id is passed as getMemberId returns it, without the
                                // emptiness check used above. It is the empty string only when
                                // logged out or when there is no user setting.
                                if (MemberManager.getInstance().isLogined()) {
                                    if (MemberManager.getInstance()
                                            .getMcUserSetting() != null) {
                                        PMPMapConfig.setPMPMTRClubId(MemberManager
                                                .getInstance().getMcUserSetting()
                                                .getMemberId());
                                    } else {
                                        PMPMapConfig.setPMPMTRClubId("");
                                    }
                                } else {
                                    PMPMapConfig.setPMPMTRClubId("");
                                }
                                
                                Map<String, Object> param = new HashMap<String, Object>();
                                param.put("Station", "2");
                                AnalyticsLoggerListener.getInstance(getApplicationContext()).onReceivedEvent(
                                        "Easy Finder", param);
                                // The finder needs API level 19 (KitKat) or higher. On older
                                // versions the tap only shows a version-limit alert.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                    // The local JSON cache is loaded before either path below,
                                    // whether or not a version check follows.
                                    PMPIndoorLocationManager.getSharedPMPManager(
                                            MTRMobileMenu.this)
                                            .loadLocalJsonCache();
                                    // When a version check is pending, a progress dialog is shown
                                    // and the result goes to cbl_MapVersionCheck. goWayFinding
                                    // runs directly only when no check is needed.
                                    if (PMPMapConfig.needCallVersionCheck){
                                    	 APIProgressDialogManager
                                            .showAPIProgressDialog(
                                                    MTRMobileMenu.this);
                                    	 PMPMapSDK.doMapVersionCheck(
                                            getApplicationContext(), false,
                                            cbl_MapVersionCheck);
                                    }else{
                                    	 goWayFinding();
                                    }
                                } else {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            MTRMobileMenu.this);
                                    // The alert is not cancelable, so back presses and outside
                                    // taps are ignored and only OK dismisses it.
                                    alert.setMessage(
                                            LanguageContextWrapper.getLocalizedString(mContext, R.string.PMPMAP_ERROR_AOS_VERSION_LIMIT))
                                            .setCancelable(false)
                                            .setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int id) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                }
                             }
						}
					};
					break;
				}
				// Items whose title has no case here keep whatever listener they already had.
				default:
					break;
				}
						}
		}
	
		
	}
}
