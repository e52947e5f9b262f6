/*
 * Shows the free shuttle information screen: a local HTML page in a WebView, a home button, an ad
 * banner and two tiles that both open AirportExpressShuttleListActivity, each on a different tab.
 * Everything is wired once in init, which onCreate calls before setUpContentDescription labels the
 * same views for screen readers. Tracker binding follows onStart and onStop, and onDestroy stops
 * and then destroys the banner.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

/**
 * Airport Express Free Shuttle Service activity
 *
 */
public class AirportExpressShuttleActivity extends baseActivity {

    final String TAG = "AirportExpressShuttleActivity";
    /**
     * File name that init joins onto Tools.getHtmlFolderPath() to build the page address.
     */
    final String URL = "airportexpressinfo.html";

    WebView web_view;
    /**
     * The two tiles are assigned in init and read by setUpContentDescription, so that method must
     * run after init.
     */
    RelativeLayout rl_districts, rl_hotel;

    ImageView iv_Home;

    CustomWebView cwv_Banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.airport_express_shuttle);

        init();
        setUpContentDescription();
    }

    @Override
    protected void onStart() {
        // The shared tracker is bound here and released in onStop; keep the two calls paired.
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
        // Set right after super.finish so that the closing transition uses these slide-out
        // animations.
        overridePendingTransition(R.anim.push_out_parent,
                R.anim.push_right_out);
    }

    /**
     * Initial all components in this activity
     */
    public void init() {
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(getApplicationContext(), MTRMobileMenu.class);
                // CLEAR_TOP drops any activities stacked above an existing menu instance instead
                // of adding a new menu on top.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);

            }
        });

        web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        String url = Tools.getHtmlFolderPath() + URL;
        web_view.loadUrl(url);

        rl_districts = (RelativeLayout) findViewById(R.id.rl_districts);
        ((TextView) rl_districts.findViewById(R.id.tv_icon_title))
                .setText(getResources().getString(R.string.aes_districts));
        ((ImageView) rl_districts.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_districts);

        rl_districts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Districts served", null);
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                // intent_tab picks the tab the list opens on: key_district_tab from this tile,
                // key_hotel_tab from the hotel tile.
                intent.putExtra("intent_tab", "key_district_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        rl_hotel = (RelativeLayout) findViewById(R.id.rl_hotel);
        ((TextView) rl_hotel.findViewById(R.id.tv_icon_title))
                .setText(getResources().getString(R.string.aes_hotel_railway));
        ((ImageView) rl_hotel.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_hotel);

        rl_hotel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                intent.putExtra("intent_tab", "key_hotel_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float logicalDensity = getResources().getDisplayMetrics().density;

        // Same sizing rule as the main screen. On a phone, 1440 px at density 4.0 is 360 dp and
        // gets the wider banner and the long-size ad zone. 1080 px at density 3.0 is also 360 dp,
        // but it stays normal because it is under 1440 px.
        float dpWidth = displayMetrics.widthPixels / logicalDensity;

        // Only non-tablet screens at least 360 dp and 1440 px wide widen both the banner view and
        // its container, and set the language-specific background.
        if (dpWidth >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (rlp != null) {
                rlp.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
                cwv_Banner.setLayoutParams(rlp);
            }

            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (rlp2 != null) {
                rlp2.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
                rl_Banner.setLayoutParams(rlp2);
            }

            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            cwv_Banner.setupAsAdBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_airport_express));
        }
    }

    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_tourist_info_home_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        // The title is marked as a heading, while the tiles are announced as buttons.
        AccessibilityTool.setContentDescription(R.id.tv_title, getString(R.string.Label_Free_AES),
                AccessibilityTool.DescriptionType.HEADING, mContext);

        AccessibilityTool.setContentDescription(rl_districts, getString(R.string.aes_districts),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        // The hotel tile is announced with its own talkback string rather than the title string
        // shown on the tile.
        AccessibilityTool.setContentDescription(rl_hotel, getString(R.string.talkback_aes_hotel_railway),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before init assigned the banner. The banner is stopped
        // before it is destroyed, and both happen before super.onDestroy.
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }

}
