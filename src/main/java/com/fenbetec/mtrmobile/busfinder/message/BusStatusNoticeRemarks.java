/*
 * Shows one bus status notice passed in under STATUS_REMARKS, with a large ad banner in a
 * container below it. onCreate must bind views in initView before loadData fills them.
 * Accessibility setup comes after loadData because it checks the visibility each view ends up
 * with. Regular notices show the route title, time, content and an optional footer. Extra notes
 * show only the content in the status title view.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.dao.APIStatusRemarks;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import viewutils.ViewUtils;

public class BusStatusNoticeRemarks extends baseActivity
{
    final String TAG = BusStatusNoticeRemarks.class.getSimpleName();
    /**
     * Intent extra key under which the caller supplies the APIStatusRemarks that loadData reads.
     */
    public static final String STATUS_REMARKS = "STATUS_REMARKS";
    ImageView ib_Home;
    LinearLayout ll_remark_layout;
    TextView tv_notice_title;
    TextView tv_status_time;
    TextView tv_status_text;
    TextView tv_remark_text;
    TextView tv_status_title;

    /**
     * Assigned in loadData; showRemarks reads its footer, so loadData must run first.
     */
    APIStatusRemarks statusRemarks;

    private void initView()
    {
        ll_remark_layout = (LinearLayout)findViewById(R.id.ll_remark_layout);
        tv_notice_title = (TextView)findViewById(R.id.tv_notice_title);
        tv_status_time = (TextView)findViewById(R.id.tv_status_time);
        tv_status_text = (TextView)findViewById(R.id.tv_status_text);
        tv_remark_text = (TextView)findViewById(R.id.tv_remark_text);
        tv_status_title = (TextView)findViewById(R.id.tv_status_title);
    }

    private void loadData()
    {
        // The extra must be present; the branches below call methods on it without a check.
        statusRemarks = (APIStatusRemarks)getIntent().getSerializableExtra(STATUS_REMARKS);
        if (!statusRemarks.isExtraNote())
        {
            // An empty route name still formats the title, with "" in place of the route.
            if(!TextUtils.isEmpty(statusRemarks.getRouteName())){
                tv_notice_title.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice),statusRemarks.getRouteName()));
            }else{
                tv_notice_title.setText(String.format(getResources().getString(R.string.nearby_shuttle_status_notice),""));
            }
            setStatusTimeText(statusRemarks.getStatusTime());
            if(!TextUtils.isEmpty(statusRemarks.getStatusRemarkContent())){
                tv_status_text.setText(statusRemarks.getStatusRemarkContent());
            }else{
                tv_status_text.setText("-");
            }
            // The footer remark layout appears only when the footer text is non-empty.
            if (!TextUtils.isEmpty(statusRemarks.getStatusRemarkFooterRemark())){
                showRemarks(true);
            }else{
                showRemarks(false);
            }

            tv_status_title.setVisibility(View.GONE);
        }else{
            // Extra-note mode hides the title, time and text views; only the status title shows
            // the content.
            tv_notice_title.setVisibility(View.GONE);
            tv_status_time.setVisibility(View.GONE);
            tv_status_text.setVisibility(View.GONE);

            tv_status_title.setVisibility(View.VISIBLE);
            tv_status_title.setText(statusRemarks.getStatusRemarkContent());
            showRemarks(false);
        }
    }

    private void setStatusTimeAccessibility(String text) {
        // Whitespace, hyphen and colon all split, so a reformatted time such as "yyyy-MM-dd HH:mm"
        // yields year, month, day, hour, minute.
        String[] date = text.split("[\\s-:]");
        String accessibilityText = "";
        // Passed on as day, month, year, hour, minute. Any count other than five, such as from the
        // "-" placeholder, skips the description.
        if (date.length == 5)
            accessibilityText = utilV2.AccessibilityUtil.getDateTimeDescription(Integer.valueOf(date[2]),Integer.valueOf(date[1]), Integer.valueOf(date[0]), Integer.valueOf(date[3]),
                    Integer.valueOf(date[4]),  !LanguageUtils.isEnglish());

        if(!TextUtils.isEmpty(accessibilityText))
            utilV2.AccessibilityUtil.setContentDescription(tv_status_time, accessibilityText, utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
    }

    private void setUpContentDescription() {
        utilV2.AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle, getString(R.string.Label_NoticeRemarks), utilV2.AccessibilityUtil.AccessibilityRole.HEADING, mContext);

        // Each view gets a description only if loadData left it visible.
        if (tv_notice_title.getVisibility() == View.VISIBLE){
            utilV2.AccessibilityUtil.setContentDescription(tv_notice_title, tv_notice_title.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if (tv_status_title.getVisibility() == View.VISIBLE) {
            // The status title is announced by a fixed label rather than by its note text.
            utilV2.AccessibilityUtil.setContentDescription(tv_status_title, getString(R.string.nearby_shuttle_status_customer_info), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if (tv_status_text.getVisibility() == View.VISIBLE) {
          utilV2.AccessibilityUtil.setContentDescription(tv_status_text, tv_status_text.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }

        if(ll_remark_layout.getVisibility() == View.VISIBLE) {
            utilV2.AccessibilityUtil.setContentDescription(findViewById(R.id.tv_remarks_title), getString(R.string.Label_Remarks), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
            utilV2.AccessibilityUtil.setContentDescription(tv_remark_text, tv_remark_text.getText().toString(), utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    public void finish()
    {
        super.finish();

        // Applied after super.finish so the exit uses these slide animations.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);

    }

    public void init()
    {
        ib_Home = (ImageView) findViewById(R.id.ib_Home);
        ViewUtils.setOnClickListener(ib_Home, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The ad container is looked up here, not in initView. A LARGE_BANNER for the bus finder
        // unit is requested, with both optional string arguments null.
        llAdsContainer = findViewById(R.id.llAdsContainer);
        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadBanner(llAdsContainer, AdSize.LARGE_BANNER,
                AdBannerLoader.AD_UNIT_BUS_FINDER, (String) null, (String) null);
    }

    private LinearLayout llAdsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_nearby_route_notice_remarks);

        initView();

        init();

        loadData();

        setUpContentDescription();
    }

    public void setStatusTimeText(String strTime)
    {
        // Fallback handed to the accessibility step when the time is empty or unparsable.
        String un_strTime="-";
        if(!TextUtils.isEmpty(strTime))
        {
            // Expects yyyy/MM/dd HH:mm. The output uses hyphens so the later split gives five
            // parts.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date;
            try
            {
                date = inputDateFormat.parse(strTime);

                SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long timestampLong = date.getTime();
                un_strTime = outputDateFormat.format(timestampLong).toString();

            }catch (ParseException e)
            {
                // Unparsable time keeps the "-" placeholder
            }
        }
        // Displays the time exactly as received; only the accessibility text uses the reformatted
        // value.
        tv_status_time.setText(strTime);
        setStatusTimeAccessibility(""+un_strTime);
    }

    void showRemarks(boolean isShow)
    {
        // The footer text is set only when shown; hiding leaves the old text in place.
        ll_remark_layout.setVisibility(isShow?View.VISIBLE:View.GONE);

        if (isShow)
        {
            tv_remark_text.setText(statusRemarks.getStatusRemarkFooterRemark());
        }
    }
}
