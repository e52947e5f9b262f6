/*
 * Lists the stations that offer one facility type and opens a station's facility detail screen
 * when that station is tapped. onCreate reads the facility type ID. If the ID is empty, it shows a
 * dialog that closes the screen. Otherwise it sets the title, loads the stations from
 * StationFacilityDao, and builds the ad footer, the list adapter, a scroll listener, a floating
 * position indicator window, accessibility labels and the ads. The sort popup switches the adapter
 * between two modes. onDestroy removes the indicator window and empties the ad footer.
 * createAdLayout has to run before setUpList and handleGoogleAd, because both of them use
 * adLayout.
 */
package com.fenbetec.mtrmobile.facilitiesV2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import ads.BannerAdManager;
import app.cyrania.LineInfoPopup;
import app.cyrania.SortPopup;
import app.location2.PoiItem;
import facilities.FacilitiesStationListV2Binding;
import facilities.StationFacilityDao;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

public class FacilitiesStationListV2 extends baseActivity {
    private static final String TAG = "FacilitiesStationListV2";
    private RelativeLayout adLayout;
    private TextView positionIndicator;
    /**
     * isListReady becomes true only inside the runnable posted from onCreate, and scroll events
     * are ignored until then; positionIndicatorShown guards hidePositionIndicator.
     */
    private boolean positionIndicatorShown, isListReady;
    private MapInfoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as kLine to match the adapter's initial mode 111, and is handed to SortPopup as the
     * current choice.
     */
    private MtrUtils.SortMethod sortMode;
    private HidePositionRunnable hidePositionTask;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler;
    private Toast toast;
    private WindowManager windowManager;
    /**
     * The facility infos loaded for the facility type, passed unchanged to the adapter as its
     * station list.
     */
    private List stations;
    private FacilitiesStationListV2Binding binding;
    private FacilitiesStationViewModel viewModel;

    public FacilitiesStationListV2() {
        sortMode = MtrUtils.SortMethod.kLine;
        hidePositionTask = new FacilitiesStationListV2.HidePositionRunnable();
        handler = new Handler();
        toast = null;
    }

    /**
     * Full-width footer with 8dp top and bottom margins; it serves both as the adapter footer and
     * as the cell ad container. The cast below is valid because LinearLayout params were set on
     * the line above.
     */
    private void createAdLayout() {
        adLayout = new RelativeLayout(this);
        adLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) adLayout.getLayoutParams())
                .setMargins(0, MtrUtils.dpToPx(8), 0, MtrUtils.dpToPx(8));
        adLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Click Handlers
    // ---------------------------------------------------------------------------------------------------------------

    private void openFacilityDetail(String selectedStationId) {
        // Records both a station event and a detail event, with "Station" as the detail source,
        // before navigating.
        AnalyticsTracker.trackStationFacilitiesStation(selectedStationId);
        AnalyticsTracker.trackStationFacilitiesDetail(selectedStationId, "Station");

        Intent intent = new Intent(getApplicationContext(), FacilitiesDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the station ID, a log point name and a flag marking this list
        // as the source.
        bundle.putString("key_Facility_stationId", selectedStationId);
        bundle.putString("logPoint", "onSelectedStation");
        bundle.putBoolean("come-from-facility-list", true);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private void showHrDialog(View view){
        LineInfoPopup popup = new LineInfoPopup(this, LineInfoPopup.DisplayMode.HR);
        popup.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Sort
    // ---------------------------------------------------------------------------------------------------------------

    private void onSortSelected(MtrUtils.SortMethod method) {
        // Toggles the adapter between its two list modes (102 and 111)
        switch (adapter.getMode()) {
            case 102:
                sortMode = MtrUtils.SortMethod.kLine;
                AnalyticsTracker.trackExitInfoSort("Alphabetically");
                adapter.setMode(111);
                adapter.refresh();
                // Scrolls back to the top after the refresh so the reordered list starts at its
                // first entry.
                binding.stationRecyclerView.scrollToPosition(0);
                break;
            case 111:
                sortMode = MtrUtils.SortMethod.kAlphabetic;
                AnalyticsTracker.trackExitInfoSort("Line");
                adapter.setMode(102);
                adapter.refresh();
                binding.stationRecyclerView.scrollToPosition(0);
                break;
        }
    }

    private void showSortDialog(View view) {
        // Show Menu
        SortPopup popup = new SortPopup(this, binding.sortButton, method -> {
            FacilitiesStationListV2.this.onSortSelected(method);
        }, true, sortMode);
        popup.showPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ----------------------------------------------------------------------------------------------

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.toolbar.closeButton, getString(R.string.talkback_in_app_tutorial_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        // Reads the title text at call time, so it must run after onCreate has set the facility
        // type name as the title.
        AccessibilityUtils.setContentDescription(binding.toolbar.titleText, binding.toolbar.titleText.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING , mContext);
        AccessibilityUtils.setContentDescription(binding.sortButton, getString(R.string.Label_Sort), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Show Toast
    // ---------------------------------------------------------------------------------------------------------------

    private void showToast(String message) {
        // Shows a new long toast on each call.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Station Click Handler
    // ---------------------------------------------------------------------------------------------------------------

    private void onStationSelected(PoiItem station) {
        openFacilityDetail(station.getStationId());
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Scroll Listener / HR style list index
    // ---------------------------------------------------------------------------------------------------------------

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Skips scroll callbacks that arrive during the initial layout, before the posted
            // runnable has run.
            if (!isListReady) return;

            // Example: first fully visible item 0 gives -1, which the range check below drops;
            // item 5 forwards position 4.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
            MapInfoAdapter adapter = (MapInfoAdapter) binding.stationRecyclerView.getAdapter();

            // The first completely visible position minus one can be -1 or past the end, so only
            // positions inside the adapter are forwarded.
            if (position > -1 && position < adapter.getItemCount()) {
                adapter.onScrolledToPosition(position);
            }
        }
    };

    private void hidePositionIndicator() {
        // The flag makes repeated calls no-ops once the indicator is already hidden.
        if (positionIndicatorShown) {
            positionIndicatorShown = false;
            positionIndicator.setVisibility(View.INVISIBLE);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------

    private void setUpList() {
        adapter = new MapInfoAdapter(3);
        adapter.setShowDistance(true);
        adapter.setStationClickListener(station -> {
            FacilitiesStationListV2.this.onStationSelected(station);
        });
        // The station data and HR station info are set before the mode, footer and refresh, so the
        // first refresh sees the full setup.
        adapter.setFilteredStations(stations);
        adapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        // Mode 111 matches the initial sortMode of kLine, which onSortSelected relies on when it
        // toggles.
        adapter.setMode(111);
        adapter.setFooterView(adLayout);

        adapter.setAllowSort(false);
        adapter.refresh();

         binding.sortButton.setOnClickListener(view -> {
            FacilitiesStationListV2.this.showSortDialog(view);
        });

        binding.stationRecyclerView.setAdapter(adapter);
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager, and the
        // scroll listener uses it to find the first visible item.
        layoutManager = (LinearLayoutManager) binding.stationRecyclerView.getLayoutManager();
        binding.stationRecyclerView.addOnScrollListener(scrollListener);
    }

    private void setUpAds(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float logicalDensity             = getResources().getDisplayMetrics().density;

        // The long banner is used only on non-tablets at least 360dp wide with at least 1440px of
        // width. Example: 1440px at density 4.0 is 360dp and qualifies; 1080px at density 3.0 is
        // also 360dp but fails the pixel test.
        if (metrics.widthPixels / logicalDensity >= 360 && metrics.widthPixels >= 1440 && !AppUtils.isTablet(this)) {
            RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) binding.bannerAdView.getLayoutParams();
            if (bannerLayoutParams != null){
                // The ad view and its placeholder are widened to the same dimension so the
                // placeholder covers the long banner's area.
                bannerLayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                binding.bannerAdView.setLayoutParams(bannerLayoutParams);
            }

            RelativeLayout.LayoutParams placeHolderLayoutParams = (RelativeLayout.LayoutParams) binding.bannerPlaceholder.getLayoutParams();
            if (placeHolderLayoutParams != null){
                placeHolderLayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                binding.bannerPlaceholder.setLayoutParams(placeHolderLayoutParams);
            }
            // The placeholder image depends on whether the app language is English.
            binding.bannerPlaceholder.setBackgroundResource(MtrUtils.isEnglish()? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            // The long size loads from a different ad zone than the standard banner below.
            binding.bannerAdView.loadBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_station_facilities_long_size));

        } else {
            binding.bannerAdView.loadBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_station_facilities));
        }
    }
    // ---------------------------------------------------------------------------------------------------------------
    // Lifecycle Methods
    // ---------------------------------------------------------------------------------------------------------------
    @Override
    protected boolean handleBackPressed() {
        // Returns false without finishing while a video ad is full screen or fragments are on the
        // back stack; returns true only after the activity finishes itself.
        if (supportVideoCellAd() && getYoutubePlayer() != null && isInFullScreen()) {
            return false;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Hides the list content from accessibility services while a stacked fragment is on
            // top of it.
            AccessibilityUtils.setImportantForAccessibility(binding.contentLayout, false);
            return false;
        }

        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle extra = getIntent().getExtras();
        String facilityTypeId = extra.getString("facilityTypeId");
        // The ViewModel is fetched before the binding is inflated so it can be bound right away;
        // the lifecycle owner lets the layout observe LiveData.
        viewModel = ViewModelProviders.of(this).get(FacilitiesStationViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.facilities_station_list_v2);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.toolbar.closeButton.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Runs before the empty-ID check, so the banner loads even when the no-record dialog is
        // shown.
        setUpAds();
        // Returning early leaves adLayout, the adapter, positionIndicator and windowManager null,
        // which is why onDestroy checks them before use.
        if (TextUtils.isEmpty(facilityTypeId)) {
            AppLogger.logError(TAG, TAG + " facilitiesInfo List = " + null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(getString(R.string.Msg_No_Record));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                        }
                    });

            alertDialog.show();
            return;
        }
        binding.toolbar.titleText.setText(StationFacilityDao.getInstance().getFacilityTypeName2(mContext, facilityTypeId));
        binding.toolbar.actionButton.setVisibility(View.GONE);
        binding.toolbar.lineInfoButton.setOnClickListener(v -> {
            this.showHrDialog(v);
        });

        stations = StationFacilityDao.getInstance().getFacilityInfos(mContext, facilityTypeId);
        // Missing HR station data only triggers a toast; the list is still built with null HR
        // station info.
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null) {
            showToast("Could not load MTR Station Info!");
        }

        createAdLayout();
        setUpList();

        // Hide position indicator by default
        positionIndicator = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        positionIndicator.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Posted so it runs after onCreate returns, when the main looper reaches it; it enables
        // scroll handling and adds the overlay. The two flags let touches and focus pass through
        // the overlay to the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                isListReady = true;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                windowManager.addView(positionIndicator, lp);
            }
        });
        // Called after the title is set so the heading description carries the facility type name.
        setUpContentDescription();

        handleGoogleAd();
    }

    /**
     * Wires three ad units to their containers: the cell ad into adLayout (the list footer), and
     * the doubler ad into its own container. It also tags each request with this screen's
     * analytics names.
     */
    private void handleGoogleAd() {
        GoogleAdHelper.AdRequestBuilder adRequestBuilder =
                new GoogleAdHelper.AdRequestBuilder(this);

        adRequestBuilder.setLifecycleOwner(this);
        adRequestBuilder.setAdListener(fullScreenHelper);
        adRequestBuilder.setCellContainer(adLayout);
        adRequestBuilder.setDoublerContainer(binding.doublerAdContainer);

        adRequestBuilder.setDoublerAdUnitId(BannerAdManager.sfFtStationListBanner);
        adRequestBuilder.setCellAdUnitId(BannerAdManager.sfFtStationListCellAd);
        adRequestBuilder.setVideoAdUnitId(BannerAdManager.sfFtStationListVideoCellAd);

        adRequestBuilder.setAnalyticsScreen("StationFacilities");
        adRequestBuilder.setAnalyticsSource("ListFacilityTypeStationSortList");
        adRequestBuilder.load();
    }

    @Override
    protected void onDestroy() {

        // Both fields are set only when onCreate got past the empty-ID check, so the overlay is
        // removed only on that path.
        if (windowManager != null && positionIndicator != null) {
            windowManager.removeView(positionIndicator);
        }

        if (adLayout != null) {
            // Empties the ad footer and drops the reference.
            adLayout.removeAllViews();
        }
        adLayout = null;
        super.onDestroy();
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    public void showMTRLineInfo(View view) {
        AnalyticsTracker.trackMtrLines("Exit Info");
        Intent intent = new Intent(this, MTRLineInfoPage.class);
        // The line info page is started in a new task with no transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------------------------

    private final class HidePositionRunnable implements Runnable {
        @Override
        public void run() {
            hidePositionIndicator();
        }
    }
}
