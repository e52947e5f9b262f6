/*
 * Shows next-train departures for one heavy-rail station as one tab per line, using the station
 * id, preferred line and mode from the launching intent. The view model is asked for data for each
 * enabled line. Once both the per-line response map and the static CMS message are non-null, the
 * page builds or refreshes the tabs, restores the preferred tab, and updates the banner and the
 * last-update time. A traffic-alert banner for the selected line takes precedence over the static
 * message; the hasOblaLio and oblaLioClickable flags coordinate the two. While the activity is
 * resumed, a handler loop reloads every line at an interval read from DataUpdateManager, and
 * onPause stops it. Bookmark toggling, the chosen tab (remembered per station in preferences) and
 * analytics events are handled here too.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.activity.LightRailTrainLoadingInfoPage;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import tabs.TabItem2;

import app.analytics2.AnalyticsEvent;

import config.AppConfig;
import app.config.DataUpdateManager;

import pager.LineTabPagerAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

import ads.AdBannerController;
import ads.AdBannerLoader;

/**
 * Expects the extras station_id, line (optional) and displayMode; station_id must be a decimal
 * string because tab building parses it with Integer.parseInt.
 */
public class LSNextTrainHRStationDetailPage extends LifeStyleBaseActivity {
    /**
     * Id from the intent extra; it keys the bookmark, and through its alias it keys the saved
     * last-selected line.
     */
    private String stationId;
    /**
     * Line alias to preselect once data first arrives; restoreSelectedLine sets it to null after
     * one attempt, so later refreshes keep the user's own tab choice.
     */
    private String selectedLine;
    private int displayMode;
    private HRStation station;
    /**
     * Line aliases for the station, in the order getLineCodes returns them; index i here matches
     * index i of tabTitles, and tab positions are mapped back through this list.
     */
    private ArrayList<String> stationLines;
    /**
     * Formats the bookmark timestamp as day, English month abbreviation and 24-hour time; a single
     * static instance is shared by every instance of this page.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "dd MMM HH:mm", Locale.ENGLISH);
    private BookmarkDAO bookmarkManager;
    private static final String TAG = LSNextTrainHRStationDetailPage.class.getSimpleName();

    /**
     * Top-bar icon that is swapped between the added and not-added drawables whenever bookmarked
     * changes.
     */
    protected ImageView addBookmarkIcon;
    /**
     * Mirrors whether the station is stored under the next_train_mtr bookmark type;
     * onBookmarkClick uses it to choose between add and delete.
     */
    protected boolean bookmarked = false;
    private viewmodel.NextTrainHRViewModel viewModel;
    private databinding.NextTrainHRBinding binding;

    /**
     * Titles in the form lineAlias-stationAlias, one per entry of stationLines and in the same
     * order; isPaxLoadEnabled also uses them as the key into a response's data map.
     */
    private ArrayList tabTitles = new ArrayList();

    /**
     * Null until refreshTabs first creates it; whether it is null decides if tabs are built from
     * scratch or updated in place.
     */
    private LineTabPagerAdapter pagerAdapter;

    /**
     * True while the banner shows a traffic alert; when false, the banner's click listener only
     * tracks the tap and opens nothing.
     */
    private boolean oblaLioClickable = false;
    /**
     * Set by updateOblaLio when the selected line has an alert; while it is true,
     * updateStaticMessage leaves the banner untouched.
     */
    private boolean hasOblaLio = false;

    private AdBannerController adHelper;

    /**
     * Created while the activity is constructed on the main thread, so the posted refresh work
     * runs on the main looper.
     */
    Handler handler = new Handler();

    /**
     * The self-reposting refresh task; null means the loop is stopped, and onResume checks for
     * that before starting a new one.
     */
    Runnable refreshRunnable;

    /**
     * Text for the debug dialog, rebuilt from scratch on each debug-button click.
     */
    String debugLog = "";

    /**
     * Accumulates over one pass of updatePaxLoadState calls: any qualifying line sets it to true,
     * and only the refresh loop and updateLastUpdateText set it back to false.
     */
    boolean paxLoadEnabled = false;

    /**
     * Setup runs in a fixed order: the binding and view model come first, then listeners, and the
     * station is resolved before the tab titles that depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.bookmarkManager = new BookmarkDAO(this);

        // The launching intent must carry an extras bundle; getInt gives 0 when displayMode is
        // absent.
        Bundle bundle = getIntent().getExtras();
        this.stationId = bundle.getString("station_id");
        this.selectedLine = bundle.getString("line");
        this.displayMode = bundle.getInt("displayMode");

        // Without an explicit line, the last tab chosen at this station is used, but only if that
        // line is still enabled in the config; otherwise selectedLine stays null and no tab is
        // preselected.
        if(TextUtils.isEmpty(selectedLine)) selectedLine = getLastSelectedLine(stationId);

        // The view model must exist before the layout is bound, because the binding receives it on
        // the next lines.
        viewModel = ViewModelProviders.of(this).get(viewmodel.NextTrainHRViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.next_train_hr_station_detail_page);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        addBookmarkIcon = findViewById(R.id.iv_AddBookmark);

        // Listeners, including the combined LiveData observer, are in place before any request
        // starts, so the first responses are not missed.
        setListeners();
        setupAds();

        // The banner stays hidden until updateOblaLio or updateStaticMessage decides what it
        // should show.
        binding.staticMessageLayout.staticMessageText.setVisibility(View.GONE);

        this.bookmarked = this.bookmarkManager.isBookmarked(stationId, "next_train_mtr");
        setupContentDescription();
        if (this.bookmarked)
            addBookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_new_bkmark_added));

        // The result is dereferenced immediately, so stationId must match a station known to the
        // repository's base info.
        this.station = Repository.getStationBaseInfo().getHRStationsResponse()
                .getStation(stationId);
        binding.stationNameText.setText(AppUtils.isEnglish() ? station.getNameEN() : station.getNameTC());

        String stationAlias = station.getAlias();
        // Each returned alias becomes one tab title; for example, line alias A at station alias B
        // gives the title A-B.
        stationLines = viewModel.nextTrainConfig.getLineCodes(station, true);
        for (String lineAlias : stationLines) {
            tabTitles.add(String.format("%s-%s", lineAlias, stationAlias));
        }

        // With no id or no lines, no request is made and a single placeholder tab is shown
        // instead.
        if (!TextUtils.isEmpty(this.stationId) && stationLines.size() != 0) {
            showLoading();

            loadLineResponses();
        } else {
            refreshTabs(true);
        }
    }

    /**
     * Clears the stored responses, then handles each station line that is enabled in the config.
     * Results collect in viewModel.nextTrainResponses, and the observer set up in setListeners
     * acts once both the map and the static message are set. Called from onCreate, the refresh
     * button and every tick of the refresh loop.
     */
    private void loadLineResponses() {
        viewModel.clearResponses();

        // A line missing from getEnabledLineAliases gets no request and therefore no entry in the
        // response map.
        List<String> openLineAliases = new ArrayList<>();
        for (String lineAlias : stationLines) {
            if (viewModel.nextTrainConfig.getEnabledLineAliases().contains(lineAlias)) openLineAliases.add(lineAlias);
        }

        for (String lineAlias : openLineAliases) {
            // EAL at a station switched off in the static message gets a disabled response instead of a request
            LSNextTrainHRApiResponse closedResponse;
            // The disabled response is published straight to nextTrainLiveData, so the combined
            // observer can fire even though this line makes no network call; staticMsgResult and
            // its static message are dereferenced here.
            if ("EAL".equals(lineAlias) && "LMC".equals(station.getAlias()) &&
                    !viewModel.staticMsgResult.getStaticMsg().isEnableLMCStation()) {
                closedResponse = new LSNextTrainHRApiResponse();
                closedResponse.setEnableStation(false);
                viewModel.nextTrainResponses.put("EAL", closedResponse);
                viewModel.nextTrainLiveData.setValue(viewModel.nextTrainResponses);
            } else if ("EAL".equals(lineAlias) && "LOW".equals(station.getAlias()) &&
                    !viewModel.staticMsgResult.getStaticMsg().isEnableLOWStation()) {
                closedResponse = new LSNextTrainHRApiResponse();
                closedResponse.setEnableStation(false);
                viewModel.nextTrainResponses.put("EAL", closedResponse);
                viewModel.nextTrainLiveData.setValue(viewModel.nextTrainResponses);
            } else {
                // Each request carries the total count of open lines; for example, a two-line
                // station with both lines enabled passes 2 on both calls.
                viewModel.fetchNextTrain(lineAlias, station.getAlias(), openLineAliases.size());
            }
        }
    }

    /**
     * Builds a one-item list for the no-data case: a detail fragment with the static message, a
     * null response, line alias and key, the station alias, and both flags set to N. Its title is
     * empty, but the reset path that uses this list does not filter titles, so the tab still
     * appears.
     */
    private List buildPlaceholderTabs(CmsResponse staticMsgResult) {
        List tabItems = new ArrayList();

        LSNextTrainHRStationDetailObject mTab = new LSNextTrainHRStationDetailObject();
        Bundle b = new Bundle();
        b.putSerializable("staticMsgResult", staticMsgResult);
        b.putSerializable("hrApiResponse", null);
        b.putString("lineAlias", null);
        b.putString("stationAlias", station.getAlias());
        b.putString("lineStationKey", null);
        b.putString("isTerminusStation", "N");
        b.putString("isAIRStation", "N");

        mTab.setArguments(b);
        tabItems.add(new TabItem2(mTab, "", "", false));

        return tabItems;
    }

    /**
     * Builds one TabItem2 per entry of lineAliases, pairing index i of lineAliases, tabTitles and
     * lineStationKeys, so the other two lists must be at least as long. Each fragment receives its
     * line's response, Y/N terminus and airport flags, and the station alias; the tab records
     * whether that response carries a traffic alert.
     */
    private List buildTabItems(CmsResponse staticMsgResult, HashMap<String,
            LSNextTrainHRApiResponse> responseMap, ArrayList lineStationKeys,ArrayList<String> lineAliases,
                               ArrayList tabTitles, NextTrainManager config, boolean isAIRStation) {
        List data = new ArrayList();
        for (int i = 0; i < lineAliases.size(); i++) {
            String tabTitle = (String) tabTitles.get(i);
            String lineAlias = lineAliases.get(i);
            String lineStationKey = (String) lineStationKeys.get(i);
            // A line with no response gives null, which is put into the bundle and passed to
            // hasTrafficAlert as is.
            LSNextTrainHRApiResponse response = responseMap.get(lineAlias);
            boolean hasAlert = AppUtils.hasTrafficAlert(response);
            LSNextTrainHRStationDetailObject mTab = new LSNextTrainHRStationDetailObject();
            Bundle b = new Bundle();
            b.putSerializable("staticMsgResult", staticMsgResult);
            b.putSerializable("hrApiResponse", response);
            b.putString("lineAlias", lineAlias);
            b.putString("stationAlias", station.getAlias());
            b.putString("lineStationKey", lineStationKey);
            // Integer.parseInt throws NumberFormatException unless stationId is a plain decimal
            // number.
            b.putString("isTerminusStation", (config.isTerminusForLine(lineAlias,
                    Integer.parseInt(stationId))) ? "Y" : "N");
            b.putString("isAIRStation", (isAIRStation) ? "Y" : "N");

            mTab.setArguments(b);
            data.add(new TabItem2(mTab, tabTitle, lineAlias, hasAlert));
        }
        return data;
    }

    /**
     * With reset true, shows the placeholder layout and clears the responses. With reset false,
     * and once both LiveData values exist, it either builds the real tabs (first call) or pushes
     * fresh data into the existing fragments, then redraws the banner. Real tabs are built only
     * while pagerAdapter is null, so an adapter created on the reset path stays in place on later
     * calls.
     */
    private void refreshTabs(boolean reset) {
        if (!reset) {
            // Both values are needed; if either is still null the call does nothing.
            if (viewModel.nextTrainLiveData.getValue() == null || viewModel.staticMsgLiveData.getValue() == null) return;

            HashMap<String, LSNextTrainHRApiResponse> responseMap = viewModel.nextTrainLiveData.getValue();
            CmsResponse staticMsgResult = viewModel.staticMsgLiveData.getValue();
            // Maps each line alias to its pill name; an alias without a pill name adds a null
            // entry to allowedLineKeyList.
            HashMap allowedLineMap = viewModel.nextTrainConfig.getLinePillNames(station);
            ArrayList allowedLineKeyList = new ArrayList();
            for (Object lineAlias : stationLines) {
                allowedLineKeyList.add(allowedLineMap.get(lineAlias));
            }

            if (pagerAdapter == null) {
                // Arguments are matched by position: tabTitles fills the lineStationKeys parameter
                // and allowedLineKeyList fills the tabTitles parameter. Each tab is therefore
                // titled with its pill name and receives its lineAlias-stationAlias string as
                // lineStationKey.
                List tabItems = buildTabItems(staticMsgResult, responseMap,
                        tabTitles, stationLines, allowedLineKeyList,
                        viewModel.nextTrainConfig, station.getAlias().equals("AIR"));

                // Items with a null or empty title are dropped, so a line without a pill name gets
                // no tab.
                List dataDisplay = new ArrayList();
                for (TabItem2 data2 : (List<TabItem2>) tabItems) {
                    if (!TextUtils.isEmpty(data2.title)) {
                        dataDisplay.add(data2);
                    }
                }

                pagerAdapter = new LineTabPagerAdapter(LSNextTrainHRStationDetailPage.this,
                        getSupportFragmentManager(), dataDisplay);
                binding.tabLayout.removeAllTabs();

                // The first tab starts in the selected style (end images shown, white background)
                // and the rest in the unselected style, matching what the tab listeners apply
                // later.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    TabLayout.Tab tab = binding.tabLayout.newTab();

                    View customView = pagerAdapter.getTabView(i);

                    ImageView lineImg = customView.findViewById(R.id.nt_tab_head);
                    ImageView lineImg2 = customView.findViewById(R.id.nt_tab_end);
                    LinearLayout redAlertLayout = customView.findViewById(R.id.red_alert_icon_layout);

                    if (i == 0) {
                        lineImg.setVisibility(View.VISIBLE);
                        lineImg2.setVisibility(View.VISIBLE);
                        redAlertLayout.setBackgroundColor(Color.WHITE);
                    } else {
                        lineImg.setVisibility(View.INVISIBLE);
                        lineImg2.setVisibility(View.INVISIBLE);
                        redAlertLayout.setBackgroundColor(Color.TRANSPARENT);
                    }

                    tab.setCustomView(customView);

                    binding.tabLayout.addTab(tab);

                    // Pax-load state is checked for every tab built, so paxLoadEnabled ends true
                    // if any of them qualifies.
                    LSNextTrainHRApiResponse response = responseMap.get(stationLines.get(i));
                    updatePaxLoadState(response, (String) tabTitles.get(i), stationLines.get(i));
                }
                binding.viewPager.setAdapter(pagerAdapter);
            } else {
                // lines with a response occupy consecutive tabs
                int notEmptyObjIndex = 0;
                // This path only refreshes data: the tab count and titles stay as first built, and
                // each tab's alert icon is shown or hidden from its line's current response.
                for (int i = 0; i < stationLines.size(); i++) {
                    LSNextTrainHRApiResponse response = responseMap.get(stationLines.get(i));

                    if (response == null) continue;

                    View customView = binding.tabLayout.getTabAt(notEmptyObjIndex).getCustomView();
                    ImageView redAlertIcon = customView.findViewById(R.id.nt_red_alert_icon_img);

                    if (AppUtils.hasTrafficAlert(response)) {
                        redAlertIcon.setVisibility(View.VISIBLE);
                    } else {
                        redAlertIcon.setVisibility(View.GONE);
                    }

                    // The fragment is updated through its public fields rather than new arguments,
                    // then redraws its list through refreshAdapter.
                    LSNextTrainHRStationDetailObject fragment = pagerAdapter.getItem(notEmptyObjIndex);
                    fragment.staticMsgResult = staticMsgResult;
                    fragment.hrApiResponse = response;
                    fragment.refreshAdapter();

                    updatePaxLoadState(response, (String) tabTitles.get(i), stationLines.get(i));

                    notEmptyObjIndex++;
                }
            }

            // Runs after the tabs are built, so a traffic alert found by updateOblaLio is not
            // overwritten.
            if (staticMsgResult != null) {
                updateStaticMessage();
            }

        } else {
            // Runs before clearResponses, so the text reflects whatever response the selected tab
            // still has, or '-' when there is none.
            updateLastUpdateText();

            viewModel.clearResponses();

            if (pagerAdapter == null) {
                // The placeholder adapter is created only when none exists yet; an existing
                // adapter and its tabs are left untouched.
                List tabItems = buildPlaceholderTabs(viewModel.staticMsgResult);
                pagerAdapter = new LineTabPagerAdapter(
                        LSNextTrainHRStationDetailPage.this, getSupportFragmentManager(), tabItems);

                binding.tabLayout.removeAllTabs();

                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    TabLayout.Tab tab = binding.tabLayout.newTab();
                    View customView = pagerAdapter.getTabView(i);
                    ImageView lineImg = customView.findViewById(R.id.nt_tab_head);
                    ImageView lineImg2 = customView.findViewById(R.id.nt_tab_end);
                    LinearLayout redAlertLayout = customView.findViewById(R.id.red_alert_icon_layout);
                    if (i == 0) {
                        lineImg.setVisibility(View.VISIBLE);
                        lineImg2.setVisibility(View.VISIBLE);
                        redAlertLayout.setBackgroundColor(Color.WHITE);
                    } else {
                        lineImg.setVisibility(View.INVISIBLE);
                        lineImg2.setVisibility(View.INVISIBLE);
                        redAlertLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    tab.setCustomView(customView);

                    binding.tabLayout.addTab(tab);
                }
                binding.viewPager.setAdapter(pagerAdapter);
            }
        }
    }

    /**
     * The banner controller is attached only when AppConfig does not hide banner ads, and the same
     * controller is reused on later calls; handleGoogleAd runs in either case.
     */
    private void setupAds() {
        if (!AppConfig.hideBannerAd) {
            if (adHelper == null)
                adHelper = new AdBannerController();
            adHelper.attach(this, binding.getRoot());
        }
        handleGoogleAd();
    }

    /**
     * Shows the traffic news for the selected tab's line, if that response has a traffic alert.
     * hasOblaLio is reset on every call, and updateStaticMessage relies on it.
     */
    private void updateOblaLio() {
        hasOblaLio = false;

        // With no responses yet, the flag stays false and the banner is left as it was.
        if (viewModel.nextTrainLiveData.getValue() != null) {

            // Set before the alert check, so the banner is clickable as soon as data exists;
            // updateStaticMessage turns it off again when it takes over the banner.
            oblaLioClickable = true;
            HashMap<String, LSNextTrainHRApiResponse> response = viewModel.nextTrainLiveData.getValue();

            LSNextTrainHRApiResponse currentLineResponse = null;
            if (pagerAdapter != null) {
                // Tab position i is mapped to stationLines.get(i), which relies on tab order
                // following stationLines.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    if (binding.tabLayout.getTabAt(i).isSelected()) {
                        currentLineResponse = response.get(stationLines.get(i));
                        break;
                    }
                }
            }

            // When the selected line has no alert, nothing changes here; the next
            // updateStaticMessage call then redraws the banner because hasOblaLio is false.
            if (AppUtils.hasTrafficAlert(currentLineResponse)) {
                binding.staticMessageLayout.staticMessageText.setText(viewModel.oblaLioMessage.getValue());
                binding.staticMessageLayout.staticMessageText.setBackgroundColor(viewModel.nextTrainConfig.getPinkColor());
                binding.staticMessageLayout.staticMessageText.setVisibility(View.VISIBLE);
                setOblaLioClickListener(currentLineResponse.url);

                hasOblaLio = true;
            }

        }
    }

    /**
     * Replaces the banner's click listener and captures the alert URL of the line selected at that
     * moment. Taps while oblaLioClickable is false are only tracked; otherwise the traffic-news
     * menu opens with the URL under the key oblaLioMsgURL.
     */
    private void setOblaLioClickListener(String url) {
        binding.staticMessageLayout.staticMessageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oblaLioClickable) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                HashMap hashMap = new HashMap();
                hashMap.put("oblaLioMsgURL", url);

                DeepLinkHandler.getInstance().goToMenu(LSNextTrainHRStationDetailPage.this,
                        ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS, hashMap);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Draws the CMS static message when no traffic alert owns the banner: an empty message hides
     * the banner, and any other text is shown in black on the configured yellow. Clearing
     * oblaLioClickable stops a leftover alert click listener from opening traffic news.
     */
    private void updateStaticMessage() {
        if (!hasOblaLio) {
            if (viewModel.staticMsgLiveData.getValue() != null) {

                oblaLioClickable = false;

                CmsResponse response = viewModel.staticMsgLiveData.getValue();
                String stationMsg = response.getStaticMsg().static_message();

                if (stationMsg.isEmpty()) {
                    binding.staticMessageLayout.staticMessageText.setVisibility(View.GONE);
                } else {
                    binding.staticMessageLayout.staticMessageText.setBackgroundColor(viewModel.nextTrainConfig.getYellowColor());
                    binding.staticMessageLayout.staticMessageText.setText(stationMsg);
                    binding.staticMessageLayout.staticMessageText.setTextColor(Color.parseColor("#000000"));
                    binding.staticMessageLayout.staticMessageText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs each time the combined observer sees both LiveData values. The alert banner is decided
     * first, then the tabs are built or refreshed (which may show the static message), then the
     * last-update text is set. The tab for selectedLine is selected only on the first run.
     */
    private void restoreSelectedLine() {
        updateOblaLio();

        refreshTabs(false);
        updateLastUpdateText();

        if (this.selectedLine != null) {
            // Positions are matched against the enabled lines in stationLines order, the same
            // order loadLineResponses uses for its requests.
            List<String> nextTrainDataLines = new ArrayList<>();
            for (String lineAlias : stationLines) {
                if (viewModel.nextTrainConfig.getEnabledLineAliases().contains(lineAlias)) nextTrainDataLines.add(lineAlias);
            }

            for (int i = 0; i < nextTrainDataLines.size(); i++) {
                if (this.selectedLine.equals(nextTrainDataLines.get(i)) && binding.tabLayout.getTabAt(i) != null){
                    final TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    // The selection is posted to the looper rather than made inline, so it runs
                    // after the current observer callback and the tab setup have finished.
                    new Handler().post(() -> selectTab(tab));
                    break;
                }
            }

            // Cleared even when no matching tab was found, so the preselection is attempted only
            // once.
            this.selectedLine = null;
        }
    }

    private void selectTab(TabLayout.Tab tab) {
        binding.tabLayout.selectTab(tab);
    }

    /**
     * Reads the line saved under this station's alias in the lastSelected preferences. An empty
     * saved value, or a line no longer in the enabled config, gives null.
     */
    private String getLastSelectedLine(String stationId) {
        String stationAlias = AppUtils.getStationAlias(stationId);
        SharedPreferences preferences = getSharedPreferences("lastSelected", Context.MODE_PRIVATE);
        String nextTrainLine = preferences.getString(stationAlias, null);
        if (!TextUtils.isEmpty(nextTrainLine)) {
            boolean isInCurrentConfig = NextTrainManager.instance().getEnabledLineAliases().contains(nextTrainLine);
            return isInCurrentConfig ? nextTrainLine : null;
        }
        return null;
    }

    /**
     * Pax load counts as enabled only when all three conditions hold: the response has a schedule
     * under displayLine (a title such as A-B), that schedule's isPaxLoadEnabled is exactly Y, and
     * the static message enables pax load for lineAlias. A null response or a null data map gives
     * false.
     */
    private boolean isPaxLoadEnabled(LSNextTrainHRApiResponse data, String displayLine, String lineAlias) {
        LSNextTrainHRApiResponse.HeavyRailSchedule lineData = null;
        if (data != null && data.data != null) {
            lineData = data.data.get(displayLine);
        }
        return lineData != null && "Y".equals(lineData.isPaxLoadEnabled) &&
                (viewModel.staticMsgResult.getStaticMsg().isPaxLoad(lineAlias));
    }

    /**
     * Only ever raises paxLoadEnabled and republishes the current value on every call; for
     * example, over two tabs where only the first qualifies, both calls publish true.
     */
    private void updatePaxLoadState(LSNextTrainHRApiResponse data, String displayLine, String lineAlias) {
        if (isPaxLoadEnabled(data, displayLine, lineAlias)) {
            paxLoadEnabled = true;
        }
        viewModel.paxLoadLiveData.setValue(paxLoadEnabled);
    }

    /**
     * Stores the line under the station alias, overwriting the previous choice; apply() writes in
     * the background, and getLastSelectedLine reads the same key.
     */
    private void saveLastSelectedLine(String stationId, String nextTrainLine) {
        String stationAlias = AppUtils.getStationAlias(stationId);
        SharedPreferences preferences = getSharedPreferences("lastSelected", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(stationAlias, nextTrainLine);
        editor.apply();
    }

    /**
     * The runnable reposts itself after each load and reads the delay from DataUpdateManager on
     * every tick, so a changed timeout applies from the next cycle. The first tick is posted
     * without delay, so resuming reloads at once, even right after onCreate's own load.
     */
    private void startRefreshLoop() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Reset so that the tab refresh in this cycle recomputes pax-load state from
                // scratch.
                paxLoadEnabled = false;
                loadLineResponses();

                handler.postDelayed(refreshRunnable, DataUpdateManager.getInstance().getNextTrainHRTimeout());
            }
        };

        handler.post(refreshRunnable);
    }

    /**
     * Shows the sys_time of the selected tab's response, or '-' when that value is missing, empty
     * or unparseable. Any exception ends in the same '-' text, including the null response seen
     * before a tab is selected or before the adapter exists.
     */
    private void updateLastUpdateText() {
        try {
            // Also resets the pax-load accumulator for the next pass; the value already published
            // to paxLoadLiveData stays as it was.
            paxLoadEnabled = false;

            String time = "-";
            HashMap<String, LSNextTrainHRApiResponse> response = viewModel.nextTrainLiveData.getValue();
            List<String> nextTrainDataLines = new ArrayList<>();
            for (String lineAlias : stationLines) {
                if (viewModel.nextTrainConfig.getEnabledLineAliases().contains(lineAlias)) {
                    nextTrainDataLines.add(lineAlias);
                }
            }
            LSNextTrainHRApiResponse currentLineResponse = null;
            if (pagerAdapter != null) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    if (binding.tabLayout.getTabAt(i).isSelected()) {
                        // Here tab position i indexes the enabled-lines list rather than
                        // stationLines.
                        currentLineResponse = response.get(nextTrainDataLines.get(i));
                    }
                }
            }

            if (currentLineResponse.sys_time != null && currentLineResponse.sys_time.length() > 0) {
                // Parsing and formatting use the same pattern; parse stops once the pattern is
                // matched, so trailing text such as seconds is dropped from the displayed time.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = df.parse(currentLineResponse.sys_time);
                if (date != null) {
                    time = df.format(date);
                }

                binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " " + time);

            } else {
                binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " -");
            }
        } catch (Exception e) {
            binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " -");
        }
    }

    /**
     * Loads a large banner into adContainer; the screen name and ad location are passed as
     * LiveData holding fixed values.
     */
    private void handleGoogleAd() {
        MutableLiveData<String> screenName = new MutableLiveData<>();
        screenName.setValue("Next Train");

        MutableLiveData<String> AD_LOCATION = new MutableLiveData<>();
        AD_LOCATION.setValue("HR-Search Result");
        new AdBannerLoader(this).loadBanner(binding.adContainer, AdSize.LARGE_BANNER,
                AdBannerLoader.BANNER_AD_UNIT, screenName, AD_LOCATION);
    }

    private void setListeners() {
        binding.debugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log is rebuilt from every stored response; each map entry is serialised with
                // Gson and followed by a dashed separator line.
                debugLog = "";
                for (Map.Entry<String, LSNextTrainHRApiResponse> entry : viewModel.nextTrainResponses.entrySet()) {
                    debugLog += ApiJson.gson.toJson(entry) + "\n- - - - - - - - - - - - - - -\n";
                }

                new AlertDialog.Builder(mContext)
                        .setMessage(debugLog)
                        .setPositiveButton("Copy Log", (dialog, which) -> {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", debugLog);
                            clipboard.setPrimaryClip(clip);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Hidden and disabled right after wiring, so the dialog cannot be opened from the UI.
        binding.debugButton.setVisibility(View.GONE);
        binding.debugButton.setEnabled(false);

        // Emits true only when both the response map and the static message are non-null; each
        // such emission dismisses the spinner and runs restoreSelectedLine, which is how every
        // finished load reaches the screen.
        LiveDataCombiner.combinePair(viewModel.nextTrainLiveData, viewModel.staticMsgLiveData, given0 ->
                LSNextTrainHRStationDetailPage.isPairValid((Pair) given0)).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean given) {
                        if (given) {
                            dismissLoading();

                            restoreSelectedLine();
                        }
                    }
                });
        // Any error emission shows the no-network dialog, and dismissing that dialog finishes the
        // activity; the emitted value itself is ignored.
        viewModel.errorLiveData.observe(LSNextTrainHRStationDetailPage.this, given0 ->
                LSNextTrainHRStationDetailPage.this.showResponseObserver(given0));

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the listeners are wired before onCreate sets station and
                // stationLines.
                if (LSNextTrainHRStationDetailPage.this.stationLines != null
                        && LSNextTrainHRStationDetailPage.this.station != null) {
                    showLoading();
                    loadLineResponses();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The alert banner and last-update time are computed for the newly selected tab
                // before the pager scrolls; updateStaticMessage runs last so that an alert found
                // here is not replaced.
                updateOblaLio();
                updateLastUpdateText();

                binding.viewPager.setCurrentItem(tab.getPosition(), true);

                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView lineImg = customView.findViewById(R.id.nt_tab_head);
                    ImageView lineImg2 = customView.findViewById(R.id.nt_tab_end);
                    LinearLayout redAlertLayout = customView.findViewById(R.id.red_alert_icon_layout);
                    lineImg.setVisibility(View.VISIBLE);
                    lineImg2.setVisibility(View.VISIBLE);
                    redAlertLayout.setBackgroundColor(Color.WHITE);

                    // The tab's line is read from the custom view's tag; an empty tag skips saving
                    // the line but still reaches the analytics calls below.
                    String nextTrainLine = (String)customView.getTag();
                    if(!TextUtils.isEmpty(nextTrainLine))saveLastSelectedLine(stationId,nextTrainLine);



                    Map<String, String> paramList = new HashMap<>();
                    paramList.put("StationID", stationId);
                    paramList.put("Line", nextTrainLine);
                    AnalyticsTracker.getInstance().trackEvent("NextTrain > HeavyRail", paramList);

                    // The shared last-click map is updated in place before the next-train event is
                    // logged.
                    HashMap<String, String> lastClickObjects = HockeyAppLogger.getInstance().getLastClickObjects();
                    String stationAlias = Repository.getStationBaseInfo().getHRStationsResponse()
                            .getStationAliasByStationID(stationId);
                    lastClickObjects.put("Station", stationAlias);
                    lastClickObjects.put("Line", nextTrainLine);

                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.NEXT_TRAIN);

                    updateStaticMessage();
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style, undoing what onTabSelected applied.
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView lineImg = customView.findViewById(R.id.nt_tab_head);
                    ImageView lineImg2 = customView.findViewById(R.id.nt_tab_end);
                    LinearLayout redAlertLayout = customView.findViewById(R.id.red_alert_icon_layout);
                    lineImg.setVisibility(View.INVISIBLE);
                    lineImg2.setVisibility(View.INVISIBLE);
                    redAlertLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        addBookmarkIcon.setOnClickListener(this::onBookmarkClick);
        binding.homeButton.setOnClickListener(this::onHomeClick);
        binding.paxLoadLegendButton.setOnClickListener(this::onPaxLoadLegendClick);
    }
    /**
     * Unchecked casts: first holds the response map and second the CMS result; returns true only
     * when both are non-null.
     */
    private static Boolean isPairValid(Pair given) {
        HashMap<String, LSNextTrainHRApiResponse> nextTrainData = (HashMap<String,
                LSNextTrainHRApiResponse>) given.first;
        CmsResponse staticMsgResult = (CmsResponse) given.second;
        return nextTrainData != null && staticMsgResult != null;
    }

    private void showResponseObserver(Boolean given) {
        AppUtils.createNoNetworkDialog(this).setOnDismissListener((dialog1) -> finishOnDismiss(dialog1)).show();
    }

    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Toggles the bookmark for this station under the next_train_mtr type, then swaps the icon and
     * refreshes the content description to match the new state.
     */
    private void onBookmarkClick(View v) {
        if (!bookmarked) {
            String datetime = timeFormat.format(new Date());
            // Joins the station lines with commas; for example, lines A and B give A,B, and an
            // empty line list gives an empty string.
            String lines = "";
            for (String line : stationLines) {
                if (lines.length() > 0) {
                    lines = String.format("%s,%s", lines, line);
                } else {
                    lines = line;
                }
            }
            this.bookmarkManager.addBookmark(this.stationId,
                    "next_train_mtr",
                    this.station.getNameEN(), this.station.getNameTC(),
                    lines, datetime);
            bookmarked = true;
            addBookmarkIcon.setImageDrawable(getResources().
                    getDrawable(R.drawable.mtr_topbar_icon_new_bkmark_added));
            Logger.debug(TAG, "add bookmark");

            // Fields that do not apply to a next-train bookmark are set to empty strings, so
            // values left from earlier clicks are not carried into this event.
            HashMap<String, String> lastClickObjects = HockeyAppLogger.getInstance().getLastClickObjects();
            String stationAlias = Repository.getStationBaseInfo().getHRStationsResponse()
                    .getStationAliasByStationID(this.stationId);
            lastClickObjects.put("bookmarkType", "NextTrain");
            lastClickObjects.put("origin", "");
            lastClickObjects.put("Destination", "");
            lastClickObjects.put("POI", "");
            lastClickObjects.put("newsfeedID", "");
            lastClickObjects.put("Station", stationAlias);
            lastClickObjects.put("Line", lines);

            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.CREATE_BOOKMARK);
        } else {

            Logger.debug(TAG, "delete bookmark");
            this.bookmarkManager.deleteBookmark(this.stationId, "next_train_mtr");
            bookmarked = false;
            addBookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_new_add_to_bkmark));

        }

        setupContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With CLEAR_TOP, if a main-menu instance is already in the task, the activities above it are
     * closed instead of a new instance being stacked on top.
     */
    private void onHomeClick(View v) {
        AppUtils.hideKeyboard(this);
        Intent intent = new Intent(MTRMobileApplication.getInstance().getApplicationContext(),
                LSMainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The legend extra is added only when the static message has a non-empty legend; otherwise the
     * info page opens without it.
     */
    private void onPaxLoadLegendClick(View v) {
        Intent intent = new Intent(this, LightRailTrainLoadingInfoPage.class);
        if(!TextUtils.isEmpty(viewModel.staticMsgResult.getStaticMsg().pax_load_legend()))
            intent.putExtra("paxLoadLegend",viewModel.staticMsgLiveData.getValue().getStaticMsg().pax_load_legend());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called after onCreate's bookmark check and again after each toggle, so the bookmark button's
     * spoken label matches the current state.
     */
    private void setupContentDescription() {
        // This only runs when MTRMobileApplication.getTopActivity() is non-null and not finishing.
        if (MTRMobileApplication.getTopActivity() != null &&
                !MTRMobileApplication.getTopActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.homeButton, getString(R.string.ls_next_train_map_view_btn_return_home_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
            if (bookmarked) {
                AccessibilityUtils.setContentDescription(binding.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                        AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
            } else {
                AccessibilityUtils.setContentDescription(binding.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                        AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
            }
        }
    }

    /**
     * Removing the pending post and nulling the field stops the loop and allows onResume to start
     * a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    /**
     * Starts the loop only when none is running; together with onPause, this keeps at most one
     * refresh chain alive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshRunnable == null) startRefreshLoop();
    }
}
