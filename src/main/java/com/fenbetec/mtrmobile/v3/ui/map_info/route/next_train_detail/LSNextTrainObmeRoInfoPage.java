package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.V3LSNextBusBannerBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.nexttrain2.NextTrainLrViewModel;
import app.obmero.info.ObmeRoInfoAdapter;

/**
 * Light rail route information: the regular routes, then the special routes, each under a section
 * header. A route opens its stop list (LSNextTrainObmeRoInfoDetailPage); a special route's remark
 * opens in a bottom sheet.
 */
public class LSNextTrainObmeRoInfoPage extends LifeStyleBaseActivity {

    /**
     * The rows ObmeRoInfoAdapter shows: section headers (heardType 1) and routes (heardType 0).
     */
    public static class RouteListData {
        public final List<LSNextTrainLRRoutesApiResponse.Route> routes = new ArrayList<>();
    }

    private NextTrainLrViewModel viewModel;
    private ObmeRoInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_train_lr_route_info);

        MTRActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.setTitle(getString(R.string.ls_next_train_LR_station_detail_list_header_route));
        actionBar.setLeftClickListener(v -> finish());

        adapter = new ObmeRoInfoAdapter(this);
        adapter.setListener(new ObmeRoInfoAdapter.RouteClickListener() {
            @Override
            public void onRouteClick(int position, LSNextTrainLRRoutesApiResponse.Route route, boolean isSpecial) {
                Intent intent = new Intent(LSNextTrainObmeRoInfoPage.this, LSNextTrainObmeRoInfoDetailPage.class);
                intent.putExtra("routeData", route);
                intent.putExtra("isSpecial", isSpecial);
                startActivity(intent);
            }

            @Override
            public void onRemarkClick(String message) {
                V3LSNextBusBannerBottomSheetDialogFragment fragment = new V3LSNextBusBannerBottomSheetDialogFragment();
                Bundle args = new Bundle();
                args.putString("msg", message);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });
        RecyclerView routeList = findViewById(R.id.routeList);
        routeList.setLayoutManager(new LinearLayoutManager(this));
        routeList.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(NextTrainLrViewModel.class);
        viewModel.routesResponse.observe(this, response ->
                adapter.setRouteInfo(buildRouteList((LSNextTrainLRRoutesApiResponse) response)));
        viewModel.observeRoutes();
    }

    /** A section is added only when it has routes; its header row carries the section's isSpecial. */
    private static RouteListData buildRouteList(LSNextTrainLRRoutesApiResponse response) {
        RouteListData data = new RouteListData();
        addSection(data, response, response.regular_routes, false);
        addSection(data, response, response.special_routes, true);
        return data;
    }

    private static void addSection(RouteListData data, LSNextTrainLRRoutesApiResponse response,
                                   List<LSNextTrainLRRoutesApiResponse.Route> routes, boolean isSpecial) {
        if (routes == null || routes.isEmpty()) {
            return;
        }
        LSNextTrainLRRoutesApiResponse.Route header = response.new Route();
        header.heardType = 1;
        header.isSpecial = isSpecial;
        data.routes.add(header);
        for (LSNextTrainLRRoutesApiResponse.Route route : routes) {
            route.heardType = 0;
            route.isSpecial = isSpecial;
            data.routes.add(route);
        }
    }
}
