package com.fenbetec.mtrmobile.tools;

import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.baseActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class CustomWebView extends WebView {
	private static final String IMAGE_STYLE = "<style>img{display: inline;height: auto;width: 100%;}</style>";
	private static final String TAG = "CustomWebView";
	private static final String HEAD_TAG_START = "<head>";
	private static final String USER_AGENT = "MTR";
	private static ArrayList<String> mWhiteListURLAry;
	
	/**
	 * Set true on ACTION_DOWN and cleared in shouldOverrideUrlLoading, so only the first
	 * navigation after a user touch is intercepted; navigations the page starts without a touch
	 * are left to the WebView.
	 */
	private boolean banner_Click = false;
	
	private Runnable loadPageSource = null;
	private ExecutorService excutorService  = null; 
	
	/**
	 * Each constructor hands WebView the application context rather than the given one, so
	 * getContext() later returns the application context; dialogs use the ctx passed to
	 * setupAsAdBanner instead.
	 */
	public CustomWebView(Context context) {
		super(context.getApplicationContext());
	}
	
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}
	
	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
	}

	/**
	 * Asks every parent not to intercept this gesture, so an enclosing scrolling container does
	 * not take touches away from the banner page.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
	
	/**
	 * ctx must be able to show dialogs, because BannerWebViewClient builds AlertDialogs with it,
	 * and a call is only placed when ctx is a baseActivity. With no network the view is hidden and
	 * nothing is tracked or loaded.
	 */
	public void setupAsAdBanner(Context ctx, final int zoneID){
		if(Tools.isNetworkAvailable(ctx)){
			this.setup(zoneID);
			this.setWebViewClient(new BannerWebViewClient(zoneID, ctx));
			this.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only ACTION_DOWN arms the flag. Returning false lets the WebView still
					// handle the touch, so the page's own click reaches shouldOverrideUrlLoading
					// with the flag set.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						banner_Click =true;	
					}
					
					return false;
				}
			});
			
		}else{
			this.setVisibility(View.GONE);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setup(final int zoneID){
		
		// In this state the banner is hidden and the method returns without tracking, configuring
		// or loading anything.
		if(OblaLioHelper.getInstance().isNowTypeOne()){
			this.setBackgroundColor(0);
			this.setVisibility(View.GONE);
			Log.d("", "Red Alert. Hide Ad banner.");
		}else{
			this.setVisibility(View.VISIBLE);
			
			// The "via" value names the app section, and each section has a normal and a long-size
			// zone id. The two journey planner pairs both give "Train Trip Planner". An id
			// matching no pair sends only "ad_id", e.g. zoneID 5 gives {ad_id=5}.
			Map<String, String> params = new HashMap<String, String>();
			if( zoneID == getResources().getInteger(R.integer.ads_zone_journey_planner) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_journey_planner_long_size)){
				params.put("via", "Train Trip Planner");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_journey_planner_fare) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size)){
				params.put("via", "Train Trip Planner");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_shops) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_shops_long_size)){
				params.put("via", "MTR Shops");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_barrier_free) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_barrier_free_long_size)){
				params.put("via", "Barrier-free");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_station_facilities) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_station_facilities_long_size)){
				params.put("via", "Station Facilities");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_exit_info) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_exit_info_long_size)){
				params.put("via", "Exit Info");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_malls) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_malls_long_size)){
				params.put("via", "MTR Malls");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_bus_finder) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_bus_finder_long_size)){
				params.put("via", "Bus Info");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_light_rail) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_light_rail_long_size)){
				params.put("via", "LR Planner");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_ticket_purchase) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size)){
				params.put("via", "Ticket Purchase");
			}
			else if(zoneID == getResources().getInteger(R.integer.ads_zone_airport_express) || 
				zoneID == getResources().getInteger(R.integer.ads_zone_airport_express_long_size)){
				params.put("via", "Airport Express");
			}
			
			params.put("ad_id", zoneID + "");
			
			UserTracker.getInstance().trackUserAction("Banner", params);
			
			
			this.setBackgroundColor(0);
			
			WebSettings settings = this.getSettings();
			settings.setSupportZoom(false);
			settings.setBuiltInZoomControls(false);
			// Replaces the whole default user-agent string with the fixed "MTR" text.
			settings.setUserAgentString(CustomWebView.USER_AGENT);
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			
			// Every banner load goes to the network and ignores cached copies.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			
			// The mixed-content setting only exists from Lollipop on, so older versions keep their
			// default.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			
			// Tablets get a wide viewport with overview mode and a 75% initial scale; phones get
			// neither.
			boolean iftablet = StaticTool.checkIsTablet(getContext());
			if(iftablet){
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);
				this.setInitialScale(75);
			}else{
				settings.setLoadWithOverviewMode(false);
				settings.setUseWideViewPort(false);
			}
			// Outside production, the id in the URL is replaced by a fixed tablet or phone value,
			// while the tracking above has already used the real zoneID.
			int i = zoneID;
			String banner_info = AppConfig.ADS_SERVER +this.getResources().getString(R.string.ad_banner_url_path);
			if(!AppConfig.IS_PRODUCTION){
				
				if(StaticTool.checkIsTablet(getContext()))
					i = 191;
				else
					i = 190;
				
			}
			
			// The id is appended directly to server plus path, e.g. zone 12 gives ADS_SERVER +
			// ad_banner_url_path + "12".
			String adsURL = banner_info + i;
			
			mWhiteListURLAry = AppUpdateManager.getAppUpdateManager().getWhiteList();
			
			// Only scheme and host are checked, so any path on a listed host loads. A host not in
			// the list or a malformed URL is only logged, and nothing is loaded.
			try {
				URL url = new URL(adsURL); 
				String protocol = url.getProtocol();
				String host = url.getHost();
				
				if(inWhileList(String.format("%s://%s", protocol, host))){
					this.loadUrl(adsURL);
					Log.d(TAG, "CUSTOM WEBVIEW - IN WHITE LIST");
				}else{
					Log.d(TAG, "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + String.format("%s://%s", protocol, host));
				}
				
			}catch (MalformedURLException error) {
				Log.d(TAG, "CUSTOM WEBVIEW - " + error.toString());
			}
		}
	}
	
	/**
	 * Replaces the list for every instance, until the next setup call reloads it from
	 * AppUpdateManager.
	 */
	public static void setWhiteList(ArrayList<String> whiteList){
		mWhiteListURLAry = whiteList;
	}
	
	/**
	 * Creates the list on first use. Duplicates are kept, which does not change lookups because
	 * inWhileList only tests membership.
	 */
	public static void AddWhiteList(String whiteListUrl){
		if(mWhiteListURLAry == null){
			mWhiteListURLAry = new ArrayList<String>();
		}
		mWhiteListURLAry.add(whiteListUrl);
	}
	
	/**
	 * Linear scan with exact, case-sensitive equals. Returns false when the list is null or empty.
	 */
	private boolean inWhileList(String target){
		boolean result = false;
		if(mWhiteListURLAry != null){
			for(String url : mWhiteListURLAry){
				if(url.equals(target)){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	private class BannerWebViewClient extends WebViewClient {
		private final String TEL_WITH_COLON = "tel:";
		private final String TEL_WITH_COLON_CHAR_CODE = "tel%3A";
		private Context ctx;
		private String mBannerZoneId = "";
		
		public BannerWebViewClient(int zoneId, Context context){
			mBannerZoneId = zoneId + "";
			ctx = context;
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			// Without a preceding touch this returns false and the WebView loads the URL itself.
			// After a touch the flag is cleared and true is returned on every path, so the clicked
			// URL is never loaded in the banner; a URL containing "&banner=1" is swallowed with no
			// action.
			if (banner_Click) {
				banner_Click = false;
				if(url.indexOf("&banner=1") == -1){
					
					// Steps:
					// 1. url contains "http%3A%2F%2Fplay.google.com": reload it as a market link
					// 2. url contains "market://": ask to open the market
					// 3. url contains "tel:": ask to call
					// 4. url contains "market%3A%2F%2F": ask to open the decoded market link
					// 5. url contains "tel%3A" charcode: ask to call
					// 6. otherwise open in external browser if whitelisted
					
					if(url.indexOf("http%3A%2F%2Fplay.google.com") != -1){
						// Re-arms the flag and rewrites the encoded http scheme as an encoded
						// market one, e.g. "...http%3A%2F%2Fplay.google.com..." becomes
						// "...market%3A%2F%2Fplay.google.com...", which the market%3A%2F%2F branch
						// below handles if this load reaches the method again.
						banner_Click = true;
						String temp = url.replace("http%3A%2F%2F", "market%3A%2F%2F");
						loadUrl(temp);						
					}else if(url.indexOf("market://") != -1) {
						int idIndex = url.indexOf("details?id=");
						final String marketUrl;
						if(idIndex != -1 && idIndex != "market://".length()) {
							marketUrl = "market://" + url.substring(idIndex);
						} else {
							marketUrl = url;
						}
						
						final AlertDialog marketDialog = new AlertDialog.Builder(ctx).create();
						String msg = ctx.getString(R.string.Go_Market);
						marketDialog.setMessage(msg);
						final String marketLink = marketUrl;
						marketDialog.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.Button_Confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(marketLink));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
								
								try {
									ctx.startActivity(intent);
								} catch(ActivityNotFoundException e) {
									ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink.replace("market://", "https://play.google.com/store/apps/"))));
								}
							}
						});
						marketDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						marketDialog.show();
					}
					else if(url.indexOf(TEL_WITH_COLON) != -1 ){
						showPhoneCallDialog(ctx, "tel:", url);
					}
					else if(url.indexOf("market%3A%2F%2F") != -1){ 
						
						
						final AlertDialog marketDialog = new AlertDialog.Builder(ctx).create();
						String msg = ctx.getString(R.string.Go_Market);
						marketDialog.setMessage(msg);
						marketDialog.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.Button_Confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								String temp = url.substring(url.indexOf("market%3A%2F%2F"));
								temp = temp.replace("%3A", ":");
								temp = temp.replace("%3F", "?");
								temp = temp.replace("%2F", "/");
								temp = temp.replace("%3D", "=");
								
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(temp));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
								
								try {
									ctx.startActivity(intent);
								} catch(ActivityNotFoundException e) {
									// Unlike the plain market branch, there is no web fallback
									// here; the failure is only logged.
									Log.d(TAG, "CUSTOM WEBVIEW - " + e.toString());
								}
							}
						});
						marketDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						marketDialog.show();
					}else if(url.indexOf(TEL_WITH_COLON_CHAR_CODE) != -1 ){
						showPhoneCallDialog(ctx, "tel%3A", url);
					}else{
						// Both the clicked URL's protocol and host and those of the target after
						// "__oadest=" (read from the decoded URL to its end) must be listed.
						// Without __oadest=, indexOf gives -1, substring throws, and the catch
						// logs it, so nothing opens. The intent opens the original, undecoded url.
						try{
							
							URL aURL = new URL(url);
							String protocol = aURL.getProtocol();
							String host = aURL.getHost();
							String decodeoadest = URLDecoder.decode(url, "UTF-8");
							aURL = new URL(decodeoadest.substring(decodeoadest.indexOf("__oadest=")).replace("__oadest=", ""));
							String oadestProtocol = aURL.getProtocol();
							String oadestHost = aURL.getHost();
							
							if(inWhileList(String.format("%s://%s", protocol, host)) && inWhileList(String.format("%s://%s", oadestProtocol, oadestHost))){
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
								
								ctx.startActivity(intent);
								Log.d(TAG, "CUSTOM WEBVIEW - IN WHITE LIST");
							}else{
								Log.d(TAG, "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + url);
							}
							
						}catch (Exception error) {
							Log.d(TAG, "CUSTOM WEBVIEW - " + error.toString());
						}
					}
				}
				return true;
			}
			return false;
		}
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error reported through this (int, String, String) callback hides the
            // banner.
            view.setVisibility(View.GONE);
        }
		
		/**
		 * telText only sets where the shown number starts, e.g. url "tel%3A12345678" with "tel%3A"
		 * shows Label_Call text followed by " 12345678?".
		 */
		private void showPhoneCallDialog(final Context ctx, final String telText, final String url){
			final AlertDialog phoneCallDialog = new AlertDialog.Builder(ctx).create();
			String msg = String.format("%s %s?", ctx.getString(R.string.Label_Call), url.substring( url.indexOf(telText) + telText.length() ));					
			phoneCallDialog.setMessage(msg);
			phoneCallDialog.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.Label_Call), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The dial string is always rebuilt from "tel%3A". For a plain "tel:123",
					// indexOf gives -1, substring throws, the catch logs it and the whole url is
					// used. Either way "tel:" is stripped below, giving "123".
					String uriForCall = null;
					try
					{
						uriForCall = url.substring( url.indexOf("tel%3A"));
						uriForCall = uriForCall.replace("tel%3A", "tel:");
					}catch(Exception ex)
					{
						Log.e("customWebView","uriForCall ex:" + ex.getCause() +" url:" + uriForCall);
						
					}
					
					if(uriForCall == null)
					{
						uriForCall = url;
					}
					

					// The call goes through baseActivity's permission check; for any other
					// context, the confirm button does nothing.
					if(ctx instanceof baseActivity) 
						((baseActivity)ctx).checkPermissionCallPhone(uriForCall.replace("tel:", ""));
				}
			});
			phoneCallDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			phoneCallDialog.show();
		}
    }
	
	/**
	 * Only hides the view; the loaded page and client stay in place, so setVisibility can show it
	 * again.
	 */
	public void stopBanner(){
		this.setVisibility(View.GONE);
	}

	/**
	 * Removes the view from its parent before destroy(); after this call the view must not be used
	 * again.
	 */
	public void destroyBanner(){
		if(this.getParent() != null){
			((ViewGroup)this.getParent()).removeView(this);
		}
		this.removeAllViews();
		this.destroy();
	}
}
