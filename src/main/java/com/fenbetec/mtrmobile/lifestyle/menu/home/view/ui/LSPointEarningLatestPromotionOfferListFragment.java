/*
 * Shows a list of latest promotions inside a screen hosted by
 * LSPointEarningLatestPromotionActivity. onCreateView takes the host activity's view model,
 * inflates the data-bound layout and checks that a promotions value is already present. It then
 * attaches the list adapter and sets up the toolbar's accessibility text.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

import bindings.FragmentLsPointEarningLatestPromotionOfferListBinding;

import adapters.LatestPromotionListAdapter;

import viewmodels.PointEarningLatestPromotionViewModel;

public class LSPointEarningLatestPromotionOfferListFragment extends LifeStyleBaseFragment {

    private PointEarningLatestPromotionViewModel viewModel;
    private FragmentLsPointEarningLatestPromotionOfferListBinding binding;
    private LatestPromotionListAdapter adapter;

    public LSPointEarningLatestPromotionOfferListFragment() {

    }

    /**
     * Reuses the adapter across view recreations, so only the first call builds one, with a null
     * second argument. Each call reattaches it to the newly inflated recycler view.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new LatestPromotionListAdapter(getContext(), null);
        }
        binding.recyclerView.setAdapter(adapter);
    }
    private void setupContentDescription(){
        AppCompatTextView title = binding.toolbar.title;
        // Always throws a NullPointerException.
        throw null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the fragment to be hosted by LSPointEarningLatestPromotionActivity;
        // any other host throws ClassCastException before the layout is inflated.
        viewModel = ((LSPointEarningLatestPromotionActivity)getActivity()).viewModel;
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ls_point_earning_latest_promotion_offer_list, container, false);
        // Making the fragment the lifecycle owner lets LiveData expressions in the layout update
        // while the fragment is active.
        binding.setLifecycleOwner(this);
        // Requires the shared view model to hold a promotions value already; an unset value throws
        // here before the adapter is built.
        java.util.Objects.requireNonNull(viewModel.promotions.getValue());
        initAdapter();
        setupContentDescription();
        return binding.getRoot();
    }

}
