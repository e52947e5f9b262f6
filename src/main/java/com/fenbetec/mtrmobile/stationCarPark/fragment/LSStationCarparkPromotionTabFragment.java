/*
 * Shows the station carpark promotions for one tab and opens a promotion's detail screen when one
 * is tapped. newInstance stores the tab index in the arguments. onCreate reads it back and fetches
 * the view model shared through the host activity, and onCreateView binds that view model and a
 * new adapter to the inflated layout. The adapter calls onPromotionSelected, which hands the
 * promotion to openPromotion. That method logs an analytics event and a HockeyAppLogger event
 * carrying the promotion's uid, then starts the detail activity.
 */
package com.fenbetec.mtrmobile.stationCarPark.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import binding.PromotionTabBinding;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.stationCarPark.activity.LSStationCarparkPromotionDetailActivity;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPromotionAdapter;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import app.analytics2.AnalyticsEvent;
import lifestyle.viewmodel.StationCarparkViewModel;

import java.util.HashMap;
import java.util.Map;

public class LSStationCarparkPromotionTabFragment extends LifeStyleBaseFragment implements StationCarparkPromotionAdapter.PromotionItemBinder.OnPromotionClickListener {
    private int tabIndex = 0;
    private int selectedTab = 0;
    private StationCarparkViewModel viewModel;
    private StationCarparkPromotionAdapter adapter;
    private PromotionTabBinding binding;

    /**
     * The index goes into the arguments bundle rather than a field, since a fragment's arguments
     * are kept when the system recreates it; onCreate reads it back under the same "tab" key.
     */
    public static LSStationCarparkPromotionTabFragment newInstance(int tabIndex) {
        LSStationCarparkPromotionTabFragment fragment = new LSStationCarparkPromotionTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void openPromotion(StationCarparkPromotion promotion) {
        Map params = new HashMap<>();
        params.put("offerid", promotion.uid);
        AnalyticsTracker.getInstance().trackEvent("StationCarPark > PromotionScheme > Promotion", params);

        // The trigger, source and offer id entries are put into this map before logEvent is
        // called, so they are in place when the event is logged.
        HashMap props = HockeyAppLogger.getInstance().getProperties();
        props.put("trigger", "ClickPromotion");
        props.put("source", "PromotionScheme");
        props.put("offerid", promotion.uid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.STATION_CARPARK);

        Intent i = new Intent(this.getContext(), LSStationCarparkPromotionDetailActivity.class);
        i.putExtra("StationCarparkPromotion", promotion);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            // Without arguments, tabIndex keeps its default of 0.
            tabIndex = args.getInt("tab");
        }

        // Scoping the provider to the activity gives every fragment of that activity the same
        // StationCarparkViewModel instance.
        viewModel = new ViewModelProvider(this.getActivity()).get(StationCarparkViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new StationCarparkPromotionAdapter(this);

        binding = PromotionTabBinding.inflate(inflater, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        // The lifecycle owner lets LiveData expressions in the layout update while this fragment
        // is active.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onPromotionSelected(StationCarparkPromotion promotion, int position) {
        openPromotion(promotion);
    }
}
