/*
 * Shows a light-rail ticket's details and, when the ticket has a real destination stop, draws its
 * route as a column of rows. onCreate parses the ticket JSON passed as "ticketObj" into the view
 * model, and an observer turns destination_stop into the needShowRoute flag. callObmeRoAPI then
 * asks the view model for a route from the sales stop to the destination. It keeps the first path
 * and the interchange and end paths of the first route returned. setupRoute inflates one row per
 * leg plus an end row, naming stations from Repository's station base info.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import ca.LSLRTicketInfoBinding;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.ObmeRo;
import com.cp.mtrapi.response.LRStationsResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketInfoViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;

import java.util.ArrayList;
import java.util.List;

public class LSLRTicketInfoActivity extends LifeStyleBaseActivity {

    private LSLRTicketInfoViewModel viewModel;
    private LSLRTicketInfoBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSLRTicketInfoViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lr_ticket_info);
        binding.setLifecycleOwner(this);
        // When getIntent() is null, parsing is skipped but binding, observers and the route
        // request still run; callObmeRoAPI returns early if no ticket is set.
        String ticketJson = null;
        if(getIntent()!=null){
            ticketJson = getIntent().getStringExtra("ticketObj");
            // Missing or empty JSON returns before binding, observers and the route request.
            if(TextUtils.isEmpty(ticketJson)){
                return;
            }
            Gson gson = new Gson();
            if (!viewModel.setUp(gson.fromJson(ticketJson, LSLRTicketGetTicketByIDResponse.class)))
                return;
        }
        binding.setViewModel(viewModel);
        setObserve();
        callObmeRoAPI();
    }

    private void setObserve() {
        viewModel.ticketDetail.observe(this, responseObj -> {
            if(responseObj!=null){
                if(responseObj.destination_stop!=null){
                    String destinationStop = responseObj.destination_stop.destination_stop_text;
                    // A destination of "0" counts the same as an empty one, e.g. "0" sets
                    // needShowRoute false while any other non-empty text sets it true.
                    if(!TextUtils.isEmpty(destinationStop) && !"0".equals(destinationStop)){
                        viewModel.needShowRoute.setValue(true);
                        return;
                    }
                }
            }
            viewModel.needShowRoute.setValue(false);
        });
    }

    private void setupRoute(List<com.cp.mtrapi.object.ObmeRo.LRPath> paths) {

        // At least two paths are needed: one leg start and one end stop.
        if (paths == null || paths.size() < 2)
            return;

        LRStationsResponse stationsResponse = Repository.getStationBaseInfo().getLRStationsResponse();
        if (stationsResponse == null)
            return;

        for (com.cp.mtrapi.object.ObmeRo.LRPath lrPath : paths) {
            // Every path except the last gives a leg row; the last is drawn separately as the end
            // row. For example, 3 paths give leg rows for entries 0 and 1 and an end row for entry
            // 2.
            if (paths.indexOf(lrPath) < paths.size() - 1) {
                LRStation startStationObj = stationsResponse.getStation(lrPath.getID());
                LRStation towardStationObj = null;
                // The towards station comes from the first step only. If it is missing, the row
                // shows the "to" prefix with no station name.
                if (lrPath.step != null && lrPath.step.get(0) != null && lrPath.step.get(0).towards != null)
                    towardStationObj = stationsResponse.getStation(lrPath.step.get(0).towards);

                View viewItem;
                viewItem = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell, null);

                View lineView = viewItem.findViewById(R.id.line);
                ImageView lineMarkerImageView = viewItem.findViewById(R.id.imageViewLineMarker);

                TextView startStop = viewItem.findViewById(R.id.textViewStopName);
                TextView toTextView = viewItem.findViewById(R.id.textViewTo);

                // Line colour, line marker and stop name are set only when the first step has a
                // towards value; otherwise the row keeps its layout defaults.
                if (lrPath.step != null && lrPath.step.get(0) != null && lrPath.step.get(0).towards != null) {
                    lineView.setBackgroundColor(getColor(LRLUIHelper.getLineColorResId(lrPath.step.get(0).lineID)));
                    lineMarkerImageView.setImageResource(LRLUIHelper.getImageResId(lrPath.step.get(0).lineID, LRLUIHelper.TYPE_LINE_MARKER));
                    startStop.setText(startStationObj.getName());
                }


                // English uses "to " and other languages use the localized string plus a space,
                // with the station name appended after it.
                String toText = AppUtils.isEnglish() ? "to " : getString(R.string.jp_interchage_to) + " ";
                if (towardStationObj != null)
                    toText += towardStationObj.getName();
                toTextView.setText(toText);

                // Each leg row fills the width and is a fixed 40dp high.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(40)
                );
                binding.routeContainer.addView(viewItem, linearLayoutParams);
            }
        }

        com.cp.mtrapi.object.ObmeRo.LRPath lastPath = paths.get(paths.size() - 1);


        // The top margin separates the end row from the last leg row.
        int margin = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

        LRStation startStationObj = stationsResponse.getStation(lastPath.getID());

        View viewItem;
        viewItem = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end, null);
        TextView startStop = viewItem.findViewById(R.id.textViewStopName);

        startStop.setText(startStationObj.getName());
        // The view is added without params so the container supplies them, and the margin is then
        // set on those generated params.
        binding.routeContainer.addView(viewItem);
        ((LinearLayout.LayoutParams) viewItem.getLayoutParams()).setMargins(0, margin, 0, 0);
    }

    public void callObmeRoAPI() {
        if(viewModel.ticketDetail.getValue()==null){
            return;
        }
        // The request needs both a sales stop text and a destination that is neither empty nor
        // "0". If either is missing, no request is made and no loading indicator is shown.
        LSLRTicketGetTicketByIDResponse.SalesStop salesStopObj = viewModel.ticketDetail.getValue().sales_stop;
        String fromStation = null;
        if(salesStopObj!=null && !TextUtils.isEmpty(viewModel.ticketDetail.getValue().sales_stop.sales_stop_text)){
            fromStation = viewModel.ticketDetail.getValue().sales_stop.sales_stop_text;
        }
        String toStation = null;
        if(viewModel.ticketDetail.getValue().destination_stop!=null){
            String destinationStation = viewModel.ticketDetail.getValue().destination_stop.destination_stop_text;
            if(!TextUtils.isEmpty(destinationStation) && !"0".equals(destinationStation)){
                toStation = destinationStation;
            }
        }
        
        if(TextUtils.isEmpty(fromStation) || TextUtils.isEmpty(toStation)){
            return;
        }
        showLoading(getString(R.string.loading));
        // The observer acts only once isLoaded is true: it dismisses the loading indicator and
        // then checks the response held on the view model.
        viewModel.callObmeRoAPI(fromStation, toStation).isLoaded.observe(this, isLoaded -> {
            if (isLoaded != null && isLoaded) {
                dismissLoading();
                ObmeRo obmeRoResponse = viewModel.obmeRo;
                if (obmeRoResponse == null) {
                    viewModel.needShowRoute.setValue(false);
                    return;
                }
                List<com.cp.mtrapi.object.ObmeRo> routesList = obmeRoResponse.getRoutesResponse().routes;
                // A null or empty route list hides the route section.
                if (routesList == null || routesList.size() < 1) {
                    viewModel.needShowRoute.setValue(false);
                    return;
                }

                // Only the first route returned is drawn.
                com.cp.mtrapi.object.ObmeRo route = routesList.get(0);
                List<com.cp.mtrapi.object.ObmeRo.LRPath> paths = new ArrayList<>();
                // Example: paths A (first), B (other type), C ("INTERCHANGE") and D ("END") become
                // [A, C, D]. That gives leg rows for A and C and an end row for D.
                for (com.cp.mtrapi.object.ObmeRo.LRPath path : route.path) {
                    if (route.path.indexOf(path) == 0)
                        paths.add(path);
                    else if ("INTERCHANGE".equals(path.getLinkType()) || "END".equals(path.getLinkType()))
                        paths.add(path);
                }
                setupRoute(paths);
            }
        });
    }
}
