/*
 * Shows live next-train information for one heavy-rail station, with one tab per enabled line and
 * a fragment per tab holding that line's schedule. onCreate resolves the station and its lines
 * from the intent, then onResume starts a handler loop that calls fetchAllLines every refresh
 * interval. The view model publishes per-line responses and CMS data, and a combined observer
 * calls setupTabs, which builds the tabs once and later only pushes fresh data into the existing
 * fragments. selectTab restyles the tab strip, rebuilds the banners for the chosen line and
 * remembers the choice, and the view model's sysTimes updates the refresh tip. The parallel
 * tab-view lists and tabAdapter are shared state that every tab helper indexes by position.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoPagerAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText;
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView.CornerStyle;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import kotlin.Unit;
import app.transit.ui.LineResources;
import barcode.LiveDataCombiner;
import app.route.binding.NextTrainHrStationDetailBinding;
import app.route.binding.NextTrainTabItem;
import station2.StationLineFilter;
import app.obmero.info.NextTrainTabAdapter;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import app.nexttrain2.NextTrainHrViewModel;
import app.transit.ui.TrafficMessageView;
import app.cyrania.LineInfoPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Activity for one station's next-train page. Per-line tab data lives in tabAdapter, banner data
 * in bannerItems, and the refresh loop runs only between onResume and onPause.
 */
public class LSNextTrainHRStationDetailPage extends LifeStyleBaseActivity {
    private static final String TAG = LSNextTrainHRStationDetailPage.class.getSimpleName();
    // Timestamp format stored with a new bookmark
    private static SimpleDateFormat bookmarkTimeFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
    /**
     * Holds the station, line settings, CMS data and the LiveData streams (nextTrainResponses,
     * cmsLiveData, sysTimes, networkError) that drive the page.
     */
    private NextTrainHrViewModel viewModel;
    private NextTrainHrStationDetailBinding binding;

    /**
     * Station id taken from the "station_id" extra; it keys bookmarks and saved line selections
     * and is parsed as an int when checking terminus stations.
     */
    private String stationId;

    /**
     * Resolved from stationId in onCreate; fetchAllLines reads its alias.
     */
    private HRStation station;
    /**
     * Line to open first, taken from the "line" extra or the saved selection. reloadAndSelect
     * clears it after the first tab build, so later refreshes keep the user's current tab.
     */
    private String selectedLine;
    /**
     * Taken from the "by_entry_point" extra, defaulting to "All Tool", and passed to each tab
     * fragment.
     */
    private String entryPoint;
    /**
     * From the "enableSaveLineSelection" extra, default true; when false, tab changes are not
     * written to preferences.
     */
    private boolean enableSaveLineSelection;
    /**
     * Enabled line names for the station. They drive the tabs, the fetches and the comma-joined
     * line text of a bookmark.
     */
    private ArrayList<String> lineNames;
    /**
     * Mixed list of banner entries: at most one CmsResponse for the selected line's news, followed
     * by String static messages. The type of each entry decides its click action and the tab-strip
     * colour.
     */
    private List bannerItems;
    /**
     * Kept so setupBanners can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    private BookmarkHistoryDb bookmarkDb;
    /**
     * One "line-stationAlias" string per entry of lineNames, in the same order; line "X" at alias
     * "Y" gives "X-Y".
     */
    private ArrayList<String> lineStationKeys = new ArrayList<>();
    /**
     * Mirrors whether the station is saved in bookmarkDb under the "next_train_mtr" type; it sets
     * the bookmark icon and the accessibility label.
     */
    protected boolean isBookmarked = false;
    /**
     * Set once any next-train response map has been published; openOblaLio does nothing until
     * then.
     */
    private boolean hasNextTrainData = false;
    private boolean isRefreshing = false;
    /**
     * Runs refreshRunnable on the main thread. A non-null refreshRunnable means the loop is
     * active, which onResume and onPause rely on.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable;

    private NextTrainTabAdapter tabAdapter;
    /**
     * Index into tabAdapter.items of the shown tab, read by setupBanners and updateRefreshTip.
     */
    private int selectedTabPosition = 0;

    protected ImageView bookmarkIcon;

    /**
     * The lists below are parallel and indexed by tab position. setupTabs fills them in the same
     * loop that adds each tab view to tabContainer, and selectTab restyles the tabs through them.
     */
    private List<LinearLayout> tabBackgrounds = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();

    private List<TextView> tabNameViews = new ArrayList<>();
    String  statusText="";
    /**
     * True once any tab's response allows passenger-load display. It is reset at the start of each
     * refresh tick and in updateRefreshTip, and the result is pushed to viewModel.paxLoadVisible.
     */
    boolean paxLoadEnabled=false;


    /**
     * Central tab switch. The position is stored first because setupBanners and getLineAliasAt
     * both read selectedTabPosition; then the pager moves, the tabs are restyled, and the refresh
     * tip is reloaded for the new line.
     */
    private void selectTab(int tabSelectedPosition) {
        selectedTabPosition = tabSelectedPosition;
        setupBanners();

        binding.viewPager.setCurrentItem(selectedTabPosition);
        // The offscreen limit equals the tab count, so the ViewPager keeps every tab's fragment
        // alive and setupTabs and showRefreshTip can update tabs that are not on screen.
        binding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());

        for (int i = 0; i < tabAdapter.getCount(); i++) {
            if (i == selectedTabPosition) {
                // Each selection is persisted unless the caller disabled it, so the next visit to
                // this station can reopen the same line.
                if (enableSaveLineSelection) saveLastSelected(stationId, getLineAliasAt(selectedTabPosition));
                // The selected tab gets a white background and its name takes the line's colour;
                // all other tabs get the shared inactive colours.
                tabBackgrounds.get(i).setBackgroundResource(R.color.white);
                tabNameViews.get(i).setTextColor(getColor(LineResources.lineColor(getLineAliasAt(selectedTabPosition))));

            } else {
                tabBackgrounds.get(i).setBackgroundResource(R.color.v3_color_ECF0F3);
                tabNameViews.get(i).setTextColor(getColor(R.color.v3_color_596C7A));
            }
        }
        // The tab-strip colour matches the banner page now shown: a String static message gives
        // one colour and the news CmsResponse gives another. The same rule is repeated in the
        // banner page listener.
        if (bannerItems != null && !bannerItems.isEmpty()) {
            Object item = bannerItems.get(binding.bannerLayout.bannerPager.getCurrentItem());
            if (item instanceof String) {
                for (View line : tabViews) {
                    line.setBackgroundColor(Color.parseColor("#FCEBB7"));
                }
            } else {
                for (View line : tabViews) {
                    line.setBackgroundColor(Color.parseColor("#F5D7E4"));
                }
            }
        }
        updateRefreshTip();
    }

    /**
     * Builds the single placeholder tab used when the station has no id or no enabled lines. Its
     * fragment receives only the CMS result and station alias, with null line fields and both
     * flags set to "N".
     */
    private List buildStaticTabs(CmsResponse staticMsgResult) {
        List result = new ArrayList<NextTrainTabItem>();
        LSNextTrainHRStationDetailObject object = new LSNextTrainHRStationDetailObject();
        Bundle args = new Bundle();
        args.putSerializable("staticMsgResult", staticMsgResult);
        args.putSerializable("hrApiResponse", null);
        args.putString("lineAlias", null);
        args.putString("stationAlias", viewModel.station.getAlias());
        args.putString("lineStationKey", null);
        args.putString("isTerminusStation", "N");
        args.putString("isAIRStation", "N");
        object.setArguments(args);
        result.add(new NextTrainTabItem(object, "", "", "", false));
        return result;
    }

    /**
     * Creates one tab item per index of lineKeys, reading the other lists at the same index, so
     * all the lists must have the same length and order. Each item's fragment gets the line's
     * response from responseMap, whose lookup yields null when no response has arrived yet.
     */
    private List buildTabItems(
            CmsResponse staticMsgResult,
            HashMap responseMap,
            ArrayList lineAliases,
            ArrayList lineKeys,
            ArrayList stationKeys,
            StationLineFilter filter,
            boolean isAirport) {

        List items = new ArrayList<NextTrainTabItem>();

        for (int i = 0; i < lineKeys.size(); i++) {
            String stationKey = (String) stationKeys.get(i);
            String lineKey = (String) lineKeys.get(i);
            String lineAlias = (String) lineAliases.get(i);

            LSNextTrainHRApiResponse resp = (LSNextTrainHRApiResponse) responseMap.get(lineKey);

            // Marks the tab with an alert flag, which createTabView turns into the visible alert
            // icon.
            boolean hasAlert = MtrUtils.isOblaLioValid(resp);

            LSNextTrainHRStationDetailObject fragment = new LSNextTrainHRStationDetailObject();

            Bundle args = new Bundle();
            args.putSerializable("staticMsgResult", staticMsgResult);
            args.putSerializable("hrApiResponse", resp);
            args.putString("lineAlias", lineKey);
            args.putString("stationAlias", viewModel.station.getAlias());
            args.putString("lineStationKey", lineAlias);
            // The stationId string must be numeric here, because Integer.parseInt throws on
            // anything else.
            args.putString("isTerminusStation", filter.isLineTerminalStation(lineKey,  Integer.parseInt(stationId)) ? "Y" : "N");
            args.putString("isAIRStation", isAirport ? "Y" : "N");
            args.putString("stationId", stationId);
            args.putString("by_entry_point", entryPoint);

            fragment.setArguments(args);

            items.add(
                    new NextTrainTabItem(
                            fragment,
                            stationKey,
                            lineAlias,
                            lineKey,
                            hasAlert
                    )
            );
        }

        return items;
    }

    /**
     * Assumes tabAdapter is set and the position is in range; unlike the getters below, it has no
     * empty guard.
     */
    private boolean hasRedAlertAt(int position) {
        return tabAdapter.items.get(position).hasAlert;
    }

    /**
     * The three getters below return "" instead of throwing while no adapter exists or it holds no
     * tabs, so callers can run before the tabs are built.
     */
    private String getLineAliasAt(int position) {
        if (tabAdapter == null || tabAdapter.getCount() == 0) {
            return "";
        }
        return tabAdapter.items.get(position).lineAlias;
    }

    private String getLineStationKeyAt(int position) {
        if (tabAdapter == null || tabAdapter.getCount() == 0) {
            return "";
        }
        return tabAdapter.items.get(position).lineStationKey;
    }

    private String getTabTitleAt(int position) {
        if (tabAdapter == null || tabAdapter.getCount() == 0) {
            return "";
        }
        return tabAdapter.items.get(position).title;
    }

    /**
     * All three conditions must hold: a schedule exists for lineKey, its isPaxLoadEnabled flag is
     * "Y", and the CMS static message enables passenger load for the station alias. A null
     * response or null data gives false.
     */
    private boolean isPaxLoadEnabled(LSNextTrainHRApiResponse response, String lineKey, String stationAlias) {

        LSNextTrainHRApiResponse.HeavyRailSchedule schedule =
                (response != null && response.data != null)
                        ? response.data.get(lineKey)
                        : null;

        return schedule != null
                && "Y".equals(schedule.isPaxLoadEnabled)
                && viewModel.cmsData.getStaticMsg().isPaxLoad(stationAlias);
    }


    /**
     * Stops the parent view from taking over swipe gestures on the banner pager; it returns false
     * so the pager still handles the touch itself.
     */
    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Callback for the ad builder. It sets the ad view's top padding to the screen's top inset and
     * returns Unit.INSTANCE because the builder expects a Kotlin function.
     */
    private static Unit applyTopPadding(View adView) {
        ViewExtensions.setPaddingTop(adView, ScreenUtils.getTopInset(adView, 0));
        return Unit.INSTANCE;
    }

    /**
     * Readiness test for the combined streams: it returns true only when both the response map and
     * the CMS response are non-null.
     */
    private static Boolean isPairValid(Pair p) {
        HashMap lines = (HashMap) p.first;
        CmsResponse cms = (CmsResponse) p.second;

        return (lines != null && cms != null) ? true : false;
    }

    /**
     * Closing the network-error dialog closes the page.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        finish();
    }

    private void showErrorDialog(Boolean showError) {
        ApiErrorDialogs.showNoNetworkErrorOnDismiss(this, (dialog) -> onDialogDismiss(dialog));
    }

    /**
     * Toggles the bookmark. On adding, the line names are joined with commas (["A","B"] gives
     * "A,B") and stored with the station names and the current time, and an analytics event is
     * sent. On removing, every bookmark of this station under "next_train_mtr" is deleted. Both
     * paths refresh the icon, show a toast and update the accessibility label.
     */
    private void onBookmarkClick(View v) {
        if (isBookmarked == false) {
            String dateString = bookmarkTimeFormat.format(new Date());
            String lineStr = "";
            for(String s : lineNames){
                lineStr = lineStr.length() > 0 ?  String.format("%s,%s", lineStr, s) : s;
            }
            bookmarkDb.addBookmarkStationName(stationId, "next_train_mtr", viewModel.station.getNameEN(), viewModel.station.getNameTC(), lineStr, dateString);
            isBookmarked = true;
            bookmarkIcon.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
            ToastUtils.showToast(this, getString(R.string.v3_mobility_bookmarks_add));
            AppLogger.logError(TAG, "add bookmark");
            HashMap properties = HockeyAppLogManager.getInstance().buildProperties();
            String origin = Repository.getStationBaseInfo().getHRStationsResponse().getStationAliasByStationID(stationId);
            properties.put("bookmarkType", "NextTrain");
            properties.put("origin", "");
            properties.put("Destination", "");
            properties.put("POI", "");
            properties.put("newsfeedID", "");
            properties.put("Station", origin);
            properties.put("Line", lineStr);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.CREATE_BOOKMARK);
        } else {
            AppLogger.logError(TAG, "delete bookmark");
            bookmarkDb.deleteBookmarkByStation(stationId, "next_train_mtr");
            isBookmarked = false;
            bookmarkIcon.setBackgroundResource(R.drawable.v3_bookmark_white);
            ToastUtils.showToast(this, getString(R.string.v3_mobility_bookmarks_remove));
        }
        setupContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onReturnHomeClick(View v) {
        MtrUtils.hideKeyboardActivity(this);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the line-info popup in HR mode with the CMS passenger-load legend as its note, or an
     * empty note when the legend is empty.
     */
    private void onPaxLoadLegendClick(View v) {
        String note = !TextUtils.isEmpty(viewModel.cmsData.getStaticMsg().pax_load_legend()) ? ((CmsResponse) viewModel.cmsLiveData.getValue()).getStaticMsg().pax_load_legend() : "";
        LineInfoPopup popup =
                new LineInfoPopup(this, LineInfoPopup.DisplayMode.HR);
        popup.show();
        popup.showNote(note);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Observer for sysTimes. The map passed in is ignored, and updateRefreshTip reads the selected
     * tab's time again from the view model.
     */
    private void onOblaLioChanged(Map event) {
        updateRefreshTip();
    }

    private void onTabClick(int position, View v) {
        selectTab(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStaticTabClick(int position, View v) {
        selectTab(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the line saved for this station; the preferences file depends on whether the intent
     * carries "key_from_all_tools", matching saveLastSelected. An empty value or a line that
     * StationLineFilter no longer supports gives null, so the first tab is opened instead.
     */
    private String getLastSelectedLine(String stationId) {
        String key = MtrUtils.normalizeStationId(stationId);
        SharedPreferences prefs = !getIntent().hasExtra("key_from_all_tools")? getSharedPreferences("lastSelected", this.MODE_PRIVATE) : getSharedPreferences("lastSelected1", this.MODE_PRIVATE);

        String line = prefs.getString(key, null);
        if (TextUtils.isEmpty(line)) {
            return null;
        }

        return StationLineFilter.getInstance().isSupportedLine(line) ? line : null;
    }

    /**
     * Can only switch paxLoadEnabled on, so after a pass over all tabs it is true if any tab
     * qualifies, and that combined value is published every call.
     */
    private void updatePaxLoadState(LSNextTrainHRApiResponse response, String lineKey, String stationAlias) {
        if (isPaxLoadEnabled(response, lineKey, stationAlias)) {
            paxLoadEnabled = true;
        }
        viewModel.paxLoadVisible.setValue(paxLoadEnabled);
    }

    /**
     * Rebuilds the banner list from scratch for the selected tab: first the news entry when that
     * line's response passes isOblaLioValid, then the static messages of the first CMS entry. It
     * then installs a fresh adapter and listener and starts or stops auto-scroll.
     */
    private void setupBanners() {
        bannerItems = new ArrayList<>();
        if (viewModel.nextTrainResponses.getValue() != null) {
            hasNextTrainData = true;

            LSNextTrainHRApiResponse response = null;
            HashMap localMap = (HashMap) viewModel.nextTrainResponses.getValue();

            // Finds the response whose key equals the selected tab's line alias. When none
            // matches, response stays null and isOblaLioValid decides on null.
            for (Map.Entry entry : (Set<Map.Entry>) localMap.entrySet()) {
                String lineKey = (String) entry.getKey();
                LSNextTrainHRApiResponse value = (LSNextTrainHRApiResponse) entry.getValue();

                if (lineKey.equals(getLineAliasAt(selectedTabPosition))) {
                    response = value;
                }
            }
            Boolean flag = MtrUtils.isOblaLioValid(response) ;
            if(flag){
                CmsResponse data = viewModel.cmsData;
                // The shared viewModel.cmsData object is reused as the news banner, so its url
                // is overwritten with the current line's news URL.
                data.url = response.url;
                bannerItems.add(data);
            }

        }
        // Append the static messages of the CMS result
        if (viewModel.cmsLiveData.getValue() != null) {
            // Only the first CMS entry's static messages are used, and only when the entries list
            // is not empty.
            if (!((CmsResponse) viewModel.cmsLiveData.getValue()).entries.isEmpty()) {
                CmsResponse cmsResponse = (CmsResponse) viewModel.cmsLiveData.getValue();
                bannerItems.addAll(cmsResponse.entries.get(0).getStatic_message());
            }
        }

        // Keeps all banner pages loaded.
        binding.bannerLayout.bannerPager.setOffscreenPageLimit(bannerItems.size());

        binding.bannerLayout.bannerPager.setAdapter(
                new MapInfoPagerAdapter(this, bannerItems, new TrafficMessageView.OnMessageClickListener() {
                    @Override
                    public void onClick(View v, Object data) {
                        // Tapping a news banner opens traffic news at its url. Tapping a static
                        // message opens a bottom sheet with the text passed as "msg".
                        if (data instanceof CmsResponse) {
                            openOblaLio(((CmsResponse) data).url);
                        } else if (data instanceof String) {
                            V3NextBusBannerBottomSheetDialogFragment dialogFragment = new V3NextBusBannerBottomSheetDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", (String) data);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(
                                    getSupportFragmentManager(),
                                    dialogFragment.getTag()
                            );
                        }
                    }
                })
        );

        if (!bannerItems.isEmpty()) {
            binding.bannerLayout.bannerContainer.setVisibility(View.VISIBLE);
            TabLayout tabDots = findViewById(R.id.summary_tabDots);

            tabDots.setupWithViewPager(binding.bannerLayout.bannerPager, true);

            // Page dots appear only when there is more than one banner; for a single banner they
            // are hidden.
            if (bannerItems.size() > 1) {
                tabDots.setVisibility(View.VISIBLE);
            } else {
                tabDots.setVisibility(View.GONE);
            }

            binding.bannerLayout.bannerPager.setOnTouchListener((v, event) ->
                    disallowParentIntercept(v, event)
            );

            // setupBanners runs on every tab selection, so without this removal each call would
            // stack another page listener on the same pager.
            if (bannerPageListener != null) {
                binding.bannerLayout.bannerPager.removeOnPageChangeListener(bannerPageListener);
            }
            bannerPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    binding.bannerLayout.bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onPageSelected(int position) {
                    if (bannerItems.get(position) instanceof String) {
                        for (View line : tabViews) {
                            line.setBackgroundColor(Color.parseColor("#FCEBB7"));
                        }
                    } else {
                        for (View line : tabViews) {
                            line.setBackgroundColor(Color.parseColor("#F5D7E4"));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            binding.bannerLayout.bannerPager.addOnPageChangeListener(bannerPageListener);
            binding.bannerLayout.bannerPager.startAutoScroll();
        } else {
            binding.bannerLayout.bannerPager.stopAutoScroll();
            binding.bannerLayout.bannerContainer.setVisibility(View.GONE);

            for (View line : tabViews) {
                line.setBackgroundColor(Color.parseColor("#003562"));
            }
        }

    }

    /**
     * With isStaticMessageOnly true, it builds the single placeholder tab once. Otherwise it needs
     * both the response map and the CMS result; the first call builds tabs, views and adapter, and
     * later calls refresh alert icons and fragment data in place without rebuilding.
     */
    private void setupTabs(boolean isStaticMessageOnly) {
        if (!isStaticMessageOnly) {

            if (viewModel.nextTrainResponses.getValue() == null || viewModel.cmsLiveData.getValue() == null) return;

            HashMap nextTrainResponses = (HashMap) viewModel.nextTrainResponses.getValue();
            CmsResponse staticMsgResult = (CmsResponse) viewModel.cmsLiveData.getValue();

            // Maps each enabled line to its pill name; stationKeys follows the order of lineNames,
            // and a missing line gives a null entry.
            HashMap settings = viewModel.settings.getLinePillNames(viewModel.station);
            ArrayList stationKeys = new ArrayList<>();

            for (String line : lineNames) {
                stationKeys.add((String) settings.get(line));
            }

            if (tabAdapter == null) {
                ArrayList<NextTrainTabItem> keysNotEmpty = new ArrayList<NextTrainTabItem>();

                List list = buildTabItems(
                        staticMsgResult,
                        nextTrainResponses,
                        lineStationKeys,
                        lineNames,
                        stationKeys,
                        viewModel.settings,
                        viewModel.station.getAlias().equals("AIR")
                );

                // Items with an empty title are left out, so the adapter can hold fewer tabs than
                // there are enabled lines.
                for (NextTrainTabItem item : (List<NextTrainTabItem>) list) {
                    if (!TextUtils.isEmpty(item.title)) {
                        keysNotEmpty.add(item);
                    }
                }

                // The adapter must exist before the loop, because createTabView and the position
                // getters read tabAdapter. The view lists are cleared so their indexes match the
                // new adapter.
                tabAdapter = new NextTrainTabAdapter(this, getSupportFragmentManager(), keysNotEmpty);
                binding.tabContainer.removeAllViews();
                tabBackgrounds.clear();
                tabNameViews.clear();
                tabViews.clear();
                int tabIndex = 0;
                for (int i = 0; i < tabAdapter.getCount(); i++) {
                    View view = createTabView(i, tabAdapter.getCount());
                    int position = i;
                    view.setOnClickListener((v) -> onTabClick(position, v));

                    tabBackgrounds.add((LinearLayout) view.findViewById(R.id.red_alert_icon_layout));
                    tabNameViews.add((TextView) view.findViewById(R.id.nt_tab_name));
                    binding.tabContainer.addView(view);
                    // Opens the tab whose line alias equals selectedLine. When nothing matches,
                    // tabIndex stays 0 and the first tab opens.
                    if( selectedLine!=null && getLineAliasAt(i).equals(selectedLine) ){
                        tabIndex = i;
                    }
                    updatePaxLoadState((LSNextTrainHRApiResponse) nextTrainResponses.get(getLineAliasAt(i)), getLineStationKeyAt(i), getLineAliasAt(i));
                }

                // selectTab comes after setAdapter here so that setCurrentItem has pages to move
                // to.
                binding.viewPager.setAdapter(tabAdapter);

                selectTab(tabIndex);

            } else {
                int newIndex = 0;
                for (int tabIndex = 0; tabIndex < tabAdapter.getCount(); tabIndex++) {
                    LSNextTrainHRApiResponse response = (LSNextTrainHRApiResponse) nextTrainResponses.get(getLineAliasAt(tabIndex));
                    if (response != null) {
                        // A tab without a view in tabContainer is skipped, leaving its fragment's
                        // old data in place.
                        View selectedTabView = binding.tabContainer.getChildAt(tabIndex);
                        if (selectedTabView == null) {
                            continue;
                        }
                        ImageView iv = selectedTabView.findViewById(R.id.nt_red_alert_icon_img);

                        if (MtrUtils.isOblaLioValid(response)) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }

                        // newIndex goes up on every pass, including passes with no response, so it
                        // stays equal to tabIndex and picks the fragment for the same tab.
                        LSNextTrainHRStationDetailObject object = (LSNextTrainHRStationDetailObject) tabAdapter.getItem(newIndex);
                        object.cmsResponse = staticMsgResult;
                        object.hrResponse = response;
                        // The fragment receives the new CMS and line response and redraws itself
                        // through updateItems.
                        object.updateItems();
                        updatePaxLoadState(response, getLineStationKeyAt(tabIndex), getLineAliasAt(tabIndex));
                    }
                    newIndex++;
                }
            }
        }
        else {
            if (tabAdapter == null) {
                List list = buildStaticTabs(viewModel.cmsData);
                tabAdapter = new NextTrainTabAdapter(this, getSupportFragmentManager(), list);
                binding.tabContainer.removeAllViews();

                for (int i = 0; i < tabAdapter.getCount(); i++) {
                    View view = createTabView(i, tabAdapter.getCount());
                    int position = i;
                    view.setOnClickListener((v) -> onStaticTabClick(position, v));

                    tabBackgrounds.add((LinearLayout) view.findViewById(R.id.red_alert_icon_layout));
                    tabNameViews.add((TextView) view.findViewById(R.id.nt_tab_name));
                    binding.tabContainer.addView(view);
                }

                selectTab(0);
                binding.viewPager.setAdapter(tabAdapter);
            }
        }
    }

    /**
     * Inflates one tab of width screen width / tabSize; with a 1080 px screen and 3 tabs each is
     * 360 px wide and 45 dp tall. It is called only from loops over a non-empty adapter, so
     * tabSize is at least 1. It also appends the view to tabViews as a side effect.
     */
    public View createTabView(int position, int tabSize) {
        int tabWidth = ScreenUtils.getScreenWidth(this) / tabSize;

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                tabWidth,
                ScreenUtils.dpToPx(this, 45)
        );

        View tabView = LayoutInflater.from(this).inflate(R.layout.next_train_custom_tab1, null);
        tabViews.add(tabView);
        tabView.setLayoutParams(lp);

        // A lone tab is aligned left with a 24 dp start padding instead of keeping its default
        // layout.
        if (tabSize == 1) {

            LinearLayout layout =
                    tabView.findViewById(R.id.red_alert_icon_layout);

            layout.setPadding(
                    ScreenUtils.dpToPx(this, 24),
                    0,
                    0,
                    0
            );

            layout.setGravity(Gravity.LEFT);
        }
        RoundWrapperView tab = tabView.findViewById(R.id.tab_top);
        TextView tabName = tabView.findViewById(R.id.nt_tab_name);
        tab.setCornerType(CornerStyle.TOP);
        tab.setBackgroundResource(LineResources.lineColor(getLineAliasAt(position)));
        tabName.setText(getTabTitleAt(position));

        ImageView alertIcon = tabView.findViewById(R.id.nt_red_alert_icon_img);

        if (hasRedAlertAt(position)) {
            alertIcon.setVisibility(View.VISIBLE);
        } else {
            alertIcon.setVisibility(View.GONE);
        }
        // The tag holds the tab's line alias.
        tabView.setTag(
                getLineAliasAt(position)
        );

        return tabView;
    }

    /**
     * Opens traffic news at the given URL through the deep-link handler, but only after next-train
     * data has arrived.
     */
    private void openOblaLio(String url) {
        if (hasNextTrainData == false) return;

        HashMap data = new HashMap();
        data.put("oblaLioMsgURL", url);
        DeepLinkHandler.getInstance().goToFunction(
                this,
                MenuItemType.TRAFFIC_NEWS,
                data
        );
    }

    /**
     * Runs each time the combined streams become ready. After tabs are built or refreshed,
     * selectedLine is cleared so the initial line choice applies only to the first build.
     */
    private void reloadAndSelect() {
        setupTabs(false);

        if (selectedLine != null) {
            List list = new ArrayList<>();
            for (String line : lineNames) {
                if (viewModel.settings.isSupportedLine(line)) {
                    list.add(line);
                }
            }
            int tabCount = list.size();

            for (int i = 0; i < tabCount; i++) {
                String tabLine = (String) list.get(i);
                if (selectedLine.equals(tabLine) && binding.tabContainer.getChildAt(i) != null) {
                    break;
                }
            }

            selectedLine = null;

        }

    }

    /**
     * Posts the runnable at once and then every getNextTrainHRTimeout, so the first fetch happens
     * on resume. Each tick resets paxLoadEnabled before fetching so the flag is recomputed from
     * the new responses.
     */
    private void startRefreshLoop() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {

                paxLoadEnabled = false;

                fetchAllLines();

                handler.postDelayed(
                        refreshRunnable,
                        DataUpdateManager.getInstance().getNextTrainHRTimeout()
                );
            }
        };

        handler.post(refreshRunnable);
    }

    /**
     * Shows the selected line's time from sysTimes in every tab, or "-" when the map is missing or
     * empty or the entry is empty. A missing entry gives null and throws on isEmpty(); the catch
     * turns that, like any other exception, into "-".
     */
    private void updateRefreshTip() {

        try {
            paxLoadEnabled = false;

            viewModel.sysTimes.getValue();

            if (viewModel.sysTimes.getValue() == null ||
                    ((Map) viewModel.sysTimes.getValue()).isEmpty() ||
                    ((String) ((Map) viewModel.sysTimes.getValue()).get(getLineAliasAt(selectedTabPosition))).isEmpty()) {
                showRefreshTip("-");
                return;
            }

            String deviceTime = (String) ((Map) viewModel.sysTimes.getValue()).get(getLineAliasAt(selectedTabPosition));

            showRefreshTip(deviceTime);

        } catch (Exception e) {

            showRefreshTip("-");
        }
    }

    private void setListeners() {

        // Emits true only when both the response map and the CMS result are present. Each such
        // emission hides the loading view and rebuilds or refreshes the tabs, so every new
        // response batch flows through reloadAndSelect.
        LiveDataCombiner.combinePair(viewModel.nextTrainResponses, viewModel.cmsLiveData, (p) ->
                isPairValid((Pair) p)

        ).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                if (ready) {
                    dismissLoading();
                    reloadAndSelect();
                }
            }
        });

        viewModel.networkError.observe(this, (showError) -> showErrorDialog((Boolean) showError));
        bookmarkIcon.setOnClickListener((v) ->
                onBookmarkClick(v)
        );
        binding.toolbar.returnHomeButton.setOnClickListener((v) ->
                onReturnHomeClick(v)
        );
        binding.toolbar.paxLoadLegendButton.setOnClickListener((v) ->
                onPaxLoadLegendClick(v)
        );
        viewModel.sysTimes.observe(this, (event) -> onOblaLioChanged((Map) event));
    }

    /**
     * Writes the time into the title view of every tab fragment, skipping fragments whose title
     * view is null, which happens before their views are created.
     */
    private void showRefreshTip(String arrivalTime) {
        if (tabAdapter != null) {
            for (int i = 0; i < tabAdapter.getCount(); i++ ) {
                LSNextTrainHRStationDetailObject item = (LSNextTrainHRStationDetailObject) tabAdapter.getItem(i);
                if (item.getTitleView() != null) {
                    DepartureTimeText.setDepartureTime(this, item.getTitleView(), arrivalTime, getString(R.string.v3_next_train_hr_refresh_tip1_local));
                }
            }
        }
    }

    /**
     * Stores the line under the normalized station id in the same preferences file that
     * getLastSelectedLine reads. apply() writes in the background without blocking the UI thread.
     */
    private void saveLastSelected(String stationId, String line) {
        String key = MtrUtils.normalizeStationId(stationId);
        SharedPreferences.Editor editor;
        if (!getIntent().hasExtra("key_from_all_tools")) {
            editor = getSharedPreferences("lastSelected", this.MODE_PRIVATE).edit();
        }else{
            editor = getSharedPreferences("lastSelected1", this.MODE_PRIVATE).edit();
        }
        editor.putString(key, line);
        editor.apply();
    }

    /**
     * Does nothing when no current activity is registered or it is finishing; otherwise the
     * bookmark button's label describes the action a tap will take, so it must be called after
     * every isBookmarked change.
     */
    private void setupContentDescription() {

        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescription(
                binding.toolbar.returnHomeButton,
                getString(R.string.ls_next_train_map_view_btn_return_home_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                mContext);

        if (isBookmarked) {
            AccessibilityUtils.setContentDescription(binding.toolbar.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        } else {
            AccessibilityUtils.setContentDescription(binding.toolbar.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }
    }


    /**
     * Requests data for each enabled line that the settings support, passing the count of such
     * lines to the view model. Results come back through viewModel.nextTrainResponses rather than
     * as a return value.
     */
    public void fetchAllLines() {
        List lineKeys = new ArrayList<>();

        for (String line : lineNames) {
            if (viewModel.settings.isSupportedLine(line)) {
                lineKeys.add(line);
            }
        }

        for (String l : (List<String>) lineKeys) {
            // EAL at LMC or LOW is not fetched when CMS disables that station. A disabled
            // placeholder response is stored under "EAL" and the map is published at once, so the
            // tab shows the disabled state.
            if ("EAL".equals(l)) {

                LSNextTrainHRApiResponse res = new LSNextTrainHRApiResponse();
                if ("LMC".equals(station.getAlias()) && !viewModel.cmsData.getStaticMsg().isEnableLMCStation()) {
                    res.setEnableStation(false);
                    viewModel.responseMap.put("EAL", res);
                    viewModel.nextTrainResponses.setValue(viewModel.responseMap);
                    continue;
                }
                if ("LOW".equals(station.getAlias()) && !viewModel.cmsData.getStaticMsg().isEnableLOWStation()) {
                    res.setEnableStation(false);
                    viewModel.responseMap.put("EAL", res);
                    viewModel.nextTrainResponses.setValue(viewModel.responseMap);
                    continue;
                }
            }
            viewModel.fetchNextTrain(l, station.getAlias(), lineKeys.size());
        }
    }

    /**
     * Clears both ad containers before loading, so repeated calls don't leave old ad views behind.
     * It then configures cell, doubler and video ad units for the next-train search result screen.
     */
    public void setupToolbar(ViewGroup cellAdContainer, ViewGroup videoAdContainer) {
        cellAdContainer.removeAllViews();
        videoAdContainer.removeAllViews();

        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);

        builder.setLifecycleOwner(this);
        builder.setCellContainer(cellAdContainer);
        builder.setDoublerContainer(videoAdContainer);
        builder.setAnalyticsScreen("Next Train");
        builder.setAnalyticsSource("HR-Search Result");
        builder.setCellAdUnitId(BannerAdManager.ntMtrSearchResultCellAd);
        builder.setDoublerAdUnitId(BannerAdManager.ntMtrSearchResultBanner);
        builder.setVideoAdUnitId(BannerAdManager.ntMtrSearchResultVideoCellAd);
        builder.setAdListener(fullScreenHelper);
        builder.setOnAdViewReady(
                (adView) -> applyTopPadding(adView)
        );

        builder.load();
    }

    /**
     * Does nothing until lineNames and the station are known. Otherwise it shows the loading view
     * and fetches again, and the combined observer hides it when data arrives.
     */
    public void retryLoad() {
        if (lineNames != null && viewModel.station != null) {
            showLoading();
            fetchAllLines();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        bookmarkDb = new BookmarkHistoryDb(this);

        Bundle extras = getIntent().getExtras();

        stationId = extras.getString("station_id");
        selectedLine = extras.getString("line");
        entryPoint = extras.getString("by_entry_point", "All Tool");
        enableSaveLineSelection = extras.getBoolean("enableSaveLineSelection", true);

        // With no line in the intent, it falls back to the line saved for this station, which may
        // still be null.
        if (TextUtils.isEmpty(selectedLine)) {
            selectedLine = getLastSelectedLine(stationId);
        }

        viewModel = ViewModelProviders.of(this).get(NextTrainHrViewModel.class);
        // CMS loading starts before the layout is bound, so cmsLiveData can be filled while the
        // rest of onCreate runs.
        viewModel.loadCmsData();

        binding = DataBindingUtil.setContentView(this, R.layout.next_train_hr_station_detail_page1);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        bookmarkIcon = findViewById(R.id.iv_exchange);
        station = Repository.getStationBaseInfo().getHRStationsResponse().getStation(stationId);

        // Reads the saved bookmark state before the icon and accessibility label are set below,
        // since both depend on it.
        isBookmarked = bookmarkDb.isAlreadyBookmarkedMalls(stationId, "next_train_mtr");

        setupContentDescription();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MtrUtils.dpToPx(15), MtrUtils.dpToPx(20));
        params.setMarginEnd(MtrUtils.dpToPx(24));
        bookmarkIcon.setLayoutParams(params);

        if (isBookmarked) {
            bookmarkIcon.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
        } else {
            bookmarkIcon.setBackgroundResource(R.drawable.v3_bookmark_white);
        }

        viewModel.station = Repository.getStationBaseInfo().getHRStationsResponse().getStation(stationId);

        binding.toolbar.titleText.setText(
                MtrUtils.isEnglish() ? viewModel.station.getNameEN() : viewModel.station.getNameTC()
        );
        // Line names and the matching "line-alias" keys are built before any tab code runs;
        // buildTabItems pairs them by index.
        lineNames = viewModel.settings.getEnabledLineNames(viewModel.station, true);
        for (String line : lineNames) {
            lineStationKeys.add(String.format("%s-%s", line, viewModel.station.getAlias()));
        }

        // With no station id or no enabled lines, only the placeholder tab is shown. Listeners and
        // loading are skipped, and the refresh loop then has no line to fetch.
        if (TextUtils.isEmpty(stationId) || lineNames.size() == 0) {
            setupTabs(true);
            return;
        }

        showLoading();

        setListeners();

        // Listeners are registered before this call, so data published from here on reaches the
        // combined observer.
        viewModel.settings.setLineStation(lineNames, viewModel.station.getAlias());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while the page is hidden. Nulling the runnable lets onResume start a
        // fresh loop instead of keeping a stale one.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the loop only when none is running, so a repeated resume does not schedule two
        // loops.
        if (refreshRunnable == null) {
            startRefreshLoop();
        }
    }
}
