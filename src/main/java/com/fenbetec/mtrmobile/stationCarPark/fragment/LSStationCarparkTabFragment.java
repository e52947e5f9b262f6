/*
 * Lists station carparks with their availability and keeps it current with pull-to-refresh and a
 * timer. The settings response gives the timer interval and starts the carpark list load. That
 * list yields deduplicated codes, and the availability request for those codes ends in
 * finishRefresh, which re-enables pulling and arms the timer. The fields carparkCodes and
 * refreshIntervalMs carry state along that chain, and the timer is stopped in onPause and rearmed
 * in onResume.
 */
package com.fenbetec.mtrmobile.stationCarPark.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import binding.StationCarparkTabBinding;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;
import com.fenbetec.mtrmobile.stationCarPark.activity.LSStationCarparkDetailActivity;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import lifestyle.viewmodel.StationCarparkViewModel;

import utilV2.Logger;

/**
 * Carpark tab with a refresh chain: loadSettings, then the settings response, then the view model's loadCarparks,
 * then the carpark list, then carpark codes, then loadCarparks, then the status response, then
 * finishRefresh, which arms the timer that calls loadCarparks again.
 */
public class LSStationCarparkTabFragment extends LifeStyleBaseFragment implements StationCarparkAdapter.StationCarparkItemBinder.OnStationClickListener {
    private static final String TAG = "LSStationCarparkTabFragment";

    private int tabIndex = 0;
    private int selectedTab = 0;
    private StationCarparkViewModel viewModel;
    private StationCarparkAdapter adapter;
    private StationCarparkTabBinding binding;
    private List carparkCodes;
    /**
     * False from the start of a pull until finishRefresh, which blocks a second pull while one is
     * running.
     */
    private boolean refreshEnabled = true;
    /**
     * Stays zero until a settings response supplies a value, and while it is zero scheduleRefresh
     * posts nothing.
     */
    private long refreshIntervalMs = 0;
    private PullToRefreshHeader refreshHeader;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * so the timer runs loadCarparks on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable refreshRunnable = () -> onRefreshTimer();
    /**
     * Single observer instances, so observing again with the same owner adds nothing new.
     * loadSettings re-registers settingObserver, so each pull replays the current settings once.
     */
    private final Observer settingObserver = resource -> handleSettingResponse((Resource2) resource);
    private final Observer carparkObserver = listResource -> handleCarparkResponse((Resource2) listResource);
    private final Observer availabilityObserver = listResource -> onRefreshDone((Resource2) listResource);

    public static LSStationCarparkTabFragment newInstance(int tabIndex) {
        LSStationCarparkTabFragment fragment = new LSStationCarparkTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void onRefreshTimer() {
        loadCarparks();
    }

    /**
     * The response's content is not read, so any availability result ends the pull and rearms the
     * timer.
     */
    private void onRefreshDone(Resource2 response) {
        finishRefresh();
    }

    private void finishRefresh() {
        refreshEnabled = true;

        // The header's last update time is refreshed before refreshComplete closes the pull, and
        // both are skipped when the binding has no pull frame.
        if (binding.ptrFrame != null) {
            refreshHeader.refreshLastUpdateTime();
            binding.ptrFrame.refreshComplete();
        }

        // Rearming here, after each availability result, is what makes the timer repeat: the
        // runnable calls loadCarparks, whose response leads back to this method.
        scheduleRefresh();
    }
    
    private void handleSettingResponse(Resource2 response) {
        if (response.data != null && ((LSCMSStationCarparkSettingResponse)response.data).getEntries() != null && ((LSCMSStationCarparkSettingResponse)response.data).getEntries().size() > 0) {
            // Only the first settings entry is read. With refresh_time 30 the interval becomes
            // 30000 ms, and without entries the previous interval stays in force.
            StationCarparkSetting setting = ((LSCMSStationCarparkSettingResponse)response.data).getEntries().get(0);
            // Convert the refresh interval to milliseconds
            refreshIntervalMs = setting.refresh_time * 1000L;
        }

        // The carpark list is requested even when the settings held nothing, so the list still
        // loads, only without a timer.
        viewModel.loadCarparks();
        viewModel.carparkResponse.observe(getActivity(), carparkObserver);
    }

    private void loadSettings() {
        viewModel.settingResponse.removeObserver(settingObserver);
        viewModel.settingResponse.observe(getActivity(), settingObserver);
    }

    private void handleCarparkResponse(Resource2 response) {
        // A fresh list is built on each response, so a null response leaves an empty, non-null
        // list and loadCarparks still requests availability.
        carparkCodes = new ArrayList();
        if (response != null && response.data != null) {
            // Collect the carpark codes, skipping a code that ends with one already collected
            for (StationCarpark carpark : ((LSCMSStationCarparkResponse)response.data).getEntries()) {
                boolean skip = false;
                for (String code : (List<String>)carparkCodes) {
                    // The check depends on order. With codes A1 then XA1, XA1 ends with A1 and is
                    // dropped, but with XA1 first, A1 does not end with XA1 and both are kept.
                    if (carpark.getCarpark_code().endsWith(code)) {
                        skip = true;
                        break;
                    }
                }

                if (!skip) {
                    carparkCodes.add(carpark.getCarpark_code());
                }
            }
        }
        
        loadCarparks();
    }

    public void loadCarparks() {
        // Before the first carpark list arrives there are no codes, so a timer or caller that
        // fires early does nothing.
        if (carparkCodes == null)
            return;
        
        // Pending timer posts are removed before the request, so the next countdown starts only
        // once finishRefresh runs.
        cancelRefresh();
        viewModel.loadAvailability(carparkCodes);
        viewModel.availabilityResponse.observe(getActivity(), availabilityObserver);
    }
    
    public void scheduleRefresh() {
        // A zero or negative interval leaves the timer off.
        if (refreshIntervalMs > 0L) {
            try {
                handler.postDelayed(refreshRunnable, refreshIntervalMs);
            } catch (Exception e) {
                Logger.error(TAG, "Error: ", e);
            }
        }
    }

    public void cancelRefresh() {
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception e) {
            Logger.error(TAG, "Error: ", e);
        }
    }

    private void openCarparkDetail(String carparkCode) {
        Intent i = new Intent(this.getContext(), LSStationCarparkDetailActivity.class);
        i.putExtra("carpark_uid", carparkCode);
        // The interval is passed in milliseconds, and it is 0 when no setting has arrived.
        i.putExtra("auto_refresh_time", refreshIntervalMs);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = this.getArguments();
        if (args != null) {
            tabIndex = args.getInt("tab");
        }

        viewModel = new ViewModelProvider(this.getActivity()).get(StationCarparkViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new StationCarparkAdapter(this);

        binding = StationCarparkTabBinding.inflate(inflater, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        refreshHeader = new PullToRefreshHeader(getActivity());
        refreshHeader.refreshLastUpdateTime();
        binding.ptrFrame.setHeaderView(refreshHeader);
        binding.ptrFrame.disableWhenHorizontalMove(true);
        binding.ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull starts over from the settings step, so a changed refresh interval is
                // picked up.
                refreshEnabled = false;
                loadSettings();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull is accepted only when the list is scrolled to its top and no refresh is
                // running.
                if (binding.recyclerView.computeVerticalScrollOffset() > 0) {
                    return false;
                }

                return refreshEnabled;
            }
        });

        // The first load starts as soon as the view is created, without waiting for a pull.
        loadSettings();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped while the fragment is paused and rearmed in onResume with the
        // current interval.
        cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    @Override
    public void onCarparkClicked(String carparkCode, int position) {
        openCarparkDetail(carparkCode);
    }
}
