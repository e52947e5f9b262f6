/*
 * Hosts the bookmark screen, a TabLayout over a ViewPager whose pages, as the casts and switch
 * cases show, are feeds (0), ride (1), promotions (2) and merchant offers (3). It creates the view
 * model shared with the tab fragments and starts loading data just after onCreate. It watches two
 * readiness LiveData values and copies them into public flags that the promotions and merchant
 * fragments read each tick. Each readiness change to true also asks that fragment for its first
 * ad. On resume only the selected page is refreshed. showCellAdForTab places the cell ad for page
 * 2 or 3.
 */
package com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import databinding.BookmarksBinding;

import app.bookmark.history.BookmarksPagerAdapter;

import viewmodel.RideBookmarkViewModel;

import utilV2.AccessibilityUtils;

import ads.AdBannerLoader;

public class LSBookmarksActivity extends LifeStyleBaseActivity {

    private BookmarksBinding binding;
    private BookmarksPagerAdapter pagerAdapter;
    private final String bookmarkTag = "Bookmark";
    private String currentTabTag;
    /**
     * Updated only by the tab listener and read in onResume to choose which page to refresh.
     */
    private int selectedTabIndex = 0;
    private RideBookmarkViewModel viewModel;
    private Map tabExtras = new HashMap<>();
    /**
     * Public because the promotions fragment reads it directly to choose between its ad container
     * and its pending container.
     */
    public boolean promotionsReady;
    /**
     * Read by the merchant offers fragment in the same way.
     */
    public boolean merchantOffersReady;

    private void initUI() {
        pagerAdapter = new BookmarksPagerAdapter(this);
        // With autoRefresh true the TabLayout tracks adapter changes, so tabs appear once
        // setAdapter runs on the next line.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every page of this four-page pager alive, so the fragments' bindings
        // stay valid while other tabs are shown.
        binding.viewPager.setOffscreenPageLimit(4);
        // Custom tab views can be applied only after the tabs exist; the count comes from the view
        // model.
        viewModel.tabCountLive.observe(LSBookmarksActivity.this, this::addTabCustomViews);

        // A zero delay still waits for the current main-thread message, so loading begins after
        // onCreate returns and after observeTabReadiness has attached its observers.
        new Handler().postDelayed(this::loadBookmarkData, 0);
    }

    private void setListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabIndex = tab.getPosition();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null) {
            if (!MTRMobileApplication.getCurrentActivity().isFinishing()) {
                AccessibilityUtils.setDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            }
        }
    }

    private void addTabCustomViews(Integer count) {
        // No count means there are no tabs to decorate yet; a later value calls this again.
        if (count == null) {
            return;
        }

        for (int i = 0; i < count; i++) {
            final TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // getTabAt returns null for an index past the last tab, and such indexes are skipped.
            if (tab != null) {
                TextView txt_tab_icon = new TextView(LSBookmarksActivity.this);
                txt_tab_icon.setText(pagerAdapter.getPageTitle(i));
                txt_tab_icon.setGravity(Gravity.CENTER);
                txt_tab_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                tab.setCustomView(txt_tab_icon);
            }
        }
    }

    private void loadBookmarkData() {
        viewModel.loadData();
    }

    private void observeTabReadiness() {
        // The check keeps a second observer from being added to the same LiveData.
        if (!viewModel.promotionsReadyLive.hasActiveObservers()) {
            viewModel.promotionsReadyLive.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // Unboxing here means a null value would throw.
                    promotionsReady = value;
                    if (value) {
                        // Assumes page 2 is the promotions fragment; a false value only updates
                        // the flag.
                        final LSBookmarkPromotionsFragment fragment = (LSBookmarkPromotionsFragment) pagerAdapter.getItem(2);
                        fragment.showAdIfFirstVisible();
                    }
                }
            });
        }
        if (!viewModel.merchantOffersReadyLive.hasActiveObservers()) {
            viewModel.merchantOffersReadyLive.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    merchantOffersReady = value;
                    if (value) {
                        // Assumes page 3 is the merchant offers fragment.
                        final LSBookmarkMerchantOffersFragment fragment = (LSBookmarkMerchantOffersFragment) pagerAdapter.getItem(3);
                        fragment.showAdIfFirstVisible();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(RideBookmarkViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_bookmarks);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Static state reset each time this screen is created.
        LSHomeMenuFragment.selectedNewsTab = 0;
        initUI();
        setListener();

        // The dialog is shown on every launch except the first.
        if(!app.config.DataUpdateManager.getInstance().isFirstLaunch()) DialogHelper.showDialog(this);

        observeTabReadiness();
        setUpContentDescription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the inherited big-video flag is set, resuming refreshes no page.
        if (isShowBigVideo) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        // Only the selected page is refreshed, and any index outside 0 to 3 refreshes nothing.
        switch (selectedTabIndex) {
            case 0:
                pagerAdapter.refreshFeedsPage();
                break;
            case 1:
                pagerAdapter.refreshRidePage();
                break;
            case 2:
                pagerAdapter.refreshPromotionsPage();
                break;
            case 3:
                pagerAdapter.refreshMerchantOffersPage();
                break;
            default:
                break;
        }
    }

    public void showCellAdForTab(int position, ViewGroup adOnContainer, ViewGroup cellContainer) {
        // No ad is placed while the big video is showing.
        if (isShowBigVideo) {
            return;
        }
        // Only positions 2 and 3 place an ad; any other position does nothing.
        if (position == 2) {
            // Sent as the second tag to the ad call, after the shared "Bookmark" tag.
            currentTabTag = "Promotion";
            LSBookmarkPromotionsFragment fragment = (LSBookmarkPromotionsFragment) pagerAdapter.getItem(position);
            // The pending container is set first, so the fragment's ticks play in this container
            // until its readiness flag is set.
            fragment.setPendingContainer(adOnContainer);
            showGoogleCellAd(adOnContainer, cellContainer, ((LSBookmarkPromotionsFragment) pagerAdapter.getItem(position)).getHeaderContainer(), bookmarkTag, currentTabTag,
                    AdBannerLoader.PROMOTION_AD_1,
                    AdBannerLoader.PROMOTION_AD_2,
                    AdBannerLoader.PROMOTION_AD_3);
        } else if (position == 3) {
            currentTabTag = "Merchant Offers";
            LSBookmarkMerchantOffersFragment fragment = (LSBookmarkMerchantOffersFragment) pagerAdapter.getItem(position);
            // As for promotions, the merchant fragment's ticks use this container while
            // merchantOffersReady is false.
            fragment.setPendingContainer(adOnContainer);
            showGoogleCellAd(adOnContainer, cellContainer, ((LSBookmarkMerchantOffersFragment) pagerAdapter.getItem(position)).getHeaderContainer(), bookmarkTag, currentTabTag,
                    AdBannerLoader.MERCHANT_AD_1,
                    AdBannerLoader.MERCHANT_AD_2,
                    AdBannerLoader.MERCHANT_AD_3);
        }
    }
}
