package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;
import Util.LogUtil;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.MapTool;
import Util.StaticTool;

import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.BaseLRJPActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.OrientationListener;
import com.fenbetec.mtrmobile.tools.OrientationManager;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class LRSystemMapPage extends BaseLRJPActivity implements OrientationListener
{
	private final static String TAG = "LRSystemMapPage";

	FrameLayout lrSystemMapContainer;
	WebView lrSystemMap_WebView;
	LRLResultPage.Station[] stations;
	Handler handler;

	Button lrSystemMap_closeBtn;

	/**
	 * Map page size in pixels, used both to derive the initial scale and as the bounds given to
	 * showPositionRouteMap.
	 */
	static final int PAGE_WIDTH = 4608;
	static final int PAGE_HEIGHT = 2048;

	float screenDensity;
	float minScale;

	/**
	 * Delay for the post-load JavaScript calls and the zoom updates: 500 ms on API 19 and above, 0
	 * below.
	 */
	int	delayTime;
	
	boolean isFromLR;
	boolean isToLR;

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		// Created first because every delayed task in this class is posted here, and onDestroy
		// clears it.
		handler = new Handler();
		if (Build.VERSION.SDK_INT >= 19 ) {
			delayTime = 500;
		} else {
			delayTime = 0;
		}
		
		// A window feature must be requested before any content view is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceBundle);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AccessibilityTool.disablieAppNameAccessibility(this);
		setContentView(R.layout.light_rail_system_map_activity);

		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			// Parcelables are copied into the typed array with System.arraycopy, which throws
			// ArrayStoreException if any element is not a Station.
			Parcelable[] parcelables = data.getParcelableArray("stations");
			stations = new LRLResultPage.Station[parcelables.length];

			System.arraycopy(parcelables, 0, stations, 0, parcelables.length);
			
			isFromLR = data.getBoolean("fromIsLR");
			isToLR = data.getBoolean("toIsLR");
		}

		lrSystemMapContainer = (FrameLayout) findViewById(R.id.lrSystemMapContainer);

		// The WebView is built with the application context and inserted at index 0, so it sits
		// beneath any children already in the container.
		lrSystemMap_WebView = new WebView(getApplicationContext());
		lrSystemMap_WebView.setVerticalScrollBarEnabled(false);
		lrSystemMap_WebView.setHorizontalScrollBarEnabled(false);

		lrSystemMapContainer.addView(lrSystemMap_WebView, 0);

		lrSystemMap_closeBtn = (Button) findViewById(R.id.lrSystemMap_closeBtn);
		lrSystemMap_closeBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		// In FAM mode there is no close button, so the page closes through back or the orientation
		// callbacks.
		if (AppConfig.ENABLE_FAM_MODE == true)
		{
			lrSystemMap_closeBtn.setVisibility(View.GONE);
		}

		screenDensity = StaticTool.getScreenDensity(this);
		
		// Outside FAM mode the page height is fitted to the screen height; in FAM mode the page
		// width is fitted to the screen width.
		if (AppConfig.ENABLE_FAM_MODE == false)
    	{
    		minScale = MapTool.getInitialScale(StaticTool.getScreenHeight(this), (float)PAGE_HEIGHT);
    	} else {
    		minScale = MapTool.getInitialScale(StaticTool.getScreenWidth(this), (float)PAGE_WIDTH);
    	}
		
		setUpWebView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Drops every pending runnable, so none can run against the WebView after it is destroyed
		// below.
		handler.removeCallbacksAndMessages(null);

		lrSystemMapContainer.removeView(lrSystemMap_WebView);
		lrSystemMap_WebView.setWebViewClient(null);
		lrSystemMap_WebView.setPictureListener(null);
		lrSystemMap_WebView.destroy();
		lrSystemMap_WebView = null;
		
		Tools.unbindDrawables(this.getWindow().getDecorView());
		
	}

	public void setUpWebView()
	{
		lrSystemMap_WebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				LogUtil.Debug(TAG, "shouldOverrideUrlLoading url = " + url);

				if (url.startsWith("position://"))
				{
					handlePositionChange(view, url);
				}

				return true;
			}

			@Override
			public void onPageFinished(final WebView view, String url)
			{
				handler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						// For n stations this covers n-1 pairs. With A, B, C, each route of A is
						// drawn from A to B and each route of B from B to C; C's routes and C's
						// interchange flag are not used.
						for (int i = 0; i < stations.length - 1; i++)
						{
							LRLResultPage.Station fStation = stations[i];
							LRLResultPage.Station sStation = stations[i + 1];

							String fStationID = fStation.getStationID();
							String sStationID = sStation.getStationID();

							List<String> fRouteNumber = fStation.getStationRouteNumberList();

							for (String route : fRouteNumber)
							{
								view.loadUrl(String.format("javascript:showRouteBetweenStations('%s','%s','%s')", route, fStationID, sStationID));
							}

				            boolean fIsInterChange = fStation.getIsInterchangeStaton();

				            if (!AppConfig.ENABLE_FAM_MODE && fIsInterChange)
				            {
				            	view.loadUrl(String.format("javascript:setInterchangeStation('%s')", fStationID));
				            }
						}
						
						// Outside FAM mode the first station gets the from marker when isFromLR is
						// set and the last gets the to marker when isToLR is set; FAM mode only
						// resets the viewport.
						if (!AppConfig.ENABLE_FAM_MODE)
						{
							if (isFromLR)
							{
								view.loadUrl(String.format("javascript:setFromStation('%s',true)", stations[0].getStationID()));
							}

							if (isToLR)
							{
								view.loadUrl(String.format("javascript:setToStation('%s',false)", stations[stations.length - 1].getStationID()));
							}
						} else {
							view.loadUrl(String.format("javascript:resetViewport();"));
						}
					}
				}, delayTime);
			}
			
			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale)
			{
				Log.d(TAG, "onScaleChanged OldScale=" + oldScale + " NewScale=" + newScale);
			}

		});

		// Fires on every redraw, and each one schedules its own zoom update after delayTime.
		lrSystemMap_WebView.setPictureListener(new WebView.PictureListener()
		{
			@Override
			public void onNewPicture(WebView webView, Picture picture)
			{
				final WebView mWebView = webView;
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						MapTool.updateZoomSetting(mWebView, minScale, screenDensity);
					}
				}, delayTime);
			}
		});

		WebSettings settings = lrSystemMap_WebView.getSettings();
		// FAM mode turns off zoom and the zoom controls and skips overview mode and the wide
		// viewport.
		settings.setSupportZoom(AppConfig.ENABLE_FAM_MODE ? false : true);
		settings.setLoadsImagesAutomatically(true);
		settings.setBuiltInZoomControls(AppConfig.ENABLE_FAM_MODE ? false : true);
		if (AppConfig.ENABLE_FAM_MODE == false)
		{
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
		}
		settings.setJavaScriptEnabled(true);

		// setInitialScale takes a percentage, and ceil rounds up: a minScale of 0.4731 gives
		// 47.31, which becomes 48.
		lrSystemMap_WebView.setInitialScale((int) Math.ceil(minScale * 100.0));
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

		lrSystemMap_WebView.setPadding(0, 0, 0, 0);
		lrSystemMap_WebView.loadUrl("file:///android_asset/lr_route_map/route_map_lr.html");
	}

	@Override
	protected void onPause()
	{
		// Sensor listening is stopped here and restarted in onResume only when the device supports
		// it.
		if (OrientationManager.isListening())
		{
			OrientationManager.stopListening();
		}

		AccessibilityTool.onResumeWebViewDisable(lrSystemMap_WebView, this);

		super.onPause();
	}

	@Override
	public void onResume()
	{
		if (OrientationManager.isSupported(getApplicationContext()))
		{
			OrientationManager.startListening(this, getApplicationContext());
		}
		super.onResume();
	}

	@Override
	public void onOrientationChanged(float azimuth, float pitch, float roll)
	{
	}

	@Override
	public void onTopUp()
	{
		// Top-up and bottom-up close the page only when checkScreen90_270 is true; right-up and
		// left-up close it only when it is false.
		if (MapTool.checkScreen90_270(this))
		{
			finish();
		}
	}

	@Override
	public void onBottomUp()
	{
		if (MapTool.checkScreen90_270(this))
		{
			finish();
		}
	}

	@Override
	public void onRightUp()
	{

		if (!MapTool.checkScreen90_270(this))
		{
			finish();
		}
	}

	@Override
	public void onLeftUp()
	{
		if (!MapTool.checkScreen90_270(this))
		{
			finish();
		}
	}
	
	@Override
	protected void onStart()
	{
		AccessibilityTool.onResumeWebViewDisable(lrSystemMap_WebView, this);
		super.onStart();
	}

	private void handlePositionChange(WebView mWebView, String url)
	{
		String trimmedParams = url.substring("position://".length());
		String[] pos = trimmedParams.split("\\.");
		if (pos.length == 2)
		{
			Log.d(TAG, "scale= " + mWebView.getScale());
			final int posX = Integer.parseInt(pos[0]);
			final int posY = Integer.parseInt(pos[1]);
			final WebView targetView = mWebView;
			// Uses a fixed 600 ms delay rather than delayTime.
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{	
					MapTool.showPositionRouteMap(targetView, posX, posY, 0, 0, PAGE_WIDTH, PAGE_HEIGHT);
				}
			}, 600);
		}
	}
}
