/*
 * Full-screen viewer for the system route map, loaded as a bundled HTML page into a WebView.
 * Intent extras supply the from and to stations, lists of route and interchange stations, a
 * special route label and POI IDs. Once the page finishes loading, each of these is drawn by a
 * JavaScript call. Every new WebView picture, and on API 19+ every resume, reapplies zoom limits
 * by reflection on WebView internals and schedules a one-time scroll to the page centre.
 * Orientation callbacks close the screen on certain tilts, and a button opens MTRFromToStationMap
 * for the same two stations.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRFromToStationMap;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.OrientationListener;
import com.fenbetec.mtrmobile.tools.OrientationManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class JPSystemMapPage extends baseActivity implements OrientationListener{
	/**
	 * Page size in pixels, used for the initial scale and the centre point. onCreate overwrites
	 * both before any use, and because they are static the new values persist.
	 */
	static int PAGE_WIDTH = 2304;
	static int PAGE_HEIGHT = 1536;

	private WebView webView;
	private static final String TAG = "JPSystemMapPage";
	private Handler handler;

	private String route_from = null;
	private String route_to = null;
	private ArrayList<String> routeData = null;
	private ArrayList<String> interchangeData = null;
	private String specialRoute = null;
	private Button btn_goMap;
	private FrameLayout container;

	float screenDensity; 
	int minScale;
	
	// data for go map
	String fromPoiId;
	String toPoiId;
	boolean showMapBtn;

	private Handler showCenterHandler;
	private Runnable showCenterRunnable;
	private boolean shownCenter = false;

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		// These must be set before getInitialScale and showPosition read them.
		PAGE_WIDTH = 3072;
		PAGE_HEIGHT = 1792;
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceBundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		AccessibilityTool.disablieAppNameAccessibility(this);
		setContentView(R.layout.jp_system_map);
		showCenterHandler = new Handler();

		Bundle extras = getIntent().getExtras();
		route_from = extras.getString("route_from");
		route_to = extras.getString("route_to");
		routeData = extras.getStringArrayList("route");
		interchangeData = extras.getStringArrayList("interchange");
		specialRoute = extras.getString("special");
		fromPoiId = extras.getString("KEY_FROM_POI");
		toPoiId = extras.getString("KEY_TO_POI");
		showMapBtn = getIntent().getBooleanExtra("intent_key_show_map_btn", true);

		handler = new Handler();

		container = (FrameLayout) findViewById(R.id.JPSystemMapViewContainer);
		// Adding the view at index 0 makes it the first child drawn, so the container's other
		// children sit above the map.
		webView = new WebView(getApplicationContext());
		container.addView(webView, 0);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageFinished(final WebView webView, String url) {

						handler.post(new Runnable() {
							public void run() {

								// In FAM mode the from, to and interchange markers are skipped,
								// and only the route and the special label are drawn. Each call is
								// a separate javascript: URL.
								if (!AppConfig.ENABLE_FAM_MODE) {
									if (!TextUtils.isEmpty(route_from) && webView != null) {
										webView.loadUrl(String.format("javascript:showKeyStation('%s', '%s')",route_from, "from"));
									}
									if (!TextUtils.isEmpty(route_to) && webView != null) {
										webView.loadUrl(String.format("javascript:showKeyStation('%s', '%s')", route_to, "to"));
									}
								}
								if (routeData != null) {
									for (String station : routeData) {
										if (webView != null) {
											webView.loadUrl( String.format("javascript:showRoute('%s')", station));
										}
									}
								}

								if(!AppConfig.ENABLE_FAM_MODE) {
									if (interchangeData != null) {
										for (String station : interchangeData) {
											if (webView != null) {
												webView.loadUrl(String.format("javascript:showKeyStation('%s', '%s')",station, "inter"));
											}
										}
									}
								}

								if (!TextUtils.isEmpty(specialRoute) && webView != null) {
									webView.loadUrl(String.format("javascript:showSpecialRouteLabel('%s', '%s')",specialRoute, getString(R.string.lang)));
								}

							}
						});

					}
				});

		// Fires on every redraw. onSystemMapReady replaces any pending centring task, so only the
		// last one within 300 ms runs, and after the first centring it does nothing.
		webView.setPictureListener(new WebView.PictureListener() {

			@Override
			public void onNewPicture(WebView view, Picture picture) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						updateZoomSetting();
						onSystemMapReady();
					}
				});
			}
		});

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(!AppConfig.ENABLE_FAM_MODE);
		settings.setLoadsImagesAutomatically(true);
		settings.setBuiltInZoomControls(!AppConfig.ENABLE_FAM_MODE);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);

		// getInitialScale also sets minScale and screenDensity, which updateZoomSetting reads
		// later, so it must run before the first picture arrives.
		webView.setInitialScale(getInitialScale());
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

		webView.setPadding(0, 0, 0, 0);
		
		// The page depends on the mode: KTEOnly loads the kte page, KTEAndSILE loads kte_sil or
		// its FAM variant, and any other mode loads the wil page.
		if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEOnly) {
			webView.loadUrl("file:///android_asset/route_map_kte.html");
		} else if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
			if (AppConfig.ENABLE_FAM_MODE) {
				webView.loadUrl("file:///android_asset/route_map_kte_sil_fam.html");
			}else {
				webView.loadUrl("file:///android_asset/route_map_kte_sil.html");
			}
		} else {
			webView.loadUrl( "file:///android_asset/route_map_wil.html");
		}
		

		btn_goMap = (Button) findViewById(R.id.btn_goMap);
		btn_goMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button does nothing while AccessibilityTool.checkIsRunning reports true.
				if(!AccessibilityTool.checkIsRunning(mContext)){
					FlurryHelper.logViewMap("JP Result > Function Bar");
					
					StationDAO fromStation = StationDetailinfo.getStationData(route_from);
					StationDAO toStation = StationDetailinfo.getStationData(route_to);
					
					// Station IDs are converted with convert2TCLSationID before the location
					// lookup. Index 0 is used as latitude and index 1 as longitude below.
					String[] loc = StationDetailinfo.getStationLatLong(Tools.convert2TCLSationID(route_from));
					String[] toLoc = StationDetailinfo.getStationLatLong(Tools.convert2TCLSationID(route_to));
					
					Intent intent = new Intent(JPSystemMapPage.this, MTRFromToStationMap.class);
					Bundle extras = new Bundle();
					
					extras.putString("KEY_FROM_POI", fromPoiId);
					extras.putString("KEY_TO_POI", toPoiId);
					
					extras.putString("KEY_FROM_STATION_NAME", Tools.getIsEng()?fromStation.getStationEngName():fromStation.getStationCnName());
					extras.putString("KEY_TO_STATION_NAME", Tools.getIsEng()?toStation.getStationEngName():toStation.getStationCnName());
					extras.putString("KEY_FROM_LAT", loc[0]);
					extras.putString("KEY_FROM_LON", loc[1]);
					extras.putString("KEY_TO_LAT", toLoc[0]);
					extras.putString("KEY_TO_LON", toLoc[1]);
					extras.putString("KEY_FROM_STATION_ID", route_from);
					extras.putString("KEY_TO_STATION_ID", route_to);
					extras.putSerializable("KEY_RAIL_TYPE", PointOfInterestManager.RailType.RailTypeHR);
					intent.putExtra("intent_key_show_route_map_btn", true);
					intent.putExtras(extras);
					startActivity(intent);
				}
			}
		});

		if (showMapBtn)
			btn_goMap.setVisibility(View.VISIBLE);
		else
			btn_goMap.setVisibility(View.GONE);
		
		setUpContentDescription();

		 
	}

	
	/**
	 * Returns the width ratio as a truncated percent. For example, a 1080 px width gives
	 * 1080/3072*100 = 35.15, so 35, and minScale becomes (int)(35*1.04) = 36. The density is
	 * stored here for use as the maximum zoom.
	 */
	private int getInitialScale() {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		Double l = new Double(width);
		Double r = l / new Double(PAGE_WIDTH);
		
		r *= 100;
		minScale = (int) (r.intValue() * 1.04);
		
		screenDensity = dm.density;
		return r.intValue();


	}


	public void leaveSystemMap(View view) {
		finish();
	}


	// Adjusts the WebView's internal zoom limits through reflection
	private void updateZoomSetting() {
		float minScaleF = (float)minScale;
		// Converts the percent to a factor, so 36 becomes 0.36.
		float mMinZoomScale =minScaleF/ 100.0f;
		
		// Walks from the WebView to mProvider (API 16+) and then to mZoomManager (API 14+). Each
		// step moves only if the field is found and non-null; otherwise the later lookups run
		// against the previous object. Missing fields are logged and skipped.
		Object provider = webView;
		Class<?> providerClass = WebView.class;
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			try {
				Field webViewProviderField;
				webViewProviderField = WebView.class.getDeclaredField("mProvider");
				webViewProviderField.setAccessible(true);
				
				Object objProvider = webViewProviderField.get(webView);
				if (objProvider != null) {
					provider = objProvider;
					providerClass = provider.getClass();
				}
			} catch (Exception e) {
				Log.e(TAG, TAG, e);
			}
		}

		if (android.os.Build.VERSION.SDK_INT >= 14) {
			try {
				Field zoomManagerField = providerClass
						.getDeclaredField("mZoomManager");
				zoomManagerField.setAccessible(true);
				Object objZoomManager = zoomManagerField.get(provider);
				if (objZoomManager != null) {
					provider = objZoomManager;
					providerClass = provider.getClass();

				}

			} catch (Exception e) {
				Log.e(TAG, TAG, e);
			}
		}
		
		try {
			Field zoomScaleFixedField = providerClass.getDeclaredField("mMaxZoomScale");
			zoomScaleFixedField.setAccessible(true);
			// In FAM mode the maximum equals the minimum, so the map cannot be zoomed in.
			// Otherwise the maximum is the screen density, for example 3.0.
			if (AppConfig.ENABLE_FAM_MODE) {
				zoomScaleFixedField.setFloat(provider, mMinZoomScale);
			} else {
				zoomScaleFixedField.setFloat(provider, screenDensity);
				
			}
		} catch (Exception e) {
			
			Log.e(TAG, TAG, e);
		}
		
		try {
			Field zoomScaleFixedField = providerClass.getDeclaredField("mMinZoomScale");

			zoomScaleFixedField.setAccessible(true);
			zoomScaleFixedField.setFloat(provider, mMinZoomScale);
		} catch (Exception e) {
			
			Log.e(TAG, TAG, e);
		}

		try {
			Field zoomScaleFixedField = providerClass.getDeclaredField("mMinZoomScaleFixed");
			
			zoomScaleFixedField.setAccessible(true);
			zoomScaleFixedField.setBoolean(provider, true);
		} catch (Exception e) {
	
			Log.e(TAG, TAG, e);
		}

		
	}

	private void onSystemMapReady() {
		// Centring happens once per activity; shownCenter is set only after the delayed task has
		// run.
		if (!shownCenter) {
			if (showCenterRunnable != null)
				showCenterHandler.removeCallbacks(showCenterRunnable);
			showCenterRunnable = new Runnable() {
				
				public void run() {
					showPosition(PAGE_WIDTH / 2, PAGE_HEIGHT / 2);
					shownCenter = true;
				}
			};
			showCenterHandler.postDelayed(showCenterRunnable, 300);
		}
	}

	/**
	 * Converts the view size to page units by dividing by the scale, and takes the target minus
	 * half the view, clamped at 0. For example, at scale 0.35 a 1080 px width gives w = 3085, and
	 * x = 1536 gives 1536 - 1542 < 0, so 0. The result is scaled back up for scrollTo.
	 */
	private void showPosition(int x, int y) {
		try {
			float scale = webView.getScale();

			int w = (int) (webView.getWidth() / scale);
			int h = (int) (webView.getHeight() / scale);

			int showX = Math.max(0, x - w / 2);
			int showY = Math.max(0, y - h / 2);

			if (showY < 0)
				showY = 0;

			webView.scrollTo((int) (showX * scale), (int) (showY * scale));

		} catch (NullPointerException e) {
			Log.e(TAG, TAG, e);
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the view, clears its listeners and destroys it. Nulling the field makes the
		// delayed task in onResume return early.
		super.onDestroy();
 
		container.removeView(webView);
		webView.setWebViewClient(null);
		webView.setPictureListener(null);
		webView.destroy();
		webView = null;
		Tools.unbindDrawables(getWindow().getDecorView());
	 

	}

	@Override
	protected void onPause() {
		// The orientation listener runs only between resume and pause, and is started only when
		// the device supports it.
		if (OrientationManager.isListening()) {
			OrientationManager.stopListening();
		}
		AccessibilityTool.onResumeWebViewDisable(webView, this);
		super.onPause();

	}

	@Override
	protected void onResume() {

		if (OrientationManager.isSupported(getApplicationContext())) {
			OrientationManager.startListening(this, getApplicationContext());

		}
		super.onResume();

		// On API 19+ a task after 300 ms reapplies the zoom limits, requests centring again and
		// zooms out three times.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			Handler h = new Handler();
			final Runnable r = new Runnable() {

				public void run() {
					if (webView == null)
						return;
					updateZoomSetting();
					onSystemMapReady();
					webView.zoomOut();
					webView.zoomOut();
					webView.zoomOut();

				}
			};
			h.postDelayed(r, 300);
		}
	}

	@Override
	public void onOrientationChanged(float azimuth, float pitch, float roll) {

	}

	/**
	 * checkScreen is true when the display rotation is 1 or 3 (90 or 270 degrees). Top-up and
	 * bottom-up close the screen in that state; right-up and left-up close it otherwise.
	 */
	@Override
	public void onTopUp() {
		if (checkScreen()) {
			finish();
		}
	}

	@Override
	public void onBottomUp() {
		if (checkScreen()) {
			finish();
		}

	}

	@Override
	public void onRightUp() {
		if (!checkScreen()) {
			finish();
		}

	}

	@Override
	public void onLeftUp() {
		if (!checkScreen()) {
			finish();
		}

	}

	public boolean checkScreen() {
		return (getWindowManager().getDefaultDisplay().getOrientation() == 1 || getWindowManager()
				.getDefaultDisplay().getOrientation() == 3);

	}
	
	@Override
	protected void onStart(){
		AccessibilityTool.onResumeWebViewDisable(webView, this);
		super.onStart();
	}
	
	/**
	 * The close button is described by its view ID, looked up in this activity, and the WebView as
	 * a whole gets the system map description.
	 */
	private void setUpContentDescription() {
		LogUtil.Debug(TAG, "setUpContentDescription()");
		AccessibilityTool.setContentDescription(R.id.closeBtn, getString(R.string.talkback_close_button), AccessibilityTool.DescriptionType.NORMAL, this);
		AccessibilityTool.setContentDescription(webView, getString(R.string.talkback_system_map), AccessibilityTool.DescriptionType.NORMAL, this);		
	}
	
}
