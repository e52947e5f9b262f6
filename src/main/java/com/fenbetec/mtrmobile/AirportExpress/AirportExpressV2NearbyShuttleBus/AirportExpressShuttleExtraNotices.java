/*
 * Shows a notice screen for the Airport Express shuttle. onCreate sets the layout, finds the text
 * views, wires the home button and ad banner, fills the texts from the AESStatusRemarks passed in
 * the launching intent, then sets accessibility descriptions. The order matters: loadData needs
 * the views found by initView, and setUpContentDescription reads the text that loadData has just
 * set. The banner is set up in init and stopped and destroyed in onDestroy, while the tracker is
 * started in onStart and released in onStop.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class AirportExpressShuttleExtraNotices extends baseActivity {
    /**
     * Intent extra key. The launching code must put a Serializable AESStatusRemarks under it,
     * because loadData calls methods on the extra directly.
     */
    public static final String STATUS_REMARKS = "STATUS_REMARKS";
    final String                TAG           = AirportExpressShuttleExtraNotices.class.getSimpleName();

    ImageView           ib_Home;
    CustomWebView       cwv_Banner;
    AESStatusRemarks    statusRemarks;
    TextView            tv_status_text;
    TextView            tv_notice_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.airport_express_shuttle_nearby_route_extra_notices);
        initView();
        init();
        loadData();
        setUpContentDescription();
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
    protected void onDestroy() {
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default transition, both for
        // the home button and for back navigation.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    public void init() {
        ib_Home = (ImageView) findViewById(R.id.ib_Home);

        ib_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float scales = getResources().getDisplayMetrics().density;
        // The wide banner is used only on non-tablets that are at least 360 dp and at least 1440
        // px wide. For example, 1440 px at density 4.0 gives 360 dp and qualifies, but 1080 px at
        // density 3.0 also gives 360 dp and fails the pixel test.
        boolean setForLongerWidth = metrics.widthPixels / scales >= 360 && metrics.widthPixels >= 1440
                && !StaticTool.checkIsTablet(this);

        // In the wide case, the ad web view and the banner layout behind it get the same longer
        // width. The background switches to a language-specific 360 drawable, and the ad uses a
        // separate long-size zone.
        if (setForLongerWidth) {
            RelativeLayout.LayoutParams cwvBannerParam = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (cwvBannerParam != null) {
                cwvBannerParam.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(cwvBannerParam);
            }

            RelativeLayout mtrBanner = (RelativeLayout) findViewById(R.id.rl_Banner);

            RelativeLayout.LayoutParams mtrBannerParam = (RelativeLayout.LayoutParams) mtrBanner.getLayoutParams();
            if (mtrBannerParam != null) {
                mtrBannerParam.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                mtrBanner.setLayoutParams(mtrBannerParam);
            }

            int mtrBannerBgResId = Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360;
            mtrBanner.setBackgroundResource(mtrBannerBgResId);

            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));

        } else {
            // The standard width keeps the layout's own sizes and only picks the normal ad zone.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }

    }

    private void initView() {
        tv_status_text  = (TextView) findViewById(R.id.tv_status_text);
        tv_notice_title = (TextView) findViewById(R.id.tv_notice_title);
    }

    private void loadData() {
        statusRemarks = (AESStatusRemarks) getIntent()
                .getSerializableExtra(AirportExpressShuttleExtraNotices.STATUS_REMARKS);

        // The remark title is shown only when both it and the content are non-empty. Otherwise a
        // generic heading is used.
        if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent())
                && !TextUtils.isEmpty(statusRemarks.getStatusRemarkTitle())) {
            tv_notice_title.setText(statusRemarks.getStatusRemarkTitle());
        } else {
            tv_notice_title.setText(getString(R.string.aes_extra_notes));
        }

        if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent())) {
            tv_status_text.setText(statusRemarks.getStatusRemarkContent());
        } else {
            // A dash stands in when the content is null or empty, since TextUtils.isEmpty treats
            // both alike, so the view is never left blank.
            tv_status_text.setText("-");
        }
    }

    private void setUpContentDescription() {
        // The screen title is passed by id and marked as a heading, unlike the two views below,
        // which are passed directly as normal text.
        AccessibilityTool.setContentDescription(R.id.tv_title, getString(R.string.Label_NoticeRemarks),
                AccessibilityTool.DescriptionType.HEADING, mContext);
        // Each text view gets a description only if it is visible at this point, and it reuses the
        // text that loadData set.
        if (tv_notice_title.getVisibility() == View.VISIBLE) {
            AccessibilityTool.setContentDescription(tv_notice_title, tv_notice_title.getText().toString(),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
        if (tv_status_text.getVisibility() == View.VISIBLE) {
            AccessibilityTool.setContentDescription(tv_status_text, tv_status_text.getText().toString(),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }
}
