/*
 * Shows the fare table for one journey between two stations named in the launching intent's
 * extras, and adds content from the content service around it: a promotion banner and fare-related
 * information cards. onCreate reads the extras, initUI and bindViews wire the header,
 * accessibility and the fareInfoData observer, then loadFares picks the heavy-rail or light-rail
 * fare repository by the oType extra and observes its loading, error and loaded flags. When fares
 * arrive, showMtrFares or showLightRailFares fills the table views, gives each price cell a spoken
 * description through announcePassengerFare, and requests the promotion copy that showRebateBanner
 * renders with in-app link handling. Every row title comes from getFareLabel, which prefers
 * configured titles over built-in strings.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.repository.LRFare;
import com.fenbetec.mtrmobile.HtmlTAndCPageActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSCopiesActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ImageLink;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFareRelatedInfoResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.config.DataUpdateManager;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;
import app.cms.CmsResourceMapper;
import moreinfo.InfoItemAdapter;
import app.update.AppUpdateInfo;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

import ads.AdBannerController;
import ads.AdBannerLoader;

/**
 * Needs the extras oValue, dValue and oType. whichRoute and tandcHtml may be absent. The
 * light-rail and heavy-rail paths fill the same standard-class views, so only one of them runs for
 * a given page.
 */
public class P2PJP_FarePage extends baseActivity {

    private View progressView;
    private ErrorReloadOverlay errorOverlay;
    /**
     * Stays null until showFareRelatedInfo shows the ticket suggestion section.
     * adjustDetailButtonWidth reads it only through a post queued after that assignment.
     */
    private View detailButton;
    private RecyclerView moreInfoList;
    private View fareMsgView;
    private View ticketSuggestionView;
    private View jouYouCardView;
    private View qrTicketView;
    private TextView titleView;
    /**
     * Created in initUI only when absent, attached to the window's decor view there, and released
     * in onDestroy.
     */
    private AdBannerController adsHelper;


    /**
     * origin, destination and originType come from the extras and are passed to the fare
     * repository. routeName selects one route of a heavy-rail result and may be null or empty.
     */
    private String origin, destination, originType, routeName;
    /**
     * Analytics category and screen name that handleGoogleAd passes to showGoogleCellAd.
     */
    private static final String analyticsCategory = "TrainTripPlanner";
    private static final String analyticsScreen = "Fare";


    /**
     * HTML taken from the extras and forwarded unchanged to the terms page in onTncClick.
     */
    private String tandcHtml;

    /**
     * Raw-typed bridge between the forever observer in observeFareRelatedInfo and the
     * lifecycle-bound observer in bindViews. Its value is a FareRelatedInfo, and the observer
     * casts it back on read.
     */
    private final MutableLiveData fareInfoData = new MutableLiveData();
    /**
     * The promotion request's result is registered on this through addSource in
     * loadFareTablePromotion, and each emission goes to handleCopiesResource.
     */
    public CmsResourceMapper resourceLoader = new CmsResourceMapper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.p2pjp_activity_fare);

        // getExtras is used without a null check, so the page must be started with extras. A
        // missing oType would fail at the equals calls in loadFares and onTncClick.
        Bundle bundle = getIntent().getExtras();
        origin = bundle.getString("oValue");
        destination = bundle.getString("dValue");
        originType = bundle.getString("oType");

        tandcHtml = bundle.getString("tandcHtml");
        routeName = bundle.getString("whichRoute");


        // The order matters. initUI finds progressView and errorOverlay and subscribes
        // fareInfoData through bindViews before loadFares registers observers that touch those
        // views and sets the retry listener.
        initUI();
        loadFares();
        // The ad cell is set up last, after the layout views have been bound.
        handleGoogleAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adsHelper is set in initUI, but the check keeps destroy from failing if onCreate stopped
        // early.
        if(adsHelper != null)
            adsHelper.release();
    }


    private void initUI() {
        titleView = (TextView) findViewById(R.id.tv_Title);
        // Marks the title as a heading so screen readers announce it as such.
        AccessibilityUtils.setDescription(titleView,getString(R.string.talkback_bus_fare_title), AccessibilityUtils.AccessibilityRole.HEADING,this);

        TextView tncText = (TextView)findViewById(R.id.tvTnc);
        ImageView infoBtn = (ImageView) findViewById(R.id.ivClose);
        ImageView configBtn = (ImageView) findViewById(R.id.btnConfig);

        // The header buttons finish the page to open ticket settings, open the terms page, and go
        // back.
        configBtn.setOnClickListener(this::onConfigClick);
        tncText.setOnClickListener(this::onTncClick);
        infoBtn.setOnClickListener(this::onCloseClick);
        AccessibilityUtils.setDescription(tncText,getString(R.string.talkback_fare_detail_fare_t_and_c), AccessibilityUtils.AccessibilityRole.NORMAL,this);
        // Each fare-class block is grouped so a screen reader moves through it as one unit.
        AccessibilityUtils.setScreenReaderGroup(findViewById(R.id.ll_Fare_FirstClass),true);
        AccessibilityUtils.setScreenReaderGroup(findViewById(R.id.ll_Fare_NormalClass),true);
        AccessibilityUtils.setScreenReaderGroup(findViewById(R.id.ll_Fare_AEL),true);

        progressView = findViewById(R.id.p2pjp_fare_progress);
        errorOverlay = findViewById(R.id.p2pjp_connection_error);

        // Reuses an existing controller instead of replacing it.
        if(adsHelper == null){
            adsHelper = new AdBannerController();
        }

        adsHelper.attach(this, getWindow().getDecorView());

        bindViews();
    }

    private void handleGoogleAd() {
        // cellAdsContainer holds the ad inside sv_summary, and llAdsContainer is the outer
        // container. Both are handed to the inherited showGoogleCellAd along with three ad slot
        // ids.
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.cellAdsContainer);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_summary);

        showGoogleCellAd(adContainer,scrollView,(ViewGroup) findViewById(R.id.llAdsContainer), analyticsCategory, analyticsScreen, AdBannerLoader.CELL_AD_PRIMARY, AdBannerLoader.CELL_AD_SECONDARY, AdBannerLoader.CELL_AD_TERTIARY);
    }

    private void bindViews() {
        fareMsgView = findViewById(R.id.viewFareMsg);
        ticketSuggestionView = findViewById(R.id.viewTicketSuggestion);
        jouYouCardView = findViewById(R.id.viewJouYouCard);
        qrTicketView = findViewById(R.id.viewQrTicket);
        moreInfoList = findViewById(R.id.viewMoreInformation);

        // Bound to this activity's lifecycle, so updates stop after destroy. A null value is cast
        // and passed on, and showFareRelatedInfo then returns early.
        fareInfoData.observe(this, data -> {
            FareRelatedInfo fareRelatedInfo = (FareRelatedInfo) data;
            showFareRelatedInfo(fareRelatedInfo);
        });
    }


    private void loadFares() {
        // These are two separate ifs, not an else chain. An oType that matches neither loads no
        // fares, shows no progress or error and sets no retry, but the fare-info request below
        // still runs.
        if (originType.equals("HRStation")) {
            final HRFare fare = Repository.getHRFare(origin, destination);
            // The first load passes true and the retry passes false. The loading, error and loaded
            // flags that follow then drive the progress view, the error overlay and the table.
            fare.load(true);
            fare.isLoading.observe(this, this::updateHRLoading);
            fare.isError.observe(this, f -> showHRError(fare, f));
            fare.isLoaded.observe(this, f -> onHRLoaded(fare, f));
            // Retry reloads the same HRFare object, so the observers above pick up the new result
            // with no new registration.
            errorOverlay.setOnClickListener(v -> P2PJP_FarePage.onHRRetryClick(fare, v));
        }
        if (originType.equals("LRStation")) {
            final LRFare fare = Repository.getLRFare(origin, destination);
            fare.load(true);
            fare.isLoading.observe(this, this::updateLRLoading);
            fare.isError.observe(this, f -> showLRError(fare, f));
            fare.isLoaded.observe(this, f -> onLRLoaded(fare, f));
            errorOverlay.setOnClickListener(v -> P2PJP_FarePage.onLRRetryClick(fare, v));
        }

        // Runs for every route type, after the fare observers are set.
        observeFareRelatedInfo();

    }


    private void updateHRLoading(Boolean b) {
        // A null flag counts as not loading, so the spinner hides.
        progressView.setVisibility(b != null && b ? View.VISIBLE : View.GONE);
    }

    private void showHRError(HRFare fare, Boolean b) {
        // The flag value is not checked. On each emission the overlay gets whatever exception the
        // fare object holds at that moment.
        errorOverlay.setException(fare.getException());
    }

    private void onHRLoaded(HRFare fare, Boolean b) {
        // Renders only when the loaded flag is true and a routes response exists. A false or null
        // flag leaves the table untouched.
        if (b != null && b && fare.getRoutesResponse() != null) {
            // Example: with routes [A, B] and routeName "B", B's fares are shown and the method
            // returns. With routeName "C", no route matches and the loop falls through to the
            // first route. An empty or null routeName goes straight to the first route.
            if (!TextUtils.isEmpty(routeName)) {
                for (CyraNia r : fare.getRoutesResponse().routes) {
                    if (r.getRouteName().equals(routeName)) {
                        showMtrFares(r.fares);
                        return;
                    }
                }
                showMtrFares(fare.getRoutesResponse().routes.get(0).fares);

            } else {
                showMtrFares(fare.getRoutesResponse().routes.get(0).fares);
            }
        }
    }

    private static void onHRRetryClick(HRFare fare, View v) {
        // Reloads without rebuilding the page. SensorsDataAutoTrackHelper records the tap for
        // analytics, as at the end of the other click handlers.
        fare.load(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateLRLoading(Boolean b) {
        progressView.setVisibility(b != null && b ? View.VISIBLE : View.GONE);
    }

    private void showLRError(LRFare fare, Boolean b) {
        errorOverlay.setException(fare.getException());
    }

    private void onLRLoaded(LRFare fare, Boolean b) {
        // A light-rail result carries one FareClass directly and has no route list, so routeName
        // is not used here.
        if (b != null && b) {
            showLightRailFares(fare.getRoutesResponse().fares);
        }
    }

    private static void onLRRetryClick(LRFare fare, View v) {
        fare.load(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConfigClick(View v) {
        // The page finishes before the settings page opens, so going back from settings does not
        // return here.
        finish();
        DeepLinkHandler.getInstance().openTicketTypeSetting(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTncClick(View v) {
        // The terms tap is logged with the network type, HR or LR, taken from originType.
        if (originType.equals("HRStation"))
            Util.FlurryHelper.logFlurryTNC("HR");
        if (originType.equals("LRStation"))
            Util.FlurryHelper.logFlurryTNC("LR");

        Intent goHTML = new Intent(this, HtmlTAndCPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tandcHtml", tandcHtml);
        goHTML.putExtras(bundle);
        // CLEAR_TOP reuses a terms page already on the stack, clearing the activities above it
        // instead of stacking a second copy.
        goHTML.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goHTML);
        // Custom slide animation that replaces the default transition to the terms page.
        overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        // Handled the same way as the system back action.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void showMtrFares(Fare fare) {
        // Switches the shared section title to the heavy-rail label, which showLightRailFares also
        // rewrites.
        TextView standardTitle = (TextView) findViewById(R.id.p2pjp_fare_standard_title);
        standardTitle.setText(getString(R.string.Label_Fare_MTR));
        FareClass fareAEL = fare.getAEL();
        FareClass fareStandardClass = fare.getStandardClass();
        FareClass fareFirstClass = fare.getFirstClass();

        // The AEL block is made visible only when that class exists. Otherwise its visibility
        // stays as the layout sets it.
        if (null != fareAEL) {
            findViewById(R.id.ll_Fare_AEL).setVisibility(View.VISIBLE);

            TextView adultTitle = (TextView) findViewById(R.id.tv_AE_Adult_Title);
            adultTitle.setText(getFareLabel("ADULT"));
            TextView adultOctText = (TextView) findViewById(R.id.tv_AE_Adult_Oct_Text);
            adultOctText.setText(fareAEL.getOctopusAdult());
            TextView adultSjText = (TextView) findViewById(R.id.tv_AE_Adult_SRT_Text);
            adultSjText.setText(fareAEL.getSjAdult());

            TextView nonAdultTitle = (TextView) findViewById(R.id.tv_AE_NonAdult_Title);
            nonAdultTitle.setText(getFareLabel("CHILD"));
            TextView nonAdultOctText = (TextView) findViewById(R.id.tv_AE_NonAdult_Oct_Text);
            nonAdultOctText.setText(fareAEL.getOctopusConcession());
            TextView nonAdultSjText = (TextView) findViewById(R.id.tv_AE_NonAdult_SRT_Text);
            nonAdultSjText.setText(fareAEL.getSjConcession());

            // Called after the texts above are set, because announcePassengerFare reads each
            // cell's current text to build its spoken description.
            announcePassengerFare((TextView) findViewById(R.id.tv_AE_Adult_Oct_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_AE_Adult_SRT_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_AE_NonAdult_Oct_Text),FareClass.PeopleType.Child, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_AE_NonAdult_SRT_Text),FareClass.PeopleType.Child, FareClass.PaymentType.SingleRideTicket);

        }

        // The standard block is shown first and filled with "-" placeholders if the class is
        // missing, then hidden again at the end when fareStandardClass is null.
        findViewById(R.id.ll_Fare_NormalClass).setVisibility(View.VISIBLE);

        TextView mtrAdultTitle = (TextView) findViewById(R.id.tv_MTR_Adult_Text);
        mtrAdultTitle.setText(getFareLabel("ADULT"));
        TextView mtrNonSpUseTitle = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Text);
        mtrNonSpUseTitle.setText(getFareLabel("SP_CHILD"));

        LinearLayout mtrOldUseTitle = (LinearLayout) findViewById(R.id.ll_MTR_Old_Use);
        // The elderly-concession row appears only when AppUtils.isElderlyConcessionShown is true.
        // Its cells are filled either way.
        mtrOldUseTitle.setVisibility(AppUtils.isElderlyConcessionShown() ? View.VISIBLE : View.GONE);

        TextView mtrOldUseTitle1 = (TextView) findViewById(R.id.tv_MTR_Old_Text);
        mtrOldUseTitle1.setText(getFareLabel("SP_OLD"));
        TextView mtrSpUseFirstTitle = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Text);
        // Falls back to ls_label_fare_elderly when the SP_ELDERLY title resolves empty.
        mtrSpUseFirstTitle.setText(TextUtils.isEmpty(getFareLabel("SP_ELDERLY")) ? getString(R.string.ls_label_fare_elderly) : getFareLabel("SP_ELDERLY"));
        TextView twoTitle = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Text);
        twoTitle.setText(getFareLabel("SP_PWD"));
        TextView jouYouTitle = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Text);
        jouYouTitle.setText(getFareLabel("SP_JOYYOU"));
        TextView studentTitle = (TextView) findViewById(R.id.tv_MTR_Student_Text);
        studentTitle.setText(getFareLabel("STUD"));
        TextView mtrAdultOctText = (TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text);
        // "-" is the placeholder for a missing class. announcePassengerFare treats a "-" cell as
        // fare not available.
        mtrAdultOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusAdult() : "-");
        TextView mtrAdultSjText = (TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text);
        mtrAdultSjText.setText(fareStandardClass != null ? fareStandardClass.getSjAdult() : "-");
        TextView mtrNonSpUseOctText = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text);
        mtrNonSpUseOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusConcessionChild() : "-");

        TextView mtrOldUseOctText = (TextView) findViewById(R.id.tv_MTR_Old_Oct_Text);
        // The SP_OLD row takes its values from the same concession-child getters as the SP_CHILD
        // row above.
        mtrOldUseOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusConcessionChild() : "-");
        TextView mtrNonSpUseSjText = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text);
        mtrNonSpUseSjText.setText(fareStandardClass != null ? fareStandardClass.getSjConcessionChild() : "-");

        TextView mtrOldUseSjText = (TextView) findViewById(R.id.tv_MTR_Old_SRT_Text);
        mtrOldUseSjText.setText(fareStandardClass != null ? fareStandardClass.getSjConcessionChild() : "-");

        TextView mtrSpUseFirstOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text);
        mtrSpUseFirstOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusConcessionElderly() : "-");
        TextView mtrSpUseFirstSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text);
        // When the elderly-concession row is shown, the elderly single-ride cell is forced to "-"
        // whatever the fare data holds.
        mtrSpUseFirstSjText.setText((AppUtils.isElderlyConcessionShown())? "-" : fareStandardClass != null ? fareStandardClass.getSjConcessionElderly() : "-");

        TextView mtrSpUseSecondOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text);
        mtrSpUseSecondOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusConcessionPwd() : "-");
        TextView mtrSpUseSecondSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text);
        mtrSpUseSecondSjText.setText(fareStandardClass != null ? fareStandardClass.getSjConcessionPwd() : "-");

        TextView mtrSpUseJoyYouOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Oct_Text);
        mtrSpUseJoyYouOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusJoyYouSixty() : "-");
        TextView mtrSpUseJoyYouSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_SRT_Text);
        mtrSpUseJoyYouSjText.setText(fareStandardClass != null ? fareStandardClass.getSjJoyYouSixty() : "-");

        TextView mtrStudentOctText = (TextView) findViewById(R.id.tv_MTR_Student_Oct_Text);
        mtrStudentOctText.setText(fareStandardClass != null ? fareStandardClass.getOctopusStudent() : "-");

        TextView mtrStudentSjText = (TextView) findViewById(R.id.tv_MTR_Student_SRT_Text);
        mtrStudentSjText.setText(fareStandardClass != null ? fareStandardClass.getSjStudent() : "-");

        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Old_SRT_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Old_Oct_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Oct_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_SRT_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text),FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
        announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text),FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);

        // Hides the block made visible at the top when the standard class is missing. Its cells
        // still hold the "-" placeholders and their descriptions.
        if (null == fareStandardClass) {
            findViewById(R.id.ll_Fare_NormalClass).setVisibility(View.GONE);
        }

        //first class
        if (null != fareFirstClass) {
            // First class is filled only when present. Unlike the standard class, it gets no "-"
            // placeholders, because the whole block is skipped when the class is null.
            findViewById(R.id.ll_Fare_FirstClass).setVisibility(View.VISIBLE);

            TextView mtrFirstAdultTitle = (TextView) findViewById(R.id.tv_MTR_First_Adult_Text);
            mtrFirstAdultTitle.setText(getFareLabel("ADULT"));

            TextView mtrFirstAdultOctTitle = (TextView) findViewById(R.id.tv_MTR_First_Adult_Oct_Text);
            mtrFirstAdultOctTitle.setText(fareFirstClass.getOctopusAdult());

            TextView mtrFirstAdultSjTitle = (TextView) findViewById(R.id.tv_MTR_First_Adult_SRT_Text);
            mtrFirstAdultSjTitle.setText(fareFirstClass.getSjAdult());

            TextView mtrFirstNonSpOctTitle = (TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Text);
            mtrFirstNonSpOctTitle.setText(getFareLabel("SP_CHILD"));

            LinearLayout mtrFirstOldUseTitle = (LinearLayout) findViewById(R.id.ll_MTR_First_Old_Use);
            mtrFirstOldUseTitle.setVisibility(AppUtils.isElderlyConcessionShown() ? View.VISIBLE : View.GONE);

            TextView mtrFirstOldOldTitle = (TextView) findViewById(R.id.tv_MTR_First_old_Text);
            mtrFirstOldOldTitle.setText(getFareLabel("SP_OLD"));

            TextView mtrFirstNonSpOctText = (TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text);
            mtrFirstNonSpOctText.setText(fareFirstClass.getOctopusConcessionChild());

            TextView mtrFirstFirstOldOctText = (TextView) findViewById(R.id.tv_MTR_First_Old_Oct_Text);
            mtrFirstFirstOldOctText.setText(fareFirstClass.getOctopusConcessionChild());

            TextView mtrFirstNonSpSrtText = (TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text);
            mtrFirstNonSpSrtText.setText(fareFirstClass.getSjConcessionChild());

            TextView mtrFirstFirstOldSrtText = (TextView) findViewById(R.id.tv_MTR_First_Old_SRT_Text);
            mtrFirstFirstOldSrtText.setText(fareFirstClass.getSjConcessionChild());

            TextView mtrFirstFirstSpTitle = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Text);
            mtrFirstFirstSpTitle.setText(TextUtils.isEmpty(getFareLabel("SP_ELDERLY")) ? getString(R.string.ls_label_fare_elderly) : getFareLabel("SP_ELDERLY"));


            TextView mtrFirstFirstSpOctText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text);
            mtrFirstFirstSpOctText.setText(fareFirstClass.getOctopusConcessionElderly());
            TextView mtrFirstFirstSpSjText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text);
            // Same rule as the standard class: the single-ride elderly cell shows "-" while the
            // elderly-concession row is visible.
            mtrFirstFirstSpSjText.setText(AppUtils.isElderlyConcessionShown() ? "-" : fareFirstClass.getSjConcessionElderly());

            TextView mtrFirstFirstJoyYouTitle = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_JoyYou_Text);
            mtrFirstFirstJoyYouTitle.setText(getFareLabel("SP_JOYYOU"));

            TextView mtrFirstFirstJoyYouOctText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_JoyYou_Oct_Text);
            mtrFirstFirstJoyYouOctText.setText(fareFirstClass.getOctopusJoyYouSixty());
            TextView mtrFirstFirstJoyYouSjText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_JoyYou_SRT_Text);
            mtrFirstFirstJoyYouSjText.setText(fareFirstClass.getSjJoyYouSixty());

            TextView mtrFirstFirstTwoTitle = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Text);
            mtrFirstFirstTwoTitle.setText(getFareLabel("SP_PWD"));


            TextView mtrFirstFirstTwoOctText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text);
            mtrFirstFirstTwoOctText.setText(fareFirstClass.getOctopusConcessionPwd());
            TextView mtrFirstFirstTwoSjText = (TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text);
            mtrFirstFirstTwoSjText.setText(fareFirstClass.getSjConcessionPwd());

            TextView mtrFirstFirstStudentTitle = (TextView) findViewById(R.id.tv_MTR_First_Student_Text);
            mtrFirstFirstStudentTitle.setText(getFareLabel("STUD"));

            TextView mtrFirstFirstStudentOctText = (TextView) findViewById(R.id.tv_MTR_First_Student_Oct_Text);
            mtrFirstFirstStudentOctText.setText(fareFirstClass.getOctopusStudent());
            TextView mtrFirstFirstStudentSjText = (TextView) findViewById(R.id.tv_MTR_First_Student_SRT_Text);
            mtrFirstFirstStudentSjText.setText(fareFirstClass.getSjStudent());


            // The spoken descriptions come after all first-class cells are filled, for the same
            // reason as in the standard block.
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Adult_Oct_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Adult_SRT_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Old_Oct_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Old_SRT_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_JoyYou_Oct_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_JoyYou_SRT_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Student_Oct_Text),FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_First_Student_SRT_Text),FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);
        }

        //remark
        TextView tstRemark = (TextView) findViewById(R.id.p2pjp_fare_tst_remark);
        // The remark is shown only on the heavy-rail path, and its spoken description is its own
        // text.
        tstRemark.setVisibility(View.VISIBLE);

        AccessibilityUtils.setDescription(tstRemark,tstRemark.getText().toString(),AccessibilityUtils.AccessibilityRole.NORMAL,this);

        // The promotion banner is requested after each render, so a second loaded emission adds
        // another request.
        loadFareTablePromotion();
    }


    private void showLightRailFares(FareClass lrFare) {
        // Reuses the standard-class views of the heavy-rail table and relabels the section for
        // light rail.
        TextView standardTitle = (TextView) findViewById(R.id.p2pjp_fare_standard_title);
        standardTitle.setText(getString(R.string.lrl_fare_light_rail));
        LinearLayout standardClassTitleLayout = (LinearLayout) findViewById(R.id.standardClassTitleLayout);
        // Hides the class header row, since light rail has a single class.
        standardClassTitleLayout.setVisibility(View.GONE);

        // A null fare leaves the table as the layout sets it, with no descriptions, but the
        // promotion is still requested below.
        if (null != lrFare) {
            findViewById(R.id.ll_Fare_NormalClass).setVisibility(View.VISIBLE);

            TextView mtrAdultTitle = (TextView) findViewById(R.id.tv_MTR_Adult_Text);
            mtrAdultTitle.setText(getFareLabel("ADULT"));

            TextView exceptForJoyYouOctText = (TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text);
            exceptForJoyYouOctText.setText(lrFare.getOctopusAdult());
            TextView exceptForJoyYouSjText = (TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text);
            exceptForJoyYouSjText.setText(lrFare.getSjAdult());

            TextView mtrNonSpUseTitle = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Text);
            mtrNonSpUseTitle.setText(getFareLabel("SP_CHILD"));
            LinearLayout mtrOldUseTitle = (LinearLayout) findViewById(R.id.ll_MTR_Old_Use);
            mtrOldUseTitle.setVisibility(AppUtils.isElderlyConcessionShown() ? View.VISIBLE : View.GONE);
            TextView mtrOldUseTitleText = (TextView) findViewById(R.id.tv_MTR_Old_Text);
            mtrOldUseTitleText.setText(getFareLabel("SP_OLD"));


            TextView mtrUseSpOctText = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text);
            mtrUseSpOctText.setText(lrFare.getOctopusConcessionChild());
            // The SP_OLD row's Octopus cell repeats the child-concession Octopus fare, the same
            // way as in the heavy-rail path.
            TextView mtrUseSpSjText = (TextView) findViewById(R.id.tv_MTR_Old_Oct_Text);
            mtrUseSpSjText.setText(lrFare.getOctopusConcessionChild());

            TextView mtrNoUseSpOctText = (TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text);
            mtrNoUseSpOctText.setText(lrFare.getSjConcessionChild());
            TextView mtrNoUseSpSjText = (TextView) findViewById(R.id.tv_MTR_Old_SRT_Text);
            mtrNoUseSpSjText.setText(lrFare.getSjConcessionChild());

            TextView mtrSpUseSixteenOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Text);
            mtrSpUseSixteenOctText.setText(TextUtils.isEmpty(getFareLabel("SP_ELDERLY")) ? getString(R.string.ls_label_fare_elderly) : getFareLabel("SP_ELDERLY"));
            TextView mtrSpUseSixteenText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text);
            mtrSpUseSixteenText.setText(lrFare.getOctopusConcessionElderly());
            TextView mtrSpUseSixteenSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text);
            // The elderly single-ride cell follows the same rule as the heavy-rail path and shows
            // "-" while the elderly-concession row is visible.
            mtrSpUseSixteenSjText.setText(AppUtils.isElderlyConcessionShown() ? "-" : lrFare.getSjConcessionElderly());

            TextView mtrSpUsePwdOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Text);
            mtrSpUsePwdOctText.setText(getFareLabel("SP_PWD"));
            TextView mtrSpUsePwdText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text);
            mtrSpUsePwdText.setText(lrFare.getOctopusConcessionPwd());
            TextView mtrSpUsePwdSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text);
            mtrSpUsePwdSjText.setText(lrFare.getSjConcessionPwd());

            TextView mtrJoyYouOctText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Text);
            mtrJoyYouOctText.setText(getFareLabel("SP_JOYYOU"));
            TextView mtrJoyYouText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Oct_Text);
            mtrJoyYouText.setText(lrFare.getOctopusJoyYouSixty());
            TextView mtrJoyYouSjText = (TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_SRT_Text);
            mtrJoyYouSjText.setText(lrFare.getSjJoyYouSixty());


            TextView mtrStudentOctText = (TextView) findViewById(R.id.tv_MTR_Student_Text);
            mtrStudentOctText.setText(getFareLabel("STUD"));
            TextView mtrStudentText = (TextView) findViewById(R.id.tv_MTR_Student_Oct_Text);
            mtrStudentText.setText(lrFare.getOctopusStudent());
            TextView mtrStudentSjText = (TextView) findViewById(R.id.tv_MTR_Student_SRT_Text);
            mtrStudentSjText.setText(lrFare.getSjStudent());

            // The descriptions are set after every light-rail cell has its text.
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text),FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text),FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Old_SRT_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Old_Oct_Text),FareClass.PeopleType.SP_Elderly_Con, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text),FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_Oct_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_JoyYou_SRT_Text),FareClass.PeopleType.SP_JYS, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text),FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text),FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
            announcePassengerFare((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text),FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);
        }

        loadFareTablePromotion();

    }


    private void loadFareTablePromotion() {
        // The request carries a single key, so handleCopiesResource uses only the first entry of
        // the response.
        final List<String> request = new ArrayList<>();
        request.add("fare_table_promotion");

        CmsResult liveData = CmsApiManager.getInstance().getCopies(request);
        // The callback runs for each emission of the result, including loading and error states.
        resourceLoader.addSource(liveData, res -> handleCopiesResource((Resource) res));
    }

    private void handleCopiesResource(Resource result) {
        // LOADING and ERROR both leave the banner as it is. Only SUCCESS with at least one entry
        // calls showRebateBanner, so an empty entry list does not hide an already shown banner.
        if (result.status == Resource2.Status.LOADING) {
            return;
        } else if (result.status == Resource2.Status.SUCCESS) {
            if (null != result.data && ((LSCMSCopiesResponse) result.data).entries.size() > 0) {
                showRebateBanner(((LSCMSCopiesResponse) result.data).entries.get(0));
            }
        }

    }

    private void adjustDetailButtonWidth() {
        // The cap is a third of the screen width, using integer division in dp. Example:
        // screenWidthDp 400 gives 133 dp, converted by AppUtils.dpToPx. The button is only
        // narrowed, never widened.
        int maxWidth = AppUtils.dpToPx(getResources().getConfiguration().screenWidthDp / 3);
        // getWidth is zero before layout, which is why showFareRelatedInfo calls this through
        // post.
        int currentWidth = detailButton.getWidth();
        if (currentWidth > maxWidth) {
            // The cast needs the button's parent to be a LinearLayout. Otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailButton.getLayoutParams();
            params.width = maxWidth;
            detailButton.setLayoutParams(params);
        }
    }


    /**
     * The item's url is what is handed to DeepLinkHandler.openLink.
     */
    private void onHeadlineClick(FareRelatedInfo.InfoItem infoItem, View v) {
        DeepLinkHandler.getInstance().openLink(this, infoItem.getUrl());

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onYouCardClick(FareRelatedInfo.InfoItem infoItem, View v) {
        // The item's url is not opened directly. Only its type query parameter is used, to open
        // the copies page.
        openCopiesPage(infoItem.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void onQrTicketClick(FareRelatedInfo.InfoItem infoItem, View v) {
        // Same path as the card tap: the url's type parameter selects the copies page.
        openCopiesPage(infoItem.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    private void showFareRelatedInfo(FareRelatedInfo fareRelatedInfo) {
        if (null == fareRelatedInfo || !fareRelatedInfo.getEnable()) return;// Nothing to show when the fare info is missing or disabled

        // From here on the message area is visible, even when every section below is hidden.
        fareMsgView.setVisibility(View.VISIBLE);

        // The three fixed items are used without null checks, so the response must always contain
        // them. The more-information list may be null.
        FareRelatedInfo.InfoItem ticketSuggestion = fareRelatedInfo.getTicketSuggestionInformation();
        FareRelatedInfo.InfoItem jouYouCard = fareRelatedInfo.getYoyYouCardInformation();
        FareRelatedInfo.InfoItem qrTicket = fareRelatedInfo.getQrCodeTicketInformation();
        List<FareRelatedInfo.InfoItem> moreInformation = fareRelatedInfo.getMoreInformation();


        if (!ticketSuggestion.isHidden()) {
            ticketSuggestionView.setVisibility(View.VISIBLE);
            // This is the only assignment of detailButton, and it happens before the post below.
            detailButton = findViewById(R.id.btnDetail);

            TextView ticketSuggestionTitle = (TextView) findViewById(R.id.tvTicketSuggestion);
            ticketSuggestionTitle.setText(fareRelatedInfo.getTicketSuggestionInformation().getHeadline());

            TextView ticketSuggestionDes = (TextView) findViewById(R.id.tvDescription);
            ticketSuggestionDes.setText(fareRelatedInfo.getTicketSuggestionInformation().getDescription());


            TextView ticketSuggestionBtn = (TextView) findViewById(R.id.tvBtnTitle);
            ticketSuggestionBtn.setText(fareRelatedInfo.getTicketSuggestionInformation().getAction_button_title());

            // Posted so the button has been measured before its width is compared with the cap.
            detailButton.post(this::adjustDetailButtonWidth);
            // Hides the divider under the suggestion section when neither section below it is
            // shown.
            if (jouYouCard.isHidden() && qrTicket.isHidden())
                findViewById(R.id.driverTicketSuggestion).setVisibility(View.GONE);

            // The listener captures the item from this call, so a later emission with new data
            // rebinds it.
            detailButton.setOnClickListener(v -> onHeadlineClick(ticketSuggestion, v));
        }

        if (!jouYouCard.isHidden()) {
            jouYouCardView.setVisibility(View.VISIBLE);

            jouYouCardView.setOnClickListener(v -> onYouCardClick(jouYouCard, v));
            TextView JouYouCardTitle = (TextView) findViewById(R.id.tvJouYouCard);
            JouYouCardTitle.setText(fareRelatedInfo.getYoyYouCardInformation().getDisplay_name());

            // The card's divider hides when the QR ticket section after it is hidden.
            if (qrTicket.isHidden()) findViewById(R.id.driverJouYouCard).setVisibility(View.GONE);
        }

        if (!qrTicket.isHidden()) {
            qrTicketView.setVisibility(View.VISIBLE);
            qrTicketView.setOnClickListener(v -> onQrTicketClick(qrTicket, v));

            TextView qrTicketTitle = (TextView) findViewById(R.id.tvQrTicket);
            qrTicketTitle.setText(fareRelatedInfo.getQrCodeTicketInformation().getDisplay_name());
        }

        // The list is shown only for a non-empty list. Each emission creates a new adapter and
        // layout manager.
        if (null != moreInformation && moreInformation.size() > 0) {
            moreInfoList.setVisibility(View.VISIBLE);
            InfoItemAdapter infoItemAdapter = new InfoItemAdapter(moreInformation);
            moreInfoList.setAdapter(infoItemAdapter);
            moreInfoList.setLayoutManager(new LinearLayoutManager(this));
        }

    }


    private void openCopiesPage(String url) {
        // The copies type comes from the url's type query parameter. Without it, a null type is
        // passed to the copies page.
        Uri uri = Uri.parse(url);
        String copiesType = uri.getQueryParameter("type");

        Intent intent = new Intent(this, LSCopiesActivity.class);
        // The page title is always Title_Fare_Details, whichever item was tapped.
        intent.putExtra("KEY_TITLE", getString(R.string.Title_Fare_Details));
        intent.putExtra("KEY_COPIES_TYPES", copiesType);
        startActivity(intent);
    }


    private void observeFareRelatedInfo() {
        // observeForever is not tied to this activity. The observer removes itself once a final
        // state arrives, so it does not keep waiting.
        CmsResult liveData = CmsApiManager.getInstance().getFareRelatedInfo();
        liveData.observeForever(new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                // A null emission is ignored and the observer stays registered.
                if (resource == null) return;
                // Example: LOADING, then SUCCESS with data: the observer stays through LOADING,
                // then unregisters and publishes the fare info. SUCCESS with null data or ERROR
                // unregisters without publishing anything.
                if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                    liveData.removeObserver(this);
                    // setValue sends the result to the lifecycle-bound observer in bindViews,
                    // which draws it only while this page is alive.
                    fareInfoData.setValue(((LSCMSFareRelatedInfoResponse) resource.data).getFareInfo());
                } else if (resource.status == Resource2.Status.ERROR || (resource.status != Resource2.Status.LOADING && resource.data == null)) {
                    liveData.removeObserver(this);
                }
            }
        });
    }

    /**
     * Resolves a fare title id. Titles from DataUpdateManager win, matched by id and localised by
     * AppUtils.isEnglish. Built-in strings are used only when no configured entry matches. SP_OLD
     * and SP_ELDERLY share the same fallback string, and an unknown id returns "". A matching
     * entry with a missing name is returned as is, not replaced by the fallback.
     */
    private String getFareLabel(String fareTitleId) {
        DataUpdateManager config = DataUpdateManager.getInstance();
        // A linear scan where the first matching id wins, so a duplicate id in the configured list
        // is never reached.
        List<AppUpdateInfo.FareTitle> mTitleData = config.getFareTitles();
        if (mTitleData != null) {
            for (AppUpdateInfo.FareTitle fareTitle : mTitleData) {
                if (fareTitle.fareTitleId.equals(fareTitleId)) {
                    return AppUtils.isEnglish() ? fareTitle.englishName : fareTitle.chineseName;
                }
            }
        }

        // The built-in strings are used only when the configured list is null or has no match.
        switch (fareTitleId) {
            case "STUD":
                return getString(R.string.Label_Student);
            case "CHILD":
                return getString(R.string.Label_Children);
            case "SP_ELDERLY":
                return getString(R.string.Label_SP_Elderly);
            case "SP_OLD":
                return getString(R.string.Label_SP_Elderly);
            case "SP_CHILD":
                return getString(R.string.Label_SP_Child);
            case "ADULT":
                return getString(R.string.Label_Adult);
            case "SP_PWD":
                return getString(R.string.Label_SP_PWD);
            case "SP_JOYYOU":
                return getString(R.string.Label_SP_JoyYou);
            case "CONCESS":
                return getString(R.string.Label_Concessionary);
            default:
                return "";
        }
    }

    private void announcePassengerFare(TextView fareTextField, FareClass.PeopleType peopleType, FareClass.PaymentType paymentType){
        // Starts as "" so an unmatched people or payment type adds an empty word to the spoken
        // text instead of null.
        String fareLabel = "";
        String paymentLabel = "";
        if (paymentType == FareClass.PaymentType.Octopus) {
            paymentLabel = getString(R.string.Label_Octopus);
        } else if (paymentType == FareClass.PaymentType.SingleRideTicket) {
            paymentLabel = getString(R.string.Label_Single_Ride_Ticket);
        }

        // Each people type maps to the same id string used for the visible row titles, so the
        // spoken and visible labels match.
        switch (peopleType){
            case Adult:
                fareLabel = getFareLabel("ADULT");
                break;
            case Child:
                fareLabel = getFareLabel("CHILD");
                break;
            case SP_Child:
                fareLabel = getFareLabel("SP_CHILD");
                break;
            case SP_Elderly_Con:
                fareLabel = getFareLabel("SP_OLD");
                break;
            case SP_Elderly:
                fareLabel = getFareLabel("SP_ELDERLY");
                break;
            case SP_JYS:
                fareLabel = getFareLabel("SP_JOYYOU");
                break;
            case SP_PWD:
                fareLabel = getFareLabel("SP_PWD");
                break;
            case Student:
                fareLabel = getFareLabel("STUD");
                break;
            case Concessionary:
                fareLabel = getFareLabel("CONCESS");
                break;
        }
        try{
            // An empty cell is also shown as "-", so a blank fare reads as not available both on
            // screen and to the screen reader.
            if(fareTextField.getText() == null || fareTextField.getText().length() < 1){
                fareTextField.setText("-");
            }
            if(fareTextField.getText().toString().equals("-")){
                setFareAccessibility(fareTextField,fareLabel + " " + paymentLabel + " " + getString(R.string.talkback_fare_not_available));
            }else{
                // Example: label "Adult", payment label "Single Ride Ticket" and text "12.3" join
                // as "Adult Single Ride Ticket 12.3", which is then inserted into the
                // talkback_fare_dollars format.
                setFareAccessibility(fareTextField,String.format(getString(R.string.talkback_fare_dollars),fareLabel + " " + paymentLabel + " " + fareTextField.getText().toString()));
            }
        } catch (NullPointerException npe) {
            Logger.error("P2PJP_FarePage","LRLFarePage",npe);
        }
    }
    private void setFareAccessibility(View v, String text){
        // The cell is marked not actionable before it gets its description, so it is read as plain
        // text.
        AccessibilityUtils.setActionable(v,false);
        AccessibilityUtils.setDescription(v,text,AccessibilityUtils.AccessibilityRole.NORMAL,this);
    }

    private void showRebateBanner(LSCopies coipies) {
        // A null copy hides the banner container and returns before any view is touched.
        boolean isShow = null != coipies;

        findViewById(R.id.ll_fare_rebate_msg).setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (!isShow) return;


        ImageView ivRebateImg = (ImageView) findViewById(R.id.iv_fare_rebate);
        // The tap handler captures this copy, so a later banner call rebinds it.
        ivRebateImg.setOnClickListener(v -> onRebateImageClick(coipies, v));


        if (null != coipies.image) {
            // The image loads only when the copy has one. Otherwise the view keeps its current
            // drawable.
            ImageLoader2.createRequest(coipies.image.url).into(ivRebateImg);
        }


        String htmlContent = coipies.content;
        TextView tvRebateMsg = (TextView) findViewById(R.id.tv_fare_rebate_msg);

        // The HTML is parsed into styled text. The builder copies it so link spans can be swapped
        // in place.
        Spanned spanned = Html.fromHtml(htmlContent);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);

        // Replace the plain links with spans that open through linkListener
        for (URLSpan urlSpan : spannableString.getSpans(0, spanned.length(), URLSpan.class)) {
            int start = spannableString.getSpanStart(urlSpan);
            int end = spannableString.getSpanEnd(urlSpan);
            String url = urlSpan.getURL();

            spannableString.removeSpan(urlSpan);
            UrlClickableSpan customSpan = new UrlClickableSpan(url,linkListener);
            // SPAN_EXCLUSIVE_INCLUSIVE extends the span over text inserted at its end.
            spannableString.setSpan(customSpan,  start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvRebateMsg.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        tvRebateMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvRebateMsg.setHighlightColor(Color.TRANSPARENT); // Remove highlight color

    }

    private void onRebateImageClick(LSCopies coipies, View v) {
        // With no image_link the tap opens nothing and is only tracked.
        ImageLink imageLink = coipies.image_link;
        if (imageLink != null) {
            String url = imageLink.href;
            Uri uri = Uri.parse(url);
            // Urls with the in-app copies prefix open the copies page with the Button_Fare title.
            // Any other url goes to a view intent.
            if (url.startsWith("mtrmobile://copies/")) {
                String copiesType = uri.getQueryParameter("type");

                Intent intent = new Intent(this, LSCopiesActivity.class);
                intent.putExtra("KEY_TITLE", getString(R.string.Button_Fare));
                intent.putExtra("KEY_COPIES_TYPES", copiesType);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLinkClick(String url) {
        // Same routing as the image tap, except that in-app copies open with the
        // Title_Fare_Details title.
        if (url.startsWith("mtrmobile://copies/")) {
            Uri uri = Uri.parse(url);
            String copiesType = uri.getQueryParameter("type");

            Intent intent = new Intent(this, LSCopiesActivity.class);
            intent.putExtra("KEY_TITLE", getString(R.string.Title_Fare_Details));
            intent.putExtra("KEY_COPIES_TYPES", copiesType);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Static, so the span holds no implicit activity reference. Only its url and listener are
     * kept.
     */
    private static class UrlClickableSpan extends ClickableSpan {
        private final String url;
        private final LinkClickListener listener;

        public UrlClickableSpan(String url, LinkClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener the tap is still tracked but opens nothing.
            if (listener != null) {
                listener.open(url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        // Draws the link underlined
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the paint's link color before underlining is forced on.
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
        }

        /**
         * Single-method callback that receives the url of the tapped link.
         */
        interface LinkClickListener {
            void open(String url);
        }
    }

    /**
     * Set when the activity is constructed, so it is already in place by the time showRebateBanner
     * builds its spans.
     */
    UrlClickableSpan.LinkClickListener linkListener = this::onLinkClick;

}
