/*
 * Shows one shop's details: onCreate reads a shop ID and name from the launching intent's extras,
 * looks the shop up in the app database and fills text views with English or Chinese fields, using
 * a placeholder where a value is missing. It also sizes and starts an ad banner and wires click
 * handlers for home, map, phone dialing and problem reporting. After that it builds screen-reader
 * descriptions from the text already set, so that step must run after the fields are filled. The
 * shop record is kept in a field that the click handlers and the event logging read later, and the
 * banner is stopped and destroyed in onDestroy.
 */
package com.fenbetec.mtrmobile.MTRShop;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.StaticTool;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Shop;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRShopsDetailPage extends baseActivity{
	/**
	 * MTRShopsDetailPage is used to show the detail information related to a shop within MTRShops
	 */
	private static final String TAG = "MTRShopsDetailPage";
	/**
	 * Shown when a field is null or empty. checkNeedTodisableTextView compares view text against
	 * it, and against "-", to choose the "not available" descriptions.
	 */
	private static final String NO_DATA_AVAILABLE = "---";
	private TextView tv_Title_MTRShop_ShopName;
	private TextView tv_ShopType;
	private TextView tv_ShopName;
	private TextView tv_ShopNo;
	private TextView tv_Exit;
	private TextView tv_subExit;
	private TextView tv_Tel;
	private TextView tv_Coupon;
	private TextView tv_Report_problem;
	private ImageView iv_Tel_arrow;
	private ImageView iv_Home;
	private ImageView iv_Map;
	/**
	 * Loaded once in onCreate and may be null when no shop matches. In that case the fields keep
	 * their layout text, the map and phone taps do nothing, and logging writes only an error line.
	 */
	private Shop shopData;
	private String shop_name;
	private String shop_Location_Code;
	private CustomWebView cwv_Banner;
	
	/**
	 * Intent extra keys. onCreate reads the ID and the name, which together select the shop
	 * record.
	 */
	public final static String KEY_MTRSHOP_SHOPID ="key_MTRShop_ShopID";
	public final static String KEY_MTRSHOP_SHOP_NAME="key_MTRShop_ShopNAME";
	public final static String KEY_MTRSHOP_FROM_NEW_SHOP = "key_MTRShop_fromNewShop";
	
	
	/**
	 * Picks which "not available" description checkNeedTodisableTextView applies; this class
	 * passes only SHOP_NO and SHOP_TEL.
	 */
	enum Category {
		SHOP_NO, SHOP_EXIT, SHOP_HOUR, SHOP_TEL, SHOP_WEBSITE;
	}
	
    /**
     * Destroy related banner ad after user quit this page.
     * Side effect: Banner web view will stop and be destroyed.
     */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards the case where onDestroy runs before onCreate has found the banner view.
		if(cwv_Banner != null){
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
	}
	
    /**
     * Start user tracking on Start.
     */
	@Override
	protected void onStart() {
		// The tracker is set up before super.onStart and released in onStop before super.onStop,
		// so each start is paired with a release.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}
	
	@Override
	public void onResume(){
		super.onResume();	
	}
	    
    /**
     * Release user tracker reference of activity on Stop.
     */
    @Override
    protected void onStop() {     
    	UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }
    
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must carry the shop ID and name keys; both are read further down, after the
		// views are found.
		Bundle b = this.getIntent().getExtras();
		b.getBoolean(KEY_MTRSHOP_FROM_NEW_SHOP, false); 
		setContentView(R.layout.mtrshop_deatil_page);
		
		cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		float dpi = getResources().getDisplayMetrics().density;
		// Chooses the wide banner when the width in dp (pixels divided by density) is at least
		// 360, the width is at least 1440 physical pixels, and the device is not a tablet.
		// Example: 1440 px at density 4.0 gives 360 dp and qualifies; 1080 px at density 3.0 also
		// gives 360 dp but fails the pixel test, so it uses the standard zone.
		if(dm.widthPixels / dpi >= 360f && dm.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)){
			RelativeLayout.LayoutParams lp1 = (android.widget.RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if(lp1 != null){
				lp1.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(lp1);
			}
			
			// The container is widened to the same size as the banner and given a
			// language-specific background drawable behind the web view.
			RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
			RelativeLayout.LayoutParams lp2 = (android.widget.RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if(lp2 != null){
				lp2.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(lp2);
			}
			rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			// The long and standard layouts use different ad zone integers from resources.
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops_long_size));
		}else
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops));
		
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_Map = new Intent(MTRShopsDetailPage.this,
						MTRMobileMenu.class);
				// CLEAR_TOP returns to an existing menu instance and finishes the activities above
				// it instead of stacking a new menu.
				intent_Map.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MTRShopsDetailPage.this.startActivity(intent_Map);

			}
		});
		iv_Map = (ImageView) findViewById(R.id.iv_Map);
		iv_Map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map tap is ignored while a screen reader is running; setUpContentDescription
				// also hides the map icon from accessibility.
				if(AccessibilityTool.checkIsRunning(mContext))//Talkback is not supported
					return;
				if(shopData == null || shopData.getPHOTO_URL() == null)
					return;
				
				FlurryHelper.logClickMTRShopDetailMap(
						StationDetailinfo.getStationIDByShortName(shopData.getSTATION_CODE()),
						shopData.getNAME_ENG());
				
				// The map opens the shop's PHOTO_URL after trimming it; an empty or invalid URL
				// does nothing.
				String url = shopData.getPHOTO_URL().trim();
				if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
					if(url.endsWith(".pdf"))  // Open PDF files through the Google Docs viewer.
						url = "https://docs.google.com/gview?embedded=true&url="+url;
					
					Intent i = new Intent(MTRShopsDetailPage.this.getApplicationContext(), InAppWebBrowser.class);
					Bundle bundle = new Bundle();
					// InAppWebBrowser reads the address from the "key_webURL" extra.
					bundle.putString("key_webURL", url);
					i.putExtras(bundle);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MTRShopsDetailPage.this.startActivity(i);
				}
			}
		});

		shop_Location_Code = b.getString(KEY_MTRSHOP_SHOPID);
		shop_name = b.getString(KEY_MTRSHOP_SHOP_NAME);

		// The lookup uses both the location code and the name, and the result may be null.
		shopData = Tools.getMTRDB(this.getApplicationContext()).ShopWithShopIDAndName(shop_Location_Code, shop_name);

		iv_Tel_arrow = (ImageView) findViewById(R.id.iv_Tel_arrow);

		tv_Title_MTRShop_ShopName = (TextView) findViewById(R.id.tv_Title_MTRShop_ShopName);
		tv_ShopType = (TextView) findViewById(R.id.tv_ShopType);
		tv_ShopType.setOnClickListener(null);
		tv_ShopName = (TextView) findViewById(R.id.tv_ShopName);
		tv_ShopNo = (TextView) findViewById(R.id.tv_ShopNo);
		tv_Exit = (TextView) findViewById(R.id.tv_Exit);
		tv_subExit = (TextView) findViewById(R.id.tv_subExit);
		tv_Tel = (TextView) findViewById(R.id.tv_Tel);
		tv_Tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(shopData != null){
					// The number is read from the record on each tap, so the dialog appears only
					// when a non-empty number exists. This matches the arrow shown further down.
					final String temp =  shopData.getPHONE_NO();
					if(temp != null && temp.length() > 0){
						final AlertDialog phoneCallDialog = new AlertDialog.Builder(MTRShopsDetailPage.this).create();
						phoneCallDialog.setMessage(getString(R.string.Msg_Confirm_Dialing));
						phoneCallDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Button_Confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {							
								// checkPermissionCallPhone comes from the base activity; it runs
								// only after the user confirms.
								checkPermissionCallPhone(temp); 								
							}
						});
						// The cancel button has no action beyond the dialog closing itself.
						phoneCallDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						phoneCallDialog.show();
					}
				}
			}
		});
		tv_Coupon = (TextView) findViewById(R.id.tv_Coupon);
		tv_Report_problem = (TextView) findViewById(R.id.tv_Report_problem);
		tv_Report_problem.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// Track click on "Report Button"
				Map<String, String> mapValue =
					      new HashMap<String, String>();
					    mapValue.put("via", "MTR Shops");
					 // The tracking event records "MTR Shops" as the entry point for the report.
					 UserTracker.getInstance().trackUserAction("Report Button", mapValue);
				Intent MailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The recipient address comes from the update manager.
				String[] mailto = { AppUpdateManager.getAppUpdateManager().getReportProblemEmail() };
				
				MailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);
				MailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
				MailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
				MailIntent.setType("text/plain");
				
				// Prefer a Gmail activity to handle the mail intent, if available.
				PackageManager pm = getPackageManager();
				List<ResolveInfo> matches = pm.queryIntentActivities(MailIntent, 0);
				ResolveInfo best = null;
				// The loop keeps the last match, not the first: an activity whose package ends in
				// ".gm" or whose class name contains "gmail". If nothing matches, the intent stays
				// implicit and the system picks the handler.
				for (final ResolveInfo info : matches)
				    if ((info.activityInfo.packageName.endsWith(".gm")) || (info.activityInfo.name.toLowerCase().contains("gmail")))
				        best = info;
				if (best != null)
					MailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
				
				startActivity(MailIntent);
			}
		});

		// Each field takes the English or Chinese column according to Tools.getIsEng and falls
		// back to NO_DATA_AVAILABLE when the value is null or empty.
		if (shopData != null) {
			// Shop Name
			String _shopName = "";
			if (Tools.getIsEng())
				_shopName = shopData.getNAME_ENG();
			else
				_shopName = shopData.getNAME_CHI();
			if (_shopName != null && ! _shopName.isEmpty())
				tv_ShopName.setText(_shopName);
			else
				tv_ShopName.setText(NO_DATA_AVAILABLE);
			
			// Shop Type
			String _shopType = "";
			if (Tools.getIsEng())
				_shopType = shopData.getCATEGORY_ENG();
			else
				_shopType = shopData.getCATEGORY_CHI();
			if (_shopType != null && ! _shopType.isEmpty())
				tv_ShopType.setText(_shopType);
			else
				tv_ShopType.setText(NO_DATA_AVAILABLE);
			// Set here because it uses the final text, including the placeholder when there is no
			// type.
			AccessibilityTool.setContentDescription(tv_ShopType, String.format(getString(R.string.talkback_mtr_shop_type),tv_ShopType.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
			
			// Shop Number
			String _shopNo = shopData.getLOCATION_CODE();
			if (_shopNo!= null && ! _shopNo.isEmpty())
				tv_ShopNo.setText(_shopNo);
			else
				tv_ShopNo.setText(NO_DATA_AVAILABLE);
			
			// Nearby Station
			String _exit = StationDetailinfo.getStationNameByShortName(Tools.getIsEng(),shopData.getSTATION_CODE());
			if (_exit != null && ! _exit.isEmpty())
				tv_Exit.setText(_exit);
			else
				tv_Exit.setText(NO_DATA_AVAILABLE);
			
			// Nearby Exit
			String _nearbyExit = "";
			if (Tools.getIsEng())
				_nearbyExit = shopData.getNEAREST_EXIT();
			else
				_nearbyExit = shopData.getNEAREST_EXIT_CHI();
			
			if (_nearbyExit!= null && ! _nearbyExit.isEmpty())
				tv_subExit.setText(_nearbyExit);
			else
				tv_subExit.setText(NO_DATA_AVAILABLE);
			
			// Contact Number
			final String temp = shopData.getPHONE_NO();
			// The arrow is shown only when a number exists, mirroring the check in the tap
			// handler.
			if(temp != null && temp.length() > 0) {
				tv_Tel.setText(shopData.getPHONE_NO());
				iv_Tel_arrow.setVisibility(View.VISIBLE);
			}
			else{
				tv_Tel.setText(NO_DATA_AVAILABLE);
				iv_Tel_arrow.setVisibility(View.GONE);
			}
			
			// Coupon Status
			if(shopData.getIS_ACCEPT_CASH_COUPON()!=null && 
					(shopData.getIS_ACCEPT_CASH_COUPON().equals("1")||shopData.getIS_ACCEPT_CASH_COUPON().equals("Y")))
				tv_Coupon.setText(R.string.Label_Accept_Cash_Coupon);
			else
				tv_Coupon.setText(R.string.Label_Do_Not_Accept_Cash_Coupon);
		}
		
		// Must follow the field population, because the descriptions are built from the views'
		// current text.
		setUpContentDescription();
		hockeyAppLogging();
	}
	
	/**
	 * Builds the talkback text for the header and detail rows from their displayed values, then
	 * replaces the text with "not available" descriptions where placeholders are shown.
	 */
	private void setUpContentDescription(){
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.disableAccessibility(R.id.iv_Map, true, mContext);
		AccessibilityTool.setContentDescription(tv_Title_MTRShop_ShopName, getString(R.string.talkback_mtr_shop_title), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.emptyAccessibility(findViewById(R.id.scrollview));
		AccessibilityTool.setContentDescription(tv_Report_problem, getString(R.string.talkback_report_a_problem_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		
		// On Android, setOnClickListener marks a view clickable even when the listener is null, so
		// these rows become clickable with no action.
		tv_ShopName.setOnClickListener(null);
		findViewById(R.id.ShopNo).setOnClickListener(null);
		findViewById(R.id.ShopExit).setOnClickListener(null);
		findViewById(R.id.ShopTel).setOnClickListener(null);
		findViewById(R.id.ShopCoupon).setOnClickListener(null);
		
		AccessibilityTool.setContentDescription(tv_ShopNo, String.format(getString(R.string.talkback_mtr_shop_number),tv_ShopNo.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
		String subExit = tv_subExit.getText().toString();
		// Append the "exit" label when the nearest exit starts with a short code such as "A1"
		String[] token = subExit.split("[^a-zA-Z0-9]+");
		if(token.length > 0 && token[0].length() <= 2 && token[0].length() > 0){
			subExit = tv_subExit.getText().toString() + " " + getString(R.string.talkback_mtr_shop_nearby_station_exit);
		}else
			subExit = tv_subExit.getText().toString();
		AccessibilityTool.setContentDescription(findViewById(R.id.ShopExit), String.format(getString(R.string.talkback_mtr_shop_nearby_station),tv_Exit.getText().toString())+" "+subExit, AccessibilityTool.DescriptionType.NORMAL, mContext);
		// The displayed number goes through AccessibilityTool.getPhoneNumber with the flag set to
		// true for Chinese and false for English.
		AccessibilityTool.setContentDescription(tv_Tel, String.format(getString(R.string.talkback_mtr_shop_contact_number),AccessibilityTool.getPhoneNumber(tv_Tel.getText().toString(), Tools.getIsEng() ?false:true)), AccessibilityTool.DescriptionType.NORMAL, mContext);
		
		// Runs after the general descriptions, so for placeholder values the "not available"
		// wording replaces them.
		checkNeedTodisableTextView(tv_ShopNo, Category.SHOP_NO);
		checkNeedTodisableTextView(tv_Tel, Category.SHOP_TEL);
		disableAccessibility();
	}
	
	private void checkNeedTodisableTextView(TextView tv, Category type){
		String text = tv.getText().toString();
		// Treats a lone "-" the same as the placeholder.
		if(text.equals("-") || text.equals(NO_DATA_AVAILABLE))
			switch(type){
			case SHOP_NO:
				AccessibilityTool.setContentDescription(tv, getString(R.string.talkback_mtr_shop_number_not_ava), AccessibilityTool.DescriptionType.NORMAL, mContext);
				break;
			case SHOP_EXIT:
				AccessibilityTool.setContentDescription(tv, getString(R.string.talkback_mtr_shop_nearby_station_not_ava), AccessibilityTool.DescriptionType.NORMAL, mContext);
				break;
			case SHOP_HOUR:
				AccessibilityTool.setContentDescription(tv, getString(R.string.talkback_mtr_shop_operating_hours_not_ava), AccessibilityTool.DescriptionType.NORMAL, mContext);
				break;
			case SHOP_TEL:
				AccessibilityTool.setContentDescription(tv, getString(R.string.talkback_mtr_shop_contact_number_not_ava), AccessibilityTool.DescriptionType.NORMAL, mContext);
				break;
			case SHOP_WEBSITE:
				AccessibilityTool.setContentDescription(tv, getString(R.string.talkback_mtr_shop_website_not_ava), AccessibilityTool.DescriptionType.NORMAL, mContext);
				break;
			}
	}
	
	private void disableAccessibility(){
		// The group call runs before the single-view call on the same row ID, so the row's own
		// setting is applied last.
		AccessibilityTool.disableGroupAccessibility(R.id.ShopExit, true, mContext);
		AccessibilityTool.disableAccessibility(R.id.ShopExit, false, mContext);
	}
	
	private void hockeyAppLogging() {
        // Without a shop record, only an error line is logged and no event is sent.
        if (shopData == null ) {
                Log.e(TAG, "===Null Shop Date===");
        } else {
                HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
                
                // The station ID is derived by going from the code to the English name and back to
                // an ID, then passed through handleDuplicatedStationIDHkKlnTy. The alias is
                // recorded as empty when it is null.
                String StationName = StationDetailinfo.getStationNameByShortName(true,shopData.getSTATION_CODE());
    	        String StationID = StationDetailinfo.getStationIDByStationName(true, StationName);
    	       
                StationID = Tools.handleDuplicatedStationIDHkKlnTy(StationID);
    	      
                eventProperties.put("Station", StationDetailinfo.getStationALIASByStationID(StationID)!=null?StationDetailinfo.getStationALIASByStationID(StationID):"");
                Log.e(TAG, "===ShopType===");
                // Null fields are stored as empty strings, so these keys never hold null.
                eventProperties.put("ShopType", shopData.getCATEGORY_ENG() != null? shopData.getCATEGORY_ENG() : "");
                eventProperties.put("Shop", shopData.getNAME_ENG() != null? shopData.getNAME_ENG() : "");
                // The properties are placed into the map returned by getProperties before
                // trackEvent is called.
                HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.MTR_SHOPS);
        }
	}
}
