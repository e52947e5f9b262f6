/*
 * Draws one journey leg as a start stop and an end stop joined by a coloured line, with exit chips
 * under each name and a traffic-status icon. The constructor inflates the layout into the cell and
 * caches its children. A caller then binds a heavy-rail leg, a light-rail leg, or a leg between
 * two labelled stops on another transport. Each bind fills names, colours and icons, rebuilds both
 * exit rows, and finishes by writing the talkback sentences for the top and bottom name blocks.
 * The walking-case hooks inherited from the route cell report zero height.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_RouteCell;

import app.transit.ui.TransportTypeResources;

import utilV2.AccessibilityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class P2PJP_CR_Stop2StopCell extends P2PJP_CR_RouteCell {
    private TextView tvTime, topNameView, routeTextView, bottomNameView;

    private TextView lineNameView;
    private ImageView oblaLioIcon;
    private View lineView;
    private ImageView stationPointIcon1;
    private ImageView stationPointIcon2;

    //Layout type
    private String hrLayoutType="HR_Layout";
    /**
     * These tags, together with the HR tag above, are compared with equals in updateTrafficIcon to
     * pick the icon rule for each leg kind.
     */
    private String lrLayoutType="LR_Layout";
    private String poiLayoutType="POI_Layout";

    public P2PJP_CR_Stop2StopCell(Context context) {
        super(context);
        initViews(context);
    }
    /**
     * Adds one exit chip per exit name to the destination row. When the input is null or empty,
     * the row stays empty and its visibility is left as it was.
     */
    private void fillDestinationExits(String exit){
        LinearLayout layout = findViewById(R.id.linearLayoutExitDest);
        // Cleared first so that binding a reused cell again does not keep or append an earlier
        // set of exits.
        layout.removeAllViews();
        if(exit==null){
            return;
        }
        String[] exits=splitExitNames(exit);
        if(exits!=null){
            layout.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AppUtils.dpToPx(10), 0);
            // Only the first chip shows its icon, so "A1 B" yields chip A1 with the icon and chip
            // B without. All chips share one params object with a 10 dp right margin.
            for(int i=0;i<exits.length;i++){
                String curr=exits[i];
                ExitViewGroup v = new ExitViewGroup(getContext());
                v.setExitText(curr);
                v.setIconVisibility(i==0);
                v.setLayoutParams(params);
                layout.addView(v);
            }
        }
    }
    /**
     * Builds the origin row of exit chips using the same rules as the destination row.
     */
    private void fillOriginExits(String exit){
        LinearLayout layout = findViewById(R.id.linearLayoutExitOrigin);
        layout.removeAllViews();
        if(exit==null){
            return;
        }
        String[] exits=splitExitNames(exit);
        if(exits==null){
            return;
        }
        // Visibility is only ever switched on here; no path in this cell hides the row again.
        layout.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, AppUtils.dpToPx(10), 0);
        for(int i=0;i<exits.length;i++){
            String curr=exits[i];
            ExitViewGroup v = new ExitViewGroup(getContext());
            v.setExitText(curr);
            v.setIconVisibility(i==0);
            v.setLayoutParams(params);
            layout.addView(v);
        }
    }
    /**
     * Extracts exit names by removing anything within parentheses and splitting on spaces.
     *
     * @param exit A string containing exit information, possibly with parenthetical details.
     * @return An array of exit names, or null if the input is empty.
     */
    private String[] splitExitNames(String exit) {
        // For example, "A (Kowloon)  B2 C" becomes "A   B2 C", then "A B2 C", then ["A", "B2",
        // "C"]. Input made only of parenthesised text leaves one empty-string element, not null.
        if (TextUtils.isEmpty(exit)) {
            return null;
        }
        // Remove anything within parentheses, including the parentheses themselves
        String cleaned = exit.replaceAll("\\([^\\)]*\\)", "");
        // Replace multiple spaces with a single space and trim
        cleaned = cleaned.replaceAll("\\s+", " ").trim();
        // Split on spaces
        return cleaned.split(" ");
    }

    /**
     * Joins an array of exit names into a single string.
     *
     * @param exitNames Array of exit names, or null to return an empty string.
     * @return A single string with all exit names joined by the localized "or" separator, or an empty string if:
     * - The input array is null.
     * - The input array has zero length.
     */
    private String joinExitNames(String[] exitNames) {
        // For example, ["A", "B2"] becomes "A" + the localized or + "B2"; the separator goes
        // between names only, never after the last.
        String combinedExits = "";
        if (exitNames == null || exitNames.length == 0) {
            return combinedExits;
        }
        for (int i = 0; i < exitNames.length; i++) {
            combinedExits=combinedExits.concat(exitNames[i]);
            if (i!= exitNames.length - 1) {
                combinedExits=combinedExits.concat(getResources().getString(R.string.p2pjp_talkback_or));
            }
        }
        return combinedExits;
    }
    /**
     * Inflating with this cell as the root attaches the children directly to the cell; the lookups
     * that follow depend on that. Called from the constructor, so every bind method can use the
     * cached views.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Every later findViewById in this class depends on the ids in this layout.
        layoutInflater.inflate(R.layout.p2pjp_cell_route_complete_2stop1, this);
        tvTime = findViewById(R.id.tv_Time);
        topNameView = findViewById(R.id.textViewTopNameZh);
        bottomNameView = findViewById(R.id.textViewBottomNameZh);
        bottomNameView = findViewById(R.id.textViewBottomNameZh);
        routeTextView = findViewById(R.id.textViewRouteText);
        lineNameView = findViewById(R.id.lineName);
        oblaLioIcon = findViewById(R.id.iv_OblaLioIcon);
        lineView = findViewById(R.id.line);
        stationPointIcon1 = findViewById(R.id.iv_StationPoint1);
        stationPointIcon2 = findViewById(R.id.iv_StationPoint2);
    }

    /**
     * Returns the text inside the first pair of parentheses, matched lazily, so "Bus (N21) Airport
     * (T1)" gives "N21". A note without parentheses is returned whole. routeNote must be non-null
     * for the matcher.
     */
    private String extractRouteName(String routeNote) {
        Pattern pattern = Pattern.compile("\\((.*?)\\)");
        Matcher matcher = pattern.matcher(routeNote);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return routeNote;
    }

    private void updateTrafficIcon(String oblaLioStatus,String layoutType) {
        // POI legs never show the icon, so their status is not looked at. For other legs,
        // oblaLioStatus must be non-null for the switch.
        if(layoutType.equals(poiLayoutType)){
            oblaLioIcon.setVisibility(View.GONE);
        }else {
            // A status other than "0", "1" or "2" matches no case and leaves the icon exactly as
            // the previous bind set it.
            switch (oblaLioStatus) {
                case "0":
                    oblaLioIcon.setVisibility(View.GONE);
                    break;
                case "1":
                    // Status "1" shows the icon on heavy-rail legs only; on light-rail legs the
                    // drawable is still set but the icon stays hidden.
                    if(layoutType.equals(hrLayoutType)){
                        oblaLioIcon.setVisibility(View.VISIBLE);
                        oblaLioIcon.setBackgroundResource(R.drawable.rttp_route_trafficnew_3);
                    }else{
                        oblaLioIcon.setVisibility(View.GONE);
                        oblaLioIcon.setBackgroundResource(R.drawable.rttp_route_trafficnew_3);
                    }
                    break;
                case "2":
                    oblaLioIcon.setVisibility(View.VISIBLE);
                    oblaLioIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_2);
                    break;
            }
        }
    }

    /**
     * This cell adds no walking-case height or padding to the parent's layout sums.
     */
    @Override
    public int getUpLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public int getDownLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public void setUpLineWalkingCasePadding(int layoutId) {

    }

    @Override
    public void setDownLineWalkingCasePadding(int layoutId) {

    }

    public void setStateFlags(boolean isCurrentDataChecked, boolean isForwardDataChecked) {

    }



    /**
     * Binds a heavy-rail leg. Names follow the app language, fromExit and toExit must be non-null,
     * and the end icon comes from the destination stop type rather than a fixed heavy-rail
     * drawable.
     */
    public void bindHrStops(HRStation from, HRStation to, CompleteRoutesResponse.PathStop fromExit, CompleteRoutesResponse.PathStop toExit, String oblaLioStatus) {
        topNameView.setText(AppUtils.isEnglish() ? from.getNameEN() : from.getNameTC());
        bottomNameView.setText(AppUtils.isEnglish() ? to.getNameEN():to.getNameTC());
        stationPointIcon1.setBackgroundResource(R.drawable.tp_result_icon_mtr_2);
        lineView.setBackgroundResource(R.color.blue234);

        // Both rows are cleared and rebuilt, so a recycled cell does not show exits from its
        // previous leg.
        fillOriginExits(fromExit.getExit());
        fillDestinationExits(toExit.getExit());

        updateTrafficIcon(oblaLioStatus, hrLayoutType);
        // The end icon is set as the image, while the start icon uses the background; the two are
        // set through different properties.
        stationPointIcon2.setImageResource(
                TransportTypeResources.stationPointDrawable(toExit.getStopType())
        );
        setHrAccessibility(from, to, fromExit, toExit);
    }

    /**
     * Binds a light-rail leg with the same steps as the heavy-rail bind, using light-rail line
     * colour and start icon and the light-rail traffic-icon rule.
     */
    public void bindLrStops(LRStation from, LRStation to, CompleteRoutesResponse.PathStop fromExit, CompleteRoutesResponse.PathStop toExit, String oblaLioStatus) {
        topNameView.setText(AppUtils.isEnglish() ? from.getNameEN() : from.getNameTC());
        bottomNameView.setText(AppUtils.isEnglish() ? to.getNameEN():to.getNameTC());
        stationPointIcon1.setBackgroundResource(R.drawable.tp_result_icon_lr_2);
        lineView.setBackgroundResource(R.color.v3_color_9F7A00);

        updateTrafficIcon(oblaLioStatus, lrLayoutType);

        fillOriginExits(fromExit.getExit());

        fillDestinationExits(toExit.getExit());
        stationPointIcon2.setImageResource(
                TransportTypeResources.stationPointDrawable(toExit.getStopType())
        );
        setLrAccessibility(from, to, fromExit, toExit);
    }

    /**
     * Binds a leg on another transport between two labelled stops. The labels are parsed as HTML
     * for display, and both exit rows are emptied because these stops have no exits.
     */
    public void bindPoiStops(CompleteRoutesResponse.PathStop from, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop to, String oblaLioStatus) {
        String fromNameDisplay = from.getLabel();
        String toNameDisplay = to.getLabel();

        topNameView.setText(Html.fromHtml(fromNameDisplay));
        bottomNameView.setText(Html.fromHtml(toNameDisplay));

        // The route text and the line badge below are shown only when the route type counts as a
        // transport type; otherwise both are hidden.
        routeTextView.setVisibility(TransportTypeResources.isTransportType(route.getRouteType()) ? VISIBLE : GONE);
        routeTextView.setText(extractRouteName(route.getRouteText()));
        updateTrafficIcon(oblaLioStatus, poiLayoutType);
        fillOriginExits(null);
        fillDestinationExits(null);

        // The badge's visibility is read back right after being set, so the styling below runs
        // only for transport route types.
        lineNameView.setVisibility(TransportTypeResources.isTransportType(route.getRouteType()) ? VISIBLE : GONE);
        if(lineNameView.getVisibility()==VISIBLE){
            // Without a company code, the badge colour and background come from the route type and
            // route text. With one, both come from the company code.
            if (TextUtils.isEmpty(route.getCompanyCode())) {
                lineNameView.setTextColor(lineNameView.getContext().getResources().getColor(TransportTypeResources.companyColor(route.getRouteType())));
                lineNameView.setBackgroundResource(AppUtils.getCarBgResIdV2(route.getRouteText()));
            } else {
                lineNameView.setTextColor(lineNameView.getContext().getResources().getColor(TransportTypeResources.companyColor(route.getCompanyCode())));
                lineNameView.setBackgroundResource(AppUtils.getCarBgResIdV2(route.getCompanyCode()));
            }
            lineNameView.setText(route.getSuggestedRouteText());
        }
        // The same company-code choice decides the connecting line colour and start icon, but
        // without a code they fall back to the origin stop type. This runs even when the badge is
        // hidden.
        if (TextUtils.isEmpty(route.getCompanyCode())) {
            lineView.setBackgroundResource(TransportTypeResources.companyColor(from.getStopType()));
            stationPointIcon1.setBackgroundResource(TransportTypeResources.companyIconDrawable(from.getStopType()));
        } else {
            lineView.setBackgroundResource(TransportTypeResources.companyColor(route.getCompanyCode()));
            stationPointIcon1.setBackgroundResource(TransportTypeResources.companyIconDrawable(route.getCompanyCode()));
        }
        setPoiAccessibility(from, route, to);
    }

    /**
     * Makes the exit rows focusable headings and the name blocks non-focusable, then attaches
     * spoken sentences to the name blocks. The station names come from getName, not from the
     * language choice used for the visible text.
     */
    public void setHrAccessibility(HRStation from, HRStation to, CompleteRoutesResponse.PathStop fromExit, CompleteRoutesResponse.PathStop toExit) {
        LinearLayout topNameLayout = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setFocusable(topNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitOrigin),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitOrigin),true);
        LinearLayout bottomNameLayout = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setFocusable(bottomNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitDest),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitDest),true);

        // The exit list is wrapped in the through-exit phrase only when it is non-empty. A stop
        // without exits therefore gets an empty exit part in the station sentence.
        String firstExit=joinExitNames(splitExitNames(fromExit.getExit()));
        firstExit=!TextUtils.isEmpty(firstExit)?String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit),firstExit):firstExit;
        String secondExit = joinExitNames(splitExitNames(toExit.getExit()));
        secondExit = !TextUtils.isEmpty(secondExit)?String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit),secondExit):secondExit;
        String first;
        String second;
        String stationName1 = from.getName();
        first= String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station),stationName1,firstExit);
        String stationName2 = to.getName();
        second= String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit),stationName2,secondExit);
        AccessibilityUtils.setAccessibilityText(topNameLayout,first, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
        AccessibilityUtils.setAccessibilityText(bottomNameLayout,second, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
    }

    /**
     * Sets up light-rail accessibility with the same focus setup and sentence building as the
     * heavy-rail version.
     */
    public void setLrAccessibility(LRStation from, LRStation to, CompleteRoutesResponse.PathStop fromExit, CompleteRoutesResponse.PathStop toExit) {
        LinearLayout topNameLayout = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setFocusable(topNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitOrigin),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitOrigin),true);
        LinearLayout bottomNameLayout = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setFocusable(bottomNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitDest),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitDest),true);

        // An empty exit string skips the through-exit phrase here too, leaving a plain station
        // sentence.
        String firstExit= joinExitNames(splitExitNames(fromExit.getExit()));
        firstExit=!TextUtils.isEmpty(firstExit)?String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit),firstExit):firstExit;
        String secondExit = joinExitNames(splitExitNames(toExit.getExit()));
        secondExit = !TextUtils.isEmpty(secondExit)?String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit),secondExit):secondExit;
        String first;
        String second;
        String stationName1 = from.getName();
        first= String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station),stationName1,firstExit);
        String stationName2 = to.getName();
        second= String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit),stationName2,secondExit);
        AccessibilityUtils.setAccessibilityText(topNameLayout,first, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
        AccessibilityUtils.setAccessibilityText(bottomNameLayout,second, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
    }

    /**
     * Uses the same focus setup as the rail versions, but the sentences use the route text and the
     * raw stop labels, which are not HTML-parsed as they are for display.
     */
    public void setPoiAccessibility(CompleteRoutesResponse.PathStop fromExit, CompleteRoutesResponse.PathRoute nextRoute, CompleteRoutesResponse.PathStop toExit) {
        LinearLayout topNameLayout = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setFocusable(topNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitOrigin),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitOrigin),true);
        LinearLayout bottomNameLayout = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setFocusable(bottomNameLayout,false);
        AccessibilityUtils.setAccessibilityHeading(findViewById(R.id.linearLayoutExitDest),true);
        AccessibilityUtils.setFocusable(findViewById(R.id.linearLayoutExitDest),true);

        String firstExit = fromExit.getLabel();
        String secondExit = toExit.getLabel();
        String first;
        String second;

        // The first sentence names the route and the boarding stop, and the second names only the
        // stop to get off at.
        first= String.format(getResources().getString(R.string.p2pjp_talkback_other_source), nextRoute.getRouteText(),firstExit);
        second= String.format(getResources().getString(R.string.p2pjp_talkback_getoff_at),secondExit);
        AccessibilityUtils.setAccessibilityText(topNameLayout,first, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
        AccessibilityUtils.setAccessibilityText(bottomNameLayout,second, AccessibilityUtils.AccessibilityRole.NORMAL,getContext());
    }

}
