/*
 * Shows next-train details for one station as a list fragment that must sit inside
 * LSNextTrainHRStationDetailPage. onCreate copies the responses and the station strings from the
 * arguments bundle into fields. onCreateView passes those fields to a NextTrainHrAdapter, adds an
 * ad footer and lets the host activity set up its toolbar around the content. Refreshes run
 * through the host: the refresh button calls its retryLoad, and after the public response fields
 * are replaced, updateItems rebuilds the list from them.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.obmero.info.NextTrainHrAdapter;
import app.route.binding.LSNextTrainHRDetailBinding;

import utilV2.AnalyticsTracker;

public class LSNextTrainHRStationDetailObject extends LifeStyleBaseFragment {

    private LSNextTrainHRDetailBinding binding;

    /**
     * Public so the host can replace the responses before calling updateItems, which reads these
     * fields and not the arguments.
     */
    public NextTrainHrAdapter adapter;
    public CmsResponse cmsResponse;
    public LSNextTrainHRApiResponse hrResponse;
    public String lineAlias;
    public String stationAlias;
    public String lineStationKey;
    /**
     * Kept as text; only the exact value "Y" turns into true when the adapter is built, so "y",
     * "N" or any other value means false, and null fails at the equals call.
     */
    public String isTerminusStation;

    public String isAirStation;

    public String entryPoint = "";

    private String stationId;
    int visibleRows = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, because each read dereferences it with no check.
        cmsResponse = (CmsResponse) getArguments().getSerializable("staticMsgResult");
        hrResponse = (LSNextTrainHRApiResponse) getArguments().getSerializable("hrApiResponse");
        lineAlias = getArguments().getString("lineAlias");
        stationAlias = getArguments().getString("stationAlias");
        lineStationKey = getArguments().getString("lineStationKey");
        isTerminusStation = getArguments().getString("isTerminusStation");
        isAirStation = getArguments().getString("isAIRStation");
        // Overwrites the "" default, so this is null when the bundle has no "by_entry_point" key.
        entryPoint = getArguments().getString("by_entry_point");

        stationId = getArguments().getString("stationId");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_next_train_hr_object1, container, false);
        binding.setLifecycleOwner(this);

        // The adapter is built once per view from the fields as they are now; later data reaches
        // it only through updateItems.
        adapter = new NextTrainHrAdapter(
                getContext(),
                cmsResponse,
                hrResponse,
                isTerminusStation.equals("Y"),
                isAirStation.equals("Y"),
                lineAlias,
                stationAlias,
                lineStationKey);
        binding.listView.setAdapter(adapter);

        // The footer is inflated with no parent, so its root layout attributes are not applied;
        // the inner ads container is given to the host activity to fill.
        View ad = LayoutInflater.from(requireContext()).inflate(R.layout.footer_ad_container, null);
        LinearLayout ads = (LinearLayout) ad.findViewById(R.id.llAdsContainer);
        binding.listView.addFooterView(ad);
        ((LSNextTrainHRStationDetailPage)requireActivity()).setupToolbar(ads, binding.contentLayout);

        setListener();
        AnalyticsTracker.trackNextTrain(lineAlias, stationId, entryPoint);
        return binding.getRoot();
    }

    private void setListener() {
        binding.refreshBar.refreshButton.setOnClickListener(this::onRefreshClick);
    }

    private void onRefreshClick(@NonNull View view) {
        ((LSNextTrainHRStationDetailPage) requireActivity()).retryLoad();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing before onCreateView has built the adapter, or while either response is null, so
     * a refresh that arrives early is dropped rather than failing.
     */
    public void updateItems() {
        if (adapter != null) {
            if (cmsResponse != null && hrResponse != null) {
                adapter.buildItems(cmsResponse, hrResponse);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Returns null until onCreateView has created the binding, so callers must check before
     * setting a title.
     */
    public TextView getTitleView(){
        if(binding != null){
            return binding.refreshBar.titleText;
        }else{
            return null;
        }
    }
}
