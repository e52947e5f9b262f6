/*
 * Hosts the journey planner screen. A map fragment fills the root layout. When its From or To box
 * is tapped, a search fragment is added on top and the map is hidden. That search step goes on the
 * back stack, so Back first lets the search fragment handle the press, then pops it and shows the
 * map again. Launch extras are read once in onCreate and exposed through getters. On recreation,
 * fragments restored under their class-name tags are reused instead of being created again.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_SearchViewFragment;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_SearchViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class P2PJP_MainPageActivity extends baseActivity {

    public static final String TAG = "P2P_MainPage";

    private P2PJP_MapViewFragment mapFragment;
    private P2PJP_SearchViewFragment searchFragment;

    private boolean isFromMain = false;
    private boolean isComeFromAlighting = false;
    private String alightingStation;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_main);

        // Without extras both flags stay false and alightingStation stays null. With extras, a
        // missing station key yields an empty string instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromMain = bundle.getBoolean("is_from_main_page");
            isComeFromAlighting = bundle.getBoolean("isComeFromAlighting");
            alightingStation = bundle.getString("alightingStartStation", "");
        }

        // Reuse fragments restored by the fragment manager, if any
        FragmentManager fm = getSupportFragmentManager();
        P2PJP_SearchViewFragment sf = (P2PJP_SearchViewFragment) fm.findFragmentByTag(P2PJP_SearchViewFragment.class.getSimpleName());
        if (sf != null) {
            searchFragment = sf;
        }

        P2PJP_MapViewFragment mf = (P2PJP_MapViewFragment) fm.findFragmentByTag(P2PJP_MapViewFragment.class.getSimpleName());
        if (mf != null) {
            mapFragment = mf;
            mapFragment.setOnClickController(searchBoxListener);
            // A restored map fragment already sits in the layout, so no new transaction is made.
            // Only the click listener is attached again, since it must point at this activity
            // instance.
            return;
        }

        mapFragment = P2PJP_MapViewFragment.newInstance();
        mapFragment.setOnClickController(searchBoxListener);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rootLayout, mapFragment, P2PJP_MapViewFragment.class.getSimpleName())
                .commit();

        // Runs the replace at once so the map fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onStart() {
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        // A true result means the search fragment dealt with Back itself, so nothing else happens.
        if (searchFragment != null && searchFragment.onBackPressed()) {
            return;
        }

        // Otherwise the default handling either pops the search transaction, which also undoes the
        // hiding of the map, or closes the activity when the stack is empty. The reference is
        // dropped in both cases.
        searchFragment = null;
        super.onBackPressed();
    }

    private View.OnClickListener searchBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search starts blank unless the tapped box already holds a point of interest,
            // whose text is then passed on to prefill the search.
            String searchText = "";
            if (v.getId() == R.id.rlFromBox) {
                if (mapFragment.isFromPOI()) {
                    searchText = mapFragment.getControls().getFromText();
                }
                addSearchFragment(P2PJP_SearchViewModel.SearchTarget.From, searchText);

            }
            if (v.getId() == R.id.rlToBox) {
                if (mapFragment.isToPOI()) {
                    searchText = mapFragment.getControls().getToText();
                }
                addSearchFragment(P2PJP_SearchViewModel.SearchTarget.To, searchText);
            }
        }
    };

    private void addSearchFragment(P2PJP_SearchViewModel.SearchTarget target, String text) {
        // Added above the map rather than replacing it. Hiding the map in the same back-stack
        // transaction means Back reverses both steps together.
        searchFragment = P2PJP_SearchViewFragment.newInstance(target, text);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.rootLayout, searchFragment, P2PJP_SearchViewFragment.class.getSimpleName())
                .addToBackStack(null)
                .hide(mapFragment)
                .commit();
    }

    public boolean getIsFromMain() {
        return this.isFromMain;
    }

    public boolean getIsComeFromAlighting() {
        return this.isComeFromAlighting;
    }

    public String getAlightingStation() {
        return this.alightingStation;
    }
}
