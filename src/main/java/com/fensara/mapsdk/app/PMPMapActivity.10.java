package com.fensara.mapsdk.app;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.CompassManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.app.ErrorType;
import com.zenmeria.pmpmap.app.ViewMode;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.CalibrationProgressBarView;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
                                                                PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {
    PMPMapConfig.CallMapVersionCheckCallBack cbl_MapVersionCheck;
    private AlertDialog dialog;
    private PMPMapConfig mMapConfig;
    RelativeLayout cameraContainer;
    private ErrorHeaderView ehv_no_escalator, ehv_no_route, ehv_rerouting, ehv_no_lift;
    private RelativeLayout rl_loading, rl_get_coupon_msg, rl_inbox_counter, rl_bottom_container;
    private BottomHolderView v_bottom_view;
    private TextView tv_inbox_counter;
    private ArrayList<PathResult> currentSearchResult;
    public int currentSearchPathMode;
    private int currentPathMode;
    protected Pois selectedPOI;
    CompassManager compassManager;
    private SearchOverView sov_overview;
    private boolean isOverViewModeEnable;
    private float deviceDensity;
    CalibrationProgressBarView calibrationProgressBar;
    private ArrayList<Pois> pois;
    float currentCalibationProgress;

    /**
     * This reads the compass accuracy into the map config, so both must already exist.
     */
    public void setAccuracyAfterMapSceneInit() {
        // Set accuracy level
        int accuracyLevel = compassManager.getAccuracyLevel();
        mMapConfig.pmpChangeAccuracyLevel(accuracyLevel);
    }

    public void setCameraVisibility(final boolean isVisible) {
        // Posting to the UI thread lets callers on any thread, such as the GL thread, change
        // views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraContainer != null) {
                    cameraContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * This touches the view directly, so it must run on the UI thread; the show-banner methods
     * post it there.
     */
    public void setNoEscalatorBannerVisibility(int visibility) {
        if (ehv_no_escalator != null) {
            ehv_no_escalator.setVisibility(visibility);
        }
    }

    public void setNoLiftBannerVisibility(int visibility) {
        if (ehv_no_lift != null) {
            ehv_no_lift.setVisibility(visibility);
        }
    }

    public void setNoRouteBannerVisibility(int visibility) {
        if (ehv_no_route != null) {
            ehv_no_route.setVisibility(visibility);
        }
    }

    /**
     * The flag is kept in step in three places: this field, the bottom view and the map config.
     */
    public void setOverViewModeEnable(boolean overViewModeEnable) {
        isOverViewModeEnable = overViewModeEnable;
        v_bottom_view.setOverViewModeEnable(overViewModeEnable);
        mMapConfig.pmpSetIsEnableOverViewMode(overViewModeEnable);
    }

    public void setOverviewTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sov_overview != null) {
                    sov_overview.setTitleText(title);
                }

            }
        });
    }

    public void setQuickPickViewVisible(final boolean isVisibale) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_bottom_container != null) {
                    rl_bottom_container.setVisibility(isVisibale ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setReRoutingBannerVisibility(int visibility) {
        if (ehv_rerouting != null) {
            ehv_rerouting.setVisibility(visibility);
        }
    }

    /**
     * The count is shown as plain decimal text.
     */
    public void setupCouponCounter(int visibility, int counts) {
        rl_inbox_counter.setVisibility(visibility);
        tv_inbox_counter.setText(counts + "");
    }

    public void setupGetCouponMsg(int visibility) {
        rl_get_coupon_msg.setVisibility(visibility);
    }

    public boolean shouldShowCalibrationOverlay() {
        ViewMode currentViewMode = getCurrentViewMode();
        // The calibration overlay is wanted only while navigating and before any bearing has been
        // counted.
        return mMapConfig.pmpGetBearingCount() == 0 && currentViewMode == ViewMode.ViewModeNavigation;
    }

    public void showAlertPrompt(final String msg, final String negativeBtnLbl, final String positiveBtnLbl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only one prompt is held in the dialog field, so a visible one is closed before
                // it is replaced.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(PMPMapActivity.this);

                builder.j(msg).d(false);
                // A button is added only when its label is non-empty, so empty labels leave that
                // button out.
                if (!TextUtils.isEmpty(negativeBtnLbl))
                    builder.r(negativeBtnLbl, new DialogInterface.OnClickListener() {
                        // The handlers are empty; pressing either button only closes the dialog.
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                        }
                    });

                if (!TextUtils.isEmpty(positiveBtnLbl))
                    builder.l(positiveBtnLbl, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

                // Create the AlertDialog object
                dialog = builder.a();
                dialog.show();
            }
        });
    }

    public void showCalibrationErrorMessage() {
        showErrorHeader(ErrorType.CalibratingOrientation);
        calibrationProgressBar.setVisibility(View.VISIBLE);
    }

    public void showCalibrationPromptIfNeeded() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (shouldShowCalibrationOverlay()) {
                    showCalibrationErrorMessage();
                } else {
                    hideCalibrationErrorMessage();
                }
            }
        });
    }

    public void showChangeEscalatorDirectionBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNoEscalatorBannerVisibility(View.VISIBLE);
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_loading.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showNoLiftBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNoLiftBannerVisibility(View.VISIBLE);
            }
        });
    }

    public void showNoRouteBanner() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setNoRouteBannerVisibility(View.VISIBLE);

            }
        });
    }

    public void showOverViewByPoiId(final String poiId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An id with no matching POI is ignored.
                Pois poi = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getPOIById(poiId);
                if (poi != null) {
                    Log.e("PMPMapActivity", "showOverViewByPoiId poi id : " + poi.getId());

                    startOverViewWithPOI(poi);
                }
            }
        });

    }

    public void showOverViewByXYFloorId(final float x, final float y, final float floorId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startOverViewWithXYFloorId(x, y, floorId);
            }
        });
    }

    public void showOverViewModeWithNSLPOI(final int poiId) {
        // Path mode 2 must be set before the overview call below, which reads it through
        // sov_overview.setUiByMode.
        currentPathMode = 2;
        // The POI id is expected to resolve, since its name and coordinates are read right away
        // with no null check.
        selectedPOI = PMPUtil.findNSLPOIByPoiID(this,poiId);
        String poiName = PMPUtil.getLocalizedString(selectedPOI.getName());

        showOverViewModeWithXYNameAndMode(new Float(selectedPOI.getX()), new Float(selectedPOI.getY()), poiName,0);
        forceSelectPOI((int) selectedPOI.getId());
        showOverViewAppUI();
        // With no search result or no current location, the view falls back to locate-me state and
        // pins the POI's own coordinates instead of a route.
        if (currentSearchResult.size() == 0 || !(PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable())) {
            float x = (float) selectedPOI.getX();
            float y = (float) selectedPOI.getY();
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
        showSearchPath(false);
        mMapConfig.pmpResetBottomPreviewMenu();
        // The floor refresh runs on the GL thread, not the UI thread, because it touches the map
        // scene.
        runOnGLThread(new Runnable() {
            public void run() {
                refreshMapFloor();
            }
        });

    }

    public void showOverViewModeWithXYNameAndMode(float x, float y, String name, int searchPathMode) {

        currentSearchPathMode = searchPathMode;

        setOverViewModeEnable(true);
        mMapConfig.pmpSetMapMode(0);
        mMapConfig.pmpClearSearhResult();
        // Earlier results are cleared before the new search so old paths do not mix with new ones.
        searchPathWithSearchPathMode(searchPathMode);
        sov_overview.setUiByMode(currentPathMode);
        sov_overview.setDestName(name);
        // Sizes are converted from pixels to density units. At 1080x1920 px and density 3.0, the
        // width is 360 and the height is 640 minus both overview panel heights.
        float screenWidth = mFrameLayout.getWidth() / deviceDensity;
        float screenHeight = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float screenCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float screenCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;
        mMapConfig.pmpShowOverViewMode(screenCenterX, screenCenterY, screenWidth, screenHeight, x, y, true);


    }

    public void showOverViewToGiftboxByXYFloorId(final float x, final float y, final float floorId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startOverViewToGiftboxWithXYFloorId(x, y, floorId);
            }
        });
    }

    public void showRerouteBanner() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setReRoutingBannerVisibility(View.VISIBLE);
            }
        });
    }

    public void startCouponVC() {
        // The progress dialog is shown here; the version-check result arrives through
        // cbl_MapVersionCheck.
        APIProgressDialogManager.showAPIProgressDialog(this);
        PMPMapSDK.doMapVersionCheck(getApplicationContext(), true, cbl_MapVersionCheck);
    }

    public void startNavigation() {
        // The overview is hidden only when navigation actually started; otherwise it stays open.
        boolean hasStartNavigation = startNavigation(selectedPOI);
        if (hasStartNavigation) {
            mMapConfig.pmpHideOverViewMode();
            hideOverViewUI();
        }
    }

    public void startOverViewToGiftboxWithXYFloorId(final float x, final float y, final float floorId) {
        Log.e("PMPMapActivity", "startOverViewWithXYFloorId x:" + x + " y: " + y + " floorId : " + floorId);
        // A point at (0,0) or a floor id of 0 counts as no target, and the call does nothing.
        if ((x != 0 || y != 0) && floorId != 0) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            sov_overview.showOverview();
            showOverViewModeToGiftboxWithXYFloorId(x, y, floorId);
        }
    }

    public void startOverViewWithPOI(Pois poi) {
        if (poi != null) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            // selectedPOI is set before the overview starts so that later navigation targets this
            // POI.
            selectedPOI = poi;
            sov_overview.showOverview();
            showOverViewModeWithPOI(poi);
        }
    }

    public void startOverViewWithXYFloorId(final float x, final float y, final float floorId) {
        Log.e("PMPMapActivity", "startOverViewWithXYFloorId x:" + x + " y: " + y + " floorId : " + floorId);
        // The same rule as the giftbox variant applies: at least one coordinate must be nonzero
        // and floorId must be nonzero.
        if ((x != 0 || y != 0) && floorId != 0) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            sov_overview.showOverview();
            showOverViewModeWithXYFloorId(x, y, floorId);
        }
    }

    public void updateCalibrationProgress(float progress) {
        runOnUiThread(new Runnable() {
            public void run() {

                // The bar keeps the highest progress seen, so a lower reading (0.4 then 0.3)
                // leaves it at 0.4. Hiding, though, checks the raw value, so it hides only once a
                // reading reaches 1.0.
                if (progress>currentCalibationProgress)
                    currentCalibationProgress = progress;

                if (progress>=1.0f) {
                    hideCalibrationPrompt();
                }

                calibrationProgressBar.setProgress(currentCalibationProgress);
            }
        });
    }

    private class SearchViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty; the other adapter methods are reached only when the
            // count is above zero.
            return pois == null ? 0 : pois.size();
        }

        @Override
        public Pois getItem(int arg0) {
            return pois.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return (long) pois.get(arg0).getId();
        }

        @Override
        public View getView(int arg0, View cv, ViewGroup arg2) {
            // Recycled rows are reused and only their name text is reset.
            if (cv == null) {
                LayoutInflater inflater = LayoutInflater.from(PMPMapActivity.this);
                cv = inflater.inflate(R.layout.pmp_cell_search, null);
            }
            TextView name = (TextView) cv.findViewById(R.id.tv_name);
            String poiName = PMPUtil.getLocalizedString(getItem(arg0).getName());
            name.setText(poiName);
            return cv;
        }

    }
}
