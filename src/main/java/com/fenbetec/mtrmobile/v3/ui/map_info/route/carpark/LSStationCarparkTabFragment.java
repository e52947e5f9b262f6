/*
 * Shows a list of carparks with their live availability and keeps it up to date. Loading runs in
 * two stages through a shared view model. First the settings entries are requested; when the
 * settings event arrives, their carpark codes are collected and availability is requested for
 * those codes. Each availability update fills the adapter, ends any pull-to-refresh and posts a
 * delayed tick that reloads availability only, so the timer chain keeps going until the fragment
 * pauses. Pulling down restarts from the settings stage, pause removes the pending tick, and later
 * resumes post it again.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding8.CarparkTabBinding;
import app.carpark.CarparkSettingViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrHandler;

import utilV2.AppLogger;

public class LSStationCarparkTabFragment
        extends LifeStyleBaseFragment
        implements StationCarparkAdapter.CarparkItemBinder.OnCarparkClickListener {

    private static final String TAG = "LSStationCarparkTabFragment";

    private CarparkTabBinding binding;
    private StationCarparkAdapter adapter;
    private int tabIndex = 0;
    private CarparkSettingViewModel viewModel;

    /**
     * Carpark codes from the latest settings result. It is null until the first result arrives,
     * and loadCarparks treats null or empty as nothing to load.
     */
    private List carparkCodes;
    private int refreshCount = 0;

    //downPullRefresh
    private PullToRefreshHeader pullToRefreshHeader;
    /**
     * Cleared when a pull begins and set again in onRefreshComplete, so a second pull cannot start
     * while one is still running.
     */
    private boolean refreshEnabled = true;
    /**
     * True only until the first onResume, which skips scheduling because the initial load posts
     * its own tick when it completes.
     */
    private boolean resumedOnce = true;

    //autoRefresh
    private long refreshIntervalMs = 0;
    /**
     * A Handler built with no looper argument uses the looper of the thread that creates the
     * fragment. refreshRunnable is one fixed instance, so removeCallbacks can find a tick posted
     * earlier.
     */
    private final Handler refreshHandler = new Handler();
    private final Runnable refreshRunnable = this::onRefreshTick;

    /**
     * Reads the setting cached in the view model at call time. refresh_time is in seconds, so 15
     * gives 15000 ms. With no cached setting it falls back to 30 s, and a value of 0 turns auto
     * refresh off because scheduleRefresh posts only for positive intervals.
     */
    private void loadRefreshInterval() {
        StationCarparkSetting setting = viewModel.settingLive.getValue();
        if (setting != null) refreshIntervalMs = setting.refresh_time * 1000L;
        else refreshIntervalMs = 30000; //default 30s
    }

    /**
     * With no animator, items redrawn on every refresh change in place without animating.
     */
    private void disableItemAnimator() {
        binding.carparkList.setItemAnimator(null);
    }

    /**
     * Runs once in onCreateView and adds 16 dp above the list only when entries are already
     * cached.
     */
    private void updateListPadding() {
        List list = viewModel.carparkEntries.getValue();
        if (list == null || list.isEmpty()) {
            ViewExtensions.setPaddingTop(binding.carparkList, 0);
        } else {
            ViewExtensions.setPaddingTop(binding.carparkList, ScreenUtils.dpToPx(this, 16));
        }
    }

    private void requestCarparkData() {
        viewModel.loadSettingEntries();
    }

    /**
     * The current interval is passed along so the detail screen can refresh at the same pace.
     */
    private void openCarparkDetail(String carparkId, String carparkName) {
        Intent intent = new Intent(getContext(), LSStationCarparkDetailActivity.class);
        intent.putExtra("carpark_uid", carparkId);
        intent.putExtra("station_name", carparkName);
        intent.putExtra("auto_refresh_time", refreshIntervalMs);
        startActivity(intent);
    }

    public static LSStationCarparkTabFragment newInstance(int index) {
        LSStationCarparkTabFragment f = new LSStationCarparkTabFragment();

        Bundle args = new Bundle();
        args.putInt("tab", index);
        f.setArguments(args);

        return f;
    }

    private void onRefreshTick() {
        loadCarparks();
    }

    /**
     * A null payload still calls onRefreshComplete, so the pull indicator stops and the timer is
     * posted again.
     */
    private void handleCarparkResult(Resource2 resource) {
        if (resource.data != null) {
            carparkCodes = new ArrayList<>();
            List<StationCarpark> carparks  = ((LSCMSStationCarparkResponse) resource.data).getEntries();
            for (StationCarpark carpark : carparks)
                carparkCodes.add(carpark.getCarpark_code());

            loadCarparks();
        } else {
            onRefreshComplete();
        }
    }

    /**
     * Called on every path that ends a load, including those that load nothing, so the pull header
     * is never left spinning and the timer chain does not stop.
     */
    private void onRefreshComplete() {
        refreshEnabled=true;
        if (binding.ptrFrame!=null) {
            pullToRefreshHeader.refreshLastUpdateTime();
            binding.ptrFrame.refreshComplete();
        }
        scheduleRefresh();
    }

    /**
     * The pending tick is removed before the request, so only the completion of this request
     * schedules the next one.
     */
    public void loadCarparks() {
        if (carparkCodes != null && !carparkCodes.isEmpty()) {
            cancelRefresh();
            viewModel.loadCarparksByIds(carparkCodes);
        }else {
            onRefreshComplete();
        }
    }

    /**
     * Posting does not replace a tick that is already pending; loadCarparks and onPause are what
     * remove it.
     */
    public void scheduleRefresh() {
        if (refreshIntervalMs > 0) {
            try {
                refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
            } catch (Exception e) {
                AppLogger.logException(TAG, "Error: ", e);
            }
        }
    }

    public void cancelRefresh() {
        try {
            refreshHandler.removeCallbacks(refreshRunnable);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Error: ", e);
        }
    }

    /* Callback from adapter */
    @Override
    public void onCarparkClick(String carparkUid, String carparkName, int position) {
        openCarparkDetail(carparkUid, carparkName);
    }

    /* Fragment lifecycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            tabIndex = args.getInt("tab");
        }

        // The view model is scoped to the activity, so every fragment of that activity that asks
        // for it gets the same instance and its cached data.
        viewModel = new ViewModelProvider(getActivity()).get(CarparkSettingViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        adapter = new StationCarparkAdapter(this);

        binding = CarparkTabBinding.inflate(inflater, container, false);
        binding.carparkList.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        //downPullRefresh
        pullToRefreshHeader = new PullToRefreshHeader(getActivity());
        pullToRefreshHeader.refreshLastUpdateTime();
        binding.ptrFrame.setHeaderView(pullToRefreshHeader);
        binding.ptrFrame.disableWhenHorizontalMove(true);
        binding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshEnabled = false;
                requestCarparkData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to the very top and no refresh
                // is in progress.
                if (binding.carparkList.computeVerticalScrollOffset()>0) return false;
                return refreshEnabled;
            }
        });

        // The settings result and availability are both observed with the view lifecycle owner.
        viewModel.settingResult.observeEvent(getViewLifecycleOwner(), result -> handleCarparkResult((Resource2) result));

        // Each availability result pairs the settings entries cached in the view model with the
        // new availability before redrawing.
        viewModel.carparkLive.observe(getViewLifecycleOwner(), new Observer<LSCMSMTRMallCarParkAvailabilityResponse>() {
            @Override
            public void onChanged(LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse) {
                onRefreshComplete();
                adapter.setCarparks(viewModel.settingEntriesLive.getValue());
                adapter.setAvailability(viewModel.carparkLive.getValue());
                adapter.refreshItems();
            }
        });

        updateListPadding();

        // The interval is read after this request starts, so it uses whatever setting the view
        // model holds at that moment.
        requestCarparkData();
        loadRefreshInterval();
        disableItemAnimator();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes post again the tick that onPause removed.
        if (!resumedOnce) {
            scheduleRefresh();
        }
        resumedOnce = false;
    }
}
