package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.P2PJP_Manager;
import com.fenbetec.mtrmobile.R;

/**
 * Creates one stop view inside a suggested-route row. Each constructor inflates the stop layout
 * without a parent and binds it through P2PJP_SuggestedRoute_StopCellBinding. It sets a
 * CellViewModel as the shown label, picks the icon background and stores the spoken text that
 * getViText returns. The three constructors cover a walking step with a given icon, a single stop,
 * and a ride between two stops. The caller must add getView() to a container, and the binding is
 * also kept as the view's tag.
 */
public class P2PJP_SuggestedRoute_StopCell {
    /**
     * Screen-reader text for this stop; the row cell concatenates it with the texts of the other
     * stops.
     */
    private String viText;

    private P2PJP_SuggestedRoute_StopCellBinding binding;
    private CellViewModel cell;
    private View mView;

    public P2PJP_SuggestedRoute_StopCell(Context context, int resId) {
        mView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null);
        binding = DataBindingUtil.bind(mView);

        // CellViewModel is an inner class, so it needs this instance to be created.
        cell = this.new CellViewModel(context.getString(R.string.p2pjp_route_suggestion_walking));
        binding.setCell(cell);

        binding.stationIcon.setBackgroundResource(resId);
        // Icons are centred unscaled by default; the row's walking case overrides this with
        // FIT_XY.
        setStationIconScaleType(ImageView.ScaleType.CENTER);
        mView.setTag(binding);
        AccessibilityTool.disableGroupAccessibility(mView, true);
        viText = context.getString(R.string.p2pjp_route_suggestion_walking);
    }

    public P2PJP_SuggestedRoute_StopCell(Context context, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop) {
        // station - use station name
        mView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null);
        binding = DataBindingUtil.bind(mView);

        cell = this.new CellViewModel(stop);
        binding.setCell(cell);

        // The icon is picked from the route type together with this stop's type.
        binding.stationIcon.setBackgroundResource(getPathIcon(route, stop));
        setStationIconScaleType(ImageView.ScaleType.CENTER);
        mView.setTag(binding);
        AccessibilityTool.disableGroupAccessibility(mView, true);
        viText = stop.getLabel();
    }

    public P2PJP_SuggestedRoute_StopCell(Context context, CompleteRoutesResponse.PathStop stop1, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2) {

        mView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route_stop, null);
        binding = DataBindingUtil.bind(mView);

        cell = this.new CellViewModel(stop1, route, stop2);
        binding.setCell(cell);

        // For a ride, the icon comes from the route type and the boarding stop.
        binding.stationIcon.setBackgroundResource(getPathIcon(route, stop1));
        setStationIconScaleType(ImageView.ScaleType.CENTER);

        mView.setTag(binding);
        AccessibilityTool.disableGroupAccessibility(mView, true);

        // For MTR and LRT, the spoken text fills a string resource with both stop labels. Any
        // other route type uses its suggested route text.
        if (route.getRouteType().equals("MTR") || route.getRouteType().equals("LRT")) {
            viText = String.format(
                    route.getRouteType().equals("MTR") ? context.getResources().getString(R.string.p2pjp_talkback_suggest_take_mtr) : context.getResources().getString(R.string.p2pjp_talkback_suggest_take_lr),
                    stop1.getLabel(),
                    stop2.getLabel());
        } else {
            viText = route.getSuggestedRouteText();
        }
    }

    public void hideArrow() {
        binding.stationArrow.setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }

    public int getPathIcon(CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop){
        return P2PJP_Manager.getStopIcon(
                route.getRouteType(),
                stop.getStopType());
    }

    public void setStationIconScaleType(ImageView.ScaleType scaleType) {
        binding.stationIcon.setScaleType(scaleType);
    }

    public void setStationIconImageHeightWidth(int height, int width) {
        // Edits the existing layout params object in place; the row does this before adding the
        // view to its flexbox.
        binding.stationIcon.getLayoutParams().height = height;
        binding.stationIcon.getLayoutParams().width = width;
    }

    /**
     * Holds the label that the binding copies into the stationName TextView.
     */
    public class CellViewModel {
        public String stationName;

        public CellViewModel(String stationName) {
            this.stationName = stationName;
        }

        public CellViewModel(CompleteRoutesResponse.PathStop stop1) {
            this.stationName = stop1.getLabel();
        }

        public CellViewModel(CompleteRoutesResponse.PathStop stop1, CompleteRoutesResponse.PathRoute route, CompleteRoutesResponse.PathStop stop2) {
            // MTR and LRT rides show both stops, for example "A - B". Other types show the route's
            // suggested text.
            if (route.getRouteType().equals("MTR") || route.getRouteType().equals("LRT")) {

                this.stationName = stop1.getLabel() + " - " + stop2.getLabel();

            } else {
                this.stationName = route.getSuggestedRouteText();
            }

            // Only this constructor turns a null label into "", so the bound TextView gets empty
            // text.
            if (this.stationName == null) {
                this.stationName = "";
            }
        }
    }

    public String getViText() {
        return viText;
    }
}
