/*
 * Builds one cell of a route suggestion strip: an inflated layout whose binding shows a
 * RouteSuggestionItem, plus an icon background and talkback text. One constructor makes a transit
 * leg from two stops and a route, and the other makes a walking leg from an icon resource. Each
 * constructor stores the binding as the view's tag, so callers can recover it from getView(). Each
 * also fills text, which getText returns.
 */
package app.binding.p2pjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.transit.ui.TransportTypeResources;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class RouteSuggestionCell {

    private View view;
    private String text;
    private RouteSuggestionCellBinding binding;
    private RouteSuggestionItem item;

    /**
     * Holds the values the binding reads: stopValid decides whether the label and its container
     * are shown, and route drives the label text and the divider background.
     */
    public class RouteSuggestionItem {
        public CompleteRoutesResponse.PathRoute route;
        public CompleteRoutesResponse.PathStop fromStop;
        public CompleteRoutesResponse.PathStop toStop;
        public Boolean companyValid = true;
        public Boolean stopValid = true;
        public String label;

        /**
         * Walking item: only the label is set, so route and both stops stay null and both flags
         * keep their default of true.
         */
        public RouteSuggestionItem(String label) {
            this.label = label;
        }

        public RouteSuggestionItem(CompleteRoutesResponse.PathStop fromStop, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop toStop) {
            this.fromStop = fromStop;
            this.route = route;
            this.toStop = toStop;

            companyValid = TransportTypeResources.isTransportType(fromStop.getCompanyCode());
            stopValid = TransportTypeResources.isBusType(this.fromStop.getStopType());

            // MTR and LRT legs show both stop labels, e.g. "A - B ➔". Other legs show the route's
            // suggested text followed by the arrow.
            if (route.getRouteType().equals("MTR") || route.getRouteType().equals("LRT")) {
                this.label = String.format("%s - %s%s", fromStop.getLabel(), toStop.getLabel(), " \u2794");
            } else {
                this.label = String.format("%s%s", route.getSuggestedRouteText(), " \u2794");
            }

            if (this.label == null)
                this.label = "";
        }
    }

    /**
     * Creates a view to show the suggested route between two stops
     */
    public RouteSuggestionCell(Context context, CompleteRoutesResponse.PathStop fromStop,
                               CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop toStop, int routeSize) {

        // Inflate the layout and bind data to the view
        View view = LayoutInflater.from(context).inflate(R.layout.v3_p2pjp_cell_route_suggest_route_stop, null);
        binding = DataBindingUtil.bind(view);

        item = new RouteSuggestionItem(fromStop, route, toStop);
        binding.setItem(item);

        AppLogger.logLongMessage("SuggestedRoute", "stop1= " + (new Gson().toJson(fromStop))
            + "stop2= " + (new Gson().toJson(toStop))
            + "route= " + (new Gson().toJson(route)));

        // The background resource comes from the route type and the from stop's company code.
        binding.icon.setBackgroundResource(getColorResource(route, fromStop, fromStop.getCompanyCode()));

        setScaleType(ImageView.ScaleType.CENTER);

        this.view = view;
        this.view.setTag(binding);

        AccessibilityUtils.applyAccessibility(this.view, true);

        // Talkback text for MTR and LRT routes
        if (route.getRouteType().equals("MTR") || route.getRouteType().equals("LRT")) {
            // Picks the MTR or light rail template, then fills its two placeholders with the from
            // and to stop labels.
            String routeText = route.getRouteType().equals("MTR") ? context.getResources().getString(R.string.p2pjp_talkback_suggest_take_mtr) : context.getResources().getString(R.string.p2pjp_talkback_suggest_take_lr);

            text = String.format(routeText, fromStop.getLabel(), toStop.getLabel());
        } else {
            // For everything else, use the suggestedRouteText as is
            text = route.getSuggestedRouteText();
        }

        // The view was inflated without a parent, so its layout params are set here. Cells share
        // the screen width less 145 dp equally: 1080 px at 3x density with routeSize 3 gives (1080
        // - 435) / 3 = 215 px per cell. routeSize must be non-zero, because integer division by
        // zero throws ArithmeticException.
        view.setLayoutParams(new LinearLayout.LayoutParams((MtrUtils.getScreenWidth() - MtrUtils.dpToPx(145)) / routeSize, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Walking cell: the label and the talkback text both come from the walking string, and no
     * layout params are set here, so sizing is left to the container.
     */
    public RouteSuggestionCell(Context context, int imageId) {

        // Inflate the layout and bind data to the view
        View view = LayoutInflater.from(context).inflate(R.layout.v3_p2pjp_cell_route_suggest_route_stop, null);
        binding = DataBindingUtil.bind(view);

        item = new RouteSuggestionItem(context.getString(R.string.p2pjp_route_suggestion_walking));
        binding.setItem(item);
        binding.icon.setBackgroundResource(imageId);

        setScaleType(ImageView.ScaleType.CENTER);
        this.view = view;
        this.view.setTag(binding);

        AccessibilityUtils.applyAccessibility(this.view, true);
        text = context.getString(R.string.p2pjp_route_suggestion_walking);
    }

    /**
     * Only the route type and the third argument feed the icon lookup; the returned resource is
     * used as the icon's background.
     */
    public int getColorResource(CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop fromStop, String fromStop1) {
        return TransportTypeResources.routeTypeIcon(route.getRouteType(), fromStop1);
    }

    public String getText() {
        return text;
    }

    public View getView() {
        return view;
    }

    public void release() {

    }

    /**
     * Changes the icon's existing layout params in place; the arguments are height then width, in
     * pixels.
     */
    public void setSize(int heightInPixels, int widthInPixels) {
        binding.icon.getLayoutParams().height = heightInPixels;
        binding.icon.getLayoutParams().width = widthInPixels;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        binding.icon.setScaleType(scaleType);
    }
}
