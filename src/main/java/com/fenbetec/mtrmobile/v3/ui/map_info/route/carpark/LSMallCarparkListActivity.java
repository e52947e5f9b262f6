/*
 * Lists malls that have car parks and sends a tap to the matching detail screen. The view model's
 * sortedCarparks LiveData is observed. Each emission rebuilds the row container from scratch in
 * populateMallList, which reads the LiveData's current value rather than the list it was called
 * with. Each row shows the first MTRMall of an entry. A tap goes either to the smart-mall web page
 * or to the mall car-parking screen, depending on canGoTOSmartMallFunction. Closing plays a
 * slide-out animation that mirrors the slide-in used when the station car park screen opens this
 * one.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding8.AppBarBinding;
import app.carpark.SortedCarparkViewModel;
import app.image.ImageLoaderFacade;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;
import com.fenbetec.mtrmobile.v3.ui.mtrmall.MallCarParkingInfoActivity;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import utilV2.AccessibilityUtils;

public class LSMallCarparkListActivity extends LifeStyleBaseActivity {


    /**
     * Binding for activity_ls_mall_carpark_list1, holding the app bar and the contentLayout that
     * receives one row per mall.
     */
    private AppBarBinding binding;

    private SortedCarparkViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ls_mall_carpark_list1);
        binding.setLifecycleOwner(this);

        binding.appBar.titleTextView.setText(R.string.station_carpark_more_info_mall2);

        viewModel = ViewModelProviders.of(this).get(SortedCarparkViewModel.class);



        setListener();

        setUpContentDescription();
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;

        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }


    public void setListener() {

        viewModel.sortedCarparks.observe(this, this::onMallListChanged);
    }

    /**
     * The emitted list is ignored, and populateMallList reads the same data back from the
     * LiveData.
     */
    private void onMallListChanged(List<StationCarparkDetailList> list) {
        populateMallList();
    }

    @Override
    public void finish() {
        super.finish();

        // Because this runs after super.finish, the exit transition replaces the default one on
        // every path that calls finish.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    private void populateMallList() {
        // Old rows are cleared first so repeated emissions do not stack duplicates. A null value
        // leaves the container empty.
        binding.contentLayout.removeAllViews();

        if (viewModel.sortedCarparks.getValue() == null) return;

        List<StationCarparkDetailList> mallCarparks = viewModel.sortedCarparks.getValue();
        List<StationCarparkDetailList> detailList = new ArrayList<>();

        for (StationCarparkDetailList stationCarpark : mallCarparks) {
            // Entries that fail canDisplayInList are dropped before any row is built.
            if (stationCarpark.canDisplayInList()) {
                detailList.add(stationCarpark);
            }
        }


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (StationCarparkDetailList carpark : detailList) {
            // Rows stop at the first entry without a mall, because the else branch returns. For
            // example, with [A with mall, B without, C with mall] only A is shown.
            if (carpark.mtr_mall != null && !carpark.mtr_mall.isEmpty()) {
                MTRMall mall = carpark.mtr_mall.get(0);

                // The cell is inflated with no parent, so layout_* attributes on its root are not
                // applied when it is added to contentLayout.
                View view = inflater.inflate(R.layout.v3_cell_mall_carpark_list_item, null);

                TextView tvMallName = view.findViewById(R.id.mallName);
                TextView tvStationName = view.findViewById(R.id.stationName);
                ImageView imageView = view.findViewById(R.id.image);
                tvMallName.setText(mall.title);

                Station station = mall.getNearbyStation();

                // With no nearby station, the station name keeps the cell layout's default text.
                if (station != null) {
                    tvStationName.setText(station.stationName);
                }

                ImageLoaderFacade.requestFor(mall.getMallIconUrl()).into(imageView);

                // The lambda captures this row's entry so the click handler knows which mall was
                // tapped.
                view.setOnClickListener(v -> {
                    onMallItemClick(carpark,v);
                });

                binding.contentLayout.addView(view);
            } else {
                return;
            }
        }
    }


    private void onMallItemClick(StationCarparkDetailList carpark,View view) {
        // Both branches require a non-empty carparks list and otherwise show a toast. The
        // smart-mall branch passes the mall code under both key_mallCode and key_mallFunctionCode
        // and uses FLAG_ACTIVITY_CLEAR_TOP. The other branch opens the parking info screen with a
        // slide-in animation.
        if (carpark.canGoTOSmartMallFunction()) {
            if (carpark.carparks != null && !carpark.carparks.isEmpty()) {
                Intent intent = new Intent(this, LSMallInAppWebBrowser.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_smart_mall_function", true);
                bundle.putString("key_mallCode", carpark.getMTRMallCode());
                bundle.putString("key_mallFunctionCode", carpark.getMTRMallCode());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showToast(this, "data is error");
            }
        } else {
            if (carpark.carparks != null && !carpark.carparks.isEmpty()) {
                Intent intent = new Intent(this, MallCarParkingInfoActivity.class);
                intent.putExtra("EXTRA_MALL_CODE", carpark.getMTRMallCode());
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            } else {
                ToastUtils.showToast(this, "data is error");
            }
        }
        // Tracking runs for every tap, including the taps that end in a toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
