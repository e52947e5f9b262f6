/*
 * Shows a searchable station list and returns the station the user picks. Typed text goes into the
 * view model's search text. A footer toggle switches the list between sorting by line and sorting
 * alphabetically. The screen also tries to preselect the station nearest the device. Location
 * comes from the static AppUtils.currentLocation when it is set; otherwise the screen checks
 * permissions, registers a location listener, or asks the user for permissions. The listener and a
 * granted permission result both lead to updateNearestStation, which writes the nearest station
 * into the view model. Picking a station writes its uid or alias into the result and finishes.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;

import app.common.MileTixViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;

import utilV2.AccessibilityUtils;
import utilV2.Logger;
import utilV2.PermissionHelper;

import app.databinding2.BaseSearchResultBinding;

import lifestyle.adapters.StationHeaderAdapter;
import lifestyle.adapters.StationListAdapter;

import ui.shop.adapter.StationSelectAdapter;

/**
 * Receives the station pick through StationSelectAdapter.StationListener and returns it as the
 * activity result.
 */
public class LSShopStationSelectionActivity extends LifeStyleBaseActivity implements StationSelectAdapter.StationListener {

    private BaseSearchResultBinding binding;
    private MileTixViewModel viewModel;
    private StationListAdapter sortController;
    private StationHeaderAdapter stationAdapter;

    /**
     * showAllStations sets the sort controller's highlight.
     */
    private boolean showAllStations;
    /**
     * ptnUse is -1 when the extra is absent. Any other value shows the sort footer, and 0 chooses
     * the "from" title over the "to" title.
     */
    private int ptnUse;

    /**
     * The last sort toast is kept so it can be cancelled before the next one, so repeated taps do
     * not queue toasts.
     */
    private Toast sortToast = null;
    boolean locating;
    /**
     * Static, so every instance shares this manager; it is assigned in onCreate and again in
     * requestLocation.
     */
    protected static LocationManager locationManager;
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The fix is saved in the shared static location, and the listener then removes itself
            // so it handles only the first update after registering.
            AppUtils.currentLocation = location;

            if (locationManager != null)
                locationManager.removeUpdates(this);
            onGetLocationSuccess();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    } ;

    private void initStationAdapter() {
        stationAdapter = new StationHeaderAdapter(this);
    }

    /**
     * Starts in mode 101. The sort toggle footer appears only for PTN use, the promoted row's
     * action fetches the location, and rail line data loaded later feeds the controller through
     * the observer.
     */
    private void setupSortController() {
        sortController = new StationListAdapter(this);
        sortController.setHighlighted(showAllStations);
        sortController.setShowFooter(ptnUse != -1, true, this::onSortToggleClicked);
        sortController.setShowPromoted(true, this::onNearbyClicked);
        sortController.setMode(101);
        viewModel.railLines.observe(this, this::onRailLinesLoaded);
    }

    // 101: sorted by line, 102: sorted alphabetically
    private void onSortToggleClicked(View v) {
        // Modes other than 101 and 102 only record the click and leave the sort mode unchanged.
        switch (sortController.getMode()) {
            case 101:
                sortController.setMode(102);
                showSortToast(R.string.sort_alphabetical);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 102:
                sortController.setMode(101);
                showSortToast(R.string.sort_by_line);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }
    }

    private void onNearbyClicked(View v) {
        fetchLocation(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The new rail line data is set before refresh so the list is rebuilt from it.
     */
    private void onRailLinesLoaded(LSCMSMileTixResponse railLines) {
        sortController.setMileTixResponse(railLines);
        sortController.refresh();
    }

    private void requestLocationPermissions(List<String> permissions, DialogInterface d, int which) {
        // Request code 22 is the one handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(LSShopStationSelectionActivity.this, permissions.toArray(new String[0]), 22);
        SensorsDataAutoTrackHelper.trackDialog(d, which);
    }

    private void onLocationReady() {
        updateNearestStation();
    }

    /**
     * Only a key-down of Enter or D-pad center is consumed, after hiding the keyboard. Other keys
     * and key-up events pass on to the EditText.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    AppUtils.hideKeyboard(this);
                    return true;
            }
        }
        return false;
    }

    /**
     * Returning false after hiding the keyboard lets the list still receive the touch.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(this);
        return false;
    }

    private boolean onListTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(this);
        return false;
    }

    private void requestLocation(boolean fromSortLayoutClick) {
        // BLUETOOTH_SCAN is checked only on API 31 and above. Below that, 0 is used, which equals
        // PERMISSION_GRANTED, so only the two location permissions decide there.
        int finePermission = PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsePermission = PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int bluetoothScanPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PermissionHelper.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN) : 0;

        if (finePermission == PermissionChecker.PERMISSION_GRANTED && coarsePermission == PermissionChecker.PERMISSION_GRANTED && bluetoothScanPermission == PermissionChecker.PERMISSION_GRANTED) {
            try {
                // GPS is tried first. Updates are requested at a 60-second minimum interval with
                // no minimum distance, and the last known GPS fix, if any, is stored at once.
                locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
                Location location = null;
                if (gps_enabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null)
                        AppUtils.currentLocation = location;
                }
                boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // The network provider is used only when GPS gave no last known fix, including
                // when GPS is enabled but has no cached fix.
                if (network_enabled && location == null) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, locationListener);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null)
                        AppUtils.currentLocation = location;
                }

            } catch (Exception e) {
                // Any exception here, such as a provider or permission failure, is logged and the
                // request simply ends without a location.
                Logger.error("LSMainMenuActivity", "Error", e);
            }

        } else {
            boolean shouldRequestFinePermission = ActivityCompat.shouldShowRequestPermissionRationale(LSShopStationSelectionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldRequestCoarsePermission = ActivityCompat.shouldShowRequestPermissionRationale(LSShopStationSelectionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Below API 31 this is true, so the check below never passes. The list path then
            // decides, and its empty-list case requests every location permission directly.
            boolean shouldRequestBluetoothScanPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ActivityCompat.shouldShowRequestPermissionRationale(LSShopStationSelectionActivity.this, Manifest.permission.BLUETOOTH_SCAN) : true;

            // No rationale and no app-op denial for any permission requests every permission
            // directly; a lasting denial is reported in onRequestPermissionsResult.
            if (finePermission != PermissionChecker.PERMISSION_DENIED_APP_OP && !shouldRequestFinePermission && coarsePermission != PermissionChecker.PERMISSION_DENIED_APP_OP && !shouldRequestCoarsePermission && bluetoothScanPermission != PermissionChecker.PERMISSION_DENIED_APP_OP && !shouldRequestBluetoothScanPermission) {
                PermissionHelper.requestPermissions(this, null);
            } else {
                // Permissions with a rationale or an app-op denial are requested after a
                // dialog that cannot be cancelled.
                List<String> permissionArrayList = new ArrayList<>();
                // Each location permission goes into the list when it is denied by app-op or needs
                // a rationale.
                if (finePermission == PermissionChecker.PERMISSION_DENIED_APP_OP || shouldRequestFinePermission) {
                    permissionArrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                if (coarsePermission == PermissionChecker.PERMISSION_DENIED_APP_OP || shouldRequestCoarsePermission) {
                    permissionArrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (bluetoothScanPermission == PermissionChecker.PERMISSION_DENIED_APP_OP || shouldRequestBluetoothScanPermission)) {
                    permissionArrayList.add(Manifest.permission.BLUETOOTH_SCAN);
                }

                // A non-empty list shows the dialog whose OK button requests exactly those
                // permissions.
                if (permissionArrayList.size() > 0) {
                    new DialogHelper.AlertDialogBuilder(this)
                            .setTitle(getString(R.string.ls_location_permission_dialog_title))
                            .setMessage(getString(R.string.ls_location_permission_dialog_context))
                            .setCancelable(false)
                            .setPositiveButton(R.string.Button_OK, (d, which) -> requestLocationPermissions(permissionArrayList, d, which))
                            .show();
                } else {
                    PermissionHelper.requestPermissions(this, null);

                }
            }
        }
    }

    private void fetchLocation(boolean fromSortLayoutClick) {
        if (AppUtils.currentLocation == null) {
            locating = false;
            requestLocation(fromSortLayoutClick);
        } else {
            // A cached location skips the permission path. The nearest-station update is posted
            // 200 ms later on the Handler of the calling thread's looper.
            new Handler().postDelayed(this::onLocationReady, 200);
        }
    }

    private void updateNearestStation() {
        // The nearest station is set only when both station data and a location exist and a
        // nearest station is found; otherwise the current selection is left as it is.
        HRStationsResponse data = Repository.getStationBaseInfo().getHRStationsResponse();
        Location location = AppUtils.currentLocation;

        if (location != null && data != null) {
            HRStation station = data.getNearestStation(location);
            if (station != null) {
                viewModel.selectedHRStation.setValue(station);
            }
        }
    }

    private void showSortToast(@StringRes int resId) {
        if (sortToast != null) {
            sortToast.cancel();
        }
        String s = getString(resId);
        sortToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        // TalkBack reads the sort-state sentence built from the same label the toast shows.
        AccessibilityUtils.setContentDescription(sortToast.getView(), String.format(getString(R.string.talkback_sort_currently), s), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        sortToast.show();
    }

    private void initUI() {
        binding.categoryList.addItemDecoration(new SpaceItemDecoration());
        binding.resultList.addItemDecoration(new SpaceItemDecoration());
    }

    private void setListener() {
        EditText editText = binding.searchBox.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke pushes the whole current text, turned into a String, into the
                // view model.
                viewModel.searchText.setValue(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnKeyListener(this::onSearchKey);
        binding.categoryList.setOnTouchListener(this::onSearchTouch);
        binding.resultList.setOnTouchListener(this::onListTouch);
    }

    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;

        AccessibilityUtils.setContentDescription(this.binding.appBar.titleTextView, this.getString(R.string.e1_select_mtr_station_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        AccessibilityUtils.setContentDescription(this.binding.appBar.backButton, this.getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

    }

    // StationListAdapter.OnStationSelectedListener
    @Override
    public void onStationSelected(Station station) {

        // The station uid is recorded for analytics before the result is built.
        HockeyAppLogger.getInstance().getProperties().put("station", station.uid);
        HockeyAppLogger.getInstance().track(AnalyticsEvent.SELECT_SHOP_STATION);

        Intent result = new Intent();
        // Callers that pass REQUEST_STATION_ID as true get the station uid; all others get the
        // alias.
        result.putExtra("SELECTED_STATION", getIntent().getBooleanExtra("REQUEST_STATION_ID",false)?station.uid:station.alias);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every way the screen finishes, including the station
        // pick.
        AppUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setupSortController because it uses showAllStations and
        // ptnUse. The controller and adapter must exist before they are bound to the layout.
        viewModel = ViewModelProviders.of(this).get(MileTixViewModel.class);
        viewModel.init(getIntent().getExtras());
        showAllStations = getIntent().getBooleanExtra("SHOW_ALL_STATIONS", false);
        ptnUse = getIntent().getIntExtra("FOR_PTN_USE", -1);
        setupSortController();
        initStationAdapter();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_shop_station_selection);
        binding.setSearchViewModel(viewModel);
        binding.setStationFilter(sortController);
        binding.setResultList(stationAdapter);
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
        // The manager is set before fetchLocation so the listener and onDestroy have a manager to
        // unregister from.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fetchLocation(false);

        // A "comeFrom" value of "Earning" changes the header and the search hint. The PTN title is
        // used only when no "comeFrom" extra is present.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("comeFrom"))) {
            if (getIntent().getStringExtra("comeFrom").equals("Earning")) {
                binding.appBar.setText(getString(R.string.mweshop_select_station_header));
                binding.searchBox.getEditText().setHint(getString(R.string.mweshop_search_bar));

            }
        } else if (ptnUse != -1) {
            binding.appBar.setText(getString(ptnUse == 0 ? R.string.ptn_title_set_from : R.string.ptn_title_set_to));
        }

        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops location updates to this activity's listener after it is
        // destroyed.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    protected void onGetLocationSuccess() {
        Logger.debug("LSShopStationSelection", "onGetLocationSuccess ");
        updateNearestStation();
    }

    // Starts locating once every requested permission has been granted
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, 
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 22 is handled.
        switch (requestCode) {
            case 22:
                // The first result must be granted before the full check runs. If the first is
                // granted but a later one is denied, nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean allGranted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    if(allGranted) {
                        // requestLocation registers the listener and stores any last known fix.
                        // onGetLocationSuccess then tries the nearest station at once, and if no
                        // fix exists yet, the listener handles the later one.
                        requestLocation(false);
                        onGetLocationSuccess();
                    }
                } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(LSShopStationSelectionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionHelper.showPermissionDeniedDialog(this, null);
                }
                break;

        }
    }

}
