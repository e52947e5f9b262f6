/*
 * onCreate reads a facility type code from the intent, loads the matching stations and the type
 * names from the local database, and titles the page with the type's localized name. It then fills
 * a sortable list whose taps open a station's facility detail page. Sorting toggles the adapter
 * between modes 111 and 102 and keeps sortType in step, so the sort popup shows the current
 * choice. When the type or the result is missing, a no-record dialog closes the screen instead.
 * The activity also sizes and loads an ad banner, adds a hidden position indicator to the window
 * and, on each resume, checks the cached real-time outage report.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils.SortMethod;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.databinding.station.ChooseSortBinding;
import app.databinding.station.StationViewModel;

import app.listing.SectionDividerDecoration;

import java.util.List;

import app.location2.PoiItem;

import app.cyrania.LineInfoPopup;
import app.cyrania.LineInfoPopup.DisplayMode;
import app.cyrania.SortPopup;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * Lists the stations that have the barrier-free facility type named by the intent extra
 * "key_LorveLia_searchType". Tapping a station opens its facility detail page.
 */
public class LorveLiaStationListV2 extends baseActivity {

	private static final String TAG = "BarrierFreeStationListV2";
	private ChooseSortBinding binding;
	private StationViewModel viewModel;

	private LinearLayoutManager layoutManager;
	private TextView positionView;
	/**
	 * Set while the indicator is meant to be shown; hideIndicator acts only when it is true.
	 */
	private boolean indicatorPending;

	/**
	 * True once positionView has been added to the window, so onDestroy removes it only in that
	 * case.
	 */
	private boolean positionVisible;

	private WindowManager windowManager;
	private HideIndicatorTask hideTask = new HideIndicatorTask();
	OutageXmlHandler.OutageReport realTimeNewsData;
	/**
	 * Created with the activity on its thread; defers adding the indicator, and its queue is
	 * cleared in onDestroy.
	 */
	private Handler handler = new Handler();
	/**
	 * Current sort choice, kept in step with the adapter mode (kLine with 111, kAlphabetic with
	 * 102) and handed to SortPopup as the preselected option.
	 */
	private SortMethod sortType = SortMethod.kLine;

	/**
	 * Stations matching searchType, handed to the adapter as its POI list; null sends onCreate to
	 * the no-record dialog.
	 */
	List stations;
	/**
	 * Type codes with English and Chinese names, used only to title the page.
	 */
	Disability_Type[] disabilityTypes;
	String facilityType = "";
	String searchType = null;

	/**
	 * Last sort toast, kept so the next one can cancel it.
	 */
	private Toast toast = null;

	/**
	 * Upper-cases both sides so "ab" matches "AB", and returns the English or Chinese name of the
	 * first match. A null or empty table, or no match, gives an empty string and leaves the title
	 * blank. key must not be null.
	 */
	private String getDisabilityName(String key, boolean isEnglish) {
		if (null != disabilityTypes && disabilityTypes.length > 0) {
			for (Disability_Type disability_Type : disabilityTypes) {
				if (key.toUpperCase().equals(disability_Type.getItem_Code().toUpperCase())) {
					return isEnglish ? disability_Type.getItem_en() : disability_Type.getItem_cn();
				}
			}
		}
		return "";
	}


	/**
	 * Opens the line information popup in HR display mode, then records the click for analytics.
	 */
	private void showInfoDialog(View view) {
		new LineInfoPopup(this, DisplayMode.HR).show();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	// Toggles the adapter's sort mode from the list's sort button
	private void onSortClicked(MapInfoAdapter adapter, View view) {
		// From mode 111 the adapter moves to 102, and from 102 it moves to 111. Any other mode
		// only records the click.
		switch (adapter.getMode()) {
			case 111:
				applySortType(adapter, SortMethod.kAlphabetic);
				showSortToast(R.string.sort_alphabetical);
				break;
			case 102:
				applySortType(adapter, SortMethod.kLine);
				showSortToast(R.string.sort_by_line);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Switches on the adapter's current mode: from 111 it records kAlphabetic and moves to 102,
	 * and from 102 it records kLine and moves to 111. Any other mode is left alone. refresh
	 * follows setMode so the list redraws in the new order.
	 */
	private void applySortType(MapInfoAdapter adapter, SortMethod sortMethod) {
		switch (adapter.getMode()) {
			case 111:
				sortType = SortMethod.kAlphabetic;
				AnalyticsTracker.trackExitInfoSort("Line");
				adapter.setMode(102);
				adapter.refresh();
				break;
			case 102:
				sortType = SortMethod.kLine;
				AnalyticsTracker.trackExitInfoSort("Alphabetically");
				adapter.setMode(111);
				adapter.refresh();
				break;
		}
	}

	/**
	 * Anchors the sort popup on the sort image, preselects sortType and routes the chosen method
	 * to applySortType with the same adapter the list uses.
	 */
	private void showSortDialog(MapInfoAdapter adapter, View view) {
		new SortPopup(this, binding.chooseSortImage, (method) -> applySortType(adapter, method), true, sortType)
				.showPopup();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the title's current text, so it has to run after onCreate sets the title; the title is
	 * then announced as a heading.
	 */
	private void setUpContentDescription() {
		TextView title = binding.actionBarBinding.title;
		AccessibilityUtils.setAccessibilityDescription(title, title.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
	}

	/**
	 * Records the station as visited and selected and stores it as the app-wide selected station.
	 * It then opens FacilitiesDetailActivity with the station id and a flag saying the visit came
	 * from this facility list, using a slide animation instead of the default transition.
	 */
	private void openFacilityDetail(PoiItem item) {
		final String stationId = item.getStationId();
		AnalyticsTracker.trackStationVisit(stationId);
		AnalyticsTracker.trackStationSelection(stationId, "facility type");
		MtrUtils.setSelectedStation(stationId);
		Intent myIntent = new Intent(getApplicationContext(), FacilitiesDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("key_Facility_stationId", item.getStationId());
		bundle.putString("logPoint", "onSelectedStation");
		bundle.putBoolean("come-from-facility-list", true);
		myIntent.putExtras(bundle);
		this.startActivity(myIntent);
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
	}

	/**
	 * Hides the indicator only while a show is pending and clears the flag, so repeated runs do
	 * nothing.
	 */
	private void hideIndicator() {
		if (indicatorPending) {
			indicatorPending = false;
			positionView.setVisibility(View.INVISIBLE);
		}
	}

	// Scroll listener for the station list
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}
	};

	/**
	 * Builds the adapter in mode 111 with sorting allowed, which matches the default sortType of
	 * kLine; it must run after stations and the view model are set. Through the lambdas, the sort
	 * button in the list and the sort image share this one adapter.
	 */
	private void setUpList() {
		MapInfoAdapter adapter = new MapInfoAdapter(4);
		adapter.setStationClickListener((poiItem) -> openFacilityDetail(poiItem));
		adapter.setSortButtonOnClickListener((view) -> onSortClicked(adapter, view));
		adapter.setPoiList(stations);
		// May pass null when station info has not loaded; onCreate shows a toast in that case
		// before calling here.
		adapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
		adapter.setMode(111);
		adapter.setAllowSort(true);
		adapter.refresh();

		binding.sortRecycler.setAdapter(adapter);
		binding.sortRecycler.addItemDecoration(new SectionDividerDecoration());
		// Takes the layout manager the layout set on the RecyclerView; the cast needs it to be a
		// LinearLayoutManager.
		layoutManager = (LinearLayoutManager) binding.sortRecycler.getLayoutManager();


		binding.sortRecycler.addOnScrollListener(scrollListener);

		binding.chooseSortImage.setOnClickListener((view) -> showSortDialog(adapter, view));
	}

	private void setUpAds() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// height holds the screen width in dp. For example, 1440 px at density 3.5 gives about 411
		// dp and passes, while a 1080 px screen fails the 1440 px check at any density and loads
		// the default zone.
		float density = getResources().getDisplayMetrics().density;
		float height = displayMetrics.widthPixels / density;
		// Wide phone screens get the long banner
		if (height >= 360 && displayMetrics.widthPixels >= 1440 && !AppUtils.isTablet(this)) {
			// 1. Widen the ad view
			RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) binding.cwvBanner.getLayoutParams();
			if (null != rlLayoutParams) {
				rlLayoutParams.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				binding.cwvBanner.setLayoutParams(rlLayoutParams);
			}
			// 2. Widen the banner container
			RelativeLayout.LayoutParams rlLayoutBannerParams = (RelativeLayout.LayoutParams) binding.layoutBanner.getLayoutParams();
			if (null != rlLayoutBannerParams) {
				rlLayoutBannerParams.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				binding.layoutBanner.setLayoutParams(rlLayoutBannerParams);
			}
			// 3. Change the banner container's background
			binding.layoutBanner
					.setBackgroundResource(MtrUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			// 4. Load AD
			binding.cwvBanner.loadBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_station_facilities_long_size));
		} else {
			// Load default size of AD
			binding.cwvBanner.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_station_facilities));
		}
	}

	/**
	 * Cancels any toast still showing, so quick repeated taps replace it instead of queueing. It
	 * then sets a spoken description built from the talkback_sort_currently format and the
	 * message.
	 */
	private void showSortToast(int resId) {
		if (null != toast) {
			toast.cancel();
		}
		String msg = getString(resId);
		toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		AccessibilityUtils.setAccessibilityDescription(toast.getView(), String.format(getString(R.string.talkback_sort_currently), msg), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		toast.show();
	}


	@Override
	protected boolean handleBackPressed() {
		// With fragments on the back stack, the sort layout is taken out of accessibility and
		// false is returned, so the press is not handled here. Otherwise the activity finishes
		// with the reverse slide animation and reports the press as handled.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			AccessibilityUtils.setImportantForAccessibility(binding.chooseSortLayout, false);
			return false;
		}
		finish();
		this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		return true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Get searchType from the previous page
		 */
		final Bundle extras = getIntent().getExtras();
		// Both values come from the intent's extras bundle, so the intent must carry extras.
		this.searchType = extras.getString("key_LorveLia_searchType");
		this.facilityType = extras.getString("key_LorveLia_facility_type");

		// The view model comes from ViewModelProviders, so it outlives configuration changes.
		// Binding it with this activity as lifecycle owner lets its LiveData drive the layout.
		viewModel = ViewModelProviders.of(this).get(StationViewModel.class);
		binding = DataBindingUtil.setContentView(this, R.layout.barrier_free_station_list_v2);
		binding.setViewModel(viewModel);
		binding.setLifecycleOwner(this);

		binding.actionBarBinding.backButton.setOnClickListener((view) -> {
			onBackPressed();
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
		// The action bar's buttons get listeners, but the bar itself stays hidden.
		binding.actionBarBinding.getRoot().setVisibility(View.GONE);
		binding.actionBarBinding.infoButton.setOnClickListener((view) -> showInfoDialog(view));

		setUpAds();

		/**
		 * Get Disability_Type
		 */
		this.disabilityTypes = MtrUtils.getDbController(getApplicationContext()).stationDisability_Type();

		/**
		 * Get searchResult by searchType
		 */
		this.stations = MtrUtils.getDbController(getApplicationContext())
				.stationDisabilitysByItemCode(AppUtils.getNoPermissions(), this.searchType);

		/**
		 * set Title
		 */
		if (null != this.searchType && null != stations) {

			// The title is set first, so setUpContentDescription below reads the localized name;
			// an empty station list still reaches this branch.
			binding.actionBarBinding.title.setText(getDisabilityName(this.searchType, MtrUtils.isEnglish()));

			if (viewModel.stationBaseInfo.getHRStationsResponse() == null) {
				showToast("Could not load MTR Station Info!");
			}

			setUpList();

			// Set up position indicator
			positionView = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
			// Inflated without a parent and starts hidden.
			positionView.setVisibility(View.INVISIBLE);

			windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

			// Attach the position indicator to the window
			handler.post(new Runnable() {
				@Override
				public void run() {
					// positionVisible is set before addView so onDestroy knows to remove the view.
					// The post defers this until after onCreate returns, and onDestroy clears the
					// queue so a post still waiting never runs.
					positionVisible = true;

					// Not focusable and not touchable, so the overlay never takes input from the
					// list beneath; the translucent pixel format allows transparency.
					WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.TYPE_APPLICATION,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
							PixelFormat.TRANSLUCENT);
					windowManager.addView(positionView, layoutParams);
				}
			});

			setUpContentDescription();

		} else {

			// Logs the missing input and shows a no-record dialog whose OK button finishes the
			// activity.
			AppLogger.logError(TAG, TAG + " searchType == null or searchResult == null");

			AlertDialog alert = new AlertDialog.Builder(LorveLiaStationListV2.this).create();
			alert.setMessage(getString(R.string.Msg_No_Record));
			alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							LorveLiaStationListV2.this.finish();
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					});
			alert.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// requestBFreeXML runs on every resume; the cached outage report is then read from
		// OutageFetcher.
		this.requestBFreeXML();
		OutageFetcher.getInstance();
		realTimeNewsData = OutageFetcher.cachedReport;
		// The status check needs both the list adapter and a cached report; after the no-record
		// path no adapter is set, so it is skipped.
		if (binding.sortRecycler != null && binding.sortRecycler.getAdapter() != null && realTimeNewsData != null)
			realTimeNewsData.checkRealTimeStatus(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Dropping queued callbacks first stops the deferred addView from running after
		// destruction; the indicator is removed only if it was added.
		handler.removeCallbacksAndMessages(null);
		if (positionVisible && windowManager != null && positionView != null) {
			windowManager.removeView(positionView);
			positionVisible = false;
		}
		super.onDestroy();
	}

	/**
	 * Opens the real-time news page only when a cached report lists at least one facility, passing
	 * the tapped view's window position as floats. FLAG_ACTIVITY_CLEAR_TOP brings an existing
	 * instance in the task forward and closes those above it. Otherwise a dialog says there is no
	 * news.
	 */
	public void showRealTimeFacilities(View v) {
		AnalyticsTracker.trackRealTimeFacilities();
		OutageFetcher.getInstance();
		OutageXmlHandler.OutageReport report = OutageFetcher.cachedReport;
		if (report != null && report.getFacilityCount() != 0) {
			int mArr[] = new int[2];
			v.getLocationInWindow(mArr);
			Intent myIntent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
			Bundle bundle = new Bundle();
			bundle.putFloat("screenX", mArr[0]);
			bundle.putFloat("screenY", mArr[1]);
			bundle.putString("key_LorveLia_top_bar_margin", "1");
			myIntent.putExtras(bundle);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(myIntent);
			// Zero resources turn off the transition animation.
			overridePendingTransition(0, 0);
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.Label_bf_detailpage_No_News);

			DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			};
			builder.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, mDialogListener);
			builder.show();
		}
	}

	/**
	 * Runnable that calls hideIndicator, so it can be posted to the handler.
	 */
	private final class HideIndicatorTask implements Runnable {
		@Override
		public void run() {
			hideIndicator();
		}
	}
}
