/*
 * Shows the signed-in member's points balance, earning period and filterable transaction history,
 * with pull-to-refresh, filter bottom sheets and a banner ad. onCreate builds the view model and
 * data binding, then initUI and setListener attach observers that carry view model data into the
 * views. A profile response refreshes the balance area and may open one transaction's detail
 * screen once, when a transaction id came in the launching intent. The result count decides
 * between the list and the empty section and whether the filter controls accept taps. A
 * pull-to-refresh gate stays closed from the start of a refresh until the repository reports the
 * load finished.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import app.binding.checkbox.DateFormatUtils;
import app.format.NewsFeedUtils;
import app.binding3.PointsHistoryBinding;
import app.viewmodel4.PointHistoryViewModel;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader;
import com.fenbetec.mtrmobile.lifestyle.rate.view.LSInAppRatingDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity;
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfilePointMonthFilterBottomSheetDialog;
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfilePointStatusFilterBottomSheetDialog;
import com.fenbetec.mtrmobile.v3.utils.MainThread;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import actionbar.ActionBarItemBuilder;

import profile.ProfilePointListAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LSProfilePointActivity extends LifeStyleBaseActivity {

    /**
     * Created in onCreate before the binding, so every method below assumes it is non-null.
     */
    private PointHistoryViewModel viewModel;
    private ProfilePointListAdapter adapter;
    /**
     * Transaction id from the "pointHistoryID" intent extra; null when absent, and set to "" once
     * its detail screen has been opened.
     */
    private String pointHistoryId = null;
    private PointsHistoryBinding binding;
    /**
     * Written into mainSource and secondarySource in initUI before the banner ad is requested with
     * them.
     */
    private String mainTitle="MTR Points History", secondaryTitle="Home";
    private PullToRefreshHeader ptrHeader;
    /**
     * Pull-to-refresh gate: cleared when a refresh starts and set again when the repository event
     * reports the list loaded.
     */
    private boolean refreshEnabled = true;

    /**
     * Fills the balance area in one of two layouts, chosen by the boolean from
     * viewModel.updateBalanceFlags(), then always writes the earning-period line from
     * nextExpireDate. nextExpireDate stays "--" if no date range applies or if an exception is
     * thrown before it is assigned.
     */
    private void updateProfilePointViews(final LSCRMProfilePointResponse response) {


        Date currentDate = Calendar.getInstance().getTime();
        boolean isCurrentPeriod = viewModel.updateBalanceFlags();
        String nextExpireDate="--";


        // Detailed layout: total, current and next balances, each with its expiry date.
        if(!isCurrentPeriod) {
            binding.pointsLayout.setVisibility(View.GONE);
            binding.pointDetailLayout.setVisibility(View.VISIBLE);

            try {
                // A null or "0" balance shows "0.00"; any other string goes through
                // NewsFeedUtils.formatNumber. Because this runs inside the try, an exception here
                // leaves the later views with their previous text.
                binding.pointsLabel.setText(!"0".equals(response.totalPointBalance) && response.totalPointBalance != null ? NewsFeedUtils.formatNumber(response.totalPointBalance): "0.00");

                binding.nextExpireText.setText(!"0".equals(response.pointBalance) && response.pointBalance != null ?NewsFeedUtils.formatNumber(response.pointBalance) + " " + getString(R.string.v3_ph_point_unit) + " " : "0.00");
                binding.expirePeriodText.setText(String.format(getString(R.string.v3_ph_expiry_date_1), AppUtils.isChineseLocale() ? DateFormatUtils.dateFormatT.format(response.burnPointExpiry) : DateFormatUtils.dateFormatS.format(response.burnPointExpiry)));
                binding.totalPointsText.setText(!"0".equals(response.nextPointBalance) && response.nextPointBalance != null ? NewsFeedUtils.formatNumber(response.nextPointBalance) + " " + getString(R.string.v3_ph_point_unit) + " " : "0.00");

                binding.nextBalanceText.setText(String.format(getString(R.string.v3_ph_expiry_date_1), AppUtils.isChineseLocale()? DateFormatUtils.dateFormatT.format(response.nextBurnPointExpiry) : DateFormatUtils.dateFormatS.format(response.nextBurnPointExpiry)));

                // Show the earning period containing today, or the next one once the current period has ended
                if((currentDate.after(response.pointSince)||currentDate.compareTo(response.pointSince)==0) && ((currentDate.before(response.pointExpiry)||currentDate.compareTo(response.pointExpiry)==0))){
                    if(AppUtils.isChineseLocale()){
                        nextExpireDate = DateFormatUtils.dateFormatT.format(response.pointSince) + " - " + DateFormatUtils.dateFormatT.format(response.pointExpiry);
                    }
                    else{
                        nextExpireDate = DateFormatUtils.dateFormatS.format(response.pointSince) + " - " + DateFormatUtils.dateFormatS.format(response.pointExpiry);
                    }
                } else if ((currentDate.after(response.nextPointSince)||currentDate.compareTo(response.nextPointSince)==0) && ((currentDate.before(response.nextPointExpiry)||currentDate.compareTo(response.nextPointExpiry)==0))) {
                    if(AppUtils.isChineseLocale()){
                        nextExpireDate = DateFormatUtils.dateFormatT.format(response.nextPointSince) + " - " + DateFormatUtils.dateFormatT.format(response.nextPointExpiry);
                    }
                    else{
                        nextExpireDate = DateFormatUtils.dateFormatS.format(response.nextPointSince) + " - " + DateFormatUtils.dateFormatS.format(response.nextPointExpiry);
                    }
                }
                else if (currentDate.after(response.pointExpiry)){
                    if(AppUtils.isChineseLocale()){
                        nextExpireDate = DateFormatUtils.dateFormatT.format(response.nextPointSince) + " - " + DateFormatUtils.dateFormatT.format(response.nextPointExpiry);
                    }
                    else{
                        nextExpireDate = DateFormatUtils.dateFormatS.format(response.nextPointSince) + " - " + DateFormatUtils.dateFormatS.format(response.nextPointExpiry);
                    }
                }



            } catch (Exception e) {
                // Any failure here is printed only, so the earning-period line below can still
                // show "--".
                e.printStackTrace();
            }

        } else {
            // Summary layout: a single total and one expiry line taken from either the current or
            // the next period.
            binding.pointsLayout.setVisibility(View.VISIBLE);
            binding.pointDetailLayout.setVisibility(View.GONE);



            // Negative balances count as zero too, so they also show "0.00" and hide the expiry
            // line.
            boolean isZero = response.tryTotalPointBalanceToDouble() <= 0;

            binding.expireOnLabel.setText(isZero ? "0.00" : NewsFeedUtils.formatNumber(response.totalPointBalance));
            if(isZero){
                binding.monthFilterText.setVisibility(View.GONE);
            }
            else{
                binding.monthFilterText.setVisibility(View.VISIBLE);
            }
            try {
                // Boolean.TRUE.equals treats a null balanceValid as false, so an unset value falls
                // through to the next-period dates.
                if(Boolean.TRUE.equals(viewModel.balanceValid.getValue())){
                    if (AppUtils.isChineseLocale()) {
                        binding.monthFilterText.setText(String.format(getString(R.string.v3_ph_expiry_date), DateFormatUtils.dateFormatT.format(response.burnPointExpiry)));
                        nextExpireDate = DateFormatUtils.dateFormatT.format(response.pointSince) + " - " + DateFormatUtils.dateFormatT.format(response.pointExpiry);
                    } else {
                        binding.monthFilterText.setText(String.format(getString(R.string.v3_ph_expiry_date), DateFormatUtils.dateFormatS.format(response.burnPointExpiry)));
                        nextExpireDate =  DateFormatUtils.dateFormatS.format(response.pointSince) + " - " + DateFormatUtils.dateFormatS.format(response.pointExpiry);
                    }
                }
                else{
                    if (AppUtils.isChineseLocale()) {
                        binding.monthFilterText.setText(String.format(getString(R.string.v3_ph_expiry_date), DateFormatUtils.dateFormatT.format(response.nextBurnPointExpiry)));
                        nextExpireDate = DateFormatUtils.dateFormatT.format(response.nextPointSince)  + " - " + DateFormatUtils.dateFormatT.format(response.nextPointExpiry);
                    } else {
                        binding.monthFilterText.setText(String.format(getString(R.string.v3_ph_expiry_date), DateFormatUtils.dateFormatS.format(response.nextBurnPointExpiry)));
                        nextExpireDate =  DateFormatUtils.dateFormatS.format(response.nextPointSince) + " - " + DateFormatUtils.dateFormatS.format(response.nextPointExpiry);
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("ProfilePoint", "Error: ", e);
            }
        }

        // Outside both try blocks, so it runs even when formatting above failed.
        binding.pointBalanceText.setText(String.format(getString(R.string.v3_ph_earning_date), nextExpireDate));

    }

    /**
     * Observer of viewModel.statusFilters. One selection shows its compareStr; more than one shows
     * a count, for example 3 selections format "3" into v3_status_filtered_num_1. It tints
     * monthFilterLayout, the layout whose click opens the status filter sheet.
     */
    private void updateStatusFilterLabel(List<SelectableFilter> selected) {
        if (selected != null && !selected.isEmpty()) {
            if (selected.size() == 1) {
                binding.statusFilterText.setText(selected.get(0).compareStr);
            } else {
                binding.statusFilterText.setText(String.format(getString(R.string.v3_status_filtered_num_1), String.valueOf(selected.size())));
            }
            binding.monthFilterLayout.setBackgroundColor(getColor(R.color.v3_color_DBF4FF));
        } else {
            // No filters → show All
            binding.statusFilterText.setText(getString(R.string.v3_ph_status_filter_all_status));
            binding.monthFilterLayout.setBackgroundColor(getColor(R.color.white));
        }
    }

    /**
     * Observer of viewModel.searchKeyword; a non-empty keyword is shown as typed and tints
     * statusFilterLayout, the layout whose click opens the month filter sheet.
     */
    private void updateMonthFilterLabel(String keyword) {
        if (keyword != null && !keyword.isEmpty()) {
            binding.pointExpireText.setText(keyword);
            binding.statusFilterLayout.setBackgroundColor(getColor(R.color.v3_color_DBF4FF));
        } else {
            // No filters → show All
            binding.pointExpireText.setText(getString(R.string.v3_ph_month_filter_all));
            binding.statusFilterLayout.setBackgroundColor(getColor(R.color.white));
        }
    }

    /**
     * Reads the selected filters out of the result bundle and hands them to the view model; the
     * statusFilters observer then redraws the label.
     */
    private void applyFilterResult(Bundle args) {
        List<SelectableFilter> selected =
                SelectableFilter.getSelectedFilters(args);

        viewModel.setStatusFilters(selected);
    }

    /**
     * Receives each emission of getFilteredHistory() and hands the list to the layout through the
     * binding's items variable.
     */
    private void onTransactionsLoaded(final List<LSCRMProfilePointResponse.PointTrxHistory> transactions) {
        MtrLog.Companion.log("getAllTransactions transactions size: " + transactions.size());

        binding.setItems(transactions);

    }

    private void showMonthFilterDialog(final View view) {
        final V3ProfilePointMonthFilterBottomSheetDialog v3 = new V3ProfilePointMonthFilterBottomSheetDialog();
        v3.show(getSupportFragmentManager(), v3.getTag());

        //AutoTrackerHelper for SensorData
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike the month sheet, this one is given the v3MTRBottomSheetDialogTheme style before it is
     * shown.
     */
    private void showStatusFilterDialog(final View view) {
        final V3ProfilePointStatusFilterBottomSheetDialog v3 = new V3ProfilePointStatusFilterBottomSheetDialog();
        v3.setStyle(DialogFragment.STYLE_NORMAL, R.style.v3MTRBottomSheetDialogTheme);
        v3.show(getSupportFragmentManager(), v3.getTag());

        //AutoTrackerHelper for SensorData
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onFilterListObserved(final List<SelectableFilter> filters) {
    }


    /**
     * Runs for every profileResponse emission, including those after a pull-to-refresh. A null
     * response changes nothing.
     */
    private void openPointTrxDetail(final LSCRMProfilePointResponse response) {
        if (response != null) {
            updateProfilePointViews(response);
            // Only a non-empty deep-link id with a non-empty history list triggers the search for
            // a matching trxID.
            if (!TextUtils.isEmpty(pointHistoryId)
                    && response.pointTrxHistory != null
                    && !response.pointTrxHistory.isEmpty()) {
                for (final LSCRMProfilePointResponse.PointTrxHistory history : response.pointTrxHistory) {
                    if (pointHistoryId.equals(history.trxID)) {
                        final Intent intent = new Intent(this, LSProfilePointDetailActivity.class);
                        // The extra key is the simple class name, "PointTrxHistory", which the
                        // detail screen must read with the same key.
                        intent.putExtra(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName(),history);
                        startActivity(intent);
                        // Clearing the id makes TextUtils.isEmpty true, so later responses never
                        // reopen the same detail screen; break stops at the first match.
                        pointHistoryId = "";
                        break;
                    }
                }
            }
        }
    }


    /**
     * A null count is ignored. A positive count shows the list; zero or below hides it as
     * INVISIBLE, keeping its space, and shows the no-record section. Only exactly zero disables
     * the filters.
     */
    private void updateBadgeVisibility(final Integer resultCount) {
        if(resultCount == null){
            return;
        }
        if (resultCount > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noRecordSection.setVisibility(View.GONE);
        } else{
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.noRecordSection.setVisibility(View.VISIBLE);
        }

        setFilterControlsEnabled(resultCount == 0);

    }

    /**
     * A true argument means disable: both filter layouts stop taking clicks and are greyed out.
     */
    private void setFilterControlsEnabled(Boolean b)
    {
        //Disable Filter
        binding.statusFilterLayout.setEnabled(!b);
        binding.monthFilterLayout.setEnabled(!b);

        //Filter Controls on UI
        binding.filterContainer.setBackgroundColor(getColor(b?R.color.v3_color_ECF0F3: R.color.v3_color_E2E7EB));
        if (b) { // Filters disabled
            binding.statusFilterLayout.setBackgroundColor(getColor(R.color.v3_color_E2E7EB));
            binding.monthFilterLayout.setBackgroundColor(getColor(R.color.v3_color_E2E7EB));
            binding.pointExpireText.setTextColor(getColor(R.color.v3_color_6F8799));
            binding.statusFilterText.setTextColor(getColor(R.color.v3_color_6F8799));
        } else {
            // Filters enabled
            binding.pointExpireText.setTextColor(getColor(R.color.v3_color_2C363D));
            binding.statusFilterText.setTextColor(getColor(R.color.v3_color_2C363D));
            // Re-enabling restores the tint the label observers would apply: the keyword tints
            // statusFilterLayout and any status selection tints monthFilterLayout, read straight
            // from the view model's current values.
            if (viewModel.searchKeyword.getValue() != null && !viewModel.searchKeyword.getValue().isEmpty()) {
                binding.statusFilterLayout.setBackgroundColor(getColor(R.color.v3_color_DBF4FF));
            } else {
                binding.statusFilterLayout.setBackgroundColor(getColor(R.color.white));
            }
            if (viewModel.statusFilters.getValue() != null && viewModel.statusFilters.getValue().size() > 0) {
                binding.monthFilterLayout.setBackgroundColor(getColor(R.color.v3_color_DBF4FF));
            } else {
                binding.monthFilterLayout.setBackgroundColor(getColor(R.color.white));
            }
        }
    }

    private void initUI() {
        // Both sources must hold their values before showDefaultBanner receives them below.
        mainSource.setValue(mainTitle);
        secondarySource.setValue(secondaryTitle);
        BannerAdManager bannerAdManager = new BannerAdManager(this);
        bannerAdManager.showDefaultBanner(findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, BannerAdManager.mpbListBanner, mainSource, secondarySource);

        // Created here, before setListener registers the repository observer that calls
        // refreshLastUpdateTime on it.
        ptrHeader = new PullToRefreshHeader(this);
        ptrHeader.refreshLastUpdateTime();
        binding.refreshLayout.setHeaderView(ptrHeader);

        // Bound to this activity's lifecycle, so label updates stop when it is destroyed.
        viewModel.statusFilters.observe(
                this,
                selected -> updateStatusFilterLabel(selected)
        );
        viewModel.searchKeyword.observe(
                this,
                keyword -> updateMonthFilterLabel(keyword)
        );
    }

    private void setListener() {

        // Despite its name, this 20dp value sets both the width and the height of the info icon.
        int margin = ScreenUtils.dpToPx(this, 20);
        binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_loyalty_home_info_icon)
                .setClickListener((View v) -> {
                    startActivity(new Intent(LSProfilePointActivity.this, V3EarnPointOnboardIntroductionActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setIconSize(new Size(margin,margin))
                .setContentDescription(getString(R.string.v3_earn_point_introduction_title)));
        // The footer button and the info icon open the same introduction screen.
        binding.footerButton.setFooterButtonOnClickListener((View v) -> {
            startActivity(new Intent(LSProfilePointActivity.this, V3EarnPointOnboardIntroductionActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewModel.availableFilters.observe(this, LSProfilePointActivity::onFilterListObserved);

        viewModel.historyList.observe(this, items -> { });

        // Profile responses update the balance views and may open the deep-linked transaction;
        // result counts switch between list and empty state.
        viewModel.profileResponse.observe(this, this::openPointTrxDetail);
        viewModel.resultCount.observe(this,this::updateBadgeVisibility);

        binding.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshEnabled = false;
                viewModel.refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only counts when the list is scrolled to the very top, so scrolling back
                // up inside the list never starts a refresh.
                if (binding.recyclerView.computeVerticalScrollOffset() > 0) {
                    return false;
                }
                return refreshEnabled;
            }
        });

        // Completion signal for a refresh: stamps the header time, ends the refresh animation and
        // reopens the gate.
        viewModel.repository.observeEvent(this, listLoaded -> {
            ptrHeader.refreshLastUpdateTime();
            binding.refreshLayout.refreshComplete();
            refreshEnabled = true;
        });

        // The status layout opens the month filter sheet, and the month layout below opens the
        // status filter sheet.
        binding.statusFilterLayout.setOnClickListener(v ->
                showMonthFilterDialog(v)
        );

        binding.monthFilterLayout.setOnClickListener(
                (View v) -> {
                    showStatusFilterDialog(v);
                }
        );
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public PointHistoryViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 209 with non-null data is handled; other results are ignored here.
        if (requestCode == 209
                && data != null) {

            // The extras travel through the base-class scheduler as an untyped argument, so the
            // callback casts them back to Bundle before applying the filters.
            scheduleUpdateAfterOnActivityResult(
                    data.getExtras(),
                    args -> applyFilterResult((Bundle) args)
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the balance view to analytics before any view is built.
        AnalyticsTracker.trackPointBalance();
        if (getIntent() != null) {
            // Read before the observers are registered, so the first profile response can already
            // match the deep-linked transaction.
            pointHistoryId = getIntent().getStringExtra("pointHistoryID");
        }

        // The view model must exist before the binding receives it; setLifecycleOwner lets the
        // layout's LiveData expressions update.
        viewModel = ViewModelProviders.of(this).get(PointHistoryViewModel.class);
        adapter = new ProfilePointListAdapter();
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_profile_point);

        binding.setAdapter(adapter);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The raw list is cast to PointTrxHistory elements before it is bound.
        viewModel.getFilteredHistory().observe(this, transactions -> onTransactionsLoaded((List<LSCRMProfilePointResponse.PointTrxHistory>) transactions));

        // initUI must precede setListener, because the refresh observer set up there uses
        // ptrHeader, which initUI creates.
        initUI();
        setListener();
        setUpContentDescription();

        // The rating check runs 200 ms later on the main thread, after layout and observers are in
        // place.
        MainThread.Companion.postDelayed(new Runnable() {
            @Override
            public void run() {
                LSInAppRatingDialog.checkPreShowRating(LSProfilePointActivity.this);
            }
        }, 200L);

    }

    private void setUpContentDescription() {


    }



}
