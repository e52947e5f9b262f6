/*
 * Lists car park promotions from a CarparkSettingViewModel that is shared with the host activity.
 * A tap on a promotion logs it to several trackers and then opens its detail page. The list shows
 * the entries present when the view is created and refreshes with every later emission.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsEvent;
import app.binding8.CarparkPromotionTabBinding;
import app.carpark.CarparkSettingViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.PromotionVerticalAdapter;

import java.util.HashMap;
import java.util.Map;

import utilV2.AnalyticsTracker;

public class LSStationCarparkPromotionTabFragment extends LifeStyleBaseFragment {

    private CarparkPromotionTabBinding binding;
    private CarparkSettingViewModel viewModel;

    /**
     * Stores the given source in the arguments under the key "tab".
     */
    public static LSStationCarparkPromotionTabFragment newInstance(int source) {
        LSStationCarparkPromotionTabFragment fragment = new LSStationCarparkPromotionTabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tab", source);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void setupAdapter() {
        PromotionVerticalAdapter adapter = new PromotionVerticalAdapter(requireContext());
        adapter.setOnItemClickListener( (quickAdapter, v, position) -> onPromotionClick(adapter, quickAdapter, v, position));
        // The adapter gets the entries present when the view is created, and any entries loaded later.
        adapter.setNewData(viewModel.carparkEntries.getValue());
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed. A recreated view therefore does not stack extra observers.
        viewModel.carparkEntries.observe(getViewLifecycleOwner(), adapter::setNewData);
        binding.promotionList.setAdapter(adapter);
    }

    /**
     * The position indexes the adapter's current data, which the observer replaces on each
     * emission.
     */
    private void onPromotionClick(PromotionVerticalAdapter adapter, BaseQuickAdapter baseQuickAdapter, View v, int position) {
        Promotion promotion = adapter.getData().get(position);

        openPromotion(promotion);
    }

    /**
     * The promotion's uid is logged to each tracker before tryToDetailPage navigates, with
     * station_carpark passed as the source.
     */
    private void openPromotion(Promotion promotion) {
        /** tracking */
        Map<String, String> uidParam =new HashMap<>();
        uidParam.put("offerid",promotion.getUid());
        UserTracker.getInstance().logEvent("StationCarPark > PromotionScheme > Promotion",uidParam);

        HashMap<String,String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "ClickPromotion");
        properties.put("source", "PromotionScheme");
        properties.put("offerid", promotion.getUid());
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_CARPARK);

        AnalyticsTracker.trackPromotionDetail("station_carpark",promotion.getUid());
        promotion.tryToDetailPage(requireActivity(), "station_carpark");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment shares one instance with the activity. It is
        // set in onCreate because setupAdapter reads it in onCreateView.
        viewModel = new ViewModelProvider(getActivity()).get(CarparkSettingViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment system adds the root view
        // to the container itself.
        binding = CarparkPromotionTabBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        setupAdapter();

        return binding.getRoot();
    }
}
