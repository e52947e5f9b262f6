/*
 * A walking leg in a complete-route list, drawn by inflating a layout into this cell. Stop names
 * and the middle text come either from XML attributes or from init with a WalkingSegment. init
 * makes the leg tappable with a selectable background and click listener, except when the stops on
 * both sides are of type "MTR" or "LRT". In that case it hides the detail layout and paints the
 * cell white. It then stores the segment as the view tag and sets up accessibility last. The
 * dash-line overrides let a parent adjust the top and bottom dashed connectors and read their
 * measured heights.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CompleteRouteParser;
import com.fenbetec.mtrmobile.R;

@SuppressLint("InflateParams")
public class P2PJP_CR_WalkCell extends P2PJP_CR_RouteCell
{

    /**
     * inflate with this as the parent attaches the layout and returns this cell, so mView is the
     * cell itself; it is the root handed to the group accessibility call.
     */
    private View mView;

    public P2PJP_CR_WalkCell(Context context)
    {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk, this);
    }

    @SuppressLint("CustomViewStyleable")
    public P2PJP_CR_WalkCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk, this);

        // Without XML attributes the cell keeps the layout's own texts until init or the setters
        // fill it.
        if (attrs != null)
        {
            // Values are read by position in the P2PJP_CR_RouteCell styleable, and the array is
            // recycled before the setters run so it is released even though the strings are still
            // used.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.P2PJP_CR_RouteCell);
            String topPath = ta.getString(3);
            String interchageText = ta.getString(0);
            String bottomPath = ta.getString(4);
            ta.recycle();

            // A missing attribute gives null, which hides the top group and, in setBottomPath, the
            // bottom group.
            setTopPath(topPath, false);
            setInterchangeText(interchageText);
            setBottomPath(bottomPath);
        }
    }

    /**
     * A null stop or a null stop type counts as not HR/LR; the match is exact and case-sensitive,
     * so "mtr" is false.
     */
    private boolean isHROrLRStop(CompleteRoutesResponse.PathStop stop)
    {
        if(null == stop)
            return false;

        String stopType = stop.getStopType();

        if(null == stopType)
            return false;

        return stopType.equals("MTR") || stopType.equals("LRT");
    }

    /**
     * segment and segment.route must be non-null; init is meant to run after construction, since
     * it replaces layout params, background, listener and tag.
     */
    public void init(CompleteRouteParser.WalkingSegment segment, boolean isOrigin, boolean isDestination, View.OnClickListener onClickListener)
    {
        CompleteRoutesResponse.PathRoute route = segment.route;

        setInterchangeText(route.getRouteText());

        TextView tvSpText = findViewById(R.id.tv_spText);
        tvSpText.setText(route.getRouteText());

        // Full width and content height; the params type is LinearLayout's, matching a
        // LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        boolean showDetail = true;

        /*	For walking between HR/LR stops, no detailed walking direction available */
        if(isHROrLRStop(segment.getPreviousStop()) && isHROrLRStop(segment.getNextStop()))
        {
            findViewById(R.id.layoutDetail).setVisibility(GONE);
            setBackgroundColor(Color.WHITE);
            showDetail = false;
        }
        else
        {
            // Resolves the theme's selectableItemBackground to a resource id; if the theme lacks
            // it, getResourceId returns 0 and no background is set.
            int[] attrs = new int[]{
                    R.attr.selectableItemBackground
            };

            TypedArray ta = getContext().obtainStyledAttributes(attrs);
            int selectableItemBg = ta.getResourceId(0, 0);
            ta.recycle();

            setBackgroundResource(selectableItemBg);
            setOnClickListener(onClickListener);
        }

        // A click listener receives this view and can read the segment back from its tag.
        setTag(segment);

        // Accessibility is set after the detail layout's visibility is decided, because the detail
        // talkback text depends on showDetail.
        setupVIForWalkingPath(showDetail);
    }

    /**
     * null hides the whole top group, while an empty string keeps it visible with blank text;
     * isLettered does not affect the result.
     */
    public void setTopPath(@Nullable String path, boolean isLettered)
    {
        TextView primaryText = findViewById(R.id.p2pjp_route_cr_1stop_stop_name_1);
        primaryText.setText(path != null ? path : "");

        findViewById(R.id.groupTop).setVisibility(path == null ? View.GONE : View.VISIBLE);
    }

    public void setInterchangeText(String text)
    {
        TextView tvSpText = findViewById(R.id.tv_spText);
        tvSpText.setText(text);

        // Only null or empty text drops the minimum height to 0; setting non-empty text later does
        // not restore it.
        if (text == null || text.isEmpty()) tvSpText.setMinimumHeight(0);
    }

    public void setBottomPath(@Nullable String path)
    {
        TextView view = findViewById(R.id.p2pjp_route_cr_1stop_stop_name_3);
        view.setText(path != null ? path : "");

        findViewById(R.id.groupBottom).setVisibility(path == null ? View.GONE : View.VISIBLE);

        // The bottom text gets a content description only when a path is given.
        if(null != path)
        {
            AccessibilityTool.setContentDescription(view, path,
                    AccessibilityTool.DescriptionType.NORMAL,
                    getContext());
        }
    }

    /**
     * Calls emptyAccessibility on the detail layout and disableGroupAccessibility on the cell
     * root, then gives tv_spText the walking-path-detail talkback string only for tappable legs.
     */
    private void setupVIForWalkingPath(boolean showDetail)
    {
        AccessibilityTool.emptyAccessibility(findViewById(R.id.layoutDetail));
        AccessibilityTool.disableGroupAccessibility(mView, false);

        if(showDetail) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_spText),
                    getResources().getString(R.string.p2pjp_talkback_walking_path_detail),
                    AccessibilityTool.DescriptionType.NORMAL,
                    getContext());
        }
    }

    /**
     * The cast requires viewTopDashLine to be a Line in the layout.
     */
    @Override
    public void setUpLineWalkingCasePadding(int padding)
    {
        ((Line)findViewById(R.id.viewTopDashLine)).setPaddingTop(padding);
    }

    @Override
    public int getUpLineWalkingCaseHeight()
    {
        // getMeasuredHeight is 0 until the cell has been measured, so callers should read this
        // after a layout pass.
        return findViewById(R.id.viewTopDashLine).getMeasuredHeight();
    }

    @Override
    public void setDownLineWalkingCasePadding(int padding)
    {
        ((Line)findViewById(R.id.viewBottomDashLine)).setPaddingBottom(padding);

    }

    @Override
    public int getDownLineWalkingCaseHeight()
    {
        return findViewById(R.id.viewBottomDashLine).getMeasuredHeight();
    }
}
