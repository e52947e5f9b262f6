/*
 * Binds the promotion list layout to the activity-scoped CarparkViewModel and shows it through a
 * CarparkPromotionAdapter. The adapter is owned by the fragment instance, not by its view. Each
 * time the view is created, the fragment attaches the adapter and passes it the host's mall title.
 * Pull-to-refresh reloads through fetchCarpark, and only when the list is at its top.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPromotionAdapter;

import app.binding.main.CarparkListBaseBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.mall.CarparkViewModel;

/**
 * Promotion tab of the car park screen. It shares CarparkViewModel with the host activity.
 */
public class LSMallCarParkPromotionFragment extends BaseFragmentRefresh {
    private LSMallCarParkActivity parkActivity;
    private CarparkListBaseBinding binding;
    private CarparkViewModel viewModel;
    /**
     * Built once in the constructor and kept across view recreations; initUI attaches this same
     * instance to each new list binding.
     */
    private final CarparkPromotionAdapter adapter;

    public LSMallCarParkPromotionFragment() {
        super();

        adapter = new CarparkPromotionAdapter();
    }

    // ===> UI
    private void initUI() {
        binding.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        viewModel.fetchCarpark();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        // Refresh is allowed only when the list cannot scroll further up; while binding is null,
        // the previous value is kept.
        if (binding != null) refreshEnabled = !binding.recyclerView.canScrollVertically(-1);
        return refreshEnabled;
    }

    // ===> Interfaces
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parkActivity is needed both as the view model scope and as the source of mallTitle.
        if (!(getActivity() instanceof LSMallCarParkActivity))
            throw new AssertionError("Parent must be LSMallCarParkActivity");
        parkActivity = (LSMallCarParkActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity scope gives this tab the same view model instance as the other car park
        // tabs.
        this.viewModel = ViewModelProviders.of(parkActivity).get(CarparkViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_mall_car_park_promotion, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();

        // Read from the host each time the view is created, after the adapter is already bound.
        adapter.setMallName(parkActivity.mallTitle);
        return binding.getRoot();
    }
}
