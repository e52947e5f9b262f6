/*
 * Hosts a promotion screen with two tabs, a stamp page and a reward wallet page, which are swapped
 * into one container, plus a title bound from the view model's offer LiveData. onCreate sets up
 * the view model and data binding, registers the tab list and the offer observer, and opens a tab
 * chosen from intent extras. It then asks for location permissions, and on Android 12+ for
 * Bluetooth scan as well. Once these are allowed, a single location fix is requested and written
 * to AppUtils.lastLocation. Offer updates can also jump straight to the gift list and close this
 * screen when the intent asks for it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.ActivityLsTmlPromotionBinding;
import app.reward.RewardCheckInViewModel;

import java.util.ArrayList;
import java.util.List;

import utilV2.Logger;
import utilV2.PermissionHelper;

public class LSTMLPromotionActivity extends LifeStyleBaseActivity {

    /**
     * Set only when startLocationUpdates gets past its permission check; it stays null otherwise,
     * so the listener and onDestroy check it before removing updates.
     */
    private LocationManager locationManager;
    private RewardCheckInViewModel viewModel;
    private ActivityLsTmlPromotionBinding binding;

    /**
     * Opens the gift list only when the view model holds an offer whose stamp card has a stamp
     * rule. With no offer nothing happens, and with no rule it only logs; in both cases this
     * screen stays open.
     */
    private void openRedeemList() {
        if (viewModel != null && viewModel.offer != null && viewModel.offer.getValue() != null) {
            if (viewModel.offer.getValue().stampCard.getStampRule() != null) {
                startActivity(new Intent(this, LSTMLDigitalRewardGiftListActivity.class));
            } else {
                Logger.log("LSTMLPromotionActivity", "missing stampRule: ");
            }
        }
    }

    /**
     * Same checks as openRedeemList, but closes this screen after launching the gift list; when
     * the rule is missing it only logs and the screen stays open.
     */
    private void openRedeemListAndFinish() {
        if (viewModel != null && viewModel.offer != null && viewModel.offer.getValue() != null) {
            if (viewModel.offer.getValue().stampCard.getStampRule() != null) {
                startActivity(new Intent(this, LSTMLDigitalRewardGiftListActivity.class));
                finish();
            } else {
                Logger.log("LSTMLPromotionActivity", "missing stampRule: ");
            }
        }
    }

    /**
     * Runs on every offer emission. The title is set only for a non-null offer, but the
     * goToRedeemList extra is checked either way, so a null emission still selects the stamp tab
     * and calls openRedeemListAndFinish, which then does nothing because the offer is null.
     */
    private void bindOffer(DigitalRewardOffer offer) {
        if (offer != null) {
            binding.titleText.setText(offer.stampCard.title);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("goToRedeemList")) {
            binding.stampTab.performClick();
            openRedeemListAndFinish();
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replacing under a fixed tag keeps only one fragment in fl_main at a time; the cached
        // instance for a tab is shown again when that tab is picked again.
        fragmentTransaction.replace(R.id.fl_main, fragment, "fragment");
        fragmentTransaction.commit();
    }

    /**
     * location 更新
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Request location updates
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                Location initialLocation = null;

                // Try getting GPS first
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Uses a 60000 ms minimum interval and a 0 m distance. The listener
                    // unregisters itself after its first fix, so each call yields at most one
                    // update.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
                    // Any cached GPS fix is stored at once, so AppUtils.lastLocation has a value
                    // before the listener fires.
                    initialLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (initialLocation != null) AppUtils.lastLocation = initialLocation;
                }

                // If GPS fails or unavailable, fallback to NETWORK
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Network is used only when GPS gave no cached fix. That happens when GPS is
                    // disabled, or when it is enabled but has no last known location; in the
                    // second case both providers end up registered.
                    if (initialLocation == null) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, locationListener);
                        initialLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (initialLocation != null) AppUtils.lastLocation = initialLocation;
                    }
                }
            } catch (Exception e) {
                // Any exception from the location service during registration is only logged.
                Logger.logError("LSMainMenuActivity", "Error", e);
            }
        } else {
            Logger.log("LSMainMenuActivity", "Please grant Permission!");
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // 更新當前位置
            AppUtils.lastLocation = location;
            // removeUpdates drops every registration of this listener, so whichever provider
            // reports first stops both.
            if (locationManager != null) locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LSTMLLanleRoFragment stampFragment;
    private LSTMLWalletListFragment walletListFragment;

    boolean isFromDeeplink, isCheckOut;
    /**
     * Raw list of the tab views in a fixed order, filled by initUI; selectTab casts each entry to
     * TextView.
     */
    private List tabs = new ArrayList<>();

    /**
     * Must run after binding and viewModel are set and before any tab is clicked, so selectTab has
     * the tabs to mark.
     */
    private void initUI() {
        tabs.add(binding.stampTab);
        tabs.add(binding.rewardTab);
        viewModel.offer.observe(this, offer -> bindOffer(offer));
    }

    private void requestLocationPermissions() {
        int fineLocationPermission = PermissionHelper.checkPermission(LSTMLPromotionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = PermissionHelper.checkPermission(LSTMLPromotionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starts at 0, which equals PackageManager.PERMISSION_GRANTED, so below Android 12 the
        // Bluetooth part of the check below always passes without asking.
        int bluetoothPermission = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
            bluetoothPermission = PermissionHelper.checkPermission(LSTMLPromotionActivity.this, Manifest.permission.BLUETOOTH_SCAN);
        }
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED && bluetoothPermission == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            boolean shouldShowFineLocation = ActivityCompat.shouldShowRequestPermissionRationale(LSTMLPromotionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldShowCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(LSTMLPromotionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Defaults to true below Android 12, so whenever location is not granted there, the
            // explanation branch is always entered; BLUETOOTH_SCAN is still not added to the list
            // on those versions.
            boolean shouldShowBluetooth = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
                shouldShowBluetooth = ActivityCompat.shouldShowRequestPermissionRationale(LSTMLPromotionActivity.this, Manifest.permission.BLUETOOTH_SCAN);
            }
            // 檢查是否需分頁顯示說明
            if (fineLocationPermission == -2 || shouldShowFineLocation || coarseLocationPermission == -2 || shouldShowCoarseLocation || bluetoothPermission == -2 || shouldShowBluetooth) {
                // 需分頁說明
                List permissionList = new ArrayList();
                // Each permission is listed when PermissionHelper returned -2 for it or the system
                // asks for a rationale. Example on Android 12+: fine gives -2, coarse is granted
                // with no rationale, and scan needs a rationale, which yields
                // [ACCESS_FINE_LOCATION, BLUETOOTH_SCAN].
                if (fineLocationPermission == -2 || shouldShowFineLocation) {
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (coarseLocationPermission == -2 || shouldShowCoarseLocation) {
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
                    if (bluetoothPermission == -2 || shouldShowBluetooth) {
                        permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                }
                // The list is empty when only the pre-Android 12 Bluetooth default opened this
                // branch; PermissionHelper then makes the request itself.
                if (permissionList.size() > 0) {
                    // 最少有 1 個權限要顯示說明
                    // 顯示說明
                    DialogHelper.AlertDialogBuilder builder = new DialogHelper.AlertDialogBuilder(LSTMLPromotionActivity.this);
                    // The dialog cannot be cancelled, so its only button, which leads to the
                    // system request, is the sole way out.
                    builder.setTitle(getString(R.string.ls_location_permission_dialog_title)).setMessage(getString(R.string.ls_location_permission_dialog_context)).setCancelable(false).setPositiveButton(R.string.Button_OK, (dialog, which) -> {

                        // Request code 22 is the one onRequestPermissionsResult matches to retry
                        // startLocationUpdates.
                        ActivityCompat.requestPermissions(LSTMLPromotionActivity.this, (String[]) permissionList.toArray(new String[]{}), 22);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
                } else {
                    // 不需分頁說明，直接彈出系統權限
                    PermissionHelper.requestPermissions(LSTMLPromotionActivity.this, null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 是否由 deeplink 進入
        isFromDeeplink = getIntent().getBooleanExtra("isFromDeeplink", false);
        // Only the exact string "true" counts; a missing extra or any other text gives false.
        isCheckOut = "true".equals(getIntent().getStringExtra("isCheckOut"));

        // Init ViewModel
        viewModel = ViewModelProviders.of(this).get(RewardCheckInViewModel.class);
        // 將 UI 與 ViewModel 連接起來
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_tml_promotion);
        // The view model has to exist before it is handed to the binding, and the lifecycle owner
        // lets the layout follow its LiveData.
        binding.setViewModel(viewModel);
        // LiveData 生命週期觀察者
        binding.setLifecycleOwner(this);

        // 設定各種 Listener / Callback
        initUI();
        setListener();

        // fromRedeemSuccess opens the reward tab; missing extras or a false value open the stamp
        // tab. The tab is chosen through performClick, so the tab view's click handling runs just
        // as it would for a tap.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean fromRedeemSuccess = extras.getBoolean("fromRedeemSuccess");
            if (fromRedeemSuccess) {
                binding.rewardTab.performClick();
            } else {
                binding.stampTab.performClick();
            }
        } else {
            binding.stampTab.performClick();
        }
        // Asked for last, after the first tab is already shown.
        requestLocationPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for code 22 retries, whatever was granted. startLocationUpdates re-checks
        // fine and coarse location itself, so a denial only logs; Bluetooth scan is not checked on
        // this path.
        if (requestCode == 22) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any provider registration still active when no fix arrived before the screen
        // closes.
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    public void setListener() {
        binding.redeemButton.setOnClickListener(v -> {
            openRedeemList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The wallet fragment is created once and reused on later switches.
     */
    public void showRewardPage(View v) {
        selectTab(v);
        if (walletListFragment == null) {
            walletListFragment = new LSTMLWalletListFragment();
        }
        showFragment(walletListFragment);
    }

    /**
     * The flags are copied only when the stamp fragment is first created; isFromDeeplink is then
     * cleared, while isCheckOut keeps its value.
     */
    public void showStampPage(View v) {
        selectTab(v);
        if (stampFragment == null) {
            stampFragment = new LSTMLLanleRoFragment();
            // 只有第一次才給值
            stampFragment.stampAutoTriggered = isFromDeeplink;
            stampFragment.autoCheckOutPending = isCheckOut;
            isFromDeeplink = false;
        }
        showFragment(stampFragment);
    }

    private void selectTab(View v) {
        // Tabs are compared by reference: exactly the passed view is selected and every other tab
        // is deselected, so a view not in the list deselects all of them.
        for (int i = 0; i < tabs.size(); i++) {
            if (v == tabs.get(i)) {
                ((TextView) tabs.get(i)).setSelected(true);
            } else {
                ((TextView) tabs.get(i)).setSelected(false);
            }
        }
    }

    public void selectDefaultTab() {
        // Returns to the stamp tab through the same click path that onCreate uses by default.
        binding.stampTab.performClick();
    }

    // 顯示／隱藏藍牙未開啟的錯誤提示
    public void showBluetoothError(boolean isShow) {
        // The listeners are set again each time the banner is shown. Both the close icon and the
        // settings link hide the banner by calling this method with false.
        if (isShow) {
            // Auto tracking
            binding.errorBanner.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
            // Error close
            ((TextView) binding.errorBanner.findViewById(R.id.tv_error_msg)).setText(getString(R.string.tml_error_bluetooth_disabled));
            binding.errorBanner.findViewById(R.id.iv_close).setOnClickListener(v -> {
                showBluetoothError(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ((TextView) binding.errorBanner.findViewById(R.id.tv_setting)).setOnClickListener(v -> {
                // Open the system Bluetooth settings
                Intent intent = new Intent();
                // Opens the system Bluetooth settings screen, then hides the banner right away
                // without waiting for Bluetooth to be turned on.
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                showBluetoothError(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.errorBanner.setVisibility(View.VISIBLE);
        } else {
            binding.errorBanner.setVisibility(View.GONE);
        }
    }

}
