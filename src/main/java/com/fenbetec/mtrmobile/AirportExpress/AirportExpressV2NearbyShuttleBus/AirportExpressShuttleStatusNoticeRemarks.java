/*
 * Shows one shuttle status notice, received as a serialized AESStatusRemarks intent extra, and
 * adds an ad banner whose size and zone depend on the screen. onCreate runs four steps in order:
 * it looks up the views, sets up the home button and banner, fills the views from the extra, then
 * writes accessibility descriptions from whatever is left visible. A regular notice shows a route
 * title, time, status text and an optional footer remark. An extra note shows only its content in
 * a single title view. The tracker is tied to start/stop and the banner is torn down on destroy.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AirportExpressShuttleStatusNoticeRemarks extends baseActivity  {

    final String TAG = AirportExpressShuttleStatusNoticeRemarks.class.getSimpleName();

    /**
     * Intent extra key under which the caller must put the AESStatusRemarks that loadData reads.
     */
    public static final String STATUS_REMARKS =  "STATUS_REMARKS";


    AESStatusRemarks statusRemarks;

    LinearLayout ll_remark_layout;
    ImageView ib_Home;
    TextView tv_status_time;
    TextView tv_status_text;
    TextView tv_remark_text;
    TextView tv_notice_title;
    TextView tv_status_title;
    CustomWebView cwv_Banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before loadData, because loadData writes into the views it looks up.
        // setUpContentDescription runs last because it reads the visibility and text that loadData
        // has just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_nearby_route_notice_remarks);
        initView();
        init();
        loadData();
        setUpContentDescription();
    }


    @Override
    protected void onStart() {
        // Initialised here and released in onStop, so the tracker is held only while the activity
        // is started.
        UserTracker.getInstance().initTracker(AirportExpressShuttleStatusNoticeRemarks.this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(AirportExpressShuttleStatusNoticeRemarks.this);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // The banner is stopped and destroyed before the activity is torn down.
        if(cwv_Banner != null){
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        super.onDestroy();
    }


    @Override
    public void finish(){
        super.finish();
        // The exit animation is set after super.finish, so it applies to every way of closing,
        // including the home button below.
        overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
    }


    public void init(){

        ib_Home = (ImageView) findViewById(R.id.ib_Home);
        ib_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);

        //wide phone screens (not tablets) get the longer banner
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = getResources().getDisplayMetrics().density;
        // widthPixels / density is the width in dp. For example, 1440 px at density 4.0 gives 360
        // dp and passes. 1080 px at density 3.0 also gives 360 dp but fails the 1440-pixel test,
        // so it gets the standard banner.
        if(metrics.widthPixels / density>=360f && metrics.widthPixels>=1440 && !StaticTool.checkIsTablet(AirportExpressShuttleStatusNoticeRemarks.this)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
            if(params != null) {
                // Both the banner and its container rl_Banner are widened to the same dimension,
                // so the container still fits the banner. A view whose params are null keeps its
                // width.
                params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(params);
            }

            RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
            params = (RelativeLayout.LayoutParams)rl_Banner.getLayoutParams();
            if(params != null) {
                params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(params);
            }

            // The container's background image is picked by the app language.
            rl_Banner.setBackgroundResource(Tools.getIsEng()?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
            // The long banner uses its own ad zone, and the else branch uses the standard zone.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        }else{
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }
    }


    private void initView() {

        ll_remark_layout = (LinearLayout) findViewById(R.id.ll_remark_layout);

        tv_notice_title = (TextView) findViewById(R.id.tv_notice_title);

        tv_status_time = (TextView) findViewById(R.id.tv_status_time);
        tv_status_text = (TextView) findViewById(R.id.tv_status_text);
        tv_remark_text = (TextView) findViewById(R.id.tv_remark_text);
        tv_status_title = (TextView) findViewById(R.id.tv_status_title);

    }

    private void loadData() {
        statusRemarks = (AESStatusRemarks) getIntent().getSerializableExtra(STATUS_REMARKS);

        // A regular notice fills the route title, time, status text and optional footer. An extra
        // note hides those views and shows only the content in tv_status_title.
        if (statusRemarks.isExtraNote() == false) {

            if (!TextUtils.isEmpty(statusRemarks.getRouteName())) {
                tv_notice_title.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice),statusRemarks.getRouteName()));
            } else {
                // An empty or null route name is formatted as "", so the notice string still has
                // its placeholder filled.
                tv_notice_title.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice),""));
            }

            setStatusTimeText(statusRemarks.getStatusTime());

            if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent())) {
                tv_status_text.setText(statusRemarks.getStatusRemarkContent());

            } else {
                // "-" stands in for a missing status content.
                tv_status_text.setText("-");
            }

            if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkFooterRemark())) {
                showRemarks(true);
            } else {
                showRemarks(false);
            }


            tv_status_title.setVisibility(View.GONE);
        } else {
            tv_notice_title.setVisibility(View.GONE);
            tv_status_time.setVisibility(View.GONE);
            tv_status_text.setVisibility(View.GONE);
            tv_status_title.setVisibility(View.VISIBLE);
            tv_status_title.setText(statusRemarks.getStatusRemarkContent());

            // An extra note never shows the footer remark, even if one is present.
            showRemarks(false);
        }
    }

    /**
     * Reads statusRemarks, so it may only be called after loadData has assigned it.
     */
    void showRemarks(boolean show) {
        ll_remark_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            tv_remark_text.setText(statusRemarks.getStatusRemarkFooterRemark());
        }
    }

    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(R.id.tv_subtitle, getString(R.string.Label_NoticeRemarks), AccessibilityTool.DescriptionType.HEADING, mContext);

        // Only visible views get a description, so the views hidden by the extra-note branch are
        // skipped.
        if (tv_notice_title.getVisibility() == View.VISIBLE) {
            AccessibilityTool.setContentDescription(tv_notice_title, tv_notice_title.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }

        if (tv_status_title.getVisibility() == View.VISIBLE) {
            // This view gets a fixed label string rather than its own text.
            AccessibilityTool.setContentDescription(tv_status_title, getString(R.string.nearby_shuttle_status_customer_info), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }

        if (tv_status_text.getVisibility() == View.VISIBLE) {
            AccessibilityTool.setContentDescription(tv_status_text, tv_status_text.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }


        if (ll_remark_layout.getVisibility() == View.VISIBLE) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_remarks_title), getString(R.string.Label_Remarks), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(tv_remark_text, tv_remark_text.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * The view receives routeStatusTime as given. Only the accessibility text uses the reformatted
     * value, e.g. "2011/12/03 12:20" becomes "2011-12-03 12:20". An empty input, or one that does
     * not parse, leaves display_time at "-".
     */
    public void setStatusTimeText(String routeStatusTime) {
        String display_time = "-";
        if (!TextUtils.isEmpty(routeStatusTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date newDate;
            try {
                // If parsing fails, the exception is swallowed and display_time stays "-".
                newDate = format.parse(routeStatusTime);
                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                display_time = newFormat.format(newDate.getTime()).toString();
            } catch (ParseException e) {

            }

        }

        tv_status_time.setText(routeStatusTime);
        setStatusTimeAccessibility(display_time+"");
    }


    /**
     * @param text example: "2011-12-03 12:20"
     */
    private void setStatusTimeAccessibility(String text) {

        // Splits on whitespace, '-' or ':'. "2011-12-03 12:20" gives ["2011","12","03","12","20"],
        // five parts. "-" does not give five, so no description is set.
        String[] time = text.split("[\\s-:]");
        String t = "";
        if (time.length == 5) {
            // The arguments go in as day, month, year, hour, minute. The last flag is true when
            // the app is not in English.
            t = AccessibilityTool.toDateString(Integer.valueOf(time[2]), Integer.valueOf(time[1]), Integer.valueOf(time[0])
                    , Integer.valueOf(time[3]), Integer.valueOf(time[4]), !Tools.getIsEng());
        }

        // An empty t leaves tv_status_time without a description from this method.
        if (!TextUtils.isEmpty(t)) {
            AccessibilityTool.setContentDescription(tv_status_time, t, AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }


}
