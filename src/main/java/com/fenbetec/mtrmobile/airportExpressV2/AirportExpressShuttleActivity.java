package com.fenbetec.mtrmobile.airportExpressV2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import utilV2.AccessibilityUtil;
import views.ViewUtils;

/**
 * Shows the free Airport Express shuttle page, two tiles that open the shuttle list, and an ad
 * banner.
 */
public class AirportExpressShuttleActivity extends baseActivity {

    ImageView homeButton;
    WebView webView;
    CustomWebView adWebView;
    RelativeLayout districtsLayout,hotelLayout;

    private void setUpContentDescription() {
        AccessibilityUtil.setAccessibility(homeButton, this.getString(R.string.talkback_tourist_info_home_button), AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtil.setAccessibilityById(R.id.tv_title, this.getString(R.string.Label_Free_AES), AccessibilityUtil.AccessibilityRole.HEADING, mContext);
        AccessibilityUtil.setAccessibility(districtsLayout, getString(
                R.string.aes_districts), AccessibilityUtil.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtil.setAccessibility(hotelLayout, getString(
                R.string.talkback_aes_hotel_railway), AccessibilityUtil.AccessibilityRole.BUTTON, mContext);
        // The ad container is kept reachable by screen readers.
        AccessibilityUtil.setImportantForAccessibility(R.id.llAdsContainer, true, mContext);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit animation applies to this close.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    public void init() {

        homeButton = findViewById(R.id.iv_Home);
        ViewUtils.setClickListener(homeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP brings back an existing main menu instance and closes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = LanguageUtils.getBaseUrl();
        // The page name is appended to the language-specific base URL.
        url += "airportexpressinfo.html";
        WebView wailWebView = webView;
        ViewUtils.configureWebView(wailWebView);
        wailWebView.loadUrl(url);


        districtsLayout = findViewById(R.id.rl_districts);
        ((TextView) districtsLayout.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_districts));
        ((ImageView) districtsLayout.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_districts);
        ViewUtils.setClickListener(districtsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Districts served", null);
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                // Both tiles open the same list screen; "intent_tab" selects which tab it shows.
                intent.putExtra("intent_tab", "key_district_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Called right after startActivity so the slide-in applies to this transition.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        hotelLayout = findViewById(R.id.rl_hotel);
        ((TextView) hotelLayout.findViewById(R.id.tv_icon_title)).setText(getResources().getString(R.string.aes_hotel_railway));
        ((ImageView) hotelLayout.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mtr_ael_btn_hotel);
        ViewUtils.setClickListener(hotelLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Hotel / Railway Interchange", null);
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleListActivity.class);
                intent.putExtra("intent_tab", "key_hotel_tab");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        MutableLiveData<String> bannerId = new MutableLiveData<>();
        MutableLiveData<String> position = new MutableLiveData<>();
        // setValue must run on the main thread, which holds here because init runs from onCreate.
        bannerId.setValue("AirportExpress");
        position.setValue("Connectivity");

        new AdBannerLoader(this).load((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, AdBannerLoader.AD_SLOT_ID, bannerId, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle);
        init();
        // Runs after init() because it uses the views that init() looks up; before that, they
        // would be null.
        setUpContentDescription();

    }

    @Override
    protected void onDestroy() {
        if (adWebView != null) {
            adWebView.stopBanner();
            adWebView.destroyBanner();
        }
        super.onDestroy();
    }
}
