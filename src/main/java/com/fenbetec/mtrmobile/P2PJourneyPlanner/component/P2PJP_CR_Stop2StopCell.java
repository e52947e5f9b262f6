/*
 * Builds one route result row showing a start and an end stop, with a travel icon, a coloured
 * connecting line, exit badges and dashed connectors above and below. Views are bound once by
 * inflate, then a caller picks a render overload: HRStation legs, LRStation legs, or two generic
 * stops joined by a route. Each render fills names and icon; the station overloads also rebuild
 * the origin and destination exit rows from free exit text. Each render ends with the matching
 * setupVI, which sets the spoken descriptions on the two name blocks. The dash padding methods
 * forward to the Line connectors.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ExitViewGroup;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.P2PJP_Manager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

/**
 * P2PJP_CR_Stop2StopCell is a concrete cell for showing two station name and the detail information etc.
 */
@SuppressLint("InflateParams")
public class P2PJP_CR_Stop2StopCell extends P2PJP_CR_RouteCell {

    /**
     * Detail block; the route render hides it and every setupVI passes it to the AccessibilityTool
     * disable calls.
     */
    private View layoutDetail;

    private TextView textViewTime;
    private TextView textViewTopNameZh;
    private TextView textViewTopNameEn;
    private TextView textViewBottomNameZh;
    private TextView textViewBottomNameEn;
    private TextView textViewRouteText;

    /**
     * Connecting line and transport icon, recoloured or replaced per traffic type by the
     * constructor and by each render.
     */
    private View line;
    private View icon;

    /**
     * Top and bottom dash connectors; the padding methods cast them to Line, so the layout must
     * declare them as that class.
     */
    private View viewTopDashLine;
    private View viewBottomDashLine;

    /**
     * Code-only construction: the layout is inflated and views bound, but no attributes are
     * applied, so names and icon wait for a render call.
     */
    public P2PJP_CR_Stop2StopCell(Context context) {
        super(context);
        inflate(context);
    }

    /**
     * XML construction inflates first, because the attribute handling below writes into the bound
     * views.
     */
    @SuppressLint("CustomViewStyleable")
    public P2PJP_CR_Stop2StopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.P2PJP_CR_RouteCell);

            // Attributes are read by index into the P2PJP_CR_RouteCell styleable: 0 route text, 1
            // traffic type (default 0), 2 icon resource (default 0), 3 top name, 4 bottom name.
            // Reordering that styleable changes what each read returns; values are copied out
            // before recycle because the array must not be used afterwards.
            String topTextName = attributes.getString(3);
            String routeText = attributes.getString(0);
            String bottomTextName = attributes.getString(4);
            int trafficType = attributes.getInt(1, 0);
            int iconDrawable = attributes.getResourceId(2,0);
            attributes.recycle();

            // A top name goes into the Zh view with the En view hidden; without one both are
            // hidden, and the bottom name below follows the same rule.
            if (topTextName != null) {
                textViewTopNameZh.setText(topTextName);
                textViewTopNameEn.setVisibility(GONE);
            } else {
                textViewTopNameZh.setVisibility(GONE);
                textViewTopNameEn.setVisibility(GONE);
            }

            if (routeText != null) {
                textViewRouteText.setText(routeText);
                textViewRouteText.setVisibility(VISIBLE);
            } else {
                textViewRouteText.setVisibility(GONE);
            }

            if (bottomTextName != null) {
                textViewBottomNameZh.setText(bottomTextName);
                textViewBottomNameEn.setVisibility(GONE);
            } else {
                textViewBottomNameZh.setVisibility(GONE);
                textViewBottomNameEn.setVisibility(GONE);
            }

            // Type 0 gives the MTR icon and 1 the LR icon, both on the rail line colour; 2 uses
            // the icon attribute with the other colour. Any other value leaves icon and line as
            // inflated, and type 2 without an icon attribute passes resource id 0.
            switch (trafficType) {
                case 0:
                case 1:
                    icon.setBackgroundResource( trafficType == 0 ? R.drawable.tp_result_icon_mtr : R.drawable.tp_result_icon_lr);
                    line.setBackgroundResource(R.color.p2pjp_complete_route_line_color_rail);
                    break;
                case 2:
                    icon.setBackgroundResource(iconDrawable);
                    line.setBackgroundResource(R.color.p2pjp_complete_route_line_color_other);
                    break;
            }

            // Only the layout editor preview hides the exit rows here; at run time they keep their
            // inflated visibility until an exit is added.
            if ( isInEditMode() ) {
                View linearLayoutExitOrigin = findViewById(R.id.linearLayoutExitOrigin);
                linearLayoutExitOrigin.setVisibility(GONE);

                View linearLayoutExitDest = findViewById(R.id.linearLayoutExitDest);
                linearLayoutExitDest.setVisibility(GONE);
            }
        }
    }

    /**
     * Must run before any other method, as it fills every view field. The background becomes the
     * theme's selectableItemBackground for touch feedback; if the theme lacks it, id 0 is set and
     * the background is cleared.
     */
    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_2stop, this);
        textViewTime            = (TextView) findViewById(R.id.tv_Time);
        textViewTopNameZh       = (TextView) findViewById(R.id.textViewTopNameZh);
        textViewTopNameEn       = (TextView) findViewById(R.id.textViewTopNameEn);
        textViewBottomNameZh    = (TextView) findViewById(R.id.textViewBottomNameZh);
        textViewBottomNameEn    = (TextView) findViewById(R.id.textViewBottomNameEn);
        textViewRouteText       = (TextView) findViewById(R.id.textViewRouteText);

        layoutDetail            = findViewById(R.id.layoutDetail);
        line                    = findViewById(R.id.line);
        icon                    = findViewById(R.id.imageViewDetailIcon);

        viewTopDashLine         = findViewById(R.id.viewTopDashLine);
        viewBottomDashLine      = findViewById(R.id.viewBottomDashLine);

        int[] attrs = new int[]{R.attr.selectableItemBackground};

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        setBackgroundResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();
    }

    /**
     * Styling the dash line of the top / tottom of the cell later use from the class
     * <P>
     * In some case, the dash line at above / below might not apprear, e.g. The first / last focusing  cell
     */
    public void setStyle(boolean isTopDashline, boolean isBottomDashLine) {
        // INVISIBLE rather than GONE keeps each connector's space, so the cell layout does not
        // shift on the first or last cell.
        viewTopDashLine.setVisibility(isTopDashline ? VISIBLE : INVISIBLE);
        viewBottomDashLine.setVisibility(isBottomDashLine ? VISIBLE : INVISIBLE);
    }

    /**
     * Fills an HRStation leg: TC and EN names of both stations, MTR icon, rail colour, then exit
     * rows and spoken descriptions. All four arguments must be non-null, since their getters are
     * called without checks, and route text visibility is left unchanged.
     */
    public void render(HRStation lastStation, HRStation currentStation, CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathStop currentStop) {
        String topNameZh = lastStation.getNameTC();
        String topNameEn = lastStation.getNameEN();
        String bottomNameZh = currentStation.getNameTC();
        String bottomNameEn = currentStation.getNameEN();

        textViewTopNameZh.setText(topNameZh);
        textViewTopNameEn.setText(topNameEn);
        textViewBottomNameZh.setText(bottomNameZh);
        textViewBottomNameEn.setText(bottomNameEn);

        icon.setBackgroundResource(R.drawable.tp_result_icon_mtr);
        line.setBackgroundResource(R.color.p2pjp_complete_route_line_color_rail);

        // Origin exits come from the boarding stop and destination exits from the alighting stop;
        // each row is cleared and rebuilt only when its text is present.
        addExitOrigin(lastStop.getExit());
        addExitDest(currentStop.getExit());

        setupVI(lastStation, currentStation, lastStop, currentStop);
    }

    /**
     * Same flow as the HRStation overload, differing only in the LR icon and the LRStation
     * setupVI.
     */
    public void render(LRStation lastStation, LRStation currentStation, CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathStop currentStop) {
        String topNameZh = lastStation.getNameTC();
        String topNameEn = lastStation.getNameEN();
        String bottomNameZh = currentStation.getNameTC();
        String bottomNameEn = currentStation.getNameEN();

        textViewTopNameZh.setText(topNameZh);
        textViewTopNameEn.setText(topNameEn);
        textViewBottomNameZh.setText(bottomNameZh);
        textViewBottomNameEn.setText(bottomNameEn);

        icon.setBackgroundResource(R.drawable.tp_result_icon_lr);
        line.setBackgroundResource(R.color.p2pjp_complete_route_line_color_rail);

        addExitOrigin(lastStop.getExit());
        addExitDest(currentStop.getExit());

        setupVI(lastStation, currentStation, lastStop, currentStop);
    }

    /**
     * Fills a non-station leg: stop labels go into the En views with the Zh views hidden, route
     * text is shown and the detail block hidden. The icon comes from P2PJP_Manager.getStopIcon for
     * the boarding stop's type, and exit rows are not touched, so any shown earlier on a reused
     * cell stay.
     */
    public void render(CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathRoute currentRoute, CompleteRoutesResponse.PathStop currentStop) {
        String topNameZh = lastStop.getLabel();
        String bottomNameZh = currentStop.getLabel();

        textViewTopNameZh.setVisibility(GONE);
        textViewTopNameEn.setText(topNameZh);
        textViewBottomNameZh.setVisibility(GONE);
        textViewBottomNameEn.setText(bottomNameZh);
        textViewRouteText.setVisibility(VISIBLE);
        textViewRouteText.setText(currentRoute.getRouteText());

        layoutDetail.setVisibility(GONE);

        line.setBackgroundResource(R.color.p2pjp_complete_route_line_color_other);
        icon.setBackgroundResource(P2PJP_Manager.getStopIcon(lastStop.getStopType()));

        setupVI(lastStop, currentRoute, currentStop);
    }

    /**
     * Add the colored exit name to the exit origin restricted linear layout
     * <p>
     * Since there are various expected orientation, like `E`, 'A1, A2, D1..' etc, we need to handle them such that each word is shown in separate color exit view.
     *
     * @param exitText The complete string returned from serve. the String format is expected as `A1, A2, D1...`
     */
    private void addExitOrigin(String exitText) {
        // With null or empty text the row is left untouched, keeping its earlier children and visibility.
        if (TextUtils.isEmpty(exitText)) {
            return;
        }

        // Every run of characters other than capitals and digits becomes one space, then the ends
        // are trimmed: "A1, A2 / D1" gives "A1 A2 D1" and three codes. Lowercase letters are
        // dropped the same way, and text with no capital or digit, such as ", ", leaves one empty
        // code.
        String exitCodes      = exitText.replaceAll("[^A-Z0-9]+", " ").trim();
        String[] exitArr = exitCodes.split(" ");

        LinearLayout linearLayoutExit = (LinearLayout) findViewById(R.id.linearLayoutExitOrigin);

        // Clears earlier badges first, so calling render again on the same cell does not append
        // duplicates.
        linearLayoutExit.removeAllViews();
        linearLayoutExit.setVisibility(VISIBLE);

        // One params object with a 10dp right margin is shared by every badge.
        LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsExit.setMargins(0, 0, Tools.dpToPx(10), 0);

        for (int i = 0; i < exitArr.length; i++) {
            String exit    = exitArr[i];

            ExitViewGroup exitViewGroup = new ExitViewGroup(getContext());
            exitViewGroup.setExitText(exit);
            // Only the first badge shows the icon, so "A1, A2" reads as one icon followed by two
            // codes.
            exitViewGroup.setIconVisibility(i == 0);
            exitViewGroup.setLayoutParams(paramsExit);

            linearLayoutExit.addView(exitViewGroup);
        }
    }

    /**
     * Builds the destination row the same way as addExitOrigin; null text returns at once and
     * empty text gets null from getExitSplitArray, so either way the row keeps its earlier state.
     */
    private void addExitDest(String exitText) {
        if (exitText == null) {
            return;
        }

        String[] exitArr = getExitSplitArray(exitText);
        if (exitArr != null) {
            LinearLayout linearLayoutExit = (LinearLayout) findViewById(R.id.linearLayoutExitDest);

            linearLayoutExit.removeAllViews();
            linearLayoutExit.setVisibility(VISIBLE);

            LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            paramsExit.setMargins(0, 0, Tools.dpToPx(10), 0);

            for (int i = 0; i < exitArr.length; i++) {
                String exit    = exitArr[i];

                ExitViewGroup exitViewGroup = new ExitViewGroup(getContext());
                exitViewGroup.setExitText(exit);
                exitViewGroup.setIconVisibility(i == 0);
                exitViewGroup.setLayoutParams(paramsExit);

                linearLayoutExit.addView(exitViewGroup);
            }
        }
    }

    /**
     * Returns null for null or empty text, otherwise codes split as in addExitOrigin;
     * getExitVIString treats null as no exits.
     */
    private String[] getExitSplitArray(String exitText) {
        if (!TextUtils.isEmpty(exitText)) {
            String exitCodes      = exitText.replaceAll("[^A-Z0-9]+", " ").trim();
            return exitCodes.split(" ");
        }
        return null;
    }

    /**
     * Sets TalkBack for an HRStation leg: the detail block and both exit rows get true in the
     * AccessibilityTool disable calls, and the two name blocks get false and then receive
     * descriptions naming the stations and exits. Exits are re-read from the stops rather than
     * from the badge views.
     */
    public void setupVI (HRStation lastStation, HRStation currentStation, CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathStop currentStop) {
        // Disable the children view in Detail for disabling the talkback
        AccessibilityTool.disableAccessibility(layoutDetail, true);
        AccessibilityTool.disableGroupAccessibility(layoutDetail, true);

        // Top Layout(Left): Linear Layout Top Name
        LinearLayout orLeftTopName = (LinearLayout) findViewById(R.id.linearLayoutTopName);
        AccessibilityTool.disableAccessibility(orLeftTopName, false);

        // Select Exit: origin
        View linearLayoutExitOrigin = findViewById(R.id.linearLayoutExitOrigin);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitOrigin, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitOrigin, true);

        // Bottom Layout(left): Linear Layout Bottom Name
        LinearLayout ipLeftBottomName = (LinearLayout) findViewById(R.id.linearLayoutBottomName);
        AccessibilityTool.disableAccessibility(ipLeftBottomName, false);

        // Select Exit: dest
        View linearLayoutExitDest = findViewById(R.id.linearLayoutExitDest);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitDest, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitDest, true);

        // Exits are read out one by one, joined by the "or" string
        String traversalExitString = getExitVIString(getExitSplitArray(lastStop.getExit()));
        if (!TextUtils.isEmpty(traversalExitString)) {
            traversalExitString = (String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), traversalExitString));
        }
        String exitString = getExitVIString(getExitSplitArray(currentStop.getExit()));
        if (!TextUtils.isEmpty(exitString)) {
            exitString = (String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), exitString));
        }
        // Station names here come from getName(), not the TC and EN getters used for the visible
        // text.
        String sourceStationString = String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_source_station), lastStation.getName(), traversalExitString);
        String exitDestString = String.format(this.getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), currentStation.getName(), exitString);

        AccessibilityTool.setContentDescription(orLeftTopName, sourceStationString, AccessibilityTool.DescriptionType.NORMAL, getContext());
        AccessibilityTool.setContentDescription(ipLeftBottomName, exitDestString, AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    /**
     * LRStation twin of the HRStation setupVI, with the same steps and strings.
     */
    public void setupVI (LRStation lastStation, LRStation currentStation, CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathStop currentStop) {
        // Disable the children view in Detail for disabling the talkback
        AccessibilityTool.disableAccessibility(layoutDetail, true);
        AccessibilityTool.disableGroupAccessibility(layoutDetail, true);

        // Top Layout(Left): Linear Layout Top Name
        LinearLayout orLeftTopName = (LinearLayout) findViewById(R.id.linearLayoutTopName);
        AccessibilityTool.disableAccessibility(orLeftTopName, false);

        // Select Exit: origin
        View linearLayoutExitOrigin = findViewById(R.id.linearLayoutExitOrigin);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitOrigin, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitOrigin, true);

        // Bottom Layout(left): Linear Layout Bottom Name
        LinearLayout ipLeftBottomName = (LinearLayout) findViewById(R.id.linearLayoutBottomName);
        AccessibilityTool.disableAccessibility(ipLeftBottomName, false);

        // Select Exit: dest
        View linearLayoutExitDest = findViewById(R.id.linearLayoutExitDest);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitDest, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitDest, true);

        // Exits are read out one by one, joined by the "or" string
        String traversalExitString = getExitVIString(getExitSplitArray(lastStop.getExit()));
        if (!TextUtils.isEmpty(traversalExitString)) {
            traversalExitString = (String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), traversalExitString));
        }
        String exitString = getExitVIString(getExitSplitArray(currentStop.getExit()));
        if (!TextUtils.isEmpty(exitString)) {
            exitString = (String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), exitString));
        }

        String sourceStationString = String.format(this.getResources().getString(R.string.p2pjp_talkback_mtr_source_station), lastStation.getName(), traversalExitString);
        String exitDestString = String.format(this.getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), currentStation.getName(), exitString);

        AccessibilityTool.setContentDescription(orLeftTopName, sourceStationString, AccessibilityTool.DescriptionType.NORMAL, getContext());
        AccessibilityTool.setContentDescription(ipLeftBottomName, exitDestString, AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    /**
     * Route-leg descriptions name the route text and the boarding label, then the alighting label;
     * exit text is not used.
     */
    public void setupVI (CompleteRoutesResponse.PathStop lastStop, CompleteRoutesResponse.PathRoute currentRoute, CompleteRoutesResponse.PathStop currentStop) {
        // Disable the children view in Detail for disabling the talkback
        AccessibilityTool.disableAccessibility(layoutDetail, true);
        AccessibilityTool.disableGroupAccessibility(layoutDetail, true);

        // Top Layout(Left): Linear Layout Top Name
        LinearLayout orLeftTopName = (LinearLayout) findViewById(R.id.linearLayoutTopName);
        AccessibilityTool.disableAccessibility(orLeftTopName, false);

        // Select Exit: origin
        View linearLayoutExitOrigin = findViewById(R.id.linearLayoutExitOrigin);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitOrigin, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitOrigin, true);

        // Bottom Layout(left): Linear Layout Bottom Name
        LinearLayout ipLeftBottomName = (LinearLayout) findViewById(R.id.linearLayoutBottomName);
        AccessibilityTool.disableAccessibility(ipLeftBottomName, false);

        // Select Exit: dest
        View linearLayoutExitDest = findViewById(R.id.linearLayoutExitDest);
        AccessibilityTool.disableGroupAccessibility(linearLayoutExitDest, true);
        AccessibilityTool.disableAccessibility(linearLayoutExitDest, true);

        String sourceStationString = String.format(this.getResources().getString(R.string.p2pjp_talkback_other_source), currentRoute.getRouteText(), lastStop.getLabel());
        String exitDestString = String.format(this.getResources().getString(R.string.p2pjp_talkback_getoff_at), currentStop.getLabel());

        AccessibilityTool.setContentDescription(orLeftTopName, sourceStationString, AccessibilityTool.DescriptionType.NORMAL, getContext());
        AccessibilityTool.setContentDescription(ipLeftBottomName, exitDestString, AccessibilityTool.DescriptionType.NORMAL, getContext());

    }

    /**
     * Inserts the localized or string between neighbouring codes and none after the last, so [A1,
     * A2, D1] gives A1, or, A2, or, D1 run together; any spacing must come from the resource. Null
     * or an empty array gives an empty string.
     */
    private String getExitVIString (String[] traversalExitString){
        String traversalExitStr = "";
        if (traversalExitString != null && traversalExitString.length != 0) {
            for (int i = 0; i < traversalExitString.length; i++) {
                traversalExitStr = traversalExitStr.concat(traversalExitString[i]);
                if (i != traversalExitString.length - 1)
                    traversalExitStr = traversalExitStr.concat(this.getResources().getString(R.string.p2pjp_talkback_or));
            }
        }
        return traversalExitStr;
    }

    /**
     * Set up the dash line padding at the upper half
     *
     * @param heightPixel padding height of the dash line at the upper part.
     */
    @Override
    public void setUpLineWalkingCasePadding (int heightPixel){
        // setPaddingTop recomputes the dash offset and redraws; the cast throws ClassCastException
        // if viewTopDashLine is not a Line.
        View view = findViewById(R.id.viewTopDashLine);
        //noinspection ConstantConditions
        ((Line) view).setPaddingTop(heightPixel);
    }

    /**
     * @return The real height of up dash line with the walking case padding
     */
    @Override
    public int getUpLineWalkingCaseHeight (){
        // getMeasuredHeight is 0 until the view has been measured, so call this after a layout
        // pass.
        return findViewById(R.id.viewTopDashLine).getMeasuredHeight();
    }

    /**
     * Set up the dash line padding at the lower half
     *
     * @param heightPixel padding height of the dash line at the lower part.
     */
    @Override
    public void setDownLineWalkingCasePadding (int heightPixel){
        // Bottom padding changes the dash length through the padded total but not the starting
        // offset, which depends only on top padding.
        View view = findViewById(R.id.viewBottomDashLine);
        //noinspection ConstantConditions
        ((Line) view).setPaddingBottom(heightPixel);
    }

    /**
     * @return The real height of down dash line with the walking case padding
     */
    @Override
    public int getDownLineWalkingCaseHeight (){
        // Like the up getter, this returns 0 before the first measure.
        return findViewById(R.id.viewBottomDashLine).getMeasuredHeight();
    }
}
