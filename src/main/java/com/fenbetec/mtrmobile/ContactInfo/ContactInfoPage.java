/*
 * Builds a three-tab contact screen. The general tab holds contact cards made from
 * ContactInfoController groups. The station tab lists station phone numbers that can be searched
 * and ordered by line or by name. The mall tab is filled once from CmsApiManager's mall list.
 * Every dial goes through confirmCall, which shows a CallPhoneDialog and hands the number to
 * checkPermissionCallPhone. The station list flattens a List of Pair(header, rows) sections into
 * one header row plus its rows per section; searchByInput rebuilds those sections and
 * stationLines, and StationListAdapter and the scroll listener walk them with the same arithmetic.
 */
package com.fenbetec.mtrmobile.ContactInfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.config.DataUpdateManager;
import app.common2.DrawableTinter;
import app.transit.ui.CallPhoneDialog;
import alighting2.AlightingLog;
import config.AppConfig;

import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ContactInfo.control.ContactDAO;
import com.fenbetec.mtrmobile.ContactInfo.control.ContactLines;
import com.fenbetec.mtrmobile.ContactInfo.control.ContactIndexer;
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo;
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CustomScrollView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.fenbetec.mtrmobile.ContactInfo.control.ContactInfoController;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;
import utilV2.PermissionHelper;

public class ContactInfoPage extends BaseLocationActivity
{
    /**
     * Holds the general tab's cards; loadContactGroups assigns it, and the three tab listeners
     * switch it against stationContactLayout and mallLayout.
     */
    CustomScrollView generalScrollView;
    TextView reportButton;
    private TextView generalTab, stationTab, mallTab, sortButton;
    /**
     * Chooses which pair of selected/not-selected talkback texts setUpContentDescription gives the
     * general and station tabs; true when the page opens.
     */
    boolean generalSelected;
    private CustomWebView bannerWebView;
    private RelativeLayout bannerLayout;
    /**
     * Floating label inflated from list_position and attached straight to the WindowManager in
     * onCreate, outside this layout, so onDestroy has to remove it itself.
     */
    private TextView indexOverlay;
    private WindowManager windowManager;
    /**
     * overlayShowing lets hideOverlay and onScroll toggle visibility only on a change;
     * userScrolling stays false until the overlay has been attached, and onScroll does nothing
     * with the overlay while it is false.
     */
    private boolean overlayShowing, userScrolling;
    Handler handler = new Handler();
    /**
     * One shared instance, so handler.removeCallbacks can cancel a pending hide before a fresh
     * one-second delay is posted.
     */
    private HideOverlayTask hideOverlayTask = new HideOverlayTask();
    /**
     * Last letter shown in English name order; '\0' means none yet, so the first letter found
     * always counts as a change.
     */
    private char currentLetter = '\0';
    /**
     * Last header shown in Chinese name order and in line order; empty until the first scroll that
     * lands inside a section.
     */
    private String currentStation = "";
    /**
     * Station list order: ByLine puts stations under line headers, ByA2Z under first-letter
     * headers in English or stroke-label headers in Chinese.
     */
    private enum SortMode
    {
        ByLine,
        ByA2Z
    }
    private LinearLayout stationContactLayout;
    private EditText searchInput;
    private Button cancelButton;
    private ListView stationListView;
    /**
     * Current station sections, each a Pair whose first is the header String and whose second is
     * the List of ContactDAO rows; read by both the adapter and the scroll listener.
     */
    private List sections = null;
    private StationListAdapter stationAdapter;
    private SortMode sortMode;
    /**
     * Line for each line-order section by index; searchByInput resets it to getLineOrder and, when
     * filtering, packs the matched lines to the front so stationLines[i] names sections.get(i).
     */
    ContactLines.LineCode[] stationLines;
    private View nearbyView;
    private TextView nearbyTitle, nearbyNameText, nearbyPhoneText;
    private ImageView nearbyIcon, homeButton;
    private TextView titleText;
    /**
     * Fetched once and then kept, so a repeated loadContactGroups call reuses the same group list
     * instead of asking the controller again.
     */
    private List contactGroups = null;
    private List stationGroups = null;

    private LinearLayout mallLayout;
    private MallListAdapter mallAdapter;
    private ListView mallListView;
    /**
     * Rows of the mall list; observeMallData appends each CMS entry twice, the first copy for
     * customer-service hotlines and the second for leasing hotlines.
     */
    private List mallEntries;
    /**
     * The live data and its observer are kept as fields so onDestroy can detach the observer when
     * no final result has arrived yet.
     */
    private CmsResult mallLiveData = null;
    private Observer<Resource3> mallObserver;
    /**
     * Last toast shown, kept so showToastText can cancel it before showing the next one.
     */
    private Toast toast;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Sets talkback text for the header buttons, the two tab toggles, the remark, the report link
     * and the search box. It runs after every tab switch and in onResume, so the toggle texts
     * always match generalSelected at that moment.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(titleText, getString(R.string.talkback_contact_info_title), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        if(generalSelected) {
            AccessibilityUtils.setContentDescription(generalTab, getString(R.string.talkback_contact_info_general_toggle_selected), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(stationTab, getString(R.string.talkback_contact_info_station_toggle_not_selected), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(generalTab, getString(R.string.talkback_contact_info_general_toggle_not_selected), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(stationTab, getString(R.string.talkback_contact_info_station_toggle_selected), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

        // The remark and report title are looked up and null-checked before use; the remark's
        // click listener is removed so it is not clickable.
        if (this.findViewById(R.id.tv_Contact_Info_Remark) != null) {
            this.findViewById(R.id.tv_Contact_Info_Remark).setOnClickListener(null);
            AccessibilityUtils.setContentDescription(findViewById(R.id.tv_Contact_Info_Remark), getString(R.string.talkbacktv_ContactInfo_remark), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

        if (this.findViewById(R.id.tv_Report_title) != null) {
            AccessibilityUtils.setContentDescription(findViewById(R.id.tv_Report_title), getString(R.string.Msg_Report_Problem_title_contactus_VI), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
        // reportButton is read here, so loadContactGroups must already have run; onCreate calls it
        // before onResume reaches this method.
        AccessibilityUtils.setContentDescription(reportButton, reportButton.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescriptionById(R.id.et_Search, getString(R.string.talkback_Search_contact_info_textbox), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        // The sort button text depends on sortMode, which setupStationList sets; until then
        // sortMode is null and updateSortDescription changes nothing.
        updateSortDescription();
    }

    /**
     * Runnable form of hideOverlay, so it can be posted with a delay and cancelled by identity
     * through removeCallbacks.
     */
    private final class HideOverlayTask implements Runnable
    {
        @Override
        public void run()
        {
            hideOverlay();
        }
    }

    /**
     * Clearing overlayShowing here is what lets the next scroll make the overlay visible again; a
     * call while already hidden does nothing.
     */
    private void hideOverlay()
    {
        if (overlayShowing) {
            overlayShowing = false;
            indexOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by BaseLocationActivity when a fix arrives; fills the nearby row with the closest
     * station's name in the app language and puts the station's getAltName() in the phone line.
     */
    @Override
    protected void onGetLocationSuccess()
    {
        try
        {
            Logger.info("ContactInfoPage", "get Location Success: " + AppUtils.currentLocation.getLatitude());
            // findNearestStation gives -1 when no station qualifies; otherwise the id becomes a
            // string key for StationDetailinfo, e.g. 42 is looked up as "42".
            int pos = AppUtils.findNearestStation(AppUtils.currentLocation);
            if(pos != -1) {
                if (AppUtils.isEnglish()){
                    nearbyNameText.setText(StationDetailinfo.getStationName_EN(""+pos));
                }else {
                    nearbyNameText.setText(StationDetailinfo.getStationName_ZH(""+pos));
                }
                nearbyNameText.setTextColor(Color.BLACK);
                // The tag marks the row as resolved; the click listener reads it to choose between
                // calling the station and asking for location.
                nearbyView.setTag("" + pos);
                nearbyIcon.setImageResource(R.drawable.txtsearch_icon_location);
                nearbyPhoneText.setText(StationDetailinfo.getStationData("" + pos).getAltName());
                updateNearby(true);
            } else {
                // With no nearby station the row is left as it was and message -1 goes to the
                // inherited gpsHandler.
                gpsHandler.sendEmptyMessage(-1);
            }
        }
        catch (Exception e)
        {
            // Any failure here, such as a null currentLocation or missing station data, is only
            // logged and the row keeps its previous content.
            Logger.error("ContactInfoPage", "ContactInfoPage", e);
        }
    }

    /**
     * A failed fix leaves the nearby row unchanged.
     */
    @Override
    protected void onGetLocationFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        AnalyticsTracker2.getInstance().logEvent("Contact Us > General Page", null);
        setContentView(R.layout.contact_info_page);
        getWindow().setStatusBarColor(getResources().getColor(R.color.ui_2_title_color));

        // Starts on the general tab, matching the General Page event logged above.
        generalSelected = true;
        bannerLayout = findViewById(R.id.rl_Banner);
        bannerWebView = findViewById(R.id.cwv_Banner);

        ((TextView)findViewById(R.id.tv_Report_title)).setText(Html.fromHtml("<u>" + getString(R.string.Msg_Report_Problem_title_contactus_title) + "</u><br>" + getString(R.string.Msg_Report_Problem_title_contactus_content)));

        // Inflated without a parent because it is added to the window itself, not to this page's
        // layout.
        indexOverlay = (TextView)getLayoutInflater().inflate(R.layout.list_position, null);
        indexOverlay.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Posted so it runs after onCreate returns; userScrolling becomes true only here, so
        // scroll events before the overlay is attached leave it alone.
        handler.post(new Runnable()
        {
            @Override
            public void run() {
                userScrolling = true;
                // Not focusable and not touchable, so the overlay floats over the list without
                // taking key or touch input; the translucent format lets it blend with the list.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                windowManager.addView(indexOverlay, lp);
            }
        });

        homeButton = (ImageView)findViewById(R.id.iv_Home);
        // The home button simply closes this page, then records the click.
        homeButton.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        titleText = (TextView)findViewById(R.id.tv_Title_contact);
        generalTab = (TextView)findViewById(R.id.tv_General);
        // Shows only the general panel, hides the sort button, and tints the left tab as selected
        // and the middle and right tabs as unselected; each tab listener repeats this pattern for
        // its own panel.
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker2.getInstance().logEvent("Contact Us > General Page", null);
                AnalyticsTracker.trackGeneralTab();
                generalSelected = true;
                generalScrollView.setVisibility(View.VISIBLE);
                stationContactLayout.setVisibility(View.GONE);
                mallLayout.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
                generalTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_left_100_on, mContext.getResources().getColor(R.color.color_gray_3)));
                generalTab.setTextColor(Color.WHITE);
                stationTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_mid_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                stationTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                mallTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_right_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                mallTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                setUpContentDescription();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        stationTab = (TextView)findViewById(R.id.tv_Station_Conact);
        // The station tab is the only one that shows the sort button, since sorting applies to the
        // station list alone.
        stationTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker2.getInstance().logEvent("Contact Us > Station Page", null);
                AnalyticsTracker.trackStationTab();
                generalSelected = false;
                generalScrollView.setVisibility(View.GONE);
                stationContactLayout.setVisibility(View.VISIBLE);
                mallLayout.setVisibility(View.GONE);
                sortButton.setVisibility(View.VISIBLE);
                generalTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_left_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                generalTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                stationTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_mid_100_on, mContext.getResources().getColor(R.color.color_gray_3)));
                stationTab.setTextColor(Color.WHITE);
                mallTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_right_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                mallTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                setUpContentDescription();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mallTab = (TextView) findViewById(R.id.tv_Mall);
        mallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker2.getInstance().logEvent("Contact Us > Malls Page", null);
                // Without a network the tab is not switched at all, because the mall list comes
                // from CmsApiManager; only the error dialog and click tracking happen.
                if(!AppUtils.isNetworkConnected(ContactInfoPage.this)) {
                    DialogHelper.showNetworkErrorDialog(ContactInfoPage.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AnalyticsTracker.trackGeneralTab();
                // generalSelected is set true here too, so setUpContentDescription reads the
                // general and station toggles the same way as on the general tab.
                generalSelected = true;
                generalScrollView.setVisibility(View.GONE);
                stationContactLayout.setVisibility(View.GONE);
                mallLayout.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.GONE);
                generalTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_left_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                generalTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                stationTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_mid_100_off, mContext.getResources().getColor(R.color.color_gray_3)));
                stationTab.setTextColor(getResources().getColor(R.color.color_gray_3));
                mallTab.setBackground(DrawableTinter.getTintedDrawable(mContext, R.drawable.mtr_listsearch_tab_contact_right_100_on, mContext.getResources().getColor(R.color.color_gray_3)));
                mallTab.setTextColor(Color.WHITE);

                setUpContentDescription();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Looked up here, but its click listener is set in setupStationList, which onResume calls.
        sortButton = (TextView)findViewById(R.id.tv_Sort);

        // Builds the general tab and assigns generalScrollView and reportButton, which the tab
        // listeners and setUpContentDescription rely on later.
        loadContactGroups();

        // nearbyView reuses a station-row layout; the home, office and header parts are hidden so
        // only the nearby-station line remains.
        nearbyView = findViewById(R.id.v_mylocation);
        nearbyView.findViewById(R.id.rl_Station_Home_Data).setVisibility(View.GONE);
        nearbyView.findViewById(R.id.rl_Station_Office_Data).setVisibility(View.GONE);
        nearbyView.findViewById(R.id.rl_title_header).setVisibility(View.GONE);
        nearbyTitle = (TextView) nearbyView.findViewById(R.id.tv_Nearby_Title);
        nearbyNameText = (TextView)nearbyView.findViewById(R.id.tv_Name);
        nearbyPhoneText = (TextView)nearbyView.findViewById(R.id.tv_phone);
        nearbyIcon = (ImageView)nearbyView.findViewById(R.id.iv_MyLocation);
        // When the row's tag names a known station the user is asked to call it; otherwise the
        // location permission flow starts, this time with the enable-location dialog allowed.
        View.OnClickListener nearbyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StationDetailinfo.getStationData((String) nearbyView.getTag()) != null) {
                    // The nearest station is worked out again from currentLocation instead of read
                    // from the tag; the prompt label is the station name in the app language, a
                    // space and the Label_Station string.
                    int pos = AppUtils.findNearestStation(AppUtils.currentLocation);
                    confirmCall(StationDetailinfo.getStationData("" + pos).getAltName(), ((AppUtils.isEnglish())?StationDetailinfo.getStationData("" + pos).getStationEngName():StationDetailinfo.getStationData("" + pos).getStationCnName()) + " "+ getString(R.string.Label_Station));
                } else {
                    setEnableLocationDialog(true);
                    checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean pass) {
                            // A refused permission ends the flow silently; when requestLocation
                            // reports GPS not opened, message -2 goes to gpsHandler.
                            if (!pass) return;
                            boolean isGpsOpened = requestLocation();
                            if(!isGpsOpened) {
                                gpsHandler.sendEmptyMessage(-2);
                            }
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        nearbyView.setOnClickListener(nearbyClick);
        // Location is requested on open only when accessibility is off and GPS permission is
        // already held, and then without the enable-location dialog.
        if(!AccessibilityUtils.isAccessibilityEnabled(this) && isGPSGranted(this)) {
            setEnableLocationDialog(false);
            requestNearbyLocation();
        }

        // Station details must be set up before the nearby row can be filled from a location
        // cached in AppUtils just below.
        StationDetailinfo.setup(getApplicationContext(), AppUtils.getStationDatabase(getApplicationContext()).allStationsByStationID());
        // A location already cached in AppUtils fills the row at once; with none, or no nearby
        // station, the row shows the dimmed icon and the press_get_location prompt in grey
        // (127,127,127) with an empty phone line.
        if (AppUtils.currentLocation != null) {
            int pos = AppUtils.findNearestStation(AppUtils.currentLocation);
            if(pos != -1) {
                if (AppUtils.isEnglish()){
                    nearbyNameText.setText(StationDetailinfo.getStationName_EN(""+pos));
                }else {
                    nearbyNameText.setText(StationDetailinfo.getStationName_ZH(""+pos));
                }
                nearbyPhoneText.setText(StationDetailinfo.getStationData(""+ pos).getAltName());
                nearbyView.setTag(""+pos);
                nearbyIcon.setImageResource(R.drawable.txtsearch_icon_location);
                updateNearby(true);
            } else {
                nearbyNameText.setText(R.string.press_get_location);
                nearbyNameText.setTextColor(Color.rgb(127, 127, 127));
                nearbyIcon.setImageResource(R.drawable.txtsearch_icon_location_dim);
                nearbyPhoneText.setText("");
                updateNearby(false);
            }
        } else {
            nearbyNameText.setText(R.string.press_get_location);
            nearbyNameText.setTextColor(Color.rgb(127, 127, 127));
            nearbyIcon.setImageResource(R.drawable.txtsearch_icon_location_dim);
            nearbyPhoneText.setText("");
            updateNearby(false);
        }
    }

    /**
     * Asks for fine-location permission and starts GPS; usingGPS turns true once GPS opens, so
     * later calls skip the request, and with accessibility on nothing is requested at all.
     */
    private void requestNearbyLocation() {
        if(AccessibilityUtils.isAccessibilityEnabled(mContext)) return;
        if(!usingGPS) {
            checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean pass) {
                    if (!pass) return;
                    boolean isGpsOpened = requestLocation();
                    if(isGpsOpened) {
                        usingGPS = true;
                    }  else {
                        gpsHandler.sendEmptyMessage(-2);
                    }
                }
            });
        }
    }

    /**
     * Removes the overlay at once because it was added to the WindowManager, not the layout, then
     * stops and releases the banner before dropping it. The mall observer was attached with
     * observeForever, so it is detached here when no final result removed it earlier.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(windowManager != null && indexOverlay != null) windowManager.removeViewImmediate(indexOverlay);
        if(bannerWebView != null){
            bannerWebView.stopBanner();
            bannerWebView.release();
            bannerWebView = null;
        }
        if (mallLiveData != null && mallObserver != null) mallLiveData.removeObserver(mallObserver);
    }

    /**
     * Zeroing the adapter count empties the station list while paused; onResume rebuilds it
     * through setupStationList. stationAdapter is created in onResume, so this needs a prior
     * onResume.
     */
    @Override
    protected void onPause()
    {
        stationAdapter.resetCount();
        super.onPause();
    }

    /**
     * Reloads the banner for the screen width, then rebuilds the station list, the mall observer
     * and the talkback text in that order; setUpContentDescription reads sortMode, which
     * setupStationList sets first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density  = getResources().getDisplayMetrics().density;
        float dpWidth  = outMetrics.widthPixels / density;
        int pxWidth = outMetrics.widthPixels;
        // The long banner needs a phone at least 360dp and 1440px wide: 1440px at density 4.0 is
        // 360dp and qualifies, while 1080px at density 3.0 is also 360dp but fails the pixel test.
        if (dpWidth >= 360 && pxWidth >= 1440 && !PermissionHelper.isTablet(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerWebView.setLayoutParams(layoutParams);
            }
            // Both the web view and its container are widened to the same dimension, and the
            // container gets a language-specific 360 background before the long-size ad zone
            // loads.
            RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams blayoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
            if (blayoutParams != null) {
                blayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerLayout.setLayoutParams(blayoutParams);
            }
            bannerLayout.setBackgroundResource((AppUtils.isEnglish()) ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_contact_info_long_size));
        } else {
            // Every other screen loads the standard contact-info ad zone at its layout size.
            bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_contact_info));
        }

        // Runs on every resume, so views are looked up again, listeners re-registered and the sort
        // mode and sections recomputed.
        setupStationList();
        observeMallData();
        setUpContentDescription();
    }

    /**
     * Picks the line order for section headers by language and platform code: "2" gives 12 lines
     * without MOL or WRL, "1" gives 13 with WRL, and any other code gives 13 with MOL and WRL but
     * no TML. English and Chinese use different fixed orders, each ending in HSR. Every call
     * returns a new array, so searchByInput may overwrite its copy.
     */
    private ContactLines.LineCode[] getLineOrder(boolean sortEngLang) {
        boolean mobileStatus = DataUpdateManager.getInstance().getPlatformCode().equals("2");
        boolean hhiStatus = DataUpdateManager.getInstance().getPlatformCode().equals("1");

        return sortEngLang ?
                (mobileStatus ? new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TML, ContactLines.LineCode.TCL, ContactLines.LineCode.HSR } :
                (hhiStatus ? new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TML, ContactLines.LineCode.TCL, ContactLines.LineCode.WRL, ContactLines.LineCode.HSR } :
                new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.MOL, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TCL, ContactLines.LineCode.WRL, ContactLines.LineCode.HSR })) :
                (mobileStatus ? new ContactLines.LineCode[] { ContactLines.LineCode.TML, ContactLines.LineCode.TCL, ContactLines.LineCode.ERL, ContactLines.LineCode.DRL, ContactLines.LineCode.SIL, ContactLines.LineCode.TWL, ContactLines.LineCode.TKL, ContactLines.LineCode.ISL, ContactLines.LineCode.LR, ContactLines.LineCode.AEL, ContactLines.LineCode.KTL, ContactLines.LineCode.HSR } :
                (hhiStatus ? new ContactLines.LineCode[] { ContactLines.LineCode.TML, ContactLines.LineCode.WRL, ContactLines.LineCode.TCL, ContactLines.LineCode.ERL, ContactLines.LineCode.DRL, ContactLines.LineCode.SIL, ContactLines.LineCode.TWL, ContactLines.LineCode.TKL, ContactLines.LineCode.ISL, ContactLines.LineCode.LR, ContactLines.LineCode.AEL, ContactLines.LineCode.KTL, ContactLines.LineCode.HSR } :
                new ContactLines.LineCode[] { ContactLines.LineCode.WRL, ContactLines.LineCode.TCL, ContactLines.LineCode.ERL, ContactLines.LineCode.DRL, ContactLines.LineCode.SIL, ContactLines.LineCode.MOL, ContactLines.LineCode.TWL, ContactLines.LineCode.TKL, ContactLines.LineCode.ISL, ContactLines.LineCode.LR, ContactLines.LineCode.AEL, ContactLines.LineCode.KTL, ContactLines.LineCode.HSR }));
    }

    // Line of the section at the given index; null when the index is out of range
    private ContactLines.LineCode getLineAt(int index, boolean sortEngLang)
    {
        // These arrays repeat getLineOrder's lists, and the choice below yields the same order as
        // getLineOrder(sortEngLang); for instance English with code "1" picks hhiLines.
        ContactLines.LineCode[] mobileLines = new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TML, ContactLines.LineCode.TCL, ContactLines.LineCode.HSR };
        ContactLines.LineCode[] hhiLines = new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TML, ContactLines.LineCode.TCL, ContactLines.LineCode.WRL, ContactLines.LineCode.HSR };
        ContactLines.LineCode[] hhiChineseLines = new ContactLines.LineCode[] { ContactLines.LineCode.TML, ContactLines.LineCode.WRL, ContactLines.LineCode.TCL, ContactLines.LineCode.ERL, ContactLines.LineCode.DRL, ContactLines.LineCode.SIL, ContactLines.LineCode.TWL, ContactLines.LineCode.TKL, ContactLines.LineCode.ISL, ContactLines.LineCode.LR, ContactLines.LineCode.AEL, ContactLines.LineCode.KTL, ContactLines.LineCode.HSR };
        ContactLines.LineCode[] defaultLines = new ContactLines.LineCode[] { ContactLines.LineCode.AEL, ContactLines.LineCode.DRL, ContactLines.LineCode.ERL, ContactLines.LineCode.ISL, ContactLines.LineCode.KTL, ContactLines.LineCode.LR, ContactLines.LineCode.MOL, ContactLines.LineCode.SIL, ContactLines.LineCode.TKL, ContactLines.LineCode.TWL, ContactLines.LineCode.TCL, ContactLines.LineCode.WRL, ContactLines.LineCode.HSR };
        ContactLines.LineCode[] defaultChineseLines = new ContactLines.LineCode[] { ContactLines.LineCode.WRL, ContactLines.LineCode.TCL, ContactLines.LineCode.ERL, ContactLines.LineCode.DRL, ContactLines.LineCode.SIL, ContactLines.LineCode.MOL, ContactLines.LineCode.TWL, ContactLines.LineCode.TKL, ContactLines.LineCode.ISL, ContactLines.LineCode.LR, ContactLines.LineCode.AEL, ContactLines.LineCode.KTL, ContactLines.LineCode.HSR };
        boolean mobileStatus = DataUpdateManager.getInstance().getPlatformCode().equals("2");
        boolean hhiStatus = DataUpdateManager.getInstance().getPlatformCode().equals("1");
        // mobileLines is the starting choice and is kept for English on platform "2".
        ContactLines.LineCode[] lines = mobileLines;
        if (sortEngLang) {
            if (!mobileStatus) {
                lines = hhiStatus ? hhiLines : defaultLines;
            }
        } else {
            lines = mobileStatus ? getLineOrder(false) : (hhiStatus ? hhiChineseLines : defaultChineseLines);
        }
        // On platform "2" index 12 is past the 12-entry array, so the exception is logged here
        // before the fallback.
        try {
            return lines[index];
        } catch (Exception e) {
            Logger.error("ContactInfoPage", "ContactInfoPage", e);
            return null;
        }
    }

    /**
     * Turns the line at matrix row index, in the app language's order, into its code text; an enum
     * constant without a case gives "". searchByInput uses it only in its debug log.
     */
    private String getLineCode(int index)
    {
        switch (getLineAt(index, AppUtils.isEnglish())) {

            case TML:
                return "TML";
            case AEL:
                return "AEL";
            case DRL:
                return "DRL";
            case ERL:
                return "ERL";
            case ISL:
                return "ISL";
            case KTL:
                return "KTL";
            case LR:
                return "LR";
            case MOL:
                return "MOL";
            case SIL:
                return "SIL";
            case TCL:
                return "TCL";
            case TKL:
                return "TKL";
            case TWL:
                return "TWL";
            case WRL:
                return "WRL";
            case HSR:
                return "HSR";
        }
        return "";
    }

    /**
     * Hands the number to the inherited call-permission check.
     */
    private void dialPhone(String phone) {
        checkPermissionCallPhone(phone);
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits handling to email apps; recipient, subject and
     * body travel as extras.
     */
    private void sendEmail(String receiver, String subject, String content, View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { receiver });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(emailIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null numbers are ignored. Asterisks in the label become spaces, so "Central*" reads "Central
     * " in the prompt, which is Label_Call, a space, the label and "?". Dialling only happens from
     * the dialog's confirm callback.
     */
    private void confirmCall(final String phone, String description)
    {
        if(phone == null) return;
        description = description ==null?"":description.replace('*',' ');
        String message = getString(R.string.Label_Call) + " " + description + "?";
        new CallPhoneDialog(this, message, phone, () -> dialPhone(phone)).show();
    }
    /**
     * Wires the search box, list, sort and cancel controls, then picks the saved sort mode and
     * builds the first sections with an empty search.
     */
    private void setupStationList()
    {
        stationContactLayout = findViewById(R.id.ll_Station_Conact);
        searchInput = (EditText)findViewById(R.id.et_Search);
        cancelButton = (Button)findViewById(R.id.btn_Cancel);
        stationListView = (ListView)findViewById(R.id.lv_StationList);
        stationGroups = ContactInfoController.getInstance().getStationContactList(this);
        ContactInfoController.getInstance().getStationContactList(this);
        // Returns false so the touch still reaches the EditText; a tap while the cancel button is
        // hidden counts as a new search click and reveals it.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (cancelButton.getVisibility()!= View.VISIBLE) {
                        AnalyticsTracker.trackSearchClick();
                    }
                    cancelButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // Every edit rebuilds the sections from the full text and jumps to the top, since old
            // positions no longer match the new list.
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                searchByInput(s+"");
                stationListView.setSelection(0);
            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter or D-pad center only hides the keyboard; returning false lets the key
                // still reach the field.
                if ((event.getAction()==KeyEvent.ACTION_DOWN) && (keyCode==KeyEvent.KEYCODE_DPAD_CENTER || keyCode==KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
                return false;
            }       
        });
        stationListView.setFastScrollEnabled(true);
        stationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Finds the section holding firstVisibleItem by walking sections, each taking one
            // header row plus its rows. With sections of 3 and 2 rows, positions 0-3 give the
            // first header and 4-6 the second. The overlay shows that header and each scroll
            // restarts the one-second hide timer.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                String station = null;
                char letter = 0;
                int firstVisible = firstVisibleItem;
                if(SortMode.ByA2Z == sortMode) {
                    if (AppUtils.isEnglish()) {
                        // Scrolls before the posted runnable in onCreate has attached the overlay
                        // leave it untouched.
                        if (userScrolling != false) {
                            if (sections.size() > 0) {
                                int start = 0;
                                for (int i = 0; i < sections.size(); i++)
                                {
                                    if (firstVisible >= start && (firstVisible < start + ((List) ((Pair) sections.get(i)).second).size() + 1))
                                    {
                                        // English name order shows only the first character of the
                                        // header.
                                        letter = ((String) ((Pair) sections.get(i)).first).charAt(0);
                                    }
                                    start += ((List) ((Pair) sections.get(i)).second).size() + 1;
                                }

                                if (letter != 0) {
                                    // The overlay is made visible only when hidden and the letter
                                    // changed, but its text is updated on every scroll.
                                    if (!overlayShowing && letter != currentLetter) {
                                        overlayShowing = true;
                                        indexOverlay.setVisibility(View.VISIBLE);
                                    }

                                    indexOverlay.setText(Character.valueOf(letter).toString());
                                    handler.removeCallbacks(hideOverlayTask);
                                    handler.postDelayed(hideOverlayTask, 1000);
                                    currentLetter = letter;
                                }
                            }
                        }
                    } else {
                        if (userScrolling != false) {
                            if (sections.size() > 0) {
                                int start = 0;
                                for (int i = 0; i < sections.size(); i++)
                                {
                                    if (firstVisible >= start && (firstVisible < start + ((List) ((Pair) sections.get(i)).second).size() + 1))
                                    {
                                        // Chinese headers are shown whole, including the leading
                                        // space that searchByInput gives stroke labels.
                                        station = (String) ((Pair) sections.get(i)).first;
                                    }
                                    start += ((List) ((Pair) sections.get(i)).second).size() + 1;
                                }

                                if (station != null) {
                                    if (!overlayShowing && station != currentStation) {
                                        overlayShowing = true;
                                        indexOverlay.setVisibility(View.VISIBLE);
                                    }

                                    indexOverlay.setText(station);
                                    handler.removeCallbacks(hideOverlayTask);
                                    handler.postDelayed(hideOverlayTask, 1000);
                                    currentStation = station;
                                }
                            }
                        }
                    }
                } else if (SortMode.ByLine == sortMode) {
                    if (userScrolling != false) {
                        if (sections.size() > 0) {
                            int start = 0;
                            // In line order the overlay text comes from the current sections and
                            // stationLines, walked with the same header-plus-rows arithmetic as
                            // the adapter.
                            for (int i = 0; i < sections.size(); i++)
                            {
                                if (firstVisibleItem >= start && (firstVisibleItem < start + ((List) ((Pair) sections.get(i)).second).size() + 1))
                                {
                                    // stationLines[i] must name section i; searchByInput keeps
                                    // that true by packing matched lines to the front.
                                    station = ContactLines.getLineName(AppUtils.isEnglish(),stationLines[i].toString());
                                }
                                start += ((List) ((Pair) sections.get(i)).second).size() + 1;
                            }
                            if (station != null) {
                                if (!overlayShowing && station != currentStation) {
                                    overlayShowing = true;
                                    indexOverlay.setVisibility(View.VISIBLE);
                                }

                                indexOverlay.setText(station);
                                handler.removeCallbacks(hideOverlayTask);
                                handler.postDelayed(hideOverlayTask, 1000);
                                currentStation = station;
                            }
                        }
                    }
                }
            }
        });
        // Header rows have a null tag and are only tracked; station rows carry their ContactDAO,
        // whose number goes to the call prompt with the station name in the app language.
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object tag = view.getTag();
                if(tag != null) {
                    ContactDAO station = (ContactDAO) tag;
                    AnalyticsTracker.trackStationCall(station.getContactNumber());
                    confirmCall(station.getContactNumber(), (AppUtils.isEnglish() ? station.getStationNameEn() : station.getStationNameTc()) + " " + getString(R.string.Label_Station));
                }
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });

        // Flips between the two orders, saves the choice with AppUtils, rebuilds sections for the
        // current search text and scrolls to the top; the toast names the new order.
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortMode == SortMode.ByLine) {
                    showToastById(ContactInfoPage.this, R.string.sort_alphabetical);
                    sortMode = SortMode.ByA2Z;
                    AppUtils.saveStationOrderMode(mContext, AppUtils.StationOrderMode.kAlphabetic);
                    searchByInput(searchInput.getText() + "");
                    stationListView.setSelection(0);
                }
                else if(sortMode == SortMode.ByA2Z)
                {
                    showToastById(ContactInfoPage.this, R.string.sort_by_line);
                    sortMode = SortMode.ByLine;
                    AppUtils.saveStationOrderMode(mContext, AppUtils.StationOrderMode.kLine);
                    searchByInput(searchInput.getText() + "");
                    stationListView.setSelection(0);
                }
                updateSortDescription();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text watcher, which restores the full list through
                // searchByInput with an empty string.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                cancelButton.setVisibility(View.GONE);
                searchInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // ContactLines must be initialized before searchByInput reads its station matrix.
        ContactLines.initialize(mContext);
        // ByA2Z is the default; the first entry of getSortMethods naming kAlphabetic or kLine
        // decides, and other entries are passed over.
        sortMode = SortMode.ByA2Z;
        List<String> s = ContactIndexer.getSortMethods(mContext);
        for(int i = 0; i <s.size(); i++) {
            if(s.get(i).equals(AppUtils.StationOrderMode.kAlphabetic.name())) {
                sortMode = SortMode.ByA2Z;
                break;
            } else if (s.get(i).equals(AppUtils.StationOrderMode.kLine.name())) {
                sortMode = SortMode.ByLine;
                break;
            }
        }
        // An empty search loads the full sections from ContactIndexer for the chosen order.
        searchByInput("");
    }

    /**
     * Describes the current order on the sort button; while sortMode is still null neither branch
     * runs.
     */
    private void updateSortDescription() {
        if(sortMode == SortMode.ByLine) {
            AccessibilityUtils.setContentDescription(sortButton, getString(R.string.talkback_station_contact_toggle_sort_by_line),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else if(sortMode == SortMode.ByA2Z){
            AccessibilityUtils.setContentDescription(sortButton, getString(R.string.talkback_station_contact_toggle_sort_alphabetically),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    /**
     * Shows mallEntries as one list with two header rows: position 0 opens the customer-service
     * part and position customerServiceCount opens the leasing part. With 3 malls the list holds 6
     * entries, rows 0-2 show customer-service hotlines, rows 3-5 leasing hotlines, and headers sit
     * on rows 0 and 3.
     */
    private class MallListAdapter extends BaseAdapter {
        private int count = 0;
        private int customerServiceCount = 0;
        private List entries;
        private String selectedHotline;

        public MallListAdapter(List entries, int serviceCount) {
            this.entries = entries;
            this.customerServiceCount = serviceCount;
            // The count is set here from the list size; a null list gives 0
            // rows.
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    count++;
                }
            }
        }

        /**
         * Replaces the entries and recomputes the row count before notifying the list view.
         */
        public void refresh(List entries) {
            this.entries = entries;
            count = entries != null ? entries.size() : 0;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return count;
        }

        /**
         * Scans up to the position; positions outside the list give null.
         */
        @Override
        public Object getItem(int position) {
            for (int i = 0; i < entries.size(); i++) {
                if (i == position) {
                    return entries.get(i);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            MTRMall mall = (MTRMall)getItem(position);

            // Views are reused, so each bind sets the header visibility, the header text and the
            // cell contents again.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.contact_info_mall_list_cell, null);
            }
            LinearLayout group = (LinearLayout) view.findViewById(R.id.ll_Group_Hander);
            if (position == 0 || position == customerServiceCount) {
                TextView leftText = (TextView) view.findViewById(R.id.tv_Station_Line_Name);
                if (position == 0) {
                    leftText.setText(getString(R.string.pro_customer_service_hotline_for_malls));
                } else {
                    leftText.setText(getString(R.string.pro_leasing_hotline));
                }
                group.setVisibility(View.VISIBLE);
            } else {
                group.setVisibility(View.GONE);
            }

            RelativeLayout stationCell = (RelativeLayout) view.findViewById(R.id.rl_Station_Data);
            TextView name = (TextView) view.findViewById(R.id.tv_Station_Name);
            TextView phone = (TextView) view.findViewById(R.id.tv_Station_Phone);

            name.setText(mall.title);
            // An empty hotline hides the phone cell, while the header on that row, if any, stays
            // visible.
            if (position < customerServiceCount) {
                if (!mall.customerServiceHotline.equals("")) {
                    phone.setText(mall.customerServiceHotline);
                    selectedHotline = mall.customerServiceHotline;
                    stationCell.setVisibility(View.VISIBLE);
                } else {
                    stationCell.setVisibility(View.GONE);
                }
            } else {
                if (!mall.leasingHotline.equals("")) {
                    phone.setText(mall.leasingHotline);
                    selectedHotline = mall.leasingHotline;
                    stationCell.setVisibility(View.VISIBLE);
                } else {
                    stationCell.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind and captures this row's mall and position, so a
            // reused view dials the number of the row it now shows.
            stationCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCall(position < customerServiceCount ? mall.customerServiceHotline : mall.leasingHotline, mall.title);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            view.setTag(mall);

            return view;
        }
    }

    /**
     * Flattens sections into rows: each section takes a header row (null item) followed by its
     * ContactDAO rows, so count is the sum of rows plus one per section. Sections of 3 and 2 rows
     * give 7 positions: header 0, items 1-3, header 4, items 5-6.
     */
    private class StationListAdapter extends BaseAdapter
    {
        private List sections;
        private int count = 0;

        public StationListAdapter(List sections)
        {
            this.sections = sections;
            if(sections != null) {
                for (int i = 0; i < sections.size(); i++)
                    count += ((List) ((Pair) sections.get(i)).second).size()+1;
            }
        }

        /**
         * Empties the list without dropping sections; the next updateSections call restores the
         * count.
         */
        public void resetCount() {
            count = 0;
            notifyDataSetChanged();
        }
        
        public int getCount()
        {
            return count;
        }

        /**
         * Starts at 1 to skip the first header; a position on a header falls in no range and gives
         * null, which getView treats as a header. With sections of 3 and 2, position 4 misses 1-3,
         * start moves to 5, and null comes back.
         */
        public Object getItem(int position) {
            int start = 1;
            for(int i =0;i < sections.size();i++)
            {
                if(position >= start && (position < start + ((List) ((Pair) sections.get(i)).second).size()))
                {
                    return ((List) ((Pair)sections.get(i)).second).get(position-start);
                }
                start += ((List) ((Pair)sections.get(i)).second).size() + 1;
            }
            return null;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Returns the header of the section covering position, counting the header row in the
         * range; positions past the end give "Nothing".
         */
        public String getSectionName(int position)
        {
            int start = 0;
            for(int i = 0; i < sections.size(); i++)
            {
                if(position >= start && (position < start + ((List) ((Pair) sections.get(i)).second).size() + 1))
                {
                    return ((String) ((Pair) sections.get(i)).first);
                }                         
                start +=  ((List) ((Pair)sections.get(i)).second).size() + 1;
            }
            return "Nothing";
        }
        
        /**
         * Swaps in new sections and recounts before notifying; a null list gives an empty adapter.
         */
        public void updateSections(List sections)
        {
            this.sections = sections;
            count = 0;
            if(sections != null) {
                for (int i = 0; i < sections.size(); i++)
                    count += ((List) ((Pair) sections.get(i)).second).size()+1;                
            }
            notifyDataSetChanged();
        }

        /**
         * Maps a position to its section index and returns stationLines at that index, so the two
         * lists must stay index-aligned; positions past the end give null.
         */
        private ContactLines.LineCode getLineForPosition(int position)
        {
            int start = 0;
            for(int i = 0; i < sections.size(); i++)
            {
                if(position >= start && (position < start + ((List) ((Pair) sections.get(i)).second).size() + 1))
                {
                    return stationLines[i];
                }                         
                start +=  ((List) ((Pair)sections.get(i)).second).size() + 1;
            }
            return null;
        }
        public View getView(int position, View view, ViewGroup parent)
        {
            ContactDAO station = (ContactDAO)getItem(position);
            if(view == null) view = getLayoutInflater().inflate(R.layout.contact_info_station_list_cell, null);

            LinearLayout group = (LinearLayout)view.findViewById(R.id.ll_Group_Hander);
            RelativeLayout stationCell = (RelativeLayout)view.findViewById(R.id.rl_Station_Data);

            // Fills a separately inflated nearby-station layout and calls updateNearby, which
            // rewrites the page's nearbyView talkback text on each bind; only view is returned.
            View sv_mylocation = getLayoutInflater().inflate(R.layout.mtr_station_list_mylocation, null);
            TextView  sv_tv_nearby_title = (TextView) sv_mylocation.findViewById(R.id.tv_Nearby_Title);
            TextView sv_tv_nearby_name = (TextView)sv_mylocation.findViewById(R.id.tv_Name);
            ImageView sv_iv_iv_my_location = (ImageView)sv_mylocation.findViewById(R.id.iv_MyLocation);
            if(AppUtils.currentLocation != null) {
                int id = AppUtils.findNearestStation(AppUtils.currentLocation);
                if(id != -1) {
                    if (AppUtils.isEnglish()){
                        sv_tv_nearby_name.setText(StationDetailinfo.getStationName_EN(""+id));
                    }else {
                        sv_tv_nearby_name.setText(StationDetailinfo.getStationName_ZH(""+id));
                    }
                    sv_mylocation.setTag(""+id);
                    sv_iv_iv_my_location.setImageResource(R.drawable.txtsearch_icon_location);
                    updateNearby(true);
                } else {
                    sv_tv_nearby_name.setText(R.string.press_get_location);
                    sv_tv_nearby_name.setTextColor(Color.rgb(127, 127, 127));
                    sv_iv_iv_my_location.setImageResource(R.drawable.txtsearch_icon_location_dim);
                    updateNearby(false);
                }
            } else {
                sv_tv_nearby_name.setText(R.string.press_get_location);
                sv_tv_nearby_name.setTextColor(Color.rgb(127, 127, 127));
                sv_iv_iv_my_location.setImageResource(R.drawable.txtsearch_icon_location_dim);
                updateNearby(false);
            }

            // A null item marks a header row: the station cell is hidden and the header shows
            // either a line icon and name in line order or the section text in name order.
            if(station == null)
            {
                group.setVisibility(View.VISIBLE);
                stationCell.setVisibility(View.GONE);
                ImageView line = (ImageView)view.findViewById(R.id.iv_Station_Line);
                TextView name = (TextView)view.findViewById(R.id.tv_Station_Line_Name);
                
                if(sortMode == SortMode.ByLine)
                {
                    line.setVisibility(View.VISIBLE);
                    ContactLines.LineCode routeId = getLineForPosition(position);
                    // A position past the sections gives null here, which leaves the reused view's
                    // previous header text and icon in place.
                    if(routeId != null )
                    {
                    switch(routeId)
                    {
                        case AEL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                        name.setText(AppUtils.isEnglish() ? R.string.AEL_en : R.string.AEL_zh);
                        break;

                        case DRL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.DRL_en : R.string.DRL_zh);
                        break;

                        case ERL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.ERL_en : R.string.ERL_zh);
                        break;

                        case ISL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.ISL_en : R.string.ISL_zh);
                        break;

                        case KTL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.KTL_en : R.string.KTL_zh);
                        break;

                        case MOL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                        name.setText(AppUtils.isEnglish() ? R.string.MOL_en : R.string.MOL_zh);
                        break;

                        case TCL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.TCL_en : R.string.TCL_zh);
                        break;

                        case TKL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.TKL_en : R.string.TKL_zh);
                        break;

                        case TWL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.TWL_en : R.string.TWL_zh);
                        break;

                        case WRL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                        name.setText(AppUtils.isEnglish() ? R.string.WRL_en : R.string.WRL_zh);
                        break;

                        case LR:
                        line.setImageResource(R.drawable.txtsearch_line_marked_lr_point);
                        name.setText(AppUtils.isEnglish() ? R.string.LR_en : R.string.LR_zh);
                        break;

                        case SIL:
                        line.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                        name.setText(AppUtils.isEnglish() ? R.string.SIL_en : R.string.SIL_zh);
                        break;

                        case HSR:
                        line.setImageResource(R.drawable.txtsearch_line_marked_hsr_point);
                        name.setText(AppUtils.isEnglish() ? R.string.HSR_en : R.string.HSR_zh);
                        break;

                        // TML's name depends on platform code "2", which uses the TML_p2 strings;
                        // the icon is the same either way.
                        case TML:
                        boolean isMobileAppRegistered = DataUpdateManager.getInstance().getPlatformCode().equals("2");
                        if (isMobileAppRegistered){
                            line.setImageResource(R.drawable.txtsearch_line_marked_tml_point);
                            name.setText(AppUtils.isEnglish() ? R.string.TML_p2_en : R.string.TML_p2_zh);
                        }else {
                            line.setImageResource(R.drawable.txtsearch_line_marked_tml_point);
                            name.setText(AppUtils.isEnglish() ? R.string.TML_en : R.string.TML_zh);
                        }
                        break;
                    }
                    AccessibilityUtils.setContentDescription(name, name.getText().toString(),
                            AccessibilityUtils.AccessibilityRole.LIST_HEADING, mContext);
                    }
                }
                else if(sortMode == SortMode.ByA2Z)
                {
                    // INVISIBLE rather than GONE, so the icon still takes its space in name order.
                    line.setVisibility(View.INVISIBLE);
                    name.setText(getSectionName(position));
                    AccessibilityUtils.setContentDescription(name, name.getText().toString(),
                            AccessibilityUtils.AccessibilityRole.LIST_HEADING, mContext);
                }

                // A null tag tells the item click listener to ignore header rows.
                view.setTag(null);
            }
            else
            {
                group.setVisibility(View.GONE);
                stationCell.setVisibility(View.VISIBLE);
                TextView name    = (TextView)view.findViewById(R.id.tv_Station_Name);
                TextView phone  = (TextView)view.findViewById(R.id.tv_Station_Phone);
                name.setText(AppUtils.isEnglish() ? station.getStationNameEn() : station.getStationNameTc());
                phone.setText(station.getContactNumber());
                // Talkback reads the name through the talkback_station format and the number
                // through formatPhoneNumberForSpeech, in Chinese style when the app is not in
                // English.
                AccessibilityUtils.setContentDescription(name, String.format(getString(R.string.talkback_station),
                        name.getText().toString()), AccessibilityUtils.AccessibilityRole.NORMAL,
                        mContext);
                AccessibilityUtils.setContentDescription(phone,AccessibilityUtils.formatPhoneNumberForSpeech(phone.getText().toString(),!AppUtils.isEnglish()),
                        AccessibilityUtils.AccessibilityRole.PHONE_CALL,
                        mContext);
                view.setTag(station);
            }
            return view;
        }
    }
    
    /**
     * Builds one card per contact group by group type: "1" map, "2" fax-styled phone, "3" phone,
     * "4" web link, "5" email. Unknown types and groups whose builder returns null give no card.
     * It also wires the report link below the cards.
     */
    private void loadContactGroups()
    {
        if(contactGroups == null) {
            ContactInfoController repository = ContactInfoController.getInstance();
            contactGroups = repository.getContactInfoList(this);
        }
        int viewKey=0; 
        generalScrollView = (CustomScrollView)findViewById(R.id.sv_General);
        LinearLayout llContactList = (LinearLayout)findViewById(R.id.ll_contact_list);
        LayoutInflater inflater = getLayoutInflater();
        
        for(int i = 0; i < contactGroups.size(); i++)
        {
            //Add group
            ContactInfoGroup group = (ContactInfoGroup)contactGroups.get(i);
            // Null groups are skipped, but i still counts them, so the top and bottom backgrounds
            // follow positions in contactGroups rather than among the added cards.
            if(group == null)
            {
                continue;
            }

            View cellView = null;
            String groupType = group.getContactGroupType();
            if(groupType.equals("1"))
                cellView = createMapView(inflater, group);
            else if(groupType.equals("2"))
                cellView = createPhoneView(inflater, group, true);
            else if(groupType.equals("3"))
                cellView = createPhoneView(inflater, group, false);
            else if(groupType.equals("4"))
                cellView = createWebView(inflater, group);
            else if(groupType.equals("5"))
                cellView = createEmailView(inflater, group);
            
            if(cellView != null)
            {
                // The first group gets the top background and the last the bottom one; a single
                // group gets only the top one, because i == 0 is tested first.
                if(i == 0)
                    ((LinearLayout)cellView.findViewById(R.id.ll_contact_item)).setBackgroundResource(R.drawable.contact_form_top);
                else if (i + 1 == contactGroups.size())
                    ((LinearLayout)cellView.findViewById(R.id.ll_contact_item)).setBackgroundResource(R.drawable.detail_form_bottom);

                String desc = AppUtils.isEnglish() ? group.getContactDescEn() : group.getContactDescZh();
                TextView textView = ((TextView)cellView.findViewById(R.id.tv_contact_group_desc));
                textView.setText(desc);
                // Talkback text is lowercased and " no." becomes " number", so "Hotline No." is
                // read as "hotline number".
                String talkbackDesc = desc.toLowerCase();
                if(talkbackDesc.contains(" no.")) {
                    talkbackDesc = talkbackDesc.replace(" no.", " number");
                }
                if (groupType.equals("1")) {
                    //map view
                    AccessibilityUtils.setContentDescription(cellView, talkbackDesc + getString(R.string.talkback_contact_info_address) + ((TextView)cellView.findViewById(R.id.tv_contact_info_desc)).getText(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                }

                if (groupType.equals("4")){
                    //website view or whatsapp
                    AccessibilityUtils.setContentDescription(cellView, String.format(getString(R.string.talkback_leave_mtr_and_open_website_not_support_vi), talkbackDesc + " "), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                } else {
                    AccessibilityUtils.setContentDescription(textView, talkbackDesc,
                            AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

                }
                // viewKey grows only when a card is added, so cards go in group order from the top
                // of ll_contact_list.
                llContactList.addView(cellView, viewKey++);
            }
        }
        reportButton = (TextView)findViewById(R.id.tv_Report_problem);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the development environment the link shares the alighting log through a
                // chooser instead of composing a report email.
                if (AppConfig.environment == AppConfig.AppEnvironment.CP_DEVELOPMENT) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("vnd.android.cursor.dir/email");
                    intent.putExtra(Intent.EXTRA_STREAM, AlightingLog.getLogUri(getApplicationContext()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Testing Alighting reminder log file");
                    Intent chooserIntent = Intent.createChooser(intent, "Report app-related problem");
                    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooserIntent);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("via", "Contact Info");
                    AnalyticsTracker2.getInstance().logEvent("Report Button", params);
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                    emailIntent.setType("text/plain");
                    // Among apps that accept the plain-text email, one whose package ends in ".gm"
                    // or whose activity name contains "gmail" is targeted directly; with several
                    // such apps the last one listed wins, and with none the system resolves the
                    // intent.
                    ResolveInfo match = null;
                    final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, 0);
                    for (ResolveInfo info : matches)
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                            match = info;
                    if (match != null)
                        emailIntent.setClassName(match.activityInfo.packageName, match.activityInfo.name);
                    startActivity(emailIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Uses the first contact entry: its detail is the recipient and its localized description must
     * be JSON with "subject" and "content". Invalid JSON or a missing key throws, is logged, and
     * the group gets no card; an empty entry list still gives a card with no click action.
     */
    private View createEmailView(LayoutInflater inflator, final ContactInfoGroup contactInfoGroup) {
        try
        {
            View newView = inflator.inflate(R.layout.contact_info_item_view_email, null);
            List contactInfoList = contactInfoGroup.getListContactInfo();

            if (contactInfoList != null && contactInfoList.size() > 0)
            {
                ContactInfo contactInfo = (ContactInfo)contactInfoList.get(0);
                final String receiver = contactInfo.getContactDetail();
                String description = AppUtils.isEnglish() ? contactInfo.getContactDescEn() : contactInfo.getContactDescZh();
                JSONObject jsonObject = new JSONObject(description);

                final String subject = jsonObject.getString("subject");
                final String message = jsonObject.getString("content");

                newView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendEmail(receiver, subject, message, view);
                    }
                });
            }

            return newView;
        }
        catch (Exception e)
        {
            Logger.debug("ContactInfoPage", e.toString());
            return null;
        }
    }

    /**
     * Shows the first entry's description and, when its detail holds "lat,lon", opens
     * MTRLocationMap at that point on tap. Both numbers are parsed as float and widened to double,
     * so "22.28,114.16" arrives with float precision. A non-numeric part throws, is logged and
     * drops the card; a detail without a comma leaves a card with no click action.
     */
    private View createMapView(LayoutInflater inflator, final ContactInfoGroup contactInfoGroup)
    {
        try
        {
            View newView = inflator.inflate(R.layout.contact_info_item_view_map, null);
            List<ContactInfo> contactInfoList = contactInfoGroup.getListContactInfo();
            
            if (contactInfoList != null && contactInfoList.size() > 0)
            {
                String description = AppUtils.isEnglish() ? contactInfoList.get(0).getContactDescEn() : contactInfoList.get(0).getContactDescZh();
                
                TextView latTextView = ((TextView)newView.findViewById(R.id.tv_contact_info_desc));
                latTextView.setText(description);
                
                String contactDetail = contactInfoList.get(0).getContactDetail();
                if (contactDetail != null && contactDetail.indexOf(',') !=-1){
                    String[] values = contactDetail.split(",");
                    if(values.length > 1)
                    {
                        final double lat = Float.parseFloat(values[0]);
                        final double lon = Float.parseFloat(values[1]);
                        final String locationName = AppUtils.isEnglish() ? contactInfoGroup.getContactDescEn(): contactInfoGroup.getContactDescZh();
                        
                        newView.setOnClickListener(new View.OnClickListener() {  
                            public void onClick(final View v) {
                                // With accessibility enabled a tap is only tracked and no map
                                // opens.
                                if(AccessibilityUtils.isAccessibilityEnabled(mContext)) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                AnalyticsTracker.trackContactHqMap();
                                Intent newIntent = new Intent(ContactInfoPage.this.getApplicationContext(), MTRLocationMap.class);
                                Bundle bundle = new Bundle();
                                bundle.putDouble("key_lat", lat);
                                bundle.putDouble("key_lon", lon);
                                bundle.putString("key_location_name", locationName);
                                newIntent.putExtras(bundle);
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(newIntent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            }
            
            return newView;
        }
        catch (Exception e)
        {
            Logger.debug("ContactInfoPage", e.toString());
            return null;
        }
    }

    /**
     * One entry gives a single-number card, several give a list card with one sub-row each. For
     * fax groups the fax icon is shown, taps are only tracked, and talkback gets the NORMAL role
     * instead of PHONE_CALL. A null or empty list returns null, so the group gets no card.
     */
    private View createPhoneView(LayoutInflater inflator, final ContactInfoGroup contactInfoGroup, boolean isFax)
    {
        try
        {
            List contactInfoList = contactInfoGroup.getListContactInfo();

            if (contactInfoList != null && contactInfoList.size() >= 1)
            {
                View newView;
                if (contactInfoList.size() == 1)
                {   
                    //One phone number
                    newView = inflator.inflate(R.layout.contact_info_item_view_tel, null);
                    
                    // A single-number card's call prompt names just the group description.
                    String locTitle  = AppUtils.isEnglish() ? contactInfoGroup.getContactDescEn() : contactInfoGroup.getContactDescZh();
                    final String phone = ((ContactInfo) contactInfoList.get(0)).getContactDetail();
                    TextView contactDetailTextView = ((TextView) newView.findViewById(R.id.tv_contact_detail));
                    contactDetailTextView.setText(phone);
                    if (isFax) {
                        ((ImageView)newView.findViewById(R.id.contact_type_icon)).setImageResource(R.drawable.detail_form_icon_fax);
                    }
                    newView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if(isFax) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            confirmCall(phone, locTitle);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    AccessibilityUtils.setContentDescription(contactDetailTextView,
                            AccessibilityUtils.formatPhoneNumberForSpeech(phone, !AppUtils.isEnglish()),isFax?
                                    AccessibilityUtils.AccessibilityRole.NORMAL:
                                    AccessibilityUtils.AccessibilityRole.PHONE_CALL,
                            mContext);
                }
                else
                {
                    //Phone number list
                    newView = inflator.inflate(R.layout.contact_info_item_view_tels, null);
                    if (isFax) {
                        ((ImageView)newView.findViewById(R.id.contact_type_icon)).setImageResource(R.drawable.detail_form_icon_fax);
                    }

                    //Add sub views
                    LinearLayout llTels = (LinearLayout)newView.findViewById(R.id.ll_contact_info_list);
                    
                    for (int i = 0; i < contactInfoList.size(); i++)
                    {
                        final ContactInfo contactInfo = (ContactInfo)contactInfoList.get(i);
                        View subView = inflator.inflate(R.layout.contact_info_item_view_tels_subitem, null);
                        String description = AppUtils.isEnglish() ? contactInfo.getContactDescEn() : contactInfo.getContactDescZh();
                        LinearLayout llTel = (LinearLayout)subView.findViewById(R.id.ll_contact_info_list);
                        ((TextView)subView.findViewById(R.id.tv_contact_info_desc)).setText(description);
                        // Sub-rows prompt with the group and entry descriptions joined by a space,
                        // so group "Hotline" and entry "Enquiries" give "Hotline Enquiries".
                        final String locTitle = (AppUtils.isEnglish() ? contactInfoGroup.getContactDescEn() : contactInfoGroup.getContactDescZh()) +" "+description;
                        final String phone =contactInfo.getContactDetail();
                        TextView contactDetailTextView = (TextView)subView.findViewById(R.id.tv_contact_detail);
                        contactDetailTextView.setText(phone);
                        
                        // Only the last sub-row hides its divider bar.
                        if (i + 1 == contactInfoList.size())
                        {
                            ImageView imgBar = (ImageView)subView.findViewById(R.id.iv_contact_subitem_bar);
                            imgBar.setVisibility(View.GONE);
                        }
                        subView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if(isFax) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                confirmCall(phone, locTitle);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        // Sub-rows go in at i + 1, after the first child of ll_contact_info_list,
                        // so that list must already hold one child when the layout is inflated.
                        llTels.addView(subView, i + 1);
                        AccessibilityUtils.setContentDescription(contactDetailTextView, AccessibilityUtils.formatPhoneNumberForSpeech(phone, !AppUtils.isEnglish()),
                                isFax?
                                AccessibilityUtils.AccessibilityRole.NORMAL:
                                AccessibilityUtils.AccessibilityRole.PHONE_CALL,
                                mContext);
                    }
                }
                return newView;
            }
        }
        catch (Exception e)
        {
            Logger.debug("ContactInfoPage", e.toString());
            return null;
        }

        return null;
    }

    private View createWebView(LayoutInflater inflator, final ContactInfoGroup contactInfoGroup)
    {
        try
        {
            View newView = inflator.inflate(R.layout.contact_info_item_view_web, null);
            List contactInfoList = contactInfoGroup.getListContactInfo();

            if (contactInfoList != null && contactInfoList.size() > 0)
            {
                final String url = ((ContactInfo)contactInfoList.get(0)).getContactDetail();


                String checkWhatsapp = new URL(url).toString();
                final String httpPrefix = "https://wa.me/";

                if(checkWhatsapp.startsWith(httpPrefix)) {
                    ((ImageView)newView.findViewById(R.id.iv_urlImage)).setImageResource(R.drawable.detail_form_icon_whatsapp);
                } else {
                    ((ImageView)newView.findViewById(R.id.iv_urlImage)).setImageResource(R.drawable.detail_form_icon_website);
                }

                newView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AnalyticsTracker.trackContactWebsite();
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse(url));
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(webIntent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            return newView;
        }
        catch (Exception e)
        {
            Logger.debug("ContactInfoPage", e.toString());
            return null;
        }
    }

    /**
     * Rebuilds sections for the current order and search text, then hands them to the adapter.
     * Empty text loads the full sections from ContactIndexer; otherwise keywords from
     * PermissionHelper.splitKeywords are matched against each English name ignoring case and each
     * Chinese name, and a station matches when any keyword does. Text that splits to one empty
     * keyword returns early without touching the adapter.
     */
    private void searchByInput(String searchName)
    {
        // A fresh line order on each call, since the line-order filter below overwrites entries in
        // it.
        stationLines = getLineOrder(AppUtils.isEnglish());
        Logger.debug("ContactInfoPage", "searchByInput searchName = " + searchName);
        // Row k of the station matrix holds the stations of line getLineAt(k) in the app
        // language's order.
        ContactDAO[][] contactDAOs = ContactLines.getStationMatrix(AppUtils.isEnglish());
        if(sortMode == SortMode.ByLine) {
            if(searchName!=null) {
                if (searchName.length() < 1) {
                    sections = ContactIndexer.getLineSections(getApplicationContext());
                } else {
                    sections = new ArrayList();
                    String[] searchNames = PermissionHelper.splitKeywords(searchName);
                    if (searchNames.length==1&&searchNames[0].equals("")) return;
                    int sectionPos = 0;
                    for (int k = 0; k < contactDAOs.length; k++) {
                        List childs = new ArrayList();
                        for (int j = 0; j < contactDAOs[k].length; j++) {
                            for (String currentSearchName : searchNames) {
                                // Empty keywords, such as those from extra spaces, are skipped;
                                // break stops at the first match so a station joins a line's list
                                // once.
                                if (currentSearchName.equals(""))
                                    continue;
                                if (PermissionHelper.normalizeText(contactDAOs[k][j].getStationNameEn()).toLowerCase().indexOf(currentSearchName.toLowerCase()) != -1) {
                                    childs.add(contactDAOs[k][j]);
                                    break;
                                }
                                if (PermissionHelper.normalizeText(contactDAOs[k][j].getStationNameTc()).indexOf(currentSearchName) != -1) {
                                    childs.add(contactDAOs[k][j]);
                                    break;
                                }
                            }
                            Logger.debug("ContactInfoPage", "Test count " + childs.size() + " indexof searchName = " + contactDAOs[k][j].getStationNameEn() + " getRouteId = " + getLineCode(k) + " mtr_Stations.length = " + contactDAOs.length);
                        }
                        // Only lines with matches get a section, and stationLines[sectionPos]
                        // records that line so section i and stationLines[i] agree. If rows 2 and
                        // 6 match, sections 0 and 1 come from them and stationLines[0] and [1]
                        // become their lines; later entries keep getLineOrder's values.
                        if (childs.size() > 0) {
                            ContactLines.LineCode lineCode = getLineAt(k, AppUtils.isEnglish());
                            switch (lineCode) {

                                case AEL:
                                    sections.add(new Pair("AEL", childs));
                                    break;
                                case DRL:
                                    sections.add(new Pair("DRL", childs));
                                    break;
                                case ERL:
                                    sections.add(new Pair("ERL", childs));
                                    break;
                                case ISL:
                                    sections.add(new Pair("ISL", childs));
                                    break;
                                case KTL:
                                    sections.add(new Pair("KTL", childs));
                                    break;
                                case MOL:
                                    sections.add(new Pair("MOL", childs));
                                    break;
                                case TCL:
                                    sections.add(new Pair("TCL", childs));
                                    break;
                                case TKL:
                                    sections.add(new Pair("TKL", childs));
                                    break;
                                case TWL:
                                    sections.add(new Pair("TWL", childs));
                                    break;
                                case WRL:
                                    sections.add(new Pair("WRL", childs));
                                    break;
                                case LR:
                                    sections.add(new Pair("LR", childs));
                                    break;
                                case SIL:
                                    sections.add(new Pair("SIL", childs));
                                    break;
                                case HSR:
                                    sections.add(new Pair("HSR", childs));
                                    break;
                            }
                            stationLines[sectionPos++] = lineCode;
                        }
                    }
                }
            }else{
                sections = ContactIndexer.getLineSections(getApplicationContext());
            }
            if (stationAdapter == null) {
                stationAdapter = new StationListAdapter(sections);
                stationListView.setAdapter(stationAdapter);
            } else {
                stationAdapter.updateSections(sections);
            }
        }else if(sortMode == SortMode.ByA2Z) {
            if (searchName !=null) {
                if (searchName.length() < 1) {
                    sections = ContactIndexer.getNameSections(getApplicationContext());
                } else {
                    String[] searchNames = PermissionHelper.splitKeywords(searchName);
                    if (searchNames.length==1&&searchNames[0].equals("")) return;
                    List stations = new ArrayList();
                    // Stations from every line are pooled, so a station on several lines can be
                    // collected more than once; null slots in the matrix are skipped. Names are
                    // compared as stored, without normalizeText.
                    for (int i = 0; i < contactDAOs.length; i++) {
                        for (int j = 0; j < contactDAOs[i].length; j++) {
                            if (contactDAOs[i][j] == null) continue;
                            for (String currentSearchName : searchNames) {
                                if (currentSearchName.equals(""))
                                    continue;
                                if (contactDAOs[i][j].getStationNameEn().toLowerCase().indexOf(currentSearchName.toLowerCase()) != -1) {
                                    stations.add(contactDAOs[i][j]);
                                    break;
                                } else if (contactDAOs[i][j].getStationNameTc().indexOf(currentSearchName) != -1) {
                                    stations.add(contactDAOs[i][j]);
                                    break;
                                }
                            }
                        }
                    }
                    sections = new ArrayList();
                    List letters = new ArrayList();
                    List correctFirstStation = new ArrayList();
                    int k;
                    // Collects the distinct first characters of the matched names, English or
                    // Chinese by app language, then sorts them with StringSortComparator to give
                    // the section order.
                    for (int i = 0; i < stations.size(); i++) {
                        for (k = 0; k < letters.size(); k++) {
                            if (AppUtils.isEnglish()) {
                                if (((ContactDAO) stations.get(i)).getStationNameEn().substring(0, 1).equals(letters.get(k))) {
                                    // each letter is unique
                                    break;
                                }
                            } else {
                                if (((ContactDAO) stations.get(i)).getStationNameTc().substring(0, 1).equals(letters.get(k))) {
                                    break;
                                }
                            }
                        }
                        if (k == letters.size()) {
                            if (AppUtils.isEnglish()) {
                                letters.add(((ContactDAO) stations.get(i)).getStationNameEn().substring(0, 1));
                            } else {
                                letters.add(((ContactDAO) stations.get(i)).getStationNameTc().substring(0, 1));
                            }
                        }
                    }


                    Collections.sort(letters, new AppUtils.StringSortComparator());

                    List matchedGroups = new ArrayList();
                    // For each first character its stations are gathered once: English drops exact
                    // name repeats and Chinese drops a name already contained in a kept one, so a
                    // station matched on two lines shows once. Each group is then sorted with
                    // ContactComparator.
                    for (int i = 0; i < letters.size(); i++) {
                        List matchedStations = new ArrayList();
                        for (int j = 0; j < stations.size(); j++) {
                            if (AppUtils.isEnglish()) {
                                if (((ContactDAO) stations.get(j)).getStationNameEn().substring(0, 1).equals(letters.get(i))) {
                                    for (k = 0; k < matchedStations.size(); k++) {
                                        if (((ContactDAO) matchedStations.get(k)).getStationNameEn().equals(((ContactDAO) stations.get(j)).getStationNameEn())) {
                                            break;
                                        }
                                    }
                                    if (k == matchedStations.size()) {
                                        matchedStations.add((ContactDAO) stations.get(j));
                                    }
                                }
                            } else {
                                if (((ContactDAO) stations.get(j)).getStationNameTc().substring(0, 1).equals(letters.get(i))) {
                                    for (k = 0; k < matchedStations.size(); k++) {
                                        if (((ContactDAO) matchedStations.get(k)).getStationNameTc().indexOf(((ContactDAO) stations.get(j)).getStationNameTc()) != -1) {
                                            break;
                                        }
                                    }
                                    if (k == matchedStations.size()) {
                                        matchedStations.add((ContactDAO) stations.get(j));
                                    }
                                }
                            }
                        }
                        Collections.sort(matchedStations, new ContactIndexer.ContactComparator(AppUtils.isEnglish()));
                        // English keeps one section per letter; Chinese groups wait for the
                        // stroke-label merge below.
                        if (sortMode == SortMode.ByA2Z && AppUtils.isEnglish()) {
                            sections.add(new Pair(letters.get(i), matchedStations));
                        } else if (sortMode == SortMode.ByA2Z && !AppUtils.isEnglish()) {
                            matchedGroups.add(matchedStations);
                        }
                    }
                    // For Chinese, the per-character groups are merged again under the header that
                    // ContactIndexer.getStrokeLabel gives for each name's first character, so
                    // several first characters can share one section.
                    if (sortMode == SortMode.ByA2Z && !AppUtils.isEnglish()) {
                        List groupHeaders = new ArrayList();
                        // Each header is a space plus getStrokeLabel of the first character's
                        // stroke count, added in first-seen order, which follows the sorted
                        // character order; an encoding failure is logged and adds no header for
                        // that station.
                        for (int i = 0; i < matchedGroups.size(); i++) {
                            for (int j = 0; j < ((List) matchedGroups.get(i)).size(); j++) {
                                for (k = 0; k < groupHeaders.size(); k++) {
                                    try {
                                        if ((" " + ContactIndexer.getStrokeLabel(ContactIndexer.getStrokeCount(((ContactDAO) ((List) matchedGroups.get(i)).get(j)).getStationNameTc()
                                                .substring(0, 1)), getApplicationContext())).equals(groupHeaders.get(k))) {
                                            break;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("ContactInfoPage", "ContactInfoPage", e);
                                    }
                                }
                                if (k == groupHeaders.size()) {
                                    try {
                                        groupHeaders.add(" " + ContactIndexer.getStrokeLabel(ContactIndexer.getStrokeCount(((ContactDAO) ((List) matchedGroups.get(i)).get(j)).getStationNameTc()
                                                .substring(0, 1)), getApplicationContext()));
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("ContactInfoPage", "ContactInfoPage", e);
                                    }
                                }
                            }
                        }

                        // Each header collects every station whose own label matches it, in group
                        // order, so stations with different first characters but the same label
                        // share one section.
                        for (int i = 0; i < groupHeaders.size(); i++) {
                            List groupItems = new ArrayList();
                            for (int j = 0; j < matchedGroups.size(); j++) {
                                for (k = 0; k < ((List) matchedGroups.get(j)).size(); k++) {
                                    try {
                                        if ((" " + ContactIndexer.getStrokeLabel(ContactIndexer.getStrokeCount(((ContactDAO) ((List) matchedGroups.get(j)).get(k)).getStationNameTc()
                                                .substring(0, 1)), getApplicationContext())).equals(groupHeaders.get(i))) {
                                            groupItems.add((ContactDAO) ((List) matchedGroups.get(j)).get(k));
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        Logger.error("ContactInfoPage", "ContactInfoPage", e);
                                    }
                                }
                            }

                            sections.add(new Pair(groupHeaders.get(i), groupItems));
                        }
                    }
                }
            }else{
                sections = ContactIndexer.getNameSections(getApplicationContext());
            }
        }
        // The first call creates the adapter and sets it on the list; later calls swap sections in
        // place.
        if (stationAdapter == null) {
            stationAdapter = new StationListAdapter(sections);
            stationListView.setAdapter(stationAdapter);
        } else {
            stationAdapter.updateSections(sections);
        }
    }

    /**
     * Starts a fresh mall list on each call and observes CmsApiManager's mall live data until the
     * first SUCCESS or ERROR, then detaches. On success the entries are appended twice and
     * customerServiceCount is one copy's size, e.g. 4 malls give 8 rows split 4 and 4. Any other
     * status is ignored and the observer stays attached.
     */
    private void observeMallData() {
        mallLayout = findViewById(R.id.ll_Mall_Conact);
        mallListView = findViewById(R.id.lv_MallList);
        mallEntries = new ArrayList();

        mallLiveData = CmsApiManager.getInstance().getMallList();
        mallObserver = new Observer<Resource3>(){
            @Override
            public void onChanged(Resource3 res) {
                if (res == null) return;
                if (res.status == Resource3.ResourceStatus.SUCCESS || res.status == Resource3.ResourceStatus.ERROR) {
                    if (res.status == Resource3.ResourceStatus.SUCCESS && res.data != null) {
                        mallEntries.addAll(((LSCMSMTRMallResponse)res.data).entries);
                        mallEntries.addAll(((LSCMSMTRMallResponse)res.data).entries);
                        // The adapter is made once; later successful results refresh it with the
                        // new list.
                        if (mallAdapter == null) {
                            mallAdapter = new MallListAdapter(mallEntries, ((LSCMSMTRMallResponse)res.data).entries.size());
                            mallListView.setAdapter(mallAdapter);

                        } else {
                            mallAdapter.refresh(mallEntries);
                        }
                    }
                    // Removing the observer inside onChanged stops further updates; onDestroy
                    // covers the case where no final status arrived.
                    mallLiveData.removeObserver(this);
                }
            }
        };
        // observeForever is bound to no lifecycle, so removal is always done by hand here or in
        // onDestroy.
        mallLiveData.observeForever(mallObserver);
    }

    /**
     * Logs two analytics events tagged via "Contact Info" and opens MTRLineInfoPage in a new task
     * without animation.
     */
    public void showMTRLineInfo(View v)
    {
        AnalyticsTracker.trackMtrLines("Contact Info");
        Map<String, String> params = new HashMap<>();
        params.put("via", "Contact Info");
        AnalyticsTracker2.getInstance().logEvent("i Info Button", params);
        Intent newIntent = new Intent();
        newIntent.setClassName(this, MTRLineInfoPage.class.getName());
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(newIntent);
    }

    private void showToastById(Context context, int resId) {
        showToastText(context, context.getString(resId));
    }

    /**
     * Cancels any toast still showing, so repeated sort taps display only the latest message.
     */
    private void showToastText(Context context, CharSequence text) {
        if(toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * With a location, talkback reads the nearby title and station name together; without one it
     * reads talkback_exit_Nearby_Station. In both cases the title and name views stay marked
     * important for accessibility.
     */
    private void updateNearby(boolean hasLocation) {
        if(hasLocation) {
            AccessibilityUtils.setContentDescription(nearbyView, nearbyTitle.getText().toString() + " " + nearbyNameText.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setImportantForAccessibility(nearbyNameText, true);
            AccessibilityUtils.setImportantForAccessibility(nearbyTitle, true);
        } else {
            AccessibilityUtils.setContentDescription(nearbyView, getString(R.string.talkback_exit_Nearby_Station), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setImportantForAccessibility(nearbyNameText, true);
            AccessibilityUtils.setImportantForAccessibility(nearbyTitle, true);
        }
    }
}
