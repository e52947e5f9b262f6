package com.fensara.mapsdk.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.a_2;
import com.zenmeria.pmpmap.DeviceCompassManager;
import com.zenmeria.pmpmap.LocationUtil;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.ErrorType;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.OverlayAlertView;
import com.zenmeria.pmpmap.ui.PathInfoView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Promotions;
import com.fensara.mapsdk.external.PMPMapSDK;
import com.fensara.mapsdk.location.PMPBeacon;
import com.fensara.mapsdk.location.PMPBeaconType;
import com.fensara.mapsdk.location.PMPLocation;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressWarnings("deprecation")
public class PMPMapActivity extends Cocos2dxActivity implements a_2.c_2, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {

    /**
     * indoor location manager and data
     */
    private PMPLocation currentIndoorLocation;
    protected boolean isFirstTimeDetectBeaconSignal;

    protected MapState mapState;

    private PMPMapConfig mMapConfig;

    private ErrorHeaderView errorHeaderView;
    private RelativeLayout rl_bottom_container;
    private TextView tv_mode;
    private Handler modeHandler;
    private SearchOverView sov_overview;
    private ErrorHeaderView shareHitsView;
    private PathInfoView pathInfoView;
    private ArrayList<PathResult> currentSearchResult;
    private Runnable modeRunnale;
    private List<Polyline> polylines;

    private boolean isOverViewModeEnable;

    private SensorManager sensorManager;
    private Sensor mMagnetometer;
    private Sensor mAccelerometer;
    private SensorEventListener eventListener;

    private float[] mGData = new float[3];
    private float[] mMData = new float[3];
    private float bearing;
    private boolean isDeviceSupportCompass;

    OverlayAlertView overlayAlertView;

    private void checkErrorStatus() {
        boolean isBluetoothOn = false;
        BluetoothAdapter mBluetoothAdapter;
        // BluetoothManager is used from API 18 onward; older versions fall back to the default
        // adapter.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // A null adapter, as on devices without Bluetooth, counts as Bluetooth off.
        if ((mBluetoothAdapter != null) && (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)) {
            isBluetoothOn = true;
        }

        boolean isLocationOn = false;

        // Location counts as on only when permission is granted and either the GPS or network
        // provider is enabled.
        if (LocationUtil.isLocationPermissionGranted(this)) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                isLocationOn = true;
            } else {
                isLocationOn = false;
            }
        } else {
            isLocationOn = false;
        }

        final boolean hasBluetoothError = !isBluetoothOn;
        final boolean hasLocationError = !isLocationOn;

        boolean hasNetworkError = !isOnline();

        // The network header and the Bluetooth/location dialogs are decided independently, so the
        // header can show alongside a dialog.
        boolean isShowNetworkErrorHeader = hasNetworkError && !errorHeaderView.errorShown;
        boolean isShowBluetoothErrorHeader = hasBluetoothError && !errorHeaderView.closable;
        boolean isShowLocationServiceError = hasLocationError && !errorHeaderView.autoHide;

        Map<String, Object> attributes = new HashMap();
        attributes.put("Is_On", hasBluetoothError ? "NO" : "YES");
        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Bluetooth", attributes);
        Map<String, Object> attributes2 = new HashMap();
        attributes2.put("Is_On", hasLocationError ? "NO" : "YES");
        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Location Service", attributes2);
        // The in-station event is only logged when both Bluetooth and location are on.
        if (!hasLocationError && !hasBluetoothError) {
            Map<String, Object> attributes3 = new HashMap();
            attributes3.put("Station", "2");
            attributes3.put("In_Station", PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "Yes" : "No");
            PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > In Station", attributes3);
        }

        // When nothing needs showing, the header is set to None.
        if (!isShowNetworkErrorHeader && !isShowBluetoothErrorHeader && !isShowLocationServiceError) {
            showErrorHeader(ErrorType.None);
        } else {
            if (isShowNetworkErrorHeader) {
                showErrorHeader(ErrorType.NetworkConnection);
            }

            // At most one dialog is shown, and Bluetooth takes priority over location service.
            if (isShowBluetoothErrorHeader) {
                showErrorDialog(ErrorType.BluetoothDisabled);
            } else if (isShowLocationServiceError) {
                showErrorDialog(ErrorType.LocationServiceDisabled);
            }
        }
    }

    // Starts the download for the given version check entry; returns true if a download was started
    private boolean checkNeedDL(JsonDBVersionCheckDAO.Base_VC_Obj obj) {
        if (obj == null)
            return false;

        if (obj instanceof JsonDBVersionCheckDAO.VC_CouponDBInfo) {
            PMPServerManager.getShared(this).downloadWfCouponDB(((JsonDBVersionCheckDAO.VC_CouponDBInfo) obj).getDb_url(), new DownloadFileCompleteListener() {
                @Override
                public void onFail() {
                    PMPMapActivity.this.finishCouponVC();
                }

                @Override
                public void onSuccess() {
                    // The cached version-check response is read again from the "PMP_VI" or "PMP"
                    // preferences, matching the one the VI check selects. An empty or missing
                    // response leaves dao null and no version is saved.
                    String prefName = PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP";
                    String response = PMPMapActivity.this.getSharedPreferences(prefName, 0)
                            .getString(PMPServerManager.VC_RESPONSE, "");
                    JsonDBVersionCheckDAO dao = null;
                    if (!TextUtils.isEmpty(response))
                        dao = new Gson().fromJson(response, JsonDBVersionCheckDAO.class);

                    if (dao != null) {
                        if (dao.getCoupon_db_info() != null) {
                            // The coupon version is stored only after a successful download, so a
                            // failed download leaves the stored version unchanged.
                            PMPMapActivity.this.getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", 0)
                                    .edit()
                                    .putInt(PMPServerManager.COUPON_DB_VERSION, dao.getCoupon_db_info().getDb_ver())
                                    .commit();
                        }
                        // Chains the gift box download after the coupon database. When that
                        // download starts, its own callback calls finishCouponVC, so returning
                        // here keeps finishCouponVC from running twice for one chain.
                        if (PMPMapActivity.this.checkNeedDL(dao.getGiftbox()))
                            return;
                    }
                    PMPMapActivity.this.finishCouponVC();
                }
            });
            return true;
        }

        if (obj instanceof JsonDBVersionCheckDAO.VC_GiftBox) {
            PMPIndoorLocationManager.getSharedPMPManager(this).downloadGiftBoxJson(((JsonDBVersionCheckDAO.VC_GiftBox) obj).getGiftbox_url(), new PMPIndoorLocationManager.DLJsonCallBack() {
                @Override
                public void onFail() {
                    PMPMapActivity.this.finishCouponVC();
                }

                @Override
                public void onSuccess() {
                    String prefName = PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP";
                    String response = PMPMapActivity.this.getSharedPreferences(prefName, 0)
                            .getString(PMPServerManager.VC_RESPONSE, "");
                    JsonDBVersionCheckDAO dao = null;
                    if (!TextUtils.isEmpty(response))
                        dao = new Gson().fromJson(response, JsonDBVersionCheckDAO.class);

                    if (dao != null && dao.getGiftbox() != null) {
                        // Like the coupon version, the gift box version is saved only after this
                        // download succeeds.
                        PMPMapActivity.this.getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", 0)
                                .edit()
                                .putInt(PMPServerManager.GIFT_BOX_VERSION, dao.getGiftbox().getGiftbox_version())
                                .commit();
                    }
                    PMPMapActivity.this.finishCouponVC();
                }
            });
            return true;
        }

        return false;
    }

    private void clearPolyLine() {
        // polylines must be non-null. Each line is removed from the map before the list is
        // emptied.
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    private void clearSearchResult() {
        // A null search result is allowed; the polylines are still cleared.
        if (currentSearchResult != null)
            currentSearchResult.clear();
        clearPolyLine();
    }

    private void configCamera() {
        if (!DeviceCompassManager.isCameraAvailable(this)) {
            Log.e("PMPMapActivity", "no camera in this device");
            return;
        }

        // The camera view is added only when permission is already granted; otherwise permission
        // is requested and the view is not added here.
        if (DeviceCompassManager.hasCameraPermission(this)) {
            addCameraView();
        } else {
            DeviceCompassManager.prepareCameraPermissionRequest((Context) this);
            DeviceCompassManager.requestCameraPermission(this);
        }
    }

    private void configSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // This locks on the anonymous listener, guarding mGData, mMData and bearing within
                // this method.
                synchronized (this) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float[] data = event.values;
                        // Low-pass filter weighting the old value by 0.97 and the new sample by
                        // about 0.03. From 0 with a steady 9.8 reading, the first event gives
                        // about 0.294, so the value takes many events to settle.
                        mGData[0] = mGData[0] * 0.97F + data[0] * 0.029999971F;
                        mGData[1] = mGData[1] * 0.97F + data[1] * 0.029999971F;
                        mGData[2] = mGData[2] * 0.97F + data[2] * 0.029999971F;
                    }
                    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        float[] data = event.values;
                        mMData[0] = mMData[0] * 0.97F + data[0] * 0.029999971F;
                        mMData[1] = mMData[1] * 0.97F + data[1] * 0.029999971F;
                        mMData[2] = mMData[2] * 0.97F + data[2] * 0.029999971F;
                    }

                    // The filtered vectors start at zero. getRotationMatrix returns false when it
                    // cannot build a matrix, and bearing then keeps its previous value.
                    float[] r = new float[9];
                    float[] n = new float[9];
                    boolean success = SensorManager.getRotationMatrix(r, n, mGData, mMData);
                    if (success) {
                        float[] orientation = new float[3];
                        SensorManager.getOrientation(r, orientation);
                        bearing = (float) Math.toDegrees(orientation[0]);
                        // getOrientation gives azimuth in radians within -pi..pi, so degrees fall
                        // in -180..180. Adding 360 and taking the remainder maps them to 0..360,
                        // e.g. -90 becomes 270 and 90 stays 90.
                        bearing = (bearing + 360) % 360;
                    }
                }
                // Runs on every sensor event, even when no new bearing was computed, so the last
                // bearing is sent again.
                mMapConfig.pmpOnCompassUpdate(bearing);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int acc) {
            }
        };

        // getDefaultSensor returns null on devices without that sensor. The listener is only
        // created here and is not registered.
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    private void configIndoorLocationCallback() {
        PMPIndoorLocationManager indoorLocationMgr = PMPIndoorLocationManager.getSharedPMPManager(this);
        indoorLocationMgr.setLocationListener(new PMPIndoorLocationManager.IndoorLocationListener() {
            @Override
            public void didIndoorExitRegion() {
                // Leaving the region clears the stored location, and any active overview
                // navigation is closed.
                currentIndoorLocation = null;
                mMapConfig.pmpOnExitIndoor();
                if (isOverViewModeEnable)
                    sov_overview.closeNavigation();
            }

            @Override
            public void didOutdoorLocationsUpdated() {
            }

            @Override
            public void didIndoorTransmissionsUpdated(List<PMPBeacon> transList) {
                new StringBuilder().append("didIndoorTransmissionsUpdated size = ")
                        .append(transList == null ? 0 : transList.size());
            }

            @Override
            public void didIndoorLocationUpdated(PMPBeaconType type, PMPLocation location) {
                new StringBuilder().append("didIndoorLocationUpdated ").append(location.getX()).append(" ")
                        .append(location.getY());
                new StringBuilder().append("pmpGetMapMode :").append(mMapConfig.pmpGetMapMode());
                new StringBuilder().append("pmpIsEnableOverViewMode :").append(mMapConfig.pmpIsEnableOverViewMode());
                new StringBuilder().append("pmpIsPreviewModeEnabled :").append(mMapConfig.pmpIsPreviewModeEnabled());

                // The location goes to the map only after engine init finishes, but it is still
                // recorded below either way.
                if (mMapConfig.isInitFinish())
                    mMapConfig.pmpOnIndoorLocationUpdate(type.getValue(), location);

                currentIndoorLocation = location;

                // The in/out-door switch happens once, on the first location after the flag is
                // set; later updates skip it.
                if (isFirstTimeDetectBeaconSignal) {
                    isFirstTimeDetectBeaconSignal = false;
                    changeInOutDoorMode(true);
                }

                tv_mode.setVisibility(View.GONE);
                // Cancels the previous pending hide so only one runnable is queued. Each update
                // restarts the 15000 ms (15 s) timer.
                if (modeRunnale != null)
                    modeHandler.removeCallbacks(modeRunnale);

                modeRunnale = new Runnable() {
                    @Override
                    public void run() {
                        tv_mode.setVisibility(View.GONE);
                    }
                };
                modeHandler.postDelayed(modeRunnale, 15000);
                mMapConfig.pmpGetMapMode();
            }

            @Override
            public void didCompassUpdated(double heading) {
            }
        });
    }

    private void configMapConfig() {
        PMPMapConfig mapConfig = mMapConfig;

        // use to notify mapConfig is initFinish
        mapConfig.setMapEngineInitialFinishCallback(new PMPMapConfig.MapEngineInitialFinishCallback() {
            @Override
            public void onMapEngineInitialFinish() {
                // Map engine callbacks are posted to the UI thread because the handlers touch
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onMapInitFinished();
                    }
                });
            }
        });

        mapConfig.setMapModeChangeCallback(this);

        mapConfig.setPoiCallback(new PMPMapConfig.PoiCallback() {
            @Override
            public void onDeselectPOI() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        PMPMapActivity.this.onDeselectPOI();

                        // In view mode 0 the bottom container is shown while no POI is selected
                        // and hidden on select, map tap or pin tap.
                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onSelectPOI(final int rooms) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSelectedMapLocation() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapConfig.pmpGetCurrentViewMode() == 0) {
                            rl_bottom_container.setVisibility(View.GONE);

                            if (shareHitsView != null && shareHitsView.getVisibility() == View.VISIBLE)
                                shareHitsView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSelectPOIPin(final int poiID) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Promotions promotion = PMPUtil.findPromotionByPOIID(PMPMapActivity.this, poiID);
                        if (promotion != null) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put("origin", "poi");
                            attributes.put("promotionId", promotion.getExternalId());
                            attributes.put("proximityId", promotion.getId());
                            AnalyticsLogger.getInstance().logEvent("PROXIMITY_OPEN_DETAIL");
                            // -1 is passed as the first argument when the promotion is opened from
                            // a POI pin.
                            launchPromotion(-1, promotion.getExternalId(), mapState);
                        }

                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.GONE);
                    }
                });
            }
        });

        mapConfig.setStepUpdateCallback(new PMPMapConfig.StepUpdateCallback() {
            @Override
            public void onStepUpdate(final int currentNavigationType, final int currentPathId, final int nextPathId, final int nextPathDirection, final int toCornerDistance, final int targetFloor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PMPMapActivity", String.format("navigationType :%d", currentNavigationType));
                        PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getMapById(targetFloor);
                        // Type 6 shows the escalator alert and type 7 the staircase alert. The
                        // path info view is updated for every type.
                        switch (currentNavigationType) {
                            case 6: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                overlayAlertView.showEscalatorAlert(nextPathId, nextPathDirection);
                                // If the user force-hid the overlay, the alert content is still
                                // updated but the overlay stays hidden.
                                if (overlayAlertView.isForceHidden())
                                    return;
                                setOverlayVisible(true);
                                break;
                            }
                            case 7: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                overlayAlertView.showStaircaseAlert(nextPathId, nextPathDirection);
                                if (overlayAlertView.isForceHidden())
                                    return;
                                setOverlayVisible(true);
                                break;
                            }
                            default: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                // Any other step type clears the force-hidden flag, so the next
                                // escalator or staircase alert shows again.
                                overlayAlertView.setForceHidden(false);
                                setOverlayVisible(false);
                                break;
                            }
                        }


                    }
                });

            }
        });

        mapConfig.setCompassCallback(new PMPMapConfig.CompassCallback() {
            @Override
            public void onCompassClicked() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDeviceSupportCompass && mMapConfig.pmpGetMapMode() == 1) {
                            mMapConfig.isRecenterModeEnabled();
                        }
                    }
                });
            }
        });

        mapConfig.setShareLocationCallback(new PMPMapConfig.ShareLocationCallback() {
            @Override
            public void onLocationShare(final String shareLocationMsg, final String route) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String linkBase = PMPMapConfig.getShareMsgScheme();
                        // The route is appended straight after the scheme with no separator, on a
                        // new line after the message text.
                        String msg = shareLocationMsg + "\n" + linkBase + route;
                        PMPMapSDK.shareContent(PMPMapActivity.this, "", msg, msg);
                    }
                });
            }

        });
    }
}
