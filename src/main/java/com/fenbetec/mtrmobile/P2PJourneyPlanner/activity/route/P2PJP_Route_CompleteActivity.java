/*
 * Shows one complete journey-planner route as a vertical list of walking and stop-to-stop cells,
 * with bookmark, share and home buttons in a bottom bar. setupParam, initUI and render override
 * hooks of the base activity; initUI's listeners and render all read the view model that
 * setupParam creates. render uses viewModel.currentRoute, where -1 marks a route not yet chosen
 * (deep-link entry), and then shows a no-route state, hands off to the suggestion page, or builds
 * the list through renderRoutes. The suggestion page returns a chosen index through
 * onActivityResult, which stores it in the view model, clears the list and runs render again after
 * a delay. Cell click listeners open a walking map or a single-line route page from the data
 * tagged on the tapped cell.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.P2PJP_Manager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.WalkingMapByStationActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_CR_RouteCell;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_CR_Stop2StopCell;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_CR_WalkCell;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CompleteRouteParser;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class P2PJP_Route_CompleteActivity extends P2PJP_Route_BaseActivity {

    private static String TAG = "P2PJP_CompleteActivity";

    /**
     * Container for the walking, stop-to-stop and footer cells; it is cleared before every
     * rebuild, so it only ever holds one route.
     */
    private LinearLayout p2pjp_route_cr_list;
    /**
     * Scroll view around the list, scrolled back to the top whenever the list is rebuilt or
     * replaced by the no-route state.
     */
    private ScrollView p2pjp_route_content;
    private P2PJP_Route_Complete_ViewModel viewModel;

    /**
     * Set true only at the end of a render that built a route list; the no-route and non-MTR
     * hand-off paths leave it unchanged, so sharing stays disabled until a route has been shown.
     */
    private boolean canShare = false;

    /*********** ViewModel ***********/
    @Override
    public P2PJP_Route_Complete_ViewModel getViewModel() {
        // Returns the instance created in setupParam; it is null if called before setupParam has
        // run.
        return viewModel;
    }

    @Override
    void setupParam() {
        // ViewModelProviders keeps one instance per activity scope across configuration changes,
        // so init is applied again to the same instance with the current intent extras.
        viewModel = ViewModelProviders.of(this).get(P2PJP_Route_Complete_ViewModel.class);
        Bundle extra = getIntent().getExtras();
        viewModel.init(extra);
    }

    @Override
    void initUI() {
        setContentView(R.layout.p2pjp_activity_route_complete);
        //show google ad
        new GoogleAD(this).showFullScreenBanner(GoogleAD.TTPC2PopUp);
        new GoogleAD(this).showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, GoogleAD.TTPC2DB);
        p2pjp_route_content = findViewById(R.id.p2pjp_route_content);
        p2pjp_route_cr_list = findViewById(R.id.p2pjp_route_cr_list);
        // Assigns the inherited bookmark icon field that the toggle below updates.
        iv_AddBookmark = findViewById(R.id.iv_AddBookmark);

        /*********** bottom bar button ***********/
        findViewById(R.id.iv_Home).setOnClickListener(v -> {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing menu instance forward and removes the
            // activities above it, instead of stacking a second menu.
            Intent intent = new Intent(this, MTRMobileMenu.class);
            intent.putExtra("key_reset_center_view", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        iv_AddBookmark.setOnClickListener(v -> {
            // alreadyBookMarked is inherited state; each tap flips it and swaps the icon and
            // spoken description to match the new state.
            if (alreadyBookMarked) {
                deleteRoute();
                alreadyBookMarked = false;
                iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark));
                AccessibilityTool.setContentDescription(iv_AddBookmark, getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            } else {
                // currentRoute is -1 until a route is chosen and can exceed the list after a
                // returned index, so the tap is ignored here rather than letting routes.get throw;
                // the icon and flag stay unchanged.
                if (viewModel.currentRoute < 0 || viewModel.currentRoute >= viewModel.getCrRouteResponse().routes.size()) {
                    return;
                }
                // The bookmark is stored with the time of the route currently shown.
                bookmarkRoute(viewModel.getCrRouteResponse().routes.get(viewModel.currentRoute).getTime());
                alreadyBookMarked = true;
                iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
                AccessibilityTool.setContentDescription(iv_AddBookmark, getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }

        });
        findViewById(R.id.iv_Share).setOnClickListener(v -> {
            // Share does nothing until render has shown a route; without a network it shows the
            // no-network dialog instead.
            if (canShare) {
                // Check Network Connection first
                if (Tools.isNetworkAvailable(this.getApplicationContext())) {

                    // The null and size checks ensure routes.get(0) below has an element to read.
                    if (viewModel != null
                            && viewModel.getCrRouteResponse() != null
                            && viewModel.getCrRouteResponse().routes != null
                            && viewModel.getCrRouteResponse().routes.size() > 0) {

                        Intent intent = new Intent(this, SharingActivity.class);
                        intent.putExtra("canShareFB", true);
                        intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);

                        // The shared duration always comes from the first route, not from
                        // currentRoute; for example, after the user picks route 2 the shared time
                        // is still routes.get(0).time.
                        String estimated_time = viewModel.getCrRouteResponse() == null ? "-" : "" + (viewModel.getCrRouteResponse().routes.get(0).time);
                        String fb_fromStation = viewModel.oLabel;
                        String fb_toStation = viewModel.dLabel;

                        // MTR station labels are passed through the name_station format string;
                        // other origin and destination types keep their plain label.
                        if (viewModel.isOriginTypeMTRStation()) {
                            fb_fromStation = String.format(getResources().getString(R.string.name_station), fb_fromStation);
                        }
                        if (viewModel.isDestinationTypeMTRStation()) {
                            fb_toStation = String.format(getResources().getString(R.string.name_station), fb_toStation);
                        }

                        // The sub-message gets its four placeholders filled first, then is
                        // inserted at {SubMSG} in the outer message, and only then is
                        // {download.landing} replaced across the combined text.
                        String em_jp_use_msg = getString(R.string.EM_Share_JP_SubMSG);
                        em_jp_use_msg = em_jp_use_msg.replace("{from.station}", fb_fromStation);
                        em_jp_use_msg = em_jp_use_msg.replace("{to.station}", fb_toStation);
                        em_jp_use_msg = em_jp_use_msg.replace("{duration}", estimated_time);
                        em_jp_use_msg = em_jp_use_msg.replace("{SuggestedRouteLink}", Tools.getSuggestedRoute(viewModel.oType, viewModel.oLabel, viewModel.oValue, viewModel.dType, viewModel.dLabel, viewModel.dValue));

                        em_jp_use_msg = getString(R.string.EM_Share_JP_Message).replace("{SubMSG}", em_jp_use_msg);
                        em_jp_use_msg = em_jp_use_msg.replace("{download.landing}", Tools.getShareCustomerServicesDownLoadLink());
                        // The exit- and attraction-related extras are sent as false or empty
                        // because this share describes a journey, not an exit.
                        intent.putExtra("fb_isExit", false);
                        intent.putExtra("fb_fromStation", fb_fromStation);
                        intent.putExtra("fb_toStation", fb_toStation);
                        intent.putExtra("fb_duration", estimated_time);
                        intent.putExtra("fb_suggested_route_link", Tools.getSuggestedRoute(viewModel.oType, viewModel.oLabel, viewModel.oValue, viewModel.dType, viewModel.dLabel, viewModel.dValue));
                        intent.putExtra("fb_attractionName", "");
                        intent.putExtra("fb_exit_use_msg", "");
                        intent.putExtra("em_isExit", false);
                        intent.putExtra("em_jp_use_msg", em_jp_use_msg);
                        intent.putExtra("em_exit_use_msg", "");

                        startActivity(intent);
                        // Passing 0, 0 disables the open animation for the sharing screen.
                        overridePendingTransition(0, 0);
                    }

                } else {
                    // Showing a dialog on an activity that is finishing can fail because its
                    // window is being torn down, so the dialog is skipped in that state.
                    if (!isFinishing()) {
                        Tools.getNoNetworkDialogBuilder(mContext).show();
                    }
                }
            }
        });
        // Starts from an empty list; render fills it once the view model's data is read.
        p2pjp_route_cr_list.removeAllViews();

    }

    @Override
    void render() {//render 0 route case / start from deep link case
        // Assumes the route response and its routes list are non-null at this point.
        int route_size = viewModel.getCrRouteResponse().routes.size();
        //*********** if route size is 0 ***********/
        if (route_size == 0) {
            renderNoRoute();
            return;
        }
        // *********** Deeplink ***********/
        if (viewModel.currentRoute == -1) {// for deeplink route auto redirect
            if (viewModel.getCrRouteResponse().remarkNonMTR != null) {// non-MTR station
                Intent intent = new Intent(this, P2PJP_SuggestionPageActivity.class);
                intent.putExtras(viewModel.getBundle());
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE);
                // This request code is the one onActivityResult checks, so the chosen route comes
                // back there.
                startActivityForResult(intent, 19237);
                overridePendingTransition(0, 0);
                return;
            } else {//MTR station
                viewModel.currentRoute = 0;

            }
        }
        // *********** if current route is out of range ***********//
        if (viewModel.currentRoute >= route_size) {
            renderNoRoute();
            return;
        }

        //render cr_list view
        renderRoutes();

        // Must run after the route is valid because it reads the time of routes.get(currentRoute)
        // for the spoken header.
        setupRenderVI();
        //show google ad
        new GoogleAD(this).showBanner((ViewGroup) findViewById(R.id.rl_cell_ads), AdSize.MEDIUM_RECTANGLE, GoogleAD.TTPC2CA);
        canShare = true;
    }

    /**
     * Replaces the list with the no-route state: header time set to no-route, error overlay
     * switched to no-route, and its click listener removed so tapping the overlay does nothing.
     */
    private void renderNoRoute() {
        p2pjp_route_cr_list.removeAllViews();
        p2pjp_route_content.fullScroll(View.FOCUS_UP);
        p2pjp_route_meta_cell.setNoRouteEstimatedTimeInHeader();
        ErrorReloadOverlay error = (ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error);
        error.setNoRoute();
        error.setOnClickListener(null);
    }

    private void renderRoutes() {

        // Callers ensure 0 <= currentRoute < routes.size() before this runs.
        CompleteRoutesResponse.Route route = viewModel.getCrRouteResponse().routes.get(viewModel.currentRoute);

        // History is saved on every render, so picking another route from the suggestion page
        // saves that route as well.
        saveHistory(viewModel.getCrRouteResponse().routes.get(viewModel.currentRoute).getTime());

        p2pjp_route_meta_cell.setRouteDetailCompletePageHeader(route);

        // The parser splits the path into segments linked by previousSegment and nextSegment; a
        // null link marks the first or last segment of the journey.
        ArrayList<CompleteRouteParser.PathSegment> segmentPaths = CompleteRouteParser.segmentPaths(route.path);

        p2pjp_route_cr_list.removeAllViews();
        p2pjp_route_content.fullScroll(View.FOCUS_UP);

        for (CompleteRouteParser.PathSegment segment : segmentPaths) {
            /****************************** Walking Case ******************************/
            if (segment instanceof CompleteRouteParser.WalkingSegment) {
                CompleteRouteParser.WalkingSegment walkSegment = ((CompleteRouteParser.WalkingSegment) segment);
                // A walk cell draws its top or bottom path only when the walk has a stop at that
                // end.
                boolean hasPreviousStop = walkSegment.previousStop != null;
                boolean hasNextStop = walkSegment.nextStop != null;

                P2PJP_CR_WalkCell cell = new P2PJP_CR_WalkCell(this);
                cell.init(walkSegment, hasPreviousStop, hasNextStop, walkingClickListener);

                // Top Paths
                if (hasPreviousStop) {
                    // For the first segment the top label is the full origin label with no dot;
                    // otherwise it is the previous stop's label, with a dot when that stop's type
                    // is "MTR".
                    if (segment.previousSegment == null) {// if null, user is the top column
                        cell.setTopPath(viewModel.oLabelFull, false);
                    } else {
                        String label = walkSegment.previousStop.getLabel();
                        boolean hasDot = walkSegment.previousStop.getStopType().equals("MTR") || walkSegment.previousStop.getStopType().equals("MTR");
                        cell.setTopPath(label, hasDot);
                    }
                }
                // Bottom Paths
                if (hasNextStop) {
                    // For the last segment the bottom label is the full destination label;
                    // otherwise it is the next stop's label.
                    if (segment.nextSegment == null) {// if null, user is the bottom column
                        cell.setBottomPath(viewModel.dLabelFull);
                    } else {
                        cell.setBottomPath(walkSegment.nextStop.getLabel());
                    }
                }
                p2pjp_route_cr_list.addView(cell);

            }
            /****************************** Stop2Stop Case ******************************/
            if (segment instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment twoStopSegment = ((CompleteRouteParser.TwoStopPathSegment) segment);

                p2pjp_route_cr_list.addView(addStop2StopCell(twoStopSegment));
            }
        }

        //walking layouts
        p2pjp_route_cr_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int size = p2pjp_route_cr_list.getChildCount();
                for (int i = 0; i < size - 1; i++) {
                    View view = p2pjp_route_cr_list.getChildAt(i);
                    if (view instanceof P2PJP_CR_RouteCell && (p2pjp_route_cr_list.getChildAt(i + 1) instanceof P2PJP_CR_RouteCell)) {

                        P2PJP_CR_RouteCell cell1 = (P2PJP_CR_RouteCell) p2pjp_route_cr_list.getChildAt(i);
                        P2PJP_CR_RouteCell cell2 = (P2PJP_CR_RouteCell) p2pjp_route_cr_list.getChildAt(i + 1);
                        cell1.setDownLineWalkingCasePadding(cell2.getUpLineWalkingCaseHeight());
                        cell2.setUpLineWalkingCasePadding(cell1.getDownLineWalkingCaseHeight());
                    }
                }
                // Removing the listener makes it run once per build; each renderRoutes call
                // registers a new one.
                p2pjp_route_cr_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        /****************************** Footer ******************************/
        add_FooterCell(route);


        // Fades the rebuilt list in from transparent to opaque over 300 ms.
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        p2pjp_route_cr_list.startAnimation(anim);

        // isComeFromDeepLink
        if (getIntent().getBooleanExtra("isComeFromDeepLink", false)) {
            getIntent().putExtra("isComeFromDeepLink", false);
            Intent intent = new Intent(this, P2PJP_SuggestionPageActivity.class);
            intent.putExtras(viewModel.getBundle());
            startActivityForResult(intent, 19237);
        }

    }

    /**
     * Reads the WalkingSegment from the tapped view's tag. Each end uses the walk's own stop when
     * present; otherwise it uses the neighbouring two-stop segment, where the previous segment
     * contributes its alighting stop2 and the next segment its boarding stop1. The map opens only
     * when both coordinates were found.
     */
    private View.OnClickListener walkingClickListener = v -> {
        CompleteRouteParser.WalkingSegment segment = (CompleteRouteParser.WalkingSegment) v.getTag();

        String latlng_start = null;
        String latlng_end = null;
        String startStation = null;
        String endStation = null;
        String startExit = null;
        String endExit = null;

        CompleteRoutesResponse.PathStop previousStop = segment.previousStop;

        if (previousStop != null) {
            latlng_start = segment.previousStop.getCoordinate();
        } else {
            if (segment.previousSegment instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment twoStopSegment = ((CompleteRouteParser.TwoStopPathSegment) segment.previousSegment);
                latlng_start = twoStopSegment.stop2.getCoordinate();
                startExit = twoStopSegment.stop2.getExit();
                String stopType = twoStopSegment.route.getRouteType();
                // For an MTR route the station id is the route's second id, the station being
                // left; for LRT it is null; for other types it is left as it was.
                switch (stopType) {

                    case "MTR":
                        startStation = twoStopSegment.route.getRouteIDs()[1];
                        break;
                    case "LRT":
                        startStation = null;// no station as parameter
                        break;
                }
                // When both ends come from route segments, the next-segment branch below
                // overwrites startStation for an MTR route and always overwrites endStation.
                endStation = twoStopSegment.stop2.getLabel();
            }
        }

        CompleteRoutesResponse.PathStop nextStop = segment.nextStop;
        if (nextStop != null) {
            latlng_end = segment.nextStop.getCoordinate();
        } else {
            if (segment.nextSegment instanceof CompleteRouteParser.TwoStopPathSegment) {
                CompleteRouteParser.TwoStopPathSegment twoStopSegment = ((CompleteRouteParser.TwoStopPathSegment) segment.nextSegment);
                latlng_end = twoStopSegment.stop1.getCoordinate();
                endExit = twoStopSegment.stop1.getExit();

                String stopType = twoStopSegment.route.getRouteType();
                switch (stopType) {

                    case "MTR":
                        // The station id here is the route's first id, the station being entered.
                        startStation = twoStopSegment.route.getRouteIDs()[0];
                        break;
                }
                endStation = twoStopSegment.stop1.getLabel();
            }
        }

        // If either end had neither a stop nor a two-stop neighbour, the tap does nothing.
        if (null != latlng_start && null != latlng_end) {
            Intent intent = new Intent(this, WalkingMapByStationActivity.class);
            intent.putExtra("origin", latlng_start);
            intent.putExtra("destination", latlng_end);
            intent.putExtra("exitOrigin", startExit);
            intent.putExtra("exitDes", endExit);
            intent.putExtra("stationId", startStation);
            intent.putExtra("stationName", endStation);
            // Clears any activities above an existing walking map instance so the map opens with
            // these extras rather than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    };
    /**
     * Reads a CompleteRoutesResponse.Path from the tapped view's tag and uses its two route ids as
     * origin and destination. Only MTR and LRT routes open a page, and only when both stations are
     * found in the matching station list.
     */
    private View.OnClickListener stop2StopClickListener = v -> {
        CompleteRoutesResponse.Path path = (CompleteRoutesResponse.Path) v.getTag();

        String[] stations = path.getRouteIDs();
        if (path.routeType.equals("MTR")) {
            HRStation originStation = viewModel.getHrStationsResponse().getStation(stations[0]);
            HRStation destinationStation = viewModel.getHrStationsResponse().getStation(stations[1]);
            if (originStation != null && destinationStation != null) {
                Intent intent = new Intent(this, P2PJP_Route_HRActivity.class);
                Bundle bundle = P2PJP_Manager.createBundle(originStation, destinationStation);

                // Landmark ids are added only when the journey's origin or destination was not an
                // HRStation and has a value, so the heavy-rail page receives them alongside the
                // two stations.
                if (!TextUtils.isEmpty(viewModel.oValue) && !viewModel.oType.equals("HRStation")) {
                    bundle.putString("originLandmarkID", viewModel.oValue);
                }
                if (!TextUtils.isEmpty(viewModel.dValue) && !viewModel.dType.equals("HRStation")) {
                    bundle.putString("destinationLandmarkID", viewModel.dValue);
                }

                intent.putExtras(bundle);

                startActivity(intent);
            }
        }
        // The LRT page receives only the two stations; no landmark ids are forwarded.
        if (path.routeType.equals("LRT")) {
            LRStation originStation = viewModel.getLrStationsResponse().getStation(stations[0]);
            LRStation destinationStation = viewModel.getLrStationsResponse().getStation(stations[1]);
            if (originStation != null && destinationStation != null) {
                Intent intent = new Intent(this, P2PJP_Route_LRActivity.class);
                intent.putExtras(P2PJP_Manager.createBundle(originStation, destinationStation));
                startActivity(intent);
            }
        }

    };

    /**
     * Created with the activity and bound to the looper of the thread that creates it; used to
     * delay the re-render in onActivityResult.
     */
    private Handler handler = new Handler();

    /**
     * Builds one cell for a ride between two stops. setStyle connects it to the cells above and
     * below when neighbouring segments exist. MTR and LRT routes render with station objects
     * looked up by the route's two ids and become clickable; any other route type renders from the
     * stops and route only and gets no click listener. The cell is tagged with stop1.
     */
    private View addStop2StopCell(CompleteRouteParser.TwoStopPathSegment twoStopSegment) {
        CompleteRoutesResponse.PathStop stop1 = twoStopSegment.stop1;
        CompleteRoutesResponse.PathRoute route = twoStopSegment.route;
        CompleteRoutesResponse.PathStop stop2 = twoStopSegment.stop2;

        boolean hasPreviousStop = twoStopSegment.previousSegment != null;
        boolean hasNextStop = twoStopSegment.nextSegment != null;

        P2PJP_CR_Stop2StopCell cell = new P2PJP_CR_Stop2StopCell(this);
        cell.setStyle(hasPreviousStop, hasNextStop);
        String stopType = route.getRouteType();
        switch (stopType) {

            case "MTR": {
                String[] stations = route.getRouteIDs();
                String originStationID = stations[0];
                String destinationStationID = stations[1];
                cell.render(viewModel.getHrStationsResponse().getStation(originStationID), viewModel.getHrStationsResponse().getStation(destinationStationID), stop1, stop2);

                cell.setOnClickListener(stop2StopClickListener);
                break;
            }
            case "LRT": {
                String[] stations = route.getRouteIDs();
                String originStationID = stations[0];
                String destinationStationID = stations[1];
                cell.render(viewModel.getLrStationsResponse().getStation(originStationID), viewModel.getLrStationsResponse().getStation(destinationStationID), stop1, stop2);

                cell.setOnClickListener(stop2StopClickListener);
                break;
            }
            default:
                cell.render(stop1, route, stop2);
                break;
        }
        cell.setTag(stop1);
        return cell;
    }

    /**
     * called in render complete route
     */
    @SuppressLint("NewApi")
    private void add_FooterCell(CompleteRoutesResponse.Route route) {
        // With a non-null root, inflate attaches the footer to the list and returns the root, so
        // the findViewById calls below search the whole list.
        View view = getLayoutInflater().inflate(R.layout.p2pjp_view_route_complete_footer, p2pjp_route_cr_list);
        TextView remark = (TextView) view.findViewById(R.id.remark);

        // A null remark hides the remark view; otherwise the HTML is parsed, using the mode flag
        // on API 24 and later and the one-argument form below that.
        String text = route.routeRemark;
        if (text == null) {
            remark.setVisibility(View.GONE);
        } else {
            CharSequence span;
            if (Build.VERSION.SDK_INT >= 24) {
                span = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                span = Html.fromHtml(text);
            }
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(span);
            // Each URLSpan is replaced by a ClickableSpan, and LinkMovementMethod makes those
            // spans respond to taps.
            URLSpan[] urls = strBuilder.getSpans(0, span.length(), URLSpan.class);
            for (final URLSpan span1 : urls) {
                makeLinkClickable(strBuilder, span1);
            }
            remark.setText(strBuilder);

            remark.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Hide this button when there is no other route to suggest
        if (viewModel.getCrRouteResponse().routes.size() <= 1) {
            view.findViewById(R.id.rl_suggestion_btn).setVisibility(View.GONE);
        } else {
            AccessibilityTool.setContentDescription(
                    view.findViewById(R.id.rl_suggestion_btn),
                    String.format("%s %s", getString(R.string.p2pjp_route_suggestion_btn), getString(R.string.VI_button)),
                    AccessibilityTool.DescriptionType.NORMAL,
                    getApplication());
            view.findViewById(R.id.rl_suggestion_btn).setOnClickListener(v -> {
                // When this page was opened from the non-MTR suggestion case, the button finishes
                // this page instead of opening another suggestion page.
                if (viewModel.startByNonMTRCase) {// back case
                    finish();
                } else {
                    Intent intent = new Intent(this, P2PJP_SuggestionPageActivity.class);
                    intent.putExtras(viewModel.getBundle());
                    startActivityForResult(intent, 19237);
                }
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Show More Traffic", null);
                logShowOtherRouteClickEvent();
            });
        }

    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and flags. The click is tracked and
     * logged, then the URL opens with ACTION_VIEW. Removing the original span stops URLSpan's own
     * click handling from also running.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserTracker.getInstance().trackUserAction("Train Trip Planner > TD URL", null);
                logTDURLClickEvent();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL()));
                mContext.startActivity(i);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results from the suggestion page are handled. A result code of 12312 carries the
        // chosen index in "current_route", defaulting to 0.
        if (requestCode == 19237) {
            if (resultCode == 12312) {
                int currentRoute = data.getIntExtra("current_route", 0);
                Log.v(TAG, "onActivityResult - " + currentRoute);
                viewModel.currentRoute = currentRoute;
                // The header is updated at once only for an in-range index; an out-of-range index
                // is left for render, which shows the no-route state.
                if (viewModel.currentRoute < viewModel.getCrRouteResponse().routes.size()) {
                    p2pjp_route_meta_cell.setRouteDetailCompletePageHeader(viewModel.getCrRouteResponse().routes.get(viewModel.currentRoute));
                }
                p2pjp_route_cr_list.removeAllViews();
                // Render runs after a delay equal to the integer resource
                // abc_config_activityDefaultDur; the list is cleared now so old cells are not
                // shown in the meantime.
                handler.postDelayed(() -> render(), getResources().getInteger(R.integer.abc_config_activityDefaultDur));
            } else {
                // Any other result while no route was chosen (-1, deep-link entry) leaves nothing
                // to show, so the activity finishes.
                if (viewModel.currentRoute == -1) {
                    finish();
                }
            }

        }
    }

    /**
     * Sets spoken descriptions for the bottom-bar buttons and builds one header description from
     * the origin, destination and estimated time of the current route. It reads
     * routes.get(currentRoute), so currentRoute must already be in range.
     */
    private void setupRenderVI() {
        AccessibilityTool.setContentDescription(
                findViewById(R.id.iv_AddBookmark),
                String.format("%s %s", getString(R.string.talkback_search_jp_add_bookmark_btn_add), getString(R.string.VI_button)),
                AccessibilityTool.DescriptionType.NORMAL, mContext,
                AccessibilityTool.SpecialFormatCase.OR);

        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), String.format("%s %s", getString(R.string.talkback_bffd_home_button), getString(R.string.VI_button)), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Share), String.format("%s %s", getString(R.string.talkback_three_panel_share_button), getString(R.string.VI_button)), AccessibilityTool.DescriptionType.NORMAL, mContext);

        String fb_fromStation = getViewModel().oLabel;
        String fb_toStation = getViewModel().dLabel;

        // MTR station labels are wrapped with the name_station format, matching the labels used
        // for sharing.
        if (getViewModel().isOriginTypeMTRStation()) {
            fb_fromStation = String.format(getString(R.string.name_station), fb_fromStation);
        }
        if (getViewModel().isDestinationTypeMTRStation()) {
            fb_toStation = String.format(getString(R.string.name_station), fb_toStation);
        }

        String vi_msg = "";
        vi_msg += String.format(getString(R.string.talkback_jp_result_From_poi), fb_fromStation);
        vi_msg += String.format(getString(R.string.talkback_jp_result_To_poi), fb_toStation);
        vi_msg += getString(R.string.p2pjp_talkback_estimated_journey_time);
        // The minute text is produced in English or non-English form according to Tools.getIsEng,
        // and a trailing space separates it from the next sentence.
        vi_msg += String.format(mContext.getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), AccessibilityTool.getMinText(Integer.valueOf(viewModel.getCrRouteResponse().routes.get(viewModel.currentRoute).getTime()), !Tools.getIsEng()) + " ");
        vi_msg += getString(R.string.talkback_jp_result_detail_follows);

        AccessibilityTool.setContentDescription(findViewById(R.id.p2pjp_ll_header), vi_msg, AccessibilityTool.DescriptionType.NORMAL, mContext);

    }

    /**
     * Puts the device id, member id and trigger "TD_URL" into the properties map from the log
     * manager, then tracks the train trip planner event. ClubMemId is an empty string when the
     * user is not logged in or has no member id.
     */
    private void logTDURLClickEvent() {
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
        if (getApplicationContext() != null) {
            properties.put("DeviceId", Tools.getDeviceId(getApplicationContext()));
        }
        if (MemberManager.getInstance().isLogined() == true) {
            if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId())) {
                properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            } else {
                properties.put("ClubMemId", "");
            }
        } else {
            properties.put("ClubMemId", "");
        }
        properties.put("Trigger", "TD_URL");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }

    /**
     * Same steps as logTDURLClickEvent, except that the trigger value is "OtherRouteBtn".
     */
    private void logShowOtherRouteClickEvent() {
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
        if (getApplicationContext() != null) {
            properties.put("DeviceId", Tools.getDeviceId(getApplicationContext()));
        }
        if (MemberManager.getInstance().isLogined() == true) {
            if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId())) {
                properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
            } else {
                properties.put("ClubMemId", "");
            }
        } else {
            properties.put("ClubMemId", "");
        }
        properties.put("Trigger", "OtherRouteBtn");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
    }

}
