/*
 * Shows two tabs, saved ride bookmarks and ride history, in one drag-sortable list whose rows come
 * from an activity-scoped view model holding two LiveData lists. The adapter reads whichever list
 * matches bookmarkTabSelected on every call, so a tab switch flips that flag, reloads the view
 * model and notifies the list. Tapping a row opens a screen chosen by the item's category: next
 * train, landmark or attraction detail, transit ETA, or a journey route screen. Tapping a row's
 * star removes a bookmark, or on the history tab toggles one, through a short-lived DAO and then
 * reloads. One banner ad sits either as the list footer or in the empty-state container, depending
 * on the row count, and its video is paused and resumed by the inherited ticker callbacks.
 */
package com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionDetailPage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.exitInfo.activity.LandmarkDetailPage;
import com.fenbetec.mtrmobile.LifeStyleHelper;
import com.fenbetec.mtrmobile.lifestyle.VideoAutoPlayBaseFragment;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.MinoLixDatabase;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.BookmarkItem;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.lordalia.RouteDetails;

import binding.LSBookmarkRideFragmentBinding;

import viewmodel.RideBookmarkViewModel;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

import ads.AdBannerLoader;

import dates.DateUtils;

/**
 * The ticker, onTick, isViewVisible and the pauseVideo, playVideo and stopPlayback helpers used
 * below are inherited from the base fragment; this class only decides which of its two ad
 * containers they act on.
 */
public class LSBookmarkRideFragment extends VideoAutoPlayBaseFragment {

    /**
     * Obtained with the activity as scope in onCreateView, so any other fragment of the same
     * activity that asks for this view model type gets the same instance and the same lists.
     */
    private RideBookmarkViewModel viewModel;

    /**
     * This label and transportLabel are passed unchanged to every ad request, whether the ad goes
     * into the list footer or into the empty-state container.
     */
    private final String bookmarkLabel = "Bookmark";
    private final String transportLabel = "Transport";

    /**
     * Created in onCreateView; every method that reaches into it needs the view to exist already.
     */
    private LSBookmarkRideFragmentBinding binding;
    private LifeStyleHelper lifeStyleHelper;

    /**
     * Stays null until onCreateView creates it, which is why updateEmptyViews and refreshFooterAd
     * check for null before calling getCount.
     */
    private BookmarkAdapter bookmarkAdapter;

    /**
     * True while the bookmark tab is shown and false for history. getCount, getView, the item
     * click handler and resetCheckedStates all branch on it, so it must be set before any of them
     * is triggered after a tab change.
     */
    private boolean bookmarkTabSelected;

    // Data
    private ArrayList bookmarkList;
    /**
     * This field and bookmarkList are snapshots of the view model's values taken each time
     * resetCheckedStates runs; the adapter itself reads the LiveData values directly.
     */
    private ArrayList historyList;

    /**
     * Stays true until the first non-empty bookmark list arrives. A null or empty first delivery
     * leaves it set, so the next delivery tries again.
     */
    private boolean firstLoad = true;
    /**
     * Holds one Boolean per row of the current tab, all false after resetCheckedStates. The drop
     * listener moves an entry along with its row so the positions stay aligned.
     */
    private ArrayList checkedStates = new ArrayList();

    /**
     * Installed only when the bookmark tab is chosen and cleared when history is chosen; history
     * rows have no stored order to change.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int id, int toId) {
            // Both lists are read, but only the bookmark list is indexed, since reordering happens
            // only on the bookmark tab.
            List<BookmarkItem> dataList = viewModel.bookmarkList.getValue();
            List<BookmarkItem> dataHistoryList = viewModel.historyList.getValue();

            Logger.verbose("from", "from = " + id);
            Logger.verbose("from", "toId = " + toId);

            BookmarkDAO bookmarkDAO = new BookmarkDAO(getActivity());

            // The DAO swaps the stored order of the two rows' ids, taken from their current
            // positions, and is closed right away because each gesture opens its own instance.
            bookmarkDAO.swapOrder(dataList.get(id).getId(), dataList.get(toId).getId());
            bookmarkDAO.close();

            // reloadAdapter reloads and notifies without resetting checkedStates, so the states
            // can be moved by hand below without being wiped to false.
            bookmarkAdapter.reloadAdapter();

            // Worked example with states [a,b,c,d]: moving 1 to 3 inserts b at index 4, giving
            // [a,b,c,d,b], then removes index 1, giving [a,c,d,b]. Moving 3 to 1 inserts d at 1,
            // giving [a,d,b,c,d]; the original has shifted right by one, so index id+1 = 4 is
            // removed, giving [a,d,b,c].
            if (toId > id) {
                checkedStates.add(toId+1, checkedStates.get(id));
                checkedStates.remove(id);
            } else {
                checkedStates.add(toId, checkedStates.get(id));
                checkedStates.remove(id + 1);
            }
        }
    };

    private static final String TAG = "LSBookmarkRideFragment";
    /**
     * A swipe-to-remove gesture is routed to onRemoveItem, which writes a verbose log line and
     * changes no data.
     */
    private DragSortListView.RemoveListener removeListener = LSBookmarkRideFragment::onRemoveItem;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this must stay
     * present and parameterless.
     */
    public LSBookmarkRideFragment() {
    }

    /**
     * Returns false when no signage response has been loaded yet, and true only when that response
     * holds a signage for the landmark id. The item click handler uses the result to choose
     * between opening the landmark page and showing an error toast.
     */
    private boolean hasSignage(String landmarkId) {
        MTRSignagesResponse mtrSignagesResponse = Repository.getStationBaseInfo().getMTRSignagesResponse();
        if (mtrSignagesResponse == null)
            return false;
        boolean result = mtrSignagesResponse.getSignageByLandmarkId(landmarkId) != null;
        return result;
    }

    private static void onRemoveItem(int id) {
        Logger.verbose("remove", "try remove");
    }

    /**
     * The steps run in a needed order. The view model must exist before the binding gets it, and
     * creating the adapter triggers the first loadData. The tab flag, empty views and ad placement
     * then read the adapter's count, and the LiveData observers are registered last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().trackEvent("Ride Bookmark Page", null);

        // Scoped to the activity, not to this fragment, so the lists outlive this fragment's view.
        viewModel = ViewModelProviders.of(getActivity()).get(RideBookmarkViewModel.class);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ls_bookmark_ride, container, false);
        binding.setViewModel(viewModel);
        // Lets the layout's binding expressions observe the view model's LiveData against this
        // fragment's lifecycle.
        binding.setLifecycleOwner(this);

        lifeStyleHelper = new LifeStyleHelper(getLifeStyleBaseActivity());

        // Content
        bookmarkAdapter = new BookmarkAdapter();
        binding.listView.setAdapter(bookmarkAdapter);
        binding.listView.setOnItemClickListener(new ItemClickHandler());
        binding.listView.setRemoveListener(removeListener);

        // Others
        bookmarkTabSelected = true;
        bindClickListeners();

        updateEmptyViews();

        // Places the ad according to the row count known at this point; resetCheckedStates calls
        // this again once real data arrives.
        refreshFooterAd();

        // LiveData hands an observer its latest value when the observer becomes active, so data
        // already published by loadData still reaches onBookmarkListChanged.
        setListener();

        setUpContentDescription();

        return binding.getRoot();
    }

    /**
     * Restarts the ticker, whose onTick callbacks resume the ad container that fits the current
     * row count.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTicker();
    }

    /**
     * The branch reads the inherited isViewVisible flag after the super call, not the argument
     * itself. When hidden, the ticker stops first so no tick restarts playback while the ad is
     * being released.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewVisible) {
            startTicker();
        } else {
            stopTicker();
            // Without an attached activity nothing beyond stopping the ticker is done.
            if (getActivity() == null) {
                return;
            }
            // Releases whichever container currently holds the ad. This uses the same row-count
            // rule as onTick and refreshFooterAd: the footer when there are rows, the
            // empty-view container otherwise.
            if (bookmarkAdapter.getCount() > 0) {
                stopPlayback(footerAdContainer);
            } else {
                stopPlayback(binding.adContainer);
            }
        }
    }

    /**
     * On each tick exactly one container plays: the footer when the list has rows, the empty-state
     * container when it has none. The other one is paused first so the two never play at once. For
     * example, going from 0 rows to 2 pauses adContainer and plays the footer.
     */
    @Override
    public void onTick() {
        if (!isViewVisible) {
            return;
        }
        if (bookmarkAdapter.getCount() > 0) {
            pauseVideo(binding.adContainer);
            playVideo(footerAdContainer);
        } else {
            pauseVideo(footerAdContainer);
            playVideo(binding.adContainer);
        }
    }

    /**
     * The argument comes from the view model's isHistoryTab, so true means the history tab is
     * active. Both flags are computed from it, and a null value leaves both buttons in the off
     * style. Example: history shown, argument true, so the history button gets the right "on"
     * drawable with white text, while the bookmark button stays off in the gray top-bar color.
     */
    private void updateTabStyle(Boolean isBookMarkTab) {
        boolean isBookMarkChecked = isBookMarkTab != null && !isBookMarkTab;
        boolean isHistoryChecked = isBookMarkTab != null && isBookMarkTab;
        binding.btnBookmark.setBackgroundResource(isBookMarkChecked ? R.drawable.board_suggest_tab_left_on : R.drawable.board_suggest_tab_left_off);
        binding.btnBookmark.setTextColor(isBookMarkChecked ? Color.WHITE : getResources().getColor(R.color.gray_top_bar));
        binding.btnHistory.setBackgroundResource(isHistoryChecked ? R.drawable.board_suggest_tab_right_on : R.drawable.board_suggest_tab_right_off);
        binding.btnHistory.setTextColor(isHistoryChecked ? Color.WHITE : getResources().getColor(R.color.gray_top_bar));
    }

    /**
     * The tab-style observer is bound to the view's lifecycle owner, so it stops once the view is
     * destroyed, while the two buttons only change state through the click handlers below.
     */
    private void bindClickListeners() {
        viewModel.isHistoryTab.observe(getViewLifecycleOwner(), aBoolean -> updateTabStyle(aBoolean));
        binding.btnBookmark.setOnClickListener(view -> onBookmarkTabClick(view));
        binding.btnHistory.setOnClickListener(view -> onHistoryTabClick(view));
    }

    /**
     * Tapping the tab already shown only records the click. Otherwise the flag is flipped before
     * refreshAll, because refreshAll's resetCheckedStates and the adapter's getCount both read it.
     * A switch done in the other order would size states and count rows from the old tab's list.
     */
    private void onBookmarkTabClick(View view) {
        if (bookmarkTabSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Pauses both ad containers before the rows change; the ad is placed again by
        // refreshFooterAd through refreshAll.
        hideAdViews();
        AnalyticsTracker.getInstance().trackEvent("Ride Bookmark Page", null);
        bookmarkTabSelected = true;
        // Updates the LiveData that updateTabStyle observes, which restyles both tab buttons.
        viewModel.setHistoryTab(false);
        bookmarkAdapter.refreshAll();
        // Runs after refreshAll so the empty-state views reflect the newly selected tab's row
        // count.
        updateEmptyViews();
        // Reordering is enabled here because only bookmark rows have a stored order that the drop
        // listener can swap.
        binding.listView.setDropListener(dropListener);
        // Screen-reader labels are refreshed after the flag flips, since they are chosen from it.
        updateTalkbackLabels();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Mirrors the bookmark tab handler: a repeat tap only records the click, and otherwise the
     * flag is flipped before the reload so the adapter switches to the history list.
     */
    private void onHistoryTabClick(View view) {
        if (!bookmarkTabSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        hideAdViews();
        AnalyticsTracker.getInstance().trackEvent("Ride History Page", null);
        bookmarkTabSelected = false;
        viewModel.setHistoryTab(true);
        // The selected states are set on the buttons directly here in addition to the style
        // applied by the isHistoryTab observer.
        binding.btnHistory.setSelected(true);
        binding.btnBookmark.setSelected(false);

        bookmarkAdapter.refreshAll();
        updateEmptyViews();
        // History rows keep their stored order, so dragging is turned off while this tab is shown.
        binding.listView.setDropListener(null);
        updateTalkbackLabels();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The argument is not read; the view model's value is checked instead. On the first non-empty
     * delivery checkedStates is sized, which also places the ad for the new row count, and the
     * list is redrawn once. Later deliveries only update the empty-state views.
     */
    private void onBookmarkListChanged(ArrayList bookmarkList) {

        if (firstLoad) {
            if (viewModel.bookmarkList.getValue() != null && ((ArrayList)viewModel.bookmarkList.getValue()).size() > 0) {
                resetCheckedStates();
                firstLoad = false;
                bookmarkAdapter.notifyDataSetChanged();
            }
        }

        updateEmptyViews();
    }

    /**
     * History changes only toggle the empty-state views; the history tab's checked states are
     * sized when that tab is chosen, through refreshAll.
     */
    private void onHistoryListChanged(ArrayList historyList) {
        updateEmptyViews();
    }

    /**
     * Clears the states, snapshots both lists, then adds one false per row of the current tab. For
     * example, three bookmarks on the bookmark tab give [false, false, false]. A null list for the
     * current tab returns right after clearing, which also skips the ad refresh.
     */
    private void resetCheckedStates() {

        checkedStates.clear();

        bookmarkList = viewModel.bookmarkList.getValue();
        historyList = viewModel.historyList.getValue();

        if (bookmarkTabSelected) {
            if (bookmarkList==null) {
                return;
            }
            for (int i = 0; i < bookmarkList.size(); i++) {
                checkedStates.add(Boolean.valueOf(false));
            }
            // The row count may have changed, so the ad is moved between the list footer and the
            // empty-state container to match.
            refreshFooterAd();

        } else {
            if (historyList==null) {
                return;
            }
            for (int i = 0; i < historyList.size(); i++) {
                checkedStates.add(Boolean.valueOf(false));
            }
            refreshFooterAd();
        }
    }

    /**
     * Each observer is tied to the view's lifecycle owner and casts the delivered list to
     * ArrayList before passing it on.
     */
    private void setListener() {
        viewModel.bookmarkList.observe(getViewLifecycleOwner(), (dataList) -> {
            onBookmarkListChanged((ArrayList) dataList);
        });
        viewModel.historyList.observe(getViewLifecycleOwner(), (dataList) -> {
            onHistoryListChanged((ArrayList) dataList);
        });
    }

    /**
     * emptyView is the shared container and the two inner views pick the tab-specific message. Any
     * row hides all three; with no rows the container and the current tab's message show.
     */
    private void updateEmptyViews() {

        // Guards calls that arrive before onCreateView has created the adapter.
        if (bookmarkAdapter == null) {
            return;  // too early
        }

        if (bookmarkAdapter.getCount() > 0) {
            binding.emptyBookmarkView.setVisibility(View.GONE);
            binding.emptyHistoryView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        } else if (bookmarkTabSelected) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyBookmarkView.setVisibility(View.VISIBLE);
            binding.emptyHistoryView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyBookmarkView.setVisibility(View.GONE);
            binding.emptyHistoryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Google Ride Ad banner
     */
    private View footerAdView;
    /**
     * Found once inside footerAdView and kept. It is the view added as the list footer and also
     * the target of the footer's video pause and play calls.
     */
    private ViewGroup footerAdContainer;


    /**
     * Stops the ticker and pauses both containers so nothing plays while the ad is being moved,
     * then restarts the ticker once the ad is in place. The footer view is inflated only once and
     * reused. With rows, the ad goes into the footer; with none, the list is hidden and the ad
     * goes into the empty-state container.
     */
    private void refreshFooterAd() {
        stopTicker();
        pauseVideo(binding.adContainer);
        pauseVideo(footerAdContainer);

        if (footerAdView == null) {
            // Inflated without a parent, because it is attached later through addFooterView rather
            // than placed in a layout.
            footerAdView = LayoutInflater.from(getContext()).inflate(R.layout.cell_footer_ad, null, false);
        }

        if (footerAdContainer == null) {
            footerAdContainer = footerAdView.findViewById(R.id.container);
        }

        // A null adapter is treated as having no rows, so the empty-state placement is used.
        if (bookmarkAdapter != null &&
                bookmarkAdapter.getCount() > 0) {

            binding.listView.setVisibility(View.VISIBLE);

            // Footer ad view already attached
            if (binding.listView.getFooterViewsCount() > 0) {
                startTicker();
                return;
            }

            ((baseActivity) getActivity()).showGoogleCellAd(footerAdContainer, binding.listView, binding.adLayout,
                    bookmarkLabel, transportLabel, AdBannerLoader.RIDE_BOOKMARK_AD_UNIT,
                    AdBannerLoader.RIDE_BOOKMARK_AD_TEMPLATE, AdBannerLoader.RIDE_BOOKMARK_AD_POSITION);

            // After this the list reports a footer, so later calls take the early return above.
            binding.listView.addFooterView(footerAdContainer);
        } else {
            // Hiding the list lets the empty-state views show; the ad then goes into
            // binding.adContainer, which is what onTick plays when the count is zero.
            binding.listView.setVisibility(View.GONE);
            ((baseActivity) getActivity()).showGoogleCellAd(binding.adContainer, binding.emptyView, binding.adLayout,
                    bookmarkLabel, transportLabel, AdBannerLoader.RIDE_BOOKMARK_AD_UNIT,
                    AdBannerLoader.RIDE_BOOKMARK_AD_TEMPLATE, AdBannerLoader.RIDE_BOOKMARK_AD_POSITION);
        }
        startTicker();
    }

    /**
     * Pauses both containers but leaves the ticker running, so the next onTick resumes whichever
     * container fits the row count.
     */
    private void hideAdViews() {
        pauseVideo(binding.adContainer);
        pauseVideo(footerAdContainer);
    }

    private void setUpContentDescription() {

        if (MTRMobileApplication.getCurrentActivity() != null)
            MTRMobileApplication.getCurrentActivity().isFinishing();
    }

    /**
     * Picks a selected or unselected announcement string for each tab button from the current
     * flag, so a screen reader reports which tab is active after each switch.
     */
    private void updateTalkbackLabels() {

        int button1Id;
        int button2Id;
        if (bookmarkTabSelected) {
            button1Id = R.string.talkback_three_panel_bookmark_button_selected;
            button2Id = R.string.talkback_three_panel_history_button_unselected;
        } else {
            button1Id = R.string.talkback_three_panel_bookmark_button_unselected;
            button2Id = R.string.talkback_three_panel_history_button_selected;
        }

        AccessibilityUtils.setAccessibilityText(binding.btnBookmark, getString(button1Id), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setAccessibilityText(binding.btnHistory, getString(button2Id), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * Reads the list that matches the current tab and routes by category in a fixed order:
     * heavy-rail next train, light-rail next train, landmark, transit ETA, and anything else as a
     * journey. The category checks come before isLandmark, so a next-train item is never treated
     * as a landmark.
     */
    private class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            List<BookmarkItem> bookmarkList = viewModel.bookmarkList.getValue();
            List<BookmarkItem> historyList = viewModel.historyList.getValue();

            BookmarkItem bi;

            // The footer ad sits after the last row and has no item behind it.
            if (index >= bookmarkAdapter.getCount()) {
                return;
            }

            // Indexes are below getCount here, so the lookup stays inside the current tab's list.
            if (bookmarkTabSelected) {
                bi = bookmarkList.get(index);
            } else {
                bi = historyList.get(index);
            }

            // Next-train rows open the next-train menu item through the deep-link handler, passing
            // the rail code and station id; the light-rail branch below differs only in the code.
            if (bi.getCategory().equals("next_train_mtr")) {
                HashMap<String, String> map = new HashMap();
                map.put("code", "heavy_rail");
                map.put("station_id", bi.getStationId());
                DeepLinkHandler.getInstance().openMenuItem(getContext(), ShortcutMenuManager.MenuItemType.NEXT_TRAIN, map);
            } else if (bi.getCategory().equals("next_train_lr")) {
                HashMap<String, String> map = new HashMap();
                map.put("code", "light_rail");
                map.put("station_id", bi.getStationId());
                DeepLinkHandler.getInstance().openMenuItem(getContext(), ShortcutMenuManager.MenuItemType.NEXT_TRAIN, map);
            } else if (bi.isLandmark()) {
                if (bi.getCategory().equals("normal")
                        || bi.getCategory().equals("hrpoi")
                        || bi.getCategory().equals("lrpoi")) {
                    if (!hasSignage(bi.getLandmarkId())) {
                        // No signage found for this landmark
                        Toast.makeText(getActivity(),
                                "Error, Cannot find in new API",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(),
                                LandmarkDetailPage.class);
                        intent.putExtra("stationID", bi.getStationId());
                        intent.putExtra("oValue", bi.getLandmarkId());
                        // The landmark page receives an origin value of 0 along with the station
                        // and landmark ids.
                        intent.putExtra("landMarkOrigin", 0);
                        startActivity(intent);
                    }
                } else if (bi.getCategory().equals("attraction")) {
                    Intent intent = new Intent(getActivity(),
                            AttractionDetailPage.class);
                    intent.putExtra("stationID", bi.getStationId());
                    intent.putExtra("oValue", bi.getLandmarkId());
                    startActivity(intent);
                }
                // Applies the slide-in transition for every landmark row, including the toast path
                // where no activity was started.
                getActivity().overridePendingTransition(
                        R.anim.push_right_in, R.anim.push_in_parent);
            } else if (bi.getCategory().equals("transit_eta")) {
                HashMap<String, String> map = new HashMap();
                map.put("route_id", bi.getMinoLix().getRouteId());
                map.put("company_code", bi.getMinoLix().getCompanyCode());
                map.put("direction", bi.getMinoLix().getDirection());
                map.put("service_type", bi.getMinoLix().getServiceType());
                DeepLinkHandler.getInstance().openMenuItem(getContext(), ShortcutMenuManager.MenuItemType.TRANSIT_ETA, map);
            } else {
                // Journey between origin and destination
                Bundle bd = new Bundle();

                Logger.verbose("error", "error1: " + bi.getOriginStationId());

                // Each endpoint gets a value, a label shown as two lines, per-language labels and
                // a route type. All stay null when none of that endpoint's three sources is
                // filled.
                String oValue = null;
                String oLabel = null;
                String dValue = null;
                String dLabel = null;

                String oLabelEN = null;
                String oLabelTC = null;
                String dLabelEN = null;
                String dLabelTC = null;

                RouteDetails.RouteType oType = null;
                RouteDetails.RouteType dType = null;

                // Origin
                if (bi.getOriginStationId() != null && !bi.getOriginStationId().equals("")) {
                    oValue = bi.getOriginStationId();
                    // Station ids that start with the light-rail prefix are light-rail stations:
                    // the prefix is removed so the value is the bare id, and the type becomes
                    // LRSTATION. Any other station id is typed JOURNEY.
                    String journeyTest = BookmarkDAO.LR_STATION_PREFIX;
                    if (oValue.startsWith(journeyTest)) {
                        oValue = oValue.replace(journeyTest, "");
                        oType = RouteDetails.RouteType.LRSTATION;
                    } else {
                        oType = RouteDetails.RouteType.JOURNEY;
                    }

                    // For station endpoints, both name fields hold "origin,destination"; the
                    // origin takes part 0. Example: "North,South" gives "North". Splitting ","
                    // alone yields an empty array, so the length check leaves the names empty
                    // rather than failing.
                    String enData = bi.getEnData();
                    String cnData = bi.getCnData();

                    String enName = "";
                    String cnName = "";
                    if (enData.split(",").length > 0) {
                        enName = enData.split(",")[0];
                    }
                    if (cnData.split(",").length > 0) {
                        cnName = cnData.split(",")[0];
                    }
                    // The combined label puts the Chinese name on the first line and the English
                    // name on the second.
                    oLabel = cnName + "\n" + enName;
                    oLabelEN = enName;
                    oLabelTC = cnName;
                } else if (bi.getOriginLocation() != null && !bi.getOriginLocation().equals("")) {
                    oValue = bi.getOriginLocation();
                    oType = RouteDetails.RouteType.GEOLOCATION;
                    oLabel = bi.getOriginLocationName();
                    oLabelEN = oLabel;
                    oLabelTC = oLabel;
                } else if (bi.getOriginSignageId() != null && !bi.getOriginSignageId().equals("")) {
                    oValue = bi.getOriginSignageId();
                    oType = RouteDetails.RouteType.SIGNAGE;
                    String enData = bi.getOriginSignageNameEn();
                    String cnData = bi.getOriginSignageNameTc();

                    oLabel = cnData + "\n" + enData;
                    oLabelEN = enData;
                    oLabelTC = cnData;
                }

                // Destination
                if (bi.getDestinationStationId() != null && !bi.getDestinationStationId().equals("")) {
                    dValue = bi.getDestinationStationId();
                    String journeyTest = BookmarkDAO.LR_STATION_PREFIX;

                    if (dValue.startsWith(journeyTest)) {
                        dValue = dValue.replace(journeyTest, "");
                        dType = RouteDetails.RouteType.LRSTATION;
                    } else {
                        dType = RouteDetails.RouteType.JOURNEY;
                    }

                    // The destination takes part 1 of the same fields. Example: "North,South"
                    // gives "South", while "North" alone has one part and leaves the destination
                    // names empty.
                    String enData = bi.getEnData();
                    String cnData = bi.getCnData();
                    String enName = "";
                    String cnName = "";
                    if (enData.split(",").length > 1) {
                        enName = enData.split(",")[1];
                    }
                    if (cnData.split(",").length > 1) {
                        cnName = cnData.split(",")[1];
                    }
                    dLabel = cnName + "\n" + enName;
                    dLabelEN = enName;
                    dLabelTC = cnName;
                } else if (bi.getDestinationLocation() != null
                        && !bi.getDestinationLocation().equals("")) {

                    // As with the origin, a geolocation destination uses one name for the label
                    // and both languages.
                    dType = RouteDetails.RouteType.GEOLOCATION;
                    dValue = bi.getDestinationLocation();
                    dLabel = bi.getDestinationLocationName();
                    dLabelEN = dLabel;
                    dLabelTC = dLabel;

                } else if (bi.getDestinationSignageId() != null
                        && !bi.getDestinationSignageId().equals("")) {
                    dValue = bi.getDestinationSignageId();
                    dType = RouteDetails.RouteType.SIGNAGE;
                    String enData = bi.getDestinationSignageNameEn();
                    String cnData = bi.getDestinationSignageNameTc();

                    dLabel = cnData + "\n" + enData;
                    dLabelEN = enData;
                    dLabelTC = cnData;
                }

                // Both route types are dereferenced here, so a journey row needs at least one
                // filled origin source and one filled destination source.
                bd.putString("oType", oType.toString());
                bd.putString("dType", dType.toString());

                bd.putString("oValue", oValue);
                bd.putString("oLabel", oLabel);
                bd.putString("dValue", dValue);
                bd.putString("dLabel", dLabel);

                bd.putString("oLabelEN", oLabelEN);
                bd.putString("oLabelTC", oLabelTC);
                bd.putString("dLabelEN", dLabelEN);
                bd.putString("dLabelTC", dLabelTC);

                // Both ends plain stations open the heavy-rail route screen, and both ends
                // light-rail stations open the light-rail screen. Any mix, or any geolocation or
                // signage end, opens the complete route screen. For example, a light-rail station
                // to a signage goes to the complete screen.
                if (oType == RouteDetails.RouteType.JOURNEY && dType == RouteDetails.RouteType.JOURNEY) {
                    Intent intent = new Intent(getContext(), P2PJP_Route_HRActivity.class);
                    intent.putExtras(bd);
                    startActivity(intent);
                } else if (oType == RouteDetails.RouteType.LRSTATION && dType == RouteDetails.RouteType.LRSTATION) {
                    Intent intent = new Intent(getContext(), P2PJP_Route_LRActivity.class);
                    intent.putExtras(bd);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), P2PJP_Route_CompleteActivity.class);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
            }
            // The tap is recorded for every row that reaches this point, whichever screen was
            // opened.
            SensorsDataAutoTrackHelper.trackListView(parent, view, index);
        }
    }

    ///////////////////////////////////////////////////////////////
    // Adapter
    ///////////////////////////////////////////////////////////////

    private class BookmarkAdapter extends BaseAdapter {

        // Star button of the most recently bound row
        private TextView starButton;
        /**
         * This and lrLinesLabel serve as content descriptions for the journey icon on history
         * rows; one is picked by whether either end is a light-rail station.
         */
        private String mtrLinesLabel;
        private String lrLinesLabel;

        /**
         * Creating the adapter triggers the first loadData, so constructing it in onCreateView is
         * what starts filling the lists. The labels are resolved here while the fragment is
         * attached, since getString needs an attached fragment.
         */
        public BookmarkAdapter() {

            viewModel.loadData();

            mtrLinesLabel = getString(R.string.Label_MTR_Lines);
            lrLinesLabel = getString(R.string.Label_LR_Lines);
        }

        /**
         * Used after tab switches and star taps: it reloads, resets checkedStates (which also
         * re-places the ad), then redraws. The row count may have changed, so the states must be
         * sized again.
         */
        public void refreshAll() {
            viewModel.loadData();
            resetCheckedStates();
            notifyDataSetChanged();
        }

        /**
         * Used by the drop listener: it reloads and redraws but leaves checkedStates alone so the
         * listener can move them itself.
         */
        public void reloadAdapter() {
            viewModel.loadData();
            notifyDataSetChanged();
        }

        /**
         * Counts the current tab's list, with a null list counting as zero so the empty state
         * shows. The footer is not included, so any position at or past this count is the footer,
         * which the click handler relies on.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (bookmarkTabSelected) {
                if (viewModel.bookmarkList.getValue() != null)
                    count = viewModel.bookmarkList.getValue().size();
            } else {
                if (viewModel.historyList.getValue() != null)
                    count = viewModel.historyList.getValue().size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Chooses the layout by category, in order: the bottom_ad placeholder, malls, next train,
         * landmark, transit ETA, and an empty category as a journey. The bookmark branch shows
         * filled stars that remove on tap. The history branch shows dates and stars whose fill
         * reflects the stored bookmark state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is not reused: each call inflates a new row, and so sets the star
            // listener and accessibility text again.
            View gv = null;

            List<BookmarkItem> bkList = viewModel.bookmarkList.getValue();
            List<BookmarkItem> hList = viewModel.historyList.getValue();

            if (bookmarkTabSelected) {
                // Placeholder rows get their own layout and skip the shared tail below that hides
                // the checkmark and drag handle.
                if (bkList.get(position).getCategory().equals("bottom_ad")) {
                    gv = getLayoutInflater().inflate(
                            R.layout.bookmark_ride_empty_item, parent, false);
                } else {
                    if (bkList.get(position).getCategory().equals("malls")) {
                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_exit, parent,
                                false);
                        ImageView iconImageView = gv
                                .findViewById(R.id.tv_img);
                        iconImageView.setImageResource(R.drawable.history_icon_mtrmalls);

                        TextView tvName = gv
                                .findViewById(R.id.tv_name);

                        TextView tvDate = gv
                                .findViewById(R.id.tv_date);
                        tvDate.setVisibility(View.GONE);

                        // Shows the English or the Chinese data, depending on the app language.
                        String nameString = AppUtils.isEnglish()? bkList.get(position).getEnData() : bkList.get(position).getCnData();
                        tvName.setText(nameString);

                        // Reassigned on every bind, so the field points at the star of the row
                        // bound last.
                        starButton = gv.findViewById(R.id.tv_star);

                        // The lambda keeps the list and position from bind time, which the handler
                        // uses to find the mall's station id.
                        starButton.setOnClickListener(v -> onMallStarClick(bkList,position,v));

                        View iconView = gv.findViewById(R.id.tv_img);
                        AccessibilityUtils.setAccessibilityText(iconView, getString(R.string.MM_MTR_Malls), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());

                    } else if (bkList.get(position).getCategory().equals("next_train_mtr") || bkList.get(position).getCategory().equals("next_train_lr")) {
                        Logger.debug(TAG, "next train");

                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_nt, parent, false);

                        TextView tvFrom = gv
                                .findViewById(R.id.tv_from);

                        TextView tvDate = gv
                                .findViewById(R.id.tv_date);
                        tvDate.setVisibility(View.GONE);

                        final BookmarkItem bi = bkList.get(position);

                        // Light-rail next-train rows append the light-rail tab label, as "station
                        // - label"; heavy-rail rows show only the station name.
                        if (bkList.get(position).getCategory().equals("next_train_lr")) {

                            tvFrom.setText(AppUtils.isEnglish()
                                    ? String.format("%s - %s", bi.getStationNameEn(), getString(R.string.p2pjp_mapview_tab_lr))
                                    : String.format("%s - %s", bi.getStationNameTc(), getString(R.string.p2pjp_mapview_tab_lr)));

                        } else {

                            tvFrom.setText(AppUtils.isEnglish() ? bi.getStationNameEn() : bi.getStationNameTc());
                        }
                        starButton = gv.findViewById(R.id.tv_star);

                        starButton.setOnClickListener(v -> onNextTrainStarClick(bi,v));
                    } else if (bkList.get(position).isLandmark()) {
                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_exit, parent,
                                false);

                        // POI and attraction landmarks get their own icons; other landmark
                        // categories keep the icon the layout inflates with.
                        if (bkList.get(position).getCategory().equals("hrpoi") || bkList.get(position).getCategory().equals("lrpoi")) {

                            ImageView iconImageView = gv
                                    .findViewById(R.id.tv_img);
                            iconImageView.setImageResource(R.drawable.history_icon_poi);

                        } else if (bkList.get(position).getCategory().equals("attraction")) {

                            ImageView iconImageView = gv
                                    .findViewById(R.id.tv_img);
                            iconImageView.setImageResource(R.drawable.mtr_bkmark_icon_attraction);

                        }


                        TextView tvName = gv
                                .findViewById(R.id.tv_name);

                        TextView tvDate = gv
                                .findViewById(R.id.tv_date);
                        tvDate.setVisibility(View.GONE);

                        String nameString = AppUtils.isEnglish()? bkList.get(position).getEnData() : bkList.get(position).getCnData();
                        tvName.setText(nameString);

                        starButton = gv.findViewById(R.id.tv_star);

                        starButton.setOnClickListener(v -> onExitStarClick(bkList, position, v));

                        // The name is wrapped in the exit-info announcement so a screen reader
                        // reads more than the bare name.
                        AccessibilityUtils.setAccessibilityText(tvName, String.format(getString(R.string.talkback_three_panel_history_exit_info), tvName.getText().toString()), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());

                    } else if (bkList.get(position).getCategory().equals("transit_eta")) {
                        gv = getLayoutInflater().inflate(R.layout.history_cell_transit, parent,
                                false);

                        TextView tvRoute = gv.findViewById(R.id.tv_route);
                        TextView tvRouteName = gv.findViewById(R.id.tv_route_name);

                        BookmarkItem marks = bkList.get(position);

                        // Shows the route number, and the "to" label followed by the destination
                        // in the current language.
                        tvRoute.setText(marks.getMinoLix().getRouteNo());
                        tvRouteName.setText(String.format("%s%s", getResources().getText(R.string.label_transit_eta_to1), AppUtils.isEnglish()? marks.getMinoLix().getDestEn() :marks.getMinoLix().getDestTC()));
                        starButton = gv.findViewById(R.id.tv_star);
                        starButton.setOnClickListener(v -> onMinoLixStarClick(marks,v));
                    } else if (bkList.get(position).getCategory() != null
                            && !bkList.get(position).getCategory().equals("")) {
                        gv = null;
                    } else {
                        // Rows with an empty category are journeys between two endpoints.
                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_jp, parent, false);

                        TextView tvFrom = (TextView) gv
                                .findViewById(R.id.tv_from);
                        TextView tvTo = (TextView) gv.findViewById(R.id.tv_to);

                        TextView tvDate = (TextView) gv
                                .findViewById(R.id.tv_date);
                        tvDate.setVisibility(View.GONE);

                        final BookmarkItem bi = bkList.get(position);

                        if (bi.getOriginStationId() != null) {
                            bi.getOriginStationId().startsWith(BookmarkDAO.LR_STATION_PREFIX);
                        }

                        if (bi.getDestinationStationId() != null) {
                            bi.getDestinationStationId().startsWith(BookmarkDAO.LR_STATION_PREFIX);
                        }

                        // The local named enData holds the Chinese data when the app is not in
                        // English.
                        String enData = AppUtils.isEnglish()? bi.getEnData() : bi.getCnData();

                        String[] enNames = enData.split(",");

                        // The From text comes, in order, from the geolocation name, the signage
                        // name, then part 0 of the comma data. To mirrors this with part 1.
                        // Example: "X,Y" shows X to Y, while "X" alone leaves To as inflated and
                        // logs the format.
                        if (bi.getOriginLocation() != null && !bi.getOriginLocation().equals("")) {
                            tvFrom.setText(bi.getOriginLocationName());
                        } else if (bi.getOriginSignageId() != null && !bi.getOriginSignageId().equals("")) {
                            tvFrom.setText(AppUtils.isEnglish()? bi.getOriginSignageNameEn() : bi.getOriginSignageNameTc());
                        } else if (enNames.length > 0) {
                            tvFrom.setText(enNames[0]);
                        }
                        else {
                            Logger.debug(TAG, "bookmark adapter getView: enData/cnData wrong format:" + enData);
                        }

                        if (bi.getDestinationLocation() != null && !bi.getDestinationLocation().equals("")) {
                            tvTo.setText(bi.getDestinationLocationName());
                        } else if (bi.getDestinationSignageId()!= null && !bi.getDestinationSignageId().equals("")) {
                            tvTo.setText(AppUtils.isEnglish()? bi.getDestinationSignageNameEn() : bi.getDestinationSignageNameTc());
                        } else if (enNames.length > 1) {
                            tvTo.setText(enNames[1]);
                        }
                        else {
                            Logger.debug(TAG, "bookmark adapter getView: enData/cnData wrong format:" + enData);
                        }

                        starButton = gv.findViewById(R.id.tv_star);

                        starButton.setOnClickListener(v -> onJourneyStarClick(bi,v));

                    }

                    // Shared tail for every non-placeholder bookmark row: the checkmark overlay is
                    // hidden, also from accessibility, the star is shown and the drag handle is
                    // hidden.
                    View rtMaskView = gv
                            .findViewById(R.id.fl_checkmark);
                    rtMaskView.setVisibility(View.GONE);

                    AccessibilityUtils.hideFromAccessibility(rtMaskView);
                    starButton.setVisibility(View.VISIBLE);

                    View rtReorderButton = gv
                            .findViewById(R.id.drag_handle);
                    rtReorderButton.setVisibility(View.GONE);

                    // Runs each time a bookmark row is bound.
                    binding.listView.setDropListener(null);

                    // Every row on this tab is bookmarked, so its star is announced as the remove
                    // action.
                    AccessibilityUtils.setAccessibilityText(gv.findViewById(R.id.tv_star), getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                }

            } else {

                if (hList.get(position).getCategory().equals("bottom_ad")) {
                    gv = getLayoutInflater().inflate(
                            R.layout.bookmark_ride_empty_item, parent, false);
                } else {
                    if (hList.get(position).getCategory().equals("malls")) {
                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_exit, parent,
                                false);

                        ImageView iconImageView = (ImageView) gv
                                .findViewById(R.id.tv_img);
                        iconImageView.setImageResource(R.drawable.history_icon_mtrmalls);

                        TextView tvName = (TextView) gv
                                .findViewById(R.id.tv_name);
                        TextView tvDate = (TextView) gv
                                .findViewById(R.id.tv_date);
                        String nameString = AppUtils.isEnglish()? hList.get(position).getEnData() : hList.get(position).getCnData();
                        tvName.setText(nameString);

                        // In English the stored date string is shown as is. Otherwise it is parsed
                        // with the stored format and reformatted for Chinese display. A parse
                        // failure is logged, and the date keeps the layout's text.
                        try {
                            if (AppUtils.isEnglish()) {
                                tvDate.setText(hList.get(position).getDate());
                            } else {
                                Date d = DateUtils.STORED_DATE_FORMAT.parse(hList.get(position).getDate());
                                tvDate.setText(DateUtils.DISPLAY_DATE_FORMAT_TC.format(d));
                            }
                        } catch (ParseException e) {
                            Logger.error(TAG, TAG, e);
                        }

                        // Gives the date view a spoken form built from the same stored string.
                        announceDate(hList.get(position).getDate(), tvDate);

                        tvDate.setVisibility(View.VISIBLE);

                        {
                            starButton = gv.findViewById(R.id.tv_star);

                            starButton.setOnClickListener(v -> onMallHistoryStarClick(hList,position,v));

                            // The star state is read from the view model's DAO at bind time, so a
                            // toggle only shows after refreshAll redraws the row.
                            if (viewModel.bookmarkDAO.isMallBookmarked(hList.get(position).getStationId(), "malls")) {
                                starButton.setBackground(getResources().getDrawable(R.drawable.history_star));
                                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                            } else {
                                starButton.setBackground(getResources()
                                        .getDrawable(R.drawable.history_star_dim));
                                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                            }
                        }

                        View iconView = gv.findViewById(R.id.tv_img);

                        AccessibilityUtils.setAccessibilityText(iconView, getString(R.string.MM_MTR_Malls), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());

                    } else if (hList.get(position).isLandmark()) {

                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_exit, parent,
                                false);

                        if (hList.get(position).getCategory().equals("hrpoi") || hList.get(position).getCategory().equals("lrpoi")) {
                            ImageView iconImageView = (ImageView) gv
                                    .findViewById(R.id.tv_img);
                            iconImageView.setImageResource(R.drawable.history_icon_poi);
                        } else if (hList.get(position).getCategory().equals("attraction")) {
                            ImageView iconImageView = (ImageView) gv
                                    .findViewById(R.id.tv_img);
                            iconImageView.setImageResource(R.drawable.mtr_bkmark_icon_attraction);
                        }

                        TextView tvName = (TextView) gv
                                .findViewById(R.id.tv_name);
                        TextView tvDate = (TextView) gv
                                .findViewById(R.id.tv_date);

                        String nameString = AppUtils.isEnglish()? hList.get(position).getEnData() : hList.get(position).getCnData();
                        tvName.setText(nameString);

                        try {
                            if (AppUtils.isEnglish()) {
                                tvDate.setText(hList.get(position)
                                        .getDate());
                            } else {
                                Date d = DateUtils.STORED_DATE_FORMAT.parse(hList
                                        .get(position).getDate());
                                tvDate.setText(DateUtils.DISPLAY_DATE_FORMAT_TC
                                        .format(d));
                            }
                        } catch (ParseException e) {
                            Logger.error(TAG, TAG, e);
                        }

                        tvDate.setVisibility(View.VISIBLE);

                        announceDate(hList.get(position).getDate(), tvDate);

                        starButton = gv.findViewById(R.id.tv_star);
                        starButton.setOnClickListener(v -> onExitHistoryStarClick(hList,position,v));
                        // Landmark bookmarks are matched on the landmark id together with the
                        // category.
                        if (viewModel.bookmarkDAO.isLandmarkBookmarked(
                                hList.get(position).getLandmarkId(),
                                hList.get(position).getCategory())) {
                            starButton.setBackground(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                        } else {
                            starButton.setBackground(getResources()
                                    .getDrawable(R.drawable.history_star_dim));
                            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                        }

                        AccessibilityUtils.setAccessibilityText(tvName, String.format(getString(R.string.talkback_three_panel_history_exit_info), tvName.getText().toString()), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());

                    } else if (hList.get(position).getCategory() != null
                            && !hList.get(position).getCategory().equals("")) {
                        gv = null;
                    } else {

                        gv = getLayoutInflater().inflate(
                                R.layout.history_cell_jp, parent, false);

                        TextView tvFrom = (TextView) gv
                                .findViewById(R.id.tv_from);
                        TextView tvTo = (TextView) gv.findViewById(R.id.tv_to);
                        TextView tvDate = (TextView) gv
                                .findViewById(R.id.tv_date);
                        tvDate.setVisibility(View.VISIBLE);

                        final BookmarkItem bi = hList.get(position);

                        // Here the two booleans only mean "starts with the light-rail prefix";
                        // they choose the icon's content description. One light-rail end is enough
                        // for the light-rail label.
                        boolean oType = false;
                        String oValue = "";
                        String dValue = "";
                        boolean dType = false;

                        if (bi.getOriginStationId() != null) {
                            oValue = bi.getOriginStationId();
                            String journeyTest = BookmarkDAO.LR_STATION_PREFIX;

                            if (oValue.startsWith(journeyTest) == true) {
                                oType = true;
                            }
                        }

                        if (bi.getDestinationStationId() != null) {
                            dValue = bi.getDestinationStationId();
                            String journeyTest = BookmarkDAO.LR_STATION_PREFIX;
                            if (dValue.startsWith(journeyTest) == true) {
                                dType = true;
                            }
                        }

                        View typeImageView = gv.findViewById(R.id.tv_img);
                        if (oType == true || dType == true) {
                            typeImageView.setContentDescription(lrLinesLabel);
                        } else {
                            typeImageView.setContentDescription(mtrLinesLabel);
                        }

                        // As on the bookmark tab, enData holds the Chinese data outside English,
                        // and the From and To texts fall back through location, signage, then
                        // comma parts 0 and 1.
                        String enData = AppUtils.isEnglish()? bi.getEnData() : bi.getCnData();

                        String[] enNames = enData.split(",");

                        if (bi.getOriginLocation() != null && !bi.getOriginLocation().equals("")) {
                            tvFrom.setText(bi.getOriginLocationName());
                        } else if (bi.getOriginSignageId()!= null && !bi.getOriginSignageId().equals("")) {
                            tvFrom.setText(AppUtils.isEnglish()? bi.getOriginSignageNameEn() : bi.getOriginSignageNameTc());
                        } else if (enNames.length > 0) {
                            tvFrom.setText(enNames[0]);
                        }
                        else {
                            Logger.debug(TAG, "bookmark adapter getView: enData/cnData wrong format:" + enData);
                        }

                        if (bi.getDestinationLocation() != null && !bi.getDestinationLocation().equals("")) {
                            tvTo.setText(bi.getDestinationLocationName());
                        } else if (bi.getDestinationSignageId() != null && !bi.getDestinationSignageId().equals("")) {
                            tvTo.setText(AppUtils.isEnglish()? bi.getDestinationSignageNameEn() : bi.getDestinationSignageNameTc());
                        } else if (enNames.length > 1) {
                            tvTo.setText(enNames[1]);
                        }
                        else {
                            Logger.debug(TAG, "bookmark adapter getView: enData/cnData wrong format:" + enData);
                        }

                        // Same language rule as the other history rows: the raw string in English,
                        // a reformatted Chinese date otherwise, with parse failures only logged.
                        try {
                            if (AppUtils.isEnglish()) {
                                tvDate.setText(bi.getDate());
                                Logger.debug(TAG, TAG + " currentDateTimeString eng = " + bi.getDate());
                            } else {
                                Date d = DateUtils.STORED_DATE_FORMAT.parse(bi
                                        .getDate());
                                tvDate.setText(DateUtils.DISPLAY_DATE_FORMAT_TC
                                        .format(d));
                                Logger.debug(TAG, TAG + " currentDateTimeString chi = " + DateUtils.DISPLAY_DATE_FORMAT_TC
                                        .format(d));
                            }
                        } catch (ParseException e) {
                            Logger.error(TAG, TAG, e);
                        }

                        announceDate(bi.getDate(), tvDate);

                        starButton = gv.findViewById(R.id.tv_star);
                        starButton.setOnClickListener(v -> onJourneyHistoryStarClick(bi,hList,position,v));
                        // A journey counts as bookmarked only when all six endpoint keys match a
                        // stored bookmark.
                        if (viewModel.bookmarkDAO.isJourneyBookmarked(
                                bi.getOriginStationId(),
                                bi.getDestinationStationId(),
                                bi.getOriginSignageId(),
                                bi.getDestinationSignageId(),
                                bi.getOriginLocation(),
                                bi.getDestinationLocation())) {
                            starButton.setBackground(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                        } else {
                            starButton.setBackground(getResources()
                                    .getDrawable(R.drawable.history_star_dim));
                            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                        }
                    }

                    // The history tail only hides the checkmark overlay; the star and the drag
                    // handle keep whatever the bound layout gives them.
                    View rtMaskView = gv
                            .findViewById(R.id.fl_checkmark);
                    rtMaskView.setVisibility(View.GONE);

                    AccessibilityUtils.hideFromAccessibility(rtMaskView);
                }
            }
            return gv;
        }

        /**
         * Parses the stored date, formats it for Chinese display with all whitespace removed,
         * splits on ':', '日' and '月', and passes the first four parts as integers, with -1 ahead
         * of them, to the date-time formatter. Only ParseException is caught, so the formatted
         * text must yield at least four numeric parts.
         */
        private void announceDate(String dateString, View view) {
            DateFormat f = DateUtils.STORED_DATE_FORMAT;
            try {
                Date d = f.parse(dateString
                );
                String date = DateUtils.DISPLAY_DATE_FORMAT_TC.format(d).replaceAll("\\s+", "");
                // split the formatted date into its numeric parts

                Pattern pattern = Pattern.compile("[:日月]");
                String[] tokens = pattern.split(date);
                String talkbackMessage = AccessibilityUtils.formatDateTime(-1, Integer.valueOf(tokens[0]), Integer.valueOf(tokens[1]), Integer.valueOf(tokens[2]),  Integer.valueOf(tokens[3]), !AppUtils.isEnglish());
                // The spoken date is inserted into the date-search announcement and set as the
                // view's accessibility text.
                AccessibilityUtils.setAccessibilityText(view, String.format(getString(R.string.talkback_three_panel_history_date_search), talkbackMessage), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            } catch (ParseException e) {
                Logger.info(TAG, e.toString());
            }
        }

        /**
         * Toggles the stored bookmark for a history journey: absent means it is saved with every
         * field copied from the item, and present means it is removed by the six endpoint keys.
         * The DAO is closed before refreshAll, which reloads the lists and recomputes the stars
         * from stored state.
         */
        private void onJourneyHistoryStarClick(BookmarkItem item, List<BookmarkItem> histories, int position, View v) {
            BookmarkDAO bkDAO = new BookmarkDAO(getActivity());
            if (bkDAO.isJourneyBookmarked(
                    item.getOriginStationId(),
                    item.getDestinationStationId(),
                    item.getOriginSignageId(),
                    item.getDestinationSignageId(),
                    item.getOriginLocation(),
                    item.getDestinationLocation()) == false) {
                // The star is restyled at once, before saving; the refresh that follows binds the
                // rows again from stored state.
                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                bkDAO.saveJourneyBookmark(item.getEnData(),
                        item.getCnData(),
                        item.getDate(),
                        false,
                        item.getOriginStationId(),
                        item.getDestinationStationId(),
                        item.getOriginStationCode(),
                        item.getDestinationStationCode(),
                        item.getOriginStationType(),
                        item.getDestinationStationType(),
                        item.getOriginSignageId(),
                        item.getDestinationSignageId(),
                        item.getOriginSignageNameEn(),
                        item.getDestinationSignageNameEn(),
                        item.getOriginSignageNameSc(),
                        item.getDestinationSignageNameSc(),
                        item.getOriginSignageNameTc(),
                        item.getDestinationSignageNameTc(),
                        item.getOriginLocation(),
                        item.getDestinationLocation(),
                        item.getOriginLocationName(),
                        item.getDestinationLocationName(),
                        item.getRouteMode());
                bkDAO.close();
                refreshAll();
            } else {
                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star_dim));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                // histories.get(position) is the same item passed in as item, since getView binds
                // both from one list and position.
                bkDAO.removeJourneyBookmark(histories.get(position).getOriginStationId(),
                        item.getDestinationStationId(),
                        item.getOriginSignageId(),
                        item.getDestinationSignageId(),
                        item.getOriginLocation(),
                        item.getDestinationLocation());
                bkDAO.close();
                refreshAll();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Toggles a landmark bookmark keyed by landmark id and category. Saving copies station,
         * names, date, coordinates and address from the history item, with the category passed
         * through unchanged.
         */
        private void onExitHistoryStarClick(List<BookmarkItem> historyList, int position, View v) {
            BookmarkDAO bookdao = new BookmarkDAO(getActivity());
            if (bookdao.isLandmarkBookmarked(historyList.get(position).getLandmarkId(), historyList.get(position).getCategory()) == false) {
                if (historyList.get(position).isLandmark()) {
                    BookmarkItem item = historyList.get(position);
                    PointOfInterestDAO pointOfInterestDAO = new PointOfInterestDAO();
                    pointOfInterestDAO.setPoiId(item.getLandmarkId());
                    pointOfInterestDAO.setNameEnglish(item.getEnData());

                }

                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                // The saved category is the history item's own, so an attraction stays an
                // attraction and a POI stays a POI in bookmarks.
                String category = "";
                category = historyList.get(position).getCategory();
                bookdao.saveLandmarkBookmark(historyList.get(position).getStationId(),
                        historyList.get(position).getLandmarkId(),
                        historyList.get(position).getEnData(),
                        historyList.get(position).getCnData(),
                        historyList.get(position).getDate(),
                        true,
                        category,
                        historyList.get(position).getLatitude(),
                        historyList.get(position).getLongitude(),
                        historyList.get(position).getAddress());
                bookdao.close();
                refreshAll();
            } else {
                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star_dim));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                bookdao.removeLandmarkBookmark(historyList.get(position).getLandmarkId(),
                        historyList.get(position).getCategory());
                bookdao.close();
                refreshAll();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Toggles a mall bookmark keyed only by the mall's station id, checked under the "malls"
         * category.
         */
        private void onMallHistoryStarClick(List<BookmarkItem> historyList, int position, View v) {

            BookmarkDAO bookdao = new BookmarkDAO(getActivity());

            if (bookdao.isMallBookmarked(historyList.get(position).getStationId(), "malls") == false) {

                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_remove_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                Logger.info(LSBookmarkRideFragment.TAG,
                        "storage saveBookMarkMalls");

                // The stored mall keeps the history item's names, date and coordinates.
                bookdao.saveMallBookmark(historyList.get(position).getStationId(),
                        historyList.get(position).getEnData(),
                        historyList.get(position).getCnData(),
                        historyList.get(position).getDate(), true,
                        historyList.get(position).getLatitude(),
                        historyList.get(position).getLongitude());

                bookdao.close();

                refreshAll();
            } else {
                starButton.setBackground(getResources()
                        .getDrawable(R.drawable.history_star_dim));
                AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
                bookdao.removeMallBookmark(historyList.get(position).getStationId());
                bookdao.close();
                refreshAll();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * On the bookmark tab every row is bookmarked, so a tap always removes by landmark id and
         * category. The in-memory item is also marked unbookmarked before refreshAll reloads the
         * lists.
         */
        private void onExitStarClick(List<BookmarkItem> bookmarkList, int position, View v) {
            BookmarkDAO bookdao = new BookmarkDAO(getActivity());
            starButton.setBackground(getResources()
                    .getDrawable(R.drawable.history_star_dim));
            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            bookdao.removeLandmarkBookmark(bookmarkList.get(position).getLandmarkId(),
                    bookmarkList.get(position).getCategory());
            bookmarkList.get(position).setBookmarked(false);
            bookdao.close();
            refreshAll();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Removes the mall bookmark by station id and marks the in-memory item unbookmarked before
         * reloading.
         */
        private void onMallStarClick(List<BookmarkItem> bookmarkList, int position, View v) {
            BookmarkDAO bookdao = new BookmarkDAO(getActivity());
            starButton.setBackground(getResources()
                    .getDrawable(R.drawable.history_star_dim));
            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            bookdao.removeMallBookmark(bookmarkList.get(position).getStationId());
            bookmarkList.get(position).setBookmarked(false);
            bookdao.close();
            refreshAll();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Transit ETA bookmarks are stored through MinoLixManager, not BookmarkDAO. Setting the
         * flag to false removes the bookmark, and the route description is logged first.
         */
        private void onMinoLixStarClick(BookmarkItem marks, View v) {
            HockeyAppLogger.getInstance().log(LSMinoLixManager.getInstance(getContext()).routeKeyWithService(marks.getMinoLix()));

            MinoLixDatabase.getInstance(getContext()).setBookmark(marks.getMinoLix(),false);

            // No DAO is opened here; refreshAll reloads the lists through the view model after the
            // route record's flag changes.
            refreshAll();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Removal is keyed by station id and category, so heavy-rail and light-rail next-train
         * bookmarks for the same station are removed separately.
         */
        private void onNextTrainStarClick(BookmarkItem bi,View v) {
            BookmarkDAO bookdao = new BookmarkDAO(getActivity());
            starButton.setBackground(getResources()
                    .getDrawable(R.drawable.history_star_dim));
            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            bookdao.removeNextTrainBookmark(bi.getStationId(), bi.getCategory());
            bookdao.close();
            refreshAll();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Removes by the same six endpoint keys the history tab uses to test a journey, then marks
         * the item unbookmarked and reloads.
         */
        private void onJourneyStarClick(BookmarkItem item,View v) {
            BookmarkDAO bkDAO = new BookmarkDAO(getActivity());

            starButton.setBackground(getResources()
                    .getDrawable(R.drawable.history_star_dim));
            AccessibilityUtils.setAccessibilityText(starButton, getString(R.string.talkback_three_panel_add_bookmark_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            bkDAO.removeJourneyBookmark(item.getOriginStationId(),
                    item.getDestinationStationId(),
                    item.getOriginSignageId(),
                    item.getDestinationSignageId(),
                    item.getOriginLocation(),
                    item.getDestinationLocation());

            item.setBookmarked(false);

            bkDAO.close();
            refreshAll();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
