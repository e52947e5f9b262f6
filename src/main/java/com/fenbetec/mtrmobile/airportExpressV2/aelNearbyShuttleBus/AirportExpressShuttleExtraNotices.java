/*
 * Shows a notice page for one shuttle status remark passed in the launching intent, with an advert
 * banner sized to the screen above it. onCreate inflates the layout and then calls, in order,
 * initView, init, loadData and setUpContentDescription. The accessibility labels are built from
 * the text that loadData has just set, so setUpContentDescription must run after it. onDestroy
 * stops and releases the banner, and finish swaps in a slide-out animation.
 */
package com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;

import utilV2.AccessibilityUtil;
import utilV2.AccessibilityUtil.AccessibilityRole;

import ui.ViewUtils;

public class AirportExpressShuttleExtraNotices extends baseActivity {
    TextView noticeTitle;
    TextView statusText;
    AESStatusRemarks statusRemarks;
    ImageView homeButton;
    CustomWebView bannerWebView;

    private void initView() {
        statusText = findViewById(R.id.tv_status_text);
        noticeTitle = findViewById(R.id.tv_notice_title);
    }

    private void loadData() {
        // Precondition: the intent must carry the remark under "STATUS_REMARKS". If it is absent,
        // statusRemarks is null and the getter calls below throw.
        statusRemarks = (AESStatusRemarks) getIntent().getSerializableExtra("STATUS_REMARKS");
        // Both the title and the body depend on whether the remark content is empty; with empty
        // content, a generic heading and "-" are shown. An empty title also gets the heading.
        if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent()) && !TextUtils.isEmpty(statusRemarks.getStatusRemarkTitle()))
            noticeTitle.setText(statusRemarks.getStatusRemarkTitle());
        else
            noticeTitle.setText(getString(R.string.aes_extra_notes));
        // The body is checked apart from the title, so a remark with content but no title still
        // shows its content under the generic heading.
        if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent()))
            statusText.setText(statusRemarks.getStatusRemarkContent());
        else
           statusText.setText("-");
    }

    private void setUpContentDescription(){
        AccessibilityUtil.setContentDescriptionById(R.id.tv_title, getString(R.string.Label_NoticeRemarks), AccessibilityRole.HEADING, mContext);
        // Each label is built from the view's current text, so it reflects whatever loadData
        // wrote. A view that is not visible gets no label.
        if (noticeTitle.getVisibility() == View.VISIBLE)
            AccessibilityUtil.setContentDescription(noticeTitle,noticeTitle.getText().toString(),AccessibilityRole.NORMAL,mContext);
        if (statusText.getVisibility() == View.VISIBLE)
            AccessibilityUtil.setContentDescription(statusText,statusText.getText().toString(),AccessibilityRole.NORMAL,mContext);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so it replaces the default exit transition. This covers the
        // home button, which closes the page through finish.
        overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
    }

    public void init(){
        this.homeButton = findViewById(R.id.ib_Home);
        ViewUtils.setOnClickListener(this.homeButton, view -> finish());

        this.bannerWebView = findViewById(R.id.cwv_Banner);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float scaleDensity = getResources().getDisplayMetrics().density;
        int width = displayMetrics.widthPixels;
        // Converts the width from pixels to dp. For example, 1440 px at density 3.5 is about 411
        // dp and gets the long banner. 1440 px at density 4.5 is 320 dp, below 360, so it gets the
        // standard zone.
        float dpiWidth = (float) width / scaleDensity;
        // Wide screens get the longer banner ad zone
        if (width < 1440 || dpiWidth < 360.0f || DeviceUtils.isTablet(this)) {
            this.bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        } else {
            // The web view and its container are both widened to the same longer dimension. If
            // either has no layout params, that view keeps its layout width. The casts assume both
            // views sit in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bannerWebView.getLayoutParams();
            if (params != null) {
                params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                this.bannerWebView.setLayoutParams(params);
            }

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                relativeLayout.setLayoutParams(layoutParams);
            }

            // The container's background is picked by the current language and sits behind the
            // banner.
            if (LanguageUtils.isEnglish()) {
                relativeLayout.setBackgroundResource(R.drawable.mtr_banner_eng_360);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.mtr_banner_chi_360);
            }
            this.bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.airport_express_shuttle_nearby_route_extra_notices);
        initView();
        init();
        loadData();
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // The banner is stopped before it is released, and both happen before super.onDestroy()
        // tears the activity down.
        if (this.bannerWebView != null) {
            this.bannerWebView.stopBanner();
            this.bannerWebView.release();
        }
        super.onDestroy();
    }
}
