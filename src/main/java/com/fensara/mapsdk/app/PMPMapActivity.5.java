package com.fensara.mapsdk.app;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.NetworkUtil;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.ErrorView;
import com.zenmeria.pmpmap.ui.FlowLayout;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.location.PMPLocation;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

import util.ViewUtils;

public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback, OnMapReadyCallback,PMPMapConfig.MapModeChangeCallback {


    private View rl_errorDialog;
    private TextView tv_error_msg;
    private ImageView iv_close;
    private ImageView iv_error_icon;
    private RelativeLayout rl_bottom_container;
    private LinearLayout ll_quick_pick_container;
    private LinearLayout flowLayoutQuickPickButton;
    private RelativeLayout quickPickContainer;
    private FlowLayout flowLayout;
    private RelativeLayout rl_get_coupon_msg;
    private RelativeLayout rl_search;
    private RelativeLayout nslBannerContainer;
    private boolean nslBannerClosed;
    private BottomHolderView v_bottom_view;
    private ErrorHeaderView errorHeaderView;
    protected Pois selectedPOI;
    private ArrayList<PathResult> currentSearchResult;
    private PMPLocation currentIndoorLocation;
    private Location currentOutdoorLocation;
    private SearchOverView sov_overview;
    float x;
    float y;
    float floorId;
    GoogleMap outdoorMap;
    boolean isOutdoorMapLoaded;
    com.zenmeria.pmpmap.app.ErrorType currentErrorType;


    private float deviceDensity;
    private View fl_VI_Mode;
    private View tv_start_btn;
    private View tv_switch_btn;
    private View tv_repeat_btn;
    private View tv_vi_intro_msg;
    private View tv_vi_intro_title;
    private View tv_finish_btn;
    private PMPMapConfig mMapConfig;
    private int currentPathMode;
    private boolean isGoToBTSettingPage;

    /**
     * Silences every sibling of main_view and its descendants, then root_view, then makes readable
     * only the views for the case. Case 0, or any value other than 1 to 3, reads the VI intro and
     * its buttons and hides the error box. Cases 1 to 3 do the reverse and read only the error
     * message and close button, using the same text showErrorDialog displays.
     */
    private void setupAccessibility(int whichCase) {
        new StringBuilder().append("called setupAccessibility, whichCase: ").append(whichCase);

        View mainLayout = findViewById(R.id.main_view);
        ViewGroup parent = (ViewGroup) mainLayout.getParent();
        if (parent != null) {
            for (int w = 0; w < parent.getChildCount(); w++) {
                if (parent.getChildAt(w) != null) {
                    PMPVIManager.disableAccessibility(parent.getChildAt(w), true);
                    if (parent.getChildAt(w) != mainLayout) {
                        // Caught per child, so one failing sibling does not stop the others from
                        // being silenced.
                        try {
                            PMPVIManager.disableGroupAccessibility(parent.getChildAt(w), true);
                        } catch (Exception e) {
                            Log.e("PMPMapActivity", "Error: ", e);
                        }
                    }
                }
            }
        }
        // The whole root_view group is silenced after the sibling loop. The switch below then
        // re-enables single views, so those calls must stay after this one.
        PMPVIManager.disableGroupAccessibility(findViewById(R.id.root_view), true);
        switch (whichCase) {
            default:
                PMPVIManager.disableAccessibility(tv_vi_intro_title, false);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, false);
                PMPVIManager.disableAccessibility(tv_start_btn, false);
                PMPVIManager.disableAccessibility(tv_switch_btn, false);
                PMPVIManager.disableAccessibility(tv_repeat_btn, false);
                PMPVIManager.disableAccessibility(tv_finish_btn, false);
                PMPVIManager.disableAccessibility(fl_VI_Mode, false);

                PMPVIManager.disableAccessibility(tv_error_msg, true);
                PMPVIManager.disableAccessibility(iv_close, true);

                PMPVIManager.setContentDescription(tv_vi_intro_title, getString(R.string.PMPMAP_VI_Intro_Title), PMPVIManager.AccessibilityRole.NORMAL, this.getApplicationContext());
                PMPVIManager.setContentDescription(tv_vi_intro_msg, getString(R.string.PMPMAP_VI_Intro_Content), PMPVIManager.AccessibilityRole.NORMAL, this.getApplicationContext());
                PMPVIManager.setContentDescription(tv_start_btn, getString(R.string.PMPMAP_VI_Start_Button), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                PMPVIManager.setContentDescription(tv_switch_btn, getString(R.string.PMPMAP_VI_Switch_Mode_Button), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                PMPVIManager.setContentDescription(tv_repeat_btn, getString(R.string.PMPMAP_VI_Repeat_Button), PMPVIManager.AccessibilityRole.BUTTON, Cocos2dxActivity.getContext());
                PMPVIManager.setContentDescription(tv_finish_btn, getString(R.string.PMPMAP_VI_Finish_Button), PMPVIManager.AccessibilityRole.BUTTON, Cocos2dxActivity.getContext());
                break;
            case 1:
                //pin up bt error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_BLUETOOTH_DISABLED), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
            case 2:
                //pin up gps error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_NO_GPS_SIGNAL), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
            case 3:
                //pin up location service error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_LOCATION_SERVICE_DISABLED), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
        }
    }

    /**
     * The click handlers read quickPickContainer when clicked, so assigning it after they are
     * registered is enough.
     */
    private void setupQuickPick(View view) {
        rl_bottom_container= (RelativeLayout) view.findViewById(R.id.rl_bottom_container);

        ll_quick_pick_container = (LinearLayout) view.findViewById(R.id.ll_quick_pick_container);
        ViewUtils.setOnClickListener(ll_quick_pick_container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickPickContainer.setVisibility(View.VISIBLE);
            }
        });

        flowLayoutQuickPickButton = (LinearLayout) view.findViewById(R.id.flowLayoutQuickPickButton);
        ViewUtils.setOnClickListener(flowLayoutQuickPickButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickPickContainer.setVisibility(View.GONE);
            }
        });

        quickPickContainer = (RelativeLayout) view.findViewById(R.id.quickPickContainer);
        flowLayout = (FlowLayout) view.findViewById(R.id.flowLayout);


    }

    /**
     * Tags iv_close with the type so the close handler can tell which error it dismisses. The
     * setupAccessibility case numbers are 1 for bluetooth, 3 for location service and 2 for no
     * GPS. Any other type, None included, hides the dialog.
     */
    private void showErrorDialog(com.zenmeria.pmpmap.app.ErrorType type) {
        switch (type) {
            case BluetoothDisabled:
                // Only shown while the header is not closable. isGoToBTSettingPage is true only in
                // this branch. The other dialog branches clear it, and the default branch leaves
                // it as it was.
                if (!errorHeaderView.closable) {
                    isGoToBTSettingPage = true;
                    rl_errorDialog.setVisibility(View.VISIBLE);
                    iv_error_icon.setImageResource(R.drawable.alert_icon_bt);
                    tv_error_msg.setText(R.string.PMPMAP_ERROR_BLUETOOTH_DISABLED);
                    iv_close.setTag(type);
                    setupAccessibility(1);
                }
                break;
            case LocationServiceDisabled:
                // Gated on autoHide rather than closable. NoGPSSignal below is shown without any
                // gate.
                if(!errorHeaderView.autoHide){
                    isGoToBTSettingPage = false;
                    rl_errorDialog.setVisibility(View.VISIBLE);
                    iv_error_icon.setImageResource(R.drawable.alert_icon_location);
                    tv_error_msg.setText(R.string.PMPMAP_ERROR_LOCATION_SERVICE_DISABLED);
                    iv_close.setTag(type);
                    setupAccessibility(3);
                }
                break;
            case NoGPSSignal:
                isGoToBTSettingPage = false;
                rl_errorDialog.setVisibility(View.VISIBLE);
                iv_error_icon.setImageResource(R.drawable.alert_icon_location);
                tv_error_msg.setText(R.string.PMPMAP_ERROR_NO_GPS_SIGNAL);
                iv_close.setTag(type);
                setupAccessibility(2);
                break;
            default:
                rl_errorDialog.setVisibility(View.GONE);
                setupAccessibility(0);
                break;
        }
    }

    private void showErrorHeader(com.zenmeria.pmpmap.app.ErrorType type) {
        // currentErrorType is updated before the switch, so a dialog that showErrorDialog
        // suppresses, or a network header that is already shown, still counts as current, and the
        // same type is not acted on again until a different type arrives.
        if(currentErrorType!=type){
            currentErrorType=type;
            switch (currentErrorType){
                case NoGPSSignal:
                case LocationServiceDisabled:
                // Dialog errors return before the header is hidden at the end, so a network header
                // that is already visible stays up while the dialog shows.
                case BluetoothDisabled:{
                    showErrorDialog(type);
                    return;
                }
                case NetworkConnection:{
                    if(errorHeaderView.errorShown) {
                        return;
                    }
                    errorHeaderView.setVisibility(View.VISIBLE);
                    errorHeaderView.background.setBackgroundResource(R.drawable.alert_bar_yellow);
                    errorHeaderView.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_no_network));
                    errorHeaderView.errorText.setText(getLocalizedString("PMPMAP_ERROR_NETWORK_CONNECTION"));
                    return;
                }
                // CalibratingOrientation shows no dialog and falls through to hiding the header.
                case CalibratingOrientation:
                    break;
                default:
                    showErrorDialog(type);
                    break;
            }
        }else {
            // A repeat of the same non-None type does nothing. A repeat of None still runs
            // showErrorDialog(None), which hides the dialog and restores the VI accessibility
            // layout, and then hides the header.
            if (type != com.zenmeria.pmpmap.app.ErrorType.None) {
                return;
            }
            showErrorDialog(type);
        }
        errorHeaderView.setVisibility(View.GONE);
    }

    /**
     * Converts pixels to dp by dividing by density. Example: a 1080 x 1920 px frame at density 3
     * gives width 360 and height 640, minus both panel heights, which leaves the map area above
     * the overview panel. getWidth() / 2 is integer division before the density divide, so 1081 px
     * gives 540 / 3 = 180.
     */
    private void showNativeOverViewWithPOI(Pois poi) {
        float width = mFrameLayout.getWidth() / deviceDensity;
        float height = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float frameCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float frameCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;
        float targetX = (float) poi.getX();
        float targetY = (float) poi.getY();
        mMapConfig.pmpShowOverViewMode(frameCenterX, frameCenterY, width, height, targetX, targetY, true);
    }

    /**
     * Same frame math as showNativeOverViewWithPOI, aimed at a given map coordinate instead of a
     * POI.
     */
    private void showNativeOverViewWithXYFloorId(float x, float y) {
        float width = mFrameLayout.getWidth() / deviceDensity;
        float height = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float frameCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float frameCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;

        float targetX = x;
        float targetY = y;

        mMapConfig.pmpShowOverViewMode(frameCenterX, frameCenterY, width, height, targetX, targetY, true);
    }


    /**
     * The banner is visible only in NSL mode, when the caller asks for it, and while the user has
     * not closed it. Every other case hides it.
     */
    private void showNslBanner(boolean showNslDescriptionDialog) {
        if (isNslMode() && showNslDescriptionDialog) {
            if (!nslBannerClosed) {
                nslBannerContainer.setVisibility(View.VISIBLE);
            } else {
                nslBannerContainer.setVisibility(View.GONE);
            }
        } else {
            nslBannerContainer.setVisibility(View.GONE);
        }
    }


    // show overview app ui
    private void showOverViewAppUI() {
        // Swaps the search, coupon and quick-pick UI for the overview panel, then picks the panel
        // state from the POI, location, network and bluetooth state.
        Log.e("PMPMapActivity","showOverViewAppUI");
        sov_overview.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        rl_get_coupon_msg.setVisibility(View.GONE);
        rl_bottom_container.setVisibility(View.GONE);

        boolean isOnline = isOnline();
        boolean isBTEnabled = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            isBTEnabled = bluetoothAdapter.isEnabled();
        }

        // A null POI, or one with no node ids, cannot be routed to and goes straight to error view
        // 3.
        if (selectedPOI != null && selectedPOI.getNodeIds().size() != 0) {
            if (currentIndoorLocation == null) { // no indoor location
                sov_overview.setShowRouteSelection(false);
                if (currentOutdoorLocation != null) {
                    // The bounds include both the user and the POI, so the camera frames both
                    // points.
                    LatLngBounds latLngBounds = new LatLngBounds.Builder().include(new LatLng(currentOutdoorLocation.getLatitude(), currentOutdoorLocation.getLongitude())).include(new LatLng(selectedPOI.getMapLat(), selectedPOI.getMapLng())).build();
                    // newLatLngBounds needs a laid-out map, so the camera moves only after the
                    // load flag is set. The 30 dp padding becomes pixels, for example 90 px at
                    // density 3.
                    if (outdoorMap != null && isOutdoorMapLoaded) {
                        CameraUpdate paddingUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (30 * deviceDensity));
                        outdoorMap.moveCamera(paddingUpdate);
                    }
                    updateOverviewText();
                    v_bottom_view.setIndoorLocationDetected(false);
                    v_bottom_view.setBottomHolderStage(1);
                }
                // The network check comes first, so being offline wins over every location-service
                // state below.
                if (!isOnline) { // no network
                    sov_overview.setErrorViewListener(1, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                } else if (!isBTEnabled && !isOnline) {
                    sov_overview.setErrorViewListener(5, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                } else if (NetworkUtil.isServiceEnabled((Context) this)) {
                    if (currentOutdoorLocation != null) {
                        sov_overview.reset();
                    } else {
                        sov_overview.setErrorViewListener(4, new ErrorView.RetryListener() {
                            @Override
                            public void onRetry() {
                                showOverViewModeWithPOI(selectedPOI);
                            }
                        });
                    }
                } else {
                    // Location services are off, so the retry opens the settings screen instead of
                    // rerunning the overview.
                    sov_overview.setErrorViewListener(2, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            NetworkUtil.openServiceSettings(PMPMapActivity.this);
                        }
                    });
                }

            } else { // indoor location available
                // Switches to indoor mode before the bottom view is told an indoor location
                // exists.
                changeInOutDoorMode(true);
                v_bottom_view.setIndoorLocationDetected(true);
                v_bottom_view.setBottomHolderStage(1);
                // currentSearchResult must be non-null here. An empty list means no route and
                // shows error 3. Otherwise the first path, index 0, is selected.
                if (currentSearchResult.size() != 0) {
                    sov_overview.reset();
                    sov_overview.setShowRouteSelection(true);
                    sov_overview.setCurrentPathIndex(0);
                    updateOverviewText();
                } else {
                    sov_overview.setErrorViewListener(3, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                }
            }
        } else {
            sov_overview.setErrorViewListener(3, new ErrorView.RetryListener() {
                @Override
                public void onRetry() {
                    showOverViewModeWithPOI(selectedPOI);
                }
            });
        }
    }


    /**
     * Gift box target, name mode 2. x, y and floorId are kept in fields for later use.
     */
    private void showOverViewModeToGiftboxWithXYFloorId(float x, float y, float floorId) {
        currentPathMode = 2;
        this.x = x;
        this.y = y;
        this.floorId = floorId;

        showOverViewModeWithXYNameAndMode(x, y, getResources().getString(R.string.PMPMAP_COUPON_GIFT_BOX), 2);
        forceSelect(x, y, floorId);
        showOverViewAppUI();
        // With no path results or no current location, falls back to locate-me and pins the target
        // so it can still be shared.
        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
    }





    /**
     * POI target, name mode 0. selectedPOI is stored first because the retry handlers in
     * showOverViewAppUI reopen it.
     */
    private void showOverViewModeWithPOI(Pois poi) {
        currentPathMode = 2;
        selectedPOI = poi;
        String poiName = PMPUtil.getLocalizedString(poi.getName());
        showOverViewModeWithXYNameAndMode(new Float(poi.getX()), new Float(poi.getY()), poiName, 0);
        forceSelectPOI((int) poi.getId());
        showOverViewAppUI();

        // Same fallback as the gift box: with no route or no current location, reset to locate-me
        // and pin the POI position.
        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            float targetX = (float) poi.getX();
            float targetY = (float) poi.getY();
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(targetX, targetY);
        }
    }


    /**
     * Dropped-pin target, name mode 1. Otherwise identical to the gift box path, including the
     * locate-me fallback.
     */
    private void showOverViewModeWithXYFloorId(float x, float y, float floorId) {
        currentPathMode = 2;
        this.x = x;
        this.y = y;
        this.floorId = floorId;

        showOverViewModeWithXYNameAndMode(x, y, getResources().getString(R.string.PMPMAP_SHARE_DROPPED_PIN), 1);
        forceSelect(x, y, floorId);
        showOverViewAppUI();
        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
    }


    private native void showSearchPath(boolean showResult);
}
