/*
 * Lets the user choose how to leave the destination station, by exit on the first tab, by landmark
 * on the second, or from search results, and opens BSResultActivity for the choice. Every launch
 * carries the same origin, destination and hashtable extras plus the chosen exit or POI id, and
 * uses request code 100. A RESULT_OK reply to that code makes this screen finish with RESULT_OK
 * too. onCreate needs viewModel.init to succeed before initUI runs, because the lists read the
 * view model's exits and landmarks. A pre-draw listener hides the banner ad while the soft
 * keyboard is open.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import ads.BannerAdManager;
import app.binding8.BaseFastExitBinding;
import app.cyrania.BoardingSuggestPage;
import app.cyrania.SortPopup;
import app.listing.SectionDividerDecoration;
import app.location2.PoiItem;
import app.attraction.model.SignageGroup;
import app.station.model.GroupSearcher;
import com.cp.mtrapi.object.StationExit;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import station.landmarks.adapter.SignageListAdapter;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class BSSelectExitActivity extends baseActivity {
    private BaseFastExitBinding binding;
    private FastExitViewModel viewModel;
    private MapInfoAdapter exitAdapter;
    private SignageListAdapter landmarkPicker;
    /**
     * Starts as line order, which matches list type 401 set in setupSearchLists, so picking line
     * order first leaves the list as it is.
     */
    private MtrUtils.SortMethod sortMode = MtrUtils.SortMethod.kLine;

    /**
     * Sends the group's smallest id as the POI id; unlike the exit and landmark paths, it does not
     * forward the lif_tab extra.
     */
    private void openSearchResult(SignageGroup group) {
        AnalyticsTracker.trackBoardingSuggestionDetail("By Search", viewModel.origin, group.getMinId());

        Intent intent = new Intent(BSSelectExitActivity.this, BSResultActivity.class);
        intent.putExtra("intent_key_hashtable_data", viewModel.hashtable);
        intent.putExtra("intent_key_to_poi_id", group.getMinId());
        intent.putExtra("oValue", viewModel.origin);
        intent.putExtra("dValue", viewModel.destination);
        // CLEAR_TOP makes an existing BSResultActivity instance higher in the task get reused, and
        // the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 100 is the one onActivityResult checks to pass success back up.
        startActivityForResult(intent, 100);
    }

    /**
     * Static, so it touches only the adapter it is given; the new result must be set before
     * refresh or the list redraws old data.
     */
    private static void submitResults(MapInfoAdapter adapter, GroupSearcher.GroupSearchResult state) {
        adapter.setCallback(state);
        adapter.refresh();
    }

    /**
     * The listener runs before every draw and compares the visible window frame with the screen
     * height to guess whether the keyboard is up.
     */
    private void observeKeyboardVisibility() {
        View decorView = getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int keypadHeight = screenHeight - rect.bottom;
                // Example: on a 2000 px screen with the visible frame ending at 1200, keypadHeight
                // is 800, above the 300 px threshold, so the ad is hidden.
                boolean isKeypadShowing = keypadHeight > screenHeight * 0.15;

                if (isKeypadShowing) {
                    binding.adContainer.setVisibility(View.GONE);
                } else {
                    binding.adContainer.setVisibility(View.VISIBLE);
                }

                // Returning true lets the pending draw go ahead.
                return true;
            }
        };

        observer.addOnPreDrawListener(preDrawListener);
    }

    /**
     * Callers pass true only when the box is empty and unfocused; true selects the text-variant
     * background, false the plain one.
     */
    private void updateSearchBoxBackground(boolean enabled) {
        binding.searchBox.setBoxBackground(enabled ? R.drawable.v3_search_bar_input_background_text : R.drawable.v3_search_bar_input_background);
    }

    /**
     * Builds the search-results list; only the second click slot gets a handler, so its items
     * react to signage-group clicks alone.
     */
    private void setupResultsList() {
        MapInfoAdapter adapter = new MapInfoAdapter();
        adapter.setMode(503);
        adapter.setClickListeners(null, this::openSearchResult);

        binding.searchResultsList.setAdapter(adapter);
        // With no item animator, each refresh replaces rows without change animations.
        binding.searchResultsList.setItemAnimator(null);
        binding.searchResultsList.addItemDecoration(new SectionDividerDecoration());

        // searchResults is a raw LiveData, so the cast is needed; each emitted result replaces the
        // adapter's contents.
        viewModel.searchResults.observe(this, val -> submitResults(adapter, (GroupSearcher.GroupSearchResult) val));
    }

    /**
     * Exits and landmarks share binding.exitList; selecting a tab swaps which adapter it shows.
     */
    private void setupSearchLists() {
        landmarkPicker = new SignageListAdapter();
        landmarkPicker.setHighlightSelected(true);
        binding.sortButton.setOnClickListener(this::showSortMenu);
        landmarkPicker.setExitListener(new SignageListAdapter.ExitClickListener() {
            @Override
            public void onExitClicked(PoiItem poi) {
                AnalyticsTracker.trackBoardingSuggestionDetail("By Lankmark", viewModel.origin,
                    poi.getStationId());

                Intent intent = new Intent(BSSelectExitActivity.this, BSResultActivity.class);
                intent.putExtra("intent_key_hashtable_data", viewModel.hashtable);
                intent.putExtra("intent_key_to_poi_id", poi.getPoi().getID());
                intent.putExtra("oValue", viewModel.origin);
                intent.putExtra("dValue", viewModel.destination);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (getIntent().hasExtra("lif_tab")) {
                    intent.putExtra("lif_tab", "1");
                }
                startActivityForResult(intent, 100);
            }
        });
        // 401 is the line-ordered list type and 402 the alphabetic one, as setSortMode switches
        // between them.
        landmarkPicker.setListType(401);
        landmarkPicker.setSignages(viewModel.landmarks);
        landmarkPicker.refreshItems();

        exitAdapter = new MapInfoAdapter();
        exitAdapter.setSourceItems(viewModel.stationExits);
        // The exit adapter has no search clicks to handle, so its second slot gets a handler that
        // does nothing.
        exitAdapter.setClickListeners(this::openExitResult, BSSelectExitActivity::ignoreSearchClick);
        binding.exitList.setAdapter(exitAdapter);
        exitAdapter.setMode(501);
        exitAdapter.refresh();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    binding.exitList.setAdapter(exitAdapter);
                    // Tab position 0 is stored as 1 and position 1 as 2; afterTextChanged relies
                    // on 2 meaning the landmark tab.
                    viewModel.setSelectedTab(1);
                    binding.chooseSortRl.setVisibility(View.GONE);
                    binding.emptyState.setVisibility(View.GONE);

                } else if (tab.getPosition() == 1) {
                    binding.exitList.setAdapter(landmarkPicker);
                    // With no landmarks, the sort row is hidden and the empty-state view shown
                    // instead.
                    binding.chooseSortRl.setVisibility(viewModel.landmarks.isEmpty() ? View.GONE : View.VISIBLE);
                    binding.emptyState.setVisibility(viewModel.landmarks.isEmpty() ? View.VISIBLE : View.GONE);
                    viewModel.setSelectedTab(2);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Does nothing when the mode is unchanged; any mode other than alphabetic falls back to list
     * type 401.
     */
    private void setSortMode(MtrUtils.SortMethod newMode) {
        if (newMode != sortMode) {
            if (newMode == MtrUtils.SortMethod.kAlphabetic) {
                landmarkPicker.setListType(402);
                landmarkPicker.refreshItems();

            } else {
                landmarkPicker.setListType(401);
                landmarkPicker.refreshItems();
            }
            sortMode = newMode;
        }
    }

    private void setUpContentDescription() {
        // Set Role Description
        AccessibilityUtils.setRole(binding.toolbar.title, AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        // Set Content Description
        AccessibilityUtils.setContentDescriptionWithRole(binding.toolbar.infoButton, getString(R.string.talkback_bs_info_button), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }

    private void showSortMenu(View view) {
        // The popup is given the current mode to mark and calls setSortMode with the user's pick.
        SortPopup dialog = new SortPopup(this, binding.sortButton, this::setSortMode, true, sortMode);
        dialog.refreshLabels();
        dialog.showPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openExitResult(StationExit exit) {
        AnalyticsTracker.trackBoardingSuggestionDetail("By Exit", viewModel.origin, viewModel.destination);

        Intent intent = new Intent(BSSelectExitActivity.this, BSResultActivity.class);
        intent.putExtra("intent_key_hashtable_data", viewModel.hashtable);
        intent.putExtra("intent_key_to_exit", exit.stationExit);
        intent.putExtra("oValue", viewModel.origin);
        intent.putExtra("dValue", viewModel.destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getIntent().hasExtra("lif_tab")) {
            intent.putExtra("lif_tab", "1");
        }
        startActivityForResult(intent, 100);
    }

    private static void ignoreSearchClick(SignageGroup group) {
    }

    private void onInfoButtonClick(View view) {
        showBoardingSuggestionInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackButtonClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns false so the list still receives the touch and can scroll after the keyboard is
     * hidden.
     */
    private boolean onListTouchHideKeyboard(View unusedView, MotionEvent unusedEvent) {
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }

    /**
     * Gaining focus always shows the plain background; losing it shows the text variant only if
     * the box is empty.
     */
    private void onSearchFocusChanged(EditText searchText, View view, boolean hasFocused) {
        if (hasFocused) {
            updateSearchBoxBackground(false);

        } else {
            updateSearchBoxBackground(TextUtils.isEmpty(searchText.getText()));
        }
    }

    public void showBoardingSuggestionInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("via", "Boarding Suggestion");
        UserTracker.getInstance().logEvent("i Info Button", param);
        BoardingSuggestPage page = new BoardingSuggestPage(this);
        page.show();
    }

    /**
     * While searching, back clears the query, returns to browsing, empties the box and drops
     * focus, and consumes the press. In any other mode, including a null one, it returns false and
     * leaves the press to the base class.
     */
    @Override
    protected boolean handleBackPressed() {
        FastExitViewModel.SearchMode mode = (FastExitViewModel.SearchMode) viewModel.getMode().getValue();
        if (FastExitViewModel.SearchMode.SEARCHING.equals(mode)) {
            viewModel.clearSearchQuery();
            viewModel.setMode(FastExitViewModel.SearchMode.BROWSING);
            binding.searchBox.clearText();
            binding.searchBox.clearEditFocus();
            return true;

        } else {
            return false;
        }
    }

    /**
     * setupSearchLists must run before any text change reaches the watcher, since afterTextChanged
     * reads landmarkPicker.
     */
    public void initUI() {
        binding.toolbar.title.setText(R.string.v3_fast_exit_title);

        binding.searchBox.getEditText().requestFocus();
        // Requesting focus first and then asking for the input state hidden keeps the keyboard
        // closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding.toolbar.subtitle.setVisibility(View.GONE);

        binding.toolbar.infoButton.setOnClickListener(this::onInfoButtonClick);
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClick);

        EditText searchText = binding.searchBox.getEditText();
        binding.searchResultsList.setOnTouchListener(this::onListTouchHideKeyboard);

        setupResultsList();
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed here, so "  " counts as empty: background and mode are set as
                // for an empty box.
                updateSearchBoxBackground(s.toString().trim().isEmpty() && !searchText.hasFocus());
                viewModel.setMode(s.toString().trim().isEmpty() ? FastExitViewModel.SearchMode.BROWSING : FastExitViewModel.SearchMode.SEARCHING);
                // This check is untrimmed, so whitespace-only text still hides the sort row
                // although the mode is BROWSING.
                if (!TextUtils.isEmpty(searchText.getText())) {
                    binding.chooseSortRl.setVisibility(View.GONE);
                }
                // Only on the landmark tab with an empty box are the sort row and empty state
                // restored, based on the adapter's item count.
                if (viewModel.selectedTab.getValue() != null) {
                    if (((Integer) viewModel.selectedTab.getValue()) == 2) {
                        if (TextUtils.isEmpty(searchText.getText())) {
                            binding.chooseSortRl.setVisibility(landmarkPicker.getItemCount() < 1 ? View.GONE : View.VISIBLE);
                            binding.emptyState.setVisibility(landmarkPicker.getItemCount() < 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
        searchText.setOnFocusChangeListener((v, hasFocused) -> onSearchFocusChanged(searchText, v, hasFocused));
        setupSearchLists();
        BannerAdManager adView = new BannerAdManager(this);
        // The banner is passed the view model's source screen and screen name holders, set to
        // fixed values in its constructor.
        adView.showDefaultBanner(binding.adContainer,
                AdSize.LARGE_BANNER,
                BannerAdManager.ttpMtrFastExitBanner,
                viewModel.sourceScreen,
                viewModel.screenName
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result screen closes this picker too and tells its own caller it succeeded.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders keeps the same view model across configuration changes for this
        // activity.
        viewModel = ViewModelProviders.of(this).get(FastExitViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.bs_select_exit_activity1);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this);

        // When the extras or station data are unusable, the screen closes before any UI setup
        // reads the empty lists.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }

        initUI();
        observeKeyboardVisibility();
        // Accessibility
        setUpContentDescription();
    }

    @Override
    protected void onResume() {
        AnalyticsTracker.trackTripPlannerFastExit();
        super.onResume();
    }
}
