/*
 * Airport Express tab screen made of a fragment container, a banner ad and a five-button tab bar.
 * onCreate builds the views, shows the Airport Express home fragment and then wires the tabs. Tab
 * 1 swaps that fragment back in and reloads the ad, while tabs 2, 3 and 5 start other screens. A
 * DEEP_LINK_TO_TAXI extra instead hides the tab bar and banner and swaps in the taxi fragment,
 * passing it the direction flag as an argument. Results from started activities can replay a tab
 * click.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import ads.BannerAdManager;
import app.deeplink.DeepLinkHandler;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.HKTaxiMainFragment;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.NextTrainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AnalyticsTracker;

public class AirportExpressTabbarActivity extends baseActivity {

    final String tag = "AirportExpressActivity";

    public FragmentManager fragmentManager;
    Fragment currentFragment;
    HKTaxiMainFragment taxiFragment;

    FrameLayout fragmentContainer;
    RelativeLayout bannerLayout;
    LinearLayout tabBar;
    Button tabButton1;
    Button tabButton2;
    Button tabButton3;
    Button tabButton4;
    Button tabButton5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_airport_express_tabbar);

        init();

        setupClickListeners();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // This runs after init has already committed the home fragment, so the taxi fragment
            // replaces it. A missing extra reads as false.
            if(extras.getBoolean("DEEP_LINK_TO_TAXI")){
                tabBar.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                replaceFragmentWithArgs(R.id.fl_container, taxiFragment, "HKTaxiMainFragment", extras.getBoolean("KEY_DEEP_LINK_FROM_DIRECTION"));
            }
        }
    }

    private void init(){
        fragmentContainer = findViewById(R.id.fl_container);
        bannerLayout = findViewById(R.id.rl_Banner);
        tabBar = findViewById(R.id.ll_aes_tab_bar);
        tabButton1 = tabBar.findViewById(R.id.btn_bar_title_1);
        tabButton2 = tabBar.findViewById(R.id.btn_bar_title_2);
        tabButton3 = tabBar.findViewById(R.id.btn_bar_title_3);
        tabButton4 = tabBar.findViewById(R.id.btn_bar_title_4);
        tabButton5 = tabBar.findViewById(R.id.btn_bar_title_5);
        fragmentManager = getSupportFragmentManager();
        // The first tab shows the Airport Express home page, and every tap on tab 1 reuses the same
        // one.
        currentFragment = new AirportExpressFragment();
        // Created once here so the deep link in onCreate can hand it arguments before it is ever
        // added.
        taxiFragment = new HKTaxiMainFragment();
        replaceFragment(R.id.fl_container, currentFragment, "AirportExpressFragment");

        // Tab 4 is hidden, but onActivityResult can still call performClick on it.
        tabButton4.setVisibility(View.GONE);

        MutableLiveData adTargetValue1 = new MutableLiveData();
        MutableLiveData adTargetValue2 = new MutableLiveData();
        adTargetValue1.setValue("Airport Express");
        adTargetValue2.setValue("Home");

        loadAds();
    }

    private void setupClickListeners() {
        tabButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-commits the same home fragment instance and reloads the banner ad on each
                // tap.
                replaceFragment(R.id.fl_container, currentFragment, "AirportExpressFragment");
                loadAds();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //Ticket
        tabButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HockeyAppLogManager.getInstance().trackAirportExpress("ClickTicketPurchase", "AirportExpress");
                Intent ticketIntent = new Intent(AirportExpressTabbarActivity.this, LSTicketPurchaseMenuActivity.class);
                // Marks the launch origin for the ticket purchase screen with the value
                // airportTab.
                ticketIntent.putExtra("from", "airportTab");
                AnalyticsTracker.trackBuyTickets("AE");
                startActivity(ticketIntent);
                // Slide-in transition for the new activity. Tabs 3 and 5 use the same pair.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tabButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeepLinkHandler.getInstance().openDefaultPage(AirportExpressTabbarActivity.this);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tabButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NextTrainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void loadAds() {
        // A new manager is built on every call and asked to show the default large banner in
        // llAdsContainer, using the activity's mainSource and secondarySource.
        BannerAdManager adManager = new BannerAdManager(this);
        adManager.showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer),
                AdSize.LARGE_BANNER,
                BannerAdManager.aelBanner, mainSource, secondarySource);
    }

    /**
     * Replaces whatever fragment is in the container, with fades for enter, exit and their pop
     * counterparts. The transaction is not added to the back stack, so Back does not return to the
     * previous fragment. commit schedules the change rather than running it immediately.
     */
    public void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(containerViewId, fragment, fragmentTag);
        transaction.commit();
    }

    /**
     * Same as replaceFragment, but first sets the fragment's arguments: the direction flag under
     * key_deep_link_from_direction, and DEEP_LINK_TO_TAXI set to true. The arguments are set
     * before the transaction is committed, so the fragment has them once it is attached.
     */
    public void replaceFragmentWithArgs(int containerViewId, Fragment fragment, String fragmentTag, boolean b) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_deep_link_from_direction", b);
        bundle.putBoolean("DEEP_LINK_TO_TAXI", true);
        fragment.setArguments(bundle);
        transaction.replace(containerViewId, fragment, fragmentTag);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 111 fires tab 4's click, and 222 repeats the ticket tab, which reopens
        // ticket purchase.
        if(resultCode == 111){
            tabButton4.performClick();
        } else if(resultCode == 222){
            tabButton2.performClick();
        }
    }

}
