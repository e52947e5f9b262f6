package com.fensara.mapsdk.app;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.a_2;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.app.PMPCouponBannerActivity;
import com.zenmeria.pmpmap.app.PMPCouponInfoActivity;
import com.zenmeria.pmpmap.app.PMPLuckyDrawActivity;
import com.zenmeria.pmpmap.app.PMPSearchActivity;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import theme.ThemedContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class PMPMapActivity extends Cocos2dxActivity implements a_2.c_2, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {

    /**
     * Request code for the tutorial screen, checked first in onActivityResult. The number 6174 is
     * also checked as a result code under request code 1365, and the two checks are independent.
     */
    private static int tutorialRequestCode = 6174;
    public Intent couponData;
    private RelativeLayout rl_get_coupon_msg;
    private RelativeLayout rl_search;

    private ErrorHeaderView ehv_no_lift;
    private ErrorHeaderView ehv_no_route;
    private ErrorHeaderView ehv_rerouting;
    private boolean isOverViewModeEnable;
    private PMPMapConfig mMapConfig;
    private ArrayList<PathResult> currentSearchResult;
    private boolean poiFromSearch;
    private ErrorHeaderView shareHitsView;
    private boolean isEng;
    private boolean continueNavigation;

    // Hides the banner 1.5 seconds after being called.
    public void hideNoLiftBanner() {
        // runOnUiThread lets callers on any thread use this. The null check skips the delayed hide
        // when the banner view has not been set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_lift != null) {
                    ehv_no_lift.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_no_lift.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    // Hides the banner 1.5 seconds after being called.
    public void hideNoRouteBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_route != null) {
                    ehv_no_route.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_no_route.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    // Hides the banner 1.5 seconds after being called.
    public void hideRerouteBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_rerouting != null) {
                    ehv_rerouting.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_rerouting.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    /**
     * Plain getter with no side effects.
     */
    public boolean isContinueNavigation() {
        return continueNavigation;
    }

    public native boolean isNslMode();

    public boolean isOnline() {
        // A null active network counts as offline. A connection that is still being set up counts
        // as online.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public boolean isOverViewModeEnable() {
        return isOverViewModeEnable;
    }

    public void launchPromotion(int id, String value, MapState state) {
        // The map state is always updated first. Finishing and the callback happen only when a
        // proximity callback is registered; otherwise the activity stays open.
        updateMapState();
        if (PMPMapSDK.getProximityCallback() != null) {
            finish();
            PMPMapSDK.getProximityCallback().onProximityClicked(id, value, state);
        }
    }

    // Low-pass filter: moves each value of output towards input; returns input when there is no previous output.
    protected float[] lowPass(float[] input, float[] output) {
        // On the first sample there is no history, so the input array itself is returned and
        // becomes the caller's next output.
        if (output == null) {
            return input;
        }
        // Output is modified in place and must be at least as long as input. With factor 1.0F,
        // output 2 and input 5 give 2 + (5 - 2) * 1.0 = 5, so each value takes the input value.
        for (int i = 0; i < input.length; i++) {
            output[i] += (input[i] - output[i]) * 1.0F;
        }
        return output;
    }

    public native void nativeSetScreenInfo(float dpi, int screenWidth, int screenHeight);

    public native void nativeSetMapState(MapState state);

    public native void nativeUpdateMapState();

    public native void nativeSetLangId(int langId);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result before any branch, so rl_get_coupon_msg must already be set when
        // any result arrives.
        rl_get_coupon_msg.setVisibility(View.GONE);
        if(requestCode == tutorialRequestCode) {
            // "showBanner" holds a yyyyMMdd date. A stored date on the current day suppresses the
            // banner, and so does an unparsable value. A missing or empty value allows it.
            SharedPreferences mPref = getSharedPreferences("pmp", MODE_PRIVATE);
            String showBanner = mPref.getString("showBanner", null);
            Date currentDate = Calendar.getInstance().getTime();
            boolean showFlag = true;
            SimpleDateFormat format = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
            if(!TextUtils.isEmpty(showBanner)) {
                try {
                    Date date = format.parse(showBanner);
                    if(PMPUtil.checkIsSameDay(date, currentDate)) {
                        showFlag = false;
                    }
                } catch (ParseException e) {
                    Log.e("PMPMapActivity", "Error", e);
                    showFlag = false;
                }
            }
            // The banner also needs a gift box response with a JSON object; otherwise nothing is
            // shown.
            if(showFlag && PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse() != null &&
                    PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
                String json = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();

                try {
                    Intent sIntent = new Intent(getApplicationContext(), PMPCouponBannerActivity.class);
                    // optString returns an empty string when campaign_id is missing, so the banner
                    // activity may receive "".
                    JSONObject jsonObject = new JSONObject(json);
                    sIntent.putExtra("KEY_PMP_CAMPAIGN_ID", jsonObject.optString("campaign_id"));
                    sIntent.putExtra("key_lang", isEng);
                    startActivity(sIntent);
                } catch (JSONException ex) {
                    Log.e("Error", "Json Error: ", ex);
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 re-applies the config whatever the result code or data.
            mMapConfig.applyNewConfig();
        } else if (requestCode == PMPSearchActivity.requestCodeSelectPoi) { //search
            // A cancelled or dataless result leaves the map unchanged.
            if (data == null)
                return;
            showLoading();
            poiFromSearch = true;
            // A missing extra gives 0. When no POI matches, poi stays null and
            // startOverViewWithPOI receives null.
            int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
            Pois poi = null;
            currentSearchResult = null;

            for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                // The id is cast to int before comparing with the extra.
                if ((int)loopPoi.getId() == poiId) {
                    poi = loopPoi;
                    break;
                }
            }

            hideSearchTable();

            final Pois finalPOI = poi;
            // The overview starts 500 ms after the search table is hidden. Loading and
            // poiFromSearch are set before that.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startOverViewWithPOI(finalPOI);
                }
            }, 500);

        } else if (requestCode == 1638) {
            // Result 1 either navigates to a gift box or runs the same POI flow as search. A null
            // data falls through with nothing done.
            if (resultCode == 1) {
                if (data != null) {
                    boolean isGiftBox = data.getBooleanExtra("PMP_IS_GIFT_BOX", false);
                    if (isGiftBox) {
                        final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                        // An empty gift box id ends handling without navigating.
                        if (TextUtils.isEmpty(giftBoxId))
                            return;

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mMapConfig.pmpNavigateToGiftbox(giftBoxId);
                            }
                        }, 500);

                    } else {
                        showLoading();
                        poiFromSearch = true;
                        int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                        Pois poi = null;
                        currentSearchResult = null;

                        for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                            if ((int) loopPoi.getId() == poiId) {
                                poi = loopPoi;
                                break;
                            }
                        }

                        hideSearchTable();

                        final Pois finalPOI = poi;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startOverViewWithPOI(finalPOI);
                            }
                        }, 500);
                    }
                    return;
                }
            } else if (resultCode == 3) {
                if (data == null)
                    return;
                final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                if(TextUtils.isEmpty(giftBoxId))
                    return;
                // The gift box is marked non-playable before the lucky draw result is checked, so
                // the update happens even when no draw result follows.
                PMPMapConfig.getSharedConfig().pmpUpdateNonPlayableGiftbox(giftBoxId);
                final String luckyDrawData = data.getStringExtra("PMP_LUCKY_DRAW_RESULT");
                if(TextUtils.isEmpty(luckyDrawData))
                    return;
                try {
                    JSONObject jsonLuckyDrawData = new JSONObject(luckyDrawData);
                    Intent sIntent = new Intent(this, PMPLuckyDrawActivity.class);
                    // Missing keys give empty strings. The lucky draw screen's result returns
                    // under request code 1365.
                    sIntent.putExtra("key_lucky_draw_status", jsonLuckyDrawData.optString("status"));
                    sIntent.putExtra("key_lucky_draw_coupon_id", jsonLuckyDrawData.optString("coupon_id"));
                    sIntent.putExtra("key_lucky_draw_user_coupon_id", jsonLuckyDrawData.optString("user_coupon_id"));
                    startActivityForResult(sIntent, 1365);
                } catch (JSONException ex) {
                    Log.e("PMPMapActivity", "PMPMapActivity", ex);
                }

                return;
            }
        } else if (requestCode == 1365) {

            // Result 1 is handled the same way as under request code 1638.
            if (resultCode == 1) {
                if (data != null) {
                    boolean isGiftBox = data.getBooleanExtra("PMP_IS_GIFT_BOX", false);
                    if (isGiftBox) {
                        final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                        if (TextUtils.isEmpty(giftBoxId))
                            return;

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mMapConfig.pmpNavigateToGiftbox(giftBoxId);
                            }
                        }, 500);

                    } else {
                        showLoading();
                        poiFromSearch = true;
                        int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                        Pois poi = null;
                        currentSearchResult = null;

                        for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                            if ((int) loopPoi.getId() == poiId) {
                                poi = loopPoi;
                                break;
                            }
                        }

                        hideSearchTable();

                        final Pois finalPOI = poi;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startOverViewWithPOI(finalPOI);
                            }
                        }, 500);
                    }
                    return;
                }
            } else if (resultCode == 6174) {
                if (data == null)
                    return;
                couponData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent sIntent = new Intent(getApplicationContext(), PMPCouponInfoActivity.class);
                        sIntent.putExtra("key_lang", isEng);
                        sIntent.putExtra("PMP_COUPON_ID", couponData.getStringExtra("key_lucky_draw_coupon_id"));
                        sIntent.putExtra("PMP_USER_COUPON_ID", couponData.getStringExtra("key_lucky_draw_user_coupon_id"));
                        sIntent.putExtra("PMP_IS_LUCKY_DRAW_FLOW", true);
                        // "Take me to" is enabled only when the current location is available and
                        // the search bar is visible.
                        if(mMapConfig.pmpIsCurrentLocationAvailable()) {
                            sIntent.putExtra("PMP_ENABLE_TAKE_ME_TO", rl_search.getVisibility() == View.VISIBLE);
                        } else {
                            sIntent.putExtra("PMP_ENABLE_TAKE_ME_TO", false);
                        }
                        // Reuses request code 1365, so the coupon screen's result comes back to
                        // this branch.
                        startActivityForResult(sIntent, 1365);
                    }
                });
                return;
            } else if (resultCode == 4) {
                // The coupon message was hidden at the top of this method. Result 4 shows it again
                // only while the search bar is visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(rl_search.getVisibility() == View.VISIBLE) {
                            rl_get_coupon_msg.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return;
            }
        } else if (requestCode == 1911) {

            // Results under 1911 come from the share flow: 1552 shares the current location, 1286
            // shows the share hint, 291 shares a chosen POI.
            if (resultCode == 1552) {
                PMPMapConfig pmpMapConfig = PMPMapConfig.getSharedConfig(this);
                String mapId = String.valueOf(pmpMapConfig.pmpGetCurrentLocationMapId());
                String locX = String.valueOf(pmpMapConfig.pmpGetCurrentLocationX());
                String locY = String.valueOf(pmpMapConfig.pmpGetCurrentLocationY());
                Map<String, Object> logEvent = new HashMap<>();
                logEvent.put("Station", "2");
                logEvent.put("Share_level", mapId);
                logEvent.put("Share_x", locX);
                logEvent.put("Share_y", locY);
                // "Yes" when the current location is available, "No" otherwise.
                logEvent.put("In_Station", !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "No" : "Yes");
                logEvent.put("Method", "Share_by_current_location");
                // The analytics callback is used without a null check, so one must be registered
                // before this result arrives.
                PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Share Loc", logEvent);
                mMapConfig.pmpShareCurrentLocation();
            } else if (resultCode == 1286) {
                shareHitsView.setVisibility(View.VISIBLE);
            } else if (resultCode == 291 && data != null) {
                // No config means nothing can be logged or shared.
                if (mMapConfig == null) {
                    return;
                }
                // A missing extra gives 0, which is passed to every lookup below.
                int selectedPOIId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                PMPMapConfig pmpMapConfig = PMPMapConfig.getSharedConfig(this);
                String itemName = pmpMapConfig.pmpGetPoiNameWithId(selectedPOIId);
                String mapId = String.valueOf(pmpMapConfig.pmpGetPoiMapIdWithId(selectedPOIId));
                String locX = String.valueOf(pmpMapConfig.pmpGetPoiXWithId(selectedPOIId));
                String locY = String.valueOf(pmpMapConfig.pmpGetPoiYWithId(selectedPOIId));
                Map<String, Object> logEvent = new HashMap<>();
                logEvent.put("Station", "2");
                logEvent.put("Share_Loc_item", itemName);
                logEvent.put("Share_level", mapId);
                logEvent.put("Share_x", locX);
                logEvent.put("Share_y", locY);
                logEvent.put("In_Station", PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "Yes" : "No");
                logEvent.put("Method", "location_list");
                PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Share Loc", logEvent);
                mMapConfig.pmpSharePOI(String.valueOf(selectedPOIId));
            }
            return;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // mMapConfig must be set before back is pressed; it is read before any branch.
        boolean isEnableOverViewMode = mMapConfig.pmpIsEnableOverViewMode();
        Log.e("PMPMapActivity", "onBackPressed");
        Log.e("PMPMapActivity", "isEnableOverViewMode : "+isEnableOverViewMode);
        Log.e("PMPMapActivity", "mMapConfig.pmpGetMapMode() : "+mMapConfig.pmpGetMapMode());
        // A running VI session needs confirmation before finishing. Overview mode or map mode 1
        // needs confirmation, and "yes" resets to the locate-me state instead of finishing.
        // Otherwise the activity finishes directly.
        if (PMPVIManager.checkIsRunningVI(PMPMapActivity.this)) {
            // ThemedContext applies the PMPDialog style to the dialog.
            new AlertDialog.Builder(new ThemedContext(PMPMapActivity.this, R.style.PMPDialog))
                    .i(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT)
                    .q(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .k(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    })
                    .f(android.R.drawable.ic_dialog_alert)
                    .w();
        } else if ((isEnableOverViewMode) || (mMapConfig.pmpGetMapMode() == 1)) {
            new AlertDialog.Builder(new ThemedContext(PMPMapActivity.this, R.style.PMPDialog))
                    .t(R.string.PMPMAP_ALERT_CONFIRM_QUIT_NAV)
                    .q(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            resetToLocateMeState();
                        }
                    })
                    .k(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    })
                    .f(android.R.drawable.ic_dialog_alert)
                    .w();
            // Back stays on the map here, since only the dialog's "yes" acts.
            return;
        } else {
            // finish is called instead of super.onBackPressed in every branch.
            finish();
        }
    }
}
