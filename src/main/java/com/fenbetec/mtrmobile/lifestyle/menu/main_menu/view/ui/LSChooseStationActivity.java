/*
 * Lets the user pick a station through an embedded P2PJP_SearchViewFragment. The chosen station's
 * id and a type flag go back to the caller as the activity result. The fragment is added once on a
 * fresh start and found by its class-name tag after recreation. isAlightingReminder is set on it
 * in both cases.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import app.location2.PoiItem;
import binding2.AppBarBinding;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_SearchViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel;

public class LSChooseStationActivity extends LifeStyleBaseActivity {

    private AppBarBinding binding;

    private P2PJP_SearchViewFragment searchFragment;

    /**
     * Back finishes the whole activity and returns true, so the fragment added to the back stack
     * is not popped on its own.
     */
    @Override
    protected boolean handleBackPressed() {
        finish();
        return true;
    }

    /**
     * A PoiItem gives the id of its HR station and type 1. Any other object is cast to HRStation
     * and gives type 0, so callers must pass one of these two types.
     */
    public void returnSelectedStation(Object station) {
        Intent data = new Intent();
        String stationCode = "";
        int type = 0;
        if (station instanceof PoiItem) {
            stationCode = ((PoiItem) station).getHrStation().getStationId();
            type = 1;
        } else {
            stationCode = ((HRStation) station).getStationId();
            type = 0;
        }
        data.putExtra("stationCode", stationCode);
        data.putExtra("type", type);
        Log.e("vvvvv","----" + stationCode);
        // The result code is 1001 rather than RESULT_OK, so the caller has to match 1001.
        setResult(1001, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_choose_station);
        binding.setLifecycleOwner(this);

        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it. The restored instance is a new object, so the flag is set again.
        if (savedInstanceState == null) {
            initUI();
        } else {
            searchFragment = (P2PJP_SearchViewFragment) getSupportFragmentManager()
                    .findFragmentByTag(P2PJP_SearchViewFragment.class.getSimpleName());
            if (searchFragment != null) {
                searchFragment.isAlightingReminder = true;
            }
        }
    }

    /**
     * Lets the first onResume after creation skip the reset. Every later resume, such as returning
     * from another screen, calls resetSearch on the fragment.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (!firstResume && this.searchFragment != null) {
            this.searchFragment.resetSearch();
        }

        firstResume = false;
    }

    private void initUI() {
        searchFragment = P2PJP_SearchViewFragment.newInstance(TripPlannerSearchViewModel.SearchTarget.To, "");
        searchFragment.isAlightingReminder = true;
        Bundle bundle;
        // Merges into any arguments newInstance already set instead of replacing them.
        if (searchFragment.getArguments() == null) {
            bundle = new Bundle();
        } else {
            bundle = searchFragment.getArguments();
        }
        bundle.putString("mainSource", "MapPointToPointPlanner");
        bundle.putString("secondarySource", "ListSortByStation-POI");
        searchFragment.setArguments(bundle);

        // The tag must match the one used in the lookup in onCreate for restoration to find the
        // fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.rootLayout, searchFragment, P2PJP_SearchViewFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onLSAppBarCloseButtonPressed() {
        finish();
    }
}
