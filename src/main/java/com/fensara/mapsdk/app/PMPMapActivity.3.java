package com.fensara.mapsdk.app;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.OutdoorLocationManager;
import com.zenmeria.pmpmap.PMPConfigActivity;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.PMPShopFacilitiesActivity;
import com.zenmeria.pmpmap.circleprogress.CircleProgressView;
import com.zenmeria.pmpmap.circleprogress.TextMode;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.OverlayAlertView;
import com.zenmeria.pmpmap.ui.PathInfoView;
import com.zenmeria.pmpmap.ui.ProximityView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.ui.ViewStatEvent;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import theme.ThemedContext;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

import util.ViewUtils;

public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {
	private SearchViewAdapter searchViewAdapter;
	private ListView lv_search;
	GoogleMap outdoorMap;
	private RelativeLayout rl_search;
	private RelativeLayout rl_loading;
	private CircleProgressView cp_progress;
	private BottomHolderView v_bottom_view;
	private ProximityView pv_banner;
	private PathInfoView pathInfoView;
	private Button btn_switch_map;
	private TextView tv_mode;
	private Button btn_offline_retry;
	private FrameLayout fl_offline_view;
	private Button locateMeButton;
	private Location currentOutdoorLocation;
	protected boolean isIndoorMode;
	private boolean locateMe;
	private boolean googleMapAlreadyLocateMe;
	private boolean isGoogleMapLocateMeClicked;
	protected Pois selectedPOI;
	private ArrayList<Pois> pois;
	private boolean poiFromSearch;
	private ArrayList<PathResult> currentSearchResult;
	private SearchOverView sov_overview;
	private RadioGroup toggle;
	OverlayAlertView overlayAlertView;

	protected MapState mapState;

	private PMPMapConfig mMapConfig;

	private int currentPathMode;

	public int currentSearchPathMode;

	private boolean isEng;

	private int waitForJsonCount;

	private float deviceDensity;

	boolean isOutdoorMapLoaded;

	private String travelingMode;

	private int gServicesStatus;

	float y;

	private class SearchViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty. getItem and getItemId read pois directly, so the
			// adapter relies on getCount to keep them from being called then.
			return PMPMapActivity.this.pois == null ? 0 : PMPMapActivity.this.pois.size();
		}

		@Override
		public Pois getItem(int position) {
			return pois.get(position);
		}

		@Override
		public long getItemId(int position) {
			return (long) pois.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Reuses the recycled row when there is one. Inflating with a null parent gives
				// the row no layout params from the list.
				convertView = LayoutInflater.from(PMPMapActivity.this).inflate(R.layout.pmp_cell_search, null);
			}
			TextView name = ((TextView) convertView.findViewById(R.id.tv_name));
			name.setText(PMPUtil.getLocalizedString(getItem(position).getName()));
			return convertView;
		}
	}

	/**
	 * Binds and wires every view of the map screen. mMapConfig must be set before this runs, and
	 * so must rl_search when DEBUG_ENABLE is true, because both are used here but not assigned.
	 */
	private void configUI(View view) {
		cp_progress = (CircleProgressView) view.findViewById(R.id.cp_progress);
		rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
		cp_progress.setText(getString(R.string.loading));
		cp_progress.setTextMode(TextMode.VALUE);
		cp_progress.setShowTextWhileSpinning(false);
		cp_progress.setBarWidth(20);
		cp_progress.setRimWidth(20);
		cp_progress.setContourSize(0);
		cp_progress.spin();
		// block touches behind the loading view
		rl_loading.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		showLoading();
		ViewUtils.setOnClickListener((ImageView) view.findViewById(R.id.iv_home), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The config screen is only reachable by a long press on the search bar when the intent
		// carries DEBUG_ENABLE; it uses request code 2.
		if (getIntent().getBooleanExtra("DEBUG_ENABLE", false)) {
			rl_search.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					Intent intent = new Intent(PMPMapActivity.this, PMPConfigActivity.class);
					startActivityForResult(intent, 2);
					return true;
				}
			});
		}
		pv_banner = (ProximityView) view.findViewById(R.id.pv_banner);
		pv_banner.setProximityListener(new ProximityView.ProximityListener() {
			@Override
			public void onProximityBannerCancel() {
				PMPMapActivity.this.setProximityBannerVisibility(View.GONE);

			}

			@Override
			public void onProximityBannerClicked() {
				if (pv_banner.getPromotion() != null) {
					PMPMapActivity.this.launchPromotion(pv_banner.getMajorID(), pv_banner.getPromotion().getExternalId(),
							PMPMapActivity.this.mapState);
					HashMap<String, Object> data = new HashMap<String, Object>();
					data.put("origin", "banner");
					data.put("promotionId", pv_banner.getPromotion().getExternalId());
					data.put("proximityId", pv_banner.getMajorID());
					AnalyticsLogger.getInstance().logEvent("PROXIMITY_OPEN_DETAIL");
				}

			}
		});

		v_bottom_view = (BottomHolderView) view.findViewById(R.id.v_bottom_view);
		v_bottom_view.setPMPMapConfigReference(mMapConfig);
		v_bottom_view.setBottomHolderListener(new BottomHolderView.BottomHolderListener() {

			@Override
			public void onStartNavClicked(Pois poi) {
				showOverViewModeWithPOI(poi);
				// Only the first path result is logged. Its node ids are joined with commas and no
				// trailing comma, so nodes 12, 15 and 20 give "12,15,20".
				if (currentSearchResult != null && currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					data.put("poiId", (int) poi.getId());
					data.put("pathIds", sb.toString());
					data.put("origin", PMPMapActivity.this.poiFromSearch ? "search" : "map");
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_START_PREVIEW", data);
				}
				// Runs whether or not analytics were logged.
				showSearchPath(true);
			}

			@Override
			public void onPOIDetailClicked(Pois poi) {
				PMPMapActivity.this.updateMapState();
				PMPMapActivity.this.onPOIDetailClicked(poi.getExternalId(), PMPMapActivity.this.mapState);
			}

			@Override
			public void onModeChanged(int newMode) {
				PMPMapActivity.this.adjustCompassPosition();
			}
		});

		toggle = (RadioGroup) view.findViewById(R.id.toggle);

		toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every checked id other than walk, including -1 from a cleared group, selects
				// DRIVING. The outdoor route for selectedPOI is then rebuilt with the new mode.
				if (checkedId == R.id.rbtn_walk) {
					travelingMode = "WALKING";
				} else {
					travelingMode = "DRIVING";
				}
				PMPMapActivity.this.updateGoogleNavigationPath(selectedPOI);

			}
		});

		sov_overview = (SearchOverView) view.findViewById(R.id.sov_overview);
		sov_overview.setViewStatEvent(new ViewStatEvent() {

			@Override
			public void onVisibilityChanged(int visibility) {
				// Overview mode follows visibility exactly; both INVISIBLE and GONE turn it off.
				PMPMapActivity.this.setOverViewModeEnable(visibility == View.VISIBLE);
			}
		});
		sov_overview.setNavigationListener(new SearchOverView.NavigationListener() {

			@Override
			public void onStartNavBtnClicked() {
				showSearchPath(true);
				PMPMapActivity.this.startNavigation();
			}

			@Override
			public void onInfoBtnClicked() {
				PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Info", null);
				Intent intent = new Intent(PMPMapActivity.this, PMPShopFacilitiesActivity.class);
				intent.putExtra("key_is_eng", isEng);
				startActivity(intent);
			}

			@Override
			public void onCloseNavBtnClicked() {
				if (PMPMapActivity.this.currentSearchResult != null && PMPMapActivity.this.currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					// Assumes selectedPOI is set whenever currentSearchResult is non-empty.
					data.put("poiId", (int) PMPMapActivity.this.selectedPOI.getId());
					data.put("pathIds", sb.toString());
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_CLOSE_PREVIEW", data);
				}
				// The map is reset to locate-me state before AR is exited.
				PMPMapActivity.this.resetToLocateMeState();
				mMapConfig.pmpExitAr();

			}

			@Override
			public void onPathOptionIndexChanged(int index, SearchOverView searchOverView) {
				// The index is read from the view, not from the index argument.
				mMapConfig.pmpSetCurrentPathResult(searchOverView.getCurrentPathIndex());
				PMPMapActivity.this.updateOverviewText();
				PMPMapActivity.this.showNativeOverViewWithPOI(PMPMapActivity.this.selectedPOI);
				if (PMPMapActivity.this.currentSearchResult != null && PMPMapActivity.this.currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					data.put("poiId", (int) PMPMapActivity.this.selectedPOI.getId());
					data.put("pathIds", sb.toString());
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_SELECT_ALTERNATIVE_PATH", data);
				}
			}

			@Override
			public void onSelectPathModeChanged(int selectedPosition) {
				mMapConfig.pmpSetPreviewAndGoButtonEnable(true);
				PMPMapActivity.this.setNoRouteBannerVisibility(View.GONE);
				PMPMapActivity.this.setNoEscalatorBannerVisibility(View.GONE);

				// The new path mode is stored before the search runs. The search itself uses
				// currentSearchPathMode.
				currentPathMode = selectedPosition;
				searchPathWithSearchPathMode(PMPMapActivity.this.currentSearchPathMode);
				mMapConfig.pmpResetBottomPreviewMenu();
				PMPMapActivity.this.setOverviewTitle(PMPMapActivity.this.getResources().getString(R.string.PMPMAP_OVERVIEW_DESTINATION_TITLE));
				// refreshMapFloor is queued to the Cocos2d-x GL thread. It may therefore run after
				// showSearchPath below, not before it.
				runOnGLThread(new java.lang.Runnable() {
					@Override
					public void run() {
						PMPMapActivity.this.refreshMapFloor();
					}
				});
				PMPMapActivity.this.showSearchPath(false);

			}
		});

		lv_search = (ListView) view.findViewById(R.id.lv_search);
		searchViewAdapter = new SearchViewAdapter();
		lv_search.setAdapter(searchViewAdapter);
		ViewUtils.setOnItemClickListener(lv_search, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Drops the path results of the previous destination before the new POI is
				// selected.
				currentSearchResult = null;
				Pois pois = (Pois) parent.getAdapter().getItem(position);
				selectedPOI = pois;
				hideSearchTable();
				PMPMapActivity.this.forceSelectPOI((int) PMPMapActivity.this.selectedPOI.getId());
			}
		});
		lv_search.setVisibility(View.GONE);

		pathInfoView = (PathInfoView) view.findViewById(R.id.v_nav_top);
		pathInfoView.setVisibility(View.GONE);
		pathInfoView.setListener(new PathInfoView.CloseListener() {
			@Override
			public void onCloseClicked() {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ThemedContext(PMPMapActivity.this, R.style.PMPDialog));
				builder.t(R.string.PMPMAP_ALERT_CONFIRM_QUIT_NAV)
						.q(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (selectedPOI != null) {
									HashMap<String, Object> data = new HashMap<String, Object>();
									data.put("poiId", (int) selectedPOI.getId());
									String state = "navigating";
									int naviStep = mMapConfig.pmpGetCurrentNavitaionStep();
									// Navigation step 2 is logged as arrival, step 3 as bypass,
									// and any other step as navigating.
									if (naviStep == 2) {
										state = "destination_arrival";
									} else if (naviStep == 3) {
										state = "bypass_destination";
									}
									data.put("state", state);
									AnalyticsLogger.getInstance().logEvent("NAVIGATION_CLOSE", data);
								}
								// The reset and AR exit happen even when no POI is selected and
								// nothing is logged.
								resetToLocateMeState();
								mMapConfig.pmpExitAr();
							}
						})
						.k(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).f(android.R.drawable.ic_dialog_alert).w();
			}
		});

		btn_switch_map = (Button) view.findViewById(R.id.btn_switch_map);
		locateMeButton = (Button) view.findViewById(R.id.btn_locate_me);
		v_bottom_view.setGoogleMapLocateMeButtonReference(locateMeButton);
		v_bottom_view.setIndoorButtonReference(btn_switch_map);
		ViewUtils.setOnClickListener(btn_switch_map, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This button only ever switches to indoor mode.
				isIndoorMode = true;
				changeInOutDoorMode(true);
				if (!mMapConfig.pmpIsEnableOverViewMode() && mMapConfig.pmpGetCurrentNavitaionStep() == 0) {
				}
				AnalyticsLogger.getInstance().logEvent("MAP_TOGGLE_INDOOR_OUTDOOR");
			}
		});
		ViewUtils.setOnClickListener(locateMeButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LatLng currentGPSLocation;
				// The camera only moves when a fix exists and the outdoor map is loaded. The flags
				// below are set either way, so later fixes keep following the user through
				// onLocationChanged.
				if (currentOutdoorLocation != null) {
					currentGPSLocation = new LatLng(currentOutdoorLocation.getLatitude(), currentOutdoorLocation.getLongitude());
					if (outdoorMap != null && isOutdoorMapLoaded) {
						CameraUpdate cameraUpdate = (CameraUpdateFactory.newLatLngZoom(currentGPSLocation, 19.2f));
						outdoorMap.animateCamera(cameraUpdate);
					}
				}
				isGoogleMapLocateMeClicked = true;
				locateMe = true;
				locateMeButton.setBackgroundResource(R.drawable.btn_locate_on);
			}
		});
		OutdoorLocationManager.getInstance((Context) this).setLocationListener(new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

				// A status change feeds the last known location in, not a new fix.
				PMPMapActivity.this.updateUserGPSLocation(OutdoorLocationManager.getInstance((Context) PMPMapActivity.this).getLastLocation(PMPMapActivity.this));
			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {
				// the first fix is always applied, later ones only while locate-me is active
				if (!PMPMapActivity.this.googleMapAlreadyLocateMe) {
					PMPMapActivity.this.googleMapAlreadyLocateMe = true;
				} else if (!PMPMapActivity.this.locateMe) {
					return;
				}
				PMPMapActivity.this.updateUserGPSLocation(location);

			}
		});
		// When Play services are unavailable, the error dialog uses the status as its request code
		// and the screen is forced into indoor mode.
		gServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (gServicesStatus != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(gServicesStatus, this, gServicesStatus).show();
			changeInOutDoorMode(true);
		}

		tv_mode = (TextView) view.findViewById(R.id.tv_mode);

		btn_offline_retry = (Button) view.findViewById(R.id.btn_offline_retry);
		fl_offline_view = (FrameLayout) view.findViewById(R.id.fl_offline_view);
		ViewUtils.setOnClickListener(btn_offline_retry, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PMPMapActivity.this.showLoading();
				PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).initBeacon();
				// The counter is reset before polling restarts, so a retry gets the full wait
				// again.
				waitForJsonCount = 0;
				waitForJsonDownload();
			}
		});

		overlayAlertView = (OverlayAlertView) view.findViewById(R.id.overlayAlertView);
		overlayAlertView.setListener(new OverlayAlertView.CloseListener() {
			@Override
			public void onCloseClicked() {
				PMPMapActivity.this.setOverlayVisible(false);
			}
		});
	}

	private int dpToPx(int dp) {
		float density = Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density;
		// The 0.1f lifts products lying just under a whole number before the int cast cuts them.
		// For example, 3 dp at density 2.3 gives about 6.9 + 0.1 = 7. Any other fraction is still
		// cut, so 33 dp at 2.75 (90.75) gives 90.
		return (int) (dp * density + 0.1f);
	}

	/**
	 * Selects the POI at x, y and floor z, measured against the centre of the map frame.
	 */
	private void forceSelect(float x, float y, float z) {
		// Converts the frame's position to dp and adds half its size, giving the view centre in
		// dp. getWidth() / 2 is integer division before the float divide, so with x 0, width 1081
		// and density 3.0 the result is 0 + 540 / 3 = 180.
		float mapX = ((float) mFrameLayout.getX() / this.deviceDensity + mFrameLayout.getWidth() / 2 / deviceDensity);
		float mapY = ((float) mFrameLayout.getY() / this.deviceDensity + mFrameLayout.getHeight() / 2 / deviceDensity);
		// The centre is passed with -1 as the third argument, and z is cut to an int, so 2.9
		// becomes floor 2.
		mMapConfig.pmpForceSelectPOI(mapX, mapY, -1, x, y, (int) z);
	}
}
