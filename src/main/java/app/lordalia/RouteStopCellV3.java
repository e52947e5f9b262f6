/*
 * Builds a version-3 route-suggestion cell whose icon, label and accessibility description come
 * either from a walking icon resource or from a pair of stops and the route between them. The
 * route constructor logs the stops and the route as JSON and picks the icon from the route type
 * and the first stop's company code. It then fixes the cell width to an equal share of the screen
 * width, less 145 scaled units. The RouteCellModel is bound through RouteStopCellV3Binding, which
 * uses the model's visible flag and route to show or hide views and to style the label.
 */
package app.lordalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.line.TransportUtils;
import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class RouteStopCellV3 {

    private RouteStopCellV3Binding binding;
    private RouteCellModel label;
    private View rootView;
    private String description;

    /**
     * Walking cell: the model stores no stops or route, so visible keeps its default of true.
     */
    public RouteStopCellV3(Context context, int r) {
        rootView = LayoutInflater.from(context).inflate(R.layout.v3_p2pjp_cell_route_suggest_route_stop, null);
        binding = androidx.databinding.DataBindingUtil.bind(rootView);
        label = new RouteCellModel(context.getString(R.string.p2pjp_route_suggestion_walking));
        binding.setLabel(label);
        binding.iconView.setBackgroundResource(r);
        setScaleType(ImageView.ScaleType.CENTER);
        rootView.setTag(binding);
        AccessibilityUtils.applyAccessibility(rootView, true);
        description = context.getString(R.string.p2pjp_route_suggestion_walking);
    }

    public void reset() {
    }

    public void setSize(int height, int width) {
        binding.iconView.getLayoutParams().height = height;
        binding.iconView.getLayoutParams().width = width;
    }

    /**
     * linesToShow is the number of cells that share the row width; it must not be zero, because
     * the width below is divided by it.
     */
    public RouteStopCellV3(Context context, CompleteRoutesResponse.PathStop stop, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2, int linesToShow) {
        rootView = LayoutInflater.from(context).inflate(R.layout.v3_p2pjp_cell_route_suggest_route_stop, null);
        binding = androidx.databinding.DataBindingUtil.bind(rootView);
        label = new RouteCellModel(stop, route, stop2);
        binding.setLabel(label);

        Gson gson = new Gson();
        // Every construction writes the JSON of both stops and the route to the log under the
        // SuggestedRoute tag.
        LogUtil2.logLong("SuggestedRoute", "stop1= " + gson.toJson(stop) + "stop2= " + gson.toJson(stop2) + "route= " + gson.toJson(route));

        // The first stop's company code is passed in the lang position, so the icon depends on the
        // route type and that code.
        int r = resolveBackground(route, stop, stop.getCompanyCode());
        binding.iconView.setBackgroundResource(r);
        setScaleType(ImageView.ScaleType.CENTER);
        rootView.setTag(binding);
        AccessibilityUtils.applyAccessibility(rootView, true);
        // For MTR the MTR talkback string is formatted with the two stop labels, and for LRT the
        // light-rail string is used; other route types fall back to the suggested route text,
        // which may be null.
        if(route.getRouteType().equals("MTR")
                || route.getRouteType().equals("LRT")) {
                description = String.format(route.getRouteType().equals("MTR")
                        ? context.getResources().getString(R.string.p2pjp_talkback_suggest_take_mtr)
                        : context.getResources().getString(R.string.p2pjp_talkback_suggest_take_lr),
                                stop.getLabel(),
                                stop2.getLabel()
                );
        }else {
            description = route.getSuggestedRouteText();
        }
        // the screen width, less a fixed margin, is shared equally among the lines
        int horizontalLinearLayoutWidth = (AppUtils.getScreenWidth() - AppUtils.scaleIntToPixels(145)) / linesToShow;
        // Example: on a 1080-pixel screen where 145 scales to 435 pixels, with linesToShow 3, the
        // width is (1080 - 435) / 3 = 215 pixels, and integer division drops any remainder.
        // LinearLayout params match a LinearLayout parent.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(horizontalLinearLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public int resolveBackground(CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop, String lang) {
        return TransportUtils.getStationIcon(
                route.getRouteType(), lang);
    }

    public String getDescription() {
        return description;
    }

    public View getView() {
        return rootView;
    }
    public void setScaleType(ImageView.ScaleType st) {
        binding.iconView.setScaleType(st);
    }

    /**
     * Bound model: the V3 binding reads visible to show or hide the content and label views, and
     * reads route to set the label text and the route view background.
     */
    public class RouteCellModel {
        public String text;
        /**
         * The flag is boxed and defaults to true; the binding unboxes it with safeUnbox, where
         * null counts as false.
         */
        public Boolean visible = true;
        public CompleteRoutesResponse.PathStop fromStop;
        public CompleteRoutesResponse.PathRoute route;
        public CompleteRoutesResponse.PathStop toStop;

        public RouteCellModel(String text) {
            this.text = text;
        }

        public RouteCellModel(CompleteRoutesResponse.PathStop stop, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2) {
            this.fromStop = stop;
            this.route = route;
            this.toStop = stop2;
            // visible is taken from TransportUtils.isPaidMode on the first stop's company code, so
            // that result decides whether the content and label views are shown.
            visible = TransportUtils.isPaidMode(stop.getCompanyCode());
            if(route.getRouteType().equals("MTR")
                    || route.getRouteType().equals("LRT")) {
                // rail label reads "<from> - <to> \u2794"
                text = String.format("%s%s%s%s%s",
                        stop.getLabel(),
                        " - ",
                        stop2.getLabel(),
                        " ",
                        "\u2794"
                );
            }else {
                // For a non-rail route the arrow follows a space after the suggested text; a null
                // text becomes an empty string below, with no arrow.
                text = route.getSuggestedRouteText() == null ? null : route.getSuggestedRouteText() + " " + "\u2794";
            }
            if (text == null) {
                text = "";
            }
        }
    }
}
