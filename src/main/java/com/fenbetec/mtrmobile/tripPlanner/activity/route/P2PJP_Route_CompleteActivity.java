/*
 * Shows the full detail of one journey-plan route as a scrolling list of walking, stop-to-stop,
 * taxi and footer cells, and reacts to taps on those cells. setupViews loads the route response
 * and station lookups into CompleteRouteViewModel from the intent extras. onRouteReady then picks
 * the route index, shows an error, sends the user to the suggestion page, or calls
 * renderRouteDetail to rebuild the list. Taps on cells open station detail pages, walking maps,
 * external links, taxi provider dialogs or the suggestion page. A route chosen on the suggestion
 * page comes back through onActivityResult, which updates currentRouteIndex and renders again.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tripPlanner.activity.WalkingMapByStationActivity;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_RouteCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_Stop2StopCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_TaxiBookNowSubHeader;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_WalkCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_TaxiJourneyBookNowCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_TaxiPromotionBookNowCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_TaxiSuggestionJourneyBookNowCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.transit.ui.TransportTypeResources;
import app.format.StyledHtmlTagHandler;
import app.format.XmlTagInterceptor;
import utilV2.AccessibilityUtils;
import ads.AdBannerLoader;
import adloader.AdRequest;
import app.session.CmsCache;
import youtube.LSYouTubeUtil;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CompleteRouteParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields such as routeMeta, bookmarkIcon, bookmarked, mContext and fullScreenHelper are used but
 * not declared in this class, so they come from RouteBaseActivity. The view model must be set in
 * setupViews before any method that reads it runs.
 */
public class P2PJP_Route_CompleteActivity extends RouteBaseActivity {

    /**
     * Holds the route response, the heavy-rail and light-rail station lookups, origin and
     * destination data, and currentRouteIndex. onRouteReady treats an index of -1 as "no route
     * chosen yet".
     */
    private CompleteRouteViewModel routeViewModel;
    private LinearLayout cellContainer;
    private ScrollView scrollView;

    /**
     * Set true only at the end of a successful onRouteReady and never cleared. shareRoute does
     * nothing while it is false, so sharing is ignored until at least one route has rendered.
     */
    private boolean contentReady = false;

    /**
     * Shared by every walking cell. openWalkingMap casts the clicked view's tag to a
     * WalkingSegment, so any view given this listener must carry such a tag.
     */
    private View.OnClickListener walkingMapClickListener = view -> {
        openWalkingMap(view);
    };
    /**
     * Shared by every stop-to-stop cell. createStop2StopCell tags the cell with the segment's
     * first stop, and onRouteClicked reads that tag as a Path.
     */
    private View.OnClickListener routeClickListener = view -> {
        onRouteClicked(view);
    };

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. onActivityResult uses it for the delayed reload.
     */
    private Handler handler = new Handler();


    @Override
    void initUI() {
        // The layout must be inflated before any of the findViewById calls below, or they return
        // null.
        setContentView(R.layout.p2pjp_activity_route_complete);

        AdBannerLoader adLoader = new AdBannerLoader(this);
        // Starts loading the trip-planner banner ahead of time. showAds builds and loads the
        // placement-specific requests later.
        adLoader.preloadAds(AdBannerLoader.TRIP_PLANNER_PLACEMENT);

        scrollView = findViewById(R.id.p2pjp_route_content);
        cellContainer = findViewById(R.id.p2pjp_route_cr_list);

        bookmarkIcon = findViewById(R.id.iv_AddBookmark);

        findViewById(R.id.iv_Home).setOnClickListener(view -> openMainMenu(view));

        bookmarkIcon.setOnClickListener(view -> toggleBookmark(view));

        findViewById(R.id.iv_Share).setOnClickListener(view -> shareRoute(view));

        // Empties the route list so rendering always starts from no children.
        cellContainer.removeAllViews();
    }

    @Override
    void setupViews() {
        // ViewModelProviders.of(this) returns the same model instance for this activity across
        // configuration changes, so the parsed response and the chosen index survive rotation.
        routeViewModel = ViewModelProviders.of(this).get(CompleteRouteViewModel.class);
        Bundle extras = getIntent().getExtras();
        // The extras bundle may be null when the intent has none. init receives it exactly as it
        // is.
        routeViewModel.init(extras);

    }

    /**
     * Builds one cell for a ride between two stops. Dashed connectors are drawn above and below
     * only when a neighbouring segment exists. For example, a first ride followed by a walk gets
     * topDash false and bottomDash true.
     */
    private View createStop2StopCell(CompleteRouteParser.TwoStopPathSegment transfer) {
        CompleteRoutesResponse.PathStop from = transfer.stop1;
        CompleteRoutesResponse.PathRoute route = transfer.route;
        CompleteRoutesResponse.PathStop to = transfer.stop2;
        boolean topDash = transfer.previousSegment != null;
        boolean bottomDash = transfer.nextSegment != null;
        P2PJP_CR_Stop2StopCell cell = new P2PJP_CR_Stop2StopCell(this);
        cell.setDashLinesVisible(topDash, bottomDash);
        String type = route.getRouteType();

        switch (type) {
            // Heavy-rail rides carry the boarding and alighting station ids in routeIDs[0] and
            // routeIDs[1]. These ids are resolved to full station objects for the cell.
            case "MTR" :
                String[] ids = route.getRouteIDs();
                String fromId = ids[0];
                String toId = ids[1];
                HRStation fromStation = routeViewModel.getHRStationsResponse().getStation(fromId);
                HRStation toStation = routeViewModel.getHRStationsResponse().getStation(toId);
                cell.bindHrStops(fromStation, toStation, from, to);
                cell.setOnClickListener(routeClickListener);
                break;
            // Light-rail rides use the same two-id layout but resolve against the light-rail
            // station lookup.
            case "LRT" :
                String[] lrids = route.getRouteIDs();
                String fromLrId = lrids[0];
                String toLrId = lrids[1];

                LRStation from1 = routeViewModel.getLRStationsResponse().getStation(fromLrId);
                LRStation to1 = routeViewModel.getLRStationsResponse().getStation(toLrId);
                cell.bindLrStops(from1,to1, from, to);
                cell.setOnClickListener(routeClickListener);
                break;
            default: // other route types
                // Other route types have no station table, so the cell shows the raw path stops
                // and route.
                cell.bindRouteStops(from, route, to);
                cell.setOnClickListener(routeClickListener);
        }
        // The tag is what onRouteClicked reads when this cell is tapped.
        cell.setTag(from);
        return cell;
    }

    /**
     * Adds the footer holding the transport-service chips, the remark and the "more routes" row.
     * The chips and the detail block depend on the first route in the response. The remark comes
     * from the route passed in.
     */
    private void bindRouteFooter(CompleteRoutesResponse.Route route) {

        // Inflating with cellContainer as the root attaches the footer and returns cellContainer
        // itself. The findViewById calls below therefore search the whole list for the footer's
        // ids.
        View view = getLayoutInflater().inflate(R.layout.p2pjp_view_route_complete_footer, cellContainer);

        if (routeViewModel.getCompleteRoutesResponse().routes != null && routeViewModel.getCompleteRoutesResponse().routes.size() > 0) {
            CompleteRoutesResponse.Route route1 = routeViewModel.getCompleteRoutesResponse().routes.get(0);

            // Each service becomes a tappable chip with 20/10 px padding and 20 px top and right
            // margins, wrapped by the flexbox.
            if (route1.transportService != null && route1.transportService.length > 0) {
                for (int i = 0; i < route1.transportService.length; i++) {
                    FlexboxLayout llTransportServices = view.findViewById(R.id.ll_transport_services);
                    TextView tv = new TextView(this);
                    tv.setText(route1.transportService[i].name);
                    tv.setBackgroundDrawable(getDrawable(R.drawable.p2pjp_route_summary_detail_btn));
                    tv.setPadding(20, 10, 20, 10);
                    // Captured per iteration so that each chip opens its own service link.
                    final String transportLink = route1.transportService[i].link;
                    tv.setOnClickListener(v -> openTransportLink(transportLink, v));

                    // update margin
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 20, 20, 0);
                    tv.setLayoutParams(params);

                    llTransportServices.addView(tv);
                }

                TextView remark = view.findViewById(R.id.remark);
                // A route with no info text hides the remark view. Otherwise the text is parsed as
                // HTML, using FROM_HTML_MODE_LEGACY on API 24 and above and the older one-argument
                // form below that.
                if(route.info == null) {
                    remark.setVisibility(View.GONE);
                } else {
                    Spanned text = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(route.info, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        text = Html.fromHtml(route.info);
                    }
                    SpannableStringBuilder buffer = new SpannableStringBuilder(text);

                    // Replace all URLSpan by ClickableSpan
                    for (URLSpan span : buffer.getSpans(0, text.length(), URLSpan.class)) {
                        replaceUrlSpan(buffer, span);
                    }
                    remark.setText(buffer);
                    remark.setMovementMethod(LinkMovementMethod.getInstance());

                }
            } else {
                // When the first route has no transport services, the whole detail block is
                // hidden, including the remark.
                LinearLayout llDetailInfo = view.findViewById(R.id.ll_detail_info);
                llDetailInfo.setVisibility(View.GONE);
            }
        }

        RelativeLayout rlMoreRoute = view.findViewById(R.id.rlMoreRoute);
        // The "more routes" row only makes sense with alternatives. With a single route it is
        // hidden, and with two or more it opens the suggestion page.
        if(routeViewModel.getCompleteRoutesResponse().routes.size()<=1){
            rlMoreRoute.setVisibility(View.GONE);
        }else{
            rlMoreRoute.setVisibility(View.VISIBLE);
            rlMoreRoute.setOnClickListener(v -> openMoreRoutes(v));

            AccessibilityUtils.setAccessibilityLabel(rlMoreRoute,
                    getString(R.string.p2pjp_taxi_see_more_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

    }

    /**
     * Replaces one link span in place, keeping its start, end and flags. The new span is set
     * before the old one is removed, so the range stays linked throughout.
     */
    protected void replaceUrlSpan(SpannableStringBuilder buffer, URLSpan urlSpan) {
        // Extract information from the existing URLSpan
        int start = buffer.getSpanStart(urlSpan);
        int end = buffer.getSpanEnd(urlSpan);
        int flags = buffer.getSpanFlags(urlSpan);

        // Create a new ClickableSpan, using the URLSpan url as a parameter
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The analytics event and the logger trigger are both sent before the URL is
                // opened, so they are recorded even if no app handles the link.
                AnalyticsTracker.getInstance().trackEvent("Train Trip Planner > TD URL", null);
                trackTdUrlTrigger();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL()));
                mContext.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        // Finally, apply the new span
        buffer.setSpan(clickable, start, end, flags);
        buffer.removeSpan(urlSpan);
    }

    /**
     * A null or empty link opens nothing. The click is still tracked. FLAG_ACTIVITY_NEW_TASK lets
     * the viewer start in its own task.
     */
    private void openTransportLink(String link, View view) {
        if (!TextUtils.isEmpty(link)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openMoreRoutes(View view) {
        // In the non-MTR case the view model flags, the page just finishes and reveals the screen
        // beneath it. Otherwise it opens the suggestion page with request code 19237, which
        // onActivityResult matches.
        if (routeViewModel.nonMtrCase) {
            finish();
        } else {
            Intent i = new Intent(P2PJP_Route_CompleteActivity.this, P2PJP_SuggestionPageActivity.class);
            i.putExtras(routeViewModel.buildArguments());
            startActivityForResult(i, 19237);
        }

        AnalyticsTracker.getInstance().trackEvent("Train Trip Planner > Show More Traffic",null);
        trackOtherRouteClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Result 12312 carries the chosen index in "current_route", defaulting to 0. The header is
     * only updated when that index is in range. An out-of-range index reaches onRouteReady,
     * which shows the error. The 150 ms delay lets the emptied container settle before reloading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 19237) {

            if (resultCode == 12312) {
                int routeIndex = intent.getIntExtra("current_route", 0);
                // Stored before the range check, so an index that is too large still reaches
                // onRouteReady, which then shows the error.
                routeViewModel.currentRouteIndex = routeIndex;

                if (routeIndex < routeViewModel.getCompleteRoutesResponse().routes.size())
                    routeMeta.setRouteDetailCompletePageHeader(routeViewModel.getCompleteRoutesResponse().routes.get(routeViewModel.currentRouteIndex));
                cellContainer.removeAllViews();
                handler.postDelayed(() -> reloadContent(), 150);
            } else {
                // For any other result, an index still at -1 means no route has ever been
                // rendered, so the activity finishes instead of staying blank.
                if (routeViewModel.currentRouteIndex == -1) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // P2PJP_MapViewFragment.tabType is static and shared. showAds reads it to choose ad units,
        // and it is reset to tab 0 when this page goes away.
        P2PJP_MapViewFragment.tabType = 0;
    }

    /**
     * Decides what to show for the current response. With no routes it shows the error. With no
     * chosen index (-1), a response carrying remarkNonMTR hands off to the suggestion page, and
     * any other response defaults to index 0. An index at or beyond the route count shows the
     * error. For example, 3 routes with index -1 and no remarkNonMTR render route 0, while index 5
     * shows the error.
     */
    @Override
    void onRouteReady() {

        int size = routeViewModel.getCompleteRoutesResponse().routes.size();

        if(size==0) {
            showRouteError();
            return;
        }

        if(routeViewModel.currentRouteIndex == -1) {

            // Handle case of non MTR route
            if (routeViewModel.getCompleteRoutesResponse().remarkNonMTR != null) {
                Intent i = new Intent(this, P2PJP_SuggestionPageActivity.class);

                i.putExtras(routeViewModel.buildArguments());
                // The start-by marker tells the suggestion page it was opened for the non-MTR
                // case, instead of from the "more routes" row.
                i.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE);

                startActivityForResult(i, 19237);
                // Passing zero for both animations makes the suggestion page replace this screen
                // without a transition.
                overridePendingTransition(0,0);
                return;
            } else {
                routeViewModel.currentRouteIndex = 0;
            }
        }

        if(routeViewModel.currentRouteIndex>=size) {
            showRouteError();
            return;
        }
        renderRouteDetail();
        setAccessibilityLabels();
        // Set only after rendering and the accessibility labels succeed, which enables shareRoute.
        contentReady = true;

        handleGoogleAd();
    }


    /**
     * Runnable target for the delayed reload in onActivityResult. It repeats the same checks as
     * the first render.
     */
    private void reloadContent() {
        onRouteReady();
    }

    /**
     * Acts only when the promotion has a link. It logs analytics, then passes the link to the
     * deep-link handler. The logged endpoints always come from the first route's first and last
     * path entries, whichever route is on screen.
     */
    private void bookTaxiPromotion(CompleteRoutesResponse.Promotion promotion, View view) {

        if (!TextUtils.isEmpty(promotion.link)) {
            // Do Book Now action.
            final HashMap<String, String> params = new HashMap<>();
            params.put("Page", "Trip Planner");
            AnalyticsTracker.getInstance().trackEvent("BookTaxi > ChooseTaxiProvider", params);

            HashMap<String, String> map = HockeyAppLogger.getInstance().getParams();
            map.put("sourceFunction", "Trip Planner");
            map.put("trigger", "ClickBookTaxiButton");
            map.put("airportrelated", "1");
            // The type of the first path entry decides the key names for both endpoints. An "MTR"
            // start logs station keys, and any other type logs name keys. For a path of 3 entries,
            // lastIndex is 2.
            if (routeViewModel.getCompleteRoutesResponse().routes.get(0).path[0].routeType.equals("MTR")) {
                map.put("fromstation", routeViewModel.getCompleteRoutesResponse().routes.get(0).path[0].label);
            } else {
                map.put("fromname", routeViewModel.getCompleteRoutesResponse().routes.get(0).path[0].label);
            }
            int lastIndex = routeViewModel.getCompleteRoutesResponse().routes.get(0).path.length - 1;
            if (routeViewModel.getCompleteRoutesResponse().routes.get(0).path[0].routeType.equals("MTR")) {
                map.put("tostation", routeViewModel.getCompleteRoutesResponse().routes.get(0).path[lastIndex].label);
            } else {
                map.put("toname", routeViewModel.getCompleteRoutesResponse().routes.get(0).path[lastIndex].label);
            }

            // Parameters go into the logger's parameter map before logEvent is called.
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);

            DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(promotion.link));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Opens the taxi provider dialog for one taxi leg. It opens only when the provider list is
     * non-empty, but the click is tracked either way. The destination key depends on the type of
     * the path where the ride ends: "key_to_station" for "MTR", "key_to_name" otherwise.
     */
    private void openTaxiProviders(ArrayList providers, String startLabel, CompleteRoutesResponse.TaxiRoutePath taxiRoutePath, String stopLabel, View view) {
        // Do Book Now service.

        if (providers != null && providers.size() > 0) {
            Intent taxiServiceProvider = new Intent(this, TaxiServiceProviderDialog.class);
            // The raw ArrayList is passed as a parcelable list, so its elements must be Parcelable
            // for the intent to be built.
            taxiServiceProvider.putParcelableArrayListExtra("key_taxi_providers", providers);
            taxiServiceProvider.putExtra("key_page", 2);
            taxiServiceProvider.putExtra("key_OPEN_DIALOG", true);
            taxiServiceProvider.putExtra("key_trigger", "ClickBookTaxiButton");
            taxiServiceProvider.putExtra("key_source", "Trip Planner");
            taxiServiceProvider.putExtra("key_airport_related", false);
            taxiServiceProvider.putExtra("key_from_name", startLabel);
            if (taxiRoutePath.routeType.equals("MTR"))
            {
                taxiServiceProvider.putExtra("key_to_station", stopLabel);
            }
            else
            {
                taxiServiceProvider.putExtra("key_to_name", stopLabel);
            }
            startActivity(taxiServiceProvider);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same dialog as openTaxiProviders, but for a trip that is all taxi. Both endpoints are sent
     * under name keys taken from the two path labels.
     */
    private void openTaxiProviderByLabels(ArrayList providers, CompleteRoutesResponse.TaxiRoutePath fromPath, CompleteRoutesResponse.TaxiRoutePath toPath, View view) {
        // Do Book Now service.

        if (providers != null && providers.size() > 0) {
            Intent taxiServiceProvider = new Intent(this, TaxiServiceProviderDialog.class);
            taxiServiceProvider.putParcelableArrayListExtra("key_taxi_providers", providers);
            taxiServiceProvider.putExtra("key_page", 2);
            taxiServiceProvider.putExtra("key_OPEN_DIALOG", true);
            taxiServiceProvider.putExtra("key_trigger", "ClickBookTaxiButton");
            taxiServiceProvider.putExtra("key_source", "Trip Planner");
            taxiServiceProvider.putExtra("key_airport_related", false);
            taxiServiceProvider.putExtra("key_from_name", fromPath.label);
            taxiServiceProvider.putExtra("key_to_name", toPath.label);
            startActivity(taxiServiceProvider);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The source and destination are each written under two keys before the train-trip-planner
     * event is logged.
     */
    private void trackTrainTripPlan(String source, String dest) {
        HashMap<String, String> map = HockeyAppLogger.getInstance().getParams();
        map.put("trigger", "TTP");
        map.put("source", source);
        map.put("sourceStation", source);
        map.put("destination", dest);
        map.put("destinationStation", dest);

        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Only the trigger differs between this event and the TD-link event below. Both log the same
     * analytics event.
     */
    private void trackOtherRouteClick() {
        HockeyAppLogger.getInstance().getParams().put("trigger", "otherRouteBtn");
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }

    private void trackTdUrlTrigger(){
        HockeyAppLogger.getInstance().getParams().put("trigger", "TD_URL");
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.TRAIN_TRIP_PLANNER);
    }


    /**
     * Clears the list, scrolls to the top, hides the estimated time, and shows the no-route
     * overlay.
     */
    private void showRouteError() {
        cellContainer.removeAllViews();
        scrollView.fullScroll(View.FOCUS_UP);
        routeMeta.hideEstimatedTime();
        ErrorReloadOverlay errorReload = findViewById(R.id.p2pjp_connection_error);
        errorReload.showNoRouteError();
        // Removing the click listener leaves the overlay without a reload action.
        errorReload.setOnClickListener(null);
    }

    /**
     * Rebuilds the list for routes[currentRouteIndex]. onRouteReady has already checked that the
     * index is in range. Route segments come first, then any taxi block, then the footer when its
     * conditions hold. The list then fades in.
     */
    private void renderRouteDetail() {
        CompleteRoutesResponse.Route route = routeViewModel.getCompleteRoutesResponse().routes.get(routeViewModel.currentRouteIndex);
        String routeTime = routeViewModel.getCompleteRoutesResponse().routes.get(routeViewModel.currentRouteIndex).getTime();
        setHeaderTime(routeTime);
        routeMeta.setRouteDetailCompletePageHeader(route);
        // The parser splits the path array into walking and two-stop segments. These are linked
        // through previousSegment and nextSegment, which drive the dashed connectors and labels
        // below.
        ArrayList<CompleteRouteParser.PathSegment> segments = CompleteRouteParser.segmentPaths(route.path);

        cellContainer.removeAllViews();
        scrollView.fullScroll(View.FOCUS_UP);

        for (CompleteRouteParser.PathSegment segment : segments) {
            if (segment instanceof CompleteRouteParser.WalkingSegment) {
                CompleteRouteParser.WalkingSegment walk = (CompleteRouteParser.WalkingSegment) segment;
                boolean topDash = walk.previousStop != null;
                boolean bottomDash = walk.nextStop != null;
                P2PJP_CR_WalkCell walkCell = new P2PJP_CR_WalkCell(this);
                walkCell.bindRoute(walk, topDash, bottomDash, walkingMapClickListener);

                if (topDash) {
                    // A walk at the very start is labelled with the user's origin instead of a
                    // stop name.
                    if (segment.previousSegment == null) {
                        walkCell.setTopStopName(routeViewModel.originLabel, false);
                    } else {
                        // The second argument is true exactly when the previous stop's type is
                        // "MTR". Both branches show the previous stop's label.
                        if (walk.previousStop.getStopType().equals("MTR")) {
                            walkCell.setTopStopName(walk.previousStop.getLabel(), true);

                        } else {
                            walkCell.setTopStopName(walk.previousStop.getLabel(), walk.previousStop.getStopType().equals("MTR"));
                        }
                    }
                }

                if (bottomDash) {
                    // A walk at the very end is labelled with the user's destination. Any other
                    // walk shows the label of the stop it leads to.
                    if (segment.nextSegment == null) {
                        walkCell.setBottomPath(routeViewModel.destinationLabel);
                    } else {
                        walkCell.setBottomPath(walk.nextStop.getLabel());
                    }
                }
                cellContainer.addView(walkCell);
            }
            // Segments of any other kind produce no cell.
            if (segment instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment transfer = (CompleteRouteParser.TwoStopPathSegment) segment;
                cellContainer.addView(createStop2StopCell(transfer));
            }
        }

        // retrieve calculated padding size and update UI in GlobalLayoutListener
        cellContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int itemCount = cellContainer.getChildCount();
                for (int i = 0; i < itemCount - 1; i++) {
                    if (cellContainer.getChildAt(i) instanceof P2PJP_CR_RouteCell &&
                            cellContainer.getChildAt(i+1) instanceof P2PJP_CR_RouteCell) {
                        P2PJP_CR_RouteCell firstCell = (P2PJP_CR_RouteCell)cellContainer.getChildAt(i);
                        P2PJP_CR_RouteCell secondCell = (P2PJP_CR_RouteCell)cellContainer.getChildAt(i+1);
                        firstCell.setDownLineWalkingCasePadding( secondCell.getUpLineWalkingCaseHeight() );
                        secondCell.setUpLineWalkingCasePadding( firstCell.getDownLineWalkingCaseHeight() );
                    }
                }

                // remove this globalLayout listener after finish layout changes
                cellContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Used only in the taxi-plus-rail case, to hide that sub-header when no booking cell was
        // added.
        boolean showFooter = false;
        if(routeViewModel.getCompleteRoutesResponse().getTaxiPromotion() != null || routeViewModel.getCompleteRoutesResponse().getTaxiRoute() != null) {

            // A promotion takes precedence. When one exists, the taxi-route block below is skipped
            // entirely.
            if(routeViewModel.getCompleteRoutesResponse().getTaxiPromotion() != null) {
                P2PJP_CR_TaxiBookNowSubHeader taxiBookNowSubHeader = new P2PJP_CR_TaxiBookNowSubHeader(this);
                taxiBookNowSubHeader.setBackgroundColor(Color.parseColor("#f7f7f7"));
                // The sub-header is added even when neither a title nor a discount is available
                // for the cell below it.
                cellContainer.addView(taxiBookNowSubHeader);

                // ####### Taxi book now //#######
                final CompleteRoutesResponse.Promotion mPromotion = routeViewModel.getCompleteRoutesResponse().getTaxiPromotion();
                if(!TextUtils.isEmpty(mPromotion.title) || !TextUtils.isEmpty(mPromotion.discount)){

                    P2PJP_TaxiPromotionBookNowCell bookNowCell = new P2PJP_TaxiPromotionBookNowCell(this);

                    TextView tvPromotionTitle = bookNowCell.findViewById(R.id.tvPromotionTitle);
                    String content = !TextUtils.isEmpty(mPromotion.title) ? mPromotion.title : "";
                    tvPromotionTitle.setEllipsize(TextUtils.TruncateAt.END);
                    tvPromotionTitle.setMaxLines(2);

                    // The title is parsed as HTML with a custom tag handler. toString then drops
                    // all styling, so only plain text is shown, capped at two lines with an
                    // ellipsis.
                    XmlTagInterceptor htmlParserConfig = new XmlTagInterceptor(new StyledHtmlTagHandler(MTRMobileApplication.getInstance().getApplicationContext()));
                    tvPromotionTitle.setText(Html.fromHtml("<html>" + content  + "<html>", null, htmlParserConfig).toString());

                    TextView tvDiscount = bookNowCell.findViewById(R.id.tvDiscount);
                    // An empty discount leaves tvDiscount at the visibility set in its layout.
                    if(!TextUtils.isEmpty(mPromotion.discount)) {
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEllipsize(TextUtils.TruncateAt.END);
                        tvDiscount.setMaxLines(2);
                        tvDiscount.setText(mPromotion.discount);
                    }

                    LinearLayout llBtnBookNow = bookNowCell.findViewById(R.id.llBtnBookNow);
                    llBtnBookNow.setOnClickListener(v -> bookTaxiPromotion(mPromotion,v));

                    cellContainer.addView(bookNowCell);

                    AccessibilityUtils.setAccessibilityLabel(bookNowCell.findViewById(R.id.llBtnBookNow),
                            getString(R.string.p2pjp_taxi_book_now_btn_vi),
                            AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                }
            } else {
                // ####### Taxi Service //#######
                if(routeViewModel.getCompleteRoutesResponse().existTaxiRoute && routeViewModel.getCompleteRoutesResponse().getTaxiRoute() != null) {
                    // Taxi paths are looked up per route, so the selected route decides which taxi
                    // legs are offered.
                    int selectedRouteIndex = routeViewModel.currentRouteIndex;
                    List<CompleteRoutesResponse.TaxiRoutePath> paths = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex);
                    if(paths != null && paths.size() > 0) {
                        // Taxi interline with MTR
                        boolean isTaxiInterlineMTR = false;
                        // A single "MTR" entry is enough to treat the trip as taxi combined with
                        // rail.
                        for(int i = 0 ; i < paths.size() ; i ++) {
                            CompleteRoutesResponse.TaxiRoutePath routePath = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, i);
                            if (routePath.routeType.equals("MTR")) {
                                isTaxiInterlineMTR = true;
                            }
                        }

                        if (isTaxiInterlineMTR) {
                            P2PJP_CR_TaxiBookNowSubHeader taxiBookNowSubHeader = new P2PJP_CR_TaxiBookNowSubHeader(this);
                            taxiBookNowSubHeader.setBackgroundColor(Color.parseColor("#f7f7f7"));
                            cellContainer.addView(taxiBookNowSubHeader);

                            showFooter = false;
                            // Each "TAXI" entry is a pickup point, and the entry after it is the
                            // drop-off. The extra i++ skips the drop-off so it is not read as a
                            // pickup. For [TAXI A, MTR B, TAXI C, MTR D], the loop builds A ➔ B at
                            // i=0 and C ➔ D at i=2. For [MTR A, TAXI B, MTR C], it builds only B ➔
                            // C.
                            for (int i = 0; i < paths.size(); i++) {

                                CompleteRoutesResponse.TaxiRoutePath routePath = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, i);
                                if (routePath.routeType.equals("TAXI")) {

                                    // Case: Taxi Interline MTR

                                    String startLabel = routePath.label;
                                    P2PJP_TaxiJourneyBookNowCell taxiJourneyBookNowCell = new P2PJP_TaxiJourneyBookNowCell(this);

                                    // A taxi path at the last index has no end point.
                                    if ((i + 1) < paths.size()) {

                                        routePath = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, i + 1);
                                        if (routePath != null) {

                                            String stopLabel = routePath.label;

                                            TextView tvLocations = taxiJourneyBookNowCell.findViewById(R.id.tvLocations);
                                            tvLocations.setText(startLabel + " ➔ " + stopLabel);

                                            LinearLayout llBtnBookNow = taxiJourneyBookNowCell.findViewById(R.id.llBtnBookNow);
                                            // Providers come from the pickup entry. The drop-off
                                            // entry is passed as the end path.
                                            ArrayList provider = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, i).getProviders();

                                            final CompleteRoutesResponse.TaxiRoutePath finalRoutePath1 = routePath;
                                            llBtnBookNow.setOnClickListener(v -> openTaxiProviders(provider, startLabel, finalRoutePath1, stopLabel, v));

                                            // The label and the click handler are set up
                                            // regardless, but the cell joins the list only when
                                            // providers exist.
                                            if (provider != null && provider.size() > 0) {
                                                cellContainer.addView(taxiJourneyBookNowCell);
                                                showFooter = true;
                                            }
                                            AccessibilityUtils.setAccessibilityLabel(taxiJourneyBookNowCell.findViewById(R.id.llBtnBookNow),
                                                    getString(R.string.p2pjp_taxi_book_now_btn_vi),
                                                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                                        }
                                    }
                                    // the next path is the end point of this taxi ride
                                    i++;
                                }
                            }

                            // The header stays visible only if at least one booking cell was
                            // added.
                            if (showFooter) {
                                taxiBookNowSubHeader.setVisibility(View.VISIBLE);
                            } else {
                                taxiBookNowSubHeader.setVisibility(View.GONE);
                            }
                        } else {
                            // Trip with no rail entry: a single suggestion cell with its own
                            // header and divider hidden, placed under a sub-header retitled "take
                            // taxi".
                            P2PJP_TaxiSuggestionJourneyBookNowCell taxiSuggestionJourneyBookNowCell = new P2PJP_TaxiSuggestionJourneyBookNowCell(this);

                            LinearLayout llTaxiSuggestHeader = taxiSuggestionJourneyBookNowCell.findViewById(R.id.taxi_suggest_header);
                            llTaxiSuggestHeader.setVisibility(View.GONE);

                            View taxiSuggestLine = taxiSuggestionJourneyBookNowCell.findViewById(R.id.taxi_suggest_line);
                            taxiSuggestLine.setVisibility(View.GONE);

                            TextView tvStartLocations = taxiSuggestionJourneyBookNowCell.findViewById(R.id.tvStartLocation);

                            P2PJP_CR_TaxiBookNowSubHeader taxiBookNowSubHeader = new P2PJP_CR_TaxiBookNowSubHeader(this);
                            taxiBookNowSubHeader.setBackgroundColor(Color.parseColor("#f7f7f7"));
                            TextView tvBannerHeader = taxiBookNowSubHeader.findViewById(R.id.banner_header);
                            tvBannerHeader.setText(getString(R.string.p2pjp_take_taxi));
                            cellContainer.addView(taxiBookNowSubHeader);

                            // Entries 0 and 1 are taken as the taxi pickup and drop-off. The cell
                            // is added only when entry 0 is "TAXI" and has providers. The
                            // sub-header above is added even when these checks fail.
                            final CompleteRoutesResponse.TaxiRoutePath fromPath = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, 0);
                            final CompleteRoutesResponse.TaxiRoutePath toPath = routeViewModel.getCompleteRoutesResponse().getTaxiRoutePath(selectedRouteIndex, 1);
                            if (fromPath != null && toPath != null) {

                                if(fromPath.routeType.equals("TAXI")) {
                                    tvStartLocations.setText(getString(R.string.p2pjp_taxi__desc));

                                    ArrayList providers = fromPath.getProviders();
                                    LinearLayout llBtnBookNow = taxiSuggestionJourneyBookNowCell.findViewById(R.id.llBtnBookNow);
                                    llBtnBookNow.setOnClickListener(v -> openTaxiProviderByLabels(providers, fromPath, toPath, v));
                                    if (providers != null && providers.size() > 0) {
                                        cellContainer.addView(taxiSuggestionJourneyBookNowCell);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The footer appears when there are alternative routes, or when the first route lists
        // transport services. One route with no services gets no footer and so no "more routes"
        // row.
        if((routeViewModel.getCompleteRoutesResponse().routes != null && routeViewModel.getCompleteRoutesResponse().routes.size() > 1)
                || (routeViewModel.getCompleteRoutesResponse().routes != null && routeViewModel.getCompleteRoutesResponse().routes.size() > 0
                && routeViewModel.getCompleteRoutesResponse().routes.get(0).transportService != null
                && routeViewModel.getCompleteRoutesResponse().routes.get(0).transportService.length > 0)) {
            bindRouteFooter(route);
        }

        // Add fade in animation before reloadContent
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(300);
        cellContainer.startAnimation(fadeInAnimation);

        //from deeplink
        boolean isComeFromDeepLink = getIntent().getBooleanExtra("isComeFromDeepLink", false);
        // The flag is cleared in the activity's own intent before the suggestion page opens. A
        // later re-render, such as after returning from that page, therefore does not open it
        // again.
        if (isComeFromDeepLink) {
            getIntent().putExtra("isComeFromDeepLink", false);
            Intent i = new Intent(P2PJP_Route_CompleteActivity.this, P2PJP_SuggestionPageActivity.class);
            i.putExtras(routeViewModel.buildArguments());
            startActivityForResult(i, 19237);
        }
    }

    /**
     * Works out the two ends of a walk for the walking-map screen. Each end is the neighbouring
     * stop's coordinate, or failing that the facing end of the neighbouring ride along with its
     * exit. For a rail ride, that end's station id is added. The screen opens only when both ends
     * are found.
     */
    private void openWalkingMap(View view) {
        CompleteRouteParser.WalkingSegment walkSegment = (CompleteRouteParser.WalkingSegment) view.getTag();

        String from = null;
        String to = null;
        String exitOrigin = null;
        String exitDes = null;
        String stationId = null;
        String stationName = null;

        if(walkSegment.previousStop!=null) {
            from = walkSegment.previousStop.getCoordinate();
        } else {
            CompleteRouteParser.PathSegment previous = walkSegment.previousSegment;
            // Coming off a ride, the walk starts at that ride's alighting stop, which is stop2 and
            // routeIDs[1].
            if(previous instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment previousOne = (CompleteRouteParser.TwoStopPathSegment)previous;
                from = previousOne.stop2.getCoordinate();
                exitOrigin = previousOne.stop2.getExit();
                String stopType = previousOne.route.getRouteType();

                switch(stopType) {
                    case "MTR":
                        stationId = previousOne.route.getRouteIDs()[1];
                        break;
                }
                stationName = previousOne.stop2.getLabel();
            }
        }

        if(walkSegment.nextStop!=null) {
            to = walkSegment.nextStop.getCoordinate();
        } else {
            CompleteRouteParser.PathSegment next = walkSegment.nextSegment;
            // Going onto a ride, the walk ends at its boarding stop, which is stop1 and
            // routeIDs[0]. When both neighbours are rides, this overwrites the station id and name
            // set above.
            if(next instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment nextOne = (CompleteRouteParser.TwoStopPathSegment)next;
                to = nextOne.stop1.getCoordinate();
                exitDes = nextOne.stop1.getExit();
                String stopType = nextOne.route.getRouteType();

                switch(stopType) {
                    case "MTR":
                        stationId = nextOne.route.getRouteIDs()[0];
                        break;
                }
                stationName = nextOne.stop1.getLabel();
            }
        }

        if(from!=null && to!=null) {
            Intent intent = new Intent(this, WalkingMapByStationActivity.class);
            intent.putExtra("origin", from);
            intent.putExtra("destination", to);
            intent.putExtra("exitOrigin", exitOrigin);
            intent.putExtra("exitDes", exitDes);
            intent.putExtra("stationId", stationId);
            intent.putExtra("stationName", stationName);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing walking-map
            // instance instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on the tapped ride's type. Heavy and light rail open the station-pair detail page
     * when both station ids resolve. Bus, minibus, ferry and tram types open their URL when it is
     * non-empty. Any other type only records the click.
     */
    private void onRouteClicked(View v) {
        CompleteRoutesResponse.Path path = (CompleteRoutesResponse.Path) v.getTag();
        String[] routeIds = path.getRouteIDs();

        if(path.routeType.equals("MTR")) {
            HRStation fromStation = routeViewModel.getHRStationsResponse().getStation(routeIds[0]);
            HRStation toStation = routeViewModel.getHRStationsResponse().getStation(routeIds[1]);
            if(fromStation!=null && toStation!=null) {
                trackTrainTripPlan(fromStation.getNameEN(), toStation.getNameEN());
                Intent intent = new Intent(this, P2PJP_Route_HRActivity.class);
                Bundle args = TransportTypeResources.stationPairBundle(fromStation, toStation);
                // The landmark ids are added only when set and when that endpoint is not itself a
                // heavy-rail station. The detail page can then show the landmark end.
                if (!TextUtils.isEmpty(routeViewModel.originLandmarkId) && !routeViewModel.originType.equals("HRStation"))
                    args.putString("originLandmarkID", routeViewModel.originLandmarkId);

                if (!TextUtils.isEmpty(routeViewModel.destinationLandmarkId) && !routeViewModel.destinationType.equals("HRStation"))
                    args.putString("destinationLandmarkID", routeViewModel.destinationLandmarkId);

                intent.putExtras(args);
                startActivity(intent);
            }
        }

        if(path.routeType.equals("LRT")) {
            LRStation fromStation = routeViewModel.getLRStationsResponse().getStation(routeIds[0]);
            LRStation toStation = routeViewModel.getLRStationsResponse().getStation(routeIds[1]);
            if(fromStation!=null && toStation!=null) {
                trackTrainTripPlan(fromStation.getNameEN(), toStation.getNameEN());
                Intent intent = new Intent(this, P2PJP_Route_LRActivity.class);
                intent.putExtras(TransportTypeResources.stationPairBundle(fromStation,toStation));
                startActivity(intent);
            }
        }
        if ((path.routeType.equals("GMB")
                || path.routeType.equals("BUS")
                || path.routeType.equals("FERRY")
                || path.routeType.equals("PTRAM")
                || path.routeType.equals("TRAM")
        )
        && !TextUtils.isEmpty(path.getUrl())) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path.getUrl()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing when the setting is null. Otherwise both ad containers are emptied and one
     * request is built per configured priority entry. The ad unit is chosen by alighting-reminder
     * mode first, then by tabType 0 or 1, with any other tab value treated as tab 2. For example,
     * tab 1 with a cell ad uses CELL_AD_TAB_1 at MEDIUM_RECTANGLE in rl_cell_ads.
     */
    private void showAds(LSAdvertisingSetting settingSource) {
        if(settingSource != null) {
            // 1. clear view before place the AD on screen
            ViewGroup llAdsContainer = findViewById(R.id.llAdsContainer);
            llAdsContainer.removeAllViews();
            ViewGroup rl_cellAdsContainer = findViewById(R.id.rl_cell_ads);
            rl_cellAdsContainer.removeAllViews();

            // 2. build settings for every banner
            List<AdRequest> requests = new ArrayList<>();

            for (LSAdvertisingSetting.AdvertisingInfo priorityInfo : settingSource.advertisingPriority.info) {

                AdRequest adRequest = new AdRequest();
                adRequest.adType = LSAdvertisingSetting.AdType.getTypeByValue(priorityInfo.type);
                adRequest.priority = priorityInfo.priority;

                if (adRequest.adType == LSAdvertisingSetting.AdType.CellAd) {
                    if (P2PJP_MapViewFragment.alightingReminderMode) {
                        adRequest.adUnitId = AdBannerLoader.CELL_AD_ALIGHTING;
                    } else if(P2PJP_MapViewFragment.tabType == 0) {
                        adRequest.adUnitId = AdBannerLoader.CELL_AD_TAB_0;
                    } else if(P2PJP_MapViewFragment.tabType == 1) {
                        adRequest.adUnitId = AdBannerLoader.CELL_AD_TAB_1;
                    } else {
                        adRequest.adUnitId = AdBannerLoader.CELL_AD_TAB_2;
                    }
                    adRequest.adSize = AdSize.MEDIUM_RECTANGLE;
                    adRequest.container = (ViewGroup) findViewById(R.id.rl_cell_ads);
                }
                else if (adRequest.adType == LSAdvertisingSetting.AdType.DoublerBanner) {
                    if (P2PJP_MapViewFragment.alightingReminderMode) {
                        adRequest.adUnitId = AdBannerLoader.DOUBLER_AD_ALIGHTING;
                    } else if(P2PJP_MapViewFragment.tabType == 0) {
                        adRequest.adUnitId = AdBannerLoader.DOUBLER_AD_TAB_0;
                    } else if(P2PJP_MapViewFragment.tabType == 1) {
                        adRequest.adUnitId = AdBannerLoader.DOUBLER_AD_TAB_1;
                    } else {
                        adRequest.adUnitId = AdBannerLoader.DOUBLER_AD_TAB_2;
                    }
                    adRequest.adSize = AdSize.LARGE_BANNER;
                    adRequest.container = (ViewGroup) findViewById(R.id.llAdsContainer);
                }
                else if (adRequest.adType == LSAdvertisingSetting.AdType.VideoCellAd) {

                    if (P2PJP_MapViewFragment.alightingReminderMode) {
                        adRequest.adUnitId = AdBannerLoader.VIDEO_AD_ALIGHTING;
                    } else if(P2PJP_MapViewFragment.tabType == 0) {
                        adRequest.adUnitId = AdBannerLoader.VIDEO_AD_TAB_0;
                    } else if(P2PJP_MapViewFragment.tabType == 1) {
                        adRequest.adUnitId = AdBannerLoader.VIDEO_AD_TAB_1;
                    } else {
                        adRequest.adUnitId = AdBannerLoader.VIDEO_AD_TAB_2;
                    }

                    // Video cell ads share the cell container but are given no ad size.
                    adRequest.container = (ViewGroup) findViewById(R.id.rl_cell_ads);
                }

                // The screen and source names follow the same mode and tab rules as the unit ids
                // above.
                if (P2PJP_MapViewFragment.alightingReminderMode) {
                    adRequest.screenName = "Alightling Reminder";
                    adRequest.sourceName = "Search Result -Additional Suggested Route";
                } else {
                    adRequest.screenName = "Train Trip Planner";
                    if (P2PJP_MapViewFragment.tabType == 0) {
                        adRequest.sourceName = "HR-Search Result -Additional Suggested Route";
                    } else if (P2PJP_MapViewFragment.tabType == 1) {
                        adRequest.sourceName = "LR-Search Result -Additional Suggested Route";
                    } else {
                        adRequest.sourceName = "Map-Search Result -Additional Suggested Route";
                    }
                }


                // Entries whose type matched none of the three branches keep a null unit id and
                // are dropped here.
                if (adRequest.adUnitId != null) {
                    requests.add(adRequest);
                }
            }

            AdBannerLoader helper = new AdBannerLoader(this);
            helper.loadAds(requests, fullScreenHelper);
        }
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }


    /**
     * Called on every scroll. It plays the video ad once its cover button is out of view and
     * pauses it when the cover comes back. Nothing happens if either the player or the cover is
     * not present.
     */
    private void handleVideoAutoPlay(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY ) {
        LSYouTubePlayerView youtubePlayerView = findViewById(R.id.player);
        View coverView = findViewById(R.id.rl_cell_ads).findViewWithTag("coverBtn");


        if(youtubePlayerView !=null && coverView != null) {
            if(!LSYouTubeUtil.isViewVisible(coverView) && !youtubePlayerView.isPlaying()) {
                autoPlayVideo();
            } else if(LSYouTubeUtil.isViewVisible(coverView) && youtubePlayerView.isPlaying()) {
                youtubePlayerView.pause();
            }
        }
    }

    private void openMainMenu(View view) {
        Intent mainMenuIntent = new Intent(this, LSMainMenuActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing main-menu instance and finishes the
        // activities above it.
        mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainMenuIntent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void toggleBookmark(View view) {
        // The bookmarked state, the icon and the spoken label are flipped together, so the label
        // always describes the next tap's action.
        if (!bookmarked) {
            // add bookmark
            if (routeViewModel.getCompleteRoutesResponse() != null && routeViewModel.getCompleteRoutesResponse().routes != null
                    && routeViewModel.currentRouteIndex >= 0 && routeViewModel.currentRouteIndex < routeViewModel.getCompleteRoutesResponse().routes.size()) {
                // The bookmark stores the selected route's time, or an empty string when there is
                // no selected route. The icon and label then switch to describe the opposite action.
                recordJourney(routeViewModel.getCompleteRoutesResponse().routes.get(routeViewModel.currentRouteIndex).getTime());
            } else {
                recordJourney("");
            }

            bookmarked = true;
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
            AccessibilityUtils.setLabelWithJoin(bookmarkIcon,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.TalkbackJoin.OR);
        } else {
            // remove bookmark
            initRouteRecorder();

            bookmarked = false;
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
            AccessibilityUtils.setLabelWithJoin(bookmarkIcon,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.TalkbackJoin.OR);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void shareRoute(View view) {

        // Ignored until a route has rendered. Offline, it shows the no-network dialog unless the
        // activity is finishing.
        if(contentReady) {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                if (routeViewModel != null && routeViewModel.getCompleteRoutesResponse() != null
                        && routeViewModel.getCompleteRoutesResponse().routes != null && routeViewModel.getCompleteRoutesResponse().routes.size() > 0) {

                    // The shared duration is the first route's time, in minutes, whichever route
                    // is on screen.
                    String duration = routeViewModel.getCompleteRoutesResponse() == null ? "-" : routeViewModel.getCompleteRoutesResponse().routes.get(0).time + ""; // min
                    String fromStation = routeViewModel.originLabel;
                    String toStation = routeViewModel.destinationLabel;

                    // Station endpoints are wrapped in the name_station format. Other places keep
                    // their plain label.
                    String originStr = routeViewModel.isOriginStation() ?  String.format(getResources().getString(R.string.name_station), fromStation) : fromStation;
                    String destinationStr = routeViewModel.isDestinationStation() ? String.format(getResources().getString(R.string.name_station), toStation) : toStation;

                    // The placeholders are replaced in the sub-message first, including the
                    // suggested-route link. The result is then inserted into the main message with
                    // the download link.
                    String strSubMessage = getString(R.string.EM_Share_JP_SubMSG)
                            .replace("{from.station}", originStr)
                            .replace("{to.station}", destinationStr)
                            .replace("{duration}", duration);

                    String SuggestedRouteLink = Tools.getSuggestedRoute(routeViewModel.originType,
                            routeViewModel.originLabel,
                            routeViewModel.originLandmarkId,
                            routeViewModel.destinationType,
                            routeViewModel.destinationLabel,
                            routeViewModel.destinationLandmarkId);

                    strSubMessage = strSubMessage.replace("{SuggestedRouteLink}", SuggestedRouteLink);

                    String strMessage = getString(R.string.EM_Share_JP_Message);
                    strMessage = strMessage
                            .replace("{SubMSG}", strSubMessage)
                            .replace("{download.landing}", AppUtils.getDownloadLink());
                    String strSubject = getString(R.string.EM_Share_JP_Title);

                    DeepLinkHandler.getInstance().shareContent(P2PJP_Route_CompleteActivity.this, strSubject, strMessage);
                }
            } else {
                if(!isFinishing())
                    AppUtils.createNoNetworkDialog(mContext).show();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public CompleteRouteViewModel getRouteViewModel() {
        return routeViewModel;
    }

    /**
     * Sets spoken labels for the three toolbar icons, then composes one header label: from, to,
     * "estimated journey time", the current route's minutes and a "details follow" phrase.
     */
    private void setAccessibilityLabels() {
        View addBookmark = findViewById(R.id.iv_AddBookmark);
        String addBookmarkText = String.format("%s %s",
                getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                getString(R.string.VI_button));
        AccessibilityUtils.setLabelWithJoin(addBookmark, addBookmarkText,
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.TalkbackJoin.OR);

        View homeIcon = findViewById(R.id.iv_Home);
        String homeIconText = String.format("%s %s",
                getString(R.string.talkback_bffd_home_button),
                getString(R.string.VI_button));
        AccessibilityUtils.setAccessibilityLabel(homeIcon, homeIconText,
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        View shareIcon = findViewById(R.id.iv_Share);
        String shareIconText = String.format("%s %s",
                getString(R.string.talkback_three_panel_share_button),
                getString(R.string.VI_button));
        AccessibilityUtils.setAccessibilityLabel(shareIcon, shareIconText,
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        String originStr = getRouteViewModel().originLabel;
        String destinationStr = getRouteViewModel().destinationLabel;
        String originStr2 = getRouteViewModel().isOriginStation() ?  String.format(getString(R.string.name_station), getRouteViewModel().originLabel) : originStr;
        String destinationStr2 = getRouteViewModel().isDestinationStation() ? String.format(getString(R.string.name_station), getRouteViewModel().destinationLabel) : destinationStr;
        String vi = "";
        vi += String.format(getString(R.string.talkback_jp_result_From_poi), originStr2);
        vi += String.format(getString(R.string.talkback_jp_result_To_poi), destinationStr2);
        vi += getString(R.string.p2pjp_talkback_estimated_journey_time);
        // getTime must be a decimal integer string here, because Integer.valueOf throws
        // NumberFormatException otherwise. The minutes format depends on whether the locale is
        // English.
        vi += String.format(mContext.getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins),
                AccessibilityUtils.formatMinutes(Integer.valueOf(routeViewModel.getCompleteRoutesResponse().routes.get(routeViewModel.currentRouteIndex).getTime()), !AppUtils.isEnglishLocale())+" ");
        vi += getString(R.string.talkback_jp_result_detail_follows);


        AccessibilityUtils.setAccessibilityLabel(findViewById(R.id.p2pjp_ll_header), vi,
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

    }

    /**
     * The observer is tied to this activity's lifecycle. It receives the current ad setting when
     * it becomes active and every later change, and each delivery rebuilds the ads through
     * showAds.
     */
    private void handleGoogleAd() {
        CmsCache.getInstance().advertisingSetting.observe(this, new Observer<LSAdvertisingSetting>() {
            @Override
            public void onChanged(LSAdvertisingSetting advertisingSetting) {
                showAds(advertisingSetting);
            }
        });

        // play or pause the video cell ad depending on its visibility while scrolling
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            handleVideoAutoPlay(v, scrollX,  scrollY,  oldScrollX,  oldScrollY);
        });
    }
}
