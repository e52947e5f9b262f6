/*
 * Shows the car park info tab as a list whose header holds a photo pager with a tab indicator.
 * onCreate stores the host activity, and onCreateView then gets the CarparkViewModel scoped to
 * that activity, binds the layout and calls initUI, so these calls must run in that order. The
 * list adapter is fully refreshed whenever the view model's carparkRequest reports success.
 * Pull-to-refresh calls fetchCarpark on the shared view model, and it is allowed only while the
 * list sits at its top. navigateToMap tries a specific maps package first, then any app that
 * handles the URI, and then shows a toast.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPhotoAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter;

import app.binding.main.MallListBinding;
import app.binding.main.MallTabsBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.mall.CarparkViewModel;

/**
 * Car park info tab. It shares CarparkViewModel with its host, which must be
 * LSMallCarParkActivity.
 */
public class LSMallCarParkInfoFragment extends BaseFragmentRefresh {
    /**
     * Set in onCreate; onCreateView uses it as the scope for the view model, so every fragment
     * under this host gets the same CarparkViewModel instance.
     */
    private LSMallCarParkActivity parkActivity;
    private CarparkViewModel viewModel;
    private MallListBinding binding;

    /**
     * Runs from onCreateView after binding and viewModel are assigned, and it reads both.
     */
    private void initUI() {
        CarParkInfoAdapter adapter = new CarParkInfoAdapter(this);
        CarparkPhotoAdapter exitInfoItem = new CarparkPhotoAdapter();
        // The header is inflated without a parent and is not attached here. The adapter takes it
        // as its header row, and the header follows the fragment view's lifecycle.
        MallTabsBinding headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parkActivity),
                R.layout.cell_ls_mall_car_park_info_header,
                null,
                false);
        headerBinding.setViewModel(viewModel);
        headerBinding.setAdapter(exitInfoItem);
        // The header uses the view's lifecycle, while the main binding uses the fragment itself,
        // so the header's LiveData bindings stop when the view is destroyed.
        headerBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The true flag makes the tabs rebuild themselves when the pager's adapter changes, so the
        // indicator stays in step with the photos.
        headerBinding.tabLayout.setupWithViewPager(headerBinding.viewPager, true);
        adapter.setHeader(headerBinding);

        binding.setAdapter(adapter);
        // ===> Observe
        viewModel.carparkRequest.observe(getViewLifecycleOwner(), r -> notifyIfSuccess(adapter, (Resource) r));
    }

    // ===> Observers
    private static void notifyIfSuccess(CarParkInfoAdapter adapter, Resource response) {
        // Loading and error updates leave the list as it is; only a SUCCESS status triggers a full
        // rebind.
        if (response.status == Resource.Status.SUCCESS) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The result goes to carparkRequest, which the observer registered in initUI watches.
        viewModel.fetchCarpark();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        // canScrollVertically(-1) is true while content remains above, so refresh is enabled only
        // at the top. Before the view exists, the last stored value is returned.
        if (binding != null) refreshEnabled = !binding.recyclerView.canScrollVertically(-1);
        return refreshEnabled;
    }

    // ===> Interfaces
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the view model scope and parkActivity depend on this host type, so any other host
        // fails at once.
        if (!(getActivity() instanceof LSMallCarParkActivity))
            throw new AssertionError("Parent must be LSMallCarParkActivity");
        parkActivity = (LSMallCarParkActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity rather than the fragment, so the data survives when the
        // fragment's view is recreated.
        this.viewModel = ViewModelProviders.of(parkActivity).get(CarparkViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_mall_car_park_info, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();

        return binding.getRoot();
    }

    // ===> Actions
    public void navigateToMap(String address) {
        // The address is encoded and appended as the query of the google.navigation URI.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // With the package set, startActivity throws ActivityNotFoundException if that app is
        // missing, which leads to the fallback below.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            try {
                // Has the same URI but no package, so any installed handler of the scheme can take
                // it.
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                // Reached only when no activity at all accepts the URI.
                Toast.makeText(getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }
}
