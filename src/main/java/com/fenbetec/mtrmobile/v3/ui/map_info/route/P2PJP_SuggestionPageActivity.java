/*
 * Shows the suggested journeys for an origin-to-destination search and lets the user open, share
 * or book one. initViewModel builds a CompleteRouteViewModel from the intent extras. initUI then
 * inflates the layout and binds the header, which reads that view model, so the view model must
 * exist first. onRouteReady fills routeListContainer from the view model's CompleteRoutesResponse:
 * one clickable cell per route, an optional taxi cell, the remark, and then the talkback labels.
 * Route-cell clicks pass the cell's index to P2PJP_Route_CompleteActivity, while fitting the
 * header widths is handed to TextWidthLayoutListener after layout.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.TaxiServiceProvider;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.RouteKeys;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.P2PJP_SuggestedRoute_RouteCell;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.P2PJP_TaxiSuggestionJourneyBookNowCell;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.SuggestionOtherTransportLegendBottomSheetDialog;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics2.AnalyticsEvent;
import app.deeplink.DeepLinkHandler;
import html.HtmlTagHandler;
import html.SpanTagHandler;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

@SuppressLint("InflateParams")
public class P2PJP_SuggestionPageActivity extends P2PRouteActivity {

    /**
     * Holds the route cells, the taxi cell and the remark; it is assigned in initUI, then emptied
     * and refilled by onRouteReady.
     */
    private LinearLayout routeListContainer;
    /**
     * Set in initViewModel from the intent extras and null until then, so anything that reads it
     * must run afterwards.
     */
    private CompleteRouteViewModel viewModel;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the search's origin and destination types and values on every resume, so coming
        // back from a route detail screen reports the same search again.
        AnalyticsTracker.trackTripPlannerRouteResult(getViewModel().originType,getViewModel().destinationType,getViewModel().originValue,getViewModel().destinationValue);

    }
    /**
     * Puts the destination label into both the inline view beside the origin and the separate
     * line, then leaves the choice of which to show to TextWidthLayoutListener, because widths are
     * only known after layout. It is called from initUI and again from updateDestinationHeader,
     * and each call registers another listener.
     */
    private void bindRouteHeader() {

        LinearLayout contentLayout = this.findViewById(R.id.content);
        TextView tvOrigin = this.findViewById(R.id.tvOrigin);
        TextView tvDestination = this.findViewById(R.id.tvDestination);
        TextView tvDestination1 = this.findViewById(R.id.tvDestination1);

        tvOrigin.setText(getViewModel().originLabel);
        tvDestination.setText(getViewModel().destinationLabel);
        tvDestination1.setText(getViewModel().destinationLabel);

        ImageView crow = this.findViewById(R.id.crow);

        ViewTreeObserver vto = tvOrigin.getViewTreeObserver();
        Log.e("tvOrigin",getViewModel().originLabel);
        Log.e("tvDestination1",getViewModel().destinationLabel);

        vto.addOnGlobalLayoutListener(new TextWidthLayoutListener(this, tvDestination, contentLayout, tvOrigin, crow, tvDestination1));
    }

    /**
     * With a non-MTR remark, the normal origin-to-destination header is rebound. Otherwise that
     * row is hidden, the separate destination line shows the fixed other-route text, and the
     * bookmark row is hidden.
     */
    private void updateDestinationHeader(boolean isNonMTRSuggestion) {
        if (isNonMTRSuggestion) {
            bindRouteHeader();
        } else {
            TextView tvDestination = this.findViewById(R.id.tvDestination1);
            LinearLayout contentTv = this.findViewById(R.id.content);
            contentTv.setVisibility(View.GONE);
            tvDestination.setVisibility(View.VISIBLE);
            tvDestination.setText(R.string.v3_other_route);
            LinearLayout llBookMark = this.findViewById(R.id.llBookmark);
            llBookMark.setVisibility(View.GONE);
        }
    }

    private void bindRemark() {
        // Inflated into routeListContainer after the route and taxi cells, so the remark appears
        // at the end of the list.
        getLayoutInflater().inflate(R.layout.p2pjp_view_route_suggest_remark, routeListContainer);
        // The lookup finds a single remark view because onRouteReady clears the container before
        // bindRemark adds one.
        TextView tvRemark = routeListContainer.findViewById(R.id.remark);
        // A null or empty remark hides the view instead of leaving a blank line.
        if (viewModel.getCompleteRouteResponse().remark != null && !viewModel.getCompleteRouteResponse().remark.isEmpty()) {
            // API 24 and later take the mode flag; older releases only offer the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvRemark.setText(Html.fromHtml(viewModel.getCompleteRouteResponse().remark, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvRemark.setText(Html.fromHtml(viewModel.getCompleteRouteResponse().remark));
            }

        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Sets talkback text for the bookmark, back and share buttons, and makes the header row read
     * as one "from … to …" sentence.
     */
    private void setupAccessibility() {
        AccessibilityUtils.setTalkbackJoined(findViewById(R.id.iv_AddBookmark), String.format("%s %s", getString(R.string.talkback_search_jp_add_bookmark_btn_add),getString(R.string.VI_button)), AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.AccessibilityJoin.OR);
        AccessibilityUtils.setTalkback(findViewById(R.id.iv_Home), getString(R.string.talkback_back), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setTalkback(findViewById(R.id.iv_Share), String.format("%s %s", getString(R.string.talkback_three_panel_share_button), getString(R.string.VI_button)), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        LinearLayout content = (LinearLayout) findViewById(R.id.content);
        String origin = getViewModel().originLabel;
        String destination = getViewModel().destinationLabel;
        // Rail endpoints are read through the name_station format so they are spoken as stations;
        // other endpoints use the plain label.
        if (getViewModel().isOriginRail()) {
            origin = String.format(getString(R.string.name_station), getViewModel().originLabel);
        }

        if (getViewModel().isDestinationRail()) {
            destination = String.format(getString(R.string.name_station), getViewModel().destinationLabel);
        }
        String text = "";
        text += String.format(getString(R.string.talkback_jp_result_From_poi), origin);
        text += String.format(getString(R.string.talkback_jp_result_To_poi), destination);
        // Grouping makes the header row one accessibility focus that carries the joined text,
        // instead of its child views being read separately.
        AccessibilityUtils.setTalkbackGroup(content, true);
        AccessibilityUtils.setTalkbackJoined(content, text, AccessibilityUtils.AccessibilityRole.NORMAL, this, AccessibilityUtils.AccessibilityJoin.OR);
        getString(R.string.p2pjp_talkback_other_methods_follow);
    }

    @Override
    public CompleteRouteViewModel getViewModel() {
        return viewModel;
    }

    @Override
    void initUI() {
        setContentView(R.layout.p2pjp_activity_route_suggest1);
        // Pads the action bar by the top window inset so it sits below the status bar.
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.actionBar));
        ErrorReloadOverlay error = findViewById(R.id.p2pjp_connection_error);
        // Sets the overlay's no-result style up front, so a later showNoRouteError in onRouteReady
        // uses it.
        error.setNoResultStyle(true);
        // bookmarkButton is inherited and starts hidden on this screen.
        bookmarkButton = findViewById(R.id.iv_AddBookmark);
        bookmarkButton.setVisibility(View.GONE);
        routeListContainer = findViewById(R.id.llListContainer);
        // Reads the view model's labels, so initViewModel must already have run.
        bindRouteHeader();

        findViewById(R.id.iv_Home).setOnClickListener((v) -> onHomeClick(v));
        findViewById(R.id.iv_Share).setOnClickListener((v) -> onShareClick(v));
        LinearLayout legendInfo = findViewById(R.id.legendInfo);
        // Both flags are false when there is no intent. The start-by check calls equals on the
        // constant, so a missing extra also gives false.
        Boolean fromMoreRoute = getIntent() != null && getIntent().getBooleanExtra("fromMoreRouteButton", false);
        Boolean isNonMTRCase = getIntent() != null && MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE.equals(getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY));
        // When the screen is opened from the more-routes button or as a non-MTR case, the bookmark
        // row gives way to a legend button that opens the transport legend sheet.
        if(fromMoreRoute || isNonMTRCase) {
            LinearLayout llBookMark = this.findViewById(R.id.llBookmark);
            llBookMark.setVisibility(View.GONE);
            legendInfo.setVisibility(View.VISIBLE);
            legendInfo.setOnClickListener((v) -> onLegendClick(v));
            AccessibilityUtils.setTalkback(legendInfo, this.getString(R.string.v3_line_info_guidelines_tip), AccessibilityUtils.AccessibilityRole.BUTTON, this);
        }else{
            legendInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so showing an error does nothing further on this screen.
     */
    @Override
    void onErrorShown() {
    }

    private void onHomeClick(@NonNull View view) {
        // Closes this screen before recording the click.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareClick(@NonNull View view) {
        // Sharing needs a network connection. Without one, a no-network dialog is shown instead,
        // unless the activity is already finishing.
        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            String duration = "-";
            // The duration comes from the first route; it stays "-" when the response or its route
            // list is null or empty.
            if ((viewModel.getCompleteRouteResponse() != null) && (viewModel.getCompleteRouteResponse().routes != null) && !viewModel.getCompleteRouteResponse().routes.isEmpty()) {
                duration = viewModel.getCompleteRouteResponse().routes.get(0).getTime();
            }

            String originName;
            String destinationName;
            String from1 = viewModel.originLabel;
            String to1 = viewModel.destinationLabel;
            // Rail endpoints are named through the name_station format and others keep their
            // label; setupAccessibility uses the same rule for talkback.
            if (viewModel.isOriginRail()) {
                originName = String.format(getResources().getString(R.string.name_station), from1);
            } else {
                originName = from1;
            }
            if (viewModel.isDestinationRail()) {
                destinationName = String.format(getResources().getString(R.string.name_station), to1);
            } else {
                destinationName = to1;
            }


            // The link carries the type, label and value of both endpoints, as built by
            // MtrUtils.buildUriWithParams.
            String links = MtrUtils.buildUriWithParams(viewModel.originType, viewModel.originLabel, viewModel.originValue, viewModel.destinationType, viewModel.destinationLabel, viewModel.destinationValue);
            // The inner template's placeholders are filled first. The result is then placed into
            // the outer message at {SubMSG}, with the customer service URL at {download.landing}.
            String content = getString(R.string.EM_Share_JP_SubMSG)
                    .replace("{from.station}", originName)
                    .replace("{to.station}", destinationName)
                    .replace("{duration}", duration)
                    .replace("{SuggestedRouteLink}", links);
            content = getString(R.string.EM_Share_JP_Message).replace("{SubMSG}", content)
                    .replace("{download.landing}", MtrUtils.getCustomerServiceUrl());
            String subject = getString(R.string.EM_Share_JP_Title);
            DeepLinkHandler.getInstance().shareText(this, subject, content);
        } else if (!isFinishing()) {
            MtrUtils.buildNoNetworkOkDialog(mContext).show();
        }
        // The click is tracked whether the text was shared or the dialog was shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLegendClick(@NonNull View view) {
        SuggestionOtherTransportLegendBottomSheetDialog Dialog = new SuggestionOtherTransportLegendBottomSheetDialog();
        Dialog.show(getSupportFragmentManager(),Dialog.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the full route screen for the tapped cell, whose tag holds the route index set in
     * onRouteReady. Both branches send the view model bundle with the departure text, the index,
     * NO_REFRESH_BUTTON and PAGE. A non-MTR route or the inherited skipMtrLine flag also marks the
     * start as the non-MTR case. For example, tapping the third cell passes current_route 2.
     */
    private void onRouteCellClick(@NonNull View view) {

        if(viewModel.nonMtrRoute || skipMtrLine) {
            Intent intent;
            intent = new Intent(P2PJP_SuggestionPageActivity.this, P2PJP_Route_CompleteActivity.class);
            Bundle bundle = viewModel.toBundle();
            bundle.putString(RouteKeys.routeTimeKey, DepartureTimeText.departureText);
            intent.putExtras(bundle);
            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE);
            // The tag is an int autoboxed by setTag(i), so the Integer cast holds for every route
            // cell.
            intent.putExtra("current_route", ((Integer) view.getTag()).intValue());
            intent.putExtra("NO_REFRESH_BUTTON", true);
            intent.putExtra("PAGE", true);
            startActivity(intent);

        }else{
            Intent intent;
            intent = new Intent(P2PJP_SuggestionPageActivity.this, P2PJP_Route_CompleteActivity.class);
            Bundle bundle = viewModel.toBundle();
            bundle.putString(RouteKeys.routeTimeKey, DepartureTimeText.departureText);
            intent.putExtras(bundle);
            intent.putExtra("current_route", ((Integer) view.getTag()).intValue());
            intent.putExtra("NO_REFRESH_BUTTON", true);
            intent.putExtra("PAGE", true);
            startActivity(intent);
        }
        // Logged for both branches.
        UserTracker.getInstance().logEvent("Train Trip Planner > Selected Another Route",null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fills the screen from the response. getCompleteRouteResponse() and its routes list are
     * dereferenced directly, so both must be non-null here.
     */
    @Override
    void onRouteReady() {
        if (viewModel.getCompleteRouteResponse().remarkNonMTR != null) {

            TextView tvNonMTRRemark = findViewById(R.id.tvNonMTRRemark);
            tvNonMTRRemark.setText(viewModel.getCompleteRouteResponse().remarkNonMTR);
            tvNonMTRRemark.setVisibility(View.VISIBLE);
        }
        // A non-null remarkNonMTR is the only test for the non-MTR header, matching the remark
        // shown just above.
        boolean isNonMTRSuggestion = viewModel.getCompleteRouteResponse().remarkNonMTR != null;
        updateDestinationHeader(isNonMTRSuggestion);
        routeMeta.hideEstimatedTime();
        // A departure time passed in the intent is shown after the local departure label; without
        // one, DepartureTimeText fills the view from the local time.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(RouteKeys.routeTimeKey)) {
            Bundle bundle = getIntent().getExtras();
            TextView tvLocalTime = findViewById(R.id.time_tv);
            tvLocalTime.setText(getString(R.string.v3_departure_time_local)  + bundle.getString(RouteKeys.routeTimeKey));
        } else {
            TextView tvLocalTime = findViewById(R.id.time_tv);
            DepartureTimeText.setLocalTime(this, tvLocalTime, null);
        }

        View listHeaderView = LayoutInflater.from(this).inflate(R.layout.p2pjp_view_route_suggest_list_header, null);
        TextView tvTotalResult = (TextView) listHeaderView.findViewById(R.id.total_result);
        tvTotalResult.setText(String.format(getResources().getString(R.string.p2pjp_route_total_count), viewModel.getCompleteRouteResponse().routes.size()));
        // Clearing first stops a repeated call from stacking duplicate cells and remarks.
        routeListContainer.removeAllViews();

        // With no routes the no-result overlay is shown; the loop then adds nothing, but the taxi
        // cell and the remark may still be added.
        if (viewModel.getCompleteRouteResponse().routes.size()<1){
            ErrorReloadOverlay error = findViewById(R.id.p2pjp_connection_error);
            error.showNoRouteError();
        }
        // Each cell gets its position both for binding and as its tag. With three routes the tags
        // are 0, 1 and 2, and onRouteCellClick reads the tag back as current_route.
        for (int i = 0; i < viewModel.getCompleteRouteResponse().routes.size(); i++) {
            P2PJP_SuggestedRoute_RouteCell spv = new P2PJP_SuggestedRoute_RouteCell(this);
            spv.bindRoute(viewModel.getCompleteRouteResponse().routes.get(i), i);
            spv.setTag(i);
            spv.setOnClickListener((v) -> onRouteCellClick(v));
            routeListContainer.addView(spv);
        }
        // A taxi cell is considered when a promotion or a taxi route exists; a promotion takes
        // precedence over the plain taxi route.
        if (!(viewModel.getCompleteRouteResponse().getTaxiPromotion() == null && viewModel.getCompleteRouteResponse().getTaxiRoute() == null)) {
            P2PJP_TaxiSuggestionJourneyBookNowCell jpTaxiMainView = new P2PJP_TaxiSuggestionJourneyBookNowCell(this);
            TextView tvStartLocation = jpTaxiMainView.findViewById(R.id.tvStartLocation);
            if (viewModel.getCompleteRouteResponse().getTaxiPromotion() != null) {
                CompleteRoutesResponse.Promotion promotion = viewModel.getCompleteRouteResponse().getTaxiPromotion();
                // A null or empty title falls back to the empty string.
                String title = "";
                if (!TextUtils.isEmpty(promotion.title)) {
                    title = promotion.title;
                }
                tvStartLocation.setEllipsize(TextUtils.TruncateAt.END);
                tvStartLocation.setMaxLines(2);
                HtmlTagHandler tagHandler = new HtmlTagHandler();
                tagHandler.register("span", new SpanTagHandler(MTRMobileApplication.getInstance().getApplicationContext()));
                // The title is wrapped in html markers and parsed with HtmlTagHandler acting as
                // both the image getter and the tag handler, with span tags going to
                // SpanTagHandler. toString keeps only the plain text.
                String htmlTitle = "<html>" + title + "<html>";
                tvStartLocation.setText(Html.fromHtml(htmlTitle, tagHandler, tagHandler).toString());

                LinearLayout llBookNow = jpTaxiMainView.findViewById(R.id.llBgBookNow);
                TextView tvDiscount = jpTaxiMainView.findViewById(R.id.tvDiscount);
                // The discount view is made visible only when there is discount text; otherwise it
                // keeps the cell's own visibility.
                if (!TextUtils.isEmpty(promotion.discount)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setEllipsize(TextUtils.TruncateAt.END);
                    tvDiscount.setMaxLines(2);
                    tvDiscount.setText(promotion.discount);
                }
                // Book now follows the promotion's link through onTaxiBookClick.
                llBookNow.setOnClickListener((v) -> onTaxiBookClick(promotion,v));
                routeListContainer.addView(jpTaxiMainView);
            } else if (!viewModel.getCompleteRouteResponse().existMTRRoute && viewModel.getCompleteRouteResponse().existTaxiRoute && viewModel.getCompleteRouteResponse().getTaxiRoute() != null) {
                tvStartLocation.setText(getString(R.string.p2pjp_taxi__desc));
                // Providers come from getTaxiRoutePath(0, 0) and stay null when that path is
                // missing.
                ArrayList<TaxiServiceProvider> providers = null;
                if (viewModel.getCompleteRouteResponse() != null && viewModel.getCompleteRouteResponse().getTaxiRoutePath(0, 0) != null) {
                    providers = viewModel.getCompleteRouteResponse().getTaxiRoutePath(0, 0).getProviders();
                }

                // Copied to an effectively final local because the lambda cannot capture the
                // reassigned providers variable.
                ArrayList<TaxiServiceProvider> finalProviders = providers;
                jpTaxiMainView.findViewById(R.id.llBgBookNow).setOnClickListener((v) -> this.onTaxiProvidersClick(finalProviders,v));
                // The cell is added only with at least one provider, so a taxi route without
                // providers shows no taxi cell.
                if (providers != null && providers.size() > 0) {
                    routeListContainer.addView(jpTaxiMainView);
                }
            }

        }

        // The remark is appended after all cells, and talkback is set last.
        bindRemark();
        setupAccessibility();
    }

    /**
     * The start and end of the first route label the log. An "MTR" segment is logged as a station,
     * anything else as a name. With no route, neither is logged.
     */
    private void onTaxiBookClick(CompleteRoutesResponse.Promotion promotion, @NonNull View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Page","Trip Planner");
        UserTracker.getInstance().logEvent("BookTaxi > ChooseTaxiProvider",params);
        HockeyAppLogManager hockeyManager = HockeyAppLogManager.getInstance();
        // The properties start from the manager's base set and gain the source, trigger and
        // airport flag before the path labels are added.
        HashMap<String, String> taxiLogData = hockeyManager.buildProperties();
        taxiLogData.put("sourceFunction", "Trip Planner");
        taxiLogData.put("trigger", "BookTaxi");
        taxiLogData.put("airportrelated", "1");
        if (!viewModel.getCompleteRouteResponse().routes.isEmpty()) {
            if (viewModel.getCompleteRouteResponse().routes.get(0).path[0].routeType.equals("MTR")) {
                taxiLogData.put("fromstation", viewModel.getCompleteRouteResponse().routes.get(0).path[0].label);
            } else {
                taxiLogData.put("fromname", viewModel.getCompleteRouteResponse().routes.get(0).path[0].label);
            }

            // Index of the last segment, for example 3 for a four-segment path.
            int size = viewModel.getCompleteRouteResponse().routes.get(0).path.length - 1;
            if (viewModel.getCompleteRouteResponse().routes.get(0).path[size].routeType.equals("MTR")) {
                taxiLogData.put("tostation", viewModel.getCompleteRouteResponse().routes.get(0).path[size].label);
            } else {
                taxiLogData.put("toname", viewModel.getCompleteRouteResponse().routes.get(0).path[size].label);
            }
        }

        // The event is sent before any navigation; a promotion with an empty link sends it but
        // opens nothing.
        hockeyManager.sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
        if(!TextUtils.isEmpty(promotion.link)){
            DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(promotion.link));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the taxi provider picker only when providers exist. It passes a fixed page, trigger,
     * source and airport flag, plus endpoint labels from the first suggested route. The from label
     * always goes under the name key, while the to label goes under the station key or the name
     * key depending on whether the last segment is MTR.
     */
    private void onTaxiProvidersClick(ArrayList<TaxiServiceProvider> providers, @NonNull View view) {
        if (providers != null && providers.size() > 0) {
            Intent taxiServiceProviderIntent = new Intent(this, TaxiServiceProviderDialog.class);
            taxiServiceProviderIntent.putParcelableArrayListExtra("key_taxi_providers", providers);
            taxiServiceProviderIntent.putExtra("key_page", 2);
            taxiServiceProviderIntent.putExtra("key_OPEN_DIALOG", true);
            taxiServiceProviderIntent.putExtra("key_trigger", "BookTaxi");
            taxiServiceProviderIntent.putExtra("key_source", "Trip Planner");
            taxiServiceProviderIntent.putExtra("key_airport_related", false);
            taxiServiceProviderIntent.putExtra("key_from_name", viewModel.getCompleteRouteResponse().routes.get(0).path[0].label);
            int size = viewModel.getCompleteRouteResponse().routes.get(0).path.length - 1;
            if (viewModel.getCompleteRouteResponse().routes.get(0).path[size].routeType.equals("MTR")) {
                taxiServiceProviderIntent.putExtra("key_to_station", viewModel.getCompleteRouteResponse().routes.get(0).path[size].label);
            } else {
                taxiServiceProviderIntent.putExtra("key_to_name", viewModel.getCompleteRouteResponse().routes.get(0).path[size].label);
            }
            startActivity(taxiServiceProviderIntent);
        }
        // The click is tracked even when no picker opens.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    void initViewModel() {
        // ViewModelProviders scopes the view model to this activity so it outlives configuration
        // changes. init receives the intent extras, which may be null.
        viewModel = ViewModelProviders.of(this).get(CompleteRouteViewModel.class);
        Bundle bundle = getIntent().getExtras();
        viewModel.init(bundle);
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }
}
