/*
 * Lists station shops or mall shops for a search term taken from the launching intent. onCreate
 * copies key_title and key_search_name into a TripPlannerViewModel and, depending on key_type,
 * also key_station_alias or key_mall_code, while recording a searchType that picks the title text.
 * setObserve then renders routeResults as WelraRia station shops and viaResults as MTRMallShop
 * mall shops. Each successful non-null result replaces the list adapter, and a result with exactly
 * one shop opens that shop's detail screen straight away.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.station2.TripPlannerViewModel;
import app.ui.databinding.LsMenuSearchShopListBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSWelraRiaDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import shop.menu.adapter.ShopPromotionAdapter;

import java.util.List;

public class LSMenuSearchShopListActivity extends baseActivity {

    private LsMenuSearchShopListBinding binding;
    private ShopPromotionAdapter welraRiaAdapter;
    private MallShopAdapter mallShopAdapter;
    private TripPlannerViewModel viewModel;

    /**
     * searchType stays -1 when there is no intent or key_type matches neither string; the title
     * bar is then hidden.
     */
    private static final int TYPE_STATION_SHOP = 0;
    private static final int TYPE_STATION_MALL = 1;
    private int searchType = -1;

    private void openMallShopDetail(MTRMallShop shop) {
        Intent intent = new Intent(getApplicationContext(), LSMallShopDetailActivity.class);
        intent.putExtra(MTRMallShop.class.getSimpleName(), shop);
        startActivity(intent);
    }

    /**
     * station_id and categoryId fall back to "" when the shop has no station or category, so both
     * extras are always set.
     */
    private void openWelraRiaDetail(WelraRia shop) {
        Intent intent = new Intent(this, LSWelraRiaDetailActivity.class);
        intent.putExtra(WelraRia.class.getSimpleName(), shop);
        intent.putExtra("station_id", shop.getStation() != null ? shop.getStation().stationId : "");
        intent.putExtra("categoryId", shop.getWelraRiaCategory() != null ? shop.getWelraRiaCategory().title : "");
        startActivity(intent);
    }

    private void onWelraRiaClick(WelraRia shop) {
        openWelraRiaDetail(shop);
    }

    /**
     * LOADING returns early, and an error or null data leave the current adapter in place. Each
     * success builds a new adapter. With exactly one shop, the detail screen opens at once while
     * the list stays set underneath, so backing out returns to it.
     */
    private void renderStationShops(Resource2<List<WelraRia>> stationShops) {
        Resource2.Status status = stationShops.status;
        if (status == Resource2.Status.LOADING) {
            return;
        }
        if (status == Resource2.Status.SUCCESS && stationShops.data != null) {
            welraRiaAdapter = new ShopPromotionAdapter((shop) -> onWelraRiaClick(shop), false);
            welraRiaAdapter.updateItems(stationShops.data);
            binding.resultList.setAdapter(welraRiaAdapter);

            if (stationShops.data.size() == 1) {
                openWelraRiaDetail(stationShops.data.get(0));
            }
        }
    }

    /**
     * The position is resolved through the adapter built by the latest renderMallShops call.
     */
    private void onMallShopClick(View view, int position) {
        MTRMallShop shop = mallShopAdapter.getShop(position);
        openMallShopDetail(shop);
    }

    /**
     * Mirrors renderStationShops for mall shops: it skips LOADING, rebuilds the adapter on
     * non-null success and jumps straight to the detail screen for a single shop.
     */
    private void renderMallShops(Resource2<List<MTRMallShop>> mallShops) {
        Resource2.Status status = mallShops.status;
        if (status == Resource2.Status.LOADING) {
            return;
        }
        if (status == Resource2.Status.SUCCESS && mallShops.data != null) {
            mallShopAdapter = new MallShopAdapter(false);
            mallShopAdapter.setOnShopClickListener((view, position) -> onMallShopClick(view, position));
            mallShopAdapter.setShops(mallShops.data);
            binding.resultList.setAdapter(mallShopAdapter);

            if (mallShops.data.size() == 1) {
                openMallShopDetail(mallShops.data.get(0));
            }
        }
    }

    /**
     * Both streams are observed whatever searchType is, so whichever one delivers a successful
     * result last decides the adapter shown.
     */
    private void setObserve() {
        viewModel.routeResults.observe(this, stationShops -> renderStationShops(stationShops));
        viewModel.viaResults.observe(this, mallShops -> renderMallShops(mallShops));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TripPlannerViewModel.class);

        if (getIntent() != null) {
            viewModel.routeQuery.setValue(getIntent().getStringExtra("key_title"));
            viewModel.originLocation.setValue(getIntent().getStringExtra("key_search_name"));
            if ("type_station_shop".equals(getIntent().getStringExtra("key_type"))) {
                viewModel.destinationLocation.setValue(getIntent().getStringExtra("key_station_alias"));
                searchType = TYPE_STATION_SHOP;
            } else if ("type_mall_shop".equals(getIntent().getStringExtra("key_type"))) {
                viewModel.viaLocation.setValue(getIntent().getStringExtra("key_mall_code"));
                searchType = TYPE_STATION_MALL;
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_menu_search_shop_list);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The title text follows the searchType chosen above; an unknown type hides the whole
        // title bar.
        if (searchType == TYPE_STATION_SHOP) {
            binding.titleBar.titleText.setText(R.string.se_station_shop);
        } else if (searchType == TYPE_STATION_MALL) {
            binding.titleBar.titleText.setText(R.string.ls_search_label_mall_shop);
        } else {
            binding.titleBar.getRoot().setVisibility(View.GONE);
        }

        // The back button runs onBackPressed and then records the click with
        // SensorsDataAutoTrackHelper.
        binding.appBar.backButton.setOnClickListener((view) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        setObserve();
    }
}
