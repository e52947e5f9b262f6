/*
 * Builds one inflated route-suggestion cell that shows a transport icon, a text label and an
 * arrow, and keeps a spoken description for accessibility. The walking constructor takes an icon
 * resource directly. The stop-and-route constructor picks the icon from the route and stop types
 * through resolveBackground. It builds the label and description from the two stop labels for MTR
 * or LRT, or from the route's suggested text otherwise. The StopLabel is pushed through
 * RouteStopCellBinding, and hide() removes the arrow view and strips the arrow character from the
 * label.
 */
package app.lordalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;

import androidx.databinding.DataBindingUtil;
import app.line.TransportUtils;
import utilV2.AccessibilityUtils;

public class RouteStopCell {

    private RouteStopCellBinding binding;
    private StopLabel label;
    private View rootView;
    private String description;

    /**
     * Walking cell: r is the drawable resource set as the icon background, and both the label and
     * the description use the walking string.
     */
    public RouteStopCell(Context context, int r) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null);
        // The cast requires that the binding generated for the inflated layout is a
        // RouteStopCellBinding.
        binding = (RouteStopCellBinding) DataBindingUtil.bind(rootView);
        label = new StopLabel(context.getString(R.string.p2pjp_route_suggestion_walking));
        binding.setLabel(label);
        binding.iconView.setBackgroundResource(r);
        setScaleType(ImageView.ScaleType.CENTER);
        // The binding is stored as the root view's tag, so code that holds only the view can get
        // the binding back.
        rootView.setTag(binding);
        AccessibilityUtils.applyAccessibility(rootView, true);
        description = context.getString(R.string.p2pjp_route_suggestion_walking);
    }

    public void hide() {
        binding.arrowView.setVisibility(View.GONE);
        refreshLabel();
    }

    // removes the trailing arrow from the label text
    public void refreshLabel() {
        label.text = label.text.replace("\u2794", " ").trim();
        getView().postInvalidate();
    }


    /**
     * Both values are written into the icon's existing layout params object in pixels.
     */
    public void setSize(int height, int width) {
        binding.iconView.getLayoutParams().height = height;
        binding.iconView.getLayoutParams().width = width;
    }

    /**
     * stop and stop2 are the from and to stops that appear in the label, and route decides whether
     * the rail or the suggested-text form is used.
     */
    public RouteStopCell(Context context, CompleteRoutesResponse.PathStop stop, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null);
        binding = (RouteStopCellBinding) DataBindingUtil.bind(rootView);
        label = new StopLabel(stop, route, stop2);
        binding.setLabel(label);

        int r = resolveBackground(route, stop);
        binding.iconView.setBackgroundResource(r);
        setScaleType(ImageView.ScaleType.CENTER);
        rootView.setTag(binding);
        AccessibilityUtils.applyAccessibility(rootView, true);
        // For MTR the MTR talkback string is formatted with the two stop labels, and for LRT the
        // light-rail string is used; any other route type takes the suggested route text, which
        // may be null.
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

    }

    public int resolveBackground(CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop) {
        return TransportUtils.getRouteIcon(
                route.getRouteType(), stop.getStopType());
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
     * Bound model whose text is shown in labelView; the route constructor never leaves text null.
     */
    public class StopLabel {
        public String text;

        public StopLabel(String text) {
            this.text = text;
        }

        public StopLabel(CompleteRoutesResponse.PathStop stop, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2) {
            if(route.getRouteType().equals("MTR")
                    || route.getRouteType().equals("LRT")) {
                // rail label reads "<from> - <to> \u2794"
                text = String.format("%s%s%s%s%s%s",
                        stop.getLabel(),
                        " - ",
                        stop2.getLabel(),
                        " ",
                        "\u2794",
                        "");
            }else {
                text = route.getSuggestedRouteText() == null ? null : route.getSuggestedRouteText() + " " + "\u2794";
            }

            if (text == null) {
                text = "";
            }
        }
    }
}
