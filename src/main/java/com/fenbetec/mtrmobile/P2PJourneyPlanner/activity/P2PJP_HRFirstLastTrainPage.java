/*
 * Shows first and last train details between an origin and a destination station. onCreate reads
 * the station ids and labels from the launching intent, gets an HRFirstLastTrain from Repository,
 * and subscribes to its isLoading, isError and isLoaded values before calling load(true). Each
 * time isLoaded reports true, render rebuilds the item container from the stations and routes
 * responses. It builds either one combined card or separate first-train and last-train cards.
 * onStart and onStop pair tracker setup and release with the page's visible lifetime.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.repository.HRFirstLastTrain;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_HR_FirstLastTrainItem;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPHRFirstLastTrainBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.List;

public class P2PJP_HRFirstLastTrainPage extends baseActivity {

    private P2PJPHRFirstLastTrainBinding binding;
    private String fromStationId;
    private String toStationId;
    /**
     * Loader shared by the observers, the retry listener and render; render reads its responses
     * only after isLoaded reports true.
     */
    private HRFirstLastTrain data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.p2pjp_activity_first_last_train_hr_page);

        // getExtras is used without a null check, so the page needs an intent with extras; oLabel,
        // oValue and dValue have no defaults and may come back null.
        Bundle extra = getIntent().getExtras();
        String oLabel = extra.getString("oLabel");
        fromStationId = extra.getString("oValue");
        toStationId = extra.getString("dValue");

        // The full labels fall back to a fixed default when the extra is absent, and they feed
        // only the route header.
        String oLabelFull = extra.getString("oLabelFull", "1\n2");
        String dLabelFull = extra.getString("dLabelFull", "1\n2");

        binding.p2pjpRouteHeader.setOrigin(oLabelFull);
        binding.p2pjpRouteHeader.setDestination(dLabelFull);

        // Set "Station Name" title
        binding.tvStationName.setText(String.format("%s %s", oLabel, getResources().getString(R.string.Label_Station2)));

        // Setup data
        data = Repository.getHRFirstLastTrain(fromStationId, toStationId);
        // A null or false loading value hides the progress bar with INVISIBLE, so it keeps its
        // layout space.
        data.isLoading.observe(this, pb -> binding.p2pjpFareProgress.setVisibility(pb != null && pb ? View.VISIBLE : View.INVISIBLE));
        // The overlay is given the exception held by data, not the observed value.
        data.isError.observe(this, err -> binding.p2pjpConnectionError.setException(data.getException()));
        data.isLoaded.observe(this, loaded -> render(loaded != null && loaded));
        // Tapping the error overlay retries with load(false), while the first request uses
        // load(true).
        binding.p2pjpConnectionError.setOnClickListener(v -> data.load(false));
        data.load(true);
    }

    /**
     * Returns early unless loaded; otherwise clears the container first, so repeated isLoaded
     * events never stack duplicate cards.
     */
    private void render(boolean isLoaded){
        if(!isLoaded)
            return;

        ViewGroup ll_FirstLastTrainItemContainer = (ViewGroup) findViewById(R.id.firstLastTrainItemContainer);
        int viewCount = ll_FirstLastTrainItemContainer.getChildCount();

        if (viewCount > 0) {
            ll_FirstLastTrainItemContainer.removeAllViews();
        }

        HRStationsResponse stationsResponse = data.getStationResponse();
        HRRoutesResponse routesResponse     = data.getRoutesResponse();

        // A null or empty opening-hours string is shown as "-".
        String openingHours = "-";
        if (routesResponse.stationOpeningHours != null && !routesResponse.stationOpeningHours.isEmpty()) {
            openingHours = routesResponse.stationOpeningHours;
        }

        String sStationOpeningHour = String.format("%s %s",getResources().getString(R.string.Label_Station_opening_hours), openingHours);
        binding.tvStationOpeningHour.setText(sStationOpeningHour);

        binding.tvRemarkText.setText(R.string.fl_remark);

        HRRoutesResponse.Train firstTrain   = routesResponse.firstTrain;
        HRRoutesResponse.Train lastTrain    = routesResponse.lastTrain;
        boolean               isSameLine   = routesResponse.isSameLink();
        boolean               isSameTrain  = routesResponse.isSameInterchangeAndSameLink();
        List<String>          lineList;

        // The same-link check wins over the same-interchange check: if both are true, only this
        // branch runs. It shows one card with both trains and the alias of the line on the first
        // path of the first route.
        if(isSameLine){
            lineList = new ArrayList<>(1);
            // Assumes at least one route whose first path is an CyraNiaPath.
            CyraNia hrFareRoutes =  routesResponse.routes.get(0);
            CyraNia.CyraNiaPath hrFareRoutePath = hrFareRoutes.getPath().get(0);

            lineList.add(stationsResponse.getLineByID(hrFareRoutePath.getLineID()).getAlias());

            P2PJP_HR_FirstLastTrainItem leftItem = new P2PJP_HR_FirstLastTrainItem(this);

            View view = leftItem.init(stationsResponse, routesResponse,firstTrain, lastTrain, fromStationId, toStationId,  lineList, routesResponse.firstLastTrainRemark);
            ll_FirstLastTrainItemContainer.addView(view);

        }else if(isSameTrain){

            // One card carries both trains and the remark, but no line list.
            P2PJP_HR_FirstLastTrainItem leftItem = new P2PJP_HR_FirstLastTrainItem(this);
            View view = leftItem.init(stationsResponse, routesResponse,firstTrain, lastTrain, fromStationId, toStationId,  routesResponse.firstLastTrainRemark);
            ll_FirstLastTrainItemContainer.addView(view);

        }else{
            // Otherwise there are two cards: the left one gets only firstTrain and no remark, and
            // the right one gets only lastTrain plus the remark, so the remark appears once.
            P2PJP_HR_FirstLastTrainItem leftItem = new P2PJP_HR_FirstLastTrainItem(this);
            View view = leftItem.init(stationsResponse, routesResponse,firstTrain, null, fromStationId, toStationId,  null);
            ll_FirstLastTrainItemContainer.addView(view);

            P2PJP_HR_FirstLastTrainItem rightItem = new P2PJP_HR_FirstLastTrainItem(this);
            View rightView = rightItem.init(stationsResponse, routesResponse,null, lastTrain, fromStationId, toStationId,  routesResponse.firstLastTrainRemark);

            ll_FirstLastTrainItemContainer.addView(rightView);
        }
        // The content becomes visible only after a successful render.
        binding.content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        // The tracker is set up before super.onStart and released before super.onStop.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }
}
