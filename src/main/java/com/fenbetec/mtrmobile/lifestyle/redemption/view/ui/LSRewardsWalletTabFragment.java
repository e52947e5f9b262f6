/*
 * Shows one page of the rewards wallet, where the tab index from its arguments picks which list in
 * the parent's shared view model to display. It must be a child of LSRewardsWalletListFragment,
 * whose view model it reuses and which receives item clicks through the list adapter.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletTabBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import app.deeplink.FloatingAvatarController;

import java.util.List;

public class LSRewardsWalletTabFragment extends LifeStyleBaseFragment {
    private static final String KEY_TAB = "tab";

    private LSRewardsWalletViewModel viewModel;
    private LSRewardsWalletTabBinding binding;
    private LSRewardsWalletAdapter adapter;
    /**
     * Index into the view model's list of lists; it stays 0 when no arguments are set.
     */
    private int tab = 0;
    private LSRewardsWalletListFragment parentFragment;

    /**
     * Stores the tab index in the fragment arguments, so the index survives when the fragment is
     * recreated.
     */
    public static LSRewardsWalletTabFragment getInstance(int tab) {
        LSRewardsWalletTabFragment fragment = new LSRewardsWalletTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tab = arguments.getInt(KEY_TAB);
        }

        // Fails fast with an AssertionError under any other parent, because both the view model
        // and the click handling come from that parent.
        if (getParentFragment() instanceof LSRewardsWalletListFragment) {
            parentFragment = (LSRewardsWalletListFragment) getParentFragment();
            viewModel = parentFragment.getViewModel();
        } else {
            throw new AssertionError("Parent Fragment must be LSRewardsWalletListFragment!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps in the list are sent to the parent fragment.
        adapter = new LSRewardsWalletAdapter(parentFragment);

        binding = LSRewardsWalletTabBinding.inflate(inflater, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Binds the list at this tab's index, or null when the lists are missing or too short; for
        // example, tab 2 with only two lists binds null.
        viewModel.items.observe(getViewLifecycleOwner(), lists -> {
            List<LSRewardsWalletViewModel.Entry> entries = lists != null
                    && lists.size() > this.tab ?
                    lists.get(this.tab) : null;
            binding.setList(entries);
        });
        attachScrollViewForFAB((ViewGroup) binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Attaches the root view to the host's floating avatar controller, only when the host is
     * LSRewardsTabsActivity and the controller exists.
     */
    private void attachScrollViewForFAB(ViewGroup scrollLayout) {
        if (getActivity() == null || !(getActivity() instanceof LSRewardsTabsActivity))
            return;

        FloatingAvatarController manager = ((LSRewardsTabsActivity) getActivity()).getLSFloatingAvatarManager();
        if (manager != null) {
            manager.attach(scrollLayout);
        }
    }
}
