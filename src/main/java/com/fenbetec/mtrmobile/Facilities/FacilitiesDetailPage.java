/*
 * Shows the facilities of one station, chosen by the station ID passed in the launching intent.
 * onCreate sizes and starts the ad banner, loads the station's facility records through
 * StationFacilitiesManager, and builds one inflated cell per named facility into
 * ll_Facilities_Details, followed by a "report a problem" footer. If no cell is added, a dialog
 * reports that there is no record and closes the page when dismissed. Accessibility descriptions
 * and an analytics event are set last, after the views they depend on exist. The banner is torn
 * down in onDestroy, and the user tracker is paired between onStart and onStop.
 */
package com.fenbetec.mtrmobile.Facilities;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.Facilities.control.Facility;
import com.fenbetec.mtrmobile.Facilities.control.StationFacilitiesManager;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesInfoWithFacilitiesType;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilitiesDetailPage extends baseActivity {
    private static final String TAG = "FacilitiesDetailPage";
    private TextView tv_Title_Facilities_DetailPage;
    private TextView tv_List_Name;
    private LinearLayout ll_Facilities_Details;
    /**
     * Source of the fare-saver strings and discount that setupTheInfo reads in its FARESAVERS
     * branch.
     */
    private Facility stationData;
    private ImageView iv_Home;
    private String stationID;
    /**
     * Records for stationID. It stays null when the intent carries no station ID, and
     * setUpFacilitiesItemDetailView then treats the page as empty.
     */
    private List<StationFacilitiesInfoWithFacilitiesType> facilitiesList;
    private View v_ReportProblem;
    private CustomWebView cwv_Banner;

    /**
     * Codes for the whichCase argument of setupTheInfo and addFacilitiesItemDetail. They pick the
     * icon, the label and any special text handling for a cell.
     */
    private interface Item {
        public static final int ICENTER = 0;
        public static final int POSTBOXES = 1;
        public static final int WIFI = 2;
        public static final int EINSTANT = 3;
        public static final int FARESAVERS = 4;
        public static final int TOILETS = 5;
    }

    /* Releases the banner */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner view is only present once onCreate has run findViewById. It is stopped before
        // being destroyed.
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }

    /* UserTracker */
    @Override
    protected void onStart() {
        // Initialised before super.onStart and released before super.onStop, so the tracker's
        // lifetime brackets the visible period of the activity.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    /* UserTracker */
    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facilities_detail_page);
        //Banner ad
        cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        // Converts the screen width from pixels to dp. For example, 1440 px at density 4.0 gives
        // 360 dp. Both checks pass, and a phone then gets the wider banner and the long-size ad
        // zone. A 1080 px screen fails the pixel test whatever its density, as does any tablet.
        float dpWidth  = displayMetrics.widthPixels / density;
        if (dpWidth>=360 &&displayMetrics.widthPixels>=1440 && !StaticTool.checkIsTablet(this)){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (params != null) {
                params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(params);
            }
            RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
            // The container is widened to match the banner, and it gets a language-specific 360
            // background drawn behind it.
            params = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (params != null) {
                params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(params);
            }
            rl_Banner.setBackgroundResource((Tools.getIsEng())?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
            cwv_Banner.setupAsAdBanner(mContext,getResources().getInteger(R.integer.ads_zone_station_facilities_long_size));
        }else {
            cwv_Banner.setupAsAdBanner(mContext,getResources().getInteger(R.integer.ads_zone_station_facilities));
        }
        iv_Home = (ImageView)findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(FacilitiesDetailPage.this, MTRMobileMenu.class);
                // CLEAR_TOP returns to an existing menu instance by finishing the activities above
                // it, rather than stacking a new menu on top.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        });

        // The launching intent must carry extras. getExtras() returns null otherwise, and this
        // call would then fail.
        stationID = getIntent().getExtras().getString("key_Facility_stationId");

        tv_Title_Facilities_DetailPage = (TextView)findViewById(R.id.tv_Title_Facilities_DetailPage);
        tv_List_Name = (TextView)findViewById(R.id.tv_List_Name);
        ll_Facilities_Details = (LinearLayout)findViewById(R.id.ll_Facilities_Details);

        if (stationID != null) {
            // The title is filled before setUpContentDescription runs, because the title's spoken
            // description is built from this text.
            tv_Title_Facilities_DetailPage.setText((Tools.getIsEng()) ? StationDetailinfo.getStationName_EN(stationID) : StationDetailinfo.getStationName_ZH(stationID));
            facilitiesList = StationFacilitiesManager.getInstance().getStationFacilityInfoWithFacilitiesTypebyStationId(mContext,stationID);
        }
        // Order matters here. The cells and the report view must exist before
        // setUpContentDescription looks up tv_Report_problem inside ll_Facilities_Details.
        setUpFacilitiesItemDetailView();
        setUpContentDescription();
        hockeyAppLogging();
    }

    /**
     * Adds a cell built by setupTheInfo only when the URL for the current language is non-empty.
     * The text is also chosen by language. It returns false and adds nothing when that URL is null
     * or empty.
     */
    private boolean addFacilitiesItemDetail(int whichCase,String textEn,String textTc,String urlEn,String urlTc)
    {
        boolean result = true;
        String linkText;
        if (Tools.getIsEng())
            linkText = urlEn;
        else
            linkText = urlTc;

        if (!TextUtils.isEmpty(linkText)) {
            String textShowUp;
            if (Tools.getIsEng())
                textShowUp = textEn;
            else
                textShowUp = textTc;

            ll_Facilities_Details.addView(setupTheInfo(whichCase, textShowUp, linkText));
        }
        else
        {
            result = false;
        }
        return  result;
    }

    private void setUpFacilitiesItemDetailView()
    {
        // Stays true if the list is null or empty, or if every record lacks a facility type name,
        // because addFacilitiesItemCell reports false for those.
        boolean isAllEmpty = true;
        if(facilitiesList!=null && facilitiesList.size()>0)
        {
            for(StationFacilitiesInfoWithFacilitiesType facilitiesInfo : facilitiesList)
            {
                if(addFacilitiesItemCell(facilitiesInfo))
                {
                    isAllEmpty =false;
                }
            }
            // The footer is only added when the list is non-empty. If every record was skipped,
            // the footer is still added and the no-record dialog is shown as well.
            v_ReportProblem = getLayoutInflater()
                    .inflate(R.layout.report_problem, null);
            v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // tracker user action here
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("via", "Station Facilities");
                    UserTracker.getInstance().trackUserAction("Report Button",
                            params);

                    Intent intent = new Intent(Intent.ACTION_SEND);

                    // EXTRA_EMAIL takes an array of recipients. Here it is a single address
                    // supplied by AppUpdateManager.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
                    intent.putExtra(Intent.EXTRA_TEXT,
                            getString(R.string.EM_Report_MSG));
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getString(R.string.EM_Report_Title));

                    intent.setType("text/plain");
                    // Prefer Gmail when it is installed
                    PackageManager pm = getPackageManager();
                    // Every activity that can handle a plain-text ACTION_SEND is listed. A package
                    // ending in ".gm" or an activity name containing "gmail" marks the Gmail
                    // client. With several matches, the last one in the list wins.
                    List<ResolveInfo> matches = pm.queryIntentActivities(intent,
                            0);
                    ResolveInfo best = null;
                    for (ResolveInfo info : matches)
                        if (info.activityInfo.packageName
                                .endsWith(".gm")
                                || info.activityInfo.name.toLowerCase()
                                .contains("gmail"))
                            best = info;
                    // When no Gmail handler is found, the intent stays implicit, and the system
                    // resolves it or offers a chooser.
                    if (best != null)
                        intent.setClassName(
                                best.activityInfo.packageName,
                                best.activityInfo.name);
                    startActivity(intent);
                }
            });

            // The footer takes the remaining weight and is aligned to the bottom of a wrapping
            // RelativeLayout, so it sits after the last facility cell.
            LinearLayout.LayoutParams Lparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            Lparams.weight=1;
            Lparams.gravity=Gravity.BOTTOM;

            RelativeLayout relative = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            v_ReportProblem.setLayoutParams(Lparams);
            relative.addView(v_ReportProblem, params);

            ll_Facilities_Details.addView(relative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if(isAllEmpty) {
            AlertDialog noRecordDialog = new AlertDialog.Builder(this)
                    .create();
            noRecordDialog.setMessage(getString(R.string.Msg_No_Record));
            // The only button finishes the activity, so a station with nothing to show returns to
            // the previous screen.
            noRecordDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                    getString(R.string.Button_OK),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            finish();
                        }
                    });
            noRecordDialog.show();
        }
    }

    private boolean addFacilitiesItemCell(StationFacilitiesInfoWithFacilitiesType facilitiesInfoWithFacilitiesType)
    {
        boolean result = false;
        // A record is shown only if it exists and reports a type name. The return value feeds
        // isAllEmpty in the caller.
        if(facilitiesInfoWithFacilitiesType!=null && facilitiesInfoWithFacilitiesType.hasFacilitiesTypeName()) {
            ll_Facilities_Details.addView(setUpInfoCellView(facilitiesInfoWithFacilitiesType));
            result = true;
        }
        return result;
    }

    private View setUpInfoCellView(StationFacilitiesInfoWithFacilitiesType facilitiesInfoWithFacilitiesType)
    {
        View res = this.getLayoutInflater().inflate(R.layout.facilities_detail_page_cell, null);
        ImageView iv_Facility_Type = (ImageView)res.findViewById(R.id.iv_Facility_Type);
        TextView tv_Facility_TypeName = (TextView)res.findViewById(R.id.tv_Facility_TypeName);
        // With no type object, the inflated cell is returned with its layout defaults: no name, no
        // icon and no tick changes.
        StationFacilitiesType facilitiesType = facilitiesInfoWithFacilitiesType.getStationFacilitiesType();
        if(facilitiesType!=null) {
            tv_Facility_TypeName.setText(facilitiesType.getFacilityTypeName());
            if(!TextUtils.isEmpty(facilitiesType.getSTATION_FACILITY_ICON())) {
                // The icon is stored as Base64 text. If the decoded bytes are not a valid image,
                // BitmapFactory returns null and the ImageView shows no bitmap.
                byte[] decodedString = Base64.decode(facilitiesType.getSTATION_FACILITY_ICON(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                iv_Facility_Type.setImageBitmap(decodedByte);
            }
            // The tick is shown by default. It is hidden below only when the remark turns out to
            // be a link.
            res.findViewById(R.id.iv_Tick).setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(facilitiesInfoWithFacilitiesType.getURLText())) {
                // Replaces each two-character sequence backslash-n in the stored text with the
                // platform line separator. For example, "Exit A\nExit B" as stored becomes two
                // lines.
                String remarkText = facilitiesInfoWithFacilitiesType.getURLText().replace("\\n", System.getProperty("line.separator"));
                boolean hasRemark;
                if (!TextUtils.isEmpty(remarkText)) {
                    hasRemark = true;
                } else {
                    hasRemark = false;
                }
                if (hasRemark) {
                    // A link remark becomes a detail button that opens the in-app browser, and the
                    // plain remark area is hidden. Any other text is shown in the third remark
                    // slot, with the first two slots and the third slot's label hidden.
                    if (StaticTool.checkIsLink(remarkText)) {
                        ShowDetailBtn(res, remarkText);
                        res.findViewById(R.id.iv_Tick).setVisibility(View.INVISIBLE);
                        res.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
                    } else {
                        res.findViewById(R.id.ll_Remark).setVisibility(View.VISIBLE);
                        res.findViewById(R.id.tv_Facility_Remark1_Text).setVisibility(View.GONE);
                        res.findViewById(R.id.tv_Facility_Remark2_Text).setVisibility(View.GONE);
                        TextView tv_Facility_Remark_3_Text = (TextView) res.findViewById(R.id.tv_Facility_Remark3_Text);
                        TextView tv_Facility_Remark_3 = (TextView) res.findViewById(R.id.tv_Facility_Remark_3);
                        tv_Facility_Remark_3.setVisibility(View.GONE);
                        tv_Facility_Remark_3_Text.setVisibility(View.VISIBLE);
                        tv_Facility_Remark_3_Text.setText(remarkText);
                    }
                } else {
                    res.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
                }
            }
            else
            {
                res.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
            }
        }
        return res;
    }

    /**
     * Builds a cell for one of the fixed Item categories rather than a database record. The
     * FARESAVERS case fills its remark rows from stationData, and every other case shows the
     * detail button or the tick, plus an optional label.
     */
    private View setupTheInfo(int whichCase, String text, String link)
    {
        LogUtil.Debug(TAG,"FacilitiesDetailPage case = " + whichCase  + " text = " + text + " link = " + link);
        View res = getLayoutInflater().inflate(
                R.layout.facilities_detail_page_cell, null);
        ImageView iv_Facility_Type = (ImageView)res.findViewById(R.id.iv_Facility_Type);
        TextView tv_Facility_TypeName = (TextView)res.findViewById(R.id.tv_Facility_TypeName);
        if(whichCase == Item.FARESAVERS)
        {
            res.findViewById(R.id.ll_Remark).setVisibility(View.VISIBLE);
            TextView tv_Facility_Remark_1_Text = (TextView)res.findViewById(R.id.tv_Facility_Remark1_Text);
            TextView tv_Facility_Remark_2_Text = (TextView)res.findViewById(R.id.tv_Facility_Remark2_Text);
            TextView tv_Facility_Remark_3_Text = (TextView)res.findViewById(R.id.tv_Facility_Remark3_Text);
            TextView tv_Facility_Remark_3 = (TextView)res.findViewById(R.id.tv_Facility_Remark_3);
            tv_Facility_Remark_1_Text.setVisibility(View.GONE);
            tv_Facility_Remark_2_Text.setVisibility(View.GONE);
            boolean isTick = false;
            LogUtil.Debug(TAG,"FacilitiesDetailPage case = " + "faresaver" + " --- ");
            String chkHaveSaver = "";
            if (Tools.getIsEng())
                chkHaveSaver = stationData.getSAVERONE_URL_EN();
            else
                chkHaveSaver = stationData.getSAVERONE_URL_TC();
            // This second assignment decides chkHaveSaver, so the tick and the remark rows depend
            // on the saver-two text for the current language being non-null.
            if (Tools.getIsEng())
                chkHaveSaver = stationData.getSAVER_TWO_EN();
            else
                chkHaveSaver = stationData.getSAVER_TWO_TC();
            if (chkHaveSaver != null)
                isTick = true;
            if (chkHaveSaver != null) {
                String temp = "";
                if (Tools.getIsEng())
                    temp = stationData.getSAVER_TWO_EN();
                else
                    temp = stationData.getSAVER_TWO_TC();
                String dollar = stationData.getSAVERTWO_DISCOUNT();
                // Each "-" in the discount becomes "$". For example, a stored "-2" turns into
                // "$2".
                dollar = dollar.replace("-", "$");

                Log.d("stationData.getSAVER_TWO_EN()", temp);
                if (temp != null) {

                    res.findViewById(R.id.tv_Facility_Remark_3).setVisibility(View.VISIBLE);
                    res.findViewById(R.id.tv_Facility_Remark_2).setVisibility(View.VISIBLE);
                    tv_Facility_Remark_3.setVisibility(View.VISIBLE);
                    tv_Facility_Remark_3_Text.setVisibility(View.VISIBLE);
                    tv_Facility_Remark_2_Text.setVisibility(View.VISIBLE);
                    // Turn escaped "\n" sequences into real line breaks
                    while (dollar.indexOf("\\n") != -1) {
                        dollar = dollar.substring(0, dollar.indexOf("\\n"))
                                + ":\n"
                                + dollar.substring(dollar.indexOf("\\n") + 2);
                    }
                    while (temp.indexOf("\\n") != -1) {
                        temp = temp.substring(0, temp.indexOf("\\n"))
                                + "\n"
                                + temp.substring(temp.indexOf("\\n") + 2);
                    }
                    dollar = dollar + ":";
                    tv_Facility_Remark_3.setText(dollar);
                    tv_Facility_Remark_3_Text.setText(temp);

                } else {
                    res.findViewById(R.id.tv_Facility_Remark_3).setVisibility(View.INVISIBLE);
                    tv_Facility_Remark_3_Text.setVisibility(View.INVISIBLE);
                    tv_Facility_Remark_3_Text.setText("");
                }
            } else {
                // With no saver text, the whole third remark row is removed from the layout, not
                // just emptied.
                res.findViewById(R.id.lv_Facility_Remark3).setVisibility(View.GONE);
            }
            if (isTick)
            {
                res.findViewById(R.id.iv_Tick).setVisibility(View.VISIBLE);
            }
            else
            {
                res.findViewById(R.id.iv_Tick).setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            if(whichCase == Item.TOILETS){
                LogUtil.Debug(TAG,"FacilitiesDetailPage totles case = " + whichCase  + " text = " + text + " link = " + link);
            }
            // A link gets the detail button and no tick. Any other value, including null, shows
            // the tick with no remark area.
            if (StaticTool.checkIsLink(link))
            {
                ShowDetailBtn(res, link);
                res.findViewById(R.id.iv_Tick).setVisibility(View.INVISIBLE);
                res.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
            }
            else
            {
                res.findViewById(R.id.iv_Tick).setVisibility(View.VISIBLE);

                res.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
            }
            if(text!=null) {
                if(whichCase == Item.TOILETS){
                    // Only toilet text has its literal backslash-n sequences turned into line
                    // breaks. Other categories show their text as stored.
                    while(text.indexOf("\\n")!=-1){
                        text = text.substring(0,text.indexOf("\\n"))+"\n"+text.substring(text.indexOf("\\n")+2);
                    }
                }

                res.findViewById(R.id.ll_Label).setVisibility(View.VISIBLE);
                TextView tv_detailLabel = (TextView) res.findViewById(R.id.detailLabel);
                // The concatenation with "" passes a String to setText rather than a CharSequence.
                tv_detailLabel.setText("" + text);
            }
        }
        // Sets the icon and the localised label per category. A whichCase outside the Item codes
        // keeps the layout's default icon and name.
        switch(whichCase)
        {
            case Item.ICENTER:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_icentre);
                tv_Facility_TypeName.setText(R.string.Label_iCentre);
                break;
            case Item.POSTBOXES:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_postboxes);
                tv_Facility_TypeName.setText(R.string.Label_Post_boxes);
                break;
            case Item.WIFI:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_wifi);
                tv_Facility_TypeName.setText(R.string.Label_wifi_services);
                break;
            case Item.EINSTANT:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_einstant);
                tv_Facility_TypeName.setText(R.string.Label_elnstan_bouns_terminals);
                break;
            case Item.FARESAVERS:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_faresavers);
                tv_Facility_TypeName.setText(R.string.Label_mtr_fare_savers);
                break;
            case Item.TOILETS:
                iv_Facility_Type.setImageResource(R.drawable.station_cat_toilets);
                tv_Facility_TypeName.setText(R.string.Label_public_toilets);
                break;
        }
        return res;
    }

    /**
     * Makes the given button visible and opens the link in InAppWebBrowser under the "key_webURL"
     * extra. REORDER_TO_FRONT brings an existing browser instance forward instead of stacking a
     * new one.
     */
    private void setMoreBtnClick(View res,int id,final String link)
    {
        Button btn = (Button) res.findViewById(id);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setClassName(FacilitiesDetailPage.this,
                        InAppWebBrowser.class.getName());
                Bundle bundle = new Bundle(); // Store data into Bundle
                bundle.putString("key_webURL", link);

                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }

    private void ShowDetailBtn(View res, String link)
    {
        // The link check is repeated here, so the button stays in its layout state unless the link
        // passes StaticTool.checkIsLink.
        if (link != null && StaticTool.checkIsLink(link))
        {
            setMoreBtnClick(res, R.id.detailBtn, link);
        }
    }

    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home,
                getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        // The spoken title is a format string filled with the station name already set on the
        // title view. It is empty when no station ID was supplied.
        AccessibilityTool.setContentDescription(tv_Title_Facilities_DetailPage,
                String.format(getString(R.string.talkback_station_detail_title_include_station), tv_Title_Facilities_DetailPage.getText().toString())
                , AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_List_Name,
                getString(R.string.talkback_Station_facilities_detail_sub_title), AccessibilityTool.DescriptionType.NORMAL, mContext);
        // findViewById returns null when the list was empty, because the report view is only added
        // for a non-empty list.
        AccessibilityTool.setContentDescription(ll_Facilities_Details.findViewById(R.id.tv_Report_problem),
                getString(R.string.talkback_report_a_problem_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    private void hockeyAppLogging() {
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        // LogPoint defaults to "OnSelectedStation" and FacilityType to an empty string when the
        // launching intent omits them.
        eventProperties.put("LogPoint", getIntent().getExtras().getString("LogPoint", "OnSelectedStation"));
        // The station ID passes through Tools.handleDuplicatedStationIDHkKlnTy before the alias
        // lookup, so the logged station name comes from that adjusted ID.
        eventProperties.put("Station", StationDetailinfo.getStationALIASByStationID(Tools.handleDuplicatedStationIDHkKlnTy(stationID)));
        eventProperties.put("FacilityType", getIntent().getExtras().getString("FacilityType", ""));

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.STATION_FACILITIES);
    }
}
