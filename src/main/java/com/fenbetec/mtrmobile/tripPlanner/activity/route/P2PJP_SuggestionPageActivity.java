/*
 * Lists the suggested routes for one journey and lets the user pick a route, share the journey,
 * book a taxi or go home. setupViews builds the activity-scoped view model from the launch extras.
 * initUI inflates the layout, preloads the page banner and subscribes to the advertising settings.
 * onRouteReady turns the view model's CompleteRoutesResponse into a header, one cell per route, an
 * optional taxi cell, a remark footer and TalkBack text. Ad units and screen names depend on the
 * map fragment's static alighting-reminder mode and tab type.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.TaxiServiceProvider;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_SuggestedRoute_RouteCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_TaxiSuggestionJourneyBookNowCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdBannerLoader;
import adloader.AdRequest;
import app.session.CmsCache;
import app.analytics2.AnalyticsEvent;
import app.format.StyledHtmlTagHandler;
import utilV2.AccessibilityUtils;
import app.format.XmlTagInterceptor;
import youtube.LSYouTubeUtil;

@SuppressLint("InflateParams")
public class P2PJP_SuggestionPageActivity extends RouteBaseActivity {

    /**
     * Set in setupViews. Every handler below reads the routes response through it, so each assumes
     * setupViews has already run.
     */
    private	SuggestionRouteViewModel	viewModel;
    private	LinearLayout		routeListContainer;

    @Override
    public SuggestionRouteViewModel getRouteViewModel() {
        return viewModel;
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    /**
     * Decided once in setupViews. onRouteClicked uses it to choose between returning a result and
     * opening a new page.
     */
    private boolean openRouteInNewPage;

    @Override
    void setupViews() {
        // ViewModelProviders.of(this) returns the same instance after a configuration change. init
        // then runs again with the current extras, which may be null.
        viewModel = ViewModelProviders.of(this).get(SuggestionRouteViewModel.class);
        Bundle extras = getIntent().getExtras();
        viewModel.init(extras);
        // Started without a result request (e.g. by a link), no caller waits for the chosen route,
        // so a tapped route opens in its own page.
        openRouteInNewPage = getCallingActivity() == null;
    }

    @Override
    void initUI() {
        setContentView(R.layout.p2pjp_activity_route_suggest);
        ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).setNoResultStyle(true);
        // Preloads the page banner. The configurable cell, banner and video ads arrive separately
        // through handleGoogleAd.
        new AdBannerLoader(this).preloadAd(AdBannerLoader.SUGGESTED_ROUTE_PAGE_AD);
        handleGoogleAd();

        bookmarkIcon = findViewById(R.id.iv_AddBookmark);
        // bookmarkIcon is an inherited field. It is hidden here, yet setupAccessibility still
        // gives it a label.
        bookmarkIcon.setVisibility(View.GONE);
        routeListContainer = findViewById(R.id.llListContainer);

        findViewById(R.id.iv_Home).setOnClickListener(v -> {
            onHomeClicked(v);
        });

        findViewById(R.id.iv_Share).setOnClickListener(this::onShareClicked);
    }

    @Override
    void onRouteReady() {
        // showing remarkNonMTR
        if(viewModel.getCompleteRoutesResponse().remarkNonMTR!=null) {
            TextView remarkNonMTR = findViewById(R.id.tvNonMTRRemark);
            remarkNonMTR.setText(viewModel.getCompleteRoutesResponse().remarkNonMTR);
            remarkNonMTR.setVisibility(View.VISIBLE);
        }
        ((LoadingOverlay) findViewById(R.id.p2pjp_loading)).setLoading(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, which the class-level InflateParams suppression covers. The
        // view is attached to the header layout two lines below, and each call adds another
        // header.
        View headerView = inflater.inflate(R.layout.p2pjp_view_route_suggest_list_header, null);
        TextView from_to = (TextView) headerView.findViewById(R.id.total_result);
        // The route count fills the format placeholder of p2pjp_route_total_count, so five routes
        // put 5 into that string.
        from_to.setText(String.format(getResources().getString(R.string.p2pjp_route_total_count), viewModel.getCompleteRoutesResponse().routes.size()));
        ((LinearLayout) findViewById(R.id.p2pjp_ll_header)).addView(headerView);

        // With no routes the error overlay shows, but the header still states 0 and the loop adds
        // nothing. The taxi cell and the remark may still follow.
        if (viewModel.getCompleteRoutesResponse().routes.size() < 1) {
            ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).showNoRouteError();
        }

        for (int i = 0; i < viewModel.getCompleteRoutesResponse().routes.size(); i++) {
            P2PJP_SuggestedRoute_RouteCell routeCell = new P2PJP_SuggestedRoute_RouteCell(this);
            routeCell.setRoute(viewModel.getCompleteRoutesResponse().routes.get(i));
            // The index stored in the tag is what onRouteClicked sends as current_route, so the
            // third cell reports 2.
            routeCell.setTag(i);
            routeCell.setOnClickListener(this::onRouteClicked);
            routeListContainer.addView(routeCell);
        }

        // The taxi cell is built when a promotion or a taxi route exists. A promotion takes
        // precedence and always adds the cell. Without one, the cell is added only when no MTR
        // route exists, a taxi route does, and its first path has at least one provider. In every
        // other case the built cell is dropped.
        if(viewModel.getCompleteRoutesResponse().getTaxiPromotion()!=null || viewModel.getCompleteRoutesResponse().getTaxiRoute() !=null ) {
            P2PJP_TaxiSuggestionJourneyBookNowCell taxiPromotionCell = new P2PJP_TaxiSuggestionJourneyBookNowCell(this);
            TextView tvTitle = taxiPromotionCell.findViewById(R.id.banner_header);
            tvTitle.setText(getString(R.string.p2pjp_ael_taxi_book_description));
            TextView tvDesc = taxiPromotionCell.findViewById(R.id.tvStartLocation);
            if(viewModel.getCompleteRoutesResponse().getTaxiPromotion()!=null) {
                CompleteRoutesResponse.Promotion promotion = viewModel.getCompleteRoutesResponse().getTaxiPromotion();
                // Stays empty when the promotion has no title, which leaves the description blank.
                String desc = "";
                if (!TextUtils.isEmpty(promotion.title)) {
                    desc = promotion.title;
                }
                tvDesc.setEllipsize(TextUtils.TruncateAt.END);
                tvDesc.setMaxLines(2);
                XmlTagInterceptor config = new XmlTagInterceptor(new StyledHtmlTagHandler(MTRMobileApplication.getInstance().getApplicationContext()));
                // The title is parsed as HTML with config as the tag handler and no image getter.
                // toString() keeps only the text.
                tvDesc.setText(Html.fromHtml("<html>"+desc+"<html>", null, config).toString());
                LinearLayout llBtnBookNow = taxiPromotionCell.findViewById(R.id.llBtnBookNow);
                TextView tvDiscount = taxiPromotionCell.findViewById(R.id.tvDiscount);
                // The discount line is shown only for non-empty discount text. Otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(promotion.discount)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setEllipsize(TextUtils.TruncateAt.END);
                    tvDiscount.setMaxLines(2);
                    tvDiscount.setText(promotion.discount);
                }
                llBtnBookNow.setOnClickListener(v -> {
                    // The lambda captures the promotion, so the click uses the promotion that
                    // built this cell.
                    onTaxiBookClicked(promotion, v);
                });
                routeListContainer.addView(taxiPromotionCell);
            } else if (!viewModel.getCompleteRoutesResponse().existMTRRoute && viewModel.getCompleteRoutesResponse().existTaxiRoute) {
                tvTitle.setText(getString(R.string.p2pjp_take_taxi));
                if (viewModel.getCompleteRoutesResponse().getTaxiRoute() != null) {
                    tvDesc.setText(getString(R.string.p2pjp_taxi__desc));
                    LinearLayout llBtnBookNow = taxiPromotionCell.findViewById(R.id.llBtnBookNow);

                    ArrayList<TaxiServiceProvider> provider = null;
                    // Providers come from path 0 of taxi route 0. provider stays null when that
                    // path is missing.
                    if(viewModel.getCompleteRoutesResponse()!=null && viewModel.getCompleteRoutesResponse().getTaxiRoutePath(0, 0)!=null)
                        provider = viewModel.getCompleteRoutesResponse().getTaxiRoutePath(0, 0).getProviders();
                    // A final copy is needed because provider is reassigned above, and lambdas may
                    // capture only effectively final locals.
                    final ArrayList<TaxiServiceProvider> providerArrayList = provider;
                    llBtnBookNow.setOnClickListener(v -> {
                        onTaxiProviderClicked(providerArrayList, v);
                    });
                    // The cell is shown only when there is at least one provider. The click
                    // handler checks the list again.
                    if (provider != null && provider.size() > 0) {
                        routeListContainer.addView(taxiPromotionCell);
                    }
                }
            }
        }
        // The remark footer is appended after all the cells, so it lands below them in the list.
        showRemark();
        setupAccessibility();
    }

    private void showRemark() {

        // Inflating with routeListContainer as root appends the footer to the list and returns the
        // container itself. The lookup therefore searches the whole container for the remark view.
        View footerView = getLayoutInflater().inflate(R.layout.p2pjp_view_route_suggest_remark, routeListContainer);
        TextView remarkTextView = footerView.findViewById(R.id.remark);

        if(viewModel.getCompleteRoutesResponse().remark!= null && !viewModel.getCompleteRoutesResponse().remark.isEmpty()) {
            // From Android N the overload that takes a mode is used. Older versions only have the
            // single-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                remarkTextView.setText(Html.fromHtml(viewModel.getCompleteRoutesResponse().remark,  Html.FROM_HTML_MODE_LEGACY));
            } else{
                remarkTextView.setText(Html.fromHtml(viewModel.getCompleteRoutesResponse().remark));
            }
        }else{
            // A null or empty remark hides the footer text instead of showing an empty line.
            remarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs each time the advertising settings observed in handleGoogleAd emit a value; null
     * settings leave the current ads in place. Both ad containers are cleared first. One request
     * is then built per entry of advertisingPriority.info, carrying its type and priority. Cell
     * and video ads go into the cell ad container, and the double banner goes into llAdsContainer.
     * The unit id comes from alighting-reminder mode first, otherwise from tabType: 0 for HR, 1
     * for LR, anything else for the map units.
     */
    private void loadAds(ViewGroup adsLayout,LSAdvertisingSetting settings){
        if (settings!=null){
            final ViewGroup vAds = findViewById(R.id.llAdsContainer);
            vAds.removeAllViews();
            adsLayout.removeAllViews();
            List<AdRequest> adsList = new ArrayList<>();
            for(LSAdvertisingSetting.AdvertisingInfo info :  settings.advertisingPriority.info){
                AdRequest adRequest = new AdRequest();
                adRequest.adType= LSAdvertisingSetting.AdType.getTypeByValue(info.type);
                adRequest.priority= info.priority;
                if (adRequest.adType == LSAdvertisingSetting.AdType.CellAd) {
                    if (P2PJP_MapViewFragment.alightingReminderMode)
                    {
                        adRequest.adUnitId= AdBannerLoader.ALIGHTING_ROUTE_CELL_AD;
                    }
                    else
                    {
                        switch (P2PJP_MapViewFragment.tabType) {
                            case 0:
                                adRequest.adUnitId = AdBannerLoader.HR_ROUTE_CELL_AD;
                                break;
                            case 1:
                                adRequest.adUnitId = AdBannerLoader.LR_ROUTE_CELL_AD;
                                break;
                            default:
                                adRequest.adUnitId = AdBannerLoader.MAP_ROUTE_CELL_AD;
                                break;
                        }
                    }
                    // Cell ads use a medium rectangle and banners a large banner. Video requests
                    // set no size here.
                    adRequest.adSize= AdSize.MEDIUM_RECTANGLE;
                    adRequest.container=adsLayout;
                } else if (adRequest.adType == LSAdvertisingSetting.AdType.DoublerBanner) {
                    if (P2PJP_MapViewFragment.alightingReminderMode)
                    {
                        adRequest.adUnitId= AdBannerLoader.ALIGHTING_ROUTE_BANNER_AD;
                    }
                    else
                    {
                        switch (P2PJP_MapViewFragment.tabType) {
                            case 0:
                                adRequest.adUnitId = AdBannerLoader.HR_ROUTE_BANNER_AD;
                                break;
                            case 1:
                                adRequest.adUnitId = AdBannerLoader.LR_ROUTE_BANNER_AD;
                                break;
                            default:
                                adRequest.adUnitId = AdBannerLoader.MAP_ROUTE_BANNER_AD;
                                break;
                        }
                    }
                    adRequest.adSize=AdSize.LARGE_BANNER;
                    adRequest.container= findViewById(R.id.llAdsContainer);
                } else if (adRequest.adType == LSAdvertisingSetting.AdType.VideoCellAd) {
                    if (P2PJP_MapViewFragment.alightingReminderMode)
                    {
                        adRequest.adUnitId= AdBannerLoader.ALIGHTING_ROUTE_VIDEO_AD;
                    }
                    else
                    {
                        switch (P2PJP_MapViewFragment.tabType) {
                            case 0:
                                adRequest.adUnitId = AdBannerLoader.HR_ROUTE_VIDEO_AD;
                                break;
                            case 1:
                                adRequest.adUnitId = AdBannerLoader.LR_ROUTE_VIDEO_AD;
                                break;
                            default:
                                adRequest.adUnitId = AdBannerLoader.MAP_ROUTE_VIDEO_AD;
                                break;
                        }
                    }
                    adRequest.container=adsLayout;
                }
                // Page and screen names are set for every request using the same mode and tab
                // rules as the unit id. For example, tabType 1 outside alighting mode gives the LR
                // screen name.
                adRequest.pageName=P2PJP_MapViewFragment.alightingReminderMode?"Alightling Reminder":"Train Trip Planner";
                if (P2PJP_MapViewFragment.alightingReminderMode) {
                    adRequest.screenName= "Search Result -Suggested Route";
                } else {
                    switch (P2PJP_MapViewFragment.tabType) {
                        case 0:
                            adRequest.screenName = "HR-Search Result -Suggested Route";
                            break;
                        case 1:
                            adRequest.screenName = "LR-Search Result -Suggested Route";
                            break;
                        default:
                            adRequest.screenName = "Map-Search Result -Suggested Route";
                            break;
                    }
                }
                // Only requests with a unit id are queued. An entry whose type matches none of the
                // three branches gets no unit id assigned here.
                if (adRequest.adUnitId!=null) {
                    adsList.add(adRequest);
                }
                Log.e("AdVideoOrOtherLog","所有参数---"+adRequest.toString());
            }
            AdBannerLoader loader = new AdBannerLoader(this);
            // All requests go to one loader together with the inherited fullScreenHelper.
            loader.loadAds(adsList, fullScreenHelper);
        }
    }

    private void handleGoogleAd(){
        ViewGroup adsLayout = findViewById(R.id.rl_cell_ads);
        ScrollView scView =findViewById(R.id.p2pjp_route_content);
        // Observing with this activity as lifecycle owner delivers settings only while the
        // activity is active and drops the observer on destroy. Each new settings value reloads
        // the ads.
        CmsCache.getInstance().advertisingSetting.observe(this,(lsAdvertisingSetting)->loadAds(adsLayout,lsAdvertisingSetting));
        // Every scroll rechecks the visibility of the video cell ad.
        scView.setOnScrollChangeListener( (v,  scrollX,  scrollY,  oldScrollX,  oldScrollY)-> onContentScrolled(adsLayout,v,  scrollX,  scrollY,  oldScrollX,  oldScrollY));
    }

    /**
     * Acts only when the video cell ad has loaded, that is, when both the player and the view
     * tagged coverBtn exist in the cell container. If the cover button is on screen and the player
     * is idle, playback starts. If the button is off screen while playing, the player pauses. Any
     * other combination changes nothing.
     */
    private void onContentScrolled(ViewGroup adsLayout,View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        LSYouTubePlayerView videoCellAd = adsLayout.findViewById(R.id.player);
        View btn = adsLayout.findViewWithTag("coverBtn");
        if (videoCellAd!=null&&btn!=null){
            if (!LSYouTubeUtil.isOutOfScreen(btn)&&!videoCellAd.isPlaying()){
                autoPlayVideo();
            } else if(LSYouTubeUtil.isOutOfScreen(btn)&&videoCellAd.isPlaying()){
                videoCellAd.pause();
            }
        }
    }

    private void onHomeClicked(View v){

        Intent newIntent = new Intent(this, LSMainMenuActivity.class);
        // Activities above an existing main menu in this task are closed, so Back from the menu
        // does not return to this page.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onShareClicked(View v){

        // Sharing needs a network connection. Offline, a no-network dialog appears unless the
        // activity is already finishing.
        if(AppUtils.isNetworkAvailable(getApplicationContext())){
            String styleId = viewModel.originType;
            String from = viewModel.originLabel;
            String to = viewModel.destinationLabel;
            // The shared duration is the first route's time, or empty when there is no route.
            String duration = viewModel.getCompleteRoutesResponse().routes.isEmpty() ? "" : viewModel.getCompleteRoutesResponse().routes.get(0).getTime();

            // Station endpoints are wrapped in the name_station format for the message text only.
            // The link below is built from the raw labels and values.
            if(viewModel.isOriginStation())
                from = String.format(getResources().getString(R.string.name_station), from);
            if(viewModel.isDestinationStation())
                to = String.format(getResources().getString(R.string.name_station), to);

            // Placeholders are replaced with plain String.replace. A placeholder absent from the
            // resource string is simply not filled, and one that appears twice is filled each
            // time.
            String subMSG = getString(
                    R.string.EM_Share_JP_SubMSG)
                    .replace("{from.station}", from)
                    .replace("{to.station}", to)
                    .replace("{duration}", duration)
                    .replace("{SuggestedRouteLink}", Tools.getSuggestedRoute(styleId, viewModel.originLabel, viewModel.originValue, viewModel.destinationType, viewModel.destinationLabel, viewModel.destinationValue));
            // The sub-message is nested into the outer message template together with the download
            // landing link.
            String message = getString(
                    R.string.EM_Share_JP_Message)
                    .replace("{SubMSG}", subMSG)
                    .replace("{download.landing}", AppUtils.getDownloadLandingLink());

            String chooserTitle = getString(R.string.EM_Share_JP_Title);
            DeepLinkHandler.getInstance().shareText(this, chooserTitle, message);
        } else {
            if (!isFinishing()) {
                AppUtils.createNoNetworkDialog(mContext).show();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRouteClicked(View v){
        // A route opens in P2PJP_Route_CompleteActivity, with the view model arguments and the
        // tapped index, in the non-MTR case or when no caller waits for a result. Otherwise the
        // index goes back to the caller as current_route with result code 12312, and this page
        // finishes. The analytics event is tracked in both cases.
        if (viewModel.nonMtrCase || openRouteInNewPage) {
            Intent intent = new Intent(this, P2PJP_Route_CompleteActivity.class);
            intent.putExtras(viewModel.buildArguments());
            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE);
            intent.putExtra("current_route", (int)v.getTag());
            startActivity(intent);
        }else {
            Intent data = new Intent();
            data.putExtra("current_route", (int)v.getTag());
            setResult(12312, data);
            finish();
        }
        AnalyticsTracker.getInstance().trackEvent("Train Trip Planner > Selected Another Route", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTaxiBookClicked(CompleteRoutesResponse.Promotion promotion, View v){
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("Page", "Trip Planner");
        AnalyticsTracker.getInstance().trackEvent("BookTaxi > ChooseTaxiProvider", mapData);

        HashMap<String, String> defaultData = HockeyAppLogger.getInstance().getDefaultData();
        defaultData.put("sourceFunction", "Trip Planner");
        defaultData.put("trigger", "ClickBookTaxiButton");
        defaultData.put("airportrelated", "1");//boolean

        // Endpoints come from the first route. Its first path's label is the origin and its last
        // path's label the destination, keyed as station when routeType is MTR and as name
        // otherwise. With three paths, transferTimes is 2, the last index.
        if (!viewModel.getCompleteRoutesResponse().routes.isEmpty()) {
            if(viewModel.getCompleteRoutesResponse().routes.get(0).path[0].routeType.equals("MTR")){
                defaultData.put("fromstation", viewModel.getCompleteRoutesResponse().routes.get(0).path[0].label);
            }else{
                defaultData.put("fromname", viewModel.getCompleteRoutesResponse().routes.get(0).path[0].label);
            }
            int transferTimes = viewModel.getCompleteRoutesResponse().routes.get(0).path.length - 1;
            if(viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].routeType.equals("MTR")){
                defaultData.put("tostation", viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].label);
            }else{
                defaultData.put("toname", viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].label);
            }
        }

        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);

        // The promotion link opens only when it is non-empty. The analytics and log calls above
        // run either way.
        if (!TextUtils.isEmpty(promotion.link))
            DeepLinkHandler.getInstance().openUri(this, Uri.parse(promotion.link));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTaxiProviderClicked(ArrayList<TaxiServiceProvider> providerArrayList, View v){
        // Without providers no dialog opens, but the click is still tracked.
        if(providerArrayList !=null && providerArrayList.size()>0) {
            Intent intent = new Intent(this, TaxiServiceProviderDialog.class);

            intent.putParcelableArrayListExtra("key_taxi_providers", providerArrayList);
            intent.putExtra("key_page", 2);

            intent.putExtra("key_OPEN_DIALOG", true);


            intent.putExtra("key_trigger", "ClickBookTaxiButton");
            intent.putExtra("key_source", "Trip Planner");
            intent.putExtra("key_airport_related", false);
            // The origin is always sent as key_from_name. The destination key depends on whether
            // the last path of route 0 is MTR.
            intent.putExtra("key_from_name", viewModel.getCompleteRoutesResponse().routes.get(0).path[0].label);

            int transferTimes = viewModel.getCompleteRoutesResponse().routes.get(0).path.length - 1;
            if ((viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].routeType.equals("MTR"))) {
                intent.putExtra("key_to_station", viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].label);
            } else {
                intent.putExtra("key_to_name", viewModel.getCompleteRoutesResponse().routes.get(0).path[transferTimes].label);
            }

            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Gives TalkBack labels to the bookmark, home and share buttons, plus one announcement for the
     * header. That announcement joins the from sentence, the to sentence, the route count and a
     * closing note, in that order. Station endpoints use the name_station format, as in sharing.
     */
    private void setupAccessibility() {
        View findViewById3 = findViewById(R.id.iv_AddBookmark);
        String format = String.format("%s %s", 
                getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                getString(R.string.VI_button));
        AccessibilityUtils.AccessibilityRole accessibilityRole = AccessibilityUtils.AccessibilityRole.NORMAL;
        AccessibilityUtils.setTalkbackWithJoin(findViewById3, format, accessibilityRole,mContext, AccessibilityUtils.TalkbackJoin.OR);
        AccessibilityUtils.setTalkback(findViewById(R.id.iv_Home),
                String.format("%s %s", getString(R.string.talkback_bffd_home_button), getString(R.string.VI_button)), accessibilityRole, mContext);
        AccessibilityUtils.setTalkback(findViewById(R.id.iv_Share),
                String.format("%s %s", getString(R.string.talkback_three_panel_share_button), getString(R.string.VI_button)), accessibilityRole, mContext);
        String str = getRouteViewModel().originLabel;
        String str2 = getRouteViewModel().destinationLabel;
        if (getRouteViewModel().isOriginStation()) {
            str = String.format(getString(R.string.name_station), getRouteViewModel().originLabel);
        }
        if (getRouteViewModel().isDestinationStation()) {
            str2 = String.format(getString(R.string.name_station), getRouteViewModel().destinationLabel);
        }
        String str3 = "" + String.format(getString(R.string.talkback_jp_result_From_poi), str);
        String str4 = (str3 + String.format(getString(R.string.talkback_jp_result_To_poi), str2)) + String.format(getString(R.string.talkback_jp_result_suggest_result_poi), String.valueOf(getRouteViewModel().getCompleteRoutesResponse().routes.size()));
        AccessibilityUtils.setTalkback(findViewById(R.id.p2pjp_ll_header), (str4 + getString(R.string.p2pjp_talkback_other_methods_follow)), accessibilityRole, mContext);
    }
}
