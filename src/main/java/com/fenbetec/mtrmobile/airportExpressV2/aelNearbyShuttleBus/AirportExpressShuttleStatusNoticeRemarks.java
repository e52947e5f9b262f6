package com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import viewutils.ViewUtils;

public class AirportExpressShuttleStatusNoticeRemarks extends baseActivity
{
    ImageView ibHome;

    LinearLayout remarkLayout;
    TextView noticeTitle;
    TextView statusTime;
    TextView statusText;
    TextView remarkText;
    TextView statusTitle;
    CustomWebView bannerWebView;

    AESStatusRemarks aesStatusRemarks;

    private void initView()
    {
        remarkLayout = findViewById(R.id.ll_remark_layout);
        noticeTitle = findViewById(R.id.tv_notice_title);
        statusTime = findViewById(R.id.tv_status_time);
        statusText = findViewById(R.id.tv_status_text);
        remarkText = findViewById(R.id.tv_remark_text);
        statusTitle = findViewById(R.id.tv_status_title);
    }

    private void loadData()
    {
        // Both branches below read this extra without a null check, so the starting intent must
        // carry "STATUS_REMARKS".
        aesStatusRemarks = (AESStatusRemarks)getIntent().getSerializableExtra("STATUS_REMARKS");

        // Normal mode fills the notice title, time and text. Extra-note mode hides them and shows
        // the content in statusTitle instead.
        if (!aesStatusRemarks.isExtraNote())
        {
            if (!TextUtils.isEmpty(aesStatusRemarks.getRouteName()))
            {
                noticeTitle.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice), aesStatusRemarks.getRouteName()));
            }
            else
            {
                // An empty argument is still passed so the format string always gets its one
                // value.
                noticeTitle.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice), ""));
            }

            // The raw time string is shown; only a reformatted copy feeds the accessibility text.
            setStatusTimeText(aesStatusRemarks.getStatusTime());

            if (!TextUtils.isEmpty(aesStatusRemarks.getStatusRemarkContent()))
            {
                statusText.setText(aesStatusRemarks.getStatusRemarkContent());
            }
            else
            {
                statusText.setText("-");
            }

            if (!TextUtils.isEmpty(aesStatusRemarks.getStatusRemarkFooterRemark()))
            {
                showRemarks(true);
            }
            else
            {
                showRemarks(false);
            }

            statusTitle.setVisibility(View.GONE);
        }
        else
        {
            noticeTitle.setVisibility(View.GONE);
            statusTime.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);

            statusTitle.setVisibility(View.VISIBLE);
            statusTitle.setText(aesStatusRemarks.getStatusRemarkContent());
            showRemarks(false);
        }
    }

    private void setStatusTimeAccessibility(String text)
    {
        // Expects "yyyy-MM-dd HH:mm", split into year, month, day, hour and minute. Any other
        // field count, including the "-" placeholder, leaves the description unset.
        String[] date = text.split("[\\s-:]");
        String accessibilityText = "";
        // Fields are passed as day, month, year, hour, minute, which is index order 2, 1, 0, 3, 4.
        if (date.length == 5)
            accessibilityText = utilV2.AccessibilityUtil.getDateTimeDescription(Integer.valueOf(date[2]), Integer.valueOf(date[1]), Integer.valueOf(date[0]), Integer.valueOf(date[3]),
                    Integer.valueOf(date[4]), !LanguageUtils.isEnglish());

        if (!TextUtils.isEmpty(accessibilityText))
            utilV2.AccessibilityUtil.setContentDescription(statusTime, accessibilityText, utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * Reads visibility and text set by loadData, so it must run after it.
     */
    private void setUpContentDescription()
    {
        utilV2.AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle, getString(R.string.Label_NoticeRemarks), utilV2.AccessibilityUtil.AccessibilityRole.HEADING, mContext);

        if (noticeTitle.getVisibility() == View.VISIBLE)
        {
            utilV2.AccessibilityUtil.setContentDescription(noticeTitle, noticeTitle.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if (statusTitle.getVisibility() == View.VISIBLE)
        {
            // A fixed label is announced here, not the extra-note text in the view.
            utilV2.AccessibilityUtil.setContentDescription(statusTitle, getString(R.string.nearby_shuttle_status_customer_info), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if (statusText.getVisibility() == View.VISIBLE)
        {
            utilV2.AccessibilityUtil.setContentDescription(statusText, statusText.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if (remarkLayout.getVisibility() == View.VISIBLE)
        {
            utilV2.AccessibilityUtil.setContentDescription(findViewById(R.id.tv_remarks_title), getString(R.string.Label_Remarks), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
            utilV2.AccessibilityUtil.setContentDescription(remarkText, remarkText.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    public void finish()
    {
        // The custom exit animation applies to every exit, including the home button.
        super.finish();

        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);

    }

    public void init()
    {
        ibHome = (ImageView) findViewById(R.id.ib_Home);
        ViewUtils.setOnClickListener(ibHome, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        bannerWebView = findViewById(R.id.cwv_Banner);

        // Wide banner only when the screen is at least 360 dp and 1440 px wide and not a tablet.
        // For example, 1440 px at density 4.0 is 360 dp and qualifies, while 1080 px never does.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenWidth = dm.widthPixels;
        float width_in_dip = (screenWidth / getResources().getDisplayMetrics().density);

        //Use the wider ad banner on wide screens
        if (width_in_dip >= 360f && screenWidth >= 1440 && !DeviceUtils.isTablet(this))
        {
            RelativeLayout.LayoutParams mRlWeb = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
            if (mRlWeb != null)
            {
                // The banner and its container get the same width so the background fits the
                // banner.
                mRlWeb.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                bannerWebView.setLayoutParams(mRlWeb);
            }

            RelativeLayout layout = findViewById(R.id.rl_Banner);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            if (rl != null)
            {
                rl.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                layout.setLayoutParams(rl);
            }

            layout.setBackgroundResource(LanguageUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            // The wide layout needs the matching long-size ad zone.
            bannerWebView.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        }
        else
        {
            bannerWebView.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_nearby_route_notice_remarks);

        // Views must be bound before loadData fills them.
        initView();

        init();

        loadData();

        setUpContentDescription();
    }

    @Override
    protected void onDestroy()
    {
        if (bannerWebView != null)
        {
            // The ad is stopped and released before the activity tears down.
            bannerWebView.stopBanner();
            bannerWebView.destroyBanner();
        }
        super.onDestroy();
    }

    public void setStatusTimeText(String strTime)
    {
        // Stays "-" when the time is empty or cannot be parsed, so no accessibility text is set.
        String un_strTime = "-";
        if (!TextUtils.isEmpty(strTime))
        {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = null;
            try
            {
                date = inputDateFormat.parse(strTime);

                // Slashes become hyphens so the accessibility split yields five fields.
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long timestampLong = date.getTime();
                un_strTime = outputDateFormat.format(timestampLong).toString();
            }
            catch (ParseException e)
            {
                // Unparsable time keeps the "-" placeholder
            }
        }
        statusTime.setText(strTime);
        setStatusTimeAccessibility("" + un_strTime);
    }

    void showRemarks(boolean isShow)
    {
        // Remark text is only set when shown; a hidden layout keeps whatever text it had.
        remarkLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (isShow)
        {
            remarkText.setText(aesStatusRemarks.getStatusRemarkFooterRemark());
        }
    }
}
