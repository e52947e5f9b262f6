/*
 * A vertical LinearLayout that shows one journey's route summary: total fare, a points estimate,
 * the shortest travel time and a swipeable banner. bindFares is the main entry. It has computeFare
 * sum heavy-rail and light-rail fares, shows or hides the fare block, lets FareCardHelper fill the
 * special-fare card, and wires a click that opens P2PJP_FarePage with the route's rail stations.
 * computeFare resets and sets hasSpecialFare, which resolveFareIndex and populateFareCard then
 * read. showFare fills earnPoint, amount and pointsEnabled before the same bindFares call passes
 * them on. Both constructors run init, which looks up every view the other methods use.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointsMultipler;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.CompleteRouteActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fare.P2PJP_FarePage;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.trip.history.RouteParser;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.CustomAutoScrollViewPager;

public class P2PJP_Route_Meta extends LinearLayout {

    /**
     * Holds the value returned by the last populateFareCard call. showFare reads it before the
     * current bindFares call replaces it, so each bind applies the previous mode, and NORMAL on
     * the first bind.
     */
    private FareCardHelper.FareShowType displayMode = FareCardHelper.FareShowType.NORMAL;

    /**
     * inflate with a non-null root returns that root, so this is the widget itself and
     * baseView.findViewById searches the same tree as findViewById.
     */
    private View baseView;

    private ConstraintLayout fareLayout;

    private LinearLayout estimatedTimeLayout, specialFareLayout;

    private TextView fareTipText;

    public CustomAutoScrollViewPager bannerPager;

    /**
     * computeFare resets this to false and sets it true when any heavy-rail fare has an AEL class;
     * it changes the fare resolveFareIndex picks for source type 6.
     */
    private boolean hasSpecialFare = false;

    public P2PJP_Route_Meta(Context context) {
        super(context);
        init();
    }

    public P2PJP_Route_Meta(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * earnPoint and amount stay "--" until showFare finds an enabled Transport multiplier.
     * pointsEnabled only ever goes from true to false, so once a disabled multiplier is seen it
     * stays false for this view.
     */
    boolean pointsEnabled = true;
    String earnPoint = "--";
    String amount = "--";

    /**
     * Maps fare type and source type to one of computeFare's six per-class totals. For source type
     * 6, fare type 0 picks index 0 when there is a special fare and 1 otherwise, and any other
     * fare type picks 2. Any other source type is used directly as the index, so only 0 to 6 stay
     * in range. Example: source 6, fare 0, no AEL gives fares[1].
     */
    private int resolveFareIndex(int fareTypeIndex, int sourceTypeIndex) {
        return (sourceTypeIndex == 6) ? (fareTypeIndex == 0 ? (hasSpecialFare ? 0 :  1) : 2) : sourceTypeIndex ;
    }

    /**
     * Stops the scrolling parent from taking the touch, so horizontal swipes reach the banner
     * pager; returning false lets the pager still handle the event itself.
     */
    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Builds the fare-detail intent from the current route of the activity, adds the rail legs'
     * station ids and names, starts the page and reports the click to analytics.
     */
    private void startFarePage(CompleteRouteActivity act,
                               ArrayList hrFares, ArrayList lrFares,
                               boolean lrFirst, String[] allStations, View view) {

        CompleteRoutesResponse response = act.completeRoute.getCompleteRouteResponse();

        Intent intent = new Intent(getContext(), P2PJP_FarePage.class);

        intent.putParcelableArrayListExtra("HRFareList", hrFares);
        intent.putParcelableArrayListExtra("LRFareList", lrFares);
        intent.putExtra("lrfirstList", lrFirst);

        ArrayList<RouteParser.Segment> segments = RouteParser.parseSegments(response.routes.get(act.currentRouteIndex).path);

        int counter = 0;

        // Only LRT and MTR legs put ids, taking the first two route ids as start and end. A later
        // leg of the same kind overwrites the keys, so the last LRT and last MTR leg win.
        for (RouteParser.Segment s : segments) {
            if (!(s instanceof RouteParser.RouteSegment)) continue;
            CompleteRoutesResponse.PathRoute route = ((RouteParser.RouteSegment) s).route;
            switch (route.getRouteType()) {
                case "LRT":
                    String[] ids = route.getRouteIDs();
                    String start = ids[0];
                    String end = ids[1];
                    intent.putExtra("lrFromId", start);
                    intent.putExtra("lrToId", end);
                    break;
                case "MTR":
                    String[] mtrIds = route.getRouteIDs();
                    String startM = mtrIds[0];
                    String endM = mtrIds[1];
                    intent.putExtra("hrFromId", startM);
                    intent.putExtra("hrToId", endM);
                    intent.putExtra("hrAllStations", allStations);
                    // counter counts only LRT and MTR legs, so hr_first is put only when an MTR
                    // leg is the first rail leg; it holds that leg's end id.
                    if (counter == 0) {
                        intent.putExtra("hr_first", endM);
                    }
                    break;
                default:
                    // Continuing here skips counter++, so other route types do not count as legs.
                    continue;
            }
            counter++;
        }


        // A second pass collects the rail legs, so the origin is the first leg's start stop and
        // the destination the last leg's end stop. Example: MTR A→B then LRT B→C gives A and C.
        List<RouteParser.RouteSegment> segs = new ArrayList<>();

        for (RouteParser.Segment s : segments) {
            if (!(s instanceof RouteParser.RouteSegment))
                continue;

            RouteParser.RouteSegment seg =
                    (RouteParser.RouteSegment) s;

            if (
                    Objects.equals(seg.route.getRouteType(), "MTR")
                            ||
                            Objects.equals(seg.route.getRouteType(), "LRT")
            ) {
                segs.add(seg);
            }
        }

        if (!segs.isEmpty()) {

            String oName = segs.get(0).startStop.getLabel();

            String dName = segs.get(segs.size() - 1).endStop.getLabel();

            intent.putExtra("VALUE_O_NAME", oName);
            intent.putExtra("VALUE_D_NAME", dName);
        }

        // putExtras copies the activity bundle over the extras above, so any key it shares with
        // them replaces the earlier value.
        intent.putExtras(act.toBundle());
        intent.putExtra("tandcHtml", response.tnc);
        intent.putExtra("oType", "Poi");
        intent.putExtra("fromComplete", true);

        getContext().startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds six per-class totals formatted to one decimal and returns the one chosen by
     * resolveFareIndex. The heavy-rail list is the base when it is non-empty; otherwise the
     * light-rail list is used.
     */
    private String computeFare(ArrayList hrFareList, ArrayList lrFareList, int fareTypeIndex, int sourceTypeIndex) {
        final int FARE_CLASS_COUNT = 6;
        ArrayList<Fare> mtrFare = new ArrayList<>();
        hasSpecialFare = false;
        if (hrFareList == null || hrFareList.isEmpty()) {
            mtrFare.addAll(lrFareList);
        } else {
            mtrFare.addAll(hrFareList);
        }

        // Per-class sums of light-rail standard amounts at fare type 1. They are only used when
        // heavy-rail fares exist and fareTypeIndex is not 0.
        List<String> lrfFaresList = new ArrayList<>();
        // One decimal place. Example: 10.0 plus 5.0 formats "15.0", and a zero total formats
        // "0.0", which bindFares treats as no fare.
        NumberFormat formatter = new DecimalFormat("##0.0");
        if (lrFareList != null && !lrFareList.isEmpty()) {
            for (int i = 0; i < FARE_CLASS_COUNT; i++) {
                float fareAmount = 0;
                for (int f = 0; f < lrFareList.size(); f++) {
                    fareAmount += Float.parseFloat(AppUtils.parseFloatOrZero(AppUtils.getFareAmountByType(((Fare) lrFareList.get(f)).getStandardClass(), 1, i)));
                }
                lrfFaresList.add(formatter.format(fareAmount));
            }
        }

        ArrayList<String> fares = new ArrayList<>();

        for (int i = 0; i < FARE_CLASS_COUNT; i++) {
            float totalFare = 0;
            if (hrFareList != null && !hrFareList.isEmpty()) {
                for (int f = 0; f < mtrFare.size(); f++) {
                    if (mtrFare.get(f) != null) {
                        FareClass ael = mtrFare.get(f).getAEL();
                        if (ael != null) {
                            hasSpecialFare = true;
                        }
                        FareClass standardClass = mtrFare.get(f).getStandardClass();
                        // Fare type 0 takes getFareText for class i. Other types add the standard
                        // type-1 amount, then the light-rail class total, then any AEL
                        // single-journey fare. The light-rail total is added once for each
                        // heavy-rail entry.
                        if (fareTypeIndex == 0) {
                            totalFare += Float.parseFloat(AppUtils.parseFloatOrZero(AppUtils.getFareText(standardClass, ael, i)));
                        } else {
                            totalFare += Float.parseFloat(AppUtils.parseFloatOrZero(AppUtils.getFareAmountByType(standardClass, 1, i)));
                            if (!lrfFaresList.isEmpty()) {
                                totalFare += Float.parseFloat(AppUtils.parseFloatOrZero(lrfFaresList.get(i)));
                            }
                            if (ael != null) {
                                // Source type 6 always takes the AEL fare of class 0; other source
                                // types use the same class i.
                                int fareClassCount = sourceTypeIndex == 6 ? 0 : i;
                                totalFare += Float.parseFloat(AppUtils.parseFloatOrZero(AppUtils.parseFloatOrZero(AppUtils.getSjFare(ael, fareClassCount))));
                            }
                        }
                    }
                }
            } else if (lrFareList != null && !lrFareList.isEmpty()) {
                // Light-rail only: each fare adds its standard amount for the requested fare type
                // and class i.
                for (int f = 0; f < mtrFare.size(); f++) {
                    if (mtrFare.get(f) != null) {
                        totalFare += Float.parseFloat(AppUtils.parseFloatOrZero(
                                AppUtils.getFareAmountByType(mtrFare.get(f).getStandardClass(), fareTypeIndex, i)));
                    }
                }
            }
            // With both lists empty, every total stays 0 and formats as "0.0".
            fares.add(formatter.format(totalFare));
        }
        return fares.get(resolveFareIndex(fareTypeIndex, sourceTypeIndex)).toString();
    }

    /**
     * Sets the type label, then either shows dashes and hides points for "--", or shows the fare
     * and computes points from the Transport multiplier.
     */
    private void showFare(String mFare, int fareType, int sourceType) {
        TextView scoreText = findViewById(R.id.score);
        TextView fareText = findViewById(R.id.tvFare);
        TextView pointText = findViewById(R.id.points);
        showFareType(fareType, sourceType);
        if (mFare.equals("--")) {
            fareText.setText("--");
            scoreText.setText("--");
            pointText.setVisibility(View.GONE);
            return;
        }
        CardView cardView = findViewById(R.id.scoreView);
        LinearLayout layout = findViewById(R.id.price_layout);
        String displayFare = mFare;

        // Keeps one digit after the dot: "12.45" becomes "12.4". computeFare's output already has
        // one decimal, so it passes through unchanged.
        if (mFare.contains(".")) {
            displayFare = mFare.substring(0, mFare.indexOf(".") + 2);
        }

        fareText.setText(displayFare);
        List<PointsMultipler> list;
        // Only the first Transport item counts (see the break). Points = earn / amount × fare.
        // Example: earn 1, amount 5, fare 12.0 gives 2.4, shown as "2.4", with earnPoint "1.0" and
        // amount "5.0".
        if ((list = CommonHelper.getPointsMultipliers()) != null) {
            for (PointsMultipler item : list) {
                if (item.getCategory().equals("Transport")) {
                    AppLogger.logErrorMessage("Transport 88", String.valueOf(item.getEnable()));
                    if (item.getEnable()) {
                        double earn = item.getEarn_point();
                        double amount = item.getAmount();

                        earnPoint = earn + "";
                        P2PJP_Route_Meta.this.amount = amount + "";

                        double units = (earn / amount) * Double.parseDouble(displayFare);
                        scoreText.setText(new DecimalFormat("0.0").format(units));

                        pointText.setVisibility(View.VISIBLE);
                        // Even with points enabled, the score card shows only when
                        // isSourceTypeDefault is true; otherwise it is hidden with no bottom
                        // padding.
                        if (AppUtils.isSourceTypeDefault(cardView.getContext())) {
                            layout.setPadding(0, 0, 0, AppUtils.dpToPx(8));
                            cardView.setVisibility(View.VISIBLE);
                        } else {
                            layout.setPadding(0, 0, 0, 0);
                            cardView.setVisibility(View.GONE);
                        }
                    } else {
                        layout.setPadding(0, 0, 0, 0);
                        cardView.setVisibility(View.GONE);
                        pointsEnabled = false;
                    }
                    break;
                }
            }

        }
        Log.e("zcddssdds", "" + displayMode.name());
        // Runs after the points logic, with the display mode left by the previous bindFares call.
        FareCardHelper.INSTANCE.applyFareVisibility(
                cardView, layout, displayMode);

    }

    /**
     * The label reads "fare title, source type"; -1 skips either part, so a lone source type
     * starts with ", ". Both values index resource string arrays.
     */
    private void showFareType(int fareType, int sourceType) {
        String fareTypeStr = "";
        if (fareType != -1) {
            fareTypeStr += AppUtils.getFareTitle(getResources().getStringArray(R.array.fareTypeId)[fareType]);
        }
        if (sourceType != -1) {
            fareTypeStr += ", " + getResources().getStringArray(R.array.sourceType)[sourceType];
        }
        ((TextView) findViewById(R.id.tvType)).setText(fareTypeStr);
    }

    /**
     * time must be an integer string, or Integer.valueOf throws. The formatted minutes fill the
     * talkback label of the travel-time value.
     */
    private void setupVI(String time) {
        String formattedDuration = AccessibilityUtils.formatMinutes(Integer.valueOf(time), !AppUtils.isEnglish());
        String announcement = String.format(getContext().getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), formattedDuration + " ");
        AccessibilityUtils.setAccessibilityText(baseView.findViewById(R.id.tv_STT_Value), announcement, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * Collapsing hides the fare block and tip and gives the time row a 16dp top margin; expanding
     * restores both and a zero margin.
     */
    public void setCollapsed(boolean collapsed) {
        if (collapsed) {
            fareLayout.setVisibility(GONE);
            fareTipText.setVisibility(GONE);
            ((LinearLayout.LayoutParams) estimatedTimeLayout.getLayoutParams()).topMargin = AppUtils.dpToPx(16);
        } else {
            fareLayout.setVisibility(VISIBLE);
            fareTipText.setVisibility(VISIBLE);
            ((LinearLayout.LayoutParams) estimatedTimeLayout.getLayoutParams()).topMargin = AppUtils.dpToPx(0);
        }
    }

    public void hideEstimatedTime() {
        baseView.findViewById(R.id.estimatedTime).setVisibility(View.GONE);
    }

    /**
     * Inflates the layout into this view and caches the views the other methods use. It ties the
     * tab dots to the banner pager, and both the touch listener and onPageScrolled keep the parent
     * from stealing swipes.
     */
    public void init() {
        baseView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_route_base_meta1, this);
        setOrientation(LinearLayout.VERTICAL);
        estimatedTimeLayout = findViewById(R.id.layoutEstimatedTime);
        fareTipText = findViewById(R.id.fare_tip);
        fareLayout = findViewById(R.id.llFare);
        bannerPager = findViewById(R.id.vp_OblaLioBanner);
        specialFareLayout = findViewById(R.id.specialFareLl);
        ((TabLayout) findViewById(R.id.tabDots)).setupWithViewPager(bannerPager, true);
        bannerPager.setOnTouchListener((view, event) -> disallowParentIntercept(view, event));
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Shows the time row with a " -- " placeholder and hides the part1 label until
     * setRouteDetailCompletePageHeader fills in a real time.
     */
    public void resetTravelTime() {
        baseView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        ((TextView) baseView.findViewById(R.id.tv_STT_Value)).setVisibility(View.VISIBLE);
        ((TextView) baseView.findViewById(R.id.tv_STT_Value)).setText(" -- ");
        ((TextView) baseView.findViewById(R.id.tv_STT_part1)).setVisibility(View.GONE);
    }

    /**
     * Fare type and source type are passed through to computeFare, the label arrays and
     * FareCardHelper. The station array and both lists are kept by the click listener for the fare
     * page.
     */
    public void bindFares(ArrayList hrFareList, ArrayList lrFareList, boolean lrfFirst, CompleteRouteActivity parent, int fareTypeIdx, int sourceTypeIdx, boolean isEnableBookNow, String[] hrAllStaions) {
        String fareText = this.computeFare(hrFareList, lrFareList, fareTypeIdx, sourceTypeIdx);

        // "0.0" means nothing was summed, so the fare block and tip are hidden and the time row
        // gets 16dp top padding instead.
        if (!"0.0".equals(fareText)) {
            this.fareLayout.setVisibility(View.VISIBLE);
            this.showFare(fareText, fareTypeIdx, sourceTypeIdx);
        } else {
            LinearLayout linearLayout = findViewById(R.id.estimatedTime);
            linearLayout.setPadding(0, ScreenUtils.dpToPx(getContext(), 16), 0, 0);
            this.fareLayout.setVisibility(View.GONE);
            this.fareTipText.setVisibility(View.GONE);
        }

        // Runs whether or not the fare block is shown; the mode it returns is what the next
        // showFare applies.
        this.displayMode = FareCardHelper.INSTANCE.populateFareCard(
                this.hasSpecialFare, this.specialFareLayout, fareText,
                null, fareTypeIdx, sourceTypeIdx,
                    earnPoint,amount,pointsEnabled);

        this.fareLayout.setOnClickListener(v ->
                startFarePage(parent, hrFareList, lrFareList, lrfFirst, hrAllStaions, v));

    }

    /**
     * A two-step path starting with WALK returns before touching the time row. Otherwise the route
     * time is shown and sent to setupVI, so it must be numeric.
     */
    public void setRouteDetailCompletePageHeader(CompleteRoutesResponse.Route route) {

        // 跳過步行
        if (route.path.length == 2 && route.path[0].routeType.equals("WALK"))
            return;

        ((TextView) baseView.findViewById(R.id.tv_STT_Value)).setText(route.getTime());
        baseView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        ((TextView) baseView.findViewById(R.id.tv_STT_part1)).setVisibility(View.VISIBLE);
        setupVI(route.getTime());
    }

}
